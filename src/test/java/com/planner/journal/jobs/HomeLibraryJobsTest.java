package com.planner.journal.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.planner.journal.tools.MainLooperWait.waitFor;

import android.app.Application;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.core.database.providers.BusinessCardContentProvider;
import com.planner.journal.R;
import com.planner.journal.tools.AppTestRunner;
import com.planner.journal.tools.UserTap;
import com.planner.journal.tools.BackendStandInRule;
import com.planner.journal.tools.ViewDump;
import com.ui.activity.PW_BusinessCardMainActivity;
import com.ui.activity.PW_FolderEditActivity;
import com.ui.activity.PW_MultiPageMoveActivity;
import com.ui.activity.PW_YourPlannerEditActivity;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import unnamed.ActionCallback;
import unnamed.ActionDispatcher2;
import unnamed.AppDatabaseHelper;
import unnamed.AppPreferences;
import unnamed.AppUtils2;
import unnamed.FilePicker;
import unnamed.InAppUpdateHelper;
import unnamed.MultiPageJsonList;
import unnamed.PageTemplate;
import unnamed.PlannerListFragment;
import unnamed.PurchaseFragment;
import unnamed.RenameCoverDialog;
import unnamed.RowExistenceChecker;
import unnamed.SaveCallback2;

/**
 * Area B (home / planner library): each job from the home screen the splash opens
 * (PW_BusinessCardMainActivity, its pager's PlannerListFragment) over designs saved in the app's
 * database through its own store (FilePicker over BusinessCardContentProvider).
 */
@RunWith(AppTestRunner.class)
public class HomeLibraryJobsTest {

    @ClassRule
    public static final BackendStandInRule backend = new BackendStandInRule();

    /** Each test starts from an empty library (the app's database helper outlives one test). */
    @Before
    public void emptyLibrary() {
        app().getContentResolver().delete(BusinessCardContentProvider.CONTENT_URI, null, null);
    }

    // ---- the jobs ----

    @Test
    public void browseLibrary_plannersTabListsSavedDesignsNewestFirst() {
        int older = save(design("Gratitude planner", 2, 1, null));
        int newer = save(design("Work planner", 2, 2, null));
        setUpdatedTime(older, "2026-01-01 10:00:00.000");
        setUpdatedTime(newer, "2026-02-01 10:00:00.000");

        PW_BusinessCardMainActivity home = openHome();
        List<String> names = coverNames(plannerList(home));

        assertEquals(List.of("Work planner", "Gratitude planner"), names);
        assertTrue("a card shows its cover above its name", cardNamed(plannerList(home), "Work planner").findViewById(R.id.frontCard).getHeight() > 0);
    }

    @Test
    public void readyToUse_plannersTabShowsEachSectionWithItsCatalogsTemplateCards() throws InterruptedException {
        RecyclerView list = plannerList(openHome());
        java.util.Map<String, List<String>> shown = new java.util.TreeMap<>();
        waitFor("the ready-to-use sections", () -> {
            layout(list);
            shown.clear();
            for (int i = 0; i < list.getChildCount(); i++) {
                RecyclerView.ViewHolder h = list.getChildViewHolder(list.getChildAt(i));
                if (h instanceof unnamed.SelectableHolder && ((unnamed.SelectableHolder) h).itemAdapter != null) {
                    List<String> cards = new ArrayList<>();
                    for (Object t : ((unnamed.SelectableHolder) h).itemAdapter.items) {
                        cards.add(((PageTemplate) t).getTemplateName());
                    }
                    shown.put(((unnamed.SelectableHolder) h).title.getText().toString(), cards);
                }
            }
            return shown.size() == 3;
        });
        // The stand-in's template catalogues, each section showing its catalogue's cards.
        assertEquals(List.of("Simple daily plan", "Study day"), shown.get("Daily planners"));
        assertEquals(List.of("Daily planners", "Journals", "Weekly planners"), new ArrayList<>(shown.keySet()));
        assertTrue(shown.get("Weekly planners").size() > 0 && shown.get("Journals").size() > 0);
    }

    /**
     * At the free limit on a small phone (320x470, the tests' default screen) the first row's
     * Menu, dragged up by a finger until it lies whole on the list, takes the finger's touch and
     * opens the planner's menu: the upgrade banner stands below the list, not over its rows
     * (where it lay over them, the touch opened the purchase screen); the scrolled list's Top
     * and the banner's Upgrade now each take a finger's touch.
     */
    @Test
    public void plannersTab_atTheFreeLimitOnASmallScreenTheFirstRowsMenuTakesATouch() {
        for (String name : List.of("Trip", "Diet", "Budget")) save(design(name, 2, 1, null));
        PW_BusinessCardMainActivity home = openHome();
        View root = home.getWindow().getDecorView();
        RecyclerView list = home.plannerFragment.getView().findViewById(R.id.listAllImgByCat);
        View banner = home.plannerFragment.getView().findViewById(R.id.containerUpgradeNow);
        assertTrue("the upgrade banner shows", banner.isShown());
        android.graphics.Rect seen = new android.graphics.Rect(), onList = new android.graphics.Rect();
        View menu = null;
        for (int drag = 0; drag < 10; drag++) {
            View card = null;
            for (int i = 0; i < list.getChildCount() && card == null; i++) {
                TextView name = list.getChildAt(i).findViewById(R.id.coverName);
                if (name != null && "Budget".contentEquals(name.getText())) card = list.getChildAt(i);
            }
            assertNotNull("the first row's card\n" + ViewDump.dump(root), card);
            menu = card.findViewById(R.id.btnMenu);
            list.getGlobalVisibleRect(onList);
            if (menu.getGlobalVisibleRect(seen) && seen.height() == menu.getHeight() && onList.contains(seen)) break;
            int[] at = new int[2];
            menu.getLocationInWindow(at);
            fingerDrag(root, onList.centerX(), onList.bottom - 4, onList.bottom - 4 - Math.max(30, at[1] + menu.getHeight() - onList.bottom + 20));
        }
        fingerTap(root, seen.centerX(), seen.centerY());
        assertNull("the touch does not land on the banner",
                home.getSupportFragmentManager().findFragmentByTag(PurchaseFragment.class.getName()));
        assertTrue("the first row's Menu opens its menu\n" + ViewDump.dump(root),
                home.plannerFragment.popupWindow != null && home.plannerFragment.popupWindow.isShowing());
        home.plannerFragment.popupWindow.dismiss();
        topAndUpgradeNowTakeTouches(home);
    }

    /**
     * The list dragged up by a finger shows its Top button; a finger's touch on the banner's
     * Upgrade now opens the purchase screen (left with the back key), one on Top brings the list
     * back to its top: neither lies over the other.
     */
    static void topAndUpgradeNowTakeTouches(PW_BusinessCardMainActivity home) {
        View tab = home.plannerFragment.getView(), top = tab.findViewById(R.id.btnBottomTop);
        RecyclerView list = tab.findViewById(R.id.listAllImgByCat);
        if (!top.isShown()) TemplateJobsTest.fingerDrag(list, -list.getHeight() / 2f);
        assertTrue("the scrolled list shows its Top\n" + ViewDump.dump(tab), top.isShown() && list.canScrollVertically(-1));
        View upgrade = ((ViewGroup) ((ViewGroup) tab.findViewById(R.id.containerUpgradeNow)).getChildAt(0)).getChildAt(1);
        android.graphics.Rect onTop = new android.graphics.Rect(), onUpgrade = new android.graphics.Rect();
        top.getGlobalVisibleRect(onTop);
        upgrade.getGlobalVisibleRect(onUpgrade);
        assertFalse("Top lies over no part of Upgrade now\n" + ViewDump.dump(tab), android.graphics.Rect.intersects(onTop, onUpgrade));
        TemplateJobsTest.fingerTap(upgrade);
        Fragment paywall = home.getSupportFragmentManager().findFragmentByTag(PurchaseFragment.class.getName());
        assertNotNull("Upgrade now opens the purchase screen", paywall);
        ((androidx.fragment.app.DialogFragment) paywall).requireDialog().onBackPressed();
        idle();
        TemplateJobsTest.fingerTap(top);
        View first = list.getLayoutManager().findViewByPosition(0);
        android.graphics.Rect seen = new android.graphics.Rect();
        assertTrue("Top brings the list back to its top: its first row shows whole",
                first != null && first.getGlobalVisibleRect(seen) && seen.height() == first.getHeight());
    }

    /** A finger put on the window at (x, fromY), moved to toY, held there still, and lifted. */
    static void fingerDrag(View root, float x, float fromY, float toY) {
        fingerDrag(root, x, fromY, x, toY);
    }

