/*
 * Hosts one editable page of a planner editor, built from a zoom layout, a sticker layer, a
 * background view and a freehand drawing view. onToolSelected routes toolbar ids to colour and
 * zoom actions. createTextObject builds a new text sticker whose colour contrasts with the page
 * background. restoreEditorState closes sticker and text editing and switches the page into
 * drawing mode. It writes each sticker view's geometry back into currentData, turns unlocked
 * drawing stickers into paths and bitmap placeholders for the drawing view, and resets that view's
 * history. Sticker images with no bitmap yet are then loaded, and a shared counter notices when
 * the last load ends.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.ui.drawing_module.ui.view.PW_ObDrawingDrawView;
import com.ui.view.PW_MyCardViewForEditor;
import com.ui.view.scalableimageview.PW_ScalableImageView;
import com.ui.view.sticker.PW_StickerView;
import com.ui.view.zoomview.PW_ZoomLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.Stack;
import java.util.concurrent.atomic.AtomicInteger;
import androidx.activity.result.ActivityResultLauncher;

@SuppressLint("ClickableViewAccessibility")
public class PageFragment extends BaseFragment3 implements View.OnClickListener, FontSelectionListener, ImageLoadCallback3, StickerHost {
    /**
     * Static multiplier applied to the default text size in createTextObject, so 32 * eventSourceY
     * is the base size of a new text sticker.
     */
    public static float eventSourceY;
    /**
     * Static panel id; restoreEditorState sets it to 15, the same id it passes to showPanelForTab.
     */
    public static int eventSourceZ = -1;
    public BitmapPool imageLoader;
    public int currentTool;
    public PlannerEditorFragment screenName;
    /**
     * Page size in canvas pixels; createTextObject compares it with 2048 and with the container
     * width to scale default text.
     */
    public float canvasWidth;
    public float canvasHeight;
    public boolean dirty;
    public RelativeLayout containerLayout;
    public LinearLayout toolsLayout;
    public Activity activity;
    public PW_ZoomLayout zoomLayout;
    public PageTemplate pageData;
    public FrameLayout container;
    public ImageView imageView;
    public ImageView backgroundImage;
    public PW_ScalableImageView backgroundView;
    public PW_StickerView stickerView;
    public LinearLayout toolbarLayout;
    public PW_MyCardViewForEditor cardView;
    public PW_ObDrawingDrawView drawingView;
    public ActivityResultLauncher resultLauncher;
    public PageTemplate currentData;
    public int brushType;
    public int brushColor;
    public int pageHeight;
    public int brushSize;
    public int eraserSize;
    public int brushOpacity;
    public int brushOffset;
    public int pointerColor;
    public boolean isEdited;
    /**
     * Holds the StickerImageCallback objects started by restoreEditorState, so they stay
     * referenced while their image loads run.
     */
    public final HashSet pendingCallbacks;
    public float lastScale;
    public float lastRotation;
    public boolean isLoading;
    public String defaultTitle;
    public Sticker currentSticker;
    /**
     * Highest sticker id seen so far, raised from live views and from saved JSON in
     * restoreEditorState.
     */
    public int stickerId;
    public PageRecord activeTask;
    public boolean isSaving;
    public boolean isReady;
    /**
     * Ids of stickers already handed to the drawing view; each restoreEditorState pass clears and
     * refills it, and uses it to skip saved JSON whose view was already converted.
     */
    public final ArrayList pendingStickers;
    public boolean isShapeMode;
    public boolean isFocused;
    public boolean isDragging;
    public boolean hasActiveText;
    public int retryCount;
    public int currentState;
    public final Handler mainHandler;
    public PlannerEditorFragment multiPageHolder;
    public PlannerEditorFragment listener2;

    /**
     * Routes toolbar ids: 1 closes the overlay and opens the colour picker with 14, 2 fits the
     * canvas to the zoom layout, and 4 reads back the selected item's SVG colour; any other id
     * does nothing.
     */
    @Override
    public final void onToolSelected(int toolId) {
        switch (toolId) {
            case 1:
                removeOverlay();
                showColorPicker(14);
                return;
            case 2:
                fitCanvasToZoom(14);
                return;
            case 4:
                removeOverlay();
                if (stickerView != null) {
                    Sticker v = stickerView.getCurrentSticker();
                    LayerView itemView = stickerView.getHandlingView();
                    // A HyperLinkTextView under the handle takes priority, so a text view with no
                    // SVG colour reports nothing even when getCurrentSticker has one. The old
                    // colour is parsed and sent to onColorChanged with true.
                    if (itemView instanceof HyperLinkTextView) {
                        HyperLinkTextView editTextRect = (HyperLinkTextView) itemView;
                        if (editTextRect.getCurrentSVGColor() != null) {
                            int currentColor = AppUtils2.parseColorSafe(editTextRect.getCurrentSVGColor().getOldColor());
                            onColorChanged(currentColor, true);
                        }
                    } else if (v != null && v.getCurrentSVGColor() != null) {
                        int currentColor = AppUtils2.parseColorSafe(v.getCurrentSVGColor().getOldColor());
                        onColorChanged(currentColor, true);
                    }
                }
                return;
        }
    }
    /**
     * Detaches first and only then notifies the operation listener. The listener receives whatever
     * getHandlingView returns after the detach.
     */
    public final void removeHandlingSticker() {
        detachHandlingSticker();
        if (stickerView.getOnStickerOperationListener() != null) {
            stickerView.getOnStickerOperationListener().onStickerDeleted(stickerView.getHandlingView());
        }
    }
    /**
     * Builds a TextJson at (20, 20) with alignment 2 and angle 0. Its colour contrasts with the
     * page background, and its size and font come from the last used text style when one is
     * recorded.
     */
    public final TextJson createTextObject(String name) {
        Thread.currentThread().getStackTrace()[3].getMethodName();
        TextJson textObject = new TextJson();

        int colorInt = Color.BLACK;
        int storeId = Color.BLACK;
        // Text colour defaults to black and stays black when there is no page data, no background
        // JSON, no background view, or an explicit fully transparent background.
        if (this.currentData != null && this.currentData.getBackgroundJson() != null) {
            if (this.currentData.getBackgroundJson().getBackgroundColor() == null || this.currentData.getBackgroundJson().getBackgroundColor().isEmpty()) {
                // No explicit background color: sample the rendered background down to a single pixel
                if (backgroundView != null) {
                    View viewBg = backgroundView.getRootView();
                    if (viewBg != null) {
                        // The root view is rendered into its drawing cache so the background can
                        // be sampled even when it is an image rather than a flat colour.
                        viewBg.setDrawingCacheEnabled(true);
                        viewBg.buildDrawingCache(true);
                        Bitmap b = Bitmap.createBitmap(viewBg.getDrawingCache());
                        AnimatorHolder holder = AppUtils2.favoriteDialog;
                        // Scaling down to 1x1 with filtering blends the whole render into one
                        // pixel, giving roughly the average background colour that
                        // contrastTextColor then works from.
                        b = Bitmap.createScaledBitmap(b, 1, 1, true);
                        if (b != null) {
                            colorInt = b.getPixel(0, 0);
                            b.recycle();
                        }

                        storeId = contrastTextColor(colorInt);
                        viewBg.setDrawingCacheEnabled(false);
                    }
                }
            } else if (!this.currentData.getBackgroundJson().getBackgroundColor().equals("#00000000")) {
                storeId = contrastTextColor(AppUtils2.parseColorSafe(this.currentData.getBackgroundJson().getBackgroundColor()));
            }
        }

        textObject.setXPos(20.0F);
        textObject.setYPos(20.0F);
        textObject.setText(name);
        // The last used style is reused only when all three parts are set: a size other than -1, a
        // colour other than 0 and a font name. A stored colour of 0 counts as unset, so the
        // default style is used.
        if (EdgeToEdgeHelper.textSize != -1.0F && EdgeToEdgeHelper.textColor != 0 && EdgeToEdgeHelper.fontName != null) {
            textObject.setSize(EdgeToEdgeHelper.textSize);
            textObject.setColor(AppUtils2.hexColorFromInt(EdgeToEdgeHelper.textColor));
            textObject.setFontName(EdgeToEdgeHelper.fontName);
        } else {
            // Default size is 32 * eventSourceY. For example, with eventSourceY 1.5 that gives 48.
            textObject.setSize(32.0F * eventSourceY);
            textObject.setColor(AppUtils2.hexColorFromInt(storeId));
            // For canvases no larger than 2048 on either side and narrower than the container, the
            // size shrinks by canvasWidth / containerWidth. For example, canvas 540, container
            // 1080 and eventSourceY 1 give 32 * 540 / 1080 = 16.
            if (!(this.canvasWidth > 2048.0F) && !(this.canvasHeight > 2048.0F)) {
                if (this.containerLayout != null && this.canvasWidth < (float) this.containerLayout.getWidth()) {
                    textObject.setSize(32.0F * this.canvasWidth / (float) this.containerLayout.getWidth() * eventSourceY);
                }
            } else {
                // When either side exceeds 2048, the size doubles to 64 * eventSourceY, whatever
                // the container width.
                textObject.setSize(32.0F * eventSourceY * 4096.0F / 2048.0F);
            }

            textObject.setFontName("fonts/Open Sans Regular.ttf");
        }

        textObject.setTextAlign(2);
        textObject.setAngle(0.0);
        return textObject;
    }
    /**
     * Leaves sticker and text editing and enters drawing mode. Unlocked drawing stickers become
     * paths and bitmap placeholders in the drawing view, their JSON is updated from the views, and
     * missing sticker images start loading. Most work runs only when the sticker view exists and
     * the activity is alive. The overlay of listener2 is hidden in every case.
     */
    public final void restoreEditorState() {
        pendingStickers.clear();
        // The static panel id and the panel shown are kept in step at 15.
        eventSourceZ = 15;
        showPanelForTab(15, null);
        if (AppUtils2.isContextAlive(getActivity()) && this.isAdded()) {
            androidx.fragment.app.FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            if (fragmentManager != null) {
                BrushSettingsFragment panel = (BrushSettingsFragment) fragmentManager.findFragmentByTag(BrushSettingsFragment.class.getName());
            }
        }

        // The zoom layout is handed back to the multi-page holder with false before the editor
        // switches modes.
        if (multiPageHolder != null) {
            multiPageHolder.attachZoomLayout(zoomLayout, false);
        }

        if (screenName != null) {
            screenName.updateEditMode(false);
            if (screenName.controlsView != null) {
                screenName.controlsView.setVisibility(View.VISIBLE);
            }
        }

        // Everything below, up to the final overlay step, is skipped when there is no sticker view
        // or the activity is gone.
        if (this.stickerView != null && AppUtils2.isActivityAlive(activity)) {
            finishTextEditing();
            // The flag is cleared before applyTextEdit runs, so a pending text edit is applied at
            // most once even if this method is re-entered.
            if (EdgeToEdgeHelper.pendingTextEdit) {
                EdgeToEdgeHelper.pendingTextEdit = false;
                if (stickerView != null) {
                    LayerView handlingView = stickerView.getHandlingView();
                    if (handlingView instanceof FontListCallback) {
                        applyTextEdit((FontListCallback) handlingView, true);
                    }
                }
            }

            // Drop any inline text editors left on the sticker and card views
            if (stickerView != null) {
                // Removing a child shifts later children left, so i is stepped back to recheck the
                // same index. For children [A, Edit1, Edit2], Edit1 is removed at index 1, Edit2
                // moves to 1, and i-- followed by i++ checks index 1 again.
                for (int i = 0; i < stickerView.getChildCount(); i++) {
                    View childAtt = stickerView.getChildAt(i);
                    if (childAtt instanceof EditText) {
                        stickerView.removeView(childAtt);
                        i--;
                    }
                }
            }

            if (cardView != null) {
                for (int i = 0; i < this.cardView.getChildCount(); i++) {
                    View v = cardView.getChildAt(i);
                    if (v instanceof EditText) {
                        cardView.removeView(v);
                        i--;
                    }
                }
            }

            // The keyboard is hidden and focus cleared so no text field keeps input once drawing
            // starts.
            AppInfoUtils.hideKeyboard(this.activity);
            if (this.activity.getCurrentFocus() != null) {
                this.activity.getCurrentFocus().clearFocus();
            }

            // Sticker touch is disabled and the selection cleared, so touches no longer pick or
            // move stickers.
            this.applyVisibilityToAllStickers(false);
            if (this.stickerView != null) {
                this.stickerView.setDisableAllTouch(true);
                this.stickerView.clearSelection();
                this.stickerView.resetHandlingState();
            }

            if (this.drawingView != null) {
                // loadDrawingPrefs fills the brush fields, which are then copied into the drawing
                // view. The brush colour is also stored in the static DrawingColorHolder.
                loadDrawingPrefs();
                if (drawingView != null) {
                    drawingView.setCurrentBrushType(brushType);
                    drawingView.setCurrentBrushColor(brushColor);
                    drawingView.setCurrentBrushSize(brushSize);
                    drawingView.setBrushOpacity(brushOpacity);
                    drawingView.setBrushOffset(brushOffset);
                    drawingView.setEraserBrushSize(eraserSize);
                    drawingView.setObjectWiseRemove(isEdited);
                    drawingView.setPointerColor(pointerColor);
                    drawingView.setNeonBrushCenterColor(pageHeight);
                    drawingView.setShowPointer(false);
                    DrawingColorHolder.color = brushColor;
                }

                drawingView.setDrawingEnabled(true);
                // The fragment registers itself as the drawing view's out-of-memory callback and
                // interface, and shares the zoom layout with it.
                this.drawingView.setOnOutOfMemoryCallBack(this);
                this.drawingView.setInterFace(this);
                this.drawingView.setZoomlayout(this.zoomLayout);
            }

            // Two-finger pan is enabled and any forced zoom or zoom lock is released.
            if (this.zoomLayout != null) {
                this.zoomLayout.setTwoFingerPanEnabled(true);
                this.zoomLayout.setForceToZoom(false);
                this.zoomLayout.zoomLocked = false;
            }

            // Sync view ids with sticker ids and track the highest id in use
            if (this.stickerView != null) {
                // A view whose id is still -1 adopts its sticker's non-zero id, so later id
                // lookups match view and data.
                for (LayerView layer : this.stickerView.getStickers()) {
                    if (layer != null) {
                        Sticker sticker = layer.sticker;
                        if (sticker != null) {
                            if (sticker.getId() != 0 && layer.getId() == -1) {
                                layer.setId(sticker.getId());
                            }
                            if (sticker.getId() > this.stickerId) {
                                this.stickerId = sticker.getId();
                            }
                        }
                    }
                }
            }

            // Saved JSON ids are included as well, so stickerId also covers stickers that have no
            // view.
            if (this.currentData != null && this.currentData.getStickerJson() != null) {
                for (StickerJson sj : this.currentData.getStickerJson()) {
                    if (sj != null && sj.getId() != null && sj.getId().intValue() > this.stickerId) {
                        this.stickerId = sj.getId();
                    }
                }
            }

            // Copies each live view's position, layout size, rotation and full matrix into the
            // saved JSON with the same id.
            if (this.stickerView != null && this.currentData != null && this.currentData.getStickerJson() != null) {
                // Indexed by id, with null ids skipped; if two entries share an id, the later one
                // wins and only it is updated.
                HashMap jsonById = new HashMap<>();
                for (StickerJson js : this.currentData.getStickerJson()) {
                    if (js.getId() != null) {
                        jsonById.put(js.getId(), js);
                    }
                }

                // Views whose sticker id is -1 have no JSON counterpart and are left untouched.
                for (LayerView layer : this.stickerView.getStickers()) {
                    if (layer == null) {
                        continue;
                    }
                    Sticker sticker = layer.sticker;
                    if (sticker != null && sticker.getId() != -1) {
                        StickerJson json = (StickerJson) jsonById.get(sticker.getId());
                        if (json != null) {
                            json.setXPos(layer.getX());
                            json.setYPos(layer.getY());
                            json.setWidth((float) layer.getLayoutParams().width);
                            json.setHeight((float) layer.getLayoutParams().height);
                            json.setAngle((double) layer.getRotation());
                            float[] values = new float[9];
                            layer.getMatrix().getValues(values);
                            json.setValues(values);
                        }
                    }
                }
            }

            this.pendingStickers.clear();
            // Collects, in view order and then saved-JSON order, everything the drawing view will
            // hold. Stickers whose bitmap is already in memory are kept in bitmapStickerMap; those
            // whose image must be loaded go to pendingBitmapStickers.
            ArrayList<DrawingPathData> unifiedDrawingList = new ArrayList<>();
            ArrayList pendingBitmapStickers = new ArrayList<>();
            HashMap bitmapStickerMap = new HashMap<>();
            // Collect unlocked drawing stickers into paths for the drawing view
            if (this.stickerView != null) {
                for (LayerView sV : this.stickerView.getStickers()) {
                    if (sV == null) {
                        continue;
                    }
                    Sticker sSt = sV.sticker;
                    // Only unlocked drawing stickers are converted; locked ones and ordinary
                    // stickers stay as sticker views.
                    if (sSt != null && sSt.isDrawingSticker() && !sSt.isStickerLock()) {
                        if (sV instanceof BrushSticker) {
                            if (sSt.getPathDrawingData() != null) {
                                float bLeft = 0.0F;
                                float bTop = 0.0F;
                                float bWidth = 0.0F;
                                float bHeight = 0.0F;
                                // Without a drawing view the bounds stay at zero, so no offset is
                                // applied and the scale falls back to 1.
                                if (this.drawingView != null) {
                                    RectF spBounds = PW_ObDrawingDrawView.unionBounds(sSt.getPathDrawingData(), true);
                                    bLeft = spBounds.left;
                                    bTop = spBounds.top;
                                    bWidth = spBounds.width();
                                    bHeight = spBounds.height();
                                }

                                float spX = sV.getX();
                                float spY = sV.getY();
                                float pW = sV.getWidth();
                                float pH = sV.getHeight();
                                // A view that has not been laid out yet reports size 0, so its
                                // layout params are used instead.
                                if (pW == 0.0F) {
                                    pW = (float) sV.getLayoutParams().width;
                                }
                                if (pH == 0.0F) {
                                    pH = (float) sV.getLayoutParams().height;
                                }
                                // A uniform scale, the smaller of the two ratios, keeps the
                                // strokes' aspect ratio. For bounds 200x100 inside a 400x100 view,
                                // this is min(2, 1) = 1. A zero-sized bound side yields ratio 1.
                                float scale = Math.min(bWidth > 0.0F ? pW / bWidth : 1.0F, bHeight > 0.0F ? pH / bHeight : 1.0F);
                                float rotation = sV.getRotation();
                                for (DrawingPathData path : sSt.getPathDrawingData()) {
                                    // StickerPathDrawable stores opacity as a percentage, so 80
                                    // becomes 0.8; other stickers use full opacity.
                                    float opacity = sSt instanceof StickerPathDrawable ? ((StickerPathDrawable) sSt).getOpacity() / 100.0F : 1.0F;
                                    DrawingPathData copy = copyDrawingPath(path, sSt.getId(), opacity);
                                    copy.setStickerRotation(rotation);
                                    // Order matters: move the bounds' corner to the origin, scale,
                                    // rotate about the view centre, then move to the view
                                    // position. With bounds left 100, top 50, scale 1, no rotation
                                    // and the view at (10, 20), the point (100, 50) lands at (10,
                                    // 20).
                                    Matrix matrix = new Matrix();
                                    matrix.postTranslate(-bLeft, -bTop);
                                    matrix.postScale(scale, scale);
                                    matrix.postRotate(rotation, pW / 2.0F, pH / 2.0F);
                                    matrix.postTranslate(spX, spY);
                                    copy.transform(matrix);
                                    unifiedDrawingList.add(copy);
                                }

                                // Finds the first saved JSON with the same id and updates its
                                // position, size and angle. Its matrix values are left as they
                                // were.
                                StickerJson matchingJson = null;
                                if (this.currentData != null && this.currentData.getStickerJson() != null) {
                                    Iterator<StickerJson> jsonIterator = this.currentData.getStickerJson().iterator();

                                    while (jsonIterator.hasNext()) {
                                        StickerJson candidate = jsonIterator.next();
                                        if (candidate.getId() != null && candidate.getId().equals(sSt.getId())) {
                                            matchingJson = candidate;
                                            break;
                                        }
                                    }
                                }

                                if (matchingJson != null) {
                                    matchingJson.setXPos(sV.getX());
                                    matchingJson.setYPos(sV.getY());
                                    matchingJson.setWidth((float) sV.getLayoutParams().width);
                                    matchingJson.setHeight((float) sV.getLayoutParams().height);
                                    matchingJson.setAngle((double) sV.getRotation());
                                }

                                // The id is recorded only when the sticker has path data; a brush
                                // sticker without paths is not converted.
                                this.pendingStickers.add(Integer.valueOf(sSt.getId()));
                            }
                            if (sSt.getId() > this.stickerId) {
                                this.stickerId = sSt.getId();
                            }
                            // Brush stickers never fall through to the image branch below.
                            continue;
                        }

                        // Image stickers with a non-empty URL are converted into a bitmap path
                        // plus a fresh JSON snapshot of the view.
                        if (sV instanceof CheckStickerView && sSt.getUrl() != null && !sSt.getUrl().isEmpty() && !sSt.isStickerLock()) {
                            float pW = sV.getWidth();
                            float pH = sV.getHeight();
                            if (pW == 0.0F) {
                                pW = (float) sV.getLayoutParams().width;
                            }

                            if (pH == 0.0F) {
                                pH = (float) sV.getLayoutParams().height;
                            }

                            CheckStickerView checkSticker = (CheckStickerView) sV;
                            float opacity = checkSticker.imageSticker.getOpacity();
                            float alpha = opacity / 100.0F;
                            // The view matrix becomes both the JSON values and the path's base
                            // matrix, so the bitmap is drawn where the view was.
                            float[] values = new float[9];
                            sV.getMatrix().getValues(values);
                            StickerJson json = new StickerJson();
                            json.setId(sSt.getId());
                            json.setStickerImage(sSt.getUrl());
                            json.setXPos(sV.getX());
                            json.setYPos(sV.getY());
                            json.setWidth(pW);
                            json.setHeight(pH);
                            json.setAngle((double) sV.getRotation());
                            json.setValues(values);
                            json.setDrawingSticker(true);
                            json.setOpacity((int) opacity);
                            // A bitmap path starts with no bitmap; the image is attached later
                            // through addStickerBitmap, either right away or after loading.
                            DrawingPathData bitmapPath = new DrawingPathData();
                            bitmapPath.setStickerId(sSt.getId());
                            bitmapPath.setBitmapPath(true);
                            bitmapPath.setBitmap(null);
                            bitmapPath.setModified(false);
                            Matrix baseMatrix = new Matrix();
                            baseMatrix.setValues(values);
                            bitmapPath.setBaseMatrix(baseMatrix);
                            ObDrawingPaintData paintData = new ObDrawingPaintData();
                            // Percent opacity maps to 0–255 alpha with truncation. For example, 50
                            // gives 0.5 * 255 = 127.5, stored as 127.
                            paintData.setAlpha((int) (alpha * 255.0F));
                            bitmapPath.setObDrawingPaintData(paintData);
                            unifiedDrawingList.add(bitmapPath);
                            this.pendingStickers.add(Integer.valueOf(sSt.getId()));
                            Drawable drawable = checkSticker.imageSticker.getDrawable();
                            Bitmap stickerBitmap = null;
                            // A BitmapDrawable's own bitmap is used as is, with no copy.
                            if (drawable instanceof BitmapDrawable) {
                                stickerBitmap = ((BitmapDrawable) drawable).getBitmap();
                            } else if (drawable != null) {
                                // A drawable with no intrinsic size is rendered at the view's
                                // size; if that is also 0, nothing is rendered.
                                int intrinsicWidth = drawable.getIntrinsicWidth();
                                int intrinsicHeight = drawable.getIntrinsicHeight();
                                if (intrinsicWidth <= 0) {
                                    intrinsicWidth = (int) pW;
                                }
                                if (intrinsicHeight <= 0) {
                                    intrinsicHeight = (int) pH;
                                }
                                if (intrinsicWidth > 0 && intrinsicHeight > 0) {
                                    try {
                                        stickerBitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888);
                                        Canvas canvas = new Canvas(stickerBitmap);
                                        drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
                                        drawable.draw(canvas);
                                    } catch (Throwable t) {
                                        t.printStackTrace();
                                    }
                                }
                            }

                            // Stickers without a usable bitmap are loaded from their image later
                            if (stickerBitmap != null && !stickerBitmap.isRecycled()) {
                                bitmapStickerMap.put(json, stickerBitmap);
                            } else {
                                pendingBitmapStickers.add(json);
                            }

                            if (sSt.getId() > this.stickerId) {
                                this.stickerId = sSt.getId();
                            }
                        }
                    }
                }
            }

            // Add drawing stickers from the saved data that have no view yet
            if (this.currentData != null && this.currentData.getStickerJson() != null) {
                for (StickerJson stickerJson : this.currentData.getStickerJson()) {
                    // A null lock counts as unlocked, and entries without an id are ignored.
                    if (stickerJson != null && stickerJson.isDrawingSticker() && stickerJson.getId() != null
                            && (stickerJson.getStickerLock() == null || !stickerJson.getStickerLock())) {
                        // Stickers already converted from a live view are skipped here, so each id
                        // reaches the drawing view once.
                        if (!this.pendingStickers.contains(stickerJson.getId())) {
                            if (stickerJson.getPathDrawingData() != null && !stickerJson.getPathDrawingData().isEmpty()) {
                                // Saved paths keep their stored coordinates unchanged; only
                                // opacity, defaulting to 100 percent, and the rotation tag are
                                // applied.
                                for (DrawingPathData path : stickerJson.getPathDrawingData()) {
                                    float opacity = (stickerJson.getOpacity() != null ? stickerJson.getOpacity().intValue() : 100) / 100.0F;
                                    DrawingPathData copy = copyDrawingPath(path, stickerJson.getId(), opacity);
                                    copy.setStickerRotation(stickerJson.getAngle() != null ? stickerJson.getAngle().floatValue() : 0.0F);
                                    unifiedDrawingList.add(copy);
                                }

                                this.pendingStickers.add(stickerJson.getId());
                            } else if (stickerJson.getStickerImage() != null && !stickerJson.getStickerImage().isEmpty()) {
                                float alpha = (stickerJson.getOpacity() != null ? stickerJson.getOpacity() : 100) / 100.0F;
                                DrawingPathData bitmapPath = new DrawingPathData();
                                bitmapPath.setStickerId(stickerJson.getId());
                                bitmapPath.setBitmapPath(true);
                                bitmapPath.setBitmap(null);
                                bitmapPath.setModified(false);
                                // Stored matrix values win. Otherwise a matrix is built by
                                // rotating about the sticker's centre and then translating to its
                                // position, with missing fields treated as 0.
                                Matrix baseMatrix = new Matrix();
                                if (stickerJson.getValues() != null) {
                                    baseMatrix.setValues(stickerJson.getValues());
                                } else {
                                    float spX = stickerJson.getXPos() != null ? stickerJson.getXPos() : 0.0F;
                                    float spY = stickerJson.getYPos() != null ? stickerJson.getYPos() : 0.0F;
                                    float width = stickerJson.getWidth() != null ? stickerJson.getWidth() : 0.0F;
                                    float height = stickerJson.getHeight() != null ? stickerJson.getHeight() : 0.0F;
                                    float angle = stickerJson.getAngle() != null ? stickerJson.getAngle().floatValue() : 0.0F;
                                    baseMatrix.postRotate(angle, width / 2.0F, height / 2.0F);
                                    baseMatrix.postTranslate(spX, spY);
                                }

                                bitmapPath.setBaseMatrix(baseMatrix);
                                ObDrawingPaintData paintData = new ObDrawingPaintData();
                                paintData.setAlpha((int) (alpha * 255.0F));
                                bitmapPath.setObDrawingPaintData(paintData);
                                unifiedDrawingList.add(bitmapPath);
                                pendingBitmapStickers.add(stickerJson);
                                this.pendingStickers.add(stickerJson.getId());
                            }
                        }

                        // The highest id is updated even for entries skipped above as already
                        // converted.
                        if (stickerJson.getId().intValue() > this.stickerId) {
                            this.stickerId = stickerJson.getId();
                        }
                    }
                }
            }

            Objects.toString(this.pendingStickers);
            unifiedDrawingList.size();
            pendingBitmapStickers.size();
            if (this.drawingView != null) {
                // Reset the drawing view's canvases and undo/redo history
                if (this.drawingView.mainCanvas != null) {
                    // CLEAR mode wipes every pixel whatever the colour passed, so both canvases
                    // start empty.
                    this.drawingView.mainCanvas.drawColor(-1, PorterDuff.Mode.CLEAR);
                }
                this.drawingView.clearStrokeLayer();
                if (drawingView.overlayCanvas != null) {
                    drawingView.overlayCanvas.drawColor(-1, PorterDuff.Mode.CLEAR);
                }

                Stack redoStack = drawingView.redoBitmaps;
                Stack undoStack = drawingView.undoBitmaps;
                List pathDataList = drawingView.pathDataList;
                if (pathDataList != null) {
                    pathDataList.clear();
                }

                Set idsToDelete = drawingView.idsToDelete;
                if (idsToDelete != null) {
                    idsToDelete.clear();
                }

                Bitmap stackBitmap;
                // Undo and redo bitmaps are recycled as they are popped, and the matching path
                // lists and id sets are cleared, so the converted content starts with an empty
                // history.
                while (!undoStack.isEmpty()) {
                    stackBitmap = (Bitmap) undoStack.pop();
                    if (stackBitmap != null && !stackBitmap.isRecycled()) {
                        stackBitmap.recycle();
                    }
                }

                drawingView.undoDataLists.clear();
                drawingView.undoIdSets.clear();

                while (!redoStack.isEmpty()) {
                    stackBitmap = (Bitmap) redoStack.pop();
                    if (stackBitmap != null && !stackBitmap.isRecycled()) {
                        stackBitmap.recycle();
                    }
                }

                drawingView.redoDataLists.clear();
                drawingView.redoIdSets.clear();
                // Touch tracking is reset to idle with drawCount set to 1, so no half-finished
                // gesture carries over from the previous session.
                drawingView.touchMode = 0;
                drawingView.pinchActive = false;
                drawingView.strokeActive = false;
                drawingView.touchDown = false;
                drawingView.drawCount = 1;
                this.drawingView.setVisibility(View.VISIBLE);
                this.setUndoRedoState(false, false);
                // The unified list replaces the view's paths. Bitmaps already in memory are then
                // attached to their placeholders through their JSON.
                this.drawingView.setPathDrawingDataList(unifiedDrawingList);
                this.drawingView.setDrawingEnabled(true);
                Iterator entryIterator = bitmapStickerMap.entrySet().iterator();

                while (entryIterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) entryIterator.next();
                    this.drawingView.addStickerBitmap((Bitmap) entry.getValue(), (StickerJson) entry.getKey());
                }

                // The object list is rebuilt and the canvas redrawn only when bitmaps were
                // attached here; path-only content is left to setPathDrawingDataList.
                if (!bitmapStickerMap.isEmpty()) {
                    PW_ObDrawingDrawView view = this.drawingView;
                    view.refreshObjectWiseList();
                    view.redrawAll();
                    view.invalidate();
                }

                // With no image loads pending, the sticker views are hidden at once; otherwise
                // this call is skipped here.
                if (pendingBitmapStickers.isEmpty()) {
                    this.setStickersVisible(Boolean.FALSE);
                }
            }

            if (!pendingBitmapStickers.isEmpty()) {
                // One counter is shared by every load so the last one to finish sees it reach
                // zero. Entries without a URL count down at once.
                AtomicInteger remaining = new AtomicInteger(pendingBitmapStickers.size());
                Iterator pendingIterator = pendingBitmapStickers.iterator();

                while (pendingIterator.hasNext()) {
                    StickerJson pending = (StickerJson) pendingIterator.next();
                    String imageUrl = pending.getStickerImage();
                    // If a URL-less entry is the last one counted, DelayedAction(this, 5) is
                    // posted to the UI thread, but only when an activity is present.
                    if (imageUrl == null) {
                        if (remaining.decrementAndGet() == 0 && activity != null) {
                            Activity host = activity;
                            host.runOnUiThread(new DelayedAction(this, 5));
                        }
                    } else {
                        if (imageLoader == null) {
                            // The loader is created on first use and reused by later passes.
                            imageLoader = new BitmapPool(this.activity, 10);
                        }

                        // Each callback receives the JSON entry and the shared counter, and is
                        // kept in pendingCallbacks while its load runs.
                        StickerImageCallback callback = new StickerImageCallback(this, pending, remaining, 1);
                        pendingCallbacks.add(callback);
                        imageLoader.loadUriWithOptions(imageUrl, new ProductCallback(16), callback);
                    }
                }
            }
        }

        // Runs whether or not the drawing-mode steps above ran, so the overlay of listener2 is
        // always hidden.
        if (this.listener2 != null) {
            this.listener2.setOverlayVisible(false);
        }
    }
}
