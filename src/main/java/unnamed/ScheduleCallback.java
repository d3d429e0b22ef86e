package unnamed;

import com.ui.activity.PW_BusinessCardMainActivity;

/**
 * Told when an interview or scholarship sheet is closed (onSchedule). Kind 0, the main screen's
 * interview dialog: the dialog itself already brings the home banner back, so the screen has
 * nothing more to do. Kind 1, the planner list's scholarship sheet: the list redraws its banners.
 * Kind 2, the interview dialog's waitlist sheet: the interview dialog closes too.
 */
public final class ScheduleCallback {
    public final Object owner;
    public final int kind;

    public ScheduleCallback(PW_BusinessCardMainActivity activity, int kind) {
        this.owner = activity;
        this.kind = kind;
    }

    public ScheduleCallback(PlannerListFragment fragment, int kind) {
        this.owner = fragment;
        this.kind = kind;
    }

    public ScheduleCallback(InterviewScheduleDialog dialog, int kind) {
        this.owner = dialog;
        this.kind = kind;
    }

    public void onSchedule() {
        switch (kind) {
            case 1:
                ((PlannerListFragment) owner).updateBanners();
                return;
            case 2:
                ((InterviewScheduleDialog) owner).closeDialog();
                return;
            default:
                return;
        }
    }
}
