package unnamed;

import com.ui.activity.PW_YourPlannerEditActivity;

/**
 * ActionInvoker's cases for kinds 1 (the other version's YourPlannerFragment), 3 (the calendar's
 * permission request) and 4 (the page overview's planner action), moved here unchanged: nothing
 * constructs ActionInvoker with these kinds (CommonUtils builds kind 6, which takes the default
 * branch), and kind 4 calls a member the page overview doesn't have. The cases sit in a nested
 * class of the invoker's name, with its fields, so they still parse. This file stays on
 * left-out.txt.
 */
final class ActionInvokerOtherVersion {
    static final class ActionInvoker {
        public final int kind;
        public final Object target;

        public final Object invoke() {
        int i = kind;
        Object receiver = target;
        switch (i) {
            case 1:
                ((YourPlannerFragment) receiver).hideDefaultProgressBar();
                break;
            case 3:
                ((CalendarFragment) receiver).requestCalendarPermission();
                break;
            case 4:
                // This reads the static field without using the value.
                int unused = PW_YourPlannerEditActivity.bottomPadding;
                ((PW_YourPlannerEditActivity) receiver).handlePlannerAction();
                break;
        }
        return null;
        }
    }
}
