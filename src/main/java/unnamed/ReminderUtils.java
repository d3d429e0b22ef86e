package unnamed;

import kotlin.jvm.functions.Function0;
import android.app.Dialog;
import android.app.Activity;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.planner.journal.R;
import com.skydoves.elasticviews.ElasticCardView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * Helpers for reminders: the calendar sync prompt, early-reminder labels and timestamps, UUID
 * checks, and conversion of a reminder into a PlannerTask payload.
 */
public abstract class ReminderUtils {
    /**
     * Does nothing when the activity is no longer alive. The flag marking the dialog as shown is
     * written only after show() succeeds.
     */
    public static final void showCalendarSyncDialog(final Activity ctx, final Function0 onSyncNow) {
        Preconditions2.checkParameterNotNull(ctx, "ctx");
        if (AppUtils2.isActivityAlive(ctx)) {
            final Dialog dialog = new androidx.activity.ComponentDialog(ctx, 0);
            View inflate = LayoutInflater.from(ctx).inflate(R.layout.cal_sync_dialog, null, false);
            // i always holds the id of the view being checked. When a lookup returns null, the
            // exception below names that first missing view.
            int i = R.id.btnCalSyncNow;
            ElasticCardView btnCalSyncNow = (ElasticCardView) Preconditions2.findViewById(inflate, R.id.btnCalSyncNow);
            if (btnCalSyncNow != null) {
                i = R.id.btnCloseDialog;
                ImageView imageView = (ImageView) Preconditions2.findViewById(inflate, R.id.btnCloseDialog);
                if (imageView != null) {
                    i = R.id.ivBackground;
                    if (((ImageView) Preconditions2.findViewById(inflate, R.id.ivBackground)) != null) {
                        i = R.id.ivCalSyncIllustration;
                        if (((ImageView) Preconditions2.findViewById(inflate, R.id.ivCalSyncIllustration)) != null) {
                            i = R.id.tvCalSyncTitle;
                            if (((TextView) Preconditions2.findViewById(inflate, R.id.tvCalSyncTitle)) != null) {
                                i = R.id.tvSyncSubtitle;
                                if (((TextView) Preconditions2.findViewById(inflate, R.id.tvSyncSubtitle)) != null) {
                                    i = R.id.txtEdit;
                                    if (((TextView) Preconditions2.findViewById(inflate, R.id.txtEdit)) != null) {
                                        dialog.setContentView((ConstraintLayout) inflate);
                                        if (dialog.getWindow() != null) {
                                            Window window = dialog.getWindow();
                                            Preconditions2.checkNotNull(window);
                                            // A transparent window background lets the layout's
                                            // own background and corners show instead of the
                                            // default dialog frame.
                                            window.setBackgroundDrawableResource(android.R.color.transparent);
                                            Window window2 = dialog.getWindow();
                                            Preconditions2.checkNotNull(window2);
                                            window2.getAttributes().windowAnimations = R.style.WidgetDialogAnimation;
                                        }
                                        // Outside touches are ignored. Only the close button, the
                                        // sync button or the dismiss runnable end the dialog.
                                        dialog.setCanceledOnTouchOutside(false);
                                        DialogDismissUtils.dismissDialog(dialog, new DialogDismissRunnable(dialog, 6));
                                        imageView.setOnClickListener(new DismissClickListener(dialog, 8));
                                        btnCalSyncNow.setOnClickListener(new SyncClickListener(9, onSyncNow, dialog));
                                        dialog.show();
                                        AppPreferences preferenceManager = AppPreferences.getInstance();
                                        // With no editor available the flag is not saved, so the
                                        // dialog may be shown again later.
                                        if (preferenceManager.editor != null) {
                                            ((SharedPreferences.Editor) preferenceManager.editor).putBoolean("is_calendar_sync_dialog_shown", true);
                                            ((SharedPreferences.Editor) preferenceManager.editor).apply();
                                            return;
                                        }
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a required view is absent from the inflated layout.
            String resourceName = inflate.getResources().getResourceName(i);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

    /**
     * Maps an early-reminder offset in minutes to its preset label. Minute-based presets match
     * only their exact value. The day, week and month presets accept the alternate bases and
     * ranges described below.
     */
    public static final String getEarlyReminderLabel(int i) {
        // 0 and both signs of 540 (9 hours) all mean the same 9 AM reminder on the task day.
        if (i == 0 || i == -540 || i == 540) {
            return "On the day, 9 AM";
        }
        if (i == 5) {
            return "5 minutes before";
        }
        if (i == 10) {
            return "10 minutes before";
        }
        if (i == 15) {
            return "15 minutes before";
        }
        if (i == 30) {
            return "30 minutes before";
        }
        if (i == 60) {
            return "1 hour before";
        }
        if (i == 120) {
            return "2 hours before";
        }
        // Each "N before" preset at 9 AM or 5 PM accepts two offsets, and the second is always the
        // first minus 540 (9 hours). So 960/420 and 1440/900 describe the same moment counted from
        // two bases, 540 minutes apart. For example, the day before at 9 AM is 24 h = 1440 before
        // 9 AM on the task day, or 15 h = 900 before midnight.
        if (i == 960 || i == 420) {
            return "Day before, 5 PM";
        }
        if (i == 1440 || i == 900) {
            return "Day before, 9 AM";
        }
        if (i == 2880 || i == 2340) {
            return "2 days before, 9 AM";
        }
        if (i == 10080 || i == 9540) {
            return "1 Week before, 9 AM";
        }
        if (i == 20160 || i == 19620) {
            return "2 Weeks before, 9 AM";
        }
        // The month band is 28 to 31 days before, in both bases: 40320 is 28 x 1440 and 44640 is
        // 31 x 1440, while 39780 to 44100 inclusive is the same span less 540. The exact values
        // 41760 and 43200 also fall inside that range.
        if (i == 40320 || i == 41760 || i == 43200 || i == 44640 || (39780 <= i && i < 44101)) {
            return "1 month before, 9 AM";
        }
        // The 3-month band is 89 to 92 days: 128160 is 89 x 1440 and 132480 is 92 x 1440, with
        // upper bounds exclusive. The second range is the same band shifted down by 540.
        if ((128160 <= i && i < 132481) || (127620 <= i && i < 131941)) {
            return "3 months before, 9 AM";
        }
        // The 6-month band is 181 to 184 days: 260640 is 181 x 1440 and 264960 is 184 x 1440. Any
        // value not matched above, including negatives other than -540, is labelled "Custom".
        return (260640 <= i && i < 264961) || (260100 <= i && i < 264421) ? "6 months before, 9 AM" : "Custom";
    }

    /**
     * Returns the early reminder as epoch seconds, or null when neither stored form is usable. A
     * positive UTC millisecond value takes priority, while zero or a negative value falls back to
     * the local date string.
     */
    public static final Long getEarlyReminderEpochSeconds(Reminder.EarlyReminder earlyReminder) {
        try {
            long early_reminder_date_utc = earlyReminder.getEarly_reminder_date_utc();
            if (early_reminder_date_utc > 0) {
                return Long.valueOf(early_reminder_date_utc / 1000);
            }
            String early_reminder_date = earlyReminder.getEarly_reminder_date();
            if (early_reminder_date != null && early_reminder_date.length() != 0) {
                // The pattern with milliseconds is tried first. A string without them then matches
                // the second pattern, and one matching neither yields null.
                String[] patterns = {"yyyy-MM-dd HH:mm:ss.SSS", "yyyy-MM-dd HH:mm:ss"};
                for (String pattern : patterns) {
                    try {
                        // The string is read as wall-clock time in the device's current zone, so
                        // the same text gives different instants on devices in different zones.
                        return Long.valueOf(LocalDateTime.parse(early_reminder_date, DateTimeFormatter.ofPattern(pattern)).atZone(ZoneId.systemDefault()).toEpochSecond());
                    } catch (Exception e) {
                        // try the next pattern
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * True only when UUID.fromString accepts the string. Any throwable, including one from a null
     * argument, gives false.
     */
    public static final boolean isValidUuid(String str) {
        Object createFailure;
        try {
            createFailure = KotlinResult.constructor_impl(UUID.fromString(str));
        } catch (Throwable th) {
            createFailure = KotlinResult.constructor_impl(CoroutineUtils.toFailure(th));
        }
        return KotlinResult.isSuccess_impl(createFailure);
    }

    /**
     * Expects "yyyy-MM-dd HH:mm:ss.SSS" in the device zone and returns only the UTC calendar date.
     * That date can differ from the local one: 01:00 local at UTC+2 is 23:00 UTC the previous day.
     */
    public static final String toUtcDateString(String taskDate) {
        Preconditions2.checkParameterNotNull(taskDate, "taskDate");
        try {
            String format = LocalDateTime.parse(taskDate, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS")).atZone(ZoneId.systemDefault()).withZoneSameInstant(ZoneId.of("UTC")).format(DateTimeFormatter.ISO_LOCAL_DATE);
            Preconditions2.checkNotNullExpressionValue(format, "format(...)");
            return format;
        } catch (Exception e) {
            e.printStackTrace();
            // On a parse failure the input comes back unchanged, time part included, so callers
            // can receive either shape.
            return taskDate;
        }
    }

    /**
     * Builds the server payload for a reminder. Local timestamps are sent twice, as local epoch
     * seconds and as UTC epoch seconds. Throws ParseException if the task, update or creation
     * date, or a custom early-reminder date, does not match the expected format.
     */
    public static final PlannerTask toTaskPayload(Reminder reminder) throws ParseException {
        DebugUtils.log(reminder);
        PlannerTask plannerTask3 = new PlannerTask();
        plannerTask3.reminder_id = reminder.getReminder_id();
        plannerTask3.title = reminder.getTitle();
        plannerTask3.color = reminder.getColor();
        TagType tag_id = reminder.getTag_id();
        // a missing tag throws, like an unmapped one
        if (tag_id == null) throw new WrappedException();
        switch (tag_id) {
            case custom:
                plannerTask3.tag_id = "Custom";
                break;
            case calendar:
                plannerTask3.tag_id = "Calendar";
                break;
            case planner:
                plannerTask3.tag_id = "Planner";
                break;
            case text:
                plannerTask3.tag_id = "Text";
                break;
            default:
                throw new WrappedException();
        }
        plannerTask3.repeat_option = reminder.getRepeatReminderMode();
        plannerTask3.endDateForRepeat = reminder.getEndDateForRepeat();
        plannerTask3.repeatNotificationIds = reminder.getRepeatNotificationIds();
        plannerTask3.isAllDayTask = reminder.getAllDayTask();
        plannerTask3.isFromCalendar = reminder.isFromCalendar();
        plannerTask3.isFromReminder = reminder.isFromReminder();
        plannerTask3.isDelete = reminder.isDelete();
        plannerTask3.isAddedInServer = reminder.isAddedInServer();
        plannerTask3.is_completed = reminder.getIs_completed();
        plannerTask3.isCarryForward = reminder.isCarryForward();
        plannerTask3.maxCarryForwardTaskDate = reminder.getMaxCarryForwardTaskDate();
        // A non-empty iOS id wins. Otherwise the numeric id is sent as a string, even when it is
        // 0.
        if (reminder.getNotification_id_ios() == null || reminder.getNotification_id_ios().length() == 0) {
            plannerTask3.notification_id = String.valueOf(reminder.getNotification_id());
        } else {
            plannerTask3.notification_id = reminder.getNotification_id_ios();
        }
        // Unlike the main id, a numeric early-reminder id of 0 is not sent, and the field keeps
        // its default.
        if (reminder.getEarly_reminder_notification_id_ios() == null || reminder.getEarly_reminder_notification_id_ios().length() == 0) {
            if (reminder.getEarly_reminder_notification_id() != 0) {
                plannerTask3.early_reminder_notification_id = String.valueOf(reminder.getEarly_reminder_notification_id());
            }
        } else {
            plannerTask3.early_reminder_notification_id = reminder.getEarly_reminder_notification_id_ios();
        }
        // Starts from all-zero offsets, so an unrecognised label sends zero components rather than
        // failing. Each preset then sets only the fields it changes.
        PlannerTask.DateComponents dateComponents = new PlannerTask.DateComponents(0);
        // A null label still sends all-zero components, not null. Only "None" and "Custom" send a
        // null early_reminder.
        if (reminder.getEarly_reminder() == null) {
            plannerTask3.early_reminder = dateComponents;
        } else {
            String early_reminder = reminder.getEarly_reminder();
            // The switch on hashCode only narrows the candidates. The equals check in each case
            // decides, so a string that merely shares a hash gets the all-zero components.
            switch (early_reminder.hashCode()) {
                case -2083974605:
                    if (early_reminder.equals("On the day, 9 AM")) {
                        dateComponents.day = 0;
                        dateComponents.hour = 9;
                        dateComponents.minute = 0;
                        plannerTask3.early_reminder = dateComponents;
                        break;
                    } else {
                        plannerTask3.early_reminder = dateComponents;
                        break;
                    }
                case -1477127482:
                    if (early_reminder.equals("3 months before, 9 AM")) {
                        dateComponents.month = -3;
                        plannerTask3.early_reminder = dateComponents;
                        break;
                    } else {
                        plannerTask3.early_reminder = dateComponents;
                        break;
                    }
                case -1428687083:
                    if (early_reminder.equals("1 month before, 9 AM")) {
                        dateComponents.month = -1;
                        plannerTask3.early_reminder = dateComponents;
                        break;
                    } else {
                        plannerTask3.early_reminder = dateComponents;
                        break;
                    }
                case -1057099901:
                    if (early_reminder.equals("1 Week before, 9 AM")) {
                        dateComponents.day = -7;
                        plannerTask3.early_reminder = dateComponents;
                        break;
                    } else {
                        plannerTask3.early_reminder = dateComponents;
                        break;
                    }
                case -843074743:
                    if (early_reminder.equals("6 months before, 9 AM")) {
                        dateComponents.month = -6;
                        plannerTask3.early_reminder = dateComponents;
                        break;
                    } else {
                        plannerTask3.early_reminder = dateComponents;
                        break;
                    }
                case -581249188:
                    if (early_reminder.equals("15 minutes before")) {
                        dateComponents.minute = -15;
                        plannerTask3.early_reminder = dateComponents;
                        break;
                    } else {
                        plannerTask3.early_reminder = dateComponents;
                        break;
                    }
                case 2433880:
                    if (early_reminder.equals("None")) {
                        plannerTask3.early_reminder = null;
                        break;
                    } else {
                        plannerTask3.early_reminder = dateComponents;
                        break;
                    }
                case 383073795:
                    if (early_reminder.equals("30 minutes before")) {
                        dateComponents.minute = -30;
                        plannerTask3.early_reminder = dateComponents;
                        break;
                    } else {
                        plannerTask3.early_reminder = dateComponents;
                        break;
                    }
                case 620614517:
                    if (early_reminder.equals("2 Weeks before, 9 AM")) {
                        dateComponents.day = -14;
                        plannerTask3.early_reminder = dateComponents;
                        break;
                    } else {
                        plannerTask3.early_reminder = dateComponents;
                        break;
                    }
                case 890485217:
                    if (early_reminder.equals("2 days before, 9 AM")) {
                        dateComponents.day = -2;
                        plannerTask3.early_reminder = dateComponents;
                        break;
                    } else {
                        plannerTask3.early_reminder = dateComponents;
                        break;
                    }
                case 1023005406:
                    if (early_reminder.equals("2 hours before")) {
                        dateComponents.hour = -2;
                        plannerTask3.early_reminder = dateComponents;
                        break;
                    } else {
                        plannerTask3.early_reminder = dateComponents;
                        break;
                    }
                case 1179547551:
                    if (early_reminder.equals("Day before, 5 PM")) {
                        dateComponents.day = -1;
                        dateComponents.hour = 17;
                        dateComponents.minute = 0;
                        plannerTask3.early_reminder = dateComponents;
                        break;
                    } else {
                        plannerTask3.early_reminder = dateComponents;
                        break;
                    }
                case 1179666250:
                    if (early_reminder.equals("Day before, 9 AM")) {
                        dateComponents.day = -1;
                        plannerTask3.early_reminder = dateComponents;
                        break;
                    } else {
                        plannerTask3.early_reminder = dateComponents;
                        break;
                    }
                case 1431827404:
                    if (early_reminder.equals("1 hour before")) {
                        dateComponents.hour = -1;
                        plannerTask3.early_reminder = dateComponents;
                        break;
                    } else {
                        plannerTask3.early_reminder = dateComponents;
                        break;
                    }
                case 2029746065:
                    if (early_reminder.equals("Custom")) {
                        // custom reminders carry an absolute UTC date instead of date components
                        plannerTask3.early_reminder_date_utc = CalendarReminderUtils.localToUtcMillis(RowExistenceChecker.timestampFormat.parse(reminder.getEarly_reminder_date()).getTime()) / 1000;
                        plannerTask3.early_reminder = null;
                        break;
                    } else {
                        plannerTask3.early_reminder = dateComponents;
                        break;
                    }
                case 1826052395:
                    if (early_reminder.equals("5 minutes before")) {
                        dateComponents.minute = -5;
                        plannerTask3.early_reminder = dateComponents;
                        break;
                    } else {
                        plannerTask3.early_reminder = dateComponents;
                        break;
                    }
                case 1971421697:
                    if (early_reminder.equals("10 minutes before")) {
                        dateComponents.minute = -10;
                        plannerTask3.early_reminder = dateComponents;
                        break;
                    } else {
                        plannerTask3.early_reminder = dateComponents;
                        break;
                    }
                default:
                    plannerTask3.early_reminder = dateComponents;
                    break;
            }
        }
        Iterable<Reminder.EarlyReminder> early_reminders = reminder.getEarly_reminders();
        if (early_reminders != null) {
            ArrayList<PlannerTask.EarlyReminder> arrayList = new ArrayList<>();
            for (Reminder.EarlyReminder earlyReminder2 : early_reminders) {
                PlannerTask.EarlyReminder earlyReminder3 = new PlannerTask.EarlyReminder();
                earlyReminder3.displayText = earlyReminder2.getEarly_reminder();
                PlannerTask.DateComponents dateComponents2 = new PlannerTask.DateComponents(0);
                if (earlyReminder2.getEarly_reminder() == null) {
                    earlyReminder3.displayText = earlyReminder2.getEarly_reminder();
                } else {
                    String early_reminder2 = earlyReminder2.getEarly_reminder();
                    switch (early_reminder2.hashCode()) {
                        case -2083974605:
                            if (early_reminder2.equals("On the day, 9 AM")) {
                                earlyReminder3.displayText = "On the day, 9 AM";
                                dateComponents2.day = 0;
                                dateComponents2.hour = 9;
                                dateComponents2.minute = 0;
                                break;
                            } else {
                                earlyReminder3.displayText = earlyReminder2.getEarly_reminder();
                                break;
                            }
                        case -1477127482:
                            if (early_reminder2.equals("3 months before, 9 AM")) {
                                earlyReminder3.displayText = "3 months before, 9 AM";
                                dateComponents2.month = -3;
                                break;
                            } else {
                                earlyReminder3.displayText = earlyReminder2.getEarly_reminder();
                                break;
                            }
                        case -1428687083:
                            if (early_reminder2.equals("1 month before, 9 AM")) {
                                earlyReminder3.displayText = "1 month before, 9 AM";
                                dateComponents2.month = -1;
                                break;
                            } else {
                                earlyReminder3.displayText = earlyReminder2.getEarly_reminder();
                                break;
                            }
                        case -1057099901:
                            if (early_reminder2.equals("1 Week before, 9 AM")) {
                                earlyReminder3.displayText = "1 Week before, 9 AM";
                                dateComponents2.day = -7;
                                break;
                            } else {
                                earlyReminder3.displayText = earlyReminder2.getEarly_reminder();
                                break;
                            }
                        case -843074743:
                            if (early_reminder2.equals("6 months before, 9 AM")) {
                                earlyReminder3.displayText = "6 months before, 9 AM";
                                dateComponents2.month = -6;
                                break;
                            } else {
                                earlyReminder3.displayText = earlyReminder2.getEarly_reminder();
                                break;
                            }
                        case -581249188:
                            if (early_reminder2.equals("15 minutes before")) {
                                earlyReminder3.displayText = "15 minutes before";
                                dateComponents2.minute = -15;
                                break;
                            } else {
                                earlyReminder3.displayText = earlyReminder2.getEarly_reminder();
                                break;
                            }
                        case 383073795:
                            if (early_reminder2.equals("30 minutes before")) {
                                earlyReminder3.displayText = "30 minutes before";
                                dateComponents2.minute = -30;
                                break;
                            } else {
                                earlyReminder3.displayText = earlyReminder2.getEarly_reminder();
                                break;
                            }
                        case 620614517:
                            if (early_reminder2.equals("2 Weeks before, 9 AM")) {
                                earlyReminder3.displayText = "2 Weeks before, 9 AM";
                                dateComponents2.day = -14;
                                break;
                            } else {
                                earlyReminder3.displayText = earlyReminder2.getEarly_reminder();
                                break;
                            }
                        case 890485217:
                            if (early_reminder2.equals("2 days before, 9 AM")) {
                                earlyReminder3.displayText = "2 days before, 9 AM";
                                dateComponents2.day = -2;
                                break;
                            } else {
                                earlyReminder3.displayText = earlyReminder2.getEarly_reminder();
                                break;
                            }
                        case 1023005406:
                            if (early_reminder2.equals("2 hours before")) {
                                earlyReminder3.displayText = "2 hours before";
                                dateComponents2.hour = -2;
                                break;
                            } else {
                                earlyReminder3.displayText = earlyReminder2.getEarly_reminder();
                                break;
                            }
                        case 1179547551:
                            if (early_reminder2.equals("Day before, 5 PM")) {
                                earlyReminder3.displayText = "Day before, 5 PM";
                                dateComponents2.day = -1;
                                dateComponents2.hour = 17;
                                dateComponents2.minute = 0;
                                break;
                            } else {
                                earlyReminder3.displayText = earlyReminder2.getEarly_reminder();
                                break;
                            }
                        case 1179666250:
                            if (early_reminder2.equals("Day before, 9 AM")) {
                                earlyReminder3.displayText = "Day before, 9 AM";
                                dateComponents2.day = -1;
                                break;
                            } else {
                                earlyReminder3.displayText = earlyReminder2.getEarly_reminder();
                                break;
                            }
                        case 1431827404:
                            if (early_reminder2.equals("1 hour before")) {
                                earlyReminder3.displayText = "1 hour before";
                                dateComponents2.hour = -1;
                                break;
                            } else {
                                earlyReminder3.displayText = earlyReminder2.getEarly_reminder();
                                break;
                            }
                        case 1826052395:
                            if (early_reminder2.equals("5 minutes before")) {
                                earlyReminder3.displayText = "5 minutes before";
                                dateComponents2.minute = -5;
                                break;
                            } else {
                                earlyReminder3.displayText = earlyReminder2.getEarly_reminder();
                                break;
                            }
                        case 1971421697:
                            if (early_reminder2.equals("10 minutes before")) {
                                earlyReminder3.displayText = "10 minutes before";
                                dateComponents2.minute = -10;
                                break;
                            } else {
                                earlyReminder3.displayText = earlyReminder2.getEarly_reminder();
                                break;
                            }
                        default:
                            earlyReminder3.displayText = earlyReminder2.getEarly_reminder();
                            break;
                    }
                }
                Reminder.EarlyReminderType early_reminder_type = earlyReminder2.getEarly_reminder_type();
                // A null type throws like an unmapped one. Only custom and recent entries carry an
                // absolute date, and that date can still be null when neither stored form is usable.
                if (early_reminder_type == Reminder.EarlyReminderType.CUSTOM) {
                    earlyReminder3.kind = "custom";
                    earlyReminder3.absoluteDate = getEarlyReminderEpochSeconds(earlyReminder2);
                } else if (early_reminder_type == Reminder.EarlyReminderType.PRESET) {
                    earlyReminder3.kind = "preset";
                    earlyReminder3.absoluteDate = null;
                } else {
                    if (early_reminder_type != Reminder.EarlyReminderType.RECENT) {
                        throw new WrappedException();
                    }
                    earlyReminder3.kind = "recent";
                    earlyReminder3.absoluteDate = getEarlyReminderEpochSeconds(earlyReminder2);
                }
                earlyReminder3.dateComponents = dateComponents2;
                // Always stringified, so a 0 id is sent as "0" here, unlike the task-level
                // early-reminder id.
                earlyReminder3.early_reminder_notification_id = String.valueOf(earlyReminder2.getEarly_reminder_notification_id());
                arrayList.toString();
                arrayList.add(earlyReminder3);
            }
            plannerTask3.early_reminders = arrayList;
        }
        DateFormat simpleDateFormat2 = RowExistenceChecker.timestampFormat;
        // Task, update and creation dates use timestampFormat, while completed repeat dates below
        // use DateFormats.taskDateFormat. Each value is truncated from milliseconds to seconds.
        long time2 = simpleDateFormat2.parse(reminder.getTask_date()).getTime();
        plannerTask3.task_date = time2 / 1000;
        plannerTask3.task_date_utc = CalendarReminderUtils.localToUtcMillis(time2) / 1000;
        long time3 = simpleDateFormat2.parse(reminder.getUpdatedAt()).getTime();
        plannerTask3.updated_at = time3 / 1000;
        plannerTask3.updated_at_utc = CalendarReminderUtils.localToUtcMillis(time3) / 1000;
        long time4 = simpleDateFormat2.parse(reminder.getCreatedAt()).getTime();
        plannerTask3.created_at = time4 / 1000;
        plannerTask3.created_at_utc = CalendarReminderUtils.localToUtcMillis(time4) / 1000;
        // Both lists are filled in the same loop, so index n in the UTC list belongs to index n in
        // the local list. When the source list is null, both fields stay unset.
        if (reminder.getRepeatTaskCompletedDates() != null) {
            ArrayList<Long> arrayList2 = new ArrayList<>();
            ArrayList<Long> arrayList3 = new ArrayList<>();
            Iterable<String> repeatTaskCompletedDates = reminder.getRepeatTaskCompletedDates();
            Preconditions2.checkNotNullExpressionValue(repeatTaskCompletedDates, "getRepeatTaskCompletedDates(...)");
            for (String completedDate : repeatTaskCompletedDates) {
                long time5 = DateFormats.taskDateFormat.parse(completedDate).getTime();
                long j = time5 / 1000;
                long localToUtcMillis = CalendarReminderUtils.localToUtcMillis(time5) / 1000;
                arrayList2.add(Long.valueOf(j));
                arrayList3.add(Long.valueOf(localToUtcMillis));
            }
            plannerTask3.repeatTaskCompletedDates = arrayList2;
            plannerTask3.repeatTaskCompletedDates_utc = arrayList3;
        }
        DebugUtils.log(plannerTask3);
        return plannerTask3;
    }

    /** The pattern app_use_date is stored in (UsageDates reads it back the same way). */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    /** The 12-hour time of day the reminder settings keep, e.g. "9:30 PM". */
    public static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("h:mm a", Locale.getDefault());

    /** The server payload for a reminder (the name the reminder API calls); see toTaskPayload. */
    public static final PlannerTask toTaskModel(Reminder reminder) throws ParseException {
        return toTaskPayload(reminder);
    }

    /**
     * The day part of a stored app_use_date ("yyyy-MM-dd HH:mm:ss") as "MM.dd.yyyy"; null for an
     * empty or unparsable date.
     */
    public static final String formatDate(String storedDate) {
        return UsageDates.convertDateFormat(storedDate);
    }

    /**
     * Parses a day from formatDate and a time of day joined by a space, e.g. "03.14.2024 9:30 PM";
     * null when it does not match.
     */
    public static final Date parseDateTime(String dateTime) {
        if (dateTime == null || dateTime.isEmpty()) {
            return null;
        }
        try {
            return new SimpleDateFormat("MM.dd.yyyy h:mm a", Locale.getDefault()).parse(dateTime);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }
}
