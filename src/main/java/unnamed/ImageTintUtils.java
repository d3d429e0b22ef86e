package unnamed;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.util.TypedValue;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;

/**
 * Tints a header icon of a sheet (the element sheet's back button when its search closes) with the
 * theme's colorControlNormal, the colour the platform gives toolbar navigation icons.
 */
public final class ImageTintUtils {
    private ImageTintUtils() {
    }

    public static void applyTint(Activity activity, ImageView imageView) {
        TypedValue value = new TypedValue();
        if (!activity.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorControlNormal, value, true)) {
            return;
        }
        ColorStateList tint = value.resourceId != 0
                ? ContextCompat.getColorStateList(activity, value.resourceId)
                : ColorStateList.valueOf(value.data);
        ImageViewCompat.setImageTintList(imageView, tint);
    }
}
