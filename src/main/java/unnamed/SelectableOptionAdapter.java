/*
 * RecyclerView adapter for one onboarding question's answer options. Each option appears either as
 * a plain text row or as a row with a free-text input box. onBindViewHolder sets up the suggestion
 * drop-down, picks icons by single- or multi-select mode, styles each row from its option's
 * selected flag and installs an OptionClickListener on the row and both icons. onOptionSelected is
 * a static entry point that takes the adapter. It updates the selected flags and informs the
 * fragment held by fragmentHolder: a saved preference, the shared search state, analytics and the
 * next-button colour. It then redraws the list. All fields are public and set by the caller, and
 * options must be non-null before the list is shown, since getItemCount reads its size.
 */
package unnamed;

import android.app.Activity;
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

import androidx.recyclerview.widget.RecyclerView;

import com.planner.journal.R;

import java.util.ArrayList;
import java.util.Iterator;

public final class SelectableOptionAdapter extends RecyclerView.Adapter {
    public static final int DEFAULT_VIEW_TYPE = 0;
    /**
     * Supplies the multi-select flag. When it is null, onOptionSelected toggles the tapped option
     * as in multi-select, and binding skips the icon-mode setup.
     */
    public Question question;
    /**
     * Words offered in the input box's drop-down. The drop-down is attached only when this list is
     * non-empty.
     */
    public ArrayList suggestions;
    /**
     * Used directly only when a bound input box already holds saved text. Other fragment calls go
     * through fragmentHolder.
     */
    public OnboardingQuestionFragment fragment;
    /**
     * Context for drawables, colours, inflation and the keyboard service. The suggestion drop-down
     * is skipped when this activity is not alive.
     */
    public Activity activity;
    /**
     * The answer options, rendered in order. Each option's selected flag is the state the adapter
     * reads when binding and writes on selection.
     */
    public ArrayList options;
    /**
     * Holds the fragment in its target field. When this is null, a selection only updates the
     * flags and redraws the list.
     */
    public DismissListener fragmentHolder;

    /**
     * In single-select mode every option is cleared and the tapped one is set, so only it stays
     * selected. In multi-select mode, or with no question, the tapped option's flag flips. For
     * example, with A selected, tapping B in single-select leaves only B; in multi-select it
     * leaves A and B.
     */
    public static void onOptionSelected(final SelectableOptionAdapter adapter, final OptionViewHolder holder, final AnswerOption option) {
        option.toString();
        if (adapter.question != null && !adapter.question.getIsMultiSelectEnable()) {
            final ArrayList options = adapter.options;
            if (options != null && options.size() > 0) {
                final Iterator<AnswerOption> iterator = (Iterator<AnswerOption>) options.iterator();
                while (iterator.hasNext()) {
                    iterator.next().setIsSelected(Boolean.FALSE);
                }
            }
            option.setIsSelected(Boolean.TRUE);
        } else {
            option.setIsSelected(!option.getIsSelected());
        }
        // The fragment side effects run only while the holder is still bound to a position,
        // meaning getAdapterPosition is above -1 (not NO_POSITION).
        if (adapter.fragmentHolder != null && holder.getAdapterPosition() > -1) {
            final DismissListener fragmentHolder = adapter.fragmentHolder;
            holder.getAdapterPosition();
            fragmentHolder.getClass();
            // The target is cast to OnboardingQuestionFragment, so any other type throws
            // ClassCastException.
            final OnboardingQuestionFragment fragment = (OnboardingQuestionFragment) fragmentHolder.target;
            // Only in phase 1 is the tapped option's answer id stored in preferences, and apply()
            // writes it asynchronously. Every tap overwrites the value, including a tap that
            // deselects in multi-select mode.
            if (fragment.currentPhaseId == 1) {
                final AppPreferences instance = AppPreferences.getInstance();
                final int answerIdValue = option.getAnswerId();
                ((SharedPreferences.Editor) instance.editor).putInt("onborading_user_answer_question_ids", answerIdValue);
                ((SharedPreferences.Editor) instance.editor).apply();
            }
            final Question question = fragment.question;
            if (fragment.question != null) {
                // The shared FontSearchState records the phase id, the question id and the tapped
                // option's answer id.
                FontSearchState.getInstance().selectedIndex = fragment.currentPhaseId;
                FontSearchState.getInstance().loadedCount = fragment.question.getQuestionId();
                final FontSearchState instance2 = FontSearchState.getInstance();
                final Integer answerId = option.getAnswerId();
                answerId.intValue();
                instance2.lastId = answerId;
                ArrayList options2;
                // The answer text is rebuilt from the options of the fragment's
                // PWSelectableOptionForOnBoardingAdapter, not from this adapter's list. A null or
                // empty list yields an empty answer string.
                if ((options2 = fragment.PWSelectableOptionForOnBoardingAdapter.options) == null || options2.size() <= 0) {
                    options2 = new ArrayList();
                } else {
                    options2.toString();
                }
                final StringBuilder sb = new StringBuilder();

                // Selected options are joined with commas. An input-box option contributes its
                // typed text, or nothing when none is typed, and other options contribute their
                // label. For example, a selected "Work" and an input box holding "Gym" give
                // "Work,Gym". The comma test checks whether anything was written so far, so an
                // empty first piece adds no comma.
                final Iterator<AnswerOption> iterator2 = (Iterator<AnswerOption>) options2.iterator();
                while (iterator2.hasNext()) {
                    final AnswerOption next = iterator2.next();
                    if (next.getIsSelected()) {
                        if (!sb.toString().isEmpty()) {
                            sb.append(",");
                        }
                        if (next.getIsShowInputBox()) {
                            sb.append(next.getUserInput() == null ? "" : next.getUserInput());
                        } else {
                            sb.append(next.getAnswerOptionText());
                        }
                    }
                }
                // Analytics runs only when a default instance exists, the fragment's activity is
                // alive and a phase is set. The phase tag picks the property name, and the joined
                // text, passed through selectedAnsTextForAnalytics, becomes its value.
                if (Analytics.getDefaultInstance() != null && ActivityUtils.isContextAlive(fragment.baseActivity) && fragment.currentPhase != null) {
                    final String phaseTag = fragment.currentPhase.getPhaseTag();
                    OnboardingQuestionFragment.getSelectionEventName(phaseTag);
                    final String propertyName = OnboardingQuestionFragment.getSelectionEventLabel(phaseTag);
                    final String selectedAnsTextForAnalytics = OnboardingQuestionFragment.selectedAnsTextForAnalytics(sb.toString());
                    Analytics.getDefaultInstance().setUserProperty(propertyName, selectedAnsTextForAnalytics);
                }
                // The button is marked active only when the joined text is non-empty. A lone
                // selected input box with nothing typed therefore leaves it inactive.
                fragment.changeBtnStateColor(!sb.toString().isEmpty());
            }
        }
        // The whole list is refreshed because single-select may have cleared any other row, not
        // just the tapped one.
        adapter.notifyDataSetChanged();
    }

