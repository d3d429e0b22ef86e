/*
 * Shows the editor's congratulations bottom sheet and reports that it opened. onAttach stores the
 * activity, which onCreateView uses to choose a tablet or phone layout; onCreateView then copies
 * the page and template details from the arguments into fields. onViewCreated expands the sheet,
 * sets a preference flag, logs those fields as an "open_congratulations_screen" analytics event,
 * and schedules a task to run two seconds later. onStart styles the window's status and navigation
 * bars. On tablets the weights of five layout children follow the orientation, both at inflation
 * and on configuration changes, and the unlock button closes the sheet and notifies the host.
 */
package unnamed;

import androidx.activity.result.ActivityResultLauncher;
import com.google.android.material.bottomsheet.BottomSheetDialog;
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
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.planner.journal.R;
import com.skydoves.elasticviews.ElasticCardView;

import java.util.ArrayList;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * The fragment is the unlock button's own click listener, so onClick must sort clicks by view id.
 */
public class CongratulationsDialogFragment extends BaseBottomSheet implements View.OnClickListener {

    /**
     * This also equals the default that Bundle.getInt returns for a missing key, so an absent
     * "selected_color" and an explicit 0 look the same, and neither adds page_color to the event.
     */
    public static final int NO_COLOR = 0;
    public ElasticCardView unlockButton;
    public String templateName;
    public LinearLayout widthLayout;
    public CardView containerCard;
    public View viewTop, viewBottom;
    public RelativeLayout animationLayout;
    public NotificationHandler host;
    public Activity activity;
    public int selectedColor = NO_COLOR;
    public boolean blankPage = false;
    /**
     * These stay null unless the arguments carry the key. onViewCreated leaves out every one that
     * is null or empty, so callers may omit any of them.
     */
    public String pageLayout, pageSize, pageType, pageName, source, templateId, categoryName, isPro, templateType, searchText;
    public ArrayList items = new ArrayList<>();
    /**
     * registerForActivityResult must run before the fragment reaches CREATED. As field
     * initializers, both registrations happen at construction, which meets that rule.
     */
    public final ActivityResultLauncher editorLauncher = registerForActivityResult(new ResultContract(3), new MultiRoleHandler(7));
    public final ActivityResultLauncher unlockLauncher = registerForActivityResult(new ResultContract(3), new MultiRoleHandler(8));


