/*
 * Applies a big-picture notification style to a Notification.Builder taken from the helper. It
 * sets the expanded title, the picture, the optional large icon and the summary, plus the
 * collapsed and content-description settings on API 31 and later. Before API 31 the picture must
 * be a Bitmap, so the icon is converted here, and type 5 icons are drawn into a shadowed circle.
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

public final class BigPictureStyleBuilder extends NotificationStyle {

    public IconCompat bigPictureIcon;
    public IconCompat bigLargeIcon;
    public boolean showLargeIcon;

    @Override
    public void applyTo(BitmapPool appHelperArg) {
        // The helper's store and holder must hold a builder and a Context; any other types throw
        // ClassCastException.
        Notification.Builder builder = (Notification.Builder) appHelperArg.store;
        Context context = (Context) appHelperArg.holder;
        Notification.BigPictureStyle bigPicture = new Notification.BigPictureStyle(builder).setBigContentTitle(this.contentTitle);
        IconCompat   bigPictureIcon = this.bigPictureIcon;

        if (bigPictureIcon != null) {
            // From API 31 the icon is passed as a platform Icon, with no Bitmap conversion.
            if (Build.VERSION.SDK_INT >= 31) {
                Api31Impl.setBigPictureIcon(bigPicture, bigPictureIcon.toIcon(context));
            } else if (bigPictureIcon.getType() == 1) {
                IconCompat icon = this.bigPictureIcon;
                int iconType = icon.mType;
                Bitmap bitmap;
                // For type -1, the icon object is used only if it is already a Bitmap; otherwise the picture is
                // set to null.
                if (iconType == -1) {
                    Object iconObject = icon.toBundle().getParcelable("obj");
                    bitmap = iconObject instanceof Bitmap ? (Bitmap) iconObject : null;
                } else if (iconType == 1) {
                    bitmap = (Bitmap) icon.toBundle().getParcelable("obj");
                } else if (iconType == 5) {
                    // Adaptive bitmap: draw it clipped to a shadowed circle
                    Bitmap source = (Bitmap) icon.toBundle().getParcelable("obj");
                    // Example: a 96 by 144 source gives size 64 (two thirds of 96), center 32,
                    // radius about 29.3, blur about 0.67 and a downward shadow offset of about
                    // 1.33.
                    int size = (int) (Math.min(source.getWidth(), source.getHeight()) * 0.6666667F);
                    bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    Paint paint = new Paint(3);
                    float sizeF = size;
                    float center = 0.5F * sizeF;
                    float radius = 0.9166667F * center;
                    float shadowBlur = 0.010416667F * sizeF;
                    paint.setColor(0);
                    paint.setShadowLayer(shadowBlur, 0.0F, sizeF * 0.020833334F, 1023410176);
                    // Two circles with different shadows are drawn before the image: one offset
                    // downward, one centered, both under the final circle.
                    canvas.drawCircle(center, center, radius, paint);
                    paint.setShadowLayer(shadowBlur, 0.0F, 0.0F, 503316480);
                    canvas.drawCircle(center, center, radius, paint);
                    paint.clearShadowLayer();
                    paint.setColor(-16777216);
                    Shader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                    Matrix matrix = new Matrix();
                    // Shifts the shader so the middle of the source fills the circle; for a 96 by
                    // 144 source and size 64, the offset is -16, -40.
                    matrix.setTranslate(-(source.getWidth() - size) / 2.0F, -(source.getHeight() - size) / 2.0F);
                    shader.setLocalMatrix(matrix);
                    paint.setShader(shader);
                    canvas.drawCircle(center, center, radius, paint);
                    // Detaches the output bitmap from the canvas; the bitmap itself is kept and
                    // used below.
                    canvas.setBitmap(null);
                } else {
                    // Any other type cannot become a Bitmap, so the whole applyTo call fails with
                    // this exception.
                    throw new IllegalStateException("called getBitmap() on " + icon);
                }
                bigPicture = bigPicture.bigPicture(bitmap);
            }
        }
        if (this.showLargeIcon) {
            IconCompat bigLargeIcon = this.bigLargeIcon;
            if (bigLargeIcon == null) {
                // showLargeIcon with no icon passes null, so the expanded notification shows no
                // large icon.
                bigPicture.bigLargeIcon((Bitmap) null);
            } else {
                Called.setBigLargeIcon(bigPicture, bigLargeIcon.toIcon(context));
            }
        }
        // The summary is applied only when hasSummary is set, so a null summaryText can still be
        // applied on purpose.
        if (this.hasSummary) {
            bigPicture.setSummaryText(this.summaryText);
        }
        if (Build.VERSION.SDK_INT >= 31) {
            // The picture is never shown in the collapsed view, and the content description is
            // always cleared.
            Api31Impl.setBigPictureCollapsed(bigPicture, false);
            Api31Impl.setBigPictureContentDescription(bigPicture, null);
        }
    }

    @Override
    public final String getStyleName() {
        // Returned unchanged as this style's name.
        return "da3";
    }
}
