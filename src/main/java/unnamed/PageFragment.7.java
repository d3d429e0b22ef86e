/*
 * Hosts one editable planner page: a zoom layout and card view around a background image view and
 * a sticker view that holds layered stickers. Stickers enter from planner data, image URLs or
 * files, and font and reminder edits go to whichever sticker the sticker view is handling. After
 * an edit, refreshStickerOrder re-sorts the layers, mirrors them into stickerList and the
 * listener's pageItems, and sets each view's elevation. updateReminder then serializes the handled
 * sticker or currentSticker and hands it to whichever panel fragment is open. Mutating entry
 * points set hasEdits, and stickerView, imageLoader and the canvas size are shared by all of them.
 */
package unnamed;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.fragment.app.FragmentManager;
import com.ui.PlanWizApplication;
import com.ui.layering_view.new_way.PW_PlannerEditText;
import com.ui.view.PW_MyCardViewForEditor;
import com.ui.view.scalableimageview.PW_ScalableImageView;
import com.ui.view.sticker.PW_StickerView;
import com.ui.view.zoomview.PW_ZoomLayout;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;

/**
 * Lint suppression covers the touch-listener accessibility warning for this whole class.
 */
@SuppressLint("ClickableViewAccessibility")
public class PageFragment extends BaseFragment3 implements View.OnClickListener, FontSelectionListener, ImageLoadCallback3, StickerHost {
    public CameraCapture cameraImagePicker;
    public EditorTextCallbacks cameraCallback;

    public Calendar calendar;
    public long baseTime;
    /**
     * Set to true by the font, reminder and image-sticker methods, even when their input turns out
     * to be empty.
     */
    public boolean hasEdits;
    public boolean isSaving;
    public boolean isReady;
    public boolean editable, isLocked;
    public int lastIndex;
    public int pageIndex2;
    public int brushColor;
    /**
     * Static, so one value is shared by every page instance; the value 15 turns off handwriting
     * bounds in setHandwritingBounds.
     */
    public static int mode = -1;

    /**
     * Canvas size used by addStickerFromItem to shrink oversized stickers and to center new ones.
     */
    public float canvasWidth;
    public float canvasHeight;
    public int pageHeight;
    public int columnCount;
    public final int cellPadding;

    public BitmapPool imageLoader;

    public Activity activity;
    public PlannerEditorFragment listener;

    public PageTemplate pageData;
    public FrameLayout container;
    public PW_MyCardViewForEditor cardView;
    public RelativeLayout containerLayout;

    public PW_ZoomLayout zoomLayout;
    public PW_ScalableImageView backgroundView;
    public PW_StickerView stickerView;
    /**
     * updateReminder reads this to decide which panel gets the serialized sticker when the handled
     * view is not a HyperLinkTextView.
     */
    public Sticker currentSticker;

    /**
     * Passed to registerSticker when a layer is placed.
     */
    public String pendingText;
    public MultiPageJsonList fontCache;

    /**
     * Rebuilt by refreshStickerOrder in the reverse of the sorted sticker order, and copied into
     * the listener's pageItems.
     */
    public final ArrayList stickerList;

    public Bitmap backgroundBitmap;
    public Bitmap assetBitmap;

    /**
     * Does nothing unless the layer exists, the sticker view exists and the layer reports itself
     * placeable. The layer is registered with pendingText, laid out and redrawn before reset()
     * runs. Only when AppState.isDebug is set does it also call refreshIfTablet.
     */
    public final void placeSticker(LayerView layerView) {
        if ((layerView != null) && (stickerView != null) && (layerView.isPlaceable())) {
            stickerView.registerSticker(layerView, false, pendingText);
            stickerView.refreshLayout();
            stickerView.postInvalidate();
            reset();
            if (AppState.isDebug) {
                refreshIfTablet();
            }
        }
    }

