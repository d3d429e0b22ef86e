package com.planner.journal.jobs;

import static com.planner.journal.jobs.EditorJobsTest.idle;
import static com.planner.journal.jobs.EditorJobsTest.openSaved;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import com.planner.journal.tools.UserTap;
import com.planner.journal.tools.AppTestRunner;
import com.ui.view.zoomview.PW_ZoomLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import unnamed.PageFragment;
import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.planner.journal.R;
import unnamed.AddLinkBottomSheet;
import unnamed.AddLinkFragment;
import unnamed.HyperLink;
import unnamed.HyperLinkUtils;
import unnamed.StickerView;
import unnamed.TextStickerFragment;
import unnamed.TextStickerView;
import unnamed.PlannerEditorFragment;

/** Editor jobs from the open planner: zoom, links on stickers and their taps, text into reminders. */
@RunWith(AppTestRunner.class)
public class EditorNavigationJobsTest {
    @org.junit.ClassRule
    public static final com.planner.journal.tools.BackendStandInRule backend = new com.planner.journal.tools.BackendStandInRule();

    /** Other runs on this machine start and stop the same port's stand-in: start it again when it is gone. */
    @org.junit.Before
    public void backendUp() throws Exception {
        backend.ensureUp();
    }

    /**
     * The app shows one editor at a time: the one an earlier test left open is left first (open()
     * then ends it), or this test's saves would go to that editor's planner row.
     */
    @org.junit.Before
    public void leaveTheEarlierEditor() {
        if (EditorJobsTest.lastEditor != null) EditorJobsTest.lastEditor.get().finish();
    }

    /**
     * Two fingers set down on the page's zoom area and spread apart: the page zooms in from its
     * fitted zoom and is drawn larger.
     */
    @Test
    public void zoom_pinchOnThePageZoomsIn() {
        PlannerEditorFragment ed = openSaved(1);
        PageFragment page = (PageFragment) ed.pagerAdapter.getFragmentAt(1);
        PW_ZoomLayout zoom = page.zoomLayout;
        float before = zoom.getCurrentZoom();
        twoFingers(zoom, 100, 200, 0);
        // the page is drawn through the zoom area's scale: its card now shows wider than before
        assertTrue("zoom " + before + " -> " + zoom.getCurrentZoom(), zoom.getCurrentZoom() > before * 1.5f);
        android.graphics.RectF shown = new android.graphics.RectF(0, 0, page.cardView.getWidth(), page.cardView.getHeight());
        zoom.scaleMatrix.mapRect(shown);
        assertTrue(shown.width() > page.cardView.getWidth() * before * 1.5f);
    }

    /**
     * Two fingers set down `gap` apart about the zoom area's centre, spread apart by `spread` on
     * each side and moved together by `shift` down, then lifted.
     */
    static void twoFingers(PW_ZoomLayout zoom, float gap, float spread, float shift) {
        float cx = zoom.getWidth() / 2f, cy = zoom.getHeight() / 2f, h = gap / 2f;
        long t = SystemClock.uptimeMillis();
        zoom.dispatchTouchEvent(touch(t, MotionEvent.ACTION_DOWN, cx - h, cy));
        zoom.dispatchTouchEvent(touch(t + 10, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx - h, cy, cx + h, cy));
        float x = 0, y = 0;
        for (int i = 1; i <= 10; i++) {
            x = spread * i / 10f;
            y = shift * i / 10f;
            zoom.dispatchTouchEvent(touch(t + 10 + 20 * i, MotionEvent.ACTION_MOVE, cx - h - x, cy + y, cx + h + x, cy + y));
        }
        zoom.dispatchTouchEvent(touch(t + 300, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx - h - x, cy + y, cx + h + x, cy + y));
        zoom.dispatchTouchEvent(touch(t + 310, MotionEvent.ACTION_UP, cx - h - x, cy + y));
        idle(1500);
    }

