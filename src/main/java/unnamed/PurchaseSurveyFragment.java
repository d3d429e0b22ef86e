/*
 * Shows a one-question survey inside a bottom sheet. It runs in blocker mode, created by
 * newInstance, or in conversion mode, created by the Activity constructor. onCreate makes sure the
 * shared PlannerHost holds survey data. onViewCreated then picks the question for the mode, turns
 * each answer option into an ItemView and binds the shared options list to a TagAdapterHolder in
 * the RecyclerView. The close button and onConfirm both go through onCloseClicked, which submits
 * the selected answers at most once when shouldSubmit is true and then calls finishSurvey.
 * finishSurvey dismisses the sheet, records a preference flag and, in blocker mode with args,
 * posts a delayed follow-up.
 */
package unnamed;

import androidx.core.view.WindowInsetsControllerCompat;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.planner.journal.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The listener set on both buttons is this fragment, and onClick decides what to do by view id.
 */
public class PurchaseSurveyFragment extends BaseBottomSheetFragment implements View.OnClickListener {
    public static final int DEFAULT_VALUE = 0;
    public ImageView closeButton;
    public ImageView backgroundImage;
    public TextView questionTitle;
    public LinearLayout skipButton;
    public RecyclerView optionList;
    public LinearLayout optionListContainer;
    public CardView cardContainer;
    /**
     * Only newInstance sets this. showInstantOffer and showScholarship need it to be non-null;
     * when it is null they call callback.dismiss() instead.
     */
    public FragmentActivity activity = null;
    /**
     * Set by the Activity constructor and replaced in onAttach when the attaching context is an
     * Activity. It is used for the tablet checks, the drawables, hiding the keyboard and the
     * snackbar.
     */
    public Activity host;
    /**
     * newInstance sets this to true, the Activity constructor sets it to false, and the no-arg
     * constructor leaves it false. It chooses the question, the background, the tracker code (5 or
     * 6), the preference key and the free-text hint.
     */
    public boolean isBlocker;
    public SurveyData.SurveyQuestion currentQuestion = null;
    public TagAdapterHolder optionAdapter;
    /**
     * This list object is also given to the adapter as its items, so selections made through the
     * adapter show up in submitAnswers. onDetach and onDestroy set it to null.
     */
    public ArrayList options = new ArrayList<>();
    public SurveyData surveyData;
    public View rootView;
    public DialogTarget callback;
    /**
     * When non-null, it is forwarded to the follow-up fragments, and blocker mode needs it before
     * finishSurvey posts its delayed runnable.
     */
    public Bundle args;
    /**
     * It stays "Purchase" only when onViewCreated finds no survey data or no challenge. It is sent
     * as question_key in the analytics bundle.
     */
    public String source = "Purchase";
    /**
     * Stops submitAnswers from tracking twice. It becomes true only after a pass that had an
     * adapter, and onDetach and onDestroy reset it.
     */
    public boolean submitted = false;

    /**
     * Factory for blocker mode. The activity it keeps is the one used later to show the offer and
     * scholarship fragments.
     */
    public static PurchaseSurveyFragment newInstance(FragmentActivity activity) {
        PurchaseSurveyFragment purchaseSurveyFragment = new PurchaseSurveyFragment();
        purchaseSurveyFragment.activity = activity;
        purchaseSurveyFragment.isBlocker = true;
        return purchaseSurveyFragment;

    }

    /**
     * Conversion mode: host comes from the caller and isBlocker is false.
     */
    public PurchaseSurveyFragment(Activity mContext) {
        this.host = mContext;
        isBlocker = false;
    }