    /**
     * The handled layer decides whether the page may close; with no sticker view or no handled
     * layer the answer is true.
     */
    @Override
    public final boolean canClose() {
        PW_StickerView stickerView_ = stickerView;
        if (stickerView_ != null) {
            LayerView handlingView = stickerView_.getHandlingView();
            if (handlingView != null) {
                return handlingView.isCloseable();
            }
        }
        return true;
    }

    @Override
    public final void applyFont(int fontId, String fontName, Typeface typeface, boolean hasFontSelected) {
        // The font name goes into both AppState fields before any view work, so it stays recorded
        // even if the block below throws.
        AppState.currentFontName = fontName;
        AppState.lastFontName = fontName;

        hasEdits = true;

        // Any Throwable from the view updates is caught and only printed, so a failure can leave
        // the sticker half updated while AppState already holds the new font.
        try{
            if (stickerView != null) {
                LayerView handlingView = stickerView.getHandlingView();
                if (handlingView instanceof HyperLinkTextView) {
                    HyperLinkTextView hyperLinkTextView = (HyperLinkTextView) handlingView;
                    hyperLinkTextView.setFont(fontName, typeface, editable, hasFontSelected);
                    stickerView.postInvalidate();

                    // Text-link layers are recorded with code 5 and editor layers with code 1, the
                    // same codes updateReminder uses.
                    addStickerToList(5, handlingView);
                    refreshStickerOrder();
                } else if (handlingView instanceof EditorView) {
                    EditorView editorView = (EditorView) handlingView;
                    TextSticker2 autoResizeText = editorView.textSticker;
                    autoResizeText.setTypeface(fontId, fontName, typeface, hasFontSelected);
                    // The text is resized after the typeface changes, and the border is rebuilt
                    // from that new size.
                    autoResizeText.resizeText();
                    refreshStickerBorder(autoResizeText);
                    stickerView.postInvalidate();

                    addStickerToList(1, handlingView);
                    refreshStickerOrder();
                }
            }
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    public final void addStickerFromItem(PlannerSticker plannerSticker, int useCloudflare, String str, boolean z) {
        // The smaller of the two canvas-to-sticker ratios is chosen so both sides fit. Example:
        // canvas 1000x800 and sticker 2000x400 give 0.5 and 2.0, so the factor 0.5 shrinks the
        // sticker to 1000x200. A factor of 1 or more leaves the size alone, so stickers are never
        // enlarged.
        float widthRatio = canvasWidth / plannerSticker.getWidth();
        float heightRatio = canvasHeight / plannerSticker.getHeight();
        float scaleFactor = Math.min(widthRatio, heightRatio);

        if (scaleFactor < 1.0f) {
            float newWidth = plannerSticker.getWidth() * scaleFactor;
            float newHeight = plannerSticker.getHeight() * scaleFactor;
            plannerSticker.setWidth(newWidth);
            plannerSticker.setHeight(newHeight);
        }

        // A sticker missing any size or position value is dropped without being added.
        if (plannerSticker.getWidth() == null) return;
        if (plannerSticker.getHeight() == null) return;
        if (plannerSticker.getLeft() == null) return;
        if (plannerSticker.getTop() == null) return;

        float width = plannerSticker.getWidth();
        float height = plannerSticker.getHeight();
        float left = plannerSticker.getLeft();
        float top = plannerSticker.getTop();
        double angle = plannerSticker.getAngle();

        String svgString = plannerSticker.getSvgUrl();

        if (plannerSticker.getReEdited() != null) {
            plannerSticker.getReEdited().booleanValue();
        }

        // When z is true the sticker is centered. With the 1000x200 sticker above, left =
        // (1000-1000)/2 = 0 and top = (800-200)/2 = 300.
        if (z) {
            left = (canvasWidth - width) / 2.0f;
            top = (canvasHeight - height) / 2.0f;
        }

        // A null SVG URL, or one without a file, http or https scheme, builds a text-link sticker
        // in place. Other URLs are loaded asynchronously below.
        if ((svgString == null) || (!svgString.startsWith("file://") && !svgString.startsWith("http://") && !svgString.startsWith("https://"))) {

            // The text sticker is only built while the activity is alive and the fragment is
            // attached.
            if (!AppUtils2.isContextAlive(activity) || !isAdded()) {
                return;
            }

            ActionRouter actionRouter = new ActionRouter(this, 28);
            HyperLinkTextView hyperLinkTextView = createPlannerSticker(plannerSticker, actionRouter, useCloudflare, str);
            hyperLinkTextView.setBounds(width, height, left, top, (float) angle, null);
            stickerView.addSticker(hyperLinkTextView, true);
            return;
        }

        // The task carries the final size, position and angle, so the sticker is positioned once
        // ContinuationUtils.load delivers the drawing.
        PictureDrawTask pictureDrawTask = new PictureDrawTask(this, width, height, useCloudflare, str, plannerSticker, left, top, angle, svgString);
        ContinuationUtils.load(activity, plannerSticker, plannerSticker.getSvgColors(), width, height, plannerSticker.getSvgUrl(), baseTime, fontCache, pictureDrawTask);
    }

    /**
     * Gives the container a layout weight of 0.85. It applies only when the container sits in a
     * LinearLayout; any other layout params are left unchanged.
     */
    public final void shrinkBottomPanel() {
        if (containerLayout != null) {
            if (containerLayout.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) containerLayout.getLayoutParams();
                params.weight = 0.85f;
                containerLayout.setLayoutParams(params);
            }
        }
    }

    /**
     * Restores the container's weight to 1.0 under the same LinearLayout-only condition.
     */
    public final void expandBottomPanel() {
        if (containerLayout != null) {
            if (containerLayout.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) containerLayout.getLayoutParams();
                params.weight = 1.0f;
                containerLayout.setLayoutParams(params);
            }
        }
    }