    /**
     * Pan: on the page zoomed in by a pinch, two fingers set down and moved down together: the
     * page follows the fingers (it is drawn further down than before), at the same zoom.
     */
    @Test
    public void zoom_twoFingersMovedTogetherPanTheZoomedPage() {
        PlannerEditorFragment ed = openSaved(1);
        PageFragment page = (PageFragment) ed.pagerAdapter.getFragmentAt(1);
        PW_ZoomLayout zoom = page.zoomLayout;
        twoFingers(zoom, 100, 200, 0);
        float zoomed = zoom.getCurrentZoom();
        float[] top = {0, 0};
        zoom.scaleMatrix.mapPoints(top);
        zoom.translateMatrix.mapPoints(top);
        twoFingers(zoom, 200, 0, 150);
        float[] moved = {0, 0};
        zoom.scaleMatrix.mapPoints(moved);
        zoom.translateMatrix.mapPoints(moved);
        assertEquals(zoomed, zoom.getCurrentZoom(), 0.01f);
        assertTrue("the page's top " + top[1] + " -> " + moved[1], moved[1] > top[1] + 50);
    }

    /** A tap at a point of the page (card coordinates), as the zoom area shows it. */
    static void tapPage(PageFragment page, float px, float py) {
        com.planner.journal.tools.PageTouch.tap(page, px, py);
    }

    /** Add text, a tap on the page, typing and closing the keyboard: the page's new text sticker. */
    static TextStickerView addText(PlannerEditorFragment ed, PageFragment page, String text) {
        TextFontJobsTest.openTextField(ed, page).setText(text);
        page.onKeyboardVisibilityChanged(true, new Rect());
        page.onKeyboardVisibilityChanged(false, new Rect());
        idle(1000);
        for (StickerView v : page.stickerView.getAllSticker()) {
            if (v instanceof TextStickerView && text.equals(String.valueOf(((TextStickerView) v).textSticker.getText()))) {
                return (TextStickerView) v;
            }
        }
        return null;
    }

    /**
     * A text sticker's Link tab opens the add-link sheet; the address typed there and added is
     * linked to the sticker's whole text.
     */
    @Test
    public void link_aWebLinkTypedInTheLinkSheetGoesOnTheSelectedTextSticker() throws Exception {
        PlannerEditorFragment ed = openSaved(1);
        PageFragment page = (PageFragment) ed.pagerAdapter.getFragmentAt(1);
        try {
            TextStickerView text = addText(ed, page, "Plan the week");
            TextStickerFragment panel = (TextStickerFragment) ed.getActivity().getSupportFragmentManager()
                    .findFragmentByTag(TextStickerFragment.class.getName());
            TextFontJobsTest.openTab(panel, 22);
            addWebLink(ed, "example.com/week");
            HyperLink link = HyperLinkUtils.find(text.textSticker.getHyperLinkArrayList(), 0, text.textSticker.getText().length());
            assertNotNull("the text carries the link", link);
            assertEquals("example.com/week", link.id);
            assertEquals(0, link.startLocation);
            assertEquals("Plan the week".length(), link.endLocation);
        } finally {
            unnamed.EdgeToEdgeHelper.isStickerMode = false;
        }
    }

    /** In the add-link sheet the editor shows, `address` typed and added: the sheet closes. */
    static void addWebLink(PlannerEditorFragment ed, String address) {
        AddLinkBottomSheet sheet = (AddLinkBottomSheet) ed.getChildFragmentManager().findFragmentByTag("gs3");
        assertNotNull("the add-link sheet opens", sheet);
        ((EditText) sheet.getView().findViewById(R.id.edtInputLink)).setText(address);
        UserTap.tap(sheet.getView().findViewById(R.id.tvAddLink));
        idle(1000);
        assertFalse("the sheet closes", sheet.isAdded());
    }

    /**
     * Typed text into a reminder: a text sticker's Reminder tab opens the reminder sheet, and its
     * Save stores the sticker's text as a reminder in tbl_reminder.
     */
    @Test
    public void reminder_aTextStickersReminderIsStoredInTblReminder() throws Exception {
        PlannerEditorFragment ed = openSaved(1);
        PageFragment page = (PageFragment) ed.pagerAdapter.getFragmentAt(1);
        try {
            // The typed text stays selected with its panel open (a tap on it now would open its
            // text for typing, closing the panel).
            addText(ed, page, "Call the dentist");
            TextStickerFragment panel = (TextStickerFragment) ed.getActivity().getSupportFragmentManager()
                    .findFragmentByTag(TextStickerFragment.class.getName());
            TextFontJobsTest.openTab(panel, 21);
            UserTap.tap(ed.dialog.findViewById(R.id.btnReminderSave));
            idle(2000);
            java.util.List<String> titles = new java.util.ArrayList<>();
            for (int k = 0; k < 60 && !titles.contains("Call the dentist"); k++) {
                titles.clear();
                for (unnamed.Reminder r : new unnamed.ReminderDatabase(ed.getActivity().getApplication()).queryReminders(null, null)) {
                    titles.add(r.getTitle());
                }
                idle(100);
                Thread.sleep(50);
            }
            assertTrue("the reminder is in tbl_reminder: " + titles, titles.contains("Call the dentist"));
        } finally {
            unnamed.EdgeToEdgeHelper.isStickerMode = false;
        }
    }

