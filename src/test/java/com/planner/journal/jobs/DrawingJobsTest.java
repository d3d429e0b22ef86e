package com.planner.journal.jobs;

import static org.junit.Assert.*;

import android.os.SystemClock;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import android.view.MotionEvent;
import com.planner.journal.R;
import com.planner.journal.tools.AppTestRunner;
import com.planner.journal.tools.UserTap;
import com.ui.drawing_module.ui.view.PW_ObDrawingDrawView;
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

/** Jobs of area H (drawing and handwriting), on a page of the running editor. */
@RunWith(AppTestRunner.class)
public class DrawingJobsTest {

    /** The editor's Add drawing: the page it shows, in drawing mode. */
    static PageFragment startDrawing(PlannerEditorFragment ed) {
        UserTap.tap(ed.getView().findViewById(R.id.btnAddDrawing));
        EditorJobsTest.idle(1500);
        return (PageFragment) ed.pagerAdapter.getFragmentAt(ed.pager.getCurrentItem());
    }

    /** Add drawing, then the brush tab's Pencil: the page it shows, in drawing mode. */
    static PageFragment startPencil(PlannerEditorFragment ed) {
        PageFragment page = startDrawing(ed);
        tapToolsTab(ed, 0);
        UserTap.tap(((DrawingToolsFragment) ed.getActivity().getSupportFragmentManager().findFragmentByTag(DrawingToolsFragment.class.getName()))
                .brushFragment.getView().findViewById(R.id.layPencil));
        return page;
    }

