/*
 * Supplies BaseJournalWidgetProvider with the half-square variant's URI scheme, this class as the
 * receiver, and the action strings used for its previous and next broadcasts.
 */
package com.ui.widgets;

import unnamed.BaseJournalWidgetProvider;

public class PWHalfSquareWidgetProvider extends BaseJournalWidgetProvider {

    @Override
    public final String getUriScheme() {
        return "pwhalfsquare";
    }

    @Override
    public final Class getReceiverClass() {
        return PWHalfSquareWidgetProvider.class;
    }

    @Override
    public final String getPrevAction() {
        return "com.ui.widgets.PWHALFSQUARE_PREV";
    }

    @Override
    public final String getNextAction() {
        return "com.ui.widgets.PWHALFSQUARE_NEXT";
    }
}
