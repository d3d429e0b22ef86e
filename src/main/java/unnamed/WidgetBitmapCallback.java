/*
 * Receives a Bitmap, or null, and places it in the widget's image view, falling back to the
 * bundled demo drawable when there is none. It then hands the same RemoteViews and the widget
 * details captured at construction to WidgetUpdater.updateAppWidget.
 */
package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import com.planner.journal.R;

public final class WidgetBitmapCallback implements ConsumerCallback {
    public final AppWidgetManager appWidgetManager;
    public final int appWidgetId;
    public final WidgetUpdater widgetRenderer;
    public final Context context;
    public final MultiPageJsonList widgetInfo;
    public final int layoutId;
    public final RemoteViews remoteViews;

    public WidgetBitmapCallback(WidgetUpdater widgetUpdater, RemoteViews remoteViews, Context context, MultiPageJsonList multiPageJsonList, int appWidgetId, int layoutId, AppWidgetManager appWidgetManager) {
        this.widgetRenderer = widgetUpdater;
        this.remoteViews = remoteViews;
        this.context = context;
        this.widgetInfo = multiPageJsonList;
        this.appWidgetId = appWidgetId;
        this.layoutId = layoutId;
        this.appWidgetManager = appWidgetManager;
    }

    @Override
    public final void accept(Object obj) {
        // The argument must be a Bitmap or null; any other type fails the cast, and null selects
        // the fallback image.
        Bitmap bitmap = (Bitmap) obj;
        final WidgetUpdater widgetUpdater = this.widgetRenderer;
        final RemoteViews rv = this.remoteViews;
        final Context ctx = this.context;
        final MultiPageJsonList info = this.widgetInfo;
        final int id = this.appWidgetId;
        final int layout = this.layoutId;
        final AppWidgetManager mgr = this.appWidgetManager;
        if (bitmap != null) {
            rv.setImageViewBitmap(R.id.widget_imageview, bitmap);
        } else {
            rv.setImageViewResource(R.id.widget_imageview, R.drawable.pw_widget_demo);
        }
        // This update runs on both branches, so the widget is always pushed with whichever image
        // was just set on the RemoteViews.
        widgetUpdater.updateAppWidget(ctx, info, id, layout, rv, mgr);
    }
}