    /** A finger's drag on the window from (fromX, fromY) to (toX, toY), held still before the lift. */
    static void fingerDrag(View root, float fromX, float fromY, float toX, float toY) {
        long down = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(),
                    android.view.MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / 10, fromY + (toY - fromY) * i / 10, 0));
        }
        // held still before lifting, so the list stops where the finger left it (no fling)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(),
                android.view.MotionEvent.ACTION_MOVE, toX, toY, 0));
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(),
                android.view.MotionEvent.ACTION_UP, toX, toY, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** A finger's tap on the window at (x, y): down and up there, as the window hands them on. */
    static void fingerTap(View root, float x, float y) {
        long down = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(),
                android.view.MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /**
     * At the free limit (three planners, unpaid) the Planners tab of a phone shows the upgrade
     * banner, with its words, over the bottom of its list, and the list's first row of cards as
     * the screen lays them out: each card drawn with its name clear of the banner; the banner's
     * tap opens the purchase screen; the list dragged up, its Top and the banner's Upgrade now
     * each take a finger's touch.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp")
    public void plannersTab_atTheFreeLimitShowsItsCardsAndItsUpgradeBanner() {
        for (String name : List.of("Trip", "Diet", "Budget")) save(design(name, 2, 1, null));
        PW_BusinessCardMainActivity home = openHome();
        View tab = home.plannerFragment.getView();
        RecyclerView list = tab.findViewById(R.id.listAllImgByCat);
        View banner = tab.findViewById(R.id.containerUpgradeNow);
        String shown = ViewDump.dump(tab.getRootView());
        assertTrue("the upgrade banner shows\n" + shown, banner.isShown() && banner.getHeight() > 0);
        assertTrue(org.robolectric.shadows.ShadowView.innerText(banner), org.robolectric.shadows.ShadowView.innerText(banner).contains("Upgrade now"));
        List<String> named = new ArrayList<>();
        android.graphics.Rect seen = new android.graphics.Rect();
        for (int i = 0; i < list.getChildCount(); i++) {
            View card = list.getChildAt(i);
            TextView name = card.findViewById(R.id.coverName);
            android.graphics.Rect under = new android.graphics.Rect();
            banner.getGlobalVisibleRect(under);
            if (name != null && name.isShown() && name.getGlobalVisibleRect(seen) && seen.height() == name.getHeight()
                    && !android.graphics.Rect.intersects(seen, under) && card.findViewById(R.id.frontCard).getHeight() > 0) {
                named.add(name.getText().toString());
            }
        }
        assertTrue("the first row's cards show with their names: " + named + "\n" + shown, named.containsAll(List.of("Budget", "Diet")));
        UserTap.tap(banner);
        idle();
        Fragment paywall = home.getSupportFragmentManager().findFragmentByTag(PurchaseFragment.class.getName());
        assertNotNull("the banner opens the purchase screen", paywall);
        // The user leaves it with the back key (an open purchase screen lets no other open).
        ((androidx.fragment.app.DialogFragment) paywall).requireDialog().onBackPressed();
        idle();
        topAndUpgradeNowTakeTouches(home);
    }

    @Test
    public void reopenPlanner_tappingACardOpensItsPageOverview() {
        int row = save(design("Study planner", 2, 3, null));

        PW_BusinessCardMainActivity home = openHome();
        RecyclerView list = plannerList(home);
        View card = cardNamed(list, "Study planner");
        assertNotNull("the saved planner's card", card);
        UserTap.tap(card);
        idle();

        Intent next = shadowOf(app()).getNextStartedActivity();
        assertNotNull("a screen opens", next);
        assertEquals(PW_YourPlannerEditActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(row, next.getIntExtra("re_edit_id", -1));
    }

    @Test
    public void pageOverview_showsThePlannersNameAndEveryPageAsItsOwnNumberedCard() {
        int row = save(design("Fitness planner", 2, 3, null));
        PW_YourPlannerEditActivity overview = openOverview(row, "Fitness planner");

        assertEquals("Fitness planner", ((TextView) overview.findViewById(R.id.template_name)).getText().toString());
        RecyclerView pages = overview.findViewById(R.id.previewImgRecycler);
        assertNotNull(pages.getAdapter());
        assertTrue("three pages shown, got " + pages.getAdapter().getItemCount(), pages.getAdapter().getItemCount() >= 3);
        // Each page card is laid out apart from the others (a gap between them) with its number under it.
        List<android.graphics.Rect> cards = new ArrayList<>();
        for (int i = 0; i < pages.getChildCount(); i++) {
            View page = pages.getChildAt(i);
            assertEquals(String.valueOf(pages.getChildAdapterPosition(page) + 1), ((TextView) page.findViewById(R.id.txtPageNumber)).getText().toString());
            View card = page.findViewById(R.id.layoutFHostFront);
            int[] at = new int[2];
            card.getLocationInWindow(at);
            android.graphics.Rect r = new android.graphics.Rect(at[0] - 1, at[1] - 1, at[0] + card.getWidth() + 1, at[1] + card.getHeight() + 1);
            for (android.graphics.Rect other : cards) {
                assertFalse("page card " + (i + 1) + " touches another", android.graphics.Rect.intersects(r, other));
            }
            cards.add(r);
        }
        assertTrue("the page cards are laid out, got " + cards.size(), cards.size() >= 3);
    }

    @Test
    public void folder_tappingItsCardOpensItWithTheDesignsFiledInIt() {
        MultiPageJsonList folder = design("Semester", 3, 0, null);
        int folderRow = save(folder);
        String folderUuid = storedUniqueId(folderRow);
        save(design("Biology notes", 2, 1, folderUuid));
        save(design("Loose page", 2, 1, null));

        PW_BusinessCardMainActivity home = openHome();
        View card = cardNamed(plannerList(home), "Semester");
        assertNotNull("the folder's card", card);
        UserTap.tap(card);
        idle();
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertNotNull("the folder card opens a screen", intent);
        assertEquals(PW_FolderEditActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(folderUuid, intent.getStringExtra("uuid"));
        PW_FolderEditActivity screen = Robolectric.buildActivity(PW_FolderEditActivity.class, intent).setup().get();
        idle();

        RecyclerView list = screen.findViewById(R.id.previewImgRecycler);
        List<String> names = coverNames(list);
        assertTrue("folder shows its design: " + names + " of " + list.getAdapter().getItemCount() + " items, "
                + list.getChildCount() + " shown\n" + ViewDump.dump(screen.getWindow().getDecorView()), names.contains("Biology notes"));
        assertFalse("folder leaves out the loose page: " + names, names.contains("Loose page"));
    }

    @Test
    public void folder_aPlannersMenuInItsScreenDuplicatesThenDeletesThePlanner() {
        int folderRow = save(design("Semester", 3, 0, null));
        String folderUuid = storedUniqueId(folderRow);
        save(design("Biology notes", 2, 1, folderUuid));
        PW_FolderEditActivity screen = folderScreenFromHome("Semester");

        tapMenuRow(screen, "Biology notes", R.id.llYourPlannerDuplicate);
        assertEquals("the copy is filed in the folder", 2, designsIn(folderUuid));
        String wait = screen.getString(R.string.please_wait);
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse("\"" + wait + "\" stays up over the folder",
                    shown.isShowing() && findByText(shown.getWindow().getDecorView(), wait) != null);
        }
        List<String> names = coverNames(screen.findViewById(R.id.previewImgRecycler));
        assertEquals("the folder shows both: " + names, 2, names.size());

        tapMenuRow(screen, "Biology notes", R.id.llYourPlannerDelete);
        UserTap.tap(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1));
        idle();
        assertEquals("one planner is left", 1, designsIn(folderUuid));
    }

    @Test
    public void folder_aPlannersMoveInItsScreenFilesItInTheFolderPicked() {
        String semester = storedUniqueId(save(design("Semester", 3, 0, null)));
        String archive = storedUniqueId(save(design("Archive", 3, 0, null)));
        save(design("Biology notes", 2, 1, semester));
        PW_FolderEditActivity screen = folderScreenFromHome("Semester");

        tapMenuRow(screen, "Biology notes", R.id.llYourPlannerMove);
        View sheet = screen.bottomSheetDialog.findViewById(R.id.listAllImgByCat);
        assertNotNull("the move sheet opens", sheet);
        RecyclerView targets = (RecyclerView) sheet;
        View target = cardNamed(targets, "Archive");
        assertNotNull("it offers the other folder\n" + ViewDump.dump(targets), target);
        UserTap.tap(clickableAncestor(target.findViewById(R.id.coverName)));
        idle();

        assertEquals("the planner is in the folder picked", 1, designsIn(archive));
        assertEquals("and out of the first", 0, designsIn(semester));
    }

    @Test
    public void folder_aPlannersMoveSheetsNewFolderRowInItsScreenMakesTheFolderNamedAndFilesThePlannerInIt() {
        String semester = storedUniqueId(save(design("Semester", 3, 0, null)));
        int row = save(design("Biology notes", 2, 1, semester));
        PW_FolderEditActivity screen = folderScreenFromHome("Semester");
        tapMenuRow(screen, "Biology notes", R.id.llYourPlannerMove);
        RecyclerView targets = screen.bottomSheetDialog.findViewById(R.id.listAllImgByCat);
        layout(targets);
        UserTap.tap(targets.findViewHolderForAdapterPosition(0).itemView);
        idle();
        Fragment sheet = screen.getSupportFragmentManager().findFragmentByTag(RenameCoverDialog.TAG);
        assertNotNull("the new-folder sheet opens", sheet);

        ((TextView) sheet.getView().findViewById(R.id.editTextRename)).setText("Lab reports");
        UserTap.tap(sheet.getView().findViewById(R.id.btnSubmit));
        idle();

        try (Cursor c = app().getContentResolver().query(BusinessCardContentProvider.CONTENT_URI, new String[]{"unique_id"},
                "design_name = ? AND journal_type = 3", new String[]{"Lab reports"}, null)) {
            assertTrue("the folder is stored under the typed name", c.moveToFirst());
            assertEquals("the planner is in the new folder", c.getString(0), storedColumn(row, "folder_link_id"));
        }
        assertEquals("and out of the first", 0, designsIn(semester));
        List<String> names = coverNames(screen.findViewById(R.id.previewImgRecycler));
        assertTrue("the screen shows the new folder with the planner: " + names, names.contains("Biology notes"));
    }

    /**
     * Turning the device while the folder screen's new-folder sheet is up builds the screen and
     * its sheet again: the folder still shows its planner, and the sheet's close button closes it.
     */
    @Test
    public void folder_turningTheDeviceWhileTheNewFolderSheetIsUpKeepsTheFolderScreen() {
        String semester = storedUniqueId(save(design("Semester", 3, 0, null)));
        save(design("Biology notes", 2, 1, semester));
        UserTap.tap(cardNamed(plannerList(openHome()), "Semester"));
        idle();
        ActivityController<PW_FolderEditActivity> folder = Robolectric.buildActivity(PW_FolderEditActivity.class,
                shadowOf(app()).getNextStartedActivity()).setup();
        idle();
        tapMenuRow(folder.get(), "Biology notes", R.id.llYourPlannerMove);
        RecyclerView targets = folder.get().bottomSheetDialog.findViewById(R.id.listAllImgByCat);
        layout(targets);
        UserTap.tap(targets.findViewHolderForAdapterPosition(0).itemView);
        idle();
        assertNotNull("the new-folder sheet opens", folder.get().getSupportFragmentManager().findFragmentByTag(RenameCoverDialog.TAG));

        RuntimeEnvironment.setQualifiers("+land");
        folder.configurationChange();
        idle();

        PW_FolderEditActivity screen = folder.get();
        List<String> names = coverNames(screen.findViewById(R.id.previewImgRecycler));
        assertTrue("the folder still shows its planner: " + names, names.contains("Biology notes"));
        Fragment sheet = screen.getSupportFragmentManager().findFragmentByTag(RenameCoverDialog.TAG);
        assertNotNull("the new-folder sheet is up again", sheet);
        UserTap.tap(sheet.getView().findViewById(R.id.btnClose));
        idle();
        assertNull("its close button closes it", screen.getSupportFragmentManager().findFragmentByTag(RenameCoverDialog.TAG));
    }

    @Test
    public void folder_aPlannersAddToFolderOnHomeFilesItInTheFolderPicked() {
        String kids = storedUniqueId(save(design("Kids", 3, 0, null)));
        int row = save(design("Reading log", 2, 2, null));
        PW_BusinessCardMainActivity home = openHome();
        RecyclerView targets = addToFolderSheet(home, "Reading log");
        View target = cardNamed(targets, "Kids");
        assertNotNull("it offers the folder\n" + ViewDump.dump(targets), target);
        UserTap.tap(clickableAncestor(target.findViewById(R.id.coverName)));
        idle();

        assertEquals("the planner is stored in the folder", kids, storedColumn(row, "folder_link_id"));
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertNotNull("the folder opens", intent);
        PW_FolderEditActivity screen = Robolectric.buildActivity(PW_FolderEditActivity.class, intent).setup().get();
        idle();
        List<String> names = coverNames(screen.findViewById(R.id.previewImgRecycler));
        assertTrue("the folder shows the planner: " + names, names.contains("Reading log"));
    }

    /**
     * On a tablet (upright) the add-to-folder sheet shows a folder already made as its card, with
     * its name and its colour, and the card's touch files the planner in that folder.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w800dp-h1280dp")
    public void folder_onATabletTheAddToFolderSheetShowsTheFolderAndItsTouchFilesThePlannerInIt() {
        MultiPageJsonList travel = design("Travel", 3, 0, null);
        travel.setCoverColor("#FFD1DC");
        String folder = storedUniqueId(save(travel));
        int row = save(design("Trip plan", 2, 2, null));
        RecyclerView targets = addToFolderSheet(openHome(), "Trip plan");
        View card = cardNamed(targets, "Travel");
        assertNotNull("the sheet shows the folder's card with its name\n" + ViewDump.dump(targets), card);
        android.widget.ImageView cover = card.findViewById(R.id.frontCard);
        assertTrue("its cover shows", cover.isShown() && cover.getWidth() > 0 && cover.getHeight() > 0);
        assertEquals("in the folder's colour", new android.graphics.PorterDuffColorFilter(
                android.graphics.Color.parseColor("#FFD1DC"), android.graphics.PorterDuff.Mode.MULTIPLY), cover.getColorFilter());
        UserTap.tap(card);
        idle();
        assertEquals("the planner is stored in the folder", folder, storedColumn(row, "folder_link_id"));
    }

    /** Home → the planner's Menu → "Add to folder": the sheet's list of folders to file it in. */
    static RecyclerView addToFolderSheet(PW_BusinessCardMainActivity home, String planner) {
        UserTap.tap(cardNamed(plannerList(home), planner).findViewById(R.id.btnMenu));
        idle();
        UserTap.tap(home.plannerFragment.popupWindow.getContentView().findViewById(R.id.layAddToFolder));
        idle();
        assertNotNull("the add-to-folder sheet opens", home.plannerFragment.bottomSheetDialog);
        return home.plannerFragment.bottomSheetDialog.findViewById(R.id.listAllImgByCat);
    }

    @Test
    public void folder_theAddToFolderSheetsNewFolderRowMakesTheFolderNamedAndFilesThePlannerInIt() {
        save(design("Kids", 3, 0, null));
        int row = save(design("Reading log", 2, 2, null));
        PW_BusinessCardMainActivity home = openHome();
        RecyclerView targets = addToFolderSheet(home, "Reading log");
        UserTap.tap(targets.findViewHolderForAdapterPosition(0).itemView);
        idle();
        assertFalse("the add-to-folder sheet closes", home.plannerFragment.bottomSheetDialog.isShowing());
        Fragment sheet = home.plannerFragment.getChildFragmentManager().findFragmentByTag(RenameCoverDialog.TAG);
        assertNotNull("the new-folder sheet opens", sheet);

        ((TextView) sheet.getView().findViewById(R.id.editTextRename)).setText("School");
        UserTap.tap(sheet.getView().findViewById(R.id.btnSubmit));
        idle();

        String folder = storedColumn(row, "folder_link_id");
        assertNotNull("the planner is filed in a folder", folder);
        try (Cursor c = app().getContentResolver().query(BusinessCardContentProvider.CONTENT_URI, new String[]{"unique_id"},
                "design_name = ? AND journal_type = 3", new String[]{"School"}, null)) {
            assertTrue("the folder is stored under the typed name", c.moveToFirst());
            assertEquals("the planner is in the new folder", c.getString(0), folder);
        }
        List<String> names = coverNames(plannerList(home));
        assertTrue("home shows the new folder: " + names, names.contains("School"));
        assertFalse("and no longer the planner filed in it: " + names, names.contains("Reading log"));
    }

    /** With no folder yet, Add to folder opens the naming sheet; its save shows its word and files the planner. */
    @Test
    public void folder_theNamingSheetsSaveShowsItsWord() {
        int row = save(design("Reading log", 2, 2, null));
        PW_BusinessCardMainActivity home = openHome();
        UserTap.tap(cardNamed(plannerList(home), "Reading log").findViewById(R.id.btnMenu));
        UserTap.tap(home.plannerFragment.popupWindow.getContentView().findViewById(R.id.layAddToFolder));
        View sheet = home.plannerFragment.getChildFragmentManager().findFragmentByTag(RenameCoverDialog.TAG).getView();
        ((TextView) sheet.findViewById(R.id.editTextRename)).setText("School");
        android.widget.ImageView save = sheet.findViewById(R.id.btnSubmit);
        assertEquals("the save shows its word", R.drawable.btn_sheet_save, shadowOf(save.getDrawable()).getCreatedFromResId());
        UserTap.tap(save);
        assertNotNull("the planner is filed in the new folder", storedColumn(row, "folder_link_id"));
    }

    @Test
    public void folder_deletingItFromHomeWithMoveOutKeepsItsPlannersOnHome() {
        int kids = save(design("Kids", 3, 0, null));
        int row = save(design("Reading log", 2, 2, storedUniqueId(kids)));
        PW_BusinessCardMainActivity home = openHome();
        UserTap.tap(cardNamed(plannerList(home), "Kids").findViewById(R.id.btnMenu));
        idle();
        UserTap.tap(home.plannerFragment.popupWindow.getContentView().findViewById(R.id.llYourPlannerDelete));
        idle();
        UserTap.tap(ShadowDialog.getLatestDialog().findViewById(android.R.id.button2));
        idle();

        try (Cursor c = app().getContentResolver().query(BusinessCardContentProvider.CONTENT_URI, new String[]{"id"},
                "id = ?", new String[]{String.valueOf(kids)}, null)) {
            assertFalse("the folder's row is gone", c.moveToFirst());
        }
        String link = storedColumn(row, "folder_link_id");
        assertTrue("the planner is out of the folder: " + link, link == null || link.isEmpty());
        List<String> names = coverNames(plannerList(home));
        assertTrue("home shows the planner: " + names, names.contains("Reading log"));
        assertFalse("and not the folder: " + names, names.contains("Kids"));
    }

    @Test
    public void reminderNotificationTap_opensThePlannerTheReminderWasSetIn() {
        int row = save(design("Reading log", 2, 2, null));
        unnamed.Reminder r = new unnamed.Reminder();
        r.setTitle("Read chapter 3");
        r.setTemplate_id(String.valueOf(row));
        java.util.Calendar due = java.util.Calendar.getInstance();
        due.add(java.util.Calendar.HOUR, 1);
        r.setTask_date(RowExistenceChecker.timestampFormat.format(due.getTime()));
        // As the editor's reminder sheet saves one (ReminderSaveTask): notified 10 minutes before.
        due.add(java.util.Calendar.MINUTE, -10);
        r.setEarly_reminders(new ArrayList<>(List.of(new unnamed.Reminder.EarlyReminder("10 minutes before",
                unnamed.Reminder.EarlyReminderType.PRESET, 1, RowExistenceChecker.timestampFormat.format(due.getTime()), due.getTimeInMillis()))));
        String id = new unnamed.ReminderRepository(app()).insertReminder("due", unnamed.GsonProvider.getGson().toJson(r), null, r);
        org.robolectric.shadows.ShadowAlarmManager.setCanScheduleExactAlarms(true);
        new unnamed.ReminderScheduler(app()).scheduleTextNotification(7, id, 5, r);

        Intent fired = null;
        for (org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm a : shadowOf(app().getSystemService(android.app.AlarmManager.class)).getScheduledAlarms()) {
            Intent i = shadowOf(a.operation).getSavedIntent();
            if (id.equals(i.getStringExtra("reEdit_Id"))) fired = i;
        }
        assertNotNull("the reminder's alarm is armed", fired);
        new com.core.reminder.broadcastreceiver.AlarmReceiver().onReceive(app(), fired);
        android.app.Notification shown = shadowOf(app().getSystemService(android.app.NotificationManager.class)).getNotification(7);
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(id, tap.getStringExtra("reEdit_Id_notification"));
        // App lock and splash hand both extras on to home (StartJobsTest follows that chain).
        Robolectric.buildActivity(PW_BusinessCardMainActivity.class, new Intent(app(), PW_BusinessCardMainActivity.class)
                .putExtra("is_come_from_splash_screen", true)
                .putExtra("reEdit_Id_notification", tap.getStringExtra("reEdit_Id_notification"))
                .putExtra("pageUniqueId", tap.getIntExtra("pageUniqueId", -1))).setup();
        idle();

        Intent opened = shadowOf(app()).getNextStartedActivity();
        assertNotNull("the planner opens", opened);
        assertEquals(PW_YourPlannerEditActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(row, opened.getIntExtra("re_edit_id", -1));
    }

    @Test
    public void cover_aColourChosenInTheRenameSheetIsStoredWithThePlanner() {
        int row = save(design("Budget 2027", 2, 2, null));
        PW_YourPlannerEditActivity overview = openOverview(row, "Budget 2027");
        UserTap.tap(overview.findViewById(R.id.template_name));
        idle();
        Fragment dialog = overview.getSupportFragmentManager().findFragmentByTag(RenameCoverDialog.TAG);
        RecyclerView colours = dialog.getView().findViewById(R.id.rvCoverColor);
        layout(colours);
        assertEquals("the sheet offers its 15 colours", 15, colours.getAdapter().getItemCount());
        // The swatches sit side by side in the row, each a small square (not one swatch across the row).
        assertTrue("several swatches shown in the row", colours.getChildCount() > 1);
        assertTrue(colours.getChildAt(1).getLeft() >= colours.getChildAt(0).getRight());
        UserTap.tap(colours.getChildAt(0));
        idle();
        UserTap.tap(dialog.getView().findViewById(R.id.btnSubmit));
        idle();

        assertEquals("the first swatch, soft pink, is stored", "#FFD1DC", storedColumn(row, "cover_img_color"));
    }

    @Test
    public void cover_aCatalogueImageChosenInTheRenameSheetIsStoredWithThePlanner() throws Exception {
        int row = save(design("Budget 2027", 2, 2, null));
        PW_YourPlannerEditActivity overview = openOverview(row, "Budget 2027");
        UserTap.tap(overview.findViewById(R.id.template_name));
        idle();
        RenameCoverDialog dialog = (RenameCoverDialog) overview.getSupportFragmentManager().findFragmentByTag(RenameCoverDialog.TAG);
        RecyclerView images = dialog.getView().findViewById(R.id.rvCoverImage);
        waitFor("the catalogue's cover images", () -> images.getAdapter() != null && images.getAdapter().getItemCount() > 0);
        layout(images);
        String first = ((unnamed.TemplateDetails) dialog.imageList.get(0)).getCompressedImg();
        UserTap.tap(images.getChildAt(0));
        idle();
        UserTap.tap(dialog.getView().findViewById(R.id.btnSubmit));
        idle();

        assertNotNull("the catalogue's first image", first);
        assertEquals("the first catalogue image is the stored cover", first, storedColumn(row, "cover_webp_img"));
        assertNull("and no colour with it", storedColumn(row, "cover_img_color"));
    }

    @Test
    public void cover_aPhotoPickedInTheRenameSheetIsStoredWithThePlanner() throws Exception {
        int row = save(design("Budget 2027", 2, 2, null));
        java.io.File photo = new java.io.File(app().getCacheDir(), "beach.png");
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(60, 90, android.graphics.Bitmap.Config.ARGB_8888);
        b.eraseColor(android.graphics.Color.GREEN);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            b.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        PW_YourPlannerEditActivity overview = openOverview(row, "Budget 2027");
        UserTap.tap(overview.findViewById(R.id.template_name));
        idle();
        RenameCoverDialog dialog = (RenameCoverDialog) overview.getSupportFragmentManager().findFragmentByTag(RenameCoverDialog.TAG);
        UserTap.tap(dialog.getView().findViewById(R.id.btnImportPhoto));
        idle();
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = shadowOf(overview).getNextStartedActivityForResult();
        assertNotNull("the photo picker opens", picker);
        shadowOf(overview).receiveResult(picker.intent, android.app.Activity.RESULT_OK, new Intent().setData(
                androidx.core.content.FileProvider.getUriForFile(app(), "com.planner.journal.provider", photo)));
        idle();
        UserTap.tap(dialog.getView().findViewById(R.id.btnSubmit));
        idle();

        String cover = storedColumn(row, "cover_webp_img");
        assertNotNull("the photo is the stored cover", cover);
        android.graphics.Bitmap stored = android.graphics.BitmapFactory.decodeFile(android.net.Uri.parse(cover).getPath());
        assertNotNull("the cover file holds an image: " + cover, stored);
        int middle = stored.getPixel(stored.getWidth() / 2, stored.getHeight() / 2);
        assertTrue("it is the photo (green): " + Integer.toHexString(middle),
                android.graphics.Color.green(middle) > 200 && android.graphics.Color.red(middle) < 60);
        assertNull("and no colour with it", storedColumn(row, "cover_img_color"));
    }

    static void tapMenuRow(PW_FolderEditActivity screen, String planner, int row) {
        View card = cardNamed(screen.findViewById(R.id.previewImgRecycler), planner);
        assertNotNull("the planner's card", card);
        UserTap.tap(reach(card.findViewById(R.id.btnMenu)));
        idle();
        UserTap.tap(screen.popupWindow.getContentView().findViewById(row));
        idle();
    }

    static int designsIn(String folderUuid) {
        try (Cursor c = app().getContentResolver().query(BusinessCardContentProvider.CONTENT_URI, new String[]{"id"},
                "folder_link_id = ?", new String[]{folderUuid}, null)) {
            return c.getCount();
        }
    }

    @Test
    public void createNew_atTheFreeLimitOfThreeOpensThePurchaseScreenInstead() {
        save(design("One", 1, 1, null));
        save(design("Two", 1, 1, null));
        assertFalse("two designs stay under the limit", AppUtils2.shouldShowPrompt(new FilePicker(app())));
        save(design("Three", 1, 1, null));
        assertTrue("three designs reach it", AppUtils2.shouldShowPrompt(new FilePicker(app())));

        PW_BusinessCardMainActivity home = openHome();
        PlannerListFragment list = home.plannerFragment;
        View add = findByText(plannerList(home), "Create new");
        assertNotNull("the create-new card", add);
        View card = reach(clickableAncestor(add));
        assertNotNull("the create-new card is on screen", findByText(card, "Create new"));
        UserTap.tap(card);
        idle();

        assertNull("no style sheet for a free user at the limit", list.getChildFragmentManager().findFragmentByTag("tu3"));
        assertNotNull("the purchase screen opens",
                home.getSupportFragmentManager().findFragmentByTag(PurchaseFragment.class.getName()));
    }

    /** A free user with two planners and a folder sees no limit banner, and Create new still makes a planner. */
    @Test
    public void createNew_twoPlannersAndAFolderStayUnderTheFreeLimit() {
        save(design("One", 2, 1, null));
        save(design("Two", 2, 1, null));
        save(design("Semester", 3, 0, null));
        PW_BusinessCardMainActivity home = openHome();
        assertFalse("no limit banner", home.plannerFragment.getView().findViewById(R.id.containerUpgradeNow).isShown());
        Intent next = useUsLetter(bookPageStyleSheet(home));
        assertNull("no paywall", home.getSupportFragmentManager().findFragmentByTag(PurchaseFragment.class.getName()));
        assertEquals("the planner is stored", 2, new FilePicker(app()).loadDesignById(next.getIntExtra("re_edit_id", -1), true).getJournalType());
    }

    @Test
    public void createNew_blankPlannerInAChosenPageStyleOpensWithThatPage() {
        Intent next = useUsLetter(bookPageStyleSheet(openHome()));
        assertEquals(PW_YourPlannerEditActivity.class.getName(), next.getComponent().getClassName());
        MultiPageJsonList saved = new FilePicker(app()).loadDesignById(next.getIntExtra("re_edit_id", -1), true);
        assertEquals(1, saved.getJsonListObjArrayList().size());
        PageTemplate page = saved.getJsonListObjArrayList().get(0);
        assertEquals("a US Letter page", 612f * 792f, page.getWidth() * page.getHeight(), 1f);
        // The new planner's screen opens the editor on it at once, and only that once.
        PW_YourPlannerEditActivity overview = Robolectric.buildActivity(PW_YourPlannerEditActivity.class, next).setup().get();
        idle();
        Intent editor = shadowOf(app()).getNextStartedActivity();
        assertNotNull("the editor opens on the new planner", editor);
        assertEquals(com.ui.activity.PW_EditorActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(next.getIntExtra("re_edit_id", -1), editor.getBundleExtra("bundle").getInt("re_edit_id"));
        overview.recreate();
        idle();
        assertNull("a recreated screen does not open it again", shadowOf(app()).getNextStartedActivity());
    }

    /**
     * On a tablet the page-style sheet sizes its page-type panel through its parent's
     * RelativeLayout params (it threw a ClassCastException there, and no planner could be made):
     * Book, US Letter, Create saves the planner and opens it.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "sw800dp-w800dp-h1280dp")
    public void createNew_onATabletThePageStyleSheetOpensAndSavesThePlanner() {
        Intent next = useUsLetter(bookPageStyleSheet(openHome()));
        MultiPageJsonList saved = new FilePicker(app()).loadDesignById(next.getIntExtra("re_edit_id", -1), true);
        PageTemplate page = saved.getJsonListObjArrayList().get(0);
        assertEquals("a US Letter page", 612f * 792f, page.getWidth() * page.getHeight(), 1f);
    }

    /**
     * The Book sheet's page types as the user sees and gets them: the "Lined" card draws ruled
     * lines (a row of ink across the card), and a planner made on the "Dot Grid" card is stored
     * with the dot-grid style (code 1).
     */
    @Test
    public void createNew_theLinedCardDrawsLinesAndADotGridBookIsStoredDotGrid() {
        Fragment style = bookPageStyleSheet(openHome());
        RecyclerView types = style.getView().findViewById(R.id.recycler_pageType);
        View linedCard = types.findViewHolderForAdapterPosition(1).itemView;
        assertNotNull(findByText(linedCard, "Lined"));
        View lined = linedCard.findViewById(R.id.ptView);
        lined.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        lined.layout(0, 0, 200, 300);
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(200, 300, android.graphics.Bitmap.Config.ARGB_8888);
        lined.draw(new android.graphics.Canvas(b));
        int longestRow = 0;
        for (int y = 0; y < 300; y++) {
            int inked = 0;
            for (int x = 0; x < 200; x++) if (android.graphics.Color.alpha(b.getPixel(x, y)) != 0) inked++;
            longestRow = Math.max(longestRow, inked);
        }
        assertTrue("the Lined card draws ruled lines: " + longestRow, longestRow > 100);
        View dotGrid = types.findViewHolderForAdapterPosition(3).itemView;
        assertNotNull(findByText(dotGrid, "Dot Grid"));
        UserTap.tap(reach(dotGrid.findViewById(R.id.card_view)));
        idle();
        UserTap.tap(reach(style.getView().findViewById(R.id.btnUseTemplate)));
        idle();
        Intent next = shadowOf(app()).getNextStartedActivity();
        MultiPageJsonList saved = new FilePicker(app()).loadDesignById(next.getIntExtra("re_edit_id", -1), true);
        assertEquals(Integer.valueOf(1), saved.getJsonListObjArrayList().get(0).getBackgroundJson().getBackgroundGridStyle());
    }

    @Test
    public void createNew_bottomBarCreateOpensTheCreateSheetWhoseBookOptionOpensThePageStyleSheet() {
        PW_BusinessCardMainActivity home = openHome();
        UserTap.tap(home.findViewById(R.id.home_create_new));
        idle();

        Fragment sheet = home.getSupportFragmentManager().findFragmentByTag("q14");
        assertNotNull("the create-new sheet opens", sheet);
        View book = findByText(sheet.getView(), "Book");
        assertNotNull("it offers a book\n" + ViewDump.dump(sheet.getView()), book);
        UserTap.tap(clickableAncestor(book));
        idle();

        Fragment style = home.plannerFragment.getChildFragmentManager().findFragmentByTag("tu3");
        assertNotNull("the page-style sheet opens for a new planner", style);
        assertEquals(2, style.requireArguments().getInt("journal_type"));
    }

    @Test
    public void createNew_templateOptionOpensTheTemplatesTab() {
        PW_BusinessCardMainActivity home = openHome();
        UserTap.tap(home.findViewById(R.id.home_create_new));
        idle();
        Fragment create = home.getSupportFragmentManager().findFragmentByTag("q14");
        UserTap.tap(clickableAncestor(findByText(create.getView(), "Template")));
        idle();

        assertEquals(R.id.home_templates, PW_BusinessCardMainActivity.bottomNavigation.getSelectedItemId());
        boolean shown = false;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            shown |= f instanceof unnamed.TemplateListFragment && f.isResumed();
        }
        assertTrue("the templates tab is on screen", shown);
    }

    @Test
    public void renamePlanner_fromItsPageOverviewSavesTheNewName() {
        int row = save(design("Untitled 1", 2, 2, null));
        PW_YourPlannerEditActivity overview = openOverview(row, "Untitled 1");

        UserTap.tap(overview.findViewById(R.id.template_name));
        idle();
        Fragment dialog = overview.getSupportFragmentManager().findFragmentByTag(RenameCoverDialog.TAG);
        assertNotNull("the rename-and-cover sheet opens", dialog);
        ((TextView) dialog.getView().findViewById(R.id.editTextRename)).setText("Travel planner");
        UserTap.tap(dialog.getView().findViewById(R.id.btnSubmit));
        idle();

        assertEquals("Travel planner", ((TextView) overview.findViewById(R.id.template_name)).getText().toString());
        assertEquals("Travel planner", storedColumn(row, "design_name"));
    }

    @Test
    public void movePages_selectingAPageOffersTheOtherPlannersAsTargets() {
        save(design("Source planner", 2, 3, null));
        save(design("Target planner", 2, 1, null));
        PW_MultiPageMoveActivity screen = moveScreenFromHome("Source planner");
        RecyclerView pages = screen.findViewById(R.id.previewImgRecycler);
        layout(pages);
        assertEquals(3, pages.getAdapter().getItemCount());
        assertEquals(View.GONE, screen.findViewById(R.id.btn_move).getVisibility());

        UserTap.tap(pages.getChildAt(0));
        idle();
        View move = screen.findViewById(R.id.btn_move);
        assertEquals("a selected page can be moved", View.VISIBLE, move.getVisibility());
        UserTap.tap(move);
        idle();

        Dialog sheet = ShadowDialog.getLatestDialog();
        assertNotNull("the target sheet opens", sheet);
        View content = sheet.getWindow().getDecorView();
        layout(content);
        assertNotNull("the other planner is offered\n" + ViewDump.dump(content), findByText(content, "Target planner"));
    }

    /**
     * On a 411x891 phone the move sheet's "Move as a new planner" card shows its words inside
     * itself and inside the window (the card took its 600x920 fallback size and laid them off
     * the screen).
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp")
    public void movePages_theSheetsMoveAsANewPlannerCardShowsItsWords() {
        save(design("Source planner", 2, 2, null));
        save(design("Target planner", 2, 1, null));
        PW_MultiPageMoveActivity screen = moveScreenFromHome("Source planner");
        View content = pickPageAndMove(screen, 0);
        View title = findByText(content, "Move as a new planner");
        assertNotNull("the sheet offers a new planner\n" + ViewDump.dump(content), title);
        View row = (View) title.getParent();
        View card = row.findViewById(R.id.layoutFHostFront);
        TextView words = row.findViewById(R.id.txtCreateYourOwn);
        android.graphics.Rect window = new android.graphics.Rect(0, 0, content.getWidth(), content.getHeight());
        android.graphics.Rect cardSeen = new android.graphics.Rect(), wordsSeen = new android.graphics.Rect(), titleSeen = new android.graphics.Rect();
        String shown = ViewDump.dump(content);
        assertTrue("the card lies whole in the window\n" + shown, card.getGlobalVisibleRect(cardSeen)
                && cardSeen.width() == card.getWidth() && cardSeen.height() == card.getHeight() && window.contains(cardSeen));
        assertTrue("its words show whole inside it\n" + shown, words.isShown() && words.getGlobalVisibleRect(wordsSeen)
                && wordsSeen.width() == words.getWidth() && wordsSeen.height() == words.getHeight() && cardSeen.contains(wordsSeen));
        assertEquals("New planner", words.getText().toString());
        assertTrue("the row's name shows in the window\n" + shown, title.getGlobalVisibleRect(titleSeen) && window.contains(titleSeen));
    }

    /**
     * Page 2 of a 4-page planner moved into a 2-page one (a free user: 2 + 1 pages stay within the
     * free check's 3, which once counted an extra template entry and opened the paywall).
     */
    @Test
    public void movePages_theMovedPageShowsInTheTargetsOverview() {
        int source = save(design("Source planner", 2, 4, null));
        int target = save(design("Target planner", 2, 2, null));
        PW_MultiPageMoveActivity screen = moveScreenFromHome("Source planner");
        View content = pickPageAndMove(screen, 1);
        layout(content);
        UserTap.tap(reach(clickableAncestor(findByText(content, "Target planner"))));
        idle();

        assertNull("no paywall for a move within the free limit",
                screen.getSupportFragmentManager().findFragmentByTag(PurchaseFragment.class.getName()));
        assertEquals("the target holds its pages and the moved one", 3, pageCount(openOverview(target, "Target planner")));
        assertEquals("the source keeps the other three", 3, pageCount(openOverview(source, "Source planner")));
    }

    /**
     * The move sheet's "Move as a new planner" card, touched with a finger: the picked page leaves
     * its planner and is stored in a new planner ("New planner"), whose card home lists.
     */
    @Test
    public void movePages_moveAsANewPlannerStoresThePickedPageInANewPlannerOnHome() {
        int source = save(design("Source planner", 2, 3, null));
        PW_MultiPageMoveActivity screen = moveScreenFromHome("Source planner");
        View content = pickPageAndMove(screen, 0);
        TemplateJobsTest.fingerTap(reach(clickableAncestor(findByText(content, "Move as a new planner"))));
        idle();
        assertMovedIntoANewPlanner(source);
    }

    /**
     * The overview's page menu (a finger held on the first page), Move, the sheet's move-as-new
     * card ("Create new", -24), touched: the page leaves its planner for a new one home lists.
     */
    @Test
    public void movePage_fromAPagesMenuToTheSheetsNewCardStoresItInANewPlannerOnHome() {
        int source = save(design("Source planner", 2, 3, null));
        RecyclerView pages = openOverview(source, "Source planner").findViewById(R.id.previewImgRecycler);
        layout(pages);
        int[] at = new int[2];
        pages.getChildAt(0).getLocationInWindow(at);
        View root = pages.getRootView();
        long down = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, at[0] + 40, at[1] + 40, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP, at[0] + 40, at[1] + 40, 0));
        idle();
        UserTap.tap(shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.llYourPlannerMove));
        idle();
        View content = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        TemplateJobsTest.fingerTap(reach(clickableAncestor(findByText(content, "Create new"))));
        idle();
        assertMovedIntoANewPlanner(source);
    }

    /** A free user with three planners taps "Move as a new planner": the paywall opens and no planner is added. */
    @Test
    public void movePages_moveAsANewPlannerAtTheFreeLimitOpensThePaywallAndAddsNoPlanner() {
        save(design("Two", 2, 1, null));
        save(design("Three", 2, 1, null));
        save(design("Source planner", 2, 3, null));
        PW_MultiPageMoveActivity screen = moveScreenFromHome("Source planner");
        View content = pickPageAndMove(screen, 0);
        TemplateJobsTest.fingerTap(reach(clickableAncestor(findByText(content, "Move as a new planner"))));
        idle();
        assertNotNull("the paywall opens", screen.getSupportFragmentManager().findFragmentByTag(PurchaseFragment.class.getName()));
        try (Cursor c = app().getContentResolver().query(BusinessCardContentProvider.CONTENT_URI, new String[]{"id"}, null, null, null)) {
            assertEquals("no planner is added", 3, c.getCount());
        }
    }

    /** On the move screen the user picks page `page` and taps Move: the move sheet's window. */
    static View pickPageAndMove(PW_MultiPageMoveActivity screen, int page) {
        RecyclerView pages = screen.findViewById(R.id.previewImgRecycler);
        layout(pages);
        UserTap.tap(pages.getChildAt(page));
        idle();
        UserTap.tap(screen.findViewById(R.id.btn_move));
        idle();
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** A "New planner" row is stored holding the one moved page; the source keeps its other two. */
    static void assertMovedIntoANewPlanner(int source) {
        int row;
        try (Cursor c = app().getContentResolver().query(BusinessCardContentProvider.CONTENT_URI, new String[]{"id"},
                "design_name = ?", new String[]{"New planner"}, null)) {
            assertTrue("a new planner is stored", c.moveToFirst());
            row = c.getInt(0);
        }
        assertEquals("the new planner on home holds the moved page", 1, pageCount(openOverview(row, "New planner")));
        assertEquals("the source keeps the other two", 2, pageCount(openOverview(source, "Source planner")));
    }

    /** Home, the planner's card, its page overview's More menu, Move Page: the move screen it opens. */
    static PW_MultiPageMoveActivity moveScreenFromHome(String planner) {
        UserTap.tap(cardNamed(plannerList(openHome()), planner));
        idle();
        PW_YourPlannerEditActivity overview = Robolectric.buildActivity(PW_YourPlannerEditActivity.class,
                shadowOf(app()).getNextStartedActivity()).setup().get();
        idle();
        shadowOf(app()).clearNextStartedActivities();
        UserTap.tap(overview.findViewById(R.id.btnMore));
        idle();
        UserTap.tap(shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.YourPlannerMovePage));
        idle();
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertNotNull("Move Page opens the move screen", intent);
        assertEquals(PW_MultiPageMoveActivity.class.getName(), intent.getComponent().getClassName());
        PW_MultiPageMoveActivity screen = Robolectric.buildActivity(PW_MultiPageMoveActivity.class, intent).setup().get();
        idle();
        return screen;
    }

    static int pageCount(PW_YourPlannerEditActivity overview) {
        RecyclerView pages = overview.findViewById(R.id.previewImgRecycler);
        return pages.getAdapter().getItemCount();
    }

    @Test
    public void favourites_heartButtonListsTheSavedFavourites() throws Exception {
        EditorNavigationJobsTest.favouriteTheFirstDailyPlanner();

        PW_BusinessCardMainActivity home = openHome();
        UserTap.tap(home.findViewById(R.id.btnFavorite));
        idle();

        Fragment sheet = home.getSupportFragmentManager().findFragmentByTag("u14");
        assertNotNull("the favourites sheet opens", sheet);
        RecyclerView list = sheet.getView().findViewById(R.id.listAllImage);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, sheet.getView().findViewById(R.id.emptyViewFavorite).getVisibility());
        View card = list.findViewHolderForAdapterPosition(0).itemView;
        assertTrue("the favourite's card shows", card.getWidth() > 0 && card.getHeight() > 0);
        UserTap.tap(card);
        idle();
        Intent preview = shadowOf(home).getNextStartedActivity();
        assertEquals("its tap opens the template's screen", com.ui.activity.PW_EditActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("Simple daily plan", preview.getStringExtra("template_name"));
    }

    @Test
    public void startupPrompt_cloudSyncSheetShowsOnceForAUserWithDesigns() {
        save(design("First planner", 2, 1, null));
        openHome();
        assertEquals("shown on the first home screen", 1, syncSheetsShown());

        openHome();
        assertEquals("not shown again", 1, syncSheetsShown());
    }

    /**
     * An earlier launch of the app, ten minutes ago (the test's start is the second), once the
     * start-up task is done: the app's open count and the rating library's launch count and
     * first-launch time.
     */
    private static void anEarlierLaunchTenMinutesAgo() throws InterruptedException {
        awaitStartupTask();
        android.content.SharedPreferences rate = app().getSharedPreferences(app().getPackageName() + ".obrateusdialog", 0);
        java.util.Calendar earlier = java.util.Calendar.getInstance();
        earlier.add(java.util.Calendar.MINUTE, -10);
        rate.edit().putInt("obrateusdialog_number_of_app_launches", rate.getInt("obrateusdialog_number_of_app_launches", 0) + 1)
                .putString("obrateusdialog_current_active_session", unnamed.DeviceUtils.dateTimeFormat.format(earlier.getTime())).commit();
        AppPreferences.getInstance().incrementAppOpenCount(2);
    }

    /**
     * A free user's later launch opens the start offer first (showStartupDialogs); the user closes
     * it, and its close goes on to the start's next prompt (proceedAfterOffer).
     */
    static void closeTheStartOffer(PW_BusinessCardMainActivity home) {
        androidx.fragment.app.DialogFragment offer = (androidx.fragment.app.DialogFragment)
                home.getSupportFragmentManager().findFragmentByTag("PW_InstantOfferFragment");
        assertTrue("the start offer shows on a later launch: " + offer, offer instanceof unnamed.OfferDialogFragment2);
        UserTap.tap(offer.getDialog().findViewById(R.id.btnClose));
        idle();
        assertFalse("its close closes the offer", offer.isAdded());
    }

    @Test
    public void startupPrompt_ratingSheetShowsOnALaterLaunchOnceADay() throws InterruptedException {
        anEarlierLaunchTenMinutesAgo();
        PW_BusinessCardMainActivity home = openHome();
        assertEquals("the start offer comes first", 0, ratingSheetsShown());
        closeTheStartOffer(home);
        assertEquals("the rating sheet shows at start, once the offer is closed", 1, ratingSheetsShown());
        closeTheStartOffer(openHome());
        assertEquals("not again the same day", 1, ratingSheetsShown());
    }

    @Test
    public void startupPrompt_ratingSheetFiveStarsAskForTheStoreThenThankOnNo() throws InterruptedException {
        anEarlierLaunchTenMinutesAgo();
        closeTheStartOffer(openHome());
        Dialog sheet = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.findViewById(R.id.dialog_bottom_rating_star) != null) sheet = d;
        }
        assertNotNull("the rating sheet shows at start", sheet);
        View root = sheet.getWindow().getDecorView();

        // The user taps the fifth star and Submit (within the sheet's 1.5 s auto-close, so the
        // looper runs what is due without moving the clock).
        UserTap.tap(root.findViewById(R.id.fiveStar));
        UserTap.tap(root.findViewById(R.id.btn_submit_feedback));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the store question shows", root.findViewById(R.id.lay_rate).isShown());
        assertFalse("the stars are gone", root.findViewById(R.id.dialog_bottom_rating_star).isShown());

        UserTap.tap(root.findViewById(R.id.lay_thumb_down));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the thank-you shows", root.findViewById(R.id.cardFeedbackDone).isShown());
        assertFalse("the store question is gone", root.findViewById(R.id.lay_rate).isShown());

        UserTap.tap(root.findViewById(R.id.cardFeedbackDone));
        idle();
        assertFalse("Done closes the sheet", sheet.isShowing());
    }

    @Test
    public void startupPrompt_ratingSheetWaitsFiveMinutesAfterTheFirstLaunch() throws InterruptedException {
        awaitStartupTask();
        AppPreferences.getInstance().incrementAppOpenCount(2);
        android.content.SharedPreferences rate = app().getSharedPreferences(app().getPackageName() + ".obrateusdialog", 0);
        rate.edit().putInt("obrateusdialog_number_of_app_launches", rate.getInt("obrateusdialog_number_of_app_launches", 0) + 1).commit();
        closeTheStartOffer(openHome());
        assertEquals("not within five minutes of the first launch", 0, ratingSheetsShown());
        String first = rate.getString("obrateusdialog_current_active_session", "");
        assertEquals("the app's start stored the first launch's time", unnamed.DeviceUtils.dateTimeFormat.format(new java.util.Date()).substring(0, 10), first.substring(0, Math.min(10, first.length())));
    }

    @Test
    public void startupPrompt_testimonialShowsAtStartForAPaidUserWhenTheFetchedConfigTurnsItOn() {
        com.google.firebase.remoteconfig.FirebaseRemoteConfig config = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance();
        java.util.Map<String, Object> values = new java.util.HashMap<>();
        config.getAll().forEach((k, v) -> values.put(k, v.asString()));
        values.put("is_testimonial_enable", "1");
        PurchaseJobsTest.written(config.setDefaultsAsync(values));
        idle();
        try {
            AppPreferences.getInstance().incrementAppOpenCount(2);
            closeTheStartOffer(openHome());
            assertEquals("not for a free user", 0, testimonialsShown());
            AppPreferences.getInstance().setPurchasedAdFree(true);
            openHome();
            assertEquals("shown once at a paid user's start", 1, testimonialsShown());
        } finally {
            PurchaseJobsTest.written(config.setDefaultsAsync(R.xml.remote_config_defaults));
            idle();
        }
    }

    @Test
    public void startupPrompt_crossDevicePromotionShowsOnceWhenTheFetchedConfigTurnsItOn() {
        com.google.firebase.remoteconfig.FirebaseRemoteConfig config = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance();
        java.util.Map<String, Object> values = new java.util.HashMap<>();
        config.getAll().forEach((k, v) -> values.put(k, v.asString()));
        values.put("is_show_cross_device_promotion", "1");
        PurchaseJobsTest.written(config.setDefaultsAsync(values));
        idle();
        try {
            PW_BusinessCardMainActivity first = openHome();
            assertNull("no promotion without a design", first.getSupportFragmentManager().findFragmentByTag("e82"));
            save(design("Reading log", 2, 1, null));
            PW_BusinessCardMainActivity home = openHome();
            assertTrue("the promotion shows for a user with a design",
                    home.getSupportFragmentManager().findFragmentByTag("e82") instanceof unnamed.CrossDevicePromotionFragment);
            PW_BusinessCardMainActivity again = openHome();
            assertNull("and once", again.getSupportFragmentManager().findFragmentByTag("e82"));
        } finally {
            PurchaseJobsTest.written(config.setDefaultsAsync(R.xml.remote_config_defaults));
            idle();
        }
    }

    @Test
    public void updateCheck_homeAsksForNoUpdateWhileItsVersionIsCurrent_immediateWinsOverFlexible() {
        PW_BusinessCardMainActivity home = openHome();
        InAppUpdateHelper helper = InAppUpdateHelper.getInstance();
        assertEquals("no newer version configured: no update flow", -1, helper.installStatus);

        helper.immediateVersion = helper.storedVersion + 1;
        helper.flexibleVersion = helper.storedVersion + 2;
        helper.startUpdateCheck(home);
        assertEquals("a forced version starts the immediate flow", 1, helper.installStatus);

        helper.immediateVersion = 0;
        helper.startUpdateCheck(home);
        assertEquals("a recommended version starts the flexible flow", 0, helper.installStatus);
    }

    // ---- rules the jobs rest on ----

    @Test
    public void rowExistenceChecker_findsSavedRowsOnly() {
        int row = save(design("Kept", 1, 1, null));
        RowExistenceChecker checker = new RowExistenceChecker(app());
        assertTrue(checker.rowExists(BusinessCardContentProvider.CONTENT_URI, row));
        assertFalse(checker.rowExists(BusinessCardContentProvider.CONTENT_URI, row + 1000));
    }

    @Test
    public void homeList_showsLooseDesignsAndFoldersButNotTheDesignsFiledInOwnedFolders() {
        int folderRow = save(design("Semester", 3, 0, null));
        String folderUuid = storedUniqueId(folderRow);
        save(design("Filed planner", 2, 1, folderUuid));
        MultiPageJsonList shared = design("Shared with me", 2, 1, folderUuid);
        shared.setIsOwner(0);
        save(shared);
        save(design("Loose planner", 2, 1, null));

        List<String> names = new ArrayList<>();
        for (MultiPageJsonList d : new FilePicker(app()).loadExternalDesigns()) names.add(d.getTemplateName());

        assertTrue(names.toString(), names.containsAll(List.of("Semester", "Shared with me", "Loose planner")));
        assertFalse(names.toString(), names.contains("Filed planner"));
    }

    @Test
    public void databaseUpgrade_fromVersion9KeepsDesignsAndAddsTheNewColumns() {
        String name = "upgrade-test.db";
        SQLiteDatabase v9 = SQLiteDatabase.openOrCreateDatabase(app().getDatabasePath(name), null);
        // The version 9 schema the upgrade steps start from (the columns they add are absent).
        v9.execSQL("CREATE TABLE user_master(id INTEGER PRIMARY KEY AUTOINCREMENT,company_name TEXT)");
        v9.execSQL("CREATE TABLE Tbl_sample_master(catalog_id INTEGER,json_id INTEGER PRIMARY KEY)");
        v9.execSQL("CREATE TABLE tbl_purchase_items(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,item_type INTEGER)");
        v9.execSQL("CREATE TABLE sync_history(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,sync_catalog_id INTEGER,sync_catalog_name VARCHAR,last_sync_time DATETIME DEFAULT 0,created_at DATETIME)");
        v9.execSQL("CREATE TABLE tbl_re_edit(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,json_data VARCHAR,created_time DATETIME,updated_time DATETIME)");
        v9.execSQL("INSERT INTO tbl_re_edit(json_data, created_time, updated_time) VALUES ('{}', '2020-01-01', '2020-01-01')");
        v9.setVersion(9);
        v9.close();

        SQLiteDatabase upgraded = new AppDatabaseHelper(app(), name, null, 16).getWritableDatabase();
        try (Cursor c = upgraded.rawQuery("SELECT json_data, design_name, is_template_name_active FROM tbl_re_edit", null)) {
            assertEquals("the old design is kept", 1, c.getCount());
        }
        try (Cursor c = upgraded.rawQuery("SELECT reminder_date FROM tbl_reminder", null)) {
            assertEquals(0, c.getCount());
        }
        try (Cursor c = upgraded.rawQuery("SELECT offline_json FROM sync_history", null)) {
            assertEquals(0, c.getCount());
        }
        upgraded.close();
    }

    // ---- create new, one page in a chosen page style ----

    /** Create new, Page, A4, Use: a one-page journal on an A4 page is stored and opens. */
    @Test
    public void createNew_pageOptionMakesAOnePageJournalOnTheChosenPaper() {
        PW_BusinessCardMainActivity home = openHome();
        Fragment style = pageStyleSheet(home, "Page");
        tapSizeCard(findByText(style.getView(), "A4"));
        idle();
        UserTap.tap(reach(style.getView().findViewById(R.id.btnUseTemplate)));
        idle();

        Intent next = shadowOf(app()).getNextStartedActivity();
        assertNotNull("the new page opens", next);
        int row = next.hasExtra("bundle") ? next.getBundleExtra("bundle").getInt("re_edit_id", -1) : next.getIntExtra("re_edit_id", -1);
        MultiPageJsonList saved = new FilePicker(app()).loadDesignById(row, true);
        assertEquals("a journal", 1, saved.getJournalType());
        assertEquals(1, saved.getJsonListObjArrayList().size());
        PageTemplate page = saved.getJsonListObjArrayList().get(0);
        assertEquals("an A4 page", 595f / 842f, page.getWidth() / page.getHeight(), 0.01f);
    }

    /**
     * A journal made in the app (Create new, Page, Lined, Use; the editor's close, Save and leave)
     * stores its page's picture, and its card on home shows that picture with a size.
     */
    @Test
    public void createNew_aJournalSavedFromTheEditorShowsItsPagePictureOnItsCard() throws Exception {
        PW_BusinessCardMainActivity home = openHome();
        Fragment style = pageStyleSheet(home, "Page");
        RecyclerView types = style.getView().findViewById(R.id.recycler_pageType);
        UserTap.tap(reach(types.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.card_view)));
        idle();
        UserTap.tap(reach(style.getView().findViewById(R.id.btnUseTemplate)));
        idle();
        Intent next = shadowOf(app()).getNextStartedActivity();
        int row = next.getBundleExtra("bundle").getInt("re_edit_id", -1);
        unnamed.PlannerEditorFragment editor = EditorJobsTest.editor(EditorJobsTest.open(next));
        UserTap.tap(editor.getView().findViewById(R.id.btnClose));
        idle();
        Fragment prompt = editor.getParentFragmentManager().findFragmentByTag("PW_WritingImportanceFragment");
        assertNotNull("closing asks about writing", prompt);
        UserTap.tap(prompt.getView().findViewById(R.id.btnBack));
        idle();
        String[] picture = new String[1];
        boolean stored = EditorJobsTest.awaitAutoSave(() -> {
            java.util.List<PageTemplate> pages = new FilePicker(app()).loadDesignById(row, true).getJsonListObjArrayList();
            picture[0] = pages == null || pages.isEmpty() ? null : pages.get(0).getSampleImg();
            return picture[0] != null && !picture[0].isEmpty();
        });
        assertTrue("the page's picture is stored: " + picture[0], stored);
        View card = cardNamed(plannerList(openHome()), "Untitled");
        assertNotNull("the journal's card\n" + ViewDump.dump(plannerList(openHome())), card);
        android.widget.ImageView shown = reach(card).findViewById(R.id.frontCard);
        assertTrue("the card's picture has a size: " + shown.getWidth() + "x" + shown.getHeight(), shown.getWidth() > 0 && shown.getHeight() > 0);
        assertNotNull("and shows the page", shown.getDrawable());
    }

    /**
     * A journal whose page picture is stored (green above, blue below) shows that whole picture on
     * its home card: the picture lies inside the card, whose top shows the page's top and whose
     * bottom its bottom (the picture, laid out at the screen's height, showed only its top).
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void journalCard_showsItsWholePagePicture() throws Exception {
        MultiPageJsonList journal = design("Garden journal", 1, 1, null);
        android.graphics.Bitmap page = android.graphics.Bitmap.createBitmap(600, 900, android.graphics.Bitmap.Config.ARGB_8888);
        page.eraseColor(android.graphics.Color.GREEN);
        android.graphics.Paint blue = new android.graphics.Paint();
        blue.setColor(android.graphics.Color.BLUE);
        new android.graphics.Canvas(page).drawRect(0, 450, 600, 900, blue);
        java.io.File picture = new java.io.File(app().getFilesDir(), "garden.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            page.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        journal.getJsonListObjArrayList().get(0).setSampleImg(unnamed.FileUtils.toFilePath(picture.getAbsolutePath()));
        save(journal);
        View card = reach(cardNamed(plannerList(openHome()), "Garden journal")).findViewById(R.id.layoutFHostFront);
        android.widget.ImageView shown = card.findViewById(R.id.frontCard);
        waitFor("the page picture", () -> shown.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        assertTrue("the picture lies inside its card: " + shown.getWidth() + "x" + shown.getHeight() + " in "
                + card.getWidth() + "x" + card.getHeight(), shown.getHeight() > 0 && shown.getHeight() <= card.getHeight());
        android.graphics.Bitmap seen = android.graphics.Bitmap.createBitmap(card.getWidth(), card.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        card.draw(new android.graphics.Canvas(seen));
        assertEquals("the card's top shows the page's top", android.graphics.Color.GREEN, seen.getPixel(card.getWidth() / 2, card.getHeight() / 10));
        assertEquals("its bottom the page's bottom", android.graphics.Color.BLUE, seen.getPixel(card.getWidth() / 2, card.getHeight() * 9 / 10));
    }

    // ---- set-up through the app's own store and screens ----

    /** Home's Create new, then Book: the page-style sheet that opens, laid out. */
    static Fragment bookPageStyleSheet(PW_BusinessCardMainActivity home) {
        return pageStyleSheet(home, "Book");
    }

    /** Home's Create new, then the option named (Book or Page): the page-style sheet that opens, laid out. */
    static Fragment pageStyleSheet(PW_BusinessCardMainActivity home, String option) {
        UserTap.tap(home.findViewById(R.id.home_create_new));
        idle();
        Fragment create = home.getSupportFragmentManager().findFragmentByTag("q14");
        UserTap.tap(clickableAncestor(findByText(create.getView(), option)));
        idle();
        Fragment style = home.plannerFragment.getChildFragmentManager().findFragmentByTag("tu3");
        assertNotNull("the page-style sheet opens", style);
        layout(style.getView());
        TextView title = style.getView().findViewById(R.id.txtEdit);
        assertEquals("the sheet's title names what it makes", "Page".equals(option) ? "Add new page" : "Begin new book",
                title.getText().toString());
        return style;
    }

    /** US Letter and Use in the page-style sheet: the new planner's screen that opens. */
    static Intent useUsLetter(Fragment style) {
        View letter = findByText(style.getView(), "US Letter");
        assertNotNull("it offers the paper sizes\n" + ViewDump.dump(style.getView()), letter);
        tapSizeCard(letter);
        idle();
        UserTap.tap(reach(style.getView().findViewById(R.id.btnUseTemplate)));
        idle();
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertNotNull("the new planner opens", next);
        return next;
    }

    /** The user taps a paper-size card's picture, above the size's name {@code name}. */
    static void tapSizeCard(View name) {
        View card = name;
        while (!(card.getParent() instanceof RecyclerView)) card = (View) card.getParent();
        UserTap.tap(reach(card.findViewById(R.id.ratioImage)));
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** A design as the editor builds one: name, journal type (1 journal, 2 planner, 3 folder), pages. */
    static MultiPageJsonList design(String name, int journalType, int pages, String folderLinkId) {
        MultiPageJsonList d = new MultiPageJsonList();
        d.setTemplateName(name);
        d.setJournalType(journalType);
        if (folderLinkId != null) d.setFolderLinkId(folderLinkId);
        ArrayList<PageTemplate> list = new ArrayList<>();
        for (int i = 0; i < pages; i++) {
            PageTemplate p = new PageTemplate();
            p.setWidth(600f);
            p.setHeight(900f);
            list.add(p);
        }
        d.setJsonListObjArrayList(list);
        return d;
    }

    /** Saves through FilePicker.insertNewDesign, as a new design is stored; returns its row id. */
    static int save(MultiPageJsonList d) {
        String id = new FilePicker(app()).insertNewDesign(d, new SaveCallback2() {
            @Override
            public void onFailure() {
            }
        });
        int row = Integer.parseInt(id);
        assertTrue("saved", row > 0);
        return row;
    }

    static void setUpdatedTime(int row, String time) {
        ContentValues v = new ContentValues();
        v.put("updated_time", time);
        app().getContentResolver().update(BusinessCardContentProvider.CONTENT_URI, v, "id = ?", new String[]{String.valueOf(row)});
    }

    static String storedUniqueId(int row) {
        try (Cursor c = app().getContentResolver().query(BusinessCardContentProvider.CONTENT_URI, new String[]{"unique_id"},
                "id = ?", new String[]{String.valueOf(row)}, null)) {
            assertTrue(c.moveToFirst());
            return c.getString(0);
        }
    }

    /** The home screen as the splash / notifications screen starts it, on its planners tab. */
    static PW_BusinessCardMainActivity openHome() {
        Intent intent = new Intent(app(), PW_BusinessCardMainActivity.class).putExtra("is_come_from_splash_screen", true);
        ActivityController<PW_BusinessCardMainActivity> c = Robolectric.buildActivity(PW_BusinessCardMainActivity.class, intent).setup();
        idle();
        PW_BusinessCardMainActivity home = c.get();
        UserTap.tap(home.findViewById(R.id.home_planners));
        idle();
        shadowOf(app()).clearNextStartedActivities();
        return home;
    }

    /** The page overview of planner {@code row}, opened by tapping its card on home. */
    static PW_YourPlannerEditActivity openOverview(int row, String name) {
        UserTap.tap(cardNamed(plannerList(openHome()), name));
        idle();
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals("the card opens its planner", row, intent.getIntExtra("re_edit_id", -1));
        PW_YourPlannerEditActivity overview = Robolectric.buildActivity(PW_YourPlannerEditActivity.class, intent).setup().get();
        idle();
        return overview;
    }

    static String storedColumn(int row, String column) {
        try (Cursor c = app().getContentResolver().query(BusinessCardContentProvider.CONTENT_URI, new String[]{column},
                "id = ?", new String[]{String.valueOf(row)}, null)) {
            assertTrue(c.moveToFirst());
            return c.getString(0);
        }
    }

    /** How many of the dialogs shown so far are the cloud-sync prompt (ViewUtils.showWhatsNewCdsDialog). */
    static int syncSheetsShown() {
        int n = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.findViewById(R.id.btnActivateSync) != null) n++;
        }
        return n;
    }

    /** How many of the dialogs shown so far are the rating sheet (AppUtils2.showRatingDialog). */
    static int ratingSheetsShown() {
        int n = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.findViewById(R.id.dialog_bottom_rating_star) != null) n++;
        }
        return n;
    }

    /**
     * Waits for the app's start-up task (PlanWizApplication runs TaggedRunnable 9 on a thread of
     * its own) to have counted this launch in the rating library's preferences, so a test's own
     * launch count is not lost to that task's read and write.
     */
    static void awaitStartupTask() throws InterruptedException {
        waitFor("the app's start-up task", () -> unnamed.AnalyticsTracker.getInstance().third == app());
    }

    /** How many of the dialogs shown so far are the start-up testimonial (free or pro). */
    static int testimonialsShown() {
        int n = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.findViewById(R.id.cardTestimonialFreeDialog) != null || d.findViewById(R.id.cardTestimonialProDialog) != null) n++;
        }
        return n;
    }

    static RecyclerView plannerList(PW_BusinessCardMainActivity home) {
        PlannerListFragment list = home.plannerFragment;
        assertNotNull("the planners page", list);
        RecyclerView rv = list.getView().findViewById(R.id.listAllImgByCat);
        layout(rv);
        return rv;
    }

    static void layout(View v) {
        // Twice: a list whose sections arrive meanwhile is laid out again at the screen's height
        // while the looper idles, which leaves only the rows that fit on screen. At the width the
        // screen gives the view (1080 before it has one), so its columns stay on the screen.
        int width = v.getWidth() > 0 ? v.getWidth() : 1080;
        for (int pass = 0; pass < 2; pass++) {
            v.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            v.layout(v.getLeft(), v.getTop(), v.getLeft() + width, v.getTop() + 20000);
            if (pass == 0) idle();
        }
    }

    /**
     * A user brings a view into sight before touching it: the screen lays itself out again as the
     * window gives it (layout() lays lists out tall to read them whole), a list scrolls to the row
     * that holds the view, and the view's scrolling parents move it on screen; returns the view
     * the screen then shows there (a list row's view may be another after the list lays out).
     */
    static View reach(View v) {
        View row = v;
        while (row.getParent() instanceof View && !(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        RecyclerView list = row.getParent() instanceof RecyclerView ? (RecyclerView) row.getParent() : null;
        RecyclerView.ViewHolder tracked = list != null ? list.getChildViewHolder(row) : null;
        int position = tracked != null ? tracked.getAbsoluteAdapterPosition() : RecyclerView.NO_POSITION;
        boolean isRow = v == row;
        int id = v.getId();
        v.requestLayout();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // A list is swiped a third of its height at a time towards the row until the view lies
        // whole on the list.
        for (int swipe = 0; position != RecyclerView.NO_POSITION && swipe < 60; swipe++) {
            // Rows that arrive meanwhile move the row down the list; its holder keeps its place.
            if (tracked.getAbsoluteAdapterPosition() != RecyclerView.NO_POSITION) position = tracked.getAbsoluteAdapterPosition();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            View target = holder == null ? null : isRow ? holder.itemView : holder.itemView.findViewById(id);
            android.graphics.Rect seen = new android.graphics.Rect();
            if (target != null && target.getGlobalVisibleRect(seen) && seen.height() == target.getHeight()) {
                v = target;
                break;
            }
            int[] at = new int[2], top = new int[2];
            if (target != null) target.getLocationInWindow(at);
            list.getLocationInWindow(top);
            boolean down = target != null ? at[1] > top[1] : list.getChildAdapterPosition(list.getChildAt(0)) < position;
            list.scrollBy(0, (down ? 1 : -1) * Math.max(1, list.getHeight() / 3));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        v.requestRectangleOnScreen(new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return v;
    }

    /** The design names the list's cards show, top to bottom. */
    static List<String> coverNames(RecyclerView list) {
        layout(list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View name = list.getChildAt(i).findViewById(R.id.coverName);
            if (name instanceof TextView && ((TextView) name).getText().length() > 0) {
                names.add(((TextView) name).getText().toString());
            }
        }
        return names;
    }

    static View cardNamed(RecyclerView list, String name) {
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View t = list.getChildAt(i).findViewById(R.id.coverName);
            if (t instanceof TextView && name.contentEquals(((TextView) t).getText())) return list.getChildAt(i);
        }
        return null;
    }

    static View findByText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = findByText(g.getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    static View clickableAncestor(View v) {
        View cur = v;
        while (cur != null && !cur.hasOnClickListeners()) {
            cur = cur.getParent() instanceof View ? (View) cur.getParent() : null;
        }
        return cur != null ? cur : v;
    }

    /** The folder screen home opens from the folder card named {@code name}. */
    static PW_FolderEditActivity folderScreenFromHome(String name) {
        UserTap.tap(cardNamed(plannerList(openHome()), name));
        idle();
        PW_FolderEditActivity screen = Robolectric.buildActivity(PW_FolderEditActivity.class,
                shadowOf(app()).getNextStartedActivity()).setup().get();
        idle();
        return screen;
    }

    /**
     * A journal's card on the Planners tab: a journal stored as the app stores
     * one shows its name on its card, laid out where a user reads it.
     */
    @Test
    public void journalCard_showsTheJournalsName() {
        save(design("Travel journal", 1, 1, null));
        View card = cardNamed(plannerList(openHome()), "Travel journal");
        assertNotNull("the journal's card shows its name", card);
        TextView name = card.findViewById(R.id.coverName);
        assertEquals(View.VISIBLE, name.getVisibility());
        assertTrue("the name is laid out", name.getHeight() > 0 && name.getWidth() > 0);
    }

    /**
     * The Planners tab's "Ready to use" rows show their templates as cards: the Journals row's
     * first card is laid out at a card's size (its picture in the template's ratio) with the
     * template's name, and its tap opens the template's screen.
     */
    @Test
    public void readyToUse_aSectionsCardShowsItsPictureAndNameAndItsTapOpensTheTemplate() throws InterruptedException {
        PW_BusinessCardMainActivity home = openHome();
        RecyclerView list = plannerList(home);
        View[] card = new View[1];
        waitFor("the Journals row's first card", () -> {
            layout(list);
            for (int i = 0; i < list.getChildCount(); i++) {
                RecyclerView.ViewHolder h = list.getChildViewHolder(list.getChildAt(i));
                if (h instanceof unnamed.SelectableHolder && "Journals".contentEquals(((unnamed.SelectableHolder) h).title.getText())) {
                    card[0] = ((unnamed.SelectableHolder) h).list.getChildAt(0);
                }
            }
            return card[0] != null;
        });
        View picture = card[0].findViewById(R.id.layoutFHostFront);
        float density = home.getResources().getDisplayMetrics().density;
        assertTrue("the card is a card's width", picture.getWidth() > 80 * density);
        assertEquals("in the template's 1080x1920 ratio", picture.getWidth() * 1920 / 1080, picture.getHeight(), 2);
        TextView name = card[0].findViewById(R.id.sampleName);
        assertEquals("Gratitude journal", name.getText().toString());
        assertTrue("the name is laid out", name.isShown() && name.getHeight() > 0);
        UserTap.tap(card[0]);
        idle();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals("its tap opens the template's screen", com.ui.activity.PW_EditActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Gratitude journal", opened.getStringExtra("template_name"));
    }

    /**
     * Home's bottom navigation: each of its five items shows its placeholder icon above its word
     * (the menu gave them none, so each showed an empty icon slot).
     */
    @Test
    public void bottomNavigation_eachItemShowsItsIcon() {
        PW_BusinessCardMainActivity home = openHome();
        int[] items = {R.id.home_planners, R.id.home_calendar, R.id.home_create_new, R.id.home_search, R.id.home_templates};
        for (int id : items) {
            android.widget.ImageView icon = home.findViewById(id).findViewById(com.google.android.material.R.id.navigation_bar_item_icon_view);
            assertNotNull("the item's icon", icon.getDrawable());
            assertTrue("it shows at its size", icon.isShown() && icon.getWidth() > 0 && icon.getHeight() > 0);
        }
    }

    /**
     * The planner's page overview (from its home card) → add → "Pages from a template": the sheet
     * shows its title, and its Close closes it.
     */
    @Test
    public void addPage_theTemplateSheetShowsItsTitleAndItsCloseClosesIt() {
        int row = save(design("Year notes", 2, 1, null));
        com.ui.activity.PW_YourPlannerEditActivity overview = openOverview(row, "Year notes");
        UserTap.tap(overview.findViewById(R.id.btnAddNew));
        idle();
        androidx.fragment.app.DialogFragment sheet = (androidx.fragment.app.DialogFragment) overview.getSupportFragmentManager().findFragmentByTag("ys4");
        UserTap.tap(sheet.getDialog().findViewById(R.id.llTemplate));
        idle();
        unnamed.ParentSearchFragment templates = overview.searchFragment;
        TextView title = templates.getView().findViewById(R.id.txtSheetTitle);
        assertEquals("Pages from a template", title.getText().toString());
        assertTrue("the title shows", title.isShown() && title.getHeight() > 0);
        UserTap.tap(templates.getView().findViewById(R.id.btnSheetClose));
        idle();
        assertFalse("Close closes the sheet", templates.isAdded());
    }
}
