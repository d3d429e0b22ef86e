package unnamed;

import android.text.StaticLayout;
import android.widget.TextView;

/**
 * How a StaticLayout.Builder is set up for a TextView by API level (StaticLayoutImpl is one
 * version): the text direction to apply and whether the view scrolls horizontally.
 */
public abstract class TextLayoutStrategy {
    public abstract void applyTextDirection(StaticLayout.Builder builder, TextView textView);

    public abstract boolean isHorizontallyScrollable(TextView textView);
}
