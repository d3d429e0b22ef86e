/*
 * Handles a click on one answer in a list of reasons on PW_IntroActivity, with step choosing the
 * answer. Step 0 is the free-text option, steps 1 to 3 are fixed answers, and any other value acts
 * as the fourth fixed answer. Each branch shows its own answer's checked icon, hides its unchecked
 * icon and reverses that for the other four answers. It also stores the chosen text in the
 * activity's pendingText, shows or hides the card with the text input and sets the title text.
 * Every view is null-checked, so a missing view is skipped rather than failing.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.planner.journal.R;
import com.ui.fragment.intro.activity.PW_IntroActivity;
import com.ui.fragment.onboarding_questions.view.PW_CustomEditTextView;

/**
 * cardView and titleView are fixed at construction. The activity's icon and input fields are read
 * fresh on each click, so they may be bound after this listener is created.
 */
public class IntroStepClickListener implements View.OnClickListener {

    /**
     * Card holding the free-text input; step 0 makes it VISIBLE and every other step makes it
     * GONE.
     */
    public final CardView cardView;

    /**
     * Title whose text switches between back_pressed_btn_title_one for steps 0 to 2 and
     * back_pressed_btn_title_two for step 3 and the default branch.
     */
    public final TextView titleView;

    public final PW_IntroActivity activity;

    /**
     * Selects the switch branch in onClick; any value outside 0 to 3 falls to the default branch.
     */
    public final int step;

