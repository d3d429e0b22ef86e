/*
 * Records a history entry for each editing action on a planner page. recordChange copies
 * currentData and fills the copy's change fields with the text, sticker, SVG, planner, pdf,
 * background or layer data the action touched. It then passes the copy to applyChanges and appends
 * it to pages. Each on-screen item becomes its JSON model through stickerView. Edits and removals
 * are recorded only when the snapshot already holds an entry with the same id, while additions are
 * recorded without lookup. After every record, a runnable is posted on the UI thread if the
 * activity is alive and the fragment is attached.
 */
package unnamed;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import com.ui.view.scalableimageview.PW_ScalableImageView;
import com.ui.view.sticker.PW_StickerView;
import java.util.ArrayList;

/**
 * The ClickableViewAccessibility lint check is suppressed for the whole fragment, which acts as
 * click listener, font-selection listener, image-load callback and sticker host at once.
 */
@SuppressLint("ClickableViewAccessibility")
public class PageFragment extends BaseFragment3 implements
        View.OnClickListener, FontSelectionListener, ImageLoadCallback3, StickerHost {

    public PW_ScalableImageView backgroundView;
    public FrameLayout container;
    public boolean isReady, isDirty;
    /**
     * Checked with ContextUtils.isContextAlive before anything is recorded, and used to post the
     * follow-up runnable onto the UI thread. If it is not alive, recordChange returns without
     * touching undoStack or pages.
     */
    public Activity activity;
    public ActionRunnable2 actionBarHelper;

    /**
     * Turns live item views into their JSON models. Every recording branch calls into it, and each
     * static conversion is preceded by a getClass() call that throws if it is null.
     */
    public PW_StickerView stickerView;
    /**
     * Live background settings. Case 6 copies them into the grouped template, and case 7 reads
     * their image, colour, gradient, grid style and spread flag into a fresh BackgroundConfig.
     */
    public BackgroundConfig backgroundBase;
    /**
     * Page state that every history entry starts from. recordChange does nothing while it is null,
     * and cloneTemplate makes the copy that is tagged and stored.
     */
    public PageTemplate currentData;
    public boolean dragging;
    public int dayOffset;
    /**
     * Holds the layer move being recorded; case 9 reads its from position, to position and layer
     * position list.
     */
    public TouchListener3 gestureDetector;
    /**
     * Receives removeUploadedFile for each removed non-text item in case 3. It may be null, and
     * the removal is still recorded in the entry.
     */
    public PlannerEditorFragment listener;
    /**
     * pages receives one cloned template per recorded action, in call order. undoStack is emptied
     * at the start of every recordChange that passes the early checks, so nothing in it outlives
     * the next recorded change.
     */
    public final ArrayList pages = new ArrayList(),
            undoStack = new ArrayList();
    /**
     * Compared with the literal svg_to_png in case 4 to decide which direction a conversion
     * between SVG and raster stickers is recorded in.
     */
    public String localCopyQuestionDate;

    // Builds a history entry describing what the given action did to the given items.
    public final void recordChange(int action, ArrayList list) {
        // Status codes written onto each recorded model are 1 for added, 2 for changed and 3 for
        // removed. The pdf branches write the same numbers as literals, and the planner-only
        // actions write 5, 6 and 7.
        Integer statusChanged = 2;
        Integer statusRemoved = 3;
        Integer statusAdded = 1;
        // This guard runs before undoStack is touched, so a missing page or a dead activity leaves
        // both undoStack and pages unchanged. An exception from the liveness check is printed and
        // treated the same way.
        try {
            if (this.currentData == null) {
                return;
            }
            if (!ContextUtils.isContextAlive(this.activity)) {
                return;
            }
        } catch (Throwable th) {
            th.printStackTrace();
            return;
        }
        ArrayList arrayList = this.undoStack;
        try {
            // undoStack is cleared for every action code, even one that ends up filling no change
            // lists. This happens before the clone is made, so an exception later in the method
            // still leaves it empty.
            if (arrayList != null && arrayList.size() > 0) {
                arrayList.clear();
            }
            // If cloneTemplate yields null, nothing is appended to pages and no runnable is
            // posted, though undoStack has already been emptied.
            PageTemplate clone = cloneTemplate(this.currentData);
            if (clone != null) {
                // Each action code fills a different set of change fields on the clone. Example:
                // action 3 with one CheckStickerView of id 7, whose id is in
                // clone.getStickerJson(), yields a stickerList holding one StickerJson with status
                // 3, and listener is asked to remove its uploaded file. A code with no case, such
                // as 8, fills nothing, yet the clone is still appended.
                switch (action) {
                    // Case 1 records edits. Each item's current state is converted and tagged 2,
                    // but only when the snapshot already holds an entry with the same id, so an
                    // item not yet present in the page data is skipped without notice.
                    case 1: {
                        ArrayList<TextJson> textList = new ArrayList<>();
                        ArrayList<StickerJson> stickerList = new ArrayList<>();
                        ArrayList<SvgSticker> svgList = new ArrayList<>();
                        ArrayList<DesignAiStickerData> plannerList = new ArrayList<>();
                        ArrayList<PdfJson> pdfList = new ArrayList<>();
                        // The raw list is treated as AddImageFragment elements. The instanceof
                        // chain picks the first kind that matches, and continue stops an item from
                        // being recorded twice.
                        if (list != null && list.size() > 0) {
                            for (AddImageFragment item : (ArrayList<AddImageFragment>) list) {
                                // Text items match on the id of their inner AutoResizeText, not on
                                // the id of the item itself. Example: a text view with id 42 is
                                // recorded only if clone.getTextJson() contains an entry whose id
                                // is 42, and the inner loop stops at that first match.
                                if (item instanceof FontListCallback) {
                                    TextSticker2 autoResizeText = ((FontListCallback) item).textView;
                                    if (clone.getTextJson() != null) {
                                        for (TextJson textJson : clone.getTextJson()) {
                                            if (textJson != null && textJson.getId() != null
                                                    && textJson.getId().intValue() == autoResizeText.getId()) {
                                                // This getClass() call has no effect beyond throwing
                                                // a NullPointerException when stickerView is null,
                                                // before the static toTextJson conversion runs.
                                                this.stickerView.getClass();
                                                TextJson changed = PW_StickerView.toTextJson(autoResizeText);
                                                changed.setStatus(statusChanged);
                                                textList.add(changed);
                                                break;
                                            }
                                        }
                                    }
                                    continue;
                                }
                                // Image stickers and brush strokes both land in stickerList,
                                // matched by the item's own id against getStickerJson().
                                if (item instanceof CheckStickerView) {
                                    if (clone.getStickerJson() != null) {
                                        for (StickerJson stickerJson : clone.getStickerJson()) {
                                            if (stickerJson != null && stickerJson.getId() != null
                                                    && stickerJson.getId().intValue() == item.getId()) {
                                                StickerJson changed = this.stickerView.toStickerJson(((CheckStickerView) item).sticker);
                                                changed.setStatus(statusChanged);
                                                stickerList.add(changed);
                                                break;
                                            }
                                        }
                                    }
                                    continue;
                                }
                                // Brush items first call syncLogoStickers and then search for a
                                // match. postRefresh runs after the search whether or not a match
                                // was found, but only when the snapshot has a sticker list at all.
                                if (item instanceof BrushSticker) {
                                    syncLogoStickers();
                                    if (clone.getStickerJson() != null) {
                                        for (StickerJson stickerJson : clone.getStickerJson()) {
                                            if (stickerJson != null && stickerJson.getId() != null
                                                    && stickerJson.getId().intValue() == item.getId()) {
                                                StickerJson changed = this.stickerView.toStickerJson(((BrushSticker) item).sticker);
                                                changed.setStatus(statusChanged);
                                                stickerList.add(changed);
                                                break;
                                            }
                                        }
                                        postRefresh();
                                    }
                                    continue;
                                }
                                // Arrow items are stored as SVG sticker models and matched against
                                // getSvgStickerJson().
                                if (item instanceof ArrowSticker) {
                                    if (clone.getSvgStickerJson() != null) {
                                        for (SvgSticker svgSticker : clone.getSvgStickerJson()) {
                                            if (svgSticker != null && svgSticker.getId() != null
                                                    && svgSticker.getId().intValue() == item.getId()) {
                                                SvgSticker changed = this.stickerView.toSvgStickerJson(((ArrowSticker) item).sticker);
                                                changed.setStatus(statusChanged);
                                                svgList.add(changed);
                                                break;
                                            }
                                        }
                                    }
                                    continue;
                                }
                                // HyperLinkTextView items map to planner models through the static
                                // toPlannerJson conversion and are matched against
                                // getPlannerJson().
                                if (item instanceof HyperLinkTextView) {
                                    if (clone.getPlannerJson() != null) {
                                        for (DesignAiStickerData plannerData : clone.getPlannerJson()) {
                                            if (plannerData != null && plannerData.getId() != null
                                                    && plannerData.getId().intValue() == item.getId()) {
                                                PW_StickerView view = this.stickerView;
                                                HyperLinkTextView hyperLinkTextView = (HyperLinkTextView) item;
                                                view.getClass();
                                                DesignAiStickerData changed = PW_StickerView.toPlannerJson(hyperLinkTextView);
                                                changed.setStatus(statusChanged);
                                                plannerList.add(changed);
                                                break;
                                            }
                                        }
                                    }
                                    continue;
                                }
                                // The pdf null test is part of the instanceof condition, so a
                                // TextSticker on a snapshot with no pdf list falls out of the
                                // chain without being recorded.
                                if (item instanceof TextSticker && clone.getPdfJson() != null) {
                                    for (PdfJson pdfData : clone.getPdfJson()) {
                                        if (pdfData != null && pdfData.getId() != null
                                                && pdfData.getId().intValue() == item.getId()) {
                                            PW_StickerView view = this.stickerView;
                                            TextSticker textSticker = (TextSticker) item;
                                            view.getClass();
                                            PdfJson changed = PW_StickerView.toPdfJson(textSticker);
                                            changed.setStatus(2);
                                            pdfList.add(changed);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        // All five lists are set even when empty, so an entry whose items all
                        // missed carries empty change lists rather than null. The multi-component
                        // field is cleared before applyChanges sees the clone.
                        clone.setChangedTextJsonList(textList);
                        clone.setChangedSVGStickerJsonList(svgList);
                        clone.setChangedStickerJsonList(stickerList);
                        clone.setChangedPlannerJsonList(plannerList);
                        clone.setChangedPdfJsonList(pdfList);
                        clone.setChangedMultiComponent(null);
                        applyChanges(1, clone);
                        // Background and layer change fields are cleared only after applyChanges
                        // has run. applyChanges therefore sees whatever values the clone carried,
                        // while the entry stored in pages has them as null.
                        clone.setChangedBackgroundJson(null);
                        clone.setChangedLayerJson(null);
                        break;
                    }
                    // Case 2 records additions. Every item is converted and tagged 1 without any
                    // lookup in the snapshot, since a newly added item has no entry there to
                    // match. A null or empty list skips applyChanges entirely, but the clone is
                    // still appended to pages.
                    case 2:
                        if (list != null && list.size() > 0) {
                            ArrayList<TextJson> textList = new ArrayList<>();
                            ArrayList<StickerJson> stickerList = new ArrayList<>();
                            ArrayList<SvgSticker> svgList = new ArrayList<>();
                            ArrayList<DesignAiStickerData> plannerList = new ArrayList<>();
                            ArrayList<PdfJson> pdfList = new ArrayList<>();
                            for (AddImageFragment item : (ArrayList<AddImageFragment>) list) {
                                if (item instanceof FontListCallback) {
                                    PW_StickerView view = this.stickerView;
                                    TextSticker2 autoResizeText = ((FontListCallback) item).textView;
                                    view.getClass();
                                    TextJson added = PW_StickerView.toTextJson(autoResizeText);
                                    added.setStatus(statusAdded);
                                    textList.add(added);
                                    continue;
                                }
                                if (item instanceof CheckStickerView) {
                                    StickerJson added = this.stickerView.toStickerJson(((CheckStickerView) item).sticker);
                                    added.setStatus(statusAdded);
                                    stickerList.add(added);
                                    continue;
                                }
                                // A brush addition triggers postRefresh once per brush item, after
                                // its model has been added to stickerList.
                                if (item instanceof BrushSticker) {
                                    StickerJson added = this.stickerView.toStickerJson(((BrushSticker) item).sticker);
                                    added.setStatus(statusAdded);
                                    stickerList.add(added);
                                    postRefresh();
                                    continue;
                                }
                                if (item instanceof ArrowSticker) {
                                    SvgSticker added = this.stickerView.toSvgStickerJson(((ArrowSticker) item).sticker);
                                    added.setStatus(statusAdded);
                                    svgList.add(added);
                                    continue;
                                }
                                if (item instanceof HyperLinkTextView) {
                                    PW_StickerView view = this.stickerView;
                                    HyperLinkTextView hyperLinkTextView = (HyperLinkTextView) item;
                                    view.getClass();
                                    DesignAiStickerData added = PW_StickerView.toPlannerJson(hyperLinkTextView);
                                    added.setStatus(statusAdded);
                                    plannerList.add(added);
                                    continue;
                                }
                                // The pdf addition writes the literal 1, the same value as
                                // statusAdded.
                                if (item instanceof TextSticker) {
                                    PW_StickerView view = this.stickerView;
                                    TextSticker textSticker = (TextSticker) item;
                                    view.getClass();
                                    PdfJson added = PW_StickerView.toPdfJson(textSticker);
                                    added.setStatus(1);
                                    pdfList.add(added);
                                }
                            }
                            clone.setChangedTextJsonList(textList);
                            clone.setChangedSVGStickerJsonList(svgList);
                            clone.setChangedStickerJsonList(stickerList);
                            clone.setChangedPlannerJsonList(plannerList);
                            clone.setChangedPdfJsonList(pdfList);
                            clone.setChangedMultiComponent(null);
                            applyChanges(2, clone);
                        }
                        // These two fields are cleared on both paths, whether or not applyChanges
                        // was called.
                        clone.setChangedBackgroundJson(null);
                        clone.setChangedLayerJson(null);
                        break;
                    // Case 3 records removals with status 3, again only for items whose id is
                    // found in the snapshot. Each matched non-text item is also passed to
                    // listener.removeUploadedFile. Text removals never notify the listener.
                    case 3:
                        if (list != null && list.size() > 0) {
                            ArrayList<TextJson> textList = new ArrayList<>();
                            ArrayList<StickerJson> stickerList = new ArrayList<>();
                            ArrayList<SvgSticker> svgList = new ArrayList<>();
                            ArrayList<DesignAiStickerData> plannerList = new ArrayList<>();
                            ArrayList<PdfJson> pdfList = new ArrayList<>();
                            for (AddImageFragment item : (ArrayList<AddImageFragment>) list) {
                                if (item instanceof FontListCallback) {
                                    if (clone.getTextJson() != null) {
                                        for (TextJson textJson : clone.getTextJson()) {
                                            if (textJson != null && textJson.getId() != null
                                                    && textJson.getId().intValue() == item.getId()) {
                                                PW_StickerView view = this.stickerView;
                                                TextSticker2 autoResizeText = ((FontListCallback) item).textView;
                                                view.getClass();
                                                TextJson removed = PW_StickerView.toTextJson(autoResizeText);
                                                removed.setStatus(statusRemoved);
                                                textList.add(removed);
                                                break;
                                            }
                                        }
                                    }
                                } else if (item instanceof CheckStickerView) {
                                    if (clone.getStickerJson() != null) {
                                        for (StickerJson stickerJson : clone.getStickerJson()) {
                                            if (stickerJson != null && stickerJson.getId() != null
                                                    && stickerJson.getId().intValue() == item.getId()) {
                                                StickerJson removed = this.stickerView.toStickerJson(((CheckStickerView) item).sticker);
                                                removed.setStatus(statusRemoved);
                                                stickerList.add(removed);
                                                // removeUploadedFile receives the converted model
                                                // already tagged 3, after it has been added to
                                                // stickerList.
                                                PlannerEditorFragment plannerEditorFragment = this.listener;
                                                if (plannerEditorFragment != null) {
                                                    plannerEditorFragment.removeUploadedFile(removed);
                                                }
                                                break;
                                            }
                                        }
                                    }
                                } else if (item instanceof BrushSticker) {
                                    if (clone.getStickerJson() != null) {
                                        for (StickerJson stickerJson : clone.getStickerJson()) {
                                            if (stickerJson == null || stickerJson.getId() == null
                                                    || stickerJson.getId().intValue() != item.getId()) {
                                                continue;
                                            }
                                            StickerJson removed = this.stickerView.toStickerJson(((BrushSticker) item).sticker);
                                            removed.setStatus(statusRemoved);
                                            stickerList.add(removed);
                                            PlannerEditorFragment plannerEditorFragment = this.listener;
                                            if (plannerEditorFragment != null) {
                                                plannerEditorFragment.removeUploadedFile(removed);
                                            }
                                            break;
                                        }
                                        postRefresh();
                                    }
                                } else if (item instanceof ArrowSticker) {
                                    if (clone.getSvgStickerJson() != null) {
                                        for (SvgSticker svgSticker : clone.getSvgStickerJson()) {
                                            if (svgSticker != null && svgSticker.getId() != null
                                                    && svgSticker.getId().equals(item.getId())) {
                                                SvgSticker removed = this.stickerView.toSvgStickerJson(((ArrowSticker) item).sticker);
                                                removed.setStatus(statusRemoved);
                                                svgList.add(removed);
                                                PlannerEditorFragment plannerEditorFragment = this.listener;
                                                if (plannerEditorFragment != null) {
                                                    plannerEditorFragment.removeUploadedFile(removed);
                                                }
                                                break;
                                            }
                                        }
                                    }
                                } else if (item instanceof HyperLinkTextView) {
                                    if (clone.getPlannerJson() != null) {
                                        for (DesignAiStickerData plannerData : clone.getPlannerJson()) {
                                            if (plannerData != null && plannerData.getId() != null
                                                    && plannerData.getId().intValue() == item.getId()) {
                                                PW_StickerView view = this.stickerView;
                                                HyperLinkTextView hyperLinkTextView = (HyperLinkTextView) item;
                                                view.getClass();
                                                DesignAiStickerData removed = PW_StickerView.toPlannerJson(hyperLinkTextView);
                                                removed.setStatus(statusRemoved);
                                                plannerList.add(removed);
                                                PlannerEditorFragment plannerEditorFragment = this.listener;
                                                if (plannerEditorFragment != null) {
                                                    plannerEditorFragment.removeUploadedFile(removed);
                                                }
                                                break;
                                            }
                                        }
                                    }
                                } else if (item instanceof TextSticker && clone.getPdfJson() != null) {
                                    for (PdfJson pdfData : clone.getPdfJson()) {
                                        if (pdfData != null && pdfData.getId() != null
                                                && pdfData.getId().intValue() == item.getId()) {
                                            PW_StickerView view = this.stickerView;
                                            TextSticker textSticker = (TextSticker) item;
                                            view.getClass();
                                            PdfJson removed = PW_StickerView.toPdfJson(textSticker);
                                            removed.setStatus(3);
                                            pdfList.add(removed);
                                            PlannerEditorFragment plannerEditorFragment = this.listener;
                                            if (plannerEditorFragment != null) {
                                                plannerEditorFragment.removeUploadedFile(removed);
                                            }
                                            break;
                                        }
                                    }
                                }
                                clone.setChangedTextJsonList(textList);
                                clone.setChangedSVGStickerJsonList(svgList);
                                clone.setChangedStickerJsonList(stickerList);
                                clone.setChangedPlannerJsonList(plannerList);
                                clone.setChangedPdfJsonList(pdfList);
                                clone.setChangedMultiComponent(null);
                                applyChanges(3, clone);
                            }
                        }
                        clone.setChangedBackgroundJson(null);
                        clone.setChangedLayerJson(null);
                        break;
                    // Case 4 records a conversion between SVG and raster stickers as a pair of
                    // changes. With svg_to_png, the new raster or brush stickers are added with
                    // status 1, and the arrow sticker is removed with status 3 if the snapshot
                    // holds its id. Otherwise the new arrow sticker is added and the matched
                    // raster or brush sticker is removed.
                    case 4: {
                        ArrayList<StickerJson> stickerList = new ArrayList<>();
                        ArrayList<SvgSticker> svgList = new ArrayList<>();
                        if (list != null && list.size() > 0) {
                            // Example: with svg_to_png, take a list holding an ArrowSticker with
                            // id 12 that is in the snapshot and a CheckStickerView with id 13.
                            // svgList gets one removal for 12 and stickerList gets one addition
                            // for 13, in whatever order the list gives them.
                            if (this.localCopyQuestionDate.equals("svg_to_png")) {
                                for (AddImageFragment item : (ArrayList<AddImageFragment>) list) {
                                    if (item instanceof CheckStickerView) {
                                        StickerJson added = this.stickerView.toStickerJson(((CheckStickerView) item).sticker);
                                        added.setStatus(statusAdded);
                                        stickerList.add(added);
                                        continue;
                                    }
                                    if (item instanceof BrushSticker) {
                                        StickerJson added = this.stickerView.toStickerJson(((BrushSticker) item).sticker);
                                        added.setStatus(statusAdded);
                                        stickerList.add(added);
                                        continue;
                                    }
                                    if (item instanceof ArrowSticker && clone.getSvgStickerJson() != null) {
                                        for (SvgSticker svgSticker : clone.getSvgStickerJson()) {
                                            if (svgSticker != null && svgSticker.getId() != null
                                                    && svgSticker.getId().equals(item.getId())) {
                                                SvgSticker removed = this.stickerView.toSvgStickerJson(((ArrowSticker) item).sticker);
                                                removed.setStatus(statusRemoved);
                                                svgList.add(removed);
                                                break;
                                            }
                                        }
                                    }
                                }
                            } else {
                                // In this direction the arrow item is added without lookup, while
                                // raster and brush items must be found in getStickerJson() to be
                                // recorded as removed.
                                for (AddImageFragment item : (ArrayList<AddImageFragment>) list) {
                                    if (item instanceof ArrowSticker) {
                                        SvgSticker added = this.stickerView.toSvgStickerJson(((ArrowSticker) item).sticker);
                                        added.setStatus(statusAdded);
                                        svgList.add(added);
                                        continue;
                                    }
                                    if (item instanceof CheckStickerView) {
                                        if (clone.getStickerJson() != null) {
                                            for (StickerJson stickerJson : clone.getStickerJson()) {
                                                if (stickerJson != null && stickerJson.getId() != null
                                                        && stickerJson.getId().intValue() == item.getId()) {
                                                    StickerJson removed = this.stickerView.toStickerJson(((CheckStickerView) item).sticker);
                                                    removed.setStatus(statusRemoved);
                                                    stickerList.add(removed);
                                                    break;
                                                }
                                            }
                                        }
                                        continue;
                                    }
                                    // postRefresh follows the brush lookup only when the snapshot
                                    // has a sticker list.
                                    if (item instanceof BrushSticker && clone.getStickerJson() != null) {
                                        for (StickerJson stickerJson : clone.getStickerJson()) {
                                            if (stickerJson != null && stickerJson.getId() != null
                                                    && stickerJson.getId().intValue() == item.getId()) {
                                                StickerJson removed = this.stickerView.toStickerJson(((BrushSticker) item).sticker);
                                                removed.setStatus(statusRemoved);
                                                stickerList.add(removed);
                                                break;
                                            }
                                        }
                                        postRefresh();
                                    }
                                }
                            }
                        }
                        // Only the SVG and sticker change lists are replaced here. The text,
                        // planner and pdf change fields keep whatever the clone already held, and
                        // the multi-component field is cleared after applyChanges rather than
                        // before.
                        clone.setChangedSVGStickerJsonList(svgList);
                        clone.setChangedStickerJsonList(stickerList);
                        applyChanges(4, clone);
                        clone.setChangedMultiComponent(null);
                        clone.setChangedBackgroundJson(null);
                        clone.setChangedLayerJson(null);
                        break;
                    }
                    // Case 5 tags planner items already in the snapshot with status 5 and sends
                    // only the planner list. The other item lists are set to null, so applyChanges
                    // sees planner changes alone.
                    case 5: {
                        ArrayList<DesignAiStickerData> plannerList = new ArrayList<>();
                        if (list != null && list.size() > 0) {
                            for (AddImageFragment item : (ArrayList<AddImageFragment>) list) {
                                if (item instanceof HyperLinkTextView && clone.getPlannerJson() != null) {
                                    for (DesignAiStickerData plannerData : clone.getPlannerJson()) {
                                        if (plannerData != null && plannerData.getId() != null
                                                && plannerData.getId().intValue() == item.getId()) {
                                            PW_StickerView view = this.stickerView;
                                            HyperLinkTextView hyperLinkTextView = (HyperLinkTextView) item;
                                            view.getClass();
                                            DesignAiStickerData changed = PW_StickerView.toPlannerJson(hyperLinkTextView);
                                            changed.setStatus(5);
                                            plannerList.add(changed);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        clone.setChangedTextJsonList(null);
                        clone.setChangedSVGStickerJsonList(null);
                        clone.setChangedStickerJsonList(null);
                        clone.setChangedPdfJsonList(null);
                        clone.setChangedPlannerJsonList(plannerList);
                        clone.setChangedMultiComponent(null);
                        applyChanges(5, clone);
                        clone.setChangedBackgroundJson(null);
                        clone.setChangedLayerJson(null);
                        break;
                    }
                    // Case 6 groups the items into a fresh PageTemplate with status 1 rather than
                    // tagging each item. The models inside keep whatever status their conversions
                    // give, since none is set here.
                    case 6:
                        // This case needs a non-null stickerView and list. Unlike the other item
                        // cases it accepts an empty list, which yields a template with empty item
                        // lists plus the background.
                        if (this.stickerView != null && list != null) {
                            PageTemplate pageTemplate = new PageTemplate();
                            pageTemplate.setStatus(statusAdded);
                            ArrayList<TextJson> textList = new ArrayList<>();
                            ArrayList<StickerJson> stickerList = new ArrayList<>();
                            ArrayList<SvgSticker> svgList = new ArrayList<>();
                            ArrayList<DesignAiStickerData> plannerList = new ArrayList<>();
                            ArrayList<PdfJson> pdfList = new ArrayList<>();
                            for (AddImageFragment item : (ArrayList<AddImageFragment>) list) {
                                if (item instanceof FontListCallback) {
                                    PW_StickerView view = this.stickerView;
                                    TextSticker2 autoResizeText = ((FontListCallback) item).textView;
                                    view.getClass();
                                    textList.add(PW_StickerView.toTextJson(autoResizeText));
                                    continue;
                                }
                                if (item instanceof CheckStickerView) {
                                    stickerList.add(this.stickerView.toStickerJson(((CheckStickerView) item).sticker));
                                    continue;
                                }
                                if (item instanceof BrushSticker) {
                                    stickerList.add(this.stickerView.toStickerJson(((BrushSticker) item).sticker));
                                    continue;
                                }
                                if (item instanceof ArrowSticker) {
                                    svgList.add(this.stickerView.toSvgStickerJson(((ArrowSticker) item).sticker));
                                    continue;
                                }
                                if (item instanceof HyperLinkTextView) {
                                    PW_StickerView view = this.stickerView;
                                    HyperLinkTextView hyperLinkTextView = (HyperLinkTextView) item;
                                    view.getClass();
                                    plannerList.add(PW_StickerView.toPlannerJson(hyperLinkTextView));
                                    continue;
                                }
                                if (item instanceof TextSticker) {
                                    PW_StickerView view = this.stickerView;
                                    TextSticker textSticker = (TextSticker) item;
                                    view.getClass();
                                    pdfList.add(PW_StickerView.toPdfJson(textSticker));
                                }
                            }
                            ErrorLogger.toJsonSafe(this.backgroundBase);
                            BackgroundConfig backgroundConfig = this.backgroundBase;
                            // clone() is tried first. If it throws CloneNotSupportedException, a
                            // new BackgroundConfig is filled through setAllValues instead. A null
                            // backgroundBase leaves the template with no background set.
                            if (backgroundConfig != null) {
                                try {
                                    pageTemplate.setBackgroundJson(backgroundConfig.clone());
                                } catch (CloneNotSupportedException e) {
                                    BackgroundConfig backgroundCopy = new BackgroundConfig();
                                    backgroundCopy.setAllValues(this.backgroundBase);
                                    pageTemplate.setBackgroundJson(backgroundCopy);
                                }
                            }
                            pageTemplate.setTextJson(textList);
                            pageTemplate.setStickerJson(stickerList);
                            pageTemplate.setSvgStickerJson(svgList);
                            pageTemplate.setPlannerJson(plannerList);
                            pageTemplate.setPdfJson(pdfList);
                            ErrorLogger.toJsonSafe(pageTemplate);
                            // The whole group travels in the multi-component field. Afterwards
                            // every per-kind change list, the background, the layer, the width and
                            // the height are cleared, so the stored entry carries only the group.
                            clone.setChangedMultiComponent(pageTemplate);
                            applyChanges(6, clone);
                        }
                        clone.setChangedBackgroundJson(null);
                        clone.setChangedTextJsonList(null);
                        clone.setChangedStickerJsonList(null);
                        clone.setChangedSVGStickerJsonList(null);
                        clone.setChangedPlannerJsonList(null);
                        clone.setChangedPdfJsonList(null);
                        clone.setChangedLayerJson(null);
                        clone.setChangedWidth(null);
                        clone.setChangedHeight(null);
                        break;
                    // Case 7 captures the background as a new BackgroundConfig built from five of
                    // backgroundBase's fields, so replacing one of those fields on backgroundBase
                    // afterwards does not alter the entry.
                    case 7: {
                        String backgroundImage = this.backgroundBase.getBackgroundImage();
                        String backgroundColor = this.backgroundBase.getBackgroundColor();
                        GradientColor obGradientColor = this.backgroundBase.getObGradientColor();
                        Integer backgroundGridStyle = this.backgroundBase.getBackgroundGridStyle();
                        // getClass() on the grid style and the spread flag throws if either is
                        // null. The record then aborts before anything is appended, and the outer
                        // handler prints the exception.
                        backgroundGridStyle.getClass();
                        Boolean backgroundIsSpread = this.backgroundBase.isBackgroundIsSpread();
                        backgroundIsSpread.getClass();
                        BackgroundConfig backgroundConfig = new BackgroundConfig();
                        backgroundConfig.setBackgroundColor(backgroundColor);
                        backgroundConfig.setBackgroundImage(backgroundImage);
                        backgroundConfig.setObGradientColor(obGradientColor);
                        backgroundConfig.setBackgroundGridStyle(backgroundGridStyle);
                        backgroundConfig.setBackgroundIsSpread(backgroundIsSpread);
                        clone.setChangedBackgroundJson(backgroundConfig);
                        applyChanges(7, clone);
                        clone.setChangedStickerJsonList(null);
                        clone.setChangedTextJsonList(null);
                        clone.setChangedSVGStickerJsonList(null);
                        clone.setChangedPlannerJsonList(null);
                        clone.setChangedPdfJsonList(null);
                        clone.setChangedLayerJson(null);
                        clone.setChangedMultiComponent(null);
                        clone.setChangedWidth(null);
                        clone.setChangedHeight(null);
                        break;
                    }
                    // Case 9 records a layer reorder. It sets gestureDetector's from and to
                    // positions and its layer position list on a new TouchListener3, which becomes
                    // the layer change. Every other change field, plus width and height, is
                    // cleared after applyChanges.
                    case 9: {
                        Integer fromPosition = this.gestureDetector.getFromPosition();
                        Integer toPosition = this.gestureDetector.getToPosition();
                        ArrayList<TouchListener3> layerPositionList = this.gestureDetector.getLayerPositionList();
                        TouchListener3 touchListener3 = new TouchListener3();
                        touchListener3.setFromPosition(fromPosition);
                        touchListener3.setToPosition(toPosition);
                        touchListener3.setLayerPositionList(layerPositionList);
                        clone.setChangedLayerJson(touchListener3);
                        applyChanges(9, clone);
                        clone.setChangedStickerJsonList(null);
                        clone.setChangedTextJsonList(null);
                        clone.setChangedSVGStickerJsonList(null);
                        clone.setChangedPlannerJsonList(null);
                        clone.setChangedPdfJsonList(null);
                        clone.setChangedBackgroundJson(null);
                        clone.setChangedMultiComponent(null);
                        clone.setChangedWidth(null);
                        clone.setChangedHeight(null);
                        break;
                    }
                    // Case 10 uses the same snapshot lookup as case 5 but tags matched planner
                    // items with status 6. Other item lists are nulled before applyChanges.
                    case 10: {
                        ArrayList<DesignAiStickerData> plannerList = new ArrayList<>();
                        if (list != null && list.size() > 0) {
                            for (AddImageFragment item : (ArrayList<AddImageFragment>) list) {
                                if (item instanceof HyperLinkTextView && clone.getPlannerJson() != null) {
                                    for (DesignAiStickerData plannerData : clone.getPlannerJson()) {
                                        if (plannerData != null && plannerData.getId() != null
                                                && plannerData.getId().intValue() == item.getId()) {
                                            PW_StickerView view = this.stickerView;
                                            HyperLinkTextView hyperLinkTextView = (HyperLinkTextView) item;
                                            view.getClass();
                                            DesignAiStickerData changed = PW_StickerView.toPlannerJson(hyperLinkTextView);
                                            changed.setStatus(6);
                                            plannerList.add(changed);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        clone.setChangedTextJsonList(null);
                        clone.setChangedSVGStickerJsonList(null);
                        clone.setChangedStickerJsonList(null);
                        clone.setChangedPdfJsonList(null);
                        clone.setChangedMultiComponent(null);
                        clone.setChangedPlannerJsonList(plannerList);
                        applyChanges(10, clone);
                        clone.setChangedBackgroundJson(null);
                        clone.setChangedLayerJson(null);
                        break;
                    }
                    // Case 11 repeats that lookup with status 7, so only planner items already
                    // present in the snapshot are recorded.
                    case 11: {
                        ArrayList<DesignAiStickerData> plannerList = new ArrayList<>();
                        if (list != null && list.size() > 0) {
                            for (AddImageFragment item : (ArrayList<AddImageFragment>) list) {
                                if (item instanceof HyperLinkTextView && clone.getPlannerJson() != null) {
                                    for (DesignAiStickerData plannerData : clone.getPlannerJson()) {
                                        if (plannerData != null && plannerData.getId() != null
                                                && plannerData.getId().intValue() == item.getId()) {
                                            PW_StickerView view = this.stickerView;
                                            HyperLinkTextView hyperLinkTextView = (HyperLinkTextView) item;
                                            view.getClass();
                                            DesignAiStickerData changed = PW_StickerView.toPlannerJson(hyperLinkTextView);
                                            changed.setStatus(7);
                                            plannerList.add(changed);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        clone.setChangedTextJsonList(null);
                        clone.setChangedSVGStickerJsonList(null);
                        clone.setChangedStickerJsonList(null);
                        clone.setChangedMultiComponent(null);
                        clone.setChangedPlannerJsonList(plannerList);
                        applyChanges(11, clone);
                        clone.setChangedBackgroundJson(null);
                        clone.setChangedLayerJson(null);
                        break;
                    }
                    // Unknown action codes land here. The clone is appended to pages and the
                    // follow-up runnable is posted with no change fields filled by this method.
                    default:
                        break;
                }
                // Each call that gets past the early checks and gets a non-null clone appends
                // exactly one entry, including calls whose change lists came out empty.
                this.pages.add(clone);
                try {
                    // The runnable is posted only while the activity is alive and the fragment is
                    // attached. A failure here is printed, and the entry already appended stays in
                    // pages.
                    if (ContextUtils.isContextAlive(this.activity) && isAdded()) {
                        this.activity.runOnUiThread(new ActionRunnable2(this, 0));
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

}
