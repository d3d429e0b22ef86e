package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import com.ui.layering_view.new_way.PW_PlannerEditText;

/**
 * The custom text-selection toolbar for planner edit-text fields.
 *
 * When the user selects a range of text inside {@link PW_PlannerEditText} fields, the menu
 * of the ActionMode is filled with:
 *
 * <ul>
 *   <li>"Cut / Copy / Paste" using {@link ClipboardManager} directly</li>
 *   <li>"Create / Edit Reminder" for the selected planner text</li>
 *   <li>"Add / Remove Link" depending on whether the selection already holds a hyperlink</li>
 * </ul>
 *
 * The selection state is updated via {@link PlannerEditorFragment#updateSelectionState} when the menu is prepared.
 */
public final class TextSelectionCallback implements ActionMode.Callback {
    /**
     * The sticker view whose selectedText field is read on every callback; that field may be null,
     * and then no menu item acts.
     */
    public final PlannerStickerView holder;

    public final PlannerEditorFragment fragment;

    /**
     * Constructor
     *
     * @param fragment           The fragment.
     * @param plannerStickerView The sticker view holding the selected text.
     */
    public TextSelectionCallback(PlannerEditorFragment fragment, PlannerStickerView plannerStickerView) {
        this.holder = plannerStickerView;
        this.fragment = fragment;
    }

