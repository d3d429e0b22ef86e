package com.ui.layering_view.new_way;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Editable;
import android.text.Layout;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.EditText;

import com.ui.view.zoomview.PW_ZoomLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import unnamed.AlignmentUtils;
import unnamed.AppUtils2;
import unnamed.BulletMarginSpan;
import unnamed.TextHighlight;
import unnamed.CalendarUtils;
import unnamed.DragActionFilter;
import unnamed.DrawingPathData;
import unnamed.EditorFragment;
import unnamed.LinkSpan;
import unnamed.PlannerJson;
import unnamed.PlannerPreDrawListener;
import unnamed.PlannerStickerView;
import unnamed.PlannerText;
import unnamed.Reminder2;
import unnamed.ReminderSpan;
import unnamed.PageFragment;
import unnamed.PlannerEditorFragment;
import unnamed.TextSticker2;

@SuppressLint("AppCompatCustomView")
public class PW_PlannerEditText extends EditText implements unnamed.TimeTypedField {

    public static final int DEFAULT_INDEX = 0;
    public int currIndex;
    public String label = "";
    public String tag = "";
    public boolean editable = true;
    public Typeface typeface;
    public long timestamp;
    public long timeInMillis;
    public String timeType;
    public float firstTimeAlphaValue = 1f;
    public int firstTimeTextColor = Color.BLACK, firstTimeOldTextColor = Color.BLACK;
    public String dateFormat;
    public String fontCase;
    public int repeatCount = -1;
    public String fixedDate;
    public int spareIndex = -1;

    public boolean touchEnabled = false;
    public String bgId;   // Tag the background object
    public PlannerStickerView parent;

    public ArrayList<Reminder2> multipleReminders = new ArrayList<>();
    public ArrayList<TextHighlight> hyperLinks = new ArrayList<>();
    public ArrayList<TextHighlight> calendarEvents = new ArrayList<>();
    public Rect textRect = new Rect();

    @SuppressWarnings("unused")
    public PW_PlannerEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppUtils2.applyCursorTint(getContext(), this);
        setTextColor(Color.parseColor("#ff000000"));

        Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        handlePaint.setColor(Color.RED);
        float density = getResources().getDisplayMetrics().density;

        // The drag filter is installed only up to API 30. Newer versions keep the default drag
        // handling.
        if (Build.VERSION.SDK_INT <= 30) {
            this.setOnDragListener(new DragActionFilter());
        }

