/*
 * Runs one screen of a multi-phase onboarding questionnaire. It picks the question for the current
 * phase from the shared FontSearchState instance and lists its answer options in a RecyclerView.
 * On the next tap it joins the selected answers, logs analytics, and submits and saves them
 * through the hosting PW_OnBoardingQuestionActivity. onViewCreated resolves the phase and calls
 * loadCurrentQuestion before it builds the adapter, so question is set before the option list is
 * filled. On the final phase of a personalized flow, a user-data sync races a 4-second timer
 * behind a processing overlay, and navigateToBusinessCard leaves only once both isApiReady and
 * isTimerElapsed are true.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.planner.journal.R;
import com.skydoves.elasticviews.ElasticCardView;
import com.ui.PlanWizApplication;
import com.ui.activity.PW_BusinessCardMainActivity;
import com.ui.fragment.onboarding_questions.activity.PW_OnBoardingQuestionActivity;
import com.ui.fragment.onboarding_questions.view.PW_CustomEditTextView;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * One onClick serves every view that onViewCreated registers, branching on the view id; the skip,
 * next and close buttons each lead to a different path through the host activity.
 */
public class OnboardingQuestionFragment extends BaseOnboardingFragment implements View.OnClickListener {
    public static String TAG = "qv2";
    /**
     * Id of the phase shown on this screen. onViewCreated sets it from the phase at
     * FontSearchState.pageIndex, and loadCurrentQuestion changes it when it skips a phase. It also
     * picks the subtitle, the extra-details panel and the analytics events.
     */
    int currentPhaseId = 0;
    /**
     * Question chosen by loadCurrentQuestion; stays null when no matching phase or question is
     * found, and then no option list is built.
     */
    Question question = null;
    Phase currentPhase = null;
    /**
     * Set only once onViewCreated has built the option list; onClick reads its options to collect
     * the selected answers, so with no adapter the next button does nothing past hiding the
     * keyboard.
     */
    SelectableOptionAdapter PWSelectableOptionForOnBoardingAdapter;
    private RecyclerView recyclerOptionList;
    private LinearLayout linearOptionList;
    private TextView txtQuestionTitle;
    private TextView txtPage;
    private TextView txtQuestionSubTitle;
    /**
     * Starts empty and is filled once per view creation with addAll; for phase 1 it may then be
     * replaced by the reordered copy.
     */
    private ArrayList<AnswerOption> optionsList = new ArrayList();

    /**
     * isApiReady and isTimerElapsed are the two halves of the gate in navigateToBusinessCard: the
     * sync callback sets the first and the 4-second delay sets the second, and whichever comes
     * last triggers navigation.
     */
    boolean isApiReady = false;
    private boolean isTimerElapsed = false;

    private Gson gson;
    /**
     * Once set by a next tap, this stays true for the rest of this fragment instance; only
     * releaseResources clears it, so later next taps return early.
     */
    private boolean isNextButtonClicked = false; // Flag to prevent duplicate clicks
    private ElasticCardView layBtn;
    private LinearLayout btn_skip;
    private LinearLayout llSkip;
    private TextView txtBtnTitle;
    private Space spaceBottom;


    private RelativeLayout relativeBtnState;
    private NestedScrollView nestedScrollView;
    private Activity activity;
    private LinearLayout layAddMoreDetails;
    private RelativeLayout layUnSelectedAddMoreDetails, laySelectedAddMoreDetails;
    /**
     * Suggestion words read from the question_1_suggestions.json asset in onViewCreated and handed
     * to the adapter; empty when the asset is missing, empty or unreadable.
     */
    private ArrayList<String> wordList = new ArrayList<>();
    private RelativeLayout rlProcessing;

    private ImageView btnClose;
    private LottieAnimationView animationView;
    /**
     * Shared by the skip and next buttons, so a tap on either within 500 ms of an accepted tap on
     * the other is also ignored.
     */
    private long lastTimeClicked = 0;
    /**
     * Source of the flow, copied from the host activity's fromSource in onViewCreated and
     * defaulting to "onboarding"; isPersonalizedFlow and the is_from analytics value both read it.
     */
    private String comeFrom = "";
    PW_CustomEditTextView writeMoreDetails;

    // ✅ Processing screen text animation
    String[] processingTexts;
    TextView txtProcessing;
    /**
     * Index into processingTexts; startProcessingAnimation resets it to 0 each time it starts, so
     * every run begins at the first text.
     */
    int currentTextIndex = 0;
    /**
     * Bound to the main looper so the posted text changes touch views on the UI thread;
     * releaseResources sets it to null, after which startProcessingAnimation returns at its first
     * guard.
     */
    Handler processingHandler = new Handler(Looper.getMainLooper());
    private Runnable processingRunnable;
    private TextWatcher watcher;

    /**
     * Target of the 4-second delay posted from the next button's final-phase path. It marks the
     * timer half of the gate and tries to navigate, which succeeds only if the sync has already
     * finished.
     */
    public static void markTimerElapsed(OnboardingQuestionFragment fragment) {
        fragment.isTimerElapsed = true;
        fragment.navigateToBusinessCard();
    }
    /**
     * Posted from the add-details tap so it runs after laySelectedAddMoreDetails is laid out; it
     * asks the scroll view for a full scroll with the value 130.
     */
    public static void scrollContentToTop(OnboardingQuestionFragment fragment) {
        fragment.nestedScrollView.fullScroll(130);
    }
    /**
     * Target of the 4-second delay posted by startPersonalizing; it does the same work as
     * markTimerElapsed.
     */
    public static void markTimerElapsedFromDelay(OnboardingQuestionFragment fragment) {
        fragment.isTimerElapsed = true;
        fragment.navigateToBusinessCard();
    }

