/*
 * Shows an in-app survey as a bottom sheet, in either conversion or blocker mode as set by
 * isBlocker. onCreate reads the survey config from the shared PlannerHost holder, onCreateView
 * inflates a tablet or phone layout, and onViewCreated picks the mode's question and turns its
 * options into items for a TagAdapter list. Closing by the close button or back goes through
 * dismissDebounced, which can first call submitSurvey to send the selected answers once.
 * dismissWithResult then stores a result flag in preferences and, in blocker mode with surveyArgs,
 * schedules an alert leading to the instant-offer or scholarship dialogs.
 */
package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;
import android.annotation.SuppressLint;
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
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.planner.journal.R;

import java.util.ArrayList;

public class SurveyBottomSheet extends BaseBottomSheetFragment implements View.OnClickListener {

    public ImageView closeButton;
    public ImageView backgroundImage;
    public TextView questionTitle;
    public RecyclerView optionList;
    /**
     * Set only by newBlocker; it hosts the offer dialogs and the post-dismiss alert, and when it
     * is null the offer methods call listener.onDone instead.
     */
    public FragmentActivity activity;
    public LinearLayout optionListContainer;
    public LinearLayout skipButton;

    public TagAdapter optionAdapter;

    public CardView container;

    public View rootView;
    /**
     * Given to the offer dialogs as their dismiss listener, and told onDone when an offer cannot
     * be shown.
     */
    public Callback2 listener;
    public SurveyQuestionSet.SurveyQuestion currentQuestion;
    /**
     * Run at the end of dismissWithResult, after the sheet has been dismissed.
     */
    public Runnable dismissCallback;
    /**
     * Chooses the question, the background image, the answer code (5 or 6), the preference key and
     * whether offers follow the dismiss.
     */
    public boolean isBlocker;
    public ArrayList<SurveyOptionItem> options;
    /**
     * Passed as the style to setStyle; 0 is DialogFragment.STYLE_NORMAL.
     */
    public static final int DEFAULT_MODE = 0;
    /**
     * Sent as the analytics question_key; it stays Purchase unless onViewCreated picks a question
     * and renames it Conversion or Blocker.
     */
    public String source;
    /**
     * When non-null, it is copied into the offer dialogs and is needed for the blocker alert that
     * dismissWithResult schedules.
     */
    public Bundle surveyArgs;
    /**
     * Once true, submitSurvey sends nothing more; onDestroy and onDetach reset it to false.
     */
    public boolean submitted;
    /**
     * Elapsed-realtime milliseconds of the last dismiss that passed the 500 ms debounce.
     */
    public long lastClickTime;
    /**
     * When true and nothing has been submitted, dismissDebounced submits the answers before
     * closing.
     */
    public boolean pendingSubmit;
    /**
     * Set by the Activity constructor and replaced in onAttach; used for the tablet check, the
     * drawables, the keyboard and the option list's context.
     */
    public Activity hostActivity;
    /**
     * Config read in onCreate; it may be null, and onViewCreated then shows no question.
     */
    public SurveyQuestionSet surveyConfig;

    /**
     * Used by newBlocker; hostActivity stays unset until onAttach.
     */
    public SurveyBottomSheet() {
        currentQuestion = null;
        options = new ArrayList<>();
        source = "Purchase";
        submitted = false;
        lastClickTime = 0;
        pendingSubmit = false;
        isBlocker = false;
    }
    /**
     * Sets hostActivity ahead of attachment; onAttach overwrites it with the attaching context
     * when that is an Activity.
     */
    public SurveyBottomSheet(Activity context) {
        super();
        currentQuestion = null;
        options = new ArrayList<>();
        source = "Purchase";
        submitted = false;
        lastClickTime = 0;
        pendingSubmit = false;
        hostActivity = context;
        isBlocker = false;
    }

    // Leaves every field at its default value
    public SurveyBottomSheet(int mode) {}

    /**
     * Returns a sheet in blocker mode that the caller must show, keeping the FragmentActivity that
     * later hosts the offer dialogs.
     */
    public static SurveyBottomSheet newBlocker(FragmentActivity activity) {
        SurveyBottomSheet sheet = new SurveyBottomSheet();
        sheet.activity = activity;
        sheet.isBlocker = true;
        return sheet;
    }

