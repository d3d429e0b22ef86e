package unnamed;

import android.widget.EditText;

/**
 * Posted when a bullet is picked for the text sticker being typed in (applyBullet): the bullet
 * chosen (BulletUtils.currentHint) is inserted and styled in the sticker's edit text, as the page
 * does for its own edit text, and the caret stays where it was in the text, moved on by what was
 * inserted before it.
 */
public final class BulletInsertTask implements Runnable {
    public final PageFragment page;
    public final EditText editText;
    public final int cursorPos;

    public BulletInsertTask(PageFragment page, EditText editText, int cursorPos) {
        this.page = page;
        this.editText = editText;
        this.cursorPos = cursorPos;
    }

    @Override
    public void run() {
        if (editText.getText() == null) {
            return;
        }
        int before = editText.getText().length();
        String bullet = BulletUtils.currentHint;
        BulletUtils.addBullet(editText, bullet);
        BulletUtils.applyBulletStyle(editText, bullet);
        int after = editText.getText().length();
        int position = Math.max(0, Math.min(after, cursorPos + (after - before)));
        editText.setSelection(position);
        editText.requestFocus();
    }
}
