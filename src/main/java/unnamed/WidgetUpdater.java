package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.widget.RemoteViews;

/**
 * Pushes a widget's finished RemoteViews for one planner (a MultiPageJsonList) to the home screen.
 * WidgetBitmapCallback hands its views here once the page image is set, as WidgetBitmapConsumer3
 * does with the JournalTemplate widgets of BaseJournalWidgetProvider.
 */
public interface WidgetUpdater {
    void updateAppWidget(Context context, MultiPageJsonList planner, int appWidgetId, int layoutId, RemoteViews views, AppWidgetManager appWidgetManager);
}
