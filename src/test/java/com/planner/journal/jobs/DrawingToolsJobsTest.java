package com.planner.journal.jobs;

import static org.junit.Assert.*;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.planner.journal.R;
import com.planner.journal.tools.AppTestRunner;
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

/** The drawing tools' brush colour and size, on a page of the running editor. */
@RunWith(AppTestRunner.class)
public class DrawingToolsJobsTest {

    /**
     * A colour (the colour tab's third, #E53935) and a larger size picked in the drawing tools, then
     * a stroke on the page: the saved page's stroke carries that colour
     * and a wider line than the stroke drawn before.
     */
    @Test
    public void drawingTools_pickedColourAndSizeAreOnTheSavedStroke() throws Exception {
        int id = EditorJobsTest.saveDesign(1);
        PlannerEditorFragment ed = EditorJobsTest.editor(EditorJobsTest.open(EditorJobsTest.homeListIntent(id)));
        ed.getView().findViewById(R.id.btnAddDrawing).performClick();
        EditorJobsTest.idle(1500);
        PageFragment page = (PageFragment) ed.pagerAdapter.getFragmentAt(ed.pager.getCurrentItem());
        DrawingJobsTest.stroke(page.drawingView, 20, 200, 200, 200);
        EditorJobsTest.idle(500);
        DrawingToolsFragment tools = (DrawingToolsFragment) ed.getActivity().getSupportFragmentManager()
                .findFragmentByTag(DrawingToolsFragment.class.getName());
        DrawingJobsTest.tapToolsTab(ed, 2);
        RecyclerView colours = tools.colorFragment.recyclerView;
        colours.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        colours.layout(0, 0, 4000, 200);
        colours.findViewHolderForAdapterPosition(3).itemView.performClick();
        DrawingJobsTest.tapToolsTab(ed, 1);
        for (int i = 0; i < 10; i++) {
            tools.sizeFragment.getView().findViewById(R.id.btnControlRight).performClick();
        }
        DrawingJobsTest.stroke(page.drawingView, 20, 700, 200, 700);
        EditorJobsTest.idle(500);
        assertEquals("both strokes show", 2, page.drawingView.getPathDrawingDataList().size());
        ed.getView().findViewById(R.id.btnDoneDrawing).performClick();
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
        assertEquals("both strokes are in the saved page", 2, saved.size());
        saved.sort((a, b) -> Float.compare(a.getObDrawingPaintData().getStrokeWidth(), b.getObDrawingPaintData().getStrokeWidth()));
        assertEquals("the picked colour", 0xFFE53935, saved.get(1).getObDrawingPaintData().getColor());
        assertTrue("the picked size", saved.get(1).getObDrawingPaintData().getStrokeWidth() > saved.get(0).getObDrawingPaintData().getStrokeWidth());
        assertNotEquals(0xFFE53935, saved.get(0).getObDrawingPaintData().getColor());
    }
}
