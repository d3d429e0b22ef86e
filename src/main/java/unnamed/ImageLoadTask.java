/*
 * Draws a 2:3 preview card bitmap for an app widget. The size comes from the widget's reported
 * minimum size or, failing that, from the screen. The card is a rounded shape filled with the
 * chosen color, with an optional local or remote image clipped into it and an optional title
 * banner on top. The finished bitmap, or null when the context is missing or the image fails to
 * load, is posted to the main looper in a PreviewResult with the callback.
 */
package unnamed;

import androidx.core.util.Consumer;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.BaseBundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.planner.journal.R;

public final class ImageLoadTask implements Runnable {
    public final Context context;
    public final String imageUrl;
    public final String colorHex;
    public final String title;
    public final boolean hideTitle;
    public final int appWidgetId;
    public final Consumer callback;

    public ImageLoadTask(Context context, String imageUrl, String colorHex, String title, boolean hideTitle, int appWidgetId, Consumer callback) {
        this.context = context;
        this.imageUrl = imageUrl;
        this.colorHex = colorHex;
        this.title = title;
        this.hideTitle = hideTitle;
        this.appWidgetId = appWidgetId;
        this.callback = callback;
    }

    @Override
    public final void run() {
        Context context = this.context;
        Bitmap bitmap;
        render:
        {
            // A null context skips all drawing and delivers a null bitmap.
            if (context != null) {
                DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
                float density = displayMetrics.density;
                DisplayMetrics screenMetrics = context.getResources().getDisplayMetrics();
                int widgetId = this.appWidgetId;
                int[] size;
                measure:
                {
                    // Widget options are used only for a nonzero widget id with positive minimum
                    // width and height. Otherwise the size falls back to the screen-based values
                    // below.
                    if (widgetId != 0) {
                        BaseBundle appWidgetOptions = AppWidgetManager.getInstance(context).getAppWidgetOptions(widgetId);
                        if (appWidgetOptions != null) {
                            int minWidthDp = appWidgetOptions.getInt("appWidgetMinWidth", 0);
                            int minHeightDp = appWidgetOptions.getInt("appWidgetMinHeight", 0);
                            if (minWidthDp > 0 && minHeightDp > 0) {
                                int widthPx = Math.round(minWidthDp * screenMetrics.density);
                                // Height is capped at 900 px. Example at density 2: 250x180 dp
                                // gives 500x360 px, and the 2:3 width of 240 fits, so the card is
                                // 240x360. 100x400 dp gives 200x800 px, and the 2:3 width of 533
                                // is too wide, so height becomes 300 and the card is 200x300.
                                int heightPx = Math.min(Math.round(minHeightDp * screenMetrics.density), 900);
                                int fittedWidth = Math.round(heightPx * 0.6666667f);
                                // Keep a 2:3 aspect ratio inside the widget bounds
                                if (fittedWidth > widthPx) {
                                    heightPx = Math.round(widthPx / 0.6666667f);
                                } else {
                                    widthPx = fittedWidth;
                                }
                                size = new int[]{widthPx, heightPx};
                                break measure;
                            }
                        }
                    }
                    // Orientation value 2 is landscape. Tablets use 45% of heightPixels in
                    // landscape, or of widthPixels otherwise, as the height, with width at two
                    // thirds of it. Phones use 60% of the width as the width, with height at 1.5
                    // times that. Example: a 1080 px wide phone gives 648x971, because the float
                    // division lands just under 972 and the cast truncates.
                    boolean landscape = context.getResources().getConfiguration().orientation == 2;
                    int fallbackWidth;
                    int fallbackHeight;
                    if (AppUtils2.isTablet(context)) {
                        fallbackHeight = (int) ((landscape ? screenMetrics.heightPixels : screenMetrics.widthPixels) * 0.45f);
                        fallbackWidth = (int) (fallbackHeight * 0.6666667f);
                    } else {
                        fallbackWidth = (int) (screenMetrics.widthPixels * 0.6f);
                        fallbackHeight = (int) (fallbackWidth / 0.6666667f);
                    }
                    size = new int[]{fallbackWidth, fallbackHeight};
                }
                int width = size[0];
                int height = size[1];
                // Radii, paddings and the 17 sp title size (unit 2 is sp) are converted to pixels,
                // so the card scales with display density.
                float outerRadius = 10.0f * density;
                float innerRadius = density * 2.0f;
                float titleRadius = 6.0f * density;
                float horizontalPadding = 8.0f * density;
                float verticalPadding = density * 17.0f;
                float sp = TypedValue.applyDimension(2, 17.0f, displayMetrics);
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                int parseColor = Color.parseColor("#00000000");
                String colorHex = this.colorHex;
                // A null or blank color leaves the card transparent. Otherwise the hex is parsed
                // with AppUtils2.parseColorSafe.
                int backgroundColor = colorHex != null && !colorHex.trim().isEmpty() ? AppUtils2.parseColorSafe(colorHex) : parseColor;
                // Paint flag 5 combines anti-aliasing and dithering.
                Paint paint = new Paint(5);
                paint.setColor(backgroundColor);
                float widthF = width;
                float heightF = height;
                RectF bounds = new RectF(0.0f, 0.0f, widthF, heightF);
                Path path = new Path();
                // Radii go top-left, top-right, bottom-right, bottom-left. The left corners get
                // the small inner radius and the right corners the larger outer one.
                path.addRoundRect(bounds, new float[]{innerRadius, innerRadius, outerRadius, outerRadius, outerRadius, outerRadius, innerRadius, innerRadius}, Path.Direction.CW);
                canvas.drawPath(path, paint);
                String imageUrl = this.imageUrl;
                if (imageUrl != null && !imageUrl.trim().isEmpty()) {
                    Bitmap load;
                    if (!imageUrl.startsWith("http://") && !imageUrl.startsWith("https://")) {
                        load = CalendarUtils.loadLocalBitmap(width, height, imageUrl);
                    } else {
                        load = CalendarUtils.loadRemoteBitmap(context, width, height, imageUrl);
                    }
                    if (load == null) {
                        bitmap = null;
                        break render;
                    }
                    if (!load.isRecycled()) {
                        // The image is masked to the card shape in three steps. A white copy of
                        // the path is drawn in an offscreen layer. The bitmap is then drawn with
                        // SRC_IN, so only pixels inside the path survive. Restoring the layer
                        // composites the result onto the card.
                        int saveLayer = canvas.saveLayer(bounds, null);
                        Paint paint2 = new Paint(5);
                        paint2.setColor(-1);
                        canvas.drawPath(path, paint2);
                        int bitmapWidth = load.getWidth();
                        int bitmapHeight = load.getHeight();
                        // Center-crop the image into the rounded card shape
                        float max = Math.max(widthF / ((float) bitmapWidth), heightF / ((float) bitmapHeight));
                        float centerOffset = BundleFactory.centerOffset((float) bitmapWidth, max, widthF, 2.0f);
                        float centerOffset2 = BundleFactory.centerOffset((float) bitmapHeight, max, heightF, 2.0f);
                        Matrix matrix = new Matrix();
                        // Scaling by the larger ratio makes the image cover both dimensions. For
                        // example, a 1000x1000 image on a 240x360 card scales by 0.36 to 360x360,
                        // and the centerOffset values then shift it.
                        matrix.setScale(max, max);
                        matrix.postTranslate(centerOffset, centerOffset2);
                        // Flag 7 adds bitmap filtering to anti-aliasing and dithering, for
                        // smoother scaling.
                        Paint paint3 = new Paint(7);
                        paint3.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                        canvas.drawBitmap(load, matrix, paint3);
                        paint3.setXfermode(null);
                        canvas.restoreToCount(saveLayer);
                    }
                    // The loaded bitmap is recycled once drawn, since its pixels now live in the
                    // card bitmap.
                    if (!load.isRecycled()) {
                        load.recycle();
                    }
                }
                if (!this.hideTitle) {
                    String title = this.title;
                    String text;
                    // A null or blank title is shown as Untitled; otherwise surrounding whitespace
                    // is trimmed.
                    if (title != null && !title.trim().isEmpty()) {
                        text = title.trim();
                    } else {
                        text = "Untitled";
                    }
                    float bannerTop = heightF * 0.06f;
                    float bannerWidth = widthF * 0.78f;
                    // The banner starts 6% down the card and spans 78% of its width. Text width
                    // subtracts both horizontal paddings and never drops below 1 px. Example: a
                    // 240 px card at density 2 gives a 187.2 px banner and 155 px of text width.
                    int textWidth = (int) Math.max(1.0f, bannerWidth - 0.0f - horizontalPadding * 2.0f);
                    // Flags 133 add subpixel text to anti-aliasing and dithering; the color is
                    // opaque black.
                    TextPaint textPaint = new TextPaint(133);
                    textPaint.setColor(-16777216);
                    textPaint.setTextSize(sp);
                    textPaint.setTextAlign(Paint.Align.LEFT);
                    // The bundled bold font is preferred. Bold sans-serif-medium is used when it
                    // resolves to null, and bold default when loading throws.
                    try {
                        Typeface loadFont = androidx.core.content.res.ResourcesCompat.getFont(context, R.font.urbanist_bold);
                        if (loadFont == null) {
                            loadFont = Typeface.create("sans-serif-medium", 1);
                        }
                        textPaint.setTypeface(loadFont);
                    } catch (Exception e) {
                        textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, 1));
                    }
                    Layout build = StaticLayout.Builder.obtain(text, 0, text.length(), textPaint, textWidth)
                            .setAlignment(Layout.Alignment.ALIGN_NORMAL).setLineSpacing(0.0f, 1.1f).setIncludePad(false)
                            .build();
                    // Banner height follows the laid-out text: two vertical paddings plus every
                    // wrapped line, so longer titles make a taller banner.
                    float bannerHeight = verticalPadding * 2.0f + build.getHeight();
                    RectF rectF3 = new RectF(0.0f, bannerTop, bannerWidth, bannerHeight + bannerTop);
                    Path path4 = new Path();
                    path4.addRoundRect(rectF3, new float[]{0.0f, 0.0f, titleRadius, titleRadius, titleRadius, titleRadius, 0.0f, 0.0f}, Path.Direction.CW);
                    // The same layer and SRC_IN method fills the banner shape with translucent
                    // white. The shape is square on the left and rounded by titleRadius on the
                    // right.
                    int saveLayer2 = canvas.saveLayer(rectF3, null);
                    Paint paint4 = new Paint(5);
                    paint4.setColor(-1);
                    canvas.drawPath(path4, paint4);
                    Paint paint5 = new Paint(5);
                    paint5.setColor(Color.parseColor("#CDFFFFFF"));
                    paint5.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                    canvas.drawRect(rectF3, paint5);
                    canvas.restoreToCount(saveLayer2);
                    canvas.save();
                    // Text is drawn inset by both paddings inside the banner. save and restore
                    // keep the translation from affecting later drawing.
                    canvas.translate(0.0f + horizontalPadding, bannerTop + verticalPadding);
                    build.draw(canvas);
                    canvas.restore();
                }
            } else {
                bitmap = null;
            }
        }
        // The result, possibly null, is posted to the main looper together with the callback.
        new Handler(Looper.getMainLooper()).post(new PreviewResult(this.callback, bitmap, 1));
    }
}
