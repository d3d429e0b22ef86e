package com.planner.journal.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.biometrics.BiometricManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.planner.journal.R;
import com.planner.journal.tools.AppLauncher;
import com.planner.journal.tools.AppTestRunner;
import com.planner.journal.tools.BackendStandInRule;
import com.ui.activity.AppLockActivity;
import com.ui.activity.PW_BusinessCardMainActivity;
import com.ui.activity.PW_EnableNotificationsActivity;
import com.ui.activity.PW_SplashActivity;
import com.ui.fragment.intro.activity.PW_IntroActivity;
import com.ui.fragment.onboarding_questions.activity.PW_OnBoardingQuestionActivity;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;
import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowDialog;
import unnamed.AppPreferences;

/** Area A, start and onboarding: the launch chain and each screen of it, as the user goes through them. */
@RunWith(AppTestRunner.class)
public class StartJobsTest {
    @ClassRule
    public static final BackendStandInRule backend = new BackendStandInRule();



    static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    static SharedPreferences prefs() {
        return (SharedPreferences) AppPreferences.getInstance().sharedPreferences;
    }

    static void put(String key, Object value) {
        SharedPreferences.Editor e = prefs().edit();
        if (value instanceof Boolean) e.putBoolean(key, (Boolean) value);
        else e.putInt(key, (Integer) value);
        e.commit();
    }

    /** The activity the app started last, or null. */
    static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String startedClass() {
        Intent i = started();
        return i == null || i.getComponent() == null ? null : i.getComponent().getClassName();
    }

    final List<ActivityController<?>> opened = new ArrayList<>();

    <T extends Activity> T open(Class<T> c, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(c, intent).setup();
        opened.add(controller);
        idle(2);
        return controller.get();
    }

