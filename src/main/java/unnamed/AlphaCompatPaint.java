/*
 * Paint whose mode 0 clamps alpha to 0..255 and ignores text locales, while any other mode passes
 * both calls straight to Paint.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

public final class AlphaCompatPaint extends Paint {


    public final int mode;

    public AlphaCompatPaint() {
        this.mode = 0;
    }

    private void applyLocales(LocaleList value) {
    }

    public AlphaCompatPaint(int i, int version) {
        super(i);
        this.mode = version;
    }

    @Override
    public void setAlpha(int value) {
        switch (mode) {
            case 0:


        // Below API 30 the alpha is written into the top byte of the colour. Masking with 16777215
        // keeps the RGB, so a value of 300 clamps to 255 and gives an opaque colour with the same
        // RGB.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            int color = getColor() & 16777215;
            setColor(color | androidx.core.math.MathUtils.clamp(value, 0, 255) << 24);
        } else {
            super.setAlpha(androidx.core.math.MathUtils.clamp(value, 0, 255));
        }

        break;
            default:
            super.setAlpha(value);
                break;
        }
    }

    @Override
    public void setTextLocales(LocaleList localeList) {
        switch (mode) {
            case 0:
                break;
            default:
                super.setTextLocales(localeList);
                break;
        }
    }



    public AlphaCompatPaint(PorterDuff.Mode mode) {
        // Flag 1 is Paint.ANTI_ALIAS_FLAG; mode 0 means alpha and locale calls take the first
        // branch.
        super(1);
        this.mode = 0;
        setXfermode(new PorterDuffXfermode(mode));
    }
}
