/*
 * Forwards nested scrolling from a child ViewGroup to the ancestor that accepted it, holding one
 * ancestor for touch scrolls (type 0) and one for non-touch scrolls (type 1). startNestedScroll
 * walks up the parent chain and records the first parent that accepts; the dispatch methods then
 * forward pre-scroll, scroll and fling events to that recorded parent, and stopNestedScroll
 * notifies it and clears it. Each call prefers the NestedScrollingParent2 or
 * NestedScrollingParent3 methods and falls back to the plain ViewParent methods only for touch
 * scrolls, swallowing AbstractMethodError from parents that lack them. The dispatch methods do
 * nothing while nestedScrollEnabled is false.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.core.view.NestedScrollingParent2;
import androidx.core.view.NestedScrollingParent3;

import java.util.Objects;

public final class NestedScrollHelper {
    /**
     * Ancestor accepted for type 0 scrolls; null when no touch scroll is in progress.
     */
    public ViewParent touchParent;
    /**
     * Ancestor accepted for type 1 scrolls; null when no non-touch scroll is in progress.
     */
    public ViewParent nonTouchParent;
    public boolean nestedScrollEnabled;
    public final ViewGroup view;
    /**
     * Reused two-element array that stands in for the consumed array when a caller passes null, so
     * the parent always has somewhere to write.
     */
    public int[] scratchOffset;

    public NestedScrollHelper(ViewGroup view) {
        this.view = view;
    }

    public final boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        if (!nestedScrollEnabled) return false;
        // Flings always go to the touch parent, whatever scroll type started the sequence.
        ViewParent parent = this.getParentForType(0);

        if (parent != null) {
            ViewGroup view = this.view;

            try {
                return parent.onNestedFling((View) view, velocityX, velocityY, consumed);
            } catch (AbstractMethodError e) {
                // The toString result is discarded; the error is swallowed and the method falls
                // through to return false.
                Objects.toString(parent);
            }
            return false;
        }
        return false;
    }

    public final boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        if (!nestedScrollEnabled) return false;
        ViewParent parent = this.getParentForType(0);

        if (parent != null) {
            ViewGroup view = this.view;

            try {
                return parent.onNestedPreFling((View) view, velocityX, velocityY);
            } catch (AbstractMethodError e) {
                Objects.toString(parent);
            }
            return false;

        }
        return false;
    }

    public final boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow, int type) {
        if (!this.nestedScrollEnabled) return false;
        ViewParent parent = this.getParentForType(type);
        if (parent == null) return false;

        // With no movement nothing is sent to the parent and the window offset is reported as
        // zero.
        if (dx == 0 && dy == 0) {
            if (offsetInWindow != null) {
                offsetInWindow[0] = 0;
                offsetInWindow[1] = 0;
            }

            return false;
        } else {
            int origX = 0;
            int origY = 0;
            ViewGroup view = this.view;
            // The view's window location is read before and after the parent callback; the
            // difference is how far the parent moved this view, e.g. (10, 200) before and (10,
            // 180) after gives an offset of (0, -20).
            if (offsetInWindow != null) {
                view.getLocationInWindow(offsetInWindow);
                origX = offsetInWindow[0];
                origY = offsetInWindow[1];
            }

            if (consumed == null) {
                if (this.scratchOffset == null) this.scratchOffset = new int[2];

                consumed = this.scratchOffset;
            }

            // Consumed is zeroed before the parent writes into it, so leftover values from a
            // previous call cannot be read as consumption.
            consumed[0] = 0;
            consumed[1] = 0;
            if (parent instanceof NestedScrollingParent2) {
                ((NestedScrollingParent2) parent).onNestedPreScroll((View) view, dx, dy, consumed, type);
            } else if (type == 0) {
                try {
                    parent.onNestedPreScroll((View) view, dx, dy, consumed);
                } catch (AbstractMethodError e) {
                    Objects.toString(parent);
                }
            }
            if (offsetInWindow != null) {
                view.getLocationInWindow(offsetInWindow);
                offsetInWindow[0] -= origX;
                offsetInWindow[1] -= origY;
            }

            // True when the parent consumed any distance on either axis.
            return consumed[0] != 0 || consumed[1] != 0;
        }
    }

    public final boolean dispatchNestedScroll(
        int dxConsumed,
        int dyConsumed,
        int dxUnconsumed,
        int dyUnconsumed,
        int[] offsetInWindow,
        int type,
        int[] consumed
    ) {
        if (!nestedScrollEnabled) return false;
        ViewParent parent = this.getParentForType(type);
        if (parent == null) return false;

        // With all four deltas zero nothing is sent and the window offset is reported as zero.
        if (dxConsumed == 0 && dyConsumed == 0 && dxUnconsumed == 0 && dyUnconsumed == 0) {
            if (offsetInWindow != null) {
                offsetInWindow[0] = 0;
                offsetInWindow[1] = 0;
            }

            return false;
        } else {
            int startX = 0;
            int startY = 0;

            ViewGroup view = this.view;
            if (offsetInWindow != null) {
                view.getLocationInWindow(offsetInWindow);
                startX = offsetInWindow[0];
                startY = offsetInWindow[1];
            }

            // A caller-supplied consumed array is passed as it is, not zeroed; only the scratch
            // array is reset here.
            int[] consumedArg = consumed;
            if (consumed == null) {
                if (this.scratchOffset == null) this.scratchOffset = new int[2];

                consumedArg = this.scratchOffset;
                consumedArg[0] = 0;
                consumedArg[1] = 0;
            }

            // NestedScrollingParent3 reports its own consumption by adding into consumedArg.
            if (parent instanceof NestedScrollingParent3) {
                ((NestedScrollingParent3) parent).onNestedScroll(
                    (View) view,
                    dxConsumed,
                    dyConsumed,
                    dxUnconsumed,
                    dyUnconsumed,
                    type,
                    consumedArg
                );
            } else {
                // For older parents the whole unconsumed distance is counted as consumed, e.g.
                // dyUnconsumed 15 adds 15 to consumedArg[1]; this happens before the type check,
                // so it also applies when nothing is forwarded.
                consumedArg[0] += dxUnconsumed;
                consumedArg[1] += dyUnconsumed;
                if (parent instanceof NestedScrollingParent2) {
                    ((NestedScrollingParent2) parent).onNestedScroll(
                        (View) view,
                        dxConsumed,
                        dyConsumed,
                        dxUnconsumed,
                        dyUnconsumed,
                        type
                    );
                } else if (type == 0) {
                    try {
                        parent.onNestedScroll(
                            (View) view,
                            dxConsumed,
                            dyConsumed,
                            dxUnconsumed,
                            dyUnconsumed
                        );
                    } catch (AbstractMethodError e) {
                        Objects.toString(parent);
                    }
                }
            }
            if (offsetInWindow != null) {
                view.getLocationInWindow(offsetInWindow);
                offsetInWindow[0] -= startX;
                offsetInWindow[1] -= startY;
            }

            // Returns true whenever a parent exists and any delta is non-zero, whether or not the
            // parent consumed anything.
            return true;
        }
    }

    /**
     * Any type other than 0 or 1 yields null, which makes every dispatch and hasNestedScrollParent
     * report false for it.
     */
    public final ViewParent getParentForType(int type) {
        switch (type) {
            case 0:
                return this.touchParent;
            case 1:
                return this.nonTouchParent;
        }
        return null;
    }

    public final boolean hasNestedScrollParent(int type) {
        return this.getParentForType(type) != null;
    }

    public final boolean startNestedScroll(int axes, int type) {
        // An already recorded parent short-circuits to true, even while nestedScrollEnabled is
        // false.
        if (hasNestedScrollParent(type)) return true;
        if (!nestedScrollEnabled) return false;
        ViewGroup orig = this.view;
        ViewParent parent = orig.getParent();

        // v is the ancestor directly below the parent being asked, passed as the child argument
        // while orig stays the scroll target.
        for (View v = orig; parent != null; parent = parent.getParent()) {
            boolean allowed = false;
            if (parent instanceof NestedScrollingParent2) {
                allowed = ((NestedScrollingParent2) parent).onStartNestedScroll(v, (View) orig, axes, type);
            } else if (type == 0) {
                try {
                    allowed = parent.onStartNestedScroll(v, (View) orig, axes);
                } catch (AbstractMethodError e) {
                    Objects.toString(parent);
                }
            }
            if (allowed) {
                // Only types 0 and 1 are recorded; for other types the accepting parent is
                // notified but not stored.
                if (type == 0) touchParent = parent;
                else if (type == 1) nonTouchParent = parent;
                if (parent instanceof NestedScrollingParent2) {
                    ((NestedScrollingParent2) parent).onNestedScrollAccepted(v, (View) orig, axes, type);
                } else if (type == 0) {
                    try {
                        parent.onNestedScrollAccepted(v, (View) orig, axes);
                    } catch (AbstractMethodError e) {
                        Objects.toString(parent);
                    }
                }
                return true;
            }
            // A parent that is not a View leaves v unchanged for the next level up.
            if (parent instanceof View) v = (View) parent;

        }
        // No ancestor accepted, so nothing is recorded.
        return false;
    }

    public final void stopNestedScroll(int type) {
        // Runs regardless of nestedScrollEnabled, so a scroll started earlier can still be ended
        // after it is disabled.
        ViewParent parent = this.getParentForType(type);

        if (parent != null) {
            boolean isParent2 = parent instanceof NestedScrollingParent2;
            ViewGroup view = this.view;
            if (isParent2) {
                ((NestedScrollingParent2) parent).onStopNestedScroll((View) view, type);
            } else
                if (type == 0) {
                    try {
                        parent.onStopNestedScroll((View) view);
                    } catch (AbstractMethodError e) {
                        Objects.toString(parent);
                    }
                }

            // Clearing the parent makes later dispatches for this type return false until
            // startNestedScroll succeeds again.
            if (type == 0) touchParent = null;
            else if (type == 1) nonTouchParent = null;

        }
    }


}
