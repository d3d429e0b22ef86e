/*
 * Shows a congratulations bottom sheet, copies template and page details from its arguments, and
 * logs them as an open_congratulations_screen analytics event once the view exists. The lifecycle
 * sets things up in order: onAttach stores hostActivity for the tablet checks, onCreateView picks
 * the layout and binds views, onStart styles the dialog window's bars, and onViewCreated expands
 * the sheet, registers a back handler, marks the screen as shown in preferences and schedules a
 * delayed task. On tablets, section sizes are set through layout weights for portrait or
 * landscape, at creation and again on configuration changes. Tapping the unlock button dismisses
 * the sheet and then calls showPaywall on dismissCallback.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.planner.journal.R;
import com.skydoves.elasticviews.ElasticCardView;

import java.util.ArrayList;
import java.util.Objects;
import androidx.activity.result.ActivityResultLauncher;

public class CongratulationsBottomSheet extends BottomSheetDialogFragment implements View.OnClickListener {

    public static final int STATE_DEFAULT = 0;
    /**
     * Set in onAttach and cleared to null in onDestroy; the tablet checks in onCreateView,
     * onConfigurationChanged and onStart read it.
     */
    public Activity hostActivity;
    /**
     * Filled from the arguments bundle in onCreateView; each is null when its key is missing or
     * when there are no arguments.
     */
    public String templateName, pageLayout, pageSize, pageType, pageName;
    /**
     * Zero means no color was passed, because getInt returns 0 for a missing key; onViewCreated
     * then leaves page_color out of the event.
     */
    public int selectedColor = 0;
    /**
     * When true, the event sends is_cyo as 1 and leaves out template_name.
     */
    public boolean isBlankPage = false;
    /**
     * Assigned outside this class; dismissSafely calls showPaywall on it only when it is non-null.
     */
    public CallbackHandler dismissCallback;
    public String origin, templateId, categoryName, isPro, templateType, searchText;
    public ElasticCardView unlockButton;
    public ArrayList pendingItems = new ArrayList<>();
    /**
     * Both launchers use the same contract and differ only in the callback kind, 10 or 11;
     * registering in field initializers runs at construction, before the fragment is created,
     * which registerForActivityResult requires.
     */
    public final ActivityResultLauncher activityLauncher = registerForActivityResult(new ResultContract(3), new MultiTypeCallback(10));
    public final ActivityResultLauncher secondaryLauncher = registerForActivityResult(new ResultContract(3), new MultiTypeCallback(11));
    /**
     * Bound in onCreateView and null before that, which is why both weight setters check each view
     * before changing it.
     */
    public LinearLayout widthLayout;
    public CardView containerCard;
    public RelativeLayout animationLayout;
    public View viewTop, viewBottom;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        hostActivity = activity;
    }

    /**
     * setStyle has to run before the dialog is built, and onCreate comes before that in the
     * fragment lifecycle.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.BSDStyle);
    }

    /**
     * Views are bound before the tablet weights are applied, so the setters find them non-null;
     * the arguments are copied last and do not affect the layout.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate;
        if (AppUtils2.isTablet(hostActivity)) {
            inflate = inflater.inflate(R.layout.pw_fragment_editor_congratulations_tab, container, false);
        } else {
            inflate = inflater.inflate(R.layout.pw_fragment_editor_congratulations, container, false);
        }
        ViewUtils.applyPaddingInsets(inflate.findViewById(R.id.rootView));
        unlockButton = inflate.findViewById(R.id.btnUnlock_full_access);
        widthLayout = inflate.findViewById(R.id.layWidth);
        containerCard = inflate.findViewById(R.id.layContainer);
        viewTop = inflate.findViewById(R.id.viewTop);
        viewBottom = inflate.findViewById(R.id.viewBottom);
        animationLayout = inflate.findViewById(R.id.layAnimation);
        if (AppUtils2.isTablet(hostActivity)) {
            // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE; any other value, including
            // undefined, gets portrait weights here.
            if (getResources().getConfiguration().orientation == 2) {
                setLandscapeWeights();
            } else {
                setPortraitWeights();
            }
        }
        // With no arguments, every field keeps its default: null strings, color 0, and not a blank
        // page.
        Bundle arguments = getArguments();
        if (arguments != null) {
            templateName = arguments.getString("template_name");
            selectedColor = arguments.getInt("selected_color");
            pageLayout = arguments.getString("page_layout");
            pageSize = arguments.getString("page_size");
            pageType = arguments.getString("page_type");
            pageName = arguments.getString("name");
            isBlankPage = arguments.getBoolean("is_blank_page", false);
            origin = arguments.getString("is_from");
            templateId = arguments.getString("template_id");
            categoryName = arguments.getString("category_name");
            isPro = arguments.getString("is_pro");
            templateType = arguments.getString("template_type");
            searchText = arguments.getString("search_text");
        }
        return inflate;
    }

    /**
     * Unlike onCreateView, only 2 (landscape) and 1 (portrait) change the weights here; any other
     * value keeps the current ones.
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (AppUtils2.isTablet(hostActivity)) {
            if (newConfig.orientation == 2) {
                setLandscapeWeights();
            } else if (newConfig.orientation == 1) {
                setPortraitWeights();
            }
        }
    }

    /**
     * dismissSafely also calls this directly after dismissing, besides the normal lifecycle call.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        hostActivity = null;
    }

    /**
     * Any Throwable is caught and printed, so a failure part way through keeps the window changes
     * made before it.
     */
    @Override
    public final void onStart() {
        super.onStart();
        try {
            Dialog dialog = getDialog();
            if (dialog != null) {
                Window window = dialog.getWindow();
                if (window != null) {
                    // Above API 30 the bars are transparent and window flag 512
                    // (FLAG_LAYOUT_NO_LIMITS) lets content draw under them; otherwise the bars are
                    // white and 768|1024 sets LAYOUT_STABLE, LAYOUT_HIDE_NAVIGATION and
                    // LAYOUT_FULLSCREEN so the layout extends behind them.
                    if (Build.VERSION.SDK_INT > 30) {
                        window.setStatusBarColor(Color.TRANSPARENT);
                        window.setNavigationBarColor(Color.TRANSPARENT);
                        window.setFlags(512, 512);
                    } else {
                        window.setStatusBarColor(Color.WHITE);
                        window.setNavigationBarColor(Color.WHITE);
                        window.getDecorView().setSystemUiVisibility(768 | 1024);
                    }
                    if (Build.VERSION.SDK_INT >= 29) {
                        WindowUtils.configureWindow(window);
                    }
                    // Clearing 1024 (FLAG_FULLSCREEN) keeps the status bar shown; mode 16 is
                    // SOFT_INPUT_ADJUST_RESIZE, so the window resizes when the keyboard opens.
                    window.clearFlags(1024);
                    window.setSoftInputMode(16);
                    if (window.getDecorView() != null) {
                        View decorView = window.getDecorView();
                        InsetsControllerHelper decorViewWrapper = new InsetsControllerHelper(decorView);
                        // The insets helper is picked by API level: one class for 35 and up, one
                        // for 30 to 34, and a legacy one below 30.
                        EdgeToEdgeHelper insetsController = Build.VERSION.SDK_INT >= 35 ? new WindowInsetsControllerApi35(window, decorViewWrapper) : Build.VERSION.SDK_INT >= 30 ? new WindowInsetsControllerApi30(window, decorViewWrapper) : new WindowInsetsControllerLegacy(window, decorViewWrapper);
                        // Phones ask for light bars, meaning dark icons on the white or
                        // transparent bars; tablets turn that off.
                        if (AppUtils2.isTablet(hostActivity)) {
                            insetsController.setLightStatusBars(false);
                            insetsController.setLightNavigationBars(false);
                        } else {
                            insetsController.setLightStatusBars(true);
                            insetsController.setLightNavigationBars(true);
                        }
                    }
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Only a BottomSheetDialog has the back dispatcher and the design_bottom_sheet container
        // used here; for any other dialog this block is skipped and the rest of the method still
        // runs.
        if (getDialog() != null && (getDialog() instanceof BottomSheetDialog)) {
            BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) getDialog();
            // Kind 1 of RatingPromptTask is the work for back presses; the callback is tied to the
            // dialog as its lifecycle owner.
            final RatingPromptTask backTask = new RatingPromptTask(this, 1);
            Preconditions.checkNotNull(bottomSheetDialog, "dialog");
            Objects.toString(Thread.currentThread().getStackTrace()[3]);
            bottomSheetDialog.getOnBackPressedDispatcher().addCallback(bottomSheetDialog, new BackPressCallback2(backTask, 0));
            FrameLayout frameLayout = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
            // Passes STATE_EXPANDED to configureBottomSheets and makes the returned behavior
            // hideable; this is skipped when the container is not found.
            if (frameLayout != null) {
                BottomSheetHelper.configureBottomSheets(frameLayout, BottomSheetBehavior.STATE_EXPANDED, frameLayout, true, frameLayout).setHideable(true);
            }
        }
        // Sets is_key_editor_unlock_full_screen_shown to true each time the view is created; apply
        // writes asynchronously.
        AppPreferences appPreferences = AppPreferences.getInstance();
        ((SharedPreferences.Editor) appPreferences.editor).putBoolean("is_key_editor_unlock_full_screen_shown", true);
        ((SharedPreferences.Editor) appPreferences.editor).apply();
        if (unlockButton != null) {
            unlockButton.setOnClickListener(this);
        }
        // Each string goes into the event only when it is non-null and non-empty, so absent values
        // are left out instead of sent empty; is_cyo is always sent, as 1 or 0.
        Bundle eventParams = new Bundle();
        boolean isCyo = this.isBlankPage;
        eventParams.putInt("is_cyo", isCyo ? 1 : 0);
        if (templateType != null && !templateType.isEmpty()) {
            eventParams.putString("template_type", templateType);
        }
        // An explicit origin takes priority; without one, a session opened from a deeplink reports
        // is_from as deeplink, and otherwise is_from is left out.
        if (origin != null && !origin.isEmpty()) {
            eventParams.putString("is_from", origin);
        } else if (AppSession.getInstance().openedFromDeeplink) {
            eventParams.putString("is_from", "deeplink");
        }
        if (templateId != null && !templateId.isEmpty()) {
            eventParams.putString("template_id", templateId);
        }
        if (!this.isBlankPage) {
            if (templateName != null && !templateName.isEmpty()) {
                eventParams.putString("template_name", templateName);
            }
        }
        if (searchText != null && !searchText.isEmpty()) {
            eventParams.putString("search_text", searchText);
        }
        if (categoryName != null && !categoryName.isEmpty()) {
            eventParams.putString("category_name", categoryName);
        }
        if (isPro != null && !isPro.isEmpty()) {
            eventParams.putString("is_pro", isPro);
        }
        if (pageSize != null && !pageSize.isEmpty()) {
            eventParams.putString("page_size", pageSize);
        }
        if (pageLayout != null && !pageLayout.isEmpty()) {
            eventParams.putString("page_layout", pageLayout);
        }
        // Color 0 counts as none; any other value is sent as the string that AppUtils2.toHexColor
        // returns.
        if (selectedColor != 0) {
            eventParams.putString("page_color", AppUtils2.toHexColor(selectedColor));
        }
        if (pageType != null && !pageType.isEmpty()) {
            eventParams.putString("page_type", pageType);
        }
        if (pageName != null && !pageName.isEmpty()) {
            eventParams.putString("name", pageName);
        }
        Analytics.getInstance().logEvent(eventParams, "open_congratulations_screen");
        // Posts kind 0 of RatingPromptTask to the main looper, to run 2000 ms after the view is
        // created.
        new Handler(Looper.getMainLooper()).postDelayed(new RatingPromptTask(this, 0), 2000L);
    }

    @Override
    public final void onClick(View view) {
        // Only the unlock button is handled; clicks from any other view return without doing
        // anything.
        if (view.getId() != R.id.btnUnlock_full_access) {
            return;
        }
        dismissSafely();
    }

    /**
     * Returns at once when the fragment is not added. Otherwise it dismisses while allowing state
     * loss, so the dismiss can still happen after the state has been saved, then calls onDestroy
     * to clear hostActivity, then calls showPaywall on dismissCallback if it is set. Any Throwable
     * is printed and skips the remaining steps.
     */
    public final void dismissSafely() {
        try {
            if (!isAdded()) {
                return;
            }
            dismissAllowingStateLoss();
            onDestroy();
            CallbackHandler callbackHandler = this.dismissCallback;
            if (callbackHandler != null) {
                callbackHandler.showPaywall();
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Portrait tablet weights: top spacer, animation and bottom spacer get 0.15, 0.7 and 0.15,
     * which sum to 1.0, with width 0.6 and container 0.7. Each view's params are cast to
     * LinearLayout.LayoutParams, so each bound view needs a LinearLayout parent; null views are
     * skipped.
     */
    public final void setPortraitWeights() {
        if (widthLayout != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) widthLayout.getLayoutParams();
            layoutParams.weight = 0.6f;
            widthLayout.setLayoutParams(layoutParams);
        }
        if (containerCard != null) {
            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) containerCard.getLayoutParams();
            layoutParams2.weight = 0.7f;
            containerCard.setLayoutParams(layoutParams2);
        }
        if (viewBottom != null) {
            LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) viewBottom.getLayoutParams();
            layoutParams3.weight = 0.15f;
            viewBottom.setLayoutParams(layoutParams3);
        }
        if (viewTop != null) {
            LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) viewTop.getLayoutParams();
            layoutParams4.weight = 0.15f;
            viewTop.setLayoutParams(layoutParams4);
        }
        if (animationLayout != null) {
            LinearLayout.LayoutParams layoutParams5 = (LinearLayout.LayoutParams) animationLayout.getLayoutParams();
            layoutParams5.weight = 0.7f;
            animationLayout.setLayoutParams(layoutParams5);
        }
    }

    /**
     * Landscape tablet weights: spacers shrink to 0.07 each around a 0.8 animation area (0.07 +
     * 0.8 + 0.07 = 0.94), width drops from portrait's 0.6 to 0.35, and the container grows from
     * 0.7 to 0.86.
     */
    public final void setLandscapeWeights() {
        if (widthLayout != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) widthLayout.getLayoutParams();
            layoutParams.weight = 0.35f;
            widthLayout.setLayoutParams(layoutParams);
        }
        if (containerCard != null) {
            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) containerCard.getLayoutParams();
            layoutParams2.weight = 0.86f;
            containerCard.setLayoutParams(layoutParams2);
        }
        if (viewBottom != null) {
            LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) viewBottom.getLayoutParams();
            layoutParams3.weight = 0.07f;
            viewBottom.setLayoutParams(layoutParams3);
        }
        if (viewTop != null) {
            LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) viewTop.getLayoutParams();
            layoutParams4.weight = 0.07f;
            viewTop.setLayoutParams(layoutParams4);
        }
        if (animationLayout != null) {
            LinearLayout.LayoutParams layoutParams5 = (LinearLayout.LayoutParams) animationLayout.getLayoutParams();
            layoutParams5.weight = 0.8f;
            animationLayout.setLayoutParams(layoutParams5);
        }
    }
}
