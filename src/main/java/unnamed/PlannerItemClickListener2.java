/*
 * Handles three kinds of click on a planner page row, chosen by action: 0 starts the add-page
 * flow, 1 passes the tapped page item to the edit activity, and any other value opens the full
 * editor at that page. Every branch reaches PW_YourPlannerEditActivity through owner.editCallback
 * and does nothing when that callback is null or position is -1. The owner's lists and callback
 * are read when the click happens, not at construction, so later changes to them are seen.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ui.activity.PW_EditorActivity;
import com.ui.activity.PW_YourPlannerEditActivity;

import java.util.ArrayList;

public final class PlannerItemClickListener2 implements View.OnClickListener {
    public final int action;
    public final int position;
    public final PlannerPageHolder owner;

    public PlannerItemClickListener2(PlannerPageHolder owner, int position, int action) {
        this.action = action;
        this.position = position;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        PlannerEditCallback editCallback;
        PlannerEditCallback editCallback2;
        int adapterPosition;
        switch (action) {
            case 0:
                editCallback = this.owner.editCallback;
                if (editCallback != null && position != -1) {
                    PW_YourPlannerEditActivity activity = editCallback.activity;
                    int i = PW_YourPlannerEditActivity.staticIndex;
                    // At the page limit the upgrade sheet is shown instead of the template picker,
                    // and only while the activity's context is still alive.
                    if (activity.isPageLimitReached()) {
                        if (AppUtils2.isContextAlive(activity)) {
                            Bundle bundle = BundleFactory.bundleOf("come_from", "limit_reached", "is_from", "editor_add_new_page");
                            BottomSheetManager.getInstance().launch(activity, bundle);
                        }
                    } else {
                        // The new picker gets a LimitCallback bound to the activity and is stored
                        // on the activity before it is shown. With no fragment manager it stays
                        // stored but is never shown.
                        LimitCallback callback = new LimitCallback(activity);
                        BrowseTemplatesSheet sheet = new BrowseTemplatesSheet(0);
                        sheet.callback = callback;
                        activity.templatesSheet = sheet;
                        if (activity.getSupportFragmentManager() != null) {
                            activity.templatesSheet.show(activity.getSupportFragmentManager(), "ic3");
                        }
                    }
                }
                break;

            case 1:
                ArrayList<?> fullList = owner.pageItems;
                ArrayList<?> filtered = owner.filteredPageItems;
                editCallback2 = owner.editCallback;
                if (editCallback2 != null && position != -1) {
                    // The filtered list wins whenever it has items: with position 2 and a 3-item
                    // filtered list, filtered.get(2) is used; only when the filtered list is empty
                    // or null does pageItems.get(2) apply. Position must be in range for the list
                    // used; if both lists are empty, nothing happens.
                    if (filtered != null && !filtered.isEmpty()) {
                        editCallback2 = owner.editCallback;
                        Object selectedItem = filtered.get(position);
                        adapterPosition = position;
                        PW_YourPlannerEditActivity activity = editCallback2.activity;
                        int i = PW_YourPlannerEditActivity.staticIndex;
                        activity.onPageItemClick(view, selectedItem, true, adapterPosition);
                    } else if (fullList != null && !fullList.isEmpty()) {
                        editCallback2 = owner.editCallback;
                        Object selectedItem = fullList.get(position);
                        adapterPosition = position;
                        PW_YourPlannerEditActivity activity = editCallback2.activity;
                        int i = PW_YourPlannerEditActivity.staticIndex;
                        activity.onPageItemClick(view, selectedItem, true, adapterPosition);
                    }
                }
                break;

            default:
                editCallback = this.owner.editCallback;
                if (editCallback != null && position != -1) {
                    PW_YourPlannerEditActivity activity = editCallback.activity;
                    // Nothing is launched until the activity has a multiplePageJson, since the
                    // extras below read from it.
                    if (activity.multiplePageJson != null) {
                        int i = AppConstants.currentOrientation;
                        Intent intent = new Intent(activity, PW_EditorActivity.class);
                        Bundle bundle = BundleFactory.createBundle(i, "orientation");
                        int id = activity.reEditId;
                        // A saved design is reopened by its reEditId; the whole page JSON object
                        // is serialised into the bundle only when that id is -1.
                        if (id != -1) {
                            bundle.putInt("re_edit_id", id);
                        } else {
                            int i1 = PW_YourPlannerEditActivity.staticIndex;
                            bundle.putSerializable("multiple_page_json_obj", activity.multiplePageJson);
                        }
                        bundle.putBoolean("is_fresh_card", false);
                        bundle.putBoolean("is_come_from_my_design", activity.isComeFromMyDesign);
                        bundle.putInt("journal_type", activity.multiplePageJson.getJournalType());
                        bundle.putInt("page_position", position);
                        bundle.putString("cover_img", activity.multiplePageJson.getCoverImg());
                        bundle.putString("template_name", activity.multiplePageJson.getTemplateName());
                        bundle.putString("cover_color", activity.multiplePageJson.getCoverColor());
                        bundle.putString("folder_link_id", activity.folderLinkId);
                        // All extras travel inside one nested Bundle under the key "bundle".
                        intent.putExtra("bundle", bundle);
                        // The editor's result comes back to the activity's onActivityResult with
                        // request code 123.
                        activity.startActivityForResult(intent, 123);
                    }
                }
                break;
        }
    }
}
