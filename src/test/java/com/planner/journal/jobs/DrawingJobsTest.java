package com.planner.journal.jobs;

import static org.junit.Assert.*;

import android.os.SystemClock;
import android.view.MotionEvent;
import com.planner.journal.R;
import com.planner.journal.tools.AppTestRunner;
import com.ui.drawing_module.ui.view.PW_ObDrawingDrawView;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import unnamed.PageFragment;
import unnamed.PlannerEditorFragment;

/** Jobs of area H (drawing and handwriting), on a page of the running editor. */
@RunWith(AppTestRunner.class)
public class DrawingJobsTest {

    static void stroke(PW_ObDrawingDrawView view, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / 10f, y0 + (y1 - y0) * i / 10f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    @Test
    public void freehandDrawing_aBrushStrokeOnThePageIsKept() {
        PlannerEditorFragment ed = EditorJobsTest.openSaved(1);
        ed.getView().findViewById(R.id.btnAddDrawing).performClick();
        EditorJobsTest.idle(1500);
        PageFragment page = (PageFragment) ed.pagerAdapter.getFragmentAt(ed.pager.getCurrentItem());
        PW_ObDrawingDrawView draw = page.drawingView;
        assertNotNull(draw);
        int before = draw.getPathDrawingDataList().size();
        stroke(draw, 20, 200, 200, 260);
        EditorJobsTest.idle(500);
        assertEquals(before + 1, draw.getPathDrawingDataList().size());
    }

    @Test
    public void handwriting_recognizerWithNoCandidatesGivesNoReminderEntries() throws Exception {
        PlannerEditorFragment ed = EditorJobsTest.openSaved(1);
        ed.getView().findViewById(R.id.btnAddDrawing).performClick();
        EditorJobsTest.idle(1500);
        PageFragment page = (PageFragment) ed.pagerAdapter.getFragmentAt(ed.pager.getCurrentItem());
        stroke(page.drawingView, 20, 200, 200, 260);
        EditorJobsTest.idle(500);
        ArrayList results = new ArrayList();
        AtomicInteger pending = new AtomicInteger();
        AtomicReference<ArrayList> got = new AtomicReference<>();
        page.gatherStickersAsync(new ArrayList<>(page.drawingView.getPathDrawingDataList()), 0, System.currentTimeMillis(),
                "cell", false, null, null, "", results, pending, got::set);
        for (int i = 0; i < 50 && got.get() == null; i++) {
            EditorJobsTest.idle(100);
            Thread.sleep(100);
        }
        assertNotNull("the page's search finished", got.get());
        assertTrue(got.get().isEmpty());
    }
}
