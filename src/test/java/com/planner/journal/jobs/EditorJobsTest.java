package com.planner.journal.jobs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.fragment.app.Fragment;
import com.planner.journal.R;
import com.planner.journal.tools.UserTap;
import com.planner.journal.tools.AppTestRunner;
import com.ui.activity.PW_EditorActivity;
import com.ui.activity.PW_YourPlannerEditActivity;
import java.time.Duration;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import unnamed.ActionDispatcher2;
import unnamed.BackgroundJson;
import unnamed.FilePicker;
import unnamed.FrameJson;
import unnamed.LayoutStyleFactory;
import unnamed.MultiPageJsonList;
import unnamed.PageFragment;
import unnamed.PageStyleDialog;
import unnamed.PageTemplate;
import unnamed.PlannerEditorFragment;
import unnamed.PurchaseFragment;
import unnamed.SaveCallback2;

/** Jobs of area E (editor / canvas), each started the way the app starts the editor. */
@RunWith(AppTestRunner.class)
public class EditorJobsTest {

    /** A blank page as the editor's add-blank-page step (EditorFragment) builds one. */
    static PageTemplate blankPage(String color) {
        PageTemplate page = new PageTemplate();
        page.setWidth(800f);
        page.setHeight(1200f);
        BackgroundJson bg = new BackgroundJson();
        bg.setBackgroundColor(color);
        bg.setBackgroundGridStyle(0);
        bg.setBackgroundIsSpread(false);
        page.setBackgroundJson(bg);
        page.setPlannerJson(LayoutStyleFactory.createPlannerJson(800f, 1200f, false));
        page.setIsEditSaved(false);
        page.setPreviewOriginall(false);
        page.setIsOffline(1);
        page.setIsFree(1);
        page.setSizeInPx(true);
        page.setChanged(true);
        page.setIsCYO(true);
        page.setFrameJson(new FrameJson());
        page.setTextJson(new ArrayList<>());
        page.setSvgStickerJson(new ArrayList<>());
        page.setStickerJson(new ArrayList<>());
        return page;
    }

    /**
     * Saves a design of `pages` blank pages the way the editor saves a new one
     * (PlannerEditorFragment.saveDesignAndNotify: setBackupDesign, then FilePicker.insertDesign);
     * returns its tbl_re_edit row id.
     */
    static int saveDesign(int pages) {
        return saveDesign(pages, 1);
    }

    /** As saveDesign(pages), of the given journal type (1 journal, 2 planner). */
    static int saveDesign(int pages, int journalType) {
        ArrayList<PageTemplate> list = new ArrayList<>();
        for (int i = 0; i < pages; i++) list.add(blankPage(i % 2 == 0 ? "#FFFFFF" : "#FFEEDD"));
        return saveDesign(list, journalType, "Untitled");
    }

    /** Saves a design of the given pages, journal type and name as saveDesign(pages) does. */
    static int saveDesign(ArrayList<PageTemplate> list, int journalType, String name) {
        MultiPageJsonList design = new MultiPageJsonList();
        design.setJsonListObjArrayList(list);
        design.setJournalType(journalType);
        design.setIsOffline(1);
        design.setTemplateName(name);
        ActionDispatcher2.getInstance().setBackupDesign(design);
        String id = new FilePicker(RuntimeEnvironment.getApplication()).insertDesign(new SaveCallback2() {
            @Override
            public void onFailure() {
            }
        }, true);
        return Integer.parseInt(id);
    }

