/*
 * Wraps another KeyListener and forwards every call to it, except that onKeyDown first hands the
 * delete and forward-delete keys to Analytics.handleDeleteKey. When that call reports the key as
 * handled, the delegate is skipped and the editable's meta state is adjusted as after a normal
 * keypress.
 */
package unnamed;

import android.text.Editable;
import android.text.method.KeyListener;
import android.text.method.MetaKeyKeyListener;
import android.view.KeyEvent;
import android.view.View;

public final class MetaKeyFilteringListener implements KeyListener {
    public final KeyListener delegate;
    public final AdManager metaTracker;

    public MetaKeyFilteringListener(KeyListener keyListener) {
        AdManager adManager = new AdManager(13);
        this.delegate = keyListener;
        this.metaTracker = adManager;
    }

    @Override
    public final void clearMetaKeyState(View view, Editable editable, int i) {
        this.delegate.clearMetaKeyState(view, editable, i);
    }

    @Override
    public final int getInputType() {
        return this.delegate.getInputType();
    }

    @Override
    public final boolean onKeyDown(View view, Editable editable, int i, KeyEvent keyEvent) {
        boolean u;
        AdManager adManager = this.metaTracker;
        adManager.getClass();
        // 67 is KEYCODE_DEL, 112 is KEYCODE_FORWARD_DEL
        if (i != 67) {
            // The boolean tells handleDeleteKey the direction: true for forward delete, false for
            // backspace.
            u = i != 112 ? false : Analytics.handleDeleteKey(editable, keyEvent, true);
        } else {
            u = Analytics.handleDeleteKey(editable, keyEvent, false);
        }
        if (u) {
            // adjustMetaAfterKeypress releases meta states that were pressed once but not locked,
            // so a pending shift does not carry over to the next key.
            MetaKeyKeyListener.adjustMetaAfterKeypress(editable);
        }
        return u || this.delegate.onKeyDown(view, editable, i, keyEvent);
    }

    @Override
    public final boolean onKeyOther(View view, Editable editable, KeyEvent keyEvent) {
        return this.delegate.onKeyOther(view, editable, keyEvent);
    }

    @Override
    public final boolean onKeyUp(View view, Editable editable, int i, KeyEvent keyEvent) {
        return this.delegate.onKeyUp(view, editable, i, keyEvent);
    }
}
