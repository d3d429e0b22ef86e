/*
 * Supplies BaseJournalWidgetProvider with the square variant's URI scheme, this class as the
 * receiver, and the action strings used for its previous and next broadcasts.
 */
package com.ui.widgets;

import unnamed.BaseJournalWidgetProvider;

public class PWSquareWidgetProvider extends BaseJournalWidgetProvider {

    @Override
    public final String getUriScheme() {
        return "pwsquare";
    }

    @Override
    public final Class getReceiverClass() {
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
