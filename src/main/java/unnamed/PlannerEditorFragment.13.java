/*
 * Drives a planner page editor: it tracks the pager of pages, the sticker canvas of the current
 * page and the bottom toolbars, and it reacts to text edits, page additions and activity results.
 * Text edits reach onTextChanged, which finds the active EditText on the current EditorCanvas and
 * keeps reminders, links and calendar events lined up with the edited range. initYearRange stores
 * the current year and its first and last day, then calls adjustPageDates so page dates move into
 * that year. loadWeekPages later compares neighbouring weeks against that same stored year.
 * hostActivity is set only in onAttach, and addPage and hideEditor read it to check the activity
 * before logging or hiding icons.
 */
package unnamed;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;
import com.ui.view.sticker.PW_StickerView;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

@SuppressLint("ClickableViewAccessibility")
public class PlannerEditorFragment
        extends BaseFragment
        implements View.OnClickListener, EditorListener,
        EditorCallback2, View.OnTouchListener, ColorListener,
        FontListener, LifecycleListener {

    public boolean isDragging;
    public static boolean isPickerOpen;
    public RelativeLayout container;

    // ===== Bottom control bars =====
    public RelativeLayout bottomLayout;
    public LinearLayout bottomBar2;

    // ===== Editor context =====
    public Activity hostActivity;

    public final EditorHost presenter;
    public View currentEditorView;
    public ImageView rightArrow;

    // ===== Pager & navigation state =====
    public ViewPager2 pager;
    public ImageView backIcon;
    public ImageView closeTapAnywhereButton;
    public boolean isSaving;
    public boolean isFromResetEditor;
    public MultiPageJsonList journalData;
    public int currentMode;
    public boolean isDirty;
    public boolean isCyo2;
    public String folderLinkId;
    /**
     * Starts at -1, the same value adjustPageDates treats as "no re-edit id" when it reads the id
     * from journalData.
     */
    public int reEditId = -1;

    public LinearLayout fontColorBar;
    public LinearLayout bulletBar;

    public ImageView alignLeftButton;
    public ImageView fontColorButton;
    public LinearLayout addMenuLayout;
    public ImageView addButton;
    public static ImageView addElementButton2;

    /**
     * Holds the calendar year set by initYearRange; loadWeekPages compares the YEAR field of
     * neighbouring weeks against it.
     */
    public int currentPageState;
    /**
     * Zero until initYearRange runs; the re-edit branch of adjustPageDates does nothing while it
     * is still zero.
     */
    public long yearStartMillis;
    /**
     * Last day of the stored year, computed by initYearRange as January 1 plus one year minus one
     * day.
     */
    public long yearEndMillis;

    /**
     * addPage clamps its insert position to this list's size.
     */
    public final ArrayList pageList;
    public final ArrayList deletedPages;

    public float pivotX = 0.0F, lastTouchX = 0.0F;
    public float touchStartY2 = 0.0F, lastTouchY = 0.0F;

    public ImageView backToPageButton;
    public boolean isCyo;


    // ===================== CORE TEXT / ACTION LOGIC =====================

    @Override
    public final void onTextChanged(
            String oldText,
            Editable edit,
            int start,
            int oldCount,
            int newCount) {

        String string = edit.toString();

        // Only a real content change goes on, so a callback with identical text never shifts
        // reminders or links.
        if (!string.equals(oldText)) {
            EditText activeEditText;
            PW_StickerView stickerView = null;
            if (hasPageFragment())
                stickerView = ((EditorCanvas) getEditorFragment()).stickerView;
            StickerView handlingStickerIsNull = null;
            if (stickerView != null) {
                handlingStickerIsNull = stickerView.getHandlingView();
            }
            EditorView editorView = null;
            // A handled EditorView sticker that has both planNameB and an inline EditText supplies
            // its own field. In every other case, including no handled sticker, the canvas-wide
            // editText is used.
            if (handlingStickerIsNull != null) {
                if (handlingStickerIsNull instanceof EditorView) {
                    editorView = (EditorView) handlingStickerIsNull;
                    if (editorView.planNameB != null && editorView.inlineEditText != null) {
                        activeEditText = ((EditText) editorView.inlineEditText);
                    } else {
                        if (((EditorCanvas) this.getEditorFragment()).editText != null) {
                            activeEditText = (((EditorCanvas) this.getEditorFragment()).editText);
                        } else {
                            activeEditText = null;
                        }
                    }
                } else {
                    if (((EditorCanvas) this.getEditorFragment()).editText != null) {
                        activeEditText = (((EditorCanvas) this.getEditorFragment()).editText);
                    } else {
                        activeEditText = null;
                    }
                }
            } else {
                if (((EditorCanvas) getEditorFragment()).editText != null) {
                    activeEditText = (((EditorCanvas) getEditorFragment()).editText);
                } else {
                    activeEditText = null;
                }
            }
            if (activeEditText != null) {

                // The attached reminders, hyperlinks and calendar events are shifted by the edit's
                // start, old count and new count so they stay at their text positions. For
                // example, typing 3 characters at offset 5 moves items after offset 5 forward by
                // 3. Only a handled EditorView with planNameB gets this shift.
                if (editorView != null) {
                    if (editorView.planNameB != null) {
                        editorView.planNameB.updateMultipleReminders(start, oldCount, newCount);
                        editorView.planNameB.updateMultipleHyperLinks(start, oldCount, newCount);
                        editorView.planNameB.updateMultipleCalendarEvents(start, oldCount, newCount);
                    }
                }

                // Runs after the shifts, so the selection state and the hyperlink button reflect
                // the updated spans.
                onSelectionChanged(activeEditText, editorView);
                updateHyperlinkButton(activeEditText, editorView);
            }
        }
    }

    public final void addPage(PageTemplate c) {

        // Needs the pager and a non-null page object
        if (this.pager != null && c != null) {

            // When the limit is reached, no page is added; an analytics event is logged only if
            // hostActivity is still alive.
            if (this.isPageLimitReached()) { // Checks if page limit is reached

                    if (ContextUtils.isContextAlive(hostActivity)) {
                        Bundle params2 = StringUtils2.bundleOf("come_from", "limit_reached", "is_from", "editor_add_new_page");

                        Analytics2.getInstance().logEvent(
                                (FragmentActivity) hostActivity,
                                params2
                        );
                    }

            } else {
                // Inserts at the current pager position
                int i = this.pager.getCurrentItem();
                //  Handles case where insert position exceeds list size
                if (pageList != null) {
                    // Clamps an index past the end to an append. With the pager on item 5 and 3
                    // pages, the page is inserted at 3.
                    if (i > this.pageList.size()) {
                        i = pageList.size();
                    }
                }
                addPageWithCallback(i, c, true, -1,null); // Adds the page at the final position
                // Called after every successful insert so dependent state matches the new page
                // count.
                refreshState();

            }
        }
    }

    public final void hideEditor() {

        // The global editor flag is set and pager swiping is turned off before any sticker is
        // touched, so the user cannot swipe to another page mid-edit.
        AppState.editorActive = true;

        setPagerInputEnabled(false);

        // Highlight text stickers and finish action modes of the others
        if (this.hasPageFragment()) {
            EditorCanvas fragment = (EditorCanvas) this.getEditorFragment();
            PW_StickerView stickerView = fragment.stickerView;

            if (stickerView != null) {
                // Marks the canvas as having a selection. Text stickers are then tinted with the
                // highlight colour and re-apply their planNameB text; other stickers that host an
                // action mode have it finished.
                fragment.hasSelection = true;

                for (StickerView sticker : stickerView.getAllSticker()) {
                    if (sticker instanceof EditorView) {
                        sticker.setBackgroundColor(ColorResources.getColor(
                                sticker.getContext(),
                                com.planner.journal.R.color.heightLightColor
                        ));

                        ((EditorView) sticker).applyTextUpdate(((EditorView) sticker).planNameB, true);
                    } else if (sticker instanceof ActionModeHost) {
                        ((ActionModeHost) sticker).finishActionMode();
                    }
                }
            }
        }

        // CLOSE ANY TAP BUTTON
        if (this.container != null) {
            this.container.setVisibility(View.VISIBLE);
            View view = this.closeTapAnywhereButton;
            if (view != null) {
                view.setOnClickListener(new PageActionClickListener(this, 1));
            }
        }

        // When the activity check passes, only the format icons are hidden and the method returns,
        // so the fade below runs only when the check fails.
        if (ContextUtils.isActivityValid(hostActivity)) {
            this.hideFormatIcons();
            return;
        }

        // BOTTOM LAYOUT HANDLING
        if (this.bottomLayout != null && currentEditorView.getVisibility() != View.INVISIBLE
                && currentEditorView.getVisibility() != View.GONE) {

            // Fades the bottom bar from fully opaque to transparent over 250 ms;
            // FadeAnimationListener receives the follow-up work when the animation ends.
            AlphaAnimation anim = new AlphaAnimation(1.0f, 0.0f);
            anim.setDuration(250);
            anim.setAnimationListener(new FadeAnimationListener(this, 0));
            bottomLayout.startAnimation(anim);
        }
    }

    @Override
    public final void onTextUpdated(String text) {

        if (hasPageFragment()) {
            EditorCanvas fragment = (EditorCanvas) this.getEditorFragment();
            // Forwards the updated text to the current canvas as a bullet change; it is ignored
            // when no page fragment is present.
            fragment.applyBullet(text);
        }
    }

    public final void hideOptionsPanel() {

        LinearLayout wv = this.addMenuLayout;
        if (wv != null && wv.getVisibility() != View.GONE) {

            this.addMenuLayout.setVisibility(View.GONE);
        }

    }


    public final void hideToolsPanel() {

        LinearLayout wv = this.bulletBar;
        if (wv != null && wv.getVisibility() != View.GONE) {

            this.bulletBar.setVisibility(View.GONE);
        }

    }

    public final void hideHeaderBar() {
        View wv = this.bottomBar2;
        if (wv != null && wv.getVisibility() != View.GONE) {

            this.bottomBar2.setVisibility(View.GONE);
        }

    }

    public final void adjustPageDates() {

        MultiPageJsonList da = this.journalData;
        if (da != null) {

            // A missing or -1 re-edit id means a fresh design. In that case every planner item on
            // every page takes yearStartMillis as its date, so it must run after that field is
            // set, as initYearRange does.
            if (da.getReEdit_Id() == null
                    || this.journalData.getReEdit_Id() == -1) {

                ArrayList<PageTemplate> list = this.journalData.getJsonListObjArrayList();

                for (PageTemplate u : list) {

                    if (u != null) {

                        List<PlannerSticker> items = u.getPlannerJson();
                        if (items != null && !items.isEmpty()) {

                            for (PlannerSticker x : items) {
                                x.setPlannerDate(this.yearStartMillis);
                            }

                        }

                    }

                }

            } else {

                try {

                    if (this.yearStartMillis != 0
                            && this.journalData.getJsonListObjArrayList() != null) {

                        for (PageTemplate v : (List<PageTemplate>) this.journalData.getJsonListObjArrayList()) {

                            if (v != null
                                    && v.getPageGroupId() != null
                                    && v.getPageGroupId().contains("__")) {

                                // Page group ids have the form "name__millis". Only the first two
                                // segments are used, and the millis part must be all digits to be
                                // parsed.
                                String nt = v.getPageGroupId().split("__")[0];
                                String dt = v.getPageGroupId().split("__")[1];

                                if (TextUtils.isDigitsOnly(dt)) {

                                    long oldTime = Long.parseLong(dt);

                                    Calendar calx = Calendar.getInstance();
                                    calx.setTimeInMillis(oldTime);

                                    Calendar caly = Calendar.getInstance();
                                    caly.setTimeInMillis(this.yearStartMillis);

                                    // Pages already on the same calendar day as the year start are
                                    // left alone; only the day, not the time, is compared.
                                    boolean same =
                                            calx.get(Calendar.YEAR) == caly.get(Calendar.YEAR)
                                                    && calx.get(Calendar.DAY_OF_YEAR) == caly.get(Calendar.DAY_OF_YEAR);

                                    if (!same) {

                                        Calendar t = Calendar.getInstance();
                                        t.setTimeInMillis(oldTime);

                                        Calendar ne = Calendar.getInstance();
                                        ne.setTimeInMillis(this.yearStartMillis);

                                        // Keeps the old time of day on the new date. For example,
                                        // an id stamped 14:30:05.250 on another day becomes the
                                        // year-start day at 14:30:05.250.
                                        ne.set(Calendar.HOUR_OF_DAY,
                                                t.get(Calendar.HOUR_OF_DAY));

                                        ne.set(Calendar.MINUTE,
                                                t.get(Calendar.MINUTE));

                                        ne.set(Calendar.SECOND,
                                                t.get(Calendar.SECOND));

                                        ne.set(Calendar.MILLISECOND,
                                                t.get(Calendar.MILLISECOND));

                                        // Rebuild page group ID
                                        v.setPageGroupId(
                                                nt + "__" + ne.getTimeInMillis()
                                        );

                                        // Update the first planner item of this page
                                        ((PlannerSticker) v.getPlannerJson().get(0)).setPlannerDate(
                                                ne.getTimeInMillis()
                                        );

                                    }
                                }
                            }
                        }
                    }

                } catch (Throwable e) {
                    // Any failure, such as a page with an empty planner list or a digit string too
                    // long for a long, ends the loop. Pages after that one keep their old dates.
                    e.printStackTrace();
                }

                String baseUrl = ApiConstants.BASE_URL;

            }

        }

    }

    /**
     * Requests a weekly planner page with the neighbouring weeks that fall in the current year.
     */
    public final void loadWeekPages(int startIndex, String pageGroupId, long selectedTime) {

        // A zero selected time means there is nothing to request, so no page is added.
        if (selectedTime == 0) {
            return;
        }

        Calendar selected = Calendar.getInstance();
        selected.setTimeInMillis(selectedTime);
        ColorInterpolator.formatDate(selectedTime);

        // Weeks start on Monday, and any week with at least one day in January counts as week 1 of
        // the year.
        selected.setFirstDayOfWeek(Calendar.MONDAY);
        selected.setMinimalDaysInFirstWeek(1);
        selected.get(Calendar.WEEK_OF_YEAR);

        /*  PREVIOUS WEEK */
        Calendar prevWeek = (Calendar) selected.clone();
        prevWeek.add(Calendar.WEEK_OF_YEAR, -1);

        Calendar prevWeekEnd = (Calendar) prevWeek.clone();
        prevWeekEnd.add(Calendar.DAY_OF_WEEK, 6);

        long prevTime = 0;

        // A previous week is kept if either its start or the day six days later falls in the
        // stored year. For example, selecting 3 January gives a previous week of 27 December to 2
        // January, which is kept because its end is in the year.
        if (prevWeek.get(Calendar.YEAR) == this.currentPageState
                || prevWeekEnd.get(Calendar.YEAR) == this.currentPageState) {

            prevTime = prevWeek.getTimeInMillis();
        }

        Objects.toString(prevTime == 0 ? (Object) 0 : ColorInterpolator.formatDate(prevTime));

        /*  NEXT WEEK */
        Calendar nextWeek = (Calendar) selected.clone();
        nextWeek.add(Calendar.WEEK_OF_YEAR, 1);

        // The next week is checked only by its own start date. A week starting on 29 December of
        // the next year is dropped, and 0 is passed to signal "no neighbour".
        long nextTime = nextWeek.get(Calendar.YEAR) == this.currentPageState
                ? nextWeek.getTimeInMillis() : 0;

        Objects.toString(nextTime != 0 ? ColorInterpolator.formatDate(nextTime) : (Object) 0);

        // Zero for prevTime or nextTime tells addPlannerPage that the neighbouring week lies
        // outside the year.
        addPlannerPage(
                pageGroupId,
                startIndex,
                prevTime,
                nextTime
        );
    }

    public final void initYearRange() {

        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        // Stores the year before the calendar is moved, so later week checks use this year even
        // though the calendar itself later steps to the next year.
        this.currentPageState = currentYear;

        calendar.set(Calendar.MONTH, Calendar.JANUARY);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);

        this.yearStartMillis = CalendarUtils2.setTimeFields(calendar, 13, 0, 14, 0);

        // Starting from 1 January, adding a year and then subtracting a day lands on 31 December
        // of the same year.
        calendar.add(Calendar.YEAR, 1);
        calendar.add(Calendar.DAY_OF_MONTH, -1);

        this.yearEndMillis = calendar.getTimeInMillis();

        ColorInterpolator.formatDate(this.yearStartMillis);
        ColorInterpolator.formatDate(this.yearEndMillis);

        // Runs last because adjustPageDates reads the yearStartMillis just computed.
        this.adjustPageDates();

    }

    @Override
    public final void onActivityResult(int rc, int result, Intent data) {
        super.onActivityResult(rc, result, data);
        // Request code 599 shows the rating dialog. The result is still forwarded below, so the
        // canvas sees every request code, including this one.
        if (rc == 599) {
            ContextUtils.showRatingDialog(this.getActivity());
        }
        if (this.hasPageFragment()) {
            EditorCanvas fragment = (EditorCanvas) this.getEditorFragment();
            fragment.onActivityResult(rc, result, data);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Takes the host from scrollContainer, which comes from BaseFragment; until attach runs,
        // hostActivity stays null.
        hostActivity = this.scrollContainer;
    }
}
