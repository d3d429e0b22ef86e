/*
 * Inset listener that moves the stored view clear of system areas; the kind fixed at construction
 * picks the edge and the method. Kind 0 sets top padding, kind 1 sets the top margin, kind 2 sets
 * top padding plus 20 dp, and other kinds set bottom padding. Kinds 0 and 1 return CONSUMED, so
 * descendants get no insets. Kind 2 and the default pass the insets on unchanged.
 */
package unnamed;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import android.view.View;
import android.view.ViewGroup;

/**
 * Applies window insets to a view's padding or top margin.
 */
public final class WindowInsetsPaddingListener2
        implements WindowInsetsListener {

    public final int  kind;
    public final View view;

    public WindowInsetsPaddingListener2(View view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    /**
     * Every branch changes the view given to the constructor, not the v argument.
     */
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        switch (kind) {
            case 0: {
                Insets topCutout = insets.getInsets(129);
                View target = view;
                // Only the top padding changes; Math.max keeps it non-negative, and the other
                // three paddings are read back and kept.
                target.setPadding(target.getPaddingLeft(), Math.max(topCutout.top, 0),
                        target.getPaddingRight(), target.getPaddingBottom());
                return WindowInsetsCompat.CONSUMED;
            }
            case 1: {
                Insets topInset = insets.getInsets(129);
                View target = view;
                // A view whose layout params have no margins is left as it is, yet the insets are
                // still consumed.
                if (target.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams params =
                            (ViewGroup.MarginLayoutParams) target.getLayoutParams();
                    params.topMargin = Math.max(topInset.top, 0);
                    target.setLayoutParams(params);
                }
                return WindowInsetsCompat.CONSUMED;
            }
            case 2: {
                Insets topStatus = insets.getInsets(129);
                View target = view;
                if (target != null) {
                    int left = target.getPaddingLeft();
                    // Example: if dpToPx(20) returns 40 and the top inset is 60, the top padding
                    // becomes 100.
                    int extra = DimensionUtils2.dpToPx(20.0f);
                    target.setPadding(left, Math.max(topStatus.top, 0) + extra,
                            target.getPaddingRight(), target.getPaddingBottom());
                }
                return insets;
            }
            default: {
                Insets systemBars = insets.getInsets(130);
                View target = view;
                if (target != null) {
                    // Only the bottom padding follows the inset, floored at 0; the left, top and
                    // right paddings are kept.
                    target.setPadding(target.getPaddingLeft(), target.getPaddingTop(),
                            target.getPaddingRight(), Math.max(systemBars.bottom, 0));
                }
                return insets;
            }
        }
    }
}
