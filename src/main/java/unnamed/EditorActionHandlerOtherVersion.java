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

/**
 * EditorActionHandler's search-key cases for kinds 0 and 2, moved here unchanged: they work on
 * ElementSearchFragment and TagSearchFragment, another version's search screens that stay out of
 * the build. Only TagSearchFragment builds kind 2; nothing builds kind 0. The cases sit in a nested
 * class of the handler's name, with its fields, so they still parse. This file stays on
 * left-out.txt.
 */
final class EditorActionHandlerOtherVersion {
    static final class EditorActionHandler {
        public final int type;
        public final KeyEvent.Callback callbackTarget;
        public final Fragment fragment;

        public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        boolean handled = true;
        switch (this.type) {
            case 0: {
                ElementSearchFragment fragment = (ElementSearchFragment) this.fragment;
                // Action 3 is EditorInfo.IME_ACTION_SEARCH. Whitespace-only text passes this check
                // but is consumed without searching, since the trimmed query is empty.
                if (i == 3 && !textView.getText().toString().isEmpty()) {
                    boolean suggestionLoading = ElementSearchFragment.tagRequestPending;
                    Objects.toString(textView.getText());
                    String query = textView.getText().toString().trim();
                    if (!query.isEmpty() && AppUtils2.isContextAlive(fragment.context)) {
                        fragment.submitSearch(query);
                        AutoCompleteTextView searchedTagInput = fragment.searchInput;
                        if (searchedTagInput != null) {
                            searchedTagInput.dismissDropDown();
                        }
                        Context context = fragment.context;
                        // callbackTarget must be a View here; its window token is used to hide the
                        // keyboard.
                        KeyEvent.Callback view = this.callbackTarget;
                        ((InputMethodManager) context.getSystemService("input_method")).hideSoftInputFromWindow(((View) view).getWindowToken(), 0);
                    }
                } else {
                    handled = false;
                }
                break;
            }
            case 2: {
                TagSearchFragment fragment3 = (TagSearchFragment) this.fragment;
                if (i == 3 && !textView.getText().toString().isEmpty()) {
                    boolean tagRequestPending = TagSearchFragment.tagRequestPending;
                    Objects.toString(textView.getText());
                    String query3 = textView.getText().toString().trim();
                    if (!query3.isEmpty() && AppUtils2.isContextAlive(fragment3.context)) {
                        fragment3.applySearch(query3);
                        AutoCompleteTextView searchInput3 = fragment3.searchInput;
                        if (searchInput3 != null) {
                            searchInput3.dismissDropDown();
                        }
                        Context mContext3 = fragment3.context;
                        KeyEvent.Callback view3 = this.callbackTarget;
                        ((InputMethodManager) mContext3.getSystemService("input_method")).hideSoftInputFromWindow(((View) view3).getWindowToken(), 0);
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
}
