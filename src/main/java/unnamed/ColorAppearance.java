package unnamed;

import android.graphics.Color;

public final class ColorAppearance {

    public final float hue;
    public final float chroma;
    public final float lightness;
    /**
     * Both factories fill this with 1.7·J/(1 + 0.007·J) computed from lightness; for J = 50 that
     * is 85/1.35 ≈ 62.96.
     */
    public final float brightness;
    /**
     * aStar and bStar are M* times the cosine and sine of hue, where M* = ln(1 + 0.0228·M)/0.0228
     * and M is chroma times luminanceAdaptationRoot; 43.85965 is 1/0.0228.
     */
    public final float aStar;
    public final float bStar;

    public ColorAppearance(
            final float hue,
            final float chroma,
            final float lightness,
            final float brightness,
            final float aStar,
            final float bStar
    ) {
        this.hue = hue;
        this.chroma = chroma;
        this.lightness = lightness;
        this.brightness = brightness;
        this.aStar = aStar;
        this.bStar = bStar;
    }

    public static ColorAppearance fromArgb(final int color) {
        ViewingEnvironment viewingConditions = ViewingEnvironment.DEFAULT;
        // Each 8-bit channel from Color.red, green and blue goes through BaseFragment.linearized,
        // and the three sums below are a plain 3×3 matrix product.
        float redNorm = BaseFragment.linearized(Color.red(color));
        float greenNorm = BaseFragment.linearized(Color.green(color));
        float blueNorm = BaseFragment.linearized(Color.blue(color));
        float[][] rgbToXyz = BaseFragment.rgbToXyz;
        float xSrc = (redNorm * rgbToXyz[0][0]) + (greenNorm * rgbToXyz[0][1]) + (blueNorm * rgbToXyz[0][2]);
        float ySrc = (redNorm * rgbToXyz[1][0]) + (greenNorm * rgbToXyz[1][1]) + (blueNorm * rgbToXyz[1][2]);
        float zSrc = (redNorm * rgbToXyz[2][0]) + (greenNorm * rgbToXyz[2][1]) + (blueNorm * rgbToXyz[2][2]);
        float[][] xyzToLms = BaseFragment.xyzToLms;
        float lSrc = (xSrc * xyzToLms[0][0]) + (ySrc * xyzToLms[0][1]) + (zSrc * xyzToLms[0][2]);
        float mSrc = (xSrc * xyzToLms[1][0]) + (ySrc * xyzToLms[1][1]) + (zSrc * xyzToLms[1][2]);
        float sSrc = (xSrc * xyzToLms[2][0]) + (ySrc * xyzToLms[2][1]) + (zSrc * xyzToLms[2][2]);
        // The per-channel discount factors of the viewing conditions scale the cone responses
        // before compression.
        float lDiscounted = viewingConditions.rgbDiscount[0] * lSrc;
        float mDiscounted = viewingConditions.rgbDiscount[1] * mSrc;
        float sDiscounted = viewingConditions.rgbDiscount[2] * sSrc;
        // Compression works on the absolute value and the sign is restored afterwards, so negative
        // cone responses stay negative: response = sign·400·x/(x + 27.13), with x =
        // (luminanceAdaptation·|v|/100)^0.42.
        float lAdjusted = (float) Math.pow((viewingConditions.luminanceAdaptation * Math.abs(lDiscounted)) / 100.0d, 0.42d);
        float mAdjusted = (float) Math.pow((viewingConditions.luminanceAdaptation * Math.abs(mDiscounted)) / 100.0d, 0.42d);
        float sAdjusted = (float) Math.pow((viewingConditions.luminanceAdaptation * Math.abs(sDiscounted)) / 100.0d, 0.42d);
        float lResponse = (Math.signum(lDiscounted) * 400.0f * lAdjusted) / (lAdjusted + 27.13f);
        float mResponse = (Math.signum(mDiscounted) * 400.0f * mAdjusted) / (mAdjusted + 27.13f);
        float sResponse = (Math.signum(sDiscounted) * 400.0f * sAdjusted) / (sAdjusted + 27.13f);
        double sResponseDouble = sResponse;
        // aCorrected and bCorrected are the red-green and yellow-blue opponent axes; uCorrected is
        // the achromatic response used for J, and vCorrected is the denominator of the chroma
        // term.
        float aCorrected = (float) ((-12.0d * mResponse) + (11.0d * lResponse) + sResponseDouble) / 11.0f;
        float bCorrected = (float) (lResponse + mResponse + (sResponseDouble * -2.0d)) / 9.0f;
        float uCorrected = ((lResponse * 40.0f) + (mResponse * 20.0f) + sResponse) / 20.0f;
        float vCorrected = (((lResponse * 20.0f) + (mResponse * 20.0f)) + (21.0f * sResponse)) / 20.0f;
        // atan2 converted to degrees lies between -180 and 180, and a negative result is wrapped;
        // for example, -90 becomes 270.
        float hue = (float) Math.atan2(bCorrected, aCorrected) * 180.0f / 3.1415927f;
        if (hue < 0.0f) {
            hue += 360.0f;
        } else if (hue >= 360.0f) {
            hue -= 360.0f;
        }
        float hueRadians = (3.1415927f * hue) / 180.0f;
        // J = 100·(uCorrected·backgroundInduction/achromaticWhite)^(exponent·surround).
        float lightness = 100.0f * ((float) Math.pow(
                (uCorrected * viewingConditions.backgroundInduction) / viewingConditions.achromaticWhite,
                viewingConditions.exponent * viewingConditions.surround
        ));
        Math.sqrt(lightness / 100.0f); // result unused
        float azimuthRad = viewingConditions.achromaticWhite + 4.0f;
        // Hues below 20.14 degrees are raised by 360 before the eccentricity term cos(h in radians
        // + 2) + 3.8 is taken, so a 10-degree hue is evaluated as 370; 3846.1538 is 50000/13.
        float t = (((float) (Math.cos(
                ((hue < 20.14d ? hue + 360.0f : hue) * 3.141592653589793d) / 180.0d + 2.0d) + 3.8d)) * 0.25f * 3846.1538f
                * viewingConditions.chromaticFactor * viewingConditions.chromaticInduction
                * ((float) Math.sqrt((bCorrected * bCorrected) + (aCorrected * aCorrected)))) / (vCorrected + 0.305f);
        float pow = (float) Math.pow(1.64d - Math.pow(0.29d, viewingConditions.backgroundRatio), 0.73d);
        // alpha = t^0.9·(1.64 − 0.29^backgroundRatio)^0.73, and chroma scales it by the square
        // root of J/100, so J = 0 gives chroma 0.
        float alpha = pow * (float) Math.pow(t, 0.9d);
        float chroma = alpha * (float) Math.sqrt(lightness / 100.0d);
        Math.sqrt((alpha * viewingConditions.surround) / azimuthRad); // result unused
        float jStarStar = 43.85965f * ((float) Math.log((viewingConditions.luminanceAdaptationRoot * chroma * 0.0228f) + 1.0f));
        return new ColorAppearance(
                hue,
                chroma,
                lightness,
                (lightness * 1.7f) / ((lightness * 0.007f) + 1.0f),
                jStarStar * ((float) Math.cos(hueRadians)),
                jStarStar * ((float) Math.sin(hueRadians))
        );
    }

