package com.planner.journal.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.content.SharedPreferences;
import android.widget.TextView;
import com.planner.journal.R;
import java.util.ArrayList;
import java.util.Collections;
import org.robolectric.shadows.ShadowDialog;
import unnamed.ActionDispatcher2;
import unnamed.FilePicker;
import unnamed.MultiPageJsonList;
import unnamed.SaveCallback2;
import android.os.Looper;
import com.core.fcm.OBFirebaseMessagingService;
import com.core.reminder.broadcastreceiver.ShareTargetReceiver;
import com.google.firebase.messaging.RemoteMessage;
import com.planner.journal.tools.AppTestRunner;
import com.planner.journal.tools.BackendStandInRule;
import com.ui.activity.AppLockActivity;
import com.ui.activity.PW_BusinessCardMainActivity;
import com.ui.activity.PW_SplashActivity;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import org.json.JSONObject;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import unnamed.AppPreferences;
import unnamed.AppUtils2;
import unnamed.DesignLockCallback;
import unnamed.DesignRequests;
import unnamed.PlannerEditorFragment;

/**
 * Area L, push and collaboration: a push message reaches OBFirebaseMessagingService as FCM hands
 * it (a RemoteMessage of the message's bundle) and becomes a tray notification that opens the
 * app at its launcher, or, for a co-planning event, a broadcast within the app; a co-planning
 * invite goes out as a link through the share chooser, which reports the chosen app back.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PushJobsTest {
    @ClassRule
    public static final BackendStandInRule backend = new BackendStandInRule();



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
    public void pushWithAnImageShowsItAsTheBigPicture() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        OBFirebaseMessagingService service = Robolectric.setupService(OBFirebaseMessagingService.class);

        service.onMessageReceived(message("gcm.n.e", "1", "gcm.n.title", "New planners", "gcm.n.body", "See what's new",
                "gcm.n.image", "http://127.0.0.1:8089/catalog_1.png"));

        SignInSyncJobsTest.await("the notification", () -> !posted(app).isEmpty());
        Notification n = posted(app).get(0);
        assertEquals("New planners", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("See what's new", String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)));
        assertEquals(Notification.BigPictureStyle.class.getName(), n.extras.getString(Notification.EXTRA_TEMPLATE));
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

    @Test
    public void inviteByLinkGoesThroughTheChooserWhichReportsTheChosenApp() throws Exception {
        PW_BusinessCardMainActivity home = Robolectric.buildActivity(PW_BusinessCardMainActivity.class,
                new Intent().putExtra("is_come_from_splash_screen", true)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        shadowOf(home).clearNextStartedActivities();

        // The planner menu's "invite to co-plan" on a planner the user owns.
        AppUtils2.shareCoPlanningInvite(home, "u-1", "d-42", "", "planners_tab");

        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertNotNull(chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("user_uuid=u-1") && text.contains("design_id=d-42"));
        // The invite's words and its link stand apart: the words end the line, the link starts the next.
        assertTrue(text, text.startsWith("Let's plan together. Open my planner here:\nhttps://planner.example/"));

        // The chooser's callback is a broadcast to ShareTargetReceiver carrying the link.
        PendingIntent callback = PendingIntent.getBroadcast(home, 10001, new Intent(home, ShareTargetReceiver.class),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_MUTABLE);
        assertNotNull(callback);
        Intent saved = shadowOf(callback).getSavedIntent();
        assertEquals("planners_tab", saved.getStringExtra("is_from"));
        assertTrue(text.endsWith(saved.getStringExtra("share_link")));
        // The system reports the app the user picked; the receiver logs it.
        callback.send(home, 0, new Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT,
                new ComponentName("org.example.mail", "org.example.mail.Compose")));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A design the signed-in owner saved to the server (as the library sync saves one). */
    private static String saveDesignOnServer(String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8089/api/saveDesign").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("Authorization", "Bearer " + token);
        try (OutputStream out = c.getOutputStream()) {
            out.write("{\"design_name\":\"Shared week\"}".getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("data").getString("design_id");
        }
    }

    private static void switchUser(Activity a, String uid) throws Exception {
        AppPreferences.getInstance().setUserSignInToken("");
        SignInSyncJobsTest.signIn(a, uid, uid + "@example.org");
    }

    @Test
    public void designEditLockLetsOneCollaboratorEditAtATime() throws Exception {
        PW_BusinessCardMainActivity home = Robolectric.buildActivity(PW_BusinessCardMainActivity.class,
                new Intent().putExtra("is_come_from_splash_screen", true)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        switchUser(home, "owner");
        String designId = saveDesignOnServer(AppPreferences.getInstance().getUserSignInToken());

        // The owner opens the design: the editor's lock check takes the lock.
        PlannerEditorFragment ownerEditor = new PlannerEditorFragment();
        ownerEditor.isLocked = true;
        DesignRequests.fetchDesignDetails(home, designId, new DesignLockCallback(ownerEditor, 0));
        SignInSyncJobsTest.await("the owner's lock", () -> !ownerEditor.isLocked);

        // A collaborator joins through the invite and opens it too: the design is locked for them.
        switchUser(home, "friend");
        boolean[] joined = {false};
        DesignRequests.fetchDesignByName(home, designId, "Shared week", v -> joined[0] = true);
        SignInSyncJobsTest.await("the join", () -> joined[0]);
        PlannerEditorFragment friendEditor = new PlannerEditorFragment();
        DesignRequests.fetchDesignDetails(home, designId, new DesignLockCallback(friendEditor, 0));
        SignInSyncJobsTest.await("the friend's lock check", () -> friendEditor.isLocked);

        // The owner leaves the editor and releases the lock; then the friend can take it.
        switchUser(home, "owner");
        Object[] released = {null};
        DesignRequests.releaseDesignLock(home, designId, v -> released[0] = v);
        SignInSyncJobsTest.await("the release", () -> released[0] != null);
        switchUser(home, "friend");
        DesignRequests.fetchDesignDetails(home, designId, new DesignLockCallback(friendEditor, 0));
        SignInSyncJobsTest.await("the friend's lock", () -> !friendEditor.isLocked);
    }
    @Test
    public void coPlanningBroadcastReachesTheOpenEditorsReceiver() throws Exception {
        backend.ensureUp();
        PW_BusinessCardMainActivity home = Robolectric.buildActivity(PW_BusinessCardMainActivity.class,
                new Intent().putExtra("is_come_from_splash_screen", true)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        switchUser(home, "owner");
        String designId = saveDesignOnServer(AppPreferences.getInstance().getUserSignInToken());
        // Co-planning is a pro feature that runs with sync on: paid is set here, by the test; the
        // splash stores is_login, the settings' switch auto sync. The device is online (Robolectric's
        // default network), which is the editor's first check.
        ((SharedPreferences) AppPreferences.getInstance().sharedPreferences).edit().putBoolean("is_purchased_ad_free", true)
                .putBoolean("is_login", true).putBoolean("is_auto_sync_enabled", true).commit();

        // The owner opens the shared design from home's planner card and its page card.
        MultiPageJsonList design = new MultiPageJsonList();
        design.setJsonListObjArrayList(new ArrayList<>(Collections.singletonList(EditorJobsTest.blankPage("#FFFFFF"))));
        design.setJournalType(2);
        design.setTemplateName("Shared week");
        design.setDesignId(designId);
        design.setIsOwner(1);
        ActionDispatcher2.getInstance().setBackupDesign(design);
        new FilePicker(RuntimeEnvironment.getApplication()).insertDesign(new SaveCallback2() {
            @Override
            public void onFailure() {
            }
        }, true);
        PlannerEditorFragment editor = EditorJobsTest.openFromHome("Shared week", 0);
        SignInSyncJobsTest.await("the owner's lock", () -> !editor.isLocked);

        // A collaborator finishes: the push becomes the in-app broadcast the editor listens for.
        ShadowDialog.reset();
        Robolectric.setupService(OBFirebaseMessagingService.class).onMessageReceived(message("type", "DESIGN_UNLOCKED",
                "design_id", designId, "release_editor", "{\"user_name\":\"Ann\"}", "viewers_list", "[]"));
        SignInSyncJobsTest.await("the editor's dialog", () -> ShadowDialog.getLatestDialog() != null);
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.alertTitle);
        assertEquals("Ann has finished planning", title.getText().toString());
    }
}
