/*
 * Returns a TodayTasksWidgetFactory when the intent's widget_remote_list_mode extra is
 * today_tasks, as set in PWTodayTasksWidgetProvider.updateWidget, and returns null for a null
 * intent or any other mode.
 */
package com.ui.widgets;

import android.content.Intent;
import android.widget.RemoteViewsService;

import unnamed.TodayTasksWidgetFactory;

public class PWWidgetRemoteViewsService extends RemoteViewsService {

    public static final String EXTRA_MODE = "widget_remote_list_mode";
    public static final String MODE_TODAY_TASKS = "today_tasks";

    @Override
    public final RemoteViewsFactory onGetViewFactory(Intent intent) {
        String mode = intent != null ? intent.getStringExtra(EXTRA_MODE) : null;
        if (intent != null && MODE_TODAY_TASKS.equals(mode)) {
            return new TodayTasksWidgetFactory(getApplicationContext(), intent);
        }
        return null;
    }
}