    /**
     * With add true, a text-link layer gets a temporary underline and colour, and an editor layer
     * adds the reminder under its reminderKey. With add false, the reminder is applied or updated
     * on the existing text. Afterwards the updated sticker state is sent to the open panel.
     */
    public final void updateReminder(boolean add, Reminder2 item) {
        hasEdits = true;

        if (stickerView != null) {
            LayerView handlingView = stickerView.getHandlingView();
            if (handlingView instanceof HyperLinkTextView) {
                if (add) {
                    HyperLinkTextView hyperLinkTextView = (HyperLinkTextView) handlingView;
                    hyperLinkTextView.setTempUnderlineAndColor(item);
                } else {
                    HyperLinkTextView hyperLinkTextView = (HyperLinkTextView) handlingView;
                    item.getReminderUnderline();
                    PW_PlannerEditText plannerEditText = hyperLinkTextView.plannerText;
                    plannerEditText.applyReminder(item);
                }
                addStickerToList(5, handlingView);

            } else if (handlingView instanceof EditorView) {
                EditorView editorView = (EditorView) handlingView;
                TextSticker2 autoResizeText = editorView.textSticker;
                if (autoResizeText != null) {
                    if (add) {
                        autoResizeText.addMultipleReminder(editorView.reminderKey, item);
                    } else {
                        autoResizeText.updateMultipleReminder(item);
                    }

                    // The text is resized and both the sticker view and the layer are redrawn, so
                    // reminder styling that changes the text's size is picked up.
                    autoResizeText.resizeText();
                    stickerView.postInvalidate();
                    handlingView.invalidate();
                    // An editor layer with no reminderKey has its sticker refreshed twice, first
                    // with false and then with true.
                    if (editorView.reminderKey == null) {
                        editorView.updateSticker(autoResizeText, false);
                        editorView.updateSticker(autoResizeText, true);
                    }
                    addStickerToList(1, handlingView);
                }
            }

            // With no handled layer nothing above ran, and nothing is sent to any panel.
            if (handlingView == null) {
                return;
            }

            // Push the updated sticker state to whichever editing panel is open
            if (stickerView != null) {
                // A text-link layer always returns after updating the alignment panel, so the
                // currentSticker checks below apply only to other layers.
                if (handlingView instanceof HyperLinkTextView) {
                    HyperLinkTextView hyperLinkTextView = (HyperLinkTextView) handlingView;
                    PlannerSticker plannerSticker = PW_StickerView.toPlannerSticker(hyperLinkTextView);

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("planner_sticker", plannerSticker);

                    PW_PlannerEditText plannerEditText = hyperLinkTextView.plannerText;
                    if (plannerEditText != null) {
                        bundle.putSerializable("planner_text", plannerEditText.getMovedEditText());
                    }

                    // Panels are looked up in the activity's fragment manager by class-name tag; a
                    // detached fragment, dead activity or missing panel ends the method silently.
                    if (!AppUtils2.isContextAlive(getActivity()) || !isAdded()) return;

                    FragmentManager activityFragmentManager = getActivity().getSupportFragmentManager();

                    if (activityFragmentManager == null)
                        return;

                    AlignmentPanelFragment alignmentPanelFragment = (AlignmentPanelFragment) activityFragmentManager.findFragmentByTag(AlignmentPanelFragment.class.getName());
                    if (alignmentPanelFragment == null) return;

                    alignmentPanelFragment.updateArguments(bundle);

                    return;
                }

                // The type checks on currentSticker below are separate ifs rather than one chain.
                // A sticker matching several of these types could therefore update more than one
                // panel.
                Sticker currentSticker = this.currentSticker;
                if (currentSticker == null) return;

                if (currentSticker instanceof TextSticker2) {
                    TextJson textJson = PW_StickerView.toTextJson((TextSticker2) currentSticker);

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("text_sticker", textJson);

                    if (AppUtils2.isContextAlive(getActivity()) && isAdded()) {
                        FragmentManager activityFragmentManager = getActivity().getSupportFragmentManager();
                        if (activityFragmentManager != null) {
                            TextStickerFragment textStickerFragment = (TextStickerFragment) activityFragmentManager.findFragmentByTag(TextStickerFragment.class.getName());
                            if (textStickerFragment != null) {
                                textStickerFragment.restoreChildFragments(bundle);
                            }
                        }
                    }
                }

                Sticker currentSticker3 = this.currentSticker;
                // Drawable stickers are serialized under the same "logo_sticker" key that the
                // path-drawable branch uses for the color panel.
                if (currentSticker3 instanceof StickerDrawable) {
                    PW_StickerView stickerView = this.stickerView;
                    StickerJson stickerJson = stickerView.toStickerJson(currentSticker3);

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("logo_sticker", stickerJson);

                    if (AppUtils2.isContextAlive(getActivity()) && isAdded()) {
                        FragmentManager activityFragmentManager = getActivity().getSupportFragmentManager();
                        if (activityFragmentManager != null) {
                            ColorPanelFragment colorPanelFragment = (ColorPanelFragment) activityFragmentManager.findFragmentByTag(ColorPanelFragment.class.getName());
                            if (colorPanelFragment != null) {
                                colorPanelFragment.updateArguments(bundle);
                            }
                        }
                    }
                }

                Sticker currentSticker4 = this.currentSticker;
                if ((currentSticker4 instanceof StickerPathDrawable)) {
                    StickerJson stickerJson = this.stickerView.toStickerJson(currentSticker4);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("logo_sticker", stickerJson);

                    if (!AppUtils2.isContextAlive(getActivity())) return;
                    if (!isAdded()) return;

                    FragmentManager activityFragmentManager = getActivity().getSupportFragmentManager();
                    if (activityFragmentManager == null) return;

                    ColorPanelFragment colorPanelFragment = (ColorPanelFragment) activityFragmentManager.findFragmentByTag(ColorPanelFragment.class.getName());
                    if (colorPanelFragment == null) return;

                    colorPanelFragment.updateArguments(bundle);
                } else {
                    Sticker stickerBase2 = this.currentSticker;
                    if (stickerBase2 instanceof SvgSticker) {
                        SvgStickerJson svgStickerJson = this.stickerView.toSvgSticker((SvgSticker) stickerBase2);

                        Bundle bundle = new Bundle();
                        bundle.putSerializable("svg_sticker", svgStickerJson);

                        if (!AppUtils2.isContextAlive(getActivity())) return;
                        if (!isAdded()) return;

                        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                        if (fragmentManager == null) return;

                        PreviewPanelFragment previewPanelFragment = (PreviewPanelFragment) fragmentManager.findFragmentByTag(PreviewPanelFragment.class.getName());
                        if (previewPanelFragment == null) return;

                        previewPanelFragment.updateArguments(bundle);
                    }
                }
            }
        }
    }

