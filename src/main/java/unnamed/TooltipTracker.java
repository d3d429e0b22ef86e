package unnamed;

import com.skydoves.balloon.Balloon;

/**
 * The guide tooltip the AI assistant sheet shows over its input: cleared before a new one is
 * posted, and dismissed when the input takes focus (FocusChangeListener's no-target form).
 */
public final class TooltipTracker {
    /** The tooltip on screen (a Balloon), or null. */
    public static Object current;

    private TooltipTracker() {
    }

    /** Dismisses the tracked tooltip, if any, and forgets it. */
    public static void dismissCurrent() {
        Object tooltip = current;
        current = null;
        if (tooltip instanceof Balloon) {
            ((Balloon) tooltip).dismiss();
        }
    }
}
