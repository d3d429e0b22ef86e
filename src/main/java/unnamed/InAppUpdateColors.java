package unnamed;

import com.planner.journal.R;

/**
 * The colours of the in-app update snackbar ("update downloaded", INSTALL), which the update
 * library took from the app's resources: the app's snackbar text colour for the message, its
 * accent for the action and its primary colour for the bar.
 */
public final class InAppUpdateColors {
    public static final int obInAppUpdateSnackMsgTxtColor = R.color.color_snackbar_text_color;
    public static final int obInAppUpdateSnackActionTxtColor = R.color.colorAccent;
    public static final int obInAppUpdateSnackBgColor = R.color.colorPrimary;

    private InAppUpdateColors() {
    }
}
