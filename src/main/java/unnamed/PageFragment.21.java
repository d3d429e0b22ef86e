/*
 * Edits one planner page inside a fragment. applyChanges takes a change record whose type code
 * selects the edit: update by id, append, remove by id, list swap, merge, background replacement
 * or layer reordering. It applies that edit to the object returned by cloneSnapshot, then installs
 * it as currentData, marks it unsaved and changed, raises the EdgeToEdgeHelper refresh flags and
 * calls prepareTemplate. onActivityResult routes crop, camera and permission results into the
 * image, sticker, font and background loaders, and it relies on cropTarget, the static mode and
 * columnCount being set before the request was launched. onAttach caches the activity and
 * registers the media pick launcher, and onConfigurationChanged either defers or handles the
 * change and then dismisses any shared popup.
 */
package unnamed;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.ui.layering_view.icon.PW_IconAndBorderView;
import com.ui.view.scalableimageview.PW_ScalableImageView;
import com.ui.view.sticker.PW_StickerView;
import com.ui.view.zoomview.PW_ZoomLayout;
import com.yalantis.ucrop.UCrop;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Objects;

/**
 * The ClickableViewAccessibility lint check is silenced for the whole class rather than per
 * listener. Because the class implements these listener interfaces, any callback registered with
 * this instance reads and writes the same fields as the methods below.
 */
@SuppressLint("ClickableViewAccessibility")
public class PageFragment extends BaseFragment3 implements View.OnClickListener, FontSelectionListener, ImageLoadCallback3, StickerHost {
    /**
     * Static, so every instance shares one value that outlives a single fragment, and it starts at
     * -1. onActivityResult reads it only when cropTarget is 2. There, 2, 4, 6 and 8 take the
     * sticker path (then split by columnCount) and 5 takes the background path. Any other value,
     * including -1, drops the cropped image.
     */
    public static int mode = -1;
    /**
     * Fallback file for request 4222 when the result is neither a usable OK nor a cancel. If it is
     * null or empty at that point, listener2 is shown the failed-to-pick message instead.
     */
    public String savedFilePath;
    /**
     * Created lazily with kind 1 on the first 3111 result and reused afterwards. It stays null
     * while the activity is not alive or the fragment is not added, so a later result retries the
     * creation.
     */
    public CameraCapture cameraImagePicker;
    /**
     * Created lazily with kind 0 for request 4222, and it copies savedFilePath only when it is
     * created. A later change to savedFilePath is not pushed into an existing instance by these
     * methods.
     */
    public CameraCapture cameraCapture;
    /**
     * Set true by applyChanges for planner edits (type 1 with planner changes, and types 5, 10 and
     * 11) and then forwarded to sendPlannerAddEvent. Within these methods it is only ever set to
     * true.
     */
    public boolean dirty;
    public int selectedIndex;
    public RelativeLayout canvasLayout;
    public Activity activity;
    public PW_ZoomLayout zoomLayout;
    public PageTemplate template;
    public FrameLayout frameLayout;
    public ToolHelper toolHelper;
    public PW_ScalableImageView backgroundView;
    public PageController pageController;
    public int layerIndex;
    public ImageView imageView;
    public PW_StickerView stickerView;
    public LinearLayout linearLayout;
    public PW_IconAndBorderView iconAndBorderView;
    public PickLauncher blockContent;
    /**
     * The page being edited. applyChanges does not edit this object; it edits the result of
     * cloneSnapshot and assigns that result here only after the switch completes.
     */
    public PageTemplate currentData;
    /**
     * Decides what the cropped image from request 69 becomes. 1 loads it as a sticker image and 2
     * defers to mode and columnCount. 5 calls updateStickerFont and sets pageMode 5, 4 drops it,
     * and any other value calls updateStickerFont without touching pageMode.
     */
    public int cropTarget;
    /**
     * Read only on the sticker-mode crop path. 2 loads the image, while 1 or 3 loads SVG paths as
     * images and sends other paths to updateStickerText. Any other value ignores the crop.
     */
    public int columnCount;
    public float lastTouchX;
    public float lastTouchY;
    public boolean hasEdits;
    public boolean isFirstLoad;
    public boolean isLoaded;
    /**
     * Compared with "svg_to_png" by type 4 of applyChanges to decide which way items move between
     * the SVG and raster sticker lists.
     */
    public String pendingText;
    /**
     * Added to canvasLayout together with the shared popup. onConfigurationChanged removes it and
     * sets it to null, so it is never removed twice.
     */
    public View alignmentButton;
    /**
     * When true, onConfigurationChanged posts its handling about one second later instead of
     * running it immediately.
     */
    public boolean hasSavedState;
    /**
     * One listener shared by both CameraCapture instances, so the kind-0 and kind-1 results arrive
     * through the same callback.
     */
    public final ImagePickListener cameraListener;
    public boolean isLayoutReady;
    public boolean isEditMode;
    /**
     * Receives user-visible error titles from onActivityResult. When it is null, those errors
     * produce no message.
     */
    public PlannerEditorFragment listener2;
    public long lastClickTime;

