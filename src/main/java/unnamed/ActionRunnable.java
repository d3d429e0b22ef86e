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
 * Deferred UI action; {@code kind} selects which action runs on {@code target} with {@code argument}.
 */
public final class ActionRunnable implements Runnable {

    /**
     * Values 0 to 28 have their own branch. Any other value reaches the default branch, which
     * treats target as a RequestRegistry.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    /**
     * The caller must pair kind with a target and an argument of the types that kind casts to. A
     * mismatch throws ClassCastException, but only when run() executes.
     */
    public ActionRunnable(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        Object argument = this.argument;
        Object target = this.target;
        switch (kind) {
            case 0: {
                PW_BusinessCardMainActivity activity = (PW_BusinessCardMainActivity) target;
                Dialog dialog = (MainActivityDialog) argument;
                boolean mainFragmentsPending = PW_BusinessCardMainActivity.isMainFragmentsPending;
                // The dialog is dismissed first. The last edited design is then checked before the
                // deep link is handled.
                dialog.dismiss();
                activity.checkLastEditedDesign();
                activity.handleDeepLink();
                return;
            }
            case 1: {
                PW_BusinessCardMainActivity activity = (PW_BusinessCardMainActivity) target;
                String runDate = (String) argument;
                boolean mainFragmentsPending = PW_BusinessCardMainActivity.isMainFragmentsPending;
                // Every failure below, including the repository call, is caught and only logged,
                // so the caller never sees an error.
                try {
                    AppPreferences preferences = AppPreferences.getInstance();
                    // The run date is stored before the carry-forward runs, so it stays recorded
                    // even if the carry-forward throws. apply() writes asynchronously. With a null
                    // editor nothing is stored, but the carry-forward still runs.
                    SharedPreferences.Editor editor = (SharedPreferences.Editor) preferences.editor;
                    if (editor != null) {
                        editor.putString("last_carry_forward_run_date", runDate);
                        ((SharedPreferences.Editor) preferences.editor).apply();
                    }
                    // The alarm and the follow-up UI task happen only when at least one item was
                    // carried forward. A count of zero ends here.
                    if (new ReminderRepository(activity.getApplicationContext()).carryForwardOverdue() > 0) {
                        CarryForwardAlarmReceiver.scheduleNineAmAlarm(activity.getApplicationContext());
                        // runOnUiThread makes the follow-up run on the main thread, whatever
                        // thread this runnable is on.
                        activity.runOnUiThread(new UiTaskRunnable(3));
                        return;
                    }
                    return;
                } catch (Exception e) {
                    AssetUtils.logError();
                    return;
                }
            }
            case 2: {
                WidgetTypeDialogFragment widgetTypeDialogFragment = (WidgetTypeDialogFragment) target;
                Dialog dialog = (Dialog) argument;
                dialog.dismiss();
                return;
            }
            case 3: {
                PlannerListFragment plannerListFragment = (PlannerListFragment) target;
                Dialog dialog = (Dialog) argument;
                // dialog may be null here, and then nothing happens.
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
            }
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
            case 5: {
                kotlin.jvm.internal.Ref.IntRef pendingLoadResult = (kotlin.jvm.internal.Ref.IntRef) target;
                // Unlike most kinds, target here is the load result and argument is the fragment.
                CalendarFragment.onPendingLoadFinished((CalendarFragment) argument, pendingLoadResult);
                return;
            }
            case 6: {
                Activity activity = (PW_MultiPageMoveActivity) target;
                View view = (View) argument;
                int flag = PW_MultiPageMoveActivity.ZERO_FLAG;
                view.getRootView().getRootWindowInsets();
                DisplayMetrics displayMetrics = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
                // Sheet takes 92% of the real screen height
                int sheetHeight = (int) (displayMetrics.heightPixels * 0.92f);
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                // The view and the sheet behaviour get the same height. getRealMetrics reports the
                // full display size, including system bar areas. Example: a 2400 px display height
                // gives (int)(2400 × 0.92) = 2208 px.
                layoutParams.height = sheetHeight;
                view.setLayoutParams(layoutParams);
                BottomSheetBehavior behavior = BottomSheetBehavior.from(view);
                behavior.setPeekHeight(sheetHeight);
                behavior.setState(3);
                behavior.setDraggable(false);
                return;
            }
            case 7: {
                PlannerEditorFragment plannerEditorFragment = (PlannerEditorFragment) target;
                Dialog dialog = (Dialog) argument;
                dialog.dismiss();
                // The template is locked before the co-plan dialog opens, so the flag is already
                // set when showCoPlanDialog runs.
                plannerEditorFragment.isTemplateLocked = true;
                plannerEditorFragment.showCoPlanDialog(true);
                return;
            }
            case 8: {
                Dialog dialog = (Dialog) target;
                TemplateFilter templateFilter = (TemplateFilter) argument;
                dialog.cancel();
                // The dialog is cancelled whether or not a filter is given; the filter is
                // optional.
                if (templateFilter != null) {
                    templateFilter.onDismiss();
                    return;
                }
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
            case 10: {
                Dialog dialog = (Dialog) target;
                CoPlanCallback coPlanCallback = (CoPlanCallback) argument;
                dialog.cancel();
                Analytics2.getDefaultInstance().logAnalyticsEvent(null, "co_plan_dialog_close");
                // argument must be non-null here. The dialog is cancelled and the close event
                // logged before the callback runs.
                coPlanCallback.onDismiss();
                return;
            }
            case 11: {
                PlannerEditorFragment plannerEditorFragment = (PlannerEditorFragment) target;
                String page = (String) argument;
                plannerEditorFragment.dirtyPages.add(page);
                // 0 is View.VISIBLE, so the back-to-page button shows once a page is recorded as
                // dirty.
                plannerEditorFragment.backToPageButton.setVisibility(0);
                return;
            }
            case 12:
                ((PagesFromBookDialog) target).applySelectedPage((MultiPageJsonList) argument);
                return;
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
            case 14: {
                PurchaseSuccessDialog purchaseSuccessDialog = (PurchaseSuccessDialog) target;
                BottomSheetDialog sheetDialog = (BottomSheetDialog) argument;
                sheetDialog.cancel();
                purchaseSuccessDialog.showRatingDialog();
                return;
            }
            case 15: {
                PurchaseSuccessDialog purchaseSuccessDialog = (PurchaseSuccessDialog) target;
                Dialog dialog = (Dialog) argument;
                dialog.cancel();
                // Same as kind 14, except that the dialog is a Dialog rather than the sheet type.
                purchaseSuccessDialog.showRatingDialog();
                return;
            }
            case 16: {
                CreateReminderSheet createReminderSheet = (CreateReminderSheet) target;
                View view = (View) argument;
                // If either the scroll view or the target view is missing, the scroll is skipped.
                if (createReminderSheet.contentScrollView != null && view != null) {
                    int[] viewLocation = new int[2];
                    view.getLocationOnScreen(viewLocation);
                    int[] scrollLocation = new int[2];
                    createReminderSheet.contentScrollView.getLocationOnScreen(scrollLocation);
                    // The offset is the vertical distance between the view and the scroll view on
                    // screen. Example: a view top at 900 and a scroll view top at 300 give 600.
                    createReminderSheet.contentScrollView.smoothScrollTo(0, viewLocation[1] - scrollLocation[1]);
                    return;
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
            case 19: {
                RenameCoverDialog renameCoverDialog = (RenameCoverDialog) target;
                Rect rect = (Rect) argument;
                String[] mimeTypes = RenameCoverDialog.IMAGE_MIME_TYPES;
                // This runs only while the dialog is attached to an activity. A late call after
                // dismissal does nothing.
                if (renameCoverDialog.isAdded() && renameCoverDialog.getActivity() != null) {
                    View nameEditText = renameCoverDialog.nameEditText;
                    if (nameEditText != null && renameCoverDialog.scrollView != null) {
                        View parent = (View) nameEditText.getParent();
                        if (parent != null) {
                            int[] location = new int[2];
                            parent.getLocationOnScreen(location);
                            // Part of the field's parent hidden below the visible area
                            int hiddenHeight = (location[1] + parent.getHeight()) - rect.bottom;
                            if (hiddenHeight > 0) {
                                // Example: the parent's bottom is at 1500 on screen and the
                                // visible bottom at 1200, giving 300 px hidden. From a scroll
                                // position of 100 the target is 400, plus a 16 dp margin so the
                                // field clears the edge. Only a positive overlap scrolls.
                                int scrollY = renameCoverDialog.scrollView.getScrollY() + hiddenHeight;
                                renameCoverDialog.scrollView.smoothScrollTo(0, scrollY + CoroutineUtils.dpToPx(16.0f));
                                return;
                            }
                            return;
                        }
                        return;
                    }
                }
                return;
            }
            case 20: {
                ActionDispatcher actionDispatcher = (ActionDispatcher) target;
                String message = (String) argument;
                // The dispatcher's own target must be a RenameCoverDialog. The message is shown on
                // that dialog's activity.
                AppUtils2.showToast(((RenameCoverDialog) actionDispatcher.target).activity, message);
                return;
            }
            case 21: {
                ActionDispatcher actionDispatcher = (ActionDispatcher) target;
                Bitmap bitmap = (Bitmap) argument;
                RenameCoverDialog renameCoverDialog = (RenameCoverDialog) actionDispatcher.target;
                // The bitmap is applied only while the activity is alive and the dialog is still
                // added. Otherwise the bitmap is dropped and the loading bar is left as it is.
                if (AppUtils2.isActivityAlive(renameCoverDialog.activity) && renameCoverDialog.isAdded()) {
                    ImageView frontCover = renameCoverDialog.frontCoverImage;
                    if (frontCover != null) {
                        frontCover.setImageBitmap(bitmap);
                        renameCoverDialog.frontCoverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        View loadingBar = renameCoverDialog.loadingBar;
                        if (loadingBar != null) {
                            loadingBar.setVisibility(8);
                        }
                        // The follow-up is queued on the image view, so it runs after this update
                        // on the view's thread.
                        renameCoverDialog.frontCoverImage.post(new RepeatRunnable(actionDispatcher, 15));
                        return;
                    }
                }
                return;
            }
            case 22: {
                PageFragment pageFragment = (PageFragment) target;
                EditText editText = (EditText) argument;
                float offset = PageFragment.canvasDensity;
                pageFragment.bindTextField(editText);
                return;
            }
            case 23: {
                EditorTextCallbacks editorTextCallbacks = (EditorTextCallbacks) target;
                EditText editText = (EditText) argument;
                editorTextCallbacks.editor.bindTextField(editText);
                return;
            }
            case 24: {
                SelectableMediaPool selectableMediaPool = (SelectableMediaPool) target;
                ArrayList list = (ArrayList) argument;
                // Drop duplicates before handing the list on
                HashSet uniqueItems = new HashSet(list);
                // HashSet drops duplicates by equals and hashCode but does not keep order. The
                // list handed on may therefore be in a different order than the input. An empty
                // list passes through as empty.
                selectableMediaPool.accept(new ArrayList(uniqueItems));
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
            case 27: {
                Activity activity = (PW_YourPlannerEditActivity) target;
                View view = (View) argument;
                int flag = PW_YourPlannerEditActivity.bottomPadding;
                view.getRootView().getRootWindowInsets();
                DisplayMetrics displayMetrics = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
                // Sheet takes 92% of the real screen height
                int sheetHeight = (int) (displayMetrics.heightPixels * 0.92f);
                // These are the same steps as kind 6 for a different activity; keep the two in
                // step if either changes.
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = sheetHeight;
                view.setLayoutParams(layoutParams);
                BottomSheetBehavior behavior = BottomSheetBehavior.from(view);
                behavior.setPeekHeight(sheetHeight);
                behavior.setState(3);
                behavior.setDraggable(false);
                return;
            }
            // Every kind not listed above ends up here, not only 29.
            default:
                ((RequestRegistry) target).onExecuted((androidx.work.impl.model.WorkGenerationalId) argument, false);
                return;
        }
    }
}
