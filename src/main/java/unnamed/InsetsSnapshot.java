/*
 * Base insets type that wraps an nt4 and answers every query with fixed defaults: all Insets
 * getters give Insets.NONE, the cutout is null, round and consumed are false, and the setters do
 * nothing. The three nt4 accessors all return the wrapped field, which the static initializer uses
 * to build the shared CONSUMED value once at class load. Equality and hashing use only the
 * overridable getters, never the wrapped field, so two base snapshots of different nt4 objects are
 * equal.
 */
package unnamed;

import androidx.core.graphics.Insets;
import android.os.Build;
import android.view.View;

import java.util.Objects;

public class InsetsSnapshot {
    public final nt4 insets;

    public InsetsSnapshot(nt4 insets) {
        this.insets = insets;
    }

    /**
     * Root, host and base accessors all return the same field here.
     */
    public nt4 getRootInsets() {
        return insets;
    }

    public nt4 getHostInsets() {
        return insets;
    }

    public nt4 getBaseInsets() {
        return insets;
    }

    public void setRootWindowInsets(nt4 insets) {
    }

    public Insets getInsetsForType(int typeMask) {
        return Insets.NONE;
    }

    public Insets getSystemWindowInsets() {
        // Delegates to getSystemGestureInsets, as the tappable and waterfall getters also do, so
        // an override of that one method changes all four results.
        return getSystemGestureInsets();
    }

    public Insets getStableInsets() {
        return Insets.NONE;
    }

    public Insets getSystemGestureInsets() {
        return Insets.NONE;
    }

    public Insets getTappableElementInsets() {
        return getSystemGestureInsets();
    }

    public Insets getWaterfallInsets() {
        return getSystemGestureInsets();
    }

    /**
     * Ignores all four offsets and returns the shared CONSUMED value.
     */
    public nt4 inset(int left, int top, int right, int bottom) {
        return CONSUMED;
    }

    public ag0 getDisplayCutout() {
        return null;
    }

    public boolean isRound() {
        return false;
    }

    public boolean isConsumed() {
        return false;
    }

    public void setOverrideInsets(Insets[] insets) {
    }

    public void setStableInsets(Insets insets) {
    }

    public void applyWindowInsets(View view) {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof InsetsSnapshot)) return false;
        InsetsSnapshot other = (InsetsSnapshot) o;
        // Compares consumed, round, gesture insets, stable insets and cutout, so system window,
        // tappable and waterfall insets affect equality only through the gesture value.
        return isConsumed() == other.isConsumed()
                && isRound() == other.isRound()
                && Objects.equals(getSystemGestureInsets(), other.getSystemGestureInsets())
                && Objects.equals(getStableInsets(), other.getStableInsets())
                && Objects.equals(getDisplayCutout(), other.getDisplayCutout());
    }

    @Override
    public int hashCode() {
        return Objects.hash(isConsumed(), isRound(), getSystemGestureInsets(), getStableInsets(),
                getDisplayCutout());
    }


    public static final nt4 CONSUMED;

    // Built with the builder matching the running SDK level, then passed through all three accessors.
    static {
        // For example, SDK 30 or higher picks dt4, SDK 29 picks ct4, and SDK 28 or lower picks
        // bt4.
        int i = Build.VERSION.SDK_INT;
        CONSUMED = (i >= 30 ? new dt4() : i >= 29 ? new ct4() : new bt4()).b().a.getRootInsets().a.getHostInsets().a.getBaseInsets();
    }
}
