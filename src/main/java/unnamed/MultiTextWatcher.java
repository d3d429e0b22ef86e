/*
 * Lets one TextWatcher class serve many screens: the constructor's kind picks the screen, target
 * holds it, and each callback switches on kind and casts target to that screen's type, so the two
 * must match or the cast throws. Nearly all work happens in onTextChanged, which shows or hides
 * clear buttons, enables or dims action buttons and stores typed text on the target.
 * afterTextChanged acts on its target only for kind 1, and beforeTextChanged acts for no kind.
 */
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

public class MultiTextWatcher implements TextWatcher {
    /**
     * Selects the branch in every callback; in onTextChanged any kind without its own case, such
     * as 3, 5 or 11, falls to the default and is treated as a PlannerActionHandler.
     */
    public final int kind;
    public final Object target;

    public MultiTextWatcher(Object obj, int status) {
        this.kind = status;
        this.target = obj;
    }

    private final void handleEditable0(Editable editable) {
    }

    private final void handleEditable1(Editable editable) {
    }

    private final void handleEditable2(Editable editable) {
    }

    private final void handleEditable3(Editable editable) {
    }

    private final void handleEditable4(Editable editable) {
    }

    private final void handleEditable5(Editable editable) {
    }

    private final void handleEditable6(Editable editable) {
    }

    private final void handleEditable7(Editable editable) {
    }

    private final void handleEditable8(Editable editable) {
    }

    private final void handleTextChange0(CharSequence charSequence, int i, int i2, int i3) {
    }

    private final void handleTextChange1(CharSequence charSequence, int i, int i2, int i3) {
    }

    private final void handleTextChange10(CharSequence charSequence, int i, int i2, int i3) {
    }

    private final void handleTextChange2(CharSequence charSequence, int i, int i2, int i3) {
    }

    private final void handleTextChange3(CharSequence charSequence, int i, int i2, int i3) {
    }

    private final void handleTextChange4(CharSequence charSequence, int i, int i2, int i3) {
    }

    private final void handleTextChange5(CharSequence charSequence, int i, int i2, int i3) {
    }

    private final void handleTextChange6(CharSequence charSequence, int i, int i2, int i3) {
    }

    private final void handleTextChange7(CharSequence charSequence, int i, int i2, int i3) {
    }

    private final void handleTextChange8(CharSequence charSequence, int i, int i2, int i3) {
    }

