package unnamed;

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

/**
 * The mode is chosen by constructor argument order. (activity, message, anchor) shows a guide
 * tooltip, and (activity, anchor, message) shows a custom toast, so swapping the two arguments
 * changes the behavior.
 */
public final class GuideOrToastRunnable implements Runnable {

   public final Activity activity;
   public final View anchorView;
   public final String message;
   public final int mode;

   public GuideOrToastRunnable(Activity activity, String message, View anchorView) {
      this.mode = 0;
      this.activity = activity;
      this.message = message;
      this.anchorView = anchorView;
   }

   public GuideOrToastRunnable(Activity activity, View anchorView, String message) {
      this.mode = 1;
      this.activity = activity;
      this.anchorView = anchorView;
      this.message = message;
   }

   @Override
   public final void run() {
      switch(this.mode) {
         // Builds the guide tooltip and stores it in the static AppUtils2.popupController,
         // replacing any earlier one. Any failure while building or showing it is printed and
         // swallowed.
         case 0:
            String msg = this.message;
            try {
               qq builder = new qq(this.activity);
               builder.D = R.layout.ballon_guide_dialog;
               builder.d();
               builder.n();
               builder.l(5);
               builder.h(0);
               builder.j(5);
               builder.i(0);
               builder.k(350);
               builder.W = "showNewToolTipPopUpForMoreButton";
               builder.X = 1;
               builder.o();
               builder.g();
               builder.b();
               builder.c(ag.ALIGN_ANCHOR);
               builder.f();
               builder.w = msg;
               builder.E = true;
               builder.K = true;
               builder.M = true;
               builder.L = true;
               builder.e(wq.OVERSHOOT);
               uq tooltip = builder.a();
               xk1 binding = tooltip.c;
               tooltip.q(this.anchorView);
               AppUtils2.popupController = tooltip;
               tooltip.o(new TooltipDismissAction(2));
               View closeView = (ImageView)((RadiusLayout)binding.d).findViewById(R.id.imageViewUserGuideClose);
               TextView guideText = (TextView)((RadiusLayout)binding.d).findViewById(R.id.textViewUserGuideText);
               TextView showCaseText = (TextView)((RadiusLayout)binding.d).findViewById(R.id.textViewShowCaseText);
               // Each view inside the tooltip layout is optional, and a missing one is simply
               // skipped.
               if (guideText != null) {
                  guideText.setText(msg);
               }

               if (showCaseText != null) {
                  showCaseText.setText("Save, share, print, and organize with ease.");
               }

               if (closeView != null) {
                  closeView.setOnClickListener(new ClickDismissListener(tooltip, 15));
               }
            } catch (Throwable e) {
               e.printStackTrace();
            }
            return;

         // The toast layout is inflated into the custom_toast_layout container found under
         // anchorView. It is placed centered horizontally at the bottom, 60 px up from the edge.
         default:
            Activity activity = this.activity;
            LayoutInflater inflater = activity.getLayoutInflater();
            if (inflater != null) {
               View toastView = inflater.inflate(R.layout.pw_view_custom_toast, (ViewGroup)this.anchorView.findViewById(R.id.custom_toast_layout));
               if (toastView != null) {
                  ((TextView)toastView.findViewById(R.id.txtLinkMsg)).setText(this.message);
                  Toast toast = new Toast(activity);
                  toast.setDuration(Toast.LENGTH_SHORT);
                  toast.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM, 0, 60);
                  toast.setView(toastView);
                  toast.show();
               }
            }
            return;
      }
   }
}
