/*
 * Drives a planner editor screen: a ViewPager2 of page fragments plus toolbars, where most toolbar
 * and menu events go to the page fragment currently shown, and only when isCurrentPageFragment
 * says one is. Shared fields such as pager, pagerAdapter, editorMode, inputLocked and the
 * EditorFlags drawing, eraser and lasso flags decide whether pages can be swiped, both in the
 * pager and inside each page's zoom layout. Text selection drives the reminder button together
 * with hasSelectedReminder and selectedReminder. The position of the edited layer decides how far
 * the page is lifted above the bottom menu. Sharing passes a chain of network, sign-in, premium,
 * save and ownership checks before the share screen opens, and a static helper fills planner day
 * labels with consecutive dates.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.ui.activity.PW_EditorActivity;
import com.ui.layering_view.new_way.PW_PlannerEditText;
import com.ui.view.PW_LineView;
import com.ui.view.SwipeHandler;
import com.ui.view.zoomview.PW_ZoomLayout;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.Random;

/**
 * Editor screen that hosts the planner pages in a ViewPager2 together with the editing toolbars.
 */
@SuppressLint("ClickableViewAccessibility")
public class PlannerEditorFragment extends BaseFragment3 implements View.OnClickListener, FontSelectionListener, OnPageChangeListener, OnEditorActionListener, OnPageSelectedListener, ExportListener, View.OnTouchListener {

    /**
     * Static, so every instance shares it; while it is false, scheduleTip posts its delayed task.
     */
    public static boolean editorStarted;

    /**
     * Design being edited; convertToCustomJournal rewrites its type, cover color and name, and
     * sharing does nothing while it is null.
     */
    public MultiPageJsonList journalData;

    public RelativeLayout firstPageLayout;

    public ImageView backButton;

    public RelativeLayout lastPageLayout;

    public ImageView undoButton;

    public ImageView redoButton;

    public ImageView layersButton;

    public ImageView pagesButton;

    public ImageView shareButton;

    public ImageView settingsButton;

    public SwipeHandler swipeHandler;

    public ViewPager2 pager;

    public EditorPagerAdapter pagerAdapter;

    public RecyclerView avatarsRecycler;

    public ImageView addTextTabButton;

    /** Button that shows the "more info" icon when the info panel is closed. */
    public ImageView addElementTabButton;

    public ImageView addImageTab;

    /** Button that adds or edits a reminder for the selected text. */
    public ImageView reminderButton;

    /**
     * Must be true, with swipeHandler set, for updateSwipeDirection to do anything.
     */
    public boolean swipeEnabled;

    public ImageView maskRedoButton;

    /** Metadata for the current design, used for analytics. */
    public String coverImage;
    public String templateName;
    public String coverColor;
    public String sourceFrom;
    public String categoryName;

    public int selectedTab;

    public String templateType;
    public String searchText;

    public View rootView;

    public String templateId;

    public Handler mainHandler;

    public String isProFlag;

    public RelativeLayout layoutContainer;

    public AlphaAnimation fadeAnimation;

    public PopupWindow popupWindow;

    public Activity hostActivity;

    public EditorHelper editorHelper;

    public boolean isKeyboardVisible;

    public float touchStartX = 0.0F;
    public float touchStartY2 = 0.0F;

    /**
     * Read when the text menu closes: when false, layoutContainer stays invisible instead of being
     * shown again.
     */
    public boolean canEdit = true;

    /** ID used to track if the current design is a re-edit of an existing item. */
    public int reEditId = -1;

    /**
     * Starts at -1; the value 15 forces both swipe directions in updateSwipeDirection and turns
     * pager swiping off in updatePagerSwipe.
     */
    public int editorMode = -1;

    /**
     * Counted by hasReachedFreePageLimit; a null list counts as under the limit.
     */
    public final ArrayList pageList;

    public final ArrayList adapterItems;

    public Fragment currentFragment;

    public int currentPageIndex;

    /**
     * convertToCustomJournal acts only while this is 1 and sets it to 2, so a second call does
     * nothing unless it is set back to 1.
     */
    public int journalMode;

    public int pageCount;

    public boolean isCyo;

    public boolean isPageAdded;

    public boolean isSaving;

    public int selectedPosition;

    public boolean isFirstLoad;

    public boolean isPageReordered;

    public boolean isPageDeleted;

    public int lastPageIndex;

    public final PageActionHandler toolbarCallback;
    public final PageActionHandler pageSelectionCallback;
    public final PageActionHandler pageActionCallback;

    public StateHolder stateHolder;

    public final ArrayList deletedPages;

    public int loadCounter;

    /** When set, page swiping stays disabled. */
    public boolean inputLocked;

    /** Colors from which a random cover color is picked. */
    public final ArrayList coverColors;

    public final EditorTask pendingTask;

