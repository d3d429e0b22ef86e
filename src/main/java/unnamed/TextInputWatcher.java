/*
 * Copies a survey answer's typed text into its model and toggles the submit state as the user
 * types. afterTextChanged writes the text into target. onTextChanged checks whether the trimmed
 * text is non-empty and reports that to the owner's fragment or bottom sheet. beforeTextChanged
 * does nothing. The constructor's type decides how target and owner are cast, so callers must pass
 * objects that match it.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shared watcher: type 0 treats target as an AnswerOption and owner as a SelectableOptionAdapter;
 * any other type uses SurveyOptionItem and TagAdapter.
 * Type 2 is the exception there: target is an ItemView of the purchase survey, whose words go to its subText.
 */
public final class TextInputWatcher implements TextWatcher {
    public final int type;
    public final androidx.recyclerview.widget.RecyclerView.Adapter owner;
    public final Object target;

    public TextInputWatcher(androidx.recyclerview.widget.RecyclerView.Adapter owner, Object target, int type) {
        this.type = type;
        this.target = target;
        this.owner = owner;
    }

    @Override
    public void afterTextChanged(Editable s) {
        switch (this.type) {
            case 0:
                AnswerOption answerOption = (AnswerOption) this.target;
                try {
                    // Text is stored only while the option shows its input box; otherwise the
                    // model keeps its old value. It is stored untrimmed, so "  " is saved as two
                    // spaces.
                    if (answerOption.getIsShowInputBox()) {
                        if (s != null && s.length() > 0) {
                            answerOption.setUserInput(s.toString());
                        } else {
                            answerOption.setUserInput("");
                        }
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                break;
            case 2:
                ((ItemView) this.target).subText = s == null ? "" : s.toString();
                break;
            default:
                SurveyOptionItem surveyOption = (SurveyOptionItem) this.target;
                try {
                    if (surveyOption.showInputBox) {
                        if (s != null && s.length() > 0) {
                            surveyOption.userInput = s.toString();
                        } else {
                            surveyOption.userInput = "";
                        }
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        switch (this.type) {
            case 0:
            default:
                break;
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (this.type) {
            case 0:
                SelectableOptionAdapter adapter = (SelectableOptionAdapter) this.owner;
                // The text is trimmed before the check, so "  " counts as empty and passes false,
                // while " a" passes true.
                if (s.toString().trim().length() >= 1) {
                    adapter.fragment.changeBtnStateColor(true);
                } else {
                    adapter.fragment.changeBtnStateColor(false);
                }
                break;
            default:
                // Type 2 also lands here, so its owner must be a TagAdapter too.
                TagAdapter tagAdapter = (TagAdapter) this.owner;
                String trim = s.toString().trim();
                RemoteConfigHolder holder = (RemoteConfigHolder) tagAdapter.callbackHolder;
                // With no callback holder the change is ignored; otherwise pendingSubmit follows
                // whether any trimmed text is present.
                if (holder != null) {
                    boolean shouldEnable = trim.length() >= 1;
                    ((SurveyBottomSheet) holder.delegate).pendingSubmit = shouldEnable;
                }
                break;
        }
    }
}
