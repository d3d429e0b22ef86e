/*
 * Handles one item of a planner page's popup menu. It closes the popup, then either opens a screen
 * with a Bundle describing the page or asks the activity to act on the page directly. actionType
 * picks the item: 0 uses save_pdf and action 4, 1 uses planner_print and action 3, and any other
 * value uses planner_share and action 2. The Bundle route runs when the activity has a journal and
 * AppPreferences reports billing disabled. Otherwise handleAction runs with useDirectMode inverted
 * as its last argument.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;

import com.ui.activity.PW_YourPlannerEditActivity;

public final class PlannerPageMenuClickListener implements View.OnClickListener{
    /**
     * Selects the menu item; only 0 and 1 have their own cases, and every other value takes the
     * share branch.
     */
    public final int actionType;
    public final PW_YourPlannerEditActivity activity;
    public final PopupWindow popupWindow;
    /**
     * Passed inverted to handleAction, so true sends false and false sends true.
     */
    public final boolean useDirectMode;
    /**
     * Index of the page in the journal's page list, also passed unchanged to handleAction.
     */
    public final int position;


    public PlannerPageMenuClickListener(PW_YourPlannerEditActivity activity, PopupWindow popupWindow, int position, boolean useDirectMode, int actionType) {
        this.actionType = actionType;
        this.activity = activity;
        this.popupWindow = popupWindow;
        this.position = position;
        this.useDirectMode = useDirectMode;
    }

    @Override
    public void onClick(View v) {

        // Every branch dismisses the popup before doing anything else.
        switch (actionType) {
            case 0:
                popupWindow.dismiss();
                if (activity.journal != null && !AppPreferences.getInstance().isBillingEnabled()) {
                    // If the activity is no longer alive, nothing further happens here, and
                    // handleAction is not called either.
                    if (AppUtils2.isContextAlive(activity)) {

                        Bundle bundle = new Bundle();

                        // Page details are added only when the list is non-empty and the entry at
                        // position is non-null. Otherwise the bundle carries just come_from and
                        // is_from.
                        if (activity.journal != null && activity.journal.getJsonListObjArrayList() != null && activity.journal.getJsonListObjArrayList().size() > 0) {
                            if (activity.journal.getJsonListObjArrayList().get(position) != null) {
                                PageDesign jsonListObj = (PageDesign) activity.journal.getJsonListObjArrayList().get(position);
                                if (jsonListObj != null && jsonListObj.getIsFree() != null) {
                                    // is_pro inverts the page's free flag: getIsFree() 0 gives 1,
                                    // and any other value, such as 1, gives 0.
                                    AppUtils.putIntBundle(new StringBuilder(""), jsonListObj.getIsFree() == 0 ? 1 : 0, bundle, "is_pro");
                                }
                                bundle.putString("template_type", "Pages");

                                // Falls back to the activity's categoryName when the page has no
                                // catalog name or an empty one.
                                if (jsonListObj != null && jsonListObj.getCatalogName() != null && !jsonListObj.getCatalogName().isEmpty()) {
                                    bundle.putString("category_name", jsonListObj.getCatalogName());
                                } else {
                                    bundle.putString("category_name", activity.categoryName);
                                }

                                // template_id and template_name are both written only when the
                                // json id is non-null.
                                if (jsonListObj != null && jsonListObj.getJsonId() != null) {
                                    AppUtils.putJsonId(jsonListObj, new StringBuilder(""), bundle, "template_id");
                                }

                                if (jsonListObj != null && jsonListObj.getJsonId() != null) {
                                    // Concatenating with "" turns a null template name into the
                                    // text "null".
                                    bundle.putString("template_name", "" + jsonListObj.getTemplateName());
                                }

                            }
                        }
                        // Tags the bundle with come_from save_pdf and is_from planner_pages, then
                        // calls open on the returned object with the activity and bundle.
                        AppUtils.putTwoStrings(bundle, "come_from", "save_pdf", "is_from", "planner_pages").open(activity, bundle);
                    }
                } else if (useDirectMode) {
                    // Passes code 4 for the save item; direct mode gives false as the last
                    // argument, otherwise true.
                    activity.handleAction(position, 4, false);
                } else {
                    activity.handleAction(position, 4, true);
                }

                break;

            case 1:
                popupWindow.dismiss();
                if (activity.journal != null && !AppPreferences.getInstance().isBillingEnabled()) {
                    if (AppUtils2.isContextAlive(activity)) {
                        Bundle bundle = new Bundle();

                        if (activity.journal != null && activity.journal.getJsonListObjArrayList() != null && activity.journal.getJsonListObjArrayList().size() > 0) {
                            if (activity.journal.getJsonListObjArrayList().get(position) != null) {
                                PageDesign jsonListObj = (PageDesign) activity.journal.getJsonListObjArrayList().get(position);
                                // Writes the same keys as case 0 in a different order, which does
                                // not change the Bundle's contents.
                                bundle.putString("template_type", "Pages");

                                if (jsonListObj != null && jsonListObj.getCatalogName() != null && !jsonListObj.getCatalogName().isEmpty()) {
                                    bundle.putString("category_name", jsonListObj.getCatalogName());
                                } else {
                                    bundle.putString("category_name", activity.categoryName);
                                }

                                if (jsonListObj != null && jsonListObj.getJsonId() != null) {
                                    AppUtils.putJsonId(jsonListObj, new StringBuilder(""), bundle, "template_id");
                                }

                                if (jsonListObj != null && jsonListObj.getJsonId() != null) {
                                    bundle.putString("template_name", "" + jsonListObj.getTemplateName());
                                }

                                if (jsonListObj != null && jsonListObj.getIsFree() != null) {
                                    AppUtils.putIntBundle(new StringBuilder(""), jsonListObj.getIsFree() == 0 ? 1 : 0, bundle, "is_pro");
                                }

                            }
                        }
                        // Uses planner_print as come_from for the print item.
                        AppUtils.putTwoStrings(bundle, "come_from", "planner_print", "is_from", "planner_pages").open(activity, bundle);
                    }
                } else if (useDirectMode) {
                    // Passes code 3 for the print item.
                    activity.handleAction(position, 3, false);
                } else {
                    activity.handleAction(position, 3, true);
                }

                break;

            // Any actionType other than 0 or 1 lands here, negative values included.
            default:
                popupWindow.dismiss();
                if (activity.journal != null && !AppPreferences.getInstance().isBillingEnabled()) {
                    if (AppUtils2.isContextAlive(activity)) {
                        Bundle bundle = new Bundle();

                        if (activity.journal != null && activity.journal.getJsonListObjArrayList() != null && activity.journal.getJsonListObjArrayList().size() > 0) {
                            if (activity.journal.getJsonListObjArrayList().get(position) != null) {
                                PageDesign jsonListObj = (PageDesign) activity.journal.getJsonListObjArrayList().get(position);

                                if (jsonListObj != null && jsonListObj.getIsFree() != null) {
                                    AppUtils.putIntBundle(new StringBuilder(""), jsonListObj.getIsFree() == 0 ? 1 : 0, bundle, "is_pro");
                                }

                                bundle.putString("template_type", "Pages");

                                if (jsonListObj != null && jsonListObj.getCatalogName() != null && !jsonListObj.getCatalogName().isEmpty()) {
                                    bundle.putString("category_name", jsonListObj.getCatalogName());
                                } else {
                                    bundle.putString("category_name", activity.categoryName);
                                }

                                if (jsonListObj != null && jsonListObj.getJsonId() != null) {
                                    AppUtils.putJsonId(jsonListObj, new StringBuilder(""), bundle, "template_id");
                                }

                                if (jsonListObj != null && jsonListObj.getJsonId() != null) {
                                    bundle.putString("template_name", "" + jsonListObj.getTemplateName());
                                }
                            }
                        }

                        // Uses planner_share as come_from for this branch.
                        AppUtils.putTwoStrings(bundle, "come_from", "planner_share", "is_from", "planner_pages").open(activity, bundle);
                    }
                } else if (useDirectMode) {
                    // Passes code 2 for this branch.
                    activity.handleAction(position, 2, false);
                } else {
                    activity.handleAction(position, 2, true);
                }
        }
    }
}
