/*
 * Layout strategy that copies a TextView's text-direction heuristic into a StaticLayout builder
 * and reports whether the view scrolls horizontally, using the platform getters directly.
 */
package unnamed;

import android.text.StaticLayout;
import android.widget.TextView;

public final class StaticLayoutImpl extends TextLayoutStrategy {
    @Override
    public void applyTextDirection(StaticLayout.Builder builder, TextView textView) {
        builder.setTextDirection(textView.getTextDirectionHeuristic());
    }

    @Override
    public boolean isHorizontallyScrollable(TextView textView) {
        return textView.isHorizontallyScrollable();
    }
}
