/*
 * A page-editing fragment that works on a PW_StickerView holding layered stickers and on a
 * PW_MyCardViewForEditor container of card children. The methods shown end in-place text editing,
 * show or hide stickers on newer Android versions, rebuild a text sticker for re-editing, and
 * remove or split hyperlinks on the sticker currently being handled. Most paths start from
 * stickerView.getHandlingView() and branch on the concrete sticker type. Link removal then
 * serializes the still-handled sticker to JSON and hands it to whichever matching settings
 * fragment is attached under its class-name tag. Shared state is the stickerView and
 * bubbleContainer fields, the currentSticker field and the static AppState flags.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.fragment.app.FragmentManager;
import com.ui.layering_view.icon.PW_IconAndBorderView;
import com.ui.layering_view.new_way.PW_PlannerEditText;
import com.ui.view.PW_MyCardViewForEditor;
import com.ui.view.scalableimageview.PW_ScalableImageView;
import com.ui.view.sticker.PW_StickerView;
import com.ui.view.zoomview.PW_ZoomLayout;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Acts as the click listener, font-selection receiver, image-load callback and sticker host for
 * its page, so sticker views can call back into it.
 */
@SuppressLint("ClickableViewAccessibility")
public class PageFragment extends BaseFragment3 implements View.OnClickListener, FontSelectionListener, ImageLoadCallback3, StickerHost {
    public TouchListener3 touchListener;
    public String currentTag;
    public float canvasWidth;
    public int pageIndex;
    public PW_ZoomLayout zoomLayout;
    public FrameLayout contourView;
    public ImageView alignmentPanel;
    public PW_ScalableImageView imageView;
    public int cardIndex;
    /**
     * Canvas whose handling view is the target of every edit method below; each method checks it
     * for null first and does nothing when it is absent.
     */
    public PW_StickerView stickerView;
    public LinearLayout emojiList;
    public PW_IconAndBorderView iconBorderView;
    /**
     * Container whose direct children are also toggled by the visibility methods, alongside the
     * stickers in stickerView.
     */
    public PW_MyCardViewForEditor bubbleContainer;
    public int dayOffset;
    public float downX;
    public float downY;
    public boolean animating;
    /**
     * Set to true by reEditText.
     */
    public boolean hasEdits;
    /**
     * Read by deleteHandlingContent when the handling view is neither a planner nor a PDF text
     * view, to choose which JSON and fragment get the refreshed data.
     */
    public Sticker currentSticker;
    public boolean gestureActive;
    public EditorTextCallbacks cameraCallback;
    public PageTemplate drawTemplate;
    public int pageCount;
    public boolean isDown;
    public boolean allowed;
    public boolean move;
    public int reminderOffset;
    public boolean isTouching;
    public long lastClickTime;
    public boolean isDrawingTool;
    public boolean allowedAction;
    /**
     * Passed to HyperLinkTextView.setTouchMode in reEditText together with AppState.mode.
     */
    public boolean editable;
    public boolean layoutReady;
    public int finalWidth;
    public int maxWidth;
    public final Handler mainHandler;

