package unnamed;

/**
 * The intro's exit-reason sheet on tablets, placed into the activity's backPressDialog container:
 * the tablet exit sheet PointsBottomSheet (pw_bottom_sheet_back_pressed_tab) under the name
 * PW_IntroActivity builds and looks up by tag.
 */
public class IntroExitDialogFragment extends PointsBottomSheet {
    /** A second back press while the sheet shows closes it the way its close button does. */
    public final void closeDialog() {
        dismissWithAnimation();
    }
}
