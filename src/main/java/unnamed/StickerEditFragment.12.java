/*
 * Editing fragment that changes the stickers held by a PW_StickerView. It removes highlight and
 * link ranges from the handled sticker, re-styles text, recolors SVG artwork and debounces taps.
 * Each editing method reads its target from stickerView, either getHandlingView() for view-based
 * stickers or getCurrentSticker() for drawn ones, changes it in place and calls addItemAt with it.
 * It then pushes a snapshot or refresh to whichever options fragment the activity's support
 * FragmentManager finds under that fragment's class name. Several methods also write static fields
 * on ViewUtils (textStyle, selectedColor, svgColorList), and each returns early while stickerView
 * is null.
 */
package unnamed;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;
import android.graphics.pdf.PdfDocument;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.fragment.app.FragmentManager;
import com.google.gson.Gson;
import com.ui.layering_view.icon.PW_IconAndBorderView;
import com.ui.layering_view.new_way.PW_PlannerEditText;
import com.ui.view.PW_MyCardViewForEditor;
import com.ui.view.sticker.PW_StickerView;
import com.ui.view.zoomview.PW_ZoomLayout;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;

/**
 * The class implements the click, editor, sticker and bullet callback interfaces, so other
 * components call back into this one fragment instance.
 */
@SuppressLint("ClickableViewAccessibility")
public class StickerEditFragment extends ProgressFragment implements View.OnClickListener, EditorCallbacks2, StickerListener, BulletListener {

    public PageDesign pageData;
    /**
     * Source of every edit target: getHandlingView() for view-based stickers and
     * getCurrentSticker() for drawn ones.
     */
    public PW_StickerView stickerView;
    public ImageView imageView2;
    public Activity activity12;
    public int dayCount, dayOffset2, otherOffset, pageIndex2, lastTouchMode;
    public String tag = StickerEditFragment.class.getSimpleName();
    /**
     * isTouching gates resetZoomAnimation, which clears it; alignmentChanged is set by reEditText
     * and onSvgColorChanged; isTextMode is passed to the planner's setStyleAll.
     */
    public boolean isTouching, alignmentChanged, isTextMode;
    public EditorFragment editorCallback2;
    public PW_ZoomLayout zoomLayout;
    public final ArrayList history = new ArrayList<>();
    public boolean isEditing2, hasChanges;
    public RelativeLayout canvasContainer;
    public FrameLayout frameContainer;
    public FrameLayout overlayContainer;
    public PdfDocument pdfDocument;
    public String filePath;
    public Calendar calendar;
    public boolean isEditing3;
    public float startTouchY, downX;
    /**
     * Drawn sticker checked for its lock state by handleDebouncedTap, and used by
     * removeBackgroundItem to pick which options fragment receives a snapshot when no planner or
     * PDF view is handled.
     */
    public Sticker selectedSticker2;
    public final ArrayList pendingStickers = new ArrayList<>();
    public int pageWidth;
    public View rootView;
    /**
     * Its direct children also get the handwriting toggle in applyStickerHardwareLayer.
     */
    public PW_MyCardViewForEditor cardView;
    public PageDesign currentPage;
    public final Gson gson = new Gson();
    /**
     * elapsedRealtime of the last accepted tap; ignored taps leave it unchanged, so the 600 ms
     * window is measured from the last tap that went through.
     */
    public long lastClickTime;
    public PW_IconAndBorderView iconBorderView;