    /**
     * Opens, from the home list, a saved two-page planner whose first page's planner area holds
     * the given link (a template's link, over the area's top-left 300 x 300), and taps the link.
     */
    /**
     * A stored two-page design ("page-one", "page-two") of the journal type, with the link (if any)
     * on page one's planner field, opened from home's planner card and its first page card.
     */
    static PlannerEditorFragment openTwoPages(int journalType, String name, HyperLink link) throws Exception {
        java.util.ArrayList<unnamed.PageTemplate> pages = new java.util.ArrayList<>();
        pages.add(EditorJobsTest.blankPage("#FFFFFF"));
        pages.add(EditorJobsTest.blankPage("#FFEEDD"));
        pages.get(0).setPageId("page-one");
        pages.get(1).setPageId("page-two");
        if (link != null) {
            link.rect = new unnamed.SerializableRect(0f, 0f, 300f, 300f);
            java.util.ArrayList<unnamed.TextHighlight> links = new java.util.ArrayList<>();
            links.add(link);
            pages.get(0).getPlannerJson().get(0).setHyperLinks(links);
        }
        EditorJobsTest.saveDesign(pages, journalType, name);
        return EditorJobsTest.openFromHome(name, 0);
    }

    static PlannerEditorFragment tapPlannerLink(HyperLink link) throws Exception {
        PlannerEditorFragment ed = openTwoPages(2, "Linked", link);
        assertEquals(1, ed.pager.getCurrentItem());
        PageFragment page = (PageFragment) ed.pagerAdapter.getFragmentAt(1);
        View planner = null;
        for (StickerView v : page.stickerView.getAllSticker()) {
            if (v instanceof unnamed.PlannerStickerView) planner = v;
        }
        assertNotNull(planner);
        tapPage(page, planner.getX() + 100f, planner.getY() + 100f);
        idle(1500);
        return ed;
    }

