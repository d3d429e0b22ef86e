package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.hardware.display.DisplayManager;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.graphics.ColorUtils;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.planner.journal.R;
import com.skydoves.elasticviews.ElasticCardView;
import com.ui.fragment.signIn.cds_worker.UploadWorkerNew;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * ConfirmBinding's createStarRating, moved here unchanged: appcompat's RatingBar star drawable,
 * built through the resource manager's internal drawable loader (DrawableProvider), which the served
 * appcompat keeps internal. No app code calls it; this file stays on left-out.txt.
 */
final class ConfirmBindingCopies {
    /**
     * The id is read as a dimension and used as the side length of a square star. A size of 0
     * makes Bitmap.createBitmap throw IllegalArgumentException. Layers are background (full star),
     * secondaryProgress (half star) and progress (full star tiled along X).
     */
    public static LayerDrawable createStarRating(DrawableProvider drawableProvider, Context context, int starSizeCustomAttr) {
        int starSizePx = context.getResources().getDimensionPixelSize(starSizeCustomAttr);
        BitmapDrawable currentRatingDrawable;
        BitmapDrawable currentDrawable;
        BitmapDrawable iconDrawable;
        Drawable emptyDrawable = drawableProvider.loadDrawable(context, R.drawable.abc_star_black_48dp);
        Drawable temp = drawableProvider.loadDrawable(context, R.drawable.abc_star_half_black_48dp);
        // A bitmap that already has the exact size is reused. Anything else is drawn into a new
        // ARGB_8888 square of starSizePx.
        if (emptyDrawable instanceof BitmapDrawable && emptyDrawable.getIntrinsicWidth() == starSizePx && emptyDrawable.getIntrinsicHeight() == starSizePx) {
            currentRatingDrawable = (BitmapDrawable)emptyDrawable;
            // The progress layer gets its own BitmapDrawable, so setting its tile mode does not
            // change the background layer, even though both share one bitmap.
            iconDrawable = new BitmapDrawable(currentRatingDrawable.getBitmap());
        } else {
            Bitmap bitmap = Bitmap.createBitmap(starSizePx, starSizePx, Bitmap.Config.ARGB_8888);
            Canvas bitmapCanvas = new Canvas(bitmap);
            emptyDrawable.setBounds(0, 0, starSizePx, starSizePx);
            emptyDrawable.draw(bitmapCanvas);
            currentRatingDrawable = new BitmapDrawable(bitmap);
            iconDrawable = new BitmapDrawable(bitmap);
        }
        iconDrawable.setTileModeX(Shader.TileMode.REPEAT);
        if (temp instanceof BitmapDrawable && temp.getIntrinsicWidth() == starSizePx && temp.getIntrinsicHeight() == starSizePx) {
            currentDrawable = (BitmapDrawable)temp;
        } else {
            Bitmap bitmap = Bitmap.createBitmap(starSizePx, starSizePx, Bitmap.Config.ARGB_8888);
            Canvas bitmapCanvas = new Canvas(bitmap);
            temp.setBounds(0, 0, starSizePx, starSizePx);
            temp.draw(bitmapCanvas);
            currentDrawable = new BitmapDrawable(bitmap);
        }
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{currentRatingDrawable, currentDrawable, iconDrawable});
        layerDrawable.setId(0, android.R.id.background);
        layerDrawable.setId(1, android.R.id.secondaryProgress);
        layerDrawable.setId(2, android.R.id.progress);
        return layerDrawable;
    }
}
