/*
 * Routes a compound button's checked-state change to one of six handlers, chosen by the mode fixed
 * at construction. The target is cast to a different holder type in each mode, so mode and target
 * must be paired correctly or the cast throws ClassCastException. Modes 0 to 2 write tooltip
 * visibility flags through the shared preferences editor. Mode 3 selects or clears every page on
 * the multi-page move screen. Mode 4 sets the object-wise eraser in four places. Any other mode
 * drives the reminders switch, including its notification and exact-alarm permission checks.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.planner.journal.R;
import com.ui.activity.PW_MultiPageMoveActivity;
import com.ui.drawing_module.ui.view.PW_ObDrawingDrawView;

import java.util.HashMap;
import java.util.HashSet;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Selects the branch in onCheckedChanged; any value other than 0 to 4 falls through to the
     * reminders branch.
     */
    public final int mode;
    /**
     * The holder's concrete type depends on mode: OnboardingHolder, TooltipRunnable,
     * DelayedTextTask, MultiPageMoveHolder or DrawingHolder for modes 0 to 4, and
     * ScheduleRemindersFragment for the default.
     */
    public final Object target;

    public CheckedChangeListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int i = this.mode;
        Object obj = this.target;
        switch (i) {
            // Modes 0, 2, 3 and 4 (built by nothing, or only by another version's screen) stand
            // unchanged in CheckedChangeListenerOtherVersion, as does the ScheduleRemindersFragment
            // default (that screen stays out with SettingsFragment, and nothing builds the mode).
            case 1:
                Pdf417Writer pdf417Writer = (Pdf417Writer) ((TooltipRunnable) obj).writer;
                Boolean bool2 = isChecked;
                // The getClass call acts as a null check: a null writer throws
                // NullPointerException before the preference is written.
                pdf417Writer.getClass();
                if (bool2) {
                    AppPreferences appPreferences7 = AppPreferences.getInstance();
                    ((SharedPreferences.Editor) appPreferences7.editor).putBoolean("is_show_editor_tooltip",
                            true);
                    ((SharedPreferences.Editor) appPreferences7.editor).apply();
                    return;
                } else {
                    AppPreferences appPreferences8 = AppPreferences.getInstance();
                    ((SharedPreferences.Editor) appPreferences8.editor).putBoolean("is_show_editor_tooltip",
                            false);
                    ((SharedPreferences.Editor) appPreferences8.editor).apply();
                    return;
                }
        }
    }
}
