package unnamed;

import kotlin.jvm.internal.Ref;
import android.app.Dialog;
import androidx.activity.ComponentDialog;
import androidx.activity.OnBackPressedDispatcher;
import android.view.animation.DecelerateInterpolator;

public abstract class DialogDismissUtils {
    public static final DecelerateInterpolator interpolator = new DecelerateInterpolator();
    public static final DecelerateInterpolator decelerateInterpolator = interpolator;
    public static final boolean animationEnabled;

    /**
     * A null dialog is ignored. Animation runs only when the caller asks for it and
     * animationEnabled is also set.
     */
    public static void dismissWithAnimation(Dialog dialog, Runnable action, boolean shouldAnimate, boolean fastAnimation) {
        boolean animate = shouldAnimate && animationEnabled;
        if (dialog == null) {
            return;
        }
        OnBackPressedDispatcher dispatcher = ((ComponentDialog) dialog).getOnBackPressedDispatcher();
        if (!animate) {
            dispatcher.addCallback((ComponentDialog) dialog, new BackActionCallback(action, 2, false));
            return;
        }
        // New holder objects are created for each animated dismissal, so separate dismissals never
        // share state.
        Ref.ObjectRef dismissCompleted = new Ref.ObjectRef();
        SerializableBoolean dismissStarted = new SerializableBoolean();
        dispatcher.addCallback((ComponentDialog) dialog, new BottomSheetBackCallback(dismissStarted, dialog, dismissCompleted, fastAnimation, action));
    }

    public static void dismissAlertDialog(Dialog alertDialog, Runnable onDismissed) {
        Preconditions2.checkParameterNotNull(alertDialog, "alertDialog");
        dismissWithAnimation(alertDialog, onDismissed, true, false);
    }

    /**
     * Always animates, and never uses the fast animation.
     */
    public static void dismissDialog(Dialog dialog, Runnable onDismissed) {
        Preconditions2.checkParameterNotNull(dialog, "dialog");
        dismissDialogWithFlag(dialog, true, onDismissed);
    }

    public static void dismissDialogWithOptions(Dialog dialog, Runnable onDismiss, boolean shouldAnimate, boolean fastAnimation) {
        Preconditions2.checkParameterNotNull(dialog, "dialog");
        dismissWithAnimation(dialog, onDismiss, shouldAnimate, fastAnimation);
    }

    public static void dismissDialogWithFlag(Dialog dialog, boolean shouldAnimate, Runnable onDismissed) {
        Preconditions2.checkParameterNotNull(dialog, "dialog");
        dismissWithAnimation(dialog, onDismissed, shouldAnimate, false);
    }

    static {
        // Always true, so the shouldAnimate argument alone decides whether to animate.
        animationEnabled = true;
    }

    /** The shared decelerate interpolator, under the names some callers read. */
    public static final DecelerateInterpolator DECELERATE = interpolator;
    public static final DecelerateInterpolator DEFAULT_INTERPOLATOR = interpolator;

    /** The dialog's back handling (dismissDialog), under the name the purchase-success screens call. */
    public static void setDismissAction(Dialog dialog, Runnable action) {
        dismissDialog(dialog, action);
    }

    /** dismissDialogWithOptions, under the name a paywall calls. */
    public static void configureDialog(Dialog dialog, Runnable action, boolean shouldAnimate, boolean fastAnimation) {
        dismissDialogWithOptions(dialog, action, shouldAnimate, fastAnimation);
    }


    /** The back-press action of a dialog under the name the intro screen calls: as dismissDialog. */
    public static void addDismissListener(Dialog dialog, Runnable onDismissed) {
        dismissDialog(dialog, onDismissed);
    }

    /** dismissDialog (always animated), under the name the alert and retry dialogs call. */
    public static void animate(Dialog dialog, Runnable onDismissed) {
        dismissDialog(dialog, onDismissed);
    }

    /**
     * Hooks {@code action} to the dialog's back press (dismissDialog), as the twin offer sheets
     * (OfferDialogFragment2, PurchaseOfferFragment) hook their close step, under the name
     * ScholarshipFragment calls.
     */
    public static void setShowListener(Dialog dialog, Runnable action) {
        dismissDialog(dialog, action);
    }



    /** The dismiss animation's interpolator (the same one as interpolator), under the page's name. */
    public static final DecelerateInterpolator INTERPOLATOR = interpolator;


    /** dismissDialog for a Kotlin-style callback (one that returns a value, which is ignored). */
    public static void dismissDialog(Dialog dialog, kotlin.jvm.functions.Function0<?> onDismissed) {
        dismissDialog(dialog, (Runnable) onDismissed::invoke);
    }
}