    /** A tap on a planner's link to a web address opens the address. */
    @Test
    public void link_aTapOnAPlannersWebLinkOpensTheAddress() throws Exception {
        PlannerEditorFragment ed = tapPlannerLink(new HyperLink("example.com/week"));
        android.content.Intent opened = org.robolectric.Shadows.shadowOf(ed.getActivity()).getNextStartedActivity();
        assertNotNull("the web link opens", opened);
        assertEquals(android.content.Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://example.com/week", String.valueOf(opened.getData()));
        assertEquals(1, ed.pager.getCurrentItem());
    }

    /** A tap on a planner's link to another page of the planner moves the editor to that page. */
    @Test
    public void link_aTapOnAPlannersPageLinkMovesTheEditorToThatPage() throws Exception {
        PlannerEditorFragment ed = tapPlannerLink(new HyperLink("planwiz://page-two"));
        assertEquals("the editor shows the linked page", 2, ed.pager.getCurrentItem());
        assertEquals("#FFEEDD", ((PageFragment) ed.pagerAdapter.getFragmentAt(2)).pageData.getBackgroundJson().getBackgroundColor());
    }

    /** The planner's stored row holds `pages` pages: the added page's save has landed. */
    static void assertStoredPages(int row, int pages) throws InterruptedException {
        assertTrue("the added page is stored", TemplateJobsTest.waitFor(() -> new unnamed.FilePicker(
                HomeLibraryJobsTest.app()).getDesignById(row, true).getJsonListObjArrayList().size() == pages, 30));
    }

    /**
     * Insert pages from a template: a saved planner opened from home (its card, then a page card
     * of its overview), the pager's last page (the add-page card) opens the add-page sheet, its
     * Templates choice lists the catalogue, and a tapped template's page is added to the planner.
     */
    @Test
    public void insertPages_aTemplateTappedInTheAddPageSheetsTemplatesBecomesAPageOfThePlanner() throws Exception {
        unnamed.MultiPageJsonList design = HomeLibraryJobsTest.design("Week ahead", 2, 0, null);
        design.getJsonListObjArrayList().add(EditorJobsTest.blankPage("#FFFFFF"));
        int row = HomeLibraryJobsTest.save(design);
        UserTap.tap(HomeLibraryJobsTest.cardNamed(HomeLibraryJobsTest.plannerList(HomeLibraryJobsTest.openHome()), "Week ahead"));
        idle(1000);
        com.ui.activity.PW_YourPlannerEditActivity overview = org.robolectric.Robolectric.buildActivity(
                com.ui.activity.PW_YourPlannerEditActivity.class, shadowOf(HomeLibraryJobsTest.app()).getNextStartedActivity()).setup().get();
        idle(1000);
        RecyclerView pageCards = overview.findViewById(R.id.previewImgRecycler);
        HomeLibraryJobsTest.layout(pageCards);
        UserTap.tap(pageCards.getChildAt(0));
        PlannerEditorFragment ed = EditorJobsTest.editor(EditorJobsTest.open(shadowOf(overview).getNextStartedActivityForResult().intent));
        unnamed.ParentSearchFragment templates = templatesFromTheAddPageCard(ed);
        // The catalogue's categories (the stand-in's: Daily planners first) as the sheet's pages.
        assertEquals("Daily planners", templates.viewPager.getAdapter().getPageTitle(0));
        unnamed.SampleImageListFragment page = (unnamed.SampleImageListFragment) templates.fragments.get(0);
        assertTrue(TemplateJobsTest.waitFor(() -> page.recyclerView != null && page.recyclerView.findViewHolderForAdapterPosition(0) != null, 30));
        UserTap.tap(page.recyclerView.findViewHolderForAdapterPosition(0).itemView);
        assertTrue("the page arrives in the open planner", TemplateJobsTest.waitFor(() -> ed.pageList.size() == 2, 30));
        // The new page is the tapped template's (the stand-in's "Simple daily plan" page), shown in the pager.
        assertEquals(4, ed.pagerAdapter.getItemCount());
        unnamed.PageTemplate added = null;
        for (Object p : ed.pageList) {
            unnamed.PageTemplate t = (unnamed.PageTemplate) p;
            if (t.getTextJson() != null && !t.getTextJson().isEmpty() && "Simple daily plan".equals(t.getTextJson().get(0).getText())) added = t;
        }
        assertNotNull("the template's page is in the planner", added);
        assertEquals("#FFF8E1", added.getBackgroundJson().getBackgroundColor());
        assertStoredPages(row, 2);
    }

    /**
     * Insert pages, stored: in a saved planner opened from home, a template tapped in the add-page
     * card's Templates, then the editor's close button: the planner's stored row holds the added
     * page, and the planner opened again from home shows it.
     */
    @Test
    public void insertPages_aTemplatePageAddedIsStoredOnClose() throws Exception {
        unnamed.MultiPageJsonList design = HomeLibraryJobsTest.design("Day notes", 2, 0, null);
        design.getJsonListObjArrayList().add(EditorJobsTest.blankPage("#FFFFFF"));
        int row = HomeLibraryJobsTest.save(design);
        PlannerEditorFragment ed = EditorJobsTest.openFromHome("Day notes", 0);
        unnamed.SampleImageListFragment page = (unnamed.SampleImageListFragment) templatesFromTheAddPageCard(ed).fragments.get(0);
        assertTrue(TemplateJobsTest.waitFor(() -> page.recyclerView != null && page.recyclerView.findViewHolderForAdapterPosition(0) != null, 30));
        UserTap.tap(page.recyclerView.findViewHolderForAdapterPosition(0).itemView);
        assertTrue("the page arrives in the open planner", TemplateJobsTest.waitFor(() -> ed.pageList.size() == 2, 30));
        idle(2000);
        UserTap.tap(ed.getView().findViewById(R.id.btnClose));
        assertStoredPages(row, 2);
        unnamed.PageTemplate stored = new unnamed.FilePicker(HomeLibraryJobsTest.app()).getDesignById(row, true).getJsonListObjArrayList().get(1);
        assertEquals("Simple daily plan", stored.getTextJson().get(0).getText());
        PlannerEditorFragment again = EditorJobsTest.openFromHome("Day notes", 0);
        assertEquals("the reopened planner shows both pages", 2, again.pageList.size());
    }

    /**
     * In a planner, a text sticker's Link tab opens the add-link sheet with the planner's pages;
     * the second page's card is picked: the sticker's text is linked to that page. A tap on the
     * text then opens its link menu, and its "Go to Link" (taken as the floating toolbar takes it)
     * moves the editor to page two.
     */
    @Test
    public void link_aPagePickedInTheLinkSheetGoesOnTheTextAndGoToLinkMovesTheEditorThere() throws Exception {
        PlannerEditorFragment ed = openTwoPages(2, "Planner", null);
        PageFragment page = (PageFragment) ed.pagerAdapter.getFragmentAt(1);
        try {
            TextStickerView text = addText(ed, page, "Go to page two");
            TextStickerFragment panel = (TextStickerFragment) ed.getActivity().getSupportFragmentManager()
                    .findFragmentByTag(TextStickerFragment.class.getName());
            TextFontJobsTest.openTab(panel, 22);
            AddLinkFragment sheet = (AddLinkFragment) ed.getChildFragmentManager().findFragmentByTag("gs3");
            assertNotNull("the add-link sheet opens", sheet);
            RecyclerView grid = sheet.getView().findViewById(R.id.previewImgRecycler);
            assertEquals("the planner's pages are listed", View.VISIBLE, sheet.getView().findViewById(R.id.llPages).getVisibility());
            grid.scrollToPosition(1);
            idle(500);
            MarketplaceJobsTest.scrollUntilShown(grid.findViewHolderForAdapterPosition(1).itemView);
            UserTap.tap(grid.findViewHolderForAdapterPosition(1).itemView);
            idle(1000);
            assertFalse("the sheet closes", sheet.isAdded());
            HyperLink link = HyperLinkUtils.find(text.textSticker.getHyperLinkArrayList(), 0, text.textSticker.getText().length());
            assertNotNull("the text carries the link", link);
            assertEquals("planwiz://page-two", link.id);
            // The page has settled after the sheet closed (its layout and posted tasks run) before the tap.
            TemplateJobsTest.waitFor(() -> false, 2);
            com.planner.journal.tools.PageTouch.tap(page, text, 10f, text.getHeight() / 2f);
            assertTrue("the link's menu opens", TemplateJobsTest.waitFor(() -> text.actionMode != null, 5));
            android.view.ActionMode mode = text.actionMode;
            android.view.MenuItem go = mode.getMenu().getItem(1);
            assertEquals("Go to Link", String.valueOf(go.getTitle()));
            java.lang.reflect.Field cb = mode.getClass().getDeclaredField("mCallback");
            cb.setAccessible(true);
            ((android.view.ActionMode.Callback) cb.get(mode)).onActionItemClicked(mode, go);
            idle(1500);
            assertEquals("the editor shows the linked page", 2, ed.pager.getCurrentItem());
        } finally {
            unnamed.EdgeToEdgeHelper.isStickerMode = false;
        }
    }

    /**
     * Insert pages from a book: in a saved planner opened from home, the add-page card's sheet,
     * Templates, its category tabs (shown over the pages), the Journals tab tapped and its book (a
     * template with a cover) open the book's pages; its pages are listed, the book's two pages
     * built from its template reply; a page tapped there is added to the open planner.
     */
    @Test
    public void insertPages_aBookPageTappedInItsPagesBecomesAPageOfThePlanner() throws Exception {
        unnamed.MultiPageJsonList design = HomeLibraryJobsTest.design("Month notes", 2, 0, null);
        design.getJsonListObjArrayList().add(EditorJobsTest.blankPage("#FFFFFF"));
        int row = HomeLibraryJobsTest.save(design);
        PlannerEditorFragment ed = EditorJobsTest.openFromHome("Month notes", 0);
        unnamed.ParentSearchFragment templates = templatesFromTheAddPageCard(ed);
        unnamed.EditorFragment edge = (unnamed.EditorFragment) ed.pagerAdapter.getFragmentAt(ed.pagerAdapter.getItemCount() - 1);
        tapTheNotesBook(templates);
        unnamed.PagesFromBookDialog pages = (unnamed.PagesFromBookDialog) edge.getChildFragmentManager().findFragmentByTag("gs3");
        assertNotNull("the book's pages open", pages);
        assertTrue("the book's pages are built", TemplateJobsTest.waitFor(() -> pages.pages != null && pages.pages.size() == 2, 30));
        // the list shows, not the sheet's loading or retry look
        assertEquals(View.GONE, pages.progressBar.getVisibility());
        assertEquals(View.GONE, pages.loadingLayout.getVisibility());
        assertEquals(View.GONE, pages.retryButton.getVisibility());
        // the sheet's list: the book's title row, then its two pages
        assertEquals(3, pages.previewRecycler.getAdapter().getItemCount());
        assertTrue(pages.pages.get(1).getSampleImg().endsWith("template_6.png"));
        // the book's notes page (the list's last row) tapped: it becomes a page of the open planner
        pages.previewRecycler.scrollToPosition(2);
        idle(500);
        MarketplaceJobsTest.scrollUntilShown(((unnamed.TemplateViewHolder) pages.previewRecycler.findViewHolderForAdapterPosition(2)).container);
        UserTap.tap(((unnamed.TemplateViewHolder) pages.previewRecycler.findViewHolderForAdapterPosition(2)).container);
        assertTrue("the page arrives in the open planner", TemplateJobsTest.waitFor(() -> ed.pageList.size() == 2, 30));
        assertEquals(4, ed.pagerAdapter.getItemCount());
        unnamed.PageTemplate added = ed.pageList.get(1);
        assertEquals("Notes page", added.getTextJson().get(0).getText());
        assertEquals("#F3E5F5", added.getBackgroundJson().getBackgroundColor());
        assertStoredPages(row, 2);
    }

    /** A MotionEvent with one finger per (x, y) pair, as a touch screen reports it. */
    static MotionEvent touch(long t, int action, float... xy) {
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        return MotionEvent.obtain(t, t, action, n, props, coords, 0, 0, 1f, 1f, 0, 0, 0, 0);
    }

    /** The add-page card (the planner's last page), tapped: its sheet ("ys4") opens in the card's fragment. */
    static unnamed.EditorFragment addPageCard(PlannerEditorFragment ed) {
        int last = ed.pagerAdapter.getItemCount() - 1;
        while (ed.pager.getCurrentItem() < last) EditorJobsTest.swipe(ed.pager, true);
        unnamed.EditorFragment edge = (unnamed.EditorFragment) ed.pagerAdapter.getFragmentAt(last);
        UserTap.tap(edge.getView().findViewById(R.id.llBrowseTemplates));
        idle(1000);
        return edge;
    }

    /**
     * The add-page card (the planner's last page) → Templates: the catalogue sheet, once its three
     * category pages are there.
     */
    static unnamed.ParentSearchFragment templatesFromTheAddPageCard(PlannerEditorFragment ed) throws InterruptedException {
        unnamed.EditorFragment edge = addPageCard(ed);
        androidx.fragment.app.DialogFragment sheet = (androidx.fragment.app.DialogFragment) edge.getChildFragmentManager().findFragmentByTag("ys4");
        MarketplaceJobsTest.scrollUntilShown(sheet.getDialog().findViewById(R.id.llTemplate));
        UserTap.tap(sheet.getDialog().findViewById(R.id.llTemplate));
        idle(1000);
        unnamed.ParentSearchFragment templates = edge.templateDialog;
        assertTrue(TemplateJobsTest.waitFor(() -> templates.fragments.size() == 3, 30));
        return templates;
    }

    /**
     * Insert pages from the overview: home's planner card → its page overview → the add button →
     * the sheet's "Pages from a template" (its option cards show) → the Journals tab's book (a
     * finger's drags bring it into sight) → the book's pages dialog, whose page cards show the
     * pages' pictures → its notes page tapped: the overview shows two page cards and the stored
     * planner holds two pages.
     */
    @Test
    public void insertPages_aBookPageAddedFromTheOverviewIsACardThereAndStored() throws Exception {
        unnamed.MultiPageJsonList design = HomeLibraryJobsTest.design("Year notes", 2, 0, null);
        design.getJsonListObjArrayList().add(EditorJobsTest.blankPage("#FFFFFF"));
        int row = HomeLibraryJobsTest.save(design);
        com.ui.activity.PW_YourPlannerEditActivity overview = HomeLibraryJobsTest.openOverview(row, "Year notes");
        UserTap.tap(overview.findViewById(R.id.btnAddNew));
        idle(1000);
        androidx.fragment.app.DialogFragment sheet = (androidx.fragment.app.DialogFragment) overview.getSupportFragmentManager().findFragmentByTag("ys4");
        View option = sheet.getDialog().findViewById(R.id.llTemplate);
        assertTrue("the option card shows", option.getHeight() > 0 && option.getWidth() > 0);
        assertEquals("Pages from a template", ((android.widget.TextView) option.findViewById(R.id.txtTemplate)).getText().toString());
        UserTap.tap(option);
        idle(1000);
        unnamed.ParentSearchFragment templates = overview.searchFragment;
        assertTrue(TemplateJobsTest.waitFor(() -> templates.fragments.size() == 3, 30));
        tapTheNotesBook(templates);
        unnamed.PagesFromBookDialog pages = overview.pagesDialog;
        assertTrue("the book's pages dialog opens", pages != null && pages.isAdded());
        assertTrue("the book's pages are built", TemplateJobsTest.waitFor(() -> pages.pages != null && pages.pages.size() == 2, 30));
        // The book's first page's card shows that page's picture (the stand-in's, in its colour), not the placeholder.
        assertTrue(TemplateJobsTest.waitFor(() -> pages.previewRecycler.findViewHolderForAdapterPosition(1) != null, 10));
        android.widget.ImageView picture = ((unnamed.TemplateViewHolder) pages.previewRecycler.findViewHolderForAdapterPosition(1)).frontImage;
        boolean drawn = TemplateJobsTest.waitFor(() -> middlePixel(picture) == 0xFFE3F2FD, 20);
        assertTrue("the page's picture is drawn, not the placeholder: #" + Integer.toHexString(middlePixel(picture)), drawn);
        pages.previewRecycler.scrollToPosition(2);
        idle(500);
        MarketplaceJobsTest.scrollUntilShown(((unnamed.TemplateViewHolder) pages.previewRecycler.findViewHolderForAdapterPosition(2)).container);
        UserTap.tap(((unnamed.TemplateViewHolder) pages.previewRecycler.findViewHolderForAdapterPosition(2)).container);
        assertStoredPages(row, 2);
        idle(2000);
        assertEquals("the overview shows the added page", 2, HomeLibraryJobsTest.pageCount(overview));
        // It goes where the overview's selected page is (the first, none having been long-pressed).
        unnamed.PageTemplate added = new unnamed.FilePicker(HomeLibraryJobsTest.app()).getDesignById(row, true).getJsonListObjArrayList().get(0);
        assertEquals("Notes page", added.getTextJson().get(0).getText());
    }

    /**
     * The template sheet's Journals tab (its third page): the stand-in's "Notes book" card, below
     * the fold, reached by a finger's drags up the tab's list (sent to the sheet's window), tapped.
     */
    static void tapTheNotesBook(unnamed.ParentSearchFragment templates) throws InterruptedException {
        RecyclerView tabs = templates.tabLayout;
        assertTrue("the category tabs show over the pages", tabs.isShown() && tabs.getHeight() > 0 && tabs.getChildCount() > 2);
        View journalsTab = tabs.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("Journals", ((android.widget.TextView) journalsTab.findViewById(R.id.txtCategoryTab)).getText().toString());
        UserTap.tap(journalsTab);
        idle(1000);
        assertEquals("the Journals tab turns to its page", 2, templates.viewPager.getCurrentItem());
        // The pager slides to the tab's page over the frames the screen draws.
        for (int i = 0; i < 40 && templates.viewPager.getScrollX() != 2 * templates.viewPager.getWidth(); i++) {
            templates.viewPager.computeScroll();
            idle(50);
        }
        unnamed.SampleImageListFragment journals = (unnamed.SampleImageListFragment) templates.fragments.get(2);
        int[] book = {-1};
        assertTrue("the Journals tab lists the book", TemplateJobsTest.waitFor(() -> {
            for (int i = 0; i < journals.items.size(); i++) {
                if ("Notes book".equals(((unnamed.PageTemplate) journals.items.get(i)).getTemplateName())) book[0] = i;
            }
            return book[0] >= 0 && journals.recyclerView != null && journals.recyclerView.getChildCount() > 0;
        }, 30));
        // The book lies below the fold of the sheet: a finger's drags up the list bring it into sight.
        RecyclerView list = journals.recyclerView;
        assertFalse("the book lies below the fold", inSight(list, book[0]));
        for (int i = 0; i < 8 && !inSight(list, book[0]); i++) {
            TemplateJobsTest.fingerDrag(list, -list.getHeight() / 2f);
        }
        assertTrue("a finger's drags up the list bring the book into sight", inSight(list, book[0]));
        UserTap.tap(list.findViewHolderForAdapterPosition(book[0]).itemView);
        idle(2000);
    }

    /** The colour a view draws at its middle (0 while it has no size). */
    static int middlePixel(View v) {
        if (v.getWidth() == 0 || v.getHeight() == 0) return 0;
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(v.getWidth(), v.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        v.draw(new android.graphics.Canvas(b));
        return b.getPixel(v.getWidth() / 2, v.getHeight() / 2);
    }

    /** Whether the list's card at `position` lies whole inside the list's shown part. */
    static boolean inSight(RecyclerView list, int position) {
        RecyclerView.ViewHolder card = list.findViewHolderForAdapterPosition(position);
        return card != null && card.itemView.getTop() >= 0 && card.itemView.getBottom() <= list.getHeight();
    }

    /**
     * A favourite made on home's Templates tab (a card's long press, Add to favorites) is added to
     * a planner from its overview: the add-page sheet's From your favourites shows it as a card,
     * and its tap adds the template's page to the planner.
     */
    @Test
    public void favourites_aTemplateMadeFavouriteIsAPageAddedFromTheOverviewsFavouritesSheet() throws Exception {
        unnamed.MultiPageJsonList design = HomeLibraryJobsTest.design("Year notes", 2, 0, null);
        design.getJsonListObjArrayList().add(EditorJobsTest.blankPage("#FFFFFF"));
        int row = HomeLibraryJobsTest.save(design);
        favouriteTheFirstDailyPlanner();

        com.ui.activity.PW_YourPlannerEditActivity overview = HomeLibraryJobsTest.openOverview(row, "Year notes");
        UserTap.tap(overview.findViewById(R.id.btnAddNew));
        idle(1000);
        androidx.fragment.app.DialogFragment sheet = (androidx.fragment.app.DialogFragment) overview.getSupportFragmentManager().findFragmentByTag("ys4");
        UserTap.tap(sheet.getDialog().findViewById(R.id.llFavTemplate));
        idle(1000);
        unnamed.TemplateListSheet favourites = overview.bottomSheetFragment;
        assertTrue("the favourites sheet opens", favourites != null && favourites.isAdded());
        RecyclerView list = favourites.getView().findViewById(R.id.listAllImage);
        assertEquals(View.GONE, favourites.getView().findViewById(R.id.emptyViewFavorite).getVisibility());
        View card = list.findViewHolderForAdapterPosition(0).itemView;
        assertTrue("the favourite's card shows", card.getWidth() > 0 && card.getHeight() > 0);
        UserTap.tap(card);
        assertStoredPages(row, 2);
        unnamed.PageTemplate added = new unnamed.FilePicker(HomeLibraryJobsTest.app()).getDesignById(row, true).getJsonListObjArrayList().get(0);
        assertEquals("Simple daily plan", added.getTextJson().get(0).getText());
        idle(2000);
        assertEquals("the overview shows the added page", 2, HomeLibraryJobsTest.pageCount(overview));
    }

    /** Home's Templates tab, Daily planners: the first card's long press, then its menu's Add to favorites. */
    static void favouriteTheFirstDailyPlanner() throws Exception {
        com.ui.activity.PW_BusinessCardMainActivity home = TemplateJobsTest.home();
        unnamed.SampleImageListFragment[] daily = new unnamed.SampleImageListFragment[1];
        assertTrue("the Daily planners page lists its cards", TemplateJobsTest.waitFor(() -> {
            for (androidx.fragment.app.Fragment g : home.getSupportFragmentManager().getFragments()) {
                if (!(g instanceof unnamed.TemplateListFragment)) continue;
                for (androidx.fragment.app.Fragment p : g.getChildFragmentManager().getFragments()) {
                    if (p instanceof unnamed.SampleImageListFragment && ((unnamed.SampleImageListFragment) p).catalogId == 1) daily[0] = (unnamed.SampleImageListFragment) p;
                }
            }
            return daily[0] != null && daily[0].recyclerView != null && daily[0].recyclerView.findViewHolderForAdapterPosition(0) != null;
        }, 30));
        assertTrue(daily[0].recyclerView.findViewHolderForAdapterPosition(0).itemView.performLongClick());
        View popup = daily[0].popupWindow.getContentView();
        assertEquals("Add to favorites", ((android.widget.TextView) popup.findViewById(R.id.txtFavourites)).getText().toString());
        UserTap.tap(popup.findViewById(R.id.layAddToFavorites));
        idle(1000);
    }
}
