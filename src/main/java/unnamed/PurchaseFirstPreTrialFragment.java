/*
 * Onboarding screen that advertises a free trial and then hands off to sign-up. onCreate loads the
 * purchase id, and onCreateView picks a layout and sizes its card. onViewCreated logs an analytics
 * event, fills the offer text with the trial length and schedules DispatchRunnable2 three seconds
 * later on a main-thread Handler. openSignupScreen starts PW_BaseFragmentActivity with the trial
 * days and finishes the host; it also runs at once when the fragment is recreated from saved
 * state. onPause, onDestroyView and resetInactivityTimer cancel the pending post.
 */
package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.planner.journal.R;
import com.ui.activity.PW_BaseFragmentActivity;

public class PurchaseFirstPreTrialFragment extends BaseProgressFragment implements View.OnClickListener {
    public static String TAG = "PurchaseFirstPreTrialFragment";
    private Activity activity;
    private ImageView imgPreFreeTrial;
    private RelativeLayout btnTryForFree;
    private TextView tvOfferInfo;
    private final String COME_FROM = "onboarding";
    /**
     * Stays 0 until onViewCreated computes it, so a sign-up opened earlier sends 0.
     */
    private int TRIAL_DAYS = 0;
    private CardView layContainer;
    /**
     * Main-thread handler for the delayed transition; its callbacks are cleared on pause and view
     * teardown, and the field is set to null on destroy and detach.
     */
    private Handler transitionHandler;
    private final float PRE_FREE_TRIAL_VERSION = 1.1f;
    private String FREE_TRIAL_ACTIVE_TWELVE_MONTHLY_PURCHASE_ID = "";


