/*
 * Lists answer options for one onboarding question, drawing each as a plain option or as an input
 * box with suggestions. A click goes through onOptionClicked, which updates selection by the
 * question's single- or multi-select rule, reports the answer to the listener's owning fragment,
 * and rebinds all rows. onBindViewHolder then restyles each row from the option's selected flag,
 * so the option objects hold all selection state.
 */
package unnamed;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.planner.journal.R;

import java.util.ArrayList;
import java.util.Objects;

public final class OnboardingOptionAdapter extends RecyclerView.Adapter {
    public static final int VIEW_TYPE_ITEM = 0;
    /**
     * Used for resources, the soft keyboard and alive checks; onBindViewHolder needs it non-null.
     */
    public Activity activity;
    /**
     * Option objects shown in order; getItemCount needs this non-null, while getOptions returns an
     * empty list for null.
     */
    public ArrayList options;
    /**
     * Suggestion words offered in input-box rows; null or empty skips the drop-down.
     */
    public ArrayList suggestions;
    /**
     * Its owner is cast to OnboardingQuestionFragment, so it must be set with that fragment.
     */
    public FileIo listener;
    /**
     * Decides single versus multi-select; when null, a click toggles the option.
     */
    public OnboardingQuestion question;
    /**
     * In this class it is only used to call changeBtnStateColor(true) when a saved input is
     * restored.
     */
    public OnboardingQuestionFragment fragment;

    /**
     * Handles a click on any part of a row. The selection is changed first, so the answer text
     * built below already includes this click.
     */
    public static void onOptionClicked(OnboardingOptionAdapter adapter, OnboardingOptionViewHolder holder, OnboardingAnswerOption option) {
        option.toString();
        OnboardingQuestion question = adapter.question;
        // Single-select: clearing every option and then setting the clicked one means clicking an
        // already selected option keeps it selected.
        if (question != null && !question.getIsMultiSelectEnable()) {
            // single choice: clear every other selection first
            ArrayList options = adapter.options;
            if (options != null && options.size() > 0) {
                for (OnboardingAnswerOption item : (ArrayList<OnboardingAnswerOption>) options) {
                    item.setIsSelected(Boolean.FALSE);
                }
            }
            option.setIsSelected(Boolean.TRUE);
        } else {
            // Multi-select, or no question: flips this option only.
            option.setIsSelected(!option.getIsSelected());
        }
        // A position of -1 means the holder is no longer bound to a row, so nothing is reported
        // for it.
        if (adapter.listener != null && holder.getAdapterPosition() > -1) {
            FileIo listener = adapter.listener;
            holder.getAdapterPosition();
            OnboardingQuestionFragment owner = (OnboardingQuestionFragment) listener.owner;
            // In phase 1 only, the clicked answer id is saved under the key
            // "onborading_user_answer_question_ids"; each click overwrites the last, so in
            // multi-select only the latest id remains.
            if (owner.currentPhaseId == 1) {
                AppPreferences preferences = AppPreferences.getInstance();
                int selectedAnswerId = option.getAnswerId();
                ((SharedPreferences.Editor) preferences.editor).putInt("onborading_user_answer_question_ids", selectedAnswerId);
                ((SharedPreferences.Editor) preferences.editor).apply();
            }
            if (owner.question != null) {
                // The shared tracker gets phase, question and clicked answer id, replacing any
                // earlier values.
                OnboardingAnswerTracker.getInstance().phaseId = owner.currentPhaseId;
                OnboardingAnswerTracker.getInstance().questionId = owner.question.getQuestionId();
                OnboardingAnswerTracker tracker = OnboardingAnswerTracker.getInstance();
                Integer answerId = option.getAnswerId();
                tracker.answerId = answerId;
                // Builds the answer text from the options held by the fragment's adapter field.
                ArrayList list = owner.PWSelectableOptionForOnBoardingAdapter.getOptions();
                // comma separated text of all selected answers
                StringBuilder builder = new StringBuilder();
                // Joins selected options in list order, using user input for input-box options and
                // option text otherwise; e.g. "Walk" selected plus an input box holding "yoga"
                // gives "Walk,yoga".
                for (OnboardingAnswerOption item : (ArrayList<OnboardingAnswerOption>) list) {
                    if (item.getIsSelected()) {
                        // A comma is added only when text already exists, so a selected input box
                        // with null input adds nothing and no leading comma: null input then
                        // "Walk" gives "Walk".
                        if (!builder.toString().isEmpty()) {
                            builder.append(",");
                        }
                        if (item.getIsShowInputBox()) {
                            builder.append(item.getUserInput() == null ? "" : item.getUserInput());
                            continue;
                        }
                        builder.append(item.getAnswerOptionText());
                    }
                }
                // The user property is set only when analytics exists, the activity is alive and a
                // phase is set; the property name comes from the phase tag.
                if (Analytics.getInstance() != null && ActivityUtils.isActivityAlive(owner.baseActivity) && owner.currentPhase != null) {
                    OnboardingQuestionFragment.access$500(owner, owner.currentPhase.getPhaseTag());
                    String eventName = OnboardingQuestionFragment.access$600(owner, owner.currentPhase.getPhaseTag());
                    Analytics.getInstance().setUserProperty(eventName, OnboardingQuestionFragment.selectedAnsTextForAnalytics(builder.toString()));
                }
                // changeBtnStateColor gets true exactly when at least one selected option gave
                // non-empty text.
                owner.changeBtnStateColor(!builder.toString().isEmpty());
            }
        }
        // Rebinds every row, since a single-select click can change rows other than the clicked
        // one.
        adapter.notifyDataSetChanged();
    }

