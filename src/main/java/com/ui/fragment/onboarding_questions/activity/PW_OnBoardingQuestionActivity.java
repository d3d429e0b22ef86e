/*
 * Runs an onboarding flow inside the container layoutFHostFragment: question pages first, then a
 * trust screen, then one paywall picked from remote config and purchase state, and at the end the
 * main business-card screen. currentPhaseNo, phase and phaseStarted hold the progress, and
 * onConfigurationChanged reads them to rebuild whichever fragment belongs on screen. onCreate sets
 * the layout, then either sends a logged-in user who did not come from settings straight into
 * showPaywallFlow, or restores the saved fragment and loads the onboarding data. saveAnswer
 * collects answers into a questionnaire request, derives a user segment from the role answer, and
 * saves both to preferences.
 */
package com.ui.fragment.onboarding_questions.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.planner.journal.R;
import com.ui.activity.PW_BaseFragmentActivity;
import com.ui.activity.PW_BusinessCardMainActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

import unnamed.AppContext;
import unnamed.AppPreferences;
import unnamed.AppUtils2;
import unnamed.ApiConstants;
import unnamed.ActionDispatcher;
import unnamed.BackgroundTask;
import unnamed.BaseActivity;
import unnamed.BillingManager;
import unnamed.BundleUtils;
import unnamed.CallbackAdapter;
import unnamed.CallbackRouter;
import unnamed.ContinuationUtils;
import unnamed.ErrorAction;
import unnamed.ImageHost;
import unnamed.InsetsControllerHelper;
import unnamed.OfferDialogFragment2;
import unnamed.JsonUtils;
import unnamed.NotificationHandler;
import unnamed.OnboardingPhaseList;
import unnamed.OnboardingQuestionFragment;
import unnamed.OnboardingViewModel;
import unnamed.PlannerHost;
import unnamed.ProManager;
import unnamed.ResultCallback6;
import unnamed.RoleMapper;
import unnamed.FontSearchState;
import unnamed.UserQuestionnaireRequest;
import unnamed.TrustScreenFragment;

public class PW_OnBoardingQuestionActivity extends BaseActivity {

    /**
     * Starting value for currentPhaseNo and phase, and the default used when no saved phase number
     * exists.
     */
    public static final int INITIAL_PHASE = 0;
    /**
     * Emptied in onDestroy.
     */
    public final ArrayList items = new ArrayList();
    /**
     * Index of the question page. showNextQuestionPage increments it, showInitialFragment copies
     * it into FontSearchState.pageIndex, and it is kept across recreation through the saved
     * instance state.
     */
    public int currentPhaseNo = INITIAL_PHASE;
    /**
     * Set by showPhaseFragment. It is not put into the saved instance state, so a recreated
     * activity starts with it false.
     */
    public boolean phaseStarted = false;
    /**
     * Holds questionPhase once the trust screen is shown from the questions, and paywallPhase once
     * showPaywallFlow runs. onConfigurationChanged uses it to choose how to rebuild the trust
     * screen.
     */
    public int phase = INITIAL_PHASE;
    /**
     * Created on the first saveAnswer call with a non-empty key, then filled in by later answers.
     */
    public UserQuestionnaireRequest userQuestionnaire;
    /**
     * The "is_from" intent extra, or null when it is absent. "setting_screen" keeps a logged-in
     * user on the questions instead of the paywall.
     */
    public String fromSource = "";

