package com.ui.widgets;

import unnamed.PagedWidgetProvider;

/**
 * Supplies this widget's key, class and prev/next actions; each string differs from the other
 * paged providers'.
 */
public class PWLandscapeWidgetProvider extends PagedWidgetProvider {

    @Override
    public final String getWidgetKey() {
        return "pwlandscape";
    }

    @Override
    public final Class getProviderClass() {
        return PWLandscapeWidgetProvider.class;
    }

    @Override
    public final String getPrevAction() {
        return "com.ui.widgets.PWLANDSCAPE_PREV";
    }

    @Override
    public final String getNextAction() {
        return "com.ui.widgets.PWLANDSCAPE_NEXT";
    }
}
