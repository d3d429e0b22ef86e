/*
 * Shows the reminders of one selected day under a week or month calendar, marks calendar days that
 * have reminders, and opens the create, detail, sync and upgrade flows. onCreateView binds the
 * views and restores week or month mode from preferences. onViewCreated sets up both calendars,
 * the list and the swipe handling, then reloadReminderDates fills reminderDateSet and
 * pastReminderDateSet from the reminders content provider and ReminderDatabase. A day change goes
 * through selectDate, which updates calendarState.first and selectedCalendar, redraws both
 * calendars and rebuilds dayReminders; that rebuild ends in updateReminderPadding. onDestroyView
 * cancels pending work and nulls every view reference, so view-based methods check rootView or use
 * safe calls.
 */
package unnamed

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.AlertDialog
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.database.Cursor
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.core.database.providers.BusinessCardContentProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import com.kizitonwose.calendar.view.CalendarView
import com.kizitonwose.calendar.view.WeekCalendarView
import com.planner.journal.R
import kotlin.jvm.internal.Ref
import nl.dionsegijn.konfetti.xml.KonfettiView
import java.sql.Date
import java.text.SimpleDateFormat
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.time.format.DecimalStyle
import java.time.format.TextStyle
import java.time.temporal.WeekFields
import java.util.Calendar
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import java.util.Objects

class CalendarFragment : Fragment() {

    /**
     * The selected day. selectDate sets it to local midnight of the chosen date, and dateKeyFormat
     * turns it into the key used for every per-day reminder lookup and for the adapter's extra.
     */
    @JvmField
    val selectedCalendar: Calendar = Calendar.getInstance()

    /** The selected day (selectedCalendar), under the name the reminder delete dialog reads. */
    val selectedDate: Calendar?
        get() = selectedCalendar

    /**
     * The format of a reminder's repeat end date (endDateForRepeat), under the name the reminder
     * delete dialog reads: the same "d-MMMM-yyyy" pattern as dateKeyFormat, which the reminder store
     * parses end dates with.
     */
    val repeatEndFormat: SimpleDateFormat
        get() = dateKeyFormat

    @JvmField
    val logTag: String = CalendarFragment::class.java.simpleName
    /**
     * Keys, in dateKeyFormat form, of the days that have reminders. Only reloadReminderDates
     * clears it; reloadReminderDates and markDatesWithReminders add to it.
     */
    @JvmField
    val reminderDateSet = HashSet<String>()
    /**
     * Past days among the marked ones. At every point where a key is added here, the same key has
     * just been added to reminderDateSet, so this set stays a subset of it.
     */
    @JvmField
    val pastReminderDateSet = HashSet<String>()
    /**
     * The list the adapter is built on in onViewCreated. refreshReminderList clears and refills
     * this same object instead of replacing it, so the adapter never needs a new list.
     */
    @JvmField
    val dayReminders = ArrayList<Reminder>()

    @JvmField
    var rootView: View? = null
    @JvmField
    var weekCalendarView: WeekCalendarView? = null
    @JvmField
    var monthCalendarView: CalendarView? = null
    var dayLabelView: TextView? = null
    var todayButton: LinearLayout? = null
    var pastIndicatorIcon: ImageView? = null
    var futureIndicatorIcon: ImageView? = null
    var remindersTitleView: MaterialTextView? = null
    var remindersSubtitleView: MaterialTextView? = null
    var emptyImageView: ShapeableImageView? = null
    var upgradeCard: MaterialCardView? = null
    var upgradeTitleView: TextView? = null
    var bottomDetailsLayout: LinearLayout? = null
    @JvmField
    var createReminderLayout: LinearLayout? = null
    var reminderCountView: TextView? = null
    var confettiView: KonfettiView? = null

    /** Confetti palette: the four colours the other confetti screens use, set in onCreateView. */
    @JvmField
    val confettiColors = ArrayList<Int>()
    @JvmField
    var createReminderButton: ImageView? = null
    /** The reminder popup's calendar-sync and create-reminder rows, set when the popup opens. */
    @JvmField
    var popupTriggerView: View? = null
    @JvmField
    var popupTriggerAltView: View? = null
    /**
     * The popup hidePopup works on. When it is null, hidePopup only clears the popup references.
     */
    @JvmField
    var tooltipPopup: PopupWindow? = null
    /**
     * The running height animation, kept so that the next animatePopupHeight call, clearPopupState
     * and onDestroyView can cancel it.
     */
    @JvmField
    var heightAnimator: ValueAnimator? = null
    /** Where the create-reminder popup was shown (IndexedRunnable kind 7); its slide starts there. */
    @JvmField
    var popupX: Int = 0
    @JvmField
    var popupY: Int = 0
    var infoIcon: ImageView? = null
    var calendarToggleLayout: LinearLayout? = null
    @JvmField
    var calendarToggleArrow: ImageView? = null
    /**
     * Cancelled and set to null in onDestroyView, together with calendarAnimatorAlt.
     */
    var calendarAnimator: ObjectAnimator? = null
    /** Also holds the confetti fade-out, so onDestroyView cancels it. */
    @JvmField
    var calendarAnimatorAlt: ObjectAnimator? = null
    var emptyReminderView: LinearLayout? = null
    @JvmField
    var refreshLayout: SwipeRefreshLayout? = null
    var reminderList: RecyclerView? = null

    // A plain field: a property getter would clash with getReminderDao() below on the JVM.
    @JvmField
    var reminderDao: ReminderDatabase? = null

    val currentReminders: ArrayList<Reminder> = arrayListOf()

    @JvmField
    var reminderAdapter: MultiViewAdapter? = null

    /**
     * Set in onActivityCreated. Reading it before then throws, because it is lateinit.
     */
    lateinit var sharedViewModel: HomePresenter

    /**
     * Pattern "d-MMMM-yyyy" with the default locale, so 5 March 2024 becomes "5-March-2024" in an
     * English locale. reloadReminderDates adds raw reminder_date column values to the same set as
     * keys built with this format, so both must produce the same strings.
     */
    @JvmField
    val dateKeyFormat: SimpleDateFormat = SimpleDateFormat("d-MMMM-yyyy")

    /**
     * Captured once when the fragment object is built. markDatesWithReminders compares days
     * against it to decide which marked days count as past.
     */
    @JvmField
    val todayDate: LocalDate = LocalDate.now()

    /**
     * first holds the selected LocalDate and second the CalendarMode. Both are set here, so first
     * is non-null from construction on, and reloadReminderDates relies on that.
     */
    @JvmField
    val calendarState: ActionDispatcher2 = ActionDispatcher2(12, false).apply {
        second = CalendarMode.WEEK
        first = LocalDate.now()
    }

    @JvmField
    var isReminderCheckPending: Boolean = false

