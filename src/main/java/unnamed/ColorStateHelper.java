/*
 * Resolves theme color attributes into colors and works out a color for the disabled state.
 * getDisabledColor first asks resolveColorStateList for the attribute's ColorStateList and, if
 * that list is stateful, returns its disabled-state entry. Otherwise it scales the alpha of
 * resolveColor's plain color by the theme's disabledAlpha. Both resolvers put the attribute into
 * one shared static one-element array before obtaining a TintTypedArray, and they recycle that
 * array in a finally block.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

public abstract class ColorStateHelper {
    /**
     * Holds one reusable TypedValue per thread. getDisabledColor creates it on first use on each
     * thread and then reuses it.
     */
    public static final ThreadLocal typedValueCache;
    public static final int[] disabledStateSet;
    public static final int[] focusedStateSet;
    public static final int[] pressedStateSet;
    public static final int[] checkedStateSet;
    public static final int[] emptyStateSet;
    public static final int[] tempStateArray;

    static {
        typedValueCache = new ThreadLocal();

        // A negated attribute means "not enabled", so getColorForState matches the entry a
        // ColorStateList declares for the disabled state.
        disabledStateSet = new int[]{-android.R.attr.state_enabled};
        focusedStateSet = new int[]{android.R.attr.state_focused};
        pressedStateSet = new int[]{android.R.attr.state_pressed};
        checkedStateSet = new int[]{android.R.attr.state_checked};
        emptyStateSet = new int[]{};

        // Scratch attribute list shared by resolveColor and resolveColorStateList. Each call
        // overwrites slot 0 before obtaining the typed array, so the last caller's attribute is
        // the one read.
        tempStateArray = new int[1];
    }

    /**
     * Obtains the theme's AppCompatTheme attributes and checks for windowActionBar. The typed
     * array is recycled in the finally block even if the check throws.
     */
    public static void checkActionBarTheme(Context context, View view) {
        TypedArray a = context.obtainStyledAttributes(AppCompatStyleables.AppCompatTheme);
        try {
            if (!a.hasValue(AppCompatStyleables.AppCompatTheme_windowActionBar)) {
                view.getClass().toString();
            }
        } finally {
            a.recycle();
        }
    }

    public static int getDisabledColor(int colorAttr, Context context) {
        ColorStateList csl = ColorStateHelper.resolveColorStateList(colorAttr, context);
        // A stateful list uses its disabled entry, and falls back to the list's default color when
        // no entry matches that state.
        if (csl != null && csl.isStateful()) {
            return csl.getColorForState(disabledStateSet, csl.getDefaultColor());
        }
        ThreadLocal tlv = ColorStateHelper.typedValueCache;
        TypedValue value = (TypedValue)tlv.get();
        if (value == null) {
            value = new TypedValue();
            tlv.set((Object)value);
        }
        // Fallback path: if the base color has alpha 255 and disabledAlpha is 0.5, the new alpha
        // is round(127.5) = 128 and the RGB channels are unchanged.
        context.getTheme().resolveAttribute(android.R.attr.disabledAlpha, value, true);
        float disabledAlpha = value.getFloat();
        int baseColor = ColorStateHelper.resolveColor(colorAttr, context);
        return androidx.core.graphics.ColorUtils.setAlphaComponent(baseColor, Math.round(Color.alpha(baseColor) * disabledAlpha));
    }

    public static int resolveColor(int colorAttr, Context context) {
        ColorStateHelper.tempStateArray[0] = colorAttr;
        TintTypedArray a = TintTypedArray.obtain(context, null, ColorStateHelper.tempStateArray);
        try {
            // Index 0 is the only attribute in the one-element list. An attribute with no value
            // yields 0.
            return a.typedArray.getColor(0, 0);
        }
        finally {
            a.recycle();
        }
    }

    public static ColorStateList resolveColorStateList(int colorAttr, Context context) {
        ColorStateHelper.tempStateArray[0] = colorAttr;
        TintTypedArray a = TintTypedArray.obtain(context, null, ColorStateHelper.tempStateArray);
        try {
            return a.getColorStateList(0);
        }
        finally {
            a.recycle();
        }
    }
}
