/*
 * Keeps the page being edited in currentPage and merges change payloads into it, routes activity
 * results from the two pickers, a permission request and the uCrop cropper, and reacts to
 * configuration changes. applyChangedJson never edits currentPage in place: it edits a clone,
 * applies one kind of change chosen by a numeric code, and only then swaps the clone in, marks it
 * unsaved, raises the static ViewUtils flags and calls refreshEditorState. The mode fields
 * gravityMode, fontMode, conversionType and the static blockedSdkVersion are read here but set
 * elsewhere, so they must hold the right values before a crop result or a conversion payload
 * arrives. onAttach has to run first, since it fills hostActivity, which the result and
 * configuration handlers depend on.
 */
package unnamed;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ui.view.scalableimageview.PW_ScalableImageView;
import com.ui.view.sticker.PW_StickerView;
import com.yalantis.ucrop.UCrop;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;
import androidx.activity.result.ActivityResultLauncher;

/**
 * The lint rule named here flags touch listeners that never call performClick, and it is silenced
 * for the whole class.
 */
@SuppressLint("ClickableViewAccessibility")
public class StickerEditFragment extends ProgressFragment implements View.OnClickListener, EditorCallbacks2, StickerListener, BulletListener {
    /**
     * Static, so one value is shared by every instance; it starts at -1. In the crop branch of
     * onActivityResult the values 2, 4, 6 and 8 send a cropped image to the sticker view, 5 sends
     * it to the scalable image view, and any other value, -1 included, drops the result.
     */
    public static int blockedSdkVersion = -1;
    /**
     * Used in the 4222 result branch both ways: it is copied into a newly made barcodeScanner, and
     * it is the fallback source when the result code is neither OK nor canceled.
     */
    public String imagePath;
    /**
     * Created lazily in onActivityResult for request 3111 with mode 1, and kept for later results.
     */
    public ImagePicker galleryPicker;
    /**
     * Created lazily in onActivityResult for request 4222 with mode 0, and kept for later results.
     */
    public ImagePicker barcodeScanner;
    /**
     * Set true by planner changes in applyChangedJson (cases 1, 5, 10 and 11) and passed to
     * trackEditAction; no method here sets it back to false, so once set it stays true for every
     * later tracked change.
     */
    public boolean hasPendingChanges;
    public int currentPageIndex;
    public RelativeLayout bottomLayout;
    public Activity hostActivity;
    public View rootView;
    public BottomSheetDialog bottomSheetDialog;
    public PW_ScalableImageView scalableImageView;
    public UiTaskRunnable2 dataHolder;
    public PW_StickerView stickerView;
    public ImageView imageView;
    public LinearLayout toolbarLayout;
    /**
     * Assigned only in onAttach and only while the host activity is alive; otherwise it stays
     * null.
     */
    public ActivityResultLauncher cropLauncher;
    /**
     * Replaced as a whole by an edited clone in applyChangedJson instead of being changed in
     * place; while it is null, applyChangedJson does nothing.
     */
    public PageDesign currentPage;
    /**
     * Picks where a crop result goes: 1 and 2 load it into a sticker or image, 4 ignores it, and
     * any other value updates the sticker text.
     */
    public int gravityMode;
    /**
     * Read only when gravityMode is 2 and blockedSdkVersion is 2, 4, 6 or 8: 2 loads the crop
     * straight into the sticker, 1 and 3 pick a loader by file suffix, and other values drop the
     * result.
     */
    public int fontMode;
    /**
     * Set true on the crop paths that load into a sticker or the scalable image view; no method
     * here clears it.
     */
    public boolean alignmentChanged;
    public boolean dateSelectionPending;
    /**
     * Read only by case 4 of applyChangedJson, where the exact value "svg_to_png" turns SVG items
     * into stickers and any other value, null included, does the reverse.
     */
    public String conversionType;
    /**
     * Removed from bottomLayout and set to null on a configuration change while AppUtils2.helper
     * exists, so it is never removed twice.
     */
    public View alignmentView;
    /**
     * When true, a configuration change is deferred by one second instead of being handled at
     * once.
     */
    public boolean isEditing;
    /**
     * Set as the listener on both lazily created pickers, so their results come back through the
     * same callback.
     */
    public final ActionCallback callback;
    public boolean isBoldEnabled;
    /**
     * Read into a local at the start of onActivityResult and used only to show error messages;
     * each use checks it for null.
     */
    public EditorFragment editorCallback;

