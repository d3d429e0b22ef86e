package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * TintTypedArray's cached-drawable and font readers, copies of the appcompat library's internals
 * (its resource manager cache and font loader, which the served library keeps private). No app
 * code calls them; the code stands here unchanged, left out of the build.
 */
final class TintTypedArrayCopies {
    public TypedArray typedArray;
    public Context context;
    public TypedValue tmpValue;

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
}
