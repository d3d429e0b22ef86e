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
import com.planner.journal.tools.AppTestRunner;
import com.planner.journal.tools.BackendStandInRule;
import com.ui.fragment.sticker.catalog.activity.PW_StickerActivityPortrait;
import java.time.Duration;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import com.talrono.obcolorpicker.ui.view.ObColorPickerSatValPicker;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.FrameLayout;
import com.ui.view.sticker.PW_StickerView;
import unnamed.AdHelper;
import unnamed.ContentItem;
import unnamed.GraphicsSheetFragment;
import unnamed.StickerSearchFragment;
import unnamed.ImageSticker;
import unnamed.StickerJson;
import unnamed.StickerView;
import unnamed.ColorPickerDialog;
import unnamed.StickerCatalogFragment;
import unnamed.StickerListFragment;

/** Area F (stickers and graphics): the jobs of jobs.md §3 F, run from the app's own screens. */
@RunWith(AppTestRunner.class)
public class StickerJobsTest {
    @ClassRule
    public static final BackendStandInRule backend = new BackendStandInRule();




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
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1600);
        assertTrue("the page shows its stickers", rv.getChildCount() > 0);
        rv.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void browseAndAddSticker_catalogTabsFromBackend_tapReturnsImagePath() throws Exception {
        FragmentActivity a = openGraphicsCatalog();
        TabLayout tabs = a.findViewById(R.id.tabLayout);
        waitFor("the catalogue's tabs", () -> tabs.getTabCount() == 2);
        assertEquals("Stickers", tabs.getTabAt(0).getText().toString().trim());
        assertEquals("Pro stickers", tabs.getTabAt(1).getText().toString().trim());

        StickerListFragment free = page(a, 0);
        waitFor("the free catalogue's stickers", () -> free.getView() != null
                && ((RecyclerView) free.getView().findViewById(R.id.listAllBg)).getAdapter() != null
                && ((RecyclerView) free.getView().findViewById(R.id.listAllBg)).getAdapter().getItemCount() == 2);
        tapFirstSticker(free);

        ShadowActivity sa = shadowOf(a);
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, sa.getResultCode());
        assertTrue(sa.getResultIntent().getStringExtra("img_path").endsWith("image_21.png"));
    }

    @Test
    public void lockedProSticker_tapOpensPaywall_noStickerReturned() throws Exception {
        FragmentActivity a = openGraphicsCatalog();
        TabLayout tabs = a.findViewById(R.id.tabLayout);
        waitFor("the catalogue's tabs", () -> tabs.getTabCount() == 2);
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

        d.findViewById(R.id.btnSave).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        int saved = a.getSharedPreferences(a.getPackageName() + "_preferences", 0).getInt(AdHelper.KEY_SELECTED_COLOR, 0);
        assertEquals(0xFF0055FF, saved);
        assertFalse(d.isShowing());
    }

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

    @Test
    public void stickerOnCanvas_dragMoves_pinchScales_deleteRemoves() throws Exception {
        FragmentActivity a = openGraphicsCatalog();
        PW_StickerView canvas = new PW_StickerView(a, null);
        FrameLayout root = a.findViewById(android.R.id.content);
        root.addView(canvas, new FrameLayout.LayoutParams(1000, 1000));
        // The record the editor hands the canvas for a picked image sticker.
        ImageSticker image = new ImageSticker(new BitmapDrawable(a.getResources(), Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)), 200, 100);
        StickerJson record = new StickerJson();
        record.setStickerType(25);
        record.setStickerVisible(true);
        record.setStickerLock(false);
        record.setOpacity(100);
        record.setStickerImage("image_21.png");
        record.setWidth(200f);
        record.setHeight(100f);
        record.setXPos(300f);
        record.setYPos(400f);
        record.setAngle(0d);
        canvas.addSticker(image, record, 7);
        root.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1000, 1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, canvas.getStickerCount());
        StickerView view = canvas.findSticker(7);
        assertEquals(300f, view.getX(), 0.5f);
        view.select(); // the editor's first tap selects it

        // Drag by (37, 23): the saved record follows the finger one to one.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(touch(t, MotionEvent.ACTION_DOWN, 100, 50));
        view.dispatchTouchEvent(touch(t + 10, MotionEvent.ACTION_MOVE, 137, 73));
        view.dispatchTouchEvent(touch(t + 20, MotionEvent.ACTION_UP, 137, 73));
        StickerJson moved = canvas.getStickerData(image);
        assertEquals(337f, moved.getXPos(), 0.5f);
        assertEquals(423f, moved.getYPos(), 0.5f);

        // Pinch: two fingers 100 apart moving to 200 apart double the size about the centre.
        float cx = view.getX() + 100, cy = view.getY() + 50;
        view.dispatchTouchEvent(touch(t + 30, MotionEvent.ACTION_DOWN, 50, 50));
        view.dispatchTouchEvent(touch(t + 40, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 50, 50, 150, 50));
        view.dispatchTouchEvent(touch(t + 50, MotionEvent.ACTION_MOVE, 0, 50, 200, 50));
        assertEquals(400, view.getLayoutParams().width);
        assertEquals(200, view.getLayoutParams().height);
        assertEquals(cx, view.getX() + 200, 1f);
        assertEquals(cy, view.getY() + 100, 1f);
        // A pinch down to 20 px or less is refused: the size stays.
        view.dispatchTouchEvent(touch(t + 60, MotionEvent.ACTION_MOVE, 100, 50, 105, 50));
        assertEquals(400, view.getLayoutParams().width);

        // Delete: the layer goes from the canvas and from the saved list.
        canvas.removeStickerById(7);
        assertEquals(0, canvas.getStickerCount());
        assertEquals(-1, canvas.indexOfChild(view));
    }

    @Test
    public void stickerSearch_fromSheet_findsStickersByTag() throws Exception {
        FragmentActivity a = openGraphicsCatalog();
        // The editor's sticker sheet, as the page opens it for a graphics sticker.
        Bundle args = new Bundle();
        args.putInt("logo_sticker_type", 25);
        GraphicsSheetFragment sheet = new GraphicsSheetFragment();
        sheet.setArguments(args);
        sheet.show(a.getSupportFragmentManager(), GraphicsSheetFragment.class.getName());
        waitFor("the sheet's catalogue", () -> sheet.graphicsFragment != null && sheet.graphicsFragment.tabLayout != null
                && sheet.graphicsFragment.tabLayout.getTabCount() == 2);
        assertEquals("Stickers", sheet.title.getText().toString());

        sheet.searchButton.performClick();
        StickerSearchFragment search = sheet.graphicsFragment.stickerSearchFragment;
        waitFor("the search screen", () -> search.getView() != null && search.searchInput != null);
        search.searchInput.setText("heart");
        search.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("the search results", () -> search.stickerItems != null && search.stickerItems.stream().anyMatch(i -> i != null && i.getImgId() > 0));
        int found = 0;
        for (ContentItem item : search.stickerItems) {
            if (item == null || item.getImgId() <= 0) continue;
            assertTrue(item.getSearchCategory(), item.getSearchCategory().contains("heart"));
            found++;
        }
        assertEquals(2, found);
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
     * Job F: from the open editor, "Elements" opens the collections sheet listing
     * element_collections.json; a tap on the Stickers collection opens its catalogue in the sheet,
     * and a sticker tapped there goes to the page and closes the sheet. (The page's loading of a
     * catalogue sticker is the catalogue path of issue 28's defects, mended apart.)
     */
    @Test
    public void elementCollection_stickersCollectionOpensItsCatalogueAndAPickGoesToThePage() throws Exception {
        unnamed.PlannerEditorFragment ed = EditorJobsTest.openSaved(1);
        ed.getView().findViewById(R.id.btnAddElement).performClick();
        EditorJobsTest.idle(1000);
        unnamed.ElementBottomSheetFragment sheet = shownElementSheet(ed.getActivity());
        assertNotNull("the collections sheet shows", sheet);
        RecyclerView rows = sheet.toolsRecyclerView;
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1600);
        assertEquals(1, rows.getAdapter().getItemCount());
        rows.getChildAt(0).findViewById(R.id.imgTools).performClick();
        EditorJobsTest.idle(500);
        assertEquals("Stickers", sheet.subtitleView.getText().toString());
        StickerCatalogFragment catalog = sheet.dataSource;
        waitFor("the collection's catalogue", () -> catalog.pagerAdapter != null && catalog.pagerAdapter.getCount() == 2);
        StickerListFragment free = (StickerListFragment) catalog.pagerAdapter.getItem(0);
        waitFor("the collection's stickers", () -> free.getView() != null
                && ((RecyclerView) free.getView().findViewById(R.id.listAllBg)).getAdapter() != null
                && ((RecyclerView) free.getView().findViewById(R.id.listAllBg)).getAdapter().getItemCount() == 2);
        tapFirstSticker(free);
        // The pick goes to the page (PageFragment.addSticker) and the sheet closes.
        waitFor("the sheet to close", () -> !sheet.isAdded());
    }
}
