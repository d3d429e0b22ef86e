/*
 * Shows a bottom sheet inviting the user to schedule, with a Lottie animation and a subtitle that
 * name a reward amount. onAttach stores the host activity, which onCreateView and onViewCreated
 * then use for layout choice and strings. onViewCreated chooses the animation file and subtitle
 * wording from billing support and a remote flag, then routes both buttons to onClick. Scheduling
 * updates preferences and opens a nested sheet; remind-me-later updates the banner preference and
 * closes through closeDialog.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.planner.journal.R;
import com.ui.fragment.ScholarshipBottomSheetFragment;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class InterviewScheduleDialog extends BaseBottomSheetFragment implements View.OnClickListener{
    public View rootView;
    public TextView subTitleView;
    public TextView titleView;
    public RelativeLayout scheduleRemindersView;
    public LinearLayout remindMeLaterView;
    public Activity activity;
    public static final int STYLE_NORMAL = 0;
    @Override
    public final void closeDialog() {
        // Any exception from the callback or the dismissal is printed and swallowed, so the
        // listener below may not be reached.
        try {
            // Skips everything once the fragment is detached, so a late call neither fires the
            // callback nor dismisses.
            if (isAdded()) {
                if (callback != null) {
                    callback.onSchedule();
                }
                dismissAllowingStateLoss();
                // Read through a static field, so the banner is shown only while that static
                // listener is set.
                if (PlannerListFragment.sListener != null) {
                    PlannerListFragment.sListener.fragment.showImproveBanner();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        // The cast requires the host context to be an Activity; any other context throws
        // ClassCastException before super.onAttach runs.
        activity = (Activity) context;
        super.onAttach(context);
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        if (id != R.id.btnScheduleReminders) {
            if (id == R.id.remindMeLater) {
                AppPreferences.getInstance().setShowImproveBanner(true);
                closeDialog();
                return;
            }
            return;
        }
        // Scheduling stores a show count of 5, turns the banner off and opens the nested sheet
        // without calling closeDialog, so callback is not fired on this path.
        AppPreferences.getInstance().setInterviewShowCount(5);
        AppPreferences.getInstance().setShowImproveBanner(false);
        AppPreferences.getInstance().setShowImproveBanner(false);
        try {
                // The nested sheet receives a ScheduleCallback bound to this dialog, built with
                // kind 2.
                ScheduleCallback scheduleCallback = new ScheduleCallback(this, 2);
                ScholarshipBottomSheetFragment waitlistBottomSheetFragment = new ScholarshipBottomSheetFragment();
                waitlistBottomSheetFragment.setCancelable(true);
                waitlistBottomSheetFragment.callback = scheduleCallback;
                waitlistBottomSheetFragment.setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme_ScholarShip);
                // Added through the child fragment manager under tag "a", so the nested sheet is
                // removed along with this fragment.
                waitlistBottomSheetFragment.show(getChildFragmentManager(), "a");
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public ScheduleCallback callback;
    public LottieAnimationView animationView;
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setStyle(STYLE_NORMAL, R.style.BSDStyle);
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Tablets get a separate layout; only the phone layout has window insets applied to its
        // bottomView.
        if (AppUtils2.isTablet(activity)) {
            rootView = layoutInflater.inflate(R.layout.interview_schedule_bottom_dialog_tablet, viewGroup, false);
        }else {
            rootView = layoutInflater.inflate(R.layout.interview_schedule_bottom_dialog, viewGroup, false);
            ContinuationUtils.applyWindowInsets(rootView.findViewById(R.id.bottomView));
        }
        // Each lookup can yield null when a layout lacks that id, which is why onViewCreated
        // checks every view before use.
        subTitleView = rootView.findViewById(R.id.txtSubTitle);
        titleView = rootView.findViewById(R.id.txtTitle);
        remindMeLaterView = rootView.findViewById(R.id.remindMeLater);
        scheduleRemindersView = rootView.findViewById(R.id.btnScheduleReminders);
        animationView = rootView.findViewById(R.id.imgLottieAnimation);
        return rootView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Releases billing and clears the shared ProManager showing flag when the fragment is
        // destroyed.
        BillingManager.getInstance().disconnect();
        ProManager.isShowing = false;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // Equivalent to: a dialog exists and is a BottomSheetDialog; a plain dialog skips the
        // sheet setup entirely.
        if (!(getDialog() == null || !(getDialog() instanceof BottomSheetDialog))) {
            BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) getDialog();
            DialogDismissUtils.dismissDialogWithFlag(bottomSheetDialog, false, new ShowInterviewScheduleDialogTask(this, 7));
            FrameLayout frameLayout = (FrameLayout) bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
            if (frameLayout != null) {
                // Skipping the collapsed state plus hideable means a downward drag hides the sheet
                // rather than parking it half open.
                SharedHelpers.setUpBehavior(frameLayout, 3, frameLayout).setSkipCollapsed(true);
                BottomSheetBehavior.from(frameLayout).setHideable(true);
            }
        }
        if (titleView != null) {
            titleView.setText(activity.getResources().getString(R.string.title_part_one));
        }
        boolean billingSupported = AppPreferences.getInstance().isBillingSupported();
        int abInterviewReward = 0;
        CallbackRouter instance = (CallbackRouter) PlannerHost.getInstance().target;
        if (instance != null) {
            // A remote value that is not an int leaves the flag at 0.
            try {
                // Integer.parseInt also throws NumberFormatException for a null string, so a
                // missing key lands in the same catch.
                abInterviewReward = Integer.parseInt(instance.getString("android_planwiz_user_interview_reward_free_user"));
            } catch (NumberFormatException e) {
                abInterviewReward = 0;
            }
        }
        String product = PlannerHost.getInstance().getUserInterviewReward();
        boolean updatedAPIResponse = true;
        // The updated variant is used when billing is supported or the flag is 2; for example
        // billing off with flag 0 gives the free-user variant.
        if (!billingSupported && abInterviewReward != 2) {
            updatedAPIResponse = false;
        }

        String lottieAnimationfile = "";
        if (updatedAPIResponse) {
            lottieAnimationfile = "user_interview_animation.json";
        } else {
            lottieAnimationfile = "free_interview_animation.json";
        }
        if(animationView != null){
            animationView.cancelAnimation();
            animationView.clearAnimation();
            animationView.setImageAssetsFolder("images/");
            String text = PlannerHost.getInstance().getUserInterviewReward();
            String finalValue = null;
            // A blank reward falls back to $50, and the value is trimmed, so "  $75 " becomes
            // "$75".
            if (text.trim().isEmpty()) {
                text = "$50";
            }
            finalValue = text.trim();
            try {
                InputStream open = animationView.getContext().getAssets().open(lottieAnimationfile);
                byte[] bArr = new byte[open.available()];
                open.read(bArr);
                open.close();
                String str2 = new String(bArr, StandardCharsets.UTF_8);
                // First targets only the text layer value with its escaped line break, e.g. "$75"
                // yields "$75 Thank\ryou reward"; when that exact text is absent, every "$50" in
                // the JSON is replaced instead.
                String replace = str2.replace("\"t\":\"$50 Thank\\ryou reward\"", "\"t\":\"" + finalValue + " Thank\\ryou reward\"");
                if (replace.equals(str2)) {
                    replace = str2.replace("$50", finalValue);
                }
                animationView.setAnimationFromJson(replace);
                animationView.playAnimation();
            } catch (Exception e2) {
                // Any failure reading or loading the asset falls back to the named file with its
                // built-in amount.
                animationView.setAnimation(lottieAnimationfile);
                animationView.playAnimation();
            }
        }

        String subTitlePartOneSubOne = null;
        String subTitlePartMid;

        // Unlike the animation text, product is not trimmed here, so "$75" yields "$75 reward."
        // and an empty value yields "$50 reward.".
        if (updatedAPIResponse) {
            if(!product.isEmpty()){
                subTitlePartMid = product.concat(" reward.");
            }else {
                subTitlePartMid = "$50 reward.";
            }
            subTitlePartOneSubOne = activity.getResources().getString(R.string.sub_title_part_one_sub_two);
        }else {
            subTitlePartMid = activity.getResources().getString(R.string.sub_title_mid);
            subTitlePartOneSubOne = activity.getResources().getString(R.string.sub_title_part_one_sub_one);
        }
        // Joins part one, the variant part, the reward part and part two with single spaces; the
        // reward part is what gets highlighted below.
        StringBuilder subTitle = new StringBuilder();
        subTitle.append(activity.getResources().getString(R.string.sub_title_part_one));
        subTitle.append(" ");
        subTitle.append(subTitlePartOneSubOne);
        subTitle.append(" ");
        subTitle.append(subTitlePartMid);
        subTitle.append(" ");
        subTitle.append(activity.getResources().getString(R.string.sub_title_part_two));
        String sub = subTitle.toString();

        if(subTitleView != null){
            SpannableString spannableString = null;
            String timeUnitText;
            timeUnitText = activity.getResources().getString(R.string.minute);
            String rewardText = subTitlePartMid;
            int highlightColor = Color.parseColor("#2F333E");
            if (TextUtils.isEmpty(sub)) {
                spannableString = new SpannableString("");
            } else {
                spannableString = new SpannableString(sub);
                if (!TextUtils.isEmpty(rewardText)) {
                    // indexOf finds only the first occurrence, so if the reward text appears twice
                    // only the first copy is styled.
                    int index = sub.indexOf(rewardText);
                    if (index != -1 && AppUtils2.isInRange(index, rewardText.length() + index, spannableString.length())) {
                        // Exclusive edges keep text inserted at either end from taking on the
                        // colour or bold style.
                        spannableString.setSpan(new ForegroundColorSpan(highlightColor), index, rewardText.length() + index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new StyleSpan(Typeface.BOLD), index, rewardText.length() + index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                if (!TextUtils.isEmpty(timeUnitText)) {
                    int index2 = sub.indexOf(timeUnitText);
                    if (index2 != -1 && AppUtils2.isInRange(index2, timeUnitText.length() + index2, spannableString.length())) {
                        spannableString.setSpan(new ForegroundColorSpan(highlightColor), index2, timeUnitText.length() + index2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new StyleSpan(Typeface.BOLD), index2, timeUnitText.length() + index2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
            this.subTitleView.setText(spannableString);
        }

        if(remindMeLaterView != null){
            remindMeLaterView.setOnClickListener(this);
        }
        if(scheduleRemindersView != null){
            scheduleRemindersView.setOnClickListener(this);
        }

    }
}
