/*
 * Full-width bottom sheet shown once a free trial starts, with a title built from trialDays, a
 * description chosen by remindBeforeEnd and trialDays, and a confetti burst. show adds the
 * fragment with commitAllowingStateLoss. onCreate, onCreateDialog, onCreateView, onViewCreated and
 * onStart then set the style, lock the sheet, bind the views, fill the text and start the
 * confetti, and style the system bars. Closing calls closeListener before dismissing, and view and
 * color references are dropped as the fragment is torn down.
 */
package unnamed;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.planner.journal.R;

import java.util.ArrayList;

import nl.dionsegijn.konfetti.xml.KonfettiView;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class PreTrialSuccessDialog extends BaseBottomSheet implements View.OnClickListener {
    /**
     * May be null, in which case closeDialog only dismisses the sheet.
     */
    public final OnCloseListener closeListener;

    /**
     * Passed in rather than read from getActivity, and checked with AppUtils2.isContextAlive
     * before colors or window changes use it.
     */
    public final Activity activity;
    /**
     * Set in onCreateDialog; onConfigurationChanged reads it to check whether the sheet is
     * showing.
     */
    public BottomSheetDialog dialog;
    public boolean animating = false;
    public boolean remindBeforeEnd = false;
    /**
     * A value of 3 picks the one-day reminder text and any other value picks the two-day one. The
     * value also appears in the title, so 7 gives "Welcome to Your 7-Day", then a line break, then
     * "Free Trial!".
     */
    public int trialDays = 3;

    public PreTrialSuccessDialog(Activity activity, boolean remindBeforeEnd, int trialDays, OnCloseListener closeListener) {
        this.activity = activity;
        this.remindBeforeEnd = remindBeforeEnd;
        this.closeListener = closeListener;
        this.trialDays = trialDays;
    }

    /**
     * The listener runs before dismissal, and only while the activity is alive and the fragment is
     * added. dismissAllowingStateLoss avoids an exception when state is already saved, and any
     * throwable is printed instead of propagated.
     */
    public final void closeDialog() {
        try {
            if (AppUtils2.isContextAlive(activity) && isAdded() && closeListener != null)
                closeListener.onClose();
            dismissAllowingStateLoss();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }


    public CardView startPlanningButton;
    public KonfettiView confettiView;
    public TextView titleText, descriptionText;
    public RelativeLayout rootLayout;
    /**
     * Refilled by startConfetti; both onDestroy and onDetach clear it and set it to null.
     */
    public ArrayList<Integer> confettiColors = new ArrayList<>();

    public final void startConfetti() {

        // Clearing first keeps the list at six colors on every call; without it, a second call
        // such as one after a configuration change would leave twelve.
        confettiColors.clear();
        confettiColors.add(ColorResources.getColor(activity, R.color.free_trial_color_1));
        confettiColors.add(ColorResources.getColor(activity, R.color.free_trial_color_2));
        confettiColors.add(ColorResources.getColor(activity, R.color.free_trial_color_3));
        confettiColors.add(ColorResources.getColor(activity, R.color.free_trial_color_4));
        confettiColors.add(ColorResources.getColor(activity, R.color.free_trial_color_5));
        confettiColors.add(ColorResources.getColor(activity, R.color.free_trial_color_6));

        if (confettiView != null) {
            // new Handler() binds to the calling thread's looper, which is the main thread for
            // these lifecycle callbacks, and the RepeatRunnable starts 100 ms later.
            new Handler().postDelayed(new RepeatRunnable(this, 29), 100);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            // Window styling is skipped when there is no dialog window or the activity is gone,
            // and failures are only printed.
            if (getDialog() != null && getDialog().getWindow() != null && AppUtils2.isContextAlive(activity)) {
                getDialog().getWindow().getAttributes().windowAnimations = R.style.FullScreenDialog;
                getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(ColorResources.getColor(activity, R.color.black_70_per)));
                getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the close and start-planning buttons close the sheet; any other view id is ignored.
        if (id != R.id.btnClose && id != R.id.btnStartPlanning) {
            return;
        }
        try {
            closeDialog();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Runs only when AppUtils2.shouldRefreshLayout agrees. The layout post is repeated only
        // while the sheet is showing, and the confetti restarts after animating is reset.
        if (AppUtils2.isContextAlive(activity) && isAdded() && AppUtils2.shouldRefreshLayout(activity)) {
            if (dialog != null && dialog.isShowing()) {

                if (rootLayout != null && getActivity() != null)
                    rootLayout.post(new FragmentRunnable(this, 1));
            }

            animating = false;

            startConfetti();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(
                0,
                R.style.BSDStyle);
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        /*Return your custom dialog*/
        Dialog createdDialog = super.onCreateDialog(savedInstanceState);
        // Touches outside the sheet do not cancel it.
        createdDialog.setCanceledOnTouchOutside(false);
        if (createdDialog.getWindow() != null) {
            createdDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            );
        }
        // The cast throws ClassCastException if the base dialog is not a BottomSheetDialog. The field is read
        // later by onConfigurationChanged.
        dialog = (BottomSheetDialog) createdDialog;
        // Dragging is turned off so a swipe cannot move or hide the sheet.
        dialog.getBehavior().setDraggable(false);
        dialog.getBehavior().setState(3);
        DialogDismissUtils.dismissDialog((Dialog) createdDialog, new FragmentRunnable(this, 0));
        return createdDialog;
    }

    @Override
    public
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Each view is looked up by id and may be null if the layout lacks that id, which is why
        // later code checks each field before use.
        View view = inflater.inflate(R.layout.dialog_pre_trial_purchase_successfull, container, false);
        startPlanningButton = view.findViewById(R.id.btnStartPlanning);
        confettiView = view.findViewById(R.id.viewKonfetti);
        descriptionText = view.findViewById(R.id.txtSuccessDescription);
        titleText = view.findViewById(R.id.txtTitle);
        rootLayout = view.findViewById(R.id.layRoot);

        // Above API 30, an InsetsApplier of kind 2 handles window insets on the root layout.
        if (Build.VERSION.SDK_INT > 30) {
            View view2 = view.findViewById(R.id.layRoot);
            if (view2 != null) {
                ViewCompat.setOnApplyWindowInsetsListener(view2, new InsetsApplier(view2, 2));
            }
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Both onDestroy and onDetach run this cleanup; the null check makes whichever runs second
        // do nothing.
        if (confettiColors != null) {
            confettiColors.clear();
            confettiColors = null;
        }
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();

        // The button and confetti view are released with the view, so the fragment does not hold
        // them after onDestroyView.
        if (startPlanningButton != null) {
            startPlanningButton = null;
        }

        if (confettiView != null) {
            confettiView = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        if (confettiColors != null) {
            confettiColors.clear();
            confettiColors = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // Posted to the root view's queue, so it runs after onStart returns.
            if (rootLayout != null && getActivity() != null) {
                rootLayout.post(new FragmentRunnable(this, 1));
            }
            Dialog dialog = getDialog();
            if (dialog != null) {
                Window window = dialog.getWindow();
                if (window != null) {
                    // Above API 30, both bars turn transparent and the window may draw past its
                    // limits. Older versions keep a white navigation bar and use the legacy
                    // full-screen layout flags.
                    if (Build.VERSION.SDK_INT > 30) {
                        window.setStatusBarColor(Color.TRANSPARENT);
                        window.setNavigationBarColor(Color.TRANSPARENT);
                        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                    } else {
                        window.setStatusBarColor(Color.TRANSPARENT);
                        window.setNavigationBarColor(Color.WHITE);
                        window.getDecorView().setSystemUiVisibility(
                                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    }
                    if (Build.VERSION.SDK_INT >= 29) {
                        WindowUtils.configureWindow(window);
                    }
                    window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    if (window.getDecorView() != null) {
                        View decorView = window.getDecorView();
                        // Passing false for light status bars gives light status-bar icons over
                        // the dark backdrop, and passing true for light navigation bars gives dark
                        // navigation icons.
                        WindowInsetsControllerCompat barsController = new WindowInsetsControllerCompat(window, decorView);
                        barsController.setAppearanceLightStatusBars(false);
                        barsController.setAppearanceLightNavigationBars(true);
                    }
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (startPlanningButton != null)
            startPlanningButton.setOnClickListener(this);


        // remindBeforeEnd chooses between the reminder texts and the plain text; trialDays matters
        // only when it is set.
        if (remindBeforeEnd) {
            if (trialDays == 3){
                if (descriptionText != null) {
                    descriptionText.setText("Congratulations! You’re all set to plan, write, and stay organized. We’ll remind you a day before your trial ends.");
                }
            }else {
                if (descriptionText != null) {
                    descriptionText.setText("Congratulations! You’re all set to plan, write, and stay organized. We’ll remind you 2 days before your trial ends.");
                }
            }
        } else {
            if (descriptionText != null) {
                descriptionText.setText("Congratulations! You’re all set to plan, write, and stay organized.");
            }
        }

        if (titleText != null) {
            titleText.setText("Welcome to Your " + trialDays + "-Day\nFree Trial!");
        }

        // The confetti starts here, once the views exist.
        startConfetti();

        if (getDialog() != null && getDialog() instanceof Dialog) {
            DialogDismissUtils.dismissDialog((Dialog) getDialog(), new UiTaskRunnable(10));
        }
    }

    @Override
    public void show(FragmentManager fragmentManager, String str) {
        // Adds the fragment directly with commitAllowingStateLoss, so showing it after
        // onSaveInstanceState does not throw. Any other failure is reported as a new Throwable
        // with a fixed message, not as the original error.
        try {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(this, str);
            transaction.commitAllowingStateLoss();
        } catch (Throwable throwable) {
            Throwable error = new Throwable("Can not perform this action after onSaveInstanceState : Issue Resolve");
            CrashReporter.getInstance();
            CrashReporter.getInstance().recordException(error);
        }
    }

    /** Set when the confetti burst (RepeatRunnable kind 29) has played, so it plays once. */
    public boolean hasShownConfetti;
}
