/*
 * One listener class serves three roles picked by kind. With kind 0 or any value other than 0 and
 * 1, it unhooks a popup's global layout listener when the anchor view detaches. With kind 1, it
 * reacts once when a target view attaches. Each active role removes this listener after acting.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import java.util.WeakHashMap;

public final class AttachStateListener implements View.OnAttachStateChangeListener {
    public final Object target;
    public final int kind;

    public AttachStateListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    private final void attachHelper(View view) {
    }

    private final void detachHelper(View view) {
    }

    private final void layoutHelper(View view) {
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewAttachedToWindow(View view) {
        switch (this.kind) {
            case 0:
                break;
            case 1:
                // Kind 1 unregisters itself from the target view before handing that view to
                // ViewAttachHelper.onAttached, so later reattachments do not run it again.
                View view2 = (View) this.target;
                view2.removeOnAttachStateChangeListener(this);
                WeakHashMap weakHashMap = ViewCompat2.viewHelpers;
                ViewAttachHelper.onAttached(view2);
                break;
            default:
                return;
        }
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewDetachedFromWindow(View view) {
        switch (this.kind) {
            case 0:
                CascadingPopup popup = (CascadingPopup) this.target;
                ViewTreeObserver viewTreeObserver = popup.treeObserver;
                if (viewTreeObserver != null) {
                    // A ViewTreeObserver that is no longer alive throws when used, so the stored
                    // one is replaced by the view's current observer before the layout listener is
                    // removed.
                    if (!viewTreeObserver.isAlive()) {
                        popup.treeObserver = view.getViewTreeObserver();
                    }
                    popup.treeObserver.removeGlobalOnLayoutListener(popup.layoutListener);
                }
                // When no observer was stored, nothing is unhooked, but the listener still
                // unregisters itself.
                view.removeOnAttachStateChangeListener(this);
                break;
            case 1:
                break;
            default:
                // Any kind other than 0 and 1 does the same cleanup for a StandardPopup target.
                StandardPopup standardPopup = (StandardPopup) this.target;
                ViewTreeObserver viewTreeObserver2 = standardPopup.treeObserver;
                if (viewTreeObserver2 != null) {
                    if (!viewTreeObserver2.isAlive()) {
                        standardPopup.treeObserver = view.getViewTreeObserver();
                    }
                    standardPopup.treeObserver.removeGlobalOnLayoutListener(standardPopup.layoutListener);
                }
                view.removeOnAttachStateChangeListener(this);
        }
    }
}
