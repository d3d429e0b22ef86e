package com.planner.journal.tools;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;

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
