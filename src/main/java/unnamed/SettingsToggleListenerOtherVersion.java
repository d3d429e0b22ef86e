package unnamed;

import android.content.SharedPreferences;

import com.ui.activity.PW_MultiPageMoveActivity;
import com.ui.drawing_module.ui.view.PW_ObDrawingDrawView;

import java.util.HashMap;
import java.util.HashSet;

/**
 * The branches of SettingsToggleListener for ids 0, 1, 3 and 4, moved here unchanged. Nothing
 * running constructs these ids: 0 and 1 read holders no present code builds (TooltipSettingHolder,
 * ConfigSwitchHolder), 3 is set only by MultiPageMoveAdapter, which nothing constructs, on another
 * version's move screen, and 4 drives StickerEditFragment, another version's editor. The branches
 * sit in a nested class of the holder's name, with its fields, so they still parse. This file stays
 * on left-out.txt.
 */
final class SettingsToggleListenerOtherVersion {
    static final class SettingsToggleListener {
        public int switchId;
        public Object holder;

        public final void onCheckedChanged(boolean z) {
        int switchId = this.switchId;
        int i = 0;
        Object holder = this.holder;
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
                        // Keys continue after the page list's keys, so other pages are added
                        // alongside them; the map ends with the sum of the two list sizes.
                        for (int i1 = 0; i1 < pW_MultiPageMoveActivity.otherPageList.size(); i1++) {
                            pW_MultiPageMoveActivity.selectedPageMap.put(Integer.valueOf(pW_MultiPageMoveActivity.pageList.size() + i1), pW_MultiPageMoveActivity.otherPageList.get(i1));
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
                return;
        }
        }
    }
}
