/*
 * Handles the page editor's image picking for cropping, places a small anchor view over the
 * selected sticker, aligns that sticker to the page edges, and finds the earliest fixed date among
 * planner text fields. loadSelectedImage checks a picked path and records it in savedFilePath and
 * hasEdits, then starts a UCrop session, which returns its result to the activity.
 * positionStickerInView maps a layer's page coordinates into the anchor's screen position, using
 * the zoom layout's zoom, pan and draw rectangle. alignStickerByEdge moves the selected layer or
 * matrix sticker, updates the shared EdgeToEdgeHelper snap flags, notifies the sticker view's
 * layer listener and moves anchorView; when the selection can't be moved, it calls
 * positionStickerInView and opens a floating action mode on anchorView. The fields hold state that
 * these methods share, and zoomLayout, stickerView, containerLayout, cardView and anchorView must
 * be set before the positioning and alignment methods run.
 */
package unnamed;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.view.ActionMode;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;
import com.ui.PlanWizApplication;
import com.ui.layering_view.new_way.PW_PlannerEditText;
import com.ui.view.PW_MyCardViewForEditor;
import com.ui.view.sticker.PW_StickerView;
import com.ui.view.zoomview.PW_ZoomLayout;
import com.yalantis.ucrop.UCrop;
import java.io.File;
import java.util.ArrayList;

/**
 * Acts as the sticker view's host, which the alignment and anchor-positioning code below relies
 * on; its image-loading and font-selection roles are declared by the implemented interfaces.
 */
@SuppressLint("ClickableViewAccessibility")
public class PageFragment extends BaseFragment3 implements View.OnClickListener, FontSelectionListener, ImageLoadCallback3, StickerHost {

    /**
     * Used as the context for UCrop, toasts, file helpers and full-screen checks, and to post work
     * to the UI thread.
     */
    public Activity activity;
    /**
     * Supplies the current, minimum and average zoom, the pan deltas, the draw rectangle and the
     * limit bounds that positionStickerInView maps through.
     */
    public PW_ZoomLayout zoomLayout;
    /**
     * Its width centers a narrow card horizontally, and its y sets the top clamp at high zoom.
     */
    public RelativeLayout containerLayout;
    public FileManager fileHelper;
    /**
     * canvasWidth and canvasHeight give the crop aspect ratio when cropTarget is 2, e.g. 600 by
     * 800 locks a 3:4 crop box.
     */
    public float canvasWidth;
    public float canvasHeight;
    public PW_StickerView stickerView;
    /**
     * Holds the floating action mode that alignStickerByEdge starts on anchorView when the
     * selection can't be aligned.
     */
    public ActionMode actionMode;
    public FrameLayout container;
    /**
     * Positioned by its center over the selected sticker; its height is also added as a top margin
     * when the activity is not full screen.
     */
    public View anchorView;
    /**
     * Card width times zoom is compared with the container width to center the scaled card.
     */
    public PW_MyCardViewForEditor cardView;
    public ValueAnimator animator;
    /**
     * isRendering blocks repeat calls to scheduleToggle, and animating is the value that method
     * flips.
     */
    public boolean isRendering, animating;
    public PlannerEditorFragment editorFragment;
    public boolean isSnapEnabled;
    public final int dragSlop;
    public boolean dragging;
    public int brushColor;
    public int brushSize;
    /**
     * Last accepted image path, set before any crop is attempted.
     */
    public String savedFilePath;
    public boolean hasEdits;
    /**
     * The value 2 locks the crop to the canvas ratio; any other value leaves the crop ratio free.
     */
    public int cropTarget;
    public boolean isReady;
    public boolean isHandled;
    public LinearLayout toolbarLayout;
    public int pageHeight;
    public boolean isSaving;
    public int sizeforZoom;
    public final EditorTextCallbacks cameraListener;
    public int pageIndex;
    public final ArrayList highlightedEditTexts;
    public EditorHelper editorHelper;

