/*
 * Shows a message from a Runnable, either as a Balloon tooltip below an anchor view or as a
 * custom-layout Toast near the bottom of the screen. The two constructors take the same three
 * values in a different order, and that order fixes the mode. The tooltip path keeps the built
 * Balloon in the static AppUtils2.helper and wires a dismiss listener and a close button. The
 * toast path inflates its own view and shows it at once.
 */
package unnamed;

import android.app.Activity;
import com.skydoves.balloon.Balloon;
import com.skydoves.balloon.ArrowPositionRules;
import com.skydoves.balloon.BalloonAnimation;
import com.skydoves.balloon.BalloonSizeSpec;
import com.skydoves.balloon.ArrowOrientation;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.planner.journal.R;
import com.ui.balloontooltip.radius.RadiusLayout;

public final class TipOrToastTask implements Runnable {
    /**
     * The constructors set only 0 or 1; 0 shows the tooltip, and any other value shows the toast.
     */
    public final int mode;
    public final Activity activity;
    /**
     * The tooltip anchor in mode 0; in mode 1 it is only searched for the toast layout's parent.
     */
    public final View anchorView;
    public final String message;

    /**
     * The argument order activity, view, message selects the toast.
     */
    public TipOrToastTask(Activity activity, View view, String str) {
        this.mode = 1;
        this.activity = activity;
        this.anchorView = view;
        this.message = str;
    }

    /**
     * The argument order activity, message, view selects the tooltip.
     */
    public TipOrToastTask(Activity activity, String str, View view) {
        this.mode = 0;
        this.activity = activity;
        this.message = str;
        this.anchorView = view;
    }

    @Override
    public final void run() {
        String str = this.message;
        switch (this.mode) {
            case 0: {
                try {
                    Balloon.Builder tooltipOptions = new Balloon.Builder(this.activity);
                    tooltipOptions.setLayout(R.layout.ballon_guide_dialog);
                    tooltipOptions.setArrowSize(10);
                    tooltipOptions.setWidth(BalloonSizeSpec.WRAP);
                    tooltipOptions.setMarginTop(5);
                    tooltipOptions.setMarginBottom(0);
                    tooltipOptions.setMarginRight(5);
                    tooltipOptions.setMarginLeft(0);
                    tooltipOptions.setMaxWidth(350);
                    // With a preference name and a show count of 1, the Balloon library records
                    // displays under that name, so the tooltip appears only once.
                    tooltipOptions.setPreferenceName("showNewToolTipPopUpForMoreButton");
                    tooltipOptions.setShowCounts(1);
                    tooltipOptions.setHeight(BalloonSizeSpec.WRAP);
                    tooltipOptions.setCornerRadius(5f);
                    tooltipOptions.setArrowOrientation(ArrowOrientation.TOP);
                    tooltipOptions.setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR);
                    tooltipOptions.setBackgroundColorResource(R.color.tooltip_bg_color);
                    tooltipOptions.setText(str);
                    tooltipOptions.setIsVisibleArrow(true);
                    tooltipOptions.setDismissWhenTouchOutside(true);
                    tooltipOptions.setDismissWhenClicked(true);
                    tooltipOptions.setDismissWhenShowAgain(true);
                    tooltipOptions.setBalloonAnimation(BalloonAnimation.OVERSHOOT);
                    Balloon balloonDialog = tooltipOptions.build();
                    ViewGroup uploadHandler = balloonDialog.getContentView();
                    // Shown before its content views are looked up, then stored in the static
                    // AppUtils2.helper, replacing any Balloon held there earlier.
                    balloonDialog.showAlignBottom(this.anchorView);
                    AppUtils2.helper = balloonDialog;
                    balloonDialog.setOnBalloonDismissListener(new GuideStep(27));
                    // The close icon and both text views are looked up in the Balloon's content
                    // view, and each is null-checked, so a layout lacking one of them still shows.
                    View findViewById = (ImageView) uploadHandler.findViewById(R.id.imageViewUserGuideClose);
                    TextView textView = (TextView) uploadHandler.findViewById(R.id.textViewUserGuideText);
                    TextView textView2 = (TextView) uploadHandler.findViewById(R.id.textViewShowCaseText);
                    if (textView != null) {
                        textView.setText(str);
                    }
                    if (textView2 != null) {
                        // The second text view gets a fixed caption rather than the message.
                        textView2.setText("Save, share, print, and organize with ease.");
                    }
                    if (findViewById != null) {
                        findViewById.setOnClickListener(new ClickDismissListener(balloonDialog, 15));
                    }
                } catch (Throwable th) {
                    // Any Throwable from building or showing is printed and does not reach the
                    // caller.
                    th.printStackTrace();
                }
                break;
            }
            default: {
                Activity activity = this.activity;
                LayoutInflater layoutInflater = activity.getLayoutInflater();
                // A null inflater skips the toast entirely.
                if (layoutInflater != null) {
                    // The custom_toast_layout group found under the anchor is passed as the
                    // inflation root.
                    View inflate = layoutInflater.inflate(R.layout.pw_view_custom_toast, (ViewGroup) this.anchorView.findViewById(R.id.custom_toast_layout));
                    if (inflate != null) {
                        ((TextView) inflate.findViewById(R.id.txtLinkMsg)).setText(str);
                        Toast toast = new Toast(activity);
                        // Duration 0 is Toast.LENGTH_SHORT; gravity 81 is Gravity.BOTTOM with
                        // CENTER_HORIZONTAL, offset 60 pixels from the bottom.
                        toast.setDuration(0);
                        toast.setGravity(81, 0, 60);
                        toast.setView(inflate);
                        toast.show();
                    }
                }
                break;
            }
        }
    }
}