    /**
     * Set together with selectedReminder by onSelectionChanged; true only when the selection lies
     * inside an existing reminder span whose start and end differ.
     */
    public boolean hasSelectedReminder;

    public ReminderSpan selectedReminder;

    public View anchorView;

    /**
     * Fills the day labels of a planner page with the dates of the week or month containing the given date.
     */
    public static void fillDayTexts(PlannerPageJson page, Date date) {
        // Pages without day labels are left untouched. Every label's reminder id is first set to
        // -1, so no label keeps a reminder link from an earlier date range.
        if (page.getDayText() != null && !page.getDayText().isEmpty()) {
            for (DayTextItem dayText : page.getDayText()) {
                dayText.setReminder_id(-1);
            }
            // dayCount only feeds the weekend start; a positive max weekday wins, otherwise the
            // number of labels is used.
            int dayCount = page.getMaxWeekDay() > 0 ? page.getMaxWeekDay() : page.getDayText().size();
            boolean isWeekend = "ob_weekend".equals(page.getPlannerType());
            int index = 0;
            Calendar calendar;
            int isMonthGrid;
            // The start date depends on the page kind: weekend pages, pages with 42 labels (six
            // rows of seven days, a month grid), and otherwise a week beginning on the page's
            // first day of week.
            if (isWeekend) {
                calendar = CalendarUtils.getWeekendStart(date, page.getFirstDayOfWeek(), dayCount);
                isMonthGrid = 0;
            } else if (page.getDayText().size() == 42) {
                calendar = CalendarUtils.getMonthGridStart(page.getFirstDayOfWeek(), date);
                isMonthGrid = 1;
            } else {
                calendar = CalendarUtils.getWeekStart(page.getFirstDayOfWeek(), date);
                isMonthGrid = 0;
            }
            Calendar current = Calendar.getInstance();
            // For month grids, current holds the requested date with the HOUR and MINUTE fields
            // (Calendar fields 10 and 12) zeroed, and is compared with each cell's date to tell
            // whether that cell falls in the same month.
            if (isMonthGrid != 0) {
                current.setFirstDayOfWeek(page.getFirstDayOfWeek());
                current.setTime(date);
                current.set(10, 0);
                current.set(12, 0);
            }
            // The formatter is built once from the first label's pattern and reused for every
            // label; if that pattern is rejected, the default pattern for that label's time type
            // is used instead.
            DateFormat format = null;
            for (; index < page.getDayText().size(); index++) {
                DayTextItem dayText = (DayTextItem) page.getDayText().get(index);
                if (format == null) {
                    try {
                        format = new SimpleDateFormat(dayText.getDateFormat(), Locale.getDefault());
                    } catch (Exception e) {
                        format = new SimpleDateFormat(CalendarUtils.getDefaultDateFormat(dayText.getTimeType()), Locale.getDefault());
                    }
                }
                if (isMonthGrid != 0) {
                    // Days outside the current month are dimmed
                    dayText.setAlpha(CalendarUtils.isSameMonth(current, calendar) ? 1.0F : 0.5F);
                }
                // Each label gets the calendar's current date, and the calendar then moves one day
                // forward (field 5 is Calendar.DATE). Example: a seven-label week page whose week
                // starts on Monday the 3rd gets labels for the 3rd through the 9th.
                dayText.setTimeInMillis(calendar.getTimeInMillis());
                dayText.setText(format.format(calendar.getTime()));
                calendar.add(5, 1);
            }
        }
    }

    @Override
    public final void onValueSelected(int value) {
        // The value reaches the page only when the current pager item is a page fragment;
        // otherwise it is dropped.
        if (isCurrentPageFragment()) {
            ((PageFragment) getCurrentPageFragment()).onValueSelected(value);
        }
    }

    /**
     * Closes the info panel and restores the toolbar after a short delay.
     */
    public final void closeMoreInfoPanelDelayed() {
        // Clearing isMoreInfoOpen first makes repeated calls do nothing until the panel is opened
        // again; unlike closeMoreInfoPanel, the follow-up runs as EditorTask 21, posted on the
        // main handler 300 ms later.
        if (UiUtils.isActivityValid(hostActivity) && EditorFlags.isMoreInfoOpen) {
            EditorFlags.isMoreInfoOpen = false;
            ((PW_EditorActivity) hostActivity).closeMoreInfoPanel();
            getMainHandler().postDelayed(new EditorTask(this, 21), 300L);
        }
    }

    public final boolean hasPendingState() {
        StateHolder holder = stateHolder;
        // True only when a state exists and is not finished; a missing holder or state counts as
        // no pending work.
        return holder != null && holder.getState() != null && !stateHolder.getState().isFinished();
    }