    /** Set when the exact-alarm settings screen is opened from the reminder dialog. */
    @JvmField
    var pendingAlarmPermissionRequest: Boolean = false
    @JvmField
    var pendingWeekCount = 0
    @JvmField
    var pendingMonthCount = 0
    /**
     * The app-wide reminder count read from AppPreferences in refreshReminderList.
     * updateReminderPadding and checkReminderLimit compare it with REMINDER_LIMIT.
     */
    @JvmField
    var reminderCount = 0
    /**
     * Main-looper handler created in onCreate. checkReminderLimit posts refreshTask on it with a
     * 600 ms delay, and onDestroyView removes all of its callbacks and messages.
     */
    @JvmField
    var mainHandler: Handler? = null
    @JvmField
    var refreshTask: ConfettiStep? = null
    /**
     * The task posted to weekCalendarView in onViewCreated, kept so onDestroyView can remove it if
     * it has not run yet.
     */
    var pendingRefreshTask: ConfettiStep? = null
    /**
     * Captured in onCreate and used as the context for ReminderDatabase and the content-resolver
     * queries. onDestroyView does not clear it.
     */
    @JvmField
    var hostActivity: FragmentActivity? = null
    /**
     * Also stored in SyncYourLibraryFragment.sharedCallbackB. onDestroyView clears that static
     * field only while it still holds this same instance.
     */
    var calendarRefreshListener: OnboardingViewModel? = null
    var itemTouchHelper: ItemTouchHelper? = null
    var syncBottomSheet: CalendarSyncFragment? = null
    /**
     * Kept so showCalendarSyncDialog does not open a second exact-alarm dialog while one is
     * showing. onDestroyView dismisses it.
     */
    @JvmField
    var reminderDialog: AlertDialog? = null
    /**
     * Gate for checkReminderLimit: while it is true, that method returns at once. It is set on
     * entry and reset in onDestroyView.
     */
    @JvmField
    var isSyncPending: Boolean = false
    /**
     * Cache for markDatesWithReminders: null means "not checked yet". reloadReminderDates resets
     * it to null, so each reload queries again.
     */
    var hasNullDateReminders: Boolean? = null
    /**
     * lateinit and assigned only in onViewCreated, which is why onDestroyView checks isInitialized
     * before detaching it.
     */
    lateinit var swipeTouchListener: SwipeTouchListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getReminderDao and the content-resolver queries go through hostActivity, so they need
        // onCreate to have run first.
        hostActivity = activity
        mainHandler = Handler(Looper.getMainLooper())
        refreshTask = ConfettiStep(this, 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflated with attachToRoot false, as a fragment's onCreateView must; the fragment
        // framework attaches the returned view itself.
        rootView = inflater.inflate(R.layout.pw_fragment_home_reminder, container, false)

        weekCalendarView = rootView?.findViewById(R.id.week_calendar_view)

        monthCalendarView = rootView?.findViewById(R.id.monthly_calendar)

        rootView?.findViewById<FrameLayout>(R.id.calendarContainer)

        dayLabelView = rootView?.findViewById(R.id.tv_day)

        todayButton = rootView?.findViewById(R.id.ll_today)

        pastIndicatorIcon = rootView?.findViewById(R.id.iv1)

        futureIndicatorIcon = rootView?.findViewById(R.id.iv2)

        remindersTitleView = rootView?.findViewById(R.id.txtRemindersTitle)

        remindersSubtitleView = rootView?.findViewById(R.id.txtRemindersSubTitle)

        emptyImageView = rootView?.findViewById(R.id.imgEmptyReminders)

        createReminderButton = rootView?.findViewById(R.id.iv_create_reminder)

        infoIcon = rootView?.findViewById(R.id.iv_info)

        calendarToggleLayout = rootView?.findViewById(R.id.ll_calendar_toggle)

        calendarToggleArrow = rootView?.findViewById(R.id.iv_arrow_toggle)

        upgradeCard = rootView?.findViewById(R.id.containerUpgradeNow)

        upgradeTitleView = rootView?.findViewById(R.id.upgrade_now_title)

        emptyReminderView = rootView?.findViewById(R.id.emptyViewReminders)

        reminderList = rootView?.findViewById(R.id.listAllReminders)

        confettiView = rootView?.findViewById(R.id.viewKonfetti)
        // The fragment object, and this val list with it, outlive a destroyed view. Clearing
        // before refilling keeps a recreated view from appending a second set of four colours.
        confettiColors.clear()
        listOf(R.color.color_1, R.color.color_2, R.color.color_3, R.color.color_4)
            .mapTo(confettiColors) { ContextCompat.getColor(requireContext(), it) }

        bottomDetailsLayout = rootView?.findViewById(R.id.llBottomReminderDetails)

        createReminderLayout = rootView?.findViewById(R.id.llCreateReminder)

        reminderCountView = rootView?.findViewById(R.id.txtReminderCount)

        refreshLayout = rootView?.findViewById(R.id.srlReminder)

        // The saved mode defaults to week when the preference key is absent. calendarState.second
        // and the visible calendar both follow it.
        val isMonthlyMode = (AppPreferences.getInstance().sharedPreferences as SharedPreferences)
            .getBoolean("is_monthly_calendar_visible", false)
        calendarState.second = if (isMonthlyMode) CalendarMode.MONTH else CalendarMode.WEEK

        if (isMonthlyMode) {

            weekCalendarView?.visibility = View.GONE
            monthCalendarView?.visibility = View.VISIBLE
            // The arrow is turned 180 degrees in month mode and 0 degrees in week mode, so its
            // direction always matches the mode restored here.
            calendarToggleArrow?.rotation = 180f
        } else {

            weekCalendarView?.visibility = View.VISIBLE
            monthCalendarView?.visibility = View.GONE
            calendarToggleArrow?.rotation = 0f
        }

        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The presenter is scoped to the activity, so fragments of the same activity share one
        // instance. The observer is tied to viewLifecycleOwner, so it stops receiving events once
        // the view is destroyed.
        sharedViewModel = ViewModelProvider(requireActivity()).get(HomePresenter::class.java)

        val navigationView: BottomNavigationView? = requireActivity().findViewById(R.id.bottomNavigationView)
        sharedViewModel.refreshEvent.observe(viewLifecycleOwner, LiveDataObserver(CalendarEventHandler(this, 0)))
    }

    /**
     * Creates the ReminderDatabase on first use and reuses it afterwards. It is built with
     * hostActivity, so calling this before onCreate would pass null.
     */
    fun getReminderDao(): ReminderDatabase {
        if (reminderDao == null) {
            reminderDao = ReminderDatabase(hostActivity)
        }
        return reminderDao as ReminderDatabase
    }

    /**
     * Adds the dates within [daysRange] days of [anchor] that have reminders to the marked date sets.
     * Runs only when some reminder has no reminder_date in the DB; the result of that check is cached.
     *
     * @param autoScrollToFirst if true, refreshes both calendars when new dates were marked
     */
    fun markDatesWithReminders(anchor: LocalDate, daysRange: Long, autoScrollToFirst: Boolean) {

        // A cached answer skips the provider query. Otherwise one query counts the rows whose
        // reminder_date is NULL, and the result is stored for later calls.
        val cached: Boolean? = hasNullDateReminders
        val hasNullDates: Boolean
        if (cached != null) {
            hasNullDates = cached
        } else {
            hasNullDates = try {
                val c: Cursor? =
                    hostActivity?.contentResolver?.query(BusinessCardContentProvider.remindersUri, arrayOf("reminder_date"), "reminder_date IS NULL", null, null)
                val result: Boolean = (c?.count ?: 0) > 0
                c?.close()
                result
            } catch (e: Exception) {
                // A failing query counts as "no such rows", and that answer is cached too. Per-day
                // walks are then skipped until reloadReminderDates clears the cache.
                false
            }
            hasNullDateReminders = hasNullDates
        }

        if (!hasNullDates) {
            return
        }

        val db: ReminderDatabase = getReminderDao()
        var hasReminder = false
        // The walk includes both ends. With daysRange 21 it visits 43 days: 21 before the anchor,
        // the anchor itself and 21 after.
        var day: LocalDate = anchor.minusDays(daysRange)
        val end: LocalDate = anchor.plusDays(daysRange)

        while (!day.isAfter(end)) {
            val key: String = dateKeyFormat.format(toSqlDate(day))
            // Days already marked skip the database lookup, so overlapping walks around today, the
            // selected day and the month middle query each day only once.
            if (!reminderDateSet.contains(key)) {
                if (db.getRemindersForDate(key).isNotEmpty()) {
                    reminderDateSet.add(key)
                    hasReminder = true
                    // The anchor-relative day is compared with todayDate, so today itself never
                    // lands in pastReminderDateSet.
                    if (day.isBefore(todayDate)) {
                        pastReminderDateSet.add(key)
                    }
                }
            }
            day = day.plusDays(1)
        }

        // Only refresh the calendars if new reminder dates were found
        if (hasReminder && autoScrollToFirst) {
            // Each calendar is notified in its own try, so a failure in the week view still lets
            // the month view refresh.
            try {
                weekCalendarView?.notifyCalendarChanged()
            } catch (_: Exception) {
            }
            try {
                monthCalendarView?.notifyCalendarChanged()
            } catch (_: Exception) {
            }
        }
    }

