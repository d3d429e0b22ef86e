package com.planner.journal.jobs;

import static com.planner.journal.jobs.EditorJobsTest.idle;
import static com.planner.journal.jobs.EditorJobsTest.openSaved;
import static org.junit.Assert.*;

import android.os.SystemClock;
import android.view.MotionEvent;
import com.planner.journal.tools.AppTestRunner;
import com.ui.view.zoomview.PW_ZoomLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import unnamed.PageFragment;
import unnamed.PlannerEditorFragment;

/** Editor jobs that move about the planner: links, zoom, inserted pages, note text to reminders. */
@RunWith(AppTestRunner.class)
public class EditorNavigationJobsTest {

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
        float cx = zoom.getWidth() / 2f, cy = zoom.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        zoom.dispatchTouchEvent(StickerJobsTest.touch(t, MotionEvent.ACTION_DOWN, cx - 50, cy));
        zoom.dispatchTouchEvent(StickerJobsTest.touch(t + 10, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx - 50, cy, cx + 50, cy));
        for (int i = 1; i <= 10; i++) {
            zoom.dispatchTouchEvent(StickerJobsTest.touch(t + 10 + 20 * i, MotionEvent.ACTION_MOVE, cx - 50 - 20 * i, cy, cx + 50 + 20 * i, cy));
        }
        zoom.dispatchTouchEvent(StickerJobsTest.touch(t + 300, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx - 250, cy, cx + 250, cy));
        zoom.dispatchTouchEvent(StickerJobsTest.touch(t + 310, MotionEvent.ACTION_UP, cx - 250, cy));
        idle(1500);
        // the page is drawn through the zoom area's scale: its card now shows wider than before
        assertTrue("zoom " + before + " -> " + zoom.getCurrentZoom(), zoom.getCurrentZoom() > before * 1.5f);
        android.graphics.RectF shown = new android.graphics.RectF(0, 0, page.cardView.getWidth(), page.cardView.getHeight());
        zoom.scaleMatrix.mapRect(shown);
        assertTrue(shown.width() > page.cardView.getWidth() * before * 1.5f);
    }
}