    /**
     * Sets the allowed swipe directions of the zoom layout so that pages of the same group can be swiped between.
     */
    public final void updateSwipeDirection(PW_ZoomLayout layout, boolean forceBoth) {
        // Does nothing unless swiping is enabled and a swipe handler, pager and layout are all
        // present.
        if (swipeEnabled && swipeHandler != null) {
            ViewPager2 viewPager = pager;
            if (viewPager != null && layout != null) {
                int currentItem = viewPager.getCurrentItem();
                Thread.currentThread().getStackTrace()[3].getMethodName();
                // Outside editorMode 15 and without forceBoth, the direction starts at NONE and is
                // then raised by comparing the current page's group key with its neighbours' keys.
                // Example: with group keys A, A, B and item 1 current, only the previous key
                // matches, so LEFT is applied after NONE; with keys A, A, A, LEFT, RIGHT and
                // finally BOTH are applied. A null key on either side never matches.
                if (editorMode != 15 && !forceBoth) {
                    swipeHandler.applySwipeDirection(SwipeDirection.NONE, layout);
                    if (getPageGroupKeyAt(currentItem) != null && getPreviousPageGroupKey(currentItem) != null && getPageGroupKeyAt(currentItem).equals(getPreviousPageGroupKey(currentItem))) {
                        swipeHandler.applySwipeDirection(SwipeDirection.LEFT, layout);
                    }
                    if (getPageGroupKeyAt(currentItem) != null && getNextPageGroupKey(currentItem) != null && getPageGroupKeyAt(currentItem).equals(getNextPageGroupKey(currentItem))) {
                        swipeHandler.applySwipeDirection(SwipeDirection.RIGHT, layout);
                    }
                    if (getPageGroupKeyAt(currentItem) != null && getPreviousPageGroupKey(currentItem) != null && getNextPageGroupKey(currentItem) != null
                            && getPageGroupKeyAt(currentItem).equals(getPreviousPageGroupKey(currentItem)) && getPageGroupKeyAt(currentItem).equals(getNextPageGroupKey(currentItem))) {
                        swipeHandler.applySwipeDirection(SwipeDirection.BOTH, layout);
                    }
                } else {
                    swipeHandler.applySwipeDirection(SwipeDirection.BOTH, layout);
                }
                // The handler's resulting direction is copied to the zoom layout, which is what
                // limits the gesture on the page.
                layout.setAllowedSwipeDirection(swipeHandler.getAllowedSwipeDirection());
                ArrayList pages = pageList;
                if (pages != null) {
                    for (PageTemplate page : (ArrayList<PageTemplate>) pages) {
                        if (page == null) {
                            continue;
                        }
                        if (page.getPlannerJson() != null && !page.getPlannerJson().isEmpty()
                                && page.getPlannerJson().get(0) != null) {
                            String.valueOf(((PlannerPageJson) page.getPlannerJson().get(0)).getSrcPageIndex());
                            ((PlannerPageJson) page.getPlannerJson().get(0)).getPlannerType();
                        }
                        page.getPageGroupId();
                        JsonUtils.serialize(page);
                    }
                }
            }
        }
    }

    /**
     * Closes the info panel and restores the toolbar right away.
     */
    public final void closeMoreInfoPanel() {
        // Same guard as closeMoreInfoPanelDelayed, but the button and toolbar are reset straight
        // away instead of through a posted task.
        if (UiUtils.isActivityValid(hostActivity) && EditorFlags.isMoreInfoOpen) {
            EditorFlags.isMoreInfoOpen = false;
            ((PW_EditorActivity) hostActivity).closeMoreInfoPanel();
            resetMoreInfoButton();
        }
    }

    /**
     * Whether a non-premium user already has the maximum number of free pages.
     */
    public final boolean hasReachedFreePageLimit() {
        // Premium users never reach the limit; non-premium users reach it at three or more pages.
        // Example: two pages gives false and three gives true.
        if (!AppPreferences.getInstance().isPremium()) {
            ArrayList pages = pageList;
            if (pages != null && pages.size() >= 3) {
                return true;
            }
        }
        return false;
    }

    public final void resetMoreInfoButton() {
        // When the button is missing, only the toolbar layout refresh at the end still runs.
        ImageView button = addElementTabButton;
        if (button != null) {
            button.setImageResource(com.planner.journal.R.drawable.ic_editor_more_info);
            if (UiUtils.isActivityValid(hostActivity)) {
                View recycler = avatarsRecycler;
                if (recycler != null) {
                    // 0 is View.VISIBLE; the recycler is shown only while the host activity is
                    // still valid.
                    recycler.setVisibility(0);
                }
            }
            if (addTextTabButton != null && addImageTab != null) {
                // Both tab buttons get the dim_12 dimension, rounded to whole pixels, as their
                // left and right margins.
                int margin = Math.round(getResources().getDimension(com.planner.journal.R.dimen.dim_12));
                ((LinearLayout.LayoutParams) addTextTabButton.getLayoutParams()).setMargins(margin, 0, margin, 0);
                ((LinearLayout.LayoutParams) addImageTab.getLayoutParams()).setMargins(margin, 0, margin, 0);
            }
        }
        // Runs whether or not the button exists, so the toolbar layout reflects the margin changes
        // above.
        refreshToolbarLayout();
    }

