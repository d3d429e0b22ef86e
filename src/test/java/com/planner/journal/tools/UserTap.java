package com.planner.journal.tools;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.time.Duration;

/**
 * The one tap step of the job tests: a finger reaches only a view that is shown, has a size and
 * lies (at least partly) inside its window, so the step checks that before it clicks, and then lets
 * the main looper run what the click posted. A click on a view no user can see proves nothing.
 */
public final class UserTap {
    private UserTap() {
    }

    /** Taps the view as a user would, after checking a user can see and reach it. */
    public static void tap(View v) {
        assertNotNull("no view to tap", v);
        shadowOf(Looper.getMainLooper()).idle();
        String name = describe(v);
        assertTrue(name + " is not shown", v.isShown());
        assertTrue(name + " lays out " + v.getWidth() + "x" + v.getHeight(), v.getWidth() >= 1 && v.getHeight() >= 1);
        Rect seen = new Rect();
        assertTrue(name + " lies outside its window", v.getGlobalVisibleRect(seen) && !seen.isEmpty());
        View root = v.getRootView();
        assertTrue(name + " lies outside its window", Rect.intersects(seen, new Rect(0, 0, root.getWidth(), root.getHeight())));
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A user's tap on a view that may lie out of sight: first the swipes that bring it into its
     * window (a bottom sheet holding it dragged open, the lists and scrollers around it scrolled to
     * it), then the tap step. The host draws no frames, so a pager's or scroller's slide is brought
     * to its end as the next frame would.
     */
    public static void tapInSight(View v) {
        tap(bringInSight(v));
    }

    /** The swipes of {@link #tapInSight} alone: the view brought into its window; returns it. */
    public static View bringInSight(View v) {
        assertNotNull("no view to bring in sight", v);
        shadowOf(Looper.getMainLooper()).idle();
        for (ViewParent p = v.getParent(); p instanceof View; p = p.getParent()) {
            ((View) p).computeScroll();
            ViewGroup.LayoutParams lp = ((View) p).getLayoutParams();
            if (lp instanceof CoordinatorLayout.LayoutParams
                    && ((CoordinatorLayout.LayoutParams) lp).getBehavior() instanceof BottomSheetBehavior) {
                BottomSheetBehavior<?> sheet = (BottomSheetBehavior<?>) ((CoordinatorLayout.LayoutParams) lp).getBehavior();
                // the sheet's frames: its slide up, or (open already) its layout, which a paused
                // choreographer draws only as the clock moves on
                Duration frames = Duration.ofMillis(500);
                if (sheet.getState() != BottomSheetBehavior.STATE_EXPANDED) {
                    sheet.setState(BottomSheetBehavior.STATE_EXPANDED);
                    frames = Duration.ofSeconds(1);
                }
                shadowOf(Looper.getMainLooper()).idleFor(frames);
            }
        }
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        return v;
    }

    private static String describe(View v) {
        String id = "";
        try {
            if (v.getId() != View.NO_ID) id = " @" + v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException noName) {
            // an id the resources don't name
        }
        return v.getClass().getSimpleName() + id;
    }
}