    /**
     * Ends editing of the handling sticker, but only when it is a HyperLinkTextView; every other
     * sticker type is left as it is.
     */
    public final void finishEditing() {

        if (stickerView != null) {
            LayerView mHandlingSticker = stickerView.getHandlingView();
            if (mHandlingSticker instanceof  HyperLinkTextView){

                HyperLinkTextView hyperView = (HyperLinkTextView) mHandlingSticker;
                // Copies pendingText into editText before it is read, so the checks and bindings
                // below work on pendingText's field.
                hyperView.editText = hyperView.pendingText;
                PageFragment tow = hyperView.owner;
                ContextUtils.getCurrentPlannerSticker();
                PW_PlannerEditText inputField = hyperView.editText;
                // An input whose time type starts with "ob_hour" opens a time picker instead of
                // finishing. A null field or a null time type falls through to the normal finish
                // branch.
                if (inputField != null && inputField.getTimeType() != null && hyperView.editText.getTimeType().startsWith("ob_hour")) {
                    // timePickerOpen makes this a one-time step: once it is set, later calls for
                    // the same view skip both the delayed runnable and the picker.
                    if (!hyperView.timePickerOpen) {
                        hyperView.timePickerOpen = true;
                        // dateRunnable is posted on the class-wide HyperLinkTextView handler with
                        // a 500 ms delay, so it runs after the picker has been requested.
                        if (hyperView.dateRunnable != null)
                            HyperLinkTextView.handler.postDelayed(hyperView.dateRunnable, 500);
                        if (tow != null) {
                            hyperView.editText.setBackgroundResource(com.planner.journal.R.drawable.bg_auto_date);
                            tow.showTimePicker(hyperView, hyperView.editText);
                        }
                    }
                } else {
                    // Closes any open text action mode and clears the reference, so a later finish
                    // does not call finish() on the same mode again.
                    if (hyperView.actionMode != null) {
                        hyperView.actionMode.finish();
                        hyperView.actionMode = null;
                        hyperView.closeEditMenu();
                    }
                    if (hyperView.editText != null) {
                        hyperView.editing = false;
                        hyperView.refreshFocus();
                        // With keepSelection set, closeEditMenu runs again after refreshFocus.
                        if (hyperView.keepSelection) {
                            hyperView.closeEditMenu();
                        }
                        // When AppState.isEdgeToEdge is set, the owning fragment refreshes and
                        // resets the editor. Otherwise the input is marked finished, its
                        // background is cleared, its text is bound back into the view and the
                        // resize host lets go of the view.
                        if (AppState.isEdgeToEdge) {
                            tow.refreshIfTablet();
                            tow.resetEditor();

                        } else
                        {
                            hyperView.editText.finishedEditing = true;
                            hyperView.editText.setBackground(null);
                            hyperView.bindText(hyperView.editText);
                            hyperView.resizeHost.setResizeableView(null);
                        }
                    }
                }

            }
        }
    }

