package com.planner.journal.tools;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Waiting for work the app finishes on other threads (Volley answers, downloads). */
public final class MainLooperWait {
    private MainLooperWait() {
    }

    /** Runs the main looper in short steps until done holds, for about 15 seconds of real time at most (a loaded machine answers slowly). */
    public static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.getAsBoolean()) return;
            Thread.sleep(100);
        }
        fail("timed out waiting for " + what);
    }
}
