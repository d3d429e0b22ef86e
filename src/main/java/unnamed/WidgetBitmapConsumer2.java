/*
 * Receives a rendered bitmap for one home screen widget and puts it into the widget's image view.
 * It then calls the provider's openEditorFromWidget with the same context, template, widget id,
 * views and manager.
 */
package unnamed;

import androidx.core.util.Consumer;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import com.planner.journal.R;

public final class WidgetBitmapConsumer2 implements Consumer {
    public final AppWidgetManager appWidgetManager;
    public final Context context;
    public final JournalTemplate template;
    public final int widgetId;
    public final RemoteViews views;
    public final BaseJournalWidgetProvider provider;

    public WidgetBitmapConsumer2(BaseJournalWidgetProvider baseJournalWidgetProvider, RemoteViews views, Context context, JournalTemplate template, int widgetId, AppWidgetManager appWidgetManager) {
        this.provider = baseJournalWidgetProvider;
        this.views = views;
        this.context = context;
        this.template = template;
        this.widgetId = widgetId;
        this.appWidgetManager = appWidgetManager;
    }

    @Override
    public final void accept(Object o) {
        Bitmap bitmap = (Bitmap) o;
        BaseJournalWidgetProvider widgetProvider = this.provider;
        widgetProvider.getClass();
        // With no bitmap, a text bitmap prompting the user to add pages fills the image view
        // instead.
        if (bitmap == null) {
            this.views.setImageViewBitmap(R.id.widget_imageview, CalendarUtils.createTextBitmap(this.context, "Add pages to your book"));
        } else {
            this.views.setImageViewBitmap(R.id.widget_imageview, bitmap);
        }

        // Runs after either image is set, whether real or prompt.
        widgetProvider.openEditorFromWidget(this.context, this.template, -1, this.widgetId, this.views, this.appWidgetManager);
    }
}
