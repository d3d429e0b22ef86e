/*
 * Base for bottom-sheet dialog fragments that the default cancel paths cannot dismiss. Android
 * calls onAttach first, which stores the context in ctx; onCreate then sets the sheet style,
 * onCreateDialog locks the dialog and routes back presses to backPressedCallback, and onStart
 * styles the window's system bars. onDetach and onDestroy clear ctx again. isCancelable,
 * onCreateDialog and onStart are final, so subclasses cannot change these parts.
 */
package unnamed;

import androidx.core.view.WindowInsetsControllerCompat;
import com.planner.journal.R;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class BaseBottomSheetDialog extends BottomSheetDialogFragment {

    /**
     * Holds a value only between onAttach and onDetach or onDestroy; outside that span it is null.
     */
    public Context ctx;
    /**
     * onCreateDialog registers this on the dialog's back-press dispatcher with this fragment as
     * lifecycle owner, so back presses reach it only while the fragment's lifecycle is active.
     */
    public final BackPressCallback backPressedCallback = new BackPressCallback(this, 4);

    /**
     * Does nothing when the fragment is not added. dismissAllowingStateLoss lets the call succeed
     * after the host has saved its state, and any exception is logged under the "rw1" tag instead
     * of being thrown.
     */
    public void dismissSafely() {
        try {
            if (this.isAdded()) {
                this.dismissAllowingStateLoss();
            }
        } catch (Exception e) {
            Logger2.logError("rw1", "Error closing dialog", e);
        }
    }

    @Override
    public final boolean isCancelable() {
        return false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.ctx = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set here because onCreateDialog, which builds the dialog with this style, runs after
        // onCreate.
        this.setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.ObFontBSDStyle);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (ViewUtils.isActivityAlive(this.ctx) && this.isAdded()) {
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog != null) {
            // Both flags go on the dialog itself, matching isCancelable returning false, so an
            // outside tap does not close the sheet.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            if (dialog instanceof BottomSheetDialog) {
                ((BottomSheetDialog)dialog).getOnBackPressedDispatcher().addCallback(this, this.backPressedCallback);
            }
        }
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.ctx = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.ctx = null;
    }

    @Override
    public final void onStart() {
        super.onStart();

        try {
            Dialog overObFontBSDStyle = this.getDialog();
            if (overObFontBSDStyle != null) {
                Window overWindow1 = overObFontBSDStyle.getWindow();
                if (overWindow1 != null) {
                    // API 31 and above get transparent bars and a window flag set through an
                    // identical mask, so other flags stay as they are. Older levels keep a white
                    // navigation bar and set raw system UI visibility bits on the decor view.
                    if (Build.VERSION.SDK_INT > 30) {
                        overWindow1.setStatusBarColor(Color.TRANSPARENT);
                        overWindow1.setNavigationBarColor(Color.TRANSPARENT);
                        overWindow1.setFlags(512, 512);
                    } else {
                        overWindow1.setStatusBarColor(Color.TRANSPARENT);
                        overWindow1.setNavigationBarColor(Color.WHITE);
                        overWindow1.getDecorView().setSystemUiVisibility(1792);
                    }

                    if (Build.VERSION.SDK_INT >= 29) {
                        PlatformCompat.disableNavigationBarContrast(overWindow1);
                    }

                    overWindow1.clearFlags(1024);
                    overWindow1.setSoftInputMode(16);

                    WindowInsetsControllerCompat overView;
                    if (overWindow1.getDecorView() != null) {
                        View oView = overWindow1.getDecorView();

                        // The compat controller chooses the platform's insets control by API
                        // level (it differs at API 30 and 35).
                        overView = new WindowInsetsControllerCompat(overWindow1, oView);

                        // Icon lightness is read from the shared ObFontConfigManager on every
                        // onStart. Navigation bar icons follow ready and status bar icons follow
                        // isDownloading.
                        if (ObFontConfigManager.getInstance().ready) {
                            overView.setAppearanceLightNavigationBars(true);
                        } else {
                            overView.setAppearanceLightNavigationBars(false);
                        }

                        if (ObFontConfigManager.getInstance().isDownloading) {
                            overView.setAppearanceLightStatusBars(true);
                        } else {
                            overView.setAppearanceLightStatusBars(false);
                        }
                    }
                }
            }

        } catch (Throwable ex) {
            // A failure while styling only prints the stack trace. The dialog stays shown, with
            // whatever styling was applied before the failure.
            ex.printStackTrace();
        }
    }
}
