package com.planner.journal.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import androidx.appcompat.app.AlertDialog;
import com.planner.journal.R;
import com.planner.journal.tools.AppTestRunner;
import com.planner.journal.tools.BackendStandInRule;
import com.planner.journal.tools.UserTap;
import com.ui.activity.PW_BusinessCardMainActivity;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import unnamed.AppPreferences;
import unnamed.FilePicker;
import unnamed.MultiPageJsonList;
import unnamed.PageTemplate;

/**
 * Area M, sign-in and cloud sync, against the backend stand-in: the guest session the content
 * calls carry, the user session a sign-in gives, the library sync that uploads a planner's page
 * images to the storage, and signing out.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignInSyncJobsTest {
    @ClassRule
    public static final BackendStandInRule backend = new BackendStandInRule();

    @org.junit.After
    public void storeUnpaidAgain() {
        com.android.billingclient.api.BillingStandIn.userPurchases = null;
        unnamed.ProManager.isShowing = false;
    }



    static void await(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(100);
        }
        fail("timed out waiting for " + what);
    }

    private static PW_BusinessCardMainActivity openHome() {
        PW_BusinessCardMainActivity home = Robolectric.buildActivity(PW_BusinessCardMainActivity.class,
                new Intent().putExtra("is_come_from_splash_screen", true)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return home;
    }

    private static String userToken() {
        return AppPreferences.getInstance().getUserSignInToken();
    }

    /**
     * Google sign-in as the user takes it (settings, Sync your library, Sign in, Google), the
     * device's Google account being uid/email (the sign-in service's stand-in hands that one).
     */
    static void signIn(Activity a, String uid, String email) throws InterruptedException {
        java.util.List<androidx.credentials.GoogleSignInStandIn.Account> accounts = new ArrayList<>(androidx.credentials.GoogleSignInStandIn.accounts);
        androidx.credentials.GoogleSignInStandIn.accounts.clear();
        androidx.credentials.GoogleSignInStandIn.accounts.add(new androidx.credentials.GoogleSignInStandIn.Account(uid, email, "Ann Example"));
        try {
            tapSignIn((PW_BusinessCardMainActivity) a, R.id.btnSignIn);
            await("the sign-in's session token", () -> !userToken().isEmpty());
        } finally {
            androidx.credentials.GoogleSignInStandIn.accounts.clear();
            androidx.credentials.GoogleSignInStandIn.accounts.addAll(accounts);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void homeStartLogsInAsGuestForTheContentCalls() throws Exception {
        assertNull(AppPreferences.getInstance().getSessionToken());

        openHome();

        await("a guest session token", () -> {
            String t = AppPreferences.getInstance().getSessionToken();
            return t != null && !t.isEmpty();
        });
        assertFalse(AppPreferences.getInstance().isUserSignedIn());
    }

    @Test
    public void signInStoresTheUserSessionToken() throws Exception {
        PW_BusinessCardMainActivity home = openHome();
        assertFalse(AppPreferences.getInstance().isUserSignedIn());

        signIn(home, "google-sub-1", "ann@example.org");

        assertTrue(AppPreferences.getInstance().isUserSignedIn());
    }

    @Test
    public void aNewPlannerOfASignedInPayingUserIsUploadedToTheServer() throws Exception {
        PW_BusinessCardMainActivity home = HomeLibraryJobsTest.openHome();
        signIn(home, "google-sub-2", "bob@example.org");
        // Sync is a pro feature: the user buys the monthly plan on home's paywall.
        PurchaseJobsTest.buyOnHomesPaywall(home, R.id.layParentOneMonth);
        assertTrue(AppPreferences.getInstance().isBillingSupported());

        // Create new, Book, US Letter, Use: the new planner is stored and its upload work sends
        // its page image to the storage, which keeps it under the name it answers.
        Intent opened = HomeLibraryJobsTest.useUsLetter(HomeLibraryJobsTest.bookPageStyleSheet(home));
        int row = opened.getBundleExtra("bundle").getInt("re_edit_id");
        assertTrue(row > 0);
        await("the planner's page image upload", () -> !AppPreferences.getInstance().getUploadedImageMap().isEmpty());
        // Then the design itself: the stored row takes the server's id, under which the server
        // gives the user's design back.
        FilePicker store = new FilePicker(home);
        await("the planner's server id", () -> !String.valueOf(store.loadDesignById(row, true).getDesignId()).matches("null|"));
        MultiPageJsonList stored = store.loadDesignById(row, true);
        assertNull(stored.getSyncFailed());
        org.json.JSONObject onServer = designDetails(userToken(), stored.getDesignId());
        assertEquals(200, onServer.getInt("code"));
        assertEquals(stored.getTemplateName(), onServer.getJSONObject("data").getString("design_name"));
    }

    /**
     * On a later run (splash, then home), a signed-in paying user's new planner (Create new, Book,
     * US Letter, Use) gets two pencil strokes in its editor and is saved (Save): the library sync
     * uploads the drawing's picture with the planner, whose stored drawing and server copy then
     * name the uploaded file.
     */
    @Test
    public void aDrawingOnAPlannerOfASignedInPayingUserIsUploadedWithIt() throws Exception {
        // A later run: the splash opens home (past the notification prompt, answered before).
        StartJobsTest.put("is_welcome_guide_show", true);
        StartJobsTest.put("get_maybe_later_count", 3);
        Robolectric.buildActivity(com.ui.activity.PW_SplashActivity.class, new Intent()).setup();
        StartJobsTest.idle(10);
        PW_BusinessCardMainActivity home = HomeLibraryJobsTest.openHome();
        signIn(home, "google-sub-9", "cy@example.org");
        PurchaseJobsTest.buyOnHomesPaywall(home, R.id.layParentOneMonth);
        Intent made = HomeLibraryJobsTest.useUsLetter(HomeLibraryJobsTest.bookPageStyleSheet(home));
        int row = made.getIntExtra("re_edit_id", -1);
        FilePicker store = new FilePicker(home);
        await("the planner's server id", () -> !String.valueOf(store.loadDesignById(row, true).getDesignId()).matches("null|"));
        Robolectric.buildActivity(com.ui.activity.PW_YourPlannerEditActivity.class, made).setup();
        EditorJobsTest.idle(1000);
        unnamed.PlannerEditorFragment ed = EditorJobsTest.editor(EditorJobsTest.open(shadowOf(home.getApplication()).getNextStartedActivity()));
        DrawingJobsTest.twoStrokes(ed);
        UserTap.tap(ed.getView().findViewById(R.id.btnSave));
        EditorJobsTest.idle(1000);
        DrawingJobsTest.closesPastTheCoPlanPrompt(ed);

        await("the drawing's upload", () -> {
            for (unnamed.StickerJson st : store.loadDesignById(row, true).getJsonListObjArrayList().get(0).getStickerJson()) {
                if (st.getUploadedImg() != null && !st.getUploadedImg().isEmpty()) return true;
            }
            return false;
        });
        MultiPageJsonList stored = store.loadDesignById(row, true);
        assertNull(stored.getSyncFailed());
        String uploaded = null;
        for (unnamed.StickerJson st : stored.getJsonListObjArrayList().get(0).getStickerJson()) {
            if (st.getUploadedImg() != null && !st.getUploadedImg().isEmpty()) uploaded = st.getUploadedImg();
        }
        String name = uploaded.substring(uploaded.lastIndexOf('/') + 1);
        assertTrue(uploaded, designDetails(userToken(), stored.getDesignId()).getJSONObject("data").toString().contains(name));
    }

    @Test
    public void signOutFromTheSettingsAccountSheetEndsTheSession() throws Exception {
        PW_BusinessCardMainActivity home = openHome();
        signIn(home, "google-sub-5", "eve@example.org");
        String token = userToken();
        androidx.fragment.app.DialogFragment sheet = openSyncSheet(home);

        UserTap.tapInSight(sheet.getDialog().findViewById(R.id.btnSignOut));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(confirm), confirm instanceof AlertDialog);
        UserTap.tapInSight(((AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE));

        await("the session to end", () -> userToken().isEmpty());
        assertFalse(AppPreferences.getInstance().isUserSignedIn());
        assertEquals(401, statusWith(token));
    }

    /** The stand-in's answer code for a main-API call made with this session token. */
    private static int statusWith(String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8089/api/checkUserPaymentStatus").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("Authorization", "Bearer " + token);
        c.getOutputStream().write("{}".getBytes());
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return new org.json.JSONObject(new String(in.readAllBytes())).getInt("code");
        }
    }

    @Test
    // On a 411 dp wide phone, where the delete dialog's message was cut.
    @org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp")
    public void deleteAccountFromTheSyncSheetEndsTheAccountOnTheServer() throws Exception {
        PW_BusinessCardMainActivity home = openHome();
        signIn(home, "google-sub-4", "dee@example.org");
        String token = userToken();
        assertEquals(200, statusWith(token));
        androidx.fragment.app.DialogFragment sheet = openSyncSheet(home);

        UserTap.tapInSight(sheet.getDialog().findViewById(R.id.btnDeleteAccount));
        shadowOf(Looper.getMainLooper()).idle();
        // The support dialog's second button is "delete and sign out"; then the delete dialog's own button.
        UserTap.tapInSight(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(showsText(confirm.getWindow().getDecorView(), "Delete your account?"));
        assertTrue(showsText(confirm.findViewById(R.id.btnDeleteAccount), "Delete"));
        // Its whole message shows: the text's last line lies inside the text's box.
        android.widget.TextView message = confirm.findViewById(R.id.tvFeedbackSubtitle);
        assertTrue(message.getLineCount() + " lines in " + message.getHeight() + " px",
                message.getLayout().getLineBottom(message.getLineCount() - 1)
                        <= message.getHeight() - message.getCompoundPaddingTop() - message.getCompoundPaddingBottom());
        UserTap.tapInSight(confirm.findViewById(R.id.btnDeleteAccount));

        await("the account to be gone", () -> userToken().isEmpty());
        assertEquals(401, statusWith(token));
    }

    /** Settings → Sync your library, as the user opens it; the sync sheet it shows. */
    private static androidx.fragment.app.DialogFragment openSyncSheet(PW_BusinessCardMainActivity home) {
        UserTap.tapInSight(home.findViewById(R.id.btnSetting));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        androidx.fragment.app.Fragment settings = home.getSupportFragmentManager().findFragmentByTag("rl4");
        UserTap.tapInSight(settings.getView().findViewById(R.id.laySyncYourLib));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return (androidx.fragment.app.DialogFragment) settings.getChildFragmentManager().findFragmentByTag("ua3");
    }

    /**
     * The sync sheet's Sign in, then the sign-in sheet's button with this id. The device's push
     * registration token has come first, as FCM hands it to the app's messaging service at its
     * first start (the host has no FCM; a sign-in waits for that token).
     */
    private static void tapSignIn(PW_BusinessCardMainActivity home, int button) {
        UserTap.tapInSight(signInSheet(home).findViewById(button));
    }

    /** The sync sheet's Sign in: the sign-in sheet it opens (see {@link #tapSignIn}). */
    private static Dialog signInSheet(PW_BusinessCardMainActivity home) {
        Robolectric.setupService(com.core.fcm.OBFirebaseMessagingService.class).onNewToken("device-push-token-1");
        UserTap.tapInSight(openSyncSheet(home).getDialog().findViewById(R.id.btnSignIn));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void googleSignInFromTheSyncSheetSignsTheDevicesAccountIn() throws Exception {
        PW_BusinessCardMainActivity home = openHome();
        // Signed out, the sync sheet shows its sign-in part alone.
        Dialog signedOut = openSyncSheet(home).getDialog();
        assertTrue(signedOut.findViewById(R.id.btnSignIn).isShown());
        assertFalse(signedOut.findViewById(R.id.layProfile).isShown());
        signedOut.dismiss();
        // The sign-in sheet: each provider's button laid out with a size and its word.
        Dialog sheet = signInSheet(home);
        for (int button : new int[] {R.id.btnSignIn, R.id.btnAppleSignIn}) {
            android.view.View b = sheet.findViewById(button);
            assertTrue(b.isShown() && b.getWidth() > 0 && b.getHeight() > 0);
        }
        assertTrue(showsText(sheet.findViewById(R.id.btnSignIn), "Continue with Google"));
        assertTrue(showsText(sheet.findViewById(R.id.btnAppleSignIn), "Continue with Apple"));

        UserTap.tapInSight(sheet.findViewById(R.id.btnSignIn));

        await("the Google sign-in's session token", () -> !userToken().isEmpty());
        assertTrue(AppPreferences.getInstance().isUserSignedIn());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNoProgressShown();
        // Sync your library now shows the account the sign-in service gave.
        Dialog signedIn = openSyncSheet(home).getDialog();
        assertTrue(signedIn.findViewById(R.id.btnSignOut).isShown());
        assertFalse(signedIn.findViewById(R.id.laySignIn).isShown());
        assertEquals("test.user@example.org", ((android.widget.TextView) signedIn.findViewById(R.id.tvEmail)).getText().toString());
    }

    private static void assertNoProgressShown() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse("progress still up: " + d, d instanceof android.app.ProgressDialog && d.isShowing());
        }
    }

    /** Whether a shown view under root is a text reading this. */
    private static boolean showsText(android.view.View root, String text) {
        if (root instanceof android.widget.TextView && root.isShown() && text.contentEquals(((android.widget.TextView) root).getText())) {
            return true;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (showsText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void googleSignInWithNoAccountOnTheDeviceEndsItsProgressAndShowsTheError() throws Exception {
        PW_BusinessCardMainActivity home = openHome();
        java.util.List<androidx.credentials.GoogleSignInStandIn.Account> accounts = new ArrayList<>(androidx.credentials.GoogleSignInStandIn.accounts);
        androidx.credentials.GoogleSignInStandIn.accounts.clear();
        try {
            tapSignIn(home, R.id.btnSignIn);

            String error = home.getString(R.string.something_went_wrong);
            await("the sign-in error", () -> showsText(home.getWindow().getDecorView(), error));
        } finally {
            androidx.credentials.GoogleSignInStandIn.accounts.addAll(accounts);
        }
        assertNoProgressShown();
        assertFalse(AppPreferences.getInstance().isUserSignedIn());
    }

    @Test
    public void appleSignInFromTheSyncSheetSignsTheProvidersAccountIn() throws Exception {
        PW_BusinessCardMainActivity home = openHome();

        tapSignIn(home, R.id.btnAppleSignIn);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        unnamed.AppleSignInDialog page = (unnamed.AppleSignInDialog) home.getSupportFragmentManager().findFragmentByTag("AppleSignIn");
        // The page shows at the sheet's size, under its close button.
        // (The host's WebView measures nothing: the page fills its frame, which is checked.)
        android.view.View frame = (android.view.View) page.webView.getParent();
        assertTrue("the page has a size", page.webView.isShown() && frame.getWidth() > 0 && frame.getHeight() > 100);
        assertEquals(android.view.ViewGroup.LayoutParams.MATCH_PARENT, page.webView.getLayoutParams().width);
        assertEquals(android.view.ViewGroup.LayoutParams.MATCH_PARENT, page.webView.getLayoutParams().height);
        assertTrue("its close shows", page.closeButton.isShown() && page.closeButton.getWidth() > 0 && page.closeButton.getHeight() > 0);
        // The host's WebView loads no page: the browser's part is played here. It opens the page
        // the dialog loads (the provider's sign-in page on the backend stand-in) and hands the
        // redirect it answers to the dialog's WebViewClient, as a browser navigation would.
        String loaded = shadowOf(page.webView).getLastLoadedUrl();
        HttpURLConnection c = (HttpURLConnection) new URL(loaded).openConnection();
        c.setInstanceFollowRedirects(false);
        assertEquals(302, c.getResponseCode());
        android.net.Uri redirect = android.net.Uri.parse(c.getHeaderField("Location"));
        boolean handled = shadowOf(page.webView).getWebViewClient().shouldOverrideUrlLoading(page.webView, new android.webkit.WebResourceRequest() {
            public android.net.Uri getUrl() { return redirect; }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return true; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public java.util.Map<String, String> getRequestHeaders() { return new java.util.HashMap<>(); }
        });

        assertTrue(handled);
        await("the Apple sign-in's session token", () -> !userToken().isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNoProgressShown();
        Dialog sheet = openSyncSheet(home).getDialog();
        assertEquals("Apple Sign In", ((android.widget.TextView) sheet.findViewById(R.id.tvText1)).getText().toString());
        assertEquals("apple.user@example.org", ((android.widget.TextView) sheet.findViewById(R.id.tvEmail)).getText().toString());
    }

    /**
     * The config turns the promotion on for a user with a planner: home shows it; its call to
     * action, a device and submit bring its last page.
     */
    private androidx.fragment.app.DialogFragment promotionOnItsLastPage() throws Exception {
        com.google.firebase.remoteconfig.FirebaseRemoteConfig config = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance();
        java.util.Map<String, Object> fetched = new java.util.HashMap<>();
        config.getAll().forEach((k, v) -> fetched.put(k, v.asString()));
        fetched.put("is_show_cross_device_promotion", "1");
        PurchaseJobsTest.written(config.setDefaultsAsync(fetched));
        MultiPageJsonList design = new MultiPageJsonList();
        design.setTemplateName("Reading log");
        design.setJsonListObjArrayList(new ArrayList<>(java.util.Collections.singletonList(new PageTemplate())));
        new FilePicker(org.robolectric.RuntimeEnvironment.getApplication()).insertNewDesign(design, () -> { });

        PW_BusinessCardMainActivity home = openHome();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        androidx.fragment.app.DialogFragment promotion = (androidx.fragment.app.DialogFragment) home.getSupportFragmentManager().findFragmentByTag("e82");
        assertNotNull("the cross-device promotion", promotion);
        // The sheet shows, its list in plain words.
        assertTrue("the sheet shows", promotion.getView().isShown());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(showsText(promotion.getView(), "Continue anytime, on another device."));
        // Its call to action goes on to the device choice.
        UserTap.tapInSight(promotion.getDialog().findViewById(R.id.btnSubmit));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(unnamed.FeaturePage.SELECTION, ((unnamed.CrossDevicePromotionFragment) promotion).currentPage);
        // Its submit card, greyed out while no device is chosen, still reads.
        ReminderJobsTest.assertWordReads("the greyed Submit", promotion.getDialog().findViewById(R.id.btnSubmit));
        // A device chosen and submitted: the last page shows, and its call to action closes the sheet.
        androidx.recyclerview.widget.RecyclerView devices = promotion.getDialog().findViewById(R.id.recyclerView);
        UserTap.tapInSight(devices.findViewHolderForAdapterPosition(0).itemView);
        shadowOf(Looper.getMainLooper()).idle();
        // Enabled, the submit card's word reads on its colour too.
        ReminderJobsTest.assertWordReads("the enabled Submit", promotion.getDialog().findViewById(R.id.btnSubmit));
        // The touched device alone is ticked, chosen and named.
        int ticked = 0;
        for (int i = 0; i < devices.getChildCount(); i++) {
            ticked += ((android.widget.CheckBox) ((android.view.ViewGroup) devices.getChildAt(i)).getChildAt(2)).isChecked() ? 1 : 0;
        }
        assertEquals(1, ticked);
        assertEquals("[android_phone]", ((unnamed.CrossDevicePromotionFragment) promotion).selectedDeviceIds.toString());
        assertEquals("[Android Phone]", ((unnamed.CrossDevicePromotionFragment) promotion).selectedDeviceNames.toString());
        UserTap.tapInSight(promotion.getDialog().findViewById(R.id.btnSubmit));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(unnamed.FeaturePage.CONFIRM, ((unnamed.CrossDevicePromotionFragment) promotion).currentPage);
        // Its Edit row, which no code binds, is not shown.
        assertFalse(promotion.getDialog().findViewById(R.id.txtEdit).isShown());
        return promotion;
    }

    /** On a tablet the promotion's last page lies whole inside its sheet and the window. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "sw800dp-w800dp-h1280dp")
    public void onATabletThePromotionsLastPageLiesInsideItsSheet() throws Exception {
        androidx.fragment.app.DialogFragment promotion = promotionOnItsLastPage();
        android.view.View panel = (android.view.View) ((unnamed.CrossDevicePromotionFragment) promotion).confirmBinding.root;
        android.view.View sheet = promotion.getDialog().findViewById(com.google.android.material.R.id.design_bottom_sheet);
        android.graphics.Rect inSheet = new android.graphics.Rect();
        android.graphics.Rect seen = new android.graphics.Rect();
        sheet.getGlobalVisibleRect(inSheet);
        android.graphics.Rect whole = SettingsJobsTest.inWindow(panel);
        assertTrue(whole + " lies inside the sheet " + inSheet, panel.isShown() && inSheet.contains(whole)
                && panel.getGlobalVisibleRect(seen) && seen.equals(whole));
    }

    @Test
    public void crossDevicePromotionShowsOnceOnTheHomeWhenTheConfigTurnsItOnForAUserWithAPlanner() throws Exception {
        androidx.fragment.app.DialogFragment promotion = promotionOnItsLastPage();
        PW_BusinessCardMainActivity home = (PW_BusinessCardMainActivity) promotion.requireActivity();
        // The page sits on its own panel: beside its words (in the page's margin) the sheet draws opaque.
        android.view.View page = promotion.getDialog().findViewById(R.id.contentLayout);
        android.view.View window = promotion.getDialog().getWindow().getDecorView();
        android.graphics.Bitmap drawn = android.graphics.Bitmap.createBitmap(window.getWidth(), window.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        window.draw(new android.graphics.Canvas(drawn));
        int[] at = new int[2];
        page.getLocationInWindow(at);
        int margin = (int) (8 * page.getResources().getDisplayMetrics().density);
        assertEquals(0xFF, android.graphics.Color.alpha(drawn.getPixel(at[0] + margin, at[1] + page.getHeight() / 2)));
        UserTap.tapInSight(promotion.getDialog().findViewById(R.id.btnPlanwizNow));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(home.getSupportFragmentManager().findFragmentByTag("e82"));

        // Once: the next visit to the home shows it no more.
        PW_BusinessCardMainActivity again = Robolectric.buildActivity(PW_BusinessCardMainActivity.class,
                new Intent().putExtra("is_come_from_splash_screen", true)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(again.getSupportFragmentManager().findFragmentByTag("e82"));
        assertTrue(((SharedPreferences) AppPreferences.getInstance().sharedPreferences).getBoolean("is_show_cross_device_promotion", false));
    }

    /**
     * Co-plan from the editor of a new planner (signed in with Google, the monthly plan bought on
     * home's paywall; Templates tab, "Study day", Use this template; More, Co-plan): the planner
     * is stored, uploaded, and its invite, which names the stored planner's server id, goes to the
     * share sheet; the editor stays, and More opens its menu again.
     */
    @Test
    public void coPlanFromTheEditorOfANewPlannerSharesItsInviteAndMoreStillOpens() throws Exception {
        PW_BusinessCardMainActivity home = HomeLibraryJobsTest.openHome();
        signIn(home, "google-sub-8", "cora@example.org");
        PurchaseJobsTest.buyOnHomesPaywall(home, R.id.layParentOneMonth);
        unnamed.PlannerEditorFragment editor = TemplateJobsTest.useTemplate(1);
        while (shadowOf(home.getApplication()).getNextStartedActivity() != null) {
            // the screens opened on the way
        }
        EditorJobsTest.tapMore(editor, R.id.btnCoPlan);
        Intent[] chooser = new Intent[1];
        await("the invite's share sheet", () -> {
            Intent next = shadowOf(home.getApplication()).getNextStartedActivity();
            if (next != null && Intent.ACTION_CHOOSER.equals(next.getAction())) chooser[0] = next;
            return chooser[0] != null;
        });
        MultiPageJsonList stored = new FilePicker(home).loadDesignById(editor.reEditId, false);
        assertNotNull("the planner is stored", stored);
        assertFalse("the stored planner has its server id", String.valueOf(stored.getDesignId()).matches("null|"));
        String invite = chooser[0].<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(invite, invite.contains("design_id=" + stored.getDesignId()));
        assertFalse("the editor stays", editor.getActivity().isFinishing());
        UserTap.tap(editor.getView().findViewById(R.id.btnSaveMore));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue("More opens its menu", editor.popupWindow != null && editor.popupWindow.isShowing()
                && editor.popupWindow.getContentView().findViewById(R.id.btnCoPlan).isShown());
    }

    /** The stand-in's answer to the design-details call, as the app asks it with this session token. */
    private static org.json.JSONObject designDetails(String token, String designId) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8089/api/getDesignDetails").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("Authorization", "Bearer " + token);
        c.getOutputStream().write(new org.json.JSONObject().put("design_id", designId).toString().getBytes());
        try (InputStream in = c.getInputStream()) {
            return new org.json.JSONObject(new String(in.readAllBytes()));
        }
    }
}
