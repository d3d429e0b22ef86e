/*
 * Converts groups of drawn strokes into sticker images and shows a bottom-sheet date picker for
 * calendar stickers. saveDrawingStickers walks two parallel lists, one stroke group and one
 * sticker id per index, and calls itself for the next index. A selected group is rendered to a
 * bitmap and replaces the sticker with that id. Vector-only groups are saved and placed right
 * away. Groups that contain bitmap strokes are trimmed and handed to an asynchronous save whose
 * observer receives the recursion state. showDatePicker builds a dialog from the chosen
 * HyperLinkTextView's planner type and stored time, wires its listeners, shows it and resets the
 * per-dialog counters.
 */
package unnamed;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import com.ui.PlanWizApplication;
import com.ui.drawing_module.ui.view.PW_ObDrawingDrawView;
import com.ui.layering_view.icon.PW_IconAndBorderView;
import com.ui.layering_view.new_way.PW_PlannerEditText;
import com.ui.view.CustomCalendarView;
import com.ui.view.sticker.PW_StickerView;
import com.ui.view.zoomview.PW_ZoomLayout;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import com.google.android.material.bottomsheet.BottomSheetDialog;

// Turns drawn strokes into sticker images and shows the date picker dialog for calendar stickers.
@SuppressLint("ClickableViewAccessibility")
public class PageFragment extends BaseFragment3 implements View.OnClickListener, FontSelectionListener, ImageLoadCallback3, StickerHost {
    /**
     * Cleared to null by showDatePicker every time a dialog opens, together with selectedDate, so
     * a choice from an earlier dialog does not carry over.
     */
    public Date currentDate;
    public Date selectedDate;
    /**
     * Reset to -1 on every new date dialog, like dayOffset.
     */
    public int currentIndex;
    public int dayOffset;
    /**
     * Set by showDatePicker to the time of the sticker being edited.
     */
    public Calendar calendar;
    public Activity activity;
    public PW_ZoomLayout zoomLayout;
    public hg2 fm;
    public FrameLayout container;
    /**
     * Always points to the same dialog as activeDialog once showDatePicker has built one.
     */
    public BottomSheetDialog bottomSheetDialog;
    public ImageView imageView;
    public BottomSheetDialog activeDialog;
    /**
     * The calendar sticker the open date dialog edits, possibly found by the fallback search when
     * no sticker is passed in.
     */
    public HyperLinkTextView activeCalendarSticker;
    public int pageIndex;
    /**
     * Source of the old stickers that saveDrawingStickers replaces, and target of the new drawing
     * stickers.
     */
    public PW_StickerView stickerView;
    public PW_IconAndBorderView iconBorderView;
    /**
     * Must be non-null for any selected id to be rendered, because saveDrawingStickers calls
     * getClass on it.
     */
    public PW_ObDrawingDrawView drawingView;
    public b7 blockContent;
    public int x;
    public int y;
    /**
     * Set to true only when saveDrawingStickers has moved past the last index.
     */
    public boolean hasEdits;
    public boolean isLoading;
    public int selectedIndex;
    public long lastClickTime;
    public final ArrayList pendingStickers;
    public boolean isReady;
    public boolean isSaving;
    public int reminderOffset;
    public int dragIndex;
    public int currentTool;
    public int reminderCount;
    public int retryCount;
    public int weekStartChanges;
    public int timeChanges;
    public final int maxStickers;

