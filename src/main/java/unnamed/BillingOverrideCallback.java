/*
 * Callback object whose four untyped fields mean different things per constructor and kind. Kind 0
 * and the default branch of handleResult update a home-screen widget. release counts down pending
 * under lock and quits a HandlerThread held in target when the count reaches zero. zza and zzb
 * answer an asynchronous billing-override lookup: they log through target, then either pass a
 * result to lock or run fallback. The kind 3 constructor only stores its arguments.
 */
package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.os.HandlerThread;
import android.widget.RemoteViews;

import android.util.Log;
import com.planner.journal.R;

import java.util.ArrayList;
import java.util.concurrent.TimeoutException;

public final class BillingOverrideCallback {
    public final int kind;
    public Object fallback;
    public final Object lock;
    public Object target;
    public int pending;

    /**
     * Argument order differs from field order: pending, kind, target, lock, fallback.
     */
    public BillingOverrideCallback(int i, int i2, Object obj, Object obj2, Object obj3) {
        this.kind = i2;
        this.pending = i;
        this.lock = obj2;
        this.fallback = obj3;
        this.target = obj;
    }

    public void handleResult(Object obj) {
        switch (this.kind) {
            case 0: {
                MultiPageJsonList pageList = (MultiPageJsonList) obj;
                AppWidgetManager appWidgetManager = (AppWidgetManager) this.fallback;
                Context context = (Context) this.lock;
                BaseJournalWidgetProvider widgetUpdater = (BaseJournalWidgetProvider) this.target;
                int i = this.pending;
                // pending holds the widget id here. A page list with a re-edit id is saved as that
                // widget's design before the widget is drawn, and a null list shows the empty
                // widget instead.
                if (pageList != null) {
                    if (pageList.getReEdit_Id() != null) {
                        AppPreferences.getInstance().setWidgetDesign(i, pageList.getReEdit_Id());
                    }
                    widgetUpdater.updateWidget(context, appWidgetManager, i, pageList);
                    return;
                }
                BaseJournalWidgetProvider.showEmptyWidget(context, appWidgetManager, i);
                return;
            }
            default: {
                Boolean bool = (Boolean) obj;
                RemoteViews remoteViews = (RemoteViews) this.target;
                Context context2 = (Context) this.lock;
                // This branch draws the default widget text as a bitmap into the image view, then
                // pushes the views for widget id pending.
                remoteViews.setImageViewBitmap(R.id.widget_imageview, CalendarUtils.createTextBitmap(context2, context2.getResources().getString(R.string.widget_text_default)));
                ((AppWidgetManager) this.fallback).updateAppWidget(this.pending, remoteViews);
                return;
            }
        }
    }

    public void release() {
        // With the no-argument constructor, lock is a fresh private Object. pending must be above
        // zero, which Checks.checkState tests before the decrement.
        synchronized (this.lock) {
            Checks.checkState(this.pending > 0);
            int i = this.pending - 1;
            this.pending = i;
            // When the last user releases, the thread stored in target is quit and both references
            // are dropped; while target is still null, nothing is quit.
            if (i == 0 && ((HandlerThread) this.target) != null) {
                HandlerThread handlerThread = (HandlerThread) this.target;
                handlerThread.quit();
                this.target = null;
                this.fallback = null;
            }
        }
    }

    public BillingOverrideCallback(RemoteViews remoteViews, Context context, AppWidgetManager appWidgetManager, int i) {
        this.kind = 1;
        this.target = remoteViews;
        this.lock = context;
        this.fallback = appWidgetManager;
        this.pending = i;
    }

    public BillingOverrideCallback() {
        this.kind = 2;
        this.lock = new Object();
        this.fallback = null;
        this.target = null;
        this.pending = 0;
    }

    public BillingOverrideCallback(int i, String str, ArrayList arrayList, ArrayList arrayList2) {
        this.kind = 3;
        this.pending = i;
        this.target = str;
        this.lock = arrayList;
        this.fallback = arrayList2;
    }
}