    @Override
    public final void onDismissRequested() {
        if (isCurrentPageFragment()) {
            ((PageFragment) getCurrentPageFragment()).dismissCurrentTool();
        }
    }

    @Override
    public final void onApplyRequested() {
        if (isCurrentPageFragment()) {
            ((PageFragment) getCurrentPageFragment()).onApplyRequested();
        }
    }

    /**
     * Turns the design into a journal with a random cover color and a generated name.
     */
    public final void convertToCustomJournal() {
        // Only a design in journalMode 1 with loaded data is converted; afterwards journalMode is
        // 2, so repeating the call has no effect.
        if (journalMode == 1) {
            MultiPageJsonList journal = journalData;
            if (journal != null) {
                journal.setJournalType(2);
                journalData.getCoverColor();
                MultiPageJsonList target = journalData;
                Random random = new Random();
                ArrayList colors = this.coverColors;
                // Picks a uniformly random entry from coverColors; the list must not be empty,
                // since Random.nextInt throws for a bound of 0.
                target.setCoverColor((String) colors.get(random.nextInt(colors.size())));
                // generate must run before result is read, because the new name is taken from the
                // generator's result field.
                NameGenerator.getInstance().generate("Untitled", false);
                String generatedName = (String) NameGenerator.getInstance().result;
                journalData.getTemplateName();
                journalData.setTemplateName(generatedName);
                journalData.getCoverImg();
                journalMode = 2;
                // The converted cover, color and name are copied back into the fragment fields
                // that analytics read, and isCoverChanged is set before updateJournalCover runs.
                coverImage = journalData.getCoverImg();
                coverColor = journalData.getCoverColor();
                templateName = journalData.getTemplateName();
                EditorFlags.isCoverChanged = true;
                updateJournalCover();
            }
        }
    }

    public final void scheduleTip() {
        if (!editorStarted) {
            // Posts EditorTask 17 on the main handler after 500 ms, and only while the static
            // editorStarted flag is false.
            getMainHandler().postDelayed(new EditorTask(this, 17), 500L);
        }
    }

    /**
     * Makes the fragment at the given position the current one and clears its selection.
     */
    public final void onPageChanged(int position) {
        // The fragment and index are recorded even when the lookup returns null. A page fragment
        // has its layers refreshed and its selection cleared, and then the current page fragment's
        // active layer is reset as well.
        Fragment fragment = getPageFragment(position);
        currentFragment = fragment;
        currentPageIndex = position;
        if (fragment != null && fragment instanceof PageFragment) {
            PageFragment page = (PageFragment) fragment;
            page.refreshLayers();
            page.clearSelection();
            page.setSelectedLayer(null);
        }
        if (isCurrentPageFragment()) {
            ((PageFragment) getCurrentPageFragment()).setActiveLayer(null);
        }
    }