    public static ColorAppearance fromJch(float lightness, float chroma, float hue) {
        ViewingEnvironment viewingConditions = ViewingEnvironment.DEFAULT;
        float surround = viewingConditions.surround;
        double lightnessRatio = lightness / 100.0d;
        Math.sqrt(lightnessRatio); // result unused
        float adaptedWhite = viewingConditions.achromaticWhite + 4.0f;
        float colorfulness = viewingConditions.luminanceAdaptationRoot * chroma;
        Math.sqrt(chroma / (float) Math.sqrt(lightnessRatio) * viewingConditions.surround / adaptedWhite); // result unused
        float jStarStar = 43.85965f * ((float) Math.log(colorfulness * 0.0228d + 1.0d));
        double hueRadians = (3.1415927f * hue) / 180.0f;
        return new ColorAppearance(
                hue,
                chroma,
                lightness,
                (lightness * 1.7f) / ((lightness * 0.007f) + 1.0f),
                jStarStar * ((float) Math.cos(hueRadians)),
                jStarStar * ((float) Math.sin(hueRadians))
        );
    }

    /**
     * alpha is recovered as C/√(J/100) and set to 0 when either value is 0, which avoids dividing
     * by zero for black or gray.
     */
    public int toArgb(ViewingEnvironment viewingConditions) {
        float alpha;
        if (this.chroma == 0.0d || this.lightness == 0.0d) {
            alpha = 0.0f;
        } else {
            alpha = this.chroma / ((float) Math.sqrt(this.lightness / 100.0d));
        }
        // Undoes the forward chroma step by dividing out the background factor and raising the
        // result to 1/0.9 ≈ 1.111.
        float pow = (float) Math.pow(alpha / Math.pow(1.64d - Math.pow(0.29d, viewingConditions.backgroundRatio), 0.73d), 1.1111111111111112d);
        double hueRadians = (3.1415927f * this.hue) / 180.0f;
        float t = ((float) (Math.cos(hueRadians + 2.0d) + 3.8d)) * 0.25f;
        // Rebuilds the achromatic response from J with the inverse exponent 1/(surround·exponent),
        // so J = 100 gives achromaticWhite itself.
        float d = viewingConditions.achromaticWhite * ((float) Math.pow(this.lightness / 100.0d, (1.0d / viewingConditions.surround) / viewingConditions.exponent));
        float p1 = 3846.1538f * t * viewingConditions.chromaticFactor * viewingConditions.chromaticInduction;
        float p2 = d / viewingConditions.backgroundInduction;
        float sinHue = (float) Math.sin(hueRadians);
        float cosHue = (float) Math.cos(hueRadians);
        // When pow is 0 (a gray), gamma is 0, so a and b vanish and xWhite reduces to p2·460/1403.
        float gamma = (23.0f * (p2 + 0.305f) * pow) / (((p1 * 23.0f) + ((11.0f * pow) * cosHue)) + ((108.0f * pow) * sinHue));
        float a = gamma * cosHue;
        float b = gamma * sinHue;
        float xWhite = ((288.0f * b) + ((451.0f * a) + (p2 * 460.0f))) / 1403.0f;
        float yWhite = FloatArith.multiplyAddDivide(b, 261.0f, (p2 * 460.0f) - (891.0f * a), 1403.0f);
        float zWhite = FloatArith.multiplyAddDivide(b, 6300.0f, (p2 * 460.0f) - (a * 220.0f), 1403.0f);
        // Inverts the compression: 27.13·|x|/(400 − |x|), clamped at 0, is then raised to 1/0.42 ≈
        // 2.381 below and given back its sign and the 100/luminanceAdaptation scale.
        float lWhite = (float) Math.max(0.0d, (27.13d * Math.abs(xWhite)) / (400.0d - Math.abs(xWhite)));
        float mWhite = (float) Math.max(0.0d, (27.13d * Math.abs(yWhite)) / (400.0d - Math.abs(yWhite)));
        float sWhite = (float) Math.max(0.0d, (27.13d * Math.abs(zWhite)) / (400.0d - Math.abs(zWhite)));
        float xNonlinear = ((Math.signum(xWhite) * 100.0f) / viewingConditions.luminanceAdaptation) * ((float) Math.pow(lWhite, 2.380952380952381d));
        float yNonlinear = ((Math.signum(yWhite) * 100.0f) / viewingConditions.luminanceAdaptation) * ((float) Math.pow(mWhite, 2.380952380952381d));
        float zNonlinear = ((Math.signum(zWhite) * 100.0f) / viewingConditions.luminanceAdaptation) * ((float) Math.pow(sWhite, 2.380952380952381d));
        // Dividing by the discount factors undoes their multiplication in fromArgb before the
        // LMS-to-XYZ matrix is applied.
        float xCorrected = xNonlinear / viewingConditions.rgbDiscount[0];
        float yCorrected = yNonlinear / viewingConditions.rgbDiscount[1];
        float zCorrected = zNonlinear / viewingConditions.rgbDiscount[2];
        float[][] lmsToXyz = BaseFragment.lmsToXyz;
        return ColorSpaceConverter.xyzToArgb(
                (xCorrected * lmsToXyz[0][0]) + (yCorrected * lmsToXyz[0][1]) + (zCorrected * lmsToXyz[0][2]),
                (xCorrected * lmsToXyz[1][0]) + (yCorrected * lmsToXyz[1][1]) + (zCorrected * lmsToXyz[1][2]),
                (xCorrected * lmsToXyz[2][0]) + (yCorrected * lmsToXyz[2][1]) + (zCorrected * lmsToXyz[2][2])
        );
    }
}
