package unnamed;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.media3.ui.PlayerView;
import com.core.reminder.broadcastreceiver.CarryForwardAlarmReceiver;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.imageview.ShapeableImageView;
import com.planner.journal.R;
import com.ui.activity.PW_BusinessCardMainActivity;
import com.ui.activity.PW_MultiPageMoveActivity;
import com.ui.activity.PW_YourPlannerEditActivity;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * ActionRunnable's kinds 4, 9, 13, 17, 18, 25, 26, moved here unchanged (4 is posted only by
 * DesignSaveCallback2, which stays out): no code in the tree constructs these kinds
 * (their posting screens are another version's, or the library code R8 merged in), and their
 * bodies name members the running classes do not have. This file stays on left-out.txt.
 */
final class ActionRunnableOtherVersion {
    static final class ActionRunnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public final void run() {
        switch (this.kind) {
            case 4: {
                Fragment fragment = (PlannerListFragment) target;
                MultiPageJsonList multiPageJsonList = (MultiPageJsonList) argument;
                // Null is tested before isEmpty, so a missing id cannot throw. With no id, or no
                // signed-in user, nothing happens.
                if (multiPageJsonList.getDesignId() == null || multiPageJsonList.getDesignId().isEmpty() || !AppPreferences.getInstance().isUserSignedIn()) {
                    return;
                }
                DesignRequests.handleError(fragment.requireActivity(), multiPageJsonList.getDesignId(), new CallbackHolder(fragment, 12));
                return;
            }
            case 9: {
                Fragment fragment = (PlannerEditorFragment) target;
                MultiPageJsonList multiPageJsonList = (MultiPageJsonList) argument;
                if (multiPageJsonList.getDesignId() == null || multiPageJsonList.getDesignId().isEmpty() || !AppPreferences.getInstance().isUserSignedIn()) {
                    return;
                }
                // Same as kind 4, except for the fragment type and the number passed to
                // CallbackHolder (7 here, 12 there).
                DesignRequests.handleError(fragment.requireActivity(), multiPageJsonList.getDesignId(), new CallbackHolder(fragment, 7));
                return;
            }
            case 13: {
                CalendarPresenter calendarPresenter = (CalendarPresenter) target;
                View spacerView = (View) argument;
                View scrollArea = calendarPresenter.scrollView;
                if (scrollArea != null && calendarPresenter.contentLayout != null && spacerView != null) {
                    // Fill the space left below the content, or scroll the content into view if none is left
                    int height = (scrollArea.getHeight() - calendarPresenter.contentLayout.getBottom()) + 1;
                    ViewGroup.LayoutParams layoutParams = spacerView.getLayoutParams();
                    // Example: a scroll area 1000 px high with the content bottom at 800 gives
                    // 201, so the spacer grows to 201 px. With the bottom at exactly 1000 the
                    // result is still 1. The spacer only collapses to 0 once the content runs past
                    // the scroll area.
                    if (height > 0) {
                        layoutParams.height = height;
                        spacerView.setLayoutParams(layoutParams);
                        return;
                    } else {
                        layoutParams.height = 0;
                        spacerView.setLayoutParams(layoutParams);
                        // With nothing left to fill, the spacer is zeroed and the content itself
                        // is asked into view instead.
                        calendarPresenter.scrollView.requestChildFocus(calendarPresenter.contentLayout, calendarPresenter.contentLayout);
                        return;
                    }
                }
                return;
            }
            case 17: {
                EarlyReminderSetter earlyReminderSetter = (EarlyReminderSetter) target;
                Reminder.EarlyReminder earlyReminder = (Reminder.EarlyReminder) argument;
                CreateReminderSheet sheet = earlyReminderSetter.sheet;
                Activity activity = sheet.activity;
                Calendar calendar = sheet.nowCalendar;
                if (activity != null) {
                    sheet.clearEditorFocus(activity);
                }
                // This compares by identity. Tapping the reminder that is already selected while
                // the custom view is visible deselects it and stops. The date picker and the time
                // are left untouched.
                if (sheet.selectedEarlyReminder == earlyReminder) {
                    View customView = sheet.customEarlyReminderView;
                    if (customView != null && customView.getVisibility() == 0) {
                        sheet.selectedEarlyReminder = null;
                        sheet.refreshEarlyReminderList();
                        return;
                    }
                }
                // 8 and 0 are View.GONE and View.VISIBLE. With the custom view gone, an open date
                // picker is closed and the date text gets its normal colour back before the new
                // selection is applied.
                if (sheet.datePickerContainer != null && sheet.customEarlyReminderView.getVisibility() == 8 && sheet.datePickerContainer.getVisibility() == 0) {
                    sheet.datePickerContainer.setVisibility(8);
                    TextView textView = sheet.dateText;
                    if (textView != null) {
                        textView.setTextColor(ColorResources.getColor(sheet.activity, R.color.intro_screen_dark_txt));
                    }
                }
                sheet.selectedEarlyReminder = earlyReminder;
                // The reminder time is taken from the first of these that is set: a non-zero UTC
                // millis value, then the stored date string, then a time computed from the
                // early-reminder setting. A string that fails to parse, or parses to null, leaves
                // the current time.
                Calendar instance = Calendar.getInstance();
                if (earlyReminder.getEarly_reminder_date_utc() != 0) {
                    instance.setTimeInMillis(earlyReminder.getEarly_reminder_date_utc());
                } else if (earlyReminder.getEarly_reminder_date() != null) {
                    try {
                        Date parse = RowExistenceChecker.timestampFormat.parse(earlyReminder.getEarly_reminder_date());
                        if (parse != null) {
                            instance.setTime(parse);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    instance = sheet.computeReminderTime(earlyReminder.getEarly_reminder());
                }
                // calendar is the sheet's own nowCalendar, so this overwrites sheet state. The
                // picker and the time text below are then read from it.
                calendar.setTimeInMillis(instance.getTimeInMillis());
                CalendarView calendarView = sheet.earlyReminderDatePicker;
                if (calendarView != null) {
                    calendarView.setDate(calendar.getTimeInMillis());
                }
                TextView timeText = sheet.earlyReminderTimeText;
                if (timeText != null) {
                    timeText.setText(sheet.timeFormat.format(calendar.getTime()));
                }
                sheet.refreshEarlyReminderList();
                return;
            }
            case 18: {
                EarlyReminderRemover earlyReminderRemover = (EarlyReminderRemover) target;
                Reminder.EarlyReminder earlyReminder = (Reminder.EarlyReminder) argument;
                CreateReminderSheet sheet = earlyReminderRemover.sheet;
                Activity activity = sheet.activity;
                if (activity != null) {
                    sheet.clearEditorFocus(activity);
                }
                // When the removed reminder is the selected one, the selection is cleared and the
                // custom view moved first. The list is then trimmed, re-sorted and redrawn, in
                // that order, so the redraw shows the sorted list.
                if (earlyReminder == sheet.selectedEarlyReminder) {
                    sheet.selectedEarlyReminder = null;
                    sheet.moveCustomReminderView();
                }
                sheet.earlyReminders.remove(earlyReminder);
                sheet.sortEarlyReminders();
                sheet.refreshEarlyReminderList();
                return;
            }
            case 25: {
                BulletFragment bulletFragment = (BulletFragment) target;
                String bulletStyle = (String) argument;
                // Every icon and the scroll view must be bound. If any one of them is null, the
                // whole action is skipped and no icon is tinted.
                if (bulletFragment.bulletScroll != null && bulletFragment.bulletIcon4 != null && bulletFragment.bulletIcon3 != null && bulletFragment.bulletIcon6 != null && bulletFragment.bulletIcon5 != null && bulletFragment.bulletIcon10 != null && bulletFragment.bulletIcon9 != null && bulletFragment.bulletIcon8 != null && bulletFragment.bulletIcon12 != null && bulletFragment.bulletIcon11 != null && bulletFragment.bulletIcon13 != null && bulletFragment.bulletIcon16 != null && bulletFragment.bulletIcon20 != null && bulletFragment.bulletIcon14 != null && bulletFragment.bulletIcon0 != null && bulletFragment.bulletIcon19 != null && bulletFragment.bulletIcon22 != null && bulletFragment.bulletIcon2 != null && bulletFragment.bulletIcon1 != null && bulletFragment.bulletIcon24 != null && bulletFragment.bulletIcon7 != null && bulletFragment.bulletIcon17 != null && bulletFragment.bulletIcon18 != null && bulletFragment.bulletIcon21 != null && bulletFragment.bulletIcon23 != null && bulletFragment.bulletIcon15 != null) {
                    // Highlight the icon of the selected bullet style and scroll it into view
                    int bulletIndex;
                    // A switch on a String throws NullPointerException when the value is null, so
                    // bulletStyle must be non-null whenever all icons are present.
                    switch (bulletStyle) {
                        case "*":
                            bulletIndex = 0;
                            break;
                        case "-":
                            bulletIndex = 1;
                            break;
                        case "\u00bb":
                            bulletIndex = 2;
                            break;
                        case "1)":
                            bulletIndex = 3;
                            break;
                        case "1.":
                            bulletIndex = 4;
                            break;
                        case "A)":
                            bulletIndex = 5;
                            break;
                        case "A.":
                            bulletIndex = 6;
                            break;
                        case "I)":
                            bulletIndex = 7;
                            break;
                        case "I.":
                            bulletIndex = 8;
                            break;
                        case "a)":
                            bulletIndex = 9;
                            break;
                        case "a.":
                            bulletIndex = 10;
                            break;
                        case "i)":
                            bulletIndex = 11;
                            break;
                        case "i.":
                            bulletIndex = 12;
                            break;
                        case "\u2022":
                            bulletIndex = 13;
                            break;
                        case "\u25aa":
                            bulletIndex = 14;
                            break;
                        case "\u25c6":
                            bulletIndex = 15;
                            break;
                        case "\u25e6":
                            bulletIndex = 16;
                            break;
                        case "\u2713":
                            bulletIndex = 17;
                            break;
                        case "\u2726":
                            bulletIndex = 18;
                            break;
                        case "\u274f":
                            bulletIndex = 19;
                            break;
                        case "\u2756":
                            bulletIndex = 20;
                            break;
                        case "\u279d":
                            bulletIndex = 21;
                            break;
                        case "\u27a0":
                            bulletIndex = 22;
                            break;
                        case "\u27a3":
                            bulletIndex = 23;
                            break;
                        // Any unlisted style maps to -1, which falls to the default branch and
                        // highlights bulletIcon24. An unknown style still marks an icon rather
                        // than none.
                        default:
                            bulletIndex = -1;
                            break;
                    }
                    // The index-to-icon mapping is not one-to-one with the field numbers. Index 7
                    // uses bulletIcon17, 17 uses bulletIcon21, 18 uses bulletIcon23, 21 uses
                    // bulletIcon7 and 23 uses bulletIcon18. Every other index uses the icon with
                    // its own number. Keep both switches and the icon fields in step when adding
                    // or reordering styles.
                    switch (bulletIndex) {
                        case 0: {
                            bulletFragment.bulletIcon0.setColorFilter(bulletFragment.getTintColor(), PorterDuff.Mode.SRC_ATOP);
                            HorizontalScrollView scroll = bulletFragment.bulletScroll;
                            ShapeableImageView icon = bulletFragment.bulletIcon0;
                            scroll.requestChildFocus(icon, icon);
                            return;
                        }
                        case 1: {
                            bulletFragment.bulletIcon1.setColorFilter(bulletFragment.getTintColor(), PorterDuff.Mode.SRC_ATOP);
                            HorizontalScrollView scroll = bulletFragment.bulletScroll;
                            ShapeableImageView icon = bulletFragment.bulletIcon1;
                            scroll.requestChildFocus(icon, icon);
                            return;
                        }
                        case 2: {
                            bulletFragment.bulletIcon2.setColorFilter(bulletFragment.getTintColor(), PorterDuff.Mode.SRC_ATOP);
                            HorizontalScrollView scroll = bulletFragment.bulletScroll;
                            ShapeableImageView icon = bulletFragment.bulletIcon2;
                            scroll.requestChildFocus(icon, icon);
                            return;
                        }
                        case 3: {
                            bulletFragment.bulletIcon3.setColorFilter(bulletFragment.getTintColor(), PorterDuff.Mode.SRC_ATOP);
                            HorizontalScrollView scroll = bulletFragment.bulletScroll;
                            ShapeableImageView icon = bulletFragment.bulletIcon3;
                            scroll.requestChildFocus(icon, icon);
                            return;
                        }
                        case 4: {
                            bulletFragment.bulletIcon4.setColorFilter(bulletFragment.getTintColor(), PorterDuff.Mode.SRC_ATOP);
                            HorizontalScrollView scroll = bulletFragment.bulletScroll;
                            ShapeableImageView icon = bulletFragment.bulletIcon4;
                            scroll.requestChildFocus(icon, icon);
                            return;
                        }
                        case 5: {
                            bulletFragment.bulletIcon5.setColorFilter(bulletFragment.getTintColor(), PorterDuff.Mode.SRC_ATOP);
                            HorizontalScrollView scroll = bulletFragment.bulletScroll;
                            ShapeableImageView icon = bulletFragment.bulletIcon5;
                            scroll.requestChildFocus(icon, icon);
                            return;
                        }
                        case 6: {
                            bulletFragment.bulletIcon6.setColorFilter(bulletFragment.getTintColor(), PorterDuff.Mode.SRC_ATOP);
                            HorizontalScrollView scroll = bulletFragment.bulletScroll;
                            ShapeableImageView icon = bulletFragment.bulletIcon6;
                            scroll.requestChildFocus(icon, icon);
                            return;
                        }
                        case 7: {
                            bulletFragment.bulletIcon17.setColorFilter(bulletFragment.getTintColor(), PorterDuff.Mode.SRC_ATOP);
                            HorizontalScrollView scroll = bulletFragment.bulletScroll;
                            ShapeableImageView icon = bulletFragment.bulletIcon17;
                            scroll.requestChildFocus(icon, icon);
                            return;
                        }
                        case 8: {
                            bulletFragment.bulletIcon8.setColorFilter(bulletFragment.getTintColor(), PorterDuff.Mode.SRC_ATOP);
                            HorizontalScrollView scroll = bulletFragment.bulletScroll;
                            ShapeableImageView icon = bulletFragment.bulletIcon8;
                            scroll.requestChildFocus(icon, icon);
                            return;
                        }
                        case 9: {
                            bulletFragment.bulletIcon9.setColorFilter(bulletFragment.getTintColor(), PorterDuff.Mode.SRC_ATOP);
                            HorizontalScrollView scroll = bulletFragment.bulletScroll;
                            ShapeableImageView icon = bulletFragment.bulletIcon9;
                            scroll.requestChildFocus(icon, icon);
                            return;
                        }
                        case 10: {
                            bulletFragment.bulletIcon10.setColorFilter(bulletFragment.getTintColor(), PorterDuff.Mode.SRC_ATOP);
                            HorizontalScrollView scroll = bulletFragment.bulletScroll;
                            ShapeableImageView icon = bulletFragment.bulletIcon10;
                            scroll.requestChildFocus(icon, icon);
                            return;
                        }
                        case 11: {
                            bulletFragment.bulletIcon11.setColorFilter(bulletFragment.getTintColor(), PorterDuff.Mode.SRC_ATOP);
                            HorizontalScrollView scroll = bulletFragment.bulletScroll;
                            ShapeableImageView icon = bulletFragment.bulletIcon11;
                            scroll.requestChildFocus(icon, icon);
                            return;
                        }
                        case 12: {
                            bulletFragment.bulletIcon12.setColorFilter(bulletFragment.getTintColor(), PorterDuff.Mode.SRC_ATOP);
                            HorizontalScrollView scroll = bulletFragment.bulletScroll;
                            ShapeableImageView icon = bulletFragment.bulletIcon12;
                            scroll.requestChildFocus(icon, icon);
                            return;
                        }
                        case 13: {
                            bulletFragment.bulletIcon13.setColorFilter(bulletFragment.getTintColor(), PorterDuff.Mode.SRC_ATOP);
                            HorizontalScrollView scroll = bulletFragment.bulletScroll;
                            ShapeableImageView icon = bulletFragment.bulletIcon13;
                            scroll.requestChildFocus(icon, icon);
                            return;
                        }
                        case 14: {
                            bulletFragment.bulletIcon14.setColorFilter(bulletFragment.getTintColor(), PorterDuff.Mode.SRC_ATOP);
                            HorizontalScrollView scroll = bulletFragment.bulletScroll;
                            ShapeableImageView icon = bulletFragment.bulletIcon14;
                            scroll.requestChildFocus(icon, icon);
                            return;
                        }
                        case 15: {
                            bulletFragment.bulletIcon15.setColorFilter(bulletFragment.getTintColor(), PorterDuff.Mode.SRC_ATOP);
                            HorizontalScrollView scroll = bulletFragment.bulletScroll;
                            ShapeableImageView icon = bulletFragment.bulletIcon15;
                            scroll.requestChildFocus(icon, icon);
                            return;
                        }
                        case 16: {
                            bulletFragment.bulletIcon16.setColorFilter(bulletFragment.getTintColor(), PorterDuff.Mode.SRC_ATOP);
                            HorizontalScrollView scroll = bulletFragment.bulletScroll;
                            ShapeableImageView icon = bulletFragment.bulletIcon16;
                            scroll.requestChildFocus(icon, icon);
                            return;
                        }
                        case 17: {
                            bulletFragment.bulletIcon21.setColorFilter(bulletFragment.getTintColor(), PorterDuff.Mode.SRC_ATOP);
                            HorizontalScrollView scroll = bulletFragment.bulletScroll;
                            ShapeableImageView icon = bulletFragment.bulletIcon21;
                            scroll.requestChildFocus(icon, icon);
                            return;
                        }
                        case 18: {
                            bulletFragment.bulletIcon23.setColorFilter(bulletFragment.getTintColor(), PorterDuff.Mode.SRC_ATOP);
                            HorizontalScrollView scroll = bulletFragment.bulletScroll;
                            ShapeableImageView icon = bulletFragment.bulletIcon23;
                            scroll.requestChildFocus(icon, icon);
                            return;
                        }
                        case 19: {
                            bulletFragment.bulletIcon19.setColorFilter(bulletFragment.getTintColor(), PorterDuff.Mode.SRC_ATOP);
                            HorizontalScrollView scroll = bulletFragment.bulletScroll;
                            ShapeableImageView icon = bulletFragment.bulletIcon19;
                            scroll.requestChildFocus(icon, icon);
                            return;
                        }
                        case 20: {
                            bulletFragment.bulletIcon20.setColorFilter(bulletFragment.getTintColor(), PorterDuff.Mode.SRC_ATOP);
                            HorizontalScrollView scroll = bulletFragment.bulletScroll;
                            ShapeableImageView icon = bulletFragment.bulletIcon20;
                            scroll.requestChildFocus(icon, icon);
                            return;
                        }
                        case 21: {
                            bulletFragment.bulletIcon7.setColorFilter(bulletFragment.getTintColor(), PorterDuff.Mode.SRC_ATOP);
                            HorizontalScrollView scroll = bulletFragment.bulletScroll;
                            ShapeableImageView icon = bulletFragment.bulletIcon7;
                            scroll.requestChildFocus(icon, icon);
                            return;
                        }
                        case 22: {
                            bulletFragment.bulletIcon22.setColorFilter(bulletFragment.getTintColor(), PorterDuff.Mode.SRC_ATOP);
                            HorizontalScrollView scroll = bulletFragment.bulletScroll;
                            ShapeableImageView icon = bulletFragment.bulletIcon22;
                            scroll.requestChildFocus(icon, icon);
                            return;
                        }
                        case 23: {
                            bulletFragment.bulletIcon18.setColorFilter(bulletFragment.getTintColor(), PorterDuff.Mode.SRC_ATOP);
                            HorizontalScrollView scroll = bulletFragment.bulletScroll;
                            ShapeableImageView icon = bulletFragment.bulletIcon18;
                            scroll.requestChildFocus(icon, icon);
                            return;
                        }
                        default: {
                            bulletFragment.bulletIcon24.setColorFilter(bulletFragment.getTintColor(), PorterDuff.Mode.SRC_ATOP);
                            HorizontalScrollView scroll = bulletFragment.bulletScroll;
                            ShapeableImageView icon = bulletFragment.bulletIcon24;
                            scroll.requestChildFocus(icon, icon);
                            return;
                        }
                    }
                }
                return;
            }
            case 26: {
                ImageMatrixHolder imageMatrixHolder = (ImageMatrixHolder) target;
                ImageView imageView = (ImageView) argument;
                // The matrix is applied only when the holder still points at this exact view, so a
                // request for a replaced image is ignored.
                if (imageMatrixHolder.image == imageView) {
                    Drawable drawable = imageView.getDrawable();
                    // With no drawable, or a view not yet laid out (width 0), there is nothing to
                    // scale and the matrix is left unchanged.
                    if (drawable == null || imageView.getWidth() == 0) {
                        return;
                    }
                    // Scale the drawable to fit the view's width
                    float scale = (float) imageView.getWidth() / drawable.getIntrinsicWidth();
                    // Example: a 1080 px wide view and a 540 px wide drawable give a scale of 2.0.
                    // The same factor is used on both axes, so the height doubles too.
                    Matrix matrix = new Matrix();
                    matrix.setScale(scale, scale);
                    matrix.postTranslate(0.0f, 0.0f);
                    imageView.setImageMatrix(matrix);
                    return;
                }
                return;
            }
        }
    }
    }
}
