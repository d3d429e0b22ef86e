/*
 * Answers three questions about an android Paint: the single color it would paint, whether its
 * shadow reads as light or dark, and a one-line text summary. resolveSolidColor returns the
 * paint's color directly when no shader or filter can change it. Otherwise it draws the paint into
 * a shared static 1x1 ARGB_8888 bitmap and reads back the pixel. Every call uses that one probe
 * bitmap and canvas with no locking, so probes depend on calls not overlapping.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.Bitmap;
import android.graphics.BlendMode;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.MaskFilter;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.Shader;
import android.os.Build;

import java.util.Arrays;

public abstract class PaintHelper {

  /**
   * Five times Density.value. getShadowTheme ignores shadows whose radius is below this.
   */
  public static final float shadowRadiusThreshold = Density.value * 5f;

  /**
   * Null when RuntimeShader cannot be loaded, so the check in resolveSolidColor needs no
   * compile-time reference to that class.
   */
  public static final Class runtimeShaderClass;

  static {
    Class shaderClass = null;
    try {
      shaderClass = Class.forName("android.graphics.RuntimeShader");
    } catch (Exception e) {
      // RuntimeShader is not available on this platform version
    }
    runtimeShaderClass = shaderClass;
  }

  /**
   * Scratch pixel written by resolveSolidColor and reused on every call.
   */
  public static final Bitmap probeBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);

  public static final Canvas probeCanvas = new Canvas(probeBitmap);

  public static int resolveSolidColor(Paint paint) {
    Intrinsics.checkNotNullParameter(paint, "<this>");
    Class clazz = runtimeShaderClass;
    // A paint whose shader is a RuntimeShader always gets 0, never a probed color.
    if (clazz != null && clazz.isInstance(paint.getShader())) {
      return 0;
    } else if (paint.getShader() == null && paint.getColorFilter() == null
        && paint.getMaskFilter() == null) {
      // With no shader, color filter or mask filter, the stored color is already the painted
      // color.
      return paint.getColor();
    } else {
      PathEffect pathEffect = paint.getPathEffect();
      Paint.Cap cap = paint.getStrokeCap();
      Paint.Style style = paint.getStyle();
      // A path effect, non-butt cap or stroke style could leave the 1x1 rect partly unpainted, so
      // these are neutralised for the probe and restored afterwards; shader and filters stay on
      // because their effect is what is being measured.
      paint.setPathEffect(null);
      paint.setStrokeCap(Paint.Cap.BUTT);
      paint.setStyle(Paint.Style.FILL);
      Bitmap bitmap = probeBitmap;
      // Clearing to 0 keeps the previous call's pixel from showing through when this paint draws
      // little or nothing.
      bitmap.setPixel(0, 0, 0);
      probeCanvas.drawRect(0f, 0f, 1f, 1f, paint);
      paint.setPathEffect(pathEffect);
      paint.setStrokeCap(cap);
      paint.setStyle(style);
      return bitmap.getPixel(0, 0);
    }
  }

  public static final ShadowStyle getShadowTheme(Paint paint) {
    Intrinsics.checkNotNullParameter(paint, "<this>");
    if (Build.VERSION.SDK_INT >= 29) {
      int shadowColor = paint.getShadowLayerColor();
      // Needs a radius of at least the threshold, a non-transparent color and alpha of at least 25
      // out of 255.
      if (!(paint.getShadowLayerRadius() < shadowRadiusThreshold) && shadowColor != Color.TRANSPARENT
          && Color.alpha(shadowColor) >= 25) {
        int red = Color.red(shadowColor);
        int green = Color.green(shadowColor);
        int blue = Color.blue(shadowColor);
        // Weighted brightness from 0 to 255; pure red (255,0,0) gives 76245/1000 = 76, so it is
        // DARK.
        int lum = (red * 299 + green * 587 + blue * 114) / 1000;
        return lum >= 128 ? ShadowStyle.LIGHT : ShadowStyle.DARK;
      } else {
        return null;
      }
    } else {
      // The shadow-layer getters exist only from API 29, so older versions always get null.
      return null;
    }
  }

  public static final String describePaint(Paint paint) {
    // Below API 29 the summary prints "null" for blendMode.
    BlendMode blendMode = Build.VERSION.SDK_INT >= 29 ? paint.getBlendMode() : null;
    ColorFilter colorFilterStr = paint.getColorFilter();
    // Filters, effects and shaders are shown only by class simple name, or null when absent.
    String colorFilter =
        colorFilterStr != null ? colorFilterStr.getClass().getSimpleName() : null;
    MaskFilter maskFilterStr = paint.getMaskFilter();
    String maskFilter =
        maskFilterStr != null ? maskFilterStr.getClass().getSimpleName() : null;
    PathEffect pathEffectStr = paint.getPathEffect();
    String pathEffect =
        pathEffectStr != null ? pathEffectStr.getClass().getSimpleName() : null;
    Shader shaderStr = paint.getShader();
    String shader = shaderStr != null ? shaderStr.getClass().getSimpleName() : null;
    StringBuilder sb = TextBuilders.start("Paint(color: ");
    // The color prints as eight uppercase hex digits including alpha, for example #FF00FF00.
    sb.append(String.format("#%08X", Arrays.copyOf(new Object[]{Integer.valueOf(paint.getColor())}, 1)));
    sb.append(", blendMode: ");
    sb.append(blendMode);
    sb.append(", colorFilter: ");
    sb.append(colorFilter);
    sb.append(", maskFilter: ");
    BundleUtils.appendAll(sb, maskFilter, ", pathEffect: ", pathEffect, ", shader: ");
    sb.append(shader);
    sb.append(", style: ");
    sb.append(paint.getStyle());
    sb.append(", strokeWidth: ");
    sb.append(paint.getStrokeWidth());
    sb.append(", textSize: ");
    sb.append(paint.getTextSize());
    sb.append(", textScaleX: ");
    sb.append(paint.getTextScaleX());
    sb.append(')');
    return sb.toString();
  }
}
