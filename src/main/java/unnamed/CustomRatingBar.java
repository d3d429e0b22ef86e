/*
 * Shows a rating bar styled through AppCompat's ratingBarStyle attribute. A helper reads the
 * view's attributes, and once that helper holds a bitmap, the measured width is widened to fit one
 * bitmap per star.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RatingBar;
import androidx.appcompat.widget.ThemeUtils;

public final class CustomRatingBar extends RatingBar {
    public static final int DEFAULT_VALUE;
    public final AbstractOption tintHelper;

    static {
        DEFAULT_VALUE = 0;
    }

    public CustomRatingBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, androidx.appcompat.R.attr.ratingBarStyle);
        // Checks that the context's theme is AppCompat-based before the helper reads the
        // attributes.
        ThemeUtils.checkAppCompatTheme(this, getContext());
        AbstractOption abstractOption = new AbstractOption(this);
        this.tintHelper = abstractOption;
        abstractOption.applyAttributes(attributeSet, androidx.appcompat.R.attr.ratingBarStyle);
    }

    @Override
    public final synchronized void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
        Bitmap bitmap = (Bitmap) this.tintHelper.second;
        if (bitmap != null) {
            setMeasuredDimension(View.resolveSizeAndState(bitmap.getWidth() * getNumStars(), i, 0), getMeasuredHeight());
        }
    }
}
