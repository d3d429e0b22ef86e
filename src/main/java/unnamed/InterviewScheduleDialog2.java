/*
 * Shows a bottom-sheet dialog that invites the user to an interview, with a Lottie animation and a
 * styled subtitle whose reward text comes from remote config. onCreateView inflates a tablet or
 * phone layout and looks up the views. onViewCreated wires back press and sheet expansion, picks
 * the animation and subtitle variant, and sets the click listeners. On tablets,
 * onConfigurationChanged reapplies the layout weights. onAttach stores the host activity, and the
 * later callbacks read it for tablet checks and strings.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.planner.journal.R;
import com.ui.fragment.ReminderSheetFragment;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class InterviewScheduleDialog2 extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Set in onAttach; onCreateView and onViewCreated read it, so they rely on the fragment being
     * attached first.
     */
    public Activity activity;
    public RelativeLayout scheduleRemindersButton;
    public LottieAnimationView animationView;
    public LinearLayout remindLaterLayout;
    public View rootView;
    public TextView titleText, subTitleText;
    public DialogCallback callback;
    /**
     * viewTop, widthLayout, viewBottom and containerLayout are weighted children; the weight
     * setters cast their params to LinearLayout.LayoutParams.
     */
    public View viewTop;
    public LinearLayout widthLayout;
    public View viewBottom;
    public RelativeLayout containerLayout;

    /**
     * Does nothing once the fragment is detached. Otherwise it notifies the callback, dismisses,
     * and asks the static planner listener's host to show the improve banner. Exceptions are
     * printed, not rethrown.
     */
    public final void dismissSafely() {
        try {
            if (isAdded()) {
                if (callback != null) {
                    callback.onClose();
                }

                // Allowing state loss lets the dismissal go through even after the host has saved
                // its instance state.
                dismissAllowingStateLoss();
                PlannerListener plannerListener = YourPlannerFragment.sPlannerListener;
                if (plannerListener != null) {
                    plannerListener.host.showImproveBanner();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Landscape: the spacers and container give 0.07 + 0.86 + 0.07 = 1.0, so the container gets
     * most of the weight. widthLayout is set to 0.35.
     */
    public final void setLandscapeWeights() {
        if (widthLayout != null) {
            LinearLayout.LayoutParams heightParam = (LinearLayout.LayoutParams) widthLayout.getLayoutParams();
            heightParam.weight = 0.35f;
            widthLayout.setLayoutParams(heightParam);
        }
        if (containerLayout != null) {
            LinearLayout.LayoutParams heightParam = (LinearLayout.LayoutParams) containerLayout.getLayoutParams();
            heightParam.weight = 0.86f;
            containerLayout.setLayoutParams(heightParam);
        }
        if (viewBottom != null) {
            LinearLayout.LayoutParams heightParam = (LinearLayout.LayoutParams) viewBottom.getLayoutParams();
            heightParam.weight = 0.07f;
            viewBottom.setLayoutParams(heightParam);
        }
        if (viewTop != null) {
            LinearLayout.LayoutParams heightParam = (LinearLayout.LayoutParams) viewTop.getLayoutParams();
            heightParam.weight = 0.07f;
            viewTop.setLayoutParams(heightParam);
        }

    }

    /**
     * Portrait: 0.25 + 0.5 + 0.25 also sum to 1.0, giving the spacers more room. widthLayout grows
     * from 0.35 to 0.6.
     */
    public final void setPortraitWeights() {
        if (widthLayout != null) {
            LinearLayout.LayoutParams heightParam = (LinearLayout.LayoutParams) widthLayout.getLayoutParams();
            heightParam.weight = 0.6f;
            widthLayout.setLayoutParams(heightParam);
        }
        if (containerLayout != null) {
            LinearLayout.LayoutParams heightParam = (LinearLayout.LayoutParams) containerLayout.getLayoutParams();
            heightParam.weight = 0.5f;
            containerLayout.setLayoutParams(heightParam);
        }
        if (viewBottom != null) {
            LinearLayout.LayoutParams heightParam = (LinearLayout.LayoutParams) viewBottom.getLayoutParams();
            heightParam.weight = 0.25f;
            viewBottom.setLayoutParams(heightParam);
        }
        if (viewTop != null) {
            LinearLayout.LayoutParams heightParam = (LinearLayout.LayoutParams) viewTop.getLayoutParams();
            heightParam.weight = 0.25f;
            viewTop.setLayoutParams(heightParam);
        }

    }

    @Override
    public final void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // All window styling sits in one try, so any failure only prints the stack trace and
        // leaves the default window.
        try {

            if (getDialog() != null && getDialog().getWindow() != null) {
                getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(ColorUtils.getColor(getActivity(), R.color.color_80per_black)));
                // Clearing fullscreen and drawing system bar backgrounds lets the transparent
                // status and navigation bar colors below take effect.
                getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                int version = Build.VERSION.SDK_INT;
                getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                getDialog().getWindow().setNavigationBarColor(Color.TRANSPARENT);
                getDialog().getWindow().setStatusBarColor(Color.TRANSPARENT);
                // PlatformCompat.configureWindow is applied only on API 29 (Q) and above.
                if (version >= Build.VERSION_CODES.Q) {
                    PlatformCompat.configureWindow(getDialog().getWindow());
                }
                if (AppUtils2.isTablet(activity)) {
                    // -1 is MATCH_PARENT for both width and height, so on tablets the dialog
                    // window fills the screen.
                    getDialog().getWindow().setLayout(-1, -1);
                }
            }
        } catch (final Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        // Assumes the host context is an Activity; any other context throws ClassCastException
        // here.
        activity = (Activity) context;
        super.onAttach(context);
    }

    @Override
    public final void onClick(@NonNull final View view) {
        int vid = view.getId();
        // Remind later turns the improve banner on and dismisses through dismissSafely, so the
        // callback and the planner listener also run.
        if (vid == R.id.remindMeLater) {
            AppPreferences.getInstance().setShowImproveBanner(true);
            dismissSafely();
        } else if (vid == R.id.btnScheduleReminders) {
            // Scheduling stores 5 as the interview count and turns the banner off before opening
            // the reminder sheet.
            AppPreferences.getInstance().setShowCountOfInterview(5);
            AppPreferences.getInstance().setShowImproveBanner(false);
            try {
                // The sheet's listener is a DialogCallback bound to this dialog. It is shown
                // through the child fragment manager, so it is tied to this fragment's lifecycle.
                DialogCallback callback = new DialogCallback(this, 3);
                ReminderSheetFragment remindSheet = new ReminderSheetFragment();
                remindSheet.setCancelable(true);
                remindSheet.listener = callback;
                remindSheet.setStyle(0, R.style.AppBottomSheetDialogTheme_ScholarShip);
                remindSheet.show(getChildFragmentManager(), "a");
            } catch (final Throwable e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public final void onConfigurationChanged(@NonNull final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only tablets change weights; an orientation that is neither landscape nor portrait is
        // left as it was.
        if (AppUtils2.isTablet(activity)) {
            final int orientation = newConfig.orientation;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setLandscapeWeights();
            } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                setPortraitWeights();
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (AppUtils2.isTablet(activity)) {
            rootView = inflater.inflate(R.layout.interview_schedule_bottom_dialog_tablet, container, false);
        } else {
            rootView = inflater.inflate(R.layout.interview_schedule_bottom_dialog, container, false);
        }

        subTitleText = rootView.findViewById(R.id.txtSubTitle);
        titleText = rootView.findViewById(R.id.txtTitle);
        remindLaterLayout = rootView.findViewById(R.id.remindMeLater);
        viewTop = rootView.findViewById(R.id.viewTop);
        widthLayout = rootView.findViewById(R.id.layWidth);
        viewBottom = rootView.findViewById(R.id.viewBottom);
        containerLayout = rootView.findViewById(R.id.layContainer);
        scheduleRemindersButton = rootView.findViewById(R.id.btnScheduleReminders);
        animationView = rootView.findViewById(R.id.imgLottieAnimation);

        // Sets the first weights; any orientation that is not landscape gets the portrait weights
        // here.
        if (AppUtils2.isTablet(activity)) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setLandscapeWeights();
            } else {
                setPortraitWeights();
            }
        }


        return rootView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Resets the process-wide BillingManager state and the static isBsdShown flag when the
        // dialog is destroyed.
        BillingManager.getInstance().resetState();
        BottomSheetManager.isBsdShown = false;
    }

    @Override
    public final void onViewCreated(@NonNull final View view, final Bundle savedInstanceState) {
        // Back presses on the sheet dialog go through a BackPressCallback wrapping a
        // DispatchRunnable bound to this fragment.
        if (getDialog() instanceof BottomSheetDialog) {
            final BottomSheetDialog bb = (BottomSheetDialog) getDialog();
            DispatchRunnable backAction = new DispatchRunnable(this, 27);
            bb.getOnBackPressedDispatcher().addCallback(bb, new BackPressCallback(backAction, 0));
        }
        if (getDialog() != null && getDialog() instanceof BottomSheetDialog) {
            BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
            FrameLayout bottomsheet = (FrameLayout) dialog.findViewById(R.id.design_bottom_sheet);

            if (bottomsheet != null) {
                // The sheet opens expanded and can be hidden.
                BottomSheetBehavior configBottomSheet = AppUtils.configureBottomSheets(bottomsheet, BottomSheetBehavior.STATE_EXPANDED, bottomsheet, true, bottomsheet);
                configBottomSheet.setHideable(true);
            }
        }
        if (titleText != null) {
            titleText.setText(activity.getResources().getString(R.string.title_part_one));
        }
        boolean isSubscribed = AppPreferences.getInstance().isBillingEnabled();
        int interviewReward = 0;
        RemoteConfigHolder remoteConfigHolder = RemoteConfigManager.getInstance().remoteConfig;
        if (remoteConfigHolder != null) {
            // A remote value that is not an integer leaves the reward at 0.
            try {
                interviewReward = Integer.parseInt(((FirebaseRemoteConfig) remoteConfigHolder.config).getString("android_planwiz_user_interview_reward_free_user"));
            } catch (NumberFormatException e) {
                interviewReward = 0;
            }
        }
        // The reward is read once here for the subtitle; the animation block reads it again on its
        // own.
        final String reward = RemoteConfigManager.getInstance().getUserInterviewReward();
        // The interview variant applies when billing is enabled or the remote value is exactly 2.
        // For example, a free user with 2 gets it, but one with 1 or 0 gets the free variant.
        final boolean canTakeInterview = isSubscribed || interviewReward == 2;

        final String json = canTakeInterview
            ? "user_interview_animation.json"
            : "free_interview_animation.json";

        if (animationView != null) {
            animationView.cancelAnimation();
            animationView.clearAnimation();
            // Set the folder where image assets are located
            animationView.setImageAssetsFolder("images/");


            // A missing or blank reward becomes "$50". Replacing "$50" with itself then leaves the
            // JSON unchanged, and the asset shows as authored.
            String reward1 = RemoteConfigManager.getInstance().getUserInterviewReward();
            if (reward1 == null || reward1.trim().isEmpty()) {
                reward1 = "$50";
            }
            reward1 = reward1.trim();
            try {
                // Reads the whole asset into a buffer sized by available(), then edits it as a
                // UTF-8 string before Lottie parses it.
                InputStream is = animationView.getContext().getAssets().open(json);
                int size = is.available();
                byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();
                String jsonString = new String(buffer, StandardCharsets.UTF_8);
                // Targets the exact text value, including its escaped \r line break. For example,
                // a reward of "€40" yields "€40 Thank\ryou reward".
                String specificTarget = "\"t\":\"$50 Thank\\ryou reward\"";
                String replacementText = "\"t\":\"" + reward1 + " Thank\\ryou reward\"";
                String replacedJson = jsonString.replace(specificTarget, replacementText);

                // Fall back to replacing every "$50" when the exact text layer was not found
                if (replacedJson.equals(jsonString)) {
                    replacedJson = jsonString.replace("$50", reward1);
                }

                animationView.setAnimationFromJson(replacedJson);
                animationView.playAnimation();

            } catch (Exception e) {
                // Any read or parse failure falls back to loading the unedited asset by name, so
                // its original reward text is shown.
                animationView.setAnimation(json); // fallback
                animationView.playAnimation();
            }

        }
        String rewardSubText, midSubString;
        if (canTakeInterview) {
            // In the interview variant, a null or empty reward becomes "$50 reward."; otherwise
            // the untrimmed remote text is followed by " reward.".
            rewardSubText = (reward == null || reward.isEmpty()) ? "$50 reward." : reward + " reward.";
            midSubString = activity.getResources().getString(R.string.sub_title_part_one_sub_two);
        } else {
            rewardSubText = activity.getResources().getString(R.string.sub_title_mid);
            midSubString = activity.getResources().getString(R.string.sub_title_part_one_sub_one);
        }

        // Joins four parts with single spaces, e.g. part one + " " + mid + " " + "$50 reward." + "
        // " + part two.
        final String subTitle = activity.getResources().getString(R.string.sub_title_part_one) + " " +
            midSubString + " " +
            rewardSubText + " " +
            activity.getResources().getString(R.string.sub_title_part_two);

        if (subTitleText != null) {
            final String keyword = activity.getResources().getString(R.string.minute);
            // The reward text and the R.string.minute keyword both get this dark color and bold.
            final int colorCode = Color.parseColor("#2F333E");

            final SpannableString sub;
            if (TextUtils.isEmpty(subTitle)) {
                sub = new SpannableString("");
            } else {
                sub = new SpannableString(subTitle);
                if (!TextUtils.isEmpty(rewardSubText)) {
                    // indexOf finds only the first match; the span is applied only when the match
                    // exists and isValidRange accepts its end within the text length.
                    int start = subTitle.indexOf(rewardSubText);
                    if (start != -1 && AppUtils2.isValidRange(start, rewardSubText.length() + start, sub.length())) {
                        sub.setSpan(new ForegroundColorSpan(colorCode), start, rewardSubText.length() + start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        sub.setSpan(new StyleSpan(Typeface.BOLD), start, rewardSubText.length() + start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                if (!TextUtils.isEmpty(keyword)) {
                    // Only the first occurrence of the keyword is highlighted.
                    int start = subTitle.indexOf(keyword);
                    if (AppUtils2.isValidRange(start, keyword.length() + start, sub.length())) {
                        sub.setSpan(new ForegroundColorSpan(colorCode), start, keyword.length() + start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        sub.setSpan(new StyleSpan(Typeface.BOLD), start, keyword.length() + start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }

            subTitleText.setText(sub);
        }

        // Both clickable views send their clicks to onClick, which branches on the view id.
        if (remindLaterLayout != null) {
            remindLaterLayout.setOnClickListener(this);
        }
        if (scheduleRemindersButton != null) {
            scheduleRemindersButton.setOnClickListener(this);
        }

    }
}