    /**
     * Never returns null: a null or empty list yields a new empty list, which is not stored, so
     * adding to it does not change the adapter.
     */
    public final ArrayList getOptions() {
        ArrayList arrayList = this.options;
        if (arrayList == null || arrayList.size() <= 0) {
            return new ArrayList();
        }
        Objects.toString(arrayList);
        return arrayList;
    }

    // greys out the "(e.g. ...)" part of an option text
    public static SpannableString styleExampleText(String text) {
        SpannableString string = new SpannableString(text);
        // Colors from "(e.g." through the next ")" inclusive; e.g. "Run (e.g. 5k)" finds start 4
        // and ")" at 12, so end 13 covers "(e.g. 5k)".
        int start = text.indexOf("(e.g.");
        if (start != -1) {
            // Without a closing parenthesis after the marker, the text is returned unstyled.
            int end = text.indexOf(")", start);
            if (end != -1) {
                // The span end is exclusive, so it moves past ")" to include it.
                end++;
                string.setSpan(new ForegroundColorSpan(-7829368), start, end, 33);
            }
        }
        return string;
    }

    @Override
    public final int getItemCount() {
        return this.options.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Binds a possibly recycled row from scratch: suggestions, selection icons, then the
        // option's own layout and click listeners.
        OnboardingOptionViewHolder holder = (OnboardingOptionViewHolder) viewHolder;
        OnboardingQuestion question = this.question;
        Activity activity = this.activity;
        OnboardingAnswerOption option = (OnboardingAnswerOption) options.get(position);
        AutoCompleteTextView suggestionInput = holder.suggestionInput;
        View itemView = holder.itemView;
        View optionLayout = holder.optionLayout;
        View inputOptionLayout = holder.inputOptionLayout;
        Activity holderActivity = holder.adapter.activity;
        ImageView optionIcon = holder.optionIcon;
        ImageView inputOptionIcon = holder.inputOptionIcon;
        // Rows without an input field skip the suggestion setup.
        if (suggestionInput != null) {
            ArrayList suggestions = this.suggestions;
            try {
                // A new suggestion adapter is attached on each bind when the activity is alive and
                // suggestions exist.
                if (ActivityUtils.isActivityAlive(activity) && suggestions != null && !suggestions.isEmpty() && ActivityUtils.isActivityAlive(activity)) {
                    SuggestionAdapter suggestionAdapter = new SuggestionAdapter(activity, R.layout.pw_card_suggestion_onboarding, R.id.suggestion_word, suggestions);
                    suggestionAdapter.maxItems = 5;
                    suggestionAdapter.query = "";
                    suggestionAdapter.selectedIndex = -1;
                    suggestionAdapter.items = suggestions;
                    suggestionAdapter.filteredItems = new ArrayList<>(suggestionAdapter.items);
                    suggestionAdapter.inflater = LayoutInflater.from(activity);
                    suggestionAdapter.inputView = suggestionInput;
                    suggestionAdapter.callback = new IndexedCallback(21, this, suggestionInput);
                    suggestionInput.setAdapter(suggestionAdapter);
                    // A threshold of 1 opens suggestions after the first typed character.
                    suggestionInput.setThreshold(1);
                    // the drop down shows at most four suggestion rows
                    View suggestionRow = LayoutInflater.from(activity).inflate(R.layout.pw_card_suggestion_onboarding, null);
                    int measuredHeight;
                    if (suggestionRow != null) {
                        // Measures one suggestion row unconstrained to learn its natural height.
                        suggestionRow.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
                        measuredHeight = suggestionRow.getMeasuredHeight();
                    } else {
                        measuredHeight = 0;
                    }
                    if (measuredHeight > 0) {
                        // Caps the drop-down at four rows: a 120-pixel row with 10 suggestions
                        // gives 480, with 2 gives 240; a zero height leaves it unchanged.
                        suggestionInput.setDropDownHeight(measuredHeight * Math.min(suggestions.size(), 4));
                    }
                }
            } catch (Throwable throwable) {
                // Any failure in the suggestion setup is printed and binding goes on.
                throwable.printStackTrace();
            }
        }
        if (question != null) {
            boolean isMultiSelectEnable = question.getIsMultiSelectEnable();
            if (optionIcon != null && inputOptionIcon != null) {
                // Multi-select shows both icons in the unselected state; single-select hides both
                // and calls holder.showSelectedIcon(false). The option branches below may change
                // these again.
                if (isMultiSelectEnable) {
                    inputOptionIcon.setVisibility(View.VISIBLE);
                    optionIcon.setVisibility(View.VISIBLE);
                    optionIcon.setImageDrawable(ContextCompat.getDrawable(holderActivity, R.drawable.ic_multi_unselection_of_onboarding_question));
                    inputOptionIcon.setImageDrawable(ContextCompat.getDrawable(holderActivity, R.drawable.ic_multi_unselection_of_onboarding_question));
                } else {
                    optionIcon.setVisibility(View.GONE);
                    inputOptionIcon.setVisibility(View.GONE);
                    holder.showSelectedIcon(isMultiSelectEnable);
                }
            }
        }
        // A null option hides the whole row and gets no click listeners.
        if (option != null) {
            if (option.getIsShowInputBox()) {
                View inputOptionContainer = holder.inputOptionContainer;
                TextView hintTitleView = holder.hintTitleView;
                TextView inputOptionTextView = holder.inputOptionTextView;
                option.toString();
                // Any missing view skips the styling, though click listeners are still attached
                // below.
                if (inputOptionTextView != null && inputOptionLayout != null && inputOptionIcon != null && optionLayout != null) {
                    optionLayout.setVisibility(View.GONE);
                    inputOptionLayout.setVisibility(View.VISIBLE);
                    // Null or empty option text keeps whatever text the recycled row showed.
                    if (option.getAnswerOptionText() != null && !option.getAnswerOptionText().isEmpty()) {
                        inputOptionTextView.setText(styleExampleText(option.getAnswerOptionText()));
                    }
                    if (option.getIsSelected()) {
                        inputOptionContainer.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_rounded_corner_selected_onbaording));
                        inputOptionIcon.setVisibility(View.VISIBLE);
                        // Needs question non-null here, unlike the check above.
                        if (question.getIsMultiSelectEnable()) {
                            inputOptionIcon.setImageDrawable(ContextCompat.getDrawable(holderActivity, R.drawable.ic_multi_selection_of_onboarding_question));
                        } else {
                            inputOptionIcon.setImageDrawable(ContextCompat.getDrawable(holderActivity,
                                    R.drawable.ic_single_selection_of_onboarding_question));
                        }
                        hintTitleView.setVisibility(View.VISIBLE);
                        // The previous watcher is kept in the view tag; removing it before
                        // clearing the text stops it from seeing the changes made while rebinding,
                        // possibly for another option.
                        if (suggestionInput.getTag() instanceof TextWatcher) {
                            suggestionInput.removeTextChangedListener((TextWatcher) suggestionInput.getTag());
                        }
                        suggestionInput.setText("");
                        suggestionInput.setVisibility(View.VISIBLE);
                        if (option.getHintText() != null && !option.getHintText().isEmpty()) {
                            suggestionInput.setHint(option.getHintText());
                        }
                        if (option.getHint_title() != null && !option.getHint_title().isEmpty()) {
                            hintTitleView.setText(option.getHint_title());
                        }
                        if (suggestionInput.getText() != null) {
                            suggestionInput.setSelection(suggestionInput.getText().toString().length());
                        }
                        suggestionInput.setEnabled(true);
                        suggestionInput.post(new IndexedRunnable(holder, 28));
                        suggestionInput.setHintTextColor(ContextCompat.getColor(activity, R.color.color_onbaording_text_hint_color));
                        // Restores saved input and calls changeBtnStateColor(true), since a
                        // selected box with text counts as an answer.
                        if (option.getUserInput() != null && !option.getUserInput().isEmpty()) {
                            suggestionInput.setText(option.getUserInput());
                            suggestionInput.setSelection(suggestionInput.getText().length());
                            fragment.changeBtnStateColor(true);
                        }
                        // The new watcher is stored in the tag so the next bind of this recycled
                        // view can remove it.
                        OptionInputWatcher inputWatcher = new OptionInputWatcher(this, option, 0);
                        suggestionInput.setTag(inputWatcher);
                        suggestionInput.addTextChangedListener(inputWatcher);
                        holder.getAdapterPosition();
                        option.getIsSelected();
                    } else {
                        // Unselected input box: hides the field and hint title, drops focus, and
                        // shows the unselected icon.
                        suggestionInput.setVisibility(View.GONE);
                        hintTitleView.setVisibility(View.GONE);
                        suggestionInput.clearFocus();
                        inputOptionContainer.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_rounded_corner_gray_onbaording));
                        inputOptionIcon.setVisibility(View.VISIBLE);
                        inputOptionIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_multi_unselection_of_onboarding_question));
                        inputOptionTextView.setTextColor(ContextCompat.getColor(activity, R.color.color_onbaording_text_color));
                    }
                }
            } else {
                TextView optionTextView = holder.optionTextView;
                option.toString();
                if (optionLayout != null && optionTextView != null && optionIcon != null && inputOptionLayout != null) {
                    optionLayout.setVisibility(View.VISIBLE);
                    inputOptionLayout.setVisibility(View.GONE);
                    if (option.getAnswerOptionText() != null && !option.getAnswerOptionText().isEmpty()) {
                        optionTextView.setText(styleExampleText(option.getAnswerOptionText()));
                    }
                    if (option.getIsSelected()) {
                        // Selecting a plain option hides the soft keyboard for whatever view has
                        // focus.
                        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        View currentFocus = activity.getCurrentFocus();
                        if (currentFocus != null) {
                            inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                        }
                        optionLayout.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_rounded_corner_selected_onbaording));
                        optionIcon.setVisibility(View.VISIBLE);
                        holder.showSelectedIcon(question.getIsMultiSelectEnable());
                        FileIo listener = this.listener;
                        if (listener != null) {
                            // Clears focus from the fragment's detail field and calls
                            // changeBtnStateColor(true).
                            OnboardingQuestionFragment owner = (OnboardingQuestionFragment) listener.owner;
                            if (owner.writeMoreDetails != null) {
                                owner.writeMoreDetails.clearFocus();
                            }
                            owner.changeBtnStateColor(true);
                        }
                    } else {
                        // Unselected plain option: gray background, normal text color and the
                        // unselected icon.
                        optionLayout.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_rounded_corner_gray_onbaording));
                        optionTextView.setTextColor(ContextCompat.getColor(activity, R.color.color_onbaording_text_color));
                        optionIcon.setVisibility(View.VISIBLE);
                        optionIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_multi_unselection_of_onboarding_question));
                    }
                }
            }
            // The row and both icons each get a click listener for this option, each with its own
            // index.
            itemView.setOnClickListener(new OptionClickListener(this, holder, option, 0));
            optionIcon.setOnClickListener(new OptionClickListener(this, holder, option, 1));
            inputOptionIcon.setOnClickListener(new OptionClickListener(this, holder, option, 2));
        } else {
            itemView.setVisibility(View.GONE);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, R.layout.pw_item_onboarding_option_list, parent, false);
        return new OnboardingOptionViewHolder(this, view);
    }
}
