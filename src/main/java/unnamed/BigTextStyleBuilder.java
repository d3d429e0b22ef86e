/*
 * Holds a title, long text and summary, then attaches a big-text notification style to the
 * Notification.Builder held by the given tracker, and adds the summary only when the selected flag
 * is set.
 */
package unnamed;

import android.app.Notification;

public final class BigTextStyleBuilder extends ActionItem {
    public CharSequence bigText;

    public final void setBigText(String str) {
        this.bigText = NotificationTexts.toCharSequence(str);
    }

    public final void setTitle(String str) {
        this.title = NotificationTexts.toCharSequence(str);
    }

    @Override
    public final void bindTo(AnalyticsTracker analyticsLogger) {
        // The tracker's editor field must hold a Notification.Builder; any other object makes this
        // cast throw ClassCastException.
        Notification.Builder notificationBuilder = (Notification.Builder) analyticsLogger.editor;

        // Passing the builder to the BigTextStyle constructor attaches the style to it, so the
        // style object does not need to be kept.
        Notification.BigTextStyle bigTextStyle = new Notification.BigTextStyle(notificationBuilder)
                .setBigContentTitle(this.title)
                .bigText(this.bigText);

        if (this.selected) {
            bigTextStyle.setSummaryText(this.summary);
        }
    }

    @Override
    public final String getDescription() {
        return "ku1";
    }
}
