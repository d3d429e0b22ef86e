package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.drawable.Drawable;

/**
 * The drawable a GradientBrush sets as a view's background: it fills its bounds with a gradient of
 * colors, of the brush's type. A linear gradient runs through the centre at the angle held in
 * width (degrees), long enough to cover the bounds; a radial one spreads from the centre out to
 * radius; a sweep turns around the centre starting at that angle. GradientBrush's setters set
 * dirty, and the next draw rebuilds the shader; fewer than two colours draw nothing.
 */
public final class GradientDrawableImpl extends Drawable {
    public final GradientType type;
    public final Float radius;
    public float width;
    public int[] colors;
    public boolean dirty = true;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect shaderBounds = new Rect();

    public GradientDrawableImpl(GradientType type, Float radius) {
        this.type = type;
        this.radius = radius;
    }

    @Override
    public void draw(Canvas canvas) {
        int[] colors = this.colors;
        Rect bounds = getBounds();
        if (colors == null || colors.length < 2 || bounds.isEmpty()) {
            return;
        }
        if (dirty || !bounds.equals(shaderBounds)) {
            paint.setShader(buildShader(bounds, colors));
            shaderBounds.set(bounds);
            dirty = false;
        }
        canvas.drawRect(bounds, paint);
    }

    private Shader buildShader(Rect bounds, int[] colors) {
        float cx = bounds.exactCenterX();
        float cy = bounds.exactCenterY();
        switch (type) {
            case RADIAL: {
                float r = radius != null ? radius : Math.min(bounds.width(), bounds.height()) / 2f;
                // RadialGradient needs a positive radius.
                return new RadialGradient(cx, cy, Math.max(r, 1f), colors, null, Shader.TileMode.CLAMP);
            }
            case SWEEP: {
                SweepGradient sweep = new SweepGradient(cx, cy, colors, null);
                Matrix rotation = new Matrix();
                rotation.setRotate(width, cx, cy);
                sweep.setLocalMatrix(rotation);
                return sweep;
            }
            default: {
                double angle = Math.toRadians(width);
                float dx = (float) Math.cos(angle);
                float dy = (float) Math.sin(angle);
                // Half the length of the gradient line that still reaches the far corners.
                float half = (Math.abs(bounds.width() * dx) + Math.abs(bounds.height() * dy)) / 2f;
                return new LinearGradient(cx - dx * half, cy - dy * half, cx + dx * half, cy + dy * half,
                        colors, null, Shader.TileMode.CLAMP);
            }
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