        // preDrawListener is final and must be assigned here. onFocusChanged adds and removes it.
        preDrawListener = new PlannerPreDrawListener(this);
    }

    public final ArrayList<DrawingPathData> drawingPaths = new ArrayList<>();

    public final PlannerPreDrawListener preDrawListener;

    /**
     * Get the rectangle area calculated for text on the View
     */
    private Rect getTextRect() {
        Layout layout = getLayout();
        Rect curTextRect = new Rect();
        if (layout != null) {
            curTextRect.set(0, 0, getWidth(), layout.getHeight());
        }
        return curTextRect;
    }

    /**
     * Applies the given Reminder2 to the PlannerEditText.
     * <p>
     * This method handles multi-overlaps by splitting existing ReminderSpans as needed.
     *
     * @param reminder The Reminder2 to apply.
     */
    public final void applyReminder(Reminder2 reminder) {
        // The list is recreated if null, so the splits and the final add can append to it.
        if (multipleReminders == null) {
            multipleReminders = new ArrayList<>();
        }
        if (getText() == null) {
            return;
        }

        Editable spannable = getText();
        ReminderSpan[] existingSpans = spannable.getSpans(0, spannable.length(),
                ReminderSpan.class);

        int newStart = reminder.getStartLocation();
        int newEnd = reminder.getEndLocation();

        // A reminder is applied only when 0 <= newStart < newEnd <= text length. An empty,
        // reversed or out-of-range request leaves the text and every list unchanged.
        if (newStart == newEnd || newStart < 0 || newEnd < 0 || newEnd > spannable.length()
                || newStart >= newEnd) {
            return;
        }

        // 1. Handle splits/removals for existing ReminderSpans
        if (existingSpans != null) {
            // getSpans returns an array snapshot, so adding and removing spans inside this loop
            // does not change which spans are visited.
            for (ReminderSpan oldSpan : existingSpans) {
                int oldStart = oldSpan.reminder.getStartLocation();
                int oldEnd = oldSpan.reminder.getEndLocation();

                // Old bounds come from the stored Reminder2, not from where the span now sits in
                // the text. Ranges are half-open, so old [2,5) and new [5,8) do not overlap and
                // are skipped.
                if (newEnd <= oldStart || newStart >= oldEnd) {
                    continue; // Case: No overlap
                }

                // Case: Complete containment, complete overlap
                if (newStart <= oldStart && newEnd >= oldEnd) {
                    // Entire old span is covered by the new selection, so remove the old span
                    multipleReminders.remove(oldSpan.reminder);
                    // Example: old [3,6) under new [2,8). Nothing of the old reminder survives, so
                    // both the list entry and the span go.
                    spannable.removeSpan(oldSpan);
                }
                // Case: partial overlap
                else if (newStart >= oldStart && newEnd <= oldEnd) {
                    // Despite the comment above, this branch means the new range lies inside the
                    // old one. For old [2,10): new [2,5) keeps [5,10), new [4,10) keeps [2,4), and
                    // new [4,6) keeps both [2,4) and [6,10).
                    if (newStart == oldStart) {
                        try {
                            // The old span is replaced rather than resized, so the surviving piece
                            // gets a cloned Reminder2 with trimmed bounds. If clone throws, the old
                            // span and its list entry stay as they were.
                            Reminder2 r = oldSpan.reminder.clone();
                            r.setStartLocation(newEnd);
                            r.setEndLocation(oldEnd);
                            multipleReminders.remove(oldSpan.reminder);
                            spannable.removeSpan(oldSpan);
                            spannable.setSpan(new ReminderSpan(r, getContext()), newEnd, oldEnd,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            multipleReminders.add(r);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (newEnd == oldEnd) {
                        try {
                            Reminder2 r = oldSpan.reminder.clone();
                            r.setStartLocation(oldStart);
                            r.setEndLocation(newStart);
                            multipleReminders.remove(oldSpan.reminder);
                            spannable.removeSpan(oldSpan);
                            spannable.setSpan(new ReminderSpan(r, getContext()), oldStart, newStart,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            multipleReminders.add(r);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            // r1 keeps the original id and r2 gets a new one, so the two halves
                            // can be found and removed separately by id. removeReminder stops at
                            // the first match.
                            Reminder2 r1 = oldSpan.reminder.clone();
                            r1.setEndLocation(newStart);
                            Reminder2 r2 = oldSpan.reminder.clone();
                            r2.setReminderId(
                                    (int) Math.abs(System.currentTimeMillis())); // New ID for the second part
                            r2.setStartLocation(newEnd);

                            // ArrayList.remove matches by equals against the object held by the
                            // span. The span is removed as well, because the text and the list are
                            // updated separately.
                            multipleReminders.remove(oldSpan.reminder);
                            spannable.removeSpan(oldSpan);
                            spannable.setSpan(new ReminderSpan(r1, getContext()), oldStart, newStart,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannable.setSpan(new ReminderSpan(r2, getContext()), newEnd, oldEnd,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            multipleReminders.add(r1);
                            multipleReminders.add(r2);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (newStart < oldStart && newEnd > oldStart && newEnd <= oldEnd) {
                    try {
                        Reminder2 r = oldSpan.reminder.clone();
                        r.setStartLocation(newEnd);
                        r.setEndLocation(oldEnd);
                        multipleReminders.remove(oldSpan.reminder);
                        spannable.removeSpan(oldSpan);
                        spannable.setSpan(new ReminderSpan(r, getContext()), newEnd, oldEnd,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        multipleReminders.add(r);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (newStart >= oldStart && newStart < oldEnd && newEnd > oldEnd) {
                    try {
                        Reminder2 r = oldSpan.reminder.clone();
                        r.setStartLocation(oldStart);
                        r.setEndLocation(newStart);
                        multipleReminders.remove(oldSpan.reminder);
                        spannable.removeSpan(oldSpan);
                        spannable.setSpan(new ReminderSpan(r, getContext()), oldStart, newStart,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        multipleReminders.add(r);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // 2. Handle splits/removals for existing LinkSpans (HyperLinks).
        if (hyperLinks == null) {
            hyperLinks = new ArrayList<>();
        }
        // Links are cut by the same rules as reminders. Afterwards no link shares characters with
        // the new reminder's range, unless a clone failed.
        LinkSpan[] existingLinkSpans = spannable.getSpans(0, spannable.length(), LinkSpan.class);
        if (existingLinkSpans != null) {
            for (LinkSpan oldLinkSpan : existingLinkSpans) {
                TextHighlight oldLink = oldLinkSpan.linkStyle;
                int oldStart = oldLink.startLocation;
                int oldEnd = oldLink.endLocation;

                if (newEnd <= oldStart || newStart >= oldEnd) {
                    continue; // Case: No overlap
                }

                // Complete containment, complete overlap
                if (newStart <= oldStart && newEnd >= oldEnd) {
                    hyperLinks.remove(oldLink);
                    spannable.removeSpan(oldLinkSpan);
                }
                // Partial overlap
                else if (newStart >= oldStart && newEnd <= oldEnd) {
                    if (newStart == oldStart) {
                        try {
                            TextHighlight newLink = oldLink.clone();
                            newLink.startLocation = newEnd;
                            newLink.endLocation = oldEnd;
                            // List entries are matched by uniqueId rather than by object. Every
                            // entry carrying the old id is removed, not just the first one.
                            Iterator<TextHighlight> iterator = hyperLinks.iterator();
                            while (iterator.hasNext()) {
                                String u = iterator.next().uniqueId;
                                if (u != null && u.equals(oldLink.uniqueId)) {
                                    iterator.remove();
                                }
                            }
                            spannable.removeSpan(oldLinkSpan);
                            spannable.setSpan(new LinkSpan(newLink, getContext()), newEnd, oldEnd,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            hyperLinks.add(newLink);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (newEnd == oldEnd) {
                        try {
                            TextHighlight newLink = oldLink.clone();
                            newLink.startLocation = oldStart;
                            newLink.endLocation = newStart;
                            Iterator<TextHighlight> iterator = hyperLinks.iterator();
                            while (iterator.hasNext()) {
                                String u = iterator.next().uniqueId;
                                if (u != null && u.equals(oldLink.uniqueId)) {
                                    iterator.remove();
                                }
                            }
                            spannable.removeSpan(oldLinkSpan);
                            spannable.setSpan(new LinkSpan(newLink, getContext()), oldStart, newStart,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            hyperLinks.add(newLink);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            TextHighlight link1 = oldLink.clone();
                            link1.endLocation = newStart;
                            TextHighlight link2 = oldLink.clone();
                            // The tail gets a fresh UUID. With a shared id, the uniqueId removal
                            // above would delete both halves on a later split.
                            link2.uniqueId = UUID.randomUUID().toString();
                            link2.startLocation = newEnd;

                            Iterator<TextHighlight> iterator = hyperLinks.iterator();
                            while (iterator.hasNext()) {
                                String u = iterator.next().uniqueId;
                                if (u != null && u.equals(oldLink.uniqueId)) {
                                    iterator.remove();
                                }
                            }

                            spannable.removeSpan(oldLinkSpan);
                            spannable.setSpan(new LinkSpan(link1, getContext()), oldStart, newStart,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannable.setSpan(new LinkSpan(link2, getContext()), newEnd, oldEnd,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            hyperLinks.add(link1);
                            hyperLinks.add(link2);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (newStart < oldStart && newEnd > oldStart && newEnd <= oldEnd) {
                    try {
                        TextHighlight newLink = oldLink.clone();
                        newLink.startLocation = newEnd;
                        newLink.endLocation = oldEnd;

                        Iterator<TextHighlight> iterator = hyperLinks.iterator();
                        while (iterator.hasNext()) {
                            String u = iterator.next().uniqueId;
                            if (u != null && u.equals(oldLink.uniqueId)) {
                                iterator.remove();
                            }
                        }

                        spannable.removeSpan(oldLinkSpan);
                        spannable.setSpan(new LinkSpan(newLink, getContext()), newEnd, oldEnd,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        hyperLinks.add(newLink);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (newStart >= oldStart && newStart < oldEnd && newEnd > oldEnd) {
                    try {
                        TextHighlight newLink = oldLink.clone();
                        newLink.startLocation = oldStart;
                        newLink.endLocation = newStart;

                        Iterator<TextHighlight> iterator = hyperLinks.iterator();
                        while (iterator.hasNext()) {
                            String u = iterator.next().uniqueId;
                            if (u != null && u.equals(oldLink.uniqueId)) {
                                iterator.remove();
                            }
                        }
                        spannable.removeSpan(oldLinkSpan);
                        spannable.setSpan(new LinkSpan(newLink, getContext()), oldStart, newStart,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        hyperLinks.add(newLink);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        if (getText() != null && calendarEvents != null && !calendarEvents.isEmpty()) {
            // Calendar events have no spans, so only the list is edited. Removals and additions
            // are collected and applied after the loop, because changing calendarEvents while
            // iterating it would throw ConcurrentModificationException.
            ArrayList<TextHighlight> calendarEventToRemove = new ArrayList<>();
            ArrayList<TextHighlight> calendarEventsToAdd = new ArrayList<>();

            for (TextHighlight event : calendarEvents) {
                int oldStart = event.startLocation;
                int oldEnd = event.endLocation;

                if (newEnd <= oldStart || newStart >= oldEnd) {
                    continue; // No overlap
                }

                // Complete containment or complete overlap
                if (newStart <= oldStart && newEnd >= oldEnd) {
                    calendarEventToRemove.add(event);
                    continue;
                }

                // Partial overlap cases
                if (newStart >= oldStart && newEnd <= oldEnd) {
                    // Case 1: New range starts at or after old start, and ends before or at old end (interior partial overlap)
                    if (newStart == oldStart) {
                        // Case 1a: New range starts at the old event's start point. Keep the second part (newEnd to oldEnd).
                        try {
                            TextHighlight newCalendarEvent = event.clone();
                            newCalendarEvent.startLocation = newEnd;
                            newCalendarEvent.endLocation = oldEnd;
                            // Mark the original event to be removed
                            calendarEventToRemove.add(event);
                            // Add the remaining slice
                            calendarEventsToAdd.add(newCalendarEvent);
                            continue;
                        } catch (Exception e) {
                            e.printStackTrace();
                            continue;
                        }
                    } else if (newEnd == oldEnd) {
                        // Case 1b: New range ends at the old event's end point. Keep the first part (oldStart to newStart).
                        try {
                            TextHighlight newCalendarEvent = event.clone();
                            newCalendarEvent.startLocation = oldStart;
                            newCalendarEvent.endLocation = newStart;
                            // Mark the original event to be removed
                            calendarEventToRemove.add(event);
                            // Add the remaining slice
                            calendarEventsToAdd.add(newCalendarEvent);
                            continue;
                        } catch (Exception e) {
                            e.printStackTrace();
                            continue;
                        }
                    } else {
                        // Case 1c: Overlap is entirely within the old range. Split into two: oldStart to newStart and newEnd to oldEnd.
                        try {
                            // Part 1: oldStart to newStart
                            TextHighlight newCalendarEvent1 = event.clone();
                            newCalendarEvent1.endLocation = newStart;

                            // Part 2: newEnd to oldEnd
                            TextHighlight newCalendarEvent2 = event.clone();
                            newCalendarEvent2.startLocation = newEnd;

                            // Mark the original event to be removed
                            calendarEventToRemove.add(event);
                            // Add both new slices
                            calendarEventsToAdd.add(newCalendarEvent1);
                            calendarEventsToAdd.add(newCalendarEvent2);
                            continue;
                        } catch (Exception e) {
                            e.printStackTrace();
                            continue;
                        }
                    }
                }
                // Case 2: Partial overlap: New range starts before old start, and overlaps the beginning of the old range.
                else if (newStart < oldStart && newEnd > oldStart && newEnd <= oldEnd) {
                    try {
                        TextHighlight newCalendarEvent = event.clone();
                        newCalendarEvent.startLocation = newEnd;
                        newCalendarEvent.endLocation = oldEnd;
                        calendarEventToRemove.add(event);
                        calendarEventsToAdd.add(newCalendarEvent);
                        continue;
                    } catch (Exception e) {
                        e.printStackTrace();
                        continue;
                    }
                }
                // Case 3: Partial overlap: New range starts after old start, and overlaps the end of the old range.
                else if (newStart >= oldStart && newStart < oldEnd && newEnd > oldEnd) {
                    try {
                        TextHighlight newCalendarEvent = event.clone();
                        newCalendarEvent.startLocation = oldStart;
                        newCalendarEvent.endLocation = newStart;
                        calendarEventToRemove.add(event);
                        calendarEventsToAdd.add(newCalendarEvent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            calendarEvents.removeAll(calendarEventToRemove);
            calendarEvents.addAll(calendarEventsToAdd);
        }

        // The new reminder is attached only after overlapping reminders, links and events were
        // trimmed. setText re-applies the edited Editable, and setSelection then puts the cursor
        // at the end.
        spannable.setSpan(new ReminderSpan(reminder, getContext()), newStart, newEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        multipleReminders.add(reminder);
        setText(spannable);
        setSelection(getText().length());
    }

    /**
     * Updates the color or underline property of all attached calendar events.
     *
     * @param color          The color to apply, or 0 if only underline is being toggled.
     * @param reminderUnderline The underline state to apply.
     */
    public final void styleReminders(int color, boolean reminderUnderline) {
        // A color of 0 means only the underline is set; any other value sets only the color and
        // leaves the underline as it was. Since 0 is also Color.TRANSPARENT, a fully transparent
        // color cannot be applied here. Only list entries change, not spans.
        if (calendarEvents != null && !calendarEvents.isEmpty()) {
            for (TextHighlight event : calendarEvents) {
                if (color == 0) {
                    event.isUnderline = reminderUnderline;
                } else {
                    event.color = AppUtils2.toHexColor(color);
                }
            }
        }
    }

    /**
     * Updates the style (color or underline) for all hyperlinks in the text.
     */
    public final void styleHyperLinks(int color, boolean isUnderline) {
        // Same color-0 rule as styleReminders. Only list entries are changed.
        if (hyperLinks != null && !hyperLinks.isEmpty()) {
            for (TextHighlight link : hyperLinks) {
                if (color == 0) {
                    link.isUnderline = isUnderline;
                } else {
                    link.hyperlinkColor = AppUtils2.toHexColor(color);
                }
            }
        }
    }

    /**
     * Marks all reminder spans as selected.
     */
    public final void selectReminderSpans() {
        if (getText() == null) {
            return;
        }
        Editable spannable = getText();
        ReminderSpan[] reminderSpans = spannable.getSpans(0, spannable.length(),
                ReminderSpan.class);

        for (ReminderSpan reminderSpan : reminderSpans) {
            reminderSpan.highlightBackground = true;
        }
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }


    /**
     * Overrides the default touch dispatch logic.
     * Manages focus and zoom interception, and blocks EditText interaction for special fields.
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        // 1. Day-of-week and day fields never take touches
        if (this.getTimeType() != null
                && (this.getTimeType().startsWith("ob_dow") || this.getTimeType().startsWith("ob_day"))) {
            // Returning false on ACTION_DOWN means this view does not take the gesture, so it gets
            // none of the later events of that gesture.
            return false;
        }

        // 2. While the editor has changes, block custom time fields and non-editable entry fields
        PlannerStickerView stickerView = this.parent;
        if (stickerView != null) {
            PageFragment callback = stickerView.stickerEditFragment;
            if (callback != null) {
                PlannerEditorFragment editor = callback.multiPageHolder;
                if (editor != null && editor.hideExtraActions
                        && (getTimeType() != null && CalendarUtils.isCustomTimeType(getTimeType())
                        || (!editable
                        && (getTimeType() == null || getTimeType().startsWith("ob_entry"))))) {
                    // && binds tighter than ||. This blocks the touch when the editor has changes
                    // and either the type is a custom time type, or the view is not editable and
                    // its type is null or starts with "ob_entry".
                    return false;
                }
            }
        }

        // Keep the zoom layout from intercepting touches while editing
        if (parent != null && parent.zoomLayout != null) {
            // On ACTION_DOWN while focused, the parent is told not to intercept and zooming is
            // switched off, so drags act on the text instead of panning. UP or CANCEL undo both.
            if (hasFocus() && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                getParent().requestDisallowInterceptTouchEvent(true);
                parent.zoomLayout.isZoomEnabled = false;
            }
            if (event.getAction() == MotionEvent.ACTION_UP
                    || event.getAction() == MotionEvent.ACTION_CANCEL) {
                getParent().requestDisallowInterceptTouchEvent(false);
                parent.zoomLayout.isZoomEnabled = true;
            }
        }

        // Only ACTION_DOWN is hit-tested below. Every other action goes straight to the EditText,
        // so a gesture accepted on DOWN keeps its moves and its up.
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            return super.dispatchTouchEvent(event);
        }

        float x = event.getX();
        float y = event.getY();

        // The hit area spans the full width but only the height of the laid-out text, so taps
        // below the last line count as outside. With no layout yet the rect is empty, and every
        // tap by a focused view counts as outside.
        textRect = this.getTextRect();

        // Touch is outside the text bounds
        if (hasFocus() && !textRect.contains((int) x, (int) y)) {
            // A tap counts as outside only while focused; an unfocused view takes the inside
            // branch wherever the tap lands. A focused outside tap always returns false, after
            // giving the gesture back to the parent and re-enabling zoom.
            getParent().requestDisallowInterceptTouchEvent(false);

            if (parent != null) {
                PW_ZoomLayout zoomLayout = parent.zoomLayout;
                if (zoomLayout != null) {
                    zoomLayout.isZoomEnabled = true;
                    return false;
                }
            }
        } else {
            // Touch is inside text bounds
            if (parent != null) {
                // The parent records this view as touched even when the tap is then declined for
                // picker types, or because touchEnabled is false.
                parent.setTouchedEt(this);
            }

            // Date and time picker fields never pass the tap on, so the EditText itself never sees
            // it.
            if ("ob_date_picker".equals(getTimeType()) || "ob_time_picker".equals(getTimeType())) {
                releaseZoomHold();
                return false;
            } else {
                // touchEnabled starts false. Until it is set, taps inside the text are not handled
                // by the EditText either.
                if (touchEnabled)
                    return super.dispatchTouchEvent(event);
            }
        }
        releaseZoomHold();
        return false;
    }

    /** Gives a declined gesture back to the parent and re-enables zoom, since no UP will follow. */
    private void releaseZoomHold() {
        if (parent != null && parent.zoomLayout != null) {
            getParent().requestDisallowInterceptTouchEvent(false);
            parent.zoomLayout.isZoomEnabled = true;
        }
    }

    /**
     * Marks all hyperlink spans as highlighted.
     */
    public final void selectHyperLinkSpans() {
        if (getText() == null) {
            return;
        }

        Editable spannable = getText();
        LinkSpan[] selectedHyperLinkSpans = spannable.getSpans(0, spannable.length(), LinkSpan.class);

        for (LinkSpan hyperLinkSpan : selectedHyperLinkSpans) {
            hyperLinkSpan.bgHighlight = true;
        }
    }

    /**
     * Applies a new style (color or underline) to all existing reminder spans.
     */
    public final void applyReminderStyle(int color, boolean reminderUnderline) {
        // getMultipleReminders returns clones, so the styled copies replace the list here and the
        // span Reminders are styled separately below. Afterwards the list and the spans hold
        // different objects with the same style. The list is replaced only when it is non-empty.
        ArrayList<Reminder2> currentMultiReminders = getMultipleReminders();

        if (currentMultiReminders != null && !currentMultiReminders.isEmpty()) {
            for (Reminder2 reminder : currentMultiReminders) {
                if (color == 0) {
                    reminder.setReminderUnderline(reminderUnderline);
                } else {
                    reminder.setReminderColor(AppUtils2.toHexColor(color));
                }
            }

            multipleReminders = currentMultiReminders;
        }

        if (getText() == null) {
            return;
        }

        // Update spans in the text
        Editable spannable = getText();
        int textLength = spannable.length();
        ReminderSpan[] existingReminderSpan = spannable.getSpans(0, textLength, ReminderSpan.class);

        for (ReminderSpan reminderSpan : existingReminderSpan) {
            Reminder2 reminder = reminderSpan.reminder;
            if (color == 0) {
                reminder.setReminderUnderline(reminderUnderline);
            } else {
                reminder.setReminderColor(AppUtils2.toHexColor(color));
            }
            reminderSpan.reminder = reminder;
        }

    }

    /**
     * Removes a specific reminder from the list and removes its associated span from the text.
     *
     * @param reminderIdToRemove The ID of the reminder to remove.
     */
    public final void removeReminder(int reminderIdToRemove) {
        // The break right after remove is required. Continuing a for-each over an ArrayList after
        // removing from it would throw ConcurrentModificationException. Only the first entry with
        // the id is removed.
        for (Reminder2 reminder : multipleReminders) {
            if (reminder.getReminderId() == reminderIdToRemove) {
                multipleReminders.remove(reminder);
                break;
            }
        }
        if (getText() == null) {
            return;
        }
        // Remove the span from the text
        Editable spannable = getText();
        int textLength = spannable.length();
        ReminderSpan[] spans = spannable.getSpans(0, textLength, ReminderSpan.class);

        // Likewise, only the first span with this id is removed. setText then re-applies the
        // edited text.
        for (ReminderSpan span : spans) {
            if (span.reminder.getReminderId() == reminderIdToRemove) {
                spannable.removeSpan(span);
                setText(spannable);
                break;
            }
        }

    }

    /**
     * Returns the current text alignment of the view.
     */
    public int getAlign() {
        return align;
    }

    /**
     * Returns a copy of the list of all attached calendar events.
     */
    public ArrayList<TextHighlight> getCalendarEventArrayList() {
        return PlannerJson.copyCalendarEvents(calendarEvents);
    }

    public int getCurrIndex() {
        return this.currIndex;
    }

    /**
     * Returns the date format string used for dynamic date/time fields.
     * Sets a default format if one is not already set.
     */
    public String getDateFormat() {
        String timeType = this.getTimeType();
        // A default is filled in lazily and stored, so later calls return it even if timeType
        // changes. An explicit non-empty format is kept. Unknown types and a null timeType return
        // dateFormat unchanged, possibly null or empty.
        if ((dateFormat == null || dateFormat.isEmpty()) && timeType != null) {
            switch (timeType) {
                case "ob_date_picker":
                case "ob_mltdate":
                    this.dateFormat = "MMM dd";
                    break;
                case "ob_date":
                case "ob_start_date":
                case "ob_end_date":
                    this.dateFormat = "MMMM d, yyyy";
                    break;
                case "ob_month":
                    this.dateFormat = "MMMM";
                    break;
                case "ob_day":
                    this.dateFormat = "d";
                    break;
                case "ob_dow":
                    this.dateFormat = "EEEE";
                    break;
                case "ob_woy":
                    this.dateFormat = "w";
                    break;
                case "ob_monthyear":
                    this.dateFormat = "MMMM y";
                    break;
                case "ob_hour":
                    this.dateFormat = "h:mm a";
                    break;
                case "ob_weekrange":
                case "ob_weekendrange":
                    this.dateFormat = "MMMM d";
                    break;
                default:
                    break;
            }
        }
        return dateFormat;
    }

    /**
     * Returns the day index.
     */
    public int getDayIndex() {
        return dayIndex;
    }

    /**
     * Returns the day-of-week index.
     */
    public int getDowIndex() {
        return dowIndex;
    }

    /**
     * Returns the list of drawing paths associated with this view.
     */
    public List<DrawingPathData> getDrawingPaths() {
        return drawingPaths;
    }

    /**
     * Returns a fixed date used for certain date-based time types.
     */
    public String getFixedDate() {
        return fixedDate;
    }

    /**
     * Returns the case transformation setting.
     */
    public String getFontCase() {
        return fontCase;
    }

    /**
     * Returns the file path to the currently applied font.
     */
    @SuppressWarnings("unused")
    public String getFontPath() {
        return fontPath;
    }

    /**
     * Returns the hour index.
     */
    public int getHourIndex() {
        return hourIndex;
    }


    /**
     * Returns a copy of the list of hyperlinks attached to the text.
     */
    public ArrayList<TextHighlight> getHyperLinkArrayList() {
        // Each link is cloned, so callers can edit the result without touching the live list. A
        // link whose clone throws is left out of the copy.
        ArrayList<TextHighlight> hyperLinksToCompute = hyperLinks;
        ArrayList<TextHighlight> newLinks = new ArrayList<>();

        if (hyperLinksToCompute != null) {
            for (TextHighlight link : hyperLinksToCompute) {
                try {
                    newLinks.add(link.clone());
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        }
        return newLinks;
    }

    /** Calculates and returns the bounding points of the EditText, mapped through its matrix transformation. */
    @SuppressWarnings("unused")
    public float[] getMappedBoundPoints() {
        // Returns the four corners as x,y pairs: top-left, top-right, bottom-left, bottom-right,
        // mapped through the view's own transform matrix. With an identity matrix and a 100x50
        // view the result is {0,0, 100,0, 0,50, 100,50}.
        float[] intermediatePos = new float[8];
        float[] pos = new float[]{0, 0, (float) this.getWidth(), 0, 0,
                (float) this.getHeight(), (float) this.getWidth(),
                (float) this.getHeight()};

        Matrix matrix = this.getMatrix();
        Objects.toString(matrix);
        matrix.mapPoints(intermediatePos, pos);
        return intermediatePos;
    }

    /**
     * Gathers all current properties of the EditText and returns them in a {@link PlannerText} object.
     */
    public PlannerText getMovedEditText() {
        PlannerText plannerText = new PlannerText();
        plannerText.setSvgX(getSvgX());
        plannerText.setSvgY(getSvgY());
        plannerText.setSvgW(getSvgW());
        plannerText.setSvgH(getSvgH());
        plannerText.setSvgFontSize(getSvgFontSize());
        plannerText.setSvgLineCount(getSvgLineCount());
        plannerText.setSvgDy(getSvgDy());
        plannerText.setReqLineHeight(getReqLineHeight());
        plannerText.setSvgBaseLine(getSvgBaseLine());
        plannerText.setCurrIndex(getCurrIndex());
        plannerText.setDayIndex(getDayIndex());
        plannerText.setDowIndex(getDowIndex());
        plannerText.setHourIndex(getHourIndex());
        plannerText.setBgId(bgId);
        plannerText.setFixedDate(getFixedDate());
        plannerText.setRepeatCount(getRepeatCount());

        // Custom time fields use BOTTOM gravity and all others TOP, as set by setTextAlign, so the
        // gravity must match the same vertical edge to map back to an align code. Other gravities
        // report 1. Example: align 2 on a custom time field sets CENTER | BOTTOM (0x51), which
        // equals CENTER_HORIZONTAL | BOTTOM, so 2 comes back.
        if (CalendarUtils.isCustomTimeType(getTimeType())) {
            switch (this.getGravity()) {
                case Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM:
                    plannerText.setTextAlign(2);
                    break;
                case Gravity.START | Gravity.BOTTOM:
                    plannerText.setTextAlign(justified ? 4 : 1);
                    break;
                case Gravity.END | Gravity.BOTTOM:
                    plannerText.setTextAlign(3);
                    break;
                default:
                    plannerText.setTextAlign(1);
                    break;
            }
        } else {
            switch (this.getGravity()) {
                case Gravity.CENTER_HORIZONTAL | Gravity.TOP:
                    plannerText.setTextAlign(2);
                    break;
                case Gravity.START | Gravity.TOP:
                    plannerText.setTextAlign(justified ? 4 : 1);
                    break;
                case Gravity.END | Gravity.TOP:
                    plannerText.setTextAlign(3);
                    break;
                default:
                    plannerText.setTextAlign(1);
                    break;
            }
        }

        plannerText.setSelectedFromMyFont(selectedFromMyFont);
        plannerText.setFontName(this.getFontPath());
        plannerText.setFontColor(AppUtils2.toHexColor(textColor));
        plannerText.setSize(this.getTextSize());
        plannerText.setBullet(this.getSymbolBullet());
        plannerText.setTextStyle(getTextStyle());
        // Style flags are exported as 1 or 0.
        plannerText.setIsTextBold(isTextBold ? 1 : 0);
        plannerText.setIsTextItalic(isTextItalic ? 1 : 0);
        plannerText.setIsTextStrike(isTextStrike ? 1 : 0);
        plannerText.setUnderline(getUnderline());
        plannerText.setId(this.getId());
        plannerText.setReminder_id(this.getReminder_id());
        // Only the plain text goes here; reminders, links and events are exported separately as
        // copies. getText() must not be null.
        plannerText.setText(this.getText().toString());
        plannerText.setMultipleReminders(getMultipleReminders());
        plannerText.setHyperLinks(getHyperLinkArrayList());
        plannerText.setCalendarEvents(getCalendarEventArrayList());
        plannerText.setTimeInMillis(getTimeInMillis());
        plannerText.setAlpha(getAlpha());
        plannerText.setTimeType(timeType);
        plannerText.setFontCase(fontCase);
        // getDateFormat may store a default format on this view as a side effect.
        if (this.getDateFormat() != null && !this.getDateFormat().isEmpty()) {
            plannerText.setDateFormat(this.getDateFormat());
        }
        plannerText.setFirstTimeTextColor(
                AppUtils2.toHexColor(firstTimeTextColor));
        plannerText.setFirstTimeOldTextColor(
                AppUtils2.toHexColor(firstTimeOldTextColor));
        plannerText.setFirstTimeAlpha(firstTimeAlphaValue);
        plannerText.setVisibility(getVisibility());

        return plannerText;
    }

    /**
     * Returns a copy of the list of multiple reminders attached to the text.
     */
    public ArrayList<Reminder2> getMultipleReminders() {
        // Each reminder is cloned, so edits to the result do not reach the view. A reminder whose
        // clone throws is left out.
        ArrayList<Reminder2> reminders = multipleReminders;
        ArrayList<Reminder2> newReminders = new ArrayList<>();
        if (reminders != null) {
            for (Reminder2 reminder : reminders) {
                try {
                    newReminders.add(reminder.clone());
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        }

        return newReminders;
    }

    /**
     * Returns the stored original text value.
     */
    public String getOriginalText() {
        return originalText;
    }

    /**
     * Returns the reminder ID.
     */
    @SuppressWarnings("unused")
    public int getReminder_id() {
        return reminder_id;
    }

    /**
     * Returns the repeat count.
     */
    @SuppressWarnings("unused")
    public int getRepeatCount() {
        return repeatCount;
    }

    /**
     * Returns the required line height for the text.
     */
    public float getReqLineHeight() {
        return reqLineHeight;
    }

    /** Finds and returns the currently highlighted {@link TextHighlight} object. */
    public TextHighlight getSelectedHyperLink() {
        if (getText() == null) {
            return null;
        }

        Editable spannable = getText();
        LinkSpan[] spans = spannable.getSpans(0, spannable.length(), LinkSpan.class);

        for (LinkSpan span : spans) {
            // The first highlighted span in getSpans order wins. Returns null when none is
            // highlighted or the text is null.
            if (span.bgHighlight) {
                return span.linkStyle;
            }
        }

        return null;
    }

    /**
     * Finds and returns the currently selected {@link Reminder2} object from the text spans.
     */
    public Reminder2 getSelectedMultiReminder() {
        if (getText() == null) {
            return null;
        }

        Editable spannable = getText();
        int textLength = getText().length();

        ReminderSpan[] existingRemSpans = spannable.getSpans(0, textLength, ReminderSpan.class);

        for (ReminderSpan span : existingRemSpans) {
            // The first selected span in getSpans order wins. Returns null when none is selected.
            if (span.highlightBackground) {
                return span.reminder;
            }
        }

        return null;
    }

    /**
     * Returns the SVG base line position.
     */
    public float getSvgBaseLine() {
        return svgBaseLine;
    }

    /**
     * Returns the SVG line height multiplier.
     */
    public float getSvgDy() {
        return svgDy;
    }

    /**
     * Returns the SVG font size for the text.
     */
    public float getSvgFontSize() {
        return svgFontSize;
    }

    /**
     * Returns the SVG height of the text block.
     */
    public float getSvgH() {
        return svgH;
    }

    /**
     * Returns the number of lines in the SVG text.
     */
    public int getSvgLineCount() {
        return svgLineCount;
    }

    /**
     * Returns the SVG width of the text block.
     */
    public float getSvgW() {
        return svgW;
    }


    /**
     * Returns the SVG X-coordinate position.
     */
    public float getSvgX() {
        return svgX;
    }

    /**
     * Returns the SVG Y-coordinate position.
     */
    public float getSvgY() {
        return svgY;
    }

    /**
     * Returns the custom bullet character/string used for list formatting.
     */
    public String getSymbolBullet() {
        return symbolBullet;
    }

    /**
     * Returns the text case style (e.g., Uppercase, Lowercase, Title Case).
     */
    public Integer getTextStyle() {
        return textStyle;
    }

    /**
     * Returns the timestamp (in milliseconds) associated with a time field.
     */
    @SuppressWarnings("unused")
    public long getTimeInMillis() {
        return timeInMillis;
    }

    /**
     * Returns the key defining what kind of dynamic content (e.g., "ob_date", "ob_day") this view represents.
     */
    public String getTimeType() {
        return timeType;
    }

    /**
     * Returns the underline state.
     */
    public Boolean getUnderline() {
        return underline;
    }

    /**
     * Returns the Y-position of the view.
     */
    public float getYPos() {
        return yPos;
    }

    /** Highlights the link span whose unique ID matches the given {@link TextHighlight} and clears the others. */
    public final void selectHyperLink(TextHighlight curHyperlink) {
        if (getText() == null) {
            return;
        }
        Editable spannable = getText();
        int textLength = spannable.length();

        LinkSpan[] spans = spannable.getSpans(0, textLength, LinkSpan.class);
        for (LinkSpan span : spans) {
            // curHyperlink and its uniqueId must not be null. A span whose link has a null
            // uniqueId is simply cleared.
            if (curHyperlink.uniqueId.equals(span.linkStyle.uniqueId)) {
                span.bgHighlight = true;
            } else {
                span.bgHighlight = false;
            }
            setText(spannable);
            invalidate();
        }
    }

    /**
     * Adjusts the line spacing to match the required line height, unless the SVG line height is about 1.2.
     */
    public final void updateLineSpacing() {
        float mutedSpaceFloat = getSvgDy();

        // An svgDy inside the open band (1.19, 1.21) keeps the current line spacing. Otherwise the
        // extra spacing is the required height minus the font's line spacing, with multiplier 1.
        // Example: reqLineHeight 30 and a font spacing of 24 give +6 px; a smaller reqLineHeight
        // gives a negative value and tighter lines.
        if (mutedSpaceFloat > 1.19f && mutedSpaceFloat < 1.21f) {
            return;
        }
        int tempHeight = getPaint().getFontMetricsInt(null);
        setLineSpacing(getReqLineHeight() - tempHeight, 1);

    }

    /**
     * Applies a specific font path and Typeface to the View, tracking whether it was selected from a custom library.
     */
    public final void applyFont(String fontPath, Typeface typeface, boolean selectedFromMyFont) {
        this.selectedFromMyFont = selectedFromMyFont;
        this.typeface = typeface;
        this.fontPath = fontPath;

        // Determine the final style based on current italic/bold state
        int style = (isTextItalic && isTextBold) ? Typeface.BOLD_ITALIC
                : (isTextItalic) ? Typeface.ITALIC : (isTextBold) ? Typeface.BOLD : Typeface.NORMAL;
        // Bold and italic combine into one Typeface style, recomputed from both flags so neither
        // is lost. Line spacing is redone afterwards because the new typeface changes the font
        // metrics.
        setTypeface(typeface, style);

        updateLineSpacing();
    }

    /**
     * Updates a single existing reminder. Requires the input Reminder2 object to have the correct ID.
     */
    public final void updateReminder(Reminder2 updatedReminder) {
        if (multipleReminders == null || multipleReminders.isEmpty()) {
            return;
        }

        for (int i = 0; i < multipleReminders.size(); i++) {
            Reminder2 currentReminder = multipleReminders.get(i);
            int inputReminderID = updatedReminder.getReminderId();

            // Only the first entry with the same id is replaced. The stored color is copied onto
            // the incoming object, so this call never changes a reminder's color. The ReminderSpan
            // in the text keeps its previous Reminder2 object, and nothing changes if no id
            // matches.
            if (currentReminder.getReminderId() == inputReminderID) {
                // Preserve non-text style properties, like color
                updatedReminder.setReminderColor(currentReminder.getReminderColor());
                multipleReminders.set(i, updatedReminder);
                break;
            }
        }
    }

    /**
     * Registers/unregisters the OnPreDrawListener based on focus state.
     */
    @Override
    public final void onFocusChanged(boolean hasFocus, int direction, Rect previouslyFocusedRect) {
        if (hasFocus) {
            // The pre-draw listener is attached only while this view has focus.
            getViewTreeObserver().addOnPreDrawListener(preDrawListener);
        } else {
            getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        }

        super.onFocusChanged(hasFocus, direction, previouslyFocusedRect);
    }

    /**
     * Sets the text style to Bold or removes it, composing it with italic if active.
     */
    public void setBoldText(boolean isBold) {
        isTextBold = isBold;

        // Determine the final style based on current states
        int style = (this.isTextItalic && isBold) ? Typeface.BOLD_ITALIC
                : (isTextItalic) ? Typeface.ITALIC : (isBold) ? Typeface.BOLD : Typeface.NORMAL;
        // Same composition as applyFont. Italic is kept while bold is toggled, and spacing follows
        // the new metrics.
        setTypeface(typeface, style);

        updateLineSpacing();
    }

    /**
     * Attaches a list of calendar events to this view.
     */
    public void setCalendarEventArrayList(ArrayList<TextHighlight> calendarEvents) {
        // The given list's contents are copied into this view's own list, so the caller's list is
        // not kept. The argument must not be null, because addAll throws NullPointerException on
        // null.
        if (this.calendarEvents == null) {
            this.calendarEvents = new ArrayList<>();
        }
        this.calendarEvents.clear();
        this.calendarEvents.addAll(calendarEvents);
    }

    /**
     * Sets the current index.
     */
    public void setCurrIndex(int currIndex) {
        this.currIndex = currIndex;
    }

    /**
     * Sets the date format string for dynamic date/time fields (e.g. "MMM dd").
     */
    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    public void setDayIndex(int dayIndex) {
        this.dayIndex = dayIndex;
    }

    public void setDowIndex(int dowIndex) {
        this.dowIndex = dowIndex;
    }

    /**
     * Sets a fixed date string.
     */
    @SuppressWarnings("unused")
    public void setFixedDate(String fixedDate) {
        this.fixedDate = fixedDate;
    }

    /**
     * Sets the font case transformation type.
     */
    public void setFontCase(String fontCase) {
        this.fontCase = fontCase;
    }

    public void setHourIndex(int hourIndex) {
        this.hourIndex = hourIndex;
    }


    /**
     * Replaces the internal hyperlink list and applies the corresponding LinkSpans to the text.
     */
    public void setHyperlinks(ArrayList<TextHighlight> hyperLinksToAdd) {
        if (hyperLinks == null) {
            hyperLinks = new ArrayList<>();
        }

        hyperLinks.clear();
        hyperLinks.addAll(hyperLinksToAdd);

        Editable spannable = getText();
        int length = spannable.length();

        // Entries with a negative, empty or reversed range, or one ending past the text, stay in
        // the list but get no span. A span needs 0 <= start < end <= length. Neither the argument
        // nor getText() may be null.
        for (TextHighlight hyperLink : hyperLinks) {
            int startLoc = hyperLink.startLocation;
            int endLoc = hyperLink.endLocation;

            if (startLoc < 0 || endLoc < 0) {
                hyperLink.toString();
                // Skip this iteration if any value is negative
                continue;
            }

            if (startLoc >= endLoc) {
                hyperLink.toString();
                // Skip this iteration if startLoc is not less than endLoc
                continue;
            }

            if (endLoc > length) {
                hyperLink.toString();
                // Skip this iteration if endLoc is greater than the length of the spannable
                continue;
            }

            spannable.setSpan(new LinkSpan(hyperLink, getContext()), startLoc, endLoc,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            setText(spannable);
        }
    }

    /** Sets the text style to Italics or removes it, composing it with bold if active. */
    public void setItalicText(boolean isItalic) {
        isTextItalic = isItalic;
        int style = (isItalic && this.isTextBold) ? Typeface.BOLD_ITALIC
                : (isItalic) ? Typeface.ITALIC : (isTextBold) ? Typeface.BOLD : Typeface.NORMAL;
        // Bold is kept while italic is toggled, and spacing follows the new metrics.
        setTypeface(typeface, style);
        updateLineSpacing();
    }

    /**
     * Sets the state of the 'justified' setting on the EditText (applied on API 29+).
     */
    public void setJustified(boolean justified) {
        this.justified = justified;
        // Justification modes exist only from API 29. Below that, only the flag is stored, which
        // getMovedEditText still reports as align 4. The mode is set only when it differs from the
        // current one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (justified) {
                if (getJustificationMode() != Layout.JUSTIFICATION_MODE_INTER_WORD) {
                    setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
                }
            } else {
                if (getJustificationMode() != Layout.JUSTIFICATION_MODE_NONE) {
                    setJustificationMode(Layout.JUSTIFICATION_MODE_NONE);
                }
            }
        }
    }

    /**
     * Replaces the internal reminder list and applies the corresponding ReminderSpans to the text.
     */
    public void setMultipleReminders(ArrayList<Reminder2> multipleRemindersToSet) {
        if (multipleReminders == null) {
            multipleReminders = new ArrayList<>();
        }

        multipleReminders.clear();
        multipleReminders.addAll(multipleRemindersToSet);

        Editable spannable = getText();
        int length = spannable.length();

        // Same range rule as setHyperlinks. Invalid reminders stay in the list without a span.
        for (Reminder2 reminder : multipleReminders) {
            int startLoc = reminder.getStartLocation();
            int endLoc = reminder.getEndLocation();

            if (startLoc < 0 || endLoc < 0) {
                reminder.toString();
                // Skip this iteration if any value is negative
                continue;
            }

            if (startLoc >= endLoc) {
                reminder.toString();
                // Skip this iteration if startLoc is not less than endLoc
                continue;
            }

            if (endLoc > length) {
                reminder.toString();
                // Skip this iteration if endLoc is greater than the length of the spannable
                continue;
            }

            spannable.setSpan(new ReminderSpan(reminder, getContext()), startLoc, endLoc,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // setText re-applies the spans, and the cursor is then moved to the end.
        setText(spannable);
        setSelection(getText().length());
    }

    /**
     * Sets the original text value.
     */
    public void setOriginalText(String originalText) {
        this.originalText = originalText;
    }

    /**
     * Sets the sticker view that hosts this text.
     */
    public void setParent(PlannerStickerView parent) {
        this.parent = parent;
    }

    @SuppressWarnings("unused")
    public void setReminder_id(int reminder_id) {
        this.reminder_id = reminder_id;
    }

    /**
     * Sets the repeat count.
     */
    @SuppressWarnings("unused")
    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    /**
     * Sets the required line height.
     */
    public void setReqLineHeight(float reqLineHeight) {
        this.reqLineHeight = reqLineHeight;
    }

    /** Applies or removes the Strike-Through paint flag. */
    public void setStrikeText(boolean isStrike) {
        isTextStrike = isStrike;
        if (isStrike) {
            // The bit operations change only the strike-through flag and leave other paint flags,
            // such as underline, as they are.
            setPaintFlags(getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            setPaintFlags(getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    /** Sets the SVG base line Y-coordinate. */
    public void setSvgBaseLine(float svgBaseLine) {
        this.svgBaseLine = svgBaseLine;
    }

    /** Sets the SVG line height multiplier. */
    public void setSvgDy(float svgDy) {
        this.svgDy = svgDy;
    }

    /** Sets the SVG font size. */
    public void setSvgFontSize(float svgFontSize) {
        this.svgFontSize = svgFontSize;
    }

    /** Sets the SVG height property. */
    public void setSvgH(float svgH) {
        this.svgH = svgH;
    }

    /** Sets the SVG number of lines. */
    public void setSvgLineCount(int svgLineCount) {
        this.svgLineCount = svgLineCount;
    }

    /** Sets the SVG width property. */
    public void setSvgW(float svgW) {
        this.svgW = svgW;
    }

    /** Sets the SVG X-coordinate. */
    public void setSvgX(float svgX) {
        this.svgX = svgX;
    }

    /** Sets the SVG Y-coordinate. */
    public void setSvgY(float svgY) {
        this.svgY = svgY;
    }

    /** Sets the custom bullet character/string, ignoring it for certain dynamic time fields. */
    public void setSymbolBullet(String bullet) {
        // Custom time fields keep their previous bullet, and the new value is dropped.
        if (!CalendarUtils.isCustomTimeType(this.getTimeType())) {
            symbolBullet = bullet;
        }
    }

    /**
     * Sets the text alignment (Center, Left, Right, or Justified) and applies changes to bullet spans.
     */
    public void setTextAlign(int align) {
        boolean isCustomTime = CalendarUtils.isCustomTimeType(this.getTimeType());
        this.align = align;
        String bullet = getSymbolBullet();

        // Bullet spans are applied only for a non-empty bullet on a field that is not a custom
        // time field. symbolBullet must not be null here, since equals is called on it.
        if (!bullet.equals("") && !isCustomTime) {
            AlignmentUtils.applySpansToText(this, bullet);
            AlignmentUtils.applyAlignment(getText(), align);
        }

        // Align codes are 2 center, 3 end and 4 justified start; anything else is start. Custom
        // time fields sit on the bottom edge and others on the top, which getMovedEditText relies
        // on to read the code back.
        int pageVerGravity = isCustomTime ? Gravity.BOTTOM : Gravity.TOP;

        switch (align) {
            case 2:
                setGravity(Gravity.CENTER | pageVerGravity);
                setJustified(false);
                break;
            case 4:
                setGravity(Gravity.START | pageVerGravity);
                setJustified(true);
                break;
            case 3:
                setGravity(Gravity.END | pageVerGravity);
                setJustified(false);
                break;
            default:
                setGravity(Gravity.START | pageVerGravity);
                setJustified(false);
                break;
        }

    }

    /** Overrides setTextColor to store the current text color. */
    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
        // The color is kept because getMovedEditText exports it as an ARGB hex string.
        this.textColor = color;

        // The lookup is skipped for ob_hour, ob_dow, ob_day and ob_month. A null timeType does not
        // skip it.
        if (this.timeType == null
                || !this.timeType.equals("ob_hour")
                && !this.timeType.equals("ob_dow")
                && !this.timeType.equals("ob_day")
                && !this.timeType.equals("ob_month")) {

            Spanned spannable = getText();
            // Bullet spans are looked up but left unchanged
            BulletMarginSpan[] spans = spannable.getSpans(0, getText().length(), BulletMarginSpan.class);
        }
        invalidate();
    }

    /**
     * Sets the case transformation style (Uppercase, Lowercase, or Title Case).
     */
    public void setTextStyle(Integer textStyle) {
        this.textStyle = textStyle;
        // setText with a plain String replaces the text without spans, so reminder and link spans
        // are not carried over, while their lists keep the entries. Codes: 1 upper, 2 lower, 3
        // title case; other values keep the characters. textStyle must not be null, since
        // switching on a null Integer throws NullPointerException.
        String editTextStr = this.getText().toString();

        switch (textStyle) {
            case 3 -> editTextStr = TextSticker2.toTitleCase(editTextStr);
            case 2 -> editTextStr = editTextStr.toLowerCase();
            case 1 -> editTextStr = editTextStr.toUpperCase();
        }

        this.setText(editTextStr);
        setOriginalText(editTextStr);
    }

    /**
     * Sets the timestamp (in milliseconds) used for dynamic time calculation.
     */
    @SuppressWarnings("unused")
    public void setTimeInMillis(long timeInMillis) {
        this.timeInMillis = timeInMillis;
    }

    /**
     * Sets the time-related type key (e.g., "ob_date") for dynamic content logic.
     */
    public void setTimeType(String timeType) {
        this.timeType = timeType;
    }

    /** Applies or removes the underline paint flag. */
    public void setUnderline(boolean isUnderline) {
        underline = isUnderline;
        if (isUnderline) {
            // Only the underline flag changes, so an active strike-through stays.
            setPaintFlags(getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        } else {
            setPaintFlags(getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
        }
    }

    /**
     * Sets the Y-position of the view.
     */
    public void setYPos(float yPos) {
        this.yPos = yPos;
    }

    public float yPos;
    public int reminder_id = -1;
    /**
     * The font file path.
     */
    public String fontPath = "fonts/Open Sans Regular.ttf";
    /**
     * The text color.
     */
    public int textColor = Color.BLACK;
    /**
     * SVG geometry and font size.
     */
    @SuppressWarnings("FieldCanBeLocal")
    public float svgW, svgH, svgX, svgY, svgFontSize = 18.0f;
    @SuppressWarnings("FieldCanBeLocal")
    public int svgLineCount = 1, styleIndex = 0;
    /**
     * The "dy" attribute of the text view.
     */
    public float svgDy;
    /**
     * The SVG base line.
     */
    @SuppressWarnings("FieldCanBeLocal")
    public float svgBaseLine;
    /**
     * The required line height.
     */
    public float reqLineHeight;
    /**
     * Selected from a predefined list of fonts.
     */
    public boolean selectedFromMyFont;
    /**
     * The fallback font size.
     */
    @SuppressWarnings("FieldCanBeLocal")
    public float fallbackFontSize = 18.0f;
    /**
     * The default font path.
     */
    public String defaultFontPath = "fonts/Open Sans Regular.ttf";
    /**
     * Flag indicating if this text is justified.
     */
    public boolean justified;
    /**
     * The text alignment.
     */
    @SuppressWarnings("FieldCanBeLocal")
    public int align = 1;
    /**
     * Text case style.
     */
    public Integer textStyle = 0;
    /**
     * The stored original text.
     */
    public String originalText = "";
    /**
     * The symbol bullet list string.
     */
    public String symbolBullet = "";
    /**
     * Bold, italic, underline and strike-through states.
     */
    @SuppressWarnings("FieldCanBeLocal")
    public boolean isTextBold, isTextItalic, underline, isTextStrike;
    @SuppressWarnings("FieldCanBeLocal")
    public int hourFormat = 1;
    @SuppressWarnings("unused")
    public String pendingText = "";
    public int dayIndex = -1;
    public int dowIndex = -1;
    public int hourIndex = -1;
    /** Whether this date text falls in the current week or month of its planner page. */
    public boolean isCurrentPeriod;

    /** The page's name for updateLineSpacing: the line spacing follows the reset text size. */
    public final void refresh() {
        updateLineSpacing();
    }

    /** The editor's name for applyFont: sets the field's font path and typeface and whether it came from the user's fonts. */
    public final void setFont(String fontPath, Typeface typeface, boolean selectedFromMyFont) {
        applyFont(fontPath, typeface, selectedFromMyFont);
    }

    /** The editor's name for applyReminder: attaches a reminder (its span and list entry) over its range. */
    public final void addReminder(Reminder2 reminder) {
        applyReminder(reminder);
    }

    /*
     * What the planner sticker recorded when it built this field from its SVG (PlannerStickerView
     * writes them next to the live values): the font size, typeface and font name, the colour,
     * the default text, the time the text stands for and, for an hour cell, its key; and the
     * widest bullet margin of the field's lines, which the sticker keeps in step on all spans.
     */
    public float baseFontSize;
    public Typeface typefaceValue;
    public String fontNameValue;
    public int baseColor;
    public String rawText;
    public long storedMillis;
    public String hourKey;
    public int bulletWidth;

    /** The planner sticker's name for updateLineSpacing: the line spacing follows a new text size. */
    public final void refreshLayout() {
        updateLineSpacing();
    }

    /** Redraws the field after its reminders were set again (setMultipleReminders), so their spans show. */
    public final void refreshReminderSpans() {
        invalidate();
    }

    /** Redraws the field after its links were set again (setHyperlinks), so their spans show. */
    public final void refreshHyperlinkSpans() {
        invalidate();
    }

    /** Whether the field currently shows a highlight box behind it (read by the planner sticker view). */
    public boolean isHighlighted;

    /**
     * A reminder being added from the page's reminder panel (PlannerStickerView.setTempUnderlineAndColor):
     * its span, with the reminder's underline and colour, goes over its range as applyReminder
     * puts an updated one (the page's update branch does the same on the selected field).
     */
    public final void setReminderUnderline(Reminder2 reminder) {
        applyReminder(reminder);
    }


    /** The alignment the planner drawing gave this field, kept so the page can put the field back to it. */
    public int defaultTextAlign = 1;

    /** The date format the planner drawing gave this field, kept so the page can put the field back to it. */
    public String defaultDateFormat;

    /** Whether the field's alignment is the planner's own (the page sets it when it restores the field). */
    public boolean isAligned;

    /**
     * The link between date fields that move together: when one is re-dated, the fields with the
     * same link id shift by the same amount. Fields without a link of their own share the empty id.
     */
    public String linkId = "";

    /** Set once the user ended typing in this field (the page sets it when it lets the field go). */
    public boolean finishedEditing;

    /** Whether the field is held against typing while its planner is being handled; cleared when the page lets it go. */
    public boolean locked;

    /** The opacity the page gave this date cell (1 inside the shown period, 0.5 outside). */
    public float alphaValue = 1f;

    /** Removes the reminder at position index of this field's reminder list, and its span (removeReminder). */
    public final void removeReminderAt(int index) {
        if (multipleReminders != null && index >= 0 && index < multipleReminders.size()) {
            removeReminder(multipleReminders.get(index).getReminderId());
        }
    }


    /** Whether the field is being typed in; the page clears it when a picker or restore ends the typing. */
    public boolean isEditing;


    /**
     * An hour label's own time and text, kept beside its field time and shown text when the
     * planner sticker lays out its hour column (PlannerUpdateTask).
     */
    public long hourTime;
    public String hourText;


    /**
     * The drawn paths linked to this field (the page's path linking, ActionRunnable2 kind 3): the
     * same list as {@link #drawingPaths}, under the name the linking step uses.
     */
    public final ArrayList<DrawingPathData> linkedPaths = drawingPaths;

    /** The planner refresh's name for updateLineSpacing: after the text was fitted to its width. */
    public final void refreshText() {
        updateLineSpacing();
    }


    /**
     * The editor's off-screen copy of a page text (PlannerEditorFragment.getTextLineBounds) after
     * its font was set: the bold and italic flags are composed with the current typeface again and
     * the line spacing follows the new metrics, as setItalicText and setBoldText do.
     */
    public final void applyTextStyle() {
        setItalicText(isTextItalic);
    }

    /**
     * The cursor position last reported to the page by the pre-draw listener (PreDrawListener), so
     * the page hears of a cursor move only once.
     */
    public int lastSelectionStart;
}
