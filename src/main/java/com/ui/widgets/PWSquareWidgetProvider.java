package com.ui.widgets;

import unnamed.PagedWidgetProvider;

/**
 * Supplies this widget's key, class and prev/next actions; each string differs from the other
 * paged providers'.
 */
public class PWSquareWidgetProvider extends PagedWidgetProvider {

    @Override
    public final String getWidgetKey() {
        return "pwsquare";
    }

    @Override
    public final Class getProviderClass() {
        return PWSquareWidgetProvider.class;
    }

    @Override
    public final String getPrevAction() {
        return "com.ui.widgets.PWSQUARE_PREV";
    }

    @Override
    public final String getNextAction() {
        return "com.ui.widgets.PWSQUARE_NEXT";
    }
}
