package com.planner.journal.jobs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import androidx.fragment.app.Fragment;
import com.core.database.providers.BusinessCardContentProvider;
import com.planner.journal.tools.AppTestRunner;
import com.planner.journal.tools.ViewDump;
import com.ui.activity.PW_EditorActivity;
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
        ArrayList<PageTemplate> list = new ArrayList<>();
        for (int i = 0; i < pages; i++) list.add(blankPage(i % 2 == 0 ? "#FFFFFF" : "#FFEEDD"));
        MultiPageJsonList design = new MultiPageJsonList();
        design.setJsonListObjArrayList(list);
        design.setJournalType(1);
        design.setIsOffline(1);
        design.setTemplateName("Untitled");
        ActionDispatcher2.getInstance().setBackupDesign(design);
        String id = new FilePicker(RuntimeEnvironment.getApplication()).insertDesign(new SaveCallback2() {
            @Override
            public void onFailure() {
            }
        }, true);
        return Integer.parseInt(id);
    }

    /** The intent the home list (PlannerListFragment) builds to open a saved design. */
    static Intent homeListIntent(int reEditId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PW_EditorActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("orientation", 0);
        bundle.putInt("re_edit_id", reEditId);
        bundle.putBoolean("is_fresh_card", false);
        bundle.putBoolean("is_come_from_my_design", true);
        bundle.putInt("journal_type", 1);
        bundle.putString("cover_img", null);
        bundle.putString("template_name", "Untitled");
        bundle.putString("cover_color", null);
        bundle.putBoolean("is_imported_card", false);
        bundle.putBoolean("is_import_pdf", false);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    static void idle(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static PW_EditorActivity open(Intent intent) {
        ActivityController<PW_EditorActivity> c = Robolectric.buildActivity(PW_EditorActivity.class, intent).setup();
        idle(2000);
        return c.get();
    }

    /** Opens the editor over a saved design of `pages` pages, as the home list opens it. */
    static PlannerEditorFragment openSaved(int pages) {
        return editor(open(homeListIntent(saveDesign(pages))));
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
        ed.pager.setCurrentItem(2, false);
        idle(1000);
        assertEquals(2, ed.pager.getCurrentItem());
        PageFragment second = (PageFragment) ed.pagerAdapter.getFragmentAt(2);
        assertNotNull(second.getView());
        assertEquals("#FFEEDD", second.pageData.getBackgroundJson().getBackgroundColor());
        assertSame(second, ed.currentFragment);
    }

    @Test
    public void addBlankPage_addsAPageBelowTheFreeLimit() {
        PlannerEditorFragment ed = openSaved(1);
        int before = ed.pagerAdapter.getItemCount();
        ed.addNewPage(false, blankPage("#DDEEFF"), true);
        idle(1500);
        assertEquals(before + 1, ed.pagerAdapter.getItemCount());
        assertEquals(2, ed.pageList.size());
    }

    @Test
    public void addBlankPage_atTheFreeLimitOpensTheProSheetAndAddsNothing() {
        PlannerEditorFragment ed = openSaved(3);
        int before = ed.pagerAdapter.getItemCount();
        ed.addNewPage(false, blankPage("#DDEEFF"), true);
        idle(1500);
        assertEquals(before, ed.pagerAdapter.getItemCount());
        assertEquals(3, ed.pageList.size());
        assertNotNull(ed.getActivity().getSupportFragmentManager().findFragmentByTag(PurchaseFragment.class.getName()));
    }

    @Test
    public void autoSave_aChangedPageIsWrittenBackToTblReEdit() throws Exception {
        int id = saveDesign(1);
        PlannerEditorFragment ed = editor(open(homeListIntent(id)));
        PageFragment page = (PageFragment) ed.pagerAdapter.getFragmentAt(1);
        page.currentData.getBackgroundJson().setBackgroundColor("#123456");
        // the page hands its edited data to the editor, which queues AutoSaveWorker
        page.prepareTemplate();
        String saved = null;
        for (int i = 0; i < 50 && !"#123456".equals(saved); i++) {
            idle(100);
            Thread.sleep(100);
            MultiPageJsonList row = new FilePicker(RuntimeEnvironment.getApplication()).getDesignById(id, true);
            saved = row.getJsonListObjArrayList().get(0).getBackgroundJson().getBackgroundColor();
            if (i % 10 == 0) System.out.println("DBG work " + androidx.work.WorkManager.getInstance(RuntimeEnvironment.getApplication()).getWorkInfosByTag("auto_save_worker_request").get() + " session=" + unnamed.MultiPageSession.getInstance().getReEditId());
        }
        assertEquals("#123456", saved);
    }

    static MotionEvent pinchEvent(long down, long t, int action, float d, float cx, float cy) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = cx + (i == 0 ? -d : d);
            coords[i].y = cy;
            coords[i].pressure = 1f;
            coords[i].size = 1f;
        }
        return MotionEvent.obtain(down, t, action, 2, props, coords, 0, 0, 1f, 1f, 0, 0, 0, 0);
    }

    @Test
    public void zoom_aPinchOutOnThePageZoomsIn() {
        PlannerEditorFragment ed = openSaved(1);
        PageFragment page = (PageFragment) ed.pagerAdapter.getFragmentAt(1);
        View zoom = page.zoomLayout;
        float before = page.zoomLayout.getCurrentZoom();
        float cx = zoom.getWidth() / 2f, cy = zoom.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        zoom.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, cx - 20, cy, 0));
        zoom.dispatchTouchEvent(pinchEvent(t, t + 10, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 20, cx, cy));
        for (int i = 1; i <= 10; i++) {
            zoom.dispatchTouchEvent(pinchEvent(t, t + 10 + i * 16, MotionEvent.ACTION_MOVE, 20 + i * 12, cx, cy));
        }
        zoom.dispatchTouchEvent(pinchEvent(t, t + 200, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 140, cx, cy));
        zoom.dispatchTouchEvent(MotionEvent.obtain(t, t + 210, MotionEvent.ACTION_UP, cx - 140, cy, 0));
        idle(1000);
        assertTrue("zoom " + before + " -> " + page.zoomLayout.getCurrentZoom(), page.zoomLayout.getCurrentZoom() > before);
    }
}