    /**
     * Runs when the activity handles a configuration change itself instead of being recreated.
     * setContentView replaces the whole view tree, so the current fragment is placed into the
     * container again afterwards.
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only tablets swap layouts per orientation; on phones the existing layout stays.
        if (AppUtils2.isTablet(this)) {
            int orientation = newConfig.orientation;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setContentView(R.layout.pw_activity_onboarding_question_tab_landscape);
            } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                setContentView(R.layout.pw_activity_onboarding_question_tab);
            }
        }
        // With phaseStarted set but the config not yet loaded, or with any other phase value, no
        // fragment is replaced.
        if (phaseStarted) {
            if (phase == ApiConstants.questionPhase) {
                if (PlannerHost.getInstance().isConfigLoaded())
                    showPhaseFragment(false, false);
            } else if (phase == ApiConstants.paywallPhase) {
                if (PlannerHost.getInstance().isConfigLoaded())
                    showPhaseFragment(true, false);
            }
        } else {
            // Before any trust screen, the question page is rebuilt for the current
            // currentPhaseNo.
            showInitialFragment();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the phase number that showInitialFragment hands to FontSearchState.
            currentPhaseNo = savedInstanceState.getInt("currentPhaseNo", INITIAL_PHASE);
            savedInstanceState.getBoolean("isStateSaved", false);
        }
        if (getIntent() != null) {
            getIntent().getBooleanExtra("is_from_setting", false);

            // getStringExtra gives null when the extra is missing; the equals check below is
            // written as "setting_screen".equals so that a null fromSource works.
            fromSource = getIntent().getStringExtra("is_from");
        }
        // Tablets take the landscape or portrait tablet layout; phones always take the single
        // phone layout.
        if (AppUtils2.isTablet(this)) {
            if (AppUtils2.isTablet(this)) {
                Configuration config = getResources().getConfiguration();
                int orientation = config.orientation;
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    setContentView(R.layout.pw_activity_onboarding_question_tab_landscape);
                } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    setContentView(R.layout.pw_activity_onboarding_question_tab);
                }
            }
        } else {
            setContentView(R.layout.pw_activity_onboarding_question);
        }
        initActivity(true);
        // A logged-in user skips the questions unless they came from the settings screen.
        if (AppUtils2.isUserLoggedIn() && !"setting_screen".equals(fromSource)) {
            showPaywallFlow();
        } else {
            if (savedInstanceState != null) {
                // Reads back the fragment that onSaveInstanceState stored under "currentFragment"
                // and puts it into the container again.
                Fragment currentFragment = getSupportFragmentManager().getFragment(savedInstanceState, "currentFragment");
                if (currentFragment != null) {
                    showFragment(currentFragment);
                }
            }
            if (AppUtils2.isActivityValid(this)) {
                // Creates the shared view model on first use, so later screens see the same cached
                // onboarding data.
                if (OnboardingViewModel.instance == null) {
                    OnboardingViewModel.instance = new OnboardingViewModel(21);
                }
                OnboardingViewModel onboardingViewModel = OnboardingViewModel.instance;
                ActionDispatcher dispatcher = new ActionDispatcher(this, 17);
                OnboardingPhaseList cachedModel = onboardingViewModel.onboardingData;
                // With no cached data, a single-thread executor runs BackgroundTask. shutdown
                // stops new tasks from being accepted but still lets this one finish, and then the
                // thread is released.
                if (cachedModel == null) {
                    if (onboardingViewModel == null) {
                        OnboardingViewModel.instance = new OnboardingViewModel(21);
                    }
                    OnboardingViewModel viewModel = OnboardingViewModel.instance;
                    // Nothing cached yet: load it on a background thread.
                    ExecutorService service = Executors.newSingleThreadExecutor();
                    service.execute(new BackgroundTask(viewModel, this, dispatcher, 11, false));
                    service.shutdown();
                } else {
                    // Cached data goes to the dispatcher right away, on the main thread.
                    dispatcher.onResult(cachedModel);
                }
            }
        }
        // Called on every create, whichever branch ran above.
        ResultCallback6.getInstance().refresh();
    }

    @Override
    public final void ensureFragmentShown() {
    }

    @Override
    public final void onDestroy() {
        // The list is emptied so its contents are not held after the activity ends.
        super.onDestroy();
        if (items != null) {
            items.clear();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys and the fragment entry are what onCreate reads back when the activity is
        // recreated.
        outState.putBoolean("isStateSaved", true);
        outState.putInt("currentPhaseNo", currentPhaseNo);
        Fragment currentFragment = getSupportFragmentManager()
                .findFragmentById(R.id.layoutFHostFragment);
        if (currentFragment != null) {
            // The fragment comes from findFragmentById on the same manager, so it is attached
            // there, which putFragment requires.
            getSupportFragmentManager().putFragment(outState, "currentFragment", currentFragment);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Tablets hide the system UI each time the activity becomes visible.
        if (AppUtils2.isTablet(this)) {
            ContinuationUtils.hideSystemUi(this);
        }
    }

    public final void showFragment(Fragment fragment) {
        // Does nothing once the activity is no longer running.
        if (AppUtils2.isActivityRunning(this)) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            // The enter and exit animations apply only to the replace; popping the back stack has
            // none (0, 0).
            transaction.setCustomAnimations(R.anim.fragment_enter_anim, R.anim.fragment_exit_anim, 0, 0);
            transaction.replace(R.id.layoutFHostFragment, fragment,
                    fragment.getClass().getName());
            // commitAllowingStateLoss does not throw after onSaveInstanceState; the change may
            // then be lost if the activity is restored.
            transaction.commitAllowingStateLoss();
        }
    }

    public final void showInitialFragment() {
        FontSearchState roleMapper = FontSearchState.getInstance();
        // The question fragment reads which page to show from this shared state.
        roleMapper.pageIndex = currentPhaseNo;
        Integer currentIndex = FontSearchState.getInstance().currentId;
        // FontSearchState.currentId must already be set, because unboxing it throws on null.
        currentIndex.intValue();
        roleMapper.lastId = currentIndex;
        // -1 marks that no question is current yet. The old index is kept as lastId.
        roleMapper.currentId = -1;
        // Each call builds a new question fragment that replaces the one in the container.
        Fragment fragment = OnboardingQuestionFragment.newInstance();
        if (fragment != null) {
            // The intent's "bundle" extra becomes the fragment's arguments; it is null when the
            // extra is absent.
            Bundle bundleExtra = getIntent().getBundleExtra("bundle");
            fragment.setArguments(bundleExtra);
            showFragment(fragment);
            // Rebuilds the options menu for the new page.
            invalidateOptionsMenu();
        }
    }

    public final void showPhaseFragment(boolean fromPaywall, boolean keepState) {
        phaseStarted = true;
        // From the paywall, phase keeps its paywallPhase value, so a later configuration change
        // rebuilds this screen in paywall mode.
        if (!fromPaywall) {
            phase = ApiConstants.questionPhase;
        }
        TrustScreenFragment viewPair = new TrustScreenFragment();
        // fromPaywall becomes skipIntro and keepState becomes showOnboardingEvent on a new
        // TrustScreenFragment.
        viewPair.skipIntro = fromPaywall;
        viewPair.showOnboardingEvent = keepState;
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        // The screen appears without animation when it comes from the paywall.
        if (!fromPaywall) {
            transaction.setCustomAnimations(R.anim.fragment_enter_anim, R.anim.fragment_exit_anim, 0, 0);
        }
        transaction.replace(R.id.layoutFHostFragment, viewPair,
                TrustScreenFragment.class.getName());
        transaction.commitAllowingStateLoss();
    }

    /**
     * An empty key is ignored. A null key throws, because isEmpty is called on it first.
     */
    public final void saveAnswer(String key, String answer) {
        if (!key.isEmpty()) {
            // The first saved answer creates the request and stamps it with the device uuid and
            // country.
            if (userQuestionnaire == null) {
                userQuestionnaire = new UserQuestionnaireRequest();
                userQuestionnaire.setUuid(AppContext.getInstance().getUuid());
                userQuestionnaire.setCountry(AppContext.getInstance().getCountry());
            }
            if (key.equals("role_selection")) {
                userQuestionnaire.setUserRole(answer);
                PlannerHost p = PlannerHost.getInstance();
                String defDefaultConfig = null;
                // The config comes from PlannerHost's target cast to CallbackRouter;
                // "role_defination_config" is used only when it is non-empty.
                CallbackRouter router = (CallbackRouter) p.target;
                if (router != null) {
                    router.getString("role_defination_config");
                    if (((CallbackRouter) p.target).getString("role_defination_config").isEmpty() == false) {
                        defDefaultConfig = ((CallbackRouter) p.target).getString("role_defination_config");
                    }
                }
                // The default segment is "other" for a non-blank answer and "" for a null or blank
                // one; for example, "  " gives "".
                String segment = answer != null ? answer.trim().isEmpty() == false ? "other" : "" : "";

                if (answer != null && answer.trim().isEmpty() == false) {
                    segment = "other";
                    // Without a usable config, a non-blank answer stays in "other".
                    if (defDefaultConfig != null && defDefaultConfig.isEmpty() == false) {
                        try {
                            // Malformed JSON throws before any match is made, and the catch below
                            // then leaves the segment as "other".
                            JSONObject jsonObject = new JSONObject(defDefaultConfig);
                            boolean matchFound = false;

                            // Each key is a segment, its value a comma-separated list of role keywords.
                            Iterator<String> keys = jsonObject.keys();
                            // Matching is a case-insensitive substring test, and the first segment
                            // in key order with a matching keyword wins. For example,
                            // {"sales":"retail, shop"} with the answer "Retail lead" gives
                            // "sales". A blank keyword, as in "a,,b", is skipped.
                            while (keys.hasNext()) {
                                String segmentKey = keys.next();

                                String keywordsString = jsonObject.getString(segmentKey);
                                if (keywordsString != null && keywordsString.isEmpty() == false) {
                                    String[] keywords = keywordsString.split(",");
                                    for (String keyword : keywords) {
                                        if (!keyword.trim().isEmpty() && answer.toLowerCase().contains(keyword.trim().toLowerCase())) {
                                            segment = segmentKey;
                                            matchFound = true;
                                            break;
                                        }
                                    }
                                }
                                if (matchFound) break;
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }

                // The segment is stored even when it is "", and ErrorAction.update runs only after
                // it has been written.
                AppPreferences preferences = AppPreferences.getInstance();
                ((SharedPreferences.Editor) preferences.editor).putString("key_user_segment", segment);
                ((SharedPreferences.Editor) preferences.editor).apply();
                ErrorAction.getInstance().update();

            } else if (key.equals("purpose_selection")) {
                // Other non-empty keys set nothing, but the request is still saved again below.
                userQuestionnaire.setPrimaryPurpose(answer);
            } else if (key.equals("freq_selection")) {
                userQuestionnaire.setFrequencyOfPost(answer);
            }
            userQuestionnaire.toString();
            // After every non-empty key, the whole request is written as JSON under
            // "onborading_user_questionnaries". apply updates the in-memory preferences at once
            // and writes them to disk in the background.
            AppPreferences preferences = AppPreferences.getInstance();
            String questionnaireJson = JsonUtils.getInstance().toJson(userQuestionnaire, UserQuestionnaireRequest.class);
            ((SharedPreferences.Editor) preferences.editor).putString("onborading_user_questionnaries", questionnaireJson);
            ((SharedPreferences.Editor) preferences.editor).apply();
        }
    }

    /**
     * Sets paywallPhase and then runs only the first branch whose conditions hold: pre-trial
     * screens, the trial paywall from the onboarding config, the comparison paywall dialog, the
     * pro screen from the onboarding-paywall flag, the plain pro screen, or, once an invite-friend
     * offer is applied, the instant offer dialog.
     */
    public final void showPaywallFlow() {
        CallbackRouter router;
        phase = ApiConstants.paywallPhase;
        // The free-trial config's pre-trial switch (is_show_pre_trial_screens): a user the store
        // offers the yearly trial sees the two pre-trial screens first (PurchaseFirstPreTrialFragment,
        // then PreTrialSecondFragment), whose button opens this onboarding paywall; the paywall
        // offers the trial as the config's onboarding switch says (PurchaseFragment.isAdEligible).
        unnamed.RemoteTrialConfig trialConfig = ResultCallback6.getTemplateInstance().getOrCreateConfig();
        if (trialConfig.isShowPreTrialScreens() && BillingManager.getInstance().isUserEligibleForFreeTrial2(this)
                && !AppPreferences.getInstance().isPurchased() && !ApiConstants.appliedOffers.contains(ApiConstants.INVITE_FRIEND_TYPE)) {
            // Both flags take the yearly-trial switch before the signup host activity opens, and
            // the return keeps every later branch from running.
            ApiConstants.isPurchaseEnabled = ApiConstants.showFreeTrialFlow = trialConfig.isShowYearlyTrialOnOnboarding();
            startActivity(new Intent(this, PW_BaseFragmentActivity.class).putExtra("EXTRA_FRAGMENT_SIGNUP", 6));
            return;
        }
        // The onboarding config is enabled, the user can get a free trial, nothing has been
        // bought, the network is up, and no invite-friend offer is applied.
        if (ResultCallback6.getInstance().getOnboardingConfig().isEnabled() && BillingManager.getInstance().isUserEligibleForFreeTrial2(this)
                && !AppPreferences.getInstance().isPurchased() && AppUtils2.isNetworkAvailable(this) &&
                !ApiConstants.appliedOffers.contains(ApiConstants.INVITE_FRIEND_TYPE)) {
            // When signup is required and the user is logged out, the signup host opens with the
            // onboarding origin; otherwise the pro screen opens with an OnboardingViewModel
            // callback.
            if (ResultCallback6.getInstance().getOnboardingConfig().isSignupRequired() && !AppUtils2.isUserLoggedIn()) {
                Bundle bundle = BundleUtils.bundleOf("come_from", "onboarding");
                Intent intent = new Intent(this, PW_BaseFragmentActivity.class);
                intent.putExtra("bundle", bundle);
                intent.putExtra("EXTRA_FRAGMENT_SIGNUP", 4);
                startActivity(intent);
            } else {
                Bundle bundle = BundleUtils.bundleOf("come_from_onboarding", "get_started", "come_from", "onboarding");
                ProManager.getInstance().openProScreen(this, bundle, new OnboardingViewModel(this, 20));
            }
        } else if ((router = (CallbackRouter) PlannerHost.getInstance().target) != null &&
                router.getString("is_comparison_paywall_enable").equals("1")
                && !AppPreferences.getInstance().isPurchased() && AppUtils2.isNetworkAvailable(this) &&
                !ApiConstants.appliedOffers.contains(ApiConstants.INVITE_FRIEND_TYPE)) {
            new Bundle().putString("come_from", "onboarding");
            try {
                if (AppUtils2.isActivityValid(this)) {
                    Bundle arguments = new Bundle();
                    arguments.putString("is_from", "onboarding");
                    ImageHost imageHost = ImageHost.newInstance(this);
                    // The dialog cannot be dismissed by the user and is tagged
                    // "PW_ComparisonPaywallFragment".
                    imageHost.setCancelable(false);
                    imageHost.setBundle(arguments);
                    imageHost.listener = new InsetsControllerHelper(13);
                    // The onboarding config can still be enabled here, because the earlier branch
                    // also required trial eligibility; its primary and secondary plans are then
                    // copied into ApiConstants for the comparison screen.
                    if (ResultCallback6.getInstance().getOnboardingConfig() != null &&
                            ResultCallback6.getInstance().getOnboardingConfig().isEnabled()) {
                        ApiConstants.comparisonConfigEnabled = true;
                        ApiConstants.comparisonPrimaryPlan = ResultCallback6.getInstance().getOnboardingConfig().getPrimaryPlan();
                        ApiConstants.comparisonSecondaryPlan = ResultCallback6.getInstance().getOnboardingConfig().getSecondaryPlan();
                    } else {
                        ApiConstants.comparisonConfigEnabled = false;
                    }
                    imageHost.show(getSupportFragmentManager(), "PW_ComparisonPaywallFragment");
                    imageHost.setStyle(0, R.style.ComparisonPayWallStyle);
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        } else if ((router = (CallbackRouter) PlannerHost.getInstance().target) != null
                && router.getString("android_planwiz_show_onboarding_paywall").equals("1")
                && !AppPreferences.getInstance().isPurchased() && AppUtils2.isNetworkAvailable(this)
                && !ApiConstants.appliedOffers.contains(ApiConstants.INVITE_FRIEND_TYPE)) {
            Bundle bundle = BundleUtils.bundleOf("come_from_onboarding", "get_started", "come_from", "onboarding");
            ProManager proManager = ProManager.getInstance();
            if (AppUtils2.isActivityValid(this)) {
                // Signed-in and signed-out users both get the pro screen.
                if (AppUtils2.isUserLoggedIn()) {
                    proManager.openProScreen(this, bundle, null);
                } else {
                    proManager.openProScreen(this, bundle, null);
                }
            }
        } else if (!ApiConstants.appliedOffers.contains(ApiConstants.INVITE_FRIEND_TYPE)) {
            Bundle bundle = BundleUtils.bundleOf("come_from_onboarding", "get_started", "come_from", "onboarding");
            ProManager.getInstance().openProScreen(this, bundle, new NotificationHandler(this, 28));
        } else {
            // An applied invite-friend offer leads to the cancelable instant offer dialog; its
            // onClose runs on dismiss.
            Bundle bundle = BundleUtils.bundleOf("is_from", "invite_a_friend");
            try {
                if (AppUtils2.isActivityValid(this)) {
                    OfferDialogFragment2 instantOfferFragment = OfferDialogFragment2.newInstance(this);
                    instantOfferFragment.setCancelable(true);
                    instantOfferFragment.setAnalyticsArguments(bundle);
                    instantOfferFragment.dismissCallback = new CallbackAdapter(this, 26)::onClose;
                    instantOfferFragment.show(getSupportFragmentManager(), "PW_InstantOfferFragment");
                    instantOfferFragment.setStyle(0, R.style.InstantOfferStyle);
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    public final void openBusinessCardMain() {
        Intent intent = new Intent(this, PW_BusinessCardMainActivity.class);
        // The main screen is told it was opened as the entry point after onboarding.
        intent.putExtra("is_come_from_splash_screen", true);
        startActivity(intent);
        // finish takes onboarding off the back stack, so Back does not return to it.
        finish();
    }





    /**
     * The next question page, once the shown one is answered (the question fragment posts it
     * 200 ms after saving the answer): the phase after the one reached, shown as the first was.
     */
    public final void showNextQuestionPage() {
        // Incrementing first sends the next index; for example, page 0 answered makes pageIndex 1.
        currentPhaseNo++;
        showInitialFragment();
    }

    /** The trust screen between the questions and the paywall: showPhaseFragment. */
    public final void showTrustScreen(boolean fromPaywall, boolean keepState) {
        showPhaseFragment(fromPaywall, keepState);
    }

    /** The step after the questions (or after the trust screen): the paywall flow. */
    public final void openNextScreen() {
        showPaywallFlow();
    }

    /** The trust screen's way on once billing changed under it: the paywall flow, as openNextScreen. */
    public final void showNextQuestion() {
        showPaywallFlow();
    }

    /**
     * What follows an onboarding paywall once it is done (bought or closed): the main screen,
     * as the paywall close callbacks this screen hands out do.
     */
    public final void continueOnboarding() {
        openBusinessCardMain();
    }

    /** The comparison paywall closed: onboarding continues to the main screen. */
    public final void onPaywallClosed() {
        openBusinessCardMain();
    }
}
