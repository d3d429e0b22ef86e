/*
 * Bottom sheet that shows a writing-importance screen, using the first-time layout once and the
 * second layout on every later opening, each in a phone or tablet variant. On tablets, layout
 * weights are set from the current orientation when the view is created and set again when the
 * configuration changes. onViewCreated expands the sheet, registers a back-press callback and
 * wires the two buttons, and onStart restyles the window's system bars. The back button dismisses
 * and then asks the editor fragment held by presenter to save its design, while close only
 * dismisses.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.imageview.ShapeableImageView;
import com.planner.journal.R;
import com.skydoves.elasticviews.ElasticCardView;

import java.util.Objects;

public class WritingImportanceDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    /**
     * Taken from onAttach; the cast throws ClassCastException if the host context is not an
     * Activity. Every tablet check reads it, so it must be set before onCreateView.
     */
    public Activity activity;
    public ElasticCardView closeButton;
    public ShapeableImageView backButton;
    /**
     * Assigned by the caller, never here; if it stays null the back button only dismisses. Its
     * fragment is cast to PlannerEditorFragment when used.
     */
    public FragmentWrapper presenter;
    /**
     * findViewById leaves any of these null if a layout variant lacks the id, which is why both
     * weight methods check each one for null.
     */
    public LinearLayout widthLayout;
    public CardView containerLayout;
    public View topView;
    public View bottomView;

    public WritingImportanceDialog() {}

    /**
     * The int argument is ignored; this behaves like the no-argument constructor.
     */
    public WritingImportanceDialog(int i) {}

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is built, so it belongs in onCreate rather than in a
        // later callback.
        setStyle(STYLE_NORMAL, R.style.BSDStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;

        // The first-show flag is written before inflating, so only the very first creation sees
        // the first layout; every later creation writes the second flag again. apply saves
        // asynchronously.
        if (!AppPreferences.getInstance().preferences.getBoolean("is_writing_importance_one_show", false)) {
            AppPreferences appPreferences = AppPreferences.getInstance();
            ((SharedPreferences.Editor) appPreferences.editor).putBoolean("is_writing_importance_one_show", true);
            ((SharedPreferences.Editor) appPreferences.editor).apply();

            if (AppUtils2.isTablet(activity)) {
                view = inflater.inflate(R.layout.pw_fragment_importance_of_writing_down_one_tab, container, false);
            } else {
                view = inflater.inflate(R.layout.pw_fragment_importance_of_writing_down_one, container, false);
                // Only phone layouts get inset padding between rootView and layBottom; tablet
                // layouts are used as inflated.
                ViewUtils.applyInsetsPadding(view.findViewById(R.id.rootView), view.findViewById(R.id.layBottom));
            }
        } else {
            AppPreferences appPreferences = AppPreferences.getInstance();
            ((SharedPreferences.Editor) appPreferences.editor).putBoolean("is_writing_importance_two_show", true);
            ((SharedPreferences.Editor) appPreferences.editor).apply();

            if (AppUtils2.isTablet(activity)) {
                view = inflater.inflate(R.layout.pw_fragment_importance_of_writing_down_two_tab, container, false);
            } else {
                view = inflater.inflate(R.layout.pw_fragment_importance_of_writing_down_two, container, false);
                ViewUtils.applyInsetsPadding(view.findViewById(R.id.rootView), view.findViewById(R.id.layBottom));
            }
        }

        closeButton = view.findViewById(R.id.btnClose);
        backButton = view.findViewById(R.id.btnBack);
        widthLayout = view.findViewById(R.id.layWidth);
        containerLayout = view.findViewById(R.id.layContainer);
        topView = view.findViewById(R.id.viewTop);
        bottomView = view.findViewById(R.id.viewBottom);

        // Any orientation that is not landscape, including undefined, gets portrait weights here,
        // unlike onConfigurationChanged, which only reacts to the two explicit values.
        if (AppUtils2.isTablet(activity)) {
            Configuration config = getResources().getConfiguration();
            if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                applyLandscapeWeights();
            } else {
                applyPortraitWeights();
            }
        }

        return view;
    }

    /**
     * The top, container and bottom weights add up to 1.0 (0.07 + 0.86 + 0.07), giving the card
     * most of the share, while the width layout gets 0.35. Each view's parent must use
     * LinearLayout.LayoutParams, or the cast throws.
     */
    public final void applyLandscapeWeights() {
        if (widthLayout != null) {
            LinearLayout.LayoutParams widthParams = (LinearLayout.LayoutParams) widthLayout.getLayoutParams();
            widthParams.weight = 0.35f;
            widthLayout.setLayoutParams(widthParams);
        }
        if (containerLayout != null) {
            LinearLayout.LayoutParams contentParams = (LinearLayout.LayoutParams) containerLayout.getLayoutParams();
            contentParams.weight = 0.86f;
            containerLayout.setLayoutParams(contentParams);
        }
        if (bottomView != null) {
            LinearLayout.LayoutParams bottomParams = (LinearLayout.LayoutParams) bottomView.getLayoutParams();
            bottomParams.weight = 0.07f;
            bottomView.setLayoutParams(bottomParams);
        }
        if (topView != null) {
            LinearLayout.LayoutParams topParams = (LinearLayout.LayoutParams) topView.getLayoutParams();
            topParams.weight = 0.07f;
            topView.setLayoutParams(topParams);
        }
    }

    /**
     * Portrait shifts space to the margins: 0.15 + 0.7 + 0.15 still sums to 1.0, and the width
     * layout rises to 0.6.
     */
    public final void applyPortraitWeights() {
        if (widthLayout != null) {
            LinearLayout.LayoutParams widthParams = (LinearLayout.LayoutParams) widthLayout.getLayoutParams();
            widthParams.weight = 0.6f;
            widthLayout.setLayoutParams(widthParams);
        }
        if (containerLayout != null) {
            LinearLayout.LayoutParams contentParams = (LinearLayout.LayoutParams) containerLayout.getLayoutParams();
            contentParams.weight = 0.7f;
            containerLayout.setLayoutParams(contentParams);
        }
        if (bottomView != null) {
            LinearLayout.LayoutParams bottomParams = (LinearLayout.LayoutParams) bottomView.getLayoutParams();
            bottomParams.weight = 0.15f;
            bottomView.setLayoutParams(bottomParams);
        }
        if (topView != null) {
            LinearLayout.LayoutParams topParams = (LinearLayout.LayoutParams) topView.getLayoutParams();
            topParams.weight = 0.15f;
            topView.setLayoutParams(topParams);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getDialog() != null && getDialog() instanceof BottomSheetDialog) {
            BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) getDialog();

            DispatchRunnable2 dispatchRunnable2 = new DispatchRunnable2(this, 22);
            Preconditions.checkNotNull(bottomSheetDialog, "dialog");
            Objects.toString(Thread.currentThread().getStackTrace()[3]);
            // Registered with the dialog as its lifecycle owner, so the callback is removed when
            // the dialog's lifecycle ends.
            bottomSheetDialog.getOnBackPressedDispatcher().addCallback(bottomSheetDialog, new BackPressCallback2(dispatchRunnable2, 0));

            // design_bottom_sheet is the Material container of the sheet content; the sheet is
            // opened fully expanded and left hideable, so dragging it down can hide it.
            FrameLayout bottomSheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                AppUtils.configureBottomSheets(bottomSheet, BottomSheetBehavior.STATE_EXPANDED,
                        bottomSheet, true, bottomSheet)
                        .setHideable(true);
            }
        }

        // Both buttons share this fragment as their listener, and onClick tells them apart by view
        // id.
        if (closeButton != null) {
            closeButton.setOnClickListener(this);
        }

        if (backButton != null) {
            backButton.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnBack) {
            // Dismissal happens before the save, so the save runs while the sheet is already going
            // away.
            dismissSafely();
            if (presenter != null) {
                ((PlannerEditorFragment) presenter.fragment).saveDesign();
            }
        } else if (id == R.id.btnClose) {
            dismissSafely();
        }
    }

    /**
     * The isAdded check skips dismissing a fragment that is not attached, and any Throwable from
     * dismissal is printed instead of propagated.
     */
    public final void dismissSafely() {
        try {
            if (isAdded()) {
                dismissAllowingStateLoss();
                super.onDestroy();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (AppUtils2.isTablet(activity)) {
            // Only explicit landscape or portrait values reapply weights; an undefined orientation
            // keeps the previous ones.
            int orientation = newConfig.orientation;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                applyLandscapeWeights();
            } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                applyPortraitWeights();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        try {
            Dialog dialog = getDialog();
            if (dialog != null) {
                Window window = dialog.getWindow();
                if (window != null) {
                    int sdk = Build.VERSION.SDK_INT;
                    // Above API 30, both bars become transparent and FLAG_LAYOUT_NO_LIMITS lets
                    // the window draw beneath them. Older versions keep a white navigation bar and
                    // use the legacy layout flags to lay content out behind the status bar.
                    if (sdk > 30) {
                        window.setStatusBarColor(Color.TRANSPARENT);
                        window.setNavigationBarColor(Color.TRANSPARENT);
                        window.setFlags(
                                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                    } else {
                        window.setStatusBarColor(Color.TRANSPARENT);
                        window.setNavigationBarColor(Color.WHITE);
                        window.getDecorView().setSystemUiVisibility(
                                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    }

                    if (sdk >= 29) {
                        Api20Wrapper.disableNavigationBarContrast(window);
                    }

                    // Clearing FLAG_FULLSCREEN keeps the status bar visible, and ADJUST_RESIZE
                    // shrinks the window when the keyboard opens.
                    window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

                    if (window.getDecorView() != null) {
                        View decorView = window.getDecorView();
                        DecorViewWrapper wrapper = new DecorViewWrapper(decorView);
                        DimensionUtils2 controller;
                        // The bar-appearance controller is picked by API level (35 and up, 30 and
                        // up, or older), and each one wraps the same decor view.
                        if (Build.VERSION.SDK_INT >= 35) {
                            controller = new InsetsControllerApi35(window, wrapper);
                        } else if (Build.VERSION.SDK_INT >= 30) {
                            controller = new SystemBarsController(window, wrapper);
                        } else {
                            controller = new LegacyWindowInsetsController(window, wrapper);
                        }

                        // Phones ask for light status bars and tablets do not; navigation bars are
                        // non-light on both.
                        if (AppUtils2.isTablet(activity)) {
                            controller.setLightNavigationBars(false);
                            controller.setLightStatusBars(false);
                        } else {
                            controller.setLightNavigationBars(false);
                            controller.setLightStatusBars(true);
                        }
                    }
                }
            }
        } catch (Throwable e) {
            // Any failure while styling the window is printed, and the dialog still starts.
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Releases the button references once the view is gone; the other view fields keep theirs
        // until the next onCreateView replaces them.
        if (backButton != null) {
            backButton = null;
        }
        if (closeButton != null) {
            closeButton = null;
        }
    }
}
