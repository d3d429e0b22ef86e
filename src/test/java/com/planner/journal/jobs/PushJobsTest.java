package com.planner.journal.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import com.core.fcm.OBFirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.planner.journal.tools.AppTestRunner;
import com.ui.activity.AppLockActivity;
import com.ui.activity.PW_SplashActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Area L, push and collaboration: a push message reaches OBFirebaseMessagingService as FCM hands
 * it (a RemoteMessage of the message's bundle) and becomes a tray notification that opens the
 * app at its launcher, or, for a co-planning event, a broadcast within the app.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PushJobsTest {

    private static RemoteMessage message(String... kv) {
        Bundle b = new Bundle();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            b.putString(kv[i], kv[i + 1]);
        }
        return new RemoteMessage(b);
    }

    private static List<Notification> posted(Application app) {
        return shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    @Test
    public void pushNotificationIsShownAndItsTapOpensTheAppLock() {
        Application app = RuntimeEnvironment.getApplication();
        OBFirebaseMessagingService service = Robolectric.setupService(OBFirebaseMessagingService.class);

        service.onMessageReceived(message("gcm.n.e", "1", "gcm.n.title", "Plan your week", "gcm.n.body", "Three tasks wait for today"));

        List<Notification> all = posted(app);
        assertEquals(1, all.size());
        Notification n = all.get(0);
        assertEquals("Plan your week", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Three tasks wait for today", String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)));
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(AppLockActivity.class.getName(), tap.getComponent().getClassName());

        // The tap opens the lock screen, which goes on to the splash.
        Robolectric.buildActivity(AppLockActivity.class, tap).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(PW_SplashActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void coPlanningEventBecomesAnInAppBroadcastNotANotification() {
        Application app = RuntimeEnvironment.getApplication();
        OBFirebaseMessagingService service = Robolectric.setupService(OBFirebaseMessagingService.class);

        service.onMessageReceived(message("type", "DESIGN_UNLOCKED", "design_id", "d-42",
                "release_editor", "{\"user_name\":\"Ann\"}", "viewers_list", "[]",
                "gcm.n.e", "1", "gcm.n.title", "ignored"));

        assertTrue(posted(app).isEmpty());
        Intent sent = null;
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            if ("action_design_unlocked".equals(i.getAction())) {
                sent = i;
            }
        }
        assertNotNull(sent);
        assertEquals(app.getPackageName(), sent.getPackage());
        assertEquals("d-42", sent.getStringExtra("design_id"));
        assertTrue(sent.getStringExtra("release_editor"), sent.getStringExtra("release_editor").contains("Ann"));
        assertEquals("null", sent.getStringExtra("active_editor"));
    }

    @Test
    public void eventWithoutDesignIdFallsBackToTheNotification() {
        Application app = RuntimeEnvironment.getApplication();
        OBFirebaseMessagingService service = Robolectric.setupService(OBFirebaseMessagingService.class);

        service.onMessageReceived(message("type", "COLLABORATOR_JOINED", "gcm.n.e", "1", "gcm.n.title", "Ann joined"));

        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            assertTrue(i.getAction(), i.getAction() == null || !i.getAction().startsWith("action_"));
        }
        assertEquals(1, posted(app).size());
        assertEquals("Ann joined", posted(app).get(0).extras.getString(Notification.EXTRA_TITLE));
    }
}