    @Override
    public void onClick(View v) {
        openSignupScreen();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Read after super.onAttach, so it holds whatever baseActivity the base class has set by
        // then; openSignupScreen checks and uses this copy.
        activity = baseActivity;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration config) {
        super.onConfigurationChanged(config);
        // Re-applies the same card sizing as onCreateView when the configuration changes;
        // layContainer exists only in the _tab layout, so it is null otherwise.
        if (AppUtils2.isContextAlive(baseActivity) && isAdded()) {
            if (AppUtils2.hasUserRole(baseActivity) && AppUtils2.hasUserRole(baseActivity)) {
                if (AppUtils2.isLandscape(baseActivity)) {
                    if (layContainer != null) {
                        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) layContainer.getLayoutParams();
                        params.matchConstraintPercentWidth = 0.9F;
                        params.matchConstraintPercentHeight = 0.4F;
                        layContainer.setLayoutParams(params);
                    }
                } else {
                    if (layContainer != null) {
                        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) layContainer.getLayoutParams();
                        params.matchConstraintPercentWidth = 0.8F;
                        params.matchConstraintPercentHeight = 0.75F;
                        layContainer.setLayoutParams(params);
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored fragment skips the screen. onAttach has already set activity, but TRIAL_DAYS
        // is still 0, so sign-up receives trial_days 0.
        if (savedInstanceState != null) {
            openSignupScreen();
        }
        getArguments();
        // getString needs an attached context, which onAttach provides before onCreate;
        // onViewCreated reads this id later.
        FREE_TRIAL_ACTIVE_TWELVE_MONTHLY_PURCHASE_ID = getString(R.string.FREE_TRIAL_ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root;
        // Only the _tab layout contains layContainer; with the other layout the field stays null
        // and the sizing below is skipped.
        if (AppUtils2.isContextAlive(baseActivity) && AppUtils2.hasUserRole(baseActivity)) {
            root = inflater.inflate(R.layout.pw_fragment_pre_trial_first_tab, container, false);
            layContainer = root.findViewById(R.id.layContainer);
        } else {
            root = inflater.inflate(R.layout.fragment_pre_trial_first, container, false);
        }

        imgPreFreeTrial = root.findViewById(R.id.imgPreFreeTrial);
        tvOfferInfo = root.findViewById(R.id.tvOfferInfo);

        if (AppUtils2.isContextAlive(baseActivity) && isAdded()) {
            if (AppUtils2.hasUserRole(baseActivity)) {
                if (AppUtils2.isLandscape(baseActivity)) {
                    // Landscape uses 90% width by 40% height of the parent constraints, and
                    // portrait uses 80% by 75%.
                    if (layContainer != null) {
                        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) layContainer.getLayoutParams();
                        params.matchConstraintPercentWidth = 0.9F;
                        params.matchConstraintPercentHeight = 0.4F;
                        layContainer.setLayoutParams(params);
                    }
                } else {
                    if (layContainer != null) {
                        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) layContainer.getLayoutParams();
                        params.matchConstraintPercentWidth = 0.8F;
                        params.matchConstraintPercentHeight = 0.75F;
                        layContainer.setLayoutParams(params);
                    }
                }
            }
        }

        if (imgPreFreeTrial != null) {
            // Animates the image to full size over 600 ms, overshooting slightly before it
            // settles.
            imgPreFreeTrial.animate().scaleX(1f).scaleY(1f).setDuration(600).setInterpolator(new OvershootInterpolator()).start();
        }

        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (TAG != null) {
            TAG = null;
        }
        if (activity != null) {
            activity = null;
        }
        // Only drops the reference here; onDestroyView has already removed the pending posts.
        if (transitionHandler != null) {
            transitionHandler = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (btnTryForFree != null) {
            btnTryForFree.setOnClickListener(null);
            btnTryForFree = null;
        }

        if (tvOfferInfo != null) {
            tvOfferInfo = null;
        }

        // Removing all callbacks stops the delayed transition from firing after the view is gone.
        if (transitionHandler != null) {
            transitionHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (TAG != null) {
            TAG = null;
        }
        if (activity != null) {
            activity = null;
        }
        if (transitionHandler != null) {
            transitionHandler = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (transitionHandler != null) {
            transitionHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        hideToolbar();

        // onViewCreated creates the handler before the first resume, so this posts only when the
        // field has been nulled. onPause removes callbacks but keeps the handler, so nothing is
        // posted again after a plain pause and resume.
        if (transitionHandler == null) {
            transitionHandler = new Handler(Looper.getMainLooper());
            transitionHandler.postDelayed(new DispatchRunnable2(this, 27), 3000);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Same condition that picks the _tab layout in onCreateView.
        if (AppUtils2.isContextAlive(baseActivity) && AppUtils2.hasUserRole(baseActivity)) {
            ViewUtils.applyTabletOrientation(baseActivity);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (view != null) {
            view.setOnTouchListener(new TouchDispatcher(this, 9));
        }
        hideToolbar();
        Bundle bundle = new Bundle();
        bundle.putString("is_from", "onboarding");
        Analytics.getInstance().logEvent(bundle, "pre_yearly_trial_1_screen_open");

        if (btnTryForFree != null) {
            btnTryForFree.setOnClickListener(this);
        }

        // The result feeds both the offer text and the trial_days extra that openSignupScreen
        // sends; for example, 7 shows "7-days".
        TRIAL_DAYS = DateFormatter.getTrialDays(FREE_TRIAL_ACTIVE_TWELVE_MONTHLY_PURCHASE_ID, "PURCHASE_FREE_TRIAL_SUPPORT_SCREEN", "onViewCreated> setTrialDays() \n", baseActivity);

        // Shows 3 days when no valid trial length is known
        tvOfferInfo.setText(Html.fromHtml("<span style='color:#2F333E;'>Enjoy a </span>" +
                "<span style='color:#F47D5C;'>" + (TRIAL_DAYS <= 0 ? 3 : TRIAL_DAYS) + "-days" + "</span>" +
                "<span style='color:#2F333E;'> free trial and plan without limits.</span>", Html.FROM_HTML_MODE_LEGACY));

        // Replaces any earlier handler, so a recreated view schedules a fresh three-second
        // transition; onDestroyView already cleared the old handler's posts.
        transitionHandler = new Handler(Looper.getMainLooper());
        transitionHandler.postDelayed(new DispatchRunnable2(this, 27), 3000);
    }

    public void openSignupScreen() {
        // Needs the fragment added and activity alive; once onDetach nulls activity, calls do
        // nothing.
        if (AppUtils2.isContextAlive(activity) && isAdded()) {
            Bundle args = new Bundle();
            args.putInt("trial_days", TRIAL_DAYS);

            if (AppUtils2.isContextAlive(baseActivity)) {
                Intent intent = new Intent(baseActivity, PW_BaseFragmentActivity.class);
                intent.putExtra("bundle", args);
                intent.putExtra("EXTRA_FRAGMENT_SIGNUP", 5);
                startActivity(intent);
                // The fade animations replace the default transition, and finishing the host
                // removes this screen from the task.
                activity.overridePendingTransition(R.anim.fade_in_200, R.anim.fade_out_200);
                activity.finish();
            }
        }
    }

    /**
     * Drops the pending auto-advance to the sign-up screen (as onPause does), so a touch that opens
     * that screen at once does not open it a second time when the 3-second timer fires.
     */
    public void resetInactivityTimer() {
        if (transitionHandler != null) {
            transitionHandler.removeCallbacksAndMessages(null);
        }
    }
}
