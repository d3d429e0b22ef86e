/*
 * Adds a hyperlink to whichever sticker the current page is handling, then sends that sticker's
 * serialized state to the side panel that edits it. It also passes font, edge-alignment and commit
 * actions to the page, shows a save tooltip once, and fades toolbars in. Every page action first
 * checks hasPageFragment and then casts getEditorFragment to PageFragment, so it does nothing when
 * no page is present. For a text sticker with a selected range, existing links, reminders and
 * highlights are first cut away from that range, so afterwards only the new link covers those
 * characters.
 */
package unnamed;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import com.shawnlin.numberpicker.NumberPicker;
import com.ui.layering_view.new_way.PW_PlannerEditText;
import com.ui.view.sticker.PW_StickerView;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.UUID;

/**
 * The lint suppression covers the ClickableViewAccessibility warning, which Android lint raises
 * for touch listeners that never call performClick; this class registers itself as a
 * View.OnTouchListener.
 */
@SuppressLint("ClickableViewAccessibility")
public class PlannerEditorFragment extends BaseFragment3 implements View.OnClickListener, FontSelectionListener, OnPageChangeListener, View.OnTouchListener, OnEditorActionListener, OnPageSelectedListener, ExportListener {
    /**
     * Faded in every time updateToolLayout runs, whatever the screen size.
     */
    public RelativeLayout drawingToolbar;
    public LinearLayout fontSizeBar;
    /**
     * Faded in by updateToolLayout only on screens that AppUtils2.isLargeScreen does not report as
     * large, and only while isBackPressed is false.
     */
    public RelativeLayout bottomLayout;
    public NumberPicker fontSizePicker;
    public ImageView addTextButton;
    /**
     * Anchor for the one-time save tooltip; showSaveToolTip uses it only while it is both visible
     * and enabled.
     */
    public CardView cardContainer;
    public Integer activeTemplateName;
    public View anchorView;
    public String sourceFrom;
    public String categoryName;
    public int anchorY;
    public boolean isDialogShowing;
    public ImageView backToPageButton;
    public View overlayView;
    public ImageView gotoNextButton;
    /**
     * Used for the large-screen check in updateToolLayout and for the activity validity check
     * before the tooltip is shown.
     */
    public Activity hostActivity;
    public float touchStartX = 0.0F;
    public float touchStartY = 0.0F;
    public float lastTouchX = 0.0F;
    public float lastTouchY = 0.0F;
    public ArrayList pageItems = new ArrayList<>();
    public boolean hasPendingChanges;
    public boolean isLocked;
    public final EditorState presenter;
    public int currentMode;
    /**
     * While true, updateToolLayout still shows the drawing toolbar but skips the navigation
     * buttons and the bottom layout.
     */
    public boolean isBackPressed;
    public final ArrayList pendingLinks;
    public final EditorCallback pageListener2;

