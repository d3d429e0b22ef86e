/*
 * Runs one onboarding question screen as a fragment. It picks the question for the current phase
 * from the shared RoleMapper state and lists its answer options in a RecyclerView. On Next it
 * joins the selected answers, logs analytics, submits and saves them, and hands control to
 * PW_OnBoardingQuestionActivity for the next phase or the paywall. onViewCreated reads the phase,
 * calls resolveCurrentQuestion and builds the title, subtitle, adapter and events; onClick then
 * drives the skip, next, close and add-more-details paths. In the personalized flow it shows a
 * processing overlay instead and moves to PW_BusinessCardMainActivity only when isTimerElapsed and
 * isApiReady are both true. RoleMapper's phase index, phase id and answered ids are read and
 * written here, so the order of those updates matters.
 */
package unnamed;

import androidx.core.view.ViewCompat;
import androidx.core.content.ContextCompat;
import com.google.gson.JsonSyntaxException;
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

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.planner.journal.R;
import com.skydoves.elasticviews.ElasticCardView;
import com.ui.PlanWizApplication;
import com.ui.activity.PW_BusinessCardMainActivity;
import com.ui.fragment.onboarding_questions.activity.PW_OnBoardingQuestionActivity;
import com.ui.fragment.onboarding_questions.view.PW_CustomEditTextView;

import java.io.StringReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;

/**
 * This class is both the screen and its own click listener. onClick dispatches on the id of every
 * button wired in onViewCreated, and the static helpers give other classes in the package a plain
 * reference through which they can act on private fields.
 */
public class AnswerTextFormatter extends BaseOnboardingFragment implements View.OnClickListener {
    public static String TAG = "ec4";
    /**
     * Filled from R.array.personalized_string_array each time the processing animation starts. It
     * is package-visible, as are currentTextIndex and txtProcessing, so other classes in the
     * package can read these fields.
     */
    String[] processingTexts;
    private TextView txtQuestionTitle, txtQuestionSubTitle;
    private TextView txtPage;
    private RecyclerView recyclerOptionList;
    private ElasticCardView layBtn;
    private RelativeLayout relativeBtnState;
    private ImageView btnClose;
    private LottieAnimationView animationView;
    private LinearLayout btn_skip, linearOptionList, llSkip;
    private NestedScrollView nestedScrollView;
    private LinearLayout layAddMoreDetails;
    private RelativeLayout layUnSelectedAddMoreDetails;
    private RelativeLayout laySelectedAddMoreDetails;
    private RelativeLayout rlProcessing;
    TextView txtProcessing;
    /**
     * Holds the text-cycling task last posted to processingHandler. It is kept so it can be
     * removed before a restart or when the view is destroyed, which stops two cycles from running
     * at once.
     */
    private Runnable processingRunnable;
    private Space spaceBottom;
    private TextView txtBtnTitle;

    /**
     * Index in processingTexts of the text now shown; it is reset to 0 whenever the animation
     * restarts.
     */
    int currentTextIndex = 0;
    private Gson gson;
    /**
     * Main-thread handler for the processing text. releaseResources clears its queue and sets it
     * to null, after which startProcessingTextAnimation returns without doing anything.
     */
    Handler processingHandler = new Handler(Looper.getMainLooper());

    /**
     * Adapter for the current question's options, built in onViewCreated. onClick reads the
     * selected options back from it, and the Next path returns early while it is null.
     */
    OnboardingOptionAdapter PWSelectableOptionForOnBoardingAdapter;

    PW_CustomEditTextView writeMoreDetails;

    /**
     * Id of the phase on screen, copied into RoleMapper.currentPhaseId. It selects the branch in
     * resolveCurrentQuestion and decides the title key, the subtitle, the analytics events and
     * whether the options are shuffled.
     */
    int currentPhaseId = 0;
    OnboardingQuestion question = null;
    Phase currentPhase = null;
    private ArrayList<AnswerOption> optionsList = new ArrayList<>();
    /**
     * This flag and isTimerElapsed gate navigateToMainActivity. Both are reset to false at the
     * start of each personalization run, and the 4-second timer sets isTimerElapsed. Navigation
     * also waits until isApiReady is true.
     */
    boolean isApiReady = false;
    private boolean isTimerElapsed = false;
    /**
     * One-shot latch for the Next button. The first accepted tap sets it, every later tap returns
     * at once, and only releaseResources resets it.
     */
    private boolean isNextButtonClicked = false;
    /**
     * Time of the last accepted tap, read from SystemClock.elapsedRealtime, so changes to the wall
     * clock do not affect the debounce. Taps within CLICK_TIME_DELAY milliseconds of it are
     * ignored.
     */
    private long lastTimeClicked = 0;
    private static final int CLICK_TIME_DELAY = 500;

    /**
     * Suggestion words read from question_1_suggestions.json and passed to the adapter. The list
     * is empty whenever the asset is missing, empty or yields no words.
     */
    private ArrayList<String> wordList = new ArrayList<>();
    /**
     * Records where the screen was opened from, taken from the activity's fromSource and
     * defaulting to onboarding. The values personalized_dialog and setting_screen turn on the
     * personalized flow.
     */
    private String comeFrom = "";
    private Activity activity;
    /**
     * Set when Skip forwards a tap to Next because an option is already chosen. It makes the role
     * path navigate at once instead of after the 200 ms delay, and it is cleared when read.
     */
    private boolean fromSkip = false ;
    /**
     * Watcher added to writeMoreDetails when the add-more-details panel opens; releaseResources
     * drops this reference.
     */
    private TextWatcher watcher;
    public AnswerTextFormatter() {
        // Required empty public constructor
    }

    /**
     * Calls RoleMapper.getInstance() and discards the result, so the singleton is obtained before
     * the fragment reads its phase state.
     */
    public static AnswerTextFormatter newInstance() {
        AnswerTextFormatter fragment = new AnswerTextFormatter();
        RoleMapper.getInstance();
        return fragment;
    }

    /**
     * Turns a joined answer string into analytics text. It removes every parenthesised example
     * that starts with e.g., deletes runs of line breaks and tabs without inserting spaces, passes
     * the result through RoleMapper.getRoleName and trims it. For example, Work (e.g.,
     * meetings)\nTeam becomes Work Team before normalizing, because the space before the
     * parenthesis survives. Null or empty input gives an empty string.
     */
    public static String selectedAnsTextForAnalytics(String selectedAnsText) {
        if (selectedAnsText != null && !selectedAnsText.isEmpty()) {
            String sAnser = selectedAnsText.replaceAll("\\(e\\.g\\.,[^)]*\\)", "");
            // Remove line breaks and tabs (single or multiple)
            sAnser = sAnser.replaceAll("[\\n\\r\\t]+", "");
            // Normalize the processed answer text
            sAnser = RoleMapper.getRoleName(sAnser);
            sAnser.trim();
            return sAnser.trim();
        } else {
            return "";
        }
    }

