/*
 * Handles a tap on a template in one of two ways chosen by mode, working on the fragment's shared
 * fields. Mode 0 dismisses the popup, lets only the first tap through by setting clickHandled,
 * copies the PageDesign payload into selectedTemplate and logs a template_tap event. It then
 * either shows the pro bottom sheet or starts editing. Any other mode dismisses the popup and
 * opens the template straight away.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;

public final class TemplateClickListener6 implements View.OnClickListener {
    /**
     * 0 selects the guarded edit path; every other value selects the open path in default.
     */
    public final int mode;
    public final Object payload;
    public final SearchDialogFragment fragment;

    public TemplateClickListener6(SearchDialogFragment searchTabFragment, Object obj, int mode) {
        this.mode = mode;
        this.payload = obj;
        this.fragment = searchTabFragment;
    }

    public final void onClick(View view) {
        switch (mode) {
            case 0: {
            SearchDialogFragment searchTabFragment = this.fragment;
            PopupWindow popupWindow = searchTabFragment.popupWindow;
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
            // clickHandled is set before any work, so later taps are ignored while it stays true;
            // nothing in this class clears it. Because it is set before the try, an exception
            // below leaves it set.
            if (!searchTabFragment.clickHandled) {
                searchTabFragment.clickHandled = true;
                Handler handler = searchTabFragment.handler;
                if (!(handler == null || searchTabFragment.delayedTask == null)) {
                    handler.postDelayed(searchTabFragment.delayedTask, 500);
                }
                try {
                // A payload that is null or not a PageDesign does nothing here beyond the popup,
                // flag and delayed task above.
                if (this.payload != null && (this.payload instanceof PageDesign)) {
                    JsonUtils.toJsonOrString(this.payload);
                    PageDesign pageDesign = (PageDesign) this.payload;
                    // The Gson round trip gives selectedTemplate its own PageDesign instance, so
                    // later changes to it do not reach the payload object.
                    String toJson = GsonProvider.getSpecialFloatGson().toJson((Object) pageDesign);
                    Object fromJson = GsonProvider.getSpecialFloatGson().fromJson(toJson, PageDesign.class);
                    searchTabFragment.selectedTemplate = (PageDesign) fromJson;
                    Bundle Param = new Bundle();
                    // A missing or empty cover image marks the template as a page, otherwise as a
                    // planner; the same test picks come_from below.
                    if (searchTabFragment.selectedTemplate.getCoverImg() == null || String.valueOf(searchTabFragment.selectedTemplate.getCoverImg()).isEmpty()) {
                        Param.putString("template_type", "Pages");
                    } else {
                        Param.putString("template_type", "Planner");
                    }
                    if (!(searchTabFragment.sourceScreen == null || searchTabFragment.sourceScreen.isEmpty())) {
                        Param.putString("is_from", searchTabFragment.sourceScreen);
                    }
                    if (searchTabFragment.selectedTemplate.getJsonId() != null) {
                        Param.putString("template_id", "" + searchTabFragment.selectedTemplate.getJsonId());
                    }
                    if (!(searchTabFragment.selectedTemplate.getTemplateName() == null || searchTabFragment.selectedTemplate.getTemplateName().isEmpty())) {
                        Param.putString("template_name", searchTabFragment.selectedTemplate.getTemplateName());
                    }
                    if (!(searchTabFragment.combinedQuery == null || searchTabFragment.combinedQuery.isEmpty())) {
                        Param.putString("search_text", searchTabFragment.combinedQuery);
                    }
                    if (!(searchTabFragment.selectedTemplate.getCatalogName() == null || searchTabFragment.selectedTemplate.getCatalogName().isEmpty())) {
                        Param.putString("category_name", searchTabFragment.selectedTemplate.getCatalogName());
                    }
                    if (searchTabFragment.selectedTemplate.getIsFree() != null) {
                        // is_pro inverts isFree: isFree 0 is logged as "1", any other value as
                        // "0".
                        Param.putString("is_pro", "" + (searchTabFragment.selectedTemplate.getIsFree() == 0 ? 1 : 0));
                    }
                    Analytics.getDefaultInstance().logFirebaseEvent(Param, "template_tap");
                    Analytics.getDefaultInstance().logSmartlookEvent(Param, "template_tap");
                    // This test reads the original payload, not the copy. A template with isFree 0
                    // goes to the pro sheet unless billing is enabled; every other template goes
                    // to editing when the host activity is alive and the fragment added.
                    if (((PageDesign) this.payload).getIsFree() != null && ((PageDesign) this.payload).getIsFree() == 0 && !AppPreferences.getInstance().isBillingEnabled()) {
                        FragmentActivity context = searchTabFragment.getActivity();
                        // The sheet is shown only while the activity is alive and the fragment is
                        // added; otherwise the tap ends silently.
                        if (AppUtils2.isContextAlive(context) && searchTabFragment.isAdded()) {
                            String comeFrom = "";
                            // The sheet's bundle repeats the analytics fields and adds come_from,
                            // either pro_page or pro_planner. Both branches set it, so it is never
                            // empty at the check below.
                            Bundle bundle = new Bundle();
                            if (searchTabFragment.selectedTemplate.getCoverImg() == null || String.valueOf(searchTabFragment.selectedTemplate.getCoverImg()).isEmpty()) {
                                comeFrom = "pro_page";
                                bundle.putString("template_type", "Pages");
                            } else {
                                comeFrom = "pro_planner";
                                bundle.putString("template_type", "Planner");
                            }
                            if (!(searchTabFragment.sourceScreen == null || searchTabFragment.sourceScreen.isEmpty())) {
                                bundle.putString("is_from", searchTabFragment.sourceScreen);
                            }
                            if (searchTabFragment.selectedTemplate.getJsonId() != null) {
                                bundle.putString("template_id", "" + searchTabFragment.selectedTemplate.getJsonId());
                            }
                            if (!(searchTabFragment.selectedTemplate.getTemplateName() == null || searchTabFragment.selectedTemplate.getTemplateName().isEmpty())) {
                                bundle.putString("template_name", searchTabFragment.selectedTemplate.getTemplateName());
                            }
                            if (!(searchTabFragment.combinedQuery == null || searchTabFragment.combinedQuery.isEmpty())) {
                                bundle.putString("search_text", searchTabFragment.combinedQuery);
                            }
                            if (!(searchTabFragment.selectedTemplate.getCatalogName() == null || searchTabFragment.selectedTemplate.getCatalogName().isEmpty())) {
                                bundle.putString("category_name", searchTabFragment.selectedTemplate.getCatalogName());
                            }
                            if (searchTabFragment.selectedTemplate.getIsFree() != null) {
                                bundle.putString("is_pro", "" + (searchTabFragment.selectedTemplate.getIsFree() == 0 ? 1 : 0));
                            }
                            if (!comeFrom.isEmpty()) {
                                bundle.putString("come_from", comeFrom);
                            }
                            BottomSheetManager.getInstance().showSheet(context, bundle, new ActionDispatcher2(this, 24));
                        }
                    } else if (AppUtils2.isContextAlive(searchTabFragment.hostActivity) && searchTabFragment.isAdded()) {
                        searchTabFragment.startEditFromTemplate();
                    }
                }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            return;
            }
            default: {
            // This path has no clickHandled guard and no copy: each tap dismisses the popup and,
            // for a PageDesign payload, opens it with search_tab as the source and the current
            // combined query.
            SearchDialogFragment searchTabFragment = this.fragment;
            PopupWindow popupWindow = searchTabFragment.popupWindow;
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
            if (this.payload instanceof PageDesign) {
                AppUtils2.openTemplate(searchTabFragment.hostActivity, (PageDesign) this.payload, "search_tab", searchTabFragment.combinedQuery, null);
            }
            return;
            }
        }
    }
}