    /**
     * Updates the reminder button for the current text selection.
     */
    @Override
    public final void onSelectionChanged(View view, ReminderLayerView layer) {
        // A null view leaves the button and the reminder fields unchanged. Text and selection come
        // from the planner edit text itself, from a plain EditText plus the layer's reminder text,
        // or for any other view default to empty text with -1 positions.
        if (view != null) {
            ArrayList<ReminderSpan> reminders = new ArrayList<>();
            String text;
            int selectionStart;
            int selectionEnd;
            if (view instanceof PW_PlannerEditText) {
                PW_PlannerEditText editText = (PW_PlannerEditText) view;
                text = editText.getText().toString();
                reminders = editText.getMultipleReminders();
                selectionStart = editText.getSelectionStart();
                selectionEnd = editText.getSelectionEnd();
            } else if (view instanceof EditText) {
                EditText editText = (EditText) view;
                text = editText.getText().toString();
                if (layer != null) {
                    ReminderEditText reminderText = layer.reminderText;
                    if (reminderText != null) {
                        reminders = reminderText.getMultipleReminders();
                    }
                }
                selectionStart = editText.getSelectionStart();
                selectionEnd = editText.getSelectionEnd();
            } else {
                selectionStart = -1;
                text = "";
                selectionEnd = -1;
            }
            // Empty text, blank text or a lone zero-width space all count as no text, and fall
            // through to the disabled button at the end.
            if (!text.isEmpty() && !text.trim().isEmpty() && !text.equals("\u200b")) {
                // If the selection lies inside a reminder span whose start and end differ, that
                // span becomes selectedReminder and the filled icon is shown; the first matching
                // span wins and the method returns.
                if (reminders != null && !reminders.isEmpty()) {
                    for (int i = 0; i < reminders.size(); i++) {
                        TextView textView = (EditText) view;
                        if (textView.getSelectionStart() >= reminders.get(i).getStartLocation()
                                && textView.getSelectionEnd() <= reminders.get(i).getEndLocation()
                                && reminders.get(i).getStartLocation() != reminders.get(i).getEndLocation()) {
                            hasSelectedReminder = true;
                            selectedReminder = reminders.get(i);
                            reminderButton.setImageResource(com.planner.journal.R.drawable.ic_reminder_fill);
                            reminderButton.setEnabled(true);
                            reminderButton.setClickable(true);
                            return;
                        }
                    }
                }
                // A collapsed cursor is widened to the word around it, stopping at space
                // characters or newlines. Example: in "buy milk" with the cursor at 5, start moves
                // back to 4 and end moves forward to 8, giving "milk" and the plain enabled icon.
                if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                    // Expand the cursor to the surrounding word
                    for (; selectionStart > 0; selectionStart--) {
                        int previous = selectionStart - 1;
                        if (Character.isSpaceChar(text.charAt(previous)) || text.charAt(previous) == '\n') {
                            break;
                        }
                    }
                    for (; selectionEnd < text.length() && !Character.isSpaceChar(text.charAt(selectionEnd))
                            && text.charAt(selectionEnd) != '\n'; selectionEnd++) {}
                    // No word under the cursor: use the whole line
                    if (selectionStart == selectionEnd) {
                        // Example: in "hi\n\nyo" with the cursor at 3, neither loop moves, the
                        // substring is empty and the button ends up disabled; in "a  b" with the
                        // cursor at 2, the range grows to the full line "a  b" and the button is
                        // enabled.
                        for (; selectionStart > 0 && text.charAt(selectionStart - 1) != '\n'; selectionStart--) {}
                        for (; selectionEnd < text.length() && text.charAt(selectionEnd) != '\n'; selectionEnd++) {}
                    }
                    // Non-blank text in the widened range enables the plain icon for a new
                    // reminder; otherwise the disabled icon is shown.
                    String selectedText = text.substring(selectionStart, selectionEnd);
                    if (!selectedText.isEmpty() && !selectedText.trim().isEmpty() && !selectedText.equals("\u200b")) {
                        hasSelectedReminder = false;
                        selectedReminder = null;
                        reminderButton.setImageResource(com.planner.journal.R.drawable.ic_reminder);
                        reminderButton.setEnabled(true);
                        reminderButton.setClickable(true);
                        return;
                    }
                    hasSelectedReminder = false;
                    selectedReminder = null;
                    reminderButton.setImageResource(com.planner.journal.R.drawable.ic_reminder_disable);
                    reminderButton.setEnabled(false);
                    reminderButton.setClickable(false);
                    return;
                }
                // A selection that spans text, is not blank and is not inside a reminder always
                // enables the plain icon.
                hasSelectedReminder = false;
                selectedReminder = null;
                reminderButton.setImageResource(com.planner.journal.R.drawable.ic_reminder);
                reminderButton.setEnabled(true);
                reminderButton.setClickable(true);
                return;
            }
            hasSelectedReminder = false;
            selectedReminder = null;
            reminderButton.setImageResource(com.planner.journal.R.drawable.ic_reminder_disable);
            reminderButton.setEnabled(false);
            reminderButton.setClickable(false);
        }
    }

    /**
     * Returns null when there is no adapter or the fragment at the position is not a PageFragment;
     * updateSwipeDirection treats null as no match.
     */
    public final String getPageGroupKeyAt(int position) {
        EditorPagerAdapter adapter = pagerAdapter;
        if (adapter == null) {
            return null;
        }
        if (!(adapter.getFragmentAt(position) instanceof PageFragment)) {
            return null;
        }
        return ((PageFragment) pagerAdapter.getFragmentAt(position)).getPageGroupKey();
    }

    /**
     * Logs the "add_reminders" analytics event with the design metadata.
     */
    public final void logAddReminderEvent() {
        // is_cyo is sent as 1 or 0. is_from prefers sourceFrom, falls back to "deeplink" when the
        // deep link state is set, and is left out otherwise.
        Bundle bundle = new Bundle();
        int cyo = this.isCyo ? 1 : 0;
        bundle.putInt("is_cyo", cyo);
        String from = this.sourceFrom;
        if (from != null && !from.isEmpty()) {
            bundle.putString("is_from", this.sourceFrom);
        } else if (DeepLinkState.getInstance().isFromDeepLink) {
            bundle.putString("is_from", "deeplink");
        }
        putIfPresent(bundle, "template_id", templateId);
        putIfPresent(bundle, "category_name", categoryName);
        putIfPresent(bundle, "is_pro", isProFlag);
        putIfPresent(bundle, "template_type", templateType);
        putIfPresent(bundle, "search_text", searchText);
        // template_name is only added when isCyo is false.
        if (cyo == 0) {
            putIfPresent(bundle, "template_name", templateName);
        }
        bundle.putString("reminder_type", ReminderType.text.toString());
        AnalyticsLogger.getInstance().logEvent(bundle, "add_reminders");
    }

    /**
     * Enables or disables page swiping depending on the current editing state.
     */
    public final void updatePagerSwipe(boolean enabled) {
        // Any open popup is dismissed first, whatever the outcome.
        PopupWindow popup = this.popupWindow;
        if (popup != null) {
            popup.dismiss();
        }
        // Order of checks: inputLocked, then drawing, eraser or lasso mode, then editorMode 15
        // each turn swiping off. Otherwise enabled is applied only when the adapter holds more
        // than one page, because a single page has nothing to swipe to. With a null pager nothing
        // changes.
        if (inputLocked) {
            ViewPager2 viewPager = pager;
            if (viewPager != null) {
                viewPager.setUserInputEnabled(false);
                return;
            }
        } else if (!EditorFlags.isDrawingMode && !EditorFlags.isEraserMode && !EditorFlags.isLassoMode) {
            if (editorMode == 15) {
                ViewPager2 viewPager = pager;
                if (viewPager != null) {
                    viewPager.setUserInputEnabled(false);
                    return;
                }
            }
            EditorPagerAdapter adapter = pagerAdapter;
            if (adapter != null && adapter.pageItems.size() > 1) {
                ViewPager2 viewPager = pager;
                if (viewPager != null) {
                    viewPager.setUserInputEnabled(enabled);
                    return;
                }
            } else {
                ViewPager2 viewPager = pager;
                if (viewPager != null) {
                    viewPager.setUserInputEnabled(false);
                    return;
                }
            }
        } else {
            ViewPager2 viewPager = pager;
            if (viewPager != null) {
                viewPager.setUserInputEnabled(false);
            }
        }
    }

    public final void attachLineTouchListener() {
        // Works only once the fragment's view exists; an earlier call does nothing.
        if (getView() != null) {
            View lineView = (PW_LineView) getView().findViewById(com.planner.journal.R.id.line);
            if (lineView != null) {
                lineView.setOnTouchListener(new LineTouchListener(this));
            }
        }
    }

    /**
     * Counterpart of getPageGroupKeyAt for position + 1; a missing adapter, or anything other than
     * a PageFragment at that position, gives null.
     */
    public final String getNextPageGroupKey(int position) {
        EditorPagerAdapter adapter = pagerAdapter;
        if (adapter == null) {
            return null;
        }
        int nextPosition = position + 1;
        if (!(adapter.getFragmentAt(nextPosition) instanceof PageFragment)) {
            return null;
        }
        return ((PageFragment) pagerAdapter.getFragmentAt(nextPosition)).getPageGroupKey();
    }

    /**
     * Moves the page up so that the edited layer stays above the bottom menu, or moves it back when closed.
     */
    public final void adjustForTextMenu(boolean closed) {
        // The whole adjustment, including the container visibility below, is skipped while
        // inputLocked is set.
        if (!inputLocked) {
            if (isCurrentPageFragment()) {
                // On close, a shifted zoom layout is animated back to a translation of 0.
                if (closed) {
                    PageFragment page = (PageFragment) getCurrentPageFragment();
                    View zoomView = page.zoomLayout;
                    if (zoomView != null && zoomView.getTranslationY() != 0.0F) {
                        UiUtils.animateTranslationY(page.zoomLayout, 0.0F);
                    }
                } else if (getView() != null) {
                    View lineView = (PW_LineView) getView().findViewById(com.planner.journal.R.id.line);
                    PageFragment page = (PageFragment) getCurrentPageFragment();
                    View zoomView = page.zoomLayout;
                    // The shift is computed only from an unshifted page (translation 0), so
                    // opening the menu again does not stack offsets, and only while a layer is
                    // being handled.
                    if (zoomView != null && page.layerContainer != null && zoomView.getTranslationY() == 0.0F) {
                        StickerView handlingView = page.layerContainer.getHandlingView();
                        if (handlingView != null) {
                            float scale = page.getCurrentScale();
                            boolean isText = handlingView instanceof TextStickerView;
                            TextStickerView textSticker;
                            TextStickerView textSticker2;
                            View editView;
                            float maxY;
                            float minY;
                            int useEditTextBounds;
                            // Edit-text bounds are used for an unlocked text sticker that has an
                            // edit text which is either editing or showing its edit background;
                            // every other layer uses its own mapped corners.
                            if ((!isText || (textSticker = (TextStickerView) handlingView).isLocked || textSticker.editText == null || !handlingView.isEditing) && (!isText
                                    || (textSticker2 = (TextStickerView) handlingView).isLocked || (editView = textSticker2.editText) == null
                                    || editView.getBackground() == null || textSticker2.editText.getBackground() != textSticker2.editBackground)) {
                                // The bound points are four x,y corner pairs, so the odd indices
                                // hold y values; the lowest corner times the zoom scale gives
                                // maxY.
                                float[] mappedBoundPoints = handlingView.getMappedBoundPoints();
                                float y1 = mappedBoundPoints[1];
                                float y2 = mappedBoundPoints[3];
                                float y3 = mappedBoundPoints[5];
                                float y4 = mappedBoundPoints[7];
                                maxY = Math.max(Math.max(y1, y2), Math.max(y3, y4)) * scale;
                                useEditTextBounds = 0;
                                minY = 0.0F;
                            } else {
                                TextStickerView textView = (TextStickerView) handlingView;
                                PW_PlannerEditText editText = textView.editText;
                                editText.getY();
                                editText.getHeight();
                                editText.getScaleY();
                                float[] mappedBoundPoints = editText.getMappedBoundPoints();
                                float x = textView.getX();
                                float y = textView.getY();
                                // The edit text's corners are shifted by the sticker's position
                                // and then rotated around the sticker's pivot, so a rotated
                                // sticker gives its true lowest and highest points; minY is kept
                                // so the later shift can be checked against the top.
                                mappedBoundPoints[0] += x;
                                mappedBoundPoints[1] += y;
                                mappedBoundPoints[2] += x;
                                mappedBoundPoints[3] += y;
                                mappedBoundPoints[4] += x;
                                mappedBoundPoints[5] += y;
                                mappedBoundPoints[6] += x;
                                mappedBoundPoints[7] += y;
                                Matrix matrix = new Matrix();
                                matrix.postRotate(textView.getRotation(), textView.getPivotX() + x, textView.getPivotY() + y);
                                matrix.mapPoints(mappedBoundPoints);
                                float y1 = mappedBoundPoints[1];
                                float y2 = mappedBoundPoints[3];
                                float y3 = mappedBoundPoints[5];
                                float y4 = mappedBoundPoints[7];
                                maxY = Math.max(Math.max(y1, y2), Math.max(y3, y4)) * scale;
                                minY = Math.min(Math.min(y1, y2), Math.min(y3, y4)) * scale;
                                useEditTextBounds = 1;
                            }
                            int[] zoomLocation = new int[2];
                            page.zoomLayout.getLocationInWindow(zoomLocation);
                            int[] lineLocation = new int[2];
                            lineView.getLocationInWindow(lineLocation);
                            Arrays.toString(zoomLocation);
                            Arrays.toString(lineLocation);
                            // offsetY is the zoom layout's top in the window minus the line view's
                            // top, which moves page coordinates into line-view coordinates.
                            float offsetY = zoomLocation[1] - lineLocation[1];
                            RectF translateDeltaBounds = page.zoomLayout.getTranslateDeltaBounds();
                            RectF drawRect = page.zoomLayout.getDrawRect();
                            float deltaTop = Math.abs(translateDeltaBounds.top);
                            translateDeltaBounds.toString();
                            Objects.toString(drawRect);
                            float layerBottom;
                            float bottom;
                            // At or below average zoom, the page sits inside drawRect, so its top
                            // is added; when zoomed in, the pan offset is subtracted and the
                            // layout height bounds the page.
                            if (scale <= page.zoomLayout.getAvgZoom()) {
                                layerBottom = maxY + drawRect.top + offsetY;
                                bottom = drawRect.bottom;
                            } else {
                                layerBottom = maxY - deltaTop + offsetY;
                                bottom = page.zoomLayout.getHeight();
                            }
                            // The layer bottom is capped at the bottom of the visible page area,
                            // so a layer that hangs off the page is not followed any further.
                            float targetBottom = offsetY + bottom;
                            if (!(layerBottom > targetBottom)) {
                                targetBottom = layerBottom;
                            }
                            // The visible bottom is the line view's height minus the main menu
                            // height, its tab height and dim_1.
                            int menuHeight = page.getResources()
                                    .getDimensionPixelSize(com.planner.journal.R.dimen.bgchanger_main_menu_height);
                            float menuWithTabs = page.getResources()
                                    .getDimensionPixelSize(com.planner.journal.R.dimen.bgchanger_main_menu_tab_height)
                                    + menuHeight;
                            float menuTotal = page.getResources().getDimension(com.planner.journal.R.dimen.dim_1) + menuWithTabs;
                            float visibleBottom = lineView.getHeight() - menuTotal;
                            // Example: a line view 2000 px tall with a 400 px menu total leaves
                            // 1600; a target bottom of 1750 gives 150, so the page animates to
                            // -150. Overlaps of 2 px or less are ignored.
                            if (targetBottom > visibleBottom) {
                                int round = Math.round(targetBottom - visibleBottom);
                                if (round > 2) {
                                    // With edit-text bounds, the shift is applied only if the
                                    // text's top would stay at or below 0 after moving; otherwise
                                    // the page stays where it is.
                                    if (useEditTextBounds != 0 && minY - round >= 0.0F) {
                                        UiUtils.animateTranslationY(page.zoomLayout, -round);
                                    } else if (useEditTextBounds == 0) {
                                        UiUtils.animateTranslationY(page.zoomLayout, -round);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            View container = this.layoutContainer;
            if (container != null) {
                // On close the container is shown at full opacity when canEdit is true and kept
                // invisible (4) otherwise; while the menu is open it is always invisible.
                if (closed) {
                    if (!canEdit) {
                        container.setVisibility(4);
                        return;
                    }
                    container.setAlpha(1.0F);
                    this.layoutContainer.setVisibility(0);
                    return;
                }
                container.setVisibility(4);
            }
        }
    }

    @Override
    public final void onTextEntered(String text) {
        if (isCurrentPageFragment()) {
            ((PageFragment) getCurrentPageFragment()).onTextEntered(text);
        }
    }

    /**
     * Saves the design if needed and opens the share screen for it.
     */
    @Override
    public final void onShareRequested() {
        // The text and style popups are dismissed before any check, so they close even when
        // sharing stops early.
        TextPopup textPopup = ToolbarPopups.textPopup;
        if (textPopup != null) {
            textPopup.dismiss();
        }
        StylePopup stylePopup = ToolbarPopups.stylePopup;
        if (stylePopup != null) {
            stylePopup.dismiss();
        }
        // Nothing happens unless the host activity is running, the fragment is added and design
        // data exists; when offline, a no-internet dialog is shown instead.
        if (UiUtils.isActivityRunning(hostActivity) && isAdded() && journalData != null) {
            if (!NetworkUtils.isConnected()) {
                DialogUtils.showNoInternetDialog(requireActivity());
                return;
            }
            // Signed-out users get no response; non-premium users see the upgrade dialog.
            if (AppPreferences.getInstance().isSignedIn()) {
                if (AppPreferences.getInstance().isPremium()) {
                    // A missing reEditId is taken from the edit session. If it is still -1, the
                    // design is set as the current journal and saved first, with a progress bar
                    // shown and SaveCallback receiving the result, and this call goes no further.
                    if (reEditId == -1) {
                        reEditId = EditSession.getInstance().getReEditId();
                    }
                    if (reEditId == -1) {
                        if (UiUtils.isActivityRunning(hostActivity) && isAdded()) {
                            showDefaultProgressBarWithoutHide(getString(com.planner.journal.R.string.save_planner));
                        }
                        JournalStorage.getInstance().setCurrentJournal(journalData);
                        getSaveManager().save(new SaveCallback(this), true);
                        return;
                    }
                    MultiPageJsonList journal = journalData;
                    // A design without a design ID goes through uploadAndShare(true) instead of
                    // opening the share screen directly.
                    if (journal == null || journal.getDesignId() == null || journalData.getDesignId().isEmpty()) {
                        uploadAndShare(true);
                        return;
                    }
                    // With ownership info present, the design's own user UUID is used; a missing
                    // or empty UUID shows a short toast (duration 0) and stops.
                    if (journalData.getIsOwner() != null) {
                        if (journalData.getUser_uuid() != null && !journalData.getUser_uuid().isEmpty()) {
                            UiUtils.openShareDesign(hostActivity, journalData.getUser_uuid(), journalData.getDesignId(), journalData.getFolderLinkId(), "editor");
                            return;
                        }
                        Toast.makeText(hostActivity, "The owner of this design does not exist.", 0).show();
                        return;
                    }
                    // Without ownership info, the user profile read from stored preferences
                    // supplies the UUID; if no profile can be read, nothing is shown.
                    Class<UserProfile> profileClass = UserProfile.class;
                    UserPreferences preferences = UserPreferencesProvider.get();
                    UserProfile profile = (UserProfile) StorageUtils.readObject(profileClass, preferences, StorageUtils.readJson(preferences));
                    if (profile != null) {
                        UiUtils.openShareDesign(hostActivity, profile.getUserUuid(), journalData.getDesignId(), journalData.getFolderLinkId(), "editor");
                        return;
                    }
                } else {
                    ProDialogs.showUpgradeDialog(hostActivity, false, true, new EditorCallback(this, 3));
                }
            }
        }
    }
}