    /**
     * Moves to the main screen only when both flags are true, baseActivity is valid and the host
     * is PW_OnBoardingQuestionActivity; otherwise it returns silently. This lets it be called
     * after each of the two events, and only the call that finds both flags true performs the
     * move. Clearing the task means Back cannot return to the onboarding questions.
     */
    public final void navigateToMainActivity() {
        if (!this.isApiReady || !this.isTimerElapsed || !AppUtils2.isValidContext(baseActivity) || !(this.activity instanceof PW_OnBoardingQuestionActivity))
            return;
        PW_OnBoardingQuestionActivity onBoardingActivity = (PW_OnBoardingQuestionActivity) this.activity;
        // Marks the session as personalized before the new activity starts; the intent extra
        // carries the same fact.
        AppSession.isUserPersonalizedPref = true;
        Intent intent = new Intent(onBoardingActivity, PW_BusinessCardMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("is_user_presonalized_pref", true);
        onBoardingActivity.startActivity(intent);
        onBoardingActivity.finish();
    }
    /**
     * Drops the question, phase, adapter and watcher references and empties the processing
     * handler's queue. It then nulls the handler so no queued text step can run after the fragment
     * is gone. It runs from both onDestroy and onDetach; the null checks make the second call do
     * nothing extra, and it also re-arms the Next latch.
     */
    public final void releaseResources() {
         if(this.question != null) {
            this.question = null;
         }
         if(this.currentPhase != null) {
            this.currentPhase = null;
         }
        if (this.PWSelectableOptionForOnBoardingAdapter!= null) {
            this.PWSelectableOptionForOnBoardingAdapter = null;
        }
        if(this.watcher != null){
            this.watcher = null;
        }
        if(processingHandler!=null){
            // Passing null removes every pending runnable and message on this handler, including
            // the text cycle. The 4-second personalization timers are posted on their own Handler
            // instances, so this does not remove them.
            processingHandler.removeCallbacksAndMessages(null);
            processingHandler = null;
        }
        if(processingRunnable !=null){
            processingRunnable = null;
        }
        isNextButtonClicked = false;

    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps the attached activity in the activity field. The navigation and personalization
        // methods check that it is a PW_OnBoardingQuestionActivity before casting it.
        activity = baseActivity;
    }

    /**
     * Chooses the question for currentPhaseId and stores it in question, possibly moving
     * RoleMapper on to the next phase. At phase index 0 it takes the first question of the
     * matching phase. Phase id 2 picks a question by the saved user role. Any other phase looks
     * for a question that depends on the last answer. At the end it sets the button label for the
     * phase index and disables Next.
     */
    public final void resolveCurrentQuestion() {

        Pair<Boolean, OnboardingQuestion> phasePair = null;
        // On the first phase the question is the first one of the phase whose id equals
        // currentPhaseId. If no phase matches, question becomes null.
        if (RoleMapper.getInstance().currentPhaseIndex == 0) {
            RoleMapper roleMapper = RoleMapper.getInstance();
            OnboardingQuestion firstQuestion = null;
            if (roleMapper.phaseList != null && roleMapper.phaseList.size() > 0) {
                for (int i = 0; i < roleMapper.phaseList.size(); i++) {
                    Phase phase = (Phase) roleMapper.phaseList.get(i);
                    if (phase != null && phase.getPhaseId().intValue() == currentPhaseId
                            && phase.getQuestionList() != null && phase.getQuestionList().size() > 0) {
                        ArrayList<OnboardingQuestion> phaseQuestions = new ArrayList<>(phase.getQuestionList());
                        firstQuestion = phaseQuestions.get(0);
                        break;
                    }
                }
            }
            question = firstQuestion;
        } else if (currentPhaseId == 2) {
            RoleMapper roleMapper = RoleMapper.getInstance();
            String sUserRole = "";
            UserQuestionnaireRequest user2;
            // The role comes from the stored onboarding questionnaire JSON. When no JSON is stored, sUserRole
            // stays empty and the last branch below applies.
            if (AppPreferences.getInstance().getOnboardingQuestionnaire() != null && !AppPreferences.getInstance().getOnboardingQuestionnaire().isEmpty()) {
                String userRole = AppPreferences.getInstance().getOnboardingQuestionnaire();
                user2 = (UserQuestionnaireRequest) GsonProvider.fromJson(JsonUtils.getGson(), UserQuestionnaireRequest.class, userRole);
                sUserRole = RoleMapper.getRoleName(user2.getUserRole()).trim();
            }
            if (roleMapper.phaseList != null && roleMapper.phaseList.size() > 0) {
                Phase rolePhase = null;
                for (int i = 0; i < roleMapper.phaseList.size(); i++) {
                    Phase phase = (Phase) roleMapper.phaseList.get(i);
                    if (phase != null && phase.getPhaseId().intValue() == currentPhaseId
                            && phase.getQuestionList() != null && phase.getQuestionList().size() > 0) {
                        rolePhase = phase;
                        break;
                    }
                }
                // Phase 2 questions are indexed by role: student takes index 0, teacher 1, mom 2,
                // and any other or missing role index 3. The phase must therefore hold four
                // questions in that order. Role names are compared ignoring case after
                // normalizeText and trim.
                ArrayList<OnboardingQuestion> phaseQuestionList2 = new ArrayList<>(rolePhase.getQuestionList());

                if (!sUserRole.isEmpty() && sUserRole.equalsIgnoreCase("student")) {
                    if (!phaseQuestionList2.isEmpty() && phaseQuestionList2.get(0) != null) {
                        phasePair = new Pair<>(false, phaseQuestionList2.get(0));
                    }
                } else if (!sUserRole.isEmpty() && sUserRole.equalsIgnoreCase("teacher")) {
                    if (!phaseQuestionList2.isEmpty() && phaseQuestionList2.get(0) != null) {
                        phasePair = new Pair<>(false, phaseQuestionList2.get(1));
                    }
                } else if (!sUserRole.isEmpty() && sUserRole.equalsIgnoreCase("mom")) {
                    if (!phaseQuestionList2.isEmpty() && phaseQuestionList2.get(0) != null) {
                        phasePair = new Pair<>(false, phaseQuestionList2.get(2));
                    }
                } else if (!phaseQuestionList2.isEmpty() && phaseQuestionList2.get(1) != null) {
                    phasePair = new Pair<>(false, phaseQuestionList2.get(3));
                }
            }

        } else {
            // For other phases the previous answer decides. RoleMapper's answeredPhaseId,
            // answeredQuestionId and answeredOptionId are matched against each question's
            // dependent phase, dependent question and dependent option list.
            RoleMapper roleMapper = RoleMapper.getInstance();
            if (roleMapper.phaseList != null && roleMapper.phaseList.size() > 0) {
                Phase dependentPhase = null;
                for (int i = 0; i < roleMapper.phaseList.size(); i++) {
                    Phase phase = (Phase) roleMapper.phaseList.get(i);
                    if (phase != null && phase.getPhaseId().intValue() == currentPhaseId
                            && phase.getQuestionList() != null && phase.getQuestionList().size() > 0) {
                        dependentPhase = phase;
                        break;
                    }
                }
                if (dependentPhase != null) {
                    ArrayList<OnboardingQuestion> phaseQuestionList = new ArrayList<>(dependentPhase.getQuestionList());
                    boolean foundDependentQue = false, isDependentOnQuestion = false, isDependenetOnOption = false;
                    OnboardingQuestion dependentOnQuestion = null;
                    // Stops at the first question whose dependent phase, question and option all
                    // match. Example: after option 12 of question 5 in phase 1, a question that
                    // depends on phase 1, question 5 and options [11, 12] is chosen. If its
                    // options were only [11], there would be no match.
                    for (int k = 0; k < phaseQuestionList.size(); k++) {
                        if (phaseQuestionList.get(k) != null && phaseQuestionList.get(k).getDependentPhaseId().intValue() == roleMapper.answeredPhaseId) {
                            foundDependentQue = true;
                            if (phaseQuestionList.get(k).getDependentQuestionId().intValue() == roleMapper.answeredQuestionId) {
                                isDependentOnQuestion = true;
                                if (phaseQuestionList.get(k).getDependentOptionList() != null && phaseQuestionList.get(k).getDependentOptionList().size() > 0) {
                                    for (int i1 = 0; i1 < phaseQuestionList.get(k).getDependentOptionList().size(); i1++) {
                                        if (((Integer) phaseQuestionList.get(k).getDependentOptionList().get(i1)).equals(roleMapper.answeredOptionId)) {
                                            dependentOnQuestion = phaseQuestionList.get(k);
                                            isDependenetOnOption = true;
                                            break;
                                        }
                                    }
                                }
                            }
                            if (isDependenetOnOption) {
                                break;
                            }
                        }
                    }
                    // There are three outcomes. A full match shows that question. A question tied
                    // to the answered phase without a matching question and option gives (true,
                    // null), which skips this phase. If no question is tied to the answered phase,
                    // the first question is used.
                    if (foundDependentQue && isDependentOnQuestion && isDependenetOnOption && dependentOnQuestion != null) {
                        phasePair = new Pair<>(false, dependentOnQuestion);
                    } else if (foundDependentQue && (!isDependentOnQuestion || !isDependenetOnOption)) {
                        phasePair = new Pair<>(true, null);
                    } else if (phaseQuestionList.get(0) != null) {
                        phasePair = new Pair<>(false, phaseQuestionList.get(0));
                    }
                }
            }
        }

        if (phasePair != null) {
            // Advances RoleMapper to the next phase index and calls this method again to resolve
            // that phase's question, so several phases in a row can be skipped. A missing phase
            // leaves currentPhaseId at 0, which stops the recursion and leaves question unchanged.
            if (phasePair.first && phasePair.second == null) { // for go to next phase
                int nextPhaseIndex = RoleMapper.getInstance().currentPhaseIndex + 1;
                RoleMapper.getInstance().currentPhaseIndex = nextPhaseIndex;
                Phase newPhase = RoleMapper.getInstance().getPhaseByIndex(nextPhaseIndex);
                currentPhase = newPhase;
                currentPhaseId = 0;
                if (currentPhase != null && currentPhase.getPhaseId() != null) {
                    currentPhaseId = currentPhase.getPhaseId().intValue();
                }
                RoleMapper.getInstance().currentPhaseId = currentPhaseId;
                if (RoleMapper.getInstance().currentPhaseId != 0) {
                    resolveCurrentQuestion();
                }

                // Sets the activity's phase number to the new index so its own progress matches
                // RoleMapper.
                if (activity instanceof PW_OnBoardingQuestionActivity) {
                    ((PW_OnBoardingQuestionActivity) activity).currentPhaseNo = nextPhaseIndex;
                }
            } else {
                if (phasePair.second != null) {
                    question = phasePair.second;
                }
            }
        }
        // At phase index 1 the button reads Save in the personalized flow and shows the continue
        // string otherwise; every other index shows the next string.
        if (RoleMapper.getInstance().currentPhaseIndex == 1) {
            if (txtBtnTitle != null) {
                if (isPersonalizedFlow()) {
                    txtBtnTitle.setText("Save");
                } else {
                    txtBtnTitle.setText(baseActivity.getResources().getString(R.string.btnContinue));
                }
            }
        } else {
            if (txtBtnTitle != null) {
                txtBtnTitle.setText(baseActivity.getResources().getString(R.string.onboarding_btn_next));
            }
        }
        // Every newly resolved question starts with Next disabled.
        changeBtnStateColor(false);

    }


    /**
     * Starts the closing step of the personalized flow. Without a network the activity finishes at
     * once and nothing is synced. In the personalized flow it shows the overlay and animation,
     * resets both navigation flags, starts a 4-second timer and syncs the saved answers. Outside
     * that flow it does nothing once the network check passes.
     */
    public final void startPersonalizationFlow() {
        if (!(activity instanceof PW_OnBoardingQuestionActivity)) return;

        PW_OnBoardingQuestionActivity onBoardingActivity = (PW_OnBoardingQuestionActivity) activity;
        if (!AppUtils2.isNetworkAvailable()) {
            onBoardingActivity.finish();
            return;
        }

        if (isPersonalizedFlow()) {
            if (rlProcessing != null) {
                rlProcessing.setVisibility(View.VISIBLE);
            }
            startProcessingTextAnimation();
            if (animationView != null) {
                animationView.setAnimation("personalize_v2.json");
                animationView.loop(true);
                animationView.playAnimation();
            }
            // Both flags are reset before the timer and the sync start, so state from an earlier
            // run cannot trigger navigation early.
            isTimerElapsed = false;
            isApiReady = false;
            Handler handler = new Handler(Looper.getMainLooper());
            // Because navigation also needs isTimerElapsed, the overlay stays up for at least
            // these 4 seconds.
            handler.postDelayed(new AnswerRunnable(this, 2), 4000);

            ActionDispatcher qu = new ActionDispatcher(AnswerTextFormatter.this, 18);
            AppUtils2.syncOnboardingAnswers(1, this.activity, qu, true);
        }

    }

    /**
     * True only when comeFrom is personalized_dialog or setting_screen; the onboarding default
     * gives false. Calling equals on the literal also gives false when comeFrom is null.
     */
    public final boolean isPersonalizedFlow() {
        return "personalized_dialog".equals(comeFrom) || "setting_screen".equals(comeFrom);
    }

    /**
     * Static form of the timer callback: it marks the 4-second timer as done and tries to
     * navigate. onTimerElapsed does the same.
     */
    public static void onTimerElapsedAgain(AnswerTextFormatter answerTextFormatter) {
        answerTextFormatter.isTimerElapsed = true;
        answerTextFormatter.navigateToMainActivity();
    }
    /**
     * Restarts the cycling processing text. It loads the string array, cancels any queued step,
     * shows the first string with a 250 ms fade-in and queues a RepeatRunnable to run after one
     * second. It returns without change if the text view, handler or activity is gone or the array
     * is empty.
     */
    public final void startProcessingTextAnimation() {
        if (txtProcessing == null || processingHandler == null || activity == null)
            return;
        processingTexts = activity.getResources().getStringArray(R.array.personalized_string_array);
        if (processingTexts == null || processingTexts.length == 0)
            return;
        currentTextIndex = 0;
        // Removing the old runnable first stops two cycles from posting in parallel when the flow
        // starts twice.
        if (processingHandler != null && processingRunnable != null) {
            processingHandler.removeCallbacks(processingRunnable);
        }

        if (txtProcessing != null) {
            txtProcessing.clearAnimation();
        }
        processingRunnable = new RepeatRunnable(this, 10);
        txtProcessing.setText(processingTexts[currentTextIndex]);
        Animation hAlphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        hAlphaAnimation.setDuration(250);
        txtProcessing.startAnimation(hAlphaAnimation);
        processingHandler.postDelayed(processingRunnable, 1000);
    }
    public static void onTimerElapsed(AnswerTextFormatter answerTextFormatter) {
        answerTextFormatter.isTimerElapsed = true;
        answerTextFormatter.navigateToMainActivity();
    }
    /**
     * Static hook that forwards to nestedScrollView. The view must still exist, because
     * onDestroyView sets this field to null.
     */
    public static void scrollDown(AnswerTextFormatter answerTextFormatter) {
        answerTextFormatter.nestedScrollView.fullScroll(130);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Inflates the question layout and caches its views in fields; onViewCreated fills them and
     * onDestroyView releases them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.pw_fragment_question_one, container, false);
        // On phones only, contentLayout gets a PaddingInsetsListener through pq6; tablets keep the
        // layout's own padding.
        if (!AppUtils2.isTablet(this.activity)) {
            View contentLayout = rootView.findViewById(R.id.contentLayout);
            if (contentLayout != null) {
                PaddingInsetsListener qa = new PaddingInsetsListener(contentLayout, 1);
                ViewCompat.setOnApplyWindowInsetsListener(contentLayout, qa);

            }
        }
        txtQuestionTitle = (TextView) rootView.findViewById(R.id.txtQuestionTitle);
        txtQuestionSubTitle = (TextView) rootView.findViewById(R.id.txtQuestionSubTitle);
        txtPage = (TextView) rootView.findViewById(R.id.txtPage);

        recyclerOptionList = (RecyclerView) rootView.findViewById(R.id.recyclerOptionList);
        linearOptionList = (LinearLayout) rootView.findViewById(R.id.linearOptionList);
        layBtn = (ElasticCardView) rootView.findViewById(R.id.layBtn);
        btn_skip = (LinearLayout) rootView.findViewById(R.id.btn_skip);
        llSkip = (LinearLayout) rootView.findViewById(R.id.laySkip);
        btnClose = (ImageView) rootView.findViewById(R.id.btnClose);
        animationView = (LottieAnimationView) rootView.findViewById(R.id.animation_view);
        spaceBottom = (Space) rootView.findViewById(R.id.spaceBottom);
        relativeBtnState = (RelativeLayout) rootView.findViewById(R.id.relativeBtnState);
        txtBtnTitle = (TextView) rootView.findViewById(R.id.txtBtnTitle);
        nestedScrollView = rootView.findViewById(R.id.nestedScrollView);
        layAddMoreDetails = rootView.findViewById(R.id.layAddMoreDetails);
        layUnSelectedAddMoreDetails = rootView.findViewById(R.id.layUnSelectedAddMoreDetails);
        laySelectedAddMoreDetails = rootView.findViewById(R.id.laySelectedAddMoreDetails);
        writeMoreDetails = rootView.findViewById(R.id.writeMoreDetails);
        rlProcessing = rootView.findViewById(R.id.rlProcessing);
        txtProcessing = rootView.findViewById(R.id.txtProcessing);

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseResources();
    }