    static void idle(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The editor opened last, so the next open can end it once it has finished. */
    static ActivityController<PW_EditorActivity> lastEditor;

    /**
     * Opens the editor on the intent. An editor closed before (finishing) is destroyed first, as
     * the system destroys a finished activity before the user reaches the next one; Robolectric
     * leaves it alive, and its teardown (PlannerEditorFragment.releaseViews, which hands the
     * shared MultiPageSession's re-edit id back to -1) would never run.
     */
    static PW_EditorActivity open(Intent intent) {
        if (lastEditor != null && lastEditor.get().isFinishing()) lastEditor.pause().stop().destroy();
        ActivityController<PW_EditorActivity> c = Robolectric.buildActivity(PW_EditorActivity.class, intent).setup();
        lastEditor = c;
        idle(2000);
        return c.get();
    }

    /** Saves a planner of `pages` pages and opens it from home's planner card and its first page card. */
    static PlannerEditorFragment openSaved(int pages) {
        saveDesign(pages, 2);
        return openFromHome("Untitled", 0);
    }

    /**
     * A finger's swipe across the middle of `pager`, through its window (the activity's or the
     * sheet's): right to left turns to the next page, left to right to the one before.
     */
    static void swipe(View pager, boolean toNext) {
        int[] at = new int[2];
        pager.getLocationInWindow(at);
        float y = at[1] + pager.getHeight() / 2f, w = pager.getWidth();
        float from = at[0] + w * (toNext ? 0.8f : 0.2f), to = at[0] + w * (toNext ? 0.2f : 0.8f);
        long t = android.os.SystemClock.uptimeMillis();
        View window = pager.getRootView();
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, from, y, 0));
        for (int i = 1; i <= 10; i++) {
            window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 10, android.view.MotionEvent.ACTION_MOVE, from + (to - from) * i / 10, y, 0));
        }
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 110, android.view.MotionEvent.ACTION_UP, to, y, 0));
        idle(1000);
    }

    static PlannerEditorFragment editor(Activity a) {
        return (PlannerEditorFragment) ((PW_EditorActivity) a).getSupportFragmentManager()
                .findFragmentByTag(PlannerEditorFragment.class.getName());
    }

    @Test
    public void editMultiPagePlanner_opensSavedDesignAndSwipesBetweenPages() {
        PlannerEditorFragment ed = openSaved(2);
        assertNotNull(ed);
        // an edge page, the two planner pages, an edge page
        assertEquals(4, ed.pager.getAdapter().getItemCount());
        assertEquals(1, ed.pager.getCurrentItem());
        PageFragment first = (PageFragment) ed.pagerAdapter.getFragmentAt(1);
        assertNotNull(first.getView());
        assertEquals("#FFFFFF", first.pageData.getBackgroundJson().getBackgroundColor());
        swipe(ed.pager, true);
        assertEquals(2, ed.pager.getCurrentItem());
        PageFragment second = (PageFragment) ed.pagerAdapter.getFragmentAt(2);
        assertNotNull(second.getView());
        assertEquals("#FFEEDD", second.pageData.getBackgroundJson().getBackgroundColor());
        assertSame(second, ed.currentFragment);
    }

    /**
     * The pager's last page (the add-page card), its sheet's blank-page choice, and Use in the
     * page-style sheet that opens for the new page (at the free limit the sheet does not open).
     */
    static void addBlankPageFromTheAddPageCard(PlannerEditorFragment ed) {
        unnamed.EditorFragment edge = EditorNavigationJobsTest.addPageCard(ed);
        androidx.fragment.app.DialogFragment sheet = (androidx.fragment.app.DialogFragment) edge.getChildFragmentManager().findFragmentByTag("ys4");
        if (sheet == null) return;
        UserTap.tapInSight(sheet.getDialog().findViewById(R.id.llPage));
        idle(1000);
        androidx.fragment.app.DialogFragment style = (androidx.fragment.app.DialogFragment) edge.getChildFragmentManager().findFragmentByTag("tu3");
        assertNotNull("the new page's style sheet opens", style);
        UserTap.tapInSight(style.getDialog().findViewById(R.id.btnUseTemplate));
        idle(1500);
    }

    @Test
    public void addBlankPage_addsAPageBelowTheFreeLimit() throws Exception {
        int row = saveDesign(1, 2);
        PlannerEditorFragment ed = openFromHome("Untitled", 0);
        int before = ed.pagerAdapter.getItemCount();
        addBlankPageFromTheAddPageCard(ed);
        assertEquals(before + 1, ed.pagerAdapter.getItemCount());
        assertEquals(2, ed.pageList.size());
        // The added page is stored once its image is exported (on its own thread).
        assertTrue("the added page is stored", TemplateJobsTest.waitFor(
                () -> new FilePicker(RuntimeEnvironment.getApplication()).getDesignById(row, true).getJsonListObjArrayList().size() == 2, 30));
        awaitAutoSave();
    }

    @Test
    public void addBlankPage_atTheFreeLimitOpensTheProSheetAndAddsNothing() {
        PlannerEditorFragment ed = openSaved(3);
        int before = ed.pagerAdapter.getItemCount();
        addBlankPageFromTheAddPageCard(ed);
        assertEquals(before, ed.pagerAdapter.getItemCount());
        assertEquals(3, ed.pageList.size());
        assertNotNull(ed.getActivity().getSupportFragmentManager().findFragmentByTag(PurchaseFragment.class.getName()));
    }

    @Test
    public void pageStyle_spreadChosenInThePageStyleSheetReachesThePage() {
        PlannerEditorFragment ed = openSaved(1);
        PageFragment page = (PageFragment) ed.pagerAdapter.getFragmentAt(1);
        PageStyleDialog sheet = openPageStyleSheet(ed, page);
        UserTap.tap(sheet.getDialog().findViewById(R.id.spread));
        UserTap.tap(sheet.getDialog().findViewById(R.id.btnUseTemplate));
        idle(1000);
        assertTrue(page.currentData.getBackgroundJson().isBackgroundIsSpread());
    }

    /**
     * The editor shows the page of a two-page planner opened from home: the pager is shown once the
     * page has its zoom, and the page's zoom area, card and drawing view are laid out with a size
     * (not 0x0), the card scaled to fit; the next page is not drawn over it.
     */
    @Test
    public void openEditor_pageIsLaidOutAndShown() {
        saveDesign(2, 2);
        PlannerEditorFragment ed = openFromHome("Untitled", 0);
        assertEquals(View.VISIBLE, ed.pager.getVisibility());
        PageFragment page = (PageFragment) ed.pagerAdapter.getFragmentAt(1);
        assertTrue(page.zoomLayout.getWidth() > 0 && page.zoomLayout.getHeight() > 0);
        assertEquals(800, page.cardView.getWidth());
        assertEquals(1200, page.cardView.getHeight());
        assertTrue(page.drawingView.getWidth() > 0 && page.drawingView.getHeight() > 0);
        // the fit zoom shows the whole page inside the zoom area
        float zoom = page.zoomLayout.getCurrentZoom();
        assertTrue(zoom > 0f && 800 * zoom <= page.zoomLayout.getWidth() + 2 && 1200 * zoom <= page.zoomLayout.getHeight() + 2);
        // and is drawn at that fit: the page's drawn width or height is the zoom area's
        int[] drawn = drawnPage(page.zoomLayout, page.cardView);
        assertTrue(drawn[0] + "x" + drawn[1], Math.abs(drawn[0] - page.zoomLayout.getWidth()) <= 2 || Math.abs(drawn[1] - page.zoomLayout.getHeight()) <= 2);
        // the pager shows the first page whole: no pixel of the second page's colour is drawn over it
        android.graphics.Bitmap shown = android.graphics.Bitmap.createBitmap(ed.pager.getWidth(), ed.pager.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        ed.pager.draw(new android.graphics.Canvas(shown));
        for (int x = 0; x < shown.getWidth(); x += 4) {
            assertNotEquals("the next page is drawn at x " + x, 0xFFFFEEDD, shown.getPixel(x, shown.getHeight() / 2));
        }
    }

    /**
     * A planner whose page colour is written in its three-digit form ("#FED") opens on a page of
     * that colour (#FFEEDD), not of a colour made up from the text.
     */
    @Test
    public void openEditor_aPageColourWrittenShortShowsThatColour() {
        ArrayList<PageTemplate> list = new ArrayList<>();
        list.add(blankPage("#FED"));
        saveDesign(list, 2, "Untitled");
        PlannerEditorFragment ed = openFromHome("Untitled", 0);
        PageFragment page = (PageFragment) ed.pagerAdapter.getFragmentAt(1);
        android.graphics.Bitmap shown = android.graphics.Bitmap.createBitmap(page.cardView.getWidth(), page.cardView.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        page.cardView.draw(new android.graphics.Canvas(shown));
        assertEquals(Integer.toHexString(shown.getPixel(100, 100)), 0xFFFFEEDD, shown.getPixel(100, 100));
    }

    /** The size of the page as the zoom area draws it: the box of what differs from the area's empty corner. */
    static int[] drawnPage(View zoomArea, View page) {
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(zoomArea.getWidth(), zoomArea.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        zoomArea.draw(new android.graphics.Canvas(b));
        int empty = b.getPixel(0, 0);
        int minX = b.getWidth(), minY = b.getHeight(), maxX = -1, maxY = -1;
        for (int y = 0; y < b.getHeight(); y++) {
            for (int x = 0; x < b.getWidth(); x++) {
                if (b.getPixel(x, y) != empty) {
                    minX = Math.min(minX, x); maxX = Math.max(maxX, x); minY = Math.min(minY, y); maxY = Math.max(maxY, y);
                }
            }
        }
        return new int[] {maxX - minX + 1, maxY - minY + 1};
    }

    /** Home's planner card, then its second page card: the editor opens on that page ("page_position"). */
    @Test
    public void openEditor_fromASecondPageCardOpensOnThatPage() {
        saveDesign(3, 2);
        PlannerEditorFragment ed = openFromHome("Untitled", 1);
        assertEquals(2, ed.pager.getCurrentItem());
        PageFragment shown = (PageFragment) ed.pagerAdapter.getFragmentAt(ed.pager.getCurrentItem());
        assertEquals("#FFEEDD", shown.pageData.getBackgroundJson().getBackgroundColor());
    }

    @Test
    public void pageStyle_landscapeChosenInThePageStyleSheetResizesThePage() {
        PlannerEditorFragment ed = openSaved(1);
        PageFragment page = (PageFragment) ed.pagerAdapter.getFragmentAt(1);
        PageStyleDialog sheet = openPageStyleSheet(ed, page);
        UserTap.tap(sheet.getDialog().findViewById(R.id.landscape));
        UserTap.tap(sheet.getDialog().findViewById(R.id.btnUseTemplate));
        idle(2000);
        assertEquals(1200f, page.currentData.getWidth(), 0.5f);
        assertEquals(800f, page.currentData.getHeight(), 0.5f);
        assertEquals(1200, page.cardView.getWidth());
        assertEquals(800, page.cardView.getHeight());
    }

    /** A colour picked for the page in the page-style sheet is saved to the design's tbl_re_edit row. */
    @Test
    public void pageStyle_aColourPickedForThePageIsAutoSavedToTblReEdit() throws Exception {
        int id = saveDesign(1, 2);
        PlannerEditorFragment ed = openFromHome("Untitled", 0);
        PageFragment page = (PageFragment) ed.pagerAdapter.getFragmentAt(1);
        PageStyleDialog sheet = openPageStyleSheet(ed, page);
        androidx.recyclerview.widget.RecyclerView swatches = sheet.getDialog().findViewById(R.id.listAllFont);
        layOut(swatches, 200);
        // the user scrolls the palette to its third colour and taps it
        swatches.scrollToPosition(2);
        layOut(swatches, 200);
        UserTap.tap(swatches.findViewHolderForAdapterPosition(2).itemView);
        UserTap.tap(sheet.getDialog().findViewById(R.id.btnUseTemplate));
        String saved = null;
        for (int i = 0; i < 80 && (saved == null || !saved.toUpperCase().endsWith("E3F2FD")); i++) {
            idle(100);
            Thread.sleep(100);
            saved = new FilePicker(RuntimeEnvironment.getApplication()).getDesignById(id, true)
                    .getJsonListObjArrayList().get(0).getBackgroundJson().getBackgroundColor();
        }
        assertTrue(saved, saved.toUpperCase().endsWith("E3F2FD"));
    }

    /**
     * Home's planner card named `name`, then its page card `pageCard`: the editor the page card
     * opens. A journal's card (journal type 1) opens the editor itself.
     */
    static PlannerEditorFragment openFromHome(String name, int pageCard) {
        androidx.recyclerview.widget.RecyclerView planners = HomeLibraryJobsTest.plannerList(HomeLibraryJobsTest.openHome());
        UserTap.tap(HomeLibraryJobsTest.cardNamed(planners, name));
        idle(1000);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (PW_EditorActivity.class.getName().equals(next.getComponent().getClassName())) return editor(open(next));
        Activity overview = Robolectric.buildActivity(PW_YourPlannerEditActivity.class, next).setup().get();
        idle(2000);
        androidx.recyclerview.widget.RecyclerView pages = overview.findViewById(R.id.previewImgRecycler);
        // the user scrolls the overview until the page card shows
        pages.scrollToPosition(pageCard);
        idle(100);
        UserTap.tap(pages.findViewHolderForAdapterPosition(pageCard).itemView);
        return editor(open(shadowOf(overview).getNextStartedActivity()));
    }

    /** A tap at (x, y) of `view`, a view on the page's card, where the page's zoom area shows it. */
    static void tapOnPage(PageFragment page, View view, float x, float y) {
        com.planner.journal.tools.PageTouch.tap(page, view, x, y);
        idle(1000);
    }

    /** The page's planner sticker (the blank page's ruled planner field). */
    static unnamed.PlannerStickerView plannerOf(PageFragment page) {
        for (unnamed.StickerView v : page.stickerView.getAllSticker()) {
            if (v instanceof unnamed.PlannerStickerView) return (unnamed.PlannerStickerView) v;
        }
        return null;
    }

    /**
     * The page's planner field lines, once its planner has built them (PlannerStickerView builds
     * them from its SVG on a thread of its own, so they may come after the page shows), laid out.
     */
    static java.util.List<com.ui.layering_view.new_way.PW_PlannerEditText> plannerFields(PageFragment page) throws InterruptedException {
        assertTrue("the planner field's lines are there", TemplateJobsTest.waitFor(
                () -> plannerOf(page) != null && !plannerOf(page).textFields.isEmpty()
                        && plannerOf(page).textFields.get(0).isLaidOut(), 30));
        return plannerOf(page).textFields;
    }

    /**
     * A tap on the first line of the page's planner field, `text` typed on the keyboard and the
     * keyboard closed.
     */
    static void typeInPlannerField(PlannerEditorFragment ed, String text) throws InterruptedException {
        PageFragment page = (PageFragment) ed.pagerAdapter.getFragmentAt(ed.pager.getCurrentItem());
        typeInPlannerField(page, plannerFields(page).get(0), text);
    }

    /** A tap on the page's planner field `field`, `text` typed on the keyboard and the keyboard closed. */
    static void typeInPlannerField(PageFragment page, com.ui.layering_view.new_way.PW_PlannerEditText field, String text) {
        tapOnPage(page, field, 20f, 20f);
        assertTrue("the tapped field takes the focus", field.hasFocus());
        // the keyboard shows, the text is typed on it, the user closes it (KeyboardVisibilityListener's calls)
        page.onKeyboardVisibilityChanged(true, new android.graphics.Rect());
        field.onCreateInputConnection(new android.view.inputmethod.EditorInfo()).commitText(text, 1);
        page.onKeyboardVisibilityChanged(false, new android.graphics.Rect());
        idle(500);
    }

    /**
     * typeInPlannerField, then the editor's close button; returns the text the planner's stored page
     * then holds in that field (read until it holds `text`: the save runs in the background).
     */
    static String typeInPlannerFieldAndClose(PlannerEditorFragment ed, String text) throws InterruptedException {
        typeInPlannerField(ed, text);
        UserTap.tap(ed.getView().findViewById(R.id.btnClose));
        String saved = null;
        for (int i = 0; i < 100 && (saved == null || !saved.contains(text)); i++) {
            idle(100);
            Thread.sleep(100);
            saved = new FilePicker(RuntimeEnvironment.getApplication()).getDesignById(ed.reEditId, true)
                    .getJsonListObjArrayList().get(0).getPlannerJson().get(0).getPlannerTexts().get(0).getText();
        }
        return saved;
    }

    /**
     * Planner fields: from home's planner card and its page card, a tap on the page's planner
     * field and "Pay rent" typed; the editor closed and the planner opened again the same way:
     * the stored page's field holds the text and the reopened field shows it.
     */
    @Test
    public void plannerField_typedTextIsThereAfterCloseAndReopen() throws Exception {
        saveDesign(1, 2);
        assertEquals("Pay rent", typeInPlannerFieldAndClose(openFromHome("Untitled", 0), "Pay rent"));
        PlannerEditorFragment again = openFromHome("Untitled", 0);
        PageFragment reopened = (PageFragment) again.pagerAdapter.getFragmentAt(again.pager.getCurrentItem());
        assertEquals("Pay rent", plannerFields(reopened).get(0).getText().toString());
    }

    /**
     * Planner fields, bullet: from home's planner card and its page card, a tap on the page's
     * planner field, the keyboard toolbar's bullet button and its "\u2022" choice, "Buy milk" typed;
     * the editor closed and the planner opened again: the stored field holds the bullet and the
     * text, and the reopened field shows them.
     */
    @Test
    public void plannerField_aBulletPickedInTheKeyboardToolbarIsOnTheTypedLineAfterReopen() throws Exception {
        saveDesign(1, 2);
        PlannerEditorFragment ed = openFromHome("Untitled", 0);
        PageFragment page = (PageFragment) ed.pagerAdapter.getFragmentAt(ed.pager.getCurrentItem());
        tapOnPage(page, plannerFields(page).get(0), 20f, 20f);
        UserTap.tap(ed.getView().findViewById(R.id.btnSetBullet));
        UserTap.tap(ed.getView().findViewById(R.id.btnSetBullet6));
        assertEquals("Buy milk", typeInPlannerFieldAndClose(ed, "Buy milk"));
        assertEquals("\u2022", new FilePicker(RuntimeEnvironment.getApplication()).getDesignById(ed.reEditId, true)
                .getJsonListObjArrayList().get(0).getPlannerJson().get(0).getPlannerTexts().get(0).getBullet());
        awaitAutoSave();
        PlannerEditorFragment again = openFromHome("Untitled", 0);
        com.ui.layering_view.new_way.PW_PlannerEditText shown = plannerFields(
                (PageFragment) again.pagerAdapter.getFragmentAt(again.pager.getCurrentItem())).get(0);
        assertEquals("\u2022", shown.getSymbolBullet());
        assertTrue(shown.getText().toString(), shown.getText().toString().contains("Buy milk"));
        assertEquals("the bullet is drawn on the line", 1,
                shown.getText().getSpans(0, shown.getText().length(), unnamed.BulletMarginSpan.class).length);
    }

    /**
     * A planner named `name` whose page's planner field is drawn from a two-colour SVG (red top,
     * blue bottom: its colour slots) with a blue heading, as a template's planner is stored.
     */
    static void saveSvgPlanner(String name) throws java.io.IOException {
        java.io.File svg = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "planner_two.svg");
        java.nio.file.Files.write(svg.toPath(), ("<svg xmlns=\"http://www.w3.org/2000/svg\" viewBox=\"0 0 100 100\">"
                + "<rect width=\"100\" height=\"50\" fill=\"#ff0000\"/><rect y=\"50\" width=\"100\" height=\"50\" fill=\"#0000ff\"/></svg>").getBytes());
        PageTemplate page = blankPage("#FFFFFF");
        unnamed.PlannerSticker planner = page.getPlannerJson().get(0);
        planner.setSvgUrl("file://" + svg.getAbsolutePath());
        ArrayList<unnamed.SvgColor> slots = new ArrayList<>();
        for (String c : new String[] {"#ff0000", "#0000ff"}) {
            unnamed.SvgColor slot = new unnamed.SvgColor();
            slot.setOldColor(c);
            slot.setColor(c);
            slots.add(slot);
        }
        planner.setSvgColors(slots);
        unnamed.TextElement heading = LayoutStyleFactory.createPlannerSticker(700f, 100f, 34f, 0).getPlannerTexts().get(0);
        heading.setTimeType("ob_heading");
        heading.setText("Week");
        heading.setFontColor("#0000ff");
        planner.setHeadingText(new ArrayList<>(java.util.Collections.singletonList(heading)));
        // a date field below the heading, as a template's planner holds one
        unnamed.TextElement date = LayoutStyleFactory.createPlannerSticker(400f, 60f, 34f, 0).getPlannerTexts().get(0);
        date.setTimeType("ob_date");
        date.setDateFormat("d MMM yyyy");
        date.setSvgY(200f);
        date.setCurrIndex(1);
        planner.getPlannerTexts().add(date);
        ArrayList<PageTemplate> pages = new ArrayList<>();
        pages.add(page);
        saveDesign(pages, 2, name);
    }

    /**
     * Planner fields, heading: in a planner opened from home whose planner has a heading ("Week"),
     * a tap on the heading selects it, a second tap opens it for typing, " plans" typed and the
     * keyboard closed; the editor closed: the stored heading reads "Week plans", and the
     * planner opened again shows it.
     */
    @Test
    public void plannerField_typedHeadingIsThereAfterCloseAndReopen() throws Exception {
        saveSvgPlanner("Headed");
        PlannerEditorFragment ed = openFromHome("Headed", 0);
        com.ui.layering_view.new_way.PW_PlannerEditText heading = headingOf(ed);
        PageFragment page = (PageFragment) ed.pagerAdapter.getFragmentAt(ed.pager.getCurrentItem());
        tapOnPage(page, heading, 20f, 10f);
        // the zoom area takes a second up within 200 ms of wall time as a double tap (it reads
        // System.currentTimeMillis, which the looper's idle does not move): the user's pause
        Thread.sleep(250);
        tapOnPage(page, heading, 20f, 10f);
        assertTrue("the heading opens for typing", heading.hasFocus());
        page.onKeyboardVisibilityChanged(true, new android.graphics.Rect());
        heading.onCreateInputConnection(new android.view.inputmethod.EditorInfo()).commitText(" plans", 1);
        page.onKeyboardVisibilityChanged(false, new android.graphics.Rect());
        idle(500);
        UserTap.tap(ed.getView().findViewById(R.id.btnClose));
        String saved = null;
        for (int i = 0; i < 100 && (saved == null || !saved.equals("Week plans")); i++) {
            idle(100);
            Thread.sleep(100);
            saved = new FilePicker(RuntimeEnvironment.getApplication()).getDesignById(ed.reEditId, true)
                    .getJsonListObjArrayList().get(0).getPlannerJson().get(0).getHeadingText().get(0).getText();
        }
        assertEquals("Week plans", saved);
        awaitAutoSave();
        assertEquals("Week plans", headingOf(openFromHome("Headed", 0)).getText().toString());
    }

    /**
     * The heading of the shown page's planner, once its planner has built it from its SVG and the
     * page has laid it out (a view not laid out yet has no size, so a tap passes it by).
     */
    static com.ui.layering_view.new_way.PW_PlannerEditText headingOf(PlannerEditorFragment ed) throws InterruptedException {
        java.util.function.Supplier<unnamed.PlannerStickerView> planner =
                () -> plannerOf((PageFragment) ed.pagerAdapter.getFragmentAt(ed.pager.getCurrentItem()));
        assertTrue("the planner's heading is there", TemplateJobsTest.waitFor(() -> planner.get() != null
                && !planner.get().headingTexts.isEmpty() && planner.get().headingTexts.get(0).isLaidOut(), 30));
        return planner.get().headingTexts.get(0);
    }

    /**
     * Planner field colour: in a planner opened from home whose field is drawn from an SVG, a tap
     * on its date field makes its planner the handled view and opens its text panel; the panel's
     * colour tab, its blue slot and a colour recolour the slot and the heading printed in it, and
     * the close stores the colour.
     */
    @Test
    public void plannerField_colourTabRecoloursTheTappedPlannersSlotAndHeading() throws Exception {
        saveSvgPlanner("Coloured");
        PlannerEditorFragment ed = openFromHome("Coloured", 0);
        PageFragment page = (PageFragment) ed.pagerAdapter.getFragmentAt(ed.pager.getCurrentItem());
        unnamed.PlannerStickerView planner = plannerOf(page);
        // its date field, once the planner's fields are built (the SVG loads in the background)
        com.ui.layering_view.new_way.PW_PlannerEditText date = null;
        for (int i = 0; i < 50 && (date == null || date.getParent() == null); i++) {
            idle(100);
            Thread.sleep(100);
            page = (PageFragment) ed.pagerAdapter.getFragmentAt(ed.pager.getCurrentItem());
            planner = plannerOf(page);
            for (int f = 0; planner != null && f < planner.textFields.size(); f++) {
                if ("ob_date".equals(planner.textFields.get(f).getTimeType())) date = planner.textFields.get(f);
            }
        }
        tapOnPage(page, date, 20f, 20f);
        assertSame(planner, page.stickerView.getHandlingView());
        Fragment panel = ed.getActivity().getSupportFragmentManager().findFragmentByTag(unnamed.TextEditFragment.class.getName());
        UserTap.tapInSight(panel.getView().findViewById(R.id.layPlannerColor));
        idle(500);
        unnamed.ColorFragment2 colour = StickerJobsTest.subPanel(panel, unnamed.ColorFragment2.class);
        UserTap.tap(colour.recyclerView.findViewHolderForAdapterPosition(1).itemView);
        idle(200);
        int picked = (Integer) colour.colors.get(2);
        UserTap.tap(((androidx.recyclerview.widget.RecyclerView) colour.getView().findViewById(R.id.listAllFont))
                .findViewHolderForAdapterPosition(2).itemView);
        idle(300);
        assertEquals(picked, planner.headingTexts.get(0).getCurrentTextColor());
        UserTap.tap(ed.getView().findViewById(R.id.btnClose));
        String saved = null;
        for (int i = 0; i < 100 && (saved == null || saved.equalsIgnoreCase("#0000ff")); i++) {
            idle(100);
            Thread.sleep(100);
            saved = new FilePicker(RuntimeEnvironment.getApplication()).getDesignById(ed.reEditId, true)
                    .getJsonListObjArrayList().get(0).getPlannerJson().get(0).getSvgColors().get(1).getColor();
        }
        assertEquals(picked, android.graphics.Color.parseColor(saved));
        awaitAutoSave();
    }

    /**
     * Planner field panels: with a planner's date field tapped, its text panel's font size tab,
     * then its alignment tab, then the font size tab again show the font size panel again.
     */
    @Test
    public void plannerField_aTabTappedAgainAfterAnotherShowsItsPanelAgain() throws Exception {
        saveSvgPlanner("Tabs");
        PlannerEditorFragment ed = openFromHome("Tabs", 0);
        PageFragment page = (PageFragment) ed.pagerAdapter.getFragmentAt(ed.pager.getCurrentItem());
        com.ui.layering_view.new_way.PW_PlannerEditText date = null;
        for (int i = 0; i < 50 && (date == null || date.getParent() == null); i++) {
            idle(100);
            Thread.sleep(100);
            page = (PageFragment) ed.pagerAdapter.getFragmentAt(ed.pager.getCurrentItem());
            unnamed.PlannerStickerView planner = plannerOf(page);
            for (int f = 0; planner != null && f < planner.textFields.size(); f++) {
                if ("ob_date".equals(planner.textFields.get(f).getTimeType())) date = planner.textFields.get(f);
            }
        }
        tapOnPage(page, date, 20f, 20f);
        Fragment panel = ed.getActivity().getSupportFragmentManager().findFragmentByTag(unnamed.TextEditFragment.class.getName());
        UserTap.tapInSight(panel.getView().findViewById(R.id.layFontSize));
        idle(500);
        UserTap.tapInSight(panel.getView().findViewById(R.id.layAlignment));
        idle(500);
        UserTap.tapInSight(panel.getView().findViewById(R.id.layFontSize));
        idle(500);
        unnamed.FontSizeFragment size = StickerJobsTest.subPanel(panel, unnamed.FontSizeFragment.class);
        assertTrue("the font size panel is shown again", size.isResumed() && size.getView().isShown());
        awaitAutoSave();
    }

    /**
     * The close button on a planner (journal type 2), opened from home's planner card and its page
     * card, with a text typed in its planner field: the change is stored and the editor leaves.
     */
    @Test
    public void plannerClose_closeButtonStoresTheChangeAndLeavesTheEditor() throws Exception {
        saveDesign(1, 2);
        PlannerEditorFragment ed = openFromHome("Untitled", 0);
        assertEquals("Call mum", typeInPlannerFieldAndClose(ed, "Call mum"));
        idle(2000);
        assertTrue("the editor closes", ed.getActivity() == null || ed.getActivity().isFinishing());
    }

    /**
     * The close button on a planner whose page is landscape (as the page-style sheet's Landscape
     * stores it), opened from home's planner card and its page card: the editor leaves.
     */
    @Test
    public void plannerClose_onALandscapePageLeavesTheEditor() {
        PageTemplate landscape = blankPage("#FFFFFF");
        landscape.setWidth(1200f);
        landscape.setHeight(800f);
        landscape.setPlannerJson(LayoutStyleFactory.createPlannerJson(1200f, 800f, false));
        MultiPageJsonList design = new MultiPageJsonList();
        design.setJsonListObjArrayList(new ArrayList<>(java.util.Collections.singletonList(landscape)));
        design.setJournalType(2);
        design.setIsOffline(1);
        design.setTemplateName("Wide");
        HomeLibraryJobsTest.save(design);
        PlannerEditorFragment ed = openFromHome("Wide", 0);
        UserTap.tap(ed.getView().findViewById(R.id.btnClose));
        idle(3000);
        assertTrue("the editor closes", ed.getActivity() == null || ed.getActivity().isFinishing());
    }

    /** The tops of the drawings the planner's stored first page holds. */
    static java.util.List<Float> storedStrokeTops(int id) {
        java.util.List<Float> tops = new ArrayList<>();
        for (unnamed.StickerJson st : new FilePicker(RuntimeEnvironment.getApplication()).getDesignById(id, true)
                .getJsonListObjArrayList().get(0).getStickerJson()) {
            if (st.getPathDrawingData() != null) tops.add(st.getYPos());
        }
        return tops;
    }

    /**
     * A stroke drawn across the page at height y in the planner `name` (row `id`) opened from
     * home's card and its page card, the drawing done and the editor closed; returns the stroke
     * tops the stored page then holds.
     */
    static java.util.List<Float> drawAndClose(int id, String name, float y) throws Exception {
        PlannerEditorFragment ed = openFromHome(name, 0);
        PageFragment page = DrawingJobsTest.startDrawing(ed);
        DrawingJobsTest.stroke(page.drawingView, 20, y, 200, y);
        idle(500);
        UserTap.tap(ed.getView().findViewById(R.id.btnDoneDrawing));
        UserTap.tap(ed.getView().findViewById(R.id.btnClose));
        java.util.List<Float> tops = storedStrokeTops(id);
        for (int i = 0; i < 60 && tops.isEmpty(); i++) {
            idle(100);
            Thread.sleep(100);
            tops = storedStrokeTops(id);
        }
        awaitAutoSave();
        return storedStrokeTops(id);
    }

    /** The saves the editor queued finish before the user goes on. */
    static void awaitAutoSave() throws Exception {
        for (int i = 0; i < 60; i++) {
            boolean busy = false;
            for (androidx.work.WorkInfo w : androidx.work.WorkManager.getInstance(RuntimeEnvironment.getApplication())
                    .getWorkInfosForUniqueWork("auto_save_worker_request").get()) {
                busy |= !w.getState().isFinished();
            }
            if (!busy) break;
            idle(100);
            Thread.sleep(100);
        }
    }

    /**
     * As awaitAutoSave, after waiting (up to 20 s) for `stored`, what the user goes on to see: a
     * page's save is queued only once its picture is written on its own thread, so the saves may
     * not be queued yet at the first look. Answers whether `stored` held.
     */
    static boolean awaitAutoSave(java.util.function.BooleanSupplier stored) throws Exception {
        boolean held = TemplateJobsTest.waitFor(stored, 20);
        awaitAutoSave();
        return held;
    }

    /**
     * Two planners edited one after the other in one run of the app: a stroke drawn in the first
     * and the editor closed, then a stroke drawn in the second and closed. Each planner's stored
     * page holds its own stroke alone (the second editor's saves went to the first planner's row).
     */
    @Test
    public void secondEditorSession_savesItsStrokeToItsOwnPlanner() throws Exception {
        int first = saveDesign(new ArrayList<>(java.util.Collections.singletonList(blankPage("#FFFFFF"))), 2, "First");
        int second = saveDesign(new ArrayList<>(java.util.Collections.singletonList(blankPage("#FFFFFF"))), 2, "Second");
        assertEquals(1, drawAndClose(first, "First", 200).size());
        java.util.List<Float> tops = drawAndClose(second, "Second", 600);
        assertEquals("the second planner holds its stroke", 1, tops.size());
        assertTrue("the second planner's stroke " + tops, tops.get(0) > 500);
        tops = storedStrokeTops(first);
        assertEquals("the first planner keeps its own stroke alone", 1, tops.size());
        assertTrue("the first planner's stroke " + tops, tops.get(0) < 300);
    }

    /**
     * A page-size card tapped in the page-style sheet sizes the page: on an 800 x 1200 page the
     * sheet puts its "Custom" card first, so A4 is the second card.
     */
    @Test
    public void pageStyle_aSizeCardTappedInThePageStyleSheetResizesThePage() {
        PlannerEditorFragment ed = openSaved(1);
        PageFragment page = (PageFragment) ed.pagerAdapter.getFragmentAt(1);
        PageStyleDialog sheet = openPageStyleSheet(ed, page);
        androidx.recyclerview.widget.RecyclerView sizes = sheet.getDialog().findViewById(R.id.recycler_cyo);
        layOut(sizes, 600);
        View a4 = sizes.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("A4", ((android.widget.TextView) a4.findViewById(R.id.tvPageName)).getText().toString());
        UserTap.tap(a4.findViewById(R.id.ratioImage));
        UserTap.tap(sheet.getDialog().findViewById(R.id.btnUseTemplate));
        idle(2000);
        assertEquals(595f, page.currentData.getWidth(), 0.5f);
        assertEquals(842f, page.currentData.getHeight(), 0.5f);
    }

    /** More, Add page on a one-page planner opened from home, then Close: the stored planner holds two pages. */
    @Test
    public void addPage_fromTheMoreMenuIsStoredOnClose() throws Exception {
        saveDesign(1, 2);
        PlannerEditorFragment ed = openFromHome("Untitled", 0);
        tapMore(ed, R.id.btnAddPage);
        assertEquals(2, ed.pageList.size());
        UserTap.tap(ed.getView().findViewById(R.id.btnClose));
        assertTrue("the added page is stored", TemplateJobsTest.waitFor(() -> new FilePicker(RuntimeEnvironment.getApplication())
                .getDesignById(ed.reEditId, true).getJsonListObjArrayList().size() == 2, 30));
        awaitAutoSave();
    }

    /** A finger held still on the page for a second (a long press) leaves the editor on its page. */
    @Test
    public void longPress_onThePageKeepsThePage() {
        saveDesign(1, 2);
        PlannerEditorFragment ed = openFromHome("Untitled", 0);
        PageFragment page = (PageFragment) ed.pagerAdapter.getFragmentAt(ed.pager.getCurrentItem());
        int[] at = new int[2];
        page.zoomLayout.getLocationInWindow(at);
        float x = at[0] + page.zoomLayout.getWidth() / 2f, y = at[1] + page.zoomLayout.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        Activity a = ed.getActivity();
        a.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        idle(1000);
        a.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 1000, android.view.MotionEvent.ACTION_UP, x, y, 0));
        idle(500);
        assertFalse(a.isFinishing());
        assertSame(page, ed.pagerAdapter.getFragmentAt(ed.pager.getCurrentItem()));
        assertTrue(page.zoomLayout.isShown());
    }

    /** The user opens the editor's More menu and taps its row `row`. */
    static void tapMore(PlannerEditorFragment ed, int row) {
        UserTap.tap(ed.getView().findViewById(R.id.btnSaveMore));
        idle(500);
        assertNotNull(ed.popupWindow);
        UserTap.tap(ed.popupWindow.getContentView().findViewById(row));
        idle(1000);
    }

    /** The user opens the editor's More menu and taps Page Style: the page's style sheet. */
    private PageStyleDialog openPageStyleSheet(PlannerEditorFragment ed, PageFragment page) {
        tapMore(ed, R.id.btnPageStyle);
        PageStyleDialog sheet = (PageStyleDialog) page.getChildFragmentManager().findFragmentByTag("zc4");
        assertNotNull(sheet);
        return sheet;
    }

    /** Lays a list of the sheet out at the screen's width and the given height. */
    private static void layOut(View list, int height) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, height);
    }

    /**
     * The planner field's previous/next buttons on a planner opened from home: not shown on the
     * page (they showed mid-page as Prev/Next and answered no tap), shown in the text bar once the
     * field is tapped for typing.
     */
    @Test
    public void plannerField_previousNextShowOnlyWhileTheFieldIsEdited() throws Exception {
        PlannerEditorFragment ed = openSaved(1);
        assertFalse(ed.gotoPreviousButton.isShown() || ed.gotoNextButton.isShown());
        PageFragment page = (PageFragment) ed.pagerAdapter.getFragmentAt(ed.pager.getCurrentItem());
        java.util.List<com.ui.layering_view.new_way.PW_PlannerEditText> fields = plannerFields(page);
        tapOnPage(page, fields.get(0), 20f, 20f);
        page.onKeyboardVisibilityChanged(true, new android.graphics.Rect());
        idle(500);
        assertTrue(ed.gotoPreviousButton.isShown() && ed.gotoNextButton.isShown());
    }
}
