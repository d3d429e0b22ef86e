/*
 * Click handler for ObFontBaseFragmentActivity. Action 0 closes the activity with its exit
 * transition. Any other action opens a new ObFontBaseFragmentActivity with EXTRA_FRAGMENT_SIGNUP
 * set to 2.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.talrono.obfontpicker.ui.activity.ObFontBaseFragmentActivity;

public final class FinishOrSignupClickListener implements View.OnClickListener {
    public final ObFontBaseFragmentActivity activity;
    public final int action;

    public FinishOrSignupClickListener(ObFontBaseFragmentActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (this.action) {
            case 0:
                this.activity.finishAfterTransition();
                return;
            default:
                Activity activity = this.activity;
                ObFontConfigManager.getInstance().getClass();
                // The launch is skipped once the activity is no longer alive, so a late click on a
                // finishing screen starts nothing.
                if (ViewUtils.isActivityAlive(activity)) {
                    Intent startIntent = new Intent(activity, ObFontBaseFragmentActivity.class);
                    startIntent.putExtra("EXTRA_FRAGMENT_SIGNUP", 2);
                    activity.startActivity(startIntent);
                    return;
                }
                return;
        }
    }
}