    /**
     * Rebuilds both marked-day sets from scratch in four passes: one provider query over all rows;
     * per-day walks for rows without a date around today, the selected day and, in month mode, the
     * shown month; a 121-day scan for missed repeat reminders; and a single redraw of both
     * calendars.
     */
    fun reloadReminderDates() {
        reminderDateSet.clear()
        pastReminderDateSet.clear()
        // Local midnight today. A day counts as past only when its start is before this, so any
        // time today is not past.
        val todayStart: Calendar = Calendar.getInstance().apply {
            this.set(Calendar.HOUR_OF_DAY, 0)
            this.set(Calendar.MINUTE, 0)
            this.set(Calendar.SECOND, 0)
            this.set(Calendar.MILLISECOND, 0)
        }
        try {
            // Single query - read dates and parse the JSON to determine visibility
            val c: Cursor? = hostActivity?.contentResolver?.query(
                BusinessCardContentProvider.remindersUri,
                arrayOf("reminder_date", "reminder_json_data"),
                null, null, null
            )

            if (c != null) {
                c.use {
                    val dateIndex: Int = c.getColumnIndex("reminder_date")
                    val jsonIndex: Int = c.getColumnIndex("reminder_json_data")

                    if (c.moveToFirst()) {
                        do {
                            val date: String? = if (dateIndex >= 0) c.getString(dateIndex) else null
                            val json: String? = if (jsonIndex >= 0) c.getString(jsonIndex) else null

                            // Rows missing either the date or the JSON are skipped. JSON that Gson
                            // cannot parse gives null and is skipped as well.
                            if (date != null && date.isNotEmpty() && json != null && json.isNotEmpty()) {
                                // Parse JSON to check isVisible, isDelete, and tagId
                                val reminder: Reminder? = try {
                                    JsonUtils.getGson().fromJson(json, Reminder::class.java)
                                } catch (e: Exception) { null }

                                if (reminder != null) {
                                    val errorInfo: TagType = reminder.tag_id
                                    // Add non-calendar reminders, or calendar reminders if calendar sync is enabled
                                    val shouldShow: Boolean = if (errorInfo != TagType.calendar) {
                                        true
                                    } else {
                                        AppPreferences.getInstance().isCalendarSyncEnabled() && !reminder.isDelete && reminder.isVisible
                                    }
                                    if (shouldShow) {
                                        reminderDateSet.add(date)
                                        // Check if date is in the past for dot color
                                        try {
                                            // The stored date string is parsed back with
                                            // dateKeyFormat only to classify it as past. If
                                            // parsing fails, the day stays marked but not past.
                                            val parsed: java.util.Date? = dateKeyFormat.parse(date)
                                            if (parsed != null) {
                                                val dayCal: Calendar = Calendar.getInstance().apply { this.time = parsed }
                                                if (dayCal.before(todayStart)) pastReminderDateSet.add(date)
                                            }
                                        } catch (e: Exception) {}
                                    }
                                }
                            }
                        } while (c.moveToNext())
                    }
                }
            }
        } catch (e: Exception) {
        }

        // Reset null-check cache so the next markDatesWithReminders queries again
        hasNullDateReminders = null

        // Mark dates around today and the selected date; wider range while the month view is shown
        val calView: View? = monthCalendarView
        val isCalendarOpen: Boolean = calView != null && calView.visibility == View.VISIBLE
        // In month mode each anchor covers 90 days on either side, 181 days in all; otherwise 21
        // on either side, 43 days in all.
        val daysRange: Long = if (isCalendarOpen) 90L else 21L
        val selectedDate: LocalDate? = calendarState.first as LocalDate?
        val todayLocal: LocalDate = todayDate

        markDatesWithReminders(todayLocal, daysRange, false)
        // LocalDate equality is by value, so when the selected day is today the same range is not
        // walked twice.
        if (selectedDate != todayLocal) {
            // calendarState.first must be non-null here. It is set when calendarState is built and again in
            // every selectDate call.
            markDatesWithReminders(selectedDate!!, daysRange, false)
        }

        // Also mark around the middle of the month shown in the month calendar
        if (isCalendarOpen) {
            var displayedMonth: YearMonth? = null
            val mv = monthCalendarView
            val month = mv?.findFirstVisibleMonth()
            if (month != null) {
                displayedMonth = month.yearMonth
            }

            if (displayedMonth != null) {
                // The 15th serves as the midpoint. With the 90-day range, a walk around 15 March
                // reaches mid-December to mid-June, covering the whole shown month and its
                // neighbours.
                val middleDate = displayedMonth.atDay(15)
                // Skipped when the midpoint equals today or the selected day, whose ranges were
                // already walked above.
                if (middleDate != todayLocal && middleDate != selectedDate) {
                    markDatesWithReminders(middleDate, daysRange, false)
                }
            }
        }

        // Scan from 60 days before to 60 days after today
        try {
            // This pass runs whatever the null-date cache says. It looks up missed repeat
            // reminders for each day from 60 days before today to 60 days after.
            val db: ReminderDatabase = getReminderDao()
            val scanCal: Calendar = Calendar.getInstance().apply {
                this.set(Calendar.HOUR_OF_DAY, 0); this.set(Calendar.MINUTE, 0)
                this.set(Calendar.SECOND, 0); this.set(Calendar.MILLISECOND, 0)
                this.add(Calendar.DAY_OF_YEAR, -60)
            }
            // 121 iterations cover 60 days before today, today, and 60 days after. This pass uses
            // getMissedRepeatReminders, not getRemindersForDate.
            for (i in 0 until 121) {
                // scanCal starts at midnight 60 days ago, so scanCal.before(todayStart) holds for
                // exactly the first 60 iterations and the rest are today or later.
                val key: String = dateKeyFormat.format(scanCal.time)
                if (!reminderDateSet.contains(key)) {
                    if (db.getMissedRepeatReminders(key).isNotEmpty()) {
                        reminderDateSet.add(key)
                        if (scanCal.before(todayStart)) pastReminderDateSet.add(key)
                    }
                }
                scanCal.add(Calendar.DAY_OF_YEAR, 1)
            }
        } catch (_: Exception) {}

        // A single redraw of both calendars after all passes, since every markDatesWithReminders
        // call above passed false.
        try {
            weekCalendarView?.notifyCalendarChanged()
        } catch (_: Exception) {}
        try {
            monthCalendarView?.notifyCalendarChanged()
        } catch (e: Exception) {}
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The day binder is assigned before setup, so the first bind of each cell already uses it.
        weekCalendarView?.dayBinder = CallbackAdapter(this, 21)

        // The range spans 120 months each way. The start is moved to the Monday and the end to the
        // Sunday of the ISO week they fall in; if the start date is a Wednesday, with(MONDAY)
        // moves it back two days.
        val startDate = LocalDate.now().minusMonths(120).with(DayOfWeek.MONDAY)
        val endDate = LocalDate.now().plusMonths(120).with(DayOfWeek.SUNDAY)
        val firstDayOfWeek = WeekFields.of(Locale.getDefault()).firstDayOfWeek

        weekCalendarView?.setup(startDate, endDate, firstDayOfWeek)

        weekCalendarView?.scrollToWeek(LocalDate.now())
        val headerIds: IntArray = intArrayOf(
            R.id.calendar_header_day_1,
            R.id.calendar_header_day_2,
            R.id.calendar_header_day_3,
            R.id.calendar_header_day_4,
            R.id.calendar_header_day_5,
            R.id.calendar_header_day_6,
            R.id.calendar_header_day_7
        )
        for ((index, headerId: Int) in headerIds.withIndex()) {
            val headerView: TextView? = rootView?.findViewById(headerId)
            // DayOfWeek.plus wraps around the week. In a Sunday-first locale, index 0 labels
            // Sunday and index 6 labels Saturday, so the headers follow the locale's order.
            headerView?.text = firstDayOfWeek.plus(index.toLong()).getDisplayName(TextStyle.SHORT, Locale.getDefault())
        }

        weekCalendarView?.weekScrollListener = CalendarEventHandler(this, 1)

        // Posted to the week calendar so it runs on a later main-loop pass. It is kept in
        // pendingRefreshTask so onDestroyView can remove it if it has not run yet.
        val refreshTaskSync: ConfettiStep = ConfettiStep(this, 1)
        weekCalendarView?.post(refreshTaskSync)
        pendingRefreshTask = refreshTaskSync

        todayButton?.setOnClickListener(CalendarClickListener(this, 7))

        createReminderButton?.setOnClickListener(CalendarClickListener(this, 8))

        emptyReminderView?.setOnClickListener(CalendarClickListener(this, 9))

        infoIcon?.setOnClickListener(CalendarClickListener(this, 10))

        monthCalendarView?.dayBinder = PlannerActionHandler(this, 14)
        val currentMonth = YearMonth.now()
        val startMonth = currentMonth.minusMonths(120)
        val endMonth = currentMonth.plusMonths(120)
        val monthFirstDayOfWeek = WeekFields.of(Locale.getDefault()).firstDayOfWeek
        // Order the week days so that the locale's first day of the week comes first
        val pivot = 7 - monthFirstDayOfWeek.ordinal
        val weekDays = DayOfWeek.entries
        val daysOfWeek = weekDays.takeLast(pivot) + weekDays.dropLast(pivot)
        monthCalendarView?.setup(startMonth, endMonth, daysOfWeek.first())
        monthCalendarView?.scrollToMonth(currentMonth)

        monthCalendarView?.monthScrollListener = CalendarEventHandler(this, 2)

        // Runs only after both calendars are set up, because it reads the month view's visibility
        // and first visible month and notifies both calendars.
        reloadReminderDates()

        calendarToggleLayout?.setOnClickListener(CalendarClickListener(this, 0))

        // On tablets the empty-state image is widened to 250 dp and the title and subtitle text
        // are enlarged.
        if (ContextUtils.isTablet(hostActivity)) {
            if (emptyImageView != null) {
                val params = emptyImageView!!.layoutParams
                params.width = DensityUtils.dpToPx(250f)
                emptyImageView!!.setLayoutParams(params)
            }
            remindersTitleView?.setTextSize(26f)
            remindersSubtitleView?.textSize = 16f
        }

        reminderAdapter = MultiViewAdapter(dayReminders)
        reminderList?.setAdapter(reminderAdapter)
        val layoutManager: LinearLayoutManager = LinearLayoutManager(context).apply {
            // Orientation 1 is LinearLayoutManager.VERTICAL.
            setOrientation(1)
        }
        reminderList!!.setLayoutManager(layoutManager)

        // The adapter's extra holds the selected day's key. refreshReminderList sets it again on
        // every rebuild.
        reminderAdapter!!.extra = dateKeyFormat.format(selectedCalendar.time)

        reminderAdapter!!.listener = CalendarSelectionListener(this)

        // Pull-to-refresh is enabled only for a signed-in user or with calendar sync on. This is
        // evaluated once, when the view is created.
        refreshLayout?.setEnabled(AppPreferences.getInstance().isUserSignedIn() || AppPreferences.getInstance().isCalendarSyncEnabled())

        refreshLayout?.isEnabled
        refreshLayout?.setOnRefreshListener(CalendarFragmentListener(this, 0))

        calendarRefreshListener = OnboardingViewModel(this, 13)

        SyncYourLibraryFragment.sharedCallbackB = calendarRefreshListener

        confettiView!!.setOnTouchListener(TouchNoOpListener(0))

        reminderAdapter!!.recyclerView = NotificationHandler(this, 24)

        // The first list load follows the same sort-preference branch as selectDate and onResume.
        if (AppPreferences.getInstance().getAppReminderSortingType() == ApiConstants.SORT_TYPE_DEFAULT) {
            markRemindersDone()
        } else {
            refreshReminderList(false)
        }

        upgradeCard?.setOnClickListener(CalendarClickListener(this, 6))

        val touchListener = SwipeTouchListener(hostActivity, reminderList)
        swipeTouchListener = touchListener
        touchListener.swipeRefreshLayout = refreshLayout
        val eventDispatcher = EventDispatcher(11)
        touchListener.swipeEnabled = true
        touchListener.eventDispatcher = eventDispatcher
        touchListener.clickableIds = ArrayList(listOf(R.id.ivDelete, R.id.ivEdit))
        touchListener.longSwipeEnabled = true
        // The swipe listener rejects a change of foreground id once one is set. Only an unset
        // value (0) or llMain passes before llMain is assigned.
        val previousForegroundId = touchListener.foregroundId
        if (previousForegroundId != 0 && R.id.llMain != previousForegroundId) {
            throw IllegalArgumentException("foregroundID does not match previously set ID")
        }
        touchListener.foregroundId = R.id.llMain
        touchListener.optionLayoutId = R.id.option_layout

        val displayMetrics = DisplayMetrics()
        touchListener.activity.windowManager.defaultDisplay.getMetrics(displayMetrics)

        reminderList!!.addOnItemTouchListener(swipeTouchListener)

        // Swipes are handled both by this ItemTouchHelper and by swipeTouchListener; onDestroyView
        // detaches both.
        val swipeCallback = SwipeCallback(reminderAdapter, refreshLayout)
        itemTouchHelper = ItemTouchHelper(swipeCallback).also { it.attachToRecyclerView(reminderList) }
    }

