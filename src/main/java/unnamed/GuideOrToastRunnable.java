/*
 * Shows a short message next to a view, either as a one-time Balloon tooltip or as a custom toast.
 * The choice depends only on the constructor's argument order, which sets mode. The tooltip path
 * builds the balloon and shows it below the anchor, stores it in AppUtils2.popupController, and
 * then fills and wires the views of its inflated layout. The toast path inflates a separate layout
 * and shows it briefly at the bottom centre.
 */
package unnamed;

import com.skydoves.balloon.ArrowPositionRules;
import com.skydoves.balloon.Balloon;
import com.skydoves.balloon.BalloonAnimation;
import com.skydoves.balloon.BalloonSizeSpec;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.planner.journal.R;
import com.ui.balloontooltip.radius.RadiusLayout;

public final class GuideOrToastRunnable implements Runnable {

   public final Activity activity;
   public final View anchorView;
   public final String message;
   public final int mode;

   /**
    * Message before view selects mode 0, the tooltip.
    */
   public GuideOrToastRunnable(Activity activity, String message, View anchorView) {
      this.mode = 0;
      this.activity = activity;
      this.message = message;
      this.anchorView = anchorView;
   }

   /**
    * View before message selects mode 1, the custom toast.
    */
   public GuideOrToastRunnable(Activity activity, View anchorView, String message) {
      this.mode = 1;
      this.activity = activity;
      this.anchorView = anchorView;
      this.message = message;
   }

   @Override
   public final void run() {
      switch(this.mode) {
         case 0:
            String msg = this.message;
            try {
               Balloon.Builder builder = new Balloon.Builder(this.activity);
               builder.setLayout(R.layout.ballon_guide_dialog);
               builder.setWidth(BalloonSizeSpec.WRAP);
               builder.setHeight(BalloonSizeSpec.WRAP);
               builder.setMarginLeft(5);
               builder.setMarginTop(0);
               builder.setMarginRight(5);
               builder.setMarginBottom(0);
               builder.setWidth(350);
               // Balloon records how often it has been shown under this preference name; with a
               // show count of 1 it appears only the first time, and later runs show nothing.
               builder.setPreferenceName("showNewToolTipPopUpForMoreButton");
               builder.setShowCounts(1);
               builder.setIsVisibleOverlay(true);
               builder.setIsVisibleArrow(true);
               builder.setArrowPosition(0.5f);
               builder.setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR);
               builder.setCornerRadius(5f);
               builder.setText(msg);
               builder.setDismissWhenClicked(true);
               builder.setDismissWhenTouchOutside(true);
               builder.setDismissWhenOverlayClicked(true);
               builder.setDismissWhenShowAgain(true);
               builder.setBalloonAnimation(BalloonAnimation.OVERSHOOT);
               Balloon tooltip = builder.build();
               android.view.ViewGroup binding = tooltip.getContentView();
               // The child views are looked up in the balloon's content view after it is shown;
               // each lookup is null-checked, so a layout without one of them still shows the
               // tooltip.
               tooltip.showAlignBottom(this.anchorView);
               AppUtils2.popupController = tooltip;
               tooltip.setOnBalloonDismissListener(new LockFactory(2));
               View closeView = (ImageView) binding.findViewById(R.id.imageViewUserGuideClose);
               TextView guideText = (TextView) binding.findViewById(R.id.textViewUserGuideText);
               TextView showCaseText = (TextView) binding.findViewById(R.id.textViewShowCaseText);
               if (guideText != null) {
                  guideText.setText(msg);
               }

               if (showCaseText != null) {
                  showCaseText.setText("Save, share, print, and organize with ease.");
               }

               if (closeView != null) {
                  // The close icon dismisses this same tooltip through ClickDismissListener kind
                  // 15.
                  closeView.setOnClickListener(new ClickDismissListener(tooltip, 15));
               }
            } catch (Throwable e) {
               e.printStackTrace();
            }
            return;

         default:
            Activity activity = this.activity;
            LayoutInflater inflater = activity.getLayoutInflater();
            if (inflater != null) {
               // inflate(resource, root) attaches to root when root is non-null and returns root;
               // when the anchor has no custom_toast_layout view, root is null and the inflated
               // layout itself is returned.
               View toastView = inflater.inflate(R.layout.pw_view_custom_toast, (ViewGroup)this.anchorView.findViewById(R.id.custom_toast_layout));
               if (toastView != null) {
                  ((TextView)toastView.findViewById(R.id.txtLinkMsg)).setText(this.message);
                  Toast toast = new Toast(activity);
                  toast.setDuration(Toast.LENGTH_SHORT);
                  // Centred horizontally at the bottom and raised 60 pixels from the edge.
                  toast.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM, 0, 60);
                  toast.setView(toastView);
                  toast.show();
               }
            }
            return;
      }
   }
}
