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
 * One listener class serves several switches; switchId picks the branch and decides what type
 * holder must be cast to.
 */
public final class SettingsToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int switchId;
    public final Object holder;

    public SettingsToggleListener(Object holder, int i) {
        this.switchId = i;
        this.holder = holder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int switchId = this.switchId;
        int i = 0;
        Object holder = this.holder;
        // Ids 0 to 4 have their own branches; any other id treats holder as a
        // ReminderScheduleFragment.
        switch (switchId) {
            case 0:
                TooltipSettingHolder tooltipSettingHolder = (TooltipSettingHolder) holder;
                Boolean bool = z;
                PlannerTemplate plannerTemplate = (PlannerTemplate) tooltipSettingHolder.template;
                // Only the daily, weekly and monthly planner types store a tooltip flag; any other
                // type changes nothing.
                String str = plannerTemplate.plannerType;
                if (bool.booleanValue()) {
                    if ("ob_daily".equals(str)) {
                        AppPreferences appPreferences = AppPreferences.getInstance();
                        ((SharedPreferences.Editor) appPreferences.editor).putBoolean("is_show_change_date_tooltip", true);
                        ((SharedPreferences.Editor) appPreferences.editor).apply();
                        return;
                    } else if ("ob_weekly".equals(str)) {
                        AppPreferences appPreferences = AppPreferences.getInstance();
                        ((SharedPreferences.Editor) appPreferences.editor).putBoolean("is_show_change_week_tooltip", true);
                        ((SharedPreferences.Editor) appPreferences.editor).apply();
                        return;
                    } else {
                        if ("ob_monthly".equals(str)) {
                            AppPreferences appPreferences = AppPreferences.getInstance();
                            ((SharedPreferences.Editor) appPreferences.editor).putBoolean("is_show_change_month_tooltip", true);
                            ((SharedPreferences.Editor) appPreferences.editor).apply();
                            return;
                        }
                        return;
                    }
                }
                // Unchecked path mirrors the checked one, writing false to the same keys.
                if ("ob_daily".equals(str)) {
                    AppPreferences appPreferences = AppPreferences.getInstance();
                    ((SharedPreferences.Editor) appPreferences.editor).putBoolean("is_show_change_date_tooltip", false);
                    ((SharedPreferences.Editor) appPreferences.editor).apply();
                    return;
                } else if ("ob_weekly".equals(str)) {
                    AppPreferences appPreferences = AppPreferences.getInstance();
                    ((SharedPreferences.Editor) appPreferences.editor).putBoolean("is_show_change_week_tooltip", false);
                    ((SharedPreferences.Editor) appPreferences.editor).apply();
                    return;
                } else {
                    if ("ob_monthly".equals(str)) {
                        AppPreferences appPreferences = AppPreferences.getInstance();
                        ((SharedPreferences.Editor) appPreferences.editor).putBoolean("is_show_change_month_tooltip", false);
                        ((SharedPreferences.Editor) appPreferences.editor).apply();
                        return;
                    }
                    return;
                }
            case 1:
                ((ConfigHolder) ((ConfigSwitchHolder) holder).config).setToggled(z);
                return;
            case 2:
                ((ConfigHolder) ((DispatchTask) holder).third).setToggled(z);
                return;
            case 3:
                MultiPageMoveHolder multiPageMoveHolder = (MultiPageMoveHolder) holder;
                PW_MultiPageMoveActivity pW_MultiPageMoveActivity = multiPageMoveHolder.activity;
                // A null map skips the clearing, but the selection views and adapter still update
                // below.
                HashMap hashMap = pW_MultiPageMoveActivity.selectedPageMap;
                if (hashMap != null) {
                    hashMap.clear();
                    if (z) {
                        for (int i1 = 0; i1 < pW_MultiPageMoveActivity.pageList.size(); i1++) {
                            pW_MultiPageMoveActivity.selectedPageMap.put(Integer.valueOf(i1), pW_MultiPageMoveActivity.pageList.get(i1));
                        }
                        // Keys restart at 0 here, so other pages overwrite entries for pages at
                        // the same index; the map ends with max of the two list sizes.
                        for (int i1 = 0; i1 < pW_MultiPageMoveActivity.otherPageList.size(); i1++) {
                            pW_MultiPageMoveActivity.selectedPageMap.put(Integer.valueOf(i1), pW_MultiPageMoveActivity.otherPageList.get(i1));
                        }
                    }
                }
                pW_MultiPageMoveActivity.updateSelectionViews();
                MovePageAdapter pageAdapter = pW_MultiPageMoveActivity.pageAdapter;
                if (pageAdapter != null) {
                    // Adapter selection is rebuilt from scratch: cleared, then filled with every
                    // position when checked.
                    HashSet hashSet = pageAdapter.selectedPositions;
                    hashSet.clear();
                    if (z) {
                        while (i < pageAdapter.items.size()) {
                            hashSet.add(Integer.valueOf(i));
                            i++;
                        }
                    }
                    pageAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            case 4:
                EditorFragment editorFragment = ((DrawingToolHolder) holder).editorFragment;
                // Nothing is stored until the editor is ready, so toggling earlier leaves the
                // preference unchanged.
                if (editorFragment == null || !editorFragment.isEditorReady()) {
                    return;
                }
                StickerEditFragment stickerEditFragment = (StickerEditFragment) editorFragment.getFragmentList();
                // The same flag goes to the fragment, preferences, analytics and the drawing view,
                // keeping them in step.
                stickerEditFragment.objectWiseEraser = z;
                AppPreferences eraserPreferences = AppPreferences.getInstance();
                ((SharedPreferences.Editor) eraserPreferences.editor).putBoolean("drawing_is_object_wise_eraser", z);
                ((SharedPreferences.Editor) eraserPreferences.editor).apply();
                AnalyticsHelper2.getInstance().objectWiseRemove = z;
                PW_ObDrawingDrawView pW_ObDrawingDrawView = stickerEditFragment.drawingView;
                if (pW_ObDrawingDrawView != null) {
                    pW_ObDrawingDrawView.setObjectWiseRemove(z);
                    return;
                }
                return;
            default:
                ReminderScheduleFragment reminderScheduleFragment = (ReminderScheduleFragment) holder;
                if (z) {
                    // Enabling needs notification access first, then exact-alarm scheduling; a
                    // failure at either step turns the switch back off.
                    if (AppPreferences.getInstance().isOpenNotificationEnabled()) {
                        if (AppUtils2.canScheduleExact(reminderScheduleFragment.hostActivity)) {
                            AppPreferences appPreferences = AppPreferences.getInstance();
                            ((SharedPreferences.Editor) appPreferences.editor).putBoolean("get_reminders_enable", true);
                            ((SharedPreferences.Editor) appPreferences.editor).apply();
                            reminderScheduleFragment.updateReminderControls();
                            return;
                        }
                        // Calling setChecked(false) fires this listener again with z false, which
                        // stores the disabled state and refreshes the controls.
                        reminderScheduleFragment.reminderSwitch.setChecked(false);
                        // Once the alarm permission dialog has been shown, a toast replaces the
                        // dialog.
                        if (AppPreferences.getInstance().isAlarmPermissionDialogShown()) {
                            Context context = reminderScheduleFragment.hostActivity;
                            Toast.makeText(context, context.getResources().getString(R.string.remider_msg), 1).show();
                            return;
                        } else {
                            reminderScheduleFragment.showTimeDialog();
                            return;
                        }
                    }
                    reminderScheduleFragment.reminderSwitch.setChecked(false);
                    reminderScheduleFragment.showNotificationPermissionDialog();
                    return;
                }
                AppPreferences reminderPreferences = AppPreferences.getInstance();
                ((SharedPreferences.Editor) reminderPreferences.editor).putBoolean("get_reminders_enable", false);
                ((SharedPreferences.Editor) reminderPreferences.editor).apply();
                reminderScheduleFragment.updateReminderControls();
                return;
        }
    }
}
