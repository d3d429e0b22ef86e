package unnamed;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.planner.journal.R;

public final class DesignObserver implements LoaderObserver {
    public final int mode;

    @Override
    public final void onChanged(Object value) {
        if (mainActivity != null) {
            onMainScreenDesign((MultiPageJsonList) value);
            return;
        }
        // The other version's list (YourPlannerFragment) handled its own modes here; nothing
        // running builds an observer for it, and that switch, with the owner field and the
        // constructor taking that list, stands in DesignObserverOtherVersion.
    }

    /**
     * The main screen's design answers (its view model's reminder and widget designs), kind 0 for
     * a reminder notification's design and 1 for a page widget's; each does what the screen does
     * when it loads the design itself.
     */
    public com.ui.activity.PW_BusinessCardMainActivity mainActivity;

    public DesignObserver(com.ui.activity.PW_BusinessCardMainActivity activity, int mode) {
        this.mode = mode;
        this.mainActivity = activity;
    }

    private void onMainScreenDesign(MultiPageJsonList design) {
        com.ui.activity.PW_BusinessCardMainActivity activity = mainActivity;
        if (mode == 0) {
            // A reminder's design opens; without one the start-up dialogs follow, as when the
            // screen has no view model.
            if (design != null) {
                activity.lastEditedDesign = design;
                activity.openDesign(design);
            } else {
                activity.getMainHandler().postDelayed(new MainActivityTask(activity, 13), 500L);
            }
            return;
        }
        // The widget's design: the progress shown while it loaded goes; a locked design waits for
        // the start-up step, a missing one is told.
        activity.dismissProgress();
        activity.lastEditedDesign = design;
        if (design == null) {
            android.widget.Toast.makeText(activity, "Design not found.", android.widget.Toast.LENGTH_SHORT).show();
        } else if (!design.isTemplateLocked()) {
            activity.openDesign(design);
        } else {
            activity.getMainHandler().postDelayed(new MainActivityTask(activity, 14), 500L);
        }
    }
}
