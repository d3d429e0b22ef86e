/*
 * Supplies BaseJournalWidgetProvider with the landscape variant's URI scheme, this class as the
 * receiver, and the action strings used for its previous and next broadcasts.
 */
package com.ui.widgets;

import unnamed.BaseJournalWidgetProvider;

public class PWLandscapeWidgetProvider extends BaseJournalWidgetProvider {

    @Override
    public final String getUriScheme() {
        return "pwlandscape";
    }

    @Override
    public final Class getReceiverClass() {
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