    /**
     * The finger lands once the picked tool is ready: a tool change (Pencil, eraser) turns drawing
     * off until its ObjectWiseRemoveTask has run on a thread of its own, in real time.
     */
    static void untilTheToolIsReady(PW_ObDrawingDrawView view) {
        try {
            TemplateJobsTest.waitFor(() -> view.drawingEnabled, 10);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    static void stroke(PW_ObDrawingDrawView view, float x0, float y0, float x1, float y1) {
        untilTheToolIsReady(view);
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
        PageFragment page = startDrawing(ed);
        PW_ObDrawingDrawView draw = page.drawingView;
        assertNotNull(draw);
        int before = draw.getPathDrawingDataList().size();
        stroke(draw, 20, 200, 200, 260);
        EditorJobsTest.idle(500);
        assertEquals(before + 1, draw.getPathDrawingDataList().size());
        // a bigger size from the tools' size tab (slot 1) lands on the next stroke
        float width = draw.getPathDrawingDataList().get(before).getObDrawingPaintData().getStrokeWidth();
        ArrayList<DrawingPathData> drawn = new ArrayList<>(draw.getPathDrawingDataList());
        tapToolsTab(ed, 1);
        DrawingToolsFragment tools = (DrawingToolsFragment) ed.getActivity().getSupportFragmentManager()
                .findFragmentByTag(DrawingToolsFragment.class.getName());
        for (int i = 0; i < 10; i++) {
            UserTap.tap(tools.sizeFragment.getView().findViewById(R.id.btnControlRight));
        }
        stroke(draw, 20, 600, 200, 660);
        EditorJobsTest.idle(500);
        ArrayList<DrawingPathData> next = new ArrayList<>(draw.getPathDrawingDataList());
        next.removeAll(drawn);
        assertTrue(next.get(0).getObDrawingPaintData().getStrokeWidth() > width);
    }

    /**
     * Handwriting into reminders: a stroke drawn over the empty planner field of a journal opened
     * from home is linked to that field; the editor's Save (past the one-time co-plan prompt)
     * hands it to the recognizer (the digital-ink stand-in, which reads no text) and waits for its
     * answer: nothing is offered, no reminder is stored, and the save goes on to close the editor.
     */
    @Test
    public void handwriting_onSaveTheFieldsStrokesGoToTheRecognizerAndTheSaveGoesOn() throws Exception {
        int row = EditorJobsTest.saveDesign(1);
        PlannerEditorFragment ed = EditorJobsTest.openFromHome("Untitled", 0);
        PageFragment page = (PageFragment) ed.pagerAdapter.getFragmentAt(ed.pager.getCurrentItem());
        com.ui.layering_view.new_way.PW_PlannerEditText field = EditorJobsTest.plannerFields(page).get(0);
        startDrawing(ed);
        stroke(page.drawingView, 60, 200, 200, 260);
        EditorJobsTest.idle(500);
        UserTap.tap(ed.getView().findViewById(R.id.btnDoneDrawing));
        EditorJobsTest.idle(1500);
        assertEquals("the stroke is linked to the field it was drawn on", 1, field.getDrawingPaths().size());

        UserTap.tap(ed.getView().findViewById(R.id.btnSave));
        EditorJobsTest.idle(1000);
        android.app.Dialog coPlan = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull("the co-plan prompt shows on the first save", coPlan.findViewById(R.id.imgCloseSetRemindersDialog));
        UserTap.tap(coPlan.findViewById(R.id.imgCloseSetRemindersDialog));
        for (int i = 0; i < 50 && !ed.getActivity().isFinishing(); i++) {
            EditorJobsTest.idle(100);
            Thread.sleep(100);
        }
        assertTrue("the save goes on once the recognizer answered", ed.getActivity().isFinishing());
        assertNull("nothing read, nothing offered", ed.getActivity().getSupportFragmentManager()
                .findFragmentByTag(unnamed.ReminderSheetFragment.class.getName()));
        assertTrue(new unnamed.ReminderDatabase(RuntimeEnvironment.getApplication()).queryReminders(null, null).isEmpty());
        EditorJobsTest.awaitAutoSave();
    }

    /** Taps the tab at `position` of the drawing tools' bottom menu the editor shows while drawing. */
    static void tapToolsTab(PlannerEditorFragment ed, int position) {
        DrawingToolsFragment tools = (DrawingToolsFragment) ed.getActivity().getSupportFragmentManager()
                .findFragmentByTag(DrawingToolsFragment.class.getName());
        assertNotNull("the drawing tools show", tools);
        RecyclerView tabs = tools.tabTextRecycler;
        tabs.scrollToPosition(position);
        EditorJobsTest.idle(300);
        UserTap.tap(tabs.findViewHolderForAdapterPosition(position).itemView);
        EditorJobsTest.idle(500);
    }

    /** Alpha of the drawing's bitmap under the touch point (x, y) of the drawing view. */
    static int alphaAt(PW_ObDrawingDrawView draw, float x, float y) {
        float s = draw.densityScale;
        return draw.mainBitmap.getPixel(Math.round(x * s), Math.round((y + draw.getTouchOffset()) * s)) >>> 24;
    }

    @Test
    public void eraser_chosenInTheDrawingToolsClearsTheStrokeOnScreenAndInTheSavedPage() throws Exception {
        int id = EditorJobsTest.saveDesign(1, 2);
        PlannerEditorFragment ed = EditorJobsTest.openFromHome("Untitled", 0);
        PageFragment page = startDrawing(ed);
        PW_ObDrawingDrawView draw = page.drawingView;
        stroke(draw, 20, 400, 200, 400);
        EditorJobsTest.idle(500);
        assertTrue("the stroke shows", alphaAt(draw, 110, 400) > 0);
        // the eraser tab (slot 4) of the drawing tools, then a stroke across the brush stroke
        tapToolsTab(ed, 4);
        stroke(draw, 110, 340, 110, 460);
        EditorJobsTest.idle(500);
        assertEquals("the erased part is gone", 0, alphaAt(draw, 110, 400));
        assertTrue("the rest stays", alphaAt(draw, 30, 400) > 0);
        UserTap.tap(ed.getView().findViewById(R.id.btnDoneDrawing));
        boolean erased = false;
        for (int i = 0; i < 60 && !erased; i++) {
            EditorJobsTest.idle(100);
            Thread.sleep(100);
            for (StickerJson st : new FilePicker(RuntimeEnvironment.getApplication()).getDesignById(id, true)
                    .getJsonListObjArrayList().get(0).getStickerJson()) {
                if (st.getPathDrawingData() != null) {
                    for (DrawingPathData d : st.getPathDrawingData()) {
                        erased |= d.isEraserOn();
                    }
                }
            }
        }
        assertTrue("the saved page holds the eraser path", erased);
    }

    /** A finger's stroke over the drawing view's points (x0, y0) to (x1, y1), sent to the editor's window where the page shows them. */
    static void fingerStroke(PageFragment page, float x0, float y0, float x1, float y1) {
        untilTheToolIsReady(page.drawingView);
        int[] win = new int[2];
        page.zoomLayout.getLocationInWindow(win);
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 11; i++) {
            float f = Math.min(i, 10) / 10f;
            float[] at = com.planner.journal.tools.PageTouch.onZoomArea(page, page.drawingView, x0 + (x1 - x0) * f, y0 + (y1 - y0) * f);
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            page.getActivity().dispatchTouchEvent(EditorNavigationJobsTest.touch(t + 16 * i, action, at[0] + win[0], at[1] + win[1]));
        }
        EditorJobsTest.idle(500);
    }

    /** The width of the drawing view's last path. */
    static float lastLength(PW_ObDrawingDrawView draw) {
        android.graphics.RectF r = new android.graphics.RectF();
        draw.getPathDrawingDataList().get(draw.getPathDrawingDataList().size() - 1).getOriginalPath().computeBounds(r, true);
        return r.width();
    }

    /**
     * On the user's route, on a 411 x 891 dp phone: home's planner card, its
     * page card, Draw, the brush tab's Pencil, a finger's stroke across the page through the window,
     * the eraser tab, a finger's pass along part of the stroke (sideways: the pager took such a
     * move after its touch slop and cut the stroke short), Done: the pass is whole, the part is
     * gone, the rest stays; drawing again draws (not erases), and Close stores the eraser stroke.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp")
    public void eraser_fingerPassThroughTheWindowErasesAndIsStoredOnClose() throws Exception {
        int id = EditorJobsTest.saveDesign(1, 2);
        PlannerEditorFragment ed = EditorJobsTest.openFromHome("Untitled", 0);
        PageFragment page = startPencil(ed);
        PW_ObDrawingDrawView draw = page.drawingView;
        fingerStroke(page, 20, 300, 700, 300);
        assertEquals("the whole stroke", 680f, lastLength(draw), 20f);
        tapToolsTab(ed, 4);
        fingerStroke(page, 100, 300, 400, 300);
        assertTrue(draw.getPathDrawingDataList().get(draw.getPathDrawingDataList().size() - 1).isEraserOn());
        assertEquals("the whole pass", 300f, lastLength(draw), 20f);
        assertEquals("the erased part is gone", 0, alphaAt(draw, 250, 300));
        assertTrue("the rest stays", alphaAt(draw, 600, 300) > 0);
        UserTap.tap(ed.getView().findViewById(R.id.btnDoneDrawing));
        // Done ends the eraser: drawing again draws
        startDrawing(ed);
        fingerStroke(page, 20, 500, 700, 500);
        assertTrue("drawing again draws", alphaAt(draw, 300, 500) > 0);
        UserTap.tap(ed.getView().findViewById(R.id.btnDoneDrawing));
        UserTap.tap(ed.getView().findViewById(R.id.btnClose));
        assertTrue("the stored page holds the eraser stroke", TemplateJobsTest.waitFor(() -> {
            java.util.List<unnamed.PageTemplate> pages = new FilePicker(RuntimeEnvironment.getApplication()).getDesignById(id, true).getJsonListObjArrayList();
            for (StickerJson st : pages == null || pages.isEmpty() ? new ArrayList<StickerJson>() : pages.get(0).getStickerJson()) {
                for (DrawingPathData d : st.getPathDrawingData() == null ? new ArrayList<DrawingPathData>() : st.getPathDrawingData()) {
                    if (d.isEraserOn()) return true;
                }
            }
            return false;
        }, 30));
        EditorJobsTest.awaitAutoSave();
    }

    /**
     * Home's planner card `name`, its first page card, the brush tab's Pencil, two finger strokes
     * across the page (at 300 and 500), Done and the editor's Save: the editor, saving.
     */
    static PlannerEditorFragment drawTwoStrokesAndSave(String name) throws Exception {
        PlannerEditorFragment ed = EditorJobsTest.openFromHome(name, 0);
        twoStrokes(ed);
        UserTap.tap(ed.getView().findViewById(R.id.btnSave));
        return ed;
    }

    /**
     * Home's planner card, its page card, two pencil strokes, Done, the editor's Save (past the
     * one-time co-plan prompt): once the planner is stored the editor closes, the page's new
     * stored picture holds the strokes and the overview's page card shows it, and the strokes are
     * stored once, in the planner's own row.
     */
    @Test
    public void save_storesThePagesNewPictureThatTheOverviewsCardShows() throws Exception {
        int id = EditorJobsTest.saveDesign(new ArrayList<>(java.util.Collections.singletonList(EditorJobsTest.blankPage("#FFFFFF"))), 2, "Week");
        int planners = new FilePicker(RuntimeEnvironment.getApplication()).loadExternalDesigns().size();
        savedAndShownOnTheOverviewsCard(drawTwoStrokesAndSave("Week"), id, planners, "Week");
    }

    /**
     * A planner made with Create new (Book, US Letter, Use; its screen opens the editor), two
     * pencil strokes, Done, the editor's Close and the writing prompt's Save and leave: it saves
     * as Save does (it closed the editor at once, with the page's old picture).
     */
    @Test
    public void saveAndLeave_storesThePagesNewPictureThatTheOverviewsCardShows() throws Exception {
        android.content.Intent made = HomeLibraryJobsTest.useUsLetter(HomeLibraryJobsTest.bookPageStyleSheet(HomeLibraryJobsTest.openHome()));
        int id = made.getIntExtra("re_edit_id", -1);
        int planners = new FilePicker(RuntimeEnvironment.getApplication()).loadExternalDesigns().size();
        org.robolectric.Robolectric.buildActivity(com.ui.activity.PW_YourPlannerEditActivity.class, made).setup();
        EditorJobsTest.idle(1000);
        PlannerEditorFragment ed = EditorJobsTest.editor(EditorJobsTest.open(
                org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()));
        twoStrokes(ed);
        UserTap.tap(ed.getView().findViewById(R.id.btnClose));
        EditorJobsTest.idle(1000);
        androidx.fragment.app.Fragment prompt = ed.getParentFragmentManager().findFragmentByTag("PW_WritingImportanceFragment");
        assertNotNull("Close asks about writing", prompt);
        UserTap.tap(prompt.getView().findViewById(R.id.btnBack));
        savedAndShownOnTheOverviewsCard(ed, id, planners,
                new FilePicker(RuntimeEnvironment.getApplication()).getDesignById(id, true).getTemplateName());
    }

    /** Pencil strokes across the page the editor shows, at heights 300 and 500, then Done. */
    static void twoStrokes(PlannerEditorFragment ed) {
        PageFragment page = startPencil(ed);
        fingerStroke(page, 20, 300, 700, 300);
        fingerStroke(page, 20, 500, 700, 500);
        UserTap.tap(ed.getView().findViewById(R.id.btnDoneDrawing));
    }

    /** The save's one-time co-plan prompt, its close. */
    static void pastTheCoPlanPrompt() {
        View coPlanClose = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.imgCloseSetRemindersDialog);
        assertNotNull("the save shows the one-time co-plan prompt", coPlanClose);
        UserTap.tap(coPlanClose);
    }

