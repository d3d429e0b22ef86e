/*
 * Wraps a TypedArray so that color state lists and drawables given by resource id load through
 * resource helpers, with plain TypedArray reads as the fallback. The wrapper holds the array it
 * was given: recycle must be called once reading is done, and no getter may be used after that,
 * because a recycled TypedArray must not be read.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;

public final class TintTypedArray {
    public TypedValue tmpValue;
    public final Context context;
    public final TypedArray typedArray;

    public TintTypedArray(Context context, TypedArray typedArray) {
        this.context = context;
        this.typedArray = typedArray;
    }

    public static TintTypedArray obtain(Context context, AttributeSet attributeSet, int[] iArr) {
        return new TintTypedArray(context, context.obtainStyledAttributes(attributeSet, iArr));
    }

    public static TintTypedArray obtainWithDefStyle(Context context, AttributeSet attributeSet, int[] iArr, int i, int i2) {
        return new TintTypedArray(context, context.obtainStyledAttributes(attributeSet, iArr, i, i2));
    }

    public final ColorStateList getColorStateList(int i) {
        ColorStateList colorStateList;
        int resourceId;
        TypedArray typedArray = this.typedArray;
        // Falls back to the TypedArray's own value when the attribute is missing, has no resource
        // id (an inline color gives 0), or the helper returns null.
        if (!typedArray.hasValue(i) || (resourceId = typedArray.getResourceId(i, 0)) == 0 || (colorStateList = ColorUtils.getColorStateList(this.context, resourceId)) == null) {
            return typedArray.getColorStateList(i);
        }
        return colorStateList;
    }

    public final Drawable getDrawable(int i) {
        int resourceId;
        TypedArray typedArray = this.typedArray;
        if (!typedArray.hasValue(i) || (resourceId = typedArray.getResourceId(i, 0)) == 0) {
            return typedArray.getDrawable(i);
        }
        // Resource ids are loaded through AppCompatResources, which can inflate vector drawables
        // on older platforms.
        return androidx.appcompat.content.res.AppCompatResources.getDrawable(this.context, resourceId);
    }

    public final void recycle() {
        this.typedArray.recycle();
    }
}
