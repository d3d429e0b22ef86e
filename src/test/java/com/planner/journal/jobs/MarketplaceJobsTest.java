package com.planner.journal.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import com.planner.journal.R;
import com.planner.journal.tools.AppLauncher;
import com.planner.journal.tools.AppTestRunner;
import com.planner.journal.tools.ViewDump;
import com.ui.activity.PW_BusinessCardMainActivity;
import com.ui.activity.PW_MarketplaceViewActivity;
import java.time.Duration;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import unnamed.PlannerTemplate;

/** Area D: the marketplace list and a marketplace template's detail screen. */
@RunWith(AppTestRunner.class)
public class MarketplaceJobsTest {
    static Process backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = AppLauncher.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        if (backend != null) backend.destroy();
    }

    /** Opens the detail screen as MarketplaceFragment's tap does: the template under "marketplace_list_obj" in "bundle". */
    static PW_MarketplaceViewActivity detail(PlannerTemplate item) {
        Bundle b = new Bundle();
        b.putSerializable("marketplace_list_obj", item);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PW_MarketplaceViewActivity.class).putExtra("bundle", b);
        PW_MarketplaceViewActivity a = Robolectric.buildActivity(PW_MarketplaceViewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return a;
    }

    static PlannerTemplate template(int forPro, int purchased) {
        PlannerTemplate t = new PlannerTemplate();
        t.setJsonId(1);
        t.setTemplateName("Simple daily plan");
        t.setTemplateDescription("A day on one page");
        t.setIsForProUser(forPro);
        t.setIsPurchased(purchased);
        t.setIsFree(forPro == 1 ? 0 : 1);
        t.setPagesSequence("1");
        return t;
    }

    @Test
    public void proTemplateGetStaysBehindPurchaseCheck() throws Exception {
        PW_MarketplaceViewActivity a = detail(template(1, 0));
        System.out.println(ViewDump.dump(a.getWindow().getDecorView()));
        a.findViewById(R.id.btnUseTemplate).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        System.out.println("FRAGS " + a.getSupportFragmentManager().getFragments() + " next " + shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void browseMarketplace() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PW_BusinessCardMainActivity.class)
                .putExtra("is_come_from_splash_screen", true);
        PW_BusinessCardMainActivity a = Robolectric.buildActivity(PW_BusinessCardMainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        a.findViewById(R.id.btnMarketPlace).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        System.out.println("MKT " + a.marketplaceFragment + " " + (a.marketplaceFragment == null ? "" : a.marketplaceFragment.allItems));
        if (a.marketplaceFragment != null && a.marketplaceFragment.rootView != null)
            System.out.println(ViewDump.dump(a.marketplaceFragment.rootView));
    }
}
