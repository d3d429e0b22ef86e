package com.planner.journal.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingStandIn;
import com.planner.journal.R;
import com.planner.journal.tools.AppTestRunner;
import com.planner.journal.tools.UserTap;
import com.ui.activity.PW_BaseFragmentActivity;
import java.time.Duration;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import unnamed.AppPreferences;
import unnamed.AppUtils2;
import unnamed.BillingManager;
import unnamed.FilePicker;
import unnamed.MultiPageJsonList;
import unnamed.PurchaseFragment;
import unnamed.PurchaseSuccessDialog;
import unnamed.ShareActivity;
import unnamed.SyncTrigger;
import unnamed.TestimonialActivity;

/**
 * Area N, purchase and billing: the paywall the onboarding's pre-trial screen opens (PurchaseFragment
 * over PW_BaseFragmentActivity, EXTRA_FRAGMENT_SIGNUP 5 as PurchaseFirstPreTrialFragment passes it),
 * BillingManager over the billing stand-in (a store where nothing was bought), the pro gates that
 * read the stored purchase, restore, and the after-purchase screens.
 */
@RunWith(AppTestRunner.class)
public class PurchaseJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @org.junit.Before
    public void noPaywallLeftShowing() {
        // ProManager's "a paywall is showing" flag is a static; the previous test's sheet never closed.
        unnamed.ProManager.isShowing = false;
        // So is BottomSheetManager's "a purchase sheet is showing" flag (the discount sheet's test leaves it set).
        unnamed.BottomSheetManager.isBsdShown = false;
        // The start's offer flow is a per-run static too (ApiConstants.isOfferFlowStarted): each test
        // starts as a new run does.
        unnamed.ApiConstants.isOfferFlowStarted = false;
    }

    @After
    public void storeAnswersAgain() {
        BillingStandIn.setupResponseCode = BillingClient.BillingResponseCode.OK;
        BillingStandIn.userPurchases = null;
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The pre-trial screen as the onboarding opens it; it opens the paywall after its 3 s. */
    private FragmentActivity openOnboardingPaywallHost() {
        Intent intent = new Intent(app, PW_BaseFragmentActivity.class).putExtra("EXTRA_FRAGMENT_SIGNUP", 5);
        FragmentActivity host = Robolectric.buildActivity(PW_BaseFragmentActivity.class, intent).setup().get();
        idle(4);
        return host;
    }

    /**
     * From home's PRO button: the yearly plan picked, a buy whose store sheet the user closes, then
     * the paywall closed (the survey's and offers' starting point). Returns home.
     */
    private static FragmentActivity closedHomePaywallAfterATriedYearlyBuy() {
        FragmentActivity host = HomeLibraryJobsTest.openHome();
        UserTap.tapInSight(host.findViewById(R.id.btnPro));
        idle(2);
        PurchaseFragment paywall = paywall(host);
        UserTap.tapInSight(sheetView(paywall, R.id.layParentTwelveMonths));
        idle(2);
        UserTap.tapInSight(sheetView(paywall, R.id.laySubsPurchase));
        idle(2);
        UserTap.tapInSight(sheetView(paywall, R.id.btnClose));
        idle(2);
        return host;
    }

    private static PurchaseFragment paywall(FragmentActivity host) {
        Fragment f = host.getSupportFragmentManager().findFragmentByTag(PurchaseFragment.class.getName());
        assertNotNull("the paywall sheet is open", f);
        return (PurchaseFragment) f;
    }

    private static View sheetView(PurchaseFragment paywall, int id) {
        View v = paywall.getDialog().getWindow().getDecorView().findViewById(id);
        assertNotNull(v);
        return v;
    }

    @Test
    public void onboardingPaywallOpensWithTheStoresPlans() {
        FragmentActivity host = openOnboardingPaywallHost();
        PurchaseFragment paywall = paywall(host);
        assertTrue(paywall.getDialog().isShowing());
        assertNotNull(sheetView(paywall, R.id.cardOneMonth));
        assertNotNull(sheetView(paywall, R.id.cardTwelveMonth));
        // The plans the sheet prices come from the store's answer for the app's own product ids.
        Map<?, ?> details = BillingManager.getInstance().productDetailsMap;
        for (int id : new int[] {R.string.ACTIVE_WEEKLY_PURCHASE_ID, R.string.ACTIVE_MONTHLY_PURCHASE_ID,
                R.string.ACTIVE_SIX_MONTHLY_PURCHASE_ID, R.string.ACTIVE_TWELVE_MONTHLY_PURCHASE_ID,
                R.string.ACTIVE_PURCHASE_ID_AD_FREE}) {
            assertTrue(app.getString(id), details.containsKey(app.getString(id)));
        }
        assertTrue(BillingManager.getInstance().isBillingConnected());
    }

    @Test
    public void tappingTheOtherPlanCardSelectsThatPlan() {
        PurchaseFragment paywall = paywall(openOnboardingPaywallHost());
        // At open no more than one plan card wears the selected plan's badge (highlightSelectedPlan).
        int badges = 0;
        for (int badge : new int[] {R.id.layWeekActivePlan, R.id.layOneMonthActivePlan, R.id.laySixMonthActivePlan, R.id.layTwelveMonthActivePlan}) {
            badges += sheetView(paywall, badge).isShown() ? 1 : 0;
        }
        assertTrue(badges <= 1);
        // A plan row's tap shows its card alone as the selected one (raised), the others flat.
        UserTap.tapInSight(sheetView(paywall, R.id.layParentOneMonth));
        idle(1);
        assertEquals(java.util.Collections.singletonList(R.id.cardOneMonth), raisedCards(paywall));
        UserTap.tapInSight(sheetView(paywall, R.id.layParentTwelveMonths));
        idle(1);
        assertEquals(java.util.Collections.singletonList(R.id.cardTwelveMonth), raisedCards(paywall));
    }

    @Test
    public void theOnboardingPaywallOpensWithItsDefaultPlanSelectedAndContinueBuysIt() {
        PurchaseFragment paywall = paywall(openOnboardingPaywallHost());
        // The app's default selection (DEFAULT_PURCHASE_SELECTION, the one-month plan) shows selected.
        assertEquals(java.util.Collections.singletonList(R.id.cardOneMonth), raisedCards(paywall));
        // Continue, no plan tapped, asks the store for that plan's product alone.
        java.util.List<String> asked = buyAsIs(paywall);
        assertEquals(java.util.Collections.singletonList(app.getString(R.string.ACTIVE_MONTHLY_PURCHASE_ID)), asked);
    }

    @Test
    public void buyingAdFreeFromTheUnpaidStoreIsCancelledAndUnlocksNothing() {
        FragmentActivity host = openOnboardingPaywallHost();
        PurchaseFragment paywall = paywall(host);
        BillingManager billing = BillingManager.getInstance();
        // The one-time card's tap asks the store for the one-time (ad-free) product alone.
        BillingStandIn.launchedProductIds.clear();
        UserTap.tapInSight(sheetView(paywall, R.id.containerOneTimePurchase));
        idle(2);
        assertEquals(java.util.Collections.singletonList(app.getString(R.string.ACTIVE_PURCHASE_ID_AD_FREE)),
                new java.util.ArrayList<>(BillingStandIn.launchedProductIds));
        // The store answers USER_CANCELED: the flow ends, nothing is stored, no success screen.
        assertFalse(billing.purchaseLaunched);
        assertFalse(billing.isProcessing);
        assertFalse(AppPreferences.getInstance().isBillingSupported());
        assertTrue(unnamed.GsonProvider.isPurchasedDetailEmpty());
        assertNull(host.getSupportFragmentManager().findFragmentByTag(PurchaseSuccessDialog.class.getName()));
        assertTrue(paywall.getDialog().isShowing());
    }

    @Test
    public void restoreOnTheUnpaidStoreFindsNothing() {
        FragmentActivity host = openOnboardingPaywallHost();
        PurchaseFragment paywall = paywall(host);
        UserTap.tapInSight(sheetView(paywall, R.id.txtViewRestorePurchase));
        idle(2);
        // The user is told there is nothing to restore.
        android.app.Dialog told = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(told.isShowing());
        String shown = org.robolectric.shadows.ShadowView.innerText(told.getWindow().getDecorView());
        assertTrue(shown, shown.contains(app.getString(R.string.purchase_text_nothing_to_restore)));
        assertFalse(AppPreferences.getInstance().isBillingSupported());
        assertTrue(BillingManager.getInstance().purchaseList.isEmpty());
        assertFalse(BillingManager.getInstance().isProcessing);
        // Its one OK closes it, and the paywall is the user's again: a plan and Buy reach the store.
        View ok = told.findViewById(R.id.txtRetry);
        assertEquals("OK", ((android.widget.TextView) ok).getText().toString());
        UserTap.tapInSight(ok);
        idle(1);
        assertFalse("the message closes", told.isShowing());
        BillingStandIn.launchedProductIds.clear();
        UserTap.tapInSight(sheetView(paywall, R.id.layParentTwelveMonths));
        idle(1);
        UserTap.tapInSight(sheetView(paywall, R.id.laySubsPurchase));
        idle(2);
        assertEquals(java.util.Collections.singletonList(app.getString(R.string.ACTIVE_TWELVE_MONTHLY_PURCHASE_ID)),
                new java.util.ArrayList<>(BillingStandIn.launchedProductIds));
    }

    @Test
    public void aBuyFromHomeStoresThePlanLiftsTheLimitAndItsSuccessSheetLeadsToTheShareScreen() {
        fetched("is_testimonial_enable", "1");
        try {
            for (int i = 0; i < 3; i++) {
                app.getContentResolver().insert(com.core.database.providers.BusinessCardContentProvider.CONTENT_URI,
                        FilePicker.toInsertValues(new MultiPageJsonList(), "{}"));
            }
            FilePicker designs = new FilePicker(app);
            assertTrue("a free user with 3 designs is asked to upgrade", AppUtils2.shouldShowPrompt(designs));
            FragmentActivity home = buyTheMonthlyPlanFromHome();
            // The app stores the monthly plan bought, acknowledged at the store, and the limit is lifted.
            String monthly = app.getString(R.string.ACTIVE_MONTHLY_PURCHASE_ID);
            assertEquals(monthly, AppPreferences.getActiveSubscriptionId());
            assertTrue(BillingStandIn.userPurchases.get(0).isAcknowledged());
            assertFalse(AppUtils2.shouldShowPrompt(designs));
            UserTap.tapInSight(successSheetsOk(home));
            idle(1);
            // Its OK leads to the share sheet, its share card laid out with the button text of the
            // config's ask_testimonial_json (success_dialog_free_cta), and that card to the share screen.
            View share = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.cardTestimonialFreeBigBottomSheet);
            assertNotNull(share);
            assertTrue(share.getHeight() > 0);
            assertEquals("Share", ((android.widget.TextView) share.findViewById(
                    R.id.txtBtnTestimonialFreeBigBottomSheet)).getText().toString());
            UserTap.tapInSight(share);
            Intent next = shadowOf(app).getNextStartedActivity();
            while (next != null && !ShareActivity.class.getName().equals(next.getComponent().getClassName())) {
                next = shadowOf(app).getNextStartedActivity();
            }
            assertNotNull("the share screen opens", next);
            Robolectric.buildActivity(ShareActivity.class, next).setup();
        } finally {
            configAsShipped();
        }
    }

    @Test
    public void whenTheTestimonialServiceOffersAPaidTestimonialTheSuccessSheetsOkLeadsToTheTestimonialPage() throws Exception {
        // Home asks the testimonial service (the backend stand-in) at its start; its answer for this
        // app offers a paid testimonial.
        Process backend = com.planner.journal.tools.AppLauncher.startBackend();
        fetched("is_testimonial_enable", "1");
        try {
            FragmentActivity home = buyTheMonthlyPlanFromHome();
            com.planner.journal.tools.MainLooperWait.waitFor("the testimonial service's answer",
                    () -> AppPreferences.getInstance().isTestimonialPaid());
            UserTap.tapInSight(successSheetsOk(home));
            idle(1);
            // The dialog is wide enough for its title: more than half the screen, every word of the
            // title laid out, none cut to an ellipsis, its lines within its height and the window.
            android.widget.TextView title = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.titleTestimonialProDialog);
            android.text.Layout lines = title.getLayout();
            int[] at = new int[2];
            title.getLocationInWindow(at);
            assertTrue(title.getWidth() + " px wide, " + lines.getLineCount() + " lines in " + title.getHeight() + " px",
                    title.getWidth() > home.getResources().getDisplayMetrics().widthPixels / 2
                    && lines.getLineEnd(lines.getLineCount() - 1) == title.getText().length() && lines.getEllipsisCount(lines.getLineCount() - 1) == 0
                    && lines.getHeight() <= title.getHeight() - title.getTotalPaddingTop() - title.getTotalPaddingBottom()
                    && at[0] + title.getWidth() <= title.getRootView().getWidth());
            // OK opens the paid testimonial dialog; its card opens the testimonial page the
            // service named, for a purchased user.
            View card = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.cardTestimonialProDialog);
            assertTrue(card.isShown() && card.getHeight() > 0);
            // Its button word reads on the colour its card draws.
            ReminderJobsTest.assertWordReads("the testimonial dialog's button", card);
            UserTap.tapInSight(card);
            Intent next = shadowOf(app).getNextStartedActivity();
            while (next != null && !TestimonialActivity.class.getName().equals(next.getComponent().getClassName())) {
                next = shadowOf(app).getNextStartedActivity();
            }
            assertNotNull("the testimonial page opens", next);
            TestimonialActivity page = Robolectric.buildActivity(TestimonialActivity.class, next).setup().get();
            String url = shadowOf(page.webView).getLastLoadedUrl();
            assertTrue(url, url.startsWith("http://127.0.0.1:8089/testimonial.html?utm_tcf=1&utm_ip=1&"));
        } finally {
            configAsShipped();
            stopped(backend);
        }
    }

    /** From home's PRO button: the monthly row, then Buy, on a store that completes the buy. Returns home. */
    private static FragmentActivity buyTheMonthlyPlanFromHome() {
        FragmentActivity home = HomeLibraryJobsTest.openHome();
        buyOnHomesPaywall(home, R.id.layParentOneMonth);
        return home;
    }

    /** Home's PRO button, the plan row, then Buy, on a store that completes the buy: the paywall. */
    static PurchaseFragment buyOnHomesPaywall(FragmentActivity home, int planRow) {
        UserTap.tapInSight(home.findViewById(R.id.btnPro));
        idle(2);
        return buyOnPaywall(home, planRow);
    }

    /** On the paywall open over {@code host}: the plan row, then Buy, on a store that completes the buy. */
    static PurchaseFragment buyOnPaywall(FragmentActivity host, int planRow) {
        PurchaseFragment paywall = paywall(host);
        buyOn(paywall.getDialog().getWindow().getDecorView(), planRow);
        return paywall;
    }

    /** On a sheet's window: the plan row, then its buy button, on a store that completes the buy. */
    private static void buyOn(View sheet, int planRow) {
        // The store completes this user's buy (its test-side switch, set in test code alone).
        BillingStandIn.userPurchases = new java.util.ArrayList<>();
        UserTap.tapInSight(sheet.findViewById(planRow));
        idle(2);
        UserTap.tapInSight(sheet.findViewById(R.id.laySubsPurchase));
        idle(2);
    }

    /** The success sheet the buy opened: its message above a sized OK button, which is returned. */
    private View successSheetsOk(FragmentActivity home) {
        PurchaseSuccessDialog success = (PurchaseSuccessDialog)
                home.getSupportFragmentManager().findFragmentByTag(PurchaseSuccessDialog.class.getName());
        assertNotNull("the success sheet opens", success);
        View ok = success.getDialog().getWindow().getDecorView().findViewById(R.id.btnOk);
        assertTrue(ok.getWidth() > 0 && ok.getHeight() > 0);
        // On the screen (the default 320x470dp phone), not below it.
        int[] at = new int[2];
        ok.getLocationOnScreen(at);
        int screen = home.getResources().getDisplayMetrics().heightPixels;
        assertTrue("OK at " + at[1] + "+" + ok.getHeight() + " on a screen of " + screen, at[1] >= 0 && at[1] + ok.getHeight() <= screen);
        String shown = org.robolectric.shadows.ShadowView.innerText(success.requireView());
        assertTrue(shown, shown.contains(app.getString(R.string.tm_congratulations)));
        // Its word, OK, in a colour other than the card's it is drawn on.
        android.widget.TextView word = (android.widget.TextView) ((android.view.ViewGroup) ok).getChildAt(0);
        assertEquals("OK", word.getText().toString());
        int card = ((androidx.cardview.widget.CardView) ok).getCardBackgroundColor().getDefaultColor();
        assertTrue(Integer.toHexString(card), card != word.getCurrentTextColor() && android.graphics.Color.alpha(card) == 255);
        return ok;
    }

    @Test
    public void withTheShippedConfigTheSuccessSheetsOkHandsOnToTheRatingStepWhichCountsAFirstLaunchsPrompt() {
        FragmentActivity home = buyTheMonthlyPlanFromHome();
        android.content.SharedPreferences rate = app.getSharedPreferences(app.getPackageName() + ".obrateusdialog", 0);
        int before = rate.getInt("obrateusdialog_number_of_app_launch", 1);
        UserTap.tapInSight(successSheetsOk(home));
        idle(2);
        // With the testimonial off, OK goes to the rating step: it counts this prompt, by the
        // after-purchase interval (every launch), and, no rating given yet, shows the rating sheet.
        assertEquals(before + 1, rate.getInt("obrateusdialog_number_of_app_launch", 1));
        android.app.Dialog latest = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(latest.isShowing() && latest.findViewById(R.id.dialog_bottom_rating_star).isShown());
    }

    @Test
    public void storedSubscriptionLastsItsPeriod() {
        FragmentActivity host = openOnboardingPaywallHost();
        PurchaseFragment paywall = paywall(host);
        long day = 24L * 60 * 60 * 1000;
        long now = System.currentTimeMillis();
        String weekly = app.getResources().getStringArray(R.array.SUBS_INACTIVE_WEEKLY_PURCHASE_IDS_LIST)[0];
        String monthly = app.getResources().getStringArray(R.array.SUBS_INACTIVE_MONTHLY_PURCHASE_IDS_LIST)[0];
        // TRUE while the period that began at the purchase time has not elapsed.
        assertTrue(paywall.isSubscriptionExpired(weekly, now - 6 * day));
        assertFalse(paywall.isSubscriptionExpired(weekly, now - 8 * day));
        assertTrue(paywall.isSubscriptionExpired(monthly, now - 20 * day));
        assertFalse(paywall.isSubscriptionExpired(monthly, now - 40 * day));
        // No purchase time, or an id of no plan, is never an active period.
        assertFalse(paywall.isSubscriptionExpired(monthly, 0L));
        assertFalse(paywall.isSubscriptionExpired("not.a.plan", now));
    }

    @Test
    public void limitReachedOpensThePurchaseSheet() {
        FragmentActivity host = Robolectric.buildActivity(PW_BaseFragmentActivity.class,
                new Intent(app, PW_BaseFragmentActivity.class)).setup().get();
        // The free-limit sheet (the default purchase sheet) is showing, its plans in its scroll view.
        androidx.fragment.app.DialogFragment sheet = openLimitSheet(host);
        View plans = sheet.requireView().findViewById(R.id.scrollView);
        assertNotNull(plans.findViewById(R.id.layParentTwelveMonths));
        assertFalse(AppPreferences.getInstance().isBillingSupported());
    }

    @Test
    public void closingThePreTrialPaywallGoesOnToHome() {
        // The pre-trial screen opens the paywall through ProManager with its follow-up (go home).
        FragmentActivity host = openOnboardingPaywallHost();
        PurchaseFragment paywall = paywall(host);
        UserTap.tapInSight(sheetView(paywall, R.id.btnClose));
        idle(2);
        assertNull(host.getSupportFragmentManager().findFragmentByTag(PurchaseFragment.class.getName()));
        Intent next = shadowOf(host).getNextStartedActivity();
        assertNotNull("the follow-up opened the next screen", next);
        assertEquals(com.ui.activity.PW_BusinessCardMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("is_come_from_splash_screen", false));
        assertTrue(host.isFinishing());
        assertTrue("closing bought nothing", unnamed.GsonProvider.isPurchasedDetailEmpty());
    }

    @Test
    public void eachPlanRowBuysItsOwnPeriodsProduct() {
        PurchaseFragment paywall = paywall(openOnboardingPaywallHost());
        // A row's tap selects it and opens no store flow; Buy then opens one, for that row's period's
        // product (the weekly row stays hidden on this paywall).
        assertFalse(sheetView(paywall, R.id.layParentWeek).isShown());
        Object[][] rows = {{R.id.layParentOneMonth, R.string.ACTIVE_MONTHLY_PURCHASE_ID},
                {R.id.layParentSixMonths, R.string.ACTIVE_SIX_MONTHLY_PURCHASE_ID},
                {R.id.layParentTwelveMonths, R.string.ACTIVE_TWELVE_MONTHLY_PURCHASE_ID}};
        for (Object[] row : rows) {
            BillingStandIn.launchedProductIds.clear();
            UserTap.tapInSight(sheetView(paywall, (Integer) row[0]));
            idle(2);
            assertTrue("a row's tap starts no store flow", BillingStandIn.launchedProductIds.isEmpty());
            UserTap.tapInSight(sheetView(paywall, R.id.laySubsPurchase));
            idle(2);
            assertEquals(java.util.Collections.singletonList(app.getString((Integer) row[1])),
                    new java.util.ArrayList<>(BillingStandIn.launchedProductIds));
        }
        // The store answers USER_CANCELED: nothing is stored, the paywall stays.
        assertFalse(BillingManager.getInstance().purchaseLaunched);
        assertFalse(AppPreferences.getInstance().isBillingSupported());
        assertTrue(unnamed.GsonProvider.isPurchasedDetailEmpty());
        assertTrue(paywall.getDialog().isShowing());
    }

    private static String shown(PurchaseFragment paywall, int id) {
        View v = sheetView(paywall, id);
        assertTrue("laid out with a size", v.getWidth() > 0 && v.getHeight() > 0);
        return ((android.widget.TextView) v).getText().toString();
    }

    @Test
    public void onboardingPaywallShowsEachPlansStorePrice() {
        // The onboarding's two questions answered, the paywall opens over them.
        com.ui.fragment.onboarding_questions.activity.PW_OnBoardingQuestionActivity questions = Robolectric.buildActivity(
                com.ui.fragment.onboarding_questions.activity.PW_OnBoardingQuestionActivity.class).setup().get();
        idle(2);
        StartJobsTest.answerFirstChoice(questions);
        idle(1);
        StartJobsTest.answerFirstChoice(questions);
        idle(2);
        PurchaseFragment paywall = paywall(questions);
        assertEquals("onboarding", paywall.requireArguments().getString("come_from"));
        // The store listing's prices (stubs/billing), in the cards the sheet's price code fills (the
        // weekly row stays hidden on this paywall).
        String month = shown(paywall, R.id.txtOneMonthPrice);
        String six = shown(paywall, R.id.txtSixMonthFullPrice);
        String year = shown(paywall, R.id.txtOneYearTagline);
        String oneTime = shown(paywall, R.id.txtLifeTimeTagline);
        assertEquals("$5.99", month);
        assertEquals("$24.99", six);
        assertEquals("then $39.99 /year, auto-renews", year);
        assertEquals("$69.99 one time", oneTime);
        // Against the weekly plan (2.99): the month and six-month cards' per-week lines (5.99 and
        // 24.99 a week, rounded up, with their currency), their savings, and the weekly plan's year
        // (2.99 x 52.14 = 156) above the yearly price.
        assertEquals("$2/week", shown(paywall, R.id.txtOneMonthFullPrice));
        assertEquals("$1/week", shown(paywall, R.id.txtPerMonthPriceForSixMonth));
        assertEquals("Save 54%", shown(paywall, R.id.txtOneMonthOfferLabel));
        assertEquals("Save 68%", shown(paywall, R.id.txtSixMonthOfferLabel));
        assertEquals("$156", shown(paywall, R.id.txtTwelveOriginalPriceForFreeTrial));
        // ... struck through, and no trial promised: the yearly product has none.
        assertTrue((((android.widget.TextView) sheetView(paywall, R.id.txtTwelveOriginalPriceForFreeTrial)).getPaintFlags()
                & android.graphics.Paint.STRIKE_THRU_TEXT_FLAG) != 0 && !sheetView(paywall, R.id.txtFreeTrialDetails).isShown());
        // The cards sit in the sheet's scroll view, above the buy button.
        View scroll = sheetView(paywall, R.id.scrollView);
        assertTrue(scroll.getHeight() > 0);
        assertNotNull(scroll.findViewById(R.id.cardTwelveMonth));
        assertTrue(sheetView(paywall, R.id.laySubsPurchase).getHeight() > 0);
        // Below the plans, the reviews the config's trust ratings hold (bindReviews): a name, its text.
        assertTrue(shown(paywall, R.id.txtUserName_1).length() > ", ".length());
        assertFalse(shown(paywall, R.id.txtUserFeedback_1).isEmpty());
    }

    @Test
    public void paywallLinksOpenTheirPages() {
        FragmentActivity host = openOnboardingPaywallHost();
        PurchaseFragment paywall = paywall(host);
        // Each link opens its page (the app's string) in a browser tab.
        int[][] links = {{R.id.txtViewTermsOfUseLink, R.string.terms_of_use_link},
                {R.id.txtViewPrivacyPolicyLink, R.string.privacy_policy_link},
                {R.id.faq, R.string.faq_link}, {R.id.support, R.string.support_link}};
        for (int[] link : links) {
            UserTap.tapInSight(sheetView(paywall, link[0]));
            Intent opened = shadowOf(host).getNextStartedActivity();
            assertNotNull(app.getResources().getResourceEntryName(link[0]) + " opens a page", opened);
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertEquals(app.getString(link[1]), String.valueOf(opened.getData()));
        }
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "sw800dp-w800dp-h1280dp")
    public void onATabletTheOnboardingPaywallIsTheTabletSheetACentredCardWithThePlansPrices() {
        PurchaseFragment paywall = paywall(openOnboardingPaywallHost());
        idle(2);
        // The tablet sheet (pw_fragment_purchase_tab_v3): the plans sit in a card onCreateView sizes to
        // 0.55 of the screen's width in portrait, centred, not across the whole screen as on a phone.
        View card = sheetView(paywall, R.id.layContainer);
        View screen = (View) card.getParent();
        assertTrue(screen instanceof androidx.constraintlayout.widget.ConstraintLayout);
        assertEquals(0.55, card.getWidth() / (double) screen.getWidth(), 0.02);
        assertEquals(screen.getWidth() - card.getRight(), card.getLeft(), 2);
        assertTrue(sheetView(paywall, R.id.scrollView).getHeight() > 0);
        assertEquals("$5.99", shown(paywall, R.id.txtOneMonthPrice));
    }

    /** The home screen's settings sheet (SettingFragment, shown as "rl4"), opened by home's settings button. */
    static unnamed.SettingFragment openSettings() {
        FragmentActivity home = HomeLibraryJobsTest.openHome();
        UserTap.tapInSight(home.findViewById(R.id.btnSetting));
        idle(1);
        unnamed.SettingFragment settings = (unnamed.SettingFragment) home.getSupportFragmentManager().findFragmentByTag("rl4");
        assertNotNull("the settings sheet opens", settings);
        return settings;
    }

    /** Settings' premium row tapped: the sheet it opens, of that class. */
    private static androidx.fragment.app.DialogFragment premiumRowsSheet(unnamed.SettingFragment settings, Class<?> sheetClass) {
        UserTap.tapInSight(settings.requireView().findViewById(R.id.btnPremium));
        idle(2);
        androidx.fragment.app.DialogFragment sheet = (androidx.fragment.app.DialogFragment) settings.requireActivity()
                .getSupportFragmentManager().findFragmentByTag(sheetClass.getName());
        assertNotNull("the premium row's sheet opens", sheet);
        return sheet;
    }

    @Test
    public void restoreFromSettingsAsksTheStoreAndSaysThereIsNothingToRestore() {
        unnamed.SettingFragment settings = openSettings();
        UserTap.tapInSight(settings.requireView().findViewById(R.id.btnRestorePurchase));
        idle(2);
        // The store (unpaid) answers no purchases: the sheet says so and still offers the upgrade.
        View sheet = settings.getDialog().getWindow().getDecorView();
        String shown = org.robolectric.shadows.ShadowView.innerText(sheet);
        assertTrue(shown, shown.contains(app.getString(R.string.purchase_text_nothing_to_restore)));
        assertFalse(AppPreferences.getInstance().isBillingSupported());
        assertEquals(app.getString(R.string.before_purchase_title),
                ((android.widget.TextView) sheet.findViewById(R.id.title)).getText().toString());
    }

    private String storesSubscriptionPage(String productId) {
        return "https://play.google.com/store/account/subscriptions?sku=" + productId + "&package=" + app.getPackageName();
    }

    @Test
    public void aSubscribersPremiumRowInSettingsOpensTheStoresSubscriptionPage() {
        // The yearly plan bought on home's paywall, which the user closes.
        FragmentActivity home = HomeLibraryJobsTest.openHome();
        PurchaseFragment paywall = buyOnHomesPaywall(home, R.id.layParentTwelveMonths);
        if (paywall.isAdded()) {
            UserTap.tapInSight(sheetView(paywall, R.id.btnClose));
            idle(2);
        }
        // Settings' premium row opens the store's page of the plan owned, and no other sheet.
        shadowOf(home).clearNextStartedActivities();
        UserTap.tapInSight(home.findViewById(R.id.btnSetting));
        idle(1);
        unnamed.SettingFragment settings = (unnamed.SettingFragment) home.getSupportFragmentManager().findFragmentByTag("rl4");
        int sheets = home.getSupportFragmentManager().getFragments().size();
        UserTap.tapInSight(settings.requireView().findViewById(R.id.btnPremium));
        idle(2);
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertNotNull("the store's subscription page opens", opened);
        assertEquals(storesSubscriptionPage(app.getString(R.string.ACTIVE_TWELVE_MONTHLY_PURCHASE_ID)), String.valueOf(opened.getData()));
        assertEquals(sheets, home.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void aFreeUsersPremiumRowInSettingsOpensThePaywallWhosePlanCardsSelectAndWhoseButtonsBuyWhatTheySay() {
        androidx.fragment.app.DialogFragment sheet = premiumRowsSheet(openSettings(), unnamed.PurchaseBottomSheet4.class);
        View root = sheet.getDialog().getWindow().getDecorView();
        // A plan card's tap selects its plan and asks the store for nothing; Continue then buys that
        // card's plan, once.
        int[][] cards = {{R.id.layParentWeek, R.string.ACTIVE_WEEKLY_PURCHASE_ID},
                {R.id.layParentOneMonth, R.string.ACTIVE_MONTHLY_PURCHASE_ID},
                {R.id.layParentSixMonths, R.string.ACTIVE_SIX_MONTHLY_PURCHASE_ID},
                {R.id.layParentTwelveMonths, R.string.ACTIVE_TWELVE_MONTHLY_PURCHASE_ID}};
        for (int[] card : cards) {
            String name = app.getResources().getResourceEntryName(card[0]);
            BillingStandIn.launchedProductIds.clear();
            UserTap.tapInSight(root.findViewById(card[0]));
            idle(2);
            assertTrue(name + "'s tap starts no store flow", BillingStandIn.launchedProductIds.isEmpty());
            UserTap.tapInSight(root.findViewById(R.id.laySubsPurchase));
            idle(2);
            assertEquals(name, java.util.Collections.singletonList(app.getString(card[1])),
                    new java.util.ArrayList<>(BillingStandIn.launchedProductIds));
        }
        // The one-time button says it buys once, and buys the one-time product.
        assertEquals("Buy once", ((android.widget.TextView) root.findViewById(R.id.btnInAppPurchase)).getText().toString());
        BillingStandIn.launchedProductIds.clear();
        UserTap.tapInSight(root.findViewById(R.id.layInAppPurchase));
        idle(2);
        assertEquals(java.util.Collections.singletonList(app.getString(R.string.ACTIVE_PURCHASE_ID_AD_FREE)),
                new java.util.ArrayList<>(BillingStandIn.launchedProductIds));
        assertTrue(unnamed.GsonProvider.isPurchasedDetailEmpty());
    }

    @Test
    public void closingAfterACancelledBuyAsksTheSurveyWhoseChosenAnswerShowsItsMarkAndWhoseSomethingElseSendsTheTypedWords() throws Exception {
        Process backend = com.planner.journal.tools.AppLauncher.startBackend();
        try {
            // From home's PRO button: the yearly plan, a buy whose store sheet is closed, the paywall closed.
            FragmentActivity host = closedHomePaywallAfterATriedYearlyBuy();
            // The survey asks the config's blocker question (planwiz_in_app_survey).
            unnamed.PurchaseSurveyFragment survey = (unnamed.PurchaseSurveyFragment)
                    host.getSupportFragmentManager().findFragmentByTag("fq4");
            assertNotNull("the survey shows", survey);
            assertTrue(survey.getDialog().isShowing());
            blockerQuestionAnsweredAndClosed(host, survey);
        } finally {
            stopped(backend);
        }
    }

    /** The backend stand-in a test started (none when one already answered on its port), stopped. */
    private static void stopped(Process backend) throws InterruptedException {
        if (backend != null) {
            backend.destroy();
            backend.waitFor();
        }
    }

    /**
     * The survey answers the backend stand-in holds for the app's session (addUserPreferences keeps
     * them; an empty updateUserPreferencesInfo hands the session's preferences back unchanged).
     */
    private static java.util.List<String> answersAtTheBackend() {
        java.util.List<String> out = new java.util.ArrayList<>();
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(
                    unnamed.ServerConfig.contentApiBaseUrl + "updateUserPreferencesInfo").openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.setRequestProperty("Authorization", "Bearer " + AppPreferences.getInstance().getSessionToken());
            c.getOutputStream().write("{}".getBytes());
            try (java.io.InputStream in = c.getInputStream()) {
                org.json.JSONArray answers = new org.json.JSONObject(new String(in.readAllBytes()))
                        .getJSONObject("data").optJSONArray("answers");
                for (int i = 0; answers != null && i < answers.length(); i++) {
                    out.add(answers.getJSONObject(i).optString("answer"));
                }
            }
        } catch (Exception e) {
            out.add(String.valueOf(e));
        }
        return out;
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "sw800dp-w800dp-h1280dp")
    public void onATabletTheSurveyAfterACancelledBuyOnTheHomePaywallShowsItsCardAndItsCloseGoesOnToTheInstantOffer() {
        FragmentActivity host = closedHomePaywallAfterATriedYearlyBuy();
        androidx.fragment.app.DialogFragment survey = (androidx.fragment.app.DialogFragment)
                host.getSupportFragmentManager().findFragmentByTag("fq4");
        // The tablet card (pw_bottom_sheet_survey_purchase_tab): 80 % of the upright screen's height.
        View card = survey.getDialog().findViewById(R.id.layContainer);
        assertEquals(0.8, card.getHeight() / (double) card.getRootView().getHeight(), 0.02);
        UserTap.tapInSight(survey.getDialog().findViewById(R.id.btnClose));
        idle(2);
        assertFalse(survey.isAdded());
        // As on a phone (the shipped config's offers on), the instant offer follows and claims its plan.
        claimAsksTheStoreFor(host, "PW_InstantOfferFragment", unnamed.PurchaseOfferFragment.class, R.string.OFFERS_TWELVE_MONTHLY_PURCHASE_ID);
    }

    /**
     * The survey shows the config's blocker question (planwiz_in_app_survey) over its answers; a
     * touched answer shows its mark and a second touch clears it; the last answer ("Something
     * else"), touched, opens a field asking for a few words; words typed and the survey closed:
     * the answer with the words is sent (the backend stand-in holds it, the thanks shows) and the
     * survey is kept as answered.
     */
    private void blockerQuestionAnsweredAndClosed(FragmentActivity host, androidx.fragment.app.DialogFragment survey)
            throws Exception {
        org.json.JSONObject blocker = new org.json.JSONObject(com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance()
                .getString("planwiz_in_app_survey")).getJSONObject("Blocker");
        View sheet = survey.getDialog().getWindow().getDecorView();
        assertEquals(blocker.getString("question_text"), ((android.widget.TextView) sheet.findViewById(R.id.txtQuestionTitle)).getText().toString());
        androidx.recyclerview.widget.RecyclerView answers = sheet.findViewById(R.id.recyclerOptionList);
        int last = answers.getAdapter().getItemCount() - 1;
        assertTrue(last > 0);
        UserTap.tapInSight(answerRow(answers, 0));
        idle(1);
        android.widget.ImageView mark = answerRow(answers, 0).findViewById(R.id.imgSelectItem);
        assertTrue("the chosen answer's mark shows", mark.isShown() && mark.getDrawable() != null);
        UserTap.tapInSight(answerRow(answers, 0));
        idle(1);
        assertFalse("a second touch clears it", answerRow(answers, 0).findViewById(R.id.imgSelectItem).isShown());
        UserTap.tapInSight(answerRow(answers, last));
        idle(1);
        android.widget.EditText words = answerRow(answers, last).findViewById(R.id.writeMoreDetails);
        assertTrue("the words' field opens", words.isShown());
        assertEquals("Tell us in a few words", String.valueOf(words.getHint()));
        UserTap.tapInSight(words);
        words.setText("No time to try it yet");
        UserTap.tapInSight(sheet.findViewById(R.id.btnClose));
        idle(1);
        assertFalse(survey.isAdded());
        assertTrue(AppPreferences.getInstance().isSurveyFailShown());
        String shown = org.robolectric.shadows.ShadowView.innerText(host.getWindow().getDecorView());
        assertTrue(shown, shown.contains(app.getString(R.string.survey_submit_success)));
        String sent = blocker.getJSONArray("options_list").getJSONObject(last).getString("answer_option_text") + ", No time to try it yet";
        com.planner.journal.tools.MainLooperWait.waitFor("the answer with its words at the backend: " + answersAtTheBackend(),
                () -> answersAtTheBackend().contains(sent));
    }

    /** The survey's answer row at this place in its list. */
    private static View answerRow(androidx.recyclerview.widget.RecyclerView answers, int position) {
        return answers.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void withOffersOnTheSurveyIsFollowedByTheInstantOfferWhichBuysTheOfferPlan() {
        // A fetched config turns the offers on.
        fetched("android_planwiz_show_offers_common", "1");
        try {
            FragmentActivity host = closedHomePaywallAfterATriedYearlyBuy();
            androidx.fragment.app.DialogFragment survey = (androidx.fragment.app.DialogFragment)
                    host.getSupportFragmentManager().findFragmentByTag("fq4");
            // The survey, closed without an answer, hands on to the instant offer (a user who is no student).
            UserTap.tapInSight(survey.getDialog().findViewById(R.id.btnClose));
            idle(2);
            claimAsksTheStoreFor(host, "PW_InstantOfferFragment", unnamed.PurchaseOfferFragment.class, R.string.OFFERS_TWELVE_MONTHLY_PURCHASE_ID);
        } finally {
            configAsShipped();
        }
    }

    /** Config values changed the way a fetched config arrives (over the defaults). */
    private static void fetched(String... keysAndValues) {
        com.google.firebase.remoteconfig.FirebaseRemoteConfig config = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance();
        Map<String, Object> values = new java.util.HashMap<>();
        config.getAll().forEach((k, v) -> values.put(k, v.asString()));
        for (int i = 0; i < keysAndValues.length; i += 2) {
            values.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        written(config.setDefaultsAsync(values));
        // The app's start (PlanWizApplication.onCreate) writes the shipped defaults without waiting
        // (setDefaultsAsync on the config's thread pool), so that write can land after this one and
        // put the shipped values back: wait (real time, at most 10 s) until what was written is what
        // the app reads, writing again once the start's write has landed over it.
        long end = System.currentTimeMillis() + 10_000;
        for (int i = 0; i < keysAndValues.length && System.currentTimeMillis() < end; i += 2) {
            if (!keysAndValues[i + 1].equals(config.getString(keysAndValues[i]))) {
                written(config.setDefaultsAsync(values));
                i = -2;
            }
        }
    }

    private static void configAsShipped() {
        written(com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults));
    }

    /**
     * The config library writes on its own thread: wait (real time, at most 10 s) until the write
     * is done, so the next read sees it (a reset that had not landed left the last config in place).
     */
    static void written(com.google.android.gms.tasks.Task<?> write) {
        long end = System.currentTimeMillis() + 10_000;
        while (!write.isComplete() && System.currentTimeMillis() < end) {
            Thread.yield();
        }
        idle(1);
    }

    @Test
    public void startupPaywallOfALaterLaunchGoesOnToTheStartsNextStepWhenClosed() {
        fetched("android_planwiz_show_paywall_app_start", "1");
        try {
            AppPreferences.getInstance().incrementAppOpenCount(2);
            FragmentActivity home = HomeLibraryJobsTest.openHome();
            idle(2);
            // A free user's later launch opens the start-up paywall.
            PurchaseFragment paywall = paywall(home);
            assertEquals("app_startup", paywall.requireArguments().getString("come_from"));
            UserTap.tapInSight(sheetView(paywall, R.id.btnClose));
            idle(2);
            // Its close goes on to the start's offer check (showOffersOrStartup). The start offers
            // are on (shipped), and the run's first check follows the start's own paywall: it opens
            // no offer over it.
            assertFalse(paywall.isAdded());
            assertNull(home.getSupportFragmentManager().findFragmentByTag("PW_InstantOfferFragment"));

            // The user starts the app again in the same run: the paywall again, and its close now
            // opens the start offer, whose close goes on to the start's next step, for a free user
            // on a later launch the one-time widget sheet.
            home = HomeLibraryJobsTest.openHome();
            idle(2);
            UserTap.tapInSight(sheetView(paywall(home), R.id.btnClose));
            idle(2);
            androidx.fragment.app.DialogFragment offer = (androidx.fragment.app.DialogFragment)
                    home.getSupportFragmentManager().findFragmentByTag("PW_InstantOfferFragment");
            assertTrue("the start offer: " + offer, offer instanceof unnamed.OfferDialogFragment2);
            UserTap.tapInSight(offer.getDialog().findViewById(R.id.btnClose));
            idle(2);
            assertFalse(offer.isAdded());
            android.app.Dialog next = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            assertTrue(next.isShowing());
            assertNotNull(next.findViewById(R.id.btnLearnMore));
            assertTrue(((android.content.SharedPreferences) AppPreferences.getInstance().sharedPreferences).getBoolean("is_widget_dialog", false));
        } finally {
            configAsShipped();
        }
    }

    @Test
    public void startupOfferOfALaterLaunchAsksTheStoreForItsOfferPlan() {
        fetched("android_planwiz_show_offers_app_start", "1", "android_planwiz_show_offers_common", "1");
        try {
            AppPreferences.getInstance().incrementAppOpenCount(2);
            FragmentActivity home = HomeLibraryJobsTest.openHome();
            idle(2);
            claimAsksTheStoreFor(home, "PW_InstantOfferFragment", unnamed.OfferDialogFragment2.class, R.string.OFFERS_TWELVE_MONTHLY_PURCHASE_ID);
        } finally {
            configAsShipped();
        }
    }

    @Test
    public void startupOfferOfALaterLaunchBoughtOpensItsThanksWhoseOkClosesTheOffer() {
        fetched("android_planwiz_show_offers_app_start", "1", "android_planwiz_show_offers_common", "1");
        try {
            AppPreferences.getInstance().incrementAppOpenCount(2);
            FragmentActivity home = HomeLibraryJobsTest.openHome();
            idle(2);
            androidx.fragment.app.DialogFragment offer = (androidx.fragment.app.DialogFragment)
                    home.getSupportFragmentManager().findFragmentByTag("PW_InstantOfferFragment");
            assertTrue("the start offer: " + offer, offer instanceof unnamed.OfferDialogFragment2);
            // The store completes this user's buy (its test-side switch, set in test code alone).
            BillingStandIn.userPurchases = new java.util.ArrayList<>();
            UserTap.tapInSight(offer.getDialog().findViewById(R.id.btnOfferClaimNow));
            idle(2);
            assertEquals(app.getString(R.string.OFFERS_TWELVE_MONTHLY_PURCHASE_ID), AppPreferences.getActiveSubscriptionId());
            // The thanks opens; its OK closes it and the offer just bought under it: no offer stays open.
            thanksOkTapped(home);
            assertFalse(offer.isAdded());
            assertNull(home.getSupportFragmentManager().findFragmentByTag("PW_InstantOfferFragment"));
        } finally {
            configAsShipped();
        }
    }

    /** The thanks a buy opened over {@code host}: shown with its OK on screen; OK tapped, it closes. */
    private static void thanksOkTapped(FragmentActivity host) {
        androidx.fragment.app.DialogFragment thanks = (androidx.fragment.app.DialogFragment) host.getSupportFragmentManager()
                .findFragmentByTag(unnamed.TestimonialDialogFragment.class.getName());
        assertNotNull("the thanks opens", thanks);
        View ok = thanks.getDialog().findViewById(R.id.btnOk);
        assertTrue(thanks.getDialog().isShowing() && ok.isShown() && ok.getWidth() > 0 && ok.getHeight() > 0);
        UserTap.tapInSight(ok);
        idle(2);
        assertFalse(thanks.isAdded());
    }

    @Test
    public void aStudentClosingThePaywallAfterATriedBuyIsOfferedTheScholarship() {
        fetched("android_planwiz_show_offers_common", "1");
        try {
            answerTheOnboardingsFirstQuestionAsAStudent();
            FragmentActivity host = closedHomePaywallAfterATriedYearlyBuy();
            // The survey, closed without an answer, hands a student on to the scholarship offer.
            UserTap.tapInSight(((androidx.fragment.app.DialogFragment) host.getSupportFragmentManager().findFragmentByTag("fq4"))
                    .getDialog().findViewById(R.id.btnClose));
            idle(2);
            claimAsksTheStoreFor(host, "PW_ScholarShipFragment", unnamed.ScholarshipFragment.class, R.string.SCHOLARSHIP_TWELVE_MONTHLY_PURCHASE_ID);
        } finally {
            configAsShipped();
        }
    }

    /** The user answers the onboarding's first question: a student (the role the offers read). */
    private static void answerTheOnboardingsFirstQuestionAsAStudent() {
        FragmentActivity questions = Robolectric.buildActivity(
                com.ui.fragment.onboarding_questions.activity.PW_OnBoardingQuestionActivity.class).setup().get();
        idle(2);
        android.view.ViewGroup roles = questions.findViewById(R.id.recyclerOptionList);
        for (int i = 0; i < roles.getChildCount(); i++) {
            View row = roles.getChildAt(i);
            if ("Student".contentEquals(((android.widget.TextView) row.findViewById(R.id.txtOptionName)).getText())) {
                UserTap.tapInSight(row);
            }
        }
        UserTap.tapInSight(questions.findViewById(R.id.layBtn));
        idle(2);
        assertTrue(AppPreferences.getInstance().getOnboardingQuestionnaire(),
                AppPreferences.getInstance().getOnboardingQuestionnaire().contains("\"role_selection\":\"Student\""));
    }

    /** The free-limit sheet as a limit reached opens it (BottomSheetManager's default sheet). */
    private static androidx.fragment.app.DialogFragment openLimitSheet(FragmentActivity host) {
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putString("come_from", "limit_reached");
        bundle.putString("is_from", "page_move");
        unnamed.BottomSheetManager.getInstance().showSheetWithoutCallback(host, bundle);
        idle(2);
        androidx.fragment.app.DialogFragment sheet = (androidx.fragment.app.DialogFragment)
                host.getSupportFragmentManager().findFragmentByTag(unnamed.PurchaseBottomSheet4.class.getName());
        assertNotNull(sheet);
        assertTrue(sheet.getDialog().isShowing());
        return sheet;
    }

    @Test
    public void aStudentClosingTheLimitSheetAfterATriedBuyIsOfferedTheOfferSheetsOwnPlan() {
        fetched("android_planwiz_show_offers_common", "1");
        try {
            answerTheOnboardingsFirstQuestionAsAStudent();
            FragmentActivity host = Robolectric.buildActivity(PW_BaseFragmentActivity.class,
                    new Intent(app, PW_BaseFragmentActivity.class)).setup().get();
            // Closed without a tried buy, the sheet is followed by no offer.
            androidx.fragment.app.DialogFragment sheet = openLimitSheet(host);
            UserTap.tapInSight(sheet.getDialog().findViewById(R.id.btnClose));
            idle(2);
            assertFalse(sheet.isAdded());
            assertTrue(host.getSupportFragmentManager().getFragments().isEmpty());
            // Opened again, its one-time offer row's buy tried (the unpaid store closes its sheet), then closed:
            // the student's offer sheet follows.
            sheet = openLimitSheet(host);
            UserTap.tapInSight(sheet.getDialog().findViewById(R.id.containerOfferPurchase));
            idle(2);
            UserTap.tapInSight(sheet.getDialog().findViewById(R.id.btnClose));
            idle(2);
            assertFalse(sheet.isAdded());
            claimAsksTheStoreFor(host, "PW_ScholarShipFragment", unnamed.OfferDialogFragment.class, R.string.SCHOLARSHIP_TWELVE_MONTHLY_PURCHASE_ID);
        } finally {
            configAsShipped();
        }
    }

    @Test
    public void eachLimitSheetPlanRowBuysItsOwnPeriodsProduct() {
        FragmentActivity host = Robolectric.buildActivity(PW_BaseFragmentActivity.class,
                new Intent(app, PW_BaseFragmentActivity.class)).setup().get();
        androidx.fragment.app.DialogFragment sheet = openLimitSheet(host);
        // A row's tap, then Buy: the store is asked for that row's period's product, no other.
        Object[][] rows = {{R.id.layParentWeek, R.string.ACTIVE_WEEKLY_PURCHASE_ID},
                {R.id.layParentOneMonth, R.string.ACTIVE_MONTHLY_PURCHASE_ID},
                {R.id.layParentSixMonths, R.string.ACTIVE_SIX_MONTHLY_PURCHASE_ID},
                {R.id.layParentTwelveMonths, R.string.ACTIVE_TWELVE_MONTHLY_PURCHASE_ID}};
        for (Object[] row : rows) {
            BillingStandIn.launchedProductIds.clear();
            UserTap.tapInSight(sheet.getDialog().findViewById((Integer) row[0]));
            idle(2);
            UserTap.tapInSight(sheet.getDialog().findViewById(R.id.laySubsPurchase));
            idle(2);
            java.util.List<String> asked = new java.util.ArrayList<>(BillingStandIn.launchedProductIds);
            assertFalse("Buy asks the store", asked.isEmpty());
            assertEquals(java.util.Collections.nCopies(asked.size(), app.getString((Integer) row[1])), asked);
        }
        // The one-time row buys the one-time (ad-free) product.
        BillingStandIn.launchedProductIds.clear();
        UserTap.tapInSight(sheet.getDialog().findViewById(R.id.containerOneTimePurchase));
        idle(2);
        assertEquals(java.util.Collections.singletonList(app.getString(R.string.ACTIVE_PURCHASE_ID_AD_FREE)),
                new java.util.ArrayList<>(BillingStandIn.launchedProductIds));
        // The store answers USER_CANCELED: nothing is stored, the sheet stays.
        assertFalse(BillingManager.getInstance().purchaseLaunched);
        assertFalse(AppPreferences.getInstance().isBillingSupported());
        assertTrue(unnamed.GsonProvider.isPurchasedDetailEmpty());
        assertTrue(sheet.getDialog().isShowing());
    }

    /** The limit sheet's plan cards that show selected (raised); the others lie flat. */
    private static java.util.List<Integer> raisedCards(androidx.fragment.app.DialogFragment sheet) {
        java.util.List<Integer> raised = new java.util.ArrayList<>();
        for (int id : new int[] {R.id.cardOneWeek, R.id.cardOneMonth, R.id.cardSixMonth, R.id.cardTwelveMonth}) {
            if (((androidx.cardview.widget.CardView) sheet.getDialog().findViewById(id)).getCardElevation() > 0) {
                raised.add(id);
            }
        }
        return raised;
    }

    /** Buy on the open sheet, untouched: the products the store is asked for. */
    private java.util.List<String> buyAsIs(androidx.fragment.app.DialogFragment sheet) {
        BillingStandIn.launchedProductIds.clear();
        UserTap.tapInSight(sheet.getDialog().findViewById(R.id.laySubsPurchase));
        idle(2);
        return new java.util.ArrayList<>(BillingStandIn.launchedProductIds);
    }

    @Test
    public void theLimitSheetOpensWithItsDefaultPlanSelectedAndBuyBuysIt() {
        // The app's default selection (DEFAULT_PURCHASE_SELECTION, the one-month plan).
        limitSheetOpensWithSelectedAndBuyBuys(R.id.cardOneMonth, R.string.ACTIVE_MONTHLY_PURCHASE_ID);
    }

    /** The limit sheet opens with this card alone shown selected, and Buy untouched asks the store for its plan alone. */
    private void limitSheetOpensWithSelectedAndBuyBuys(int card, int productId) {
        FragmentActivity host = Robolectric.buildActivity(PW_BaseFragmentActivity.class,
                new Intent(app, PW_BaseFragmentActivity.class)).setup().get();
        androidx.fragment.app.DialogFragment sheet = openLimitSheet(host);
        assertEquals(java.util.Collections.singletonList(card), raisedCards(sheet));
        java.util.List<String> asked = buyAsIs(sheet);
        assertFalse("Buy asks the store", asked.isEmpty());
        assertEquals(java.util.Collections.nCopies(asked.size(), app.getString(productId)), asked);
    }

    @Test
    public void aFetchedTrialConfigsSelectedPlanShowsSelectedOnTheLimitSheetAndBuyBuysIt() {
        // The fetched free-trial config names the six-month plan as the one to preselect; the fetch's
        // completion hands it to the app (PlanWizApplication.initAppServices).
        fetched("planwiz_free_trial_config_v2", "{\"selected_plan_no_trial\":\"six_month\"}");
        new unnamed.MultiRoleHandler(19).onComplete(com.google.android.gms.tasks.Tasks.forResult(true));
        try {
            limitSheetOpensWithSelectedAndBuyBuys(R.id.cardSixMonth, R.string.ACTIVE_SIX_MONTHLY_PURCHASE_ID);
        } finally {
            fetched("planwiz_free_trial_config_v2", "{}");
            new unnamed.MultiRoleHandler(19).onComplete(com.google.android.gms.tasks.Tasks.forResult(true));
            configAsShipped();
        }
    }

    /** A finger put down on the view, as the window hands it on (the pre-trial screens act on a touch). */
    private static void touch(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        long now = android.os.SystemClock.uptimeMillis();
        android.view.MotionEvent down = android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN,
                at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f, 0);
        v.getRootView().dispatchTouchEvent(down);
        down.recycle();
    }

    /**
     * With a fetched free-trial config that shows the pre-trial screens and the yearly trial on the
     * onboarding: the onboarding's questions, then the two pre-trial screens, whose button opens the
     * onboarding paywall (returned). Undo the config with {@link #trialConfigOff()}.
     */
    private PurchaseFragment preTrialScreensPaywall() {
        // The fetch's completion hands the config to the app (PlanWizApplication.initAppServices).
        fetched("planwiz_free_trial_config_v2",
                "{\"is_show_pre_trial_screens\":\"1\",\"is_show_yearly_trial_on_onboarding\":\"1\"}");
        new unnamed.MultiRoleHandler(19).onComplete(com.google.android.gms.tasks.Tasks.forResult(true));
        com.ui.fragment.onboarding_questions.activity.PW_OnBoardingQuestionActivity questions = Robolectric.buildActivity(
                com.ui.fragment.onboarding_questions.activity.PW_OnBoardingQuestionActivity.class).setup().get();
        idle(2);
        StartJobsTest.answerFirstChoice(questions);
        idle(1);
        StartJobsTest.answerFirstChoice(questions);
        idle(1);
        // The first pre-trial screen, then at a touch the second.
        Intent first = shadowOf(questions).getNextStartedActivity();
        assertNotNull("the first pre-trial screen opens", first);
        FragmentActivity firstHost = Robolectric.buildActivity(PW_BaseFragmentActivity.class, first).setup().get();
        Fragment firstScreen = firstHost.getSupportFragmentManager().findFragmentById(R.id.layoutFHostFragment);
        assertTrue(String.valueOf(firstScreen), firstScreen instanceof unnamed.PurchaseFirstPreTrialFragment);
        assertTrue(org.robolectric.shadows.ShadowView.innerText(firstScreen.requireView()).contains("free trial"));
        touch(firstScreen.requireView());
        Intent second = shadowOf(firstHost).getNextStartedActivity();
        assertEquals(5, second.getIntExtra("EXTRA_FRAGMENT_SIGNUP", 0));
        assertTrue(firstHost.isFinishing());
        FragmentActivity secondHost = Robolectric.buildActivity(PW_BaseFragmentActivity.class, second).setup().get();
        Fragment secondScreen = secondHost.getSupportFragmentManager().findFragmentById(R.id.layoutFHostFragment);
        assertTrue(String.valueOf(secondScreen), secondScreen instanceof unnamed.PreTrialSecondFragment);
        android.widget.TextView button = secondScreen.requireView().findViewById(R.id.btnSubsPurchase);
        assertEquals("Try for free", button.getText().toString());
        // Its button opens the onboarding paywall, whose yearly plan is the free trial.
        touch(button);
        idle(1);
        PurchaseFragment paywall = paywall(secondHost);
        assertEquals("onboarding", paywall.requireArguments().getString("come_from"));
        return paywall;
    }

    private static void trialConfigOff() {
        // The next fetched config turns both off again (the app keeps the last non-empty one).
        fetched("planwiz_free_trial_config_v2", "{}");
        new unnamed.MultiRoleHandler(19).onComplete(com.google.android.gms.tasks.Tasks.forResult(true));
        unnamed.ApiConstants.isPurchaseEnabled = false;
        unnamed.ApiConstants.showFreeTrialFlow = false;
        configAsShipped();
    }

    @Test
    public void withThePreTrialScreensOnTheOnboardingShowsThemInOrderAndTheirButtonBuysTheYearlyTrial() {
        try {
            PurchaseFragment paywall = preTrialScreensPaywall();
            BillingStandIn.launchedProductIds.clear();
            UserTap.tapInSight(sheetView(paywall, R.id.layParentTwelveMonths));
            idle(2);
            UserTap.tapInSight(sheetView(paywall, R.id.laySubsPurchase));
            idle(2);
            assertEquals(java.util.Collections.singletonList(app.getString(R.string.FREE_TRIAL_ACTIVE_TWELVE_MONTHLY_PURCHASE_ID)),
                    new java.util.ArrayList<>(BillingStandIn.launchedProductIds));
            // The unpaid store closes its sheet: nothing is stored.
            assertFalse(AppPreferences.getInstance().isBillingSupported());
            assertTrue(unnamed.GsonProvider.isPurchasedDetailEmpty());
        } finally {
            trialConfigOff();
        }
    }

    @Test
    public void aYearlyTrialBoughtFromThePreTrialScreensOpensTheTrialsSuccessSheet() {
        try {
            PurchaseFragment paywall = preTrialScreensPaywall();
            // The store completes this user's buy (its test-side switch, set in test code alone).
            BillingStandIn.userPurchases = new java.util.ArrayList<>();
            UserTap.tapInSight(sheetView(paywall, R.id.layParentTwelveMonths));
            idle(2);
            UserTap.tapInSight(sheetView(paywall, R.id.laySubsPurchase));
            idle(2);
            assertEquals(app.getString(R.string.FREE_TRIAL_ACTIVE_TWELVE_MONTHLY_PURCHASE_ID), AppPreferences.getActiveSubscriptionId());
            FragmentActivity host = paywall.requireActivity();
            Fragment sheet = host.getSupportFragmentManager().findFragmentByTag(unnamed.PreTrialSuccessDialog.class.getName());
            assertNotNull("the trial's success sheet opens", sheet);
            String shown = org.robolectric.shadows.ShadowView.innerText(sheet.requireView());
            assertTrue(shown, shown.contains("Free Trial!"));
            assertTrue(sheet.requireView().findViewById(R.id.btnStartPlanning).getHeight() > 0);
        } finally {
            trialConfigOff();
        }
    }

    @Test
    public void aStudentsStartOfferClosedIsNotOfferedAgainInTheSameRun() {
        fetched("android_planwiz_show_offers_app_start", "1", "android_planwiz_show_offers_common", "1");
        try {
            answerTheOnboardingsFirstQuestionAsAStudent();
            AppPreferences.getInstance().incrementAppOpenCount(2);
            FragmentActivity home = HomeLibraryJobsTest.openHome();
            idle(2);
            // A later launch opens the student's start offer; its close goes on to the start's offer
            // check (showOffersOrStartup), whose first pass in a run shows no second offer.
            androidx.fragment.app.DialogFragment offer = (androidx.fragment.app.DialogFragment)
                    home.getSupportFragmentManager().findFragmentByTag("PW_InstantOfferFragment");
            assertTrue("the student's start offer: " + offer, offer instanceof unnamed.StudentInstantOfferDialog);
            UserTap.tapInSight(offer.getDialog().findViewById(R.id.btnClose));
            idle(2);
            assertFalse(offer.isAdded());
            assertNull("no offer opens again", home.getSupportFragmentManager().findFragmentByTag("PW_InstantOfferFragment"));
        } finally {
            configAsShipped();
        }
    }

    @Test
    public void aStudentsStartOfferClaimAsksTheStoreForTheStudentOfferPlan() {
        // A fetched config that names the student roles, which the store's student plans are for.
        fetched("android_planwiz_show_offers_app_start", "1", "android_planwiz_show_offers_common", "1",
                "student_users_role_list", "[\"Student\"]");
        try {
            answerTheOnboardingsFirstQuestionAsAStudent();
            AppPreferences.getInstance().incrementAppOpenCount(2);
            FragmentActivity home = HomeLibraryJobsTest.openHome();
            idle(2);
            // A student's start offer claims the student's offer plan, not the regular offer plan.
            claimAsksTheStoreFor(home, "PW_InstantOfferFragment", unnamed.StudentInstantOfferDialog.class,
                    R.string.STUDENT_OFFERS_TWELVE_MONTHLY_PURCHASE_ID);
        } finally {
            configAsShipped();
        }
    }

    /**
     * Claim on the offer sheet open under {@code tag} (shown, of the given class): the store is
     * asked for {@code planId} alone, whose store price the sheet shows, and nothing is stored as bought.
     */
    static void claimAsksTheStoreFor(FragmentActivity host, String tag, Class<?> sheet, int planId) {
        Application app = RuntimeEnvironment.getApplication();
        androidx.fragment.app.DialogFragment offer = (androidx.fragment.app.DialogFragment)
                host.getSupportFragmentManager().findFragmentByTag(tag);
        assertTrue("the offer sheet opens: " + host.getSupportFragmentManager().getFragments(), sheet.isInstance(offer));
        assertTrue(offer.getDialog().isShowing());
        // Its offer price is the store's price of the plan it claims (the billing stand-in's
        // listing), shown below the offer's picture, and its per-week line that price over a year's weeks.
        android.widget.TextView priceView = offer.getDialog().findViewById(R.id.txtOfferPrice);
        String price = priceView.getText().toString();
        com.android.billingclient.api.ProductDetails listed = (com.android.billingclient.api.ProductDetails)
                BillingManager.getInstance().productDetailsMap.get(app.getString(planId));
        assertEquals(listed.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice(), price);
        int[] picture = new int[2];
        int[] at = new int[2];
        View image = offer.getDialog().findViewById(R.id.imgOffer);
        image.getLocationOnScreen(picture);
        priceView.getLocationOnScreen(at);
        assertTrue(priceView.isShown() && priceView.getHeight() > 0 && picture[1] + image.getHeight() <= at[1]);
        assertEquals(String.format("Only $%.1f per week", Float.parseFloat(price.substring(1)) / 52.1429f),
                ((android.widget.TextView) offer.getDialog().findViewById(R.id.txtOfferPriceWeek)).getText().toString());
        // Its discount is the one its struck-through full price and its offer price show.
        String full = ((android.widget.TextView) offer.getDialog().findViewById(R.id.txtTwelveMonthFullPrice)).getText().toString();
        long off = Math.round(100 * (1 - Float.parseFloat(price.substring(1)) / Float.parseFloat(full.replaceAll("[^0-9.]", ""))));
        String discount = ((android.widget.TextView) offer.getDialog().findViewById(R.id.txtDiscount)).getText().toString();
        assertTrue(full + " -> " + price + ": " + discount, discount.contains(off + "% OFF"));
        BillingStandIn.launchedProductIds.clear();
        UserTap.tapInSight(offer.getDialog().findViewById(R.id.btnOfferClaimNow));
        idle(2);
        assertEquals(java.util.Collections.singletonList(app.getString(planId)),
                new java.util.ArrayList<>(BillingStandIn.launchedProductIds));
        assertFalse(AppPreferences.getInstance().isBillingSupported());
    }
    /**
     * The limit sheet: the twelve-month row, Buy (the unpaid store closes its sheet), then close.
     * Returns the survey sheet that follows, showing.
     */
    private static unnamed.SurveyBottomSheet surveyAfterClosingTheLimitSheetAfterATriedYearlyBuy(FragmentActivity host) {
        androidx.fragment.app.DialogFragment sheet = openLimitSheet(host);
        UserTap.tapInSight(sheet.getDialog().findViewById(R.id.layParentTwelveMonths));
        idle(2);
        UserTap.tapInSight(sheet.getDialog().findViewById(R.id.laySubsPurchase));
        idle(2);
        UserTap.tapInSight(sheet.getDialog().findViewById(R.id.btnClose));
        idle(2);
        assertFalse(sheet.isAdded());
        unnamed.SurveyBottomSheet survey = (unnamed.SurveyBottomSheet) host.getSupportFragmentManager().findFragmentByTag("p93");
        assertNotNull("the survey shows: " + host.getSupportFragmentManager().getFragments(), survey);
        assertTrue(survey.getDialog().isShowing());
        return survey;
    }

    @Test
    public void closingTheLimitSheetAfterATriedYearlyBuyAsksTheSurveyWhoseChosenAnswerShowsItsMarkAndWhoseSomethingElseSendsTheTypedWords() throws Exception {
        Process backend = com.planner.journal.tools.AppLauncher.startBackend();
        try {
            // Over home, whose start gives the app its (guest) session, with which the answers are sent.
            FragmentActivity host = HomeLibraryJobsTest.openHome();
            // The survey sheet asks the config's blocker question (planwiz_in_app_survey).
            unnamed.SurveyBottomSheet survey = surveyAfterClosingTheLimitSheetAfterATriedYearlyBuy(host);
            blockerQuestionAnsweredAndClosed(host, survey);
        } finally {
            stopped(backend);
        }
    }

    /**
     * A paywall config's festival entry (get_paywall_config_v2): its own selection colours, the
     * other colours it needs to apply (all set) grey, all four plans shown (is_show_only_two_plans 2).
     */
    private static org.json.JSONObject festival(String selectionBorder, String selectionBg) throws org.json.JSONException {
        org.json.JSONObject festival = new org.json.JSONObject().put("festival_name", "Spring").put("is_show_only_two_plans", 2)
                .put("plan_selection_border_color", selectionBorder).put("plan_selection_bg_color", selectionBg);
        for (String key : new String[] {"plan_default_selection_border_color", "life_time_plan_bg_color",
                "life_time_plan_offer_text_color", "life_time_plan_offer_bg_color", "limited_time_offer_bg_color",
                "limited_time_offer_text_color", "subs_plan_bg_color", "subs_plan_offer_text_color",
                "subs_plan_offer_border_color", "plan_big_text_color", "plan_small_text_color", "active_plan_offer_bg_color",
                "active_plan_offer_text_color", "active_plan_offer_border_color", "active_plan_selection_border_color",
                "close_icon_color", "most_popular_bg_color", "most_popular_text_color", "most_popular_border_color",
                "free_trial_text_color", "free_trial_bg_color"}) {
            festival.put(key, "#808080");
        }
        return festival;
    }

    /** From home's PRO button: the paywall, its twelve-month plan picked, which shows in these selection colours. */
    private static PurchaseFragment homePaywallsPickedPlanShows(String selectionBorder, String selectionBg) {
        FragmentActivity home = HomeLibraryJobsTest.openHome();
        UserTap.tapInSight(home.findViewById(R.id.btnPro));
        idle(2);
        PurchaseFragment paywall = paywall(home);
        UserTap.tapInSight(sheetView(paywall, R.id.layParentTwelveMonths));
        idle(2);
        assertEquals(android.graphics.Color.parseColor(selectionBg), ((android.graphics.drawable.GradientDrawable)
                sheetView(paywall, R.id.layTwelveMain).getBackground()).getColor().getDefaultColor());
        assertEquals(android.graphics.Color.parseColor(selectionBorder), sheetView(paywall, R.id.cardTwelveMonth).getOutlineSpotShadowColor());
        return paywall;
    }

    @Test
    public void aFetchedFestivalConfigThemesTheHomePaywallAndItsBuyAsksTheStoreForThePlanPicked() throws Exception {
        // A fetched paywall config with a festival for every role ("other"): the plan picked shows
        // in the festival's selection colours.
        festivalPaywallShowsThePickedPlanAndBuysIt(festival("#D9480F", "#FFF1D6"), "#D9480F", "#FFF1D6");
    }

    @Test
    public void aFestivalsThreeDigitColourShowsAsItsSixDigitForm() throws Exception {
        fetched("get_paywall_config_v2", new org.json.JSONObject().put("other",
                festival("#D9480F", "#FFF1D6").put("most_popular_text_color", "#F80")).toString());
        try {
            PurchaseFragment paywall = homePaywallsPickedPlanShows("#D9480F", "#FFF1D6");
            assertEquals(android.graphics.Color.parseColor("#FF8800"),
                    ((android.widget.TextView) sheetView(paywall, R.id.txtMostPopular)).getCurrentTextColor());
        } finally {
            configAsShipped();
        }
    }

    /** A fetched festival for every role ("other"); the home paywall's picked plan shows in the given colours and Buy asks the store for its product. */
    private void festivalPaywallShowsThePickedPlanAndBuysIt(org.json.JSONObject festival, String selectionBg, String selectionBorder) throws Exception {
        fetched("get_paywall_config_v2", new org.json.JSONObject().put("other", festival).toString());
        try {
            PurchaseFragment paywall = homePaywallsPickedPlanShows(selectionBg, selectionBorder);
            BillingStandIn.launchedProductIds.clear();
            UserTap.tapInSight(sheetView(paywall, R.id.laySubsPurchase));
            idle(2);
            assertEquals(java.util.Collections.singletonList(app.getString(R.string.ACTIVE_TWELVE_MONTHLY_PURCHASE_ID)),
                    new java.util.ArrayList<>(BillingStandIn.launchedProductIds));
        } finally {
            configAsShipped();
        }
    }

    @Test
    public void aStudentsPaywallTakesTheFestivalOfTheStudentsRoleOverTheOthers() throws Exception {
        // The config's key is matched to the onboarding's role without case or spaces.
        fetched("get_paywall_config_v2", new org.json.JSONObject().put("other", festival("#D9480F", "#FFF1D6"))
                .put(" STUDENT ", festival("#1B5E20", "#E8F5E9")).toString());
        try {
            answerTheOnboardingsFirstQuestionAsAStudent();
            homePaywallsPickedPlanShows("#1B5E20", "#E8F5E9");
        } finally {
            configAsShipped();
        }
    }

    @Test
    public void afterAOneTimeBuyThePaywallsOwnedSectionShowsAndEachOfItsLinksOpensItsPage() {
        FragmentActivity host = openOnboardingPaywallHost();
        PurchaseFragment paywall = paywall(host);
        // The store completes this user's buy (its test-side switch, set in test code alone).
        BillingStandIn.userPurchases = new java.util.ArrayList<>();
        UserTap.tapInSight(sheetView(paywall, R.id.containerOneTimePurchase));
        idle(2);
        assertTrue(AppPreferences.getInstance().isBillingSupported());
        // The paywall now shows the owned section; each of its links opens its page in a browser tab.
        View owned = sheetView(paywall, R.id.laySuccessOneTimePurchased);
        assertTrue(owned.isShown() && owned.getHeight() > 0);
        int[][] links = {{R.id.txtSuccessTermsOfUseLink, R.string.terms_of_use_link},
                {R.id.txtSuccessPrivacyPolicyLink, R.string.privacy_policy_link},
                {R.id.SuccessFaq, R.string.faq_link}, {R.id.SuccessSupport, R.string.support_link}};
        for (int[] link : links) {
            assertTrue(owned.findViewById(link[0]).isShown());
            UserTap.tapInSight(owned.findViewById(link[0]));
            Intent opened = shadowOf(host).getNextStartedActivity();
            assertNotNull(app.getResources().getResourceEntryName(link[0]) + " opens a page", opened);
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertEquals(app.getString(link[1]), String.valueOf(opened.getData()));
        }
    }

    @Test
    public void theDiscountSheetShowsTheConfigsReviewsWithTheirNames() throws Exception {
        // The app's start-up task has read the reviews of the config (planwiz_onboarding_trust_user_ratings_json).
        HomeLibraryJobsTest.awaitStartupTask();
        FragmentActivity host = Robolectric.buildActivity(PW_BaseFragmentActivity.class,
                new Intent(app, PW_BaseFragmentActivity.class)).setup().get();
        // The discount sheet, as an offer of sheet type 2.1 opens it.
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putString("come_from", "limit_reached");
        unnamed.BottomSheetManager.getInstance().showSheetByType(host, bundle, null, 2.1f);
        idle(2);
        androidx.fragment.app.DialogFragment sheet = (androidx.fragment.app.DialogFragment)
                host.getSupportFragmentManager().findFragmentByTag(unnamed.PurchaseBottomSheet.class.getName());
        assertNotNull("the discount sheet opens", sheet);
        org.json.JSONArray reviews = new org.json.JSONObject(com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance()
                .getString("planwiz_onboarding_trust_user_ratings_json")).getJSONArray("us");
        int[][] views = {{R.id.txtUserName_1, R.id.txtUserFeedback_1}, {R.id.txtUserName_2, R.id.txtUserFeedback_2},
                {R.id.txtUserName_3, R.id.txtUserFeedback_3}};
        for (int i = 0; i < 3; i++) {
            assertEquals(reviews.getJSONObject(i).getString("name") + ", ",
                    ((android.widget.TextView) sheet.requireView().findViewById(views[i][0])).getText().toString());
            assertEquals(reviews.getJSONObject(i).getString("desc"),
                    ((android.widget.TextView) sheet.requireView().findViewById(views[i][1])).getText().toString());
        }
        // The user closes it (the next purchase sheet may open again).
        UserTap.tapInSight(sheet.requireView().findViewById(R.id.btnClose));
        idle(2);
        assertFalse(sheet.isAdded());
    }

    @Test
    public void withOffersOnTheLimitSheetsSurveyClosedHandsOnToTheInstantOfferWhichBuysTheOfferPlan() {
        fetched("android_planwiz_show_offers_common", "1");
        try {
            FragmentActivity host = Robolectric.buildActivity(PW_BaseFragmentActivity.class,
                    new Intent(app, PW_BaseFragmentActivity.class)).setup().get();
            // The survey, closed without an answer, hands a user who is no student on to the instant offer.
            UserTap.tapInSight(surveyAfterClosingTheLimitSheetAfterATriedYearlyBuy(host).getDialog().findViewById(R.id.btnClose));
            idle(2);
            claimAsksTheStoreFor(host, "PW_InstantOfferFragment", unnamed.OfferDialogFragment2.class, R.string.OFFERS_TWELVE_MONTHLY_PURCHASE_ID);
        } finally {
            configAsShipped();
        }
    }

    // ---- the offer sheet a fetched free-trial/offer config picks ----

    @Test
    public void aFetchedSpecialOfferOpensTheDiscountSheetAtTheLimitAndItsBuyAsksForTheSheetsPlan() throws Exception {
        try {
            // The special offer of sheet type 2.1: the discount sheet.
            androidx.fragment.app.DialogFragment sheet = specialOfferSheetAtTheLimit(2.1, unnamed.PurchaseBottomSheet.class);
            // Its twelve- and six-month "save" labels wear the percentage badge (stylePercentageBadge).
            for (int label : new int[] {R.id.txtTwelveMonthOfferLabel, R.id.txtSixMonthOfferLabel}) {
                android.graphics.drawable.Drawable badge = sheet.getDialog().findViewById(label).getBackground();
                assertTrue(String.valueOf(badge), badge instanceof android.graphics.drawable.GradientDrawable);
                assertEquals(0xFFFFFFFF, ((android.graphics.drawable.GradientDrawable) badge).getColor().getDefaultColor());
            }
            // Each plan row shows its plan's price as the store lists it (the billing stand-in's listing).
            int[][] rows = {{R.id.txtWeekFullPrice, R.string.ACTIVE_WEEKLY_PURCHASE_ID},
                    {R.id.txtOneMonthFullPrice, R.string.ACTIVE_MONTHLY_PURCHASE_ID},
                    {R.id.txtSixMonthFullPrice, R.string.ACTIVE_SIX_MONTHLY_PURCHASE_ID},
                    {R.id.txtTwelveMonthFullPrice, R.string.ACTIVE_TWELVE_MONTHLY_PURCHASE_ID}};
            for (int[] row : rows) {
                com.android.billingclient.api.ProductDetails listed = (com.android.billingclient.api.ProductDetails)
                        BillingManager.getInstance().productDetailsMap.get(app.getString(row[1]));
                android.widget.TextView price = sheet.getDialog().findViewById(row[0]);
                assertEquals(listed.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0)
                        .getFormattedPrice(), price.getText().toString());
                assertTrue(price.isShown());
            }
            // The lines its price code never fills (per-period details, lifetime label and tagline,
            // offer price, no-commit line) show no placeholder words.
            for (int unfilled : new int[] {R.id.txtWeeklyPriceDetails, R.id.txtMonthlyPriceDetails, R.id.txtSixMonthlyPriceDetails,
                    R.id.txtTwelveMonthPriceDetails, R.id.txtLifeTimeOfferLabel, R.id.txtLifeTimeTagline, R.id.offerTextPrice,
                    R.id.txtViewNoCommitTagLine}) {
                assertFalse(sheet.getDialog().findViewById(unfilled).isShown());
            }
            // The yearly row picked, Buy asks the store for the yearly plan alone.
            UserTap.tapInSight(sheet.getDialog().findViewById(R.id.layParentTwelveMonths));
            idle(2);
            java.util.List<String> asked = buyAsIs(sheet);
            assertFalse("Buy asks the store", asked.isEmpty());
            assertEquals(java.util.Collections.nCopies(asked.size(), app.getString(R.string.ACTIVE_TWELVE_MONTHLY_PURCHASE_ID)), asked);
        } finally {
            trialConfigOff();
        }
    }


    /**
     * A fetched free-trial/offer config with the special offer on, of the given sheet type, and a
     * free user's page move at the limit, which hands on to the purchase sheets
     * (PlannerHolder.onAddNewTemplate): the sheet of the given class that shows.
     */
    private androidx.fragment.app.DialogFragment specialOfferSheetAtTheLimit(double type, Class<?> sheetClass) throws Exception {
        fetched("planwiz_free_trial_config_v2", new org.json.JSONObject().put("specialOfferActive", true)
                .put("specialOfferValue", type).toString());
        new unnamed.MultiRoleHandler(19).onComplete(com.google.android.gms.tasks.Tasks.forResult(true));
        FragmentActivity screen = Robolectric.buildActivity(PW_BaseFragmentActivity.class,
                new Intent(app, PW_BaseFragmentActivity.class)).setup().get();
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putString("come_from", "limit_reached");
        bundle.putString("is_from", "page_move");
        unnamed.BottomSheetManager.getInstance().showSheetWithoutCallback(screen, bundle);
        idle(2);
        androidx.fragment.app.DialogFragment sheet = (androidx.fragment.app.DialogFragment)
                screen.getSupportFragmentManager().findFragmentByTag(sheetClass.getName());
        assertNotNull("the offer's sheet opens: " + screen.getSupportFragmentManager().getFragments(), sheet);
        assertTrue(sheet.getDialog().isShowing());
        return sheet;
    }

    @Test
    public void aFestivalEntryWithoutItsPlanCountShowsThePickedPlanInTheDefaultColoursAndBuysIt() throws Exception {
        // A fetched festival entry that leaves out is_show_only_two_plans (its one number).
        org.json.JSONObject festival = festival("#D9480F", "#FFF1D6");
        festival.remove("is_show_only_two_plans");
        // The paywall falls back to its default theme: the picked plan shows in its selection colours.
        festivalPaywallShowsThePickedPlanAndBuysIt(festival, "#F47D5C", "#FEF8F7");
    }

    // ---- the purchase sheets' store prices ----

    @Test
    public void theFreeTrialSheetShowsTheStoresPriceOfEachPlanRow() throws Exception {
        try {
            androidx.fragment.app.DialogFragment sheet = freeTrialSheetFromSettings();
            // The billing stand-in's listing (stubs/billing): the weekly plan 2.99, the monthly 5.99,
            // the six-month 24.99, the free-trial yearly plan 39.99 after a 7-day trial; against the
            // weekly plan, the month's per-week line and the savings.
            View root = sheet.requireView();
            androidx.fragment.app.FragmentActivity host = sheet.requireActivity();
            Object[][] rows = {{R.id.txtWeekFullPrice, "$2.99"}, {R.id.txtOneMonthFullPrice, "$5.99"},
                    {R.id.txtMonthlyPriceDetails, "$5.99 per month"}, {R.id.txtOneMonthPrice, "$2/week"},
                    {R.id.txtOneMonthOfferLabel, "Save 54%"}, {R.id.txtSixMonthFullPrice, "$24.99"},
                    {R.id.txtSixMonthOfferLabel, "Save 68%"}, {R.id.txtTwelveMonthPriceDetails, "$39.99 per year"},
                    {R.id.txtFreeTrialDetails, "7-Days free, then just $39.99/year ($0.77/week)"}};
            for (Object[] row : rows) {
                android.widget.TextView text = root.findViewById((Integer) row[0]);
                assertTrue(text.isShown());
                assertEquals(row[1], text.getText().toString());
            }
            // The yearly row's texts the sheet's price code never fills don't show.
            for (int unfilled : new int[] {R.id.txtTwelveMonthFullPrice, R.id.txtPerMonthPriceForTwelveMonth, R.id.txtTwelveMonthOfferLabel}) {
                assertFalse(root.findViewById(unfilled).isShown());
            }
            // Its reviews are the config's (planwiz_onboarding_trust_user_ratings_json), as the start-up task read them.
            assertEquals(new org.json.JSONObject(com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance()
                    .getString("planwiz_onboarding_trust_user_ratings_json")).getJSONArray("us").getJSONObject(0).getString("desc"),
                    ((android.widget.TextView) root.findViewById(R.id.txtUserFeedback_1)).getText().toString());
            // The renewal note shows once, and no row of a free user reads as the plan owned.
            String shown = org.robolectric.shadows.ShadowView.innerText(root);
            String note = app.getString(R.string.app_attention_description);
            assertEquals(shown, shown.indexOf(note), shown.lastIndexOf(note));
            for (int badge : new int[] {R.id.layWeekActivePlan, R.id.layOneMonthActivePlan, R.id.laySixMonthActivePlan, R.id.layTwelveMonthActivePlan}) {
                assertFalse(root.findViewById(badge).isShown());
            }
        } finally {
            trialConfigOff();
        }
    }

    /**
     * A fetched offer config whose special offer is the free-trial sheet (sheet type 1.0; the
     * fetch's completion hands it to the app, PlanWizApplication.initAppServices), then a free
     * user's premium row in home's settings sheet: the free-trial sheet it opens.
     */
    private androidx.fragment.app.DialogFragment freeTrialSheetFromSettings() throws Exception {
        return offerSheetFromSettings(1.0, unnamed.PurchaseFreeTrialSheet.class);
    }

    /**
     * A fetched offer config whose special offer is the sheet of this type, then a free user's
     * premium row in home's settings sheet: the sheet it opens.
     */
    private androidx.fragment.app.DialogFragment offerSheetFromSettings(double type, Class<?> sheetClass) throws Exception {
        fetched("planwiz_free_trial_config_v2", new org.json.JSONObject().put("specialOfferActive", true)
                .put("specialOfferValue", type).toString());
        new unnamed.MultiRoleHandler(19).onComplete(com.google.android.gms.tasks.Tasks.forResult(true));
        HomeLibraryJobsTest.awaitStartupTask();
        return premiumRowsSheet(openSettings(), sheetClass);
    }

    @Test
    public void theFreeTrialSheetsContinueBarReadsItsWordAfterAPlanRowIsPicked() throws Exception {
        try {
            View root = freeTrialSheetFromSettings().requireView();
            // A plan row picked (the unpaid store ends its flow cancelled): the bar under the rows
            // shows the free-trial word.
            UserTap.tapInSight(root.findViewById(R.id.layParentSixMonths));
            idle(2);
            android.widget.TextView bar = root.findViewById(R.id.btnSubsPurchase);
            assertTrue(bar.isShown());
            assertEquals(app.getString(R.string.try_it_free), bar.getText().toString());
        } finally {
            trialConfigOff();
        }
    }

    @Test
    public void theGoPremiumSheetsRenewalNoteNamesTheApp() throws Exception {
        try {
            View root = offerSheetFromSettings(2.1, unnamed.PurchaseBottomSheet.class).requireView();
            android.widget.TextView note = root.findViewById(R.id.txtSubsDescription);
            assertTrue(note.isShown());
            assertEquals(app.getString(R.string.app_subs_description, app.getString(R.string.app_name)), note.getText().toString());
            // Its badges read against what they are drawn on: "Most Popular" on its card, the savings on their own.
            for (int[] badge : new int[][] {{R.id.txtMostPopular, R.id.cardMostPopular},
                    {R.id.txtSixMonthOfferLabel, R.id.txtSixMonthOfferLabel}, {R.id.txtTwelveMonthOfferLabel, R.id.txtTwelveMonthOfferLabel}}) {
                android.widget.TextView text = root.findViewById(badge[0]);
                android.graphics.drawable.Drawable under = root.findViewById(badge[1]).getBackground();
                int bg = ((android.graphics.drawable.GradientDrawable) under).getColor().getDefaultColor();
                double contrast = (android.graphics.Color.luminance(text.getCurrentTextColor()) + 0.05) / (android.graphics.Color.luminance(bg) + 0.05);
                assertTrue(text.getText() + " " + Integer.toHexString(text.getCurrentTextColor()) + " on " + Integer.toHexString(bg),
                        text.isShown() && Math.max(contrast, 1 / contrast) >= 4.5);
            }
        } finally {
            trialConfigOff();
        }
    }

    @Test
    public void afterABuyOnTheGoPremiumSheetEachCardKeepsItsOwnPlansPriceAndSaving() throws Exception {
        try {
            View root = offerSheetFromSettings(2.1, unnamed.PurchaseBottomSheet.class).requireView();
            // The 1-, 6- and 12-month cards' prices, per-period figures and savings, as the store's listing fills them.
            int[] texts = {R.id.txtOneMonthFullPrice, R.id.txtOneMonthPrice, R.id.txtOneMonthOfferLabel, R.id.txtSixMonthFullPrice,
                    R.id.txtPerMonthPriceForSixMonth, R.id.txtSixMonthOfferLabel, R.id.txtTwelveMonthFullPrice,
                    R.id.txtPerMonthPriceForTwelveMonth, R.id.txtTwelveMonthOfferLabel};
            java.util.List<String> before = new java.util.ArrayList<>();
            for (int id : texts) {
                before.add(((android.widget.TextView) root.findViewById(id)).getText().toString());
            }
            assertEquals(java.util.Arrays.asList("$5.99", "$24.99", "$39.99"), java.util.Arrays.asList(before.get(0), before.get(3), before.get(6)));
            // 6 months, then Continue, on a store that completes the buy.
            buyOn(root, R.id.layParentSixMonths);
            assertEquals(app.getString(R.string.ACTIVE_SIX_MONTHLY_PURCHASE_ID), AppPreferences.getActiveSubscriptionId());
            java.util.List<String> after = new java.util.ArrayList<>();
            for (int id : texts) {
                after.add(((android.widget.TextView) root.findViewById(id)).getText().toString());
            }
            assertEquals(before, after);
        } finally {
            trialConfigOff();
        }
    }

    @Test
    public void aPlanBoughtOnTheFreeTrialSheetFromSettingsMakesTheUserPremium() throws Exception {
        try {
            androidx.fragment.app.DialogFragment sheet = freeTrialSheetFromSettings();
            View root = sheet.requireView();
            androidx.fragment.app.FragmentActivity host = sheet.requireActivity();
            Object[][] rows = {{R.id.txtWeekFullPrice, "$2.99"}, {R.id.txtOneMonthFullPrice, "$5.99"},
                    {R.id.txtSixMonthFullPrice, "$24.99"}, {R.id.txtTwelveMonthPriceDetails, "$39.99 per year"}};
            android.widget.TextView[] prices = new android.widget.TextView[rows.length];
            for (int i = 0; i < rows.length; i++) prices[i] = root.findViewById((Integer) rows[i][0]);
            monthlyPlanBoughtOn(root);
            // The monthly plan is stored as the user's and acknowledged at the store; the sheet's
            // after-buy step showed each row with its own product's price, then handed on to the
            // purchase sheet, which found the plan bought and closed both.
            assertEquals(app.getString(R.string.ACTIVE_MONTHLY_PURCHASE_ID), AppPreferences.getActiveSubscriptionId());
            assertTrue(AppPreferences.getInstance().isBillingSupported());
            assertTrue(BillingStandIn.userPurchases.get(0).isAcknowledged());
            for (int i = 0; i < rows.length; i++) assertEquals(rows[i][1], prices[i].getText().toString());
            assertFalse(sheet.isAdded());
            assertNull(host.getSupportFragmentManager().findFragmentByTag(unnamed.PurchaseBottomSheet4.class.getName()));
        } finally {
            trialConfigOff();
        }
    }

    /** The monthly row tapped on a sheet, at a store that completes this user's buy (its test-side switch, set in test code alone). */
    private static void monthlyPlanBoughtOn(View sheet) {
        BillingStandIn.userPurchases = new java.util.ArrayList<>();
        UserTap.tapInSight(sheet.findViewById(R.id.layParentOneMonth));
        idle(2);
    }

    @Test
    public void aPlanBoughtOnTheFreeTrialSheetFromSettingsIsFollowedByTheSurveysConversionQuestion() throws Exception {
        try {
            androidx.fragment.app.DialogFragment sheet = freeTrialSheetFromSettings();
            FragmentActivity host = sheet.requireActivity();
            monthlyPlanBoughtOn(sheet.requireView());
            // The purchase sheet it hands on to opens the survey, which asks the config's conversion question.
            unnamed.SurveyBottomSheet survey = (unnamed.SurveyBottomSheet) host.getSupportFragmentManager().findFragmentByTag("p93");
            assertNotNull("the survey follows the buy", survey);
            assertTrue(survey.getDialog().isShowing());
            String question = new org.json.JSONObject(com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance()
                    .getString("planwiz_in_app_survey")).getJSONObject("Conversion").getString("question_text");
            assertEquals(question, ((android.widget.TextView) survey.getDialog().findViewById(R.id.txtQuestionTitle)).getText().toString());
        } finally {
            trialConfigOff();
        }
    }

    @Test
    public void theFreeTrialSheetFromSettingsShowsItsCloseWhichClosesIt() throws Exception {
        try {
            androidx.fragment.app.DialogFragment sheet = freeTrialSheetFromSettings();
            unnamed.SettingFragment settings = (unnamed.SettingFragment) sheet.requireActivity().getSupportFragmentManager().findFragmentByTag("rl4");
            UserTap.tapInSight(sheet.requireView().findViewById(R.id.btnClose));
            idle(2);
            assertFalse(sheet.isAdded());
            assertTrue(settings.getDialog().isShowing());
        } finally {
            trialConfigOff();
        }
    }

    @Test
    public void aPlanBoughtOnTheGoPremiumSheetFromSettingsShowsItsThanksAndLeavesSettingsAndHomePremium() {
        goPremiumBoughtFromSettingsRatedAndItsSurveyClosed(true, survey -> { });
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "sw800dp-w1280dp-h800dp-land")
    public void onATabletSidewaysTheSurveyAfterAGoPremiumBuyShowsItsCardAtItsShareOfTheScreenAndItsCloseGoesOn() {
        goPremiumBoughtFromSettingsRatedAndItsSurveyClosed(true, survey -> {
            // The tablet card (pw_bottom_sheet_survey_purchase_tab): 30 % x 90 % of the sideways screen.
            View card = survey.findViewById(R.id.layContainer);
            View screen = card.getRootView();
            assertEquals(0.3, card.getWidth() / (double) screen.getWidth(), 0.02);
            assertEquals(0.9, card.getHeight() / (double) screen.getHeight(), 0.02);
        });
    }

    /**
     * Settings → Go Premium → the monthly plan bought → thanks' OK → five stars, Submit and "Rate us"
     * (the store page opens once), or the rating sheet's close (no store page): then the survey,
     * checked by the caller before its close is tapped; no second survey follows, the sheet is
     * closed, Settings reads premium and home shows no PRO.
     */
    private void goPremiumBoughtFromSettingsRatedAndItsSurveyClosed(boolean rateUs, java.util.function.Consumer<View> surveyCheck) {
        unnamed.SettingFragment settings = openSettings();
        FragmentActivity home = settings.requireActivity();
        androidx.fragment.app.DialogFragment sheet = premiumRowsSheet(settings, unnamed.PurchaseBottomSheet4.class);
        View root = sheet.getDialog().getWindow().getDecorView();
        buyOn(root, R.id.layParentOneMonth);
        assertEquals(app.getString(R.string.ACTIVE_MONTHLY_PURCHASE_ID), AppPreferences.getActiveSubscriptionId());
        // After the thanks' OK the rating sheet asks for stars; however it is left, one survey
        // follows, whose close closes the sheet.
        thanksOkTapped(home);
        android.app.Dialog rating = null;
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.dialog_bottom_rating_star) != null) rating = d;
        }
        assertNotNull("the rating sheet shows", rating);
        shadowOf(app).clearNextStartedActivities();
        if (rateUs) {
            UserTap.tapInSight(rating.findViewById(R.id.fiveStar));
            UserTap.tapInSight(rating.findViewById(R.id.btn_submit_feedback));
            UserTap.tapInSight(rating.findViewById(R.id.lay_thumb_up));
        } else {
            // Left by its close (x), not by "Rate us": the step goes on all the same.
            UserTap.tapInSight(rating.findViewById(R.id.dialog_bottom_rating_close));
        }
        idle(2);
        java.util.List<String> opened = new java.util.ArrayList<>();
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) opened.add(String.valueOf(i.getData()));
        assertEquals(rateUs ? java.util.Collections.singletonList("http://play.google.com/store/apps/details?id="
                + app.getPackageName()) : java.util.Collections.emptyList(), opened);
        androidx.fragment.app.DialogFragment survey = (androidx.fragment.app.DialogFragment)
                home.getSupportFragmentManager().findFragmentByTag("p93");
        assertNotNull("the survey shows", survey);
        surveyCheck.accept(survey.getDialog().getWindow().getDecorView());
        UserTap.tapInSight(survey.getDialog().findViewById(R.id.btnClose));
        idle(2);
        assertNull("no second survey", home.getSupportFragmentManager().findFragmentByTag("p93"));
        assertFalse(sheet.isAdded());
        assertEquals(app.getString(R.string.after_purchase_title),
                ((android.widget.TextView) settings.requireView().findViewById(R.id.title)).getText().toString());
        assertFalse(home.findViewById(R.id.btnPro).isShown());
    }

    @Test
    public void afterAGoPremiumBuyTheRatingSheetsCloseLeadsToOneSurveyAndLeavesSettingsPremium() {
        goPremiumBoughtFromSettingsRatedAndItsSurveyClosed(false, survey -> { });
    }

    @Test
    public void afterABuyOnHomesPaywallTwoStarsWithFeedbackLeadToThePaywallsSurveyWhoseCloseClosesIt() {
        FragmentActivity home = buyTheMonthlyPlanFromHome();
        PurchaseFragment paywall = paywall(home);
        UserTap.tapInSight(successSheetsOk(home));
        idle(2);
        // On the rating sheet: two stars, feedback typed and sent.
        android.app.Dialog rating = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        UserTap.tapInSight(rating.findViewById(R.id.twoStar));
        ((android.widget.EditText) rating.findViewById(R.id.edit_text_feedback)).setText("Too few colours");
        UserTap.tapInSight(rating.findViewById(R.id.btn_submit_feedback));
        idle(2);
        assertFalse(rating.isShowing());
        androidx.fragment.app.DialogFragment survey = (androidx.fragment.app.DialogFragment)
                home.getSupportFragmentManager().findFragmentByTag("fq4");
        assertNotNull("the paywall's survey shows", survey);
        UserTap.tapInSight(survey.getDialog().findViewById(R.id.btnClose));
        idle(2);
        assertNull("no second survey", home.getSupportFragmentManager().findFragmentByTag("fq4"));
        assertFalse("the survey's close closes the paywall", paywall.isAdded());
        assertFalse(home.findViewById(R.id.btnPro).isShown());
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            assertFalse("no second rating sheet", d != rating && d.findViewById(R.id.dialog_bottom_rating_star) != null);
        }
    }

    @Test
    public void eachFreeTrialSheetRowBuysItsOwnPlan() throws Exception {
        try {
            View root = freeTrialSheetFromSettings().requireView();
            // At open the one-time plan is the sheet's pick: its Buy once button asks the store for
            // the one-time product.
            BillingStandIn.launchedProductIds.clear();
            UserTap.tapInSight(root.findViewById(R.id.layInAppPurchase));
            idle(2);
            assertEquals(java.util.Collections.singletonList(app.getString(R.string.ACTIVE_PURCHASE_ID_AD_FREE)),
                    new java.util.ArrayList<>(BillingStandIn.launchedProductIds));
            // A plan row's tap asks the store for that row's plan (the yearly one its free trial);
            // the unpaid store ends each flow cancelled.
            int[][] rows = {{R.id.layParentWeek, R.string.ACTIVE_WEEKLY_PURCHASE_ID},
                    {R.id.layParentOneMonth, R.string.ACTIVE_MONTHLY_PURCHASE_ID},
                    {R.id.layParentSixMonths, R.string.ACTIVE_SIX_MONTHLY_PURCHASE_ID},
                    {R.id.layParentTwelveMonths, R.string.FREE_TRIAL_ACTIVE_TWELVE_MONTHLY_PURCHASE_ID}};
            for (int[] row : rows) {
                BillingStandIn.launchedProductIds.clear();
                UserTap.tapInSight(root.findViewById(row[0]));
                idle(2);
                assertEquals(app.getResources().getResourceEntryName(row[0]), java.util.Collections.singletonList(app.getString(row[1])),
                        new java.util.ArrayList<>(BillingStandIn.launchedProductIds));
            }
            assertTrue(unnamed.GsonProvider.isPurchasedDetailEmpty());
        } finally {
            trialConfigOff();
        }
    }

    @Test
    public void aFetchedType22OfferOpensItsSheetWithItsPlanPricesAndBuysThePickedPlan() throws Exception {
        // The sheet's reviews row scrolls on its own without end (AutoScrollRunnable, every 40 ms).
        // The host's choreographer, unpaused, moves the clock on at each frame asked for, so an idle
        // never reaches a still point; paused, frames come on the clock and an idle ends on time.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        try {
            // The special offer of sheet type 2.2: PurchaseBottomSheet2.
            androidx.fragment.app.DialogFragment sheet = specialOfferSheetAtTheLimit(2.2, unnamed.PurchaseBottomSheet2.class);
            // Each plan row's price: the store's (Logger2.formatPrice).
            int[] rows = {R.id.txtWeekFullPrice, R.id.txtOneMonthFullPrice, R.id.txtSixMonthFullPrice, R.id.txtTwelveMonthFullPrice};
            String[] prices = {"$2.99", "$5.99", "$24.99", "$39.99"};
            for (int i = 0; i < rows.length; i++) {
                assertEquals(prices[i], ((android.widget.TextView) sheet.getDialog().findViewById(rows[i])).getText().toString());
            }
            // Against the weekly plan (the sheet's reference price, loadPriceAmount), each longer plan
            // shows its per-week figure and its saving.
            Object[][] lines = {{R.id.txtOneMonthPrice, "$2/week"}, {R.id.txtOneMonthOfferLabel, "Save 54%"},
                    {R.id.txtPerMonthPriceForSixMonth, "$1/week"}, {R.id.txtSixMonthOfferLabel, "Save 68%"},
                    {R.id.txtPerMonthPriceForTwelveMonth, "($0.77/week)"}, {R.id.txtTwelveMonthOfferLabel, "Save 74%"}};
            for (Object[] line : lines) {
                android.widget.TextView text = sheet.getDialog().findViewById((Integer) line[0]);
                assertTrue(text.isShown());
                assertEquals(line[1], text.getText().toString());
            }
            // Its Buy button says what it does.
            assertEquals(app.getString(R.string.btnContinue),
                    ((android.widget.TextView) sheet.getDialog().findViewById(R.id.btnSubsPurchase)).getText().toString());
            // The restore line (its tap restores) asks for a restore in its own words.
            assertEquals(app.getString(R.string.already_restore),
                    ((android.widget.TextView) sheet.getDialog().findViewById(R.id.txtViewRestorePurchase)).getText().toString());
            // The six-month row picked, Buy asks the store for the six-month plan alone.
            BillingStandIn.launchedProductIds.clear();
            UserTap.tapInSight(sheet.getDialog().findViewById(R.id.layParentSixMonths));
            idle(1);
            // Laid out, its plan rows stand one under another across the sheet's width.
            View sheetView = sheet.getDialog().findViewById(com.google.android.material.R.id.design_bottom_sheet);
            int top = 0;
            for (int row : new int[] {R.id.layParentWeek, R.id.layParentOneMonth, R.id.layParentSixMonths, R.id.layParentTwelveMonths}) {
                int[] at = new int[2];
                sheet.getDialog().findViewById(row).getLocationOnScreen(at);
                View r = sheet.getDialog().findViewById(row);
                assertTrue(r.getHeight() > 0);
                assertTrue(at[1] >= top && at[0] >= 0 && at[0] + r.getWidth() <= sheetView.getWidth());
                top = at[1] + r.getHeight();
            }
            java.util.List<String> asked = buyAsIs(sheet);
            assertFalse("Buy asks the store", asked.isEmpty());
            assertEquals(java.util.Collections.nCopies(asked.size(), app.getString(R.string.ACTIVE_SIX_MONTHLY_PURCHASE_ID)), asked);
            oneTimeButtonSaysBuyOnceAndBuysTheOneTimeProduct(sheet.getDialog().getWindow().getDecorView());
        } finally {
            trialConfigOff();
            org.robolectric.shadows.ShadowChoreographer.setPaused(false);
        }
    }

    /**
     * The one-time button (btnInAppPurchase) says it buys once, and its tap asks the store for the
     * one-time product alone.
     */
    private void oneTimeButtonSaysBuyOnceAndBuysTheOneTimeProduct(View root) {
        assertEquals("Buy once", ((android.widget.TextView) root.findViewById(R.id.btnInAppPurchase)).getText().toString());
        BillingStandIn.launchedProductIds.clear();
        UserTap.tapInSight(root.findViewById(R.id.layInAppPurchase));
        idle(2);
        assertEquals(java.util.Collections.singletonList(app.getString(R.string.ACTIVE_PURCHASE_ID_AD_FREE)),
                new java.util.ArrayList<>(BillingStandIn.launchedProductIds));
        assertTrue(unnamed.GsonProvider.isPurchasedDetailEmpty());
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "sw800dp-w800dp-h1280dp")
    public void onATabletAFreeUsersPremiumRowOpensTheTabletPaywallWhoseOneTimeButtonBuysOnce() {
        androidx.fragment.app.DialogFragment sheet = premiumRowsSheet(openSettings(), unnamed.PurchaseBottomSheet4.class);
        // The tablet sheet (pw_fragment_purchase_tab_v2).
        oneTimeButtonSaysBuyOnceAndBuysTheOneTimeProduct(sheet.getDialog().getWindow().getDecorView());
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "sw800dp-w800dp-h1280dp")
    public void onATabletTheType22OffersOneTimeButtonBuysOnce() throws Exception {
        // The reviews row scrolls on its own (see the phone's test): frames come on the clock.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        try {
            // The tablet sheet of type 2.2 (pw_fragment_purchase_tab_v2_2).
            androidx.fragment.app.DialogFragment sheet = specialOfferSheetAtTheLimit(2.2, unnamed.PurchaseBottomSheet2.class);
            oneTimeButtonSaysBuyOnceAndBuysTheOneTimeProduct(sheet.getDialog().getWindow().getDecorView());
        } finally {
            trialConfigOff();
            org.robolectric.shadows.ShadowChoreographer.setPaused(false);
        }
    }
}
