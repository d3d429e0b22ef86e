/*
 * Custom action mode for text selected in an editor sticker. It replaces the stock menu with Cut,
 * Copy, a Paste item offered only when the clipboard holds an item, a reminder item and a link
 * item, with ids 1 to 5 in that order; onActionItemClicked dispatches on those ids.
 * onPrepareActionMode refreshes the fragment's reminder and hyperlink state and rebuilds items 4
 * and 5 so their titles match it. Each action runs only while the host activity is alive and the
 * fragment is added, and then finishes the mode.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

public final class TextSelectionCallback2 implements ActionMode.Callback {

    public final EditText editText;

    /**
     * The sticker whose text is selected. It may be null, in which case only Add Link is offered.
     */
    public final TextStickerView item;
    public final EditorFragment fragment;

    public TextSelectionCallback2(EditorFragment editorFragment, EditText editText, TextStickerView marginTransformItem) {
        this.editText = editText;
        this.item = marginTransformItem;
        this.fragment = editorFragment;
    }

    @Override
    public final boolean onActionItemClicked(ActionMode mode, MenuItem menuItem) {
        EditText editText = this.editText;
        // The range is read once before dispatch, so Cut, Copy and Paste all use the selection as
        // it was at the click; an empty selection yields an empty sequence.
        int selectionStart = editText.getSelectionStart();
        int selectionEnd = editText.getSelectionEnd();
        CharSequence subSequence = editText.getText().subSequence(selectionStart, selectionEnd);
        int id = menuItem.getItemId();
        EditorFragment editorFragment = this.fragment;
        // Ids outside 1 to 5 fall through to return false without finishing the mode.
        if (id != 1) {
            if (id != 2) {
                if (id != 3) {
                    if (id != 4) {
                        if (id == 5) {
                            if (AppUtils2.isContextAlive(editorFragment.hostActivity) && editorFragment.isAdded()) {
                                EditorFragment.toggleHyperlink(editorFragment, editText, this.item);
                            }
                            if (mode != null) {
                                mode.finish();
                            }
                        }
                        return false;
                    }
                    if (AppUtils2.isContextAlive(editorFragment.hostActivity) && editorFragment.isAdded()) {
                        this.fragment.showReminderDialog(this.editText, null, this.item, 0, 0);
                    }
                    if (mode != null) {
                        mode.finish();
                    }
                    return false;
                }
                // Paste replaces the selection with the clip. For
                // example, "abc" with "b" selected and "X" pasted becomes "aXc".
                try {
                    if (AppUtils2.isContextAlive(editorFragment.hostActivity) && editorFragment.isAdded()) {
                        ClipboardManager clipboardManager = (ClipboardManager) editorFragment.hostActivity.getSystemService("clipboard");
                        // Each step of the clipboard chain is checked before the first item is
                        // read, so an empty clipboard leaves the text unchanged.
                        if (clipboardManager != null && clipboardManager.hasPrimaryClip() && clipboardManager.getPrimaryClip() != null && clipboardManager.getPrimaryClip().getItemAt(0) != null) {
                            ClipData.Item itemAt = clipboardManager.getPrimaryClip().getItemAt(0);
                            editText.getText().replace(selectionStart, selectionEnd, itemAt.getText());
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                if (mode != null) {
                    mode.finish();
                }
                return false;
            }
            // Copy puts the selection on the clipboard as plain text and leaves the field
            // unchanged.
            try {
                if (AppUtils2.isContextAlive(editorFragment.hostActivity) && editorFragment.isAdded()) {
                    ClipboardManager clipboardManager = (ClipboardManager) editorFragment.hostActivity.getSystemService("clipboard");
                    if (clipboardManager != null) {
                        clipboardManager.setPrimaryClip(ClipData.newPlainText("copy text", subSequence));
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            if (mode != null) {
                mode.finish();
            }
            return false;
        }
        // The clip is set before deleting, and nothing is deleted without a clipboard, so cut text
        // is not lost. "hello" with "el" selected leaves "hlo", with "el" on the clipboard.
        try {
            if (AppUtils2.isContextAlive(editorFragment.hostActivity) && editorFragment.isAdded()) {
                ClipboardManager clipboardManager = (ClipboardManager) editorFragment.hostActivity.getSystemService("clipboard");
                if (clipboardManager != null) {
                    clipboardManager.setPrimaryClip(ClipData.newPlainText("cut text", subSequence));
                    editText.getText().delete(selectionStart, selectionEnd);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (mode != null) {
            mode.finish();
        }
        return false;
    }

    @Override
    public final boolean onCreateActionMode(ActionMode mode, Menu menu) {
        EditorFragment editorFragment = this.fragment;
        // Clearing drops the stock items. Paste is decided once here from the clipboard at
        // creation time, and an error while checking only leaves Paste out.
        menu.clear();
        menu.add(0, 1, 0, "Cut");
        menu.add(0, 2, 0, "Copy");
        try {
            if (AppUtils2.isContextAlive(editorFragment.hostActivity) && editorFragment.isAdded()) {
                ClipboardManager clipboardManager = (ClipboardManager) editorFragment.hostActivity.getSystemService("clipboard");
                if (clipboardManager != null && clipboardManager.hasPrimaryClip() && clipboardManager.getPrimaryClip() != null && clipboardManager.getPrimaryClip().getItemAt(0) != null) {
                    menu.add(0, 3, 0, "Paste");
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public final void onDestroyActionMode(ActionMode mode) {
    }

    @Override
    public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // The stock select-all item, if present, is hidden.
        MenuItem findItem = menu.findItem(android.R.id.selectAll);
        if (findItem != null) {
            findItem.setVisible(false);
        }
        EditorFragment editorFragment = this.fragment;
        EditText editText = this.editText;
        TextStickerView textStickerView = this.item;
        // The reminder state is refreshed before hasActiveReminder is read below, so the reminder
        // title uses fresh state.
        editorFragment.updateReminderState(editText, textStickerView);
        editorFragment.updateHyperlinkIcon(editText, textStickerView);
        // Removing before adding keeps a single item 4 when prepare runs again.
        if (menu.findItem(4) != null) {
            menu.removeItem(4);
        }
        if (editorFragment.hasActiveReminder) {
            menu.add(0, 4, 0, "Edit Reminder");
        } else {
            menu.add(0, 4, 0, "Create Reminder");
        }
        // Without a sticker or its text sticker there are no links to search, so the item always
        // reads Add Link.
        if (textStickerView == null || textStickerView.textSticker == null) {
            if (menu.findItem(5) != null) {
                menu.removeItem(5);
            }
            menu.add(0, 5, 0, "Add Link");
        } else {
            int selectionStart = editText.getSelectionStart();
            int selectionEnd = editText.getSelectionEnd();
            // Remove Link is offered only when findHyperlink returns a link for the selected
            // range.
            TextHighlight hyperLink = HyperlinkUtils.findHyperlink(textStickerView.textSticker.getHyperLinkArrayList(), selectionStart, selectionEnd);
            if (menu.findItem(5) != null) {
                menu.removeItem(5);
            }
            if (hyperLink != null) {
                menu.add(0, 5, 0, "Remove Link");
            } else {
                menu.add(0, 5, 0, "Add Link");
            }
        }
        // True reports that the menu was updated.
        return true;
    }
}
