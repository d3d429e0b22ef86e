/*
 * Click listener that hands a ToggleAction, built from the same two layouts, two titles, activity
 * and card, to AppUtils.onClickThrottled. A mode of 0 creates the action with argument 1, and any
 * other mode creates it with 0.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.skydoves.elasticviews.ElasticCardView;

public final class ToggleClickListener implements View.OnClickListener {
    public final int mode;
    public final LinearLayout layout;
    public final Activity activity;
    public final LinearLayout secondLayout;
    public final TextView title;
    public final TextView secondTitle;
    public final ElasticCardView card;

    public ToggleClickListener(LinearLayout layout, TextView title, Activity activity, LinearLayout secondLayout, TextView secondTitle, ElasticCardView card, int mode) {
        this.mode = mode;
        this.layout = layout;
        this.title = title;
        this.activity = activity;
        this.secondLayout = secondLayout;
        this.secondTitle = secondTitle;
        this.card = card;
    }

    @Override
    public final void onClick(View view) {
        // A new ToggleAction is built on every click; nothing is kept between clicks.
        switch (this.mode) {
            case 0:
                AppUtils.onClickThrottled(new ToggleAction(this.layout, this.title, this.activity, this.secondLayout, this.secondTitle, this.card, 1));
                return;
            default:
                AppUtils.onClickThrottled(new ToggleAction(this.layout, this.title, this.activity, this.secondLayout, this.secondTitle, this.card, 0));
                return;
        }
    }
}
