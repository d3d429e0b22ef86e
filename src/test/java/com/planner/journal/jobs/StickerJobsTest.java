package com.planner.journal.jobs;

import static com.planner.journal.tools.MainLooperWait.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;
import com.planner.journal.R;
import com.planner.journal.tools.UserTap;
import com.planner.journal.tools.AppTestRunner;
import com.planner.journal.tools.BackendStandInRule;
import com.ui.fragment.sticker.catalog.activity.PW_StickerActivityPortrait;
import java.time.Duration;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import com.talrono.obcolorpicker.ui.view.ObColorPickerSatValPicker;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import org.robolectric.annotation.GraphicsMode;
import unnamed.PageFragment;
import unnamed.PlannerEditorFragment;
import unnamed.WashiSticker;
import unnamed.StickerEditorFragment;
import unnamed.StickerRotationFragment;
import unnamed.StickerZoomFragment;
import unnamed.StickerLayerFragment;
import unnamed.StickerNudgeFragment;
import unnamed.ValueStepperFragment;
import unnamed.PositionFragment;
import com.ui.view.sticker.PW_StickerView;
import unnamed.AdHelper;
import unnamed.ContentItem;
import unnamed.StickerSearchFragment;
import unnamed.StickerJson;
import unnamed.StickerView;
import unnamed.ColorPickerDialog;
import unnamed.StickerCatalogFragment;
import unnamed.StickerListFragment;

/** Area F (stickers and graphics): the jobs run from the app's own screens. */
@RunWith(AppTestRunner.class)
public class StickerJobsTest {
    @ClassRule
    public static final BackendStandInRule backend = new BackendStandInRule();

    /** Other runs on this machine start and stop the same port's stand-in: start it again when it is gone. */
    @org.junit.Before
    public void backendUp() throws Exception {
        backend.ensureUp();
    }