    /**
     * Drops every view reference when the view hierarchy is destroyed, so the fragment does not
     * keep a destroyed view alive. The handler survives until releaseResources, so a new view can
     * restart the animation.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (txtQuestionTitle != null) {
            txtQuestionTitle = null;
        }
        if (txtPage != null) {
            txtPage = null;
        }
        if (recyclerOptionList != null) {
            // Detaching the adapter breaks the link between the RecyclerView and the adapter
            // before the field is cleared.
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
        // The queued text step is removed before txtProcessing is nulled, so no step runs after
        // the view is gone.
        if(processingHandler!=null && processingRunnable!=null){
            processingHandler.removeCallbacks(processingRunnable);
        }
        if (txtProcessing != null) {
            txtProcessing.clearAnimation();
        }
        if (txtProcessing != null) {
            txtProcessing = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        releaseResources();
    }

    /**
     * Fills the screen. It works out where the screen was opened from, wires the listeners, loads
     * the suggestion words and resolves the phase and question. It then sets the title, subtitle,
     * page text and options and logs the screen-open events. It runs again each time the view is
     * recreated.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        comeFrom = "";
        if (activity instanceof PW_OnBoardingQuestionActivity) {
            comeFrom = ((PW_OnBoardingQuestionActivity) activity).fromSource;
        }
        // A null or empty fromSource falls back to onboarding, so comeFrom is never empty after
        // this.
        if (comeFrom == null || comeFrom.isEmpty()) {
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
        // Personalized flows get a close button and no skip row; onboarding shows the skip row and
        // hides the close button. Both views must exist for either change to happen.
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
        // The overlay gets a click listener that falls into onClick's default branch, so taps on
        // it are consumed and change nothing underneath.
        if (rlProcessing != null) {
            rlProcessing.setOnClickListener(this);
        }

        // The bottom spacer takes weight 0.1 on tablets and 0.2 on phones.
        if (spaceBottom != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) spaceBottom.getLayoutParams();
            if (AppUtils2.isTablet(PlanWizApplication.appContext)) {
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

        ArrayList<String> arrayList;
        // Suggestion words come from a local asset parsed with a lenient reader. Every path hides
        // the progress bar and sets wordList, to an empty list when the asset is empty, the
        // context is invalid or the model has no words.
        wordList.clear();
        if (AppUtils2.isValidContext(activity) && isAdded()) {
            String strSuggection = AssetUtils.readAssetFile(activity, "question_1_suggestions.json");
            if (!strSuggection.isEmpty()) {
                JsonReader reader = new JsonReader(new StringReader(strSuggection));
                reader.f0(g56.LENIENT);
                // The parser object is created once per fragment and reused on later view
                // creations.
                if (gson == null)
                    gson = new Gson();
                WordsModel jsonModel = (WordsModel) gson.fromJson(reader, WordsModel.class);
                if (jsonModel != null && jsonModel.getEnWords() != null) {
                    hideDefaultProgressBar();
                    arrayList = jsonModel.getEnWords();
                } else {
                    hideDefaultProgressBar();
                    arrayList = new ArrayList<>();
                }
            } else {
                hideDefaultProgressBar();
                arrayList = new ArrayList<>();
            }
        } else {
            hideDefaultProgressBar();
            arrayList = new ArrayList<>();
        }

        wordList = arrayList;

        // The phase comes from RoleMapper's current index; if no phase exists there,
        // currentPhaseId stays 3. The id is written back to RoleMapper before
        // resolveCurrentQuestion runs, and that call may still move both on to a later phase.
        Phase newPhase = RoleMapper.getInstance().getPhaseByIndex(RoleMapper.getInstance().currentPhaseIndex);
        currentPhase = newPhase;
        currentPhaseId = 3;

        if (currentPhase != null && currentPhase.getPhaseId() != null) {
            currentPhaseId = currentPhase.getPhaseId();
        }
        RoleMapper.getInstance().currentPhaseId = currentPhaseId;
        resolveCurrentQuestion();

        // Maps phase ids 1, 2 and 3 to the keys q1, q2 and q3; any other id gives an empty key.
        // For example, phase id 2 reads the q2 entry of the remote-config JSON as the title.
        String metaQuestionKey = currentPhaseId == 1 ? "q1" : currentPhaseId == 2 ? "q2" : currentPhaseId == 3 ? "q3" : "";
        String metaQuestionTitle = "";
        // Convert question text into HashMap using Gson
        CallbackRouter remoteConfig = (CallbackRouter) PlannerHost.getInstance().target;
        String jsonTexts;
        if (remoteConfig != null) {
            jsonTexts = remoteConfig.getString("android_planwiz_ob_questions");
        } else {
            jsonTexts = "";
        }
        // The title comes from a JSON map in remote config. An empty string, a missing key or JSON
        // that fails to parse leaves the title empty.
        if (!jsonTexts.isEmpty()) {
            try {
                Type type = new TypeHolder().b;
                Map<String, String> questionData = (Map<String, String>) JsonUtils.getGson().fromJson(jsonTexts, type);
                metaQuestionTitle = questionData.getOrDefault(metaQuestionKey, "");
            } catch (JsonSyntaxException e) {
                // Invalid JSON leaves the title empty
            }
        }
        if (txtQuestionTitle != null) {
            txtQuestionTitle.setText(metaQuestionTitle);
        }
        // Phase 1 has its own subtitle; every other phase uses the second one.
        if (currentPhaseId == 1) {
            if (txtQuestionSubTitle != null) txtQuestionSubTitle.setText(R.string.onboarding_question_one_subtitle);
        } else {
            if (txtQuestionSubTitle != null) txtQuestionSubTitle.setText(R.string.onboarding_question_two_subtitle);
        }
        // The free-text add-more-details panel appears only in phase 2, and it starts collapsed.
        if (currentPhaseId == 2) {
            if (layAddMoreDetails != null) layAddMoreDetails.setVisibility(View.VISIBLE);
            if (layUnSelectedAddMoreDetails != null)layUnSelectedAddMoreDetails.setVisibility(View.VISIBLE);
            if (laySelectedAddMoreDetails != null)laySelectedAddMoreDetails.setVisibility(View.GONE);
        }else {
            if (layAddMoreDetails != null) layAddMoreDetails.setVisibility(View.GONE);
        }
        // Options are shown only when the question, its dependent option list and a non-empty
        // options list all exist. They are appended to optionsList, shuffled in phase 1, and reset
        // to unselected with empty input so earlier selections are not shown.
        if (question != null) {
            if (question.getDependentOptionList() != null) {
                if (question.getOptionsList().size() > 0) {
                    optionsList.addAll(question.getOptionsList());
                    if(this.currentPhaseId == 1){
                        this.optionsList = optionSorting(this.optionsList);
                    }
                    for(AnswerOption option : optionsList){
                        option.setIsSelected(false);
                        option.setUserInput("");
                    }
                    if (this.optionsList == null) this.optionsList = new ArrayList<>();
                    // The adapter receives optionsList, the question and wordList as shared
                    // references rather than copies, and gets a FileIo listener for option
                    // changes. It is kept in a field so onClick can read the choices later.
                    if (this.recyclerOptionList != null && AppUtils2.isValidContext(activity) && isAdded() && this.question != null) {
                        OnboardingOptionAdapter optionAdapter = new OnboardingOptionAdapter();
                        optionAdapter.options = this.optionsList;
                        optionAdapter.activity = activity;
                        optionAdapter.question = this.question;
                        optionAdapter.fragment = AnswerTextFormatter.this;
                        optionAdapter.wordList = wordList;
                        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(activity);
                        ((LinearLayoutManager) mLayoutManager).setOrientation(RecyclerView.VERTICAL);
                        this.recyclerOptionList.setLayoutManager(mLayoutManager);
                        PWSelectableOptionForOnBoardingAdapter = optionAdapter;
                        optionAdapter.optionChangeListener = new FileIo(this, 1);

                        if (this.recyclerOptionList != null) {
                            this.recyclerOptionList.setAdapter(optionAdapter);
                        }
                        PWSelectableOptionForOnBoardingAdapter.notifyItemRangeInserted(0, optionsList.size());
                    }
                }
            }
        }

        // The page text joins the question string, the phase id and the of string with spaces. For
        // phase id 2 it is the question string, a space, 2, a space and the of string.
        String pageCount = getString(R.string.question) + " " + currentPhaseId + " " + getString(R.string.of);
        if (pageCount != null && !pageCount.isEmpty()) {
            if (txtPage != null) {
                txtPage.setText(pageCount);
            }
        }

        // Screen-open analytics are tagged with comeFrom. Phases 1 and 2 log two events each,
        // phase 3 logs one, and other phases log none.
        Bundle bundle = new Bundle();
        bundle.putString("is_from", comeFrom);
        if (currentPhaseId == 1) {
            Analytics2.getInstance().logEvent(bundle, "know_user_screen_open");
            Analytics2.getInstance().logEvent(bundle, "open_question_1_screen");
        } else if (currentPhaseId == 2) {
            Analytics2.getInstance().logEvent(bundle, "purpose_onboarding_open");
            Analytics2.getInstance().logEvent(bundle, "open_question_2_screen");
        } else if (currentPhaseId == 3) {
            Analytics2.getInstance().logEvent(bundle, "use_frequency_onboarding_open");
        }

        // The details editor gets a TouchListener; onClick enables touch on the editor when the
        // panel opens.
        if (writeMoreDetails != null) {
            writeMoreDetails.setOnTouchListener(new TouchListener(this, 4));
        }
    }

    /**
     * Routes taps by view id. Close starts personalization, Skip either forwards to Next or moves
     * on without an answer, Next submits the chosen options, and the collapsed details row opens
     * the editor.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnClose:
                startPersonalizationFlow();
                return;
            case R.id.btn_skip:
                // A tap within 500 ms of the last accepted one skips the saving steps below.
                if ((SystemClock.elapsedRealtime() - lastTimeClicked) > CLICK_TIME_DELAY) {
                    lastTimeClicked = SystemClock.elapsedRealtime();
                    if (isPersonalizedFlow()) {
                        startPersonalizationFlow();
                        return;
                    }
                    // On the role question, Skip with an option already chosen counts as Next.
                    // lastTimeClicked is zeroed because the layBtn branch runs the same debounce.
                    // After a skip accepted at 10,000 ms, the nested check would otherwise see 0
                    // ms elapsed and return. fromSkip then makes the role path navigate
                    // immediately.
                    if (currentPhaseId == 1 || (currentPhase != null && "user_role".equals(currentPhase.getPhaseTag()))) {
                        if (PWSelectableOptionForOnBoardingAdapter != null) {
                            ArrayList<AnswerOption> options = PWSelectableOptionForOnBoardingAdapter.getOptions();
                            for (AnswerOption option : options) {
                                if (option != null && Boolean.TRUE.equals(option.getIsSelected())) {
                                    //set last time clicked to 0 so elapsedRealTime doesnot get affects
                                    lastTimeClicked = 0;
                                    fromSkip = true;
                                    onClick(layBtn);
                                    return;
                                }
                            }
                        }
                    }
                    // When the stored user id is -1, the last answered phase is submitted with an
                    // empty answer. The activity then saves an empty purpose_selection.
                    if(AppPreferences.getInstance().getUserId() == -1 ){
                        NetworkSyncManager.getInstance().submitAnswer(EdgeToEdgeHelper.lastAnsweredPhase, AppPreferences.getInstance().getUserId(), "");
                    }
                    ((PW_OnBoardingQuestionActivity) activity).saveAnswer("purpose_selection", "");
                }
                // Pro users go straight to the next phase; everyone else sees the paywall.
                if (ProManager.getInstance().isProUser()) {
                    ((PW_OnBoardingQuestionActivity) activity).showPhaseFragment(false, true);
                    return;
                }
                ((PW_OnBoardingQuestionActivity) activity).showPaywallFlow();
                return;
            // Next has two guards, the 500 ms debounce and the one-shot isNextButtonClicked latch,
            // so repeated taps submit at most once per fragment.
            case R.id.layBtn:
                if ((SystemClock.elapsedRealtime() - lastTimeClicked) <= CLICK_TIME_DELAY) {
                    return;
                }
                lastTimeClicked = SystemClock.elapsedRealtime();
                if (isNextButtonClicked) {
                    return;
                } else {
                    isNextButtonClicked = true;
                }
                // Hides the keyboard from whichever view has focus before the screen changes.
                if (AppUtils2.isValidContext(baseActivity) && isAdded()) {
                    InputMethodManager inputMethodManager = (InputMethodManager) baseActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    View currentFocusView = baseActivity.getCurrentFocus();
                    if (currentFocusView != null) {
                        inputMethodManager.hideSoftInputFromWindow(currentFocusView.getWindowToken(), 0);
                    }
                }

                // Get options list
                if (PWSelectableOptionForOnBoardingAdapter == null) return;
                ArrayList<AnswerOption> options = PWSelectableOptionForOnBoardingAdapter.getOptions();
                // Joins the selected options with commas, using the typed text for options that
                // show an input box. Example: Work selected plus an input option containing
                // Blogging gives Work,Blogging.
                StringBuilder ansAnalyticsString = new StringBuilder();
                for (AnswerOption option : options) {
                    if (option.getIsSelected()) {
                        if (!ansAnalyticsString.toString().isEmpty()) {
                            ansAnalyticsString.append(",");
                        }
                        if (option.getIsShowInputBox()) {
                            ansAnalyticsString.append(option.getUserInput() == null ? "" : option.getUserInput());
                        } else {
                            ansAnalyticsString.append(option.getAnswerOptionText());
                        }
                    }
                }

                // The phase at list position 1 decides the path. If it is the current phase, the
                // answer is saved as a purpose with the details text appended; otherwise it is
                // saved as the role answer.
                if (!(activity instanceof PW_OnBoardingQuestionActivity)) return;
                RoleMapper roleMapper = RoleMapper.getInstance();
                Phase secondPhase = null;
                if (roleMapper.phaseList != null && roleMapper.phaseList.size() > 0) {
                    secondPhase = (Phase) GsonProvider.getAt(1, roleMapper.phaseList);
                }
                if (secondPhase != null && secondPhase.getPhaseId().intValue() != -1
                        && secondPhase.getPhaseId().intValue() == roleMapper.currentPhaseId) {
                    // Records 3 in EdgeToEdgeHelper.lastAnsweredPhase; the role path records 2.
                    EdgeToEdgeHelper.lastAnsweredPhase = 3;
                    // for analytics
                    if (Analytics2.getInstance() != null && AppUtils2.isValidContext(baseActivity)) {
                        // Event and property names come from the phase tag, and an unknown tag
                        // gives empty names. Device type, app version, uuid, country and language
                        // are added only when present and not switched off in BundleUtils2.
                        if (currentPhase != null) {
                            String sTapEvent = getTapEventName(currentPhase.getPhaseTag());
                            String sSelectionEvent = getSelectionEventName(currentPhase.getPhaseTag());
                            String sSelectionValue = getSelectionAnalyticsKey(currentPhase.getPhaseTag());
                            Bundle bundle = new Bundle();
                            bundle.putString(sSelectionEvent, selectedAnsTextForAnalytics(ansAnalyticsString.toString()));
                            if (comeFrom != null && !comeFrom.isEmpty()) {
                                bundle.putString("is_from", comeFrom);
                            }
                            String deviceType = DeviceInfo3.getInstance().getDeviceType();
                            if (deviceType != null && !deviceType.isEmpty()) {
                                bundle.putString("device_type", deviceType);
                            }
                            String appVersionName = DeviceInfo3.getInstance().getAppVersion();
                            if (appVersionName != null && !BundleUtils2.isAppVersionMissing()) {
                                bundle.putString("app_version", appVersionName);
                            }
                            if (!BundleUtils2.isDeviceUuidMissing()) {
                                bundle.putString("device_uuid", DeviceInfo3.getInstance().getDeviceUuid());
                            }
                            String countryName = DeviceInfo3.getInstance().getCountryName();
                            if (countryName != null && !BundleUtils2.isCountryMissing()) {
                                bundle.putString("device_country_name", countryName);
                            }
                            if (AppContext.getLanguage() != null && !BundleUtils2.isLanguageMissing()) {
                                bundle.putString("device_language", DeviceInfo3.getInstance().getDeviceLanguage());
                            }
                            String analyticsAnsText = selectedAnsTextForAnalytics(ansAnalyticsString.toString());
                            Analytics2.getInstance().setUserProperty(sSelectionValue, selectedAnsTextForAnalytics(analyticsAnsText));
                            Analytics2.getInstance().logEvent(bundle, sTapEvent);
                        }
                    }
                    // The submitted and saved text is the cleaned answer, a comma and the trimmed
                    // details. For example, Work with an empty editor gives Work, with a trailing
                    // comma.
                    String moreDetailsText = "";
                    if (writeMoreDetails != null) {
                        moreDetailsText = writeMoreDetails.getText().toString().trim();
                    }
                    NetworkSyncManager.getInstance().submitAnswer(currentPhase.getPhaseId(), AppPreferences.getInstance().getUserId(), selectedAnsTextForAnalytics(ansAnalyticsString.toString()) + "," + moreDetailsText);
                    ((PW_OnBoardingQuestionActivity) activity).saveAnswer("purpose_selection", selectedAnsTextForAnalytics(ansAnalyticsString.toString()) + "," + moreDetailsText);
                    // In the personalized flow the purpose answer ends the questions. The same
                    // overlay, 4-second timer and sync as in startPersonalizationFlow run, and the
                    // method returns, so no other navigation happens.
                    if (isPersonalizedFlow()) {
                        if (rlProcessing != null) {
                            rlProcessing.setVisibility(View.VISIBLE);
                        }
                        startProcessingTextAnimation();
                        if (animationView != null) {
                            animationView.setAnimation("personalize_v2.json");
                            animationView.loop(true);
                            animationView.playAnimation();
                        }
                        isTimerElapsed = false;
                        isApiReady = false;
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.postDelayed(new AnswerRunnable(this, 1), 4000);
                        PersonalizationCallback callback = new PersonalizationCallback(AnswerTextFormatter.this, 17);
                        AppUtils2.syncOnboardingAnswers(1, this.activity, callback, true);
                        return;
                    }
                    // Otherwise it moves on according to subscription status, then syncs the
                    // answers with a WidgetTooltipHelper callback. The sync starts after
                    // navigation has been requested.
                    if (ProManager.getInstance().isProUser()) {
                        ((PW_OnBoardingQuestionActivity) activity).showPhaseFragment(false, true);
                    } else {
                        ((PW_OnBoardingQuestionActivity) activity).showPaywallFlow();
                    }
                    WidgetTooltipHelper xc = new WidgetTooltipHelper(13);
                    AppUtils2.syncOnboardingAnswers(1, this.activity, xc, true);
                } else {
                    // for analytics
                    if (Analytics2.getInstance() != null && AppUtils2.isValidContext(baseActivity)) {
                        if (currentPhase != null) {
                            String sTapEvent = getTapEventName(currentPhase.getPhaseTag());
                            String sSelectionEvent = getSelectionEventName(currentPhase.getPhaseTag());
                            String sSelectionValue = getSelectionAnalyticsKey(currentPhase.getPhaseTag());
                            Bundle bundle = new Bundle();
                            if (comeFrom != null && !comeFrom.isEmpty()) {
                                bundle.putString("is_from", comeFrom);
                            }
                            String deviceType = DeviceInfo3.getInstance().getDeviceType();
                            if (deviceType != null && !deviceType.isEmpty()) {
                                bundle.putString("device_type", deviceType);
                            }
                            String appVersionName = DeviceInfo3.getInstance().getAppVersion();
                            if (appVersionName != null && !BundleUtils2.isAppVersionMissing()) {
                                bundle.putString("app_version", appVersionName);
                            }
                            if (!BundleUtils2.isDeviceUuidMissing()) {
                                bundle.putString("device_uuid", DeviceInfo3.getInstance().getDeviceUuid());
                            }
                            String countryName = DeviceInfo3.getInstance().getCountryName();
                            if (countryName != null && !BundleUtils2.isCountryMissing()) {
                                bundle.putString("device_country_name", countryName);
                            }
                            if (AppContext.getLanguage() != null && !BundleUtils2.isLanguageMissing()) {
                                bundle.putString("device_language", DeviceInfo3.getInstance().getDeviceLanguage());
                            }
                            String analyticsAnsText = selectedAnsTextForAnalytics(ansAnalyticsString.toString());
                            // The selection value is cut to 35 characters after cleaning, so a
                            // 50-character answer keeps its first 35. After the event is logged,
                            // the raw joined text is added as role_selection and sent as user
                            // properties.
                            if (analyticsAnsText.length() > 35) {
                                analyticsAnsText = analyticsAnsText.substring(0, 35);
                            }
                            bundle.putString(sSelectionEvent, selectedAnsTextForAnalytics(analyticsAnsText));
                            Analytics2.getInstance().setUserProperty(sSelectionValue, selectedAnsTextForAnalytics(analyticsAnsText));
                            Analytics2.getInstance().logEvent(bundle, sTapEvent);
                            bundle.putString("role_selection", ansAnalyticsString.toString());
                            Analytics2.getInstance().setUserProperties(bundle);
                        }
                    }

                    // Role answers record phase 2 and submit the cleaned text, but they save the
                    // raw joined text under role_selection.
                    EdgeToEdgeHelper.lastAnsweredPhase = 2;
                    NetworkSyncManager.getInstance().submitAnswer(currentPhase.getPhaseId(), AppPreferences.getInstance().getUserId(), selectedAnsTextForAnalytics(ansAnalyticsString.toString()));
                    ((PW_OnBoardingQuestionActivity) activity).saveAnswer("role_selection", ansAnalyticsString.toString());
                    // A tap forwarded from Skip navigates now, by subscription status. A real Next
                    // tap waits 200 ms and then runs a RepeatRunnable on the activity.
                    if(fromSkip){
                        fromSkip = false;
                        if (ProManager.getInstance().isProUser()) {
                            ((PW_OnBoardingQuestionActivity) activity).showPhaseFragment(false, true);
                        } else {
                            ((PW_OnBoardingQuestionActivity) activity).showPaywallFlow();
                        }
                    }else {
                        PW_OnBoardingQuestionActivity onBoardingActivity2 = (PW_OnBoardingQuestionActivity) activity;
                        Handler handler2 = new Handler(Looper.getMainLooper());
                        handler2.postDelayed(new RepeatRunnable(onBoardingActivity2, 9), 200);
                    }

                    // Billing is refreshed on every role answer. For phase id 1, the free and pro
                    // festival images named in the paywall config JSON are passed to
                    // PlanWizApplication.loadFestivalImages.
                    BillingManager.getInstance().resetState();
                    if (currentPhase.getPhaseId().intValue() == 1) {
                        String metaTexts = BillingManager.getPaywallConfigJson();
                        if (metaTexts != null && !metaTexts.isEmpty()) {
                            FestivalPaywallResponse jsonResponse = (FestivalPaywallResponse) GsonProvider.fromJson(JsonUtils.getGson(), FestivalPaywallResponse.class, metaTexts);
                            PlanWizApplication.loadFestivalImages(jsonResponse.getFreeFestivalImage(), jsonResponse.getProFestivalImage());
                        }
                    }
                }
                break;
            // Opens the details panel by swapping the collapsed row for the expanded one. It posts
            // an AnswerRunnable on the expanded view so it runs after the visibility change is
            // processed. It also makes the editor touchable and multi-line and adds a
            // SearchTextWatcher.
            case R.id.layUnSelectedAddMoreDetails:
                if (layUnSelectedAddMoreDetails != null) layUnSelectedAddMoreDetails.setVisibility(View.GONE);
                if (laySelectedAddMoreDetails != null) laySelectedAddMoreDetails.setVisibility(View.VISIBLE);
                if (nestedScrollView != null) {
                    if (laySelectedAddMoreDetails != null) {
                        laySelectedAddMoreDetails.post(new AnswerRunnable(this, 0));
                    }
                }
                if (writeMoreDetails != null) {
                    writeMoreDetails.setTouchEnabled(true);
                    writeMoreDetails.setSingleLine(false);
                    watcher = new SearchTextWatcher(this, 10);
                    writeMoreDetails.addTextChangedListener(watcher);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The flag decides whether Next is usable. False shows the disabled background and makes the
     * card neither clickable nor enabled; true restores the active background and both properties.
     */
    public void changeBtnStateColor(boolean isFiltersApplied) {

        if (!isFiltersApplied) {
            if (relativeBtnState != null)
                relativeBtnState.setBackground(ContextCompat.getDrawable(baseActivity, R.drawable.bg_onbaording_btn_next_disable));
            if (layBtn != null) {
                layBtn.setClickable(false);
                layBtn.setEnabled(false);
            }
        } else {
            if (relativeBtnState != null)
                relativeBtnState.setBackground(ContextCompat.getDrawable(baseActivity, R.drawable.intro_bg_lets_start));
            if (layBtn != null) {
                layBtn.setClickable(true);
                layBtn.setEnabled(true);
            }
        }

    }

