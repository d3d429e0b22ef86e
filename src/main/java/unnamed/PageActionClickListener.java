/*
 * Click handler for the actions in a page popup, with kind choosing the action. Kind 0 duplicates
 * a page and inserts it just after the original; any other kind asks the activity to add a page.
 * Both paths first dismiss the popup. When the page limit is reached they open the purchase screen
 * instead, with a bundle naming which action triggered it. Duplication writes the copy into the
 * activity's page list and multi-page list, then notifies the adapter and syncs.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;

import com.planner.journal.R;
import com.ui.activity.PW_YourPlannerEditActivity;

import java.util.ArrayList;
import java.util.UUID;

public final class PageActionClickListener implements View.OnClickListener {
    /**
     * 0 selects duplication, and any other value selects adding a new page.
     */
    public final int kind;
    public final PopupWindow popup;
    /**
     * For duplication, a PageData or a JsonListObj; any other type does nothing. For adding, it is
     * passed straight to addPage.
     */
    public final Object item;
    public final int position;
    public final PW_YourPlannerEditActivity activity;

    public PageActionClickListener(PW_YourPlannerEditActivity activity, PopupWindow popup, Object item, int position, int kind) {
        this.kind = kind;
        this.popup = popup;
        this.item = item;
        this.position = position;
        this.activity = activity;
    }

    /**
     * The editor's form (PlannerEditorFragment): kind 1 is the close button of the editor's "tap
     * anywhere" bar, which brings the editor's panel back (showPanelAnimated hides the bar and
     * fades the bottom layout in).
     */
    public PageActionClickListener(PlannerEditorFragment editor, int kind) {
        this.kind = kind;
        this.popup = null;
        this.item = null;
        this.position = -1;
        this.activity = null;
        this.editor = editor;
    }

    /** The editor for the editor's form; null for the page popup's. */
    public PlannerEditorFragment editor;

    @Override
    public final void onClick(View view) {
        if (this.editor != null) {
            this.editor.showPanelAnimated();
            return;
        }
        switch (this.kind) {
            case 0:
                this.popup.dismiss();
                PW_YourPlannerEditActivity activity = this.activity;
                // The limit is checked before anything changes. The purchase screen opens only if
                // the activity is still alive, otherwise the click has no effect.
                if (activity.isLimitReached()) {
                    if (ContextUtils.isContextAlive(activity)) {
                        Bundle bundle = StringUtils2.bundleOf("come_from", "limit_reached", "is_from", "duplicate_pages_reached");
                        PremiumNavigator.getInstance().openPurchaseScreen(activity, bundle);
                    }
                } else {
                    ArrayList arrayList = activity.pages;
                    Object obj = this.item;
                    int position = this.position;
                    // A PageData copy is duplicated through its stored JSON: the clone's file name
                    // is read and parsed into a JsonListObj.
                    // A page of the template form's list (pages) is a JsonListObj: second branch.
                    if (obj instanceof PageTemplate && !arrayList.contains(obj)) {
                        PageTemplate pageCopy = null;
                        try {
                            // If cloning fails, the error is printed and the copy stays null, so
                            // duplication is skipped without any message.
                            pageCopy = ((PageTemplate) obj).clone();
                        } catch (Throwable th) {
                            th.printStackTrace();
                        }
                        PageTemplate pageJson = pageCopy == null ? null : (PageTemplate) CalendarUtils2.parseJson(PageTemplate.class, JsonUtils.getInstance(), FilePicker.readText(pageCopy.getFileName()));
                        if (pageJson != null) {
                            // Without an adapter nothing happens. Otherwise the copy gets a new
                            // random page id and a timestamp main id, and its hyperlink and upload
                            // ids are cleared so it is not tied to the original.
                            if (activity.adapter != null) {
                                pageJson.setHyperlinkId(null);
                                pageJson.setPageId(UUID.randomUUID().toString());
                                pageJson.setSmplUploadId(null);
                                pageJson.setMainUUID(String.valueOf(System.currentTimeMillis()));
                                // The copy goes right after its source, e.g. a page at position 3
                                // is duplicated into position 4.
                                int i = position + 1;
                                activity.design.setSyncFailed(2);
                                activity.insertPage(activity.design, pageJson, i);
                                activity.syncJsonList(activity.design);
                                activity.adapter.notifyChanged();
                                ContextUtils.showMessage(activity, activity.rootView, activity.getString(R.string.page_duplicated));
                                activity.refreshPageCount();
                            }
                        }
                    } else if (obj instanceof PageTemplate) {
                        PageTemplate jsonListObj = null;
                        try {
                            jsonListObj = ((PageTemplate) obj).clone();
                        } catch (Throwable th2) {
                            th2.printStackTrace();
                        }
                        // Same clone and re-id steps as the PageData path, applied directly to the
                        // JsonListObj.
                        if (jsonListObj != null && activity.adapter != null) {
                            jsonListObj.setHyperlinkId(null);
                            jsonListObj.setPageId(UUID.randomUUID().toString());
                            jsonListObj.setSmplUploadId(null);
                            jsonListObj.setMainUUID(String.valueOf(System.currentTimeMillis()));
                            int i2 = position + 1;
                            // Appends when the target index is at or past the end, e.g. with 5
                            // pages and position 4 the copy becomes the last page.
                            if (arrayList.size() <= i2) {
                                arrayList.add(jsonListObj);
                            } else {
                                arrayList.add(i2, jsonListObj);
                            }
                            // The adapter is notified as soon as the in-memory list changes,
                            // before the multi-page list is updated.
                            activity.adapter.notifyChanged();
                            MultiPageJsonList multiPageJsonList = activity.design;
                            if (multiPageJsonList != null) {
                                multiPageJsonList.setJsonListObjArrayList(arrayList);
                                // A missing re-edit id is set to -1 and the sync state to 2 before
                                // the list is saved and synced.
                                if (activity.design.getReEdit_Id() == null) {
                                    activity.design.setReEdit_Id(-1);
                                }
                                activity.design.setSyncFailed(2);
                                // The list is updated and then synced, in that order, before the
                                // confirmation message and page count refresh.
                                activity.updateJsonList(activity.design);
                                activity.syncJsonList(activity.design);
                                ContextUtils.showMessage(activity, activity.rootView, activity.getString(R.string.page_duplicated));
                                activity.refreshPageCount();
                            }
                        }
                    }
                }
                break;
            default:
                this.popup.dismiss();
                PW_YourPlannerEditActivity activity2 = this.activity;
                if (activity2.isLimitReached()) {
                    if (ContextUtils.isContextAlive(activity2)) {
                        Bundle bundle = StringUtils2.bundleOf("come_from", "limit_reached", "is_from", "editor_add_new_page");
                        PremiumNavigator.getInstance().openPurchaseScreen(activity2, bundle);
                    }
                } else {
                    try {
                        // Any failure while adding the page is printed and swallowed, so the popup
                        // is already dismissed and no error reaches the caller.
                        PW_YourPlannerEditActivity.addPage(activity2, this.item, this.position);
                    } catch (Throwable th3) {
                        th3.printStackTrace();
                    }
                }
                break;
        }
    }
}
