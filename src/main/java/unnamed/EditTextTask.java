/*
 * Holds an EditText weakly and, once initialization is reported, passes it to
 * EmojiTextProcessor.process with mode 1.
 */
package unnamed;

import android.widget.EditText;

import java.lang.ref.WeakReference;

public final class EditTextTask extends InitListener {
    /**
     * Weak, so this task does not keep the view alive; get() returns null once it has been
     * collected.
     */
    public final WeakReference editTextRef;

    public EditTextTask(EditText editText) {
        this.editTextRef = new WeakReference<>(editText);
    }

    @Override
    public final void onInitialized() {
        EmojiTextProcessor.process((EditText) this.editTextRef.get(), 1);
    }
}
