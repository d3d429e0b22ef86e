/*
 * Receives a loaded bitmap for a journal widget and places it, or a demo image, in the widget's
 * image view. It then hands the views and widget identifiers to the provider's
 * openEditorFromWidget.
 */
package unnamed;

import androidx.core.util.Consumer;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import com.planner.journal.R;

public final class WidgetBitmapConsumer3 implements Consumer {
    public final BaseJournalWidgetProvider provider;
    public final RemoteViews remoteViews;
    public final Context context;
    public final JournalTemplate template;
    public final int appWidgetId;
    public final int widgetPosition;
    public final AppWidgetManager appWidgetManager;

    /**
     * Captures everything accept needs, since the callback receives only the bitmap.
     */
    public WidgetBitmapConsumer3(BaseJournalWidgetProvider baseJournalWidgetProvider, RemoteViews remoteViews, Context context, JournalTemplate journalTemplate, int appWidgetId, int widgetPosition, AppWidgetManager appWidgetManager) {
        this.provider = baseJournalWidgetProvider;
        this.remoteViews = remoteViews;
        this.context = context;
        this.template = journalTemplate;
        this.appWidgetId = appWidgetId;
        this.widgetPosition = widgetPosition;
        this.appWidgetManager = appWidgetManager;
    }

    @Override // unnamed.Consumer
    public final void accept(Object obj) {
        // Any non-null argument must be a Bitmap, or the cast throws.
        Bitmap bitmap = (Bitmap) obj;
        BaseJournalWidgetProvider baseJournalWidgetProvider = this.provider;
        RemoteViews views = this.remoteViews;
        // Fall back to the demo image when no bitmap was loaded
        if (bitmap != null) {
            views.setImageViewBitmap(R.id.widget_imageview, bitmap);
        } else {
            views.setImageViewResource(R.id.widget_imageview, R.drawable.pw_widget_demo);
        }
        // Runs in both branches, so the provider is called whether or not a bitmap arrived.
        baseJournalWidgetProvider.openEditorFromWidget(this.context, this.template, this.appWidgetId, this.widgetPosition, views, this.appWidgetManager);
    }
}