    private final void handleTextChange9(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        // Kind 1 toggles its search view by whether the finished text is empty; every other kind
        // returns without touching its target.
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                return;
            case 1:
                FontSearchFragment fontSearchFragment = (FontSearchFragment) obj;
                // Uses the untrimmed length, so a box holding only spaces still counts as text and
                // keeps the clear button.
                if (editable.toString().length() > 0) {
                    FontSearchFragment.showClearButton(fontSearchFragment);
                    return;
                } else {
                    FontSearchFragment.resetSearchView(fontSearchFragment);
                    return;
                }
            case 2:
                return;
            case 4:
                return;
            case 5:
                return;
            case 6:
                return;
            case 7:
                return;
            case 8:
                return;
            case 9:
                int i2 = PW_IntroActivity.DEFAULT_PAGE_INDEX;
                return;
            default:
                return;
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // No kind acts before a change; every branch returns at once.
        switch (this.kind) {
            case 0:
            case 1:
                return;
            case 2:
                return;
            case 3:
                return;
            case 4:
                return;
            case 6:
                return;
            case 7:
                return;
            case 8:
                return;
            case 9:
                int i5 = PW_IntroActivity.DEFAULT_PAGE_INDEX;
                return;
            default:
                return;
        }
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // 255 is full opacity for ImageView.setImageAlpha; kind 6 lowers it to 115 to dim a
        // disabled submit button.
        int alpha = 255;
        boolean hasText = false;
        boolean hasInput = false;
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 0:
                FontDownloadFragment fontDownloadFragment = (FontDownloadFragment) obj;
                // Non-empty text shows the clear button (0 is VISIBLE) and hides thumbnails in the
                // adapter; empty text undoes both and, when both views exist, hides the empty
                // layout (8 is GONE) and shows the list again.
                if (charSequence.length() > 0) {
                    ImageView clearButton = fontDownloadFragment.clearSearchButton;
                    if (clearButton != null) {
                        clearButton.setVisibility(0);
                    }
                    FontListAdapter adapter = fontDownloadFragment.fontAdapter;
                    if (adapter != null) {
                        adapter.isThumbnailHidden = true;
                    }
                } else {
                    FontListAdapter adapter = fontDownloadFragment.fontAdapter;
                    if (adapter != null) {
                        adapter.isThumbnailHidden = false;
                    }
                    ImageView clearButton = fontDownloadFragment.clearSearchButton;
                    if (clearButton != null) {
                        clearButton.setVisibility(8);
                    }
                    View emptyView = fontDownloadFragment.emptyLayout;
                    if (emptyView != null && fontDownloadFragment.fontList != null) {
                        emptyView.setVisibility(8);
                        fontDownloadFragment.fontList.setVisibility(0);
                    }
                }
                // Runs on every change, empty or not: the query is stored upper-cased and the
                // filter is reapplied at once, before the delayed search below.
                fontDownloadFragment.searchQuery = charSequence.toString().toUpperCase();
                fontDownloadFragment.applyFilterPreference();
                // Removing the pending searchRunnable before posting it again means it runs only
                // 2000 ms after the last keystroke: keys at 0 ms and 500 ms cancel the first post
                // and run the search once, at 2500 ms.
                fontDownloadFragment.getDelayHandler().removeCallbacks(fontDownloadFragment.searchRunnable);
                fontDownloadFragment.getDelayHandler().postDelayed(fontDownloadFragment.searchRunnable, 2000L);
                return;
            case 1:
                // Kind 1 only clears the stored search tag when the box empties; its clear button
                // is handled in afterTextChanged.
                if (charSequence.length() == 0) {
                    ((FontSearchFragment) obj).currSearchTag = "";
                    return;
                }
                return;
            case 2:
                AiAssistantBottomSheet aiAssistantBottomSheet = (AiAssistantBottomSheet) obj;
                // Trimming makes a box of only spaces count as no input, so the send button stays
                // off and the card keeps its inactive color.
                if (charSequence.toString().trim().length() > 0) {
                    hasInput = true;
                }
                int navBarColor = AiAssistantBottomSheet.NAV_BAR_COLOR;
                aiAssistantBottomSheet.updateSendButton(hasInput);
                // The send card takes one fixed color when there is input and another when there
                // is none, set again on every keystroke.
                if (hasInput) {
                    ((ElasticCardView) aiAssistantBottomSheet.binding.sendCard).setCardBackgroundColor(ColorStateList.valueOf(Color.parseColor("#F47D5C")));
                    return;
                } else {
                    ((ElasticCardView) aiAssistantBottomSheet.binding.sendCard).setCardBackgroundColor(ColorStateList.valueOf(Color.parseColor("#b6b6b6")));
                    return;
                }
            case 8:
                // The template search tab (SearchTagFragment, the running twin of TagSearchFragment,
                // whose kind 8 stays in MultiTextWatcherOtherVersion): typed text shows the clear
                // button; an emptied box hides it and brings the popular tags back over the results.
                SearchTagFragment searchTagFragment = (SearchTagFragment) obj;
                // Each view is null-checked on its own, so a missing one is skipped without
                // stopping the others.
                if (charSequence.length() > 0) {
                    if (searchTagFragment.clearButton != null) {
                        searchTagFragment.clearButton.setVisibility(0);
                    }
                } else {
                    if (searchTagFragment.clearButton != null) {
                        searchTagFragment.clearButton.setVisibility(8);
                    }
                    if (searchTagFragment.popularTagLayout != null) {
                        searchTagFragment.popularTagLayout.setVisibility(0);
                    }
                    if (searchTagFragment.searchResultLayout != null) {
                        searchTagFragment.searchResultLayout.setVisibility(8);
                    }
                }
                return;
            case 4:
                PointsBottomSheet pointsBottomSheet = (PointsBottomSheet) obj;
                // The trimmed reason is stored even when empty, and the exit button is enabled
                // only with at least one non-space character: "  " trims to "" and disables it.
                String reason = charSequence.toString().trim();
                FontSearchState.getInstance().getClass();
                pointsBottomSheet.exitReason = reason;
                if (reason.length() >= 1) {
                    pointsBottomSheet.enableExitButton();
                    return;
                } else {
                    pointsBottomSheet.disableExitButton();
                    return;
                }
            case 6:
                // Kind 6 serves two dialog types: the instanceof test sends FolderRenameDialog to
                // its own helper, and any other target must be a RenameCoverDialog.
                if (obj instanceof FolderRenameDialog) {
                    onFolderNameChanged((FolderRenameDialog) obj, charSequence);
                    return;
                }
                RenameCoverDialog renameCoverDialog = (RenameCoverDialog) obj;
                // The stored length is of the trimmed text while the preview shows the raw text,
                // so " ab " stores 2 but displays the spaces.
                renameCoverDialog.templateNameLength = charSequence.toString().trim().length();
                TextView coverNameView = renameCoverDialog.coverNameText;
                if (coverNameView != null) {
                    coverNameView.setText(charSequence.toString());
                }
                // hasText is true only for text that is not blank after trimming; it drives the
                // submit button's alpha, enabled and clickable states together.
                if (charSequence.length() != 0 && !charSequence.toString().trim().isEmpty()) {
                    hasText = true;
                }
                ImageView coverSubmitButton = renameCoverDialog.submitButton;
                if (coverSubmitButton != null) {
                    if (!hasText) {
                        alpha = 115;
                    }
                    coverSubmitButton.setImageAlpha(alpha);
                    renameCoverDialog.submitButton.setEnabled(hasText);
                    renameCoverDialog.submitButton.setClickable(hasText);
                }
                // The clear button is hidden only when the field is fully empty, so a field of
                // spaces keeps it; this branch never makes it visible.
                if (charSequence.length() == 0) {
                    ImageView clearButton = renameCoverDialog.clearButton;
                    if (clearButton != null) {
                        clearButton.setVisibility(8);
                    }
                }
                // Set on every change, including one that brings back the original name.
                renameCoverDialog.isNameEdited = true;
                return;
            case 7:
                SearchDialogFragment searchDialogFragment = (SearchDialogFragment) obj;
                boolean searchRunning = SearchDialogFragment.isSearchRequestRunning;
                charSequence.length();
                // Kind 7 follows the same pattern as kind 8: text shows the clear button, and an
                // empty box hides it and shows popular tags in place of the results.
                if (charSequence.length() > 0) {
                    ImageView clearButton = searchDialogFragment.clearButton;
                    if (clearButton != null) {
                        clearButton.setVisibility(0);
                    }
                } else {
                    ImageView clearButton = searchDialogFragment.clearButton;
                    if (clearButton != null) {
                        clearButton.setVisibility(8);
                    }
                    View suggestionLayout = searchDialogFragment.popularTagLayout;
                    if (suggestionLayout != null) {
                        suggestionLayout.setVisibility(0);
                    }
                    View resultLayout = searchDialogFragment.searchResultLayout;
                    if (resultLayout != null) {
                        resultLayout.setVisibility(8);
                        return;
                    }
                    return;
                }
                return;
            case 9:
                int introState = PW_IntroActivity.DEFAULT_PAGE_INDEX;
                PW_IntroActivity introActivity = (PW_IntroActivity) obj;
                // Same rule as kind 4 on the intro screen: the trimmed text is stored in
                // pendingText, and the exit button is enabled only when it has at least one
                // character.
                String introText = charSequence.toString().trim();
                FontSearchState.getInstance().getClass();
                introActivity.pendingText = introText;
                if (introText.length() >= 1) {
                    PW_IntroActivity.enableExitButton(introActivity);
                    return;
                } else {
                    introActivity.disableExitButton();
                    return;
                }
            case 10:
                OnboardingQuestionFragment onboardingQuestionFragment = (OnboardingQuestionFragment) obj;
                // Only the button color state follows the trimmed answer; the answer itself is not
                // stored by this watcher.
                String answer = charSequence.toString().trim();
                FontSearchState.getInstance().getClass();
                if (answer.length() >= 1) {
                    onboardingQuestionFragment.changeBtnStateColor(true);
                    return;
                } else {
                    onboardingQuestionFragment.changeBtnStateColor(false);
                    return;
                }
            case 12:
                Objects.toString(charSequence);
                charSequence.length();
                StickerSearchFragment stickerSearchFragment = (StickerSearchFragment) obj;
                // The keyword is stored raw, untrimmed and with spaces.
                stickerSearchFragment.currentKeyword = String.valueOf(charSequence);
                stickerSearchFragment.currentKeyword.length();
                // These two views are not null-checked, so they must exist before the box can be
                // emptied.
                if (charSequence.length() == 0) {
                    stickerSearchFragment.defaultSearchScroll.setVisibility(0);
                    stickerSearchFragment.searchResultLayout.setVisibility(8);
                }
                if (charSequence.length() > 0) {
                    // The clear button is toggled only while searchCard exists, and only if the
                    // button itself is non-null.
                    if (stickerSearchFragment.searchCard != null) {
                        ImageView clearButton = stickerSearchFragment.clearButton;
                        if (clearButton != null) {
                            clearButton.setVisibility(0);
                        }
                    }
                } else {
                    if (stickerSearchFragment.searchCard != null) {
                        ImageView clearButton = stickerSearchFragment.clearButton;
                        if (clearButton != null) {
                            clearButton.setVisibility(8);
                        }
                    }
                }
                String keyword = stickerSearchFragment.currentKeyword;
                return;
            // Any kind without its own case enables the PlannerActionHandler's primary card only
            // for text that is not blank after trimming.
            default:
                ((ElasticCardView) ((PlannerActionHandler) obj).primary).setEnabled(!charSequence.toString().trim().isEmpty());
                return;
        }
    }

    /**
     * Kind 6 on the folder rename sheet (FolderRenameDialog), as on the rename dialog: the preview
     * shows the typed name, Submit is active only for a name that is not blank, an emptied field
     * hides its clear button, and every change marks the sheet edited.
     */
    private static void onFolderNameChanged(FolderRenameDialog dialog, CharSequence text) {
        dialog.nameLength = text.toString().trim().length();
        if (dialog.ivImgCategoryName != null) {
            dialog.ivImgCategoryName.setText(text.toString());
        }
        // Trimmed length decides, so a name of only spaces leaves Submit dimmed at alpha 115 and
        // disabled.
        boolean hasText = dialog.nameLength > 0;
        if (dialog.btnSubmit != null) {
            dialog.btnSubmit.setImageAlpha(hasText ? 255 : 115);
            dialog.btnSubmit.setEnabled(hasText);
            dialog.btnSubmit.setClickable(hasText);
        }
        // Checks the raw length, so the clear button stays for a name made of spaces.
        if (text.length() == 0 && dialog.btn_clear != null) {
            dialog.btn_clear.setVisibility(View.GONE);
        }
        dialog.edited = true;
    }
}