    public IntroStepClickListener(PW_IntroActivity activity, CardView cardView, TextView titleView, int step) {
        this.step = step;
        this.cardView = cardView;
        this.titleView = titleView;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Visibility values used below: 0 is VISIBLE, 4 is INVISIBLE and 8 is GONE.
        switch (this.step) {
            case 0: {
                PW_IntroActivity intro = this.activity;
                // Cleared first, so an empty or missing input leaves no earlier answer's text
                // selected.
                intro.pendingText = "";
                // The free-text option becomes the checked one and all four fixed answers are
                // shown as unchecked.
                ImageView checkedOther = intro.checkedOther;
                if (checkedOther != null) {
                    checkedOther.setVisibility(0);
                }
                ImageView uncheckedOther = intro.uncheckedOther;
                if (uncheckedOther != null) {
                    uncheckedOther.setVisibility(8);
                }
                ImageView checkedOne = intro.checkedOne;
                if (checkedOne != null) {
                    checkedOne.setVisibility(8);
                }
                ImageView uncheckedOne = intro.uncheckedOne;
                if (uncheckedOne != null) {
                    uncheckedOne.setVisibility(0);
                }
                ImageView checkedTwo = intro.checkedTwo;
                if (checkedTwo != null) {
                    checkedTwo.setVisibility(8);
                }
                ImageView uncheckedTwo = intro.uncheckedTwo;
                if (uncheckedTwo != null) {
                    uncheckedTwo.setVisibility(0);
                }
                ImageView checkedThree = intro.checkedThree;
                if (checkedThree != null) {
                    checkedThree.setVisibility(8);
                }
                ImageView uncheckedThree = intro.uncheckedThree;
                if (uncheckedThree != null) {
                    uncheckedThree.setVisibility(0);
                }
                ImageView checkedFour = intro.checkedFour;
                if (checkedFour != null) {
                    checkedFour.setVisibility(8);
                }
                ImageView uncheckedFour = intro.uncheckedFour;
                if (uncheckedFour != null) {
                    uncheckedFour.setVisibility(0);
                }
                // Unlike the other branches, this one shows the card so the text input can be
                // used.
                CardView cardView = this.cardView;
                if (cardView != null) {
                    cardView.setVisibility(0);
                }
                TextView textView = this.titleView;
                if (textView != null) {
                    textView.setText(intro.getResources().getString(R.string.back_pressed_btn_title_one));
                }
                // Submit follows the current input. Null or zero-length text disables it;
                // otherwise the trimmed text becomes pendingText and submit is enabled. For
                // example, "  late  " gives pendingText "late".
                PW_CustomEditTextView input = intro.otherReasonInput;
                if (input != null) {
                    // A null Editable and an empty one are treated alike. Length is measured
                    // before trimming, so text made only of spaces has a length above 0.
                    if (input.getText() == null || intro.otherReasonInput.getText().length() < 1) {
                        intro.disableSubmit();
                    } else {
                        intro.pendingText = intro.otherReasonInput.getText().toString().trim();
                        PW_IntroActivity.enableSubmit(intro);
                    }
                }
                // Readies the input for typing: hint colour from color_edttx, touch enabled, focus
                // requested and multi-line allowed. All of this is skipped when the input is null.
                PW_CustomEditTextView hintInput = intro.otherReasonInput;
                if (hintInput != null) {
                    hintInput.setHintTextColor(ColorUtils.getColor(intro, R.color.color_edttx));
                    intro.otherReasonInput.setTouchEnabled(true);
                    intro.otherReasonInput.requestFocus();
                    intro.otherReasonInput.setSingleLine(false);
                    PW_CustomEditTextView watchedInput = intro.otherReasonInput;
                    // A new watcher is added on every click of this option, and any earlier
                    // watcher is removed first.
                    if (intro.reasonWatcher != null) {
                        watchedInput.removeTextChangedListener(intro.reasonWatcher);
                    }
                    // The watcher is built with the activity and the value 9, then stored on the
                    // activity so the next click of this option can remove it.
                    MultiTextWatcher multiTextWatcher = new MultiTextWatcher(intro, 9);
                    intro.reasonWatcher = multiTextWatcher;
                    // The reference is stored before the listener is added, so removal on the next
                    // click finds this same instance.
                    watchedInput.addTextChangedListener(multiTextWatcher);
                    return;
                }
                return;
            }
            // First fixed answer. pendingText becomes back_pressed_point_one and submit is enabled
            // at once, because the text input is hidden and nothing needs typing.
            case 1: {
                PW_IntroActivity intro = this.activity;
                // The text comes from string resources, so it follows the device's locale.
                intro.pendingText = intro.getResources().getString(R.string.back_pressed_point_one);
                // Called after pendingText is set and before the icons change. Cases 1, 2, 3 and
                // default all make this call; case 0 does not.
                PW_IntroActivity.resetOtherReason(intro);
                ImageView checkedOne = intro.checkedOne;
                if (checkedOne != null) {
                    checkedOne.setVisibility(0);
                }
                ImageView uncheckedOne = intro.uncheckedOne;
                if (uncheckedOne != null) {
                    uncheckedOne.setVisibility(8);
                }
                ImageView checkedTwo = intro.checkedTwo;
                if (checkedTwo != null) {
                    checkedTwo.setVisibility(8);
                }
                ImageView uncheckedTwo = intro.uncheckedTwo;
                if (uncheckedTwo != null) {
                    uncheckedTwo.setVisibility(0);
                }
                ImageView checkedThree = intro.checkedThree;
                if (checkedThree != null) {
                    checkedThree.setVisibility(8);
                }
                ImageView uncheckedThree = intro.uncheckedThree;
                if (uncheckedThree != null) {
                    uncheckedThree.setVisibility(0);
                }
                ImageView checkedFour = intro.checkedFour;
                if (checkedFour != null) {
                    checkedFour.setVisibility(8);
                }
                ImageView uncheckedFour = intro.uncheckedFour;
                if (uncheckedFour != null) {
                    uncheckedFour.setVisibility(0);
                }
                // The free-text option's icons are reset too, leaving only this answer's checked
                // icon visible.
                ImageView checkedOther = intro.checkedOther;
                if (checkedOther != null) {
                    checkedOther.setVisibility(8);
                }
                ImageView uncheckedOther = intro.uncheckedOther;
                if (uncheckedOther != null) {
                    uncheckedOther.setVisibility(0);
                }
                // Enabling submit here depends only on a fixed answer being chosen, not on any
                // text input.
                PW_IntroActivity.enableSubmit(intro);
                // GONE removes the text input and its space from the layout while a fixed answer
                // is chosen.
                CardView cardView = this.cardView;
                if (cardView != null) {
                    cardView.setVisibility(8);
                }
                TextView textView = this.titleView;
                if (textView != null) {
                    textView.setText(intro.getResources().getString(R.string.back_pressed_btn_title_one));
                    return;
                }
                return;
            }
            // Second fixed answer. It takes the same steps as case 1, using back_pressed_point_two
            // and the title back_pressed_btn_title_one.
            case 2: {
                PW_IntroActivity intro = this.activity;
                intro.pendingText = intro.getResources().getString(R.string.back_pressed_point_two);
                PW_IntroActivity.resetOtherReason(intro);
                ImageView checkedTwo = intro.checkedTwo;
                if (checkedTwo != null) {
                    checkedTwo.setVisibility(0);
                }
                ImageView uncheckedTwo = intro.uncheckedTwo;
                if (uncheckedTwo != null) {
                    uncheckedTwo.setVisibility(8);
                }
                // Same icon reset as case 1, but with the second answer marked checked.
                ImageView checkedOne = intro.checkedOne;
                if (checkedOne != null) {
                    checkedOne.setVisibility(8);
                }
                ImageView uncheckedOne = intro.uncheckedOne;
                if (uncheckedOne != null) {
                    uncheckedOne.setVisibility(0);
                }
                ImageView checkedThree = intro.checkedThree;
                if (checkedThree != null) {
                    checkedThree.setVisibility(8);
                }
                ImageView uncheckedThree = intro.uncheckedThree;
                if (uncheckedThree != null) {
                    uncheckedThree.setVisibility(0);
                }
                ImageView checkedFour = intro.checkedFour;
                if (checkedFour != null) {
                    checkedFour.setVisibility(8);
                }
                ImageView uncheckedFour = intro.uncheckedFour;
                if (uncheckedFour != null) {
                    uncheckedFour.setVisibility(0);
                }
                ImageView checkedOther = intro.checkedOther;
                if (checkedOther != null) {
                    checkedOther.setVisibility(8);
                }
                ImageView uncheckedOther = intro.uncheckedOther;
                if (uncheckedOther != null) {
                    uncheckedOther.setVisibility(0);
                }
                PW_IntroActivity.enableSubmit(intro);
                CardView cardView = this.cardView;
                if (cardView != null) {
                    cardView.setVisibility(8);
                }
                TextView textView = this.titleView;
                if (textView != null) {
                    textView.setText(intro.getResources().getString(R.string.back_pressed_btn_title_one));
                    return;
                }
                return;
            }
            // Third fixed answer. Unlike cases 1, 2 and default, it does not call enableSubmit; it
            // makes footerView INVISIBLE instead.
            case 3: {
                PW_IntroActivity intro = this.activity;
                // pendingText is set to back_pressed_point_three even though this branch does not
                // enable submit.
                intro.pendingText = intro.getResources().getString(R.string.back_pressed_point_three);
                PW_IntroActivity.resetOtherReason(intro);
                ImageView checkedThree = intro.checkedThree;
                if (checkedThree != null) {
                    checkedThree.setVisibility(0);
                }
                ImageView uncheckedThree = intro.uncheckedThree;
                if (uncheckedThree != null) {
                    uncheckedThree.setVisibility(8);
                }
                ImageView checkedOne = intro.checkedOne;
                if (checkedOne != null) {
                    checkedOne.setVisibility(8);
                }
                ImageView uncheckedOne = intro.uncheckedOne;
                if (uncheckedOne != null) {
                    uncheckedOne.setVisibility(0);
                }
                ImageView checkedTwo = intro.checkedTwo;
                if (checkedTwo != null) {
                    checkedTwo.setVisibility(8);
                }
                ImageView uncheckedTwo = intro.uncheckedTwo;
                if (uncheckedTwo != null) {
                    uncheckedTwo.setVisibility(0);
                }
                ImageView checkedFour = intro.checkedFour;
                if (checkedFour != null) {
                    checkedFour.setVisibility(8);
                }
                ImageView uncheckedFour = intro.uncheckedFour;
                if (uncheckedFour != null) {
                    uncheckedFour.setVisibility(0);
                }
                ImageView checkedOther = intro.checkedOther;
                if (checkedOther != null) {
                    checkedOther.setVisibility(8);
                }
                ImageView uncheckedOther = intro.uncheckedOther;
                if (uncheckedOther != null) {
                    uncheckedOther.setVisibility(0);
                }
                CardView cardView = this.cardView;
                if (cardView != null) {
                    cardView.setVisibility(8);
                }
                // INVISIBLE (4) rather than GONE hides the footer but keeps its space, so the
                // layout does not shift.
                View footerView = intro.footerView;
                if (footerView != null) {
                    footerView.setVisibility(4);
                }
                // This branch and the default use back_pressed_btn_title_two, while steps 0 to 2
                // use back_pressed_btn_title_one.
                TextView textView = this.titleView;
                if (textView != null) {
                    textView.setText(intro.getResources().getString(R.string.back_pressed_btn_title_two));
                    return;
                }
                return;
            }
            // Reached for any step other than 0 to 3, such as 4 or -1. It selects the fourth fixed
            // answer with back_pressed_point_four.
            default: {
                PW_IntroActivity intro = this.activity;
                intro.pendingText = intro.getResources().getString(R.string.back_pressed_point_four);
                PW_IntroActivity.resetOtherReason(intro);
                ImageView checkedFour = intro.checkedFour;
                if (checkedFour != null) {
                    checkedFour.setVisibility(0);
                }
                ImageView uncheckedFour = intro.uncheckedFour;
                if (uncheckedFour != null) {
                    uncheckedFour.setVisibility(8);
                }
                ImageView checkedOne = intro.checkedOne;
                if (checkedOne != null) {
                    checkedOne.setVisibility(8);
                }
                ImageView uncheckedOne = intro.uncheckedOne;
                if (uncheckedOne != null) {
                    uncheckedOne.setVisibility(0);
                }
                ImageView checkedTwo = intro.checkedTwo;
                if (checkedTwo != null) {
                    checkedTwo.setVisibility(8);
                }
                ImageView uncheckedTwo = intro.uncheckedTwo;
                if (uncheckedTwo != null) {
                    uncheckedTwo.setVisibility(0);
                }
                ImageView checkedThree = intro.checkedThree;
                if (checkedThree != null) {
                    checkedThree.setVisibility(8);
                }
                ImageView uncheckedThree = intro.uncheckedThree;
                if (uncheckedThree != null) {
                    uncheckedThree.setVisibility(0);
                }
                ImageView checkedOther = intro.checkedOther;
                if (checkedOther != null) {
                    checkedOther.setVisibility(8);
                }
                ImageView uncheckedOther = intro.uncheckedOther;
                if (uncheckedOther != null) {
                    uncheckedOther.setVisibility(0);
                }
                // Submit is enabled here as in cases 1 and 2; this branch does not touch
                // footerView.
                PW_IntroActivity.enableSubmit(intro);
                CardView cardView = this.cardView;
                if (cardView != null) {
                    cardView.setVisibility(8);
                }
                TextView textView = this.titleView;
                if (textView != null) {
                    textView.setText(intro.getResources().getString(R.string.back_pressed_btn_title_two));
                    return;
                }
                return;
            }
        }
    }
}
