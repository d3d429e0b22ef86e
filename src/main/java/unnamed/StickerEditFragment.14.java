/*
 * Switches a sticker editor page back into drawing mode. restoreEditorState commits and removes
 * any text editing and pushes the brush settings into the drawing view. It then writes each
 * sticker view's position, size, rotation and matrix into the page's sticker JSON and turns every
 * unlocked drawing or image sticker into DrawingPathData, which replaces the drawing view's path
 * list and its undo/redo history. Image stickers whose bitmap can't be taken from their drawable
 * are fetched by URL, and a shared countdown decides when the final UI task runs. resetZoomScale
 * returns the zoom layout to its minimum scale, and onProgress routes progress codes 1, 2 and 4 to
 * dialog, layout or colour updates.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.fragment.app.FragmentManager;
import com.ui.drawing_module.ui.view.PW_ObDrawingDrawView;
import com.ui.view.PW_MyCardViewForEditor;
import com.ui.view.sticker.PW_StickerView;
import com.ui.view.zoomview.PW_ZoomLayout;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.Stack;
import java.util.concurrent.atomic.AtomicInteger;
import androidx.activity.result.ActivityResultLauncher;

// Editor state restoration, zoom reset and progress handling. Members used here but declared
// elsewhere in this class:
// public static DrawingPathData copyPathWithAlpha(DrawingPathData pw, int i, float f)
// public final void loadBrushSettings()
// public final void applyTextSticker(TextStickerView i, boolean z)
// public final void setGestureExclusion(boolean z)
// public final void applyTextColor(int m0, boolean z)
// public final void refreshCanvasLayout(int i)
// public final void showStylePickerDialog(int i)
// public final void setUndoRedoState(boolean z, boolean z1)
// public final void setStickerVisibility(Boolean b)
// public final void commitTextEdit()
// public final void removeLoadingOverlay()
// public final void showFragmentForTab(int i, Bundle bundle)
@SuppressLint("ClickableViewAccessibility")
public class StickerEditFragment extends ParentFrag implements View.OnClickListener, EditorCallbacks2, StickerListener, BulletListener {

    /**
     * Static, so every instance shares it; restoreEditorState sets it to 15 just before showing
     * tab 15.
     */
    public static int blockedSdkVersion = -1;
    public static final DateTimeFormatter dateFormatter;
    public ImageLoader imageLoader;
    public EditorFragment editorFragment;
    public Activity activity12;
    public View rootView;
    public PageDesign pageData;
    public PW_ZoomLayout zoomLayout;
    public FrameLayout colorPickerContainer;
    public ImageView imageView2;
    public PW_StickerView stickerView;
    public PW_MyCardViewForEditor cardView;
    public PW_ObDrawingDrawView drawingView;
    public ActivityResultLauncher cropLauncher;
    public PageDesign currentPage3;
    public int brushType;
    public int brushColor;
    public int neonCenterColor;
    public int brushSize;
    public int eraserSize;
    public int brushOpacity;
    public int brushOffset;
    public int pointerColor;
    public boolean objectWiseEraser;
    /**
     * Holds every StickerImageLoadCallback that restoreEditorState starts for a URL image load.
     */
    public final HashSet pendingLoads;
    public float downY;
    public float pivotX;
    public String categoryName;
    public int undoCount;
    /**
     * Highest sticker id seen so far. restoreEditorState only ever raises it, taking the maximum
     * over gesture-helper ids, page JSON ids and converted stickers.
     */
    public int lastStickerId;
    public boolean hasSticker;
    public final ArrayList pendingStickers;
    public boolean hasFrame;
    /**
     * Ids of stickers turned into drawing paths during restoreEditorState. The JSON pass checks it
     * so a sticker already taken from its view is not converted a second time.
     */
    public final ArrayList<Integer> idsToDelete;
    public boolean isDirty2;
    public boolean hasChanges;
    public int pageWidth;
    public int pageHeight;
    public int lastState;
    public final Handler mainHandler4;
    public EditorFragment multiPageEditor;
    public EditorFragment editorCallback2;

    /**
     * Resets the editor to its base drawing state.
     * <p>
     * Shows tab 15, resets the editor toolbars, commits any pending text edit,
     * removes leftover {@link EditText} child views from the sticker/card layers,
     * hides the keyboard, reloads all brush settings into the drawing view,
     * re-applies zoom attributes, syncs the stored sticker JSON with the sticker
     * views, and rebuilds the drawing view's path-data list from the drawing
     * stickers. Image stickers without a ready bitmap are loaded from their URL.
     */
    public final void restoreEditorState() {
        // 1) reset local state
        idsToDelete.clear();

        // 2) switch to tab 15
        blockedSdkVersion = 15;
        // Tab 15 is shown before any view state is touched, and the static value is set first so
        // it already holds 15 when the tab is shown.
        showFragmentForTab(15, null);

        // getActivity() is dereferenced only after the activity is confirmed alive and the
        // fragment is attached; otherwise it could be null.
        if (AppUtils2.isContextAlive(getActivity()) && isAdded()) {
            FragmentManager fm = getActivity().getSupportFragmentManager();
            if (fm != null) {
                DrawingToolsFragment drawingToolsFragment = (DrawingToolsFragment) fm.findFragmentByTag(DrawingToolsFragment.class.getName());
            }
        }

        // 3) reset the editor toolbars
        if (multiPageEditor != null) {
            multiPageEditor.applySwipeDirections(zoomLayout, false);
        }

        // The general editor toolbar is hidden while the drawing toolbar is made visible.
        if (editorFragment != null) {
            editorFragment.setToolbarVisible(false);
            if (editorFragment.layToolBarDrawing != null)
                editorFragment.layToolBarDrawing.setVisibility(View.VISIBLE);
        }

        // 4) restore view states
        if (stickerView != null && AppUtils2.isActivityAlive(activity12)) {

            // The pending text edit is committed before the EditText children are removed below,
            // so the text is taken from its field while that field still exists.
            commitTextEdit();

            // apply a pending text sticker restore
            if (ViewUtils.pendingTextRestore) {
                // The flag is cleared before the handling view is checked, so a pending restore is
                // used up once even when the handling view is not a TextStickerView.
                ViewUtils.pendingTextRestore = false;
                StickerView s = null;
                if (stickerView != null) {
                    StickerView man = stickerView.getHandlingView();
                    if (man instanceof TextStickerView) s = man;
                }
                if (s != null)
                    applyTextSticker(((TextStickerView) s), true);
            }
            if (stickerView != null) {
                // Walks the children by index while removing EditText views from the sticker
                // layer.
                for (int i = 0; i < stickerView.getChildCount(); i++) {
                    View child = stickerView.getChildAt(i);
                    // remove any leftover edit fields
                    if (child instanceof EditText) {
                        stickerView.removeView(child);
                        // Removing a child moves later children down one index, so i is stepped
                        // back to check that index again. With EditTexts at 2 and 3, removing 2
                        // moves the other to 2, and i-- followed by i++ checks 2 again.
                        i--;
                    }
                }
            }
            if (cardView != null) {
                // Same index-adjusted removal of EditText children, here on the card view.
                for (int i = 0; i < cardView.getChildCount(); i++) {
                    View child = cardView.getChildAt(i);
                    if (child instanceof EditText) {
                        cardView.removeView(child);
                        i--;
                    }
                }
            }
            // Hides the soft keyboard and clears whatever view still holds focus, so no text field
            // stays active after its EditText is removed.
            AnalyticsHelper.hideKeyboard(activity12);
            if (activity12.getCurrentFocus() != null) {
                activity12.getCurrentFocus().clearFocus();
            }
            setGestureExclusion(false);
            if (stickerView != null) {
                // All touch on the sticker layer is turned off and its handled sticker cleared, so
                // no sticker remains selected while the drawing view is active.
                stickerView.setDisableAllTouch(true);
                stickerView.clearHandlingSticker();
                stickerView.resetIconsAndInvalidate();
            }

            // 5) reload drawing settings
            if (drawingView != null) {
                // The brush fields are read only after loadBrushSettings runs, then copied one by
                // one into the drawing view's setters.
                loadBrushSettings();
                PW_ObDrawingDrawView drawing = drawingView;
                if (drawing != null) {
                    drawing.setCurrentBrushType(brushType);
                    drawing.setCurrentBrushColor(brushColor);
                    drawing.setCurrentBrushSize(brushSize);
                    drawing.setBrushOpacity(brushOpacity);
                    drawing.setBrushOffset(brushOffset);
                    drawing.setEraserBrushSize(eraserSize);
                    drawing.setObjectWiseRemove(objectWiseEraser);
                    drawing.setPointerColor(pointerColor);
                    drawing.setNeonBrushCenterColor(neonCenterColor);
                    drawing.setShowPointer(false);
                    // Mirrors the current brush colour into the shared BrushColorHolder.
                    BrushColorHolder.color = brushColor; // Update the global holder
                }
                drawingView.setDrawingEnabled(true);
                // This fragment is registered both as the drawing view's out-of-memory callback
                // and as its interface.
                drawingView.setOnOutOfMemoryCallBack(this);
                drawingView.setInterFace(this);
                drawingView.setZoomlayout(zoomLayout);
            }
            if (zoomLayout != null) {
                // Two-finger panning stays on, while forced zoom and pinch zoom are turned off.
                zoomLayout.setTwoFingerPanEnabled(true);
                zoomLayout.setForceToZoom(false);
                zoomLayout.pinchZoomEnabled = false;
            }

            if (stickerView != null) {
                // First id pass: a view whose id is still -1 takes its gesture helper's non-zero
                // id, and lastStickerId is raised to the largest helper id. With helper ids 3 and
                // 7 and lastStickerId 5, it ends at 7.
                for (StickerView stickerView1 : stickerView.getStickers()) {
                    if (stickerView1 != null) {
                        Sticker gh = stickerView1.gestureHelper;
                        if (gh != null) {
                            // copy the sticker's id onto the view
                            if (gh.getId() != 0 && stickerView1.getId() == -1) {
                                stickerView1.setId(gh.getId());
                            }
                            // keep lastStickerId moving forward
                            if (gh.getId() > lastStickerId) {
                                lastStickerId = gh.getId();
                            }
                        }
                    }
                }
            }
            // JSON ids are included too, so lastStickerId ends at or above every id found in
            // either source.
            if (currentPage3 != null && currentPage3.getStickerJson() != null) {
                for (Sticker2 s : currentPage3.getStickerJson()) {
                    if (s != null && s.getId() != null && s.getId() > lastStickerId) {
                        lastStickerId = s.getId();
                    }
                }
            }
            if (stickerView != null) {
                // sync sticker geometry into the JSON
                if (currentPage3 != null && currentPage3.getStickerJson() != null) {
                    // Index from sticker id to JSON entry. If two entries share an id, the later
                    // one in the list wins.
                    HashMap<Integer, Sticker2> stickerJsonMap = new HashMap<>();
                    for (Sticker2 s : currentPage3.getStickerJson()) {
                        if (s.getId() != null) stickerJsonMap.put(s.getId(), s);
                    }

                    for (StickerView sv : stickerView.getStickers()) {
                        if (sv == null) continue;
                        Sticker g = sv.gestureHelper;
                        // Helpers with id -1, and stickers that have no matching JSON entry, are
                        // skipped. Matches get the view's x, y, layout size, rotation and 9-value
                        // matrix.
                        if (g != null && g.getId() != -1) {
                            Sticker2 targetJson = stickerJsonMap.get(g.getId());
                            if (targetJson != null) {
                                targetJson.setXPos(sv.getX());
                                targetJson.setYPos(sv.getY());
                                targetJson.setWidth((float) sv.getLayoutParams().width);
                                targetJson.setHeight((float) sv.getLayoutParams().height);
                                targetJson.setAngle((double) sv.getRotation());
                                float[] values = new float[9];
                                sv.getMatrix().getValues(values);
                                targetJson.setValues(values);
                            }
                        }
                    }
                }
            }
            // Cleared again so that from here on it holds only the ids converted in this pass.
            idsToDelete.clear();

            // Prepare containers: paths for the drawing view, stickers whose image must be
            // loaded from the URL, and stickers whose bitmap is already available.
            List<DrawingPathData> allPaths = new ArrayList<>();
            ArrayList<Sticker2> imagesToLoadUrl = new ArrayList<>();
            HashMap<Sticker2, Bitmap> stickerBitmaps = new HashMap<>();
            if (stickerView != null) {
                for (StickerView view : stickerView.getStickers()) {
                    if (view == null) continue;

                    Sticker g = view.gestureHelper;
                    // Only drawing stickers are converted, and locked stickers are skipped before
                    // any geometry or id tracking happens.
                    if (g != null && g.isDrawingSticker()) {
                        // skip locked stickers
                        if (g.isStickerLock()) continue;

                        if (view instanceof DrawingStickerItem) {
                            if (g.getPathDrawingData() != null) {

                                // 1. Calculate Geometry
                                float contentX = 0, contentY = 0;
                                float contentW = 0, contentH = 0;

                                // Without a drawing view the content bounds stay zero, so both
                                // scales remain 1 and only the view offset and rotation apply.
                                if (drawingView != null) {
                                    // content bounds of the paths
                                    RectF bounds = PW_ObDrawingDrawView.calculateBounds(g.getPathDrawingData(), true);
                                    contentX = bounds.left;
                                    contentY = bounds.top;
                                    contentW = bounds.width();
                                    contentH = bounds.height();
                                }

                                // 2. Define Current View Geometry
                                float vX = view.getX();
                                float vY = view.getY();
                                float vW = view.getWidth();
                                float vH = view.getHeight();
                                // A view that has not been laid out yet reports width or height 0,
                                // so the layout params size is used instead.
                                if (vW == 0) vW = view.getLayoutParams().width;
                                if (vH == 0) vH = view.getLayoutParams().height;
                                float scaleW = 1.0f;
                                float scaleH = 1.0f;
                                if (contentW > 0) scaleW = vW / contentW;
                                if (contentH > 0) scaleH = vH / contentH;
                                // The smaller of the two scales keeps the aspect ratio, so the
                                // content fits inside the view on both axes.
                                float uniformScale = Math.min(scaleW, scaleH);
                                float rotate = view.getRotation();
                                for (DrawingPathData pw : g.getPathDrawingData()) {
                                    float alpha = 1.0f;
                                    // Only a StickerDrawable carries an opacity, given in 0–100
                                    // and converted to 0–1. For example, 40 becomes 0.4. All other
                                    // helpers use alpha 1.
                                    if (g instanceof StickerDrawable) {
                                        alpha = ((StickerDrawable) g).getOpacity() / 100f;
                                    }

                                    // The matrix below is applied to the path returned by
                                    // copyPathWithAlpha, which also carries the sticker id and
                                    // alpha; pw itself is not transformed here.
                                    DrawingPathData copy = copyPathWithAlpha(pw, g.getId(), alpha);
                                    copy.setStickerRotation(rotate);

                                    Matrix mHelper = new Matrix();
                                    mHelper.postTranslate(-contentX, -contentY);
                                    mHelper.postScale(uniformScale, uniformScale);
                                    // The pivot (vW/2, vH/2) is the view centre in local
                                    // coordinates. The rotation is applied after scaling and
                                    // before the final translate moves the result to the view's
                                    // position.
                                    mHelper.postRotate(rotate, vW / 2, vH / 2);
                                    mHelper.postTranslate(vX, vY);
                                    copy.transform(mHelper);

                                    // Add the obtained data to the main list
                                    allPaths.add(copy);
                                }
                                // The first JSON entry with the same id gets the view's position,
                                // layout size and angle; the loop stops at that match.
                                if (currentPage3 != null && currentPage3.getStickerJson() != null) {
                                    for (Sticker2 s : currentPage3.getStickerJson()) {
                                        if (s.getId() != null && s.getId().equals(g.getId())) {
                                            s.setXPos(view.getX());
                                            s.setYPos(view.getY());
                                            s.setWidth((float) view.getLayoutParams().width);
                                            s.setHeight((float) view.getLayoutParams().height);
                                            s.setAngle((double) view.getRotation());
                                            break;
                                        }
                                    }
                                }
                                // Recording the id stops the JSON pass from adding this sticker's
                                // paths a second time.
                                idsToDelete.add(g.getId());
                            }
                            // Update ID tracking
                            if (g.getId() > lastStickerId) lastStickerId = g.getId();
                        } else if (view instanceof ImageSticker2) {
                            // skip image stickers without a URL
                            if (g.getUrl() == null || g.getUrl().isEmpty()) {
                                // An image sticker with no URL gives neither a path entry nor a
                                // load, and its id is not tracked.
                                continue;
                            }
                            // 2. CALCULATE GEOMETRY
                            float w = view.getWidth();
                            // Same fallback as above: layout params stand in for the size before
                            // layout.
                            if (w == 0) w = view.getLayoutParams().width;
                            float h = view.getHeight();
                            if (h == 0) h = view.getLayoutParams().height;

                            // Opacity in the 0-100 range for JSON
                            float jsonOpacity = ((ImageSticker2) view).sticker.getOpacity();

                            // Convert for DrawingPathData (which needs 0.0-1.0)
                            float alphaVal = jsonOpacity / 100f;

                            // One matrix snapshot serves both the new JSON record and the path's
                            // base matrix.
                            float[] values = new float[9];
                            view.getMatrix().getValues(values);

                            // A fresh JSON record is built from the live view rather than taken
                            // from the page JSON. It is flagged as a drawing sticker, and its
                            // opacity is truncated to an int.
                            Sticker2 stickerData = new Sticker2();

                            stickerData.setId(g.getId());
                            stickerData.setStickerImage(g.getUrl());
                            stickerData.setXPos(view.getX());
                            stickerData.setYPos(view.getY());
                            stickerData.setWidth(w);
                            stickerData.setHeight(h);
                            stickerData.setAngle((double) view.getRotation());
                            stickerData.setValues(values);
                            stickerData.setDrawingSticker(true);
                            stickerData.setOpacity((int) jsonOpacity); // 0-100 opacity

                            // 3. CREATE DRAWING DATA
                            DrawingPathData pathData = new DrawingPathData();
                            // The path is marked as a bitmap path with no bitmap set yet. The
                            // bitmap is either handed over through drawingView.addSticker below or
                            // requested from the URL.
                            pathData.setStickerId(g.getId());
                            pathData.setBitmapPath(true);
                            pathData.setBitmap(null);
                            pathData.setModified(false);

                            Matrix m = new Matrix();
                            m.setValues(values);
                            pathData.setBaseMatrix(m);

                            // Apply Opacity to Paint (0-255 range)
                            PaintData pd = new PaintData();
                            // Paint alpha is scaled to 0–255 and truncated. For example, opacity
                            // 50 gives 0.5 × 255 = 127.5, stored as 127.
                            pd.setAlpha((int) (alphaVal * 255));
                            pathData.setObDrawingPaintData(pd);

                            allPaths.add(pathData);
                            idsToDelete.add(g.getId());

                            // 4. SETUP BITMAP CAPTURE
                            Drawable d = ((ImageSticker2) view).sticker.getDrawable();
                            Bitmap bmp = null;
                            // A BitmapDrawable's bitmap is used as is. Any other drawable is drawn
                            // into a new ARGB_8888 bitmap at its intrinsic size, or at the view
                            // size when the intrinsic size is 0 or less (for example -1).
                            if (d instanceof BitmapDrawable) {
                                bmp = ((BitmapDrawable) d).getBitmap();
                            } else if (d != null) {
                                int stickerRawWidth = d.getIntrinsicWidth();
                                int stickerRawHeight = d.getIntrinsicHeight();
                                if (stickerRawWidth <= 0) stickerRawWidth = (int) w;
                                if (stickerRawHeight <= 0) stickerRawHeight = (int) h;
                                if (stickerRawWidth > 0 && stickerRawHeight > 0) {
                                    try {
                                        // Any Throwable, including OutOfMemoryError during
                                        // allocation, is caught and printed, which leaves bmp null
                                        // so the sticker falls back to loading by URL.
                                        bmp = Bitmap.createBitmap(stickerRawWidth, stickerRawHeight, Bitmap.Config.ARGB_8888);
                                        Canvas c = new Canvas(bmp);
                                        d.setBounds(0, 0, stickerRawWidth, stickerRawHeight);
                                        d.draw(c);
                                    } catch (Throwable t) {
                                        t.printStackTrace();
                                    }
                                }
                            }

                            // A usable bitmap is attached directly later. A missing or recycled
                            // one sends the record to the URL-load queue.
                            if (bmp != null && !bmp.isRecycled()) {
                                stickerBitmaps.put(stickerData, bmp);
                            } else {
                                imagesToLoadUrl.add(stickerData);
                            }
                            // Update ID tracking
                            if (g.getId() > lastStickerId) lastStickerId = g.getId();
                        }
                    }
                }
            }

            // JSON pass: picks up unlocked drawing stickers that have an id and were not converted
            // from a view. A null lock flag counts as unlocked.
            if (currentPage3 != null && currentPage3.getStickerJson() != null) {
                for (Sticker2 s : currentPage3.getStickerJson()) {
                    if (s != null && s.isDrawingSticker() && s.getId() != null
                            && (s.getStickerLock() == null || !s.getStickerLock())) {
                        // Stickers already taken from the sticker views are not added twice
                        if (!idsToDelete.contains(s.getId())) {
                            // Sticker with vector paths
                            if (s.getPathDrawingData() != null && !s.getPathDrawingData().isEmpty()) {
                                // Stored paths are added with only alpha and rotation set; unlike
                                // view-derived paths, no scale or translate matrix is applied. A
                                // null opacity counts as 100, giving alpha 1.
                                for (DrawingPathData pw : s.getPathDrawingData()) {
                                    float alpha = (s.getOpacity() != null ? s.getOpacity() : 100) / 100f;
                                    DrawingPathData dp = copyPathWithAlpha(pw, s.getId(), alpha);
                                    dp.setStickerRotation(s.getAngle() != null ? s.getAngle().floatValue() : 0f);
                                    allPaths.add(dp);
                                }
                                idsToDelete.add(s.getId());
                            }
                            // Image sticker (URL only)
                            else if (s.getStickerImage() != null && !s.getStickerImage().isEmpty()) {
                                // Same alpha rule as the vector case: a null opacity counts as
                                // 100.
                                float alpha2 = (s.getOpacity() != null ? s.getOpacity() : 100) / 100f;
                                DrawingPathData dp = new DrawingPathData();
                                dp.setStickerId(s.getId());
                                // Basic Flags
                                dp.setBitmapPath(true);
                                dp.setBitmap(null);
                                dp.setModified(false);

                                // Matrix Construction
                                Matrix m = new Matrix();
                                // Stored matrix values take priority. Otherwise the matrix is
                                // rebuilt by rotating around half the stored size and then
                                // translating to the stored position. For example, angle 90 with
                                // size 100×60 pivots at (50,30). Null fields count as 0.
                                if (s.getValues() != null) {
                                    m.setValues(s.getValues());
                                } else {
                                    float posX = (s.getXPos() != null ? s.getXPos().floatValue() : 0f);
                                    float posY = (s.getYPos() != null ? s.getYPos().floatValue() : 0f);
                                    m.postRotate(s.getAngle() != null ? s.getAngle().floatValue() : 0f,
                                            (s.getWidth() != null ? s.getWidth().floatValue() : 0f) / 2f,
                                            (s.getHeight() != null ? s.getHeight().floatValue() : 0f) / 2f);
                                    m.postTranslate(posX, posY);
                                }
                                dp.setBaseMatrix(m);

                                // Opacity
                                PaintData pd = new PaintData();
                                pd.setAlpha((int) (alpha2 * 255));
                                dp.setObDrawingPaintData(pd);

                                // Add to list to be rendered by drawingView
                                allPaths.add(dp);

                                // Its bitmap is loaded from the URL below
                                imagesToLoadUrl.add(s);
                                // The id is recorded here as well, and the JSON entry itself goes
                                // to the URL queue, since no bitmap exists for it in this pass.
                                idsToDelete.add(s.getId());
                            }
                        }

                        // ID Safety Check
                        if (s.getId() > lastStickerId) {
                            // Any id in a processed JSON entry, whether converted now or earlier,
                            // keeps lastStickerId at the maximum.
                            lastStickerId = s.getId();
                        }
                    }
                }
            }

            Objects.toString(idsToDelete);
            allPaths.size();
            imagesToLoadUrl.size();
            // Clear the drawing view and load the rebuilt paths
            if (drawingView != null) {
                if (drawingView.mainCanvas != null) {
                    // PorterDuff CLEAR makes the whole canvas transparent whatever colour is
                    // passed.
                    drawingView.mainCanvas.drawColor(Color.WHITE, PorterDuff.Mode.CLEAR);
                }
                drawingView.clearStrokeCanvas();
                if (drawingView.overlayCanvas != null) {
                    drawingView.overlayCanvas.drawColor(Color.WHITE, PorterDuff.Mode.CLEAR);
                }

                // Clear Internal Stacks
                PW_ObDrawingDrawView dv = drawingView;

                // The drawing view's history stacks are read into locals so they can be emptied
                // before the new path list is set.
                Stack<Bitmap> redoBitmapStack = dv.redoBitmapStack;
                Stack<Bitmap> undoBitmapStack = dv.undoBitmapStack;
                List<DrawingPathData> pathDataList = dv.pathDataList;

                if (pathDataList != null) {
                    pathDataList.clear();
                }

                Set<Integer> idsToDelete2 = dv.idsToDelete;
                if (idsToDelete2 != null) {
                    idsToDelete2.clear();
                }

                // Recycle Undo Bitmaps
                while (!undoBitmapStack.isEmpty()) {
                    // Old undo bitmaps are popped and recycled to release their pixel memory. The
                    // matching path and id stacks are cleared so the undo history starts empty.
                    Bitmap b = undoBitmapStack.pop();
                    if (b != null && !b.isRecycled()) b.recycle();
                }
                dv.undoPathListStack.clear();
                dv.undoIdSetStack.clear();

                // Recycle Redo Bitmaps
                while (!redoBitmapStack.isEmpty()) {
                    // Redo history is emptied the same way: bitmaps are recycled, and the path and
                    // id stacks are cleared.
                    Bitmap b = redoBitmapStack.pop();
                    if (b != null && !b.isRecycled()) b.recycle();
                }
                dv.redoPathListStack.clear();
                dv.redoIdSetStack.clear();

                // Reset Flags
                dv.pointerCount = 0;
                // Touch-tracking state is reset so no half-finished gesture carries into the
                // rebuilt drawing, and the stroke counter restarts at 1.
                dv.twoFingerTouch = false;
                dv.touchMoved = false;
                dv.touchDown = false;
                dv.strokeCounter = 1;
                drawingView.setVisibility(View.VISIBLE);
                // With both histories emptied, the undo and redo controls are switched off.
                setUndoRedoState(false, false);
                // The rebuilt list replaces the drawing view's paths, view-derived stickers first
                // and then JSON-only ones.
                drawingView.setPathDrawingDataList(allPaths);
                drawingView.setDrawingEnabled(true);
                for (Map.Entry<Sticker2, Bitmap> entry : stickerBitmaps.entrySet()) {
                    // Each ready bitmap is attached together with its JSON record. The object list
                    // is refreshed and all paths redrawn only when at least one bitmap was
                    // attached.
                    drawingView.addSticker(entry.getValue(), entry.getKey());
                }
                if (!stickerBitmaps.isEmpty()) {
                    drawingView.updateObjectList();
                    drawingView.redrawAllPaths();
                    drawingView.invalidate();
                }
                if (imagesToLoadUrl.isEmpty()) {
                    // Sticker visibility is set to FALSE here only when no URL loads are pending;
                    // otherwise this call is not made at this point.
                    setStickerVisibility(Boolean.FALSE);
                }
            }
            if (!imagesToLoadUrl.isEmpty()) {
                // Counts the images still to be loaded
                AtomicInteger remaining = new AtomicInteger(imagesToLoadUrl.size());
                for (Sticker2 s : imagesToLoadUrl) {
                    String stickerImage = s.getStickerImage();
                    if (stickerImage == null) {
                        if (remaining.decrementAndGet() == 0) {
                            Activity activity = activity12;
                            if (activity != null) {
                                activity.runOnUiThread(new EditorUiTask(this, 4));
                            }
                        }
                        continue;
                    }
                    if (imageLoader == null) {
                        // The image loader is created on first need and reused for the later
                        // loads.
                        imageLoader = new ImageLoader(activity12);
                    }
                    StickerImageLoadCallback callback = new StickerImageLoadCallback(this, s, remaining, 1);
                    // Each callback is kept in pendingLoads before its load starts.
                    pendingLoads.add(callback);
                    imageLoader.loadImage(stickerImage, new ImageLoadListener(16), callback);
                }
            }
        }
        if (editorCallback2 != null) {
            // The footer is hidden even when the sticker view or activity check above fails.
            editorCallback2.setFooterVisible(false);
        }
    }

    /**
     * Resets the zoom layout back to its minimum scale.
     * <p>
     * Only takes action if the zoom layout exists and is not already at the
     * minimum zoom level, and the editor callback is set. It then calls
     * {@link PW_ZoomLayout#setScale(float)} with the minimum zoom value and
     * passes the editor's stored zoom state to
     * {@link EditorFragment#updateZoomState}.
     */
    public final void resetZoomScale() {
        if (this.zoomLayout != null) {
            // Exact float comparison: any scale differing from the minimum, however slightly,
            // triggers the reset.
            if (this.zoomLayout.getCurrentZoom() != this.zoomLayout.getMinZoom()) {
                EditorFragment cb = this.editorCallback2;
                // Without the editor callback, the zoom is left unchanged.
                if (cb != null) {
                    PW_ZoomLayout zl = this.zoomLayout;
                    zl.setScale(zl.getMinZoom());
                    // Hands the editor's own stored translate, scale, touch and x values back to
                    // it after the scale change.
                    cb.updateZoomState(cb.lastTranslateY, cb.lastScale, cb.downY2, cb.lastX);
                }
            }
        }
    }

    @Override
    public final void onProgress(int progress) {
        // Code 1 removes the loading overlay and opens style picker 14. Code 2 refreshes canvas
        // layout 14. Code 4 removes the overlay and restores the sticker colour. Any other code
        // does nothing.
        if (progress != 1) {
            if (progress != 2) {
                if (progress == 4) {
                    removeLoadingOverlay();
                    PW_StickerView stickerView = this.stickerView;
                    if (stickerView != null) {
                        Sticker currentSticker = stickerView.getCurrentSticker();
                        StickerView handlingView = this.stickerView.getHandlingView();
                        // A PlannerStickerView handling view takes precedence. Its current SVG
                        // colour's old value is applied and the method returns; if that colour is
                        // null, nothing is applied.
                        if (handlingView instanceof PlannerStickerView) {
                            PlannerStickerView pv = (PlannerStickerView) handlingView;
                            if (pv.getCurrentSVGColor() != null) {
                                applyTextColor(AppUtils2.parseColorSafe(pv.getCurrentSVGColor().getOldColor()), true);
                                return;
                            }
                        } else if (currentSticker != null && currentSticker.getCurrentSVGColor() != null) {
                            // Otherwise the current sticker's old SVG colour is parsed and
                            // applied, when both the sticker and the colour exist.
                            applyTextColor(AppUtils2.parseColorSafe(currentSticker.getCurrentSVGColor().getOldColor()), true);
                        }
                    }
                }
                return;
            }
            refreshCanvasLayout(14);
            return;
        }
        removeLoadingOverlay();
        showStylePickerDialog(14);
    }
}