    // Applies the changed components carried by ho to a fresh copy of the current page.
    public final void applyChanges(int pageCount, PageTemplate ho) {
        // pageCount is a type code. 1 overwrites matching items by id, 2 appends and 3 deletes by
        // id. 4 moves items between the SVG and raster sticker lists, while 5, 10 and 11 overwrite
        // planner items. 6 merges a whole component page, 7 replaces the background values and 9
        // swaps two sticker entries. Any other code skips the switch but still installs the
        // cleared copy and flags it as changed. Every exception is caught and printed.
        try {
            PageTemplate currentPage = this.currentData;
            // With no page loaded the call does nothing at all, not even raising the refresh
            // flags.
            if (currentPage != null) {
                // All edits go to this object, and currentData is replaced by it only after the
                // switch finishes. So an exception thrown during an edit leaves the displayed page
                // and its flags as they were.
                PageTemplate safePage = cloneSnapshot(currentPage);
                if (safePage != null) {
                    // The copy's own pending-change slots are emptied so it carries no earlier
                    // change record once it becomes currentData. The changes for this edit are
                    // always read from ho, never from the copy.
                    safePage.setChangedBackgroundJson(null);
                    safePage.setChangedStickerJsonList(null);
                    safePage.setChangedTextJsonList(null);
                    safePage.setChangedSVGStickerJsonList(null);
                    safePage.setChangedPlannerJsonList(null);
                    safePage.setChangedPdfJsonList(null);
                    safePage.setChangedLayerJson(null);
                    safePage.setChangedMultiComponent(null);
                }
                if (safePage != null) {
                    try {
                        // Names the edit for sendPlannerAddEvent. Only types 2 and 5 set it, so
                        // every other type sends an empty string.
                        String str = "";
                        switch (pageCount) {
                            case 1:
                                // Type 1: for each changed sticker that has an id, the first page
                                // sticker with an equal id takes all its values. Changed entries
                                // with a null id or no match are ignored. The page lists never
                                // change size or order here, and both lists must be non-empty to
                                // enter.
                                if (safePage.getStickerJson() != null && safePage.getStickerJson().size() > 0 && ho.getChangedStickerJsonList() != null && ho.getChangedStickerJsonList().size() > 0) {
                                    for (StickerJson stickerJson : ho.getChangedStickerJsonList()) {
                                        if (!(stickerJson == null || stickerJson.getId() == null)) {
                                            Iterator<StickerJson> it = safePage.getStickerJson().iterator();
                                            while (it.hasNext()) {
                                                StickerJson next = it.next();
                                                if (next != null && next.getId() != null && next.getId().equals(stickerJson.getId())) {
                                                    // The page item takes its values from a clone rather
                                                    // than from ho's own object. break stops at the
                                                    // first id match, so when the page holds duplicate
                                                    // ids only the earliest one is updated.
                                                    next.setAllValues(stickerJson.clone());
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                                // The text, SVG, planner and PDF blocks that follow repeat the
                                // same id-matched overwrite, each on its own list, with the same
                                // empty and null checks.
                                if (safePage.getTextJson() != null && safePage.getTextJson().size() > 0 && ho.getChangedTextJsonList() != null && ho.getChangedTextJsonList().size() > 0) {
                                    for (TextJson textJson : ho.getChangedTextJsonList()) {
                                        if (!(textJson == null || textJson.getId() == null)) {
                                            Iterator<TextJson> it2 = safePage.getTextJson().iterator();
                                            while (it2.hasNext()) {
                                                TextJson next2 = it2.next();
                                                if (next2 != null && next2.getId() != null && next2.getId().equals(textJson.getId())) {
                                                    next2.setAllValues(textJson.clone());
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                                if (safePage.getSvgStickerJson() != null && safePage.getSvgStickerJson().size() > 0 && ho.getChangedSVGStickerJsonList() != null && ho.getChangedSVGStickerJsonList().size() > 0) {
                                    for (SvgSticker svgSticker : ho.getChangedSVGStickerJsonList()) {
                                        if (!(svgSticker == null || svgSticker.getId() == null)) {
                                            Iterator<SvgSticker> it3 = safePage.getSvgStickerJson().iterator();
                                            while (it3.hasNext()) {
                                                SvgSticker next3 = it3.next();
                                                if (next3 != null && next3.getId() != null && next3.getId().equals(svgSticker.getId())) {
                                                    next3.setAllValues(svgSticker.clone());
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                                if (safePage.getPlannerJson() != null && safePage.getPlannerJson().size() > 0 && ho.getChangedPlannerJsonList() != null && ho.getChangedPlannerJsonList().size() > 0) {
                                    for (PlannerSticker plannerSticker : ho.getChangedPlannerJsonList()) {
                                        if (plannerSticker != null && plannerSticker.getId() != null) {
                                            // Any planner change that has an id marks the fragment
                                            // dirty even when no page item matches, because the
                                            // flag is set before the search starts.
                                            this.dirty = true;
                                            Iterator<PlannerSticker> it4 = safePage.getPlannerJson().iterator();
                                            while (true) {
                                                if (!it4.hasNext()) {
                                                    break;
                                                }
                                                PlannerSticker next4 = it4.next();
                                                if (next4 != null && next4.getId() != null && next4.getId().equals(plannerSticker.getId())) {
                                                    next4.setAllValues(plannerSticker.clone());
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                                if (safePage.getPdfJson() != null && !safePage.getPdfJson().isEmpty() && ho.getChangedPdfPageJsonList() != null && !ho.getChangedPdfPageJsonList().isEmpty()) {
                                    for (PdfJson pdfStickerData : ho.getChangedPdfPageJsonList()) {
                                        if (!(pdfStickerData == null || pdfStickerData.getId() == null)) {
                                            Iterator<PdfJson> it5 = safePage.getPdfJson().iterator();
                                            while (it5.hasNext()) {
                                                PdfJson next5 = it5.next();
                                                if (next5 != null && next5.getId() != null && next5.getId().equals(pdfStickerData.getId())) {
                                                    next5.setAllValues(pdfStickerData.clone());
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                                break;
                            // Type 2 appends ho's changed items as they are, with no id comparison
                            // against existing items and no cloning, unlike type 1. A null page
                            // list is not created, so that part of the change is dropped. When
                            // both stickers and text are appended, str ends as "text" because the
                            // text block runs second.
                            case 2:
                                if (!(safePage.getStickerJson() == null || ho.getChangedStickerJsonList() == null || ho.getChangedStickerJsonList().size() <= 0)) {
                                    str = "drawing";
                                    safePage.getStickerJson().addAll(ho.getChangedStickerJsonList());
                                }
                                if (!(safePage.getTextJson() == null || ho.getChangedTextJsonList() == null || ho.getChangedTextJsonList().size() <= 0)) {
                                    safePage.getTextJson().addAll(ho.getChangedTextJsonList());
                                    str = "text";
                                }
                                if (!(safePage.getSvgStickerJson() == null || ho.getChangedSVGStickerJsonList() == null || ho.getChangedSVGStickerJsonList().size() <= 0)) {
                                    safePage.getSvgStickerJson().addAll(ho.getChangedSVGStickerJsonList());
                                }
                                if (!(safePage.getPlannerJson() == null || ho.getChangedPlannerJsonList() == null || ho.getChangedPlannerJsonList().size() <= 0)) {
                                    safePage.getPlannerJson().addAll(ho.getChangedPlannerJsonList());
                                }
                                // The PDF append checks only that the page list exists and the
                                // changed list is non-empty, so an empty page list still receives
                                // items, as in the other append blocks.
                                if (safePage.getPdfJson() != null && ho.getChangedPdfPageJsonList() != null && !ho.getChangedPdfPageJsonList().isEmpty()) {
                                    safePage.getPdfJson().addAll(ho.getChangedPdfPageJsonList());
                                }
                                break;
                            // Type 3 deletes, for each changed item with an id, the first page
                            // item with the same id. Removing through the list while its iterator
                            // is open is allowed only because the loop breaks at once; continuing
                            // to iterate an ArrayList after that would throw
                            // ConcurrentModificationException.
                            case 3:
                                if (safePage.getStickerJson() != null && safePage.getStickerJson().size() > 0 && ho.getChangedStickerJsonList() != null && ho.getChangedStickerJsonList().size() > 0) {
                                    for (StickerJson stickerJson2 : ho.getChangedStickerJsonList()) {
                                        if (!(stickerJson2 == null || stickerJson2.getId() == null)) {
                                            Iterator<StickerJson> it6 = safePage.getStickerJson().iterator();
                                            while (it6.hasNext()) {
                                                StickerJson next6 = it6.next();
                                                if (next6 != null && next6.getId() != null && next6.getId().equals(stickerJson2.getId())) {
                                                    safePage.getStickerJson().remove(next6);
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                                if (safePage.getTextJson() != null && safePage.getTextJson().size() > 0 && ho.getChangedTextJsonList() != null && ho.getChangedTextJsonList().size() > 0) {
                                    for (TextJson textJson2 : ho.getChangedTextJsonList()) {
                                        if (!(textJson2 == null || textJson2.getId() == null)) {
                                            Iterator<TextJson> it7 = safePage.getTextJson().iterator();
                                            while (it7.hasNext()) {
                                                TextJson next7 = it7.next();
                                                if (next7 != null && next7.getId() != null && next7.getId().equals(textJson2.getId())) {
                                                    safePage.getTextJson().remove(next7);
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                                if (safePage.getSvgStickerJson() != null && safePage.getSvgStickerJson().size() > 0 && ho.getChangedSVGStickerJsonList() != null && ho.getChangedSVGStickerJsonList().size() > 0) {
                                    for (SvgSticker svgSticker2 : ho.getChangedSVGStickerJsonList()) {
                                        if (!(svgSticker2 == null || svgSticker2.getId() == null)) {
                                            Iterator<SvgSticker> it8 = safePage.getSvgStickerJson().iterator();
                                            while (it8.hasNext()) {
                                                SvgSticker next8 = it8.next();
                                                if (next8 != null && next8.getId() != null && next8.getId().equals(svgSticker2.getId())) {
                                                    safePage.getSvgStickerJson().remove(next8);
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                                if (safePage.getPlannerJson() != null && safePage.getPlannerJson().size() > 0 && ho.getChangedPlannerJsonList() != null && ho.getChangedPlannerJsonList().size() > 0) {
                                    for (PlannerSticker plannerSticker2 : ho.getChangedPlannerJsonList()) {
                                        if (!(plannerSticker2 == null || plannerSticker2.getId() == null)) {
                                            Iterator<PlannerSticker> it9 = safePage.getPlannerJson().iterator();
                                            while (it9.hasNext()) {
                                                PlannerSticker next9 = it9.next();
                                                if (next9 != null && next9.getId() != null && next9.getId().equals(plannerSticker2.getId())) {
                                                    safePage.getPlannerJson().remove(next9);
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                                if (safePage.getPdfJson() != null && !safePage.getPdfJson().isEmpty() && ho.getChangedPdfPageJsonList() != null && !ho.getChangedPdfPageJsonList().isEmpty()) {
                                    for (PdfJson pdfStickerData2 : ho.getChangedPdfPageJsonList()) {
                                        if (!(pdfStickerData2 == null || pdfStickerData2.getId() == null)) {
                                            Iterator<PdfJson> it10 = safePage.getPdfJson().iterator();
                                            while (it10.hasNext()) {
                                                PdfJson next10 = it10.next();
                                                if (next10 != null && next10.getId() != null && next10.getId().equals(pdfStickerData2.getId())) {
                                                    safePage.getPdfJson().remove(next10);
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                                break;
                            // Type 4 with pendingText "svg_to_png" deletes the changed SVG ids
                            // from the page and appends ho's changed raster stickers. Otherwise it
                            // deletes the changed raster ids and appends ho's changed SVG
                            // stickers. Example: ho carries SVG "a" and sticker "b", so the page
                            // loses SVG "a" and gains sticker "b". The delete and append halves
                            // are checked separately, so either can run alone.
                            case 4:
                                if (Objects.equals(this.pendingText, "svg_to_png")) {
                                    if (safePage.getSvgStickerJson() != null && safePage.getSvgStickerJson().size() > 0 && ho.getChangedSVGStickerJsonList() != null && ho.getChangedSVGStickerJsonList().size() > 0) {
                                        for (SvgSticker svgSticker3 : ho.getChangedSVGStickerJsonList()) {
                                            if (!(svgSticker3 == null || svgSticker3.getId() == null)) {
                                                Iterator<SvgSticker> it11 = safePage.getSvgStickerJson().iterator();
                                                while (it11.hasNext()) {
                                                    SvgSticker next11 = it11.next();
                                                    if (next11 != null && next11.getId() != null && next11.getId().equals(svgSticker3.getId())) {
                                                        safePage.getSvgStickerJson().remove(next11);
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    if (safePage.getStickerJson() != null && ho.getChangedStickerJsonList() != null && ho.getChangedStickerJsonList().size() > 0) {
                                        safePage.getStickerJson().addAll(ho.getChangedStickerJsonList());
                                    }
                                } else {
                                    if (safePage.getStickerJson() != null && safePage.getStickerJson().size() > 0 && ho.getChangedStickerJsonList() != null && ho.getChangedStickerJsonList().size() > 0) {
                                        for (StickerJson stickerJson3 : ho.getChangedStickerJsonList()) {
                                            if (!(stickerJson3 == null || stickerJson3.getId() == null)) {
                                                Iterator<StickerJson> it12 = safePage.getStickerJson().iterator();
                                                while (it12.hasNext()) {
                                                    StickerJson next12 = it12.next();
                                                    if (next12 != null && next12.getId() != null && next12.getId().equals(stickerJson3.getId())) {
                                                        safePage.getStickerJson().remove(next12);
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    if (safePage.getSvgStickerJson() != null && ho.getChangedSVGStickerJsonList() != null && ho.getChangedSVGStickerJsonList().size() > 0) {
                                        safePage.getSvgStickerJson().addAll(ho.getChangedSVGStickerJsonList());
                                    }
                                }
                                break;
                            case 5:
                                // Type 5 sets dirty and names the event "planner" before any
                                // check, so both happen even when nothing matches. The update
                                // itself is the same id-matched overwrite used for planner items
                                // in type 1.
                                this.dirty = true;
                                str = "planner";
                                if (safePage.getPlannerJson() != null && safePage.getPlannerJson().size() > 0 && ho.getChangedPlannerJsonList() != null && ho.getChangedPlannerJsonList().size() > 0) {
                                    for (PlannerSticker plannerSticker3 : ho.getChangedPlannerJsonList()) {
                                        if (!(plannerSticker3 == null || plannerSticker3.getId() == null)) {
                                            Iterator<PlannerSticker> it13 = safePage.getPlannerJson().iterator();
                                            while (true) {
                                                if (!it13.hasNext()) {
                                                    break;
                                                }
                                                PlannerSticker next13 = it13.next();
                                                if (next13 != null && next13.getId() != null && next13.getId().equals(plannerSticker3.getId())) {
                                                    next13.setAllValues(plannerSticker3.clone());
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                                break;
                            // Type 6 calls FontUtils.toJsonSafe on ho first, then reads ho's
                            // changed multi-component. Its background values overwrite the page
                            // background, and a BackgroundConfig is created when the page has
                            // none. Each text, sticker, SVG, planner and PDF item is then appended
                            // without cloning, and items are skipped when the matching page list
                            // is null.
                            case 6:
                                FontUtils.toJsonSafe(ho);
                                PageTemplate changedMultiComponent = ho.getChangedMultiComponent();
                                if (changedMultiComponent != null && changedMultiComponent.getBackgroundJson() != null) {
                                    if (safePage.getBackgroundJson() == null) {
                                        safePage.setBackgroundJson(new BackgroundConfig());
                                    }
                                    safePage.getBackgroundJson().setAllValues(changedMultiComponent.getBackgroundJson());
                                }
                                for (TextJson textJson3 : changedMultiComponent.getTextJson()) {
                                    if (safePage.getTextJson() != null) {
                                        safePage.getTextJson().add(textJson3);
                                    }
                                }
                                for (StickerJson stickerJson4 : changedMultiComponent.getStickerJson()) {
                                    if (safePage.getStickerJson() != null) {
                                        safePage.getStickerJson().add(stickerJson4);
                                    }
                                }
                                for (SvgSticker svgSticker4 : changedMultiComponent.getSvgStickerJson()) {
                                    if (safePage.getSvgStickerJson() != null) {
                                        safePage.getSvgStickerJson().add(svgSticker4);
                                    }
                                }
                                for (PlannerSticker plannerSticker4 : changedMultiComponent.getPlannerJson()) {
                                    if (safePage.getPlannerJson() != null) {
                                        safePage.getPlannerJson().add(plannerSticker4);
                                    }
                                }
                                for (PdfJson pdfStickerData3 : changedMultiComponent.getPdfJson()) {
                                    if (safePage.getPdfJson() != null) {
                                        safePage.getPdfJson().add(pdfStickerData3);
                                    }
                                }
                                break;
                            // Type 7 copies ho's changed background into the existing background
                            // object. A page without a background ignores the change, whereas type
                            // 6 creates one.
                            case 7:
                                if (safePage.getBackgroundJson() != null) {
                                    safePage.getBackgroundJson().setAllValues(ho.getChangedBackgroundJson());
                                }
                                break;
                            // Type 9 swaps two entries of the sticker list in place, taking both
                            // indices from ho's layer change. The layer position list only has to
                            // be non-empty; its contents are not read. Example: with three
                            // stickers, from 0 and to 2 pass the size check, and the first and
                            // last stickers trade places in the list.
                            case 9:
                                if (safePage.getStickerJson() != null && ho.getChangedLayerJson() != null && ho.getChangedLayerJson().getLayerPositionList() != null && ho.getChangedLayerJson().getLayerPositionList().size() != 0) {
                                    ArrayList<StickerJson> stickerJson5 = safePage.getStickerJson();
                                    int fromPosition = ho.getChangedLayerJson().getFromPosition();
                                    int toPosition = ho.getChangedLayerJson().getToPosition();
                                    if (stickerJson5.size() >= fromPosition && stickerJson5.size() >= toPosition) {
                                        Collections.swap(stickerJson5, fromPosition, toPosition);
                                    }
                                    safePage.setStickerJson(stickerJson5);
                                }
                                break;
                            // Types 10 and 11 act like type 5, except that str stays empty: dirty
                            // is set first and matching planner items are overwritten with clones.
                            case 10:
                                this.dirty = true;
                                if (safePage.getPlannerJson() != null && safePage.getPlannerJson().size() > 0 && ho.getChangedPlannerJsonList() != null && ho.getChangedPlannerJsonList().size() > 0) {
                                    for (PlannerSticker plannerSticker5 : ho.getChangedPlannerJsonList()) {
                                        if (!(plannerSticker5 == null || plannerSticker5.getId() == null)) {
                                            Iterator<PlannerSticker> it14 = safePage.getPlannerJson().iterator();
                                            while (true) {
                                                if (!it14.hasNext()) {
                                                    break;
                                                }
                                                PlannerSticker next14 = it14.next();
                                                if (next14 != null && next14.getId() != null && next14.getId().equals(plannerSticker5.getId())) {
                                                    next14.setAllValues(plannerSticker5.clone());
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                                break;
                            case 11:
                                this.dirty = true;
                                if (safePage.getPlannerJson() != null && safePage.getPlannerJson().size() > 0 && ho.getChangedPlannerJsonList() != null && ho.getChangedPlannerJsonList().size() > 0) {
                                    for (PlannerSticker plannerSticker6 : ho.getChangedPlannerJsonList()) {
                                        if (!(plannerSticker6 == null || plannerSticker6.getId() == null)) {
                                            Iterator<PlannerSticker> it15 = safePage.getPlannerJson().iterator();
                                            while (true) {
                                                if (!it15.hasNext()) {
                                                    break;
                                                }
                                                PlannerSticker next15 = it15.next();
                                                if (next15 != null && next15.getId() != null && next15.getId().equals(plannerSticker6.getId())) {
                                                    next15.setAllValues(plannerSticker6.clone());
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                                break;
                        }
                        // Only now does the edited copy become the page. It is marked as not
                        // edit-saved and as changed, so those flags describe the new object rather
                        // than the old one.
                        this.currentData = safePage;
                        safePage.setIsEditSaved(Boolean.FALSE);
                        this.currentData.setChanged(true);
                        // The sync flag is cleared before the event is sent, so at most one
                        // planner add event goes out each time ApiConstants.isSyncing is raised.
                        // The event carries the edit name and the dirty flag as they stand after
                        // the switch.
                        if (ApiConstants.isSyncing) {
                            ApiConstants.isSyncing = false;
                            sendPlannerAddEvent(str, this.dirty);
                        }
                        // These static flags are raised after every applied change, whatever its
                        // type code, before prepareTemplate is called.
                        EdgeToEdgeHelper.needsRefresh = true;
                        EdgeToEdgeHelper.needsReload = true;
                        EdgeToEdgeHelper.needsSync = true;
                        prepareTemplate();
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                }
            }
        } catch (Throwable th2) {
            th2.printStackTrace();
        }
    }

    /**
     * Dispatches by request code. 69 is UCrop's crop request, 123 calls requestStoragePermission
     * whatever the result, 3111 feeds the kind-1 CameraCapture and 4222 the kind-0 one. Other
     * codes do nothing beyond the super call. listener2 is read once up front and may be null, in
     * which case the error titles are not shown.
     */
    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        PlannerEditorFragment plannerEditorFragment = this.listener2;
        if (i == 69) {
            // -1 is Activity.RESULT_OK. UCrop.getOutput returns the cropped file's Uri, and a null
            // or empty Uri is ignored without hiding the progress bar.
            if (i2 == -1) {
                Uri output = UCrop.getOutput(intent);
                if (output != null) {
                    try {
                        if (output.toString().length() > 0) {
                            int i3 = this.cropTarget;
                            if (i3 == 1) {
                                EdgeToEdgeHelper.pageMode = 5;
                                this.hasEdits = true;
                                // hasEdits is raised before the load, and the resolved path goes
                                // into stickerView as a new image.
                                loadImage(FileUtils.resolvePath(output.toString()), this.stickerView, false, null);
                            } else if (i3 == 2) {
                                String resolvePath = FileUtils.resolvePath(output.toString());
                                int i4 = mode;
                                // Example: cropTarget 2, mode 4 and columnCount 3 with a path
                                // ending in "svg" go to loadImage, while the same inputs with a
                                // PNG path go to updateStickerText. With mode 5, columnCount is
                                // not consulted and the path is loaded as the page background.
                                if (i4 == 2 || i4 == 8 || i4 == 4 || i4 == 6) {
                                    int i5 = this.columnCount;
                                    if (i5 == 2) {
                                        this.hasEdits = true;
                                        loadImage(resolvePath, this.stickerView, false, null);
                                    } else if (i5 == 1 || i5 == 3) {
                                        // String.endsWith is case-sensitive and the test has no
                                        // dot, so a path ending in upper-case SVG takes the
                                        // updateStickerText branch.
                                        if (resolvePath.endsWith("svg")) {
                                            loadImage(resolvePath, this.stickerView, false, null);
                                        } else {
                                            updateStickerText(resolvePath, this.stickerView);
                                        }
                                    }
                                } else if (i4 == 5) {
                                    this.hasEdits = true;
                                    loadBackgroundImage(this.backgroundView, resolvePath);
                                }
                            } else if (i3 == 5) {
                                EdgeToEdgeHelper.pageMode = 5;
                                updateStickerFont(FileUtils.resolvePath(output.toString()), this.stickerView);
                            } else if (i3 != 4) {
                                updateStickerFont(FileUtils.resolvePath(output.toString()), this.stickerView);
                            }
                        }
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                }
            } else if (i2 != 96) {
                if (i2 == 0) {
                    hideDefaultProgressBar();
                }
            } else {
                try {
                    hideDefaultProgressBar();
                    Throwable error = UCrop.getError(intent);
                    // Only an error that has a message leads to the connection error title. An
                    // error without a message returns nothing to the user beyond hiding the
                    // progress bar.
                    if (error != null && error.getMessage() != null) {
                        if (plannerEditorFragment != null) {
                            plannerEditorFragment.updateTitle(getResources().getString(com.planner.journal.R.string.err_no_unable_to_connect));
                        }
                        error.getMessage();
                        return;
                    }
                } catch (Throwable th2) {
                    th2.printStackTrace();
                }
            }
        } else if (i == 123) {
            requestStoragePermission();
        } else if (i == 3111) {
            // A non-OK result or missing data ends the request with the progress bar hidden,
            // before any picker is created.
            if (i2 != -1 || intent == null) {
                hideDefaultProgressBar();
                return;
            }
            // The picker is built on the first successful result only while the activity is alive
            // and the fragment is added. Otherwise this result is dropped and cameraImagePicker
            // stays null, so the next result retries.
            if (this.cameraImagePicker == null && AppUtils2.isContextAlive(this.activity) && isAdded()) {
                CameraCapture cameraImagePicker2 = new CameraCapture(this.activity, 1);
                this.cameraImagePicker = cameraImagePicker2;
                cameraImagePicker2.listener = this.cameraListener;
            }
            CameraCapture cameraImagePicker3 = this.cameraImagePicker;
            if (cameraImagePicker3 != null) {
                cameraImagePicker3.processIntent(intent);
            }
        } else if (i == 4222) {
            try {
                // Unlike request 3111, a failed 4222 result never hides the progress bar here.
                if (i2 == -1 && intent != null) {
                    if (this.cameraCapture == null && AppUtils2.isContextAlive(this.activity) && isAdded()) {
                        CameraCapture cameraCapture2 = new CameraCapture(this.activity, 0);
                        this.cameraCapture = cameraCapture2;
                        cameraCapture2.listener = this.cameraListener;
                        cameraCapture2.filePath = this.savedFilePath;
                    }
                    CameraCapture cameraCapture3 = this.cameraCapture;
                    if (cameraCapture3 != null) {
                        cameraCapture3.processIntent(intent);
                    }
                } else if (i2 != 0) {
                    if (this.savedFilePath == null || this.savedFilePath.length() <= 0) {
                        if (plannerEditorFragment != null) {
                            plannerEditorFragment.updateTitle(getResources().getString(com.planner.journal.R.string.err_failed_to_pick_img));
                        }
                    } else {
                        loadSelectedImage(this.savedFilePath);
                    }
                }
            } catch (Throwable th3) {
                th3.printStackTrace();
            }
        }
    }

    /**
     * The activity is read from the inherited scrollContainer field right after super.onAttach.
     * The launcher is registered here because AndroidX only accepts registerForActivityResult
     * before the fragment is created. If the activity is not alive at attach time, blockContent
     * stays null.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.activity = this.scrollContainer;
        if (this.activity != null && AppUtils2.isActivityAlive(this.activity)) {
            // Kind 4 is given both to the pick contract and to the EditorEventHandler that
            // receives this fragment, so the launch and its result handling use the same kind.
            this.blockContent = registerForActivityResult(new ResultContract(4), new EditorEventHandler(this, 4));
        }
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        view.getId();
    }

    /**
     * When hasSavedState is true, checkSetup runs now and an AppTaskRunnable holding this fragment
     * and the configuration is posted to run about 1000 ms later. Otherwise
     * handleConfigurationChange runs immediately. In both cases the shared popup is dismissed at
     * once.
     */
    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (this.hasSavedState) {
            AppInfoUtils.checkSetup(this.activity);
            handler().postDelayed(new AppTaskRunnable(27, this, configuration), 1000);
        } else {
            handleConfigurationChange(configuration);
        }
        if (AppUtils2.popupController != null) {
            // Both views must exist for the removal. alignmentButton is cleared afterwards so a
            // second change does not remove it again, while the popup is dismissed even when the
            // button is already gone.
            if (this.canvasLayout != null && this.alignmentButton != null) {
                this.canvasLayout.removeView(this.alignmentButton);
                this.alignmentButton = null;
            }
            AppUtils2.popupController.dismiss();
        }
    }

}
