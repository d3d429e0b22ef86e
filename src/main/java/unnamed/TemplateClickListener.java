/*
 * Handles clicks on a template in the search bottom sheet, where mode chooses between selecting
 * the template and sharing it. Both paths first dismiss the owner's popup window. The select path
 * is guarded by the owner's clickHandled flag. It deep-copies the template through Gson and logs a
 * template_tap event. It then either opens the purchase flow for a paid template, when
 * AppPreferences.isBillingSupported() returns false, or launches the selected template.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;

public final class TemplateClickListener implements View.OnClickListener {
    /**
     * Mode 0 selects and any other value shares; in both paths the payload must be a PageTemplate
     * for anything beyond the popup dismissal to happen.
     */
    public final int mode;
    public final Object payload;
    public final SearchBottomSheetDialog owner;

    public TemplateClickListener(SearchBottomSheetDialog searchBottomSheetDialog, Object obj, int i) {
        this.mode = i;
        this.payload = obj;
        this.owner = searchBottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                SearchBottomSheetDialog searchBottomSheetDialog = this.owner;
                PopupWindow popupWindow = searchBottomSheetDialog.popupWindow;
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                // clickHandled is set before any work and is never cleared here, so every tap
                // after the first only dismisses the popup. The delayed post happens only when
                // both the handler and pendingRunnable are non-null.
                if (!searchBottomSheetDialog.clickHandled) {
                    searchBottomSheetDialog.clickHandled = true;
                    Handler handler = searchBottomSheetDialog.handler;
                    if (handler != null) {
                        Runnable delayedTask = searchBottomSheetDialog.pendingRunnable;
                        if (delayedTask != null) {
                            handler.postDelayed(delayedTask, 500L);
                        }
                    }
                    // A null or non-PageTemplate payload still leaves clickHandled set but selects
                    // nothing.
                    if (this.payload != null) {
                        // Any Throwable from the copy, the tracking or the launch is caught and
                        // only printed, leaving clickHandled true.
                        try {
                            if (this.payload instanceof PageTemplate) {
                                FontUtils.toJsonSafe(this.payload);
                                PageTemplate pageTemplate = (PageTemplate) this.payload;
                                // Serializing and parsing back yields a separate PageTemplate in
                                // selectedTemplate. The event fields below read that copy, while
                                // the paid check reads the original payload.
                                String h = JsonUtils.getGson().toJson(pageTemplate);
                                searchBottomSheetDialog.selectedTemplate = JsonUtils.getGson().fromJson(h, PageTemplate.class);
                                Bundle bundle = new Bundle();
                                // A non-empty cover image marks the template as Planner; otherwise
                                // it is Pages.
                                if (searchBottomSheetDialog.selectedTemplate.getCoverImg() != null && !searchBottomSheetDialog.selectedTemplate.getCoverImg().isEmpty()) {
                                    bundle.putString("template_type", "Planner");
                                } else {
                                    bundle.putString("template_type", "Pages");
                                }
                                String str = searchBottomSheetDialog.fromSource;
                                if (str != null && !str.isEmpty()) {
                                    bundle.putString("is_from", searchBottomSheetDialog.fromSource);
                                }
                                // The JSON id becomes a string by appending it to an empty
                                // StringBuilder.
                                if (searchBottomSheetDialog.selectedTemplate.getJsonId() != null) {
                                    StringBuilder sb = new StringBuilder("");
                                    sb.append(searchBottomSheetDialog.selectedTemplate.getJsonId());
                                    bundle.putString("template_id", sb.toString());
                                }
                                if (searchBottomSheetDialog.selectedTemplate.getTemplateName() != null && !searchBottomSheetDialog.selectedTemplate.getTemplateName().isEmpty()) {
                                    bundle.putString("template_name", searchBottomSheetDialog.selectedTemplate.getTemplateName());
                                }
                                String str2 = searchBottomSheetDialog.searchText;
                                if (str2 != null && !str2.isEmpty()) {
                                    bundle.putString("search_text", searchBottomSheetDialog.searchText);
                                }
                                if (searchBottomSheetDialog.selectedTemplate.getCatalogName() != null && !searchBottomSheetDialog.selectedTemplate.getCatalogName().isEmpty()) {
                                    bundle.putString("category_name", searchBottomSheetDialog.selectedTemplate.getCatalogName());
                                }
                                if (searchBottomSheetDialog.selectedTemplate.getIsFree() != null) {
                                    // is_pro inverts isFree: 0 gives "1" and any other value gives
                                    // "0", so even isFree 2 records is_pro "0".
                                    bundle.putString("is_pro", "" + (searchBottomSheetDialog.selectedTemplate.getIsFree().intValue() == 0 ? 1 : 0));
                                }
                                // The same bundle is passed to both tracking calls under the event
                                // name template_tap.
                                Analytics2.getDefaultInstance().logAnalyticsEvent(bundle, "template_tap");
                                Analytics2.getDefaultInstance().trackSmartlookEvent(bundle, "template_tap");
                                // Purchase is offered only when isFree is exactly 0 and billing is
                                // reported unsupported. Every other case, including a null isFree,
                                // takes the launch branch.
                                if (pageTemplate.getIsFree() != null && pageTemplate.getIsFree().intValue() == 0 && !AppPreferences.getInstance().isBillingSupported()) {
                                    FragmentActivity activity = searchBottomSheetDialog.getActivity();
                                    // Both branches need a live context and the fragment still
                                    // added; otherwise the tap is logged but nothing opens. The
                                    // purchase branch checks getActivity(), while the launch
                                    // branch checks hostActivity.
                                    if (AppUtils2.isContextAlive(activity) && searchBottomSheetDialog.isAdded()) {
                                        String str3 = "pro_page";
                                        // bundle2 repeats every field of the tap bundle and adds
                                        // come_from.
                                        Bundle bundle2 = new Bundle();
                                        if (searchBottomSheetDialog.selectedTemplate.getCoverImg() != null && !searchBottomSheetDialog.selectedTemplate.getCoverImg().isEmpty()) {
                                            // come_from starts as pro_page and becomes pro_planner
                                            // for templates with a cover image.
                                            str3 = "pro_planner";
                                            bundle2.putString("template_type", "Planner");
                                        } else {
                                            bundle2.putString("template_type", "Pages");
                                        }
                                        String str4 = searchBottomSheetDialog.fromSource;
                                        if (str4 != null && !str4.isEmpty()) {
                                            bundle2.putString("is_from", searchBottomSheetDialog.fromSource);
                                        }
                                        if (searchBottomSheetDialog.selectedTemplate.getJsonId() != null) {
                                            StringBuilder sb2 = new StringBuilder("");
                                            sb2.append(searchBottomSheetDialog.selectedTemplate.getJsonId());
                                            bundle2.putString("template_id", sb2.toString());
                                        }
                                        if (searchBottomSheetDialog.selectedTemplate.getTemplateName() != null && !searchBottomSheetDialog.selectedTemplate.getTemplateName().isEmpty()) {
                                            bundle2.putString("template_name", searchBottomSheetDialog.selectedTemplate.getTemplateName());
                                        }
                                        String str5 = searchBottomSheetDialog.searchText;
                                        if (str5 != null && !str5.isEmpty()) {
                                            bundle2.putString("search_text", searchBottomSheetDialog.searchText);
                                        }
                                        if (searchBottomSheetDialog.selectedTemplate.getCatalogName() != null && !searchBottomSheetDialog.selectedTemplate.getCatalogName().isEmpty()) {
                                            bundle2.putString("category_name", searchBottomSheetDialog.selectedTemplate.getCatalogName());
                                        }
                                        if (searchBottomSheetDialog.selectedTemplate.getIsFree() != null) {
                                            bundle2.putString("is_pro", "" + (searchBottomSheetDialog.selectedTemplate.getIsFree().intValue() == 0 ? 1 : 0));
                                        }
                                        if (!str3.isEmpty()) {
                                            bundle2.putString("come_from", str3);
                                        }
                                        // The purchase flow receives the activity, bundle2 and an
                                        // ActionDispatcher built from this listener with code 10.
                                        ProManager.getInstance().openProScreen(activity, bundle2, new ActionDispatcher(this, 10));
                                    }
                                } else if (AppUtils2.isContextAlive(searchBottomSheetDialog.hostActivity) && searchBottomSheetDialog.isAdded()) {
                                    searchBottomSheetDialog.openSelectedTemplate();
                                }
                            }
                        } catch (Throwable th) {
                            th.printStackTrace();
                        }
                    }
                }
                break;
            default:
                // The share path has no clickHandled guard, so every tap shares again; a
                // non-template payload only dismisses the popup.
                SearchBottomSheetDialog searchBottomSheetDialog2 = this.owner;
                PopupWindow popupWindow2 = searchBottomSheetDialog2.popupWindow;
                if (popupWindow2 != null) {
                    popupWindow2.dismiss();
                }
                if (this.payload instanceof PageTemplate) {
                    // Shares with the source tag search_tab, the current search text and a null
                    // last argument.
                    AppUtils2.shareTemplate(searchBottomSheetDialog2.hostActivity, (PageTemplate) this.payload, "search_tab", searchBottomSheetDialog2.searchText, null);
                    break;
                }
                break;
        }
    }
}
