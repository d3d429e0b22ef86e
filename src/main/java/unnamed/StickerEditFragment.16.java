/*
 * Converts stored drawing paths into drawing stickers and opens a date picker bottom sheet for
 * planner stickers. exportStickerBitmaps walks parallel lists of path groups and sticker ids by
 * index, recursing to the next index. For each grouped id it renders the paths into a bitmap.
 * Without bitmap paths, the bitmap is saved to a file at once and a DrawingSticker replaces the
 * existing sticker at its place. With bitmap paths, the bitmap is cropped to its opaque pixels and
 * saved on a background scheduler, and the walk resumes through RetryCallback2. showDatePicker
 * builds the date dialog and resets the day counters; getJsonObj reads the page design from the
 * arguments.
 */
package unnamed;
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
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.ui.PlanWizApplication;
import com.ui.drawing_module.ui.view.PW_ObDrawingDrawView;
import com.ui.layering_view.new_way.PW_PlannerEditText;
import com.ui.view.CustomCalendarView;
import com.ui.view.sticker.PW_StickerView;
import com.ui.view.zoomview.PW_ZoomLayout;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import androidx.activity.result.ActivityResultLauncher;

@SuppressLint("ClickableViewAccessibility")
public class StickerEditFragment extends ProgressFragment
        implements
        View.OnClickListener,
        StickerListener,
        EditorCallbacks, BulletListener {
    /**
     * Cleared to null each time showDatePicker opens a dialog, together with lastDate, lastSrc
     * (-1) and daySelectedPosition (-1), so nothing from an earlier dialog carries over.
     */
    public Date selectedDate;
    public Date lastDate;
    public int lastSrc;
    public int daySelectedPosition;
    public Calendar calendar;
    public Activity activity;
    public View rootView;
    public PageDesign jsonObj;
    public PW_ZoomLayout zoomLayout;
    public ImageView imageView2;
    /**
     * Both this field and bottomSheetDialog2 are set to the same dialog instance in
     * showDatePicker; it is shown through the second field.
     */
    public BottomSheetDialog bottomSheetDialog;
    public BottomSheetDialog bottomSheetDialog2;
    /**
     * Planner sticker the open date dialog edits; assigned in showDatePicker before the dialog is
     * built, including when it was picked automatically from the page.
     */
    public PlannerStickerView selectedPlannerSticker111;
    public UiTaskRunnable dataHolder;
    public int pageIndex;
    public PW_StickerView stickerView;
    public LinearLayout toolbarLayout;
    public PW_ObDrawingDrawView drawingView;
    public ActivityResultLauncher cropResultLauncher;
    public int pageWidth;
    public int brushType;
    public boolean alignmentChanged;
    public boolean isNewPage;
    public boolean isEditing2;
    public final Gson gson;
    public final ArrayList idsToDelete;
    public boolean isReady;
    public boolean hasChanges;
    /**
     * This counter and dayOffset2, accumulatedDelay, lastUsedIndex, maxCachedIndex, dayIndex and
     * dayCount are all reset to zero right after the date dialog is shown.
     */
    public int dayOffset;
    public int dayOffset2;
    public int accumulatedDelay;
    public int lastUsedIndex;
    public int maxCachedIndex;
    public int dayIndex;
    public int dayCount;
    public final int cellDelay;

    /**
     * paths123X and stickerIds are parallel: entry i of each describes the same sticker. Each call
     * handles one index and then either calls itself with currentIndex + 1 or starts an
     * asynchronous save and returns, leaving the next index to RetryCallback2. convertedStickerIds
     * is filled in place: ids outside group are added, ids whose sticker was saved are added, and
     * ids that produced no bitmap are removed.
     */
    public final void exportStickerBitmaps(ArrayList paths123X, ArrayList stickerIds, int currentIndex,
                                      HashSet convertedStickerIds, HashSet group, ArrayList parentStickerIds) {
        // Base case - all stickers processed
        if (currentIndex >= paths123X.size()) {
            // Set only when the walk has run past the last index, so it becomes true once every
            // entry has been handled, synchronously or after asynchronous resumes.
            alignmentChanged = true;
            return;
        }

        // A null or empty path list skips both filtering and rendering, so the bitmap stays null
        // and a grouped id ends up removed from convertedStickerIds.
        List currentPaths = (List) paths123X.get(currentIndex);

        if (currentPaths != null && !currentPaths.isEmpty()) {
            // Calculate bounds for current stickers and if the current sticker's touches with the eraser then just erase those paths that come inside the bounds of the eraser and ignore the others
            // Otherwise, just ignore the eraser strokes if any
            RectF bounds = null;
            // Bounds are only computed when drawingView exists; with no drawingView they stay
            // null, and the else branch drops every eraser stroke.
            if (drawingView != null) {
                bounds = PW_ObDrawingDrawView.calculateBounds(currentPaths, true);
            }

            // Either side being positive is enough, so a straight horizontal stroke from (10,5) to
            // (50,5), giving width 40 and height 0, still counts as having bounds.
            if (bounds != null && (bounds.width() > 0 || bounds.height() > 0 || !bounds.isEmpty())) {

                ArrayList filteredPaths = new ArrayList<>();

                for (DrawingPathData path : (List<DrawingPathData>) currentPaths) {
                    if (path.isEraserOn()) {
                        // Apply eraser only within this sticker's bounds
                        DrawingPathData erasedPath = eraseStrokesWithin(path, bounds);
                        if (erasedPath != null) {
                            filteredPaths.add(erasedPath);
                        }
                    } else {
                        // Keep non-eraser paths as-is
                        filteredPaths.add(path);
                    }
                }
                // The filtered list replaces currentPaths for everything below, including
                // rendering, the DrawingSticker constructor and the list passed to
                // addDrawingSticker.
                currentPaths = filteredPaths;

            } else {
                // No overlap, so just omit eraser strokes if any
                ArrayList noEraserPaths = new ArrayList<>();
                for (DrawingPathData path : (List<DrawingPathData>) currentPaths) {
                    if (!path.isEraserOn()) {
                        noEraserPaths.add(path);
                    }
                }
                currentPaths = noEraserPaths;
            }
        }
        Integer id = (Integer) stickerIds.get(currentIndex);

        // Stickers outside the group are kept and skipped
        if (!group.contains(id)) {
            // Ids outside the group are marked as kept without rendering or saving anything.
            convertedStickerIds.add(id);
            // Then continue with the NEXT index (not the same index)
            exportStickerBitmaps(paths123X, stickerIds, currentIndex + 1, convertedStickerIds, group, parentStickerIds);
            return;
        }

        // Render the paths into a bitmap of their bounds, at most 4096 px per side
        Bitmap bitmap = null;
        if (currentPaths != null && !currentPaths.isEmpty()) {
            RectF renderBounds = PW_ObDrawingDrawView.calculateBounds(currentPaths, true);
            renderBounds.toString();
            if (renderBounds.width() > 0 || renderBounds.height() > 0) {
                // Sizes are rounded up, so bounds 10.2 wide give an 11 px bitmap. Above 4096 px
                // both sides shrink by the same factor: bounds 5000 x 2000 give scale min(0.8192,
                // 2.048) = 0.8192 and a 4096 x 1638 bitmap. The canvas below is translated but not
                // scaled, so paths are drawn at their page size into that bitmap.
                int bitmapWidth = (int) Math.ceil(renderBounds.width());
                int bitmapHeight = (int) Math.ceil(renderBounds.height());
                if (bitmapWidth > 4096 || bitmapHeight > 4096) {
                    float scale = Math.min(4096.0F / bitmapWidth, 4096.0F / bitmapHeight);
                    bitmapWidth = (int) (bitmapWidth * scale);
                    bitmapHeight = (int) (bitmapHeight * scale);
                }
                try {
                    // An OutOfMemoryError leaves the bitmap null, which sends this id to the
                    // removal at the end of the method.
                    bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
                } catch (OutOfMemoryError e) {
                    bitmap = null;
                }
                if (bitmap != null) {
                    Canvas canvas = new Canvas(bitmap);
                    // Shifting by the bounds' top-left corner maps page point (left, top) to
                    // bitmap pixel (0, 0); the clip keeps drawing inside the bounds.
                    canvas.translate(-renderBounds.left, -renderBounds.top);
                    canvas.clipRect(renderBounds);
                    try {
                        // Drawing failures are only printed; the bitmap, drawn in part or not at
                        // all, is still used below.
                        drawingView.drawPaths(canvas, currentPaths, true);
                    } catch (Throwable e) {
                        e.getMessage();
                        e.printStackTrace();
                    }
                }
            }
        }

        if (bitmap != null) {
            // A bitmap path needs the asynchronous save; otherwise the sticker is created right away
            boolean hasBitmapPath = false;
            for (DrawingPathData path : (List<DrawingPathData>) currentPaths) {
                if (path.isBitmapPath()) {
                    hasBitmapPath = true;
                    break;
                }
            }

            if (!hasBitmapPath) {
                int insertIndex = -1;
                String savedPath;
                try {
                    // The file name is the current time in milliseconds, an underscore and a
                    // random number from 0 to 999, prefixed with PlanWizApplication.filePrefix and
                    // stored under stickerFolder.
                    String fileName = System.currentTimeMillis() + "_" + (int) (Math.random() * 1000.0);
                    String folder = PlanWizApplication.stickerFolder;
                    String name = PlanWizApplication.filePrefix + fileName;
                    Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
                    savedPath = ImageFileUtils.getFilePath(ImageFileUtils.saveBitmapToFile(activity, bitmap, folder, name));
                } catch (Exception e) {
                    e.printStackTrace();
                    savedPath = null;
                }
                // When saving fails no sticker is created, but refreshStickerState and the move to
                // the next index still run.
                if (savedPath != null) {
                    // An id of -1 marks a path group with no existing sticker; it is never added
                    // to convertedStickerIds and nothing is replaced.
                    if (id != -1) {
                        convertedStickerIds.add(id);
                    }
                    PW_StickerView view = stickerView;
                    try {
                        DrawingSticker drawingSticker = new DrawingSticker(currentPaths);
                        DrawingSticker.loadBrushBitmaps(getContext());
                        ((Sticker) drawingSticker).setAlpha(100);
                        drawingSticker.setIsFree(drawingSticker.getIsFree());
                        drawingSticker.setUrl(savedPath);
                        drawingSticker.setDrawingSticker(true);
                        if (id != -1) {
                            StickerView existingSticker = view.findStickerById(id);
                            if (existingSticker != null) {
                                // The existing sticker's position in the sticker list is kept so
                                // the new sticker can be inserted at the same place after the old
                                // one is removed.
                                insertIndex = view.getStickers().indexOf(existingSticker);
                                float rotation = existingSticker.getRotation();
                                drawingSticker.setStickerAngle(rotation);
                                // The paths are rotated back by the sticker's angle around its
                                // center, while the angle itself is kept with setStickerAngle. For
                                // rotation 30 and a sticker at (40,60) sized 120 x 80, every path
                                // turns by -30 degrees around (100,100). transform changes the
                                // DrawingPathData objects themselves, which for non-eraser paths
                                // are the same objects held in paths123X. updateBounds then
                                // recomputes the sticker bounds from the moved paths.
                                if (rotation != 0.0F) {
                                    // Undo the sticker's rotation around its center
                                    Matrix matrix = new Matrix();
                                    float centerX = existingSticker.getWidth() / 2.0F + existingSticker.getX();
                                    float centerY = existingSticker.getHeight() / 2.0F + existingSticker.getY();
                                    matrix.postRotate(-rotation, centerX, centerY);
                                    for (DrawingPathData path : (List<DrawingPathData>) currentPaths) {
                                        path.transform(matrix);
                                    }
                                    drawingSticker.updateBounds();
                                }
                                Sticker stickerData = existingSticker.gestureHelper;
                                if (stickerData instanceof DrawingSticker) {
                                    float opacity = ((DrawingSticker) stickerData).getOpacity();
                                    ((Sticker) drawingSticker).setAlpha((int) opacity);
                                    float alphaRatio = opacity / 100.0F;
                                    // Ratios of exactly 0 and 1 are skipped, which avoids a
                                    // division by zero and a no-op pass. For opacity 50 (ratio
                                    // 0.5), a stroke alpha of 100 becomes 200, and 200 becomes
                                    // min(255, 400) = 255.
                                    if (alphaRatio > 0.0F && alphaRatio < 1.0F) {
                                        // Compensate the stroke alpha for the sticker opacity
                                        for (DrawingPathData path : (List<DrawingPathData>) currentPaths) {
                                            if (!path.isEraserOn()) {
                                                DrawingPaintData paintData = path.getObDrawingPaintData();
                                                if (paintData != null) {
                                                    paintData.setAlpha(Math.min(255,
                                                            (int) (paintData.getAlpha() / alphaRatio)));
                                                }
                                            }
                                        }
                                    }
                                }
                                // Both lists are emptied first so the new sticker holds only the
                                // existing sticker's links and events, and holds none when that
                                // sticker is not a HyperlinkStickerView.
                                drawingSticker.hyperLinks.clear();
                                drawingSticker.calendarEvents.clear();
                                if (existingSticker instanceof HyperlinkStickerView) {
                                    drawingSticker.hyperLinks.addAll(((HyperlinkStickerView) existingSticker).linkItems);
                                    drawingSticker.calendarEvents.addAll(((HyperlinkStickerView) existingSticker).eventItems);
                                }
                                // Flip, reminder, type, lock, visibility, index, position,
                                // first-draw size and angle are copied so the replacement keeps
                                // the state of the sticker it replaces.
                                drawingSticker.setFlippedHorizontally(existingSticker.gestureHelper.isFlippedHorizontally());
                                drawingSticker.setFlippedVertically(existingSticker.gestureHelper.isFlippedVertically());
                                drawingSticker.setStickerFlipHorizontally(existingSticker.gestureHelper.isStickerFlipHorizontally());
                                drawingSticker.setStickerFlipVertically(existingSticker.gestureHelper.isStickerFlipVertically());
                                drawingSticker.setUniqueIdForReminder(existingSticker.gestureHelper.getUniqueIdForReminder());
                                drawingSticker.setStickerType(existingSticker.gestureHelper.getStickerType());
                                drawingSticker.setStickerLock(existingSticker.gestureHelper.isStickerLock());
                                drawingSticker.setStickerVisible(existingSticker.gestureHelper.isStickerVisible());
                                existingSticker.gestureHelper.getIndex();
                                drawingSticker.setIndex(existingSticker.gestureHelper.getIndex());
                                drawingSticker.setStickerXpos(existingSticker.getX());
                                drawingSticker.setStickerYpos(existingSticker.getY());
                                drawingSticker.setStickerFirstTimeDrawWidth(existingSticker.getWidth());
                                drawingSticker.setStickerFirstTimeDrawHeight(existingSticker.getHeight());
                                drawingSticker.setStickerAngle(existingSticker.getRotation());
                            }
                            // Runs for every id other than -1, even when no sticker with that id
                            // was found.
                            view.removeStickerById(id);
                        }
                        drawingSticker.toString();
                        drawingSticker.getIndex();
                        PW_ZoomLayout zoom = zoomLayout;
                        PW_ObDrawingDrawView drawView = drawingView;
                        // Stickers are added on the main thread
                        if (Looper.myLooper() == Looper.getMainLooper()) {
                            view.addDrawingSticker(drawingSticker, id, drawView, currentPaths, insertIndex);
                        } else {
                            view.post(new AddDrawingStickerRunnable(view, zoom, drawingSticker, id, drawView,
                                    currentPaths, insertIndex));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Called for every grouped id that reaches the synchronous branch, whether or not
                // the file save succeeded.
                refreshStickerState(id);
                exportStickerBitmaps(paths123X, stickerIds, currentIndex + 1, convertedStickerIds, group, parentStickerIds);
                return;
            }

            // Resumes the export with the next sticker once the asynchronous save is done
            RetryCallback2 retryCallback2 = new RetryCallback2(
                    this,
                    paths123X,
                    stickerIds,
                    currentIndex,
                    convertedStickerIds,
                    group,
                    parentStickerIds
            );
            Objects.toString(bitmap);

            // Calculate sticker position/offset
            RectF pathbounds;
            // With a drawingView this is the same bounds the bitmap was rendered from, so its
            // top-left is the page position of bitmap pixel (0, 0).
            if (drawingView != null && !currentPaths.isEmpty()) {
                pathbounds = PW_ObDrawingDrawView.calculateBounds(currentPaths, true);
            } else {
                pathbounds = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
            }

            float opacity;
            float contentYOffset;
            float contentXOffset;
            if (drawingView != null) {
                int defValue = PW_ObDrawingDrawView.DEFAULT_VALUE;
                // Calculate bounds of non-transparent pixels in the bitmap
                RectF contentBounds;
                if (bitmap.isRecycled()) {
                    contentBounds = null;
                } else {
                    int bitmapWidth = bitmap.getWidth();
                    int bitmapHeight = bitmap.getHeight();
                    // One reusable row buffer is read per line. A pixel counts as content when its
                    // alpha, the top 8 bits taken with >>> 24, is above zero.
                    int[] row = new int[bitmapWidth];
                    int left = bitmapWidth;
                    int top = bitmapHeight;
                    int right = -1;
                    int bottom = -1;
                    boolean found = false;
                    for (int y = 0; y < bitmapHeight; y++) {
                        bitmap.getPixels(row, 0, bitmapWidth, 0, y, bitmapWidth, 1);
                        for (int x = 0; x < bitmapWidth; x++) {
                            if (row[x] >>> 24 > 0) {
                                if (x < left) {
                                    left = x;
                                }
                                if (y < top) {
                                    top = y;
                                }
                                if (x > right) {
                                    right = x;
                                }
                                if (y > bottom) {
                                    bottom = y;
                                }
                                found = true;
                            }
                        }
                    }
                    // A fully transparent bitmap yields no content bounds, so it is not cropped
                    // and both offsets stay 0.
                    if (!found) {
                        contentBounds = null;
                    } else {
                        // Adding 1 makes right and bottom exclusive: opaque pixels in columns 3 to
                        // 7 and rows 2 to 4 give RectF(3, 2, 8, 5), which is 5 x 3.
                        contentBounds = new RectF(left, top, right + 1, bottom + 1);
                    }
                }
                opacity = 100.0F;
                contentYOffset = 0.0F;
                if (contentBounds != null) {
                    // Crop the bitmap to the content bounds (non-transparent area)
                    int cropX = (int) Math.floor(contentBounds.left);
                    int cropY = (int) Math.floor(contentBounds.top);
                    int cropWidth = (int) Math.ceil(contentBounds.width());
                    int cropHeight = (int) Math.ceil(contentBounds.height());

                    // Validate crop dimensions
                    cropX = Math.max(0, cropX);
                    cropY = Math.max(0, cropY);
                    cropWidth = Math.min(cropWidth, bitmap.getWidth() - cropX);
                    cropHeight = Math.min(cropHeight, bitmap.getHeight() - cropY);

                    // Only crop if we have valid dimensions and reduction in size
                    if (cropWidth > 0 && cropHeight > 0 &&
                            (cropX > 0 || cropY > 0 || cropWidth < bitmap.getWidth() || cropHeight < bitmap.getHeight())) {
                        try {
                            Bitmap croppedBitmap = Bitmap.createBitmap(bitmap, cropX, cropY, cropWidth, cropHeight);
                            bitmap.getWidth();
                            bitmap.getHeight();
                            bitmap = croppedBitmap;
                            // Record the offset from the original bounds
                            contentXOffset = cropX;
                            contentYOffset = cropY;
                        } catch (Exception e) {
                            // Keep original bitmap if cropping fails
                            contentXOffset = 0.0F;
                        }
                    } else {
                        contentXOffset = 0.0F;
                    }
                } else {
                    contentXOffset = 0.0F;
                }
            } else {
                opacity = 100.0F;
                contentYOffset = 0.0F;
                contentXOffset = 0.0F;
            }

            // The page position of the cropped content: with bounds left 120 and crop offset 3,
            // xPos is 123. Width and height come from the bitmap after cropping.
            float xPos = pathbounds.left + contentXOffset;
            float yPos = pathbounds.top + contentYOffset;
            float width = bitmap.getWidth();
            float height = bitmap.getHeight();
            // These defaults describe a new sticker and are replaced below only when an existing
            // sticker with this id is found.
            boolean stickerFlipHorizontally = false;
            boolean stickerFlipVertically = false;
            String uniqueIdForReminder = null;
            StickerView existingSticker = null;
            boolean isLocked = false;
            boolean isVisible = true;
            boolean isFlippedHorizontally = false;
            boolean isFlippedVertically = false;
            int stickerType = -1;
            int index = -1;

            ArrayList hyperLinkItemsCopy = new ArrayList<>();
            ArrayList calendarEventsCopy = new ArrayList<>();
            // If we have existing sticker information, use it
            if (id != -1 && stickerView != null) {
                existingSticker = stickerView.findStickerById(id);
                if (existingSticker != null) {
                    existingSticker.getRotation();
                    // Opacity is taken only from an ImageSticker gesture helper; otherwise it
                    // stays at the 100 set above.
                    if (existingSticker.gestureHelper instanceof ImageSticker) {
                        opacity = ((ImageSticker) existingSticker.gestureHelper).getOpacity();
                    }
                    isLocked = existingSticker.gestureHelper.isStickerLock();
                    isVisible = existingSticker.gestureHelper.isStickerVisible();
                    isFlippedHorizontally = existingSticker.gestureHelper.isFlippedHorizontally();
                    isFlippedVertically = existingSticker.gestureHelper.isFlippedVertically();
                    stickerFlipHorizontally = existingSticker.gestureHelper.isStickerFlipHorizontally();
                    stickerFlipVertically = existingSticker.gestureHelper.isStickerFlipVertically();
                    uniqueIdForReminder = existingSticker.gestureHelper.getUniqueIdForReminder();
                    stickerType = existingSticker.gestureHelper.getStickerType();
                    index = existingSticker.gestureHelper.getIndex();

                    // The item lists are copied into new lists, so the subscriber gets lists of
                    // its own rather than the existing sticker's.
                    if (existingSticker instanceof ImageSticker2) {
                        ImageSticker2 s = (ImageSticker2) existingSticker;
                        hyperLinkItemsCopy.addAll(s.selectedItems);
                        calendarEventsCopy.addAll(s.pendingItems);
                    }
                }
            }

            // The bitmap save runs on CoreBootstrap.registry and its result is delivered on
            // SchedulerProvider.getScheduler(). StickerSubscriber receives the captured sticker
            // state, the page position and retryCallback2.
            SaveObservable observable = new SaveObservable(new SaveBitmapCallable(0, this, bitmap));
            observable
                    .subscribeOn(CoreBootstrap.registry)
                    .observeOn(SchedulerProvider.getScheduler())
                    .subscribe(new StickerSubscriber(
                            this,
                            retryCallback2,
                            id,
                            width,
                            height,
                            opacity,
                            isLocked,
                            isVisible,
                            isFlippedHorizontally,
                            isFlippedVertically,
                            stickerFlipHorizontally,
                            stickerFlipVertically,
                            uniqueIdForReminder,
                            stickerType,
                            hyperLinkItemsCopy,
                            calendarEventsCopy,
                            index,
                            xPos,
                            yPos));
            // No recursion here: the walk continues only through retryCallback2 when the
            // subscriber resumes it.
            return;
        }
        // Reached when no bitmap was made (empty paths, zero-size bounds or a failed allocation),
        // so a grouped id whose paths produced nothing is dropped from the converted set.
        convertedStickerIds.remove(id);
        exportStickerBitmaps(paths123X, stickerIds, currentIndex + 1, convertedStickerIds, group, parentStickerIds);
    }

    /**
     * Does nothing unless the activity is alive and the fragment is added. A null sticker means
     * the first PlannerStickerView on the page is used. dialogChange selects the title and is
     * passed on to the apply listener. Every error while building the dialog is caught and
     * printed, so no dialog appears then.
     */
    public final void showDatePicker(PlannerStickerView sticker, boolean dialogChange) {

        if (AppUtils2.isActivityAlive(getActivity()) && isAdded()) {
            // Without a given sticker, use the first planner sticker on the page
            PlannerStickerView plannerSticker = sticker;
            if (sticker == null) {
                plannerSticker = null;
                for (StickerView item : stickerView.getAllSticker()) {
                    if (item instanceof PlannerStickerView) {
                        plannerSticker = (PlannerStickerView) item;
                        break;
                    }
                }
            }
            if (plannerSticker != null) {
                try {
                    this.selectedPlannerSticker111 = plannerSticker;

                    selectedDate = null;
                    lastDate = null;
                    lastSrc = -1;
                    daySelectedPosition = -1;

                    BottomSheetDialog dialog = new BottomSheetDialog(getActivity(),
                            com.planner.journal.R.style.AppBottomSheetDialogTheme);
                    bottomSheetDialog = dialog;
                    bottomSheetDialog2 = dialog;
                    dialog.setContentView(com.planner.journal.R.layout.bottom_sheet_datepicker);

                    // The sheet opens fully expanded and cannot be dragged.
                    bottomSheetDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
                    bottomSheetDialog.getBehavior().setDraggable(false);
                    bottomSheetDialog.setOnDismissListener(new DialogDismissListener(this, 0));
                    Window window = bottomSheetDialog.getWindow();
                    if (window != null) {
                        //edge to edge applying
                        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

                        int apiVersion = Build.VERSION.SDK_INT;

                        if (apiVersion > 30) {
                            // Android 12+
                            window.setStatusBarColor(Color.TRANSPARENT);
                            window.setNavigationBarColor(Color.TRANSPARENT);
                            window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                        } else {
                            // Android 11 and below
                            window.setStatusBarColor(Color.TRANSPARENT);
                            window.setNavigationBarColor(Color.WHITE); // White navigation bar
                            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                        }

                        if (apiVersion >= 29) {
                            Api29Impl.disableContrastEnforcement(window);
                        }
                        // Clearing FLAG_FULLSCREEN keeps the status bar shown while content is
                        // laid out behind it.
                        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

                        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                        if (window.getDecorView() != null) {
                            View decorView = window.getDecorView();
                            DecorViewWrapper wrapper = new DecorViewWrapper(decorView);

                            // Version-specific implementation
                            DimensionUtils controller;
                            // The bar appearance controller is chosen by SDK level; all three get
                            // the same window and decor wrapper and the same appearance settings
                            // below.
                            if (Build.VERSION.SDK_INT >= 35) { // API 35 (Android 15)
                                controller = new InsetsControllerApi35(window, wrapper);
                            } else if (Build.VERSION.SDK_INT >= 30) { // API 30-34 (Android 11-14)
                                controller = new SystemBarsController(window, wrapper);
                            } else { // below API 30
                                controller = new LegacyWindowInsetsController(window, wrapper);
                            }

                            // Standard settings for edge-to-edge
                            controller.setAppearanceLightStatusBars(false);
                            controller.setAppearanceLightNavigationBars(true);
                        }
                    }

                    ViewUtils.applyPaddingInsets(bottomSheetDialog.findViewById(com.planner.journal.R.id.rootView));
                    CustomCalendarView calendarView = bottomSheetDialog.findViewById(com.planner.journal.R.id.datePicker);
                    TextView okBtn = bottomSheetDialog.findViewById(com.planner.journal.R.id.confirmButton);
                    TextView title_tv = bottomSheetDialog.findViewById(com.planner.journal.R.id.title);
                    TextView tvStartTime = bottomSheetDialog.findViewById(com.planner.journal.R.id.tvStartTime);
                    RadioGroup rdGroup = bottomSheetDialog.findViewById(com.planner.journal.R.id.rgDays);
                    FrameLayout layStartTime = bottomSheetDialog.findViewById(com.planner.journal.R.id.layStartTime);
                    LinearLayout layWeekStarts = bottomSheetDialog.findViewById(com.planner.journal.R.id.layWeekStarts);
                    DatePicker dp = bottomSheetDialog.findViewById(com.planner.journal.R.id.monthYearPicker);

                    String value = plannerSticker.plannerType;

                    // The title reads "Change Date" only when dialogChange is true.
                    if (title_tv != null && dialogChange) {
                        title_tv.setText("Change Date");
                    } else {
                        title_tv.setText("Edit Date");
                    }

                    PW_PlannerEditText selectedText;
                    PW_PlannerEditText selecteditem;
                    long dateValue;
                    // Multiday texts only follow the multi-date and end-date texts
                    if (value.equals("ob_multiday") && sticker != null && (selectedText = sticker.selectedText) != null
                            && selectedText.getTimeType() != null
                            && (sticker.selectedText.getTimeType().equals("ob_mltdate")
                            || sticker.selectedText.getTimeType().equals("ob_end_date"))) {
                        selecteditem = sticker.selectedText;
                        dateValue = selecteditem.getTimeInMillis();
                    } else {
                        dateValue = plannerSticker.plannerDate;
                        selecteditem = null;
                    }

                    calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(dateValue);
                    int selectedDay = calendar.get(Calendar.DAY_OF_MONTH);
                    int selectedMonth = calendar.get(Calendar.MONTH);
                    int selectedYear = calendar.get(Calendar.YEAR);
                    // The week number uses the sticker's first day of week, with one day enough to
                    // form week 1. The week containing January 1 is therefore always week 1, even
                    // when only a Saturday and Sunday of it fall in January.
                    Calendar mCalendar = Calendar.getInstance();
                    mCalendar.setFirstDayOfWeek(plannerSticker.firstDayOfWeek);
                    mCalendar.setMinimalDaysInFirstWeek(1);
                    mCalendar.setTimeInMillis(dateValue);
                    int weekOfYear = mCalendar.get(Calendar.WEEK_OF_YEAR);

                    if (calendarView != null) {
                        calendarView.setFirstDayOfWeek(plannerSticker.firstDayOfWeek);
                        // The minimum is the earlier of the view's current date and the planner
                        // date, so a planner date before the view's date can still be selected.
                        long minDate = calendarView.getDate();
                        if (minDate < dateValue) {
                            calendarView.setMinDate(minDate);
                        } else {
                            calendarView.setMinDate(dateValue);
                        }

                        calendarView.setDate(dateValue);
                        calendarView.setSelectedDate(dateValue);

                        if (rdGroup != null && layStartTime != null && layWeekStarts != null && dp != null) {
                            // The week-start row appears only for weekly, hourly weekly and
                            // monthly planners.
                            if (value.equals("ob_weekly") || value.equals("ob_hourly_weekly") || value.equals("ob_monthly")) {
                                layWeekStarts.setVisibility(View.VISIBLE);
                            } else {
                                layWeekStarts.setVisibility(View.GONE);
                            }

                            // The start-time row appears for daily planners that have hour texts
                            // and for hourly weekly planners.
                            if ((value.equals("ob_daily") && !plannerSticker.hourTexts.isEmpty()) || value.equals("ob_hourly_weekly")) {
                                layStartTime.setVisibility(View.VISIBLE);
                            } else {
                                layStartTime.setVisibility(View.GONE);
                            }

                            // Monthly and quarterly planners, linear or not, pick a month and year
                            // instead of a day. The day spinner is looked up by the system id name
                            // "day"; if it cannot be found or hidden, the exception is printed and
                            // the full picker stays. The picker is then set to the first day of
                            // the planner's month.
                            if (value.equals("ob_monthly") || value.equals("ob_monthly_linear")
                                    || value.equals("ob_quarterly") || value.equals("ob_quarterly_linear")) {
                                dp.setVisibility(View.VISIBLE);
                                calendarView.setVisibility(View.GONE);

                                try {
                                    //hiding days in linear monthly/quarterly
                                    Resources systemResources = Resources.getSystem();

                                    int dayNumberId = systemResources.getIdentifier("day", "id", "android");

                                    View dayPickerView = dp.findViewById(dayNumberId);
                                    dayPickerView.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                dp.setMinDate(System.currentTimeMillis());
                                dp.updateDate(selectedYear, selectedMonth, 1);
                            } else {
                                dp.setVisibility(View.GONE);
                                calendarView.setVisibility(View.VISIBLE);
                                // The calendar's draw flag is on only for weekly, hourly weekly
                                // and weekend planners.
                                if (value.equals("ob_weekly") || value.equals("ob_hourly_weekly") || value.equals("ob_weekend")) {
                                    calendarView.setDraw(true);
                                } else {
                                    calendarView.setDraw(false);
                                }
                            }

                            //setting on dialog based start day of the week
                            int firstWeekDay = plannerSticker.firstDayOfWeek;

                            // Any first day other than Monday checks the Sunday button.
                            if (firstWeekDay == Calendar.MONDAY) {
                                rdGroup.check(com.planner.journal.R.id.rbMonday);
                            } else {
                                rdGroup.check(com.planner.journal.R.id.rbSunday);
                            }

                            rdGroup.setOnCheckedChangeListener(new WeekStartChangeListener(this, calendarView));
                        }
                        calendarView.getDate();
                        calendarView.setOnDateChangeListener(new CalendarDateChangeListener(this, calendarView, 1));
                    }
                    long now = getCurrentTimeInMillis();

                    if (tvStartTime != null) {
                        Date startTime = new Date(now);
                        // Shows the current time in the default locale as hour, minutes and AM/PM,
                        // such as 3:05 PM; the Date itself is kept as the view's tag.
                        String sTime = new SimpleDateFormat("h:mm a", Locale.getDefault()).format(startTime);
                        tvStartTime.setText(sTime);
                        tvStartTime.setTag(startTime);
                        tvStartTime.setOnClickListener(new ClickActionListener2(11, this, tvStartTime));
                    }

                    if (okBtn != null) {
                        // The listener captures the opening date parts, week number, current time,
                        // both the passed sticker (possibly null) and the resolved planner
                        // sticker, and the selected text item.
                        okBtn.setOnClickListener(new PlannerDateApplyListener(this, value, dp, selectedMonth, selectedYear,
                                selectedDay, plannerSticker, weekOfYear, now, sticker, dialogChange, dateValue, selecteditem));
                    }

                    bottomSheetDialog2.show();

                    // The day counters are reset after show(), so every dialog starts from zero.
                    dayOffset = 0;
                    accumulatedDelay = 0;
                    lastUsedIndex = 0;
                    maxCachedIndex = 0;
                    dayCount = 0;
                    dayOffset2 = 0;
                    dayIndex = 0;
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }
    }

    public final PageDesign getJsonObj() {
        // Returns null when the fragment has no arguments; otherwise the PageDesign stored under
        // "json_obj", which is null when that key is absent.
        if (getArguments() == null) return null;

        return (PageDesign) getArguments().getParcelable("json_obj");
    }

}