    /** The user leaves: the screens a test opened close (a paywall left open clears its flag then). */
    @After
    public void closeScreens() {
        for (ActivityController<?> c : opened) {
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
        idle(1);
    }

    static void tap(View v) {
        // Scrolled into view as a finger does, then the tap step (UserTap.tap).
        com.planner.journal.tools.UserTap.tapInSight(v);
        idle(2);
    }

    /** The screen draws its frames for a second, as a device does: a pager's next page slides in. */
    private static void frames(View screen) {
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(
                screen.getWidth(), screen.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            screen.draw(canvas);
        }
    }

    // --- the whole chain as a user goes through it

    @Test
    public void fromTheLauncherASecondRunReachesTheHomeScreen() throws Exception {
        assertEquals(AppLauncher.HOME, AppLauncher.followChain(1));
        assertEquals(AppLauncher.HOME, AppLauncher.followChain(2));
        // No alert on the way (the home's prompts included) shows without a title or a message.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof androidx.appcompat.app.AlertDialog || d instanceof android.app.AlertDialog) {
                assertFalse("an alert with no text on " + AppLauncher.activityOf(d), textOf(d.getWindow().getDecorView()).trim().isEmpty());
            }
        }
    }

    /** The texts a dialog's views show, buttons left out. */
    static String textOf(View v) {
        if (v instanceof android.widget.Button) return "";
        if (v instanceof TextView) return ((TextView) v).getText() + " ";
        StringBuilder b = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            b.append(textOf(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }

    // --- job 1: unlock the app

    @Test
    public void appLockWithBiometricsShowsTheUnlockScreenAndOpensNothingYet() {
        AppPreferences.getInstance().setAppLockEnabled(true);
        BiometricManager bm = RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class);
        ((ShadowBiometricManager) Shadow.extract(bm)).setCanAuthenticate(true);
        AppLockActivity a = open(AppLockActivity.class, new Intent());
        assertTrue(a.findViewById(R.id.txtUnlock).isShown());
        assertNull(startedClass());
        assertTrue(prefs().getBoolean("app_lock_enabled", false));
    }

    @Test
    public void appLockWithNoWayToAuthenticateTurnsTheLockOffAndOpensTheSplash() {
        AppPreferences.getInstance().setAppLockEnabled(true);
        BiometricManager bm = RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class);
        ((ShadowBiometricManager) Shadow.extract(bm)).setCanAuthenticate(false);
        open(AppLockActivity.class, new Intent());
        assertEquals(PW_SplashActivity.class.getName(), startedClass());
        assertFalse(prefs().getBoolean("app_lock_enabled", true));
    }

    // --- job 2: splash

    @Test
    public void splashOnAFirstRunOpensTheIntroAndRemembersIt() {
        open(PW_SplashActivity.class, new Intent());
        idle(10);
        assertEquals(PW_IntroActivity.class.getName(), startedClass());
        assertTrue(prefs().getBoolean("is_welcome_guide_show", false));
    }

    @Test
    public void splashOnALaterRunOpensHomeOnceTheNotificationPromptWasAnsweredThreeTimes() {
        put("is_welcome_guide_show", true);
        put("get_maybe_later_count", 3);
        open(PW_SplashActivity.class, new Intent());
        idle(10);
        Intent home = started();
        assertEquals(PW_BusinessCardMainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("is_come_from_splash_screen", false));
    }

    // --- job 3: intro pages

    @Test
    public void introNextWalksThePagesThenOpensTheQuestions() {
        PW_IntroActivity a = open(PW_IntroActivity.class, new Intent());
        assertEquals(0, a.viewPager.getCurrentItem());
        tap(a.findViewById(R.id.btnNext));
        assertEquals(1, a.viewPager.getCurrentItem());
        assertNull(startedClass());
        for (int i = a.viewPager.getCurrentItem(); i < a.pagerAdapter.fragments.size() - 1; i++) {
            tap(a.findViewById(R.id.btnNext));
        }
        tap(a.findViewById(R.id.btnNext));
        assertEquals(PW_OnBoardingQuestionActivity.class.getName(), startedClass());
        assertTrue(a.isFinishing());
    }

    /** A text on screen: shown, laid out with a size, inside its window, reading this. */
    static void seenReading(View v, String text) {
        assertTrue("shown with a size", v.isShown() && v.getWidth() > 0 && v.getHeight() > 0);
        assertTrue("inside its window", v.getGlobalVisibleRect(new android.graphics.Rect()));
        assertEquals(text, ((TextView) v).getText().toString());
    }

    @Test
    public void theIntrosSecondPageShowsItsTitleAndText() {
        PW_IntroActivity a = open(PW_IntroActivity.class, new Intent());
        tap(a.findViewById(R.id.btnNext));
        frames(a.getWindow().getDecorView());
        View page = a.pagerAdapter.getItem(1).getView();
        seenReading(page.findViewById(R.id.txtIntroTwoTitle), "Plan your days your way");
        seenReading(page.findViewById(R.id.txtIntroTwoText),
                "Daily, weekly and monthly planners with stickers, text, drawings and reminders.");
    }

    @Test
    public void backOnTheFirstIntroPageAsksWhyTheUserLeaves() {
        PW_IntroActivity a = open(PW_IntroActivity.class, new Intent());
        a.getOnBackPressedDispatcher().onBackPressed();
        idle(1);
        assertFalse(a.isFinishing());
        assertTrue(a.exitDialog.isShowing());
        assertNotNull(a.exitDialog.findViewById(R.id.btnExit));
        assertNull(startedClass());
    }

    /** The colour the Exit card is drawn in and the colour of its word. */
    static int[] exitColours(Dialog survey) {
        androidx.cardview.widget.CardView card = survey.findViewById(R.id.btnExit);
        TextView word = survey.findViewById(R.id.txtExitTitle);
        return new int[]{card.getCardBackgroundColor().getDefaultColor(), word.getCurrentTextColor()};
    }

    /**
     * The survey's Exit reads "Exit" on its card before and after a reason is picked (its word in
     * another colour than the card, the two states told apart), and the "Something else" field's
     * hint is drawn unlike typed text; Exit after a reason closes the intro.
     */
    @Test
    public void exitOnTheIntroSurveyClosesTheIntro() {
        PW_IntroActivity a = open(PW_IntroActivity.class, new Intent());
        a.getOnBackPressedDispatcher().onBackPressed();
        idle(1);
        int[] off = exitColours(a.exitDialog);
        assertTrue("the unavailable Exit's word shows on its card", off[0] != off[1]);
        tap(a.exitDialog.findViewById(R.id.layMainPointFive));
        TextView reason = a.exitDialog.findViewById(R.id.writeOption);
        // a hint is drawn clearly lighter than the typed text
        assertTrue("the reason field's hint reads as a hint, not typed text", reason.isShown()
                && android.graphics.Color.red(reason.getCurrentHintTextColor()) - android.graphics.Color.red(reason.getCurrentTextColor()) > 0x40);
        tap(a.exitDialog.findViewById(R.id.layMainPointOne));
        int[] on = exitColours(a.exitDialog);
        assertTrue("the available Exit's word shows on its card", on[0] != on[1]);
        assertTrue("available and unavailable Exit differ", on[0] != off[0] && on[1] != off[1]);
        tap(a.exitDialog.findViewById(R.id.btnExit));
        assertTrue("the intro closes", a.isFinishing());
        assertFalse(a.exitDialog.isShowing());
    }

    // --- job 4: onboarding questions

    /** Taps the first choice of the shown question and Next; returns the choice's text. */
    static String answerFirstChoice(Activity a) {
        ViewGroup list = a.findViewById(R.id.recyclerOptionList);
        View first = list.getChildAt(0);
        String text = ((TextView) first.findViewById(R.id.txtOptionName)).getText().toString();
        tap(first);
        tap(a.findViewById(R.id.layBtn));
        return text;
    }

    @Test
    public void onboardingStoresTheRoleAndPurposeTheUserPicks() throws Exception {
        PW_OnBoardingQuestionActivity a = open(PW_OnBoardingQuestionActivity.class, new Intent());
        assertEquals("What describes you best?", ((TextView) a.findViewById(R.id.txtQuestionTitle)).getText().toString());
        // The shipped questions hold two phases.
        assertEquals("Question 1 of 2", ((TextView) a.findViewById(R.id.txtPage)).getText().toString());
        String role = answerFirstChoice(a);
        JSONObject stored = new JSONObject(prefs().getString("onborading_user_questionnaries", "{}"));
        assertEquals(role, stored.getString("role_selection"));
        assertEquals("What would you like to plan?", ((TextView) a.findViewById(R.id.txtQuestionTitle)).getText().toString());
        String purpose = answerFirstChoice(a);
        stored = new JSONObject(prefs().getString("onborading_user_questionnaries", "{}"));
        assertTrue(stored.getString("purpose_selection"), stored.getString("purpose_selection").startsWith(purpose));
        assertEquals(role, stored.getString("role_selection"));
    }

    @Test
    public void closingTheOnboardingPaywallOpensHome() {
        PW_OnBoardingQuestionActivity a = open(PW_OnBoardingQuestionActivity.class, new Intent());
        answerFirstChoice(a);
        answerFirstChoice(a);
        View close = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.btnClose) != null) close = d.findViewById(R.id.btnClose);
        }
        assertNotNull("the paywall shows", close);
        tap(close);
        Intent home = started();
        assertEquals(PW_BusinessCardMainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void aQuickSecondTapOnSkipOpensTheTrustScreenOnce() {
        fetched("android_planwiz_show_onboarding_trust", "1");
        try {
            PW_OnBoardingQuestionActivity a = open(PW_OnBoardingQuestionActivity.class, new Intent());
            List<androidx.fragment.app.Fragment> opened = new ArrayList<>();
            a.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new androidx.fragment.app.FragmentManager.FragmentLifecycleCallbacks() {
                @Override
                public void onFragmentCreated(androidx.fragment.app.FragmentManager fm, androidx.fragment.app.Fragment f, android.os.Bundle state) {
                    if (f instanceof unnamed.TrustScreenFragment) opened.add(f);
                }
            }, false);
            // Both taps land before the screen changes, as a quick double tap does.
            View skip = com.planner.journal.tools.UserTap.bringInSight(a.findViewById(R.id.btn_skip));
            skip.performClick();
            skip.performClick();
            idle(2);
            assertEquals(1, opened.size());
        } finally {
            campaignConfigBack();
        }
    }

    // --- job 7: allow notifications

    static Intent fromSplash() {
        return new Intent().putExtra("is_come_from_splash_screen", true);
    }

    @Test
    public void allowNotificationsStoresTheChoiceAndAsksOnce() {
        PW_EnableNotificationsActivity a = open(PW_EnableNotificationsActivity.class, fromSplash());
        tap(a.findViewById(R.id.ecEnableNotifications));
        assertEquals(3, prefs().getInt("get_maybe_later_count", 0));
        assertTrue(prefs().getBoolean("is_notification_permission_asked", false));
    }

    @Test
    public void theNotificationPromptSaysWhatItAsksFor() {
        PW_EnableNotificationsActivity a = open(PW_EnableNotificationsActivity.class, fromSplash());
        seenReading(a.findViewById(R.id.txtNotificationsTitle), "Stay on track");
        seenReading(a.findViewById(R.id.txtNotificationsText), "Allow notifications and we will remind you of your plans.");
    }

    @Test
    public void maybeLaterCountsTheAnswerAndOpensHome() {
        put("get_maybe_later_count", 1);
        PW_EnableNotificationsActivity a = open(PW_EnableNotificationsActivity.class, fromSplash());
        tap(a.findViewById(R.id.ecMaybeLater));
        assertEquals(2, prefs().getInt("get_maybe_later_count", 0));
        Intent home = started();
        assertEquals(PW_BusinessCardMainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    // --- rules the jobs rest on

    @Test
    public void aLinkThatOpensTheAppStoresTheUserRoleItCarries() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("planwiz://open?user_role=Teacher&utm_source=mail"));
        open(AppLockActivity.class, link);
        JSONObject stored = new JSONObject(prefs().getString("onborading_user_questionnaries", "{}"));
        assertEquals("Teacher", stored.getString("role_selection"));
        assertFalse(prefs().getString("key_user_segment", "").isEmpty());
        assertEquals(PW_SplashActivity.class.getName(), startedClass());
    }

    @Test
    public void aWidgetOpenGoesThroughLockAndSplashToHomeWithItsExtras() {
        put("is_welcome_guide_show", true);
        put("get_maybe_later_count", 3);
        open(AppLockActivity.class, new Intent().putExtra("widget_reedit_id", 5).putExtra("page_focus_index", 2));
        Intent splash = started();
        assertEquals(PW_SplashActivity.class.getName(), splash.getComponent().getClassName());
        open(PW_SplashActivity.class, splash);
        idle(10);
        Intent home = started();
        assertEquals(PW_BusinessCardMainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(5, home.getIntExtra("widget_reedit_id", -1));
        assertEquals(2, home.getIntExtra("page_focus_index", -1));
    }

    @Test
    public void theOtherRoleTakesTheTypedAnswer() throws Exception {
        PW_OnBoardingQuestionActivity a = open(PW_OnBoardingQuestionActivity.class, new Intent());
        ViewGroup list = a.findViewById(R.id.recyclerOptionList);
        View other = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(R.id.txtUserAnswerOption);
            if (label != null && label.isShown() && "Other".contentEquals(label.getText())) other = list.getChildAt(i);
        }
        assertNotNull("the free-text row shows its label", other);
        tap(other);
        TextView input = other.findViewById(R.id.editTextUserAnswer);
        assertTrue("its answer field opens", input.isShown());
        input.setText("Gardener");
        tap(a.findViewById(R.id.layBtn));
        JSONObject stored = new JSONObject(prefs().getString("onborading_user_questionnaries", "{}"));
        assertEquals("Gardener", stored.getString("role_selection"));
    }

    /** The row of the shown question whose label (plain or free-text) reads text. */
    static View optionRow(Activity a, String text) {
        ViewGroup list = a.findViewById(R.id.recyclerOptionList);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView label = row.findViewById(R.id.txtUserAnswerOption);
            TextView name = row.findViewById(R.id.txtOptionName);
            if (label != null && label.isShown() && text.contentEquals(label.getText())) return row;
            if (name != null && name.isShown() && text.contentEquals(name.getText())) return row;
        }
        return null;
    }

    @Test
    public void theTypedRoleComesBackWhenTheUserPicksOtherAgain() throws Exception {
        PW_OnBoardingQuestionActivity a = open(PW_OnBoardingQuestionActivity.class, new Intent());
        tap(optionRow(a, "Other"));
        ((TextView) optionRow(a, "Other").findViewById(R.id.editTextUserAnswer)).setText("Gardener");
        // The user changes their mind twice, and comes back to Other each time.
        for (int i = 0; i < 2; i++) {
            tap(optionRow(a, "Student"));
            tap(optionRow(a, "Other"));
        }
        TextView input = optionRow(a, "Other").findViewById(R.id.editTextUserAnswer);
        assertTrue("its answer field opens", input.isShown());
        assertEquals("Gardener", input.getText().toString());
        tap(a.findViewById(R.id.layBtn));
        JSONObject stored = new JSONObject(prefs().getString("onborading_user_questionnaries", "{}"));
        assertEquals("Gardener", stored.getString("role_selection"));
    }

    @Test
    public void thePurposeQuestionFollowsThePickedRole() {
        PW_OnBoardingQuestionActivity a = open(PW_OnBoardingQuestionActivity.class, new Intent());
        ViewGroup list = a.findViewById(R.id.recyclerOptionList);
        View mom = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.txtOptionName);
            if ("Mom".contentEquals(name.getText())) mom = list.getChildAt(i);
        }
        tap(mom);
        tap(a.findViewById(R.id.layBtn));
        list = a.findViewById(R.id.recyclerOptionList);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            shown.add(((TextView) list.getChildAt(i).findViewById(R.id.txtOptionName)).getText().toString());
        }
        assertEquals(List.of("Family schedule", "Meals", "Personal goals"), shown);
    }

    /** Every text shown under a view, depth first. */
    static List<String> textsUnder(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(textsUnder(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    @Test
    public void withTheTrustScreenOnTheQuestionsLeadToItsUserReviews() {
        // A fetched config turns the trust screen on; its reviews are the bundled defaults'.
        com.google.firebase.remoteconfig.FirebaseRemoteConfig config = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance();
        java.util.Map<String, Object> values = new java.util.HashMap<>();
        config.getAll().forEach((k, v) -> values.put(k, v.asString()));
        values.put("android_planwiz_show_onboarding_trust", "1");
        PurchaseJobsTest.written(config.setDefaultsAsync(values));
        idle(1);
        try {
            PW_OnBoardingQuestionActivity a = open(PW_OnBoardingQuestionActivity.class, new Intent());
            String role = answerFirstChoice(a);
            // The role definitions name each role's segment (a mom's is "parent").
            assertEquals(role.equals("Mom") ? "parent" : role.toLowerCase(), prefs().getString("key_user_segment", ""));
            answerFirstChoice(a);
            View reviews = a.findViewById(R.id.recyclerViewOne);
            assertNotNull("the trust screen shows", reviews);
            List<String> shown = textsUnder(reviews);
            // The row scrolls on its own: some of the three reviews are on screen.
            assertTrue(shown.toString(), shown.stream().anyMatch(s -> s.matches("User [123], United States")));
            assertTrue(shown.toString(), shown.contains("It keeps my week in one place."));
        } finally {
            PurchaseJobsTest.written(config.setDefaultsAsync(R.xml.remote_config_defaults));
            idle(1);
        }
    }

    // --- the campaign screens

    /**
     * Config values changed the way a fetched config arrives: over the defaults, then the app's
     * fetch-complete step (PlanWizApplication's fetchAndActivate listener) reloads what it keeps.
     */
    static void fetched(String... keysAndValues) {
        com.google.firebase.remoteconfig.FirebaseRemoteConfig config = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance();
        java.util.Map<String, Object> values = new java.util.HashMap<>();
        config.getAll().forEach((k, v) -> values.put(k, v.asString()));
        for (int i = 0; i < keysAndValues.length; i += 2) values.put(keysAndValues[i], keysAndValues[i + 1]);
        PurchaseJobsTest.written(config.setDefaultsAsync(values));
        idle(1);
        new unnamed.MultiRoleHandler(19).onComplete(com.google.android.gms.tasks.Tasks.forResult(true));
        idle(1);
    }

    /** The dialog on screen showing the given text, or null. */
    static Dialog dialogShowing(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && textsUnder(d.getWindow().getDecorView()).contains(text)) return d;
        }
        return null;
    }

    /**
     * The user taps a campaign's ad link (the fetched config turns the trust screen on and holds the
     * campaign's texts) and goes through its welcome, value, question and trust screens to its
     * paywall; returns the question screen, which the paywall shows over. The test resets the
     * config (campaignConfigBack).
     */
    PW_OnBoardingQuestionActivity throughTheCampaignIntroToItsPaywall() {
        theCampaignsConfigArrives();
        // The user taps the campaign's ad link; the app opens through the lock screen and the splash.
        open(AppLockActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(
                "planwiz://open?category=Planner&utm_source=meta_ads&utm_campaign=spring&start_date=01012020&end_date=31122099")));
        open(PW_SplashActivity.class, started());
        idle(10);
        Intent intro = started();
        assertEquals(PW_IntroActivity.class.getName(), intro.getComponent().getClassName());
        PW_IntroActivity a = open(PW_IntroActivity.class, intro);
        // The campaign welcome screen, with its own button: the intro's button bar is hidden.
        assertFalse(a.findViewById(R.id.layBtn).isShown());
        View welcome = a.pagerAdapter.getItem(0).getView();
        assertTrue(textsUnder(welcome).toString(), textsUnder(welcome).containsAll(List.of("Plan your spring", "Start")));
        tap(welcome.findViewById(R.id.btnWelcome));
        assertEquals(1, a.viewPager.getCurrentItem());
        frames(a.getWindow().getDecorView());
        // The value screen: its title and the campaign's two points, no empty third row.
        View value = a.pagerAdapter.getItem(1).getView();
        assertTrue(textsUnder(value).toString(), textsUnder(value).containsAll(List.of("What spring brings", "Goals", "Habits", "Next")));
        assertTrue(value.findViewById(R.id.txtPoint2).isShown());
        assertFalse(value.findViewById(R.id.txtPoint3).isShown());
        tap(value.findViewById(R.id.btnNext));
        assertEquals(PW_OnBoardingQuestionActivity.class.getName(), startedClass());
        assertTrue(a.isFinishing());
        // The questions lead to the trust screen; its button to the campaign's paywall.
        PW_OnBoardingQuestionActivity q = open(PW_OnBoardingQuestionActivity.class, new Intent());
        answerFirstChoice(q);
        answerFirstChoice(q);
        assertNotNull("the trust screen shows", q.findViewById(R.id.recyclerViewOne));
        idle(10);
        tap(q.findViewById(R.id.btnStartCreating));
        return q;
    }

    /** The fetched config turns the trust screen on and holds the campaign's texts. */
    static void theCampaignsConfigArrives() {
        String review = "{\"country\":\"United States\",\"desc\":\"Spring is planned.\",\"img\":\"\",\"name\":\"User %d\",\"title\":\"Easy\"}";
        fetched("android_planwiz_show_onboarding_trust", "1", "meta_ads_onboarding_config",
                "{\"spring\":{\"welcome_screen_title\":\"Plan your spring\",\"welcome_screen_cta\":\"Start\","
                        + "\"value_screen_title\":\"What spring brings\",\"value_screen_points\":\"Goals\\nHabits\","
                        + "\"value_screen_cta\":\"Next\",\"paywall_screen_title\":\"Spring plans\",\"paywall_screen_subtitle\":\"For the season\","
                        + "\"paywall_screen_points\":\"All templates\\nNo ads\",\"review\":["
                        + String.join(",", String.format(review, 1), String.format(review, 2), String.format(review, 3)) + "]}}");
    }

    static void campaignConfigBack() {
        PurchaseJobsTest.written(com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults));
        idle(1);
        fetched();
    }

    @Test
    public void aCampaignLinkLeadsThroughItsWelcomeValueAndTrustScreensToItsPaywallThenHome() {
        try {
            PW_OnBoardingQuestionActivity q = throughTheCampaignIntroToItsPaywall();
            Dialog paywall = dialogShowing("Spring plans");
            assertNotNull("the campaign paywall shows", paywall);
            tap(paywall.findViewById(R.id.btnClose));
            Intent home = started();
            assertEquals(PW_BusinessCardMainActivity.class.getName(), home.getComponent().getClassName());
            assertTrue(q.isFinishing());
        } finally {
            campaignConfigBack();
        }
    }

    /** The shown text of a view on the campaign paywall, which is laid out with a size. */
    static String shownOn(Dialog paywall, int id) {
        View v = paywall.findViewById(id);
        assertTrue("laid out with a size", v.isShown() && v.getWidth() > 0 && v.getHeight() > 0);
        return ((TextView) v).getText().toString();
    }

    @Test
    public void theCampaignPaywallShowsItsTitlePlanPricesAndReviewsAndATappedPlanAsksTheStoreForItsId() {
        try {
            throughTheCampaignIntroToItsPaywall();
            Dialog paywall = dialogShowing("Spring plans");
            assertNotNull("the campaign paywall shows", paywall);
            assertEquals("Spring plans", shownOn(paywall, R.id.unlock_2000));
            assertEquals("For the season", shownOn(paywall, R.id.txtSubTitle));
            assertEquals("No ads", shownOn(paywall, R.id.txtPoint2));
            assertFalse(paywall.findViewById(R.id.txtPoint3).isShown());
            // The campaign's reviews.
            assertEquals("User 1, ", shownOn(paywall, R.id.txtUserName_1));
            assertEquals("Spring is planned.", shownOn(paywall, R.id.txtUserFeedback_3));
            // Each plan card's price (the store listing, stubs/billing); for an unpaid user a tap on
            // the card starts the buy, which asks the store for that plan's product.
            Object[][] plans = {{R.id.layParentWeek, R.id.txtWeekFullPrice, "$2.99", R.string.META_WEEKLY_PURCHASE_ID},
                    {R.id.layParentOneMonth, R.id.txtOneMonthPrice, "$5.99", R.string.ACTIVE_MONTHLY_PURCHASE_ID},
                    {R.id.layParentSixMonths, R.id.txtSixMonthFullPrice, "$24.99", R.string.ACTIVE_SIX_MONTHLY_PURCHASE_ID},
                    {R.id.layParentTwelveMonths, R.id.txtTwelveMonthFullPrice, "$39.99", R.string.META_TWELVE_MONTHLY_PURCHASE_ID}};
            for (Object[] plan : plans) {
                assertEquals(plan[2], shownOn(paywall, (Integer) plan[1]));
                com.android.billingclient.api.BillingStandIn.launchedProductIds.clear();
                tap(paywall.findViewById((Integer) plan[0]));
                assertEquals(List.of(RuntimeEnvironment.getApplication().getString((Integer) plan[3])),
                        new ArrayList<>(com.android.billingclient.api.BillingStandIn.launchedProductIds));
            }
            // The store ends each flow cancelled: nothing is bought, the paywall stays.
            assertFalse(AppPreferences.getInstance().isBillingSupported());
            assertTrue(paywall.isShowing());
        } finally {
            campaignConfigBack();
        }
    }

    /** The user taps a campaign's ad link on a first run: the lock screen, the splash, the intro. */
    void campaignLinkOnAFirstRun(String campaign) {
        open(AppLockActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("planwiz://open?category=Planner&utm_source=meta_ads&utm_campaign="
                + campaign + "&start_date=01012020&end_date=31122099")));
        open(PW_SplashActivity.class, started());
        idle(10);
        assertEquals(PW_IntroActivity.class.getName(), startedClass());
    }

    @Test
    public void aCampaignUsersStartUpPaywallIsTheCampaignsAndItsCloseGoesOnToTheStartsNextStep() {
        fetched("android_planwiz_show_paywall_app_start", "1");
        // The start's offer flow is a per-run static (ApiConstants.isOfferFlowStarted): the test
        // starts as a new run does.
        unnamed.ApiConstants.isOfferFlowStarted = false;
        try {
            campaignLinkOnAFirstRun("mom");
            // A later launch from the launcher; the splash counts it, then home opens.
            open(PW_SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
            idle(10);
            androidx.fragment.app.FragmentActivity home = HomeLibraryJobsTest.openHome();
            idle(2);
            androidx.fragment.app.DialogFragment paywall = (androidx.fragment.app.DialogFragment)
                    home.getSupportFragmentManager().findFragmentByTag(unnamed.PurchaseBottomSheet3.class.getName());
            assertNotNull("the campaign's paywall opens at the start", paywall);
            tap(paywall.getDialog().findViewById(R.id.btnClose));
            assertFalse("its close closes it", paywall.isAdded());
            // Its close goes on to the start's offer check (showOffersOrStartup). The campaign's
            // start offers are on (its shipped config), and the paywall was this run's start offer:
            // the check counts the offer as shown and opens nothing over home.
            assertTrue(AppPreferences.getInstance().isOfferShown());
            assertNull("no offer over the paywall's close",
                    home.getSupportFragmentManager().findFragmentByTag("PW_InstantOfferFragment"));
            Dialog last = ShadowDialog.getLatestDialog();
            assertFalse("no prompt opens over home", last != null && last.isShowing());
        } finally {
            campaignConfigBack();
        }
    }

    @Test
    public void aLaterLaunchFromTheLauncherOpensTheStartOfferWhoseDiscountMatchesItsPricesAndWhoseClaimAsksForItsPlan() {
        fetched("android_planwiz_show_offers_app_start", "1", "android_planwiz_show_offers_common", "1");
        try {
            // A user past the first run (its intro seen, the notification prompt answered) starts the
            // app again from the launcher: the splash counts the launch and opens home.
            put("is_welcome_guide_show", true);
            put("get_maybe_later_count", 3);
            AppPreferences.getInstance().incrementAppOpenCount(1);
            open(PW_SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
            idle(10);
            Intent home = started();
            assertEquals(PW_BusinessCardMainActivity.class.getName(), home.getComponent().getClassName());
            androidx.fragment.app.FragmentActivity shown = open(PW_BusinessCardMainActivity.class, home);
            idle(2);
            // Home's start opens the start offer (showStartupDialogs -> showInstantOfferDialog).
            PurchaseJobsTest.claimAsksTheStoreFor(shown, "PW_InstantOfferFragment", unnamed.OfferDialogFragment2.class,
                    R.string.OFFERS_TWELVE_MONTHLY_PURCHASE_ID);
        } finally {
            campaignConfigBack();
        }
    }

    /**
     * A later launch with no planners opens home on Templates: the Planners tab's "Start Your
     * Planning Here" balloon waits for its tab, and shows under the new-planner card once the user
     * opens Planners (a popup added to a window, not one left over Templates).
     */
    @Test
    public void aLaterLaunchWithNoPlannersShowsTheCreateNewTooltipOnThePlannersTab() {
        put("is_welcome_guide_show", true);
        put("get_maybe_later_count", 3);
        AppPreferences.getInstance().incrementAppOpenCount(1);
        open(PW_SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        idle(10);
        PW_BusinessCardMainActivity home = open(PW_BusinessCardMainActivity.class, started());
        for (int i = 0; i < 30; i++) {
            // The home lists' answers come from the backend stand-in in real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertEquals(R.id.home_templates, PW_BusinessCardMainActivity.bottomNavigation.getSelectedItemId());
        assertNull("no balloon over Templates", shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        // The sheets a later launch opens (the start offer where the config turns it on, the
        // one-time widget sheet): the user closes each.
        for (int k = 0; k < 3; k++) {
            Dialog sheet = ShadowDialog.getLatestDialog();
            if (sheet == null || !sheet.isShowing() || sheet.findViewById(R.id.btnClose) == null) break;
            tap(sheet.findViewById(R.id.btnClose));
            idle(1);
        }
        tap(home.findViewById(R.id.home_planners));
        for (int i = 0; i < 30 && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        idle(1);
        android.widget.PopupWindow balloon = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("the create-new balloon shows on the Planners tab", balloon);
        assertTrue(balloon.isShowing() && balloon.getContentView().isAttachedToWindow());
        assertEquals("Start Your Planning Here",
                ((TextView) balloon.getContentView().findViewById(R.id.textViewUserGuideText)).getText().toString());
        // It sits under the new-planner card, on screen.
        View card = home.findViewById(R.id.myDesignMain).findViewById(R.id.layoutFHostFront);
        int[] cardAt = new int[2];
        int[] balloonAt = new int[2];
        card.getLocationOnScreen(cardAt);
        balloon.getContentView().getLocationOnScreen(balloonAt);
        assertTrue(cardAt[0] >= 0 && balloonAt[1] >= cardAt[1] + card.getHeight() / 2);
    }

    /**
     * The device's store hands the app its install referrer (Play's referrer service, as a device
     * answers it): the store package, its referrer service and the referrer text it gives.
     */
    static void installedFromAReferrer(String referrer) {
        android.app.Application app = RuntimeEnvironment.getApplication();
        android.content.pm.PackageInfo store = new android.content.pm.PackageInfo();
        store.packageName = "com.android.vending";
        store.versionCode = 80837300;
        store.applicationInfo = new android.content.pm.ApplicationInfo();
        store.applicationInfo.packageName = store.packageName;
        shadowOf(app.getPackageManager()).installPackage(store);
        android.content.ComponentName service = new android.content.ComponentName(store.packageName,
                "com.google.android.finsky.externalreferrer.GetInstallReferrerService");
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(service);
        shadowOf(app.getPackageManager()).addIntentFilterForService(service,
                new android.content.IntentFilter("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"));
        shadowOf(app).setComponentNameAndServiceForBindService(service,
                new com.google.android.finsky.externalreferrer.IGetInstallReferrerService.Stub() {
                    @Override
                    public android.os.Bundle c(android.os.Bundle request) {
                        android.os.Bundle answer = new android.os.Bundle();
                        answer.putString("install_referrer", referrer);
                        return answer;
                    }
                });
    }

    /**
     * The splash's campaign step (preloading the campaign's images) runs on a splash that was not
     * yet counted (is_login) once the campaign's dates are stored: a link's dates are stored only
     * when its first splash ends, Play's install referrer stores them while that splash shows.
     */
    @Test
    public void aCampaignInstallsSplashOpenedAgainBeforeItsEndPreloadsTheCampaignAndLeadsToItsWelcome() {
        try {
            theCampaignsConfigArrives();
            // A new install starts a new process, whose link holders are empty (Robolectric keeps
            // statics from test to test, and a link parsed in an earlier test blocks the referrer's).
            unnamed.AppConfig.instance = null;
            unnamed.DeepLinkHandler.instance = null;
            installedFromAReferrer("utm_source=meta_ads&utm_campaign=spring&start_date=01012020&end_date=31122099");
            // The user opens the app installed from the campaign's ad and leaves the splash before its end.
            ActivityController<PW_SplashActivity> first = Robolectric.buildActivity(PW_SplashActivity.class, new Intent()).setup();
            idle(1);
            first.get().getOnBackPressedDispatcher().onBackPressed();
            first.pause().stop().destroy();
            idle(5);
            assertNull(startedClass());
            // Opened again, the splash preloads the campaign's images and goes on to its welcome.
            open(PW_SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
            idle(10);
            Intent intro = started();
            assertEquals(PW_IntroActivity.class.getName(), intro.getComponent().getClassName());
            PW_IntroActivity a = open(PW_IntroActivity.class, intro);
            View welcome = a.pagerAdapter.getItem(0).getView();
            assertTrue(textsUnder(welcome).toString(), textsUnder(welcome).contains("Plan your spring"));
        } finally {
            campaignConfigBack();
        }
    }
}
