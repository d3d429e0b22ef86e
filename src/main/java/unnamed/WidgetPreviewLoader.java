/*
 * Takes a loaded Bitmap and puts it on a journal widget's RemoteViews. It then has the widget
 * provider update its navigation buttons and set up its editor action for the same widget id,
 * size, template and index. A null Bitmap is replaced by the bundled demo drawable, decoded at
 * reduced size. The mode given at construction picks one of two branches, which run the same
 * steps. The other constructor arguments are kept only to be passed on to the provider.
 */
package unnamed;

import androidx.core.util.Consumer;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.RemoteViews;

import com.planner.journal.R;

public final class WidgetPreviewLoader implements Consumer {
    public final int appWidgetId;
    public final AppWidgetManager appWidgetManager;
    public final Context context;
    public final int index;
    public final int mode;
    public final int height;
    public final int width;
    public final BaseJournalWidgetProvider updater;
    public final RemoteViews views;
    public final JournalTemplate settings;

    /**
     * The int arguments map as follows: i to appWidgetId, i2 and i3 to width and height, i4 to
     * index, and i5 to mode.
     */
    public WidgetPreviewLoader(BaseJournalWidgetProvider baseJournalWidgetProvider, RemoteViews remoteViews, Context context, int i, int i2, int i3, JournalTemplate diaryTemplate, int i4, AppWidgetManager appWidgetManager, int i5) {
        this.mode = i5;
        this.updater = baseJournalWidgetProvider;
        this.views = remoteViews;
        this.context = context;
        this.appWidgetId = i;
        this.width = i2;
        this.height = i3;
        this.settings = diaryTemplate;
        this.index = i4;
        this.appWidgetManager = appWidgetManager;
    }

    @Override
    public final void accept(Object obj) {
        Bitmap bitmap;
        int i = this.mode;
        Bitmap result = (Bitmap) obj;
        switch (i) {
            case 0:
                Bitmap loaded = result;
                Context appContext = this.context;
                if (loaded == null) {
                    Resources resources = appContext.getResources();
                    // Decodes in two passes: with inJustDecodeBounds the first pass reads only the
                    // image size, from which calculateInSampleSize picks a sample size for a 400
                    // by 400 target, and the second pass decodes the pixels; a sample size of 2
                    // halves each side, so a 1600 by 1200 image would come out 800 by 600.
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeResource(resources, R.drawable.pw_widget_demo, options);
                    options.inSampleSize = CalendarUtils.calculateInSampleSize(options, 400, 400);
                    options.inJustDecodeBounds = false;
                    bitmap = BitmapFactory.decodeResource(resources, R.drawable.pw_widget_demo, options);
                } else {
                    bitmap = loaded;
                }
                // The bitmap is set on the shared RemoteViews before the two provider calls, which
                // receive those same views.
                this.views.setImageViewBitmap(R.id.widget_imageview, bitmap);
                this.updater.updateNavButtons(appContext, this.views, this.appWidgetId, this.width, this.height);
                this.updater.openEditorFromWidget(appContext, this.settings, this.index, this.appWidgetId, this.views, this.appWidgetManager);
                return;
            default:
                // Every mode other than 0 comes here and runs the same fallback, image and
                // provider steps as mode 0.
                Bitmap preview = result;
                Context widgetContext = this.context;
                if (preview == null) {
                    Resources previewResources = widgetContext.getResources();
                    BitmapFactory.Options previewOptions = new BitmapFactory.Options();
                    previewOptions.inJustDecodeBounds = true;
                    BitmapFactory.decodeResource(previewResources, R.drawable.pw_widget_demo, previewOptions);
                    previewOptions.inSampleSize = CalendarUtils.calculateInSampleSize(previewOptions, 400, 400);
                    previewOptions.inJustDecodeBounds = false;
                    preview = BitmapFactory.decodeResource(previewResources, R.drawable.pw_widget_demo, previewOptions);
                }
                this.views.setImageViewBitmap(R.id.widget_imageview, preview);
                this.updater.updateNavButtons(widgetContext, this.views, this.appWidgetId, this.width, this.height);
                this.updater.openEditorFromWidget(widgetContext, this.settings, this.index, this.appWidgetId, this.views, this.appWidgetManager);
        }
    }
}