    /**
     * Shows or hides text content on API level 34 and above only; on lower levels the call does
     * nothing.
     */
    public final void applyVisibilityToTextStickers(boolean visible) {
        if (Build.VERSION.SDK_INT >= 34) {
        // Main sticker view
        if (stickerView != null) {
            ArrayList<LayerView> stickers = stickerView.getAllSticker();
            // From the sticker canvas only HyperLinkTextView stickers are passed to
            // setTextVisible. Every child of bubbleContainer is passed, whatever its type.
            for (LayerView sticker : stickers) {
                if (sticker instanceof HyperLinkTextView) {
                    setTextVisible(sticker, visible);
                }
            }
        }

        // Card view
        if (bubbleContainer != null) {
            int childCount = bubbleContainer.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = bubbleContainer.getChildAt(i);
                setTextVisible(child, visible);
            }
        }
        }
    }

    /**
     * Same traversal as applyVisibilityToTextStickers, but setStickerVisible is applied to every
     * sticker and every card child with no type filter, again on API level 34 and above only.
     */
    public final void applyVisibilityToAllStickers(boolean visible) {
        if (Build.VERSION.SDK_INT >= 34) {
            if (stickerView != null) {
                ArrayList<LayerView> stickers = stickerView.getAllSticker();
                for (LayerView sticker : stickers) {
                    setStickerVisible(sticker, visible);
                }
            }

            if (bubbleContainer != null) {
                int childCount = bubbleContainer.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View child = bubbleContainer.getChildAt(i);
                    setStickerVisible(child, visible);
                }
            }
        }
    }

    @Override
    public final void reEditText() {
        hasEdits = true;
        AppState.mode = 1;
        if (stickerView != null)
        {
            Sticker oldSticker = stickerView.getCurrentSticker();
            LayerView mHandlingSticker = stickerView.getHandlingView();
            // A handling HyperLinkTextView takes precedence: it only switches touch mode and is
            // recorded with code 5, and the method returns before the AutoResizeText path runs.
            if (mHandlingSticker instanceof HyperLinkTextView)
            {
                    HyperLinkTextView hView = (HyperLinkTextView) mHandlingSticker;
                    hView.setTouchMode(AppState.mode, editable);
                    addStickerToList(5, hView);
                    return;
            }
            // An AutoResizeText is rebuilt only when it still has its original text; otherwise
            // nothing is replaced.
            if (oldSticker instanceof TextSticker2)
            {
                TextSticker2 oldTextSticker = (TextSticker2) oldSticker;
                if (oldTextSticker.getOriginalText() != null){
                    // The new sticker's JSON is made from the original text, with style 1 and the
                    // re-edited flag set, and a fresh sticker is created from it.
                    TextJson textJson = oldTextSticker.toTextJson(oldTextSticker.getOriginalText());
                textJson.setTextStyle(1);
                textJson.setReEdited(Boolean.TRUE);
                    TextSticker2 textSticker = createTextSticker(textJson);
        LayerView view = oldSticker.getResizeableView();
        // If the old sticker's resizeable view is a FontListCallback, it is pointed at the new
        // sticker before the swap, so that view now refers to the new sticker and not the one
        // being replaced.
        if (view instanceof FontListCallback) {
            ((FontListCallback) view).setSticker(textSticker);
        }
        refreshStickerBorder(textSticker);
        // The border is refreshed before the new sticker takes the current slot in the canvas.
        stickerView.replaceCurrentSticker(textSticker);
        if (oldSticker.getText() != null){
            // Every ReminderSpan across the whole old text, from 0 to its length, is passed to the
            // new sticker so it can carry over the background-color state from those spans.
            ReminderSpan[] reminderSpans = oldSticker.getText().getSpans(0, oldSticker.getText().length(), ReminderSpan.class);
            textSticker.replaceIsBgColorFromOld(reminderSpans);
        }
                    // The open text-style fragment is refreshed only when the activity is alive
                    // and this fragment is attached; if no such fragment is found by its
                    // class-name tag, the step is skipped.
                    if (ContextUtils.isContextAlive(getActivity()) && isAdded()) {
                    FragmentManager manager = getActivity().getSupportFragmentManager();
                        if (manager != null) {
                            TextStickerFragment textFragment = (TextStickerFragment) manager.findFragmentByTag(TextStickerFragment.class.getName());
                            if (textFragment != null) {

                                textFragment.updateStyleOption();
                            }
                        }
                    }

            }}
        }
    }

    /**
     * Passing a null link and -1 for both selection ends selects the remove-the-selected-link path
     * in deleteHandlingContent.
     */
    public final void deleteSelectedLink() {
        deleteHandlingContent(null, -1, -1);
    }

    /**
     * Removes or trims hyperlinks on the handling sticker, then pushes the sticker's refreshed
     * JSON to its settings fragment. The selection ends choose the mode: both -1 removes a whole
     * selected link, and a real range cuts that range out of the links in a planner text view.
     */
    public final void deleteHandlingContent(HyperLink newLink, int selectionStart, int selectionEnd) {

        if (stickerView != null) {
            LayerView oldView = stickerView.getHandlingView();
            String oldName = oldView.name;
            // The arrow, check and brush branches all work the same way: they remove only the
            // first link flagged isAdded, ignore the selection, clear dirtyFlag, redraw and record
            // the view with code 1.
            if (oldView instanceof ArrowSticker) {

                ArrowSticker arrowSticker = (ArrowSticker) oldView;
                ArrayList<HyperLink> links = arrowSticker.links;
                for (int j = 0; j < links.size(); j++) {
                    HyperLink link = links.get(j);
                    if (link.isAdded) {
                        links.remove(j);
                        // Breaking right after remove(j) also stops the index loop from skipping
                        // the element that shifts into slot j.
                        break;
                    }
                }
                arrowSticker.dirtyFlag = false;
                arrowSticker.invalidate();
                addStickerToList(1, oldView);
            }
            else if (oldView instanceof CheckStickerView) {
                CheckStickerView rectSticker = (CheckStickerView) oldView;
                ArrayList<HyperLink> links = rectSticker.links;
                for (int j = 0; j < links.size(); j++) {
                    HyperLink link = links.get(j);
                    if (link.isAdded) {
                        links.remove(j);
                        break;
                    }
                }
                rectSticker.dirtyFlag = false;
                rectSticker.invalidate();
                addStickerToList(1, oldView);
            }
            else if (oldView instanceof BrushSticker) {
                BrushSticker brushSticker = (BrushSticker) oldView;
                ArrayList<HyperLink> links = brushSticker.links;
                for (int j = 0; j < links.size(); j++) {
                    HyperLink link = links.get(j);
                    if (link.isAdded) {
                        links.remove(j);
                        break;
                    }
                }
                brushSticker.dirtyFlag = false;
                brushSticker.invalidate();
                addStickerToList(1, oldView);
            }
            else if (oldView instanceof HyperLinkTextView) {
                HyperLinkTextView textSticker = (HyperLinkTextView) oldView;
                // The -1, -1 pair is what deleteSelectedLink sends. In this mode a link is removed
                // only when it is flagged isAdded and equal to selectedLink, and the selection is
                // cleared only then. The view is recorded with code 1 even when nothing matched.
                if (selectionStart == -1 && selectionEnd == -1)
                {

                    ArrayList<HyperLink> links = textSticker.hyperLinks;
                    if (textSticker.selectedLink != null) {
                        for (int i = 0; i < links.size(); i++) {
                            HyperLink link = links.get(i);
                            if (link.isAdded && link.equals(textSticker.selectedLink)) {
                                links.remove(i);
                                textSticker.setSelectedLink(null);
                                break;
                            }
                        }
                    }
                    addStickerToList(1, oldView);
                }
                else
                {
                    PW_PlannerEditText editText = textSticker.editText;
                    if (editText != null) {
                    // The current time in milliseconds becomes the unique id of the right-hand
                    // piece when a link is split in two.
                    String linkId = String.valueOf(System.currentTimeMillis());
                    StickerSpan[] spans;
                    if (editText.links != null && !editText.links.isEmpty()) {
                        Editable oldText = editText.getText();
                        if (oldText != null) {
                            spans = oldText.getSpans(0, oldText.length(), StickerSpan.class);
                            // The range is used only when it is non-empty, starts at or after 0
                            // and ends within the text; an empty or out-of-range selection changes
                            // no spans.
                            if (selectionStart != selectionEnd){
                                if (selectionStart >= 0 && selectionEnd >= 0) {
                                    int len = oldText.length();
                                    if (selectionEnd <= len && selectionStart < selectionEnd) {
                                        if (spans != null) {
                                            for (StickerSpan span : spans) {
                                                HyperLink oldLink = span.link;
                                                int oldStartLocation = oldLink.startLocation;
                                                int endLocation = oldLink.endLocation;
                                                // only links that fully contain the selection are split
                                                if (selectionStart >= oldStartLocation && selectionEnd <= endLocation) {
                                                    // Selection starting at the link's start keeps the
                                                    // right-hand remainder. For example, a link over
                                                    // 2..10 with selection 2..5 becomes a link over
                                                    // 5..10. A selection of 2..10 removes the span and
                                                    // adds nothing back, because of the selectionEnd !=
                                                    // endLocation check.
                                                    if (selectionStart == oldStartLocation) {
                                                        try {
                                                            HyperLink link1 = oldLink.clone();
                                                            link1.startLocation = selectionEnd;
                                                            link1.endLocation = endLocation;
                                                            // Every entry sharing the old link's uniqueId is
                                                            // dropped from editText.links before the trimmed
                                                            // copy is added, so the list holds one entry per
                                                            // remaining span.
                                                            for (Iterator<HyperLink> iterator = editText.links.iterator(); iterator.hasNext(); ) {
                                                                HyperLink hyperLink = iterator.next();
                                                                String uid = hyperLink.uniqueId;
                                                                if (uid != null && uid.equals(oldLink.uniqueId)) {
                                                                    iterator.remove();
                                                                }
                                                            }
                                                            oldText.removeSpan(span);
                                                            if (selectionEnd != endLocation) {
                                                                StickerSpan span1 = new StickerSpan(link1, editText.getContext());
                                                                oldText.setSpan(span1, selectionEnd, endLocation, 33);
                                                                editText.links.add(link1);
                                                            }
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    } else {
                                                        // Selection ending at the link's end keeps the
                                                        // left-hand part. For example, a link over 2..10
                                                        // with selection 6..10 becomes a link over 2..6,
                                                        // which keeps the old uniqueId.
                                                        if (selectionEnd == endLocation) {
                                                            try {
                                                                HyperLink link1 = oldLink.clone();
                                                                link1.startLocation = oldStartLocation;
                                                                link1.endLocation = selectionStart;

                                                                for (Iterator<HyperLink> iterator = editText.links.iterator(); iterator.hasNext(); ) {
                                                                    HyperLink hyperLink = iterator.next();
                                                                    String uid = hyperLink.uniqueId;
                                                                    if (uid != null && uid.equals(oldLink.uniqueId)) {
                                                                        iterator.remove();
                                                                    }
                                                                }
                                                                oldText.removeSpan(span);
                                                                StickerSpan span1 = new StickerSpan(link1, editText.getContext());
                                                                oldText.setSpan(span1, oldStartLocation, selectionStart, 33);
                                                                editText.links.add(link1);
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }
                                                        } else {
                                                            // Selection strictly inside the link splits it. For
                                                            // example, a link over 2..10 with selection 4..7
                                                            // becomes 2..4, keeping the old id, and 7..10 under
                                                            // the new time-based id, so the two pieces can be
                                                            // told apart.
                                                            try {
                                                                HyperLink link1 = oldLink.clone();
                                                                link1.endLocation = selectionStart;

                                                                HyperLink link2 = oldLink.clone();
                                                                link2.uniqueId = linkId;
                                                                link2.startLocation = selectionEnd;
                                                                Iterator<HyperLink> it = editText.links.iterator();
                                                                while (it.hasNext()) {
                                                                    HyperLink hyperLink = it.next();
                                                                    String uid = hyperLink.uniqueId;
                                                                    if (uid != null && uid.equals(oldLink.uniqueId)) {
                                                                        it.remove();
                                                                    }
                                                                }
                                                                oldText.removeSpan(span);
                                                                StickerSpan span1 = new StickerSpan(link1, editText.getContext());
                                                                oldText.setSpan(span1, oldStartLocation, selectionStart, 33);
                                                                StickerSpan span2 = new StickerSpan(link2, editText.getContext());
                                                                oldText.setSpan(span2, selectionEnd, endLocation, 33);
                                                                editText.links.add(link1);
                                                                editText.links.add(link2);
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                        // The edited Editable is set back onto the field and the
                                        // cursor is moved to the end of the text, whether or not
                                        // any span matched.
                                        editText.setText(oldText);
                                        editText.setSelection(editText.getText().length());
                                    }

                                }
                            }
                        }

                    }
                    // Both touch callbacks run with the edit text and a null second argument, and
                    // the view is recorded with code 5. This happens even when the selection
                    // checks above skipped every change, as long as editText is non-null.
                    onItemTouched(editText, null);
                    onStickerTouched(editText, null);
                    addStickerToList(5, oldView);
                    }
                }
            }
            else if (oldView instanceof TextSticker) {
                TextSticker textSticker = (TextSticker) oldView;
                ArrayList<HyperLink> links = textSticker.links;
                if (textSticker.selectedLink != null) {
                    for (int j = 0; j < links.size(); j++) {
                        HyperLink link = links.get(j);
                        if (link.isAdded && link.equals(textSticker.selectedLink)) {
                            links.remove(j);
                            textSticker.selectedLink = null;
                            textSticker.invalidate();
                            break;
                        }
                    }
                }
                addStickerToList(1, oldView);
            }
            else if (oldView instanceof FontListCallback) {
                // This branch acts only when the callback has a linked sticker, a non-null newLink
                // is given and both selection ends are non-negative, so deleteSelectedLink never
                // reaches it. Both removeHyperLink overloads share one time-based id, and the text
                // is resized and both views redrawn before the change is recorded.
                FontListCallback eObject = (FontListCallback) oldView;
                TextSticker2 sticker = eObject.linkedSticker;
                EditText editText = eObject.inputField;
                if (sticker != null && newLink != null && selectionStart>= 0 && selectionEnd >= 0) {
                    String linkId = String.valueOf(System.currentTimeMillis());
                    sticker.removeHyperLink(editText, selectionStart, selectionEnd, linkId);
                    sticker.removeHyperLink(selectionStart, selectionEnd, linkId);
                    sticker.resizeText();
                    stickerView.postInvalidate();
                    eObject.invalidate();
                    if (editText != null) {
                        onStickerTouched(editText, eObject);
                    }
                addStickerToList(1, oldView);
                }
            }
            // The handling view is read again after the edits. Its state is serialized into a
            // Bundle and sent to the open settings fragment for its type, found by class-name tag;
            // when that fragment is not attached or the activity is gone, nothing is sent.
            LayerView newView = stickerView.getHandlingView();
            if (newView != null) {
                PW_StickerView currentStickerView = stickerView;
                if (currentStickerView != null) {
                    if (newView instanceof HyperLinkTextView) {
                        HyperLinkTextView plannerView = (HyperLinkTextView) newView;
                        PlannerStickerJson plannerJson = PW_StickerView.getPlannerStickerJson(plannerView);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("planner_sticker", plannerJson);
                        PW_PlannerEditText plannerText = plannerView.editText;
                        if (plannerText != null) {
                            // The moved-edit-text data is added to the bundle only when the
                            // planner view has an input field.
                            bundle.putSerializable("planner_text", plannerText.getMovedEditText());
                        }
                        if (ContextUtils.isContextAlive(getActivity()) && isAdded()) {
                            FragmentManager manager = getActivity().getSupportFragmentManager();
                            if (manager != null) {
                                PlannerStickerFragment plannerFragment = (PlannerStickerFragment) manager.findFragmentByTag(PlannerStickerFragment.class.getName());
                                if (plannerFragment != null) {
                                    plannerFragment.applyStickerData(bundle);
                                }
                            }
                        }
                    } else if (newView instanceof TextSticker) {
                        PdfStickerJson pdfJson = PW_StickerView.getPdfStickerJson((TextSticker) newView);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("pdf_sticker", pdfJson);
                        if (ContextUtils.isContextAlive(getActivity()) && isAdded()) {
                            FragmentManager manager = getActivity().getSupportFragmentManager();
                            if (manager != null) {
                                PdfStickerFragment pdfFragment = (PdfStickerFragment) manager.findFragmentByTag(PdfStickerFragment.class.getName());
                                if (pdfFragment != null) {
                                    pdfFragment.applyStickerData(bundle);
                                }
                            }
                        }
                    } else {
                        // Views other than planner and PDF text views fall back to the
                        // currentSticker field, not to the canvas's own current sticker.
                        // ImageSticker and DrawableSticker both go to the logo fragment with the
                        // same key; any other type sends nothing.
                        Sticker selectedSticker = currentSticker;
                        if (selectedSticker != null) {
                            if (selectedSticker instanceof TextSticker2) {
                                TextJson textJson = PW_StickerView.getTextStickerJson((TextSticker2) selectedSticker);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("text_sticker", textJson);
                                if (ContextUtils.isContextAlive(getActivity()) && isAdded()) {
                                    FragmentManager manager = getActivity().getSupportFragmentManager();
                                    if (manager != null) {
                                        TextStickerFragment textFragment = (TextStickerFragment) manager.findFragmentByTag(TextStickerFragment.class.getName());
                                        if (textFragment != null) {
                                            textFragment.applyStickerData(bundle);
                                        }
                                    }
                                }
                            } else if (selectedSticker instanceof ImageSticker) {
                                LogoStickerJson logoJson = currentStickerView.getLogoStickerJson(selectedSticker);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("logo_sticker", logoJson);
                                if (ContextUtils.isContextAlive(getActivity()) && isAdded()) {
                                    FragmentManager manager = getActivity().getSupportFragmentManager();
                                    if (manager != null) {
                                        LogoStickerFragment logoFragment = (LogoStickerFragment) manager.findFragmentByTag(LogoStickerFragment.class.getName());
                                        if (logoFragment != null) {
                                            logoFragment.applyStickerData(bundle);
                                        }
                                    }
                                }
                            } else if (selectedSticker instanceof DrawableSticker) {
                                LogoStickerJson logoJson = currentStickerView.getLogoStickerJson(selectedSticker);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("logo_sticker", logoJson);
                                if (ContextUtils.isContextAlive(getActivity()) && isAdded()) {
                                    FragmentManager manager = getActivity().getSupportFragmentManager();
                                    if (manager != null) {
                                        LogoStickerFragment logoFragment = (LogoStickerFragment) manager.findFragmentByTag(LogoStickerFragment.class.getName());
                                        if (logoFragment != null) {
                                            logoFragment.applyStickerData(bundle);
                                        }
                                    }
                                }
                            } else if (selectedSticker instanceof SvgSticker) {
                                // SVG stickers are serialized through the canvas's
                                // getSvgStickerJson and sent to the SVG settings fragment under
                                // the "svg_sticker" key.
                                SvgStickerJson svgJson = currentStickerView.getSvgStickerJson((SvgSticker) selectedSticker);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("svg_sticker", svgJson);
                                if (ContextUtils.isContextAlive(getActivity()) && isAdded()) {
                                    FragmentManager manager = getActivity().getSupportFragmentManager();
                                    if (manager != null) {
                                        SvgStickerFragment svgFragment = (SvgStickerFragment) manager.findFragmentByTag(SvgStickerFragment.class.getName());
                                        if (svgFragment != null) {
                                            svgFragment.applyStickerData(bundle);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