    /**
     * A null or empty URL leaves the page unchanged apart from hasEdits. With usePicasso the
     * vector loader receives stickerJson and callback mode 1. Otherwise the circle loader, created
     * on demand, receives svgStickerJson and mode 0.
     */
    public final void loadStickerImage(String resourceUrl, boolean usePicasso, StickerJson stickerJson, SvgStickerJson svgStickerJson) {
        hasEdits = true;
        if (resourceUrl != null && resourceUrl.length() > 0) {
            if (usePicasso) {
                StickerLoadCallback callback = new StickerLoadCallback(this, resourceUrl, stickerJson, this.stickerView, 1);
                imageLoader.loadVectorImage(resourceUrl, callback, new ResultCallback9(27), Priority.IMMEDIATE);
                return;
            }

            PW_StickerView pw_StickerView = this.stickerView;

            if (imageLoader == null) {
                imageLoader = new BitmapPool(activity, 10);
            }

            BitmapPool imageLoader2 = imageLoader;
            if (imageLoader2 != null) {
                StickerLoadCallback callback = new StickerLoadCallback(this, resourceUrl, svgStickerJson, pw_StickerView, 0);
                imageLoader2.loadCircleImage(resourceUrl, callback, new ResultCallback9(4), Priority.IMMEDIATE);
            }
        }
    }