    /**
     * Only paths whose extension is exactly jpg, png or jpeg, compared case-sensitively, go on to
     * the crop. An empty path with such an extension shows the failed-pick toast, and any other
     * extension shows a plain message through editorFragment. Every rejection hides the default
     * progress bar first.
     */
    public final void loadSelectedImage(String data) {
        String type = FileUtils.getExtension(data);
        if((type.equals("jpg") || type.equals("png") || type.equals("jpeg"))) {
            if (!data.isEmpty()) {
                // The limit is 20 * 1024 * 1024 = 20,971,520 bytes. A 21,000,000-byte file gets
                // the too-large message and is deleted from disk, so callers must not expect it to
                // exist afterwards. A missing file reports length 0 and passes.
                long fileSize = new File(data).length();
                long maxSize = 20 * 1024 * 1024;
                if (fileSize > maxSize) {
                    hideDefaultProgressBar();
                    PlannerEditorFragment plannerEditorFragment = editorFragment;
                    if (plannerEditorFragment != null) {
                        plannerEditorFragment.showMessage(getResources().getString(com.planner.journal.R.string.err_img_too_large));
                    }
                    FileUtils.deleteFile(data);
                    return;
                }
                // Set before the crop starts, so these stay set even if the crop launch below
                // fails.
                savedFilePath = data;
                hasEdits = true;
                // This branch fixes the crop ratio and does not hide the progress bar itself; only
                // the free-ratio branch hides it before launching.
                if (cropTarget == 2) {
                    float cropWidth = canvasWidth;
                    float cropHeight = canvasHeight;
                    try {
                        Uri sourceUri;
                        // Remote paths are passed through AppUtils2.ensureHttpPrefix, and local
                        // paths are turned into a URI string by FileUtils.toUriString.
                        if (data.startsWith("https://") || savedFilePath.startsWith("http://")) {
                            sourceUri = Uri.parse(AppUtils2.ensureHttpPrefix(savedFilePath));
                        } else {
                            sourceUri = Uri.parse(FileUtils.toUriString(savedFilePath));
                        }
                        // The crop starts only while the activity is alive. Output goes into the
                        // directory that FileUtils.getDirectoryPath gives for
                        // PlanWizApplication.cropImageName, with the current time in milliseconds
                        // in the file name so repeated crops don't overwrite each other.
                        if (AppUtils2.isContextAlive(activity)) {
                                String cropImageName = PlanWizApplication.cropImageName;
                                String pathSecond= FileUtils.getDirectoryPath(activity,cropImageName);
                                Uri destinationUri = Uri.fromFile(new File(pathSecond, "U_Crop_Image_" + System.currentTimeMillis() + ".png"));
                                if (sourceUri != null && destinationUri != null) {
                                    // withMaxResultSize caps the cropped output at 1024 pixels per
                                    // side. The crop starts against the activity, so the result
                                    // arrives there and not in this fragment.
                                    UCrop myCrop = applyCropOptions(UCrop.of(sourceUri, destinationUri).withMaxResultSize(1024, 1024));
                                    myCrop.withAspectRatio(cropWidth, cropHeight);
                                    myCrop.start(activity);
                                }

                        }

                    } catch (Throwable throwable) {
                        // Any failure while building URIs or launching the crop is printed and
                        // swallowed, and the UI-thread runnable below is still posted.
                        throwable.printStackTrace();
                    }
                } else {
                    hideDefaultProgressBar();
                    try {
                        Uri sourceUri;
                        if (savedFilePath.startsWith("file:///android_asset/")) {
                            // Assets are copied to a fresh temp folder before cropping.
                            String tempDirPath = fileHelper.getRootPath() + "/Temp";
                            FileManager.deleteDirectory(tempDirPath);
                            FileManager.createDirectory(tempDirPath);
                            String copiedFilePath = tempDirPath + "/" + savedFilePath.substring(savedFilePath.lastIndexOf('/') + 1);
                            FileUtils.copyAsset(activity, savedFilePath, copiedFilePath);
                            sourceUri = Uri.parse(FileUtils.toUriString(copiedFilePath));
                        } else if (savedFilePath.startsWith("https://") || savedFilePath.startsWith("http://")) {
                            sourceUri = Uri.parse(AppUtils2.ensureHttpPrefix(savedFilePath));
                        } else {
                            sourceUri = Uri.parse(FileUtils.toUriString(savedFilePath));
                        }
                        if (AppUtils2.isContextAlive(activity)) {
                            String cropImageName = PlanWizApplication.cropImageName;
                                String pathSecond= FileUtils.getDirectoryPath(activity,cropImageName);
                                Uri destinationUri = Uri.fromFile(new File(pathSecond, "U_Crop_Image_" + System.currentTimeMillis() + ".png"));
                                if (sourceUri != null && destinationUri != null) {
                                    // Same crop setup as the fixed-ratio branch but without
                                    // withAspectRatio, so the user may pick any ratio.
                                    applyCropOptions(UCrop.of(sourceUri, destinationUri).withMaxResultSize(1024, 1024)).start(activity);

                                }

                        }

                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
                // Posted after the crop launch, whether it succeeded or failed, and only while the
                // activity is alive and this fragment is attached; ActionRunnable2 with code 2
                // runs on the UI thread.
                if (AppUtils2.isContextAlive(activity)) {
                    if (isAdded()) {
                        activity.runOnUiThread(new ActionRunnable2(this, 2));
                    }
                }
            } else {
                // Reached when the path is empty but getExtension still reported an image
                // extension.
                hideDefaultProgressBar();

                if (AppUtils2.isContextAlive(activity)) {
                    if (isAdded()) {
                        Toast.makeText(activity, com.planner.journal.R.string.err_failed_to_pick_img, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } else {
            // Any extension other than the three accepted ones ends here.
            hideDefaultProgressBar();
            if (editorFragment != null){
                editorFragment.showMessage("Please select valid file.");
            }
        }
    }

    /**
     * Flips animating, sets isRendering, then posts DelayedAction with code 0 after 500 ms. While
     * isRendering is true, further calls return without doing anything, so repeated taps give only
     * one flip. This method never sets isRendering back to false.
     */
    public final void scheduleToggle() {
        if (!isRendering) {
            boolean z = !animating;
            try {
                animating = z;
            } catch (Throwable e) {
                e.printStackTrace();
            }
            isRendering = true;
            getUiHandler().postDelayed(
                    new DelayedAction(this, 0),
                    500L
            );
        }
    }

    /**
     * Wraps one layer in a new one-element list so that single and batch edits share
     * applyEditOperation. type is passed through unchanged, and a null layer does nothing.
     */
    public final void addStickerToList(int type, LayerView layerView) {
        if (layerView != null) {
            ArrayList stickers = new ArrayList<>();
            stickers.add(layerView);
            applyEditOperation(type, stickers);
        }
    }

    /**
     * Centers anchorView on the layer's top-center, or on its topmost corner when rotated, in
     * screen space. Page coordinates are scaled by zoom, shifted by the pan and by the draw
     * rectangle's top, then clamped into limitBounds. Returns silently if the layer or zoomLayout
     * is null; containerLayout, cardView and anchorView must be non-null.
     */
    public final void positionStickerInView(LayerView layerView) {
        if (layerView != null) {
            if (zoomLayout != null) {
                // The pan deltas are taken as absolute values and subtracted from the scaled
                // point, so a left delta of -150 moves the point 150 pixels left.
                RectF r = zoomLayout.getTranslateDeltaBounds();
                float x = Math.abs(r.left);
                float y = Math.abs(r.top);
                RectF LimitBound = zoomLayout.limitBounds;
                float zoom = getCurrentZoom();
                float stickerX = 0.0f;
                float stickerY = 0.0f;
                float degree = 0;
                degree = layerView.getRotation();
                // Any rotation that isn't a multiple of 180 degrees uses the rotated corners.
                // getMappedBoundPoints is read as four x,y pairs, with x at even indices and y at
                // odd ones.
                if (degree % 180 != 0) {
                    float[] bounds = layerView.getMappedBoundPoints();
                    float x0 = bounds[0];
                    float x1 = bounds[2];
                    float x2 = bounds[4];
                    float x3 = bounds[6];
                    float y0 = bounds[1];
                    float y1 = bounds[3];
                    float y2 = bounds[5];
                    float y3 = bounds[7];
                    // cy is the smallest corner y, which belongs to the topmost corner; its
                    // matching x becomes cx.
                    float cy = Math.min(Math.min(y0, y1), Math.min(y2, y3));

                    // x of the topmost corner
                    float cx;
                    if (cy == y0) {
                        cx = x0;
                        // At exactly 90 or 270 degrees, the point moves half of getHeight() left
                        // from corner 0 or right from corner 1. E.g. at 90 degrees, with corner 0
                        // topmost at x0 = 300 and height 100, cx = 250.
                        if (degree % 90 == 0) {
                            cx -= layerView.getHeight() / 2.0f;
                        }
                    } else if (cy == y1) {
                        cx = x1;
                        if (degree % 90 == 0) {
                            cx += layerView.getHeight() / 2.0f;
                        }
                    } else if (cy == y2) {
                        cx = x2;
                    } else if (cy == y3) {
                        cx = x3;
                    } else {
                        cx = 0.0f;
                    }

                    // At minimum zoom no pan is applied and the draw top is added. At average zoom
                    // both pan and draw top apply. At other zooms pan applies and the draw top is
                    // added only when positive. All three checks use exact float equality.
                    if (zoom == zoomLayout.getMinZoom()) {
                        stickerX = (cx * zoom);
                        stickerY = (cy * zoom) + zoomLayout.getDrawRect().top;
                    } else if (zoom == zoomLayout.getAvgZoom()) {
                        stickerX = (cx * zoom) - x;
                        stickerY = (cy * zoom) + zoomLayout.getDrawRect().top - y;
                    } else {
                        stickerX = (cx * zoom) - x;
                        stickerY = (cy * zoom) - y;
                        if (zoomLayout.getDrawRect().top > 0.0f) {
                            stickerY += zoomLayout.getDrawRect().top;
                        }
                    }
                } else {
                    // Unrotated layers use their horizontal center and top edge. E.g. at minimum
                    // zoom 2, with x 100, width 200, y 50 and draw top 30: stickerX = 200 + 200 =
                    // 400 and stickerY = 100 + 30 = 130.
                    if (zoom == zoomLayout.getMinZoom()) {
                        stickerX = (layerView.getX() * zoom) + (layerView.getWidth() * zoom) / 2;
                        stickerY = (layerView.getY() * zoom) + zoomLayout.getDrawRect().top;
                    } else if (zoom == zoomLayout.getAvgZoom()) {
                        stickerX = ((layerView.getX() * zoom) + (layerView.getWidth() * zoom) / 2) - x;
                        stickerY = (layerView.getY() * zoom) + zoomLayout.getDrawRect().top - y;
                    } else {
                        stickerX = ((layerView.getX() * zoom) + (layerView.getWidth() * zoom) / 2) - x;
                        stickerY = (layerView.getY() * zoom) - y;
                        if (zoomLayout.getDrawRect().top > 0.0f) {
                            stickerY += zoomLayout.getDrawRect().top;
                        }
                    }

                }

                // Center horizontally when the scaled card is narrower than the container.
                float diff = containerLayout.getWidth() - cardView.getWidth() * zoom;
                // E.g. a container 1080 wide and a card 400 wide at zoom 2 give diff = 1080 - 800
                // = 280, so 140 is added.
                if (diff > 0) {
                    stickerX = stickerX + (diff / 2);
                }

                // x is kept between 0 and the width of limitBounds.
                if (stickerX > LimitBound.width()) {
                    stickerX = LimitBound.width();
                } else if (stickerX < 0) {
                    stickerX = 0;
                }


                // A point below the height of limitBounds is pinned to that height. At minimum or
                // average zoom, a point above the draw rectangle's top is pinned to that top,
                // moved down by anchorView's height unless the activity is full screen.
                if (stickerY > LimitBound.height()) {
                    stickerY = LimitBound.height();

                } else if ((zoom == zoomLayout.getMinZoom() || zoom == zoomLayout.getAvgZoom()) && stickerY < zoomLayout.getDrawRect().top) {
                    stickerY = AppUtils2.isFullScreen(activity) ? zoomLayout.getDrawRect().top : anchorView.getHeight() + zoomLayout.getDrawRect().top;
                } else {
                    // Above average zoom, the layer's topmost corner times zoom shows whether the
                    // layer has scrolled above the visible area. If so, the anchor is pinned to
                    // the visible top. That top comes from -containerLayout.getY() when the draw
                    // top lies above it, and from the draw top otherwise, plus the anchor height
                    // unless full screen.
                    if (zoom > zoomLayout.getAvgZoom()) {
                        float[] bounds = layerView.getMappedBoundPoints();
                        float y0 = bounds[1];
                        float y1 = bounds[3];
                        float y2 = bounds[5];
                        float y3 = bounds[7];
                        float cy = Math.min(Math.min(y0, y1), Math.min(y2, y3));
                        cy = (cy * zoom);
                        if (zoomLayout.getDrawRect().top < 0.0f) {
                            if (zoomLayout.getDrawRect().top < -containerLayout.getY()) {
                                if (cy < -zoomLayout.getDrawRect().top - containerLayout.getY()) {
                                    stickerY = AppUtils2.isFullScreen(activity) ? -containerLayout.getY() : -containerLayout.getY() + anchorView.getHeight();
                                }
                            } else {
                                if (cy < 0.0f) {
                                    stickerY = zoomLayout.getDrawRect().top;
                                    stickerY = AppUtils2.isFullScreen(activity) ? stickerY : stickerY + anchorView.getHeight();
                                }
                            }
                        } else {
                            if (cy < 0.0f) {
                                stickerY = zoomLayout.getDrawRect().top;
                                stickerY = AppUtils2.isFullScreen(activity) ? stickerY : stickerY + anchorView.getHeight();
                            }
                        }
                    }
                }

                // The computed point is the anchor's center, so half its size is subtracted: a 100
                // by 60 anchor at (400, 130) is placed at (350, 100).
                float borderX = stickerX - (anchorView.getWidth() / 2.0f);
                float borderY = stickerY - (anchorView.getHeight() / 2.0f);
                anchorView.setX(borderX);
                anchorView.setY(borderY);


            }
        }
    }


    // Aligns the selected sticker to an edge or the center of the sticker view.
    @Override
    public final void alignStickerByEdge(String align) {
        // align is Top, Bottom, Left, Right, Center (horizontal) or Middle (vertical). Any other
        // string moves nothing but still notifies the listener and moves anchorView. Nothing
        // happens when there is no handling view.
        if (stickerView==null)
            return;
        LayerView selectedLayer = stickerView.getHandlingView();
        if (stickerView != null && selectedLayer != null) {

            // Only a movable, single selection is aligned. Other selections go to the final else
            // branch, which only re-anchors the toolbar and opens an action mode.
            if (selectedLayer.isMovable() && !selectedLayer.isMultiSelected()) {
                LayerView view;
                // The sticker view's shared scratch matrix; each matrix case overwrites it with
                // set() before translating, so leftover values never carry over.
                Matrix m = stickerView.moveMatrix;
                // Layers placed by view x and y are moved with setX and setY. When there is no
                // current layer, or it uses a matrix, the else branch moves currentSticker
                // instead.
                if ((view = stickerView.currentLayer) != null && !view.usesMatrix()) {
                    switch (align) {
                        case "Top":
                            view = stickerView.currentLayer;
                            if (view != null) {
                                // Moves up by the smallest corner y, so the topmost corner lands
                                // on 0. E.g. corners at y 40, 10, 60 and 30 with getY() of 50 give
                                // a new y of 40.
                                view.setY(view.getY() - (view.getMappedBoundPoints()[1] <= view.getMappedBoundPoints()[3]
                                        && view.getMappedBoundPoints()[1] <= view.getMappedBoundPoints()[5]
                                        && view.getMappedBoundPoints()[1] <= view.getMappedBoundPoints()[7] ? view.getMappedBoundPoints()[1]
                                        : (view.getMappedBoundPoints()[3] <= view.getMappedBoundPoints()[5]
                                        && view.getMappedBoundPoints()[3] <= view.getMappedBoundPoints()[7] ? view.getMappedBoundPoints()[3]
                                        : (view.getMappedBoundPoints()[5] <= view.getMappedBoundPoints()[7] ? view.getMappedBoundPoints()[5] : view.getMappedBoundPoints()[7]))));
                                stickerView.invalidate();
                            }
                            break;
                        case "Bottom":
                            view = stickerView.currentLayer;
                            if (view != null) {
                                // Each term is the sticker view's height minus one corner y, and
                                // the smallest is the gap below the lowest corner. E.g. height
                                // 1000 with the lowest corner at 900 moves the layer down 100.
                                view.setY(view.getY() + ((stickerView.getHeight() - view.getMappedBoundPoints()[1]) <= (stickerView.getHeight() - view.getMappedBoundPoints()[3])
                                        && (stickerView.getHeight() - view.getMappedBoundPoints()[1]) <= (stickerView.getHeight() - view.getMappedBoundPoints()[5])
                                        && (stickerView.getHeight() - view.getMappedBoundPoints()[1]) <= (stickerView.getHeight() - view.getMappedBoundPoints()[7]) ? (stickerView.getHeight() - view.getMappedBoundPoints()[1])
                                        : ((stickerView.getHeight() - view.getMappedBoundPoints()[3]) <= (stickerView.getHeight() - view.getMappedBoundPoints()[5])
                                        && (stickerView.getHeight() - view.getMappedBoundPoints()[3]) <= (stickerView.getHeight() - view.getMappedBoundPoints()[7]) ? (stickerView.getHeight() - view.getMappedBoundPoints()[3])
                                        : ((stickerView.getHeight() - view.getMappedBoundPoints()[5]) <= (stickerView.getHeight() - view.getMappedBoundPoints()[7]) ? (stickerView.getHeight() - view.getMappedBoundPoints()[5]) : (stickerView.getHeight() - view.getMappedBoundPoints()[7])))));
                                stickerView.invalidate();
                            }
                            break;
                        case "Left":
                            view = stickerView.currentLayer;
                            if (view != null) {
                                // Same as Top, but on the x values at even indices, so the
                                // leftmost corner lands on x = 0.
                                view.setX(view.getX() - (view.getMappedBoundPoints()[0] <= view.getMappedBoundPoints()[2]
                                        && view.getMappedBoundPoints()[0] <= view.getMappedBoundPoints()[4]
                                        && view.getMappedBoundPoints()[0] <= view.getMappedBoundPoints()[6] ? view.getMappedBoundPoints()[0]
                                        : (view.getMappedBoundPoints()[2] <= view.getMappedBoundPoints()[4]
                                        && view.getMappedBoundPoints()[2] <= view.getMappedBoundPoints()[6] ? view.getMappedBoundPoints()[2]
                                        : (view.getMappedBoundPoints()[4] <= view.getMappedBoundPoints()[6] ? view.getMappedBoundPoints()[4] : view.getMappedBoundPoints()[6]))));
                                stickerView.invalidate();
                            }
                            break;
                        case "Right":
                            view = stickerView.currentLayer;
                            if (view != null) {
                                // Moves right by the gap between the rightmost corner and the
                                // sticker view's width.
                                view.setX(view.getX() + ((stickerView.getWidth() - view.getMappedBoundPoints()[0]) <= (stickerView.getWidth() - view.getMappedBoundPoints()[2])
                                        && (stickerView.getWidth() - view.getMappedBoundPoints()[0]) <= (stickerView.getWidth() - view.getMappedBoundPoints()[4])
                                        && (stickerView.getWidth() - view.getMappedBoundPoints()[0]) <= (stickerView.getWidth() - view.getMappedBoundPoints()[6]) ? (stickerView.getWidth() - view.getMappedBoundPoints()[0])
                                        : ((stickerView.getWidth() - view.getMappedBoundPoints()[2]) <= (stickerView.getWidth() - view.getMappedBoundPoints()[4])
                                        && (stickerView.getWidth() - view.getMappedBoundPoints()[2]) <= (stickerView.getWidth() - view.getMappedBoundPoints()[6]) ? (stickerView.getWidth() - view.getMappedBoundPoints()[2])
                                        : ((stickerView.getWidth() - view.getMappedBoundPoints()[4]) <= (stickerView.getWidth() - view.getMappedBoundPoints()[6]) ? (stickerView.getWidth() - view.getMappedBoundPoints()[4]) : (stickerView.getWidth() - view.getMappedBoundPoints()[6])))));
                                stickerView.invalidate();
                            }
                            break;
                        case "Center":
                            view = stickerView.currentLayer;
                            if (view != null) {
                                // Moves the mapped center x to half the view width: width 1080 and
                                // center 400 give +140; y is untouched.
                                view.setX(view.getX() + ((stickerView.getWidth() / 2.0f) - view.getMappedCenterPoint().x));
                                stickerView.invalidate();
                            }
                            break;
                        case "Middle":
                            view = stickerView.currentLayer;
                            if (view != null) {
                                // Vertical counterpart of Center: only y changes, so the mapped
                                // center lands on half the view height.
                                view.setY(view.getY() + ((stickerView.getHeight() / 2.0f) - view.getMappedCenterPoint().y));
                                stickerView.invalidate();
                            }
                            break;
                    }

                    if (stickerView.overlayView != null) {
                        // The overlay is redrawn as well, so it shows the new position.
                        stickerView.overlayView.invalidate();
                    }
                    if (view != null && stickerView.layerListener != null) {
                        // Update the snap guideline flags from the layer's new position.
                        if (stickerView.currentLayer != null && stickerView.getParent() != null) {
                            // Each static EdgeToEdgeHelper flag is true when the rounded gap to
                            // its target is within ±snapThreshold. Top compares y with 0, middle
                            // with parentHeight/2 - childHeight/2, and bottom with parentHeight -
                            // childHeight; left, center and right do the same with x and widths.
                            // The halves use integer division, so a parent of 1001 and a child of
                            // 300 give a middle target of 350. The parent must be a FrameLayout,
                            // or the casts throw.
                            View child = stickerView.currentLayer;
                            if (Math.round(child.getY()) <= PW_StickerView.snapThreshold && Math.round(child.getY()) >= -PW_StickerView.snapThreshold) {
                                if (!EdgeToEdgeHelper.snapTop) {
                                    EdgeToEdgeHelper.snapTop = true;
                                }
                            } else {
                                EdgeToEdgeHelper.snapTop = false;
                            }
                            if (Math.round(child.getY() - (((FrameLayout) stickerView.getParent()).getHeight() / 2 - child.getHeight() / 2)) <= PW_StickerView.snapThreshold && Math.round(child.getY() - (((FrameLayout) stickerView.getParent()).getHeight() / 2 - child.getHeight() / 2)) >= -PW_StickerView.snapThreshold) {
                                if (!EdgeToEdgeHelper.snapMiddle) {
                                    EdgeToEdgeHelper.snapMiddle = true;
                                }
                            } else {
                                EdgeToEdgeHelper.snapMiddle = false;
                            }
                            if (Math.round(child.getY() - (((FrameLayout) stickerView.getParent()).getHeight() - child.getHeight())) <= PW_StickerView.snapThreshold && Math.round(child.getY() - (((FrameLayout) stickerView.getParent()).getHeight() - child.getHeight())) >= -PW_StickerView.snapThreshold) {
                                if (!EdgeToEdgeHelper.snapBottom) {
                                    EdgeToEdgeHelper.snapBottom = true;
                                }
                            } else {
                                EdgeToEdgeHelper.snapBottom = false;
                            }
                            if (Math.round(child.getX()) <= PW_StickerView.snapThreshold && Math.round(child.getX()) >= -PW_StickerView.snapThreshold) {
                                if (!EdgeToEdgeHelper.snapLeft) {
                                    EdgeToEdgeHelper.snapLeft = true;
                                }
                            } else {
                                EdgeToEdgeHelper.snapLeft = false;
                            }
                            if (Math.round(child.getX() - (((FrameLayout) stickerView.getParent()).getWidth() / 2 - child.getWidth() / 2)) <= PW_StickerView.snapThreshold && Math.round(child.getX() - (((FrameLayout) stickerView.getParent()).getWidth() / 2 - child.getWidth() / 2)) >= -PW_StickerView.snapThreshold) {
                                if (!EdgeToEdgeHelper.snapCenter) {
                                    EdgeToEdgeHelper.snapCenter = true;
                                }
                            } else {
                                EdgeToEdgeHelper.snapCenter = false;
                            }
                            if (Math.round(child.getX() - (((FrameLayout) stickerView.getParent()).getWidth() - child.getWidth())) <= PW_StickerView.snapThreshold && Math.round(child.getX() - (((FrameLayout) stickerView.getParent()).getWidth() - child.getWidth())) >= -PW_StickerView.snapThreshold) {
                                if (!EdgeToEdgeHelper.snapRight) {
                                    EdgeToEdgeHelper.snapRight = true;
                                }
                            } else {
                                EdgeToEdgeHelper.snapRight = false;
                            }
                        }
                        // Called only after all six flags are updated.
                        stickerView.layerListener.onLayerChanged(stickerView.currentLayer);
                    }
                } else {
                    // Matrix stickers copy their matrix into moveMatrix, post-translate it by the
                    // same offsets the layer branch uses, then set it back. Middle and Center
                    // halve the int view size with integer division, so a view 1001 high centers
                    // on 500.
                    Sticker sticker;
                    float[] bounds;
                    switch (align) {
                        case "Middle":
                            sticker = stickerView.currentSticker;
                            if (sticker != null) {
                                m.set(sticker.getMatrix());
                                m.postTranslate(0, (float) ((stickerView.getHeight() / 2) - stickerView.currentSticker.getMappedCenterPoint().y));
                                stickerView.currentSticker.setMatrix(m);
                                stickerView.invalidate();
                            }
                            break;
                        case "Top":
                            sticker = stickerView.currentSticker;
                            if (sticker != null) {
                                m.set(sticker.getMatrix());
                                bounds = stickerView.currentSticker.getMappedBoundPoints();
                                // Translates by minus the smallest corner y, so the topmost corner
                                // reaches 0.
                                m.postTranslate(0, (float) -(bounds[1] <= bounds[3]
                                        && bounds[1] <= bounds[5]
                                        && bounds[1] <= bounds[7] ? bounds[1]
                                        : (bounds[3] <= bounds[5]
                                        && bounds[3] <= bounds[7] ? bounds[3]
                                        : (bounds[5] <= bounds[7] ? bounds[5] : bounds[7]))));
                                stickerView.currentSticker.setMatrix(m);
                                stickerView.invalidate();
                            }
                            break;
                        case "Bottom":
                            sticker = stickerView.currentSticker;
                            if (sticker != null) {
                                m.set(sticker.getMatrix());
                                bounds = stickerView.currentSticker.getMappedBoundPoints();
                                // Moves down by the smallest height-minus-y gap, bringing the
                                // lowest corner to the bottom edge.
                                m.postTranslate(0, (float) (stickerView.getHeight() - bounds[1] <= stickerView.getHeight() - bounds[3]
                                        && stickerView.getHeight() - bounds[1] <= stickerView.getHeight() - bounds[5]
                                        && stickerView.getHeight() - bounds[1] <= stickerView.getHeight() - bounds[7] ? (stickerView.getHeight() - bounds[1])
                                        : (stickerView.getHeight() - bounds[3] <= stickerView.getHeight() - bounds[5]
                                        && stickerView.getHeight() - bounds[3] <= stickerView.getHeight() - bounds[7] ? (stickerView.getHeight() - bounds[3])
                                        : (stickerView.getHeight() - bounds[5] <= stickerView.getHeight() - bounds[7] ? (stickerView.getHeight() - bounds[5]) : (stickerView.getHeight() - bounds[7])))));
                                stickerView.currentSticker.setMatrix(m);
                                stickerView.invalidate();
                            }
                            break;
                        case "Left":
                            sticker = stickerView.currentSticker;
                            if (sticker != null) {
                                m.set(sticker.getMatrix());
                                bounds = stickerView.currentSticker.getMappedBoundPoints();
                                // Translates by minus the smallest corner x, so the leftmost
                                // corner reaches 0.
                                m.postTranslate(-(bounds[0] <= bounds[2]
                                        && bounds[0] <= bounds[4]
                                        && bounds[0] <= bounds[6] ? bounds[0]
                                        : (bounds[2] <= bounds[4]
                                        && bounds[2] <= bounds[6] ? bounds[2]
                                        : (bounds[4] <= bounds[6] ? bounds[4] : bounds[6]))), 0);
                                stickerView.currentSticker.setMatrix(m);
                                stickerView.invalidate();
                            }
                            break;
                        case "Right":
                            sticker = stickerView.currentSticker;
                            if (sticker != null) {
                                m.set(sticker.getMatrix());
                                bounds = stickerView.currentSticker.getMappedBoundPoints();
                                // Moves right by the smallest width-minus-x gap, bringing the
                                // rightmost corner to the right edge.
                                m.postTranslate(stickerView.getWidth() - bounds[0] <= stickerView.getWidth() - bounds[2]
                                        && stickerView.getWidth() - bounds[0] <= stickerView.getWidth() - bounds[4]
                                        && stickerView.getWidth() - bounds[0] <= stickerView.getWidth() - bounds[6] ? (stickerView.getWidth() - bounds[0])
                                        : (stickerView.getWidth() - bounds[2] <= stickerView.getWidth() - bounds[4]
                                        && stickerView.getWidth() - bounds[2] <= stickerView.getWidth() - bounds[6] ? (stickerView.getWidth() - bounds[2])
                                        : (stickerView.getWidth() - bounds[4] <= stickerView.getWidth() - bounds[6] ? (stickerView.getWidth() - bounds[4]) : (stickerView.getWidth() - bounds[6]))), 0);
                                stickerView.currentSticker.setMatrix(m);
                                stickerView.invalidate();
                            }
                            break;
                        case "Center":
                            sticker = stickerView.currentSticker;
                            if (sticker != null) {
                                m.set(sticker.getMatrix());
                                m.postTranslate(stickerView.getWidth() / 2 - stickerView.currentSticker.getMappedCenterPoint().x, 0);
                                stickerView.currentSticker.setMatrix(m);
                                stickerView.invalidate();
                            }
                            break;
                    }
                }
                // Runs after either branch, so onLayerChanged receives currentLayer whenever
                // currentLayer is non-null, including when a matrix sticker was moved.
                if (stickerView.currentLayer != null) {
                    LayerListener layerListener = stickerView.layerListener;
                    if (layerListener != null) {
                        layerListener.onLayerChanged(stickerView.currentLayer);
                    }
                }
                // The chosen alignment's flag is forced on and the other two on the same axis
                // forced off, overriding the threshold checks above. Flags on the other axis keep
                // their values.
                switch (align) { // mark the guideline matching the chosen alignment
                    case "Top":
                        EdgeToEdgeHelper.snapTop = true;
                        EdgeToEdgeHelper.snapMiddle = false;
                        EdgeToEdgeHelper.snapBottom = false;
                        break;
                    case "Bottom":
                        EdgeToEdgeHelper.snapBottom = true;
                        EdgeToEdgeHelper.snapMiddle = false;
                        EdgeToEdgeHelper.snapTop = false;
                        break;
                    case "Middle":
                        EdgeToEdgeHelper.snapMiddle = true;
                        EdgeToEdgeHelper.snapTop = false;
                        EdgeToEdgeHelper.snapBottom = false;
                        break;
                    case "Center":
                        EdgeToEdgeHelper.snapCenter = true;
                        EdgeToEdgeHelper.snapLeft = false;
                        EdgeToEdgeHelper.snapRight = false;
                        break;
                    case "Left":
                        EdgeToEdgeHelper.snapLeft = true;
                        EdgeToEdgeHelper.snapCenter = false;
                        EdgeToEdgeHelper.snapRight = false;
                        break;
                    case "Right":
                        EdgeToEdgeHelper.snapRight = true;
                        EdgeToEdgeHelper.snapLeft = false;
                        EdgeToEdgeHelper.snapCenter = false;
                        break;

                }
                // Places anchorView directly at the handling view's first mapped corner, in
                // sticker-view coordinates, without the zoom and pan mapping that
                // positionStickerInView applies.
                if (stickerView.getHandlingView()!=null) {
                    float[] bounds = stickerView.getHandlingView().getMappedBoundPoints();
                    anchorView.setX(bounds[0]);
                    anchorView.setY(bounds[1]);
                }
            } else if (anchorView !=null) {
                // Re-places the anchor, then opens a floating action mode with ActionModeCallback3
                // code 1 (type 1 is ActionMode.TYPE_FLOATING) and keeps it in actionMode.
                positionStickerInView(stickerView.getHandlingView());
                actionMode = anchorView.startActionMode(new ActionModeCallback3(this, 1), 1);
            }
        }

    }


    /**
     * Returns the smallest date read from the view's planner edit texts whose time type starts
     * with ob_fixed_date, boxed, or null when none gives a date. Long.MAX_VALUE is both the
     * starting minimum and the default passed to readFixedDate, so a field without a date, or one
     * storing exactly Long.MAX_VALUE, is skipped. E.g. dates 500 and 200 return 200.
     */
    public final Long findEarliestFixedDate(HyperLinkTextView view) {
        long earliest = Long.MAX_VALUE;
        // plannerEditTexts is cast without a check, so every element must be a PW_PlannerEditText.
        // Edit texts whose time type is null are skipped.
        for (PW_PlannerEditText editText : (ArrayList<PW_PlannerEditText>) view.plannerEditTexts) {
            String tag = editText.getTimeType();
            if (tag != null && tag.startsWith("ob_fixed_date")) {
                long date = readFixedDate(editText, Long.MAX_VALUE);
                if (date != Long.MAX_VALUE && date < earliest) {
                    earliest = date;
                }
            }
        }
        return earliest == Long.MAX_VALUE ? null : earliest;
    }
}
