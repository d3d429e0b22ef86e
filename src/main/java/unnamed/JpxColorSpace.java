/*
 * Adapts an android.graphics.ColorSpace for JPX images. Component count and ranges come from the
 * platform color space. Bitmaps are redrawn into a new bitmap tagged with it. COS objects and
 * per-value RGB conversion throw. The test is SDK > 26, so on API 26 and lower the count is 0, the
 * ranges are empty and bitmaps pass through unchanged.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorSpace;
import android.os.Build;

public final class JpxColorSpace extends PdfColorSpace
{
    public final ColorSpace colorSpace;

    public JpxColorSpace(ColorSpace colorSpace)
    {
        this.colorSpace = colorSpace;
    }

    @Override
    public int getComponentCount()
    {
        if (Build.VERSION.SDK_INT > 26)
        {
            return colorSpace.getComponentCount();
        }
        return 0;
    }

    @Override
    public float[] getComponentRanges()
    {
        if (Build.VERSION.SDK_INT > 26)
        {
            int n = getComponentCount();
            // Ranges interleave the minimum and maximum of each component. For a 3-component space
            // this gives 6 floats: min0, max0, min1, max1, min2, max2.
            float[] ranges = new float[2 * n];
            for (int i = 0; i < n; i++)
            {
                ranges[2 * i] = colorSpace.getMinValue(i);
                ranges[2 * i + 1] = colorSpace.getMaxValue(i);
            }
            return ranges;
        }
        return new float[0];
    }

    @Override
    public AbstractStreamReader getCosObject()
    {
        throw new UnsupportedOperationException("JPX color spaces don't have COS objects");
    }

    @Override
    public float[] convertToRgb(float[] value)
    {
        throw new UnsupportedOperationException("JPX color spaces don't support drawing");
    }

    @Override
    public Bitmap convertBitmap(Bitmap bitmap)
    {
        if (Build.VERSION.SDK_INT > 26)
        {
            // The output is RGB_565 without alpha, so any transparency and any precision beyond 16
            // bits per pixel is lost. Drawing the source onto a canvas over the output fills it.
            Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                    Bitmap.Config.RGB_565, false, colorSpace);
            Canvas canvas = new Canvas(output);
            canvas.drawBitmap(bitmap, 0, 0, null);
            return output;
        }
        return bitmap;
    }
}
