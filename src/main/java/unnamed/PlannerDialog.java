package unnamed;

import androidx.fragment.app.Fragment;

/**
 * The home's dialog with tag "q14" as the bottom bar's create-new tab shows it
 * (MainNavigationListener): the same dialog the planner list shows as {@link PlannerOptionsDialog},
 * given the main screen's waiting sheet before it is shown.
 */
public class PlannerDialog extends PlannerOptionsDialog {
    /** The main screen's waiting sheet (PW_BusinessCardMainActivity.pendingSheet) when shown. */
    public Fragment sheet;
}
