package unnamed;

import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.ui.fragment.intro.activity.PW_IntroActivity;

/**
 * Click listener of one reason in the intro's phone exit sheet: reasons 1 to 4 are the fixed
 * points, 0 the free-text "other" point. It is the intro's reason handler IntroStepClickListener
 * under the name PW_IntroActivity builds (same arguments: the activity, the free-text card, the
 * sheet's button title and the reason).
 */
public class ExitReasonClickListener extends IntroStepClickListener {
    public ExitReasonClickListener(PW_IntroActivity activity, CardView otherLayout, TextView buttonTitle, int reason) {
        super(activity, otherLayout, buttonTitle, reason);
    }
}