    /**
     * Greys the example note inside a label with a foreground colour span. The span runs from the
     * first "(e.g." through the first ")" after it, inclusive. For example, "Read (e.g. novels)
     * daily" colours "(e.g. novels)". Without "(e.g." or a later ")", the string comes back
     * unstyled.
     */
    public static SpannableString highlightExample(final String s) {
        final SpannableString spannableString = new SpannableString(s);
        final int index = s.indexOf("(e.g.");
        if (index != -1) {
            final int index2 = s.indexOf(")", index);
            if (index2 != -1) {
                spannableString.setSpan(new ForegroundColorSpan(-7829368), index, index2 + 1, 33);
            }
        }
        return spannableString;
    }

    @Override
    public final int getItemCount() {
        return this.options.size();
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int n) {
        final OptionViewHolder holder = (OptionViewHolder) viewHolder;
        final Question question = this.question;
        final Activity activity = this.activity;
        final AnswerOption answerOption = (AnswerOption) this.options.get(n);
        final AutoCompleteTextView inputField = holder.inputField;
        final View optionLayout = holder.optionLayout;
        final View inputLayout = holder.inputLayout;
        final Activity holderActivity = holder.adapter.activity;
        final ImageView optionIcon = holder.optionIcon;
        final ImageView inputIcon = holder.inputIcon;
        if (inputField != null) {
            final ArrayList suggestions = this.suggestions;
            try {
                // A fresh SuggestionAdapter2 is built on every bind, but only when the activity is
                // alive and there are suggestions. It gets maxItems 5, an empty query, index -1
                // and a copy of the suggestion list. With a threshold of 1, the drop-down can open
                // after one typed character.
                if (ActivityUtils.isContextAlive(activity) && suggestions != null && !suggestions.isEmpty() && ActivityUtils.isContextAlive(activity)) {
                    final SuggestionAdapter2 adapter = new SuggestionAdapter2(activity, R.layout.pw_card_suggestion_onboarding, R.id.suggestion_word, suggestions);
                    adapter.maxItems = 5;
                    adapter.query = "";
                    adapter.suggestionIndex = -1;
                    adapter.allSuggestions = suggestions;
                    adapter.suggestions = new ArrayList(adapter.allSuggestions);
                    adapter.inflater = LayoutInflater.from(activity);
                    adapter.textView = inputField;
                    adapter.listener = new AdapterListener2(14, this, inputField);
                    inputField.setAdapter(adapter);
                    inputField.setThreshold(1);
                    // One suggestion row is measured at unspecified size so the drop-down can be
                    // sized to at most four rows. For example, 48 px rows with 10 suggestions give
                    // 192 px, and with 2 suggestions give 96 px. A zero measured height leaves the
                    // drop-down at its default height.
                    final View inflate = LayoutInflater.from(activity).inflate(R.layout.pw_card_suggestion_onboarding, null);
                    int measuredHeight;
                    if (inflate != null) {
                        inflate.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
                        measuredHeight = inflate.getMeasuredHeight();
                    }
                    else {
                        measuredHeight = 0;
                    }
                    if (measuredHeight > 0) {
                        inputField.setDropDownHeight(measuredHeight * Math.min(suggestions.size(), 4));
                    }
                }
            }
            catch (final Throwable t) {
                t.printStackTrace();
            }
        }
        // Multi-select shows both icons with the unselected multi drawable as the starting state.
        // Single-select hides both icons and passes false to the holder's setMultiSelectMode.
        // Nothing here runs when either icon view is missing, and the row styling below may
        // override it.
        if (question != null) {
            final boolean multiSelectEnable = question.getIsMultiSelectEnable();
            if (optionIcon != null && inputIcon != null) {
                if (multiSelectEnable) {
                    inputIcon.setVisibility(View.VISIBLE);
                    optionIcon.setVisibility(View.VISIBLE);
                    optionIcon.setImageDrawable(ColorUtils.getDrawable(holderActivity, R.drawable.ic_multi_unselection_of_onboarding_question));
                    inputIcon.setImageDrawable(ColorUtils.getDrawable(holderActivity, R.drawable.ic_multi_unselection_of_onboarding_question));
                }
                else {
                    optionIcon.setVisibility(View.GONE);
                    inputIcon.setVisibility(View.GONE);
                    holder.setMultiSelectMode(multiSelectEnable);
                }
            }
        }
        if (answerOption != null) {
            holder.itemView.setVisibility(View.VISIBLE);
            // For an input-box option, the plain row is hidden and the input row is shown. All
            // four views checked below must exist, or nothing in this branch is styled.
            if (answerOption.getIsShowInputBox()) {
                final View inputBackground = holder.inputBackground;
                final TextView hintTitle = holder.hintTitle;
                final TextView inputOptionText = holder.inputOptionText;
                final AutoCompleteTextView input = holder.inputField;
                answerOption.toString();
                if (inputOptionText != null && inputLayout != null && inputIcon != null && optionLayout != null) {
                    optionLayout.setVisibility(View.GONE);
                    inputLayout.setVisibility(View.VISIBLE);
                    if (answerOption.getAnswerOptionText() != null && !answerOption.getAnswerOptionText().isEmpty()) {
                        inputOptionText.setText(highlightExample(answerOption.getAnswerOptionText()));
                    }
                    if (answerOption.getIsSelected()) {
                        inputBackground.setBackground(ColorUtils.getDrawable(activity, R.drawable.bg_rounded_corner_selected_onbaording));
                        inputIcon.setVisibility(View.VISIBLE);
                        if (question.getIsMultiSelectEnable()) {
                            inputIcon.setImageDrawable(ColorUtils.getDrawable(holderActivity, R.drawable.ic_multi_selection_of_onboarding_question));
                        }
                        else {
                            inputIcon.setImageDrawable(ColorUtils.getDrawable(holderActivity, R.drawable.ic_single_selection_of_onboarding_question));
                        }
                        hintTitle.setVisibility(View.VISIBLE);
                        // The watcher from an earlier bind lives in the field's tag and is removed
                        // before the text is cleared. Otherwise clearing or refilling the recycled
                        // field would fire that watcher into another option's data.
                        if (input.getTag() instanceof TextWatcher) {
                            input.removeTextChangedListener((TextWatcher) input.getTag());
                        }
                        input.setText("");
                        input.setVisibility(View.VISIBLE);
                        if (answerOption.getHintText() != null && !answerOption.getHintText().isEmpty()) {
                            input.setHint(answerOption.getHintText());
                        }
                        if (answerOption.getHint_title() != null && !answerOption.getHint_title().isEmpty()) {
                            hintTitle.setText(answerOption.getHint_title());
                        }
                        if (input.getText() != null) {
                            input.setSelection(input.getText().toString().length());
                        }
                        input.setEnabled(true);
                        input.post(new ViewHolderRunnable(holder, 14));
                        input.setHintTextColor(ColorUtils.getColor(activity, R.color.color_onbaording_text_hint_color));
                        // Saved text is restored with the cursor placed at its end. Its presence
                        // alone marks the fragment's button active.
                        if (answerOption.getUserInput() != null && !answerOption.getUserInput().isEmpty()) {
                            input.setText(answerOption.getUserInput());
                            input.setSelection(input.getText().length());
                            this.fragment.changeBtnStateColor(true);
                        }
                        // The new watcher is tied to this option and stored in the tag, so the
                        // next bind can remove it. It is added only after the text is restored, so
                        // restoring does not trigger it.
                        TextInputWatcher inputWatcher = new TextInputWatcher(this, answerOption, 0);
                        input.setTag(inputWatcher);
                        input.addTextChangedListener(inputWatcher);
                        final DismissListener fragmentHolder = this.fragmentHolder;
                        holder.getAdapterPosition();
                        answerOption.getIsSelected();
                        fragmentHolder.getClass();
                    }
                    else {
                        // An unselected input box hides the text field and its title and drops
                        // focus. It shows the grey background and the unselected multi icon
                        // whatever the select mode.
                        input.setVisibility(View.GONE);
                        hintTitle.setVisibility(View.GONE);
                        input.clearFocus();
                        inputBackground.setBackground(ColorUtils.getDrawable(activity, R.drawable.bg_rounded_corner_gray_onbaording));
                        inputIcon.setVisibility(View.VISIBLE);
                        inputIcon.setImageDrawable(ColorUtils.getDrawable(activity, R.drawable.ic_multi_unselection_of_onboarding_question));
                        inputOptionText.setTextColor(ColorUtils.getColor(activity, R.color.color_onbaording_text_color));
                    }
                }
            }
            else {
                final TextView optionText = holder.optionText;
                answerOption.toString();
                if (optionLayout != null && optionText != null && optionIcon != null && inputLayout != null) {
                    optionLayout.setVisibility(View.VISIBLE);
                    inputLayout.setVisibility(View.GONE);
                    if (answerOption.getAnswerOptionText() != null && !answerOption.getAnswerOptionText().isEmpty()) {
                        optionText.setText(highlightExample(answerOption.getAnswerOptionText()));
                    }
                    // Selecting a plain option hides the soft keyboard for the focused view and
                    // clears focus from the fragment's writeMoreDetails field. It then marks the
                    // fragment's button active.
                    if (answerOption.getIsSelected()) {
                        final InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService("input_method");
                        final View currentFocus = activity.getCurrentFocus();
                        if (currentFocus != null) {
                            inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                        }
                        optionLayout.setBackground(ColorUtils.getDrawable(activity, R.drawable.bg_rounded_corner_selected_onbaording));
                        optionIcon.setVisibility(View.VISIBLE);
                        holder.setMultiSelectMode(question.getIsMultiSelectEnable());
                        final DismissListener fragmentHolder = this.fragmentHolder;
                        if (fragmentHolder != null) {
                            final OnboardingQuestionFragment fragment = (OnboardingQuestionFragment) fragmentHolder.target;
                            if (fragment.writeMoreDetails != null) {
                                fragment.writeMoreDetails.clearFocus();
                            }
                            fragment.changeBtnStateColor(true);
                        }
                    }
                    else {
                        optionLayout.setBackground(ColorUtils.getDrawable(activity, R.drawable.bg_rounded_corner_gray_onbaording));
                        optionText.setTextColor(ColorUtils.getColor(activity, R.color.color_onbaording_text_color));
                        optionIcon.setVisibility(View.VISIBLE);
                        optionIcon.setImageDrawable(ColorUtils.getDrawable(activity, R.drawable.ic_multi_unselection_of_onboarding_question));
                    }
                }
            }
            // The row, the option icon and the input icon each get an OptionClickListener for this
            // option, told apart by 0, 1 and 2. setOnClickListener replaces any listener left from
            // an earlier bind of this recycled holder.
            holder.itemView.setOnClickListener(new OptionClickListener(this, holder, answerOption, 0));
            optionIcon.setOnClickListener(new OptionClickListener(this, holder, answerOption, 1));
            inputIcon.setOnClickListener(new OptionClickListener(this, holder, answerOption, 2));
        }
        else {
            // A null option collapses the row with GONE, so it takes no space.
            holder.itemView.setVisibility(View.GONE);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
        // Every view type gets the same option row layout, and each holder keeps a reference to
        // this adapter.
        return new OptionViewHolder(this, AppUtils.inflateLayout(viewGroup, R.layout.pw_item_onboarding_option_list, viewGroup, false));
    }
}