    /** The save's one-time co-plan prompt, its close: the save goes on and closes the editor. */
    static void closesPastTheCoPlanPrompt(PlannerEditorFragment ed) throws Exception {
        pastTheCoPlanPrompt();
        assertTrue("the save closes the editor", TemplateJobsTest.waitFor(() -> ed.getActivity().isFinishing(), 20));
    }

    /**
     * A save of twoStrokes, past the one-time co-plan prompt: once the planner (row `id`, one of
     * `planners` stored) is stored the editor closes, the strokes are stored once, in the
     * planner's own row, and the overview's page card (from home's card `name`) shows the page's
     * new picture with the strokes.
     */
    static void savedAndShownOnTheOverviewsCard(PlannerEditorFragment ed, int id, int planners, String name) throws Exception {
        closesPastTheCoPlanPrompt(ed);
        EditorJobsTest.awaitAutoSave();
        FilePicker store = new FilePicker(RuntimeEnvironment.getApplication());
        assertEquals("the strokes are stored once", 2, EditorJobsTest.storedStrokeTops(id).size());
        assertEquals("in the planner's own row", planners, store.loadExternalDesigns().size());
        UserTap.tap(HomeLibraryJobsTest.cardNamed(HomeLibraryJobsTest.plannerList(HomeLibraryJobsTest.openHome()), name));
        android.app.Activity overview = org.robolectric.Robolectric.buildActivity(com.ui.activity.PW_YourPlannerEditActivity.class,
                org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        EditorJobsTest.idle(2000);
        RecyclerView cards = overview.findViewById(R.id.previewImgRecycler);
        android.widget.ImageView card = ((unnamed.PlannerGridPageHolder) cards.findViewHolderForAdapterPosition(0)).imageView;
        assertTrue("the overview's page card shows the page's picture", TemplateJobsTest.waitFor(() -> {
            EditorJobsTest.idle(100);
            return card.getDrawable() instanceof android.graphics.drawable.BitmapDrawable;
        }, 10));
        android.graphics.Bitmap shown = ((android.graphics.drawable.BitmapDrawable) card.getDrawable()).getBitmap();
        assertTrue("with the strokes", android.graphics.Color.red(shown.getPixel(360, 300)) < 80
                && android.graphics.Color.red(shown.getPixel(360, 400)) > 200);
    }

    /**
     * A pink page with its planner field, strokes and Save as above, and a light blue page after
     * it that the save's walk draws anew untouched: each page's stored picture is the page's own
     * colour away from the strokes (the planner fields' edit highlight drew a grey block over them).
     */
    @Test
    public void save_thePagesNewPicturesKeepThePagesOwnColourAwayFromTheStrokes() throws Exception {
        ArrayList<unnamed.PageTemplate> pages = new ArrayList<>();
        pages.add(EditorJobsTest.blankPage("#FCE4EC"));
        pages.add(EditorJobsTest.blankPage("#E3F2FD"));
        int id = EditorJobsTest.saveDesign(pages, 2, "Week");
        closesPastTheCoPlanPrompt(drawTwoStrokesAndSave("Week"));
        EditorJobsTest.awaitAutoSave();
        java.util.List<unnamed.PageTemplate> stored = new FilePicker(RuntimeEnvironment.getApplication()).getDesignById(id, true).getJsonListObjArrayList();
        for (int i = 0; i < 2; i++) {
            int colour = android.graphics.Color.parseColor(pages.get(i).getBackgroundJson().getBackgroundColor());
            android.graphics.Bitmap picture = android.graphics.BitmapFactory.decodeFile(android.net.Uri.parse(stored.get(i).getSampleImg()).getPath());
            if (i == 0) assertTrue("the strokes show", android.graphics.Color.red(picture.getPixel(360, 300)) < 80);
            for (int[] at : new int[][]{{100, 100}, {400, 400}, {700, 700}, {400, 1000}, {100, 1100}}) {
                int shown = picture.getPixel(at[0], at[1]);
                assertTrue("page " + i + " at " + at[0] + "," + at[1] + ": " + Integer.toHexString(shown),
                        Math.abs(android.graphics.Color.red(shown) - android.graphics.Color.red(colour)) <= 3
                        && Math.abs(android.graphics.Color.green(shown) - android.graphics.Color.green(colour)) <= 3
                        && Math.abs(android.graphics.Color.blue(shown) - android.graphics.Color.blue(colour)) <= 3);
            }
        }
    }

    /**
     * Draw on a planner opened from home: the drawing bar takes the title bar's place (it was
     * shown below it, a second Close, Undo and Save beside Done): the title bar's buttons lie under
     * it, drawn over them with a solid background; its Done gives the title bar back.
     */
    @Test
    public void draw_theDrawingBarLiesOverTheTitleBar() {
        PlannerEditorFragment ed = EditorJobsTest.openSaved(1);
        startDrawing(ed);
        View bar = ed.getView().findViewById(R.id.layToolBarDrawing);
        View title = ed.getView().findViewById(R.id.layTitle);
        assertTrue("the drawing bar shows", bar.isShown());
        android.graphics.Rect barRect = new android.graphics.Rect();
        bar.getGlobalVisibleRect(barRect);
        for (int id : new int[]{R.id.btnClose, R.id.btnUndo, R.id.btnSave}) {
            android.graphics.Rect under = new android.graphics.Rect();
            ed.getView().findViewById(id).getGlobalVisibleRect(under);
            assertTrue("the title bar's button lies under the drawing bar", barRect.contains(under));
        }
        android.view.ViewGroup both = (android.view.ViewGroup) bar.getParent();
        assertSame(both, title.getParent());
        assertTrue("drawn over the title bar", both.indexOfChild(bar) > both.indexOfChild(title));
        assertEquals("a solid background", android.graphics.PixelFormat.OPAQUE, bar.getBackground().getOpacity());
        UserTap.tap(ed.getView().findViewById(R.id.btnDoneDrawing));
        EditorJobsTest.idle(500);
        assertFalse(bar.isShown());
        assertTrue("the title bar is back", ed.getView().findViewById(R.id.btnSave).isShown());
    }
}
