/*
 * A bottom-sheet base that cannot be cancelled by tapping outside, keeps its host Context while
 * attached, and is closed from back presses through dismissIfAdded. onCreate applies the sheet
 * style. onCreateDialog turns off cancelling and registers the back callback tied to this
 * fragment's lifecycle. onStart makes the window draw edge to edge with bars chosen per API level,
 * then picks an insets controller whose light-bar flags come from the FontConfigManager singleton.
 * Any error during window setup is printed and ignored, so the sheet still shows.
 */
package unnamed;

import androidx.activity.ComponentDialog;
import androidx.activity.OnBackPressedCallback;

import com.planner.journal.R;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BaseDialogFragment extends BaseBottomSheet {

    /**
     * Set in onAttach and cleared in both onDetach and onDestroy, so it is null whenever the
     * fragment is not attached; check it before use.
     */
    public Context context;

    /** Back closes the sheet, as in BaseBottomSheetDialog. */
    public final OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            // Going through dismissIfAdded means a back press after the fragment has left its host
            // does nothing instead of throwing.
            dismissIfAdded();
        }
    };

    @Override
    public final boolean isCancelable() {
        // Always false, so the fragment machinery treats this sheet as not cancelable by the user.
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (ActivityUtils.isValidContext(context)) {
            isAdded();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        context = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        context = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.ObFontBSDStyle);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Tapping outside and system cancel are both off. The cast on the next line assumes the
        // parent builds a ComponentDialog and throws ClassCastException otherwise.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        ((ComponentDialog) dialog).getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
        return dialog;
    }

    @Override
    public final void onStart() {
        super.onStart();
        try {
            Dialog dialog = getDialog();
            if(dialog != null) {
                Window window = dialog.getWindow();
                if (window != null){
                    // API 31 and above get fully transparent bars and a no-limits layout; API 30
                    // and below keep a white navigation bar and use the older system UI flags
                    // instead.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                        window.setStatusBarColor(Color.TRANSPARENT);
                        window.setNavigationBarColor(Color.TRANSPARENT);
                        window.setFlags(
                                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                    } else {
                        window.setStatusBarColor(Color.TRANSPARENT);
                        window.setNavigationBarColor(Color.WHITE);
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                                View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    }

                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                        WindowUtils.configureWindow(window);
                    }
                    // Cleared after the branch so the status bar stays shown even though the
                    // layout extends under it; adjust-resize then shrinks the content when the
                    // keyboard opens.
                    window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

                    if (window.getDecorView() != null) {
                        View decorView = window.getDecorView();
                        EdgeToEdgeHelper windowInsetsController = null;
                        InsetsControllerHelper  insetsHelper =  new InsetsControllerHelper(decorView);
                        // API 35 and above, 30 to 34, and older versions each get their own
                        // controller over the same decor-view helper; the chain always assigns
                        // one, so the calls below never see null.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                            windowInsetsController = new WindowInsetsControllerApi35(window, insetsHelper);
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            windowInsetsController = new WindowInsetsControllerApi30(window, insetsHelper);
                        } else {
                            windowInsetsController = new WindowInsetsControllerLegacy(window,  insetsHelper);
                        }
                        windowInsetsController.setLightStatusBars(FontConfigManager.getInstance().updateEnabled);
                        windowInsetsController.setLightNavigationBars(FontConfigManager.getInstance().serverFontsLoaded);

                    }
                }
            }
        }
        catch (Throwable ex){
            ex.printStackTrace();
        }
    }

    public void dismissIfAdded() {
        try {
            // isAdded skips a fragment already removed, and state-loss dismissal lets this run
            // after the state was saved; any other exception is logged, not rethrown.
            if (isAdded()) dismissAllowingStateLoss();
        } catch (Exception exception) {
            Logger2.logError("nc3", "Error closing dialog", exception);
        }
    }
}
