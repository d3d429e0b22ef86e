/*
 * Handles the keyboard action key for several fragments' text fields, choosing behaviour first by
 * the fragment's class and then by type. A FolderRenameDialog handles Done itself, kind 1 runs a
 * SearchDialogFragment search, and every other kind closes the keyboard for a RenameCoverDialog.
 * Returning true consumes the action; false lets the TextView apply its default.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.Objects;

public final class EditorActionHandler implements TextView.OnEditorActionListener {

    /**
     * Selects the branch in onEditorAction; ignored when the fragment is a FolderRenameDialog.
     */
    public final int type;
    /**
     * A View in kind 1, whose window token hides the keyboard, and a FragmentActivity in the
     * default kind.
     */
    public final KeyEvent.Callback callbackTarget;
    public final Fragment fragment;

    public EditorActionHandler(Fragment fragment, KeyEvent.Callback callback, int viewType) {
        this.type = viewType;
        this.callbackTarget = callback;
        this.fragment = fragment;
    }

    /** The folder rename sheet's name field (FolderRenameDialog, its kind 1). */
    public EditorActionHandler(FolderRenameDialog dialog, int viewType) {
        // callbackTarget is null here, which the FolderRenameDialog branch never reads.
        this(dialog, null, viewType);
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // The folder rename sheet's Done closes the keyboard as the rename dialog's does (below).
        if (this.fragment instanceof FolderRenameDialog) {
            // Any other action returns false so the TextView handles it.
            if (i != 6) {
                return false;
            }
            FolderRenameDialog dialog = (FolderRenameDialog) this.fragment;
            dialog.hideKeyboard();
            textView.clearFocus();
            if (dialog.btn_clear != null) {
                dialog.btn_clear.setVisibility(View.GONE);
            }
            return true;
        }
        boolean handled = true;
        switch (this.type) {
            // Kinds 0 and 2 (ElementSearchFragment's and TagSearchFragment's search key, screens that stay
            // out; nothing running builds them) stand unchanged in EditorActionHandlerOtherVersion.
            case 1: {
                SearchDialogFragment fragment2 = (SearchDialogFragment) this.fragment;
                // Action 3 is EditorInfo.IME_ACTION_SEARCH. Empty text returns false;
                // whitespace-only text passes this check but trims to empty below, so the action
                // is consumed without a search.
                if (i == 3 && !textView.getText().toString().isEmpty()) {
                    boolean searchRequestRunning = SearchDialogFragment.isSearchRequestRunning;
                    Objects.toString(textView.getText());
                    String query2 = textView.getText().toString().trim();
                    // A dead context likewise consumes the action with no search.
                    if (!query2.isEmpty() && AppUtils2.isContextAlive(fragment2.context)) {
                        fragment2.applySearchQuery(query2);
                        AutoCompleteTextView searchInput2 = fragment2.searchInput;
                        if (searchInput2 != null) {
                            searchInput2.dismissDropDown();
                        }
                        Context mContext2 = fragment2.context;
                        KeyEvent.Callback view2 = this.callbackTarget;
                        ((InputMethodManager) mContext2.getSystemService("input_method")).hideSoftInputFromWindow(((View) view2).getWindowToken(), 0);
                    }
                } else {
                    handled = false;
                }
                break;
            }
            default: {
                // Action 6 is EditorInfo.IME_ACTION_DONE. Here callbackTarget must be a
                // FragmentActivity and fragment a RenameCoverDialog (kind 3, the running rename
                // dialog; TemplateRenameSheet, the other version's, builds kind 3 too).
                if (i == 6) {
                    FragmentActivity activity = (FragmentActivity) this.callbackTarget;
                    ((InputMethodManager) activity.getSystemService("input_method")).hideSoftInputFromWindow(textView.getWindowToken(), 0);
                    textView.clearFocus();
                    ImageView imageToolbarTestEdit = ((RenameCoverDialog) this.fragment).clearButton;
                    if (imageToolbarTestEdit != null) {
                        imageToolbarTestEdit.setVisibility(View.GONE);
                    }
                } else {
                    handled = false;
                }
                break;
            }
        }
        return handled;
    }
}