    /** The graphics catalogue as the editor's sticker button opens it (logo_sticker_type 25 in "bundle"). */
    static FragmentActivity openGraphicsCatalog() {
        Bundle b = new Bundle();
        b.putInt("logo_sticker_type", 25);
        b.putInt("orientation", 1);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PW_StickerActivityPortrait.class).putExtra("bundle", b);
        return Robolectric.buildActivity(PW_StickerActivityPortrait.class, i).setup().get();
    }

    static StickerListFragment page(FragmentActivity a, int index) {
        StickerCatalogFragment cat = (StickerCatalogFragment) a.getSupportFragmentManager()
                .findFragmentByTag(StickerCatalogFragment.class.getName());
        return (StickerListFragment) cat.pagerAdapter.getItem(index);
    }

    /** Lays the page's grid out at a phone's size and taps its first sticker. */
    static void tapFirstSticker(StickerListFragment list) {
        RecyclerView rv = list.getView().findViewById(R.id.listAllBg);
        EditorJobsTest.idle(100);
        assertTrue("the page shows its stickers", rv.getChildCount() > 0);
        UserTap.tap(rv.getChildAt(0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void lockedProSticker_tapOpensPaywall_noStickerReturned() throws Exception {
        FragmentActivity a = openGraphicsCatalog();
        TabLayout tabs = a.findViewById(R.id.tabLayout);
        waitFor("the catalogue's tabs", () -> tabs.getTabCount() == 2);
        UserTap.tap(tabs.getTabAt(1).view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // the pager slides to the tab's page as frames are drawn (the host draws none: each frame's step is run here)
        androidx.viewpager.widget.ViewPager pager = a.findViewById(R.id.viewpager);
        for (int frame = 0; frame < 40; frame++) {
            pager.computeScroll();
            EditorJobsTest.idle(16);
        }
        StickerListFragment pro = page(a, 1);
        waitFor("the paid catalogue's sticker", () -> pro.adapter != null && pro.adapter.getItemCount() == 1
                && pro.stickerItems.get(0) != null);
        tapFirstSticker(pro);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertFalse("an unpaid user gets no paid sticker", a.isFinishing());
        boolean paywall = false;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            paywall |= f instanceof DialogFragment && f.isAdded();
        }
        assertTrue("the purchase sheet opens", paywall);
    }

    @Test
    public void colourPicker_hexEntry_satValTouch_saveStoresColour() throws Exception {
        FragmentActivity a = openGraphicsCatalog();
        // As the page-style sheet opens it: new picker, hex shown without alpha, white to start.
        ColorPickerDialog d = ColorPickerDialog.newInstance(a);
        d.prepare();
        d.sentinelValue = Color.WHITE;
        d.show();
        shadowOf(Looper.getMainLooper()).idle();

        // Typed hex -> RGB fields and the HSV pickers (hue 220 of #3366CC).
        d.hexWithoutAlphaEdit.setText("3366CC");
        d.hexWithoutAlphaEdit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("51", d.redEdit.getText().toString());
        assertEquals("102", d.greenEdit.getText().toString());
        assertEquals("204", d.blueEdit.getText().toString());
        assertEquals(220, d.huePicker.getProgress());

        // A touch at the box's top-right corner is full saturation and value of that hue.
        ObColorPickerSatValPicker box = d.satValPicker;
        assertTrue(box.viewWidth > 0 && box.viewHeight > 0);
        long t = SystemClock.uptimeMillis();
        box.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, box.viewWidth, 0, 0));
        box.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, box.viewWidth, 0, 0));
        assertEquals("0", d.redEdit.getText().toString());
        assertEquals("85", d.greenEdit.getText().toString());
        assertEquals("255", d.blueEdit.getText().toString());
        // The bottom edge is black whatever the hue.
        box.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_DOWN, box.viewWidth / 2f, box.viewHeight, 0));
        assertEquals("0", d.greenEdit.getText().toString());
        box.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_DOWN, box.viewWidth, 0, 0));

        UserTap.tap(d.findViewById(R.id.btnSave));
        shadowOf(Looper.getMainLooper()).idle();
        int saved = a.getSharedPreferences(a.getPackageName() + "_preferences", 0).getInt(AdHelper.KEY_SELECTED_COLOR, 0);
        assertEquals(0xFF0055FF, saved);
        assertFalse(d.isShowing());
    }

    @Test
    public void colourPicker_hueBarMove_keepsPickedShade() throws Exception {
        FragmentActivity a = openGraphicsCatalog();
        ColorPickerDialog d = ColorPickerDialog.newInstance(a);
        d.prepare();
        d.sentinelValue = Color.WHITE;
        d.show();
        shadowOf(Looper.getMainLooper()).idle();
        // A muted blue (#3366CC: saturation 0.75, value 0.8), then the hue bar dragged left by a
        // finger, through the dialog's window.
        d.hexWithoutAlphaEdit.setText("3366CC");
        d.hexWithoutAlphaEdit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(d.huePicker.isShown());
        int[] at = new int[2];
        d.huePicker.getLocationInWindow(at);
        float x = at[0] + d.huePicker.getWidth() / 2f, y = at[1] + d.huePicker.getHeight() / 2f;
        View window = d.huePicker.getRootView();
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(EditorNavigationJobsTest.touch(t, MotionEvent.ACTION_DOWN, x, y));
        window.dispatchTouchEvent(EditorNavigationJobsTest.touch(t + 20, MotionEvent.ACTION_MOVE, x - 10, y));
        window.dispatchTouchEvent(EditorNavigationJobsTest.touch(t + 40, MotionEvent.ACTION_UP, x - 10, y));
        shadowOf(Looper.getMainLooper()).idle();
        int hue = d.huePicker.getProgress();
        assertTrue("the bar moved off 220: " + hue, Math.abs(hue - 220) > 20);

        UserTap.tap(d.findViewById(R.id.btnSave));
        shadowOf(Looper.getMainLooper()).idle();
        int saved = a.getSharedPreferences(a.getPackageName() + "_preferences", 0).getInt(AdHelper.KEY_SELECTED_COLOR, 0);
        // The new hue at the shade the user had picked, not the pure hue.
        float[] hsv = new float[3];
        Color.colorToHSV(saved, hsv);
        assertEquals(hue, hsv[0], 2f);
        assertEquals(0.75f, hsv[1], 0.02f);
        assertEquals(0.8f, hsv[2], 0.02f);
    }

    /** The page's sticker the user picked last (pickCatalogueSticker). */
    static StickerView pickedLayer(PageFragment page) {
        return page.stickerView.getAllSticker().get(page.stickerView.getStickerCount() - 1);
    }

    /** The sticker's record with its place (xPos, yPos). */
    static StickerJson saved(PageFragment page, StickerView layer) {
        return page.stickerView.buildStickerSnapshot(layer.sticker);
    }

    /** The drawable sticker's saved form (size, opacity, angle), as the page saves it. */
    static unnamed.SvgStickerJson savedForm(PageFragment page, StickerView layer) {
        return page.stickerView.buildDrawableStickerData((WashiSticker) layer.sticker);
    }

    /**
     * Taps the tab with `id` in the sticker settings panel (StickerEditorFragment) the page opened
     * for its selected catalogue sticker; returns the panel.
     */
    static StickerEditorFragment tapOptionsTab(PageFragment page, int id) {
        StickerEditorFragment panel = (StickerEditorFragment) page.getActivity().getSupportFragmentManager()
                .findFragmentByTag(StickerEditorFragment.class.getName());
        assertNotNull("the sticker settings panel shows", panel);
        RecyclerView tabs = panel.tabTextRecycler;
        int index = panel.indexOfItemById(id);
        // the user scrolls the row of tabs until the tab shows
        tabs.scrollToPosition(index);
        EditorJobsTest.idle(100);
        UserTap.tap(tabs.findViewHolderForAdapterPosition(index).itemView);
        EditorJobsTest.idle(500);
        return panel;
    }

    /** The open sub-panel of the settings panel, laid out. */
    static <T extends Fragment> T subPanel(Fragment panel, Class<T> type) {
        T sub = type.cast(panel.getChildFragmentManager().findFragmentByTag(type.getName()));
        assertNotNull(type.getSimpleName() + " opens", sub);
        View v = sub.getView();
        // at the width the window gives it, so its controls stay on the screen
        int width = v.getRootView().getWidth();
        v.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        v.layout(v.getLeft(), v.getTop(), v.getLeft() + width, v.getTop() + 400);
        return sub;
    }

    /** A press and release of a hold-to-repeat control button. */
    static void press(View button) {
        long t = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        EditorJobsTest.idle(200);
    }

    /** Delete in the options panel of a sticker the user put on the page takes it off the page. */
    @Test
    public void stickerOptions_deleteTakesTheStickerOffThePage() throws Exception {
        PageFragment page = pickCatalogueSticker(EditorJobsTest.openSaved(1));
        PW_StickerView canvas = page.stickerView;
        int count = canvas.getStickerCount();
        StickerView view = pickedLayer(page);
        tapOptionsTab(page, 10);
        assertEquals(count - 1, canvas.getStickerCount());
        assertFalse(canvas.getAllSticker().contains(view));
        assertEquals(-1, canvas.indexOfChild(view));
    }

    /** Nudge (controls tab): a tap on the down arrow moves the sticker down, on the page and in its saved record. */
    @Test
    public void stickerOptions_nudgeDownMovesTheSticker() throws Exception {
        PageFragment page = pickCatalogueSticker(EditorJobsTest.openSaved(1));
        StickerView layer = pickedLayer(page);
        float y0 = saved(page, layer).getYPos();
        StickerNudgeFragment nudge = subPanel(tapOptionsTab(page, 2), StickerNudgeFragment.class);
        press(nudge.getView().findViewById(R.id.btnControlBottom));
        assertTrue(saved(page, layer).getYPos() > y0);
        assertEquals(saved(page, layer).getYPos(), layer.getY(), 0.5f);
    }

    /** Opacity tab: the left button lowers the sticker's opacity in its saved record. */
    @Test
    public void stickerOptions_opacityLowersTheStickersOpacity() throws Exception {
        PageFragment page = pickCatalogueSticker(EditorJobsTest.openSaved(1));
        StickerView layer = pickedLayer(page);
        ValueStepperFragment opacity = subPanel(tapOptionsTab(page, 6), ValueStepperFragment.class);
        press(opacity.getView().findViewById(R.id.btnControlLeft));
        assertEquals(99, savedForm(page, layer).getOpacity().intValue());
    }

    /**
     * Opacity tab: a right-button press that brings the opacity back up to its maximum is an edit
     * like any other step, so Close stores the full opacity.
     */
    @Test
    public void stickerOptions_opacityStepUpToTheMaximumIsStored() throws Exception {
        int id = EditorJobsTest.saveDesign(1, 2);
        PlannerEditorFragment ed = EditorJobsTest.openFromHome("Untitled", 0);
        PageFragment page = pickCatalogueSticker(ed);
        ValueStepperFragment opacity = subPanel(tapOptionsTab(page, 6), ValueStepperFragment.class);
        press(opacity.getView().findViewById(R.id.btnControlLeft));
        press(opacity.getView().findViewById(R.id.btnControlRight));
        assertEquals(opacity.seekBar.getMax(), opacity.seekBar.getProgress());
        UserTap.tap(ed.getView().findViewById(R.id.btnClose));
        assertTrue("the full opacity is stored", TemplateJobsTest.waitFor(() -> {
            java.util.List<unnamed.PageTemplate> pages = new unnamed.FilePicker(RuntimeEnvironment.getApplication()).getDesignById(id, true).getJsonListObjArrayList();
            unnamed.PageTemplate stored = pages == null || pages.isEmpty() ? new unnamed.PageTemplate() : pages.get(0);
            return stored.getStickerJson() != null && !stored.getStickerJson().isEmpty()
                    && stored.getStickerJson().stream().allMatch(j -> Integer.valueOf(100).equals(j.getOpacity()));
        }, 30));
    }

    /** A finger on a panel's seek bar, down at the fraction `from` of its width and slid to `to`. */
    static void slide(View bar, float from, float to) {
        View panel = (View) bar.getParent();
        assertTrue("the bar spans its panel", bar.getWidth() > panel.getWidth() / 2);
        float y = bar.getTop() + bar.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 11; i++) {
            float x = bar.getLeft() + bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight())
                    * (from + (to - from) * Math.min(i, 10) / 10f);
            panel.dispatchTouchEvent(EditorNavigationJobsTest.touch(t + 20 * i,
                    i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, x, y));
        }
        EditorJobsTest.idle(300);
    }

    /** Position tab: "top" puts the sticker at the page's top edge. */
    @Test
    public void stickerOptions_positionTopPutsItAtTheTopEdge() throws Exception {
        PageFragment page = pickCatalogueSticker(EditorJobsTest.openSaved(1));
        StickerView layer = pickedLayer(page);
        assertTrue(layer.getY() > 0);
        PositionFragment position = subPanel(tapOptionsTab(page, 8), PositionFragment.class);
        UserTap.tap(position.getView().findViewById(R.id.layTop));
        EditorJobsTest.idle(300);
        assertEquals(0f, saved(page, layer).getYPos(), 0.5f);
    }

    /**
     * Sticker search in the editor opened from home: Elements, the Stickers collection, its search
     * button and "heart" searched list the stickers tagged heart, on the search's own opaque page
     * with no error shown; a tap on one closes the sheet and puts that sticker on the page, the
     * editor staying open.
     */
    @Test
    public void stickerSearch_inTheElementsSheet_aTappedResultGoesOnThePage() throws Exception {
        EditorJobsTest.saveDesign(1, 2);
        PlannerEditorFragment ed = EditorJobsTest.openFromHome("Untitled", 0);
        PageFragment page = (PageFragment) ed.pagerAdapter.getFragmentAt(1);
        int before = page.stickerView.getStickerCount();
        unnamed.ElementBottomSheetFragment sheet = openCollection(ed, 0, "Stickers", 2);
        UserTap.tap(sheet.searchButton);
        StickerSearchFragment search = sheet.dataSource.stickerSearchFragment;
        waitFor("the search screen", () -> search.getView() != null && search.searchInput != null);
        search.searchInput.setText("heart");
        search.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("the search results", () -> search.stickerItems != null && search.stickerItems.stream().anyMatch(i -> i != null && i.getImgId() > 0));
        int found = 0, first = -1;
        for (int i = 0; i < search.stickerItems.size(); i++) {
            ContentItem item = search.stickerItems.get(i);
            if (item == null || item.getImgId() <= 0) continue;
            assertTrue(item.getSearchCategory(), item.getSearchCategory().contains("heart"));
            if (first < 0) first = i;
            found++;
        }
        assertEquals(2, found);
        EditorJobsTest.idle(200);
        // the results show with no error over them, on the search's own page over the catalogue
        assertFalse("no error shows with the results", search.getView().findViewById(R.id.labelError).isShown());
        assertTrue(search.stickerResultList.isShown());
        assertFalse("the popular tags give way to the results", search.getView().findViewById(R.id.listPopularTags).isShown());
        assertTrue("the search page is opaque", search.getView().getBackground() instanceof android.graphics.drawable.ColorDrawable
                && Color.alpha(((android.graphics.drawable.ColorDrawable) search.getView().getBackground()).getColor()) == 255);
        String url = search.stickerItems.get(first).getCompressedImg();
        RecyclerView results = search.stickerResultList;
        results.scrollToPosition(first);
        EditorJobsTest.idle(100);
        UserTap.tap(results.findViewHolderForAdapterPosition(first).itemView);
        waitFor("the sticker on the page", () -> page.stickerView.getStickerCount() == before + 1);
        assertFalse("the editor stays open", ed.getActivity().isFinishing());
        assertEquals(url, ((WashiSticker) pickedLayer(page).sticker).getUrl());
        waitFor("the sheet to close", () -> !sheet.isAdded());
    }

    /**
     * Items in the editor opened from home: the sheet's tips balloon over its Stickers row ("Design
     * Your Perfect Planner") draws its title in a colour that reads on the balloon's own body
     * behind it, and its close, a placeholder with its word, dismisses it.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void elementsSheet_itsTipsBalloonReadsAndItsCloseDismissesIt() throws Exception {
        EditorJobsTest.saveDesign(1, 2);
        PlannerEditorFragment ed = EditorJobsTest.openFromHome("Untitled", 0);
        UserTap.tap(ed.getView().findViewById(R.id.btnAddElement));
        waitFor("the tips balloon", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        android.widget.PopupWindow balloon = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View body = balloon.getContentView();
        android.widget.TextView title = body.findViewById(R.id.textViewUserGuideText);
        assertEquals("Design Your Perfect Planner", title.getText().toString());
        Bitmap drawn = Bitmap.createBitmap(body.getWidth(), body.getHeight(), Bitmap.Config.ARGB_8888);
        body.draw(new Canvas(drawn));
        // the colour most of the title's box shows is the body behind its words
        int[] at = new int[2];
        int[] bodyAt = new int[2];
        title.getLocationOnScreen(at);
        body.getLocationOnScreen(bodyAt);
        java.util.Map<Integer, Integer> counts = new java.util.HashMap<>();
        for (int x = 0; x < title.getWidth(); x++) {
            for (int y = 0; y < title.getHeight(); y++) {
                counts.merge(drawn.getPixel(at[0] - bodyAt[0] + x, at[1] - bodyAt[1] + y), 1, Integer::sum);
            }
        }
        int behind = java.util.Collections.max(counts.entrySet(), java.util.Map.Entry.comparingByValue()).getKey();
        double l1 = Color.luminance(title.getCurrentTextColor());
        double l2 = Color.luminance(behind);
        assertTrue("the title reads on the balloon's body", (Math.max(l1, l2) + 0.05) / (Math.min(l1, l2) + 0.05) >= 4.5);
        UserTap.tap(body.findViewById(R.id.imageViewUserGuideClose));
        assertFalse("the close dismisses the balloon", balloon.isShowing());
    }

    /** The sheet the editor shows as a dialog (the activity's sidebar holds another, hidden, under the same tag). */
    static unnamed.ElementBottomSheetFragment shownElementSheet(FragmentActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof unnamed.ElementBottomSheetFragment && ((DialogFragment) f).getDialog() != null) {
                return (unnamed.ElementBottomSheetFragment) f;
            }
        }
        return null;
    }

    /**
     * The editor's sticker tool: "Elements" opens the collections sheet listing
     * element_collections.json (Stickers and Icons), its Stickers collection opens the catalogue in the sheet, and a
     * sticker tapped there closes the sheet and joins the page's sticker list; returns the page.
     */
    static PageFragment pickCatalogueSticker(PlannerEditorFragment ed) throws Exception {
        return pickFromCollection(ed, 0, "Stickers", 2, 2);
    }

    /**
     * As pickCatalogueSticker, from the collection in the sheet's row `row` (named `name`), whose
     * catalogue shows `tabs` tabs and its first tab `stickers` stickers.
     */
    static PageFragment pickFromCollection(PlannerEditorFragment ed, int row, String name, int tabs, int stickers) throws Exception {
        PageFragment page = (PageFragment) ed.pagerAdapter.getFragmentAt(1);
        int before = page.stickerView.getStickerCount();
        unnamed.ElementBottomSheetFragment sheet = openCollection(ed, row, name, tabs);
        StickerListFragment free = (StickerListFragment) sheet.dataSource.pagerAdapter.getItem(0);
        waitFor("the collection's stickers", () -> free.getView() != null
                && ((RecyclerView) free.getView().findViewById(R.id.listAllBg)).getAdapter() != null
                && ((RecyclerView) free.getView().findViewById(R.id.listAllBg)).getAdapter().getItemCount() == stickers);
        tapFirstSticker(free);
        waitFor("the sheet to close", () -> !sheet.isAdded());
        waitFor("the sticker on the page", () -> page.stickerView.getStickerCount() == before + 1);
        EditorJobsTest.idle(500);
        return page;
    }

    /** Elements in the editor, then the collection in row `row` (named `name`): its catalogue of `tabs` tabs shows in the sheet. */
    static unnamed.ElementBottomSheetFragment openCollection(PlannerEditorFragment ed, int row, String name, int tabs) throws Exception {
        UserTap.tap(ed.getView().findViewById(R.id.btnAddElement));
        EditorJobsTest.idle(1000);
        unnamed.ElementBottomSheetFragment sheet = shownElementSheet(ed.getActivity());
        assertNotNull("the collections sheet shows", sheet);
        RecyclerView rows = sheet.toolsRecyclerView;
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1600);
        assertEquals(2, rows.getAdapter().getItemCount());
        UserTap.tap(rows.getChildAt(row).findViewById(R.id.imgTools));
        EditorJobsTest.idle(500);
        assertEquals(name, sheet.subtitleView.getText().toString());
        StickerCatalogFragment catalog = sheet.dataSource;
        waitFor("the collection's catalogue", () -> catalog.pagerAdapter != null && catalog.pagerAdapter.getCount() == tabs);
        return sheet;
    }

    /** The stickers (images and SVGs) the planner's stored first page holds. */
    static int storedStickers(int id) {
        java.util.List<unnamed.PageTemplate> pages = new unnamed.FilePicker(RuntimeEnvironment.getApplication())
                .getDesignById(id, true).getJsonListObjArrayList();
        // Close rewrites the row: its page list may be read empty, or not yet there, for a moment.
        if (pages == null || pages.isEmpty()) return -1;
        unnamed.PageTemplate stored = pages.get(0);
        return stored.getStickerJson().size() + stored.getSvgStickerJson().size();
    }

    /**
     * Elements in the editor opened from home: a free sticker and an icon picked, then Close: the
     * planner's stored page holds both, and the page opened again from home shows both in its
     * sticker layer with their pictures (the free sticker's PNG, the icon's SVG).
     */
    @Test
    public void elementCollection_pickedStickersAreStoredAndShownAfterReopen() throws Exception {
        int id = EditorJobsTest.saveDesign(1, 2);
        PlannerEditorFragment ed = EditorJobsTest.openFromHome("Untitled", 0);
        pickCatalogueSticker(ed);
        pickFromCollection(ed, 1, "Icons", 1, 1);
        UserTap.tap(ed.getView().findViewById(R.id.btnClose));
        assertTrue("the stickers are stored", TemplateJobsTest.waitFor(() -> storedStickers(id) == 2, 30));
        EditorJobsTest.awaitAutoSave();
        PageFragment reopened = (PageFragment) EditorJobsTest.openFromHome("Untitled", 0).pagerAdapter.getFragmentAt(1);
        java.util.function.Supplier<java.util.List<WashiSticker>> shown = () -> reopened.stickerView.getAllSticker().stream()
                .filter(l -> l.sticker instanceof WashiSticker && l.getParent() == reopened.stickerView && l.sticker.getDrawable() != null)
                .map(l -> (WashiSticker) l.sticker).collect(java.util.stream.Collectors.toList());
        waitFor("both stickers on the reopened page", () -> shown.get().size() == 2);
        assertTrue(shown.get().stream().anyMatch(s -> s.getSVG() == null && String.valueOf(s.getUrl()).endsWith("image_21.png")));
        assertTrue(shown.get().stream().anyMatch(s -> s.getSVG() != null && String.valueOf(s.getUrl()).endsWith(".svg")));
    }

    /**
     * Jobs F and E: a sticker tapped in the catalogue of the editor's Stickers collection is
     * loaded from the catalogue's address and put on the page: it joins the page's sticker list, laid
     * out inside the page, and its picture is drawn there.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void elementCollection_aStickerPickedInTheCatalogueIsOnThePageAndDrawn() throws Exception {
        PageFragment page = pickCatalogueSticker(EditorJobsTest.openSaved(1));
        StickerView layer = page.stickerView.getAllSticker().get(page.stickerView.getStickerCount() - 1);
        assertSame(layer, page.stickerView.getHandlingView());
        WashiSticker picture = (WashiSticker) layer.sticker;
        assertTrue(picture.getUrl(), picture.getUrl().startsWith("http://127.0.0.1:") && picture.getUrl().endsWith("image_21.png"));
        assertTrue(layer.getWidth() > 0 && layer.getHeight() > 0);
        assertTrue(layer.getX() >= 0 && layer.getX() + layer.getWidth() <= page.stickerView.getWidth() + 1);
        Bitmap drawn = Bitmap.createBitmap(page.stickerView.getWidth(), page.stickerView.getHeight(), Bitmap.Config.ARGB_8888);
        page.stickerView.draw(new Canvas(drawn));
        int centre = drawn.getPixel((int) (layer.getX() + layer.getWidth() / 2f), (int) (layer.getY() + layer.getHeight() / 2f));
        assertTrue("the sticker's picture is drawn at its place", Color.alpha(centre) > 0);
        assertTrue(layer.getY() > 1);
        assertEquals("nothing is drawn above it", 0, Color.alpha(drawn.getPixel(1, 1)));
    }

    /**
     * Rotation tab: a press of the right button turns the sticker one degree, and a finger sliding
     * the bar from its middle (0) to three quarters turns it to 90, on the page and in its saved record.
     */
    @Test
    public void stickerSettings_rotateRightTurnsTheSticker() throws Exception {
        PageFragment page = pickCatalogueSticker(EditorJobsTest.openSaved(1));
        StickerView layer = pickedLayer(page);
        StickerRotationFragment rotation = subPanel(tapOptionsTab(page, 5), StickerRotationFragment.class);
        press(rotation.getView().findViewById(R.id.btnControlRight));
        assertEquals(1f, layer.getRotation(), 0.01f);
        assertEquals(1.0, saved(page, layer).getAngle(), 0.01);
        slide(rotation.rotationSeekBar, 0.5f, 0.75f);
        assertEquals(90f, layer.getRotation(), 1.5f);
        assertEquals(layer.getRotation(), saved(page, layer).getAngle(), 0.01);
    }

    /** Size tab: a drag along the size ruler makes the ruler's value the sticker's side, on the page and in its saved form. */
    @Test
    public void stickerSettings_sizeRulerDragResizesTheSticker() throws Exception {
        PageFragment page = pickCatalogueSticker(EditorJobsTest.openSaved(1));
        StickerView layer = pickedLayer(page);
        StickerZoomFragment size = subPanel(tapOptionsTab(page, 4), StickerZoomFragment.class);
        View ruler = size.rulerPicker;
        long t = SystemClock.uptimeMillis();
        // three strokes of a finger from right to left across the ruler
        float w = ruler.getWidth();
        for (int stroke = 0; stroke < 3; stroke++) {
            ruler.dispatchTouchEvent(EditorNavigationJobsTest.touch(t, MotionEvent.ACTION_DOWN, w * 0.9f, 20));
            for (int i = 1; i <= 10; i++) {
                ruler.dispatchTouchEvent(EditorNavigationJobsTest.touch(t += 16, MotionEvent.ACTION_MOVE, w * (0.9f - 0.08f * i), 20));
            }
            ruler.dispatchTouchEvent(EditorNavigationJobsTest.touch(t += 16, MotionEvent.ACTION_UP, w * 0.1f, 20));
            EditorJobsTest.idle(300);
        }
        int value = size.rulerPicker.getCurrentValue();
        assertTrue("the ruler moved off its start: " + value, value > 40);
        assertEquals(value, layer.getLayoutParams().width);
        assertEquals(value, savedForm(page, layer).getWidth(), 0.5f);
    }

    /**
     * Move layer tab: "to the bottom" puts the top one of two stickers under the other, in the
     * page's sticker list and in the stacking drawn (elevation).
     */
    @Test
    public void stickerSettings_sendToBottomPutsItUnderTheOther() throws Exception {
        PlannerEditorFragment ed = EditorJobsTest.openSaved(1);
        PageFragment page = pickCatalogueSticker(ed);
        StickerView under = pickedLayer(page);
        pickCatalogueSticker(ed);
        StickerView top = pickedLayer(page);
        StickerLayerFragment layers = subPanel(tapOptionsTab(page, 7), StickerLayerFragment.class);
        UserTap.tap(layers.getView().findViewById(R.id.laySwipeBottom));
        EditorJobsTest.idle(300);
        assertEquals(0, page.stickerView.getAllSticker().indexOf(top));
        assertTrue(page.stickerView.getAllSticker().indexOf(under) > 0);
        assertTrue("drawn under the other", top.getElevation() < under.getElevation());
    }

    /** A finger's drag on the page from the point (x, y) of a view on the page, by (dx, dy) on screen. */
    static void drag(PageFragment page, View view, float x, float y, float dx, float dy) {
        float[] at = com.planner.journal.tools.PageTouch.onZoomArea(page, view, x, y);
        long t = SystemClock.uptimeMillis();
        page.zoomLayout.dispatchTouchEvent(EditorNavigationJobsTest.touch(t, MotionEvent.ACTION_DOWN, at[0], at[1]));
        for (int i = 1; i <= 10; i++) {
            page.zoomLayout.dispatchTouchEvent(EditorNavigationJobsTest.touch(t + 20 * i, MotionEvent.ACTION_MOVE, at[0] + dx * i / 10, at[1] + dy * i / 10));
        }
        page.zoomLayout.dispatchTouchEvent(EditorNavigationJobsTest.touch(t + 250, MotionEvent.ACTION_UP, at[0] + dx, at[1] + dy));
        EditorJobsTest.idle(500);
    }

    /** A drag on a catalogue sticker the user put on the page moves it, on the page and in its saved record. */
    @Test
    public void stickerOnThePage_dragMovesIt() throws Exception {
        PageFragment page = pickCatalogueSticker(EditorJobsTest.openSaved(1));
        StickerView layer = pickedLayer(page);
        float x0 = saved(page, layer).getXPos(), y0 = saved(page, layer).getYPos();
        drag(page, layer, layer.getWidth() / 2f, layer.getHeight() / 2f, 20, 30);
        assertEquals(x0 + 20 / page.zoomLayout.getCurrentZoom(), saved(page, layer).getXPos(), 2f);
        assertEquals(y0 + 30 / page.zoomLayout.getCurrentZoom(), saved(page, layer).getYPos(), 2f);
        assertEquals(saved(page, layer).getYPos(), layer.getY(), 0.5f);
    }

    /** Where the point (x, y) of a view on the page shows in the editor's window. */
    static float[] inWindow(PageFragment page, View view, float x, float y) {
        float[] at = com.planner.journal.tools.PageTouch.onZoomArea(page, view, x, y);
        int[] zoom = new int[2];
        page.zoomLayout.getLocationInWindow(zoom);
        return new float[]{zoom[0] + at[0], zoom[1] + at[1]};
    }

    /** A finger's short tap through the editor's window at the point (x, y) of a view on the page. */
    static void tapInWindow(PageFragment page, View view, float x, float y) {
        float[] at = inWindow(page, view, x, y);
        View window = page.zoomLayout.getRootView();
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(EditorNavigationJobsTest.touch(t, MotionEvent.ACTION_DOWN, at[0], at[1]));
        window.dispatchTouchEvent(EditorNavigationJobsTest.touch(t + 50, MotionEvent.ACTION_UP, at[0], at[1]));
        EditorJobsTest.idle(1000);
    }

    /**
     * A finger's drag through the editor's window (its root view gets the touches, as the screen
     * hands them on) from the point (x, y) of a view on the page, by (dx, dy).
     */
    static void dragInWindow(PageFragment page, View view, float x, float y, float dx, float dy) {
        float[] at = inWindow(page, view, x, y);
        float wx = at[0], wy = at[1];
        View window = page.zoomLayout.getRootView();
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(EditorNavigationJobsTest.touch(t, MotionEvent.ACTION_DOWN, wx, wy));
        for (int i = 1; i <= 10; i++) {
            window.dispatchTouchEvent(EditorNavigationJobsTest.touch(t + 20 * i, MotionEvent.ACTION_MOVE, wx + dx * i / 10, wy + dy * i / 10));
        }
        window.dispatchTouchEvent(EditorNavigationJobsTest.touch(t + 250, MotionEvent.ACTION_UP, wx + dx, wy + dy));
        EditorJobsTest.idle(1000);
    }

    /**
     * An icon picked (selected, its options shown), then dragged by a finger from its centre: the
     * sticker moves and the editor stays on its page (the pager takes none of the drag), so the
     * options' Rotate and its right button turn it, on the page and in its saved form.
     */
    @Test
    public void stickerOnThePage_aDragOnThePickedIconMovesItAndNotThePages() throws Exception {
        PlannerEditorFragment ed = EditorJobsTest.openSaved(1);
        PageFragment page = pickFromCollection(ed, 1, "Icons", 1, 1);
        StickerView layer = pickedLayer(page);
        int item = ed.pager.getCurrentItem();
        int[] corner = new int[2], after = new int[2];
        page.cardView.getLocationInWindow(corner);
        float x0 = saved(page, layer).getXPos(), y0 = saved(page, layer).getYPos();
        dragInWindow(page, layer, layer.getWidth() / 2f, layer.getHeight() / 2f, 40, 60);
        page.cardView.getLocationInWindow(after);
        assertEquals("the editor stays on the page", item, ed.pager.getCurrentItem());
        assertArrayEquals("the page stays where it was", corner, after);
        assertTrue("the sticker moved", saved(page, layer).getXPos() > x0 + 10 && saved(page, layer).getYPos() > y0 + 10);
        StickerRotationFragment rotation = subPanel(tapOptionsTab(page, 5), StickerRotationFragment.class);
        press(rotation.getView().findViewById(R.id.btnControlRight));
        assertEquals(1f, layer.getRotation(), 0.01f);
        assertEquals(1.0, savedForm(page, layer).getAngle(), 0.01);
        assertTrue("the page is still shown", page.cardView.isShown());
    }

    /** Two fingers on a catalogue sticker the user put on the page, spread apart: the sticker grows, on the page and in its saved form. */
    @Test
    public void stickerOnThePage_pinchScalesIt() throws Exception {
        PageFragment page = pickCatalogueSticker(EditorJobsTest.openSaved(1));
        StickerView layer = pickedLayer(page);
        float w0 = savedForm(page, layer).getWidth();
        pinch(page, layer);
        assertEquals(w0 * 1.5f, savedForm(page, layer).getWidth(), w0 * 0.05f);
        assertEquals(Math.round(w0 * 1.5f), layer.getLayoutParams().width, w0 * 0.05f);
    }

    /** Two fingers on the sticker `layer` on the page, spread apart (the sticker grows half again). */
    static void pinch(PageFragment page, StickerView layer) {
        float[] c = com.planner.journal.tools.PageTouch.onZoomArea(page, layer, layer.getWidth() / 2f, layer.getHeight() / 2f);
        long t = SystemClock.uptimeMillis();
        page.zoomLayout.dispatchTouchEvent(EditorNavigationJobsTest.touch(t, MotionEvent.ACTION_DOWN, c[0] - 20, c[1]));
        page.zoomLayout.dispatchTouchEvent(EditorNavigationJobsTest.touch(t + 10, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), c[0] - 20, c[1], c[0] + 20, c[1]));
        for (int i = 1; i <= 10; i++) {
            page.zoomLayout.dispatchTouchEvent(EditorNavigationJobsTest.touch(t + 10 + 20 * i, MotionEvent.ACTION_MOVE, c[0] - 20 - i, c[1], c[0] + 20 + i, c[1]));
        }
        page.zoomLayout.dispatchTouchEvent(EditorNavigationJobsTest.touch(t + 300, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), c[0] - 30, c[1], c[0] + 30, c[1]));
        page.zoomLayout.dispatchTouchEvent(EditorNavigationJobsTest.touch(t + 310, MotionEvent.ACTION_UP, c[0] - 30, c[1]));
        EditorJobsTest.idle(500);
    }

    /**
     * An icon picked, dragged, pinched and tapped (selected again), then Rotate's right button
     * pressed three times: it turns three degrees, on the page and in its saved form.
     */
    @Test
    public void stickerOnThePage_movedThenRotatedTurns() throws Exception {
        PageFragment page = pickFromCollection(EditorJobsTest.openSaved(1), 1, "Icons", 1, 1);
        StickerView layer = pickedLayer(page);
        drag(page, layer, layer.getWidth() / 2f, layer.getHeight() / 2f, 20, 30);
        pinch(page, layer);
        EditorJobsTest.tapOnPage(page, layer, layer.getWidth() / 2f, layer.getHeight() / 2f);
        assertSame(layer, page.stickerView.getHandlingView());
        StickerRotationFragment rotation = subPanel(tapOptionsTab(page, 5), StickerRotationFragment.class);
        for (int i = 0; i < 3; i++) press(rotation.getView().findViewById(R.id.btnControlRight));
        assertEquals(3f, layer.getRotation(), 0.01f);
        assertEquals(3.0, savedForm(page, layer).getAngle(), 0.01);
    }

    /**
     * Two icons on the page over its planner field: the first turned by the Rotation tab's bar,
     * the second picked and dragged down off the first's upper part; one tap there selects the
     * first (the top sticker at the point takes the tap, not the planner field under both).
     */
    @Test
    public void stickerOnThePage_aTapOnARotatedIconSelectsItOverTheOneMoved() throws Exception {
        PlannerEditorFragment ed = EditorJobsTest.openSaved(1);
        PageFragment page = pickFromCollection(ed, 1, "Icons", 1, 1);
        StickerView first = pickedLayer(page);
        StickerRotationFragment rotation = subPanel(tapOptionsTab(page, 5), StickerRotationFragment.class);
        slide(rotation.rotationSeekBar, 0.5f, 0.625f);
        assertEquals(45f, first.getRotation(), 1.5f);
        pickFromCollection(ed, 1, "Icons", 1, 1);
        StickerView second = pickedLayer(page);
        drag(page, second, second.getWidth() / 2f, second.getHeight() / 2f, 0, 350 * page.zoomLayout.getCurrentZoom());
        assertSame(second, page.stickerView.getHandlingView());
        // the zoom area takes an up within 200 ms of wall time after the drag's as a double tap
        // (it reads System.currentTimeMillis, which the looper's idle does not move): the user's pause
        Thread.sleep(250);
        // a quarter in from the first's top-left corner: turned 45 degrees, that is above the second
        EditorJobsTest.tapOnPage(page, first, first.getWidth() / 4f, first.getHeight() / 4f);
        assertSame(first, page.stickerView.getHandlingView());
    }

    /**
     * Job F: a saved page holding an SVG sticker (its record with an SVG file's address, size,
     * place and colours), opened in the editor from the home list: the SVG is loaded through the
     * image loader and the sticker is in the page's sticker list with its SVG document.
     */
    @Test
    public void savedPage_itsSvgStickerIsOnThePageWithItsSvg() throws Exception {
        java.io.File file = new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), "heart.svg");
        java.nio.file.Files.write(file.toPath(), ("<svg xmlns=\"http://www.w3.org/2000/svg\" viewBox=\"0 0 100 100\">"
                + "<rect width=\"100\" height=\"100\" fill=\"#ff0000\"/></svg>").getBytes());
        unnamed.SvgSticker svg = new unnamed.SvgSticker();
        svg.setStickerImage("file://" + file.getPath());
        svg.setWidth(200f);
        svg.setHeight(150f);
        svg.setxPos_Left(100f);
        svg.setyPos_Top(120f);
        svg.setAngle(0.0);
        svg.setOpacity(100);
        svg.setReEdited(false);
        unnamed.SvgColor red = new unnamed.SvgColor();
        red.setOldColor("#ff0000");
        red.setColor("#ff0000");
        svg.setSvgColors(new java.util.ArrayList<>(java.util.Collections.singletonList(red)));
        unnamed.PageTemplate saved = EditorJobsTest.blankPage("#FFFFFF");
        saved.getSvgStickerJson().add(svg);
        EditorJobsTest.saveDesign(new java.util.ArrayList<>(java.util.Collections.singletonList(saved)), 2, "Untitled");
        PlannerEditorFragment ed = EditorJobsTest.openFromHome("Untitled", 0);
        PageFragment page = (PageFragment) ed.pagerAdapter.getFragmentAt(1);
        waitFor("the SVG sticker on the page", () -> page.stickerView.getAllSticker().stream().anyMatch(v -> v instanceof unnamed.FrameStickerView));
        WashiSticker sticker = ((unnamed.FrameStickerView) page.stickerView.getAllSticker().stream()
                .filter(v -> v instanceof unnamed.FrameStickerView).findFirst().get()).sticker;
        assertEquals("file://" + file.getPath(), sticker.getUrl());
        assertNotNull("the sticker holds its SVG", sticker.getSVG());
        assertEquals(100f, sticker.getSVG().getViewBox().width(), 0.01f);
    }

    /**
     * Colour tab of a catalogue SVG sticker (the Icons collection's red-and-blue icon): the tab lists
     * the sticker's two colours; a tap on the blue one, then on a colour of the list under it, makes
     * the blue parts that colour, in the picture on the page and in the sticker's saved form.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void stickerSettings_colourRecoloursTheChosenColourOfAnSvgSticker() throws Exception {
        PageFragment page = pickFromCollection(EditorJobsTest.openSaved(1), 1, "Icons", 1, 1);
        StickerView layer = pickedLayer(page);
        assertTrue(((WashiSticker) layer.sticker).getUrl().endsWith(".svg"));
        unnamed.ColorFragment2 colour = subPanel(tapOptionsTab(page, 11), unnamed.ColorFragment2.class);
        RecyclerView slots = colour.recyclerView;
        assertEquals(2, slots.getAdapter().getItemCount());
        UserTap.tap(slots.findViewHolderForAdapterPosition(1).itemView);
        EditorJobsTest.idle(200);
        RecyclerView list = colour.getView().findViewById(R.id.listAllFont);
        int picked = (Integer) colour.colors.get(1);
        UserTap.tap(list.findViewHolderForAdapterPosition(1).itemView);
        EditorJobsTest.idle(300);

        java.util.List<unnamed.SvgColor> saved = savedForm(page, layer).getSvgColors();
        assertEquals("#ff0000", saved.get(0).getColor());
        assertEquals("#0000ff", saved.get(1).getOldColor());
        assertEquals(picked, Color.parseColor(saved.get(1).getColor()));
        Bitmap drawn = Bitmap.createBitmap(page.stickerView.getWidth(), page.stickerView.getHeight(), Bitmap.Config.ARGB_8888);
        page.stickerView.draw(new Canvas(drawn));
        int x = (int) (layer.getX() + layer.getWidth() / 2f);
        assertEquals(picked | 0xFF000000, drawn.getPixel(x, (int) (layer.getY() + layer.getHeight() * 0.75f)));
        assertEquals(Color.RED, drawn.getPixel(x, (int) (layer.getY() + layer.getHeight() * 0.25f)));
    }

    /**
     * The colour tab's row of a sticker's colours follows the sticker the user selects next: with
     * two two-colour SVG stickers on the page and the tab open on the second, its blue recoloured,
     * a tap on the first shows the first's own red and blue.
     */
    @Test
    public void stickerSettings_colourRowFollowsANewlySelectedSticker() throws Exception {
        PlannerEditorFragment ed = EditorJobsTest.openSaved(1);
        PageFragment page = pickFromCollection(ed, 1, "Icons", 1, 1);
        StickerView first = pickedLayer(page);
        // moved down, so its lower part lies below where the second one is put
        drag(page, first, first.getWidth() / 2f, first.getHeight() / 2f, 0, 350 * page.zoomLayout.getCurrentZoom());
        pickFromCollection(ed, 1, "Icons", 1, 1);
        unnamed.ColorFragment2 colour = subPanel(tapOptionsTab(page, 11), unnamed.ColorFragment2.class);
        UserTap.tap(colour.recyclerView.findViewHolderForAdapterPosition(1).itemView);
        EditorJobsTest.idle(200);
        int picked = (Integer) colour.colors.get(1);
        UserTap.tap(((RecyclerView) colour.getView().findViewById(R.id.listAllFont)).findViewHolderForAdapterPosition(1).itemView);
        EditorJobsTest.idle(300);
        assertEquals(picked, Color.parseColor(((unnamed.SvgColor) colour.slotAdapter.items.get(1)).getColor()));
        // the user's pause: an up within 200 ms of wall time after the drag's is a double tap (as above)
        Thread.sleep(250);
        // a tap on the first's part below the second and below the page's planner field
        com.planner.journal.tools.PageTouch.tap(page, first, first.getWidth() / 2f, 1185 - first.getY());
        EditorJobsTest.idle(1000);
        assertSame(first, page.stickerView.getHandlingView());
        assertEquals("#0000ff", ((unnamed.SvgColor) colour.slotAdapter.items.get(1)).getColor());
    }


    /**
     * Link tab of a catalogue sticker: the add-link sheet opens, the address typed there and added
     * goes on the sticker's saved form (the planner's export turns it into the page's link), and
     * the tab then offers Unlink, which takes the link off.
     */
    @Test
    public void stickerSettings_linkTabPutsTheTypedAddressOnTheSticker() throws Exception {
        PlannerEditorFragment ed = EditorJobsTest.openSaved(1);
        PageFragment page = pickCatalogueSticker(ed);
        StickerView layer = pickedLayer(page);
        StickerEditorFragment panel = tapOptionsTab(page, 22);
        EditorNavigationJobsTest.addWebLink(ed, "example.com/shop");
        java.util.List<unnamed.TextHighlight> links = savedForm(page, layer).getHyperLinks();
        assertEquals(1, links.size());
        assertEquals("example.com/shop", links.get(0).id);
        assertEquals(page.getString(R.string.sticker_unlink), panel.menuItems.get(panel.indexOfItemById(22)).getText());
        // Unlink takes it off again
        tapOptionsTab(page, 22);
        assertTrue(savedForm(page, layer).getHyperLinks().isEmpty());
        assertEquals(page.getString(R.string.sticker_link), panel.menuItems.get(panel.indexOfItemById(22)).getText());
    }

    /** The alpha the sticker view `layer` draws at its middle (the page's planner field under it left out). */
    static int drawnAlpha(StickerView layer) {
        Bitmap drawn = Bitmap.createBitmap(layer.getWidth(), layer.getHeight(), Bitmap.Config.ARGB_8888);
        layer.draw(new Canvas(drawn));
        return Color.alpha(drawn.getPixel(layer.getWidth() / 2, layer.getHeight() / 2));
    }

    /** The opacity bar of the picked sticker's options slid by a finger to its middle; returns the bar's value. */
    static int slideOpacityToHalf(PageFragment page, StickerView layer) {
        int opaque = drawnAlpha(layer);
        assertTrue("the sticker is drawn at its middle", opaque > 0);
        ValueStepperFragment opacity = subPanel(tapOptionsTab(page, 6), ValueStepperFragment.class);
        slide(opacity.seekBar, 0.95f, 0.5f);
        int value = opacity.seekBar.getProgress();
        assertEquals(50, value, 3);
        assertEquals("the sticker draws at the bar's opacity", opaque * value / 100f, drawnAlpha(layer), 3);
        return value;
    }

    /**
     * Opacity tab of a picked picture and of a picked icon (SVG): a finger sliding the opacity bar
     * to its middle makes each draw on the page at that opacity, and Close stores both values in
     * the planner's page.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void stickerOptions_opacityBarFadesTheDrawnStickerAndCloseStoresIt() throws Exception {
        int id = EditorJobsTest.saveDesign(1, 2);
        PlannerEditorFragment ed = EditorJobsTest.openFromHome("Untitled", 0);
        PageFragment page = pickCatalogueSticker(ed);
        int picture = slideOpacityToHalf(page, pickedLayer(page));
        int icon = slideOpacityToHalf(pickFromCollection(ed, 1, "Icons", 1, 1), pickedLayer(page));
        UserTap.tap(ed.getView().findViewById(R.id.btnClose));
        assertTrue("the opacities are stored", TemplateJobsTest.waitFor(() -> {
            java.util.List<unnamed.PageTemplate> pages = new unnamed.FilePicker(RuntimeEnvironment.getApplication()).getDesignById(id, true).getJsonListObjArrayList();
            unnamed.PageTemplate stored = pages == null || pages.isEmpty() ? new unnamed.PageTemplate() : pages.get(0);
            return stored.getStickerJson() != null && stored.getSvgStickerJson() != null
                    && stored.getStickerJson().stream().anyMatch(j -> j.getOpacity() == picture)
                    && stored.getSvgStickerJson().stream().anyMatch(j -> j.getOpacity() == icon);
        }, 30));
    }
}
