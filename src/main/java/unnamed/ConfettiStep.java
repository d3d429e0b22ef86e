package unnamed;

import android.animation.ObjectAnimator;
import android.os.Handler;
import android.view.View;

import java.time.LocalDate;
import java.util.concurrent.TimeUnit;

import nl.dionsegijn.konfetti.xml.KonfettiView;

/**
 * One Runnable with several steps chosen by action. The confetti steps (2, 3 and 4, chained
 * through mainHandler) stand in ConfettiStepOtherVersion: CalendarFragment builds only 0 and 1.
 */
public final class ConfettiStep implements Runnable {
    public final int action;
    public final CalendarFragment host;

    public ConfettiStep(CalendarFragment host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void run() {
        int action = this.action;
        CalendarFragment host = this.host;
        switch (action) {
            case 0:
                // Step 0 only clears the sheet flags: the create sheet's and the edit sheet's.
                host.isSyncPending = false;
                host.isReminderCheckPending = false;
                break;
            case 1:
                LocalDate initialDate = (LocalDate) host.calendarState.first;
                // The initial date holder must be set before this step runs; a null value fails
                // here.
                Preconditions.checkNotNullValue(initialDate, "getPostedInitialDate(...)");
                host.selectDate(initialDate);
                break;
        }
    }
}
