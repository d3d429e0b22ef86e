/*
 * Turns edits made on a sticker canvas into change records for the current page and keeps them in
 * a list, one record per call. applyChangedItems takes an operation code and the affected views,
 * and copies currentPage3 through copyPageItem. It fills the copy's changed-item fields with
 * snapshots that stickerView builds from each view and hands the copy to applyChangedJson with the
 * same code. The copy is then appended to pageList, and a UiTaskRunnable2 is posted to the
 * activity's UI thread. Callers must set backgroundJson, layerHolder and conversionType before
 * using the operation codes that read them.
 */
package unnamed;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import com.ui.view.PW_MyCardViewForEditor;
import com.ui.view.sticker.PW_StickerView;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Fragment that also serves as click listener, EditorCallbacks2, StickerListener and
 * BulletListener. applyChangedItems reads the public fields below as shared state instead of
 * taking them as arguments, so whoever triggers an operation must have set the fields that
 * operation needs.
 */
@SuppressLint({"ClickableViewAccessibility"})
public class StickerEditFragment extends ProgressFragment
        implements View.OnClickListener, EditorCallbacks2, StickerListener, BulletListener {

    // Receives each snapshot built under operation 3 for image, bitmap, frame, planner and PDF
    // views; when null, that notification is skipped and nothing else changes.
    public EditorFragment_11 editorFragment;
    public int currentPage2;
    // Checked for liveness before any work and again before posting the follow-up task, and used
    // to reach the UI thread.
    public Activity activity12;
    public View rootView;
    public PageDesign pageData;
    // Builds every snapshot (text, sticker, SVG, planner and PDF data) that goes into the changed
    // lists, so every branch that processes views needs it non-null.
    public PW_StickerView stickerView;
    public PW_MyCardViewForEditor cardView;
    // Page that each operation copies first; while it is null applyChangedItems returns at once
    // and nothing is cleared or appended.
    public PageDesign currentPage3;
    // Gets one PageDesign copy per call that gets past the early returns, in call order, including
    // calls with unknown codes; the field is final, so the list object itself is never replaced.
    public final ArrayList<PageDesign> pageList;
    // Emptied at the start of every operation that passes the null-page and live-context checks,
    // whatever the code.
    public final ArrayList<Object> cachedItems;
    // Read by operations 6 and 7: operation 6 skips the background when this is null, while
    // operation 7 reads it without a check.
    public BackgroundJson backgroundJson;
    // Read only by operation 9, which takes its from position, to position and position list.
    public LayerJson layerHolder;
    // Read only by operation 4, where the value "svg_to_png" selects one mapping of view types to
    // statuses and any other value selects the reverse.
    public String conversionType;

    // Records one edit as a changed-page entry: oprType picks which changed lists are filled and
    // which status the snapshots carry, and replaceList holds the affected views, iterated as
    // StickerView. Any Throwable is caught and printed, so a failure at any step before the append
    // leaves pageList unchanged and posts nothing.
    public final void applyChangedItems(int oprType, ArrayList replaceList) {
        try {
            if (this.currentPage3 == null) {
                return;
            }
            // Returns before touching the cache or making a copy when the activity is gone, so a
            // late callback after the host has finished leaves no trace.
            if (!AppUtils2.isContextAlive(this.activity12)) {
                return;
            }
            ArrayList<Object> arrayList = this.cachedItems;
            // Cleared on every call, even for codes the switch does not handle, and before the
            // copy is made.
            if (arrayList != null && arrayList.size() > 0) {
                this.cachedItems.clear();
            }
            // The copy takes all the changed fields set below, so currentPage3 itself is never
            // modified here; a null copy ends the call without adding an entry.
            PageDesign copyJson = copyPageItem(this.currentPage3);
            if (copyJson == null) {
                return;
            }
            // Every case follows the same pattern: set some changed fields on the copy, call
            // applyChangedJson with the same code, then null the fields that must not travel with
            // the stored entry. Codes not listed here, such as 8, change nothing, but the copy is
            // still appended after the switch.
            switch (oprType) {
                case 1:
                    // The lists are created before the replaceList check, so a null or empty
                    // replaceList still reaches applyChangedJson(1), with five empty lists instead
                    // of nulls.
                    ArrayList arrayList2 = new ArrayList();
                    ArrayList arrayList3 = new ArrayList();
                    ArrayList arrayList4 = new ArrayList();
                    ArrayList arrayList5 = new ArrayList();
                    ArrayList arrayList6 = new ArrayList();
                    if (replaceList != null && replaceList.size() > 0) {
                        // A view gets a snapshot with status 2 only if the copy's matching list
                        // already holds an entry with its id; views without a match are dropped.
                        // Example: a text view whose inner sticker has id 5 and an image view with
                        // id 9, with the copy's text list holding id 5 and its sticker list
                        // lacking 9, give one text entry and an empty sticker list.
                        Iterator<StickerView> it = replaceList.iterator();
                        while (it.hasNext()) {
                            StickerView next = it.next();
                            if (next instanceof TextStickerView) {
                                // Text views are matched on the id of their inner TextSticker2,
                                // while the other branches use the view's own getId.
                                TextSticker2 text = ((TextStickerView) next).textSticker;
                                if (copyJson.getTextJson() != null) {
                                    Iterator<TextSticker> it2 = copyJson.getTextJson().iterator();
                                    while (it2.hasNext()) {
                                        TextSticker next2 = it2.next();
                                        // Entries that are null or have a null id are passed over,
                                        // so a partly filled list in the copy does not stop the
                                        // search.
                                        if (next2 != null && next2.getId() != null && next2.getId() == text.getId()) {
                                            TextSticker textJson = this.stickerView.buildTextStickerData(text);
                                            textJson.setStatus(2);
                                            arrayList2.add(textJson);
                                            // Stops at the first match, so each view adds at most
                                            // one entry even if the copy holds the same id twice.
                                            break;
                                        }
                                    }
                                }
                            } else if (next instanceof ImageSticker2) {
                                if (copyJson.getStickerJson() != null) {
                                    Iterator<Sticker2> it3 = copyJson.getStickerJson().iterator();
                                    while (it3.hasNext()) {
                                        Sticker2 next3 = it3.next();
                                        if (next3 != null && next3.getId() != null && next3.getId() == next.getId()) {
                                            // Image views and bitmap views share the copy's
                                            // sticker list for lookup and the same changed sticker
                                            // list for output.
                                            Sticker2 json = this.stickerView.buildStickerSnapshot(((ImageSticker2) next).sticker);
                                            json.setStatus(2);
                                            arrayList3.add(json);
                                            break;
                                        }
                                    }
                                }
                            } else if (next instanceof BitmapSticker) {
                                // Runs for every bitmap view before its lookup, whether or not the
                                // copy has a sticker list or a match is found.
                                prepareBitmapUpdate();
                                if (copyJson.getStickerJson() != null) {
                                    Iterator<Sticker2> it4 = copyJson.getStickerJson().iterator();
                                    while (it4.hasNext()) {
                                        Sticker2 next4 = it4.next();
                                        if (next4 != null && next4.getId() != null && next4.getId() == next.getId()) {
                                            Sticker2 json2 = this.stickerView.buildStickerSnapshot(((BitmapSticker) next).sticker);
                                            json2.setStatus(2);
                                            arrayList3.add(json2);
                                            break;
                                        }
                                    }
                                    // Runs once per bitmap view after its lookup, and only when
                                    // the copy has a sticker list.
                                    scheduleLayout();
                                }
                            } else if (next instanceof FrameStickerView) {
                                // Frame views are looked up in the copy's SVG sticker list, and
                                // their snapshots come from the view's inner sticker.
                                if (copyJson.getSvgStickerJson() != null) {
                                    Iterator<SvgStickerJson> it5 = copyJson.getSvgStickerJson().iterator();
                                    while (it5.hasNext()) {
                                        SvgStickerJson next5 = it5.next();
                                        if (next5 != null && next5.getId() != null && next5.getId() == next.getId()) {
                                            SvgStickerJson json3 = this.stickerView.buildDrawableStickerData(((FrameStickerView) next).sticker);
                                            json3.setStatus(2);
                                            arrayList4.add(json3);
                                            break;
                                        }
                                    }
                                }
                            } else if (next instanceof PlannerStickerView) {
                                if (copyJson.getPlannerJson() != null) {
                                    Iterator<PlannerJson> it6 = copyJson.getPlannerJson().iterator();
                                    while (it6.hasNext()) {
                                        PlannerJson next6 = it6.next();
                                        if (next6 != null && next6.getId() != null && next6.getId() == next.getId()) {
                                            // Planner and PDF snapshots are built from the whole
                                            // view, unlike the text, image, bitmap and frame
                                            // branches, which pass the view's inner sticker.
                                            PlannerJson json4 = this.stickerView.buildPlannerData((PlannerStickerView) next);
                                            json4.setStatus(2);
                                            arrayList5.add(json4);
                                            break;
                                        }
                                    }
                                }
                            } else if ((next instanceof PdfStickerView) && copyJson.getPdfJson() != null) {
                                Iterator<PdfJson> it7 = copyJson.getPdfJson().iterator();
                                while (it7.hasNext()) {
                                    PdfJson next7 = it7.next();
                                    if (next7 != null && next7.getId() != null && next7.getId() == next.getId()) {
                                        PdfJson json5 = this.stickerView.buildPdfData((PdfStickerView) next);
                                        json5.setStatus(2);
                                        arrayList6.add(json5);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    // All five lists are set, empty or not, and the multi-component slot is nulled
                    // so no group from an earlier state goes along with this entry.
                    copyJson.setChangedTextJsonList(arrayList2);
                    copyJson.setChangedSVGStickerJsonList(arrayList4);
                    copyJson.setChangedStickerJsonList(arrayList3);
                    copyJson.setChangedPlannerJsonList(arrayList5);
                    copyJson.setChangedPdfJsonList(arrayList6);
                    copyJson.setChangedMultiComponent(null);
                    applyChangedJson(1, copyJson);
                    // The background and layer changes are cleared only after applyChangedJson has
                    // run, so the stored copy keeps just the component lists.
                    copyJson.setChangedBackgroundJson(null);
                    copyJson.setChangedLayerJson(null);
                    break;
                // Unlike case 1, there is no lookup in the copy: every view gets a new snapshot
                // with status 1. With a null or empty replaceList, applyChangedJson is not called
                // at all, but the copy is still appended below.
                case 2:
                    if (replaceList != null && replaceList.size() > 0) {
                        ArrayList arrayList7 = new ArrayList();
                        ArrayList arrayList8 = new ArrayList();
                        ArrayList arrayList9 = new ArrayList();
                        ArrayList arrayList10 = new ArrayList();
                        ArrayList arrayList11 = new ArrayList();
                        Iterator<StickerView> it8 = replaceList.iterator();
                        while (it8.hasNext()) {
                            StickerView next8 = it8.next();
                            if (next8 instanceof TextStickerView) {
                                // Text snapshots here take the inner textSticker directly from the
                                // view, and nothing checks whether an entry with that id already
                                // exists.
                                TextSticker textJson2 = this.stickerView.buildTextStickerData(((TextStickerView) next8).textSticker);
                                textJson2.setStatus(1);
                                arrayList7.add(textJson2);
                            } else if (next8 instanceof ImageSticker2) {
                                Sticker2 json6 = this.stickerView.buildStickerSnapshot(((ImageSticker2) next8).sticker);
                                json6.setStatus(1);
                                arrayList8.add(json6);
                            } else if (next8 instanceof BitmapSticker) {
                                Sticker2 json7 = this.stickerView.buildStickerSnapshot(((BitmapSticker) next8).sticker);
                                json7.setStatus(1);
                                arrayList8.add(json7);
                                // Runs once per bitmap view, so a list with three bitmap views
                                // calls scheduleLayout three times.
                                scheduleLayout();
                            } else if (next8 instanceof FrameStickerView) {
                                SvgStickerJson json8 = this.stickerView.buildDrawableStickerData(((FrameStickerView) next8).sticker);
                                json8.setStatus(1);
                                arrayList9.add(json8);
                            } else if (next8 instanceof PlannerStickerView) {
                                PlannerJson json9 = this.stickerView.buildPlannerData((PlannerStickerView) next8);
                                json9.setStatus(1);
                                arrayList10.add(json9);
                            } else if (next8 instanceof PdfStickerView) {
                                PdfJson json10 = this.stickerView.buildPdfData((PdfStickerView) next8);
                                json10.setStatus(1);
                                arrayList11.add(json10);
                            }
                        }
                        copyJson.setChangedTextJsonList(arrayList7);
                        copyJson.setChangedSVGStickerJsonList(arrayList9);
                        copyJson.setChangedStickerJsonList(arrayList8);
                        copyJson.setChangedPlannerJsonList(arrayList10);
                        copyJson.setChangedPdfJsonList(arrayList11);
                        copyJson.setChangedMultiComponent(null);
                        applyChangedJson(2, copyJson);
                    }
                    copyJson.setChangedBackgroundJson(null);
                    copyJson.setChangedLayerJson(null);
                    break;
                // Uses the same lookup as case 1, but matched snapshots get status 3, and every
                // match that is not text is also passed to editorFragment.
                case 3:
                    if (replaceList != null && replaceList.size() > 0) {
                        ArrayList arrayList12 = new ArrayList();
                        ArrayList arrayList13 = new ArrayList();
                        ArrayList arrayList14 = new ArrayList();
                        ArrayList arrayList15 = new ArrayList();
                        ArrayList arrayList16 = new ArrayList();
                        Iterator<StickerView> it9 = replaceList.iterator();
                        while (it9.hasNext()) {
                            StickerView next9 = it9.next();
                            if (next9 instanceof TextStickerView) {
                                if (copyJson.getTextJson() != null) {
                                    Iterator<TextSticker> it10 = copyJson.getTextJson().iterator();
                                    while (true) {
                                        if (it10.hasNext()) {
                                            TextSticker next10 = it10.next();
                                            if (next10 != null && next10.getId() != null && next10.getId() == next9.getId()) {
                                                // Text views are matched on the view's own id here,
                                                // while case 1 uses the inner sticker's id.
                                                TextSticker textJson3 = this.stickerView.buildTextStickerData(((TextStickerView) next9).textSticker);
                                                textJson3.setStatus(3);
                                                arrayList12.add(textJson3);
                                                break;
                                            }
                                        } else {
                                            break;
                                        }
                                    }
                                }
                            } else if (next9 instanceof ImageSticker2) {
                                if (copyJson.getStickerJson() != null) {
                                    Iterator<Sticker2> it11 = copyJson.getStickerJson().iterator();
                                    while (true) {
                                        if (it11.hasNext()) {
                                            Sticker2 next11 = it11.next();
                                            if (next11 != null && next11.getId() != null && next11.getId() == next9.getId()) {
                                                Sticker2 json11 = this.stickerView.buildStickerSnapshot(((ImageSticker2) next9).sticker);
                                                json11.setStatus(3);
                                                arrayList13.add(json11);
                                                if (this.editorFragment != null) {
                                                    // editorFragment gets the same object that went into
                                                    // the changed list, so a change it makes to that
                                                    // object also shows in the stored entry.
                                                    this.editorFragment.notifyStickerChanged(json11);
                                                }
                                                break;
                                            }
                                        } else {
                                            break;
                                        }
                                    }
                                }
                            } else if (next9 instanceof BitmapSticker) {
                                if (copyJson.getStickerJson() != null) {
                                    Iterator<Sticker2> it12 = copyJson.getStickerJson().iterator();
                                    while (true) {
                                        if (it12.hasNext()) {
                                            Sticker2 next12 = it12.next();
                                            if (next12 != null && next12.getId() != null && next12.getId() == next9.getId()) {
                                                Sticker2 json12 = this.stickerView.buildStickerSnapshot(((BitmapSticker) next9).sticker);
                                                json12.setStatus(3);
                                                arrayList13.add(json12);
                                                if (this.editorFragment != null) {
                                                    this.editorFragment.notifyStickerChanged(json12);
                                                }
                                                break;
                                            }
                                        } else {
                                            break;
                                        }
                                    }
                                    // Runs after each bitmap view's lookup, but only when the copy
                                    // has a sticker list.
                                    scheduleLayout();
                                }
                            } else if (next9 instanceof FrameStickerView) {
                                if (copyJson.getSvgStickerJson() != null) {
                                    Iterator<SvgStickerJson> it13 = copyJson.getSvgStickerJson().iterator();
                                    while (true) {
                                        if (it13.hasNext()) {
                                            SvgStickerJson next13 = it13.next();
                                            if (next13 != null && next13.getId() != null && next13.getId().equals(next9.getId())) {
                                                SvgStickerJson json13 = this.stickerView.buildDrawableStickerData(((FrameStickerView) next9).sticker);
                                                json13.setStatus(3);
                                                arrayList14.add(json13);
                                                if (this.editorFragment != null) {
                                                    this.editorFragment.notifyStickerChanged(json13);
                                                }
                                                break;
                                            }
                                        } else {
                                            break;
                                        }
                                    }
                                }
                            } else if (next9 instanceof PlannerStickerView) {
                                if (copyJson.getPlannerJson() != null) {
                                    Iterator<PlannerJson> it14 = copyJson.getPlannerJson().iterator();
                                    while (true) {
                                        if (it14.hasNext()) {
                                            PlannerJson next14 = it14.next();
                                            if (next14 != null && next14.getId() != null && next14.getId() == next9.getId()) {
                                                PlannerJson json14 = this.stickerView.buildPlannerData((PlannerStickerView) next9);
                                                json14.setStatus(3);
                                                arrayList15.add(json14);
                                                if (this.editorFragment != null) {
                                                    this.editorFragment.notifyStickerChanged(json14);
                                                }
                                                break;
                                            }
                                        } else {
                                            break;
                                        }
                                    }
                                }
                            } else if ((next9 instanceof PdfStickerView) && copyJson.getPdfJson() != null) {
                                Iterator<PdfJson> it15 = copyJson.getPdfJson().iterator();
                                while (true) {
                                    if (it15.hasNext()) {
                                        PdfJson next15 = it15.next();
                                        if (next15 != null && next15.getId() != null && next15.getId() == next9.getId()) {
                                            PdfJson json15 = this.stickerView.buildPdfData((PdfStickerView) next9);
                                            json15.setStatus(3);
                                            arrayList16.add(json15);
                                            if (this.editorFragment != null) {
                                                this.editorFragment.notifyStickerChanged(json15);
                                            }
                                            break;
                                        }
                                    } else {
                                        break;
                                    }
                                }
                            }
                            copyJson.setChangedTextJsonList(arrayList12);
                            copyJson.setChangedSVGStickerJsonList(arrayList14);
                            copyJson.setChangedStickerJsonList(arrayList13);
                            copyJson.setChangedPlannerJsonList(arrayList15);
                            copyJson.setChangedPdfJsonList(arrayList16);
                            copyJson.setChangedMultiComponent(null);
                            applyChangedJson(3, copyJson);
                        }
                    }
                    copyJson.setChangedBackgroundJson(null);
                    copyJson.setChangedLayerJson(null);
                    break;
                // Only image, bitmap and frame views are considered; text, planner and PDF views
                // are ignored. Only the SVG and sticker changed lists are set, and the text,
                // planner and PDF lists are not touched here.
                case 4:
                    ArrayList arrayList17 = new ArrayList();
                    ArrayList arrayList18 = new ArrayList();
                    if (replaceList != null && replaceList.size() > 0) {
                        // With "svg_to_png", image and bitmap views are taken as new with status 1
                        // and no lookup, while frame views already in the copy's SVG list get
                        // status 3. Any other value reverses the roles: frame views are new with
                        // status 1, and image or bitmap views found in the sticker list get status
                        // 3.
                        if (this.conversionType.equals("svg_to_png")) {
                            Iterator<StickerView> it16 = replaceList.iterator();
                            while (it16.hasNext()) {
                                StickerView next16 = it16.next();
                                if (next16 instanceof ImageSticker2) {
                                    Sticker2 json16 = this.stickerView.buildStickerSnapshot(((ImageSticker2) next16).sticker);
                                    json16.setStatus(1);
                                    arrayList17.add(json16);
                                } else if (next16 instanceof BitmapSticker) {
                                    Sticker2 json17 = this.stickerView.buildStickerSnapshot(((BitmapSticker) next16).sticker);
                                    json17.setStatus(1);
                                    arrayList17.add(json17);
                                } else if (next16 instanceof FrameStickerView) {
                                    // A frame view whose id is missing from the copy's SVG list
                                    // adds nothing, so a replaceList with only unmatched frame
                                    // views leaves the SVG list empty.
                                    if (copyJson.getSvgStickerJson() != null) {
                                        Iterator<SvgStickerJson> it17 = copyJson.getSvgStickerJson().iterator();
                                        while (true) {
                                            if (it17.hasNext()) {
                                                SvgStickerJson next17 = it17.next();
                                                if (next17 != null && next17.getId() != null && next17.getId().equals(next16.getId())) {
                                                    SvgStickerJson json18 = this.stickerView.buildDrawableStickerData(((FrameStickerView) next16).sticker);
                                                    json18.setStatus(3);
                                                    arrayList18.add(json18);
                                                    break;
                                                }
                                            } else {
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            Iterator<StickerView> it18 = replaceList.iterator();
                            while (it18.hasNext()) {
                                StickerView next18 = it18.next();
                                // In this mapping frame views are snapshotted without a lookup,
                                // and image and bitmap views need a match in the copy's sticker
                                // list.
                                if (next18 instanceof FrameStickerView) {
                                    SvgStickerJson json19 = this.stickerView.buildDrawableStickerData(((FrameStickerView) next18).sticker);
                                    json19.setStatus(1);
                                    arrayList18.add(json19);
                                } else if (next18 instanceof ImageSticker2) {
                                    if (copyJson.getStickerJson() != null) {
                                        Iterator<Sticker2> it19 = copyJson.getStickerJson().iterator();
                                        while (true) {
                                            if (it19.hasNext()) {
                                                Sticker2 next19 = it19.next();
                                                if (next19 != null && next19.getId() != null && next19.getId() == next18.getId()) {
                                                    Sticker2 json20 = this.stickerView.buildStickerSnapshot(((ImageSticker2) next18).sticker);
                                                    json20.setStatus(3);
                                                    arrayList17.add(json20);
                                                    break;
                                                }
                                            } else {
                                                break;
                                            }
                                        }
                                    }
                                } else if (next18 instanceof BitmapSticker) {
                                    if (copyJson.getStickerJson() != null) {
                                        Iterator<Sticker2> it20 = copyJson.getStickerJson().iterator();
                                        while (true) {
                                            if (it20.hasNext()) {
                                                Sticker2 next20 = it20.next();
                                                if (next20 != null && next20.getId() != null && next20.getId() == next18.getId()) {
                                                    Sticker2 json21 = this.stickerView.buildStickerSnapshot(((BitmapSticker) next18).sticker);
                                                    json21.setStatus(3);
                                                    arrayList17.add(json21);
                                                    break;
                                                }
                                            } else {
                                                break;
                                            }
                                        }
                                        // Runs after each bitmap view's lookup, only when the copy
                                        // has a sticker list.
                                        scheduleLayout();
                                    }
                                }
                            }
                        }
                    }
                    copyJson.setChangedSVGStickerJsonList(arrayList18);
                    copyJson.setChangedStickerJsonList(arrayList17);
                    applyChangedJson(4, copyJson);
                    // Here the multi-component slot is nulled after applyChangedJson rather than
                    // before, so applyChangedJson(4) sees whatever multi-component value the copy
                    // carries.
                    copyJson.setChangedMultiComponent(null);
                    copyJson.setChangedBackgroundJson(null);
                    copyJson.setChangedLayerJson(null);
                    break;
                // Works on planner views only: each planner view found in the copy's planner list
                // gets status 5. All other changed lists are nulled before the call, so
                // applyChangedJson(5) sees planner changes alone; with no match the planner list
                // is set empty, not null.
                case 5:
                    ArrayList arrayList19 = new ArrayList();
                    if (replaceList != null && replaceList.size() > 0) {
                        Iterator<StickerView> it21 = replaceList.iterator();
                        while (it21.hasNext()) {
                            StickerView next21 = it21.next();
                            if ((next21 instanceof PlannerStickerView) && copyJson.getPlannerJson() != null) {
                                Iterator<PlannerJson> it22 = copyJson.getPlannerJson().iterator();
                                while (true) {
                                    if (it22.hasNext()) {
                                        PlannerJson next22 = it22.next();
                                        if (next22 != null && next22.getId() != null && next22.getId() == next21.getId()) {
                                            PlannerJson json22 = this.stickerView.buildPlannerData((PlannerStickerView) next21);
                                            json22.setStatus(5);
                                            arrayList19.add(json22);
                                            break;
                                        }
                                    } else {
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    copyJson.setChangedTextJsonList(null);
                    copyJson.setChangedSVGStickerJsonList(null);
                    copyJson.setChangedStickerJsonList(null);
                    copyJson.setChangedPdfJsonList(null);
                    copyJson.setChangedPlannerJsonList(arrayList19);
                    copyJson.setChangedMultiComponent(null);
                    applyChangedJson(5, copyJson);
                    copyJson.setChangedBackgroundJson(null);
                    copyJson.setChangedLayerJson(null);
                    break;
                // Needs stickerView and a non-null replaceList, but the list may be empty; an
                // empty list gives a group with five empty lists. Every view is snapshotted
                // without a lookup and without a per-item status, and the whole group goes into a
                // new PageDesign marked with status 1.
                case 6:
                    if (this.stickerView != null && replaceList != null) {
                        PageDesign json23 = new PageDesign();
                        json23.setStatus(1);
                        ArrayList arrayList20 = new ArrayList();
                        ArrayList arrayList21 = new ArrayList();
                        ArrayList arrayList22 = new ArrayList();
                        ArrayList arrayList23 = new ArrayList();
                        ArrayList arrayList24 = new ArrayList();
                        Iterator<StickerView> it23 = replaceList.iterator();
                        while (it23.hasNext()) {
                            StickerView next23 = it23.next();
                            if (next23 instanceof TextStickerView) {
                                TextSticker2 text2 = ((TextStickerView) next23).textSticker;
                                // Text snapshots are added straight to the group's text list, in
                                // the order the views appear in replaceList.
                                arrayList20.add(this.stickerView.buildTextStickerData(text2));
                            } else if (next23 instanceof ImageSticker2) {
                                Sticker2 json24 = this.stickerView.buildStickerSnapshot(((ImageSticker2) next23).sticker);
                                arrayList21.add(json24);
                            } else if (next23 instanceof BitmapSticker) {
                                Sticker2 json25 = this.stickerView.buildStickerSnapshot(((BitmapSticker) next23).sticker);
                                arrayList21.add(json25);
                            } else if (next23 instanceof FrameStickerView) {
                                SvgStickerJson json26 = this.stickerView.buildDrawableStickerData(((FrameStickerView) next23).sticker);
                                arrayList22.add(json26);
                            } else if (next23 instanceof PlannerStickerView) {
                                PlannerJson json27 = this.stickerView.buildPlannerData((PlannerStickerView) next23);
                                arrayList23.add(json27);
                            } else if (next23 instanceof PdfStickerView) {
                                PdfJson json28 = this.stickerView.buildPdfData((PdfStickerView) next23);
                                arrayList24.add(json28);
                            }
                        }
                        JsonUtils.toJsonOrString(this.backgroundJson);
                        BackgroundJson backgroundJson = this.backgroundJson;
                        if (backgroundJson != null) {
                            // The background is copied with clone. If clone throws
                            // CloneNotSupportedException, a new BackgroundJson filled through
                            // setAllValues is used instead, and a null backgroundJson leaves the
                            // group without a background.
                            try {
                                json23.setBackgroundJson(backgroundJson.clone());
                            } catch (CloneNotSupportedException unused) {
                                BackgroundJson backgroundJson2 = new BackgroundJson();
                                backgroundJson2.setAllValues(this.backgroundJson);
                                json23.setBackgroundJson(backgroundJson2);
                            }
                        }
                        json23.setTextJson(arrayList20);
                        json23.setStickerJson(arrayList21);
                        json23.setSvgStickerJson(arrayList22);
                        json23.setPlannerJson(arrayList23);
                        json23.setPdfJson(arrayList24);
                        JsonUtils.toJsonOrString(json23);
                        // The group goes in the multi-component slot. After the call every other
                        // change field, width and height included, is nulled, so only that slot
                        // stays on the stored copy.
                        copyJson.setChangedMultiComponent(json23);
                        applyChangedJson(6, copyJson);
                    }
                    copyJson.setChangedBackgroundJson(null);
                    copyJson.setChangedTextJsonList(null);
                    copyJson.setChangedStickerJsonList(null);
                    copyJson.setChangedSVGStickerJsonList(null);
                    copyJson.setChangedPlannerJsonList(null);
                    copyJson.setChangedPdfJsonList(null);
                    copyJson.setChangedLayerJson(null);
                    copyJson.setChangedWidth(null);
                    copyJson.setChangedHeight(null);
                    break;
                // Builds a new BackgroundJson that holds only color, image, gradient, grid style
                // and spread flag from backgroundJson, so the record is a different object from
                // the field. After the call every other change field is nulled, leaving the
                // background as the only change.
                case 7:
                    BackgroundJson backgroundJson3 = this.backgroundJson;
                    BackgroundJson backgroundJson4 = new BackgroundJson();
                    backgroundJson4.setBackgroundColor(backgroundJson3.getBackgroundColor());
                    backgroundJson4.setBackgroundImage(backgroundJson3.getBackgroundImage());
                    backgroundJson4.setObGradientColor(backgroundJson3.getObGradientColor());
                    backgroundJson4.setBackgroundGridStyle(backgroundJson3.getBackgroundGridStyle());
                    backgroundJson4.setBackgroundIsSpread(backgroundJson3.isBackgroundIsSpread());
                    copyJson.setChangedBackgroundJson(backgroundJson4);
                    applyChangedJson(7, copyJson);
                    copyJson.setChangedStickerJsonList(null);
                    copyJson.setChangedTextJsonList(null);
                    copyJson.setChangedSVGStickerJsonList(null);
                    copyJson.setChangedPlannerJsonList(null);
                    copyJson.setChangedPdfJsonList(null);
                    copyJson.setChangedLayerJson(null);
                    copyJson.setChangedMultiComponent(null);
                    copyJson.setChangedWidth(null);
                    copyJson.setChangedHeight(null);
                    break;
                // Copies from position, to position and position list from layerHolder into a new
                // LayerJson, which is the only change left on the copy after the call; layerHolder
                // must be non-null, or the outer catch ends the call with nothing appended.
                case 9:
                    LayerJson layerJson = this.layerHolder;
                    Integer fromPosition = layerJson.getFromPosition();
                    Integer toPosition = layerJson.getToPosition();
                    ArrayList<LayerJson> layerPositionList = layerJson.getLayerPositionList();
                    LayerJson layerJson2 = new LayerJson();
                    layerJson2.setFromPosition(fromPosition);
                    layerJson2.setToPosition(toPosition);
                    layerJson2.setLayerPositionList(layerPositionList);
                    copyJson.setChangedLayerJson(layerJson2);
                    applyChangedJson(9, copyJson);
                    copyJson.setChangedStickerJsonList(null);
                    copyJson.setChangedTextJsonList(null);
                    copyJson.setChangedSVGStickerJsonList(null);
                    copyJson.setChangedPlannerJsonList(null);
                    copyJson.setChangedPdfJsonList(null);
                    copyJson.setChangedBackgroundJson(null);
                    copyJson.setChangedMultiComponent(null);
                    copyJson.setChangedWidth(null);
                    copyJson.setChangedHeight(null);
                    break;
                // Same planner-only lookup as case 5, but matched snapshots get status 6; the
                // other changed lists are nulled before the call.
                case 10:
                    ArrayList arrayList25 = new ArrayList();
                    if (replaceList != null && replaceList.size() > 0) {
                        Iterator<StickerView> it24 = replaceList.iterator();
                        while (it24.hasNext()) {
                            StickerView next24 = it24.next();
                            if ((next24 instanceof PlannerStickerView) && copyJson.getPlannerJson() != null) {
                                Iterator<PlannerJson> it25 = copyJson.getPlannerJson().iterator();
                                while (true) {
                                    if (it25.hasNext()) {
                                        PlannerJson next25 = it25.next();
                                        if (next25 != null && next25.getId() != null && next25.getId() == next24.getId()) {
                                            PlannerJson json29 = this.stickerView.buildPlannerData((PlannerStickerView) next24);
                                            json29.setStatus(6);
                                            arrayList25.add(json29);
                                            break;
                                        }
                                    } else {
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    copyJson.setChangedTextJsonList(null);
                    copyJson.setChangedSVGStickerJsonList(null);
                    copyJson.setChangedStickerJsonList(null);
                    copyJson.setChangedPdfJsonList(null);
                    copyJson.setChangedMultiComponent(null);
                    copyJson.setChangedPlannerJsonList(arrayList25);
                    applyChangedJson(10, copyJson);
                    copyJson.setChangedBackgroundJson(null);
                    copyJson.setChangedLayerJson(null);
                    break;
                // Same planner-only lookup with status 7; the text, SVG, sticker and
                // multi-component slots are nulled before applyChangedJson(11).
                case 11:
                    ArrayList arrayList26 = new ArrayList();
                    if (replaceList != null && replaceList.size() > 0) {
                        Iterator<StickerView> it26 = replaceList.iterator();
                        while (it26.hasNext()) {
                            StickerView next26 = it26.next();
                            if ((next26 instanceof PlannerStickerView) && copyJson.getPlannerJson() != null) {
                                Iterator<PlannerJson> it27 = copyJson.getPlannerJson().iterator();
                                while (true) {
                                    if (it27.hasNext()) {
                                        PlannerJson next27 = it27.next();
                                        if (next27 != null && next27.getId() != null && next27.getId() == next26.getId()) {
                                            PlannerJson json30 = this.stickerView.buildPlannerData((PlannerStickerView) next26);
                                            json30.setStatus(7);
                                            arrayList26.add(json30);
                                            break;
                                        }
                                    } else {
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    copyJson.setChangedTextJsonList(null);
                    copyJson.setChangedSVGStickerJsonList(null);
                    copyJson.setChangedStickerJsonList(null);
                    copyJson.setChangedMultiComponent(null);
                    copyJson.setChangedPlannerJsonList(arrayList26);
                    applyChangedJson(11, copyJson);
                    copyJson.setChangedBackgroundJson(null);
                    copyJson.setChangedLayerJson(null);
                    break;
                default:
                    break;
            }
            // Appended whichever branch ran, including unknown codes and cases 2 and 3 when there
            // was nothing to apply; an exception anywhere above skips this step.
            this.pageList.add(copyJson);
            try {
                // Posts UiTaskRunnable2 with argument 0 only while the activity is alive and the
                // fragment is added. A failure here is caught on its own, so the entry already
                // added stays in pageList.
                if (AppUtils2.isContextAlive(this.activity12) && isAdded()) {
                    this.activity12.runOnUiThread(new UiTaskRunnable2(this, 0));
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        } catch (Throwable th2) {
            // Any failure, such as a field that the chosen case needs being null, ends the call
            // with only a printed stack trace and no change to pageList.
            th2.printStackTrace();
        }
    }

}