    /**
     * Called from both halves of the race, so it has to check both flags. With a sync that
     * finishes at 1.5 s, the first call returns because the timer has not elapsed, and the 4 s
     * call navigates. With a sync that takes 6 s, the timer call returns and the sync callback
     * navigates at 6 s. The new-task and clear-task flags make the business-card screen the root
     * of a fresh task, and the onboarding activity is finished as well.
     */
    public final void navigateToBusinessCard() {
        if (isApiReady && isTimerElapsed && AppUtils2.isContextAlive(this.baseActivity)) {
            Activity activity = this.activity;
            if (activity instanceof PW_OnBoardingQuestionActivity) {
                PW_OnBoardingQuestionActivity onboardingActivity = (PW_OnBoardingQuestionActivity) activity;
                AppSession.isUserPersonalizedPref = true;
                Intent intent = new Intent(onboardingActivity, PW_BusinessCardMainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("is_user_presonalized_pref", true);
                onboardingActivity.startActivity(intent);
                onboardingActivity.finish();
            }
        }
    }
    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Skip path: a personalized flow goes to startPersonalizing. Otherwise an empty answer is
        // sent for the last answered phase when no user id is stored (-1), an empty
        // purpose_selection is saved, and the trust screen or the next screen opens depending on
        // remote config.
        if (id == R.id.btn_skip) {
            // A 500 ms debounce based on elapsedRealtime, so changes to the wall clock cannot
            // reopen the window. A tap within it does nothing, the skip navigation included.
            if (SystemClock.elapsedRealtime()
                    - lastTimeClicked > 500L) {
                lastTimeClicked = SystemClock.elapsedRealtime();

                if (isPersonalizedFlow()) {
                    startPersonalizing();
                    return;
                }
                if(AppPreferences.getInstance().getUserId() == -1) {
                    NetworkSyncManager.getInstance().submitAnswer(EdgeToEdgeHelper.lastAnsweredPhase, AppPreferences.getInstance().getUserId(),"");

                }

                ((PW_OnBoardingQuestionActivity) this.activity).saveAnswer("purpose_selection", "");
            } else {
                return;
            }


            // Reached only after a tap passed the debounce and the flow is not personalized; the
            // else branch above has already returned for early taps.
            if (RemoteConfigManager.getInstance().isOnboardingTrustEnabled()) {
                ((PW_OnBoardingQuestionActivity) this.activity).showTrustScreen(false, true);
            } else {
                ((PW_OnBoardingQuestionActivity) this.activity).openNextScreen();
            }

        }
        else if (id == R.id.btnClose) {
            // The close button is shown only in personalized flows, and it skips both the debounce
            // and the answer collection.
            startPersonalizing();

        } else if (id == R.id.layBtn) {
            // Next path. It debounces for 500 ms, runs at most once per fragment instance through
            // isNextButtonClicked, and hides the soft keyboard before it reads the answers.
            if (SystemClock.elapsedRealtime()
                    - lastTimeClicked <= 500L) {
                return;
            }
            lastTimeClicked = SystemClock.elapsedRealtime();

            // ✅ Prevent multiple clicks
            if (isNextButtonClicked) {
                return;
            }
            isNextButtonClicked = true;

            // The keyboard is hidden only while the activity is alive and the fragment is
            // attached, because getCurrentFocus and the window token need a live window.
            if (AppUtils2.isContextAlive(baseActivity) && isAdded()) {
                InputMethodManager inputMethodManager = (InputMethodManager) baseActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                View focusedView = baseActivity.getCurrentFocus();
                if (focusedView != null) {
                    inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);

                }

            }
            // Without an adapter nothing is collected or submitted. A null or empty option list is
            // replaced with an empty one, so ansText ends up empty.
            if (PWSelectableOptionForOnBoardingAdapter != null) {
                ArrayList<AnswerOption> options = PWSelectableOptionForOnBoardingAdapter.options;
                if (options != null && options.size() > 0) {
                    Objects.toString(options);
                } else {
                    options = new ArrayList<>();
                }
                // Joins the selected options with commas in list order. An input-box option
                // contributes the user's typed text, or nothing when that text is null, instead of
                // its label. For example, "Student" selected plus an input option holding "Coach"
                // gives "Student,Coach".
                StringBuilder ansText = new StringBuilder();
                for (AnswerOption answerOption : options) {
                    if (answerOption.getIsSelected()) {
                        if (!ansText.toString().isEmpty()) {
                            ansText.append(",");
                        }
                        if (answerOption.getIsShowInputBox()) {
                            ansText.append(answerOption.getUserInput() == null ? "" : answerOption.getUserInput());
                        } else {
                            ansText.append(answerOption.getAnswerOptionText());
                        }
                    }
                }

                if (activity instanceof PW_OnBoardingQuestionActivity) {
                    FontSearchState onboardingPhaseCollection = FontSearchState.getInstance();
                    if (onboardingPhaseCollection.items != null && onboardingPhaseCollection.items.size() > 0) {
                        // Final-phase test: the phase returned by ViewUtils.getFromEnd(1, items)
                        // is compared with totalPages, which onViewCreated and loadCurrentQuestion
                        // set to the current phase id. A match takes the final-question path
                        // below, which always returns.
                        Phase last = ViewUtils.getFromEnd(1, onboardingPhaseCollection.items);

                        if (last != null && last.getPhaseId() != -1) {
                            if (last.getPhaseId() == onboardingPhaseCollection.totalPages) {
                                // Records 3 as the last answered phase; the skip path reads this
                                // static field when it submits an empty answer.
                                EdgeToEdgeHelper.lastAnsweredPhase = 3;
                                // Analytics event
                                if (Analytics.getInstance() != null && AppUtils2.isContextAlive(baseActivity)) {
                                    // The bundle key and the user-property name both come from the
                                    // phase tag. An unknown tag makes all three names empty
                                    // strings, and the event is still logged under that name.
                                    if (currentPhase != null) {
                                        String eventName = getCtaEventName(currentPhase.getPhaseTag());
                                        String propertyName = getSelectionEventName(currentPhase.getPhaseTag());
                                        String value = getSelectionEventLabel(currentPhase.getPhaseTag());

                                        Bundle bundles = new Bundle();
                                        // Unlike the earlier-phase path below, this answer is not
                                        // cut to 35 characters before it goes into the bundle or
                                        // the user property.
                                        bundles.putString("" + propertyName + "", selectedAnsTextForAnalytics(ansText.toString()));
                                        if (comeFrom != null && !comeFrom.isEmpty()) {
                                            bundles.putString("is_from", comeFrom);
                                        }
                                        if (!DeviceInfo.getInstance().getDeviceType().isEmpty()) {
                                            bundles.putString("device_type", DeviceInfo.getInstance().getDeviceType());
                                        }
                                        if (DeviceInfo.getInstance().getAppVersion() != null && !AppUtils.isAppVersionMissing()) {
                                            bundles.putString("app_version", DeviceInfo.getInstance().getAppVersion());
                                        }
                                        if (!AppUtils.isDeviceUuidMissing()) {
                                            bundles.putString("device_uuid", DeviceInfo.getInstance().getDeviceUuid());
                                        }
                                        if (DeviceInfo.getInstance().getCountryName() != null && !AppUtils.isCountryMissing()) {
                                            bundles.putString("device_country_name", DeviceInfo.getInstance().getCountryName());
                                        }
                                        if (AppUtils.getLocaleCode() != null && !AppUtils.isLanguageMissing()) {
                                            bundles.putString("device_language", DeviceInfo.getInstance().getLanguage());
                                        }
                                        String ans = selectedAnsTextForAnalytics(ansText.toString());
                                        Analytics.getInstance().setUserProperty(value, selectedAnsTextForAnalytics(ans));
                                        Analytics.getInstance().logEvent(bundles, eventName);
                                    }
                                }
                                // Text typed into the optional details box, trimmed; it stays
                                // empty when the box was never bound.
                                String answerWriteOtherText = "";
                                if (writeMoreDetails != null) {
                                    answerWriteOtherText = writeMoreDetails.getText().toString().trim();
                                }
                                // The submitted and saved value is the cleaned answer, a comma,
                                // then the details text. For example, "Student" with no details
                                // becomes "Student,", so the trailing comma is present even when
                                // the box is empty.
                                NetworkSyncManager.getInstance().submitAnswer(currentPhase.getPhaseId(), AppPreferences.getInstance().getUserId(), selectedAnsTextForAnalytics(ansText.toString()) + "," + answerWriteOtherText );

                                ((PW_OnBoardingQuestionActivity) this.activity).saveAnswer("purpose_selection", selectedAnsTextForAnalytics(ansText.toString()) + "," + answerWriteOtherText);

                                // ✅ Personalized user check
                                if (isPersonalizedFlow()) {
                                    // Personalized final step: it shows the overlay and the
                                    // looping Lottie animation, resets both gate flags, starts the
                                    // 4-second timer and the sync, and returns.
                                    // navigateToBusinessCard then runs once both have finished.
                                    if (rlProcessing != null) {
                                        rlProcessing.setVisibility(View.VISIBLE);
                                    }
                                    startProcessingAnimation();
                                    if (animationView != null) {
                                        animationView.setAnimation("personalize_v2.json");
                                        animationView.loop(true);
                                        animationView.playAnimation();
                                    }

                                    // Both flags are reset before the timer and the sync start, so
                                    // values left over from an earlier run cannot let navigation
                                    // through early.
                                    isTimerElapsed = false;
                                    isApiReady = false;
                                    new Handler(Looper.getMainLooper()).postDelayed(() -> markTimerElapsed(this), 4000);
                                    startSyncUserData();
                                    return;
                                }



                                // Non-personalized final step: it moves on at once, and the sync
                                // runs with a callback that does nothing, so navigation does not
                                // wait for it.
                                if (RemoteConfigManager.getInstance().isOnboardingTrustEnabled()) {
                                    ((PW_OnBoardingQuestionActivity) this.activity).showTrustScreen(false, true);
                                } else {
                                    ((PW_OnBoardingQuestionActivity) this.activity).openNextScreen();
                                }


                                startSyncUserDataWithoutLoader();
                                return;
                            }
                        }
                    }

                    // Earlier-phase path, used when the final-phase test above did not match.
                    if (Analytics.getInstance() != null && AppUtils2.isContextAlive(baseActivity)) {
                        if (currentPhase != null) {
                            String eventName = getCtaEventName(currentPhase.getPhaseTag());
                            String propertyName = getSelectionEventName(currentPhase.getPhaseTag());
                            String value = getSelectionEventLabel(currentPhase.getPhaseTag());
                            Bundle bundles = new Bundle();
                            if (comeFrom != null && !comeFrom.isEmpty()) {
                                bundles.putString("is_from", comeFrom);
                            }
                            if (!DeviceInfo.getInstance().getDeviceType().isEmpty()) {
                                bundles.putString("device_type", DeviceInfo.getInstance().getDeviceType());
                            }
                            if (DeviceInfo.getInstance().getAppVersion() != null && !AppUtils.isAppVersionMissing()) {
                                bundles.putString("app_version", DeviceInfo.getInstance().getAppVersion());
                            }
                            if (!AppUtils.isDeviceUuidMissing()) {
                                bundles.putString("device_uuid", DeviceInfo.getInstance().getDeviceUuid());
                            }
                            if (DeviceInfo.getInstance().getCountryName() != null && !AppUtils.isCountryMissing()) {
                                bundles.putString("device_country_name", DeviceInfo.getInstance().getCountryName());
                            }
                            if (AppUtils.getLocaleCode() != null && !AppUtils.isLanguageMissing()) {
                                bundles.putString("device_language", DeviceInfo.getInstance().getLanguage());
                            }
                            // Cuts the cleaned answer to its first 35 characters and cleans it
                            // again. A 40-character selection list is logged as only its first 35
                            // characters.
                            String tempEventName = selectedAnsTextForAnalytics(ansText.toString());
                            if (tempEventName.length() > 35) {
                                tempEventName = tempEventName.substring(0, 35);
                            }
                            bundles.putString("" + propertyName + "", selectedAnsTextForAnalytics(tempEventName));
                            Analytics.getInstance().setUserProperty(value, selectedAnsTextForAnalytics(tempEventName));
                            Analytics.getInstance().logEvent(bundles, eventName);
                            // The raw, uncleaned answer is put under role_selection after logEvent
                            // has returned and before the bundle goes to logOnboardingEvent.
                            bundles.putString("role_selection", ansText.toString());
                            Analytics.getInstance().logOnboardingEvent(bundles);
                        }
                    }
                    currentPhase.getPhaseId();

                    // Records 2 as the last answered phase and submits the cleaned answer, while
                    // saveAnswer below stores the raw joined text under role_selection.
                    EdgeToEdgeHelper.lastAnsweredPhase = 2;
                    NetworkSyncManager.getInstance().submitAnswer(currentPhase.getPhaseId(), AppPreferences.getInstance().getUserId(),selectedAnsTextForAnalytics(ansText.toString()) );

                    ((PW_OnBoardingQuestionActivity) this.activity).saveAnswer("role_selection", ansText.toString());

                    PW_OnBoardingQuestionActivity onboardingActivity = (PW_OnBoardingQuestionActivity) this.activity;
                    // Posts DispatchRunnable4 with the host activity and code 7 after a 200 ms
                    // delay on the main looper.
                    new Handler(Looper.getMainLooper()).postDelayed(new DispatchRunnable4(onboardingActivity, 7), 200);

                    BillingManager.getInstance().refreshState();
                    // After phase 1 only, the paywall config JSON from BillingManager is parsed
                    // and its free and pro festival images are preloaded; a null or empty config
                    // skips this.
                    if (currentPhase.getPhaseId() == 1) {
                        String paywallJson = BillingManager.getPaywallConfigJson();
                        if (paywallJson != null && !paywallJson.isEmpty()) {
                            FestivalPaywallResponse paywallConfig = GsonProvider.getGson().fromJson(paywallJson, FestivalPaywallResponse.class);

                            PlanWizApplication.preloadFestivalImages(paywallConfig.getFreeFestivalImage(), paywallConfig.getProFestivalImage());
                        }
                    }
                }
            }
        } else if (id == R.id.layUnSelectedAddMoreDetails) {
            // Expands the optional details panel: it hides the collapsed row, shows the expanded
            // one, scrolls once layout has run, and turns the edit field into a multi-line,
            // touchable input with a MultiTextWatcher.
            if (layUnSelectedAddMoreDetails != null) {
                layUnSelectedAddMoreDetails.setVisibility(View.GONE);
            }

            if (laySelectedAddMoreDetails != null) {
                laySelectedAddMoreDetails.setVisibility(View.VISIBLE);
            }

            if (nestedScrollView != null && laySelectedAddMoreDetails != null) {
                // Posted instead of called directly so the scroll happens after the newly visible
                // panel has been measured.
                laySelectedAddMoreDetails.post(() -> scrollContentToTop(this));
            }
            if (writeMoreDetails != null) {
                writeMoreDetails.setTouchEnabled(true);
                writeMoreDetails.setSingleLine(false);
                watcher = new MultiTextWatcher(this, 10);
                writeMoreDetails.addTextChangedListener(watcher);
            }
        }


    }

    /**
     * Sync used on the non-personalized final step; its empty callback means completion does not
     * touch the navigation gate.
     */
    private void startSyncUserDataWithoutLoader() {
        SetupCallback callback = () -> {
            return;
        };

        AppUtils2.syncUserData(
                1,
                activity,
                callback,
                true
        );
    }



    /**
     * Sync used by the personalized flows; its callback sets isApiReady and calls
     * navigateToBusinessCard, which proceeds only if the 4-second timer has already fired.
     */
    private void startSyncUserData() {
        SetupCallback callback = () -> {
            isApiReady = true;
            navigateToBusinessCard();
        };

        AppUtils2.syncUserData(
                1,
                activity,
                callback,
                true
        );
    }

    /**
     * Maps a phase tag to the analytics event name logged on the next tap. Null, empty and unknown
     * tags give "".
     */
    public static String getCtaEventName(String str) {
        if (str != null && !str.isEmpty()) {
            if (str.equals("user_role")) {
                return "role_que_CTA_tap";
            } else if (str.equals("primary_purpose")) {
                return "primary_purpose_selection";
            } else if (str.equals("primary_social_platform")) {
                return "purpose_que_CTA_tap";
            } else if (str.equals("frequency_of_post")) {
                return "freq_que_CTA_tap";
            }
        }
        return "";
    }

    /**
     * Maps a phase tag to the bundle key under which the selected answer is logged; null, empty
     * and unknown tags give "".
     */
    public static String getSelectionEventName(String str) {
        if (str != null && !str.isEmpty()) {
            if (str.equals("user_role")) {
                return "role_selection";
            } else if (str.equals("primary_purpose")) {
                return "primary_purpose";
            } else if (str.equals("primary_social_platform")) {
                return "purpose_selection";
            } else if (str.equals("frequency_of_post")) {
                return "freq_selection";
            }
        }
        return "";
    }

    /**
     * Returns the same strings as getSelectionEventName for each tag. onClick uses this result as
     * the user-property name and the other as the bundle key.
     */
    public static String getSelectionEventLabel(String str) {
        if (str != null && !str.isEmpty()) {
            if (str.equals("user_role")) {
                return "role_selection";
            } else if (str.equals("primary_purpose")) {
                return "primary_purpose";
            } else if (str.equals("primary_social_platform")) {
                return "purpose_selection";
            } else if (str.equals("frequency_of_post")) {
                return "freq_selection";
            }
        }
        return "";
    }

    /**
     * Takes no arguments; the phase to show is resolved from FontSearchState in onViewCreated.
     */
    public static OnboardingQuestionFragment newInstance() {
        int indexnum = FontSearchState.getInstance().pageIndex;
        return new OnboardingQuestionFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Copies the baseActivity field of the base class after super.onAttach. The instanceof
        // checks against PW_OnBoardingQuestionActivity throughout the class use this copy.
        this.activity = baseActivity;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pw_fragment_question_one, container, false);
        // The insets listener is added only on non-tablet layouts, and only when contentLayout
        // exists in the inflated view.
        if (!AppUtils2.isTabletLayout(activity)) {
            final View root = view.findViewById(R.id.contentLayout);
            if (root != null) {
                InsetsHelper.setInsetsListener(root, new InsetsListener(root, 2));
            }
        }
        // Only binds views here; onViewCreated adds the click listeners and fills content, so
        // every field stays null until the view is created.
        txtQuestionTitle = (TextView) view.findViewById(R.id.txtQuestionTitle);
        txtQuestionSubTitle = (TextView) view.findViewById(R.id.txtQuestionSubTitle);
        txtPage = (TextView) view.findViewById(R.id.txtPage);
        recyclerOptionList = (RecyclerView) view.findViewById(R.id.recyclerOptionList);
        linearOptionList = (LinearLayout) view.findViewById(R.id.linearOptionList);
        layBtn = (ElasticCardView) view.findViewById(R.id.layBtn);
        btn_skip = (LinearLayout) view.findViewById(R.id.btn_skip);
        llSkip = (LinearLayout) view.findViewById(R.id.laySkip);
        btnClose = (ImageView) view.findViewById(R.id.btnClose);
        animationView = view.findViewById(R.id.animation_view);

        spaceBottom = (Space) view.findViewById(R.id.spaceBottom);
        relativeBtnState = (RelativeLayout) view.findViewById(R.id.relativeBtnState);
        txtBtnTitle = (TextView) view.findViewById(R.id.txtBtnTitle);
        nestedScrollView = (NestedScrollView) view.findViewById(R.id.nestedScrollView);
        layAddMoreDetails = (LinearLayout) view.findViewById(R.id.layAddMoreDetails);
        layUnSelectedAddMoreDetails = (RelativeLayout) view.findViewById(R.id.layUnSelectedAddMoreDetails);
        laySelectedAddMoreDetails = (RelativeLayout) view.findViewById(R.id.laySelectedAddMoreDetails);
        writeMoreDetails = (PW_CustomEditTextView) view.findViewById(R.id.writeMoreDetails);
        rlProcessing = (RelativeLayout) view.findViewById(R.id.rlProcessing);
        txtProcessing = (TextView) view.findViewById(R.id.txtProcessing);
        return view;
    }

    /**
     * Sets question for currentPhaseId, then sets the button label and disables the button. It
     * reads pageIndex, items, selectedIndex, loadedCount and currentId from FontSearchState. When
     * a phase has to be skipped, it advances pageIndex and calls itself for the next phase.
     */
    public final void loadCurrentQuestion() {

        // First page: the first phase whose id equals currentPhaseId and whose question list is
        // non-empty supplies its first question. With no such phase, question becomes null.
        if (FontSearchState.getInstance().pageIndex == 0) {
            FontSearchState onboardingPhaseCollection = FontSearchState.getInstance();
            int phaseId = currentPhaseId;
            ArrayList<Question> dependantQuestions = new ArrayList<>();
            if (onboardingPhaseCollection.items != null && onboardingPhaseCollection.items.size() > 0) {
                for (int i = 0; i < onboardingPhaseCollection.items.size(); i++) {
                    if (onboardingPhaseCollection.items.get(i) != null && onboardingPhaseCollection.items.get(i).getPhaseId() == phaseId) {
                        if (onboardingPhaseCollection.items.get(i) != null && onboardingPhaseCollection.items.get(i).getQuestionList() != null && onboardingPhaseCollection.items.get(i).getQuestionList().size() > 0) {
                            ArrayList<Question> questionArr = new ArrayList<>(onboardingPhaseCollection.items.get(i).getQuestionList());
                            dependantQuestions = questionArr;
                            break;
                        }
                    }
                }
            }

            if (dependantQuestions != null && dependantQuestions.size() > 0 && dependantQuestions.get(0) != null) {
                question = dependantQuestions.get(0);
            } else {
                question = null;
            }
        } else {
            // Later pages. result.first is true with a null second only when the phase is to be
            // skipped; otherwise second carries the chosen question. A null result leaves question
            // unchanged.
            Pair<Boolean, Question> result = null;
            FontSearchState onboardingPhaseCollection = FontSearchState.getInstance();
            int phaseId = currentPhaseId;
            int selectedQuestionnaireId = onboardingPhaseCollection.selectedIndex;
            int selectedDependentQuestionId = onboardingPhaseCollection.loadedCount;
            Integer selectedDependentOptionId = onboardingPhaseCollection.currentId;
            ArrayList<Question> dependantQuestions = new ArrayList<>();
            // Phase 2 picks its question by the stored user role, which is parsed from the saved
            // questionnaire JSON and passed through normalizeFontName and trim.
            if (phaseId == 2) {
                String userRole = "";
                if (AppPreferences.getInstance().getOnboardingQuestionnaire() != null && !AppPreferences.getInstance().getOnboardingQuestionnaire().isEmpty()) {
                    String tempOnboardingQuestionnaire = AppPreferences.getInstance().getOnboardingQuestionnaire();
                    UserQuestionnaireRequest userQuestionnaireRequest = GsonProvider.getGson().fromJson(tempOnboardingQuestionnaire, UserQuestionnaireRequest.class);
                    userRole = onboardingPhaseCollection.normalizeFontName(userQuestionnaireRequest.getUserRole()).trim();
                }

                ArrayList<Phase> items = onboardingPhaseCollection.items;
                int targetId = phaseId;
                Phase dependantPhaseFound = null;
                if (items != null && items.size() > 0) {
                    for (int i = 0; i < onboardingPhaseCollection.items.size(); i++) {
                        if (onboardingPhaseCollection.items.get(i) != null
                                && onboardingPhaseCollection.items.get(i).getPhaseId() == targetId) {
                            if (onboardingPhaseCollection.items.get(i) != null
                                    && onboardingPhaseCollection.items.get(i).getQuestionList() != null
                                    && onboardingPhaseCollection.items.get(i).getQuestionList().size() > 0) {
                                dependantPhaseFound = onboardingPhaseCollection.items.get(i);
                                break;
                            }
                        }
                    }
                    // The question shown in phase 2 depends on the role picked in phase 1
                    dependantQuestions = new ArrayList<>(dependantPhaseFound.getQuestionList());
                    // The role is compared ignoring case and mapped to an index: student gives 0,
                    // teacher 1, mom 2, and any other role, including an empty one, gives 3. The
                    // phase therefore needs four questions in that order.
                    if(!userRole.isEmpty() && userRole.equalsIgnoreCase("student") ) {
                            if (dependantQuestions != null && !dependantQuestions.isEmpty() && dependantQuestions.get(0) != null) {
                            result = new Pair<>(false, dependantQuestions.get(0));
                        }

                    }
                    else  if(!userRole.isEmpty() && userRole.equalsIgnoreCase("teacher") ) {
                        if (dependantQuestions != null && !dependantQuestions.isEmpty() && dependantQuestions.get(0) != null) {
                            result = new Pair<>(false, dependantQuestions.get(1));
                        }
                    }
                    else  if(!userRole.isEmpty() && userRole.equalsIgnoreCase("mom") ) {
                        if (dependantQuestions != null && !dependantQuestions.isEmpty() && dependantQuestions.get(0) != null) {
                            result = new Pair<>(false, dependantQuestions.get(2));
                        }
                    }
                    else {
                        if (dependantQuestions != null && !dependantQuestions.isEmpty() && dependantQuestions.get(1) != null) {
                            result = new Pair<>(false, dependantQuestions.get(3));
                        }

                    }
                }
            } else {
                // Other phases find the phase whose id matches and whose question list is
                // non-empty; with none, result stays null and question keeps its earlier value.
                ArrayList<Phase> items = onboardingPhaseCollection.items;
                int targetId = phaseId;
                Phase dependantPhaseFound = null;
                if (items != null && items.size() > 0) {
                    for (int i = 0; i < onboardingPhaseCollection.items.size(); i++) {
                        if (onboardingPhaseCollection.items.get(i) != null
                                && onboardingPhaseCollection.items.get(i).getPhaseId() == targetId) {
                            if (onboardingPhaseCollection.items.get(i) != null
                                    && onboardingPhaseCollection.items.get(i).getQuestionList() != null
                                    && onboardingPhaseCollection.items.get(i).getQuestionList().size() > 0) {
                                dependantPhaseFound = onboardingPhaseCollection.items.get(i);
                                break;
                            }
                        }
                    }
                }
                if (dependantPhaseFound != null) {
                    // Pick the question whose dependency matches the answer given earlier
                    dependantQuestions = new ArrayList<>(dependantPhaseFound.getQuestionList());
                    boolean isDependentQuetionExist = false;
                    boolean isDependentQuetionAnswered = false;
                    Question dependantQuestionFound = null;
                    // A question matches when its dependent phase id equals selectedIndex, its
                    // dependent question id equals loadedCount, and its dependent option list
                    // contains currentId. With selectedIndex 1, loadedCount 5 and currentId 12, a
                    // question with phase 1, question 5 and options [10, 12] is chosen.
                    for (int j = 0; j < dependantQuestions.size(); j++) {
                        if (dependantQuestions.get(j) != null && dependantQuestions.get(j).getDependentPhaseId() == selectedQuestionnaireId) {
                            if (dependantQuestions.get(j).getDependentQuestionId() == selectedDependentQuestionId) {
                                if (dependantQuestions.get(j).getDependentOptionList() != null && dependantQuestions.get(j).getDependentOptionList().size() > 0) {
                                    for (int k = 0; k < dependantQuestions.get(j).getDependentOptionList().size(); k++) {
                                        if (dependantQuestions.get(j).getDependentOptionList().get(k).equals(selectedDependentOptionId)) {
                                            isDependentQuetionExist = true;
                                            dependantQuestionFound = dependantQuestions.get(j);
                                            break;
                                        }
                                    }
                                }
                                if (isDependentQuetionExist) {
                                    isDependentQuetionAnswered = true;
                                    break;
                                } else {
                                    isDependentQuetionAnswered = true;
                                }
                            }
                            // Any question whose dependent phase id matches sets the answered
                            // flag, even if its question id or options do not match. The loop
                            // stops at the first full match.
                            isDependentQuetionAnswered = true;
                            if (!isDependentQuetionExist) continue;
                            break;
                        }
                    }
                    // Three outcomes: a full match shows that question; a phase-id match with no
                    // full match skips the phase; no question tied to selectedIndex at all shows
                    // the first question of the phase.
                    if (isDependentQuetionAnswered && isDependentQuetionExist && dependantQuestionFound != null) {
                        result = new Pair<>(false, dependantQuestionFound);
                    } else if (isDependentQuetionAnswered && (!isDependentQuetionAnswered || !isDependentQuetionExist)) {
                        result = new Pair<>(true, null);
                    } else {
                        if (dependantQuestions != null && dependantQuestions.get(0) != null) {
                            result = new Pair<>(false, dependantQuestions.get(0));
                        }
                    }
                }
            }

            if (result != null) {
                // Skip: it moves pageIndex forward one, loads that phase, and copies its id into
                // totalPages and currentPhaseId, using 0 when the phase or its id is missing. It
                // recurses only for a non-zero id, and it tells the host activity the new phase
                // number.
                if (result.first && result.second == null) {
                    int indexnum = FontSearchState.getInstance().pageIndex + 1;
                    FontSearchState.getInstance().pageIndex = indexnum;
                    currentPhase = FontSearchState.getInstance().getItem(indexnum);
                    currentPhaseId = (currentPhase != null && currentPhase.getPhaseId() != null) ? currentPhase.getPhaseId() : 0;
                    FontSearchState.getInstance().totalPages = currentPhaseId;
                    if (currentPhaseId != 0) {
                        loadCurrentQuestion();
                    }
                    Activity activity1 = this.activity;
                    if (activity1 instanceof PW_OnBoardingQuestionActivity) {
                        PW_OnBoardingQuestionActivity onboardingActivity = (PW_OnBoardingQuestionActivity) activity1;
                        onboardingActivity.currentPhaseNo = indexnum;
                    }
                } else if (result.second != null) {
                    question = result.second;
                }
            }
        }

        // On page index 1 the button reads "Save" in personalized flows and the continue string
        // otherwise; every other page uses the next string.
        if(FontSearchState.getInstance().pageIndex == 1) {
            if (txtBtnTitle != null) {
                if (isPersonalizedFlow()) {
                    txtBtnTitle.setText("Save");
                } else {
                    txtBtnTitle.setText(baseActivity.getResources().getString(R.string.btnContinue));
                }
            }
        }
        else {
            if (txtBtnTitle != null) {
                txtBtnTitle.setText(baseActivity.getResources().getString(R.string.onboarding_btn_next));
            }
        }
        // The button always starts disabled here. Nothing in this class calls
        // changeBtnStateColor(true).
        changeBtnStateColor(false);
    }

    /**
     * Used by the close button and by skip in personalized flows. With no stored user role it just
     * finishes the activity. In a personalized flow it shows the processing overlay and starts the
     * same timer-and-sync race as the final next tap.
     */
    public final void startPersonalizing() {

        if (!(activity instanceof PW_OnBoardingQuestionActivity)) return;
        PW_OnBoardingQuestionActivity onboardingActivity = (PW_OnBoardingQuestionActivity) activity;
        if (!AppUtils2.hasUserRole()) {
            onboardingActivity.finish();
            return;
        }

        if (isPersonalizedFlow()) {
            if (rlProcessing != null) {
                rlProcessing.setVisibility(View.VISIBLE);
            }
            startProcessingAnimation();
            if (animationView != null) {
                animationView.setAnimation("personalize_v2.json");
                animationView.loop(true);
                animationView.playAnimation();
            }

            isTimerElapsed = false; // reset each time anim starts
            isApiReady = false;
            // Start 4s minimum delay
            new Handler(Looper.getMainLooper()).postDelayed(() -> markTimerElapsedFromDelay(this), 4000);

            // Start API sync and navigation
            startSyncUserData();
        }
    }

    /**
     * True only for the two sources that reopen the questionnaire to edit preferences; the default
     * "onboarding" source and any other value give false.
     */
    public final boolean isPersonalizedFlow() {
        return "personalized_dialog".equals(comeFrom) || "setting_screen".equals(comeFrom);
    }

    /**
     * Shows the first processing message with a 250 ms fade-in and posts DispatchRunnable4 with
     * code 8 after 1000 ms. It returns silently when the text view, the handler or the activity is
     * gone, or when the string array is empty.
     */
    public final void startProcessingAnimation() {
        if (txtProcessing == null || processingHandler == null || activity == null)
            return;

        processingTexts = activity.getResources().getStringArray(R.array.personalized_string_array);
        if (processingTexts == null || processingTexts.length == 0)
            return;

        currentTextIndex = 0;

        // A runnable still queued from an earlier start is removed first, so a second call does
        // not leave two chains posting.
        if (processingRunnable != null) {
            processingHandler.removeCallbacks(processingRunnable);
        }

        if (txtProcessing != null) {
            txtProcessing.clearAnimation();
        }

        processingRunnable = new DispatchRunnable4(this, 8);

        // Set initial text safely
        txtProcessing.setText(processingTexts[currentTextIndex]);
        // The fade runs from fully transparent to fully opaque.
        Animation fadeIn = new AlphaAnimation(0.0f, 1.0f);
        fadeIn.setDuration(250);
        txtProcessing.startAnimation(fadeIn);

        processingHandler.postDelayed(processingRunnable, 1000);
    }


    @Override
    public void onDestroyView() {
        // Drops the view references and empties the containers after the base class has torn the
        // view down. The fields are nulled one by one, and the click and async paths null-check
        // them before use.
        super.onDestroyView();
        if (txtQuestionTitle != null) {
            txtQuestionTitle = null;
        }
        if (txtPage != null) {
            txtPage = null;
        }
        if (recyclerOptionList != null) {
            recyclerOptionList.removeAllViews();
            recyclerOptionList.setAdapter(null);
            recyclerOptionList = null;
        }

        if (layBtn != null) {
            layBtn.clearAnimation();
            layBtn.removeAllViews();
            layBtn = null;
        }
        if (btn_skip != null) {
            btn_skip.removeAllViews();
            btn_skip = null;
        }
        if (relativeBtnState != null) {
            relativeBtnState.removeAllViews();
            relativeBtnState = null;
        }

        if (linearOptionList != null) {
            linearOptionList.removeAllViews();
            linearOptionList = null;
        }

        if (txtBtnTitle != null) {
            txtBtnTitle = null;
        }
        if (nestedScrollView != null) {
            nestedScrollView.removeAllViews();
            nestedScrollView = null;
        }
        if (rlProcessing != null) {
            rlProcessing.removeAllViews();
            rlProcessing = null;
        }

        if (animationView != null) {
            animationView = null;
        }
        // ✅ Stop handler to prevent memory leaks
        if (processingHandler != null && processingRunnable != null) {
            processingHandler.removeCallbacks(processingRunnable);
        }
        // ✅ Clear animation to free memory
        if (txtProcessing != null) {
            txtProcessing.clearAnimation();
        }
        if (txtProcessing != null) {
            txtProcessing = null;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // releaseResources runs on both onDestroy and onDetach; each step checks or resets state,
        // so the second call has nothing left to do.
        releaseResources();  // Clean when fragment is destroyed
    }

    @Override
    public void onDetach() {
        super.onDetach();
        releaseResources(); // Clean when fragment detaches
    }

    /**
     * Clears the model state, the adapter and the watcher references, and removes every callback
     * and message from the processing handler before it nulls the handler. It also resets
     * isNextButtonClicked, which is the only place that flag goes back to false.
     */
    public final void releaseResources() {

        if (question != null) {
            question = null;
        }

        if (currentPhase != null) {
            currentPhase = null;
        }

        // ✅ Release Adapter
        if (PWSelectableOptionForOnBoardingAdapter != null) {
            PWSelectableOptionForOnBoardingAdapter = null;
        }
        if (watcher != null) {
            watcher = null;
        }
        if (processingHandler != null) {
            // Passing null removes every pending callback and message on this handler, so a
            // processing chain that onDestroyView missed stops too.
            processingHandler.removeCallbacksAndMessages(null);
            processingHandler = null;
        }

        if (processingRunnable != null) {
            processingRunnable = null;
        }
        isNextButtonClicked = false;
    }



    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Resolves the flow source before any listener is set, because the close and skip
        // visibility below depend on isPersonalizedFlow.
        comeFrom = "";
        if (activity instanceof PW_OnBoardingQuestionActivity) {
            PW_OnBoardingQuestionActivity onboardingActivity = (PW_OnBoardingQuestionActivity) activity;
            comeFrom = onboardingActivity.fromSource;
        }
        if (comeFrom == null || comeFrom.isEmpty()) {  // ✅ Also check for empty string
            comeFrom = "onboarding";
        }

        if (layBtn != null) {
            layBtn.setOnClickListener(this);
        }

        if (layUnSelectedAddMoreDetails != null) {
            layUnSelectedAddMoreDetails.setOnClickListener(this);
        }
        if (laySelectedAddMoreDetails != null) {
            laySelectedAddMoreDetails.setOnClickListener(this);
        }
        if (btn_skip != null) {
            btn_skip.setOnClickListener(this);
            btn_skip.setClickable(true);
        }
        // Personalized flows show the close button and hide the skip row; other flows do the
        // reverse, and the close button then has no listener.
        if (btnClose != null && llSkip != null) {
            if (isPersonalizedFlow()) {
                btnClose.setVisibility(View.VISIBLE);
                btnClose.setOnClickListener(this);
                llSkip.setVisibility(View.GONE);
            } else {
                btnClose.setVisibility(View.GONE);
                llSkip.setVisibility(View.VISIBLE);
            }
        }
        if (rlProcessing != null) {
            // The overlay gets this fragment as its click listener, but onClick has no branch for
            // its id. Being clickable makes it take taps instead of passing them to the views
            // beneath.
            rlProcessing.setOnClickListener(this);
        }

        if (spaceBottom != null) {
            // Weight of the bottom spacer: 0.1 when the current activity uses the tablet layout,
            // 0.2 otherwise.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) spaceBottom.getLayoutParams();
            if (AppUtils2.isTabletLayout(PlanWizApplication.currentActivity)) {
                layoutParams.weight = 0.1f;
            } else {
                layoutParams.weight = 0.2f;
            }
        }

        if (nestedScrollView != null) {
            nestedScrollView.smoothScrollBy(0, 0);
        }
        if (layBtn != null) {
            layBtn.setVisibility(View.VISIBLE);
        }
        if (linearOptionList != null) {
            linearOptionList.setVisibility(View.VISIBLE);
        }

        // Loads the suggestion words from the asset with a lenient JsonReader. Every branch hides
        // the default progress bar, and any failure to read falls back to an empty list.
        wordList.clear();
        ArrayList<String> wordLists = new ArrayList<>();
        if (AppUtils2.isContextAlive(activity) && isAdded()) {
            String json = AssetUtil.readAssetFile(activity, "question_1_suggestions.json");
            if (!json.isEmpty()) {
                JsonReader reader = new JsonReader(new StringReader(json));
                reader.setLenient(true);
                if (gson == null) {
                    gson = new Gson();
                }
                WordsModel wordList = (WordsModel) gson.fromJson(reader, WordsModel.class);
                if (wordList != null && wordList.getEnWords() != null) {
                    hideDefaultProgressBar();
                    wordLists = wordList.getEnWords();
                } else {
                    hideDefaultProgressBar();
                    wordLists = new ArrayList<>();
                }
            } else {
                hideDefaultProgressBar();
                wordLists = new ArrayList<>();
            }
        } else {
            hideDefaultProgressBar();
            wordLists = new ArrayList<>();
        }
        wordList = wordLists;
        // Resolves the phase from pageIndex, using id 3 when the phase or its id is missing. It
        // stores the id in totalPages, which the next-button final-phase test compares against,
        // and then loads the question.
        currentPhase = FontSearchState.getInstance().getItem(FontSearchState.getInstance().pageIndex);
        currentPhaseId = (currentPhase != null && currentPhase.getPhaseId() != null) ? currentPhase.getPhaseId() : 3;
        FontSearchState.getInstance().totalPages = currentPhaseId;
        loadCurrentQuestion();
        String titleText = FontSearchState.getInstance().getStringResourceByName(currentPhaseId);
        if (txtQuestionTitle != null) {
            txtQuestionTitle.setText(titleText);
        }

        if (currentPhaseId == 1) {
            if (txtQuestionSubTitle != null) {
                txtQuestionSubTitle.setText(R.string.onboarding_question_one_subtitle);
            }
        } else {
            if (txtQuestionSubTitle != null) {
                txtQuestionSubTitle.setText(R.string.onboarding_question_two_subtitle);
            }
        }

        // The optional details panel appears only in phase 2, and it starts collapsed.
        if (currentPhaseId == 2) {
            if (layAddMoreDetails != null) {
                layAddMoreDetails.setVisibility(View.VISIBLE);
            }
            if (layUnSelectedAddMoreDetails != null) {
                layUnSelectedAddMoreDetails.setVisibility(View.VISIBLE);
            }

            if (laySelectedAddMoreDetails != null) {
                laySelectedAddMoreDetails.setVisibility(View.GONE);
            }
        } else {
            if (layAddMoreDetails != null) {
                layAddMoreDetails.setVisibility(View.GONE);
            }
        }
        if (question != null && question.getDependentOptionList() != null && question.getOptionsList().size() > 0) {
            optionsList.addAll(question.getOptionsList());
            // In phase 1 the plain options are shuffled, while input-box options keep their
            // original slots and null entries are dropped. For example, [A, B, Other(input), C]
            // can become [C, A, Other, B], with Other still at index 2.
            if (currentPhaseId == 1) {
                List<AnswerOption> origList = new ArrayList<>(optionsList);

                List<AnswerOption> nonInputList = new ArrayList<>();
                List<AnswerOption> inputList = new ArrayList<>();

                for (AnswerOption option : origList) {
                    if (option != null) {
                        if ((option.getIsShowInputBox() != null) && option.getIsShowInputBox()) {
                            inputList.add(option);
                        } else {
                            nonInputList.add(option);
                        }
                    }
                }
                Collections.shuffle(nonInputList);

                List<AnswerOption> resultList = new ArrayList<>();
                int inputIndex = 0;

                for (AnswerOption option : origList) {
                    if (option != null) {
                        if ((option.getIsShowInputBox() != null) && option.getIsShowInputBox()) {
                            resultList.add(inputList.get(inputIndex++));

                        } else {
                            resultList.add(nonInputList.remove(0));
                        }
                    }
                }
                if (!resultList.isEmpty()) {
                    optionsList = new ArrayList<>(resultList);
                }
            }
            // Every option starts unselected with empty user input, so choices from an earlier
            // view of the same question objects are not shown again.
            for (AnswerOption option : optionsList) {
                option.setIsSelected(false);
                option.setUserInput("");
            }
            if (optionsList == null) {
                optionsList = new ArrayList<>();
            }
            if (recyclerOptionList != null && AppUtils2.isContextAlive(activity) && isAdded()) {
                if (question != null) {

                    // The adapter receives the options, the activity, the question, this fragment
                    // and the suggestion words. Its fragmentHolder is a DismissListener built with
                    // this fragment and code 1.
                    SelectableOptionAdapter selectableOptionForOnBoardingV2Adapter = new SelectableOptionAdapter();
                    Objects.toString(optionsList);
                    selectableOptionForOnBoardingV2Adapter.options = optionsList;
                    selectableOptionForOnBoardingV2Adapter.activity = activity;
                    selectableOptionForOnBoardingV2Adapter.question = question;
                    selectableOptionForOnBoardingV2Adapter.fragment = this;
                    selectableOptionForOnBoardingV2Adapter.suggestions = wordList;
                    LinearLayoutManager llm = new LinearLayoutManager(activity);
                    llm.setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerOptionList.setLayoutManager(llm);
                    PWSelectableOptionForOnBoardingAdapter = selectableOptionForOnBoardingV2Adapter;
                    PWSelectableOptionForOnBoardingAdapter.fragmentHolder = new DismissListener(this, 1) ;

                    if (recyclerOptionList != null) { // ✅ Null check before setting adapter
                        recyclerOptionList.setAdapter(PWSelectableOptionForOnBoardingAdapter);
                    }
                    // The whole range is reported as inserted, right after the adapter is
                    // attached.
                    PWSelectableOptionForOnBoardingAdapter.notifyItemRangeInserted(0, optionsList.size());
                }
            }
        }

        // Reads "Question N of T", T the number of phases; for example, phase 2 of 3 gives "Question 2 of 3".
        String pageText = getString(R.string.question) + " " + currentPhaseId + " " + getString(R.string.of);
        if (FontSearchState.getInstance().items != null) {
            pageText = pageText + " " + FontSearchState.getInstance().items.size();
        }

        // When items is null, the text ends after the "of" string with no count.
        if (pageText != null && !pageText.isEmpty()) {
            if (txtPage != null) {
                txtPage.setText(pageText);
            }
        }
        Bundle analyticsBundle = new Bundle();
        analyticsBundle.putString("is_from", comeFrom);
        // Screen-open events are logged only for phases 1, 2 and 3, each with the is_from source;
        // other phase ids log nothing.
        if (currentPhaseId == 1) {
            Analytics.getInstance().logEvent(analyticsBundle, "know_user_screen_open");
            Analytics.getInstance().logEvent(analyticsBundle, "open_question_1_screen");
        } else if (currentPhaseId == 2) {
            Analytics.getInstance().logEvent(analyticsBundle, "purpose_onboarding_open");
            Analytics.getInstance().logEvent(analyticsBundle, "open_question_2_screen");
        } else if (currentPhaseId == 3) {
            Analytics.getInstance().logEvent(analyticsBundle, "use_frequency_onboarding_open");
        }

        if (writeMoreDetails != null) {
            // The details field gets a TouchDispatcher built with this fragment and code 4 as its
            // touch listener.
            writeMoreDetails.setOnTouchListener(new TouchDispatcher(this, 4));
        }
    }

    /**
     * Disabled shows the disabled drawable and makes layBtn neither clickable nor enabled; active
     * shows the start drawable and turns both back on. A null view is skipped on its own.
     */
    public void changeBtnStateColor(boolean activeState) {
        if (!activeState) {
            if (relativeBtnState != null) {
                relativeBtnState.setBackground(ColorUtils.getDrawable(baseActivity, R.drawable.bg_onbaording_btn_next_disable));
            }
            if (layBtn != null) {
                layBtn.setClickable(false);
                layBtn.setEnabled(false);
            }
        } else {
            if (relativeBtnState != null) {
                relativeBtnState.setBackground(ColorUtils.getDrawable(baseActivity, R.drawable.intro_bg_lets_start));
            }
            if (layBtn != null) {
                layBtn.setClickable(true);
                layBtn.setEnabled(true);
            }
        }
    }

    /**
     * Cleans an answer for analytics and submission. It removes every "(e.g., ...)" aside and
     * every run of newlines, carriage returns and tabs, then applies normalizeFontName and trims.
     * For example, "Teacher (e.g., school)" becomes "Teacher " before normalizing and "Teacher"
     * after the trim if the normalizer keeps it. Null or empty input gives "".
     */
    public static String selectedAnsTextForAnalytics(String answer) {
        if (answer != null && !answer.isEmpty()) {
            FontSearchState onboardingPhaseCollection = FontSearchState.getInstance();
            String ans = answer.replaceAll("\\(e\\.g\\.,[^)]*\\)", "")
                    .replaceAll("[\\n\\r\\t]+", "");
            ans = onboardingPhaseCollection.normalizeFontName(ans);
            ans = ans.trim();
            return ans.trim();
        }
        return "";
    }
}
