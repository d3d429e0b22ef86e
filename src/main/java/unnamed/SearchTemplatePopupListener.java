/*
 * Handles taps on the two actions of a template popup in search results, with mode choosing the
 * action. Mode 0 dismisses the host's popup and sets its pending-reload flag so repeat taps are
 * ignored. It then parses the template into host.template, logs a tap event carrying the source
 * tag and search text, and either opens the template or shows the pro upgrade screen. Any other
 * mode dismisses the popup and shares the template with the current search text. All state is read
 * from the host fragment at tap time.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;
import com.google.gson.Gson;

public final class SearchTemplatePopupListener implements View.OnClickListener {

    public final SearchTagFragment host;
    public final Object data;
    public final int mode;

    public SearchTemplatePopupListener(SearchTagFragment fragment, Object data, int i) {
        super();
        this.mode = i;
        this.data = data;
        this.host = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                SearchTagFragment host = this.host;

                PopupWindow popup = host.popupWindow;
                if (popup != null) {
                    popup.dismiss();
                }
                // The flag is set before any work and is never cleared in this class, so later
                // taps only dismiss the popup until other code resets it.
                if (!host.hasPendingReload) {
                    host.hasPendingReload = true;

                    // The delayed refresh needs both the main handler and the pending runnable. If
                    // either is null, nothing is posted, but the flag still stays set.
                    Handler handler = host.mainHandler;
                    if (handler != null) {
                        Runnable refresh = host.pendingRunnable;
                        if (refresh != null) {

                            handler.postDelayed(refresh, 500);
                        }
                    }

                    Object entry = this.data;
                    // Null data skips everything else, leaving only the dismissed popup and the
                    // set flag.
                    if (entry != null) {
                        try {
                            if (entry instanceof PageTemplate) {

                                FontUtils.toJsonSafe(entry);
                                PageTemplate template = (PageTemplate) entry;
                                // The template is written to JSON and read back through the same
                                // mapper into host.template, which every bundle field below reads.
                                String json = JsonUtils.getMapper().toJson(template);
                                Gson gs = JsonUtils.getMapper();
                                // getClass() throws NullPointerException when the mapper is null,
                                // before any parsing.
                                gs.getClass();
                                host.template = gs.fromJson(json, PageTemplate.class);
                                Bundle bundle = new Bundle();
                                // A non-empty cover image marks a planner; a null or empty one is
                                // logged as a page.
                                if (host.template.getCoverImg() != null && !host.template.getCoverImg().isEmpty()) {
                                    bundle.putString("template_type", "Planner");
                                } else {
                                    bundle.putString("template_type", "Pages");
                                }
                                // is_from is added only when the host's sourceTag is non-empty.
                                String sourceTag = host.toolName;
                                if (sourceTag != null && !sourceTag.isEmpty()) {
                                    bundle.putString("is_from", host.toolName);
                                }
                                if (host.template.getJsonId() != null) {
                                    bundle.putString("template_id", host.template.getJsonId() + "");
                                }
                                if (host.template.getTemplateName() != null && !host.template.getTemplateName().isEmpty()) {
                                    bundle.putString("template_name", host.template.getTemplateName());
                                }

                                // The search text goes into the event only when it is non-empty.
                                String searchText = host.searchText;
                                if (searchText != null && !searchText.isEmpty()) {
                                    bundle.putString("search_text", host.searchText);
                                }
                                // Only the catalog name is sent as category_name; there is no
                                // fallback to another name.
                                if (host.template.getCatalogName() != null && !host.template.getCatalogName().isEmpty()) {
                                    bundle.putString("category_name", host.template.getCatalogName());
                                }
                                if (host.template.getIsFree() != null) {
                                    // is_pro is the inverse of isFree: isFree 0 gives "1", and any
                                    // other value gives "0". A null isFree leaves the key out.
                                    bundle.putString("is_pro", host.template.getIsFree() == 0 ? "" + 1 : "" + 0);
                                }

                                // The tap event goes only to logAnalyticsEvent.
                                Analytics2.getInstance().logAnalyticsEvent(bundle, "template_tap");

                                // This is the negation of the pro gate, read from the tapped
                                // object. A null isFree, any isFree other than 0, or billing
                                // support opens the template directly, provided the activity is
                                // alive and the fragment added, and then returns. For example,
                                // isFree 0 with billing supported still opens directly.
                                if (template.getIsFree() == null || template.getIsFree() != 0 || AppPreferences.getInstance().isBillingSupported()) {
                                    if (ContextUtils.isContextAlive(host.activity) && host.isAdded()) {
                                        host.openSelectedTemplate();
                                    }

                                    return;
                                }

                                // Only isFree 0 on a device without billing support reaches this
                                // point. The upgrade screen opens only while getActivity() is
                                // alive and the fragment is added.
                                FragmentActivity activity = host.getActivity();
                                if (!ContextUtils.isContextAlive(activity)) {
                                    return;
                                }

                                if (!host.isAdded()) {
                                    return;
                                }

                                // The upgrade bundle repeats the tap event's keys, built by the
                                // same tests.
                                Bundle bundleProUpgrade = new Bundle();
                                String from;
                                if (host.template.getCoverImg() != null && !host.template.getCoverImg().isEmpty()) {
                                    from = "pro_planner";
                                    bundleProUpgrade.putString("template_type", "Planner");
                                } else {
                                    from = "pro_page";
                                    bundleProUpgrade.putString("template_type", "Pages");
                                }
                                String sourceTag2 = host.toolName;
                                if (sourceTag2 != null && !sourceTag2.isEmpty()) {
                                    bundleProUpgrade.putString("is_from", host.toolName);
                                }
                                if (host.template.getJsonId() != null) {
                                    bundleProUpgrade.putString("template_id", host.template.getJsonId() + "");
                                }
                                if (host.template.getTemplateName() != null && !host.template.getTemplateName().isEmpty()) {
                                    bundleProUpgrade.putString("template_name", host.template.getTemplateName());
                                }

                                String searchText2 = host.searchText;
                                if (searchText2 != null && !searchText2.isEmpty()) {
                                    bundleProUpgrade.putString("search_text", host.searchText);
                                }
                                if (host.template.getCatalogName() != null && !host.template.getCatalogName().isEmpty()) {
                                    bundleProUpgrade.putString("category_name", host.template.getCatalogName());
                                }
                                if (host.template.getIsFree() != null) {
                                    bundleProUpgrade.putString("is_pro", host.template.getIsFree() == 0 ? "" + 1 : "" + 0);
                                }
                                // from is always one of the two non-empty values set above, so
                                // come_from is always added.
                                if (!from.isEmpty()) {
                                    bundleProUpgrade.putString("come_from", from);
                                }

                                ProManager.getInstance().openProScreen(activity, bundleProUpgrade, new NotificationHandler(this, 25));
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                }
                break;
            default:
                SearchTagFragment host2 = this.host;

                PopupWindow localPopup = host2.popupWindow;
                if (localPopup != null) {
                    localPopup.dismiss();
                }
                Object entry2 = this.data;
                // After the popup closes, data that is not a PageTemplate is ignored. Sharing is
                // tagged search_tab and passes the current search text.
                if (entry2 instanceof PageTemplate) {
                    PageTemplate pageTemplate = (PageTemplate) entry2;
                    ContextUtils.shareTemplate(host2.activity, pageTemplate, "search_tab", host2.searchText, null);
                }

                break;
        }
    }
}
