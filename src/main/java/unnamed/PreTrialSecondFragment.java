/*
 * Shows an onboarding free-trial offer. The reminder sentence depends on the trial_days argument,
 * an image scales in, an open event is logged, and a click opens the pro screen through
 * startTrial. On tablets a tablet layout is inflated and its card is sized by orientation, both at
 * creation and on configuration changes. A main-looper handler posts TaggedRunnable kind 16 three
 * seconds after the view is created, and pausing or destroying the view removes it. Later
 * lifecycle callbacks drop view and activity references as the fragment winds down.
 */
package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;
import android.app.Activity;
import android.content.Context;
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

public class PreTrialSecondFragment extends BaseProgressFragment implements View.OnClickListener {
    /**
     * Static, so nulling it in onDestroy or onDetach clears it for every instance, and later reads
     * get null.
     */
    public static String TAG = "PurchaseSecondPreTrialFragment";
    /**
     * Copied from baseActivity in onAttach and cleared in onDestroy and onDetach; startTrial
     * checks it before acting.
     */
    Activity activity;
    private TextView btnSubsPurchase;
    private RelativeLayout btnTryForFree;
    private final String CTA_TEXT = "";
    private ImageView imgPreFreeTrial;
    private CardView layContainer;
    /**
     * Holds the delayed TaggedRunnable. onPause and onDestroyView remove its callbacks but keep
     * the handler itself.
     */
    private Handler transitionHandler;
    private TextView tvOfferInfo;
    /**
     * Read from the trial_days argument. It stays 0 when there are no arguments, and Bundle.getInt
     * also gives 0 for an absent key.
     */
    private int TRIAL_DAYS = 0;
    private String reminderDays = "";

