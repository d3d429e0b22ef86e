/*
 * Adds emoji handling to one EditText. It wraps the text field's key listener and input
 * connection, and switches emoji processing from the emojiCompatEnabled style attribute or from
 * direct calls. Every path goes through the same CacheHelper, whose value is cast to
 * DesignNameStore. setEmojiEnabled works on the EmojiTextWatcher held in that store's extra field.
 */
package unnamed;

import android.content.res.TypedArray;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class EmojiEditTextHelper {
    public final EditText editText;
    public final CacheHelper emojiHelper;

    public EmojiEditTextHelper(EditText editText) {
        this.editText = editText;
        this.emojiHelper = new CacheHelper(editText);
    }

    public final KeyListener wrapKeyListener(KeyListener keyListener) {
        // Number key listeners come back unwrapped. For other listeners, the getClass() call below
        // throws NullPointerException if the helper's value is null.
        if (keyListener instanceof NumberKeyListener) {
            return keyListener;
        }
        ((DesignNameStore) this.emojiHelper.value).getClass();
        // A listener that is already a MetaKeyFilteringListener is returned as is, so repeated
        // calls never nest wrappers; null stays null.
        if (keyListener instanceof MetaKeyFilteringListener) {
            return keyListener;
        }
        if (keyListener == null) {
            return null;
        }
        if (keyListener instanceof NumberKeyListener) {
            return keyListener;
        }
        return new MetaKeyFilteringListener(keyListener);
    }

    public final void loadAttributes(AttributeSet attributeSet, int defStyleAttr) {
        TypedArray obtainStyledAttributes = this.editText.getContext().obtainStyledAttributes(attributeSet, AppCompatStyleables.AppCompatTextView, defStyleAttr, 0);
        boolean enabled = true;
        // Emoji stay enabled when the attribute is absent. recycle runs in finally, so the
        // TypedArray is released even if reading throws, and setEmojiEnabled runs only after that.
        try {
            int index = AppCompatStyleables.AppCompatTextView_emojiCompatEnabled;
            if (obtainStyledAttributes.hasValue(index)) {
                enabled = obtainStyledAttributes.getBoolean(index, true);
            }
        } finally {
            obtainStyledAttributes.recycle();
        }
        setEmojiEnabled(enabled);
    }

    public final EmojiInputConnection wrapInputConnection(InputConnection inputConnection, EditorInfo editorInfo) {
        CacheHelper cacheHelper = this.emojiHelper;
        if (inputConnection == null) {
            cacheHelper.getClass();
            inputConnection = null;
        } else {
            DesignNameStore multiActionHandler = (DesignNameStore) cacheHelper.value;
            multiActionHandler.getClass();
            // An existing EmojiInputConnection is kept rather than wrapped again. Otherwise a
            // wrapper is built around the EditText held in the store's payload. A null connection
            // returns null.
            if (!(inputConnection instanceof EmojiInputConnection)) {
                inputConnection = new EmojiInputConnection((EditText) multiActionHandler.payload, inputConnection, editorInfo);
            }
        }
        return (EmojiInputConnection) inputConnection;
    }

    public final void setEmojiEnabled(boolean enabled) {
        EmojiTextWatcher emojiTextWatcher = (EmojiTextWatcher) ((DesignNameStore) this.emojiHelper.value).extra;
        // Nothing happens unless the requested state differs from the watcher's flag c. Before the
        // flag is stored, any callback in b is removed from the b of the EmojiCompat.a() instance.
        // This happens under that instance's write lock, which is released in finally.
        if (emojiTextWatcher.c != enabled) {
            if (emojiTextWatcher.b != null) {
                EmojiCompat emojiCompat = EmojiCompat.a();
                EmojiInitCallback initCallback = emojiTextWatcher.b;
                ObjectChecks.checkNotNull(initCallback, "initCallback cannot be null");
                ReentrantReadWriteLock lock = emojiCompat.a;
                ((ReadWriteLock) lock).writeLock().lock();
                try {
                    emojiCompat.b.remove(initCallback);
                } finally {
                    ((ReadWriteLock) lock).writeLock().unlock();
                }
            }
            emojiTextWatcher.c = enabled;
            if (enabled) {
                EmojiTextWatcher.a(emojiTextWatcher.a, EmojiCompat.a().b());
            }
        }
    }
}