    /**
     * Applies the changed components carried by {@code pageDesign2} to a copy of the current page;
     * {@code i} selects the kind of change (update, add, remove, convert, layer swap, ...).
     */
    public final void applyChangedJson(int i, PageDesign pageDesign2) {
        // Declared outside the first try so that the switch in the second try can use the clone.
        PageDesign pageDesign;
        try {
            PageDesign currentPage = this.currentPage;
            if (currentPage == null) {
                return;
            }
            // The clone is what gets edited, so an exception thrown while applying a change leaves
            // currentPage as it was; currentPage is only replaced after the switch.
            pageDesign = clonePageDesign(currentPage);
            if (pageDesign == null) {
                return;
            }
            // The changed lists are cleared on the clone so that the stored page never carries the
            // payload lists of an earlier change.
            pageDesign.setChangedBackgroundJson(null);
            pageDesign.setChangedStickerJsonList(null);
            pageDesign.setChangedTextJsonList(null);
            pageDesign.setChangedSVGStickerJsonList(null);
            pageDesign.setChangedPlannerJsonList(null);
            pageDesign.setChangedPdfJsonList(null);
            pageDesign.setChangedLayerJson(null);
            pageDesign.setChangedMultiComponent(null);
        } catch (Throwable e) {
            e.printStackTrace();
            return;
        }
        // Stays empty unless case 2 or case 5 sets it; it is the component label passed to
        // trackEditAction.
        String componentType = "";
        try {
            switch (i) {
                // Case 1 updates in place. For each incoming item with an id, the first existing
                // item with an equal id takes the values of a clone of the incoming one, so the
                // existing object keeps its place in its list. Incoming items with no match are
                // dropped, not added: existing ids a, b with incoming b, c update b and ignore c.
                case 1:
                    // The update runs only when both the page list and the incoming list are
                    // non-null and non-empty; an empty page list means nothing is updated.
                    if (pageDesign.getStickerJson() != null && pageDesign.getStickerJson().size() > 0 && pageDesign2.getChangedStickerJsonList() != null && pageDesign2.getChangedStickerJsonList().size() > 0) {
                        for (Sticker2 sticker2 : pageDesign2.getChangedStickerJsonList()) {
                            if (sticker2 != null && sticker2.getId() != null) {
                                for (Sticker2 sticker22 : pageDesign.getStickerJson()) {
                                    if (sticker22 != null && sticker22.getId() != null && sticker22.getId().equals(sticker2.getId())) {
                                        sticker22.setAllValues(sticker2.clone());
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    if (pageDesign.getTextJson() != null && pageDesign.getTextJson().size() > 0 && pageDesign2.getChangedTextJsonList() != null && pageDesign2.getChangedTextJsonList().size() > 0) {
                        for (TextSticker textSticker : pageDesign2.getChangedTextJsonList()) {
                            if (textSticker != null && textSticker.getId() != null) {
                                for (TextSticker textSticker2 : pageDesign.getTextJson()) {
                                    if (textSticker2 != null && textSticker2.getId() != null && textSticker2.getId().equals(textSticker.getId())) {
                                        textSticker2.setAllValues(textSticker.clone());
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    if (pageDesign.getSvgStickerJson() != null && pageDesign.getSvgStickerJson().size() > 0 && pageDesign2.getChangedSVGStickerJsonList() != null && pageDesign2.getChangedSVGStickerJsonList().size() > 0) {
                        for (SvgStickerJson svgStickerJson : pageDesign2.getChangedSVGStickerJsonList()) {
                            if (svgStickerJson != null && svgStickerJson.getId() != null) {
                                for (SvgStickerJson svgStickerJson2 : pageDesign.getSvgStickerJson()) {
                                    if (svgStickerJson2 != null && svgStickerJson2.getId() != null && svgStickerJson2.getId().equals(svgStickerJson.getId())) {
                                        svgStickerJson2.setAllValues(svgStickerJson.clone());
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    if (pageDesign.getPlannerJson() != null && pageDesign.getPlannerJson().size() > 0 && pageDesign2.getChangedPlannerJsonList() != null && pageDesign2.getChangedPlannerJsonList().size() > 0) {
                        for (PlannerJson plannerJson : pageDesign2.getChangedPlannerJsonList()) {
                            if (plannerJson != null && plannerJson.getId() != null) {
                                // Set for every incoming planner item that has an id, before any
                                // match is found, so an unmatched planner id still counts as a
                                // pending change.
                                this.hasPendingChanges = true;
                                for (PlannerJson plannerJson2 : pageDesign.getPlannerJson()) {
                                    if (plannerJson2 != null && plannerJson2.getId() != null && plannerJson2.getId().equals(plannerJson.getId())) {
                                        plannerJson2.setAllValues(plannerJson.clone());
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    // Same update rule for PDF items; isEmpty gives the same test as the size
                    // checks above.
                    if (pageDesign.getPdfJson() != null && !pageDesign.getPdfJson().isEmpty() && pageDesign2.getChangedPdfPageJsonList() != null && !pageDesign2.getChangedPdfPageJsonList().isEmpty()) {
                        for (PdfJson pdfItem : pageDesign2.getChangedPdfPageJsonList()) {
                            if (pdfItem != null && pdfItem.getId() != null) {
                                for (PdfJson pdfItem2 : pageDesign.getPdfJson()) {
                                    if (pdfItem2 != null && pdfItem2.getId() != null && pdfItem2.getId().equals(pdfItem.getId())) {
                                        pdfItem2.setAllValues(pdfItem.clone());
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    break;
                // Case 2 appends the incoming lists whole, with no id check, so adding an id that
                // already exists gives two entries. Each list is skipped when the page has no list
                // of that type.
                case 2:
                    if (pageDesign.getStickerJson() != null && pageDesign2.getChangedStickerJsonList() != null && pageDesign2.getChangedStickerJsonList().size() > 0) {
                        componentType = "drawing";
                        pageDesign.getStickerJson().addAll(pageDesign2.getChangedStickerJsonList());
                    }
                    if (pageDesign.getTextJson() != null && pageDesign2.getChangedTextJsonList() != null && pageDesign2.getChangedTextJsonList().size() > 0) {
                        pageDesign.getTextJson().addAll(pageDesign2.getChangedTextJsonList());
                        // This is assigned after the sticker branch, so when both stickers and
                        // text arrive in one payload the label ends up as "text".
                        componentType = "text";
                    }
                    if (pageDesign.getSvgStickerJson() != null && pageDesign2.getChangedSVGStickerJsonList() != null && pageDesign2.getChangedSVGStickerJsonList().size() > 0) {
                        pageDesign.getSvgStickerJson().addAll(pageDesign2.getChangedSVGStickerJsonList());
                    }
                    if (pageDesign.getPlannerJson() != null && pageDesign2.getChangedPlannerJsonList() != null && pageDesign2.getChangedPlannerJsonList().size() > 0) {
                        pageDesign.getPlannerJson().addAll(pageDesign2.getChangedPlannerJsonList());
                    }
                    if (pageDesign.getPdfJson() != null && pageDesign2.getChangedPdfPageJsonList() != null && !pageDesign2.getChangedPdfPageJsonList().isEmpty()) {
                        pageDesign.getPdfJson().addAll(pageDesign2.getChangedPdfPageJsonList());
                    }
                    break;
                // Case 3 removes, per incoming id, the first existing item with that id; incoming
                // ids with no match change nothing.
                case 3:
                    if (pageDesign.getStickerJson() != null && pageDesign.getStickerJson().size() > 0 && pageDesign2.getChangedStickerJsonList() != null && pageDesign2.getChangedStickerJsonList().size() > 0) {
                        for (Sticker2 sticker2 : pageDesign2.getChangedStickerJsonList()) {
                            if (sticker2 != null && sticker2.getId() != null) {
                                for (Sticker2 sticker22 : pageDesign.getStickerJson()) {
                                    if (sticker22 != null && sticker22.getId() != null && sticker22.getId().equals(sticker2.getId())) {
                                        // The break right after the removal matters, because
                                        // carrying on with a for-each over a list that was just
                                        // changed would throw ConcurrentModificationException.
                                        pageDesign.getStickerJson().remove(sticker22);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    if (pageDesign.getTextJson() != null && pageDesign.getTextJson().size() > 0 && pageDesign2.getChangedTextJsonList() != null && pageDesign2.getChangedTextJsonList().size() > 0) {
                        for (TextSticker textSticker : pageDesign2.getChangedTextJsonList()) {
                            if (textSticker != null && textSticker.getId() != null) {
                                for (TextSticker textSticker2 : pageDesign.getTextJson()) {
                                    if (textSticker2 != null && textSticker2.getId() != null && textSticker2.getId().equals(textSticker.getId())) {
                                        pageDesign.getTextJson().remove(textSticker2);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    if (pageDesign.getSvgStickerJson() != null && pageDesign.getSvgStickerJson().size() > 0 && pageDesign2.getChangedSVGStickerJsonList() != null && pageDesign2.getChangedSVGStickerJsonList().size() > 0) {
                        for (SvgStickerJson svgStickerJson : pageDesign2.getChangedSVGStickerJsonList()) {
                            if (svgStickerJson != null && svgStickerJson.getId() != null) {
                                for (SvgStickerJson svgStickerJson2 : pageDesign.getSvgStickerJson()) {
                                    if (svgStickerJson2 != null && svgStickerJson2.getId() != null && svgStickerJson2.getId().equals(svgStickerJson.getId())) {
                                        pageDesign.getSvgStickerJson().remove(svgStickerJson2);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    if (pageDesign.getPlannerJson() != null && pageDesign.getPlannerJson().size() > 0 && pageDesign2.getChangedPlannerJsonList() != null && pageDesign2.getChangedPlannerJsonList().size() > 0) {
                        for (PlannerJson plannerJson : pageDesign2.getChangedPlannerJsonList()) {
                            if (plannerJson != null && plannerJson.getId() != null) {
                                for (PlannerJson plannerJson2 : pageDesign.getPlannerJson()) {
                                    if (plannerJson2 != null && plannerJson2.getId() != null && plannerJson2.getId().equals(plannerJson.getId())) {
                                        pageDesign.getPlannerJson().remove(plannerJson2);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    if (pageDesign.getPdfJson() != null && !pageDesign.getPdfJson().isEmpty() && pageDesign2.getChangedPdfPageJsonList() != null && !pageDesign2.getChangedPdfPageJsonList().isEmpty()) {
                        for (PdfJson pdfItem : pageDesign2.getChangedPdfPageJsonList()) {
                            if (pdfItem != null && pdfItem.getId() != null) {
                                for (PdfJson pdfItem2 : pageDesign.getPdfJson()) {
                                    if (pdfItem2 != null && pdfItem2.getId() != null && pdfItem2.getId().equals(pdfItem.getId())) {
                                        pageDesign.getPdfJson().remove(pdfItem2);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    break;
                // Case 4 converts items between the SVG list and the sticker list: matched items
                // are removed from one list by id and the incoming items are appended to the
                // other.
                case 4:
                    // With "svg_to_png", matching SVG items go and the incoming stickers are
                    // appended; the break at the end of this block leaves the switch so the
                    // reverse branch below does not run.
                    if (Objects.equals(this.conversionType, "svg_to_png")) {
                        if (pageDesign.getSvgStickerJson() != null && pageDesign.getSvgStickerJson().size() > 0 && pageDesign2.getChangedSVGStickerJsonList() != null && pageDesign2.getChangedSVGStickerJsonList().size() > 0) {
                            for (SvgStickerJson svgStickerJson : pageDesign2.getChangedSVGStickerJsonList()) {
                                if (svgStickerJson != null && svgStickerJson.getId() != null) {
                                    for (SvgStickerJson svgStickerJson2 : pageDesign.getSvgStickerJson()) {
                                        if (svgStickerJson2 != null && svgStickerJson2.getId() != null && svgStickerJson2.getId().equals(svgStickerJson.getId())) {
                                            pageDesign.getSvgStickerJson().remove(svgStickerJson2);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        if (pageDesign.getStickerJson() != null && pageDesign2.getChangedStickerJsonList() != null && pageDesign2.getChangedStickerJsonList().size() > 0) {
                            pageDesign.getStickerJson().addAll(pageDesign2.getChangedStickerJsonList());
                        }
                        break;
                    }
                    // Any other conversionType does the reverse: matching stickers are removed by
                    // id and the incoming SVG items are appended.
                    if (pageDesign.getStickerJson() != null && pageDesign.getStickerJson().size() > 0 && pageDesign2.getChangedStickerJsonList() != null && pageDesign2.getChangedStickerJsonList().size() > 0) {
                        for (Sticker2 sticker2 : pageDesign2.getChangedStickerJsonList()) {
                            if (sticker2 != null && sticker2.getId() != null) {
                                for (Sticker2 sticker22 : pageDesign.getStickerJson()) {
                                    if (sticker22 != null && sticker22.getId() != null && sticker22.getId().equals(sticker2.getId())) {
                                        pageDesign.getStickerJson().remove(sticker22);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    if (pageDesign.getSvgStickerJson() != null && pageDesign2.getChangedSVGStickerJsonList() != null && pageDesign2.getChangedSVGStickerJsonList().size() > 0) {
                        pageDesign.getSvgStickerJson().addAll(pageDesign2.getChangedSVGStickerJsonList());
                    }
                    break;
                // Case 5 is the planner update from case 1 on its own, except that it sets the
                // label and the pending flag even when there is nothing to match.
                case 5:
                    componentType = "planner";
                    this.hasPendingChanges = true;
                    if (pageDesign.getPlannerJson() != null && pageDesign.getPlannerJson().size() > 0 && pageDesign2.getChangedPlannerJsonList() != null && pageDesign2.getChangedPlannerJsonList().size() > 0) {
                        for (PlannerJson plannerJson : pageDesign2.getChangedPlannerJsonList()) {
                            if (plannerJson != null && plannerJson.getId() != null) {
                                for (PlannerJson plannerJson2 : pageDesign.getPlannerJson()) {
                                    if (plannerJson2 != null && plannerJson2.getId() != null && plannerJson2.getId().equals(plannerJson.getId())) {
                                        plannerJson2.setAllValues(plannerJson.clone());
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    break;
                case 6: {
                    // The prepare call comes before getChangedMultiComponent is read, so whatever
                    // it puts on pageDesign2 is seen below.
                    MultiComponentUtils.prepare(pageDesign2);
                    PageDesign changedMultiComponent = pageDesign2.getChangedMultiComponent();
                    // The page gets a new BackgroundJson when it has none, then takes the incoming
                    // background's values.
                    if (changedMultiComponent != null && changedMultiComponent.getBackgroundJson() != null) {
                        if (pageDesign.getBackgroundJson() == null) {
                            pageDesign.setBackgroundJson(new BackgroundJson());
                        }
                        pageDesign.getBackgroundJson().setAllValues(changedMultiComponent.getBackgroundJson());
                    }
                    // Each component type from the multi component is appended as the same object,
                    // not cloned, and only to lists the page already has.
                    for (TextSticker textSticker : changedMultiComponent.getTextJson()) {
                        if (pageDesign.getTextJson() != null) {
                            pageDesign.getTextJson().add(textSticker);
                        }
                    }
                    for (Sticker2 sticker2 : changedMultiComponent.getStickerJson()) {
                        if (pageDesign.getStickerJson() != null) {
                            pageDesign.getStickerJson().add(sticker2);
                        }
                    }
                    for (SvgStickerJson svgStickerJson : changedMultiComponent.getSvgStickerJson()) {
                        if (pageDesign.getSvgStickerJson() != null) {
                            pageDesign.getSvgStickerJson().add(svgStickerJson);
                        }
                    }
                    for (PlannerJson plannerJson : changedMultiComponent.getPlannerJson()) {
                        if (pageDesign.getPlannerJson() != null) {
                            pageDesign.getPlannerJson().add(plannerJson);
                        }
                    }
                    for (PdfJson pdfItem : changedMultiComponent.getPdfJson()) {
                        if (pageDesign.getPdfJson() != null) {
                            pageDesign.getPdfJson().add(pdfItem);
                        }
                    }
                    break;
                }
                // Case 7 overwrites the background only when the page already has one; unlike case
                // 6, it never creates one.
                case 7:
                    if (pageDesign.getBackgroundJson() != null) {
                        pageDesign.getBackgroundJson().setAllValues(pageDesign2.getChangedBackgroundJson());
                    }
                    break;
                // Case 9 swaps two entries of the sticker list by the from and to positions of the
                // layer payload; the layer position list is only checked for being non-empty, and
                // its contents are not read.
                case 9:
                    if (pageDesign.getStickerJson() != null && pageDesign2.getChangedLayerJson() != null && pageDesign2.getChangedLayerJson().getLayerPositionList() != null && pageDesign2.getChangedLayerJson().getLayerPositionList().size() != 0) {
                        ArrayList<Sticker2> stickerJson = pageDesign.getStickerJson();
                        int fromPosition = pageDesign2.getChangedLayerJson().getFromPosition();
                        int toPosition = pageDesign2.getChangedLayerJson().getToPosition();
                        // The swap runs only when both positions are no greater than the list
                        // size: with 3 stickers, from 0 and to 2 swaps the first and last entries,
                        // and from 5 skips the swap.
                        if (stickerJson.size() >= fromPosition && stickerJson.size() >= toPosition) {
                            Collections.swap(stickerJson, fromPosition, toPosition);
                        }
                        // The same list object is set back, so the swap has already changed the
                        // clone's list.
                        pageDesign.setStickerJson(stickerJson);
                    }
                    break;
                // Codes 10 and 11 share one path: the same planner update as case 5, with the
                // pending flag set but no label.
                case 10:
                case 11:
                    this.hasPendingChanges = true;
                    if (pageDesign.getPlannerJson() != null && pageDesign.getPlannerJson().size() > 0 && pageDesign2.getChangedPlannerJsonList() != null && pageDesign2.getChangedPlannerJsonList().size() > 0) {
                        for (PlannerJson plannerJson : pageDesign2.getChangedPlannerJsonList()) {
                            if (plannerJson != null && plannerJson.getId() != null) {
                                for (PlannerJson plannerJson2 : pageDesign.getPlannerJson()) {
                                    if (plannerJson2 != null && plannerJson2.getId() != null && plannerJson2.getId().equals(plannerJson.getId())) {
                                        plannerJson2.setAllValues(plannerJson.clone());
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    break;
                // Any other code, 8 included, changes no contents, yet the clone is still
                // committed below and marked unsaved.
                default:
                    break;
            }
            // Commit point: from here the edited clone is the current page, and the old page
            // object is no longer referenced by this field.
            this.currentPage = pageDesign;
            pageDesign.setIsEditSaved(Boolean.FALSE);
            this.currentPage.setChanged(true);
            // The flag is cleared before trackEditAction runs, so one raised flag leads to exactly
            // one tracked change even if tracking throws.
            if (EditorFlags.trackNextChange) {
                EditorFlags.trackNextChange = false;
                trackEditAction(componentType, this.hasPendingChanges);
            }
            // The static ViewUtils flags are raised on every commit, whichever code was applied.
            ViewUtils.isPageUpdated = true;
            ViewUtils.isPreviewUpdated = true;
            ViewUtils.isSavePending = true;
            // Runs last, after currentPage and the flags already reflect the change.
            refreshEditorState();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Read once, so every error path in this call uses the same callback reference.
        EditorFragment editorFragment = this.editorCallback;
        // For request 4222 with RESULT_OK (-1) and data, the result goes to barcodeScanner, which
        // is first created in mode 0 with the shared listener and imagePath when absent. If it
        // cannot be created because the activity is gone or the fragment is detached, the result
        // is silently dropped.
        if (i == 4222) {
            try {
                if (i2 == -1 && intent != null) {
                    if (this.barcodeScanner == null && AppUtils2.isContextAlive(this.hostActivity) && isAdded()) {
                        ImagePicker imagePicker = new ImagePicker(this.hostActivity, 0);
                        this.barcodeScanner = imagePicker;
                        imagePicker.listener = this.callback;
                        imagePicker.imagePath = this.imagePath;
                    }
                    ImagePicker imagePicker2 = this.barcodeScanner;
                    if (imagePicker2 != null) {
                        imagePicker2.handleResult(intent);
                        return;
                    }
                    return;
                }
                // RESULT_CANCELED (0) ends the call with no message and no fallback.
                if (i2 == 0) {
                    return;
                }
                // Any other result code falls back to the stored imagePath, and when that is empty
                // it shows the pick-failure message instead.
                if (this.imagePath != null && this.imagePath.length() > 0) {
                    setImageFromPath(this.imagePath);
                } else if (editorFragment != null) {
                    editorFragment.showErrorMessage(getResources().getString(com.planner.journal.R.string.err_failed_to_pick_img));
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else if (i == 3111) {
            if (i2 == -1 && intent != null) {
                if (this.galleryPicker == null && AppUtils2.isContextAlive(this.hostActivity) && isAdded()) {
                    this.galleryPicker = new ImagePicker(this.hostActivity, 1);
                    this.galleryPicker.listener = this.callback;
                }
                ImagePicker imagePicker = this.galleryPicker;
                if (imagePicker != null) {
                    imagePicker.handleResult(intent);
                    return;
                }
                return;
            }
            hideDefaultProgressBar();
        } else if (i == 69) {
            if (i2 == -1) {
                Uri output = UCrop.getOutput(intent);
                if (output == null) {
                    return;
                }
                try {
                    if (output.toString().length() > 0) {
                        int i3 = this.gravityMode;
                        // Trace: gravityMode 2, blockedSdkVersion 6, fontMode 3 and an output
                        // ending in "png" reach reloadSticker; gravityMode 1 loads straight into
                        // the sticker view; gravityMode 4 falls through to the return below and
                        // the crop is ignored.
                        if (i3 != 1) {
                            if (i3 == 2) {
                                String fileUri = FileUtils.toFileUri(output.toString());
                                int i4 = blockedSdkVersion;
                                // Only these four values lead to the sticker view; with fontMode 1
                                // or 3 the branch falls through to the suffix check below.
                                if (i4 == 2 || i4 == 8 || i4 == 4 || i4 == 6) {
                                    if (this.fontMode != 1) {
                                        if (this.fontMode == 2) {
                                            this.alignmentChanged = true;
                                            loadImageIntoSticker(fileUri, this.stickerView, false, null);
                                            return;
                                        } else if (this.fontMode != 3) {
                                            return;
                                        }
                                    }
                                    // The test looks only at the final three characters, with no
                                    // dot, so any path ending in "svg" takes the image loader and
                                    // every other path is reloaded into the existing sticker.
                                    if (fileUri.endsWith("svg")) {
                                        loadImageIntoSticker(fileUri, this.stickerView, false, null);
                                        return;
                                    } else {
                                        reloadSticker(fileUri, this.stickerView);
                                        return;
                                    }
                                } else if (i4 != 5) {
                                    return;
                                } else {
                                    this.alignmentChanged = true;
                                    loadImageInto(this.scalableImageView, fileUri);
                                    return;
                                }
                            } else if (i3 != 4) {
                                // Every gravityMode other than 1, 2 and 4 reaches
                                // updateStickerText; mode 5 also sets ViewUtils.defaultDuration to
                                // 5 first.
                                if (i3 == 5) {
                                    ViewUtils.defaultDuration = 5;
                                }
                                updateStickerText(FileUtils.toFileUri(output.toString()), this.stickerView);
                                return;
                            }
                        } else {
                            ViewUtils.defaultDuration = 5;
                            this.alignmentChanged = true;
                            loadImageIntoSticker(FileUtils.toFileUri(output.toString()), this.stickerView, false, null);
                            return;
                        }
                    }
                    return;
                } catch (Throwable e2) {
                    e2.printStackTrace();
                    return;
                }
            }
            // 96 is uCrop's error result code. The progress bar is hidden before anything else,
            // and the connection error message appears only when the error carries a message text.
            if (i2 == 96) {
                try {
                    hideDefaultProgressBar();
                    Throwable error = UCrop.getError(intent);
                    if (error == null) {
                        return;
                    }
                    if (error.getMessage() != null) {
                        if (editorFragment != null) {
                            editorFragment.showErrorMessage(getResources().getString(com.planner.journal.R.string.err_no_unable_to_connect));
                        }
                        error.getMessage();
                    }
                } catch (Throwable e3) {
                    e3.printStackTrace();
                }
            } else if (i2 == 0) {
                hideDefaultProgressBar();
            }
        } else if (i == 123) {
            requestStoragePermissions();
        }
    }

    @Override
    public final void onAttach(Context context) {
        // The parent is attached first, and the host is then taken from the inherited activity
        // field, not from the context argument.
        super.onAttach(context);
        Activity activity = this.activity;
        this.hostActivity = activity;
        if (activity != null && AppUtils2.isActivityAlive(activity)) {
            // The launcher is registered here because registerForActivityResult must be called
            // before the fragment is created; if the host is not alive, cropLauncher stays null.
            this.cropLauncher = registerForActivityResult(new ResultContract(4), new TooltipCallback(this, 4));
        }
    }

    @Override
    public final void onClick(View view) {
        view.getId();
    }

    @Override
    public final void onConfigurationChanged(final Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // While isEditing, the keyboard is hidden and the configuration is passed to a UiTask
        // posted on the main handler with a one-second delay; otherwise onConfigurationChanged2
        // handles it at once.
        if (this.isEditing) {
            AnalyticsHelper.hideKeyboard(this.hostActivity);
            getMainHandler().postDelayed(new UiTask(26, this, configuration), 1000L);
        } else {
            onConfigurationChanged2(configuration);
        }
        // This cleanup runs right away in both cases, even when the configuration handling above
        // has been deferred.
        if (AppUtils2.helper != null) {
            RelativeLayout relativeLayout = this.bottomLayout;
            // Both the layout and the view must exist for the removal; clearing the field
            // afterwards keeps a later change from removing a view that is already gone.
            if (relativeLayout != null && this.alignmentView != null) {
                relativeLayout.removeView(this.alignmentView);
                this.alignmentView = null;
            }
            AppUtils2.helper.refresh();
        }
    }

}
