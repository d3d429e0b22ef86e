package com.planner.journal.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import com.android.billingclient.api.BillingStandIn;
import com.planner.journal.R;
import com.planner.journal.tools.UserTap;
import com.planner.journal.tools.AppTestRunner;
import com.planner.journal.tools.BackendStandInRule;
import com.ui.activity.PW_BusinessCardMainActivity;
import com.ui.activity.PW_MCMContentActivity;
import com.ui.activity.PW_MarketplaceViewActivity;
import java.time.Duration;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import unnamed.PlannerTemplate;

/** Area D: the marketplace list and a marketplace template's detail screen. */
@RunWith(AppTestRunner.class)
public class MarketplaceJobsTest {
    @ClassRule
    public static final BackendStandInRule backend = new BackendStandInRule();


    /** Other runs on this machine start and stop the same port's stand-in: start it again when it is gone. */
    @org.junit.Before
    public void backendUp() throws Exception {
        backend.ensureUp();
    }


    /**
     * From home: the marketplace button, a long press on the default list's card at
     * {@code position} (its popup's action reads {@code action}), then the popup's View, which
     * opens the template's screen.
     */
    static PW_MarketplaceViewActivity templateScreenFromThePopup(int position, String action) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PW_BusinessCardMainActivity.class)
                .putExtra("is_come_from_splash_screen", true);
        PW_BusinessCardMainActivity a = Robolectric.buildActivity(PW_BusinessCardMainActivity.class, intent).setup().get();
        waitIdle(2);
        android.view.View button = a.findViewById(R.id.btnMarketPlace);
        assertEquals("the marketplace button shows", android.view.View.VISIBLE, button.getVisibility());
        UserTap.tap(button);
        waitIdle(3);
        androidx.recyclerview.widget.RecyclerView list = a.marketplaceFragment.exploreList;
        list.scrollToPosition(position);
        waitIdle(1);
        assertTrue(list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.clickView).performLongClick());
        android.widget.PopupWindow popup = a.marketplaceFragment.popupWindow;
        assertTrue(popup.isShowing());
        assertEquals(action, ((android.widget.TextView) popup.getContentView().findViewById(R.id.txtGetNow)).getText().toString());
        UserTap.tap(popup.getContentView().findViewById(R.id.layView));
        waitIdle(1);
        PW_MarketplaceViewActivity d = Robolectric.buildActivity(PW_MarketplaceViewActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        waitIdle(1);
        return d;
    }

    @Test
    public void proTemplateGetStaysBehindPurchaseCheck() throws Exception {
        // Billing answers unpaid: "get" on a pro template opens the paywall sheet, not the editor.
        PW_MarketplaceViewActivity a = templateScreenFromThePopup(0, "Upgrade to PRO");
        assertEquals("Simple daily plan", ((android.widget.TextView) a.findViewById(R.id.template_name)).getText().toString());
        while (shadowOf(a).getNextStartedActivity() != null) {
            // what the home started before (its permission request)
        }
        UserTap.tap(a.findViewById(R.id.btnUseTemplate));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(a.getSupportFragmentManager().findFragmentByTag(unnamed.PurchaseFragment.class.getName()) != null);
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void browseMarketplaceExploreAndOwned() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PW_BusinessCardMainActivity.class)
                .putExtra("is_come_from_splash_screen", true);
        PW_BusinessCardMainActivity a = Robolectric.buildActivity(PW_BusinessCardMainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The marketplace list is the remote config's default (android_planwiz_marketplace_config_v3):
        // one pro template and one single-purchase one, whose images the backend stand-in serves.
        UserTap.tap(a.findViewById(R.id.btnMarketPlace));
        waitIdle(3);
        unnamed.MarketplaceFragment m = a.marketplaceFragment;
        assertNotNull(m);
        java.util.List<String> names = new java.util.ArrayList<>();
        for (PlannerTemplate t : m.allItems) names.add(t.getTemplateName());
        assertEquals(java.util.Arrays.asList("Simple daily plan", "Week at a glance"), names);
        assertEquals(2, m.exploreList.getAdapter().getItemCount());
        // Unpaid and nothing bought: the owned tab shows its empty state.
        UserTap.tap(m.getView().findViewById(R.id.layYourOwned));
        waitIdle(1);
        assertTrue(m.ownedItems.isEmpty());
        assertEquals(android.view.View.VISIBLE, m.getView().findViewById(R.id.emptyViewYourOwned).getVisibility());
    }

    @Test
    public void singlePurchaseTemplateOfTheDefaultListGetNowAsksTheStoreForItsProduct() throws Exception {
        PW_MarketplaceViewActivity d = templateScreenFromThePopup(1, "Get Now");
        assertEquals("Week at a glance", ((android.widget.TextView) d.findViewById(R.id.template_name)).getText().toString());
        // Its store price (the billing stand-in's 4.99), and the price before the config's 20% offer, struck through.
        assertEquals("$4.99", ((android.widget.TextView) d.findViewById(R.id.txtPrice)).getText().toString());
        assertEquals("(20% off)", ((android.widget.TextView) d.findViewById(R.id.txtDiscount)).getText().toString());
        assertEquals("$6", ((android.widget.TextView) d.findViewById(R.id.txtOriginalPrice)).getText().toString());
        assertTrue("the old price is struck through", (((android.widget.TextView) d.findViewById(R.id.txtOriginalPrice)).getPaintFlags()
                & android.graphics.Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        // The template's cover picture: the preview slider's card, laid out with a size.
        android.view.View cover = d.previewRecyclerView.getChildAt(0);
        assertTrue("the cover picture", cover != null && cover.findViewById(R.id.frontCard).getWidth() > 0 && cover.findViewById(R.id.frontCard).getHeight() > 0);
        BillingStandIn.launchedProductIds.clear();
        UserTap.tap(d.findViewById(R.id.btnUseTemplate));
        waitIdle(2);
        assertEquals(java.util.Collections.singletonList("marketplace_week_at_a_glance"), BillingStandIn.launchedProductIds);
        // The store answers unpaid and ends the flow cancelled: nothing is owned.
        assertTrue(unnamed.AppPreferences.getInstance().getPurchasedMarketplaceTemplates().isEmpty());
    }

    /**
     * Get Now on the single-purchase template's detail, a buy the store completes: the button reads
     * "Use This Planner", a touch on it opens the editor with the template and buys nothing, and the
     * Shop's Owned tab lists the template.
     */
    @Test
    public void aCompletedBuyOfASinglePurchaseTemplateTurnsItsButtonIntoUseThisPlannerAndListsItUnderOwned() throws Exception {
        PW_MarketplaceViewActivity d = templateScreenFromThePopup(1, "Get Now");
        // The store completes this user's buy (its test-side switch, set in test code alone).
        BillingStandIn.userPurchases = new java.util.ArrayList<>();
        try {
            UserTap.tap(d.findViewById(R.id.btnUseTemplate));
            waitIdle(2);
            assertEquals("Use This Planner", ((android.widget.TextView) d.findViewById(R.id.txtEdit)).getText().toString());
            BillingStandIn.launchedProductIds.clear();
            UserTap.tap(d.findViewById(R.id.btnUseTemplate));
            waitIdle(2);
            assertTrue("nothing is bought again", BillingStandIn.launchedProductIds.isEmpty());
            Intent editor = shadowOf(d).getNextStartedActivity();
            assertEquals("the editor opens with the template", "Week at a glance", editor.getBundleExtra("bundle").getString("template_name"));
            PW_BusinessCardMainActivity home = HomeLibraryJobsTest.openHome();
            UserTap.tap(home.findViewById(R.id.btnMarketPlace));
            waitIdle(3);
            UserTap.tap(home.marketplaceFragment.getView().findViewById(R.id.layYourOwned));
            waitIdle(1);
            java.util.List<String> owned = new java.util.ArrayList<>();
            for (PlannerTemplate t : home.marketplaceFragment.ownedItems) owned.add(t.getTemplateName());
            assertEquals(java.util.Collections.singletonList("Week at a glance"), owned);
            assertEquals(1, home.marketplaceFragment.ownedList.getAdapter().getItemCount());
        } finally {
            BillingStandIn.userPurchases = null;
        }
    }

    @Test
    public void theListsSinglePurchaseCardShowsItsPreviewAndGetNowBuysItsProduct() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PW_BusinessCardMainActivity.class)
                .putExtra("is_come_from_splash_screen", true);
        PW_BusinessCardMainActivity a = Robolectric.buildActivity(PW_BusinessCardMainActivity.class, intent).setup().get();
        waitIdle(2);
        UserTap.tap(a.findViewById(R.id.btnMarketPlace));
        waitIdle(3);
        androidx.recyclerview.widget.RecyclerView list = a.marketplaceFragment.exploreList;
        list.scrollToPosition(1);
        waitIdle(1);
        android.view.View card = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Week at a glance", ((android.widget.TextView) card.findViewById(R.id.coverName)).getText().toString());
        assertTrue(card.findViewById(R.id.layoutFHostFront).getHeight() > 0);
        // The price before the config's 20% offer on the store's 4.99, as the card rounds it (the detail shows both).
        assertEquals("$6", ((android.widget.TextView) card.findViewById(R.id.txtPrice)).getText().toString());
        BillingStandIn.launchedProductIds.clear();
        scrollUntilShown(card.findViewById(R.id.btnMenu));
        UserTap.tap(card.findViewById(R.id.btnMenu));
        waitIdle(2);
        assertEquals(java.util.Collections.singletonList("marketplace_week_at_a_glance"), BillingStandIn.launchedProductIds);
    }

    /**
     * Get Now on the Shop list's single-purchase card, a buy the store completes: the card reads
     * Purchased / Use, Owned lists the template, and a second touch buys nothing and opens it.
     */
    @Test
    public void aCompletedBuyFromTheListsCardReadsUseAndListsItUnderOwned() throws Exception {
        PW_BusinessCardMainActivity a = HomeLibraryJobsTest.openHome();
        TemplateJobsTest.fingerTap(a.findViewById(R.id.btnMarketPlace));
        waitIdle(3);
        unnamed.MarketplaceFragment m = a.marketplaceFragment;
        m.exploreList.scrollToPosition(1);
        waitIdle(1);
        scrollUntilShown(m.exploreList.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btnMenu));
        // The store completes this user's buy (its test-side switch, set in test code alone).
        BillingStandIn.userPurchases = new java.util.ArrayList<>();
        try {
            TemplateJobsTest.fingerTap(m.exploreList.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btnMenu));
            waitIdle(3);
            android.view.View card = m.exploreList.findViewHolderForAdapterPosition(1).itemView;
            assertEquals("  Use  ", ((android.widget.TextView) card.findViewById(R.id.txtGetNow)).getText().toString());
            assertTrue("Purchased shows", card.findViewById(R.id.proLabel).isShown());
            BillingStandIn.launchedProductIds.clear();
            TemplateJobsTest.fingerTap(card.findViewById(R.id.btnMenu));
            waitIdle(2);
            assertTrue("nothing is bought again", BillingStandIn.launchedProductIds.isEmpty());
            assertEquals(PW_MarketplaceViewActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
            TemplateJobsTest.fingerTap(m.getView().findViewById(R.id.layYourOwned));
            waitIdle(1);
            assertEquals(1, m.ownedList.getAdapter().getItemCount());
            assertEquals("Week at a glance", m.ownedItems.get(0).getTemplateName());
        } finally {
            BillingStandIn.userPurchases = null;
        }
    }

    @Test
    public void contentCardsScreenLogsInAndListsTheFirstCatalogsCards() throws Exception {
        // Opened as the README's one-screen form opens it (no app code starts it).
        PW_MCMContentActivity a = Robolectric.buildActivity(PW_MCMContentActivity.class, new Intent()).setup().get();
        androidx.recyclerview.widget.RecyclerView cards = null;
        for (int i = 0; i < 50 && (cards == null || cards.getAdapter() == null); i++) {
            waitIdle(1);
            androidx.fragment.app.Fragment page = a.getSupportFragmentManager().findFragmentByTag("f0");
            cards = page != null && page.getView() != null ? page.getView().findViewById(R.id.recyclerView) : null;
        }
        assertNotNull("the first catalog's cards load", cards == null ? null : cards.getAdapter());
        assertEquals("Cover images", a.tabLayout.getTabAt(0).getText().toString());
        assertEquals("the catalog's two images", 2, cards.getAdapter().getItemCount());
    }

    // ---- the marketplace button's rule ----

    /**
     * The home's marketplace button follows PlannerHost.isMarketplaceEnabled: hidden once a
     * fetched config turns the marketplace off, shown again for a user who owns a marketplace
     * template (stored as bought, in test code).
     */
    @Test
    public void marketplaceButtonHidesWhenAFetchedConfigTurnsItOffUnlessTheUserOwnsATemplate() throws Exception {
        StartJobsTest.fetched("android_planwiz_marketplace_enable", "0");
        try {
            PW_BusinessCardMainActivity off = HomeLibraryJobsTest.openHome();
            assertEquals(android.view.View.GONE, off.findViewById(R.id.btnMarketPlace).getVisibility());
            unnamed.AppPreferences.getInstance().savePurchasedMarketplaceTemplate(3, unnamed.SyncStatus.SYNCED);
            PW_BusinessCardMainActivity owner = HomeLibraryJobsTest.openHome();
            assertEquals(android.view.View.VISIBLE, owner.findViewById(R.id.btnMarketPlace).getVisibility());
        } finally {
            PurchaseJobsTest.written(com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults));
        }
    }

    /**
     * Scrolls, as a finger would, the nearest of the view's containers that can still scroll down
     * until the view's bottom lies inside the window.
     */
    static void scrollUntilShown(android.view.View v) throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            int[] at = new int[2];
            v.getLocationInWindow(at);
            int below = at[1] + v.getHeight() - v.getRootView().getHeight();
            if (below <= 0) return;
            android.view.ViewParent p = v.getParent();
            while (p instanceof android.view.View && !((android.view.View) p).canScrollVertically(1)) {
                // A sheet not yet pulled up all the way: the finger drags it up first.
                android.view.ViewGroup.LayoutParams lp = ((android.view.View) p).getLayoutParams();
                if (lp instanceof androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams
                        && ((androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams) lp).getBehavior() instanceof com.google.android.material.bottomsheet.BottomSheetBehavior) {
                    com.google.android.material.bottomsheet.BottomSheetBehavior<?> sheet = (com.google.android.material.bottomsheet.BottomSheetBehavior<?>) ((androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams) lp).getBehavior();
                    if (sheet.getState() != com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED) {
                        sheet.setState(com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED);
                        break;
                    }
                }
                p = p.getParent();
            }
            if (!(p instanceof android.view.View)) return;
            if (((android.view.View) p).canScrollVertically(1)) ((android.view.View) p).scrollBy(0, below + 8);
            waitIdle(1);
        }
    }

    static void waitIdle(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }
}
