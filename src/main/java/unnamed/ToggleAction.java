package unnamed;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.skydoves.elasticviews.ElasticCardView;

/**
 * The week-start row tap ({@link CardToggleTask}) under the name the editor's week-start sheet
 * runs it by.
 */
public final class ToggleAction extends CardToggleTask {
    public ToggleAction(LinearLayout layout, TextView textView, Activity activity, LinearLayout secondLayout,
            TextView secondTextView, ElasticCardView card, int day) {
        super(layout, textView, activity, secondLayout, secondTextView, card, day);
    }
}
