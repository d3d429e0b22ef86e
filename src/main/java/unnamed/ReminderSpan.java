/*
 * Character style that draws reminder text from a Reminder2 on each draw. It applies an underline
 * when set, either the reminder's own color or a color resource, an optional background highlight,
 * and an alpha taken from the opacity.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

import androidx.core.content.ContextCompat;

import com.planner.journal.R;

public final class ReminderSpan extends CharacterStyle implements UpdateAppearance {
    public Reminder2 reminder;
    public boolean highlightBackground = false;
    public final Context context;

    public ReminderSpan(Reminder2 reminder2, Context context) {
        this.reminder = reminder2;
        this.context = context;
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        // A false or null underline flag leaves the paint's underline as it was.
        if (reminder.getReminderUnderline() != null && reminder.getReminderUnderline().booleanValue()) {
            textPaint.setUnderlineText(reminder.getReminderUnderline().booleanValue());
        }
        boolean highlight = this.highlightBackground;
        Context context = this.context;
        // Color.parseColor throws IllegalArgumentException if toColorHex yields text it cannot
        // parse. With no reminder color and no context, the paint color is left as it is.
        if (reminder.getReminderColor() != null) {
            textPaint.setColor(Color.parseColor(AppUtils2.toColorHex(reminder.getReminderColor())));
        } else if (context != null) {
            textPaint.setColor(Integer.parseInt(String.valueOf(ContextCompat.getColor(context, R.color.color_text_reminder))));
        }
        if (highlight) {
            if (context != null) {
                textPaint.bgColor = Integer.parseInt(String.valueOf(ContextCompat.getColor(context, R.color.color_text_bg_reminder)));
            }
        } else {
            // Zero is a transparent background, which clears any earlier highlight.
            textPaint.bgColor = 0;
        }
        if (reminder.getReminderOpacity() < 0.0f) {
            return;
        }
        // Opacity is stored as a percentage; scale it to 0..255.
        int opacity = (int) (reminder.getReminderOpacity() * 2.55f);
        // Example: opacity 50 gives 127.5, which is truncated to 127.
        textPaint.setAlpha(opacity);
    }
}