    /**
     * Prepares the action mode.
     *
     * @param mode The action mode.
     * @param menu The menu.
     * @return true to continue with the action mode.
     */
    @Override
    public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Select All is hidden so that only the items this callback adds and handles stay visible.
        MenuItem item = menu.findItem(android.R.id.selectAll);
        if (item != null) {
            item.setVisible(false);
        }
        PlannerEditorFragment editorFragment = this.fragment;
        if (holder.selectedText != null) {
            editorFragment.onSelectionChanged(holder.selectedText, null);
            editorFragment.updateHyperlinkButton(holder.selectedText, null);
        }
        // Item 4 is removed before it is added again because prepare can run many times per action
        // mode; without this the reminder item would appear twice.
        if (menu.findItem(4) != null) {
            menu.removeItem(4);
        }
        // The label follows the fragment's hasSelectedReminder flag, which onSelectionChanged
        // refreshes just above, so the update must stay before this check.
        if (editorFragment.hasSelectedReminder) {
            menu.add(0, 4, 0, "Edit Reminder");
        } else {
            menu.add(0, 4, 0, "Create Reminder");
        }
        // The link item is only offered while a selection exists; with no selected text item 5 is
        // never added.
        if (holder.selectedText != null) {
            int selectionStart = holder.selectedText.getSelectionStart();
            int selectionEnd = holder.selectedText.getSelectionEnd();
            // A link counts as present when the helper finds one covering the current start and
            // end, so the label switches between Remove Link and Add Link.
            Object link = PdfLinkHelper.findLinkAt(holder.selectedText.getHyperLinkArrayList(), selectionStart, selectionEnd);
            // Item 5 is removed first for the same reason as item 4: repeated prepares would stack
            // duplicates.
            if (menu.findItem(5) != null) {
                menu.removeItem(5);
            }
            if (link != null) {
                menu.add(0, 5, 0, "Remove Link");
            } else {
                menu.add(0, 5, 0, "Add Link");
            }
        }
        return true;
    }

    /**
     * Handles the action item selected.
     *
     * @param mode The action mode.
     * @param item The menu item selected.
     * @return always false.
     */
    @Override
    public final boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        if (holder.selectedText != null) {
            int selectionStart = holder.selectedText.getSelectionStart();
            int selectionEnd = holder.selectedText.getSelectionEnd();
            // Start and end are taken as returned, so a backwards selection (start after end)
            // would make subSequence throw before any item is handled.
            CharSequence selectedString = holder.selectedText.getText().subSequence(selectionStart, selectionEnd);
            int itemId = item.getItemId();
            PlannerEditorFragment editorFragment = this.fragment;
            // Ids 1 to 5 match the items added in onCreateActionMode and onPrepareActionMode; any
            // other id is ignored.
            if (itemId == 1) {
                try {
                    // Clipboard work runs only while the host activity is alive and the fragment
                    // attached, since getSystemService needs that activity.
                    if (AppUtils2.isContextAlive(editorFragment.hostActivity) && editorFragment.isAdded()) {
                        ClipboardManager clipboardManager = (ClipboardManager) editorFragment.hostActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                        if (clipboardManager != null) {
                            clipboardManager.setPrimaryClip(ClipData.newPlainText("cut text", selectedString));
                            // Text is deleted only after the clip is set, so a missing clipboard
                            // leaves the text in place.
                            holder.selectedText.getText().delete(selectionStart, selectionEnd);
                        }
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                // The mode is finished even when the copy failed or was skipped, so the toolbar
                // always closes after a tap.
                if (mode != null) {
                    mode.finish();
                }
            } else if (item.getItemId() == 2) {
                try {
                    if (AppUtils2.isContextAlive(editorFragment.hostActivity) && editorFragment.isAdded()) {
                        ClipboardManager clipboardManager2 = (ClipboardManager) editorFragment.hostActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                        if (clipboardManager2 != null) {
                            clipboardManager2.setPrimaryClip(ClipData.newPlainText("copy text", selectedString));
                        }
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                if (mode != null) {
                    mode.finish();
                }
            } else if (item.getItemId() == 3) {
                try {
                    if (AppUtils2.isContextAlive(editorFragment.hostActivity) && editorFragment.isAdded()) {
                        ClipboardManager clipboardManager3 = (ClipboardManager) editorFragment.hostActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                        // Paste needs a non-null first clip item; an empty clipboard leaves the
                        // selection unchanged.
                        if ((clipboardManager3 != null && clipboardManager3.hasPrimaryClip()) && clipboardManager3.getPrimaryClip() != null && clipboardManager3.getPrimaryClip().getItemAt(0) != null) {
                            ClipData.Item itemAt = clipboardManager3.getPrimaryClip().getItemAt(0);
                            // Deleting first and inserting at the old start replaces the
                            // selection; for example, selection 3 to 7 with clip "ab" leaves "ab"
                            // at 3.
                            holder.selectedText.getText().delete(selectionStart, selectionEnd);
                            holder.selectedText.getText().insert(selectionStart, itemAt.getText());
                        }
                    }
                } catch (Throwable th2) {
                    th2.printStackTrace();
                }
                if (mode != null) {
                    mode.finish();
                }
            } else if (item.getItemId() == 4) {
                if (AppUtils2.isContextAlive(editorFragment.hostActivity) && editorFragment.isAdded()) {
                    PlannerStickerView sticker = this.holder;
                    PW_PlannerEditText editText = sticker.selectedText;
                    this.fragment.showReminderSheet(editText, null, sticker, 0, 0);
                }
                if (mode != null) {
                    mode.finish();
                }
            } else if (item.getItemId() == 5) {
                if (AppUtils2.isContextAlive(editorFragment.hostActivity) && editorFragment.isAdded()) {
                    // Item 5 always goes to openHyperLinkEditor, whichever label it shows.
                    PlannerEditorFragment.openHyperLinkEditor(editorFragment, holder.selectedText, holder);
                }
                if (mode != null) {
                    mode.finish();
                }
            }
        }
        // Returning false for every item, handled or not, reports the click as unhandled to the
        // framework.
        return false;
    }

    /**
     * Called when the action mode is created.
     *
     * @param actionMode The action mode.
     * @param menu       The menu.
     * @return true to continue with the action mode.
     */
    @Override
    public final boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        PlannerEditorFragment editorFragment = this.fragment;
        // The menu is cleared so the system's default items give way to the custom ones.
        menu.clear();
        menu.add(0, 1, 0, "Cut");
        menu.add(0, 2, 0, "Copy");
        try {
            if (AppUtils2.isContextAlive(editorFragment.hostActivity) && editorFragment.isAdded()) {
                ClipboardManager clipboardManager = (ClipboardManager) editorFragment.hostActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                // Paste is only offered when the clipboard holds a first item at creation time;
                // the same check is repeated in the paste handler because the clipboard can change
                // while the mode is open.
                if ((clipboardManager != null && clipboardManager.hasPrimaryClip()) && clipboardManager.getPrimaryClip() != null && clipboardManager.getPrimaryClip().getItemAt(0) != null) {
                    menu.add(0, 3, 0, "Paste");
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return true;
    }

    /**
     * When the action mode is destroyed; nothing to do.
     *
     * @param actionMode The action mode.
     */
    @Override
    public final void onDestroyActionMode(ActionMode actionMode) {

    }
}
