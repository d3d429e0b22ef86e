/*
 * Builds a platform big-picture notification style and applies it to a notification builder.
 * bindTo takes the builder and context out of the AnalyticsTracker it receives. It then sets the
 * picture, as an Icon on API 31 and later and as a Bitmap below. The large icon, the summary text
 * and the API 31 options follow. The title, summary and selected flag come from the ActionItem
 * superclass.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Build;

import androidx.core.graphics.drawable.IconCompat;

public final class BigPictureNotificationStyle extends ActionItem
{
	 /**
	  * Image for the expanded notification; when null, no picture is set on the style.
	  */
	 public IconCompat bigPicture;
	 public IconCompat largeIcon;
	 /**
	  * When false, the style's large icon is left untouched; when true, it is set from largeIcon,
	  * or cleared if largeIcon is null.
	  */
	 public boolean showLargeIcon;
	
	@Override
	public final String getDescription()
	{
		return "ju1";
	}
	
	
	/**
	 * Constructing the style with the builder attaches it, so the later setters change the built
	 * notification. parser.editor must hold a Notification.Builder and parser.root a Context, or
	 * the casts throw.
	 */
	@Override
	public final void bindTo(AnalyticsTracker parser)
	{
		Notification.Builder builder = (Notification.Builder) parser.editor;
		Context ctx = (Context) parser.root;
		Notification.BigPictureStyle style = new Notification.BigPictureStyle(builder)
			.setBigContentTitle(title);
		IconCompat picture = bigPicture;
		if (picture != null)
		{
			// API 31 accepts an Icon directly. Older releases need a Bitmap and are handled only
			// when getType() returns 1; otherwise no picture is set.
			if (Build.VERSION.SDK_INT >= 31)
			{
				BigPictureStyleApi31.setBigPicture(style, picture.toIcon(ctx));
			} else if (picture.getType() == 1)
			{
				IconCompat icon = bigPicture;
				int type = icon.mType;
				Bitmap bitmap;
				// The stored type picks how the Bitmap is obtained: -1 uses mObj1 only if it is a
				// Bitmap (null otherwise), 1 casts it, 5 renders a circular crop, and any other
				// type throws.
				if (type == -1)
				{
					Object obj = icon.mObj1;
					bitmap = obj instanceof Bitmap ? (Bitmap) obj : null;
				} else if (type == 1)
				{
					bitmap = (Bitmap) icon.mObj1;
				} else
				{
					if (type != 5)
					{
						throw new IllegalStateException("called getBitmap() on " + icon);
					}
					// Crops the source bitmap into a circle with a drop shadow
					Bitmap source = (Bitmap) icon.mObj1;
					// The side is two thirds of the shorter edge. A 300×240 source gives a side of
					// 160, centre 80, radius about 73.3, blur about 1.67 and a downward shadow
					// offset of about 3.3.
					int size = (int) (Math.min(source.getWidth(), source.getHeight()) * 0.6666667F);
					bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
					Canvas canvas = new Canvas(bitmap);
					Paint paint = new Paint(3);
					float fullSize = size;
					float center = 0.5F * fullSize;
					float radius = 0.9166667F * center;
					float blur = 0.010416667F * fullSize;
					// The first two circles are drawn in colour 0, which is fully transparent, so
					// only their shadow layers show: one offset downward and one centred.
					paint.setColor(0);
					paint.setShadowLayer(blur, 0.0F, fullSize * 0.020833334F, 1023410176);
					canvas.drawCircle(center, center, radius, paint);
					paint.setShadowLayer(blur, 0.0F, 0.0F, 503316480);
					canvas.drawCircle(center, center, radius, paint);
					paint.clearShadowLayer();
					paint.setColor(-16777216);
					Shader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
					Matrix matrix = new Matrix();
					// Shifts the shader so the square is cut from the middle of the source; for
					// 300×240 and side 160 the shift is (-70, -40).
					matrix.setTranslate(-(source.getWidth() - size) / 2.0F, -(source.getHeight() - size) / 2.0F);
					shader.setLocalMatrix(matrix);
					paint.setShader(shader);
					canvas.drawCircle(center, center, radius, paint);
					// Detaches the canvas from the finished bitmap.
					canvas.setBitmap(null);
				}
				style = style.bigPicture(bitmap);
			}
		}
        if (showLargeIcon)
        {
            IconCompat largeIconCompat = largeIcon;
            if (largeIconCompat == null)
            {
                style.bigLargeIcon((Bitmap) null);
            } else
            {
                BigPictureStyleApi23.setBigLargeIcon(style, largeIconCompat.toIcon(ctx));
            }
        }
        // Summary text is set only when the inherited selected flag is true.
        if (selected)
        {
            style.setSummaryText(summary);
        }
        // On API 31 and later, the picture is not shown in the collapsed view and the content
        // description is set to null.
        if (Build.VERSION.SDK_INT >= 31)
        {
            BigPictureStyleApi31.showBigPictureWhenCollapsed(style, false);
            BigPictureStyleApi31.setContentDescription(style, null);
        }
       
	}
}