    // Only applies on Android 14 (API 34) and newer.
    public final void applyStickerHardwareLayer(boolean enabled) {
        // When the version check fails nothing is touched, so older devices keep whatever
        // handwriting state the views already have.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            if (stickerView != null) {
                // Among the stickers, only PlannerStickerView instances get
                // setHandwritingEnabledForForms; other sticker types are skipped.
                for (StickerView sticker : stickerView.getAllSticker()) {
                    if (sticker instanceof PlannerStickerView) {
                        setHandwritingEnabledForForms(sticker, enabled);
                    }
                }
            }
            if (cardView != null) {
                // Every direct child of cardView is passed, whatever its type.
                for (int i = 0; i < cardView.getChildCount(); i++) {
                    setHandwritingEnabledForForms(cardView.getChildAt(i), enabled);
                }
            }
        }
    }

    /**
     * Removes a highlight or link from the sticker handled by stickerView. sl and el are a
     * character range used only by the planner-text and TextStickerView paths, and link is checked
     * for null only on the TextStickerView path.
     */
    public final void removeBackgroundItem(TextHighlight link, int sl, int el) {
        if (stickerView == null) { return; }
        // The handled view is dereferenced at once, so a handled view is expected to exist when
        // this is called.
        StickerView currentSticker = stickerView.getHandlingView();
        String stickerId = currentSticker.stickerId;
        if (currentSticker instanceof PlanEditorGroupView) {
            PlanEditorGroupView dateStickerView = (PlanEditorGroupView) currentSticker;
            final ArrayList<TextHighlight> dwps = dateStickerView.highlights;
            // Only the first entry flagged isAdded is dropped. For example, flags [false, true,
            // true] remove index 1 only and leave the last entry in place.
            for (int i = 0; i < dwps.size(); i++) {
                if (dwps.get(i).isAdded) {
                    // Breaking right after remove(i) avoids walking a list whose indexes have just
                    // shifted.
                    dwps.remove(i);
                    break;
                }
            }
            // Clearing highlighted and invalidating redraws the sticker without the highlight.
            dateStickerView.highlighted = false;
            dateStickerView.invalidate();
            addItemAt(1, currentSticker);

        }else if (currentSticker instanceof ImageSticker2) {
            ImageSticker2 logoStickerView = (ImageSticker2) currentSticker;
            ArrayList<TextHighlight> highlightedRectangles = logoStickerView.selectedItems;
            // Same first-isAdded removal as the group view, applied to selectedItems.
            for (int i = 0; i < highlightedRectangles.size(); i++) {
                if (highlightedRectangles.get(i).isAdded) {
                    highlightedRectangles.remove(i);
                    break;
                }
            }

            logoStickerView.highlighted = false;
            logoStickerView.invalidate();

            addItemAt(1, currentSticker);

        }else if (currentSticker instanceof DrawingStickerItem) {
            DrawingStickerItem dsi = (DrawingStickerItem) currentSticker;
            ArrayList<TextHighlight> highlightedRectangles = dsi.attachments;
            // Same first-isAdded removal, applied to attachments.
            for (int i = 0; i < highlightedRectangles.size(); i++) {
                if (highlightedRectangles.get(i).isAdded) {
                    highlightedRectangles.remove(i);
                    break;
                }
            }
            dsi.highlighted = false;
            dsi.invalidate();
            addItemAt(1, currentSticker);

        }else if (currentSticker instanceof PlannerStickerView) {
            PlannerStickerView plannerStickerView = (PlannerStickerView) currentSticker;
            // When sl and el are both -1, no text range is given and the sticker-level highlight
            // held in dwp is removed instead of a link inside a text.
            if (sl == -1 && el == -1) {
                final ArrayList<TextHighlight> backgroundRectangles_planner = plannerStickerView.backgroundRectangles;
                // Without a current dwp nothing is removed, but addItemAt still runs.
                if (plannerStickerView.dwp != null) {
                    for (int i = 0; i < backgroundRectangles_planner.size(); i++) {
                        TextHighlight dwp = backgroundRectangles_planner.get(i);
                        // An entry must be flagged isAdded and equal the sticker's dwp. On a
                        // match, dwp is cleared so the sticker no longer refers to the removed
                        // entry.
                        if (dwp.isAdded && dwp.equals(plannerStickerView.dwp)) {
                            backgroundRectangles_planner.remove(i);
                            plannerStickerView.setDwp(null);
                            break;
                        }
                    }
                }
                addItemAt(1, currentSticker);

            } else {
                // Otherwise the range applies to the planner's selected text field; with no field
                // selected, nothing at all happens on this path.
                PW_PlannerEditText et = plannerStickerView.selectedText;
                if (et != null) {
                    // A millisecond timestamp string, used only as the id of the right-hand piece
                    // when a link is split in two.
                    String unique2 = String.valueOf(System.currentTimeMillis());
                    ArrayList<TextHighlight> backgroundRectangles_planner = et.hyperLinks;
                    if (backgroundRectangles_planner != null && !backgroundRectangles_planner.isEmpty() && et.getText() != null) {
                        Editable editable = et.getText();
                        // All LinkSpans over the whole text are fetched once, and the loop then
                        // edits the editable while walking this fixed array.
                        LinkSpan[] spans = editable.getSpans(0, editable.length(), LinkSpan.class);
                        // The range must be non-empty, start at or after 0 and end within the
                        // text. A reversed or empty range skips the span edits and setText, but
                        // the refresh calls below still run.
                        if (sl != el  && sl >= 0 && el >= 0 && el <= editable.length() && sl < el) {
                            if (spans != null) {
                                for (LinkSpan span : spans) {
                                    TextHighlight linkStyle = span.linkStyle;
                                    // Bounds come from the span's stored TextHighlight rather than
                                    // from the editable, so they are assumed to match where the
                                    // span really sits.
                                    int spanStart = linkStyle.startLocation;
                                    int spanEnd = linkStyle.endLocation;
                                    // Only links that fully contain the removed range are changed.
                                    // For example, link 5..15 with range 3..8 is skipped because
                                    // sl < spanStart.
                                    if (sl < spanStart || el > spanEnd) { continue; }
                                    // The range starts at the link start, so the link shrinks to
                                    // el..spanEnd. For example, link 5..15 with range 5..8 leaves
                                    // 8..15.
                                    if (sl == spanStart) {
                                        try {
                                            TextHighlight linkStyle2 = linkStyle.clone();
                                            linkStyle2.startLocation = el;
                                            linkStyle2.endLocation = spanEnd;
                                            // Every hyperLinks entry sharing the old link's
                                            // uniqueId is dropped before any replacement is added,
                                            // so one id maps to one live span; entries with a null
                                            // id are never removed here.
                                            Iterator<TextHighlight> iterator = et.hyperLinks.iterator();
                                            while (iterator.hasNext()) {
                                                TextHighlight item = iterator.next();
                                                if (item.uniqueId != null) {
                                                    if (item.uniqueId.equals(linkStyle.uniqueId)) {
                                                        iterator.remove();
                                                    }
                                                }
                                            }
                                            editable.removeSpan(span);
                                            // When the range covers the whole link (el ==
                                            // spanEnd), no remainder is re-added and the link
                                            // disappears entirely.
                                            if (el != spanEnd) {
                                                LinkSpan linkSpan = new LinkSpan(linkStyle2, et.getContext());
                                                editable.setSpan(linkSpan, el, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                et.hyperLinks.add(linkStyle2);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else if (el == spanEnd) {
                                        try {
                                            TextHighlight linkStyle2 = linkStyle.clone();
                                            // The clone keeps the old uniqueId. Removal by id runs
                                            // before the clone is added, so the new entry is not
                                            // removed along with the old ones.
                                            linkStyle2.startLocation = spanStart;
                                            linkStyle2.endLocation = sl;
                                            Iterator<TextHighlight> iterator = et.hyperLinks.iterator();
                                            while (iterator.hasNext()) {
                                                TextHighlight item = iterator.next();
                                                if (item.uniqueId != null) {
                                                    if (item.uniqueId.equals(linkStyle.uniqueId)) {
                                                        iterator.remove();
                                                    }
                                                }
                                            }
                                            editable.removeSpan(span);
                                            LinkSpan linkSpan = new LinkSpan(linkStyle2, et.getContext());
                                            editable.setSpan(linkSpan, spanStart, sl, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            et.hyperLinks.add(linkStyle2);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        // The removed range lies inside the link: split it into two links.
                                        try {
                                            // For example, link 5..15 with range 8..10: linkStyle2
                                            // keeps the old id and becomes 5..8, while linkStyle3
                                            // gets the fresh unique2 id and becomes 10..15.
                                            TextHighlight linkStyle2 = linkStyle.clone();
                                            linkStyle2.endLocation = sl;

                                            TextHighlight linkStyle3 = linkStyle.clone();
                                            // A distinct id keeps the two halves apart, so a later
                                            // removal by id on one half leaves the other in place.
                                            linkStyle3.uniqueId = unique2;
                                            linkStyle3.startLocation = el;
                                            Iterator<TextHighlight> iterator = et.hyperLinks.iterator();
                                            while (iterator.hasNext()) {
                                                TextHighlight item = iterator.next();
                                                if (item.uniqueId != null) {
                                                    if (item.uniqueId.equals(linkStyle.uniqueId)) {
                                                        iterator.remove();
                                                    }
                                                }
                                            }
                                            editable.removeSpan(span);
                                            LinkSpan linkSpan = new LinkSpan(linkStyle2, et.getContext());
                                            editable.setSpan(linkSpan, spanStart, sl, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            LinkSpan linkSpan1 = new LinkSpan(linkStyle3, et.getContext());
                                            editable.setSpan(linkSpan1, el, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            et.hyperLinks.add(linkStyle2);
                                            et.hyperLinks.add(linkStyle3);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                            // Writing the editable back and moving the cursor to the end refreshes
                            // the field after the span changes.
                            et.setText(editable);
                            et.setSelection(et.getText().length());
                        }
                    }
                    // These calls run whenever a text field is selected, even when the range was
                    // rejected or no span changed.
                    onViewEvent(et,null);
                    onStickerClick(et, null);
                    // The planner-text path passes 5 to addItemAt, where the other sticker paths
                    // pass 1.
                    addItemAt(5, currentSticker);
                }
            }
        } else if (currentSticker instanceof TextStickerView) {
            TextStickerView ts = (TextStickerView) currentSticker;
            TextSticker2 textSticker = ts.textSticker;
            EditText editText = ts.editText;
            // Requires a non-null link and non-negative bounds. Unlike the planner path, sl and el
            // are not checked against each other or the text length before removeHyperLink
            // receives them.
            if (textSticker != null && link != null && sl >= 0 && el >= 0) {
                String unique2 = String.valueOf(System.currentTimeMillis());
                // removeHyperLink runs twice with the same range and id, once with the EditText
                // and once without. After that the text is resized and both the sticker view and
                // the text view are redrawn.
                textSticker.removeHyperLink(editText, sl, el, unique2);
                textSticker.removeHyperLink(sl, el, unique2);
                textSticker.resizeText();
                stickerView.postInvalidate();
                ts.invalidate();
                if (editText != null) {
                    // onStickerClick runs only with a non-null EditText, passing the text view as
                    // its second argument.
                    onStickerClick(editText, ts);
                }
                addItemAt(1, currentSticker);
            }
        } else if (currentSticker instanceof PdfStickerView) {
            PdfStickerView pdfStickerView = (PdfStickerView) currentSticker;
            final ArrayList<TextHighlight> backgroundRectangles_planner = pdfStickerView.hyperLinks;
            // Uses the same flagged-and-equal matching as the planner dwp path, here against
            // selectedLink. A match clears selectedLink and redraws the view.
            if (pdfStickerView.selectedLink != null) {
                for (int i = 0; i < backgroundRectangles_planner.size(); i++) {
                    TextHighlight dwp = backgroundRectangles_planner.get(i);
                    if (dwp.isAdded && dwp.equals(pdfStickerView.selectedLink)) {
                        backgroundRectangles_planner.remove(i);
                        pdfStickerView.selectedLink = null;
                        pdfStickerView.invalidate();
                        break;

                    }
                }
            }
            // addItemAt runs even when no link matched.
            addItemAt(1, currentSticker);
        }
        // After the edit, the handled view is read again and a snapshot matching its type is
        // handed to the corresponding options fragment.
        StickerView currentItem = stickerView.getHandlingView();
        if (currentItem == null) {
            return;
        }
        if (stickerView == null) {
            return;
        }
        if (currentItem instanceof PlannerStickerView) {
            PlannerStickerView ps = (PlannerStickerView) currentItem;
            PlannerJson item = PW_StickerView.buildPlannerJson(ps);
            Bundle args = new Bundle();
            // planner_sticker carries the PlannerJson built from the whole sticker; planner_text
            // is added only while a text field is selected.
            args.putSerializable("planner_sticker", item);
            PW_PlannerEditText pet = ps.selectedText;
            if (pet != null) {
                args.putSerializable("planner_text", pet.getMovedEditText());
            }
            // The activity must be alive and this fragment attached before the support
            // FragmentManager is used. Fragments are looked up by class name as tag, and a missing
            // one is skipped without notice.
            if (AppUtils2.isContextAlive(getActivity())) {
                if (isAdded()) {
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    if (fragmentManager != null) {
                        TextEditFragment sof = (TextEditFragment) fragmentManager.findFragmentByTag(TextEditFragment.class.getName());
                        if (sof != null) {
                            sof.restoreFromBundle(args);
                        }

                    }
                }
            }
        } else if (currentItem instanceof PdfStickerView) {
            PdfStickerView pdfStickerView = (PdfStickerView) currentItem;
            PdfJson item = PW_StickerView.buildPdfJson(pdfStickerView);
            Bundle args = new Bundle();
            args.putSerializable("pdf_sticker", item);
            if (AppUtils2.isContextAlive(getActivity())) {
                if (isAdded()) {
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    if (fragmentManager != null) {
                        PdfStickerFragment sof = (PdfStickerFragment) fragmentManager.findFragmentByTag(PdfStickerFragment.class.getName());
                        if (sof != null) {
                            sof.restoreState(args);
                        }

                    }
                }
            }
        } else {
            // Non-view stickers are routed by selectedSticker2, not by getCurrentSticker(), when
            // choosing which snapshot to send.
            if (selectedSticker2 != null) {
                if (selectedSticker2 instanceof TextSticker2) {
                    TextSticker2 textSticker = (TextSticker2) selectedSticker2;
                    TextJson item = PW_StickerView.buildTextJson(textSticker);
                    Bundle args = new Bundle();
                    args.putSerializable("text_sticker", item);
                    if (AppUtils2.isContextAlive(getActivity())) {
                        if (isAdded()) {
                            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                            if (fragmentManager != null) {
                                TextStickerFragment sof = (TextStickerFragment) fragmentManager.findFragmentByTag(TextStickerFragment.class.getName());
                                if (sof != null) {
                                    sof.restoreState(args);
                                }

                            }
                        }
                    }
                } else if (selectedSticker2 instanceof ImageSticker) {
                    // ImageSticker and StickerDrawable both send the same logo_sticker snapshot to
                    // StickerOptionsFragment.
                    Sticker2 item = stickerView.buildStickerSnapshot(selectedSticker2);
                    Bundle args = new Bundle();
                    args.putSerializable("logo_sticker", item);
                    if (AppUtils2.isContextAlive(getActivity())) {
                        if (isAdded()) {
                            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                            if (fragmentManager != null) {
                                StickerOptionsFragment sof = (StickerOptionsFragment) fragmentManager.findFragmentByTag(StickerOptionsFragment.class.getName());
                                if (sof != null) {
                                    sof.restoreState(args);
                                }

                            }
                        }
                    }

                } else if (selectedSticker2 instanceof StickerDrawable) {
                    Sticker2 item = stickerView.buildStickerSnapshot(selectedSticker2);
                    Bundle args = new Bundle();
                    args.putSerializable("logo_sticker", item);
                    if (AppUtils2.isContextAlive(getActivity())) {
                        if (isAdded()) {
                            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                            if (fragmentManager != null) {
                                StickerOptionsFragment sof = (StickerOptionsFragment) fragmentManager.findFragmentByTag(StickerOptionsFragment.class.getName());
                                if (sof != null) {
                                    sof.restoreState(args);
                                }

                            }
                        }
                    }

                } else if (selectedSticker2 instanceof WashiSticker) {
                    // WashiSticker data goes to StickerEditorFragment under svg_sticker.
                    SvgStickerJson sj = stickerView.buildDrawableStickerData((WashiSticker) selectedSticker2);
                    Bundle args = new Bundle();
                    args.putSerializable("svg_sticker", sj);
                    if (AppUtils2.isContextAlive(getActivity())) {
                        if (isAdded()) {
                            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                            if (fragmentManager != null) {
                                StickerEditorFragment sef = (StickerEditorFragment) fragmentManager.findFragmentByTag(StickerEditorFragment.class.getName());
                                if (sef != null) {
                                    sef.restoreState(args);
                                }

                            }
                        }
                    }

                }
            }
        }
    }

    /**
     * Switches the handled text to text style 1. A planner view restyles all of its texts in
     * place, while a TextSticker2 is rebuilt from its original text and swapped in.
     */
    @Override
    public final void reEditText() {
        // alignmentChanged and ViewUtils.textStyle are written before the null check, so they
        // change even when no sticker view exists.
        alignmentChanged = true;
        ViewUtils.textStyle = 1;
        if (stickerView == null) {
            return;
        }
        Sticker currentSticker = stickerView.getCurrentSticker();
        StickerView currentItem = stickerView.getHandlingView();
        // A handled planner view takes precedence; the current drawn sticker is only considered
        // when no planner view is handled.
        if (currentItem instanceof PlannerStickerView) {
            PlannerStickerView textView = (PlannerStickerView) currentItem;
            textView.setStyleAll(ViewUtils.textStyle, isTextMode);
            addItemAt(5, textView);
        } else if (currentSticker instanceof TextSticker2) {
            TextSticker2 textSticker = (TextSticker2) currentSticker;
            TextJson textJson = null;
            // Without original text, nothing is rebuilt and no fragment is updated.
            if (textSticker.getOriginalText() != null) {
                // The json is built from the original text, and style 1 plus the re-edited flag
                // are set on it before a new sticker is created from it.
                textJson = textSticker.toTextJson(textSticker.getOriginalText());
                textJson.setTextStyle(1);
                textJson.setReEdited(true);
                TextSticker2 textStickerNested = createTextSticker(textJson);
                // The new sticker is attached to the same TextStickerView host, resized and then
                // swapped into stickerView.
                if (currentSticker.getResizeableView() instanceof TextStickerView) {
                    TextStickerView ts = (TextStickerView) currentSticker.getResizeableView();
                    if (ts != null) {
                        ts.setSticker(textStickerNested);
                    }
                }
                onStickerResized(textStickerNested);
                stickerView.updateTextSticker(textStickerNested);
                // ReminderSpans are read from the old sticker's text, still reachable through
                // currentSticker after the swap, and handed to the new sticker.
                if (currentSticker.getText() != null) {
                    ReminderSpan[] spans = currentSticker.getText().getSpans(0, currentSticker.getText().length(), ReminderSpan.class);
                    textStickerNested.replaceIsBgColorFromOld(spans);
                }

                if (AppUtils2.isContextAlive(getActivity())) {
                    if (isAdded()) {
                        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                        if (fragmentManager != null) {
                            // TextStickerFragment adds a style item only when it is already
                            // present under its class-name tag.
                            TextStickerFragment sof = (TextStickerFragment) fragmentManager.findFragmentByTag(TextStickerFragment.class.getName());
                            if (sof != null) {
                                sof.addStyleItem();
                            }
                        }
                    }
                }
            }
        }
    }

    // Ignores taps that follow the previous one within 600 ms.
    public final void handleDebouncedTap() {
        // For example, with lastClickTime 10,000, a tap at 10,500 gives 500 ≤ 600 and is ignored,
        // while a tap at 10,700 is accepted and becomes the new lastClickTime.
        if (SystemClock.elapsedRealtime() - lastClickTime <= 600) { return;}
        lastClickTime = SystemClock.elapsedRealtime();
        // A locked selected sticker opens the action mode and skips the reset below.
        if (selectedSticker2 != null && selectedSticker2.isStickerLock()) {
            startStickerActionMode();
            return;
        }
        // Otherwise the overlay is removed, sticker state is reset with null and editor state is
        // restored, in that order.
        removeLoadingOverlay();
        resetStickerState(null);
        restoreEditorState();
    }

    /**
     * Returns the zoom to its minimum level only while isTouching is set and an editor callback
     * exists; isTouching is cleared first, so a repeated call does nothing.
     */
    public final void resetZoomAnimation() {
        if (zoomLayout != null && isTouching) {
            EditorFragment callback = editorCallback2;
            if (callback != null) {
                isTouching = false;
                zoomLayout.setZoomAnimationDuration(1);
                float minZoom = getMinZoomLevel();
                zoomLayout.zoomTo(minZoom, 0, 0);
                // The callback gets its own stored lastTranslateY, lastScale, downY2 and lastX
                // values back through updateZoomState.
                callback.updateZoomState(callback.lastTranslateY, callback.lastScale, callback.downY2, callback.lastX);

            }
        }
    }

    /**
     * Replaces the currently picked SVG color entry with color and re-renders the SVG, either on a
     * handled planner view or on the current drawn sticker.
     */
    @Override
    public final void onSvgColorChanged(int color, boolean isAlpha) {
        alignmentChanged = true;
        // A working copy of the color list; a matched entry is replaced by a new SvgColor object
        // rather than edited in place.
        ArrayList<SvgColor> svgColorArrayList = new ArrayList<>();
        if (stickerView == null) {
            return;
        }
        Sticker currentSticker = stickerView.getCurrentSticker();
        StickerView currentItem = stickerView.getHandlingView();
        if (currentItem instanceof PlannerStickerView) {
            PlannerStickerView textView = (PlannerStickerView) currentItem;
            boolean isSVG = textView.getSVG() != null;
            // A non-SVG view or no picked color ends the method before ViewUtils.selectedColor
            // changes.
            if (!isSVG) {
                return;
            }
            SvgColor svgColored = textView.getCurrentSVGColor();
            if (svgColored == null) {
                return;
            }
            ViewUtils.selectedColor = color;
            svgColorArrayList.clear();
            svgColorArrayList.addAll(textView.getSVGColorList());
            // Entries are matched by their oldColor string, and only the first match is replaced,
            // at the same index. For example, [A, B, C] with picked old color B becomes [A, B',
            // C], where B' keeps old color B and carries the formatted new color.
            for (int i = 0; i < svgColorArrayList.size(); i++) {
                SvgColor sc = svgColorArrayList.get(i);
                if (textView.getCurrentSVGColor().getOldColor().equals(sc.getOldColor())) {
                    sc.getOldColor();
                    SvgColor newSvg = new SvgColor();
                    newSvg.setOldColor(textView.getCurrentSVGColor().getOldColor());
                    String newColor = AppUtils2.formatArgbHex(color);
                    newSvg.setColor(newColor);
                    svgColorArrayList.remove(i);
                    svgColorArrayList.add(i, newSvg);
                    break;
                }
            }
            JsonUtils.toJsonOrString(svgColorArrayList);
            ArrayList<PW_PlannerEditText> allTextViews = new ArrayList<>();
            // The hourTexts, dowTexts, dayTexts and headingTexts fields are gathered into one list
            // for recoloring.
            allTextViews.addAll(textView.hourTexts);
            allTextViews.addAll(textView.dowTexts);
            allTextViews.addAll(textView.dayTexts);
            allTextViews.addAll(textView.headingTexts);
            // Texts that used the replaced SVG color follow the new color.
            for (PW_PlannerEditText planner : allTextViews) {
                int oldColor = AppUtils2.parseColorSafe(textView.getCurrentSVGColor().getOldColor());
                // The comparison uses firstTimeOldTextColor, the text's first recorded color, not
                // its current color.
                if (planner.firstTimeOldTextColor == oldColor) {
                    planner.setTextColor(color);
                }
            }
            if (textView.getSVG() != null) {
                // The document size is set to the view's current width and height before
                // rendering, so the picture is drawn at the view's size.
                textView.getSVG().setDocumentWidth(textView.getWidth());
                textView.getSVG().setDocumentHeight(textView.getHeight());
                Picture pic = textView.getSVG().renderToPicture(svgColorArrayList);
                PictureDrawable pd = new PictureDrawable(pic);
                // The picture drawable is shown in imageView and kept in pictureDrawable, and the
                // new color list is stored on the view.
                textView.imageView.setImageDrawable(pd);
                textView.setSVGColorList(svgColorArrayList);
                textView.pictureDrawable = pd;
                stickerView.invalidate();

            }
            addItemAt(1, textView);
            // ViewUtils.svgColorList is read back from the view after setSVGColorList, and then
            // the sticker layers are refreshed.
            ViewUtils.svgColorList = textView.getSVGColorList();
            refreshStickerLayers();
            if (AppUtils2.isContextAlive(getActivity())) {
                if (isAdded()) {
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    TextEditFragment fragment = (TextEditFragment) (fragmentManager.findFragmentByTag(TextEditFragment.class.getName()));
                    if (fragment != null) {
                        if (AppUtils2.isContextAlive(fragment.getActivity())) {
                            FragmentManager childFM = fragment.getChildFragmentManager();
                            // TextEditFragment reapplies its color backgrounds, and its child
                            // ColorPickerFragment, if present, is refreshed with color and
                            // isAlpha.
                            fragment.applyColorBackgrounds();
                            ColorPickerFragment sof = (ColorPickerFragment) childFM.findFragmentByTag(ColorPickerFragment.class.getName());
                            if (sof != null) {
                                sof.refreshColorPicker(color, isAlpha);
                            }

                        }
                    }
                }
            }
        } else {
            if (currentSticker == null) {
                return;
            }
            boolean isSVG = currentSticker.getSVG() != null;
            if (!isSVG) {
                return;
            }
            SvgColor svgColored = currentSticker.getCurrentSVGColor();
            if (svgColored == null) {
                return;
            }

            ViewUtils.selectedColor = color;
            // In the drawn-sticker branch a single SvgColor is created up front and used only if
            // an entry matches.
            SvgColor newSvg = new SvgColor();
            svgColorArrayList.clear();
            svgColorArrayList.addAll(currentSticker.getSVGColorList());
            for (int i = 0; i < svgColorArrayList.size(); i++) {
                SvgColor sc = svgColorArrayList.get(i);
                if (currentSticker.getCurrentSVGColor().getOldColor().equals(sc.getOldColor())) {
                    newSvg.setOldColor(currentSticker.getCurrentSVGColor().getOldColor());
                    String newColor = AppUtils2.formatArgbHex(color);
                    newSvg.setColor(newColor);
                    svgColorArrayList.remove(i);
                    svgColorArrayList.add(i, newSvg);

                    break;
                }
            }
            if (currentSticker.getSVG() != null) {
                currentSticker.getSVG().setDocumentWidth(currentSticker.getWidth());
                currentSticker.getSVG().setDocumentHeight(currentSticker.getHeight());
                Picture pic = currentSticker.getSVG().renderToPicture(svgColorArrayList);
                PictureDrawable pd = new PictureDrawable(pic);
                currentSticker.setSVGColorList(svgColorArrayList);
                // Unlike the planner branch, the new picture goes through setDrawable with the
                // sticker's width and height.
                currentSticker.setDrawable(pd, currentSticker.getWidth(), currentSticker.getHeight());
                stickerView.invalidate();
            }

            // Here addItemAt receives the handled view currentItem rather than the sticker itself.
            addItemAt(1, currentItem);
            ViewUtils.svgColorList = currentSticker.getSVGColorList();
            refreshStickerLayers();
            if (AppUtils2.isContextAlive(getActivity())) {
                if (isAdded()) {
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    if (fragmentManager != null) {
                        StickerEditorFragment fragment = (StickerEditorFragment) (fragmentManager.findFragmentByTag(StickerEditorFragment.class.getName()));
                        if (fragment != null) {
                            if (AppUtils2.isContextAlive(fragment.getActivity())) {
                                FragmentManager childFM = fragment.getChildFragmentManager();
                                // StickerEditorFragment adds a color item, and then its child
                                // ColorPickerFragment is refreshed with color and isAlpha.
                                fragment.addColorItem();
                                ColorPickerFragment sof = (ColorPickerFragment) childFM.findFragmentByTag(ColorPickerFragment.class.getName());
                                if (sof != null) {
                                    sof.refreshColorPicker(color, isAlpha);
                                }

                            }
                        }
                    }
                }
            }


        }
    }
}
