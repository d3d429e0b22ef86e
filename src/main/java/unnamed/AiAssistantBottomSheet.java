/*
 * Shows an expanded, non-draggable bottom sheet where the user types a request or picks from
 * comma-separated suggestions read from remote config. newInstance stores the source screen and a
 * "from AI result" flag as arguments, and onCreate reads them back. onCreateDialog sets up the
 * dialog and its window. onCreateView gathers the required views into a ViewState and fails with
 * the first missing id. onViewCreated fills in suggestions, the hint, any earlier text and the
 * listeners. The statics are shared by every instance: isAiSheetShowing is true from onCreate to
 * onDestroyView, and lastShowTimeMillis debounces show.
 */
package unnamed;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.planner.journal.R;
import com.skydoves.elasticviews.ElasticCardView;

import java.util.ArrayList;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class AiAssistantBottomSheet extends BaseBottomSheet {

    /**
     * Host Activity, stored when onAttach runs.
     */
    public Activity activity;

    public static final int REQUEST_CODE_NONE = 0;
    /**
     * Column count passed to MultiViewAdapter2; the same value 2 is also the kind argument given
     * to SearchTextWatcher.
     */
    private static final int AI_SUGGESTION_GRID_SPAN = 2;
    /**
     * Minimum gap between accepted show calls; a second call 400 ms after an accepted one is
     * dropped.
     */
    private static final int BSD_CLICK_DEBOUNCE_MS = 1000;
    /**
     * Argument keys written by newInstance and read in onCreate; MODE_AI_ASSISTANT is the source
     * screen used when the key is absent.
     */
    private static final String ARG_IS_FROM = "arg_is_from";
    private static final String ARG_IS_FROM_AI_RESULT = "arg_is_from_ai_result";
    private static final String MODE_AI_ASSISTANT = "ai_assistant_screen";

    /**
     * Event names logged by logBottomSheetEvent for open and close.
     */
    private static final String EVENT_BSD_OPEN = "ai_assistant_bsd_open";
    private static final String EVENT_BSD_CLOSE = "ai_assistant_bsd_close";

    /**
     * Outline colours updateSendButton applies when there is, or is not, sendable text.
     */
    private static final int SEND_ENABLED_COLOR = R.color.black;
    private static final int SEND_DISABLED_COLOR = R.color.outline_color;

    /**
     * Non-null from onCreateView until onDestroyView sets it back to null; runnables that run
     * after that see null.
     */
    public ViewState binding;
    public BottomSheetDialog bottomSheetDialog;
    /**
     * Static, so the debounce window is shared by all instances of this sheet, not kept per
     * instance.
     */
    public static long lastShowTimeMillis = 0;
    /**
     * The adapter gets this same list object, so clearing and refilling it and then notifying the
     * adapter updates the grid.
     */
    public final ArrayList<String> suggestions = new ArrayList<>();
    public MultiViewAdapter2 adapter;
    /**
     * Sent as "is_from" with both analytics events; replaced by the argument value in onCreate.
     */
    public String sourceScreen = MODE_AI_ASSISTANT;
    public boolean isFromAiResult = false;

    static {
        Color.parseColor("#F3F3F3");
    }

    /**
     * Arguments survive fragment recreation, which plain fields would not.
     */
    public static AiAssistantBottomSheet newInstance(String isFrom, boolean isFromAiResult) {
        AiAssistantBottomSheet fragment = new AiAssistantBottomSheet();
        Bundle args = new Bundle();
        args.putString(ARG_IS_FROM, isFrom);
        args.putBoolean(ARG_IS_FROM_AI_RESULT, isFromAiResult);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Draws the window edge to edge. Above API 30 it uses FLAG_LAYOUT_NO_LIMITS and a transparent
     * navigation bar. At API 30 and below it uses the legacy system UI layout flags and a white
     * navigation bar. It then picks an insets controller by API level to set the bar icon
     * appearance. Any Throwable is printed and swallowed, so a styling failure does not stop
     * dialog creation.
     */
    public static void setupWindow(Window window) {
        if (window == null) return;
        try {
            View decorView = window.getDecorView();
            window.setStatusBarColor(Color.TRANSPARENT);
            // "> 30" means API 31 and up; API 30 itself takes the white bar and the legacy flag
            // path.
            window.setNavigationBarColor(Build.VERSION.SDK_INT > 30 ? Color.TRANSPARENT : Color.WHITE);
            if (Build.VERSION.SDK_INT > 30) {
                window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            } else {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
            if (Build.VERSION.SDK_INT >= 29) {
                WindowUtils.configureWindow(window);
            }
            // Clearing FLAG_FULLSCREEN keeps the status bar shown even though content is laid out
            // beneath it.
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            InsetsControllerHelper helper = new InsetsControllerHelper(decorView);
            EdgeToEdgeHelper base;
            // The three controllers cover API 35 and up, API 30 to 34, and everything below 30.
            if (Build.VERSION.SDK_INT >= 35) {
                base = new WindowInsetsControllerApi35(window, helper);
            } else if (Build.VERSION.SDK_INT >= 30) {
                base = new WindowInsetsControllerApi30(window, helper);
            } else {
                base = new WindowInsetsControllerLegacy(window, helper);
            }
            // Requests non-light status bars and light navigation bars.
            base.setLightStatusBars(false);
            base.setLightNavigationBars(true);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Logs the open or close event with a bundle whose single "is_from" entry is sourceScreen.
     */
    public final void logBottomSheetEvent(boolean open) {
        Bundle bundle = new Bundle();
        bundle.putString("is_from", sourceScreen);

        if (open) {
            Analytics2.getDefaultInstance().logAnalyticsEvent(bundle, EVENT_BSD_OPEN);
        } else {
            Analytics2.getDefaultInstance().logAnalyticsEvent(bundle, EVENT_BSD_CLOSE);
        }
    }

    /**
     * Gives the input outline the same colour in the focused state and in every other state, so
     * focus does not change it. The empty state array matches any state, so it must stay last. For
     * example, enabled=true gives a black outline and a clickable submit card; false gives
     * outline_color and a card that ignores clicks.
     */
    public final void updateSendButton(boolean enabled) {
        int color = ColorResources.getColor(((TextInputLayout) binding.inputLayout).getContext(), enabled ? SEND_ENABLED_COLOR : SEND_DISABLED_COLOR);
        int[] colors = new int[]{color, color};
        int[][] states = new int[][]{new int[]{android.R.attr.state_focused}, new int[]{}};
        ColorStateList tintList = new ColorStateList(states, colors);
        ((TextInputLayout) binding.inputLayout).setBoxStrokeColorStateList(tintList);
        ((ElasticCardView) binding.submitButton).setClickable(enabled);
    }

    /**
     * The close event is logged before the base dismissal runs.
     */
    @Override
    public final void dismiss() {
        logBottomSheetEvent(false);
        super.dismiss();
    }

    @Override
    public final void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    /**
     * setStyle has to run before onCreateDialog builds the dialog. Without arguments, the defaults
     * set on the fields stay in place.
     */
    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BSDStyle);
        AiAssistantBottomSheet.isAiSheetShowing = true;
        if (getArguments() != null) {
            sourceScreen = getArguments().getString(ARG_IS_FROM, MODE_AI_ASSISTANT);
            isFromAiResult = getArguments().getBoolean(ARG_IS_FROM_AI_RESULT, false);
        }
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true);

        // The cast holds only if the base class builds a BottomSheetDialog; otherwise a
        // ClassCastException ends dialog creation.
        bottomSheetDialog = (BottomSheetDialog) dialog;
        bottomSheetDialog.getBehavior().setDraggable(false);

        // Outside taps do not cancel the sheet, because this setting is the one applied last.
        bottomSheetDialog.setCanceledOnTouchOutside(false);
        bottomSheetDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);

        if (dialog.getWindow() != null) {
            // ADJUST_RESIZE shrinks the window when the keyboard opens, so the input field stays
            // above it.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            setupWindow(dialog.getWindow());
        }

        DialogDismissUtils.dismissDialog(dialog, new DialogActionRunnable(this, 0));

        // The show listener reads dialogWindow and dialogView. Both are assigned below, before
        // onCreateDialog returns and so before the dialog can be shown.
        dialog.setOnShowListener(new DialogShowListener(this, 1));
        // The window and its decor view that DialogShowListener styles when the sheet shows.
        this.dialogWindow = dialog.getWindow();
        this.dialogView = this.dialogWindow != null ? this.dialogWindow.getDecorView() : null;
        return dialog;
    }

    /**
     * Each lookup sets missingId before it checks, so breaking out of the labeled block reports
     * the view that failed. For example, if btn_submit is absent, the exception names
     * R.id.btn_submit. Some views are only checked for presence and are not stored. The layout
     * root must be a CoordinatorLayout, or the cast below throws.
     */
    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_sheet_ai_flyer, container, false);

        // every required child is looked up; the id of the first missing one is reported
        int missingId = R.id.bottom_sheet;
        findViews:
        {
            if ((LinearLayout) MiscUtils.findChildViewById(R.id.bottom_sheet, view) == null) break findViews;

            missingId = R.id.btn_close;
            ImageView closeButton = (ImageView) MiscUtils.findChildViewById(R.id.btn_close, view);
            if (closeButton == null) break findViews;

            missingId = R.id.btn_submit;
            ElasticCardView submitButton = (ElasticCardView) MiscUtils.findChildViewById(R.id.btn_submit, view);
            if (submitButton == null) break findViews;

            missingId = R.id.cardAiFlyer;
            if ((RelativeLayout) MiscUtils.findChildViewById(R.id.cardAiFlyer, view) == null) break findViews;

            missingId = R.id.header_subtitle;
            TextView headerSubtitle = (TextView) MiscUtils.findChildViewById(R.id.header_subtitle, view);
            if (headerSubtitle == null) break findViews;

            missingId = R.id.header_title;
            TextView headerTitle = (TextView) MiscUtils.findChildViewById(R.id.header_title, view);
            if (headerTitle == null) break findViews;

            missingId = R.id.imgRightArrow;
            if ((ImageView) MiscUtils.findChildViewById(R.id.imgRightArrow, view) == null) break findViews;

            missingId = R.id.input_label;
            if ((TextView) MiscUtils.findChildViewById(R.id.input_label, view) == null) break findViews;

            missingId = R.id.input_layout;
            TextInputLayout inputLayout = (TextInputLayout) MiscUtils.findChildViewById(R.id.input_layout, view);
            if (inputLayout == null) break findViews;

            missingId = R.id.input_text;
            TextInputEditText inputText = (TextInputEditText) MiscUtils.findChildViewById(R.id.input_text, view);
            if (inputText == null) break findViews;

            missingId = R.id.layContent;
            LinearLayout contentLayout = (LinearLayout) MiscUtils.findChildViewById(R.id.layContent, view);
            if (contentLayout == null) break findViews;

            missingId = R.id.profile_image;
            if ((ShapeableImageView) MiscUtils.findChildViewById(R.id.profile_image, view) == null) break findViews;

            missingId = R.id.rvSuggestions;
            RecyclerView suggestionsList = (RecyclerView) MiscUtils.findChildViewById(R.id.rvSuggestions, view);
            if (suggestionsList == null) break findViews;

            missingId = R.id.scrollAIFlyer;
            if ((ScrollView) MiscUtils.findChildViewById(R.id.scrollAIFlyer, view) == null) break findViews;

            missingId = R.id.suggestions_label;
            if ((TextView) MiscUtils.findChildViewById(R.id.suggestions_label, view) == null) break findViews;

            missingId = R.id.text_container;
            if ((LinearLayout) MiscUtils.findChildViewById(R.id.text_container, view) == null) break findViews;

            missingId = R.id.txtEdit;
            if ((TextView) MiscUtils.findChildViewById(R.id.txtEdit, view) == null) break findViews;

            CoordinatorLayout root = (CoordinatorLayout) view;
            ViewState viewState = new ViewState();
            viewState.closeButton = closeButton;
            viewState.submitButton = submitButton;
            // The send card the text watcher (MultiTextWatcher kind 2) colours is this submit card.
            viewState.sendCard = submitButton;
            viewState.headerSubtitle = headerSubtitle;
            viewState.headerTitle = headerTitle;
            viewState.inputLayout = inputLayout;
            viewState.inputText = inputText;
            viewState.contentLayout = contentLayout;
            viewState.suggestionsList = suggestionsList;
            binding = viewState;
            return root;
        }
        // Reached only through a break from findViews, that is, when a required view was not
        // found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Releases the activity through AppInfoUtils and clears the static showing flag. binding is
     * dropped only after the base teardown.
     */
    @Override
    public final void onDestroyView() {
        AppInfoUtils.releaseActivity(this.getActivity());
        AiAssistantBottomSheet.isAiSheetShowing = false;

        super.onDestroyView();
        binding = null;
    }

    /**
     * Expands the sheet again once the dialog is started. skipCollapsed makes a downward
     * transition skip the peek state and hide the sheet.
     */
    @Override
    public final void onStart() {
        super.onStart();
        if (getDialog() != null) {
            View bottomSheet = getDialog().findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(bottomSheet);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                behavior.setSkipCollapsed(true);
            }
        }
    }

    /**
     * Steps run in order: log open, size the content, attach the suggestion adapter, apply config,
     * apply the AI-result extras, add listeners, restore text, set the send state, wire submit,
     * and post a runnable 200 ms later. The send state is computed only after any text restore, so
     * it reflects the restored text.
     */
    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        logBottomSheetEvent(true);

        ContinuationUtils.configureLayout((LinearLayout) binding.contentLayout);

        Context context = getContext();
        ForwardingCallback listener = new ForwardingCallback(this, 16);
        MultiViewAdapter2 roomAdp = new MultiViewAdapter2(AI_SUGGESTION_GRID_SPAN);

        roomAdp.host = context;
        roomAdp.items = this.suggestions;
        roomAdp.listener = listener;
        adapter = roomAdp;
        ((RecyclerView) binding.suggestionsList).setAdapter(roomAdp);

        // Config may be null, and the hint or suggestions are skipped when null or empty, so the
        // layout defaults stay.
        ConfigValues config = MultiTypeWrapper.getDefault().getConfig();
        if (config != null) {
            if (config.getHint() != null && !config.getHint().isEmpty()) {
                ((TextInputEditText) binding.inputText).setHint(config.getHint());
            }

            if (config.getSuggestionsText() != null && !config.getSuggestionsText().isEmpty()) {
                // For example, " Plan my week, ,Budget " becomes ["Plan my week", "Budget"],
                // because blank pieces are dropped after trimming.
                String[] suggestionsArray = config.getSuggestionsText().split(",");
                // The list field outlives the view, so clearing it first stops a recreated view
                // from adding the entries twice.
                suggestions.clear();

                for (String aiSuggestion : suggestionsArray) {
                    String trimmed = aiSuggestion.trim();
                    if (!trimmed.isEmpty()) {
                        suggestions.add(trimmed);
                    }
                }
                adapter.notifyDataChanged();
            }
        }

        // The tooltip is posted to the input view so it runs after that view is laid out.
        // TooltipTracker.current is cleared first.
        if (isFromAiResult) {

            FragmentActivity activity = getActivity();
            View inputView = (TextInputEditText) binding.inputText;
            TooltipTracker.current = null;
            ToolTipRunnable tooltipRun = new ToolTipRunnable(activity, inputView, 2);
            inputView.post(tooltipRun);

            ((TextView) binding.headerTitle).setText(R.string.txt_still_not_seeing_bsd);
            ((TextView) binding.headerSubtitle).setText(R.string.txt_me_what_you_need);
        }

        ((ImageView) binding.closeButton).setOnClickListener(new ButtonClickListener(this, 0));

        ((TextInputEditText) binding.inputText).setOnFocusChangeListener(new FocusChangeListener());
        ((TextInputEditText) binding.inputText).addTextChangedListener(new SearchTextWatcher(this, AI_SUGGESTION_GRID_SPAN));

        // Restores the text saved under "ai_last_search_text" and puts the cursor at its end.
        // Nothing changes when the saved value is empty.
        if (isFromAiResult) {
            String lastText = ((SharedPreferences) AppPreferences.getInstance().sharedPreferences).getString("ai_last_search_text", "");
            if (lastText != null && !lastText.isEmpty()) {
                ((TextInputEditText) binding.inputText).setText(lastText);
                ((TextInputEditText) binding.inputText).setSelection(lastText.length());
                ((ElasticCardView) binding.submitButton).setCardBackgroundColor(ColorStateList.valueOf(Color.parseColor("#F47D5C")));
            }
        }

        // Text that is only whitespace counts as empty: "  " trims to length 0 and disables
        // sending.
        String text = ((TextInputEditText) binding.inputText).getText().toString();
        updateSendButton(text.trim().length() > 0);

        ((ElasticCardView) binding.submitButton).setOnClickListener(new ButtonClickListener(this, 1));
        ((TextInputEditText) binding.inputText).postDelayed(new DialogActionRunnable(this, 1), 200);
    }

    /**
     * The timestamp is updated before the state checks, so even a call dropped for saved state
     * starts a new window. For example, an accepted call at t=10000 makes a call at 10400 do
     * nothing, while one at 11000 goes through. A fragment already under the same tag blocks a
     * second copy, and exceptions from the base show are printed.
     */
    @Override
    public final void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // ignore repeated show requests within the debounce interval
        long now = System.currentTimeMillis();
        if (now - lastShowTimeMillis >= BSD_CLICK_DEBOUNCE_MS) {
            lastShowTimeMillis = now;
            if (manager.isStateSaved() || manager.isDestroyed()) {
                return;
            }
            try {
                if (manager.findFragmentByTag(tag) != null) {
                    return;
                }
                super.show(manager, tag);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The navigation-bar colour the sheet's window takes on releases up to API 30 (later releases
     * draw the bar transparent), as onStart sets it.
     */
    public static final int NAV_BAR_COLOR = android.graphics.Color.WHITE;

    /**
     * True while this sheet is showing (set in its show and dismiss paths); the library list
     * (PlannerListFragment) plays its AI badge animation only while it is false.
     */
    public static boolean isAiSheetShowing;

    /** The sheet dialog's window, set in onCreateDialog for DialogShowListener. */
    public Window dialogWindow;
    /** The sheet dialog window's decor view, set in onCreateDialog for DialogShowListener. */
    public View dialogView;
}