    public final void loadImage(ImageView imageView, String imagePath) {
        if (imagePath == null || imagePath.isEmpty()) {
            return;
        }

        // The background view is made transparent (ARGB 0) before any load starts, even when the
        // target is a different view.
        backgroundView.setBackgroundColor(0);

        if (imageView != null) {
            // The background view is loaded with options through a texture callback. Any other
            // view, and the null-view case, use a photo callback with modes 0 and 1 respectively.
            if (imageView == backgroundView) {
                ProductCallback callback = new ProductCallback(this, 17);

                TextureLoadCallback callback2 = new TextureLoadCallback(this, imagePath, 0);

                imageLoader.loadUriWithOptions(imagePath, callback, callback2);
            } else {
                PhotoLoadCallback callback = new PhotoLoadCallback(this, imagePath, 0);

                imageLoader.loadImage(imageView, imagePath, callback);
            }
        } else {
            PhotoLoadCallback callback = new PhotoLoadCallback(this, imagePath, 1);

            imageLoader.loadImage(imageView, imagePath, callback);
        }
    }

    /**
     * With useLoader the URL is fetched through the vector loader, which is created if absent.
     * Otherwise the string is handed straight to addStickerFromFile as a file.
     */
    public final void addImageSticker(String imageUrl, boolean useLoader) {
        hasEdits = true;
        if (imageUrl != null && imageUrl.length() > 0) {
            if (useLoader) {
                PW_StickerView pw_StickerView = this.stickerView;
                if (imageLoader == null) {
                    imageLoader = new BitmapPool(activity, 10);
                }
                imageLoader.loadVectorImage(imageUrl, new ImageStickerCallback(this, imageUrl, pw_StickerView, 1), new ResultCallback9(5), Priority.IMMEDIATE);
                return;
            }
            addStickerFromFile(imageUrl, this.stickerView, false, null);
        }
    }

