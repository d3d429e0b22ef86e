package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;
import android.widget.Toast;
import com.planner.journal.R;
import com.ui.activity.PW_MultiPageMoveActivity;
import com.ui.drawing_module.ui.view.PW_ObDrawingDrawView;
import java.util.HashMap;
import java.util.HashSet;

/**
 * CheckedChangeListener's modes 0, 2, 3 and 4 and its ScheduleRemindersFragment default (built by
 * nothing), moved here unchanged: no code in the tree
 * constructs modes 0, 3 and 4, and mode 2 only BackgroundTaskOtherVersion (another version's
 * screen) builds; their bodies name holders and fragments the running classes do not have. This
 * file stays on left-out.txt.
 */
final class CheckedChangeListenerOtherVersion {
    static final class CheckedChangeListener {
        public int mode;
        public Object target;

        public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            int i = this.mode;
            Object obj = this.target;
            switch (i) {
            case 0:
                // The delimiter of the holder's separator picks which tooltip flag is written. Any
                // value other than ob_daily, ob_weekly or ob_monthly writes nothing in either
                // state.
                StringSeparator stringSeparator = (StringSeparator) ((OnboardingHolder) obj).separator;
                Boolean bool = isChecked;
                String str = stringSeparator.value;
                // Checked stores true for the matching key and unchecked stores false. Each write
                // is committed with apply(), which updates memory at once and writes to disk in
                // the background.
                if (bool) {
                    if ("ob_daily".equals(str)) {
                        AppPreferences appPreferences = AppPreferences.getInstance();
                        ((SharedPreferences.Editor) appPreferences.editor).putBoolean("is_show_change_date_tooltip",
                                true);
                        ((SharedPreferences.Editor) appPreferences.editor).apply();
                        return;
                    }
                    if ("ob_weekly".equals(str)) {
                        AppPreferences appPreferences2 = AppPreferences.getInstance();
                        ((SharedPreferences.Editor) appPreferences2.editor).putBoolean("is_show_change_week_tooltip",
                                true);
                        ((SharedPreferences.Editor) appPreferences2.editor).apply();
                        return;
                    }
                    if ("ob_monthly".equals(str)) {
                        AppPreferences appPreferences3 = AppPreferences.getInstance();
                        ((SharedPreferences.Editor) appPreferences3.editor).putBoolean("is_show_change_month_tooltip",
                                true);
                        ((SharedPreferences.Editor) appPreferences3.editor).apply();
                        return;
                    }
                    return;
                }
                if ("ob_daily".equals(str)) {
                    AppPreferences appPreferences4 = AppPreferences.getInstance();
                    ((SharedPreferences.Editor) appPreferences4.editor).putBoolean("is_show_change_date_tooltip",
                            false);
                    ((SharedPreferences.Editor) appPreferences4.editor).apply();
                    return;
                }
                if ("ob_weekly".equals(str)) {
                    AppPreferences appPreferences5 = AppPreferences.getInstance();
                    ((SharedPreferences.Editor) appPreferences5.editor).putBoolean("is_show_change_week_tooltip",
                            false);
                    ((SharedPreferences.Editor) appPreferences5.editor).apply();
                    return;
                }
                if ("ob_monthly".equals(str)) {
                    AppPreferences appPreferences6 = AppPreferences.getInstance();
                    ((SharedPreferences.Editor) appPreferences6.editor).putBoolean("is_show_change_month_tooltip",
                            false);
                    ((SharedPreferences.Editor) appPreferences6.editor).apply();
                    return;
                }
                return;
            case 2:
                EventDispatcher eventDispatcher = (EventDispatcher) ((DelayedTextTask) obj).dispatcher;
                Boolean bool3 = isChecked;
                eventDispatcher.getClass();
                // Unlike modes 0 and 1, the stored flag is the inverse of the box: isChecked true
                // saves is_show_select_planner_widget_tooltip as false.
                AppPreferences appPreferences9 = AppPreferences.getInstance();
                ((SharedPreferences.Editor) appPreferences9.editor).putBoolean("is_show_select_planner_widget_tooltip",
                        !bool3);
                ((SharedPreferences.Editor) appPreferences9.editor).apply();
                return;
            case 3:
                PW_MultiPageMoveActivity pW_MultiPageMoveActivity = ((MultiPageMoveHolder) obj).activity;
                // selectedPages maps a page index to its page object. It is cleared first, so
                // unchecking leaves nothing selected; a null map skips selection but still reaches
                // the button and adapter updates.
                HashMap hashMap = pW_MultiPageMoveActivity.selectedPages;
                if (hashMap != null) {
                    hashMap.clear();
                    if (isChecked) {
                        // Both loops key by index from 0, so pageDataList entries overwrite
                        // jsonObjects entries at the same index. With 3 json objects and 5 page
                        // items, the map ends with 5 entries, and indices 0 to 2 hold pageDataList
                        // values.
                        for (int i2 = 0; i2 < pW_MultiPageMoveActivity.jsonObjects.size(); i2++) {
                            pW_MultiPageMoveActivity.selectedPages.put(i2,
                                    pW_MultiPageMoveActivity.jsonObjects.get(i2));
                        }
                        for (int i3 = 0; i3 < pW_MultiPageMoveActivity.pageDataList.size(); i3++) {
                            pW_MultiPageMoveActivity.selectedPages.put(i3,
                                    pW_MultiPageMoveActivity.pageDataList.get(i3));
                        }
                    }
                }
                // Button visibility is refreshed after the selection changes, and also when the
                // map is null.
                pW_MultiPageMoveActivity.updateButtonVisibility();
                MultiPageAdapter multiPageAdapter = pW_MultiPageMoveActivity.pageAdapter;
                if (multiPageAdapter != null) {
                    // The adapter keeps its own set of selected positions, rebuilt here to match:
                    // every position from 0 to items.size() - 1 when checked, none when unchecked.
                    // refresh() is then called so the list reflects it.
                    HashSet hashSet = multiPageAdapter.selectedPositions;
                    hashSet.clear();
                    if (isChecked) {
                        for (int i4 = 0; i4 < multiPageAdapter.items.size(); i4++) {
                            hashSet.add(Integer.valueOf(i4));
                        }
                    }
                    multiPageAdapter.refresh();
                    return;
                }
                return;
            case 4:
                DrawingToolFragment drawingToolFragment = ((DrawingHolder) obj).toolFragment;
                // The eraser setting changes only while the tool fragment exists and is attached;
                // otherwise the toggle has no effect at all, not even on the saved preference.
                if (drawingToolFragment != null && drawingToolFragment.isAttached()) {
                    // The host is cast to DrawingEditorFragment. The new value goes to the
                    // fragment field, the saved preference, the DrawingConfig singleton and the
                    // draw view, keeping all four copies in step.
                    DrawingEditorFragment drawingEditorFragment = (DrawingEditorFragment) drawingToolFragment.getDrawingHost();
                    drawingEditorFragment.objectWiseEraser = isChecked;
                    AppPreferences appPreferences12 = AppPreferences.getInstance();
                    ((SharedPreferences.Editor) appPreferences12.editor).putBoolean("drawing_is_object_wise_eraser",
                            isChecked);
                    ((SharedPreferences.Editor) appPreferences12.editor).apply();
                    DrawingConfig.getInstance().objectWiseEraser = isChecked;
                    PW_ObDrawingDrawView pW_ObDrawingDrawView = drawingEditorFragment.drawView;
                    // The draw view may be null; the other three copies are still updated.
                    if (pW_ObDrawingDrawView != null) {
                        pW_ObDrawingDrawView.setObjectWiseRemove(isChecked);
                    }
                }
                return;
            default:
                ScheduleRemindersFragment scheduleRemindersFragment = (ScheduleRemindersFragment) obj;
                if (isChecked) {
                    // Turning reminders on needs notifications enabled first. Without that, the
                    // switch is flipped back off and the permission dialog is shown, and no
                    // preference is written.
                    if (!AppPreferences.getInstance().isOpenNotificationEnabled()) {
                        scheduleRemindersFragment.reminderSwitch.setChecked(false);
                        scheduleRemindersFragment.showNotificationPermissionDialog();
                        return;
                    } else if (AppUtils2.canScheduleExactAlarms(scheduleRemindersFragment.attachedActivity)) {
                        AppPreferences appPreferences10 = AppPreferences.getInstance();
                        ((SharedPreferences.Editor) appPreferences10.editor).putBoolean("get_reminders_enable",
                                true);
                        ((SharedPreferences.Editor) appPreferences10.editor).apply();
                        scheduleRemindersFragment.updateSwitchState();
                        return;
                    } else {
                        // If exact alarms are unavailable, the switch is reset. The user gets a
                        // toast if the alarm permission dialog was shown before, or the confirm
                        // dialog otherwise.
                        scheduleRemindersFragment.reminderSwitch.setChecked(false);
                        if (AppPreferences.getInstance().isAlarmPermissionDialogShown()) {
                            Context context = scheduleRemindersFragment.activity;
                            // Duration 1 is Toast.LENGTH_LONG.
                            Toast.makeText(context, context.getResources().getString(R.string.remider_msg), 1).show();
                            return;
                        } else {
                            scheduleRemindersFragment.showConfirmDialog();
                            return;
                        }
                    }
                } else {
                    // Turning the switch off always saves false and refreshes the switch, with no
                    // permission checks.
                    AppPreferences appPreferences11 = AppPreferences.getInstance();
                    ((SharedPreferences.Editor) appPreferences11.editor).putBoolean("get_reminders_enable",
                            false);
                    ((SharedPreferences.Editor) appPreferences11.editor).apply();
                    scheduleRemindersFragment.updateSwitchState();
                    return;
                }
            }
        }
    }
}
