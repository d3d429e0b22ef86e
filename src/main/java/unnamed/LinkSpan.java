/*
 * Paints a span of text in link style from a TextHighlight, applying underline, colour, an
 * optional highlight background and opacity to the TextPaint each time the text is drawn.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

import com.planner.journal.R;

public final class LinkSpan extends CharacterStyle implements UpdateAppearance {
    public final Context context;
    public final TextHighlight linkStyle;
    public boolean bgHighlight = false;

    public LinkSpan(TextHighlight linkStyle, Context context) {
        this.linkStyle = linkStyle;
        this.context = context;
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {

        if (linkStyle.isUnderline != null) {
            textPaint.setUnderlineText(linkStyle.isUnderline.booleanValue());
        }

        // A set hyperlinkColor takes priority; otherwise the reminder text colour from resources
        // is used, and with no context the paint keeps whatever colour it had.
        if (linkStyle.hyperlinkColor != null) {
            String normalizedColor = AppUtils2.normalizeHexColor(linkStyle.hyperlinkColor);
            textPaint.setColor(Color.parseColor(normalizedColor));
        } else if (context != null) {
            textPaint.setColor(Integer.parseInt(String.valueOf(ColorUtils.getColor(context, R.color.color_text_reminder))));
        }

        if (bgHighlight) {
            if (context != null) {
                textPaint.bgColor = Integer.parseInt(String.valueOf(ColorUtils.getColor(context, R.color.color_text_bg_reminder)));
            }
        } else {
            // Zero means no background colour is drawn behind the text.
            textPaint.bgColor = 0;
        }

        // Opacity is a percentage (0-100); negative means unset
        if ((double) linkStyle.hyperlinkOpacity >= 0.0d) {
            // Scales the percentage to the 0-255 alpha range: 100 gives 255, and 50 gives 127.5,
            // which is truncated to 127.
            textPaint.setAlpha((int) (linkStyle.hyperlinkOpacity * 2.55f));
        }
    }
}
