/*
 * Receives a rendered bitmap for one app widget and finishes that widget's update with it. The
 * constructor captures every value the provider needs later. accept puts the bitmap into the
 * RemoteViews image view when one is given. It then has the provider update the nav buttons for
 * the captured size and calls openEditorFromWidget with the same views, id and manager.
 */
package unnamed;

import androidx.core.util.Consumer;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import com.planner.journal.R;

public final class WidgetBitmapConsumer implements Consumer {
   public final JournalTemplate widgetState;
   public final BaseJournalWidgetProvider renderer;
   public final int widgetId;
   public final Context context;
   public final int minHeight;
   public final AppWidgetManager appWidgetManager;
   public final int minWidth;
   public final RemoteViews views;

   public WidgetBitmapConsumer(BaseJournalWidgetProvider renderer, RemoteViews views, Context context, int widgetId, int minWidth, int minHeight, JournalTemplate widgetState, AppWidgetManager appWidgetManager) {
      this.renderer = renderer;
      this.views = views;
      this.context = context;
      this.widgetId = widgetId;
      this.minWidth = minWidth;
      this.minHeight = minHeight;
      this.widgetState = widgetState;
      this.appWidgetManager = appWidgetManager;
   }

   @Override
   public final void accept(Object result) {
      Bitmap bitmap = (Bitmap) result;
      BaseJournalWidgetProvider renderer = this.renderer;
      RemoteViews views = this.views;
      // A null bitmap leaves the image view unchanged, but both provider calls below still run.
      if (bitmap != null) {
         // Throws NullPointerException on a null renderer before any view is changed.
         renderer.getClass();
         views.setImageViewBitmap(R.id.widget_imageview, bitmap);
      }

      Context context = this.context;
      int widgetId = this.widgetId;
      renderer.updateNavButtons(context, views, widgetId, this.minWidth, this.minHeight);
      renderer.openEditorFromWidget(context, this.widgetState, -1, widgetId, views, this.appWidgetManager);
   }
}
