/*
 * Describes a drop shadow (offset, blur radius and ARGB colour) and applies it to a paint.
 * applyAlpha and transformShadow change the instance in place, so calling them on DARK or LIGHT
 * changes those shared styles for every user.
 */
package unnamed;

import com.airbnb.lottie.utils.Utils;
import android.graphics.Color;
import android.graphics.Matrix;

public final class ShadowStyle
{
	public float dx=0f;
	public float dy=0f;
	/**
	 * Scratch pair for transformShadow, allocated on first use; copies start without one.
	 */
	public float[] pointBuffer;
	public float radius=0f;
	public int shadowColor=0;
	/**
	 * The dark shadow the screen recorder gives raised backgrounds (SkeletonBuilder, through
	 * ElevationShadow): black at 40 % alpha, 4 px blur, 2 px down.
	 */
	public static final ShadowStyle DARK = darkShadow();

	/**
	 * The light counterpart of DARK, for shadows whose colour reads as light (PaintHelper's
	 * getShadowTheme): white at 40 % alpha, 4 px blur, 2 px down.
	 */
	public static final ShadowStyle LIGHT = lightShadow();

	private static ShadowStyle lightShadow()
	{
		ShadowStyle style = darkShadow();
		style.shadowColor = 0x66FFFFFF;
		return style;
	}

	private static ShadowStyle darkShadow()
	{
		ShadowStyle style = new ShadowStyle();
		style.shadowColor = 0x66000000;
		style.radius = 4f;
		style.dy = 2f;
		return style;
	}

	public ShadowStyle()
	{
	}
	public ShadowStyle(ShadowStyle other)
	{
		this.radius = other.radius;
		this.dx = other.dx;
		this.dy = other.dy;
		this.shadowColor = other.shadowColor;
		this.pointBuffer = null;
	}

	public final void applyShadow(int i, AlphaCompatPaint paint)
	{
		int alpha = Color.alpha(this.shadowColor);
		int globalAlpha = MiscUtils.clampAlpha(i);
		float blend = (float) globalAlpha;
		float finalAlpha = (float) alpha / 255.0f * blend;
		Matrix matrix = Utils.IDENTITY_MATRIX;
		// Truncates the blended alpha. With shadow alpha 102 and a clamped layer alpha of 128, 102
		// / 255 * 128 = 51.2 gives 51; a result of 0 clears the shadow instead.
		int alphaValue = (int) (finalAlpha / 255.0f * 255.0f);

		if(alphaValue > 0)
		{
			int color = Color.argb(alphaValue, Color.red(this.shadowColor), Color.green(this.shadowColor), Color.blue(this.shadowColor));
			// The radius stays above zero because Paint.setShadowLayer removes the shadow layer
			// when the radius is 0.
			paint.setShadowLayer(Math.max(this.radius, Float.MIN_VALUE), this.dx, this.dy, color);
		}
		else
		{
			paint.clearShadowLayer();
		}
	}

	public final void applyAlpha(int alphaApplied)
	{
		int alpha = Color.alpha(this.shadowColor);
		int a = MiscUtils.clampAlpha(alphaApplied);
		// Rounds and compounds across calls: alpha 102 with 128 becomes 51, and a second call with
		// 128 gives 26.
		int alphaFinal = Math.round(a * alpha / 255.0f);
		int red = Color.red(this.shadowColor);
		int green = Color.green(this.shadowColor);
		int blue = Color.blue(this.shadowColor);
		this.shadowColor = Color.argb(alphaFinal, red, green, blue);
	}

	public final void transformShadow(Matrix matrix)
	{
		if(this.pointBuffer == null)
		{
			this.pointBuffer = new float[2];
		}
		this.pointBuffer[0] = this.dx;
		this.pointBuffer[1] = this.dy;
		// mapVectors ignores the matrix's translation, and mapRadius sets the blur to the mean
		// radius of a mapped circle.
		matrix.mapVectors(this.pointBuffer);
		this.dx = this.pointBuffer[0];
		this.dy = this.pointBuffer[1];
		this.radius = matrix.mapRadius(this.radius);
	}
}