    @Override
    public void onAttach(@NonNull Context context){
        super.onAttach(context);

        if (context instanceof Activity) {
            hostActivity = (Activity) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Applies BSDStyle with the normal dialog style here, before the dialog exists, which
        // setStyle requires.
        setStyle(DEFAULT_MODE, R.style.BSDStyle);
        setExpandedOnShow(true);

        // Creates the shared delegate on first use so the survey config can always be read from
        // it.
        // The delegate is the in-app survey holder the app fills from the config at its start
        // (PlannerHost.altInstance, which the purchase survey reads too).
        if (PlannerHost.altInstance == null) {
            PlannerHost created = new PlannerHost(16, false);
            created.target = new SurveyQuestionSet();
            PlannerHost.altInstance = created;
        }
        PlannerHost delegate = PlannerHost.altInstance;
        // loadInAppSurvey runs only when the holder has no config; onViewCreated checks
        // surveyConfig for null either way.
        if ((SurveyQuestionSet) delegate.target == null) {
            delegate.loadInAppSurvey();
        }

        surveyConfig = (SurveyQuestionSet) delegate.target;

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // isTablet reads hostActivity, which onAttach has set by now when the host is an Activity.
        if(AppUtils2.isTablet(hostActivity)){
            rootView = inflater.inflate(R.layout.pw_bottom_sheet_survey_purchase_tab, container, false);
        } else{
            rootView = inflater.inflate(R.layout.pw_bottom_sheet_survey_purchase, container, false);
        }
        ViewUtils.applyWindowInsets(rootView.findViewById(R.id.mainLayout), rootView.findViewById(R.id.rootView));
        closeButton = rootView.findViewById(R.id.btnClose);
        backgroundImage = rootView.findViewById(R.id.imgBg);
        questionTitle = rootView.findViewById(R.id.txtQuestionTitle);
        optionList = rootView.findViewById(R.id.recyclerOptionList);
        optionListContainer = rootView.findViewById(R.id.linearOptionList);
        skipButton = rootView.findViewById(R.id.btn_skip);
        container = rootView.findViewById(R.id.layContainer);
        // The line above sets the container parameter; the card field, which onViewCreated sizes on
        // tablets, is set here.
        this.container = (CardView) container;
        return rootView;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Kept so a recreated sheet records its result under the right key.
        outState.putBoolean("isBlocker", isBlocker);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A sheet recreated from saved state is closed at once instead of rebuilt, since its
        // question and callbacks are not restored; dismissWithResult closes it and runs the
        // result logic.
        if (savedInstanceState != null) {
            try {
                if (isAdded()) {
                    isBlocker = savedInstanceState.getBoolean("isBlocker", isBlocker);
                    dismissWithResult();
                }
            } catch (Throwable tr) {
                tr.getMessage();
                tr.printStackTrace();
            }
            return;
        }

        if(AppUtils2.isTablet(hostActivity))  {
            // Tablet card size is a share of its ConstraintLayout parent. In landscape it is 30%
            // wide by 90% high, so a 2560 by 1600 window gives about 768 by 1440; in portrait it
            // is 55% by 80%.
            if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
                if(container!=null){
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) container.getLayoutParams();
                    params.matchConstraintPercentHeight = 0.90f;
                    params.matchConstraintPercentWidth = 0.30f;
                    container.setLayoutParams(params);
                }
            }
            else {
                if(container!=null){
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) container.getLayoutParams();
                    params.matchConstraintPercentHeight = 0.80f;
                    params.matchConstraintPercentWidth = 0.55f;
                    container.setLayoutParams(params);
                }
            }
        }
        if (backgroundImage != null) {
            if (!isBlocker)
                backgroundImage.setImageDrawable(ColorUtils.getDrawable(hostActivity, R.drawable.img_survey_3_bg));
            else
                backgroundImage.setImageDrawable(ColorUtils.getDrawable(hostActivity, R.drawable.img_survey4));
        }

        // A question is chosen only when the config's challenge entry is present; otherwise
        // currentQuestion stays null, the source stays Purchase and no title or options are
        // filled.
        if (surveyConfig != null && surveyConfig.getChallenge() != null) {
            if (!isBlocker) {
                currentQuestion = surveyConfig.getConversion();
                source = "Conversion";
                Analytics.getInstance().logEvent(null, "open_survey_conversion_screen");
            } else {
                currentQuestion = surveyConfig.getBlocker();
                source = "Blocker";
                Analytics.getInstance().logEvent(null, "open_survey_blocker_screen");
            }
        }

        if (getDialog() != null) {
            if (getDialog() instanceof BottomSheetDialog) {
                BottomSheetDialog dialog = (BottomSheetDialog) getDialog();

                FrameLayout sheet = dialog.findViewById(
                        R.id.design_bottom_sheet);

                if (sheet != null) {
                    BottomSheetBehavior<FrameLayout> behavior = AppUtils.configureBottomSheets(sheet, BottomSheetBehavior.STATE_EXPANDED, sheet, true, sheet);
                    // Hideable lets the expanded sheet be dragged down and hidden.
                    behavior.setHideable(true);
                    // The tablet card is sized by percentages of the layout's root, which a sheet
                    // of its content's height leaves 0 high: there the sheet fills the window (as
                    // the cross-device sheet's does), so they are the screen's; its background,
                    // which the behaviour sets at the first layout, is tinted clear around the card.
                    if (AppUtils2.isTablet(hostActivity)) {
                        sheet.setBackgroundTintList(android.content.res.ColorStateList.valueOf(Color.TRANSPARENT));
                        sheet.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                    }
                }
            }
        }

        if (closeButton != null) {
            closeButton.setOnClickListener(this);
        }

        if (skipButton != null) {
            skipButton.setOnClickListener(this);
            skipButton.setClickable(true);
        }


        // Everything below needs a question; without one the option container keeps its layout
        // visibility.
        if (currentQuestion != null) {
            if (questionTitle != null && currentQuestion.getQuestionText() != null) {
                questionTitle.setText(currentQuestion.getQuestionText());
            }

            // Cleared first so that a rebuilt view does not add the options a second time.
            options.clear();
            if (currentQuestion.getOptionsList() != null && !currentQuestion.getOptionsList().isEmpty()) {
                for (SurveyQuestionSet.SurveyOption option : currentQuestion.getOptionsList()) {
                    // Each option starts unselected with no input box and empty input, carrying
                    // its sub-options along.
                    SurveyOptionItem item = new SurveyOptionItem();
                    item.answerText = option.getAnswerOptionText();
                    item.showInputBox = false;
                    item.selected = false;
                    item.userInput = "";
                    item.subOptions = option.getSubOptionsList();
                    options.add(item);
                }
            }

            if (isBlocker) {
                // The last option asks for free text input
                SurveyOptionItem lastOption = (SurveyOptionItem) AppUtils3.getFromEnd(1, options);
                lastOption.showInputBox = true;
                lastOption.hint = "Tell us in a few words";
            }

            if (options == null) {
                options = new ArrayList<>();
            }

            if (optionList != null) {
                // The adapter is only built while the host is alive and the fragment is added; it
                // keeps hostActivity as its context and optionList as its RecyclerView.
                if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
                    TagAdapter adapter = new TagAdapter(2);
                    adapter.items = options;
                    adapter.context = hostActivity;
                    adapter.recyclerView = optionList;

                    optionList.setLayoutManager(new LinearLayoutManager(hostActivity, RecyclerView.VERTICAL, false));
                    optionAdapter = adapter;
                    // RemoteConfigHolder gets this sheet and becomes the adapter's listener for
                    // option events.
                    adapter.listener = new RemoteConfigHolder(this);
                    if (optionList != null) {
                        optionList.setAdapter(adapter);
                    }
                    // Announces every item as newly inserted from position 0; four options give
                    // positions 0 to 3.
                    optionAdapter.notifyItemRangeInserted(0, options.size());
                }
            }

            if (optionListContainer != null) {
                optionListContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    public final void submitSurvey() {

        // The toast comes before the submitted guard, so each call shows it; requireActivity
        // throws if the fragment is no longer attached.
        AppUtils2.showToastOnUiThread(hostActivity, requireActivity().getWindow().getDecorView().getRootView(), getString(R.string.survey_submit_success));
        if (submitted) return;

        if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
            // Hides the soft keyboard using the window token of the host's focused view, if there
            // is one.
            InputMethodManager imm =
                    (InputMethodManager) hostActivity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            View view = hostActivity.getCurrentFocus();
            if (view != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }

        if (optionAdapter != null) {
            // Works on a copy of the adapter items, which is empty when the adapter has none.
            ArrayList<SurveyOptionItem> itemList = optionAdapter.items != null && optionAdapter.items.size() > 0 ? new ArrayList<>(optionAdapter.items) : new ArrayList<>();
            StringBuilder sb = new StringBuilder();
            // Selected answers are joined by commas, and an item with an input box adds ", " and
            // its text. With A and C selected and "too costly" typed for C, the result is "A,C,
            // too costly".
            for (SurveyOptionItem option : itemList) {
                if (option.selected) {
                    if (!sb.toString().isEmpty()) {
                        sb.append(",");
                    }
                    sb.append(option.answerText);
                    if (option.showInputBox) {
                        sb.append(", ");
                        sb.append(option.userInput);
                    }
                }
            }
            String selectedAnswer = sb.toString();

            if (!selectedAnswer.isEmpty()) {
                // The question code is 5 in blocker mode and 6 otherwise; the analytics event
                // carries the source, the question text and the same answer string.
                NetworkSyncManager.getInstance().submitAnswer(isBlocker ? 5 : 6, AppPreferences.getInstance().getUserId(), selectedAnswer);
                Bundle dataBundle = BundleFactory.of(
                        "question_key", source,
                        "question_text", currentQuestion != null ? currentQuestion.getQuestionText() : ""
                );

                dataBundle.putString("answer_option_text", selectedAnswer);
                Analytics.getInstance().logEvent(dataBundle, "planwiz_in_app_survey");
            } else if (AppPreferences.getInstance().getUserId() == -1) {
                NetworkSyncManager.getInstance().submitAnswer(isBlocker ? 5 : 6, AppPreferences.getInstance().getUserId(), "");
            }

            // Marked submitted whenever the adapter exists, even when nothing was sent.
            submitted = true;
        }
    }


    /**
     * Shows the scholarship offer over activity, with surveyArgs restored and listener as its
     * dismiss listener. With no activity, or if showing throws, listener.onDone is called instead.
     */
    public final void showScholarship() {
        try {

            if (activity != null) {
                FragmentActivity activity = this.activity;
                OfferDialogFragment dialog = OfferDialogFragment.newInstance(activity);
                dialog.setCancelable(true);

                if (surveyArgs != null)
                    dialog.restoreArguments(surveyArgs);

                dialog.dismissListener = listener;
                dialog.show(activity.getSupportFragmentManager(), "PW_ScholarShipFragment");
                dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.InstantOfferStyle);

            } else if (listener != null)
                listener.onDone();

        } catch (Exception tr) {
            tr.getMessage();
            tr.printStackTrace();

            if (listener != null)
                listener.onDone();
        }
    }

    /**
     * Same flow as showScholarship, using OfferDialogFragment2 and its dismissCallback under the
     * tag PW_InstantOfferFragment.
     */
    public final void showInstantOffer() {
        try {

            if (activity != null) {
                FragmentActivity activity = this.activity;
                OfferDialogFragment2 dialog = OfferDialogFragment2.newInstance(activity);
                dialog.setCancelable(true);

                if (surveyArgs != null)
                    dialog.restoreArguments(surveyArgs);

                dialog.dismissCallback = listener;
                dialog.show(activity.getSupportFragmentManager(), "PW_InstantOfferFragment");
                dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.InstantOfferStyle);

            } else if (listener != null)
                listener.onDone();

        } catch (Exception tr) {
            tr.getMessage();
            tr.printStackTrace();

            if (listener != null)
                listener.onDone();
        }
    }

    @Override
    public void onDestroyView() {
        // Unhooks the click listeners and the list adapter and nulls these view fields;
        // backgroundImage and container are left set.
        super.onDestroyView();

        if (closeButton != null) {
            closeButton.setOnClickListener(null);
            closeButton = null;
        }
        if (skipButton != null) {
            skipButton.setOnClickListener(null);
            skipButton  = null;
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
    public void onDestroy() {
        // onDestroy and onDetach both drop the question, adapter and options and reset the submit
        // flags; each step is guarded, so running both is harmless.
        super.onDestroy();

        if(currentQuestion != null)
            currentQuestion = null;

        if(optionAdapter  != null)
            optionAdapter = null;

        if(options != null) {
            options.clear();
            options = null;
        }

        submitted = false;
        pendingSubmit = false;


    }

    @Override
    public void onDetach() {
        super.onDetach();
        if(currentQuestion != null)
            currentQuestion = null;

        if(optionAdapter  != null)
            optionAdapter = null;

        if(options != null) {
            options.clear();
            options = null;
        }

        submitted = false;
        pendingSubmit = false;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onStart() {
        // Window set-up runs on each start, and any failure in it is only printed.
        super.onStart();
        try {
            Dialog dialog = getDialog();
            if (dialog != null) {
                Window wind = dialog.getWindow();

                if (wind != null) {
                    // Above API 30 the bars are transparent and the window may draw past the
                    // screen limits. On 30 and below the bars are black and white, and the decor
                    // lays out stable and full screen behind the status and navigation bars.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                        wind.setStatusBarColor(Color.TRANSPARENT);
                        wind.setNavigationBarColor(Color.TRANSPARENT);
                        wind.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                    } else {
                        wind.setStatusBarColor(Color.BLACK);
                        wind.setNavigationBarColor(Color.WHITE);
                        View decorView = wind.getDecorView();
                        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    }


                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                        PlatformCompat.disableNavigationBarContrast(wind);

                    wind.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    // Adjust-resize makes the window resize when the soft keyboard opens.
                    wind.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

                    if (wind.getDecorView() != null) {
                        View decorView = wind.getDecorView();
                        DecorViewWrapper decorViewWrapper = new DecorViewWrapper(decorView);
                        int sdkInt = Build.VERSION.SDK_INT;
                        DimensionUtils2 insetsController;
                        // Picks the bar controller by API level: 35 and up, 30 to 34, or older.
                        // Tablets then get false for both light-bar settings, while phones get it
                        // for the status bar only.
                        if (sdkInt >= 35) {
                            insetsController = new InsetsControllerApi35(wind, decorViewWrapper);
                        } else if (sdkInt >= Build.VERSION_CODES.R) {
                            insetsController = new SystemBarsController(wind, decorViewWrapper);
                        } else {
                            insetsController = new LegacyWindowInsetsController(wind, decorViewWrapper);
                        }
                        if(AppUtils2.isTablet(hostActivity)) {
                            insetsController.setLightStatusBars(false);
                            insetsController.setLightNavigationBars(false);
                        } else {
                            insetsController.setLightStatusBars(false);
                            insetsController.setLightNavigationBars(true);
                        }
                    }
                }
            }
        }catch (Throwable throwable){
            throwable.printStackTrace();
        }
    }


    @Override
    public final void onSheetShown() {
    }

    @Override
    public final void onSheetBackPressed() {
        // A back press closes the sheet through the same debounce and submit path as the close
        // button.
        dismissDebounced();
    }

    @Override
    public void onClick(View view) {
        // Clicks are told apart by view id, and only the close button's id leads to a dismiss
        // here.
        if(view.getId() == R.id.btnClose){
            dismissDebounced();
        }
    }

    public final void dismissDebounced() {
        // The debounce window is 500 ms: with lastClickTime at 10000, a call at 10300 is ignored,
        // while one at 10600 proceeds and becomes the new lastClickTime.
        if (SystemClock.elapsedRealtime() - lastClickTime > 500) {
            lastClickTime = SystemClock.elapsedRealtime();
            // A pending answer is submitted before dismissWithResult, so it is sent before the
            // sheet closes.
            if (pendingSubmit && !submitted) {
                submitSurvey();
            }
            dismissWithResult();
        }
    }

    public final void dismissWithResult() {
        try {

            // Does nothing unless the fragment is added; dismissAllowingStateLoss does not throw
            // when the host's state is already saved.
            if (isAdded()) {
                dismissAllowingStateLoss();
                // Conversion mode records is_show_survey_success and blocker mode records
                // is_show_survey_fail; apply writes the preference asynchronously.
                if (!isBlocker) {
                    AppPreferences prefs = AppPreferences.getInstance();
                    ((SharedPreferences.Editor) prefs.editor).putBoolean("is_show_survey_success", true);
                    ((SharedPreferences.Editor) prefs.editor).apply();
                } else {
                    AppPreferences prefs = AppPreferences.getInstance();
                    ((SharedPreferences.Editor) prefs.editor).putBoolean("is_show_survey_fail", true);
                    ((SharedPreferences.Editor) prefs.editor).apply();
                    // With surveyArgs set, a blocker dismiss shows the alert 200 ms later on the
                    // main thread, and its two actions open the instant offer and the scholarship
                    // dialog.
                    if(surveyArgs != null)
                        new Handler(Looper.getMainLooper()).postDelayed(() ->{
                            ViewUtils.showOutOfStorageAlert(activity, this::showInstantOffer, this::showScholarship, false, true);
                        }, 200);
                }

                // dismissCallback runs right away, before that delayed alert appears.
                if (dismissCallback != null) {
                    dismissCallback.run();
                }
            }
        }catch (Throwable tr) {
            tr.getMessage();
            tr.printStackTrace();
        }
    }
}