    /**
     * Maps a phase tag to the user-property key; unknown, null or empty tags give an empty string.
     * For example, frequency_of_post gives freq_selection. It returns the same values as
     * getSelectionEventName.
     */
    public static String getSelectionAnalyticsKey(String sTagText) {
        String sTapEvent = "";
        if (sTagText != null && !sTagText.isEmpty()) {
            if (sTagText.equals("user_role")) {
                sTapEvent = "role_selection";
            } else if (sTagText.equals("primary_purpose")) {
                sTapEvent = "primary_purpose";
            } else if (sTagText.equals("primary_social_platform")) {
                sTapEvent = "purpose_selection";
            } else if (sTagText.equals("frequency_of_post")) {
                sTapEvent = "freq_selection";
            }
        }
        return sTapEvent;
    }

    /**
     * Maps a phase tag to the event logged when Next is tapped; for example, user_role gives
     * role_que_CTA_tap. Other tags give an empty string.
     */
    public static String getTapEventName(String sTagText) {
        String sTapEvent = "";
        if (sTagText != null && !sTagText.isEmpty()) {
            if (sTagText.equals("user_role")) {
                sTapEvent = "role_que_CTA_tap";
            } else if (sTagText.equals("primary_purpose")) {
                sTapEvent = "primary_purpose_selection";
            } else if (sTagText.equals("primary_social_platform")) {
                sTapEvent = "purpose_que_CTA_tap";
            } else if (sTagText.equals("frequency_of_post")) {
                sTapEvent = "freq_que_CTA_tap";
            }
        }
        return sTapEvent;
    }

