package com.planner.journal.jobs;

import static org.junit.Assert.*;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.planner.journal.R;
import com.planner.journal.tools.AppTestRunner;
import com.planner.journal.tools.UserTap;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import unnamed.DrawingPathData;
import unnamed.DrawingToolsFragment;
import unnamed.FilePicker;
import unnamed.PageFragment;
import unnamed.StickerJson;
import unnamed.PlannerEditorFragment;

/** The drawing tools' brush type, size, colour and opacity, on a page of the running editor. */
@RunWith(AppTestRunner.class)
public class DrawingToolsJobsTest {

    /**
     * The user leaves the planner an earlier test opened before opening the next (the app shows
     * one editor at a time; open() then ends it), or its auto-saves would take the next one's row.
     */
    @org.junit.Before
    public void leaveTheLastEditor() {
        if (EditorJobsTest.lastEditor != null) EditorJobsTest.lastEditor.get().finish();
    }

    /**
     * A colour (the colour tab's third, #E53935) and a larger size picked in the drawing tools, then
     * a stroke on the page: the saved page's stroke carries that colour
     * and a wider line than the stroke drawn before.
     */
    @Test
    public void drawingTools_pickedColourAndSizeAreOnTheSavedStroke() throws Exception {
        int id = EditorJobsTest.saveDesign(1, 2);
        PlannerEditorFragment ed = drawFirstStroke(id);
        PageFragment page = page(ed);
        DrawingToolsFragment tools = (DrawingToolsFragment) ed.getActivity().getSupportFragmentManager()
                .findFragmentByTag(DrawingToolsFragment.class.getName());
        DrawingJobsTest.tapToolsTab(ed, 2);
        RecyclerView colours = tools.colorFragment.recyclerView;
        colours.scrollToPosition(3);
        EditorJobsTest.idle(300);
        UserTap.tap(colours.findViewHolderForAdapterPosition(3).itemView);
        DrawingJobsTest.tapToolsTab(ed, 1);
        for (int i = 0; i < 10; i++) {
            UserTap.tap(tools.sizeFragment.getView().findViewById(R.id.btnControlRight));
        }
        DrawingJobsTest.stroke(page.drawingView, 20, 700, 200, 700);
        EditorJobsTest.idle(500);
        assertEquals("both strokes show", 2, page.drawingView.getPathDrawingDataList().size());
        ArrayList<DrawingPathData> saved = doneAndSavedStrokes(ed, id);
        saved.sort((a, b) -> Float.compare(a.getObDrawingPaintData().getStrokeWidth(), b.getObDrawingPaintData().getStrokeWidth()));
        assertEquals("the picked colour", 0xFFE53935, saved.get(1).getObDrawingPaintData().getColor());
        assertTrue("the picked size", saved.get(1).getObDrawingPaintData().getStrokeWidth() > saved.get(0).getObDrawingPaintData().getStrokeWidth());
        assertNotEquals(0xFFE53935, saved.get(0).getObDrawingPaintData().getColor());
    }

    /**
     * Drawing done and the editor closed: the strokes of the planner's saved first page, once both strokes drawn are
     * there (the save runs in the background).
     */
    static ArrayList<DrawingPathData> doneAndSavedStrokes(PlannerEditorFragment ed, int id) throws Exception {
        UserTap.tap(ed.getView().findViewById(R.id.btnDoneDrawing));
        UserTap.tap(ed.getView().findViewById(R.id.btnClose));
        ArrayList<DrawingPathData> saved = new ArrayList<>();
        for (int i = 0; i < 60 && saved.size() < 2; i++) {
            EditorJobsTest.idle(100);
            Thread.sleep(100);
            saved.clear();
            for (StickerJson st : new FilePicker(RuntimeEnvironment.getApplication()).getDesignById(id, true)
                    .getJsonListObjArrayList().get(0).getStickerJson()) {
                if (st.getPathDrawingData() != null) saved.addAll(st.getPathDrawingData());
            }
        }
        EditorJobsTest.awaitAutoSave();
        assertEquals("both strokes are in the saved page", 2, saved.size());
        return saved;
    }

    /** Drawing on the planner from home's list: a stroke at the top; returns the editor. */
    static PlannerEditorFragment drawFirstStroke(int id) {
        PlannerEditorFragment ed = EditorJobsTest.openFromHome("Untitled", 0);
        DrawingJobsTest.startDrawing(ed);
        DrawingJobsTest.stroke(page(ed).drawingView, 20, 200, 200, 200);
        EditorJobsTest.idle(500);
        return ed;
    }

    static PageFragment page(PlannerEditorFragment ed) {
        return (PageFragment) ed.pagerAdapter.getFragmentAt(ed.pager.getCurrentItem());
    }

    /** Brush type: Marker picked in the tools' brush tab; the next stroke is saved as a marker stroke. */
    @Test
    public void drawingTools_pickedBrushTypeIsOnTheSavedStroke() throws Exception {
        int id = EditorJobsTest.saveDesign(1, 2);
        PlannerEditorFragment ed = drawFirstStroke(id);
        DrawingJobsTest.tapToolsTab(ed, 0);
        DrawingToolsFragment tools = (DrawingToolsFragment) ed.getActivity().getSupportFragmentManager()
                .findFragmentByTag(DrawingToolsFragment.class.getName());
        UserTap.tap(tools.brushFragment.getView().findViewById(R.id.layMarker));
        DrawingJobsTest.stroke(page(ed).drawingView, 20, 700, 200, 700);
        EditorJobsTest.idle(500);
        ArrayList<DrawingPathData> saved = doneAndSavedStrokes(ed, id);
        // the first stroke keeps the brush it was drawn with, the second is the marker's
        int first = saved.get(0).getCurrentDrawingType(), second = saved.get(1).getCurrentDrawingType();
        assertTrue(first + ", " + second, (first == 2) != (second == 2));
    }

    /** Opacity: ten taps on the opacity tab's step-down button; the next stroke is saved fainter. */
    @Test
    public void drawingTools_loweredOpacityIsOnTheSavedStroke() throws Exception {
        int id = EditorJobsTest.saveDesign(1, 2);
        PlannerEditorFragment ed = drawFirstStroke(id);
        DrawingJobsTest.tapToolsTab(ed, 3);
        DrawingToolsFragment tools = (DrawingToolsFragment) ed.getActivity().getSupportFragmentManager()
                .findFragmentByTag(DrawingToolsFragment.class.getName());
        View down = tools.opacityFragment.getView().findViewById(R.id.btnControlLeft);
        for (int i = 0; i < 10; i++) StickerJobsTest.press(down);
        DrawingJobsTest.stroke(page(ed).drawingView, 20, 700, 200, 700);
        EditorJobsTest.idle(500);
        ArrayList<DrawingPathData> saved = doneAndSavedStrokes(ed, id);
        // one stroke at the full opacity, the other fainter (the save keeps no drawing order)
        int a = saved.get(0).getObDrawingPaintData().getAlpha(), b = saved.get(1).getObDrawingPaintData().getAlpha();
        assertTrue("alphas " + a + ", " + b, a != b && Math.min(a, b) > 0);
    }
}