    /**
     * Moves the selection to newDate: updates the state, redraws both calendars, sets the day
     * label and today button, and then rebuilds the day's list.
     */
    fun selectDate(newDate: LocalDate) {
        // toSqlDate gives local midnight of newDate, so selectedCalendar and the past/future check
        // below both work from the start of the day.
        val date2: Date = toSqlDate(newDate)
        // The old date is read before calendarState.first is overwritten, so both the old and the new date
        // can be passed to each calendar below.
        val oldDate: LocalDate? = calendarState.first as LocalDate?
        calendarState.first = newDate
        Objects.equals(oldDate, newDate)
        selectedCalendar.time = date2

        // Both the new and the previous day are rebound in each calendar, so the old cell can drop
        // its selected look as the new one gains it.
        weekCalendarView?.notifyDateChanged(newDate)
        if (oldDate != null) {
            weekCalendarView?.notifyDateChanged(oldDate)
        }
        monthCalendarView?.notifyDateChanged(newDate)

        if (oldDate != null) {
            monthCalendarView?.notifyDateChanged(oldDate)
        }

        // Only the week calendar scrolls to the new date; the month calendar keeps its position.
        weekCalendarView?.scrollToWeek(newDate)

        dayLabelView?.let {
            it.text = run {
                val date: LocalDate = toLocalDate(date2)
                val today: LocalDate = LocalDate.now()
                val locale: Locale = Locale.getDefault()
                // The label is relative to LocalDate.now(): for example "Yesterday" for the day
                // before, and otherwise a locale-formatted date such as "Mar 05, 2024" in English.
                when (date) {
                    today -> "Today"
                    today.minusDays(1) -> "Yesterday"
                    today.plusDays(1) -> "Tomorrow"
                    else -> date.format(DateTimeFormatter.ofPattern("MMM dd, yyyy", locale).withDecimalStyle(DecimalStyle.of(locale)))
                }
            }
        }

        val currentTime: java.util.Date = Calendar.getInstance().time
        val cal1: Calendar = Calendar.getInstance().apply { time = date2 }
        val cal2: Calendar = Calendar.getInstance().apply { time = currentTime }
        // Year, month and day are compared with the current time. For today the today button fades
        // to transparent over 300 ms.
        if (cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) && cal1.get(
                Calendar.MONTH
            ) == cal2.get(Calendar.MONTH) && cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH)
        ) {

            todayButton?.let { button ->
                button.animate()?.alpha(0f)?.setDuration(300L)?.withEndAction(HideViewRunnable(button, 1))?.start()
            }
        } else {

            // date2 is midnight, so any earlier day is before now. A past day shows
            // futureIndicatorIcon and a later day shows pastIndicatorIcon, and the today button
            // fades back in.
            if (date2.before(currentTime)) {
                pastIndicatorIcon?.visibility = View.GONE
                futureIndicatorIcon?.visibility = View.VISIBLE
            } else {
                pastIndicatorIcon?.visibility = View.VISIBLE
                futureIndicatorIcon?.visibility = View.GONE
            }
            todayButton?.visibility = View.VISIBLE
            todayButton?.animate()?.alpha(1f)?.setDuration(300L)?.withEndAction(UiTaskRunnable(10))?.start()
        }

        // Before the view or the adapter exists, only the selection state and calendars change;
        // the list is not rebuilt.
        if (rootView == null || reminderAdapter == null) {
            return
        }

        val perf: AppPreferences = AppPreferences.getInstance()
        if (perf.getAppReminderSortingType() == ApiConstants.SORT_TYPE_DEFAULT) {
            markRemindersDone()
        } else {
            refreshReminderList(false)
        }
    }

    /**
     * Final state: upgradeCard is visible only for a non-premium user with reminderCount at or
     * above REMINDER_LIMIT; createReminderLayout is visible otherwise. List bottom padding is 140
     * dp with the card and 98 dp without it. bottomDetailsLayout ends up visible only for a
     * non-premium user below the limit with a count above zero. The !! calls need the views, so
     * this must not run after onDestroyView.
     */
    fun updateReminderPadding() {
        if (AppPreferences.getInstance().isPremium() || reminderCount == 0) {
            bottomDetailsLayout?.visibility = View.GONE
        } else {
            bottomDetailsLayout?.visibility = View.VISIBLE
        }

        upgradeCard!!.visibility = View.GONE
        bottomDetailsLayout!!.visibility = View.VISIBLE
        createReminderLayout!!.visibility = View.VISIBLE

        reminderList?.setPadding(0, 0, 0, 0)

        if (!AppPreferences.getInstance().isPremium() && reminderCount >= ApiConstants.REMINDER_LIMIT) {
            upgradeCard!!.visibility = View.VISIBLE
            if (ContextUtils.isActivityAlive(hostActivity) && isAdded) {
                upgradeTitleView!!.setText(
                    String.format(
                        hostActivity?.getString(R.string.upgrade_now_reminder_title)!!,
                        ApiConstants.REMINDER_LIMIT,
                        ApiConstants.REMINDER_LIMIT
                    )
                )
            }

            bottomDetailsLayout!!.visibility = View.GONE
            createReminderLayout!!.visibility = View.GONE

            if (reminderList != null) {
                reminderList!!.setPadding(0, 0, 0, DensityUtils.dpToPx(140f))
            }
        } else if (reminderList != null) {
            reminderList!!.setPadding(0, 0, 0, DensityUtils.dpToPx(98f))
        }

        if (!AppPreferences.getInstance().isPremium() && reminderCount != 0) {
            return
        }
        bottomDetailsLayout!!.visibility = View.GONE
    }

    /**
     * Merges the day's reminders with its missed repeat reminders, sorts them with
     * OperationDispatcher(5), reverses the order, writes the current timestamp as each one's
     * updated time in that order, then rebuilds the list with fromComplete true.
     */
    fun markRemindersDone() {
        val source: ArrayList<Reminder> = ArrayList<Reminder>()
        val key = dateKeyFormat.format(selectedCalendar.time)

        val mainList = getReminderDao().getRemindersForDate(key)
        val list = getReminderDao().getMissedRepeatReminders(key)
        val uniqueSource: ArrayList<Reminder> = ArrayList<Reminder>()
        uniqueSource.addAll(mainList)
        for (reminder in list) {
            // contains compares with equals, so a missed repeat reminder equal to one already in
            // the day's list is not added twice.
            if (!uniqueSource.contains(reminder)) {
                uniqueSource.add(reminder)
            }
        }
        source.addAll(uniqueSource)

        source.sortWith { a, b -> OperationDispatcher(5).invoke(a, b) as Int }
        source.reverse()
        for (reminder in source) {
            // One database update per reminder. Each call reads a fresh timestamp, so reminders
            // later in the reversed list get the same or a later stamp.
            getReminderDao().updateUpdatedTime(reminder.reminder_id, DateFormats.currentTimestamp())
        }
        refreshReminderList(true)
    }

    /**
     * Rebuilds dayReminders for the selected day, updates the empty state and the count text, and
     * finishes with updateReminderPadding.
     */
    fun refreshReminderList(fromComplete: Boolean) {
        if (rootView == null) {
            return
        }
        val prefs: AppPreferences = AppPreferences.getInstance()
        // Clears the changed-in-db flag that onResume checks, so the next resume does not rebuild
        // again unless the flag is set anew.
        prefs.setReminderChangedInDb(false)
        val reminders: ArrayList<Reminder> = dayReminders
        reminders.clear()
        val key = dateKeyFormat.format(selectedCalendar.time)
        val mainOracleList = getReminderDao().getRemindersForDate(key)
        val oracleList = getReminderDao().getMissedRepeatReminders(key)
        val mergedList: ArrayList<Reminder> = ArrayList<Reminder>()
        mergedList.addAll(mainOracleList)
        for (reminder in oracleList) {
            if (!mergedList.contains(reminder)) {
                mergedList.add(reminder)
            }
        }

        // With fromComplete, the merged list is sorted by OperationDispatcher(6). Otherwise each
        // reminder's updatedAt is first filled from the provider's updated_time column and the
        // list is sorted by ComparatorFactory(10).
        if (fromComplete) {
            mergedList.sortWith { a, b -> OperationDispatcher(6).invoke(a, b) as Int }
        } else {
            val db: ReminderDatabase = getReminderDao()
            if (mergedList.isNotEmpty()) {
                val uuidMap = HashMap<String, String>()
                val uri = BusinessCardContentProvider.remindersUri
                var fullCursor: Cursor? = null
                try {
                    val resolver = db.contentResolver
                    if (resolver != null && uri != null) {
                        // One query reads unique_id and updated_time for all rows, instead of one
                        // query per reminder. Matching is by reminder_id.
                        fullCursor = resolver.query(uri, arrayOf("unique_id", "updated_time"), null, null, null)
                        if (fullCursor != null && fullCursor.moveToFirst()) {
                            val idIdx = fullCursor.getColumnIndex("unique_id")
                            val updatedIdx = fullCursor.getColumnIndex("updated_time")
                            do {
                                if (idIdx >= 0 && updatedIdx >= 0) {
                                    val uid: String? = fullCursor.getString(idIdx)
                                    val ua: String? = fullCursor.getString(updatedIdx)
                                    if (uid != null && ua != null) {
                                        uuidMap[uid] = ua
                                    }
                                }
                            } while (fullCursor.moveToNext())
                        }
                    }
                } catch (e: Throwable) {
                } finally {
                    // The cursor is closed in finally, so it is released even when reading throws.
                    if (fullCursor != null && !fullCursor.isClosed) {
                        fullCursor.close()
                    }
                }

                for (reminder in mergedList) {
                    if (reminder != null && reminder.reminder_id != null) {
                        val updatedAt = uuidMap[reminder.reminder_id]
                        if (updatedAt != null) {
                            reminder.updatedAt = updatedAt
                        }
                    }
                }
                mergedList.sortWith(ComparatorFactory(10))
            }
        }

        reminders.addAll(mergedList)

        // The adapter is given the day's key, then redrawn in full, since dayReminders was
        // replaced wholesale.
        reminderAdapter?.let {
            it.extra = key
            it.notifyDataSetChanged()
        }

        AppPreferences.getInstance().isCalendarSyncEnabled()

        if (mainOracleList.isNotEmpty()) {
            mainOracleList.take(5).joinToString(" | ", transform = TitleFormatter(6))
        }

        if (reminders.isEmpty()) {
            reminderList?.visibility = View.GONE
            emptyReminderView?.visibility = View.VISIBLE
            val isVisible: View? = monthCalendarView
            // Orientation 2 is landscape and visibility 0 is VISIBLE. On a landscape tablet with
            // the month calendar shown, the empty image is hidden while the empty view stays.
            if (ContextUtils.isTablet(hostActivity) && resources.configuration.orientation == 2 && isVisible != null && isVisible.visibility == 0) {
                emptyImageView?.visibility = View.GONE
            } else {
                emptyImageView?.visibility = View.VISIBLE
            }
        } else {
            reminderList?.visibility = View.VISIBLE
            emptyReminderView?.visibility = View.GONE
        }

        getReminderDao()
        // The count comes from preferences, not from this day's list, so it is the app-wide total
        // that updateReminderPadding compares with the limit.
        reminderCount = AppPreferences.getInstance().getAppReminderCount()
        if (ContextUtils.isActivityAlive(hostActivity) && isAdded) {
            val reminderTextFormat: String? = hostActivity?.getString(R.string.reminder_text)
            // The shown count is capped at REMINDER_LIMIT, even when reminderCount exceeds it.
            val countText = String.format(
                reminderTextFormat!!,
                Math.min(reminderCount, ApiConstants.REMINDER_LIMIT),
                ApiConstants.REMINDER_LIMIT
            )

            val spannable = SpannableString(countText)
            // Styles the word holding the slash. In "Used 3/10 reminders" the slash is at 6, the
            // space before it at 4 and the next space at 9, so characters 5 to 9 ("3/10") are
            // styled. Without a space after the slash, endIdx is -1 and nothing is styled.
            val slashIdx = countText.indexOf('/')
            if (slashIdx != -1) {
                val startIdx = countText.lastIndexOf(' ', slashIdx) + 1
                val endIdx = countText.indexOf(' ', slashIdx)
                if (startIdx != -1 && endIdx > startIdx) {
                    spannable.setSpan(StyleSpan(1), startIdx, endIdx, 33)
                    spannable.setSpan(ForegroundColorSpan(-16777216), startIdx, endIdx, 33)
                }
            }
            reminderCountView!!.text = spannable
        }

        updateReminderPadding()
    }

    fun selectToday() {
        val today: LocalDate = LocalDate.now()
        selectDate(today)
    }

    /**
     * A result of 0 is PERMISSION_GRANTED, which goes straight to the sync dialog. Otherwise the
     * permission request is launched and its result goes to the launcher's callback below.
     */
    fun requestCalendarPermission() {
        val context: Context = hostActivity ?: activity ?: return
        if (ContextCompat.checkSelfPermission(context, "android.permission.READ_CALENDAR") == 0) {
            showCalendarSyncDialog()
            return
        }
        permissionLauncher.launch(arrayOf("android.permission.READ_CALENDAR"), null)
    }

    /**
     * Registered in property initializers, that is, while the fragment is constructed, because the
     * Activity Result API requires registration before the fragment is started.
     */
    val permissionLauncher = registerForActivityResult(
        ResultContract(1),
        CalendarFragmentListener(this, 2)
    )
    @JvmField
    val activityLauncherTwo = registerForActivityResult(
        ResultContract(3),
        CalendarFragmentListener(this, 3)
    )
    @JvmField
    val activityLauncherThree = registerForActivityResult(
        ResultContract(3),
        CalendarFragmentListener(this, 4)
    )
    @JvmField
    val activityLauncherFour = registerForActivityResult(
        ResultContract(3),
        CalendarFragmentListener(this, 5)
    )

    /**
     * Three gates in order. With notifications off, an OK/Cancel dialog is shown. If exact alarms
     * cannot be scheduled, the custom reminder dialog is shown. Only when both pass is the event
     * logged and the sync bottom sheet opened.
     */
    fun showCalendarSyncDialog() {
        val context: Context = hostActivity ?: activity ?: return
        if (!AppPreferences.getInstance().isOpenNotificationEnabled()) {
            val activityContext: Context = hostActivity ?: activity ?: return
            AlertDialogFragment.newOkCancelDialog(
                getString(R.string.notification_alert),
                getString(R.string.notification_setting_description_calender),
                getString(R.string.notification_setting),
                getString(R.string.notification_cancel)
            ).apply {
                buttonListener = CalendarFragmentListener(this@CalendarFragment, 6)
            }.let {
                if (ContextUtils.isContextAlive(activityContext)) {
                    it.onCreateDialog(activityContext)?.show()
                }
            }
            return
        }
        if (!ContextUtils.canScheduleExactAlarms(context)) {
            // An exact-alarm dialog that is already showing is not stacked with a second one.
            if (reminderDialog != null && reminderDialog!!.isShowing) {
                return
            }
            val activityContext: Context = hostActivity ?: activity ?: return
            // The dialog is built only while the context is alive and the fragment is added.
            if (!ContextUtils.isContextAlive(activityContext) || !isAdded) {
                return
            }

            val dialogBinding: ConfirmBinding = ConfirmBinding.inflate(layoutInflater)
            val msg: TextView = dialogBinding.metrics as TextView
            val cb: AppCompatCheckBox = dialogBinding.secondary as AppCompatCheckBox
            val card: MaterialCardView = dialogBinding.context as MaterialCardView
            val builder = AlertDialog.Builder(activityContext, android.R.style.Theme_Material_Dialog_NoActionBar_MinWidth)
            builder.setView(card)
            reminderDialog = builder.create()
            reminderDialog?.setCanceledOnTouchOutside(false)
            cb.setVisibility(View.GONE)
            msg.setText(activityContext.getResources().getString(R.string.remider_msg_calender))
            cb.setOnCheckedChangeListener(CheckedChangeListener2(3))
            (dialogBinding.primary as View).setOnClickListener(CalendarClickListener(this, 3))
            (dialogBinding.tertiary as View).setOnClickListener(CalendarClickListener(this, 4))
            (dialogBinding.extra as View).setOnClickListener(CalendarClickListener(this, 5))
            reminderDialog?.show()
            reminderDialog?.window?.let { BottomSheetHelper.setWindowColor(0, it) }
            return
        }
        // Reached only with notifications enabled and exact alarms allowed; click_from tells the
        // sheet it was opened from this tab.
        val eventParams: Bundle = StringUtils2.bundleOf("is_from", "calendar_tab")
        Analytics2.getDefaultInstance().logAnalyticsEvent(eventParams, "open_calendar_sync_bsd")
        syncBottomSheet = CalendarSyncFragment().apply {
            val args = Bundle()
            args.putString("click_from", "calendar_tab")
            arguments = args
        }
        syncBottomSheet?.isCancelable = true
        syncBottomSheet?.show(childFragmentManager, "cw3")
    }

    /**
     * Posts refreshTask after 600 ms. A non-premium user at or above the limit is sent to the pro
     * screen; otherwise the create-reminder sheet opens. Repeat calls return at once while
     * isSyncPending is set.
     */
    fun checkReminderLimit() {
        if (isSyncPending) {
            return
        }
        isSyncPending = true
        val task = refreshTask
        if (task != null) {
            mainHandler?.postDelayed(task, 600L)
        }
        val isLimitReached: Boolean = reminderCount >= ApiConstants.REMINDER_LIMIT
        val isLimitReached2: Boolean = !AppPreferences.getInstance().isPremium() && isLimitReached
        if (isLimitReached2) {
            val limitActivity: FragmentActivity? = activity
            if (ContextUtils.isContextAlive(limitActivity) && isAdded) {
                val eventParams: Bundle = BundleUtils.bundleOf("come_from", "reminder_limit_reached", "is_from", "calendar_tab")
                ProManager.getInstance().openProScreen(limitActivity, eventParams)
            }
            return
        }
        val appCompatActivity: FragmentActivity? = activity
        if (ContextUtils.isContextAlive(appCompatActivity)) {
            try {
                val dialog: CreateReminderSheet = CreateReminderSheet(null).apply {
                    isCancelable = false
                    val cal915: Calendar = Calendar.getInstance().apply {
                        set(Calendar.HOUR_OF_DAY, 9)
                        set(Calendar.MINUTE, 0)
                        set(Calendar.MILLISECOND, 0)
                    }
                    val today9am: java.util.Date = cal915.time
                    selectedCalendar.set(Calendar.HOUR_OF_DAY, 9)
                    selectedCalendar.set(Calendar.MINUTE, 0)
                    selectedCalendar.set(Calendar.MILLISECOND, 0)
                    // The initial date is the later of today at 9:00 and selectedCalendar set to
                    // 9:00. With yesterday selected it is today 9:00; with tomorrow selected it is
                    // tomorrow 9:00.
                    initialDate = if (today9am.before(selectedCalendar.time)) {
                        selectedCalendar.time
                    } else {
                        today9am
                    }
                    isEnabledByDefault = true
                    savedState = Bundle().apply {
                        putString("is_from", "calendar_tab")
                    }
                    helper = CalendarFragmentListener(this@CalendarFragment, 1)
                }
                if (appCompatActivity != null) {
                    dialog.show(appCompatActivity.supportFragmentManager, "th4")
                }
            } catch (e: Throwable) {
                // Failures while building or showing the sheet are only printed; no sheet appears.
                e.printStackTrace()
            }
        }
    }

    /** Animates a PopupWindow's height from [fromHeight] to [toHeight] while fading its content. */
    fun animatePopupHeight(
        popup: PopupWindow,
        contentView: View,
        fromHeight: Int,
        toHeight: Int,
        duration: Long,
        onComplete: DispatchingFunction?,
    ) {
        // Cancel any running animators first to avoid conflicts
        heightAnimator?.cancel()
        // Both the view animation and the height animator are cancelled first, so two animations
        // never drive the same popup at once.
        contentView.animate().cancel()
        // The content goes to full opacity only when the target height is 0; for any other target
        // it fades out over the same duration.
        contentView.animate().alpha(if (toHeight == 0) 1f else 0f).setDuration(duration)
            .setInterpolator(AccelerateDecelerateInterpolator()).start()

        ValueAnimator.ofInt(fromHeight, toHeight).apply {
            this.duration = duration
            this.interpolator = AccelerateDecelerateInterpolator()
            this.addUpdateListener(PopupHeightUpdateListener(1, popup, this@CalendarFragment))
            this.addListener(FadeAnimatorListener(this@CalendarFragment, onComplete))
            this.start()

            heightAnimator = this
        }
    }

    /**
     * With no popup, only the references are cleared. A showing popup is animated from height 0 to
     * its content height over 160 ms; a popup that is not showing has its references cleared
     * straight away.
     */
    fun hidePopup() {
        val popup: PopupWindow = tooltipPopup ?: run {
            clearPopupState()
            return
        }
        if (popup.isShowing) {
            val contentView: View = popup.contentView
            if (contentView.measuredWidth <= 0 || contentView.measuredHeight <= 0) {
                // An unmeasured view is measured with unspecified specs, so its natural height can
                // be read.
                contentView.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0))
            }

            val contentHeight: Int = contentView.getMeasuredHeight()
            val targetHeight: Int =
                if (contentHeight > 0) {
                    contentHeight.toFloat()
                } else {
                    // If the height is still 0, it falls back to 82 dp converted to pixels; at
                    // density 2.0 that is 164 px.
                    this.getResources().getDisplayMetrics().density * 82f
                }.toInt()

            animatePopupHeight(popup, contentView, 0, targetHeight, 160L, DispatchingFunction(popup, 3))
            return
        }
        clearPopupState()
    }

    /** Clears popup references without dismissing the popup. */
    fun clearPopupState() {
        heightAnimator?.cancel()
        heightAnimator = null
        popupTriggerView?.setOnClickListener(null)
        popupTriggerAltView?.setOnClickListener(null)
        popupTriggerView = null
        popupTriggerAltView = null
        tooltipPopup = null
    }

    override fun onResume() {
        super.onResume()
        // Rebuilds only when the changed-in-db flag is set; refreshReminderList clears that flag
        // again.
        val shouldRefresh: Boolean = (AppPreferences.getInstance().sharedPreferences as SharedPreferences).getBoolean("is_reminder_changed_in_db", false)

        if (shouldRefresh) {
            val prefs: AppPreferences = AppPreferences.getInstance()
            if (prefs.getAppReminderSortingType() == ApiConstants.SORT_TYPE_DEFAULT) {
                markRemindersDone()
            } else {
                refreshReminderList(false)
            }
            // The list is rebuilt first, then the day marks, using the same sort branch as
            // selectDate.
            reloadReminderDates()
        }

        // Runs on every resume, so premium status or count changes made elsewhere update the card
        // and padding.
        updateReminderPadding()
    }

    override fun onDestroyView() {
        // Pending callbacks are removed first, so nothing posted earlier runs against views nulled
        // further down.
        pendingRefreshTask?.let { weekCalendarView?.removeCallbacks(it) }
        pendingRefreshTask = null
        mainHandler?.removeCallbacksAndMessages(null)
        isSyncPending = false
        reminderDialog?.dismiss()
        reminderDialog = null
        // hidePopup runs while the popup row references still exist, so clearPopupState can detach
        // their listeners.
        hidePopup()
        heightAnimator?.cancel()
        heightAnimator = null
        calendarAnimator?.cancel()
        calendarAnimatorAlt?.cancel()
        calendarAnimator = null
        calendarAnimatorAlt = null
        confettiView?.reset()
        rootView?.animate()?.cancel()
        weekCalendarView?.animate()?.cancel()
        monthCalendarView?.animate()?.cancel()
        calendarToggleArrow?.animate()?.cancel()
        todayButton?.animate()?.cancel()
        todayButton?.setOnClickListener(null)
        calendarToggleLayout?.setOnClickListener(null)
        createReminderButton?.setOnClickListener(null)
        popupTriggerView?.setOnClickListener(null)
        popupTriggerAltView?.setOnClickListener(null)
        infoIcon?.setOnClickListener(null)
        emptyReminderView?.setOnClickListener(null)
        upgradeCard?.setOnClickListener(null)
        refreshLayout?.setOnRefreshListener(null)
        refreshLayout?.isRefreshing = false
        confettiView?.setOnTouchListener(null)

        // swipeTouchListener exists only if onViewCreated ran, so its removal is guarded.
        if (::swipeTouchListener.isInitialized) {
            reminderList?.removeOnItemTouchListener(swipeTouchListener)
        }
        itemTouchHelper?.attachToRecyclerView(null)
        reminderAdapter?.recyclerView = null
        reminderAdapter?.listener = null
        reminderList?.adapter = null

        // Reference identity (===) is used, so a callback registered by another instance is left
        // in place.
        if (SyncYourLibraryFragment.sharedCallbackB === calendarRefreshListener) {
            SyncYourLibraryFragment.sharedCallbackB = null
        }
        calendarRefreshListener = null
        itemTouchHelper = null
        reminderAdapter = null
        weekCalendarView = null
        monthCalendarView = null
        dayLabelView = null
        todayButton = null
        pastIndicatorIcon = null
        futureIndicatorIcon = null
        remindersTitleView = null
        remindersSubtitleView = null
        emptyImageView = null
        upgradeCard = null
        upgradeTitleView = null
        bottomDetailsLayout = null
        reminderCountView = null
        confettiView = null
        createReminderButton = null
        popupTriggerView = null
        popupTriggerAltView = null
        infoIcon = null
        calendarToggleLayout = null
        calendarToggleArrow = null
        emptyReminderView = null
        refreshLayout = null
        reminderList = null
        rootView = null
        // The base class is called last, after all view references are released.
        super.onDestroyView()
    }

    fun openReminderById(reminderId: String) {
        try {
            // An empty id first opens the create flow through checkReminderLimit; the lookup below
            // still runs with the empty id.
            if (reminderId.isEmpty()) {
                checkReminderLimit()
            }
            val detailsDb: ReminderDatabase = getReminderDao()
            val reminder: Reminder? = detailsDb.getReminderById(reminderId)
            if (reminder != null) {
                val taskDate: String? = reminder.task_date
                if (taskDate != null && taskDate.isNotEmpty()) {
                    try {
                        // The reminder's task_date selects its day first, so the list behind the
                        // sheet shows that day. A parse failure is printed and the detail sheet
                        // still opens.
                        val parsedDate: java.util.Date? = DateFormats.taskDateFormat.parse(reminder.task_date)
                        if (parsedDate != null) {
                            selectDate(toLocalDate(parsedDate))
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
                showReminderDetail(reminder)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun showReminderDetail(reminder: Reminder) {
        val appCompatActivity: FragmentActivity? = activity
        if (ContextUtils.isContextAlive(appCompatActivity)) {
            try {
                val dialog: CreateReminderSheet = CreateReminderSheet(reminder).apply {
                    isCancelable = false
                    // task_date is parsed with TASK_DATE_FORMAT here. A failure is caught below,
                    // and then no sheet is shown.
                    initialDate = DateFormats.TASK_DATE_FORMAT.parse(reminder.task_date)
                    isEnabledByDefault = true
                    helper = CalendarSelectionListener(this@CalendarFragment)
                }
                if (appCompatActivity != null) {
                    dialog.show(appCompatActivity.supportFragmentManager, "th4")
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (isAdded && rootView != null) {
            // Rebuilding re-evaluates the landscape-tablet rule for the empty image after
            // rotation.
            refreshReminderList(false)
        }
    }

    /**
     * The refresh a finished background reminder change asks for under the default sort: the
     * reminders are re-stamped in order and the list rebuilt (markRemindersDone), as onResume does.
     */
    fun refreshSortedCalendar() {
        markRemindersDone()
    }

    /** The plain refresh for any other sort: the day's list rebuilt (refreshReminderList). */
    fun refreshCalendar(fromComplete: Boolean) {
        refreshReminderList(fromComplete)
    }

    /**
     * Static helpers: reading COUNT and UNTIL from a reminder's repeat rule, counting down
     * parallel loads, and converting between LocalDate, java.util.Date and JSON.
     */
    companion object {

        /** Extract the COUNT value from an RRULE string e.g. "RRULE:FREQ=DAILY;COUNT=6" → 6. Returns 0 if not present. */
        @JvmStatic
        fun parseRepeatCount(reminder: Reminder): Int {
            val mode: String = reminder.repeatReminderMode ?: return 0
            val upper: String = mode.uppercase()
            if (!upper.contains("COUNT=")) return 0
            return try {
                // The index is searched in the upper-cased text and then used on the original mode
                // string.
                val idx: Int = mode.uppercase().indexOf("COUNT=")
                // 6 is the length of "COUNT=", so numStart points at the first character of the
                // value.
                val numStart: Int = idx + 6
                val numPart: String = mode.substring(numStart)
                val endIdx: Int = numPart.indexOf(";")
                val numStr: String = if (endIdx != -1) numPart.substring(0, endIdx) else numPart
                var startIdx = 0
                var endIdx2: Int = numStr.length - 1
                var charAtStart = false
                // Trims characters at or below ' ' from both ends. "RRULE:COUNT= 6 ;FREQ=DAILY"
                // yields " 6 ", trimmed to "6", giving 6. An empty or non-numeric value makes
                // toInt throw and returns 0.
                while (startIdx <= endIdx2) {
                    val chAtStart: Boolean =
                        ((if (!charAtStart) numStr.get(startIdx) else numStr.get(endIdx2)).compareTo(' ') <= 0)
                    if (!charAtStart) {
                        if (!chAtStart) {
                            charAtStart = true
                        } else {
                            startIdx++
                        }
                    } else if (!chAtStart) {
                        break
                    } else {
                        endIdx2--
                    }
                }
                numStr.subSequence(startIdx, endIdx2 + 1).toString().toInt()
            } catch (e: Exception) {
                0
            }
        }

        /** Returns true if the reminder's RRULE defines an end date (UNTIL=). */
        /** parseRepeatCount under the name the reminder delete dialog calls. */
        @JvmStatic
        fun getRepeatCount(reminder: Reminder): Int = parseRepeatCount(reminder)

        /** hasUntilRule under the name the reminder delete dialog calls. */
        @JvmStatic
        fun hasRepeatUntil(reminder: Reminder): Boolean = hasUntilRule(reminder)

        /**
         * A case-insensitive search for "UNTIL=" anywhere in repeatReminderMode; a null mode gives
         * false.
         */
        @JvmStatic
        fun hasUntilRule(reminder: Reminder): Boolean {
            val mode: String = reminder.repeatReminderMode ?: return false
            return mode.uppercase().contains("UNTIL=")
        }

        /** Counts down [remaining]; once it reaches zero stops refreshing and reloads the reminders. */
        @JvmStatic
        fun onPendingLoadFinished(fragment: CalendarFragment, remaining: Ref.IntRef) {
            // Pre-decrement: starting from 2, the first call leaves 1 and does nothing, and the
            // second reaches 0 and finishes. Any later call goes below zero and runs the finish
            // again.
            if (--remaining.element <= 0) {
                fragment.refreshLayout?.isRefreshing = false
                // Runs whether or not the view exists; only the list rebuild and the day marks
                // below need rootView and the adapter.
                ReminderScheduler(fragment.hostActivity).runInBackground(null)
                if (fragment.rootView != null && fragment.reminderAdapter != null) {
                    fragment.refreshReminderList(false)
                    fragment.reloadReminderDates()
                }
            }
        }

        /**
         * LocalDate.toString gives ISO "yyyy-MM-dd", which Date.valueOf parses as local midnight
         * of that day.
         */
        @JvmStatic
        fun toSqlDate(date: LocalDate): Date = Date.valueOf(date.toString())

        @JvmStatic
        fun toJson(reminder: Reminder): String = JsonUtils.getGson().toJson(reminder)

        /** The reminder's stored JSON (toJson), under the name the reminder delete dialog uses. */
        @JvmStatic
        fun toCalendarJson(reminder: Reminder): String = toJson(reminder)

        /**
         * Reads the fields in the default time zone. The month gets +1 because Calendar months
         * start at 0, so January (0) becomes month 1.
         */
        @JvmStatic
        fun toLocalDate(date: java.util.Date): LocalDate {
            val calendar: Calendar = Calendar.getInstance()
            calendar.time = date
            return LocalDate.of(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH))
        }
    }
}