    /**
     * Maps a phase tag to the bundle key that holds the chosen answer. user_role gives
     * role_selection, and anything unknown gives an empty string.
     */
    public static String getSelectionEventName(String sTagText) {
        String sTapEvent = "";
        if (sTagText != null && !sTagText.isEmpty()) {
            if (sTagText.equals("user_role")) {
                sTapEvent = "role_selection";
            } else if (sTagText.equals("primary_purpose")) {
                sTapEvent = "primary_purpose";
            } else if (sTagText.equals("primary_social_platform")) {
                sTapEvent = "purpose_selection";
            } else if (sTagText.equals("frequency_of_post")) {
                sTapEvent = "freq_selection";
            }
        }
        return sTapEvent;
    }

    // Shuffles the plain options while options with an input box keep their positions
    private ArrayList<AnswerOption> optionSorting(ArrayList<AnswerOption> optionsList){
        // Works on a copy, so the list passed in is not changed. Null entries join neither group
        // and are dropped from the result.
        ArrayList<AnswerOption> allOptionList = new ArrayList<>(optionsList);
        ArrayList<AnswerOption> fixedPositionOptionList = new ArrayList<>();
        ArrayList<AnswerOption> shuffleOptionList = new ArrayList<>();
        for (AnswerOption answerOption : allOptionList) {
            if (answerOption != null) {
                if (answerOption.getIsShowInputBox() != null && answerOption.getIsShowInputBox()) {
                    fixedPositionOptionList.add(answerOption);
                } else {
                    shuffleOptionList.add(answerOption);
                }
            }
        }

        // Refills the positions in their original order: an input-box slot takes the next fixed
        // option and any other slot takes the next shuffled one. Example: A, B, Other, C may
        // become C, A, Other, B, with Other still third.
        Collections.shuffle(shuffleOptionList);
        ArrayList<AnswerOption> finalOptionList = new ArrayList<>();
        int i = 0;
        for (AnswerOption answerOption : allOptionList) {
            if (answerOption != null) {
                if (answerOption.getIsShowInputBox() != null && answerOption.getIsShowInputBox() ) {
                    AnswerOption fixedPositionItem = fixedPositionOptionList.get(i);
                    ++i;
                    finalOptionList.add(fixedPositionItem);
                } else {
                    AnswerOption shuffledItem = shuffleOptionList.remove(0);
                    finalOptionList.add(shuffledItem);
                }
            }
        }
        // If no non-null option was found, the list passed in is returned unchanged.
        if(!finalOptionList.isEmpty()){
            optionsList = finalOptionList;
        }

        return optionsList;
    }
}
