package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import com.skydoves.elasticviews.ElasticCardView;
import com.ui.fragment.intro.activity.PW_IntroActivity;
import java.util.ArrayList;
import java.util.Objects;

/**
 * MultiTextWatcher's kinds 3, moved here unchanged: no code in the tree constructs these kinds
 * (their posting screens are another version's, or the library code R8 merged in), and their
 * bodies name members the running classes do not have. This file stays on left-out.txt.
 * Kind 5 joined later, unchanged: only ElementSearchFragment (another version's screen) constructs it.
 */
final class MultiTextWatcherOtherVersion {
    static final class MultiTextWatcher {
    public final int kind;
    public final Object target;

    MultiTextWatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        Object obj = this.target;
        switch (this.kind) {
            case 3:
                AddLinkDialog addLinkDialog = (AddLinkDialog) obj;
                // The add button needs a non-blank link, but the clear button below shows for any
                // length, spaces included.
                addLinkDialog.addButton.setEnabled(!charSequence.toString().trim().isEmpty());
                EditText linkEditText = addLinkDialog.linkEditText;
                if (linkEditText != null && linkEditText.getText() != null && addLinkDialog.linkEditText.getText().length() > 0) {
                    ImageView clearButton = addLinkDialog.clearLinkButton;
                    if (clearButton != null) {
                        clearButton.setVisibility(0);
                    }
                } else {
                    ImageView clearButton = addLinkDialog.clearLinkButton;
                    if (clearButton != null) {
                        clearButton.setVisibility(8);
                    }
                }
                return;
        }
    }
        public final void afterTextChanged(Editable editable) {
        Object obj = this.target;
        switch (this.kind) {
            case 3:
                AddLinkDialog addLinkDialog = (AddLinkDialog) obj;
                String text = editable.toString();
                if (text.startsWith("http://") || text.startsWith("https://")) {
                    addLinkDialog.linkPreviewText.setText(text);
                } else {
                    addLinkDialog.linkPreviewText.setText("https://".concat(text));
                }
                return;
        }
    }
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.kind) {
            case 5:
                return;
        }
    }
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        Object obj = this.target;
        switch (this.kind) {
            case 5:
                ElementSearchFragment elementSearchFragment = (ElementSearchFragment) obj;
                boolean suggestionLoading = ElementSearchFragment.tagRequestPending;
                charSequence.length();
                if (charSequence.length() > 0) {
                    ImageView clearButton = elementSearchFragment.clearButton;
                    if (clearButton != null) {
                        clearButton.setVisibility(0);
                    }
                } else {
                    ImageView clearButton = elementSearchFragment.clearButton;
                    if (clearButton != null) {
                        clearButton.setVisibility(8);
                    }
                    // Emptying the field resets the query, tag prefix and both tag lists, and
                    // switches back from results to the popular-tag layout.
                    elementSearchFragment.searchCategory = "";
                    elementSearchFragment.selectedTagText = "";
                    ArrayList selectedTags = elementSearchFragment.selectedUserTags;
                    if (selectedTags != null) {
                        selectedTags.clear();
                    }
                    ArrayList userTags = elementSearchFragment.userTagSuggestions;
                    if (userTags != null) {
                        userTags.clear();
                    }
                    elementSearchFragment.toggleUserTagBar(false);
                    View popularTagLayout = elementSearchFragment.popularTagLayout;
                    if (popularTagLayout != null) {
                        popularTagLayout.setVisibility(0);
                    }
                    View resultLayout = elementSearchFragment.searchResultLayout;
                    if (resultLayout != null) {
                        resultLayout.setVisibility(8);
                    }
                    ImageView btnBottomTop = elementSearchFragment.scrollToTopButton;
                    if (btnBottomTop != null) {
                        btnBottomTop.setVisibility(8);
                        return;
                    }
                    return;
                }
                return;
        }
    }
    // Kinds 8 (TagSearchFragment) and 11 (TemplateRenameSheet) joined later, unchanged: only those
    // other version's screens construct them.
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        Object obj = this.target;
        switch (this.kind) {
            case 8:
                TagSearchFragment tagSearchFragment = (TagSearchFragment) obj;
                boolean tagPending = TagSearchFragment.tagRequestPending;
                charSequence.length();
                if (charSequence.length() > 0) {
                    ImageView clearButton = tagSearchFragment.clearButton;
                    if (clearButton != null) {
                        clearButton.setVisibility(0);
                    }
                } else {
                    ImageView clearButton = tagSearchFragment.clearButton;
                    if (clearButton != null) {
                        clearButton.setVisibility(8);
                    }
                    View suggestionLayout = tagSearchFragment.popularTagLayout;
                    if (suggestionLayout != null) {
                        suggestionLayout.setVisibility(0);
                    }
                    View resultLayout = tagSearchFragment.searchResultLayout;
                    if (resultLayout != null) {
                        resultLayout.setVisibility(8);
                        return;
                    }
                    return;
                }
                return;
            case 11:
                TemplateRenameSheet templateRenameSheet = (TemplateRenameSheet) obj;
                TextView templateNameView = templateRenameSheet.coverNameView;
                if (templateNameView != null) {
                    templateNameView.setText(charSequence.toString());
                }
                templateRenameSheet.templateNameLength = charSequence.toString().trim().length();
                boolean hasText = false;
                int alpha = 255;
                if (charSequence.length() != 0 && !charSequence.toString().trim().isEmpty()) {
                    hasText = true;
                }
                ImageView templateSubmitButton = templateRenameSheet.btnSubmit;
                if (templateSubmitButton != null) {
                    if (!hasText) {
                        alpha = 115;
                    }
                    templateSubmitButton.setImageAlpha(alpha);
                    templateRenameSheet.btnSubmit.setEnabled(hasText);
                    templateRenameSheet.btnSubmit.setClickable(hasText);
                }
                if (charSequence.length() == 0) {
                    ImageView clearButton = templateRenameSheet.btnClear;
                    if (clearButton != null) {
                        clearButton.setVisibility(8);
                    }
                }
                // Marked on every edit, whatever the text.
                templateRenameSheet.imageChanged = true;
                return;
        }
    }
}
}
