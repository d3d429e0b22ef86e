/*
 * Shows the first onboarding pre-trial screen and moves on to the signup screen when it is
 * clicked. It also schedules a DeferredAction on a main-thread handler 3 seconds after the view is
 * created. onCreate loads the twelve-month trial purchase id, and onViewCreated resolves the trial
 * length from it and shows it in an HTML offer line. On tablets the card container is sized by
 * orientation. transitionHandler holds the pending timer: it is cancelled on pause and view
 * destruction and nulled on destroy and detach. openSignup passes TRIAL_DAYS to the next activity
 * and finishes this one.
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

import androidx.cardview.widget.CardView;

import com.planner.journal.R;
import com.ui.activity.PW_BaseFragmentActivity;

public class PreTrialFirstFragment extends BaseProgressFragment implements View.OnClickListener {
    /**
     * Static and non-final, so nulling it in onDestroy or onDetach affects every instance.
     */
    public static String logTag = "PurchaseFirstPreTrialFragment";
    private Activity activity;
    private RelativeLayout btnTryForFree;
    private final String COME_FROM = "onboarding";
    /**
     * Holds the raw value from resolveTrialDays, which may be 0 or negative. The fallback of 3
     * applies only to the displayed text, so openSignup can pass 0.
     */
    private int TRIAL_DAYS = 0;
    private final float PRE_FREE_TRIAL_VERSION = 1.1f;
    private ImageView imgPreFreeTrial;
    private CardView layContainer;
    private String FREE_TRIAL_ACTIVE_TWELVE_MONTHLY_PURCHASE_ID = "";
    private Handler transitionHandler;
    private TextView tvOfferInfo;

    /**
     * Drops every pending callback and message on the fragment's handler, and does nothing before
     * the handler exists.
     */
    public static void cancelTransitions(PreTrialFirstFragment fragment) {
        Handler handler = fragment.transitionHandler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    public final void openSignup() {
        // Requires a live activity and an attached fragment, then checks baseActivity again before
        // building the intent; if any check fails, nothing happens.
        if (AppUtils2.isContextAlive(this.activity) && isAdded()) {
            Bundle bundle = new Bundle();
            bundle.putInt("trial_days", this.TRIAL_DAYS);
            if (AppUtils2.isContextAlive(this.baseActivity)) {
                Intent intent = new Intent(this.baseActivity, PW_BaseFragmentActivity.class);
                intent.putExtra("bundle", bundle);
                // trial_days travels inside a nested bundle stored under the key bundle, next to
                // EXTRA_FRAGMENT_SIGNUP set to 5.
                intent.putExtra("EXTRA_FRAGMENT_SIGNUP", 5);
                startActivity(intent);
                this.activity.overridePendingTransition(R.anim.fade_in_200, R.anim.fade_out_200);
                // Finishing the activity removes this screen, so back navigation does not return
                // to it.
                this.activity.finish();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // activity is copied from baseActivity on attach and nulled in onDestroy and onDetach, so
        // openSignup does nothing after detach.
        this.activity = this.baseActivity;
    }

    @Override
    public void onClick(View view) {
        openSignup();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only tablets resize: landscape gets 90% height and 40% width, portrait 80% height and
        // 75% width, written into the card's percent layout params.
        if (AppUtils2.isContextAlive(this.baseActivity) && isAdded() && AppUtils2.isTablet(this.baseActivity) && AppUtils2.isTablet(this.baseActivity)) {
            if (AppUtils2.isLandscape(this.baseActivity)) {
                CardView cardView = this.layContainer;
                if (cardView != null) {
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) cardView.getLayoutParams();
                    layoutParams.matchConstraintPercentHeight = 0.9f;
                    layoutParams.matchConstraintPercentWidth = 0.4f;
                    this.layContainer.setLayoutParams(layoutParams);
                    return;
                }
                return;
            }
            CardView cardView2 = this.layContainer;
            if (cardView2 != null) {
                ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) cardView2.getLayoutParams();
                layoutParams2.matchConstraintPercentHeight = 0.8f;
                layoutParams2.matchConstraintPercentWidth = 0.75f;
                this.layContainer.setLayoutParams(layoutParams2);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null saved state means the fragment is being recreated, so it goes straight to
        // signup.
        if (savedInstanceState != null) {
            openSignup();
        }
        getArguments();
        // The purchase id must be loaded here, because onViewCreated needs it to resolve the trial
        // length.
        this.FREE_TRIAL_ACTIVE_TWELVE_MONTHLY_PURCHASE_ID = getString(R.string.FREE_TRIAL_ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        // Only the tablet layout provides layContainer; on phones it stays null, and every resize
        // block skips it.
        if (AppUtils2.isContextAlive(this.baseActivity) && AppUtils2.isTablet(this.baseActivity)) {
            view = inflater.inflate(R.layout.pw_fragment_pre_trial_first_tab, container, false);
            this.layContainer = (CardView) view.findViewById(R.id.layContainer);
        } else {
            view = inflater.inflate(R.layout.fragment_pre_trial_first, container, false);
        }
        this.imgPreFreeTrial = (ImageView) view.findViewById(R.id.imgPreFreeTrial);
        this.tvOfferInfo = (TextView) view.findViewById(R.id.tvOfferInfo);
        if (AppUtils2.isContextAlive(this.baseActivity) && isAdded() && AppUtils2.isTablet(this.baseActivity)) {
            if (AppUtils2.isLandscape(this.baseActivity)) {
                CardView cardView = this.layContainer;
                if (cardView != null) {
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) cardView.getLayoutParams();
                    layoutParams.matchConstraintPercentHeight = 0.9f;
                    layoutParams.matchConstraintPercentWidth = 0.4f;
                    this.layContainer.setLayoutParams(layoutParams);
                }
            } else {
                CardView cardView2 = this.layContainer;
                if (cardView2 != null) {
                    ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) cardView2.getLayoutParams();
                    layoutParams2.matchConstraintPercentHeight = 0.8f;
                    layoutParams2.matchConstraintPercentWidth = 0.75f;
                    this.layContainer.setLayoutParams(layoutParams2);
                }
            }
        }
        if (this.imgPreFreeTrial != null) {
            // Animates the scale to 1.0 over 600 ms with an overshoot, so the image briefly passes
            // full size before settling.
            this.imgPreFreeTrial.animate().scaleX(1.0f).scaleY(1.0f).setDuration(600L).setInterpolator(new OvershootInterpolator()).start();
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (logTag != null) {
            logTag = null;
        }
        if (this.activity != null) {
            this.activity = null;
        }
        if (this.transitionHandler != null) {
            this.transitionHandler = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RelativeLayout relativeLayout = this.btnTryForFree;
        if (relativeLayout != null) {
            // Removes the click listener before dropping the reference, so the view no longer
            // calls back into this fragment.
            relativeLayout.setOnClickListener(null);
            this.btnTryForFree = null;
        }
        if (this.tvOfferInfo != null) {
            this.tvOfferInfo = null;
        }
        Handler handler = this.transitionHandler;
        if (handler != null) {
            // Cancels the pending timer so it cannot fire after the view is gone; the handler
            // itself stays set.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (logTag != null) {
            logTag = null;
        }
        if (this.activity != null) {
            this.activity = null;
        }
        if (this.transitionHandler != null) {
            this.transitionHandler = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Handler handler = this.transitionHandler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        hideToolbar();
        // A new 3-second DeferredAction is scheduled here only while transitionHandler is null.
        // onViewCreated normally sets it first, and only onDestroy and onDetach clear it.
        if (this.transitionHandler == null) {
            this.transitionHandler = new Handler(Looper.getMainLooper());
            this.transitionHandler.postDelayed(new DeferredAction(this, 15), 3000L);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (AppUtils2.isContextAlive(this.baseActivity) && AppUtils2.isTablet(this.baseActivity)) {
            ContinuationUtils.adjustForTablet(this.baseActivity);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (view != null) {
            view.setOnTouchListener(new ViewTouchListener(this, 9));
        }
        hideToolbar();
        Bundle bundle = new Bundle();
        bundle.putString("is_from", "onboarding");
        // Logs the screen-open event, with is_from set to onboarding, every time the view is
        // created.
        Analytics2.getDefaultInstance().logAnalyticsEvent(bundle, "pre_yearly_trial_1_screen_open");
        RelativeLayout relativeLayout = this.btnTryForFree;
        if (relativeLayout != null) {
            relativeLayout.setOnClickListener(this);
        }
        int trialDays = Logger2.resolveTrialDays(this.FREE_TRIAL_ACTIVE_TWELVE_MONTHLY_PURCHASE_ID, "PURCHASE_FREE_TRIAL_SUPPORT_SCREEN", "onViewCreated> setTrialDays() \n", this.baseActivity);
        this.TRIAL_DAYS = trialDays;
        // fall back to a three-day trial when none is configured
        if (trialDays <= 0) {
            trialDays = 3;
        }
        // Builds the offer text from three pieces: a resolved value of 0 shows 3-days, and 7 shows
        // 7-days, highlighted in the second color.
        String offerHtml = BundleUtils.concat("<span style='color:#2F333E;'>Enjoy a </span><span style='color:#F47D5C;'>", trialDays + "-days", "</span><span style='color:#2F333E;'> free trial and plan without limits.</span>");
        // Flag 0 is FROM_HTML_MODE_LEGACY, and the inline span colors come through as styled text.
        this.tvOfferInfo.setText(Html.fromHtml(offerHtml, 0));
        // Creates a main-looper handler and schedules the DeferredAction for 3000 ms later.
        this.transitionHandler = new Handler(Looper.getMainLooper());
        this.transitionHandler.postDelayed(new DeferredAction(this, 15), 3000L);
    }
}