    /**
     * Fields keep their defaults here, so host stays null until onAttach and isBlocker is false.
     */
    public PurchaseSurveyFragment() {
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the dialog style before the dialog is created, so BSDStyle applies to it.
        setStyle(STYLE_NORMAL, R.style.BSDStyle);
        setDraggable(true);

        // If no in-app survey holder (PlannerHost.altInstance, which PlanWizApplication fills from
        // the config) exists yet, one is created with an empty SurveyData. If it exists but has no
        // data, loadInAppSurvey is called. Either way the data is then cast to SurveyData, so it
        // must hold one.
        if (PlannerHost.altInstance == null) {
            PlannerHost created = new PlannerHost(16, false);
            created.target = new SurveyData();
            PlannerHost.altInstance = created;
        }
        PlannerHost plannerHost = PlannerHost.altInstance;
        if (plannerHost.target == null) {
            plannerHost.loadInAppSurvey();
        }
        surveyData = (SurveyData) plannerHost.target;
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Tablets get a separate layout. Both layouts must provide the ids looked up below, or
        // those fields stay null and the later null checks skip them.
        if (ContextUtils.isTablet(host)) {
            rootView = inflater.inflate(R.layout.pw_bottom_sheet_survey_purchase_tab, container, false);
        } else {
            rootView = inflater.inflate(R.layout.pw_bottom_sheet_survey_purchase, container, false);
        }
        ContinuationUtils.configureWindow(rootView.findViewById(R.id.mainLayout), rootView.findViewById(R.id.rootView));

        closeButton = rootView.findViewById(R.id.btnClose);
        backgroundImage = rootView.findViewById(R.id.imgBg);
        questionTitle = rootView.findViewById(R.id.txtQuestionTitle);
        optionList = rootView.findViewById(R.id.recyclerOptionList);
        optionListContainer = rootView.findViewById(R.id.linearOptionList);
        skipButton = rootView.findViewById(R.id.btn_skip);
        cardContainer = rootView.findViewById(R.id.layContainer);

        return rootView;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Kept so a recreated sheet records its result under the right key.
        outState.putBoolean("isBlocker", isBlocker);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // After a state restore the framework rebuilds the fragment through the no-arg
        // constructor, so activity and isBlocker from newInstance are not set. The sheet is
        // dismissed instead of rebuilt, and finishSurvey runs at once with the saved isBlocker.
        if (savedInstanceState != null) {
            try {
                if (isAdded()) {
                    dismissAllowingStateLoss();
                    isBlocker = savedInstanceState.getBoolean("isBlocker", isBlocker);
                    finishSurvey();

                }
            } catch (Throwable t) {
                t.getMessage();
                t.printStackTrace();
            }
        } else {
            // Sizes the card on tablets only: 90% of the height and 30% of the width in landscape,
            // 80% and 55% in portrait. The cast needs the card's parent to be a ConstraintLayout.
            if (ContextUtils.isTablet(this.host)) {

                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    if (cardContainer != null) {
                        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) cardContainer.getLayoutParams();
                        layoutParams.matchConstraintPercentHeight = 0.90f;
                        layoutParams.matchConstraintPercentWidth = 0.3f;
                        cardContainer.setLayoutParams(layoutParams);
                    }
                } else {
                    if (cardContainer != null) {
                        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) cardContainer.getLayoutParams();
                        layoutParams.matchConstraintPercentHeight = 0.80f;
                        layoutParams.matchConstraintPercentWidth = 0.55f;
                        cardContainer.setLayoutParams(layoutParams);
                    }
                }
            }
            if (backgroundImage != null) {
                if (!isBlocker) {
                    backgroundImage.setImageDrawable(ColorCompat.getDrawable(this.host, R.drawable.img_survey_3_bg));
                } else {
                    backgroundImage.setImageDrawable(ColorCompat.getDrawable(this.host, R.drawable.img_survey4));
                }
            }
            // The question is chosen only when getChallenge() is non-null. Otherwise
            // currentQuestion stays null, source stays "Purchase" and no options or adapter are
            // set up below.
            if (surveyData != null && surveyData.getChallenge() != null) {
                if (!isBlocker) {
                    currentQuestion = surveyData.getConversion();
                    source = "Conversion";
                    Analytics2.getDefaultInstance().logAnalyticsEvent(null, "open_survey_conversion_screen");
                } else {
                    currentQuestion = surveyData.getBlocker();
                    source = "Blocker";
                    Analytics2.getDefaultInstance().logAnalyticsEvent(null, "open_survey_blocker_screen");
                }
            }

            // Configures the behavior of the dialog's design_bottom_sheet frame. This is skipped
            // when the dialog is not a BottomSheetDialog or the frame is not found.
            if (getDialog() != null && getDialog() instanceof BottomSheetDialog) {
                BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
                FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
                if (bottomSheet != null) {
                    BottomSheetBehavior behavior = WindowUtils2.getBehavior(bottomSheet, 3, bottomSheet);
                    behavior.setSkipCollapsed(true);
                    BottomSheetBehavior.from(bottomSheet).setHideable(true);
                    // The tablet card is sized by percentages of the layout's root, which a sheet
                    // of its content's height leaves 0 high: there the sheet fills the window (as
                    // SurveyBottomSheet's does), so they are the screen's; its background, which
                    // the behaviour sets at the first layout, is tinted clear around the card.
                    if (ContextUtils.isTablet(host)) {
                        bottomSheet.setBackgroundTintList(android.content.res.ColorStateList.valueOf(Color.TRANSPARENT));
                        bottomSheet.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                    }

                }
            }

            if (closeButton != null) {
                closeButton.setOnClickListener(this);
            }
            // The skip button gets the same listener as close, and onClick handles both ids.
            if (skipButton != null) {
                skipButton.setOnClickListener(this);
                skipButton.setClickable(true);
            }
            if (currentQuestion != null) {
                if (questionTitle != null && currentQuestion.getQuestionText() != null)
                    questionTitle.setText(currentQuestion.getQuestionText());
                // The list is cleared first, so building it again does not add duplicate options.
                options.clear();
                if (currentQuestion.getOptionsList() != null && !currentQuestion.getOptionsList().isEmpty())
                    for (SurveyData.SurveyOption item : currentQuestion.getOptionsList()) {
                        // Every option starts unselected, with no free-text part and an empty
                        // subText. Only its text and its sub-option list come from the survey
                        // option.
                        ItemView option = new ItemView();
                        option.text = item.getAnswerOptionText();
                        option.hasSubOptions = false;
                        option.selected = false;
                        option.subText = "";
                        option.subOptions = item.getSubOptionsList();
                        options.add(option);
                    }
                // In blocker mode, the ItemView that GsonProvider.getItem(1, options) returns is
                // marked as having sub-options and given a hint. submitAnswers then appends its
                // subText after its text.
                if (isBlocker) {
                    ItemView option = (ItemView) GsonProvider.getFromEnd(1, options);
                    option.hasSubOptions = true;
                    option.hint = "Tell us in a few words";
                }

                if (options == null) {
                    options = new ArrayList<>();
                }
                // The adapter is attached only when the list view exists, the host is alive and
                // the fragment is added. The container below is still made visible if these checks
                // fail.
                if (optionList != null && ContextUtils.isContextAlive(host) && isAdded()) {
                    ArrayList items = options;
                    Activity context = host;
                    RecyclerView recyclerView = optionList;
                    TagAdapterHolder adapter = new TagAdapterHolder(2);
                    Objects.toString(items);
                    // The adapter gets the same list object, not a copy, which is how
                    // submitAnswers later reads the selected flags through optionAdapter.items.
                    adapter.items = items;
                    adapter.context = context;
                    adapter.recyclerView = recyclerView;
                    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                    layoutManager.setOrientation(1);
                    recyclerView.setLayoutManager(layoutManager);
                    optionAdapter = adapter;
                    adapter.listener = new SessionIdHolder(this, 0);
                    if (optionList != null) {
                        optionList.setAdapter(adapter);
                    }
                    // Redraws every row from index 0 to options.size(). With 3 options, that is
                    // the range 0 to 3.
                    optionAdapter.notifyItemRangeChanged(0, options.size());
                }
                if (optionListContainer != null) {
                    optionListContainer.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Fragments built through newInstance or the no-arg constructor get their host here. A
        // non-Activity context leaves the earlier value in place.
        if (context instanceof Activity) {
            host = ((Activity) context);
        }
    }

    @Override
    public final void onDetach() {
        // Drops the question, the adapter and the options list, and resets both submit flags.
        // After this, options is null.
        super.onDetach();
        if (currentQuestion != null) {
            currentQuestion = null;
        }
        if (optionAdapter != null) {
            optionAdapter = null;
        }
        if (options != null) {
            options.clear();
            options = null;
        }
        submitted = false;
        shouldSubmit = false;
    }

    @Override
    public final void onDestroy() {
        // Runs the same cleanup as onDetach. Each step is null-guarded, so running it after
        // onDetach only resets the two flags again.
        super.onDestroy();
        if (currentQuestion != null) {
            currentQuestion = null;
        }
        if (optionAdapter != null) {
            optionAdapter = null;
        }
        if (options != null) {
            options.clear();
            options = null;
        }
        submitted = false;
        shouldSubmit = false;
    }

    @Override
    public final void onDestroyView() {
        // Removes the click listeners and the adapter and clears the view fields. Later code must
        // null-check them, as finishSurvey and onCloseClicked do not use them.
        super.onDestroyView();
        if (closeButton != null) {
            closeButton.setOnClickListener(null);
            closeButton = null;
        }
        if (skipButton != null) {
            skipButton.setOnClickListener(null);
            skipButton = null;
        }
        if (questionTitle != null) {
            questionTitle = null;
        }
        if (optionList != null) {
            optionList.removeAllViews();
            optionList.setAdapter(null);
            optionList = null;
        }
        if (optionListContainer != null) {
            optionListContainer.removeAllViews();
            optionListContainer = null;
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        try {
            Dialog dialog = getDialog();
            if (dialog != null) {
                Window window = dialog.getWindow();
                if (window != null) {
                    // Above API 30, both bars become transparent and the window may draw outside
                    // its limits. On older versions, the bars get fixed black and white colors and
                    // the layout goes behind them through system UI flags.
                    if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.R) {
                        window.setStatusBarColor(Color.TRANSPARENT);
                        window.setNavigationBarColor(Color.TRANSPARENT);
                        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                    } else {
                        window.setStatusBarColor(Color.BLACK);
                        window.setNavigationBarColor(Color.WHITE);
                        window.getDecorView().setSystemUiVisibility(
                                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        );
                    }
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        WindowUtils.configureWindow(window);
                    }

                    // Clears fullscreen so the status bar stays visible, and resizes the window
                    // when the keyboard opens.
                    window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    if (window.getDecorView() != null) {
                        View decorView = window.getDecorView();
                        WindowInsetsControllerCompat uiController = new WindowInsetsControllerCompat(window, decorView);
                        // Status bar icons are always set light. Navigation icons are dark only on
                        // phones, where older versions give the navigation bar a white background.
                        if (ContextUtils.isTablet(host)) {
                            uiController.setAppearanceLightStatusBars(false);
                            uiController.setAppearanceLightNavigationBars(false);
                        } else {
                            uiController.setAppearanceLightStatusBars(false);
                            uiController.setAppearanceLightNavigationBars(true);
                        }
                    }
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * The elapsedRealtime of the last accepted close, used for a 500 ms debounce.
     */
    public long lastClickTime = 0;

    @Override
    public final void onClick(View view) {
        // The close and skip button ids are handled, and every other id does nothing here.
        if (view.getId() == R.id.btnClose || view.getId() == R.id.btn_skip) {
            onCloseClicked();
        }
    }

    public final void onCloseClicked() {
        // Worked example: a close at 10,000 ms is accepted. One at 10,400 ms is ignored, since the
        // gap of 400 is at most 500. One at 10,501 ms is accepted.
        if (android.os.SystemClock.elapsedRealtime() - lastClickTime <= 500) return;
        lastClickTime = android.os.SystemClock.elapsedRealtime();
        // Answers are submitted only when shouldSubmit is true and nothing has been submitted yet.
        // finishSurvey runs for every accepted click.
        if (shouldSubmit && !submitted) {
            submitAnswers();
        }
        finishSurvey();
    }

    @Override
    public final void onReset() {
    }

    @Override
    public final boolean isHostReady() {
        // The host is checked for validity through EdgeToEdgeHelper.isActivityValid.
        return EdgeToEdgeHelper.isActivityValid(this.host);
    }

    @Override
    public final void onConfirm() {
        // Goes through the same debounce and submit path as the close button.
        onCloseClicked();
    }


    /**
     * Must be true for onCloseClicked to call submitAnswers. It is reset to false in onDetach and
     * onDestroy.
     */
    public boolean shouldSubmit = false;

    public final void showInstantOffer() {
        try {
            if (activity != null) {
                // Passes args and this fragment's callback on to the offer fragment before showing
                // it. Any exception falls back to callback.dismiss().
                PurchaseOfferFragment purchaseOfferFragment = PurchaseOfferFragment.newInstance(activity);
                purchaseOfferFragment.setCancelable(true);
                if (this.args != null)
                    purchaseOfferFragment.restoreAnalyticsArgs(args);
                purchaseOfferFragment.closeListener = this.callback;

                purchaseOfferFragment.show(activity.getSupportFragmentManager(), "PW_InstantOfferFragment");
                purchaseOfferFragment.setStyle(STYLE_NORMAL, R.style.InstantOfferStyle);
            } else {
                if (callback != null) {
                    this.callback.dismiss();
                }
            }
        } catch (Exception exception) {
            exception.getMessage();
            exception.printStackTrace();
            if (callback != null) {
                this.callback.dismiss();
            }
        }
    }

    public final void showScholarship() {
        try {
            if (activity != null) {
                // Same pattern as showInstantOffer, using restoreState and dismissListener
                // instead.
                ScholarshipFragment scholarshipFragment = ScholarshipFragment.newInstance(activity);
                scholarshipFragment.setCancelable(true);
                if (this.args != null) scholarshipFragment.restoreState(args);
                scholarshipFragment.dismissListener = this.callback;

                scholarshipFragment.show(activity.getSupportFragmentManager(), "PW_ScholarShipFragment");
                scholarshipFragment.setStyle(STYLE_NORMAL, R.style.InstantOfferStyle);
            } else {
                if (callback != null) {
                    this.callback.dismiss();
                }
            }
        } catch (Exception exception) {
            exception.getMessage();
            exception.printStackTrace();
            if (callback != null) {
                this.callback.dismiss();
            }
        }
    }

    /**
     * Runs once each time finishSurvey dismisses the sheet while the fragment is added.
     */
    public Runnable onDismissListener;

    public final void finishSurvey() {
        try {
            // Nothing happens when the fragment is not added. dismissAllowingStateLoss lets the
            // dismiss proceed even after the state has been saved.
            if (isAdded()) {
                dismissAllowingStateLoss();

                // Conversion mode records is_show_survey_success and blocker mode records
                // is_show_survey_fail. Both go through the shared editor, which is cast to
                // SharedPreferences.Editor.
                if (!isBlocker) {
                    AppPreferences preferences = AppPreferences.getInstance();
                    ((SharedPreferences.Editor) preferences.editor).putBoolean("is_show_survey_success", true);
                    ((SharedPreferences.Editor) preferences.editor).apply();
                } else {
                    AppPreferences preferences = AppPreferences.getInstance();
                    ((SharedPreferences.Editor) preferences.editor).putBoolean("is_show_survey_fail", true);
                    ((SharedPreferences.Editor) preferences.editor).apply();
                    if (args != null) {
                        // Only blocker mode with non-null args schedules a SurveyRunnable in mode
                        // 0, 200 ms after dismissal.
                        new Handler(Looper.getMainLooper()).postDelayed(new SurveyRunnable(this, 0), 200);
                    }
                }
                if (onDismissListener != null) {
                    onDismissListener.run();
                }
            }
        } catch (Throwable t) {
            t.getMessage();
            t.printStackTrace();
        }
    }

    public final void submitAnswers() {
        // requireActivity throws IllegalStateException when the fragment is not attached. The
        // snackbar is shown before the submitted check, so it appears on every call.
        View view = requireActivity().getWindow().getDecorView().getRootView();
        String message = getString(R.string.survey_submit_success);
        ContextUtils.showSnackbarOnUi(host, view, message);

        if (!submitted) {
            if (ContextUtils.isContextAlive(host) && isAdded()) {
                // Hides the keyboard from whichever host view has focus, so the free-text field's
                // keyboard closes.
                InputMethodManager imm = (InputMethodManager) host.getSystemService(Context.INPUT_METHOD_SERVICE);
                View view1 = host.getCurrentFocus();
                if (view1 != null) {
                    imm.hideSoftInputFromWindow(view1.getWindowToken(), 0);
                }
            }
            if (optionAdapter != null) {
                ArrayList optionList = (ArrayList) optionAdapter.items;
                List<ItemView> updatedList;
                if (optionList != null && optionList.size() > 0) {
                    Objects.toString(optionList);
                    // Works on a copy of the adapter's items. An empty or null list gives an empty
                    // answer.
                    updatedList = new ArrayList<>(optionList);
                } else {
                    updatedList = new ArrayList<>();
                }
                StringBuilder selectedOption = new StringBuilder();
                // Selected items are joined with ",", and an item with sub-options adds ", " and
                // its subText. Example: "Too costly" plus "Other" with subText "no trial" gives
                // "Too costly,Other, no trial".
                for (ItemView item : updatedList) {
                    if (item.selected) {
                        if (!selectedOption.toString().isEmpty()) {
                            selectedOption.append(",");
                        }
                        selectedOption.append(item.text);
                        if (item.hasSubOptions) {
                            selectedOption.append(", ");
                            selectedOption.append(item.subText);
                        }
                    }
                }
                String selectedAnswer = selectedOption.toString();
                if (!selectedAnswer.isEmpty()) {
                    // The tracker code is 5 for blocker mode and 6 for conversion mode. The
                    // analytics bundle carries source, the question text (or "" if there is none)
                    // and the joined answer.
                    NetworkSyncManager.getInstance().submitAnswer(isBlocker ? 5 : 6, AppPreferences.getInstance().getUserId(), selectedAnswer);
                    Bundle bundle = BundleUtils.of(
                            "question_key", this.source,
                            "question_text", currentQuestion != null ? currentQuestion.getQuestionText() : "");
                    bundle.putString("answer_option_text", selectedAnswer);
                    Analytics2.getDefaultInstance().logAnalyticsEvent(bundle, "planwiz_in_app_survey");
                } else {
                    // An empty answer is tracked only when the stored user id is -1, and then it
                    // is sent as "".
                    if (AppPreferences.getInstance().getUserId() == -1) {
                        NetworkSyncManager.getInstance().submitAnswer(isBlocker ? 5 : 6, AppPreferences.getInstance().getUserId(), "");
                    }
                }
                // Set even when nothing was selected, so a later close does not submit again.
                submitted = true;
            }
        }
    }
}