    public final void refreshStickerOrder() {
        if (stickerList == null) return;

        if (stickerView == null) return;

        // Sorting happens in place on the sticker view's own list, which is then redrawn in the
        // new order.
        Collections.sort(stickerView.stickers, new SortComparator(17));
        stickerView.invalidate();

        stickerList.clear();
        stickerList.addAll(stickerView.getAllSticker());
        // stickerList holds the reverse of the sorted order, and the listener's pageItems gets a
        // copy of that same sequence.
        Collections.reverse(stickerList);

        if (listener != null) {
            ArrayList pageItems = listener.pageItems;
            if (pageItems != null) {
                pageItems.clear();
                listener.pageItems.addAll(stickerList);
            }
        }

        Iterator iterator = stickerList.iterator();
        while (iterator.hasNext()) {
            LayerView layerView = (LayerView) iterator.next();
            // Each layer's elevation is set to its index, so view stacking follows the index
            // order.
            layerView.setElevation(layerView.getIndex().intValue());
        }
    }

    // Maps the edit text's bounds under the current zoom to stylus handwriting offsets (API 34+)
    public final void setHandwritingBounds(EditText editText) {
        // Runs only when the S Pen feature flag is set, the device is supported, the API level is
        // 34 or higher and mode is not 15; every other case leaves the edit text's offsets
        // untouched.
        if (PlanWizApplication.hasSpenFeature && AppUtils2.isSupportedDevice(activity)) {
            if (Build.VERSION.SDK_INT >= 34) {
                if ((zoomLayout != null) && (cardView != null) && (mode != 15)) {
                    RectF translateDeltaBounds = zoomLayout.getTranslateDeltaBounds();
                    RectF drawRect = zoomLayout.getDrawRect();

                    float currentZoom = zoomLayout.getCurrentZoom();

                    float cardViewX = cardView.getX();
                    float cardViewY = cardView.getY();
                    float localX = editText.getX() + cardViewX;
                    float localY = editText.getY() + cardViewY;
                    float localWidth = editText.getWidth();
                    float localHeight = editText.getHeight();

                    // Negative draw-rect edges are clamped to 0 before the zoomed position is
                    // added.
                    float drawRectLeft = Math.max(0.0f, drawRect.left);
                    // Screen edge = clamped draw-rect edge + view position times zoom +
                    // translation. Example: drawRect.left 20, x 100, zoom 2 and translate 10 give
                    // left = 230.
                    float left = drawRectLeft + (editText.getX() * currentZoom) + translateDeltaBounds.left;
                    float drawRectTop = Math.max(0.0f, drawRect.top);
                    float top = drawRectTop + (editText.getY() * currentZoom) + translateDeltaBounds.top;
                    float drawRectLeft2 = Math.max(0.0f, drawRect.left);
                    float scaledWidth = drawRectLeft2 + ((editText.getX() + localWidth) * currentZoom) + translateDeltaBounds.left;
                    float drawRectTop2 = Math.max(0.0f, drawRect.top);
                    float scaledHeight = drawRectTop2 + ((editText.getY() + localHeight) * currentZoom) + translateDeltaBounds.top;

                    // Offsets are the differences between the unzoomed card-relative rect and the
                    // zoomed rect. Example: card x 50 gives localX 150, so offsetLeft = 150 - 230
                    // = -80.
                    float offsetLeft = (localX - left);
                    float offsetTop = (localY - top);
                    float offsetRight = (scaledWidth - (localX + localWidth));
                    float offsetBottom = (scaledHeight - (localY + localHeight));

                    // With width 100, scaledWidth is 430, so offsetRight = 430 - 250 = 180, and
                    // adding the width makes it 280.
                    offsetRight += localWidth;

                    editText.setHandwritingBoundsOffsets(offsetLeft, offsetTop, offsetRight, offsetBottom);
                }
            }
        }
    }
}