    public final void startTrial() {
        // Does nothing unless the activity is alive and the fragment is added. The pro screen is
        // opened from baseActivity with onboarding source keys, and PlannerActionHandler kind 29
        // receives what follows.
        if (AppUtils2.isContextAlive(this.activity) && isAdded()) {
            Bundle bundle = BundleUtils.bundleOf("come_from_onboarding", "get_started", "come_from", "onboarding");
            ProManager.getInstance().openProScreen(this.baseActivity, bundle, new PlannerActionHandler(this, 29));
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        // Runs after super.onAttach, so activity takes whatever baseActivity holds once the base
        // class has attached.
        this.activity = this.baseActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        startTrial();
    }

    @Override // androidx.fragment.app.Fragment, android.content.ComponentCallbacks
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (AppUtils2.isContextAlive(this.baseActivity) && isAdded() && AppUtils2.isTablet(this.baseActivity)) {
            if (AppUtils2.isTablet(this.baseActivity)) {
                // Landscape tablets use 90% width and 40% height of the constraints, and portrait
                // tablets 80% and 75%. Phones have no layContainer and change nothing.
                if (AppUtils2.isLandscape(this.baseActivity)) {
                    CardView cardView = this.layContainer;
                    if (cardView != null) {
                        ConstraintLayout.LayoutParams percentLayoutParams = (ConstraintLayout.LayoutParams) cardView.getLayoutParams();
                        percentLayoutParams.matchConstraintPercentWidth = 0.9f;
                        percentLayoutParams.matchConstraintPercentHeight = 0.4f;
                        this.layContainer.setLayoutParams(percentLayoutParams);
                        return;
                    }
                    return;
                }
                CardView cardView2 = this.layContainer;
                if (cardView2 != null) {
                    ConstraintLayout.LayoutParams percentLayoutParams2 = (ConstraintLayout.LayoutParams) cardView2.getLayoutParams();
                    percentLayoutParams2.matchConstraintPercentWidth = 0.8f;
                    percentLayoutParams2.matchConstraintPercentHeight = 0.75f;
                    this.layContainer.setLayoutParams(percentLayoutParams2);
                }
            }
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A non-null state bundle means the fragment is being recreated, and the pro screen then
        // opens at once instead of waiting for a click. onAttach runs before onCreate, so activity
        // is already set for the check.
        if (bundle != null && AppUtils2.isContextAlive(this.activity) && isAdded()) {
            startTrial();
        }
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.TRIAL_DAYS = arguments.getInt("trial_days");
        }
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate;
        if (AppUtils2.isContextAlive(this.baseActivity) && AppUtils2.isTablet(this.baseActivity)) {
            // Only the tablet layout provides layContainer; on phones it stays null, which the
            // sizing code below checks.
            inflate = layoutInflater.inflate(R.layout.pw_fragment_pre_trial_second_tab, viewGroup, false);
            this.layContainer = (CardView) inflate.findViewById(R.id.layContainer);
        } else {
            inflate = layoutInflater.inflate(R.layout.fragment_pre_trial_second, viewGroup, false);
        }
        this.imgPreFreeTrial = (ImageView) inflate.findViewById(R.id.imgPreFreeTrial);
        this.tvOfferInfo = (TextView) inflate.findViewById(R.id.tvOfferInfo);
        this.btnSubsPurchase = (TextView) inflate.findViewById(R.id.btnSubsPurchase);
        // Applies the same percentages as onConfigurationChanged, so the card fits the orientation
        // the view is created in.
        if (AppUtils2.isContextAlive(this.baseActivity) && isAdded() && AppUtils2.isTablet(this.baseActivity)) {
            if (AppUtils2.isTablet(this.baseActivity)) {
                if (AppUtils2.isLandscape(this.baseActivity)) {
                    CardView cardView = this.layContainer;
                    if (cardView != null) {
                        ConstraintLayout.LayoutParams percentLayoutParams = (ConstraintLayout.LayoutParams) cardView.getLayoutParams();
                        percentLayoutParams.matchConstraintPercentWidth = 0.9f;
                        percentLayoutParams.matchConstraintPercentHeight = 0.4f;
                        this.layContainer.setLayoutParams(percentLayoutParams);
                    }
                } else {
                    CardView cardView2 = this.layContainer;
                    if (cardView2 != null) {
                        ConstraintLayout.LayoutParams percentLayoutParams2 = (ConstraintLayout.LayoutParams) cardView2.getLayoutParams();
                        percentLayoutParams2.matchConstraintPercentWidth = 0.8f;
                        percentLayoutParams2.matchConstraintPercentHeight = 0.75f;
                        this.layContainer.setLayoutParams(percentLayoutParams2);
                    }
                }
            }
        }
        ImageView imageView = this.imgPreFreeTrial;
        if (imageView != null) {
            // Animates to full scale over 600 ms with an overshoot; any visible motion depends on
            // the layout's starting scale.
            imageView.animate().scaleX(1.0f).scaleY(1.0f).setDuration(600L).setInterpolator(new OvershootInterpolator()).start();
        }
        return inflate;
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroy() {
        super.onDestroy();
        String str = TAG;
        if (str != null) {
            TAG = null;
        }
        if (this.activity != null) {
            this.activity = null;
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        RelativeLayout relativeLayout = this.btnTryForFree;
        if (relativeLayout != null) {
            relativeLayout.setOnClickListener(null);
            this.btnTryForFree = null;
        }
        if (this.tvOfferInfo != null) {
            this.tvOfferInfo = null;
        }
        Handler handler = this.transitionHandler;
        // Removing pending callbacks keeps the delayed runnable from running after the view is
        // gone; the handler object is kept.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onDetach() {
        super.onDetach();
        String str = TAG;
        if (str != null) {
            TAG = null;
        }
        if (this.activity != null) {
            this.activity = null;
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onPause() {
        super.onPause();
        Handler handler = this.transitionHandler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        hideToolbar();
        // onViewCreated already sets transitionHandler, so this posts only when that did not
        // happen. After onPause has removed the callbacks, a later resume does not post again.
        if (this.transitionHandler == null) {
            Handler handler = new Handler(Looper.getMainLooper());
            this.transitionHandler = handler;
            handler.postDelayed(new TaggedRunnable(this, 16), 3000L);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onStart() {
        super.onStart();
        if (AppUtils2.isContextAlive(this.baseActivity) && AppUtils2.isTablet(this.baseActivity)) {
            Animatable2Impl.bindActivity(this.baseActivity);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        hideToolbar();
        Bundle bundle2 = new Bundle();
        bundle2.putString("is_from", "onboarding");
        // Logged on every view creation, so a recreated view logs the open event again.
        Analytics2.getDefaultInstance().logAnalyticsEvent(bundle2, "pre_yearly_trial_2_screen_open");
        RelativeLayout relativeLayout = this.btnTryForFree;
        if (relativeLayout != null) {
            relativeLayout.setOnClickListener(this);
        }
        TextView textView = this.btnSubsPurchase;
        if (textView != null) {
            textView.setText("Try for free");
        }
        // Three trial days give the phrase "a day"; any other value, 0 included, gives "2 days".
        if (this.TRIAL_DAYS == 3) {
            this.reminderDays = "a day";
        } else {
            this.reminderDays = "2 days";
        }
        // Mode 0 is Html.FROM_HTML_MODE_LEGACY. The phrase sits between two spans, so it shows in
        // the second span's color while the text around it keeps the first color.
        this.tvOfferInfo.setText(Html.fromHtml(BundleUtils.append(this.reminderDays, "</span><span style='color:#2F333E;'> before your trial ends.</span>", new StringBuilder("<span style='color:#2F333E;'>We’ll remind you </span><span style='color:#F47D5C;'>")), 0));
        if (view != null) {
            // A touch anywhere on the root view goes to TouchDispatcher kind 10.
            view.setOnTouchListener(new TouchDispatcher(this, 10));
        }
        // Replaces any earlier handler; the new one posts TaggedRunnable kind 16 on the main
        // thread after 3000 ms.
        Handler handler = new Handler(Looper.getMainLooper());
        this.transitionHandler = handler;
        handler.postDelayed(new TaggedRunnable(this, 16), 3000L);
    }

    /** Starts the free trial; the name the touch dispatcher calls for startTrial. */
    public final void startFreeTrial() {
        startTrial();
    }
}
