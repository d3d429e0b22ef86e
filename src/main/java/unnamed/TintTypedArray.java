package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * Wraps a TypedArray so resource-backed attributes go through the compat loaders first, falling
 * back to the TypedArray itself. Call recycle when finished.
 */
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
        // An inline color has no resource id, and ColorUtils may return null; both cases fall back
        // to the TypedArray's own lookup.
        if (!typedArray.hasValue(i) || (resourceId = typedArray.getResourceId(i, 0)) == 0 || (colorStateList = ColorUtils.getColorStateList(this.context, resourceId)) == null) {
            return typedArray.getColorStateList(i);
        }
        return colorStateList;
    }

    public final Drawable getDrawable(int i) {
        int resourceId;
        TypedArray typedArray = this.typedArray;
        // Inline values and non-resource attributes are read directly. Only resource ids go
        // through the compat loader.
        if (!typedArray.hasValue(i) || (resourceId = typedArray.getResourceId(i, 0)) == 0) {
            return typedArray.getDrawable(i);
        }
        return ResultKt.loadDrawableCompat(this.context, resourceId);
    }

    /**
     * Unlike getDrawable this has no fallback. It returns null when the attribute is absent or not
     * a resource reference.
     */
    public final Drawable getCachedDrawable(int i) {
        int resourceId;
        TypedArray typedArray = this.typedArray;
        if (typedArray.hasValue(i) && (resourceId = typedArray.getResourceId(i, 0)) != 0) {
            ResourceManagerInternal resourceManagerInternal = ResourceManagerInternal.get();
            Context context = this.context;
            Drawable drawable;
            // The shared cache is read under the manager's lock.
            synchronized (resourceManagerInternal) {
                drawable = resourceManagerInternal.cache.getDrawable(context, resourceId, true);
            }
            return drawable;
        }
        return null;
    }

    /**
     * Returns null when the attribute names no font or the context is restricted. tmpValue is
     * created lazily and reused, so one instance must not load fonts concurrently.
     */
    public final Typeface getFont(int i, int i2, FontCallback fontCallback) {
        int resourceId = this.typedArray.getResourceId(i, 0);
        Typeface typeface = null;
        if (resourceId != 0) {
            if (this.tmpValue == null) {
                this.tmpValue = new TypedValue();
            }
            TypedValue typedValue = this.tmpValue;
            ThreadLocal threadLocal = FontLoader2.typedValueCache;
            Context context = this.context;
            if (!context.isRestricted()) {
                typeface = FontLoader2.loadFont(context, resourceId, typedValue, i2, fontCallback, true, false);
            }
        }
        return typeface;
    }

    /**
     * The wrapper must not be read after this call.
     */
    public final void recycle() {
        this.typedArray.recycle();
    }
}
