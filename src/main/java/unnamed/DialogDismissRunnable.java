/*
 * Closes a dialog when run, with type choosing how: 4 and 5 cancel it, 0 logs a close event and
 * falls through to dismiss it, and any other type dismisses it.
 */
package unnamed;

import android.app.Dialog;
import java.text.SimpleDateFormat;

public final class DialogDismissRunnable implements Runnable {
    public final Dialog dialog;
	public final int type;
	
    public DialogDismissRunnable(final Dialog dialog, final int type) {
		this.type = type;		
    	this.dialog = dialog;
    }

    @Override
    public final void run() {
		switch(this.type) {
			case 5: case 4: this.dialog.cancel(); break;
			case 2: {
				SimpleDateFormat format = ReminderSheetFragment.DATE_FORMAT;
				this.dialog.dismiss();
				break;
			}
			case 0:	Analytics2.getDefaultInstance().logAnalyticsEvent(null, "personalized_dialog_close");				
			default: this.dialog.dismiss();
		}
    }
}