    /**
     * A startLocation and endLocation of -1 mean "no text selection". The handling view's type
     * decides how the link is stored: a plain list entry, a whole-area rect, or a character range.
     * Once the link is stored, the panel for the current sticker is refreshed. Nothing happens
     * when no page fragment is shown or its sticker view is null.
     */
    public final void addTextToHandlingView(int startLocation, int endLocation, String url) {
        // Every later step depends on the PageFragment cast, so this guard must stay first.
        if (hasPageFragment()) {
            PageFragment pageFragment = (PageFragment) getEditorFragment();
            PW_StickerView stickerView = pageFragment.stickerView;
            if (stickerView != null) {
                // Each branch below tests one sticker type in order, and only the first type that
                // matches receives the link.
                LayerView handlingView = stickerView.getHandlingView();
                if (handlingView instanceof ArrowSticker) {
                    ArrowSticker arrowSticker = (ArrowSticker) handlingView;
                    // The arrow, check and brush branches are identical: a new link with a fresh
                    // random id, marked as added, is appended to the sticker's own hyperLinks
                    // list.
                    HyperLink hyperlink = new HyperLink(url);
                    hyperlink.isAdded = true;
                    hyperlink.uniqueId = UUID.randomUUID().toString();
                    arrowSticker.hyperLinks.add(hyperlink);
                    // The sticker's cached link data is cleared so the next pass is built from the
                    // updated hyperLinks list instead of old entries; a null cache is left alone.
                    ArrayList linkCache = arrowSticker.linkCache;
                    if (linkCache != null) {
                        linkCache.clear();
                    }
                    // The change flag is set before invalidate, so the redraw that invalidate
                    // schedules already sees that the links changed.
                    arrowSticker.hyperlinksChanged = true;
                    arrowSticker.invalidate();
                    // The sticker is registered with the page under code 1, the same code used by
                    // every non-range branch; the ranged text branch uses 5.
                    pageFragment.addStickerToList(1, handlingView);
                } else if (handlingView instanceof CheckStickerView) {
                    CheckStickerView checkStickerView = (CheckStickerView) handlingView;
                    HyperLink hyperlink = new HyperLink(url);
                    hyperlink.isAdded = true;
                    hyperlink.uniqueId = UUID.randomUUID().toString();
                    checkStickerView.hyperLinks.add(hyperlink);
                    ArrayList linkCache = checkStickerView.linkCache;
                    if (linkCache != null) {
                        linkCache.clear();
                    }
                    checkStickerView.hyperlinksChanged = true;
                    checkStickerView.invalidate();
                    pageFragment.addStickerToList(1, handlingView);
                } else if (handlingView instanceof BrushSticker) {
                    BrushSticker brushSticker = (BrushSticker) handlingView;
                    HyperLink hyperlink = new HyperLink(url);
                    hyperlink.isAdded = true;
                    hyperlink.uniqueId = UUID.randomUUID().toString();
                    brushSticker.hyperLinks.add(hyperlink);
                    ArrayList linkCache = brushSticker.linkCache;
                    if (linkCache != null) {
                        linkCache.clear();
                    }
                    brushSticker.hyperlinksChanged = true;
                    brushSticker.invalidate();
                    pageFragment.addStickerToList(1, handlingView);
                } else if (handlingView instanceof HyperLinkTextView) {
                    HyperLinkTextView hyperLinkTextView = (HyperLinkTextView) handlingView;
                    if (startLocation == -1 && endLocation == -1) {
                        // No selection: the link covers the whole document
                        HyperLink hyperlink = new HyperLink(url);
                        hyperlink.isAdded = true;
                        hyperlink.uniqueId = UUID.randomUUID().toString();
                        // The rect runs from the origin to the document's full size, so a 600 by
                        // 400 document gets a link area of (0,0)-(600,400).
                        hyperlink.rect = new SerializableRect(new RectF(0.0F, 0.0F, hyperLinkTextView.document.getDocWidth(), hyperLinkTextView.document.getDocHeight()));
                        hyperLinkTextView.hyperLinks.add(hyperlink);
                        // The link is added to hyperLinks before applyHyperlink is called, and the
                        // cache is cleared afterwards so it is rebuilt with the new entry.
                        hyperLinkTextView.applyHyperlink(hyperlink);
                        ArrayList linkCache = hyperLinkTextView.linkCache;
                        if (linkCache != null) {
                            linkCache.clear();
                        }
                        pageFragment.addStickerToList(1, handlingView);
                    } else {
                        // A ranged link needs the inner edit text; if it is null, nothing is
                        // stored and the sticker is not registered.
                        PW_PlannerEditText plannerEditText = hyperLinkTextView.editText;
                        if (plannerEditText != null) {
                            HyperLink hyperlink = new HyperLink(url);
                            // Ranged links are underlined and take the reminder text colour,
                            // turned into a colour string by AppUtils2.toColorString.
                            hyperlink.isUnderline = Boolean.TRUE;
                            hyperlink.hyperlinkColor = AppUtils2.toColorString(ColorCompat.getColor(pageFragment.activity,
                                    com.planner.journal.R.color.color_text_reminder));
                            hyperlink.isAdded = true;
                            hyperlink.uniqueId = UUID.randomUUID().toString();
                            hyperlink.startLocation = startLocation;
                            hyperlink.endLocation = endLocation;
                            // The list is created on first use so the add calls below never hit a
                            // null list.
                            if (plannerEditText.hyperLinkList == null) {
                                plannerEditText.hyperLinkList = new ArrayList<>();
                            }
                            if (plannerEditText.getText() != null) {
                                Editable text = plannerEditText.getText();
                                // getSpans returns an array built at this moment, so removing or
                                // adding spans inside the loop below does not change what the loop
                                // visits.
                                StickerSpan[] stickerSpans = text.getSpans(0, text.length(), StickerSpan.class);
                                int start = hyperlink.startLocation;
                                int end = hyperlink.endLocation;
                                // The range must be non-empty and inside the text. For text of
                                // length 20, a range of 5 to 12 passes, while 12 to 12, 5 to 25
                                // and 12 to 5 all skip link storage entirely.
                                if (start != end && start >= 0 && end >= 0 && end <= text.length() && start < end) {
                                    // Trim or split existing links that overlap the new selection
                                    if (stickerSpans != null) {
                                        for (StickerSpan span : stickerSpans) {
                                            HyperLink spanLink = span.hyperLink;
                                            int spanStart = spanLink.startLocation;
                                            int spanEnd = spanLink.endLocation;
                                            // Ranges are half-open, so they overlap only when each
                                            // starts before the other ends. A link 5 to 10 and a
                                            // selection 10 to 15 do not overlap and are left
                                            // alone.
                                            if (end > spanStart && start < spanEnd) {
                                                // The selection covers the whole existing link, so
                                                // that link is dropped from both the list and the
                                                // text.
                                                if (start <= spanStart && end >= spanEnd) {
                                                    plannerEditText.hyperLinkList.remove(spanLink);
                                                    text.removeSpan(span);
                                                } else if (start >= spanStart && end <= spanEnd) {
                                                    // Existing 5 to 15 with selection 5 to 10 keeps a
                                                    // copy covering 10 to 15.
                                                    if (start == spanStart) {
                                                        try {
                                                            HyperLink newHyperlink = spanLink.clone();
                                                            newHyperlink.startLocation = end;
                                                            newHyperlink.endLocation = spanEnd;
                                                            // All list entries that share the old link's id are
                                                            // removed through the iterator, because removing
                                                            // directly from an ArrayList while looping over it
                                                            // would throw ConcurrentModificationException.
                                                            Iterator iterator = plannerEditText.hyperLinkList.iterator();
                                                            while (iterator.hasNext()) {
                                                                String uniqueId = ((HyperLink) iterator.next()).uniqueId;
                                                                if (uniqueId != null && uniqueId.equals(spanLink.uniqueId)) {
                                                                    iterator.remove();
                                                                }
                                                            }
                                                            // The old span is removed before the trimmed copy is
                                                            // set, so the text never carries two spans for the
                                                            // same link.
                                                            text.removeSpan(span);
                                                            text.setSpan(new StickerSpan(newHyperlink, plannerEditText.getContext()), end,
                                                                    spanEnd, 33);
                                                            plannerEditText.hyperLinkList.add(newHyperlink);
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    } else if (end == spanEnd) {
                                                        try {
                                                            HyperLink newHyperlink = spanLink.clone();
                                                            newHyperlink.startLocation = spanStart;
                                                            newHyperlink.endLocation = start;
                                                            Iterator iterator = plannerEditText.hyperLinkList.iterator();
                                                            while (iterator.hasNext()) {
                                                                String uniqueId = ((HyperLink) iterator.next()).uniqueId;
                                                                if (uniqueId != null && uniqueId.equals(spanLink.uniqueId)) {
                                                                    iterator.remove();
                                                                }
                                                            }
                                                            text.removeSpan(span);
                                                            text.setSpan(new StickerSpan(newHyperlink, plannerEditText.getContext()),
                                                                    spanStart, start, 33);
                                                            plannerEditText.hyperLinkList.add(newHyperlink);
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    } else {
                                                        // Existing 5 to 15 with selection 8 to 12 becomes
                                                        // two copies, 5 to 8 and 12 to 15; every other field
                                                        // of the old link is carried over by clone.
                                                        try {
                                                            HyperLink newHyperlink1 = spanLink.clone();
                                                            newHyperlink1.endLocation = start;
                                                            HyperLink newHyperlink2 = spanLink.clone();
                                                            // Only the second piece gets a fresh random id; the
                                                            // first keeps whatever id clone gives it, so the two
                                                            // pieces can be told apart by id.
                                                            newHyperlink2.uniqueId = UUID.randomUUID().toString();
                                                            newHyperlink2.startLocation = end;
                                                            Iterator iterator = plannerEditText.hyperLinkList.iterator();
                                                            while (iterator.hasNext()) {
                                                                String uniqueId = ((HyperLink) iterator.next()).uniqueId;
                                                                if (uniqueId != null && uniqueId.equals(spanLink.uniqueId)) {
                                                                    iterator.remove();
                                                                }
                                                            }
                                                            text.removeSpan(span);
                                                            text.setSpan(new StickerSpan(newHyperlink1, plannerEditText.getContext()),
                                                                    spanStart, start, 33);
                                                            text.setSpan(new StickerSpan(newHyperlink2, plannerEditText.getContext()), end,
                                                                    spanEnd, 33);
                                                            plannerEditText.hyperLinkList.add(newHyperlink1);
                                                            plannerEditText.hyperLinkList.add(newHyperlink2);
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                } else if (start < spanStart && end > spanStart && end <= spanEnd) {
                                                    try {
                                                        HyperLink newHyperlink = spanLink.clone();
                                                        newHyperlink.startLocation = end;
                                                        newHyperlink.endLocation = spanEnd;
                                                        Iterator iterator = plannerEditText.hyperLinkList.iterator();
                                                        while (iterator.hasNext()) {
                                                            String uniqueId = ((HyperLink) iterator.next()).uniqueId;
                                                            if (uniqueId != null && uniqueId.equals(spanLink.uniqueId)) {
                                                                iterator.remove();
                                                            }
                                                        }
                                                        text.removeSpan(span);
                                                        text.setSpan(new StickerSpan(newHyperlink, plannerEditText.getContext()), end,
                                                                spanEnd, 33);
                                                        plannerEditText.hyperLinkList.add(newHyperlink);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                } else if (start >= spanStart && start < spanEnd && end > spanEnd) {
                                                    try {
                                                        HyperLink newHyperlink = spanLink.clone();
                                                        newHyperlink.startLocation = spanStart;
                                                        newHyperlink.endLocation = start;
                                                        Iterator iterator = plannerEditText.hyperLinkList.iterator();
                                                        while (iterator.hasNext()) {
                                                            String uniqueId = ((HyperLink) iterator.next()).uniqueId;
                                                            if (uniqueId != null && uniqueId.equals(spanLink.uniqueId)) {
                                                                iterator.remove();
                                                            }
                                                        }
                                                        text.removeSpan(span);
                                                        text.setSpan(new StickerSpan(newHyperlink, plannerEditText.getContext()), spanStart,
                                                                start, 33);
                                                        plannerEditText.hyperLinkList.add(newHyperlink);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // Trim or split reminders that overlap the new selection
                                    int length = text.length();
                                    int i = 0;
                                    // Reminders are found through their spans, but are changed
                                    // only through the edit text's reminder methods, and only when
                                    // its reminderList is non-empty.
                                    ReminderSpan[] reminderSpans = text.getSpans(0, length, ReminderSpan.class);
                                    ArrayList reminderList = plannerEditText.reminderList;
                                    if (reminderList != null && !reminderList.isEmpty() && reminderSpans != null) {
                                        int spanCount = reminderSpans.length;
                                        for (; i < spanCount; i++) {
                                            Reminder reminder = reminderSpans[i].reminder;
                                            // Spans without a reminder object are skipped.
                                            if (reminder != null) {
                                                int spanStart = reminder.getStartLocation();
                                                int spanEnd = reminder.getEndLocation();
                                                // There is no separate overlap test here; each
                                                // case's own bounds already require that the ranges
                                                // meet, so a reminder 20 to 30 with selection 5 to
                                                // 10 matches no case.
                                                if (start <= spanStart && end >= spanEnd) {
                                                    // A reminder the selection fully covers is removed
                                                    // by id.
                                                    plannerEditText.removeReminder(reminder.getReminderId());
                                                } else if (start >= spanStart && end <= spanEnd) {
                                                    // These cases mirror the link trimming above:
                                                    // reminder 5 to 15 with selection 5 to 10 becomes 10
                                                    // to 15, and with selection 10 to 15 becomes 5 to
                                                    // 10.
                                                    if (start == spanStart) {
                                                        reminder.setStartLocation(end);
                                                        reminder.setEndLocation(spanEnd);
                                                        plannerEditText.updateReminder(reminder);
                                                    } else if (end == spanEnd) {
                                                        reminder.setStartLocation(spanStart);
                                                        reminder.setEndLocation(start);
                                                        plannerEditText.updateReminder(reminder);
                                                    } else {
                                                        // Middle split: reminder 5 to 15 with selection 8 to
                                                        // 12 is shrunk in place to 5 to 8, and a clone is
                                                        // added for 12 to 15.
                                                        reminder.setStartLocation(spanStart);
                                                        reminder.setEndLocation(start);
                                                        plannerEditText.updateReminder(reminder);
                                                        try {
                                                            Reminder clone = reminder.clone();
                                                            clone.setStartLocation(end);
                                                            clone.setEndLocation(spanEnd);
                                                            // The clone takes a new id from the current time in
                                                            // milliseconds, cast to int, so it is not matched by
                                                            // the original's id.
                                                            clone.setReminderId((int) Math.abs(System.currentTimeMillis()));
                                                            plannerEditText.addReminder(clone);
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                } else if (start < spanStart && end > spanStart && end <= spanEnd) {
                                                    // Reminder 5 to 15 with selection 2 to 10 becomes 10
                                                    // to 15.
                                                    reminder.setStartLocation(end);
                                                    reminder.setEndLocation(spanEnd);
                                                    plannerEditText.updateReminder(reminder);
                                                } else if (start >= spanStart && start < spanEnd && end > spanEnd) {
                                                    // Reminder 5 to 15 with selection 10 to 20 becomes 5
                                                    // to 10.
                                                    reminder.setStartLocation(spanStart);
                                                    reminder.setEndLocation(start);
                                                    plannerEditText.updateReminder(reminder);
                                                }
                                            }
                                        }
                                    }
                                    // Trim or split highlights that overlap the new selection
                                    ArrayList highlightList = plannerEditText.highlightList;
                                    if (highlightList != null && !highlightList.isEmpty()) {
                                        // Changes are collected here and applied after the loop,
                                        // because changing highlightList while the for-each loop
                                        // walks it would throw ConcurrentModificationException.
                                        ArrayList removed = new ArrayList<>();
                                        ArrayList added = new ArrayList<>();
                                        for (TextHighlight item : (ArrayList<TextHighlight>) plannerEditText.highlightList) {
                                            int spanStart = item.startLocation;
                                            int spanEnd = item.endLocation;
                                            if (end > spanStart && start < spanEnd) {
                                                // A fully covered highlight is only dropped;
                                                // continue skips the cases below it.
                                                if (start <= spanStart && end >= spanEnd) {
                                                    removed.add(item);
                                                    continue;
                                                }
                                                if (start >= spanStart && end <= spanEnd) {
                                                    // Same trimming rules as links: highlight 5 to 15
                                                    // with selection 5 to 10 is replaced by a clone
                                                    // covering 10 to 15.
                                                    if (start == spanStart) {
                                                        try {
                                                            TextHighlight clone = item.clone();
                                                            clone.startLocation = end;
                                                            clone.endLocation = spanEnd;
                                                            removed.add(item);
                                                            added.add(clone);
                                                            continue;
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                            continue;
                                                        }
                                                    }
                                                    // Highlight 5 to 15 with selection 10 to 15 is
                                                    // replaced by a clone covering 5 to 10.
                                                    if (end == spanEnd) {
                                                        try {
                                                            TextHighlight clone = item.clone();
                                                            clone.startLocation = spanStart;
                                                            clone.endLocation = start;
                                                            removed.add(item);
                                                            added.add(clone);
                                                            continue;
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                            continue;
                                                        }
                                                    }
                                                    // Highlight 5 to 15 with selection 8 to 12 is
                                                    // replaced by two clones, 5 to 8 and 12 to 15; if
                                                    // either clone throws, the original stays in the
                                                    // list.
                                                    try {
                                                        TextHighlight clone = item.clone();
                                                        clone.endLocation = start;
                                                        TextHighlight clone1 = item.clone();
                                                        clone1.startLocation = end;
                                                        removed.add(item);
                                                        added.add(clone);
                                                        added.add(clone1);
                                                        continue;
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                        continue;
                                                    }
                                                }
                                                // Highlight 5 to 15 with selection 2 to 10 is
                                                // replaced by a clone covering 10 to 15.
                                                if (start < spanStart && end > spanStart && end <= spanEnd) {
                                                    try {
                                                        TextHighlight clone = item.clone();
                                                        clone.startLocation = end;
                                                        clone.endLocation = spanEnd;
                                                        removed.add(item);
                                                        added.add(clone);
                                                        continue;
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                        continue;
                                                    }
                                                }
                                                // Highlight 5 to 15 with selection 10 to 20 is
                                                // replaced by a clone covering 5 to 10.
                                                if (start >= spanStart && start < spanEnd && end > spanEnd) {
                                                    try {
                                                        TextHighlight clone = item.clone();
                                                        clone.startLocation = spanStart;
                                                        clone.endLocation = start;
                                                        removed.add(item);
                                                        added.add(clone);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }
                                        }
                                        // Removals run before additions, and removeAll matches by
                                        // equals on the collected items.
                                        plannerEditText.highlightList.removeAll(removed);
                                        plannerEditText.highlightList.addAll(added);
                                    }
                                    // The new link's span is set only after the cutting above, so
                                    // among links, reminders and highlights it is the only one
                                    // left covering start to end.
                                    text.setSpan(new StickerSpan(hyperlink, plannerEditText.getContext()), start, end, 33);
                                    plannerEditText.hyperLinkList.add(hyperlink);
                                    // The edited Editable is set back on the view, and the cursor
                                    // is moved to the end of the text.
                                    plannerEditText.setText(text);
                                    plannerEditText.setSelection(plannerEditText.getText().length());
                                }
                            }
                            // This runs whenever the edit text exists, even when the range check
                            // failed and no link was stored.
                            pageFragment.addStickerToList(5, handlingView);
                        }
                    }
                } else if (handlingView instanceof FontListCallback) {
                    // This branch accepts -1 for either end on its own and stores the link through
                    // AutoResizeText, not on the sticker view.
                    FontListCallback fontListCallback = (FontListCallback) handlingView;
                    TextSticker2 autoResizeText = fontListCallback.autoResizeText;
                    if (autoResizeText != null) {
                        HyperLink hyperlink = new HyperLink(url);
                        hyperlink.isUnderline = Boolean.TRUE;
                        hyperlink.hyperlinkColor = AppUtils2.toColorString(ColorCompat.getColor(pageFragment.activity, com.planner.journal.R.color.color_text_reminder));
                        hyperlink.isAdded = true;
                        hyperlink.uniqueId = UUID.randomUUID().toString();
                        // Without a selection the link spans the whole text
                        hyperlink.startLocation = startLocation == -1 ? 0 : startLocation;
                        hyperlink.endLocation = endLocation != -1 ? endLocation
                                : autoResizeText.getText() != null ? autoResizeText.getText().toString().length() : 0;
                        // The link takes the text's current opacity so it draws at the same
                        // transparency.
                        hyperlink.hyperlinkOpacity = autoResizeText.getOpacity();
                        // The text is resized after the link is added, then the sticker view and
                        // the sticker are both redrawn.
                        autoResizeText.addHyperlink(fontListCallback.hyperlinkHolder, hyperlink);
                        autoResizeText.resizeText();
                        pageFragment.stickerView.postInvalidate();
                        fontListCallback.invalidate();
                        pageFragment.addStickerToList(1, handlingView);
                    }
                } else if (handlingView instanceof TextSticker) {
                    TextSticker textSticker = (TextSticker) handlingView;
                    HyperLink hyperlink = new HyperLink(url);
                    hyperlink.isAdded = true;
                    hyperlink.uniqueId = UUID.randomUUID().toString();
                    // The link area covers the sticker's whole page size, from the origin to
                    // pageWidth by pageHeight.
                    hyperlink.rect = new SerializableRect(new RectF(0.0F, 0.0F, textSticker.pageWidth, textSticker.pageHeight));
                    textSticker.hyperLinks.add(hyperlink);
                    textSticker.hyperlinksChanged = true;
                    textSticker.invalidate();
                    pageFragment.addStickerToList(1, handlingView);
                }
                // Push the updated sticker state to the panel that is currently showing it
                LayerView currentView = pageFragment.stickerView.getHandlingView();
                if (currentView != null) {
                    PW_StickerView stickerView1 = pageFragment.stickerView;
                    if (stickerView1 != null) {
                        // For a ranged text sticker, the panel gets the converted sticker under
                        // "planner_sticker", plus the moved edit-text state under "planner_text"
                        // when the edit text exists.
                        if (currentView instanceof HyperLinkTextView) {
                            HyperLinkTextView hyperLinkTextView = (HyperLinkTextView) currentView;
                            PlannerSticker plannerSticker = PW_StickerView.toPlannerSticker(hyperLinkTextView);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("planner_sticker", plannerSticker);
                            PW_PlannerEditText plannerEditText = hyperLinkTextView.editText;
                            if (plannerEditText != null) {
                                bundle.putSerializable("planner_text", plannerEditText.getMovedEditText());
                            }
                            // The activity and the fragment's attachment are checked before
                            // getActivity is dereferenced for its fragment manager.
                            if (AppUtils2.isValidActivity(pageFragment.getActivity()) && pageFragment.isAdded()) {
                                FragmentManager fragmentManager = pageFragment.getActivity()
                                        .getSupportFragmentManager();
                                if (fragmentManager != null) {
                                    // Panels are looked up by their class name used as the tag,
                                    // and a panel that is not open is skipped without error.
                                    AlignmentPanelFragment panelFragment = (AlignmentPanelFragment) fragmentManager.findFragmentByTag(AlignmentPanelFragment.class.getName());
                                    if (panelFragment != null) {
                                        panelFragment.updateSticker(bundle);
                                    }
                                }
                            }
                        } else if (currentView instanceof TextSticker) {
                            // A text sticker's state goes to the sheet under the "pdf_sticker"
                            // key.
                            PdfJson pdfStickerData = PW_StickerView.toPdfStickerData((TextSticker) currentView);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("pdf_sticker", pdfStickerData);
                            if (AppUtils2.isValidActivity(pageFragment.getActivity()) && pageFragment.isAdded()) {
                                FragmentManager fragmentManager = pageFragment.getActivity()
                                        .getSupportFragmentManager();
                                if (fragmentManager != null) {
                                    PdfStickerSheet pdfStickerSheet = (PdfStickerSheet) fragmentManager.findFragmentByTag(PdfStickerSheet.class.getName());
                                    if (pdfStickerSheet != null) {
                                        pdfStickerSheet.updateSticker(bundle);
                                    }
                                }
                            }
                        } else {
                            // This fallback chooses the panel from the page's currentSticker, not
                            // from the handling view, and does nothing when currentSticker is
                            // null.
                            Sticker stickerBase = pageFragment.currentSticker;
                            if (stickerBase != null) {
                                // Text stickers go to TextStickerFragment through
                                // restoreChildFragments instead of updateSticker.
                                if (stickerBase instanceof TextSticker2) {
                                    TextJson textJson = PW_StickerView.toTextJson((TextSticker2) stickerBase);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("text_sticker", textJson);
                                    if (AppUtils2.isValidActivity(pageFragment.getActivity()) && pageFragment.isAdded()) {
                                        FragmentManager fragmentManager = pageFragment.getActivity()
                                                .getSupportFragmentManager();
                                        if (fragmentManager != null) {
                                            TextStickerFragment textStickerFragment = (TextStickerFragment) fragmentManager.findFragmentByTag(TextStickerFragment.class.getName());
                                            if (textStickerFragment != null) {
                                                textStickerFragment.restoreChildFragments(bundle);
                                            }
                                        }
                                    }
                                } else if (stickerBase instanceof WashiSticker) {
                                    // Washi tape and path drawables share one conversion and the
                                    // same colour panel under "logo_sticker".
                                    LogoStickerData logoStickerData = stickerView1.toLogoStickerData(stickerBase);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("logo_sticker", logoStickerData);
                                    if (AppUtils2.isValidActivity(pageFragment.getActivity()) && pageFragment.isAdded()) {
                                        FragmentManager fragmentManager = pageFragment.getActivity()
                                                .getSupportFragmentManager();
                                        if (fragmentManager != null) {
                                            ColorPanelFragment colorPanelFragment = (ColorPanelFragment) fragmentManager.findFragmentByTag(ColorPanelFragment.class.getName());
                                            if (colorPanelFragment != null) {
                                                colorPanelFragment.updateSticker(bundle);
                                            }
                                        }
                                    }
                                } else if (stickerBase instanceof StickerPathDrawable) {
                                    LogoStickerData logoStickerData = stickerView1.toLogoStickerData(stickerBase);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("logo_sticker", logoStickerData);
                                    if (AppUtils2.isValidActivity(pageFragment.getActivity()) && pageFragment.isAdded()) {
                                        FragmentManager fragmentManager = pageFragment.getActivity()
                                                .getSupportFragmentManager();
                                        if (fragmentManager != null) {
                                            ColorPanelFragment colorPanelFragment = (ColorPanelFragment) fragmentManager.findFragmentByTag(ColorPanelFragment.class.getName());
                                            if (colorPanelFragment != null) {
                                                colorPanelFragment.updateSticker(bundle);
                                            }
                                        }
                                    }
                                } else if (stickerBase instanceof StickerDrawable) {
                                    // StickerDrawable is checked after StickerPathDrawable, so the
                                    // earlier check wins for any sticker that is both.
                                    SvgStickerData svgStickerData = stickerView1.toSvgStickerData((StickerDrawable) stickerBase);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("svg_sticker", svgStickerData);
                                    if (AppUtils2.isValidActivity(pageFragment.getActivity()) && pageFragment.isAdded()) {
                                        FragmentManager fragmentManager = pageFragment.getActivity()
                                                .getSupportFragmentManager();
                                        if (fragmentManager != null) {
                                            PreviewPanelFragment previewPanelFragment = (PreviewPanelFragment) fragmentManager.findFragmentByTag(PreviewPanelFragment.class.getName());
                                            if (previewPanelFragment != null) {
                                                previewPanelFragment.updateSticker(bundle);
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

    /**
     * Shows the save tooltip at most once, and only while the save card is visible and enabled.
     */
    public final void showSaveToolTip() {
        // The preference flag makes this a one-time step: once it is true, every later call
        // returns here.
        if (AppUtils2.isValidActivity(this.hostActivity) && !((SharedPreferences) AppPreferences.getInstance().preferences).getBoolean("is_editor_save_tool_tip_shown", false)) {
            View view = cardContainer;
            // A visibility of 0 is View.VISIBLE, so a hidden or gone card, or a disabled one,
            // leaves the flag unset so a later call can try again.
            if (view != null && view.getVisibility() == 0 && cardContainer.isEnabled()) {
                try {
                    Activity activity = this.hostActivity;
                    View anchor = cardContainer;
                    // The shared popup controller is cleared before the new tooltip is queued.
                    AppUtils2.popupController = null;
                    if (anchor != null) {
                        // View.post runs the tooltip later on the UI thread's message queue, after
                        // the current work, instead of showing it right away.
                        anchor.post(new TooltipGuideRunnable(activity, anchor, 5));
                    }
                    // The flag is written as soon as the tooltip is queued, before it actually
                    // shows, and apply saves it without blocking.
                    AppPreferences prefs = AppPreferences.getInstance();
                    ((SharedPreferences.Editor) prefs.editor).putBoolean("is_editor_save_tool_tip_shown", true);
                    ((SharedPreferences.Editor) prefs.editor).apply();
                    return;
                } catch (Throwable e) {
                    e.printStackTrace();
                    return;
                }
            }
        }
    }

    /**
     * Passes the committed text to the page's edge alignment for the handled sticker; does nothing
     * when no page fragment exists.
     */
    @Override
    public final void onTextCommitted(String text) {
        if (this.hasPageFragment()) {
            ((PageFragment) this.getEditorFragment()).alignStickerByEdge(text);
        }
    }

    /**
     * Ends editing by clearing the page's handling view, so no sticker stays selected.
     */
    public final void onCommitEdit() {
        if (this.hasPageFragment()) {
            ((PageFragment) this.getEditorFragment()).clearHandlingView();
        }
    }

    /**
     * The drawing toolbar always fades in; the second element depends on screen size, and both are
     * skipped while isBackPressed is true.
     */
    public final void updateToolLayout() {
        fadeIn(drawingToolbar);

        // Large screens show the navigation buttons, and other screens fade in the bottom layout
        // instead.
        if (AppUtils2.isLargeScreen(hostActivity)) {
            if (!isBackPressed) {
                showNavButtons();
            }
        } else {
            if (!isBackPressed) {
                fadeIn(bottomLayout);
            }
        }
    }

    /**
     * Passes the chosen font index, name, typeface and toast flag unchanged to the page; does
     * nothing without a page fragment.
     */
    @Override
    public final void onFontApplied(int fontIndex, String fontName, Typeface typeface, boolean isToast) {
        if (this.hasPageFragment()) {
            ((PageFragment) this.getEditorFragment()).applyFont(fontIndex, fontName, typeface, isToast);
        }
    }

}
