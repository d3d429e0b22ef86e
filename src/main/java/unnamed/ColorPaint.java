/*
 * Paint subclass whose mode, fixed at construction, decides whether alpha and text-locale calls
 * are changed. Mode 0 clamps alpha to 0..255 and ignores text locales, while other modes pass both
 * to Paint unchanged. The PorterDuff constructor builds an anti-aliased mode-0 paint with that
 * transfer mode.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

public final class ColorPaint extends Paint {
    public final int mode;

    public ColorPaint() {
        super();
        this.mode = 0;
    }

    public ColorPaint(int flags, int mode) {
        super(flags);
        this.mode = mode;
    }

    public ColorPaint(PorterDuff.Mode mode) {
        super(1);
        this.mode = 0;
        setXfermode(new PorterDuffXfermode(mode));
    }

    private final void applyLocales(LocaleList locales) {
    }

    @Override
    public void setAlpha(int i) {
        switch (this.mode) {
            case 0:
                // Below API 30 the alpha is written straight into the colour's top byte and the
                // RGB is kept: setAlpha(300) clamps to 255 and gives 0xFF000000 | (color &
                // 0xFFFFFF).
                if (Build.VERSION.SDK_INT < 30) {
                    int color = getColor();
                    setColor(com.airbnb.lottie.utils.MiscUtils.clamp(i, 0, 255) << 24 | color & 0xffffff);
                    break;
                } else {
                    super.setAlpha(com.airbnb.lottie.utils.MiscUtils.clamp(i, 0, 255));
                    break;
                }
            default:
                super.setAlpha(i);
                break;
        }
    }

    @Override
    public void setTextLocales(LocaleList locales) {
        switch (this.mode) {
            case 0:
                break;
            default:
                super.setTextLocales(locales);
                break;
        }
    }
}