    /**
     * Handles the stroke group at index, then moves on to index + 1 either synchronously or, for
     * bitmap groups, through DrawingStickerObserver. stickerIds must have at least as many entries
     * as pathsList. An id of -1 means the strokes belong to no existing sticker. createdStickers
     * is only passed along.
     */
    public final void saveDrawingStickers(ArrayList pathsList, ArrayList stickerIds, int index, HashSet savedIds, HashSet selectedIds, ArrayList createdStickers) {
        // Base case of the recursion: every group has been visited. With an empty pathsList this
        // runs at once.
        if (index >= pathsList.size()) {
            hasEdits = true;
            return;
        }
        // An entry may be null. It then skips the stroke filtering and produces no bitmap, so the
        // id ends up removed from savedIds.
        List<DrawingPathData> pathsData = (List<DrawingPathData>) pathsList.get(index);
        if (pathsData != null && !pathsData.isEmpty()) {
            RectF regionOnCanvas;
            if (this.drawingView != null) {
                regionOnCanvas = PW_ObDrawingDrawView.unionBounds(pathsData, true);
            } else {
                regionOnCanvas = null;
            }
            // Clipping runs unless the region is missing, or its width and height are both zero or
            // less and it is empty.
            if (regionOnCanvas != null && (!(regionOnCanvas.width() <= 0.0f) || !(regionOnCanvas.height() <= 0.0f) || !regionOnCanvas.isEmpty())) {
                // Eraser strokes are clipped to the drawn region, others are kept as they are
                List<DrawingPathData> shrunkPaths = new ArrayList<>();
                for (DrawingPathData path : pathsData) {
                    if (path.isEraserOn()) {
                        // When clipping leaves nothing, applyNoTrialPlan returns null and the
                        // eraser stroke is dropped.
                        DrawingPathData path2 = applyNoTrialPlan(path, regionOnCanvas);
                        if (path2 != null) {
                            shrunkPaths.add(path2);
                        }
                        continue;
                    }
                    shrunkPaths.add(path);
                }
                pathsData = shrunkPaths;
            } else {
                // Without a usable region, every eraser stroke is discarded and only ink strokes
                // are kept.
                List<DrawingPathData> shrunkPaths = new ArrayList<>();
                for (DrawingPathData path : pathsData) {
                    if (!path.isEraserOn()) {
                        shrunkPaths.add(path);
                    }
                }
                pathsData = shrunkPaths;
            }
        }
        Integer resIdValue = (Integer) stickerIds.get(index);
        // Unboxing a null id would throw NullPointerException.
        int resId = resIdValue;
        // Unselected ids are counted as saved and not rendered. For example, ids [5, 7] with
        // selected {7} add 5 to savedIds and recurse straight to 7.
        if (!selectedIds.contains(resIdValue)) {
            savedIds.add(resIdValue);
            saveDrawingStickers(pathsList, stickerIds, index + 1, savedIds, selectedIds, createdStickers);
            return;
        }

        PW_ObDrawingDrawView pW_ObDrawingDrawView = this.drawingView;
        // Throws NullPointerException when drawingView is null.
        pW_ObDrawingDrawView.getClass();
        Bitmap bitmap = null;
        if (pathsData != null && !pathsData.isEmpty()) {
            RectF unionBounds = PW_ObDrawingDrawView.unionBounds(pathsData, true);
            unionBounds.toString();
            // The bitmap covers the union of all remaining strokes in canvas coordinates.
            if (!(unionBounds.width() <= 0.0f) || !(unionBounds.height() <= 0.0f)) {
                int ceil = (int) Math.ceil(unionBounds.width());
                int ceil2 = (int) Math.ceil(unionBounds.height());
                // Caps each side at 4096 and keeps the aspect ratio. For example, 8192 x 2048
                // gives min(0.5, 2.0) = 0.5, so the bitmap is 4096 x 1024.
                if (ceil > 4096 || ceil2 > 4096) {
                    float widthF = ceil;
                    float heightF = ceil2;
                    float min = Math.min(4096.0f / widthF, 4096.0f / heightF);
                    ceil = (int) (widthF * min);
                    ceil2 = (int) (heightF * min);
                }
                try {
                    // On OutOfMemoryError the bitmap stays null, which leads to the id being
                    // removed from savedIds.
                    bitmap = Bitmap.createBitmap(ceil, ceil2, Bitmap.Config.ARGB_8888);
                } catch (OutOfMemoryError unused) {
                    bitmap = null;
                }
                if (bitmap != null) {
                    Canvas canvas = new Canvas(bitmap);
                    // Shifts the region's top-left corner to pixel (0, 0), so strokes keep their
                    // page coordinates while drawing into the small bitmap.
                    canvas.translate(-unionBounds.left, -unionBounds.top);
                    canvas.clipRect(unionBounds);
                    try {
                        // Drawing failures are only printed, and the possibly partial bitmap is
                        // still used.
                        pW_ObDrawingDrawView.drawAllPaths(canvas, pathsData, true);
                    } catch (Throwable th) {
                        th.getMessage();
                        th.printStackTrace();
                    }
                }
            }
        }

        if (bitmap != null) {
            // A single bitmap stroke sends the whole group to the trimmed, asynchronous branch
            // below.
            boolean hasBitmapPath = false;
            for (DrawingPathData path : pathsData) {
                if (path.isBitmapPath()) {
                    hasBitmapPath = true;
                    break;
                }
            }
            if (!hasBitmapPath) {
                // Only vector strokes: save the image directly and place it as a drawing sticker
                int stickerPosition = -1;
                String url;
                try {
                    // Current milliseconds plus a random number from 0 to 999 keeps two saves in
                    // the same millisecond from sharing a name.
                    String fileName = System.currentTimeMillis() + "_" + (int) (Math.random() * 1000.0);
                    String folder = PlanWizApplication.drawingImageName;
                    String name = PlanWizApplication.imageFolderPrefix + fileName;
                    Activity host = activity;
                    Bitmap.CompressFormat format2 = Bitmap.CompressFormat.PNG;
                    // Any save failure leaves url null. No sticker is created, but selection and
                    // recursion still go on.
                    url = FileUtilsS.getPath(FileUtilsS.saveBitmap(host, bitmap, folder, name));
                } catch (Exception e) {
                    e.printStackTrace();
                    url = null;
                }
                if (url != null) {
                    // Ids of -1 are never recorded, because no existing sticker stands behind
                    // them.
                    if (resId != -1) {
                        savedIds.add(resIdValue);
                    }
                    PW_StickerView pW_StickerView = this.stickerView;
                    try {
                        StickerPathDrawable stickerPathDrawable = new StickerPathDrawable(pathsData);
                        StickerPathDrawable.loadBrushBitmaps(getContext());
                        ((Sticker) stickerPathDrawable).setAlpha(100);
                        stickerPathDrawable.setIsFree(stickerPathDrawable.getIsFree());
                        stickerPathDrawable.setUrl(url);
                        stickerPathDrawable.setDrawingSticker(true);
                        if (resId != -1) {
                            LayerView layer = pW_StickerView.getStickerById(resId);
                            if (layer != null) {
                                // Keeps the old sticker's stacking position, so the replacement
                                // goes into the same slot. It stays -1 when no layer has this id.
                                stickerPosition = pW_StickerView.getStickers().indexOf(layer);
                                float rotation = layer.getRotation();
                                stickerPathDrawable.setStickerAngle(rotation);
                                if (rotation != 0.0f) {
                                    // Undo the old sticker's rotation on the strokes
                                    Matrix matrix = new Matrix();
                                    float layerX = layer.getX();
                                    float centerX = layer.getWidth() / 2.0f + layerX;
                                    float layerY = layer.getY();
                                    // Rotates the strokes back by the layer's angle around its
                                    // center, so the drawable keeps unrotated paths and the angle
                                    // is stored separately. For example, a layer at x 100 with
                                    // width 200 turns around centerX 200.
                                    matrix.postRotate(-rotation, centerX, layer.getHeight() / 2.0f + layerY);
                                    for (DrawingPathData path : pathsData) {
                                        path.transform(matrix);
                                    }
                                    stickerPathDrawable.updateBounds();
                                }
                                Sticker stickerBase = layer.sticker;
                                if (stickerBase instanceof StickerPathDrawable) {
                                    float opacity = ((StickerPathDrawable) stickerBase).getOpacity();
                                    ((Sticker) stickerPathDrawable).setAlpha((int) opacity);
                                    // Opacity runs from 0 to 100. Dividing each stroke's alpha by
                                    // the factor reverses the opacity already applied. At opacity
                                    // 50, alpha 100 becomes 200, and alpha 200 becomes 400, capped
                                    // at 255. The strokes are left as they are at 0, which avoids
                                    // dividing by zero, and at 100.
                                    float alphaFactor = opacity / 100.0f;
                                    if (alphaFactor > 0.0f && alphaFactor < 1.0f) {
                                        for (DrawingPathData path : pathsData) {
                                            if (!path.isEraserOn()) {
                                                ObDrawingPaintData obDrawingPaintData = path.getObDrawingPaintData();
                                                if (obDrawingPaintData != null) {
                                                    obDrawingPaintData.setAlpha(Math.min(255,
                                                            (int) (obDrawingPaintData.getAlpha() / alphaFactor)));
                                                }
                                            }
                                        }
                                    }
                                }
                                // Links and calendar events carry over only from BrushSticker
                                // layers. Any other layer leaves both lists empty.
                                stickerPathDrawable.hyperLinks.clear();
                                stickerPathDrawable.calendarEvents.clear();
                                if (layer instanceof BrushSticker) {
                                    stickerPathDrawable.hyperLinks.addAll(((BrushSticker) layer).hyperLinks);
                                    stickerPathDrawable.calendarEvents.addAll(((BrushSticker) layer).calendarEvents);
                                }
                                // Copies flip, lock, visibility, type, reminder id, index,
                                // position and first-draw size, so the replacement acts like the
                                // sticker it replaces.
                                stickerPathDrawable.setFlippedHorizontally(layer.sticker.isFlippedHorizontally());
                                stickerPathDrawable.setFlippedVertically(layer.sticker.isFlippedVertically());
                                stickerPathDrawable.setStickerFlipHorizontally(layer.sticker.isStickerFlipHorizontally());
                                stickerPathDrawable.setStickerFlipVertically(layer.sticker.isStickerFlipVertically());
                                stickerPathDrawable.setUniqueIdForReminder(layer.sticker.getUniqueIdForReminder());
                                stickerPathDrawable.setStickerType(layer.sticker.getStickerType());
                                stickerPathDrawable.setStickerLock(layer.sticker.isStickerLock());
                                stickerPathDrawable.setStickerVisible(layer.sticker.isStickerVisible());
                                layer.sticker.getIndex();
                                stickerPathDrawable.setIndex(layer.sticker.getIndex());
                                stickerPathDrawable.setStickerXpos(layer.getX());
                                stickerPathDrawable.setStickerYpos(layer.getY());
                                stickerPathDrawable.setStickerFirstTimeDrawWidth(layer.getWidth());
                                stickerPathDrawable.setStickerFirstTimeDrawHeight(layer.getHeight());
                                stickerPathDrawable.setStickerAngle(layer.getRotation());
                            }
                            // The old sticker is removed before the new one is added, so the same
                            // id is never shown twice.
                            pW_StickerView.removeStickerById(resId);
                        }
                        stickerPathDrawable.toString();
                        stickerPathDrawable.getIndex();
                        PW_ZoomLayout pW_ZoomLayout = this.zoomLayout;
                        PW_ObDrawingDrawView pW_ObDrawingDrawView2 = this.drawingView;
                        pW_StickerView.getClass();
                        // View changes have to run on the main thread. From any other thread the
                        // add is posted to the sticker view's queue and runs later.
                        if (Looper.myLooper() == Looper.getMainLooper()) {
                            pW_StickerView.addDrawingSticker(stickerPathDrawable, resId, pW_ObDrawingDrawView2, pathsData, stickerPosition);
                        } else {
                            pW_StickerView.post(new AddStickerRunnable(pW_StickerView, pW_ZoomLayout, stickerPathDrawable, resId,
                                    pW_ObDrawingDrawView2, pathsData, stickerPosition));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Runs even when saving failed, then continues synchronously with the next group.
                selectStickerMode(resId);
                saveDrawingStickers(pathsList, stickerIds, index + 1, savedIds, selectedIds, createdStickers);
                // Without this return, the vector group would also go into the bitmap branch.
                return;
            }

            // Strokes with bitmap content: trim to the inked area and save in the background
            FileSizeValidator validType = new FileSizeValidator(this, pathsList, stickerIds, index, savedIds, selectedIds, createdStickers);
            Objects.toString(bitmap);
            RectF stickerRegionRect;
            if (this.drawingView != null && !pathsData.isEmpty()) {
                this.drawingView.getClass();
                stickerRegionRect = PW_ObDrawingDrawView.unionBounds(pathsData, true);
            } else {
                // Without a drawing view, the sticker region is just the bitmap's own size at the
                // origin.
                stickerRegionRect = new RectF(0.0f, 0.0f, bitmap.getWidth(), bitmap.getHeight());
            }
            float opacity = 100.0f;
            float cropTop = 0.0f;
            float cropLeft = 0.0f;
            if (this.drawingView != null) {
                int defaultValue = PW_ObDrawingDrawView.DEFAULT_INT;
                RectF inkBounds = null;
                if (!bitmap.isRecycled()) {
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    int[] rowPixels = new int[width];
                    int minX = width;
                    boolean found = false;
                    int minY = height;
                    int maxX = -1;
                    int maxY = -1;
                    // Scans each row for pixels with non-zero alpha, the top byte of the ARGB
                    // value, reusing one row buffer. For example, ink in columns 10 to 19 and rows
                    // 5 to 7 gives RectF(10, 5, 20, 8), since the right and bottom edges are
                    // exclusive.
                    for (int row = 0; row < height; row++) {
                        bitmap.getPixels(rowPixels, 0, width, 0, row, width, 1);
                        for (int col = 0; col < width; col++) {
                            if (rowPixels[col] >>> 24 > 0) {
                                if (col < minX) {
                                    minX = col;
                                }
                                if (row < minY) {
                                    minY = row;
                                }
                                if (col > maxX) {
                                    maxX = col;
                                }
                                if (row > maxY) {
                                    maxY = row;
                                }
                                found = true;
                            }
                        }
                    }
                    if (found) {
                        inkBounds = new RectF(minX, minY, maxX + 1, maxY + 1);
                    }
                }
                if (inkBounds != null) {
                    int left = (int) Math.floor(inkBounds.left);
                    int top = (int) Math.floor(inkBounds.top);
                    int inkWidth = (int) Math.ceil(inkBounds.width());
                    int inkHeight = (int) Math.ceil(inkBounds.height());
                    int bitmapCropX = Math.max(0, left);
                    int bitmapCropY = Math.max(0, top);
                    int widthBitmapCrop = Math.min(inkWidth, bitmap.getWidth() - bitmapCropX);
                    int heightBitmapCrop = Math.min(inkHeight, bitmap.getHeight() - bitmapCropY);
                    // Crops only when the ink box is smaller than the bitmap. When ink fills the
                    // whole bitmap, the original is kept.
                    if (widthBitmapCrop > 0 && heightBitmapCrop > 0
                            && (bitmapCropX > 0 || bitmapCropY > 0 || widthBitmapCrop < bitmap.getWidth() || heightBitmapCrop < bitmap.getHeight())) {
                        try {
                            Bitmap createBitmap2 = Bitmap.createBitmap(bitmap, bitmapCropX, bitmapCropY, widthBitmapCrop, heightBitmapCrop);
                            bitmap.getWidth();
                            bitmap.getHeight();
                            bitmap = createBitmap2;
                            cropLeft = bitmapCropX;
                            cropTop = bitmapCropY;
                        } catch (Exception unused) {
                            // If the subset copy fails, the uncropped bitmap and a zero offset
                            // stay in use.
                            cropLeft = 0.0f;
                        }
                    }
                }
            }
            // Adds the trimmed margin to the region origin, so the cropped image lands where the
            // ink was. For example, region left 120 with crop 10 gives x 130.
            float stickerX = stickerRegionRect.left + cropLeft;
            float stickerY = stickerRegionRect.top + cropTop;
            float bitmapWidth = bitmap.getWidth();
            float bitmapHeight = bitmap.getHeight();
            ArrayList hyperLinks = new ArrayList<>();
            ArrayList calendarEvents = new ArrayList<>();
            PW_StickerView pW_StickerView;
            boolean flippedHorizontally = false;
            int stickerIndex = -1;
            boolean stickerVisible = true;
            int stickerType = -1;
            boolean stickerFlipHorizontally = false;
            boolean stickerFlipVertically = false;
            boolean stickerLock = false;
            boolean flippedVertically = false;
            String uniqueIdForReminder = null;
            // Properties of the sticker being replaced are captured now and passed to the
            // observer, which uses them once the save has finished.
            if (resId != -1 && (pW_StickerView = this.stickerView) != null) {
                LayerView layer = pW_StickerView.getStickerById(resId);
                if (layer != null) {
                    layer.getRotation();
                    Sticker stickerBase = layer.sticker;
                    // Only an OpacityDrawable supplies its opacity. Any other sticker counts as
                    // fully opaque (100).
                    opacity = stickerBase instanceof OpacityDrawable ? ((OpacityDrawable) stickerBase).getOpacity() : 100.0f;
                    stickerLock = layer.sticker.isStickerLock();
                    stickerVisible = layer.sticker.isStickerVisible();
                    flippedHorizontally = layer.sticker.isFlippedHorizontally();
                    flippedVertically = layer.sticker.isFlippedVertically();
                    stickerFlipHorizontally = layer.sticker.isStickerFlipHorizontally();
                    stickerFlipVertically = layer.sticker.isStickerFlipVertically();
                    uniqueIdForReminder = layer.sticker.getUniqueIdForReminder();
                    stickerType = layer.sticker.getStickerType();
                    stickerIndex = layer.sticker.getIndex();
                    // This branch takes links and events from LinkLayerView layers, while the
                    // vector branch takes them from BrushSticker layers.
                    if (layer instanceof LinkLayerView) {
                        LinkLayerView linkLayer = (LinkLayerView) layer;
                        hyperLinks.addAll(linkLayer.hyperLinks);
                        calendarEvents.addAll(linkLayer.calendarEvents);
                    }
                }
            }
            SaveBitmapCallable saveTask = new SaveBitmapCallable(0, this, bitmap);
            // The saved file and every captured value go to DrawingStickerObserver together with
            // validType. The recursion is not continued here.
            new gi3(saveTask).e0(dq5.a).Y(da.a())
                    .c0(new DrawingStickerObserver(this, validType, resId, bitmapWidth, bitmapHeight, opacity, stickerLock,
                            stickerVisible, flippedHorizontally, flippedVertically, stickerFlipHorizontally,
                            stickerFlipVertically, uniqueIdForReminder, stickerType, hyperLinks, calendarEvents, stickerIndex,
                            stickerX, stickerY));
            // Later indices are left to the observer, because the save finishes after this method
            // has returned.
            return;
        }
        // Reached when no bitmap could be made: the group was null or empty, the region had zero
        // size, or memory ran out. The id is then not counted as saved.
        savedIds.remove(resIdValue);
        saveDrawingStickers(pathsList, stickerIds, index + 1, savedIds, selectedIds, createdStickers);
    }

    /**
     * z selects the "Change Date" title over "Edit Date" and is handed to the confirm listener.
     * stickerLayer may be null, and then the first calendar sticker on the page is edited.
     */
    public final void showDatePicker(final HyperLinkTextView stickerLayer, boolean z) {
        // Stops quietly when the fragment is detached or its activity is gone, since the dialog
        // needs a live activity.
        if (!AppUtils2.isActivityAlive(getActivity()) || !isAdded()) {
            return;
        }
        HyperLinkTextView hltv = stickerLayer;
        if (hltv == null) {
            // Fall back to the first calendar sticker on the page
            Iterator<LayerView> it = stickerView.getAllSticker().iterator();
            while (true) {
                if (!it.hasNext()) {
                    hltv = null;
                    break;
                }
                LayerView next = it.next();
                if (next instanceof HyperLinkTextView) {
                    hltv = (HyperLinkTextView) next;
                    break;
                }
            }
        }
        // No calendar sticker anywhere on the page means no dialog.
        if (hltv == null) {
            return;
        }
        try {
            this.activeCalendarSticker = hltv;

            // Clears the previous dialog's working state before the new dialog's listeners can
            // write to it.
            currentDate = null;
            selectedDate = null;
            currentIndex = -1;
            dayOffset = -1;

            BottomSheetDialog dialog = new BottomSheetDialog(getActivity(), com.planner.journal.R.style.AppBottomSheetDialogTheme);
            // Both fields reference the new dialog, and activeDialog is the one shown at the end.
            bottomSheetDialog = dialog;
            activeDialog = dialog;
            dialog.setContentView(com.planner.journal.R.layout.bottom_sheet_datepicker);
            bottomSheetDialog.getBehavior().setState(3);
            bottomSheetDialog.getBehavior().setDraggable(false);
            bottomSheetDialog.setOnDismissListener(new DatePickerDismissListener(this, 0));

            Window window = bottomSheetDialog.getWindow();
            if (window != null) {
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                // Above API 30 both system bars are transparent and the layout may extend past the
                // window limits. Older versions get a white navigation bar and layout flags
                // instead.
                if (Build.VERSION.SDK_INT > 30) {
                    window.setStatusBarColor(Color.TRANSPARENT);
                    window.setNavigationBarColor(Color.TRANSPARENT);
                    window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                } else {
                    window.setStatusBarColor(Color.TRANSPARENT);
                    window.setNavigationBarColor(Color.WHITE);
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                }
                if (Build.VERSION.SDK_INT >= 29) {
                    WindowUtils.applyApi29(window);
                }
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                window.setSoftInputMode(16);
                if (window.getDecorView() != null) {
                    View decorView = window.getDecorView();
                    wc3 insetsHelper = new wc3(decorView);
                    ez1 edgeHelper;
                    // The helper class depends on the API level, and all three receive the same
                    // two calls.
                    if (Build.VERSION.SDK_INT >= 35) {
                        edgeHelper = new ww6(window, insetsHelper);
                    } else if (Build.VERSION.SDK_INT >= 30) {
                        edgeHelper = new vw6(window, insetsHelper);
                    } else {
                        edgeHelper = new uw6(window, insetsHelper);
                    }
                    edgeHelper.V(false);
                    edgeHelper.U(true);
                }
            }
            ContinuationUtils.applyWindowInsets(bottomSheetDialog.findViewById(com.planner.journal.R.id.rootView));
            // Each lookup may return null, and the later null checks decide which parts get
            // configured.
            CustomCalendarView customCalendarView = (CustomCalendarView) bottomSheetDialog.findViewById(com.planner.journal.R.id.datePicker);
            View confirmButton = (TextView) bottomSheetDialog.findViewById(com.planner.journal.R.id.confirmButton);
            TextView title = (TextView) bottomSheetDialog.findViewById(com.planner.journal.R.id.title);
            TextView tvStartTime = (TextView) bottomSheetDialog.findViewById(com.planner.journal.R.id.tvStartTime);
            RadioGroup rgDays = (RadioGroup) bottomSheetDialog.findViewById(com.planner.journal.R.id.rgDays);
            View layStartTime = (FrameLayout) bottomSheetDialog.findViewById(com.planner.journal.R.id.layStartTime);
            View layWeekStarts = (LinearLayout) bottomSheetDialog.findViewById(com.planner.journal.R.id.layWeekStarts);
            DatePicker monthYearPicker = (DatePicker) bottomSheetDialog.findViewById(com.planner.journal.R.id.monthYearPicker);
            // plannerType decides which picker, rows and confirm behaviour the dialog uses.
            final String localState = hltv.plannerType;
            if (title != null && z) {
                title.setText("Change Date");
            } else {
                title.setText("Edit Date");
            }
            PW_PlannerEditText plannerEditText = null;
            long timeInMillis;
            // The linked edit text's time is used only for an explicitly passed ob_multiday
            // sticker whose edit text has timeType ob_mltdate or ob_end_date. Every other case,
            // including the fallback sticker, uses the sticker's own timeInMillis.
            if (!localState.equals("ob_multiday") || stickerLayer == null || stickerLayer.plannerEditText == null || stickerLayer.plannerEditText.getTimeType() == null || !(stickerLayer.plannerEditText.getTimeType().equals("ob_mltdate") || stickerLayer.plannerEditText.getTimeType().equals("ob_end_date"))) {
                timeInMillis = hltv.timeInMillis;
            } else {
                plannerEditText = stickerLayer.plannerEditText;
                timeInMillis = plannerEditText.getTimeInMillis();
            }
            Calendar calendar = Calendar.getInstance();
            this.calendar = calendar;
            calendar.setTimeInMillis(timeInMillis);
            // Calendar fields 5, 2 and 1 are DAY_OF_MONTH, the zero-based MONTH and YEAR.
            int day = this.calendar.get(5);
            int month = this.calendar.get(2);
            int year = this.calendar.get(1);
            Calendar calendarInstance = Calendar.getInstance();
            // With the sticker's week start and a minimal first week of 1 day, the week containing
            // January 1 is always week 1. Field 3 is WEEK_OF_YEAR.
            calendarInstance.setFirstDayOfWeek(hltv.weekStartDay);
            calendarInstance.setMinimalDaysInFirstWeek(1);
            calendarInstance.setTimeInMillis(timeInMillis);
            final int weekOfYear = calendarInstance.get(3);
            if (customCalendarView != null) {
                customCalendarView.setFirstDayOfWeek(hltv.weekStartDay);
                long date = customCalendarView.getDate();
                // The minimum is the earlier of the view's current date and the sticker's time, so
                // the stored date can still be selected.
                if (date < timeInMillis) {
                    customCalendarView.setMinDate(date);
                } else {
                    customCalendarView.setMinDate(timeInMillis);
                }
                customCalendarView.setDate(timeInMillis);
                customCalendarView.setSelectedDate(timeInMillis);
                if (rgDays != null && layStartTime != null && layWeekStarts != null && monthYearPicker != null) {
                    // Visibility 0 is VISIBLE and 8 is GONE. Only weekly, hourly weekly and
                    // monthly planners show the week-start row.
                    layWeekStarts.setVisibility((localState.equals("ob_weekly") || localState.equals("ob_hourly_weekly") || localState.equals("ob_monthly")) ? 0 : 8);
                    // The start time row appears for daily planners that have a start time, and
                    // always for hourly weekly planners.
                    layStartTime.setVisibility((localState.equals("ob_daily") && !hltv.startTime.isEmpty()) || localState.equals("ob_hourly_weekly") ? 0 : 8);
                    if (localState.equals("ob_monthly") || localState.equals("ob_monthly_linear") || localState.equals("ob_quarterly") || localState.equals("ob_quarterly_linear")) {
                        // Month and year only: hide the day spinner
                        monthYearPicker.setVisibility(0);
                        customCalendarView.setVisibility(8);
                        try {
                            // The day spinner is looked up by the platform id name "day". If it is
                            // missing, the resulting exception is caught, and the day spinner
                            // stays visible.
                            monthYearPicker.findViewById(Resources.getSystem().getIdentifier("day", "id", "android")).setVisibility(8);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Past months cannot be picked, and the month picker always opens on day 1
                        // of the sticker's month.
                        monthYearPicker.setMinDate(System.currentTimeMillis());
                        monthYearPicker.updateDate(year, month, 1);
                    } else {
                        monthYearPicker.setVisibility(8);
                        customCalendarView.setVisibility(0);
                        if (localState.equals("ob_weekly") || localState.equals("ob_hourly_weekly") || localState.equals("ob_weekend")) {
                            customCalendarView.setDraw(true);
                        } else {
                            customCalendarView.setDraw(false);
                        }
                    }
                    // A weekStartDay of 2 is Calendar.MONDAY, and any other value checks the
                    // Sunday option.
                    rgDays.check(hltv.weekStartDay == 2 ? com.planner.journal.R.id.rbMonday : com.planner.journal.R.id.rbSunday);
                    rgDays.setOnCheckedChangeListener(new WeekStartChangeListener(this, customCalendarView));
                }
                customCalendarView.getDate();
                customCalendarView.setOnDateChangeListener(new DateChangeListener(this, customCalendarView, 1));
            }
            long nextTimeMillis = getNextTimeMillis();
            if (tvStartTime != null) {
                Date date2 = new Date(nextTimeMillis);
                // Formats the next time as hours and minutes with AM or PM, for example 3:05 PM.
                // The Date is stored as the tag for the click listener.
                tvStartTime.setText(new SimpleDateFormat("h:mm a", Locale.getDefault()).format(date2));
                tvStartTime.setTag(date2);
                tvStartTime.setOnClickListener(new ActionClickListener2(10, this, tvStartTime));
            }
            DecelerateInterpolator interpolator = DialogDismissUtils.INTERPOLATOR;
            DialogDismissUtils.dismissDialog(bottomSheetDialog, new DelayedAction(this, 2));
            if (confirmButton != null) {
                // The listener receives the date parts, week number and time computed when the
                // dialog opened, not values read later from the fields.
                confirmButton.setOnClickListener(new ConfirmDateClickListener(this, localState, monthYearPicker, month, year, day, hltv, weekOfYear, nextTimeMillis, stickerLayer, z, timeInMillis, plannerEditText));
            }

            activeDialog.show();
            // Counters are reset only after the dialog is shown, so every dialog starts from zero.
            reminderOffset = 0;
            currentTool = 0;
            reminderCount = 0;
            retryCount = 0;
            timeChanges = 0;
            dragIndex = 0;
            weekStartChanges = 0;
        } catch (Throwable th) {
            // Any setup failure is only printed, and the dialog may then never appear.
            th.printStackTrace();
        }
    }
}
