package unnamed;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.skydoves.elasticviews.ElasticCardView;

/**
 * A tap on one of the two rows of the week-start sheet (Sunday, Monday): the selected look (the
 * row's and its label's backgrounds and the label's colour) moves from the other row to the tapped
 * one, and the tapped row's card is pressed, so that its finish listener applies the choice once
 * the press animation ends. {@code day} tells which row was tapped (1 Sunday, 0 Monday).
 */
public class CardToggleTask implements ClickListener2 {
    public final LinearLayout layout;
    public final TextView textView;
    public final Activity activity;
    public final LinearLayout secondLayout;
    public final TextView secondTextView;
    public final ElasticCardView card;
    public final int day;

    public CardToggleTask(LinearLayout layout, TextView textView, Activity activity, LinearLayout secondLayout,
            TextView secondTextView, ElasticCardView card, int day) {
        this.layout = layout;
        this.textView = textView;
        this.activity = activity;
        this.secondLayout = secondLayout;
        this.secondTextView = secondTextView;
        this.card = card;
        this.day = day;
    }

    @Override
    public void onClick() {
        if (!AppUtils2.isContextAlive(activity)) {
            return;
        }
        if (layout != null && secondLayout != null) {
            Drawable selected = layout.getBackground();
            layout.setBackground(secondLayout.getBackground());
            secondLayout.setBackground(selected);
        }
        if (textView != null && secondTextView != null) {
            Drawable selected = textView.getBackground();
            textView.setBackground(secondTextView.getBackground());
            secondTextView.setBackground(selected);
            ColorStateList selectedColor = textView.getTextColors();
            textView.setTextColor(secondTextView.getTextColors());
            secondTextView.setTextColor(selectedColor);
        }
        if (card != null) {
            card.performClick();
        }
    }
}