    /**
     * Does nothing unless the fragment is attached. dismissAllowingStateLoss still dismisses after
     * the state has been saved, where a plain dismiss would throw. The call to onDestroy then
     * clears activity before the host is told. Any throwable is printed and swallowed, so a caller
     * never sees a failure.
     */
    public final void closeEditor() {
        try {
            if (isAdded()) {
                dismissAllowingStateLoss();
                onDestroy();
                if (host != null)
                    host.onClosed();
            }

        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Landscape tablet weights: widthLayout 0.35, containerCard 0.86, viewTop and viewBottom 0.07
     * each, animationLayout 0.80. Each view is null-checked because the inflated layout may lack
     * it, and each cast assumes the view's parent is a LinearLayout.
     */
    public final void setLandscapeWeights() {
        if (widthLayout != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)
                    widthLayout.getLayoutParams();
            params.weight = 0.35f;
            widthLayout .setLayoutParams(params);
        }
        if (containerCard != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)
                    containerCard.getLayoutParams();
            params.weight = 0.86f;
            containerCard.setLayoutParams(params);
        }
        if(viewBottom != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)
                    viewBottom.getLayoutParams();
            params.weight = 0.07f;
            viewBottom .setLayoutParams(params);
        }
        if(viewTop != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)
                    viewTop.getLayoutParams();
            params.weight = 0.07f;
            viewTop .setLayoutParams(params);
        }
        if(animationLayout != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)
                    animationLayout.getLayoutParams();
            params.weight = 0.80f;
            animationLayout .setLayoutParams(params);
        }
    }

    /**
     * Portrait counterpart of setLandscapeWeights: widthLayout 0.6, containerCard 0.7, viewTop and
     * viewBottom 0.15 each, animationLayout 0.70. The same null checks and LinearLayout cast
     * apply.
     */
    public final void setPortraitWeights() {
        if (widthLayout != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)
                    widthLayout.getLayoutParams();
            params.weight = 0.6f;
            widthLayout .setLayoutParams(params);
        }
        if (containerCard != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)
                    containerCard.getLayoutParams();
            params.weight = 0.7f;
            containerCard.setLayoutParams(params);
        }
        if(viewBottom != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)
                    viewBottom.getLayoutParams();
            params.weight = 0.15f;
            viewBottom .setLayoutParams(params);
        }
        if(viewTop != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)
                    viewTop.getLayoutParams();
            params.weight = 0.15f;
            viewTop.setLayoutParams(params);
        }
        if(animationLayout != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)
                    animationLayout.getLayoutParams();
            params.weight = 0.70f;
            animationLayout .setLayoutParams(params);
        }
    }


    /**
     * Keeps the activity because onCreateView, onViewCreated and onStart all pass it to helper
     * checks. onDestroy sets it back to null.
     */
    @Override
    public void onAttach(@NonNull Activity context) {
        super.onAttach(context);
        activity = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        final View viewRoot;
        // The same tablet check gates the weight changes below. Phone layouts are never
        // reweighted.
        if (ContextUtils.isTablet(activity)) {
            viewRoot = layoutInflater.inflate(R.layout.pw_fragment_editor_congratulations_tab, viewGroup, false);
        } else {
            viewRoot = layoutInflater.inflate(R.layout.pw_fragment_editor_congratulations, viewGroup, false);
        }

        // Applies the window insets as padding on the root so content clears the system bars.
        ViewUtils.applyPaddingInsets(viewRoot.findViewById(R.id.rootView));
        unlockButton = viewRoot.findViewById(R.id.btnUnlock_full_access);
        widthLayout = viewRoot.findViewById(R.id.layWidth);
        containerCard = viewRoot.findViewById(R.id.layContainer);
        viewTop = viewRoot.findViewById(R.id.viewTop);
        viewBottom = viewRoot.findViewById(R.id.viewBottom);
        animationLayout = viewRoot.findViewById(R.id.layAnimation);
        if (ContextUtils.isTablet(activity)) {
            // Uses the orientation at inflation time. Later rotations reach onConfigurationChanged
            // instead.
            if (getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE) {
                setLandscapeWeights();
            } else {
                setPortraitWeights();
            }
        }
        // Without arguments every field keeps its default (null strings, NO_COLOR, false), and the
        // event then carries only is_cyo and perhaps is_from.
        Bundle arguments = getArguments();
        if (arguments != null) {

            templateName = arguments.getString("template_name");
            selectedColor = arguments.getInt("selected_color");
            pageLayout = arguments.getString("page_layout");
            pageSize = arguments.getString("page_size");
            pageType = arguments.getString("page_type");
            pageName = arguments.getString("name");
            blankPage = arguments.getBoolean("is_blank_page", false);
            source = arguments.getString("is_from");
            templateId = arguments.getString("template_id");
            categoryName = arguments.getString("category_name");
            isPro = arguments.getString("is_pro");
            templateType = arguments.getString("template_type");
            searchText = arguments.getString("search_text");
        }
        return viewRoot;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Only landscape and portrait are handled, so ORIENTATION_UNDEFINED leaves the current
        // weights in place. When the activity is recreated rather than notified, onCreateView
        // applies the weights again.
        if (ContextUtils.isTablet(activity)) {
            if (newConfig.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE) {
                setLandscapeWeights();
            } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                setPortraitWeights();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is built, which is why it is called in onCreate
        // rather than later.
        setStyle(STYLE_NORMAL, R.style.BSDStyle);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only a BottomSheetDialog has the design_bottom_sheet container used below. Any other
        // dialog skips the sheet setup.
        if (getDialog() != null && getDialog() instanceof BottomSheetDialog) {
            Dialog bottomSheetDialog = (BottomSheetDialog) getDialog();
            DecelerateInterpolator interpolator = DialogDismissUtils.decelerateInterpolator;
            // Passes CongratulationsTask kind 1, the current dark-mode state and true to the
            // dismiss helper.
            DialogDismissUtils.dismissDialogWithOptions(bottomSheetDialog, new CongratulationsTask(this, 1), EdgeToEdgeHelper.isDarkMode(activity), true);
            FrameLayout bottomSheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                // Opens at full height. skipCollapsed makes hiding go straight from expanded to
                // hidden, without stopping at the peek height, and setHideable allows the hidden
                // state at all.
                BottomSheetHelper.expandBottomSheet(bottomSheet, BottomSheetBehavior.STATE_EXPANDED, bottomSheet).setSkipCollapsed(true);
                BottomSheetBehavior.from(bottomSheet).setHideable(true);
            }
        }

        // Records that this screen has been shown. apply() writes the value asynchronously, so a
        // read elsewhere in the process sees it at once, but the disk write may finish later.
        AppPreferences preferences = AppPreferences.getInstance();
        ((SharedPreferences.Editor) preferences.editor).putBoolean("is_key_editor_unlock_full_screen_shown", true);
        ((SharedPreferences.Editor) preferences.editor).apply();

        if (unlockButton != null) {
            unlockButton.setOnClickListener(this);
        }
        Bundle bundle = new Bundle();
        // is_cyo is 1 for a blank page and 0 for a template page.
        bundle.putInt("is_cyo", (blankPage ? 1 : 0));
        if (templateType != null && !templateType.isEmpty())
            bundle.putString("template_type", templateType);
        // An explicit source wins. Otherwise "deeplink" is used when the session was opened from a
        // deeplink, and if neither holds the event has no is_from.
        if (source != null && !source.isEmpty()) {
            bundle.putString("is_from", source);
        } else if (AppSession.getInstance().openedFromDeeplink) {
            bundle.putString("is_from", "deeplink");
        }
        if (templateId != null && !templateId.isEmpty())
            bundle.putString("template_id", templateId);
        int intFromCYO = blankPage ? 1 : 0;
        // A template name is logged only for template pages. For example, with blankPage true and
        // templateName "Weekly", no template_name is added.
        if (intFromCYO == 0 && templateName != null && !templateName.isEmpty())
            bundle.putString("template_name", templateName);
        if (searchText != null && !searchText.isEmpty())
            bundle.putString("search_text", searchText);
        if (categoryName != null && !categoryName.isEmpty())
            bundle.putString("category_name", categoryName);
        if (isPro != null && !isPro.isEmpty())
            bundle.putString("is_pro", isPro);
        if (pageSize != null && !pageSize.isEmpty())
            bundle.putString("page_size", pageSize);
        if (pageLayout != null && !pageLayout.isEmpty())
            bundle.putString("page_layout", pageLayout);
        // The colour is logged as a hex string produced by ContextUtils.colorToHex.
        if (selectedColor != NO_COLOR)
            bundle.putString("page_color", ContextUtils.colorToHex(selectedColor));
        if (pageType != null && !pageType.isEmpty())
            bundle.putString("page_type", pageType);
        if (pageName != null && !pageName.isEmpty())
            bundle.putString("name", pageName);
        Analytics2.getDefaultInstance().logAnalyticsEvent(bundle, "open_congratulations_screen");
        // Runs CongratulationsTask kind 0 on the main thread 2000 ms after the view is created.
        new Handler(Looper.getMainLooper()).postDelayed(new CongratulationsTask(this, 0), 2000);
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            Dialog dialog = getDialog();
            if (dialog != null) {
                Window window = dialog.getWindow();
                if (window != null) {
                    // The test is "greater than R", so API 31 and above get transparent bars drawn
                    // without layout limits. API 30 and below get white bars with stable,
                    // fullscreen and hide-navigation layout flags.
                    if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                        window.setStatusBarColor(Color.TRANSPARENT);
                        window.setNavigationBarColor(Color.TRANSPARENT);
                        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                    } else {
                        window.setStatusBarColor(Color.WHITE);
                        window.setNavigationBarColor(Color.WHITE);
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        WindowUtils.configureWindow(window);
                    }
                    // Clears FLAG_FULLSCREEN so the status bar area stays visible. ADJUST_RESIZE
                    // makes the window shrink when the soft keyboard appears.
                    window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    if (window.getDecorView() != null) {
                        View decorView = window.getDecorView();
                        InsetsControllerHelper keyboardHelper = new InsetsControllerHelper(decorView);
                        int sdkInt = Build.VERSION.SDK_INT;
                        // Pick the insets controller matching the running API level
                        EdgeToEdgeHelper controller;
                        // API 35 and up, API 30 to 34, and older levels each get their own
                        // controller class, all used through the EdgeToEdgeHelper type.
                        if (sdkInt >= 35) {
                            controller = new WindowInsetsControllerApi35(window, keyboardHelper);
                        } else if (sdkInt >= Build.VERSION_CODES.R) {
                            controller = new WindowInsetsControllerApi30(window, keyboardHelper);
                        } else {
                            controller = new WindowInsetsControllerLegacy(window, keyboardHelper);
                        }
                        // Tablets pass false to both light-bar setters and return early. Phones
                        // pass true to both.
                        if (ContextUtils.isTablet(activity)) {
                            controller.setLightStatusBars(false);
                            controller.setLightNavigationBars(false);
                            return;
                        }
                        controller.setLightStatusBars(true);
                        controller.setLightNavigationBars(true);
                    }
                }
            }
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the activity reference so the fragment does not keep a destroyed activity
        // alive.
        activity = null;
    }

    @Override
    public void onClick(View view) {
        // Only the unlock button is handled. Clicks from any other view are ignored.
        if (view.getId() == R.id.btnUnlock_full_access) {
            closeEditor();
        }
    }
}
