/*
 * Handles taps on the two actions of a planner template's popup, with mode choosing the action.
 * Mode 0 opens the template: it dismisses the host's popup and sets the host's busy flag so repeat
 * taps are ignored. It then parses the template into the host's templateData, logs a tap event,
 * and either shows the pro upgrade screen or opens template creation. Any other mode dismisses the
 * popup and shares the template. All state lives in the host fragment, whose popup, busy flag,
 * refresh task and activity fields are read at tap time.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;
import com.google.gson.Gson;

public final class PopupClickListener implements View.OnClickListener {

    public final PlannerListFragment host;
    public final Object data;
    /**
     * 0 selects the open action; every other value selects sharing.
     */
    public final int mode;

    public PopupClickListener(PlannerListFragment host, Object entry, int i) {
        super();
        this.mode = i;
        this.data = entry;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        if (this.marketplace != null) {
            onMarketplaceClick();
            return;
        }
        switch (this.mode) {
            case 0:
                Object entry = this.data;
                PlannerListFragment host = this.host;
                PopupWindow popup = host.popupWindow;
                if (popup != null) {
                    popup.dismiss();
                }
                // The flag is set before any work and is never cleared in this class. A second tap
                // while it is set only dismisses the popup until other code resets it.
                if (!host.isBusy) {
                    host.isBusy = true;
                    Runnable refresh = host.refreshTask;
                    if (refresh != null) {
                        // The refresh task runs on the main handler 500 ms after the tap, and is
                        // posted only when the host has one.
                        host.getMainHandler().postDelayed(refresh, 500);
                    }
                    try {
                        if (entry instanceof PageTemplate) {
                            entry.toString();
                            PageTemplate template = (PageTemplate) entry;
                            // The template is written to JSON and read back through the same
                            // mapper into host.templateData, which every bundle field below reads.
                            String js = GsonProvider.getGson().toJson(template);
                            Gson gs = GsonProvider.getGson();
                            // getClass() throws NullPointerException when the mapper is null,
                            // before any parsing.
                            gs.getClass();
                            host.templateData = gs.fromJson(js, PageTemplate.class);
                            Bundle bundle = new Bundle();
                            // A non-empty cover image marks a planner; a null or empty one is
                            // logged as a page.
                            if ((host.templateData.getCoverImg() != null) && (!host.templateData.getCoverImg().isEmpty())) {
                                bundle.putString("template_type", "Planner");
                            } else {
                                bundle.putString("template_type", "Pages");
                            }
                            bundle.putString("is_from", "planners_tab");
                            if ((host.templateData.getJsonId() != null)) {
                                bundle.putString("template_id", host.templateData.getJsonId() + "");
                            }
                            if ((host.templateData.getTemplateName() != null) && (!host.templateData.getTemplateName().isEmpty())) {
                                bundle.putString("template_name", host.templateData.getTemplateName());
                            }

                            // The catalog name wins. The category name is used only when the
                            // catalog name is null or empty, and no category_name is sent when
                            // both are.
                            if (host.templateData.getCatalogName() != null && !host.templateData.getCatalogName().isEmpty())
                                bundle.putString("category_name", host.templateData.getCatalogName());
                            else {
                                if (host.templateData.getCategoryName() != null && !host.templateData.getCategoryName().isEmpty()) {
                                    bundle.putString("category_name", host.templateData.getCategoryName());
                                }
                            }
                            if (host.templateData.getIsFree() != null) {
                                // is_pro is the inverse of isFree: isFree 0 gives "1", and any
                                // other value, such as 1, gives "0". A null isFree leaves the key
                                // out.
                                bundle.putString("is_pro", host.templateData.getIsFree() == 0 ? "" + 1 : "" + 0);
                            }

                            Analytics2.getInstance().logAnalyticsEvent(bundle, "template_tap");
                            Analytics2.getInstance().trackSmartlookEvent(bundle, "template_tap");

                            // This gate reads the tapped object, not the parsed templateData. Only
                            // isFree 0 on a device without billing support leads to the upgrade
                            // screen, and a null isFree counts as free.
                            if (template.getIsFree() != null && template.getIsFree() == 0
                                    && !AppPreferences.getInstance().isBillingSupported()) {
                                FragmentActivity activity = host.getActivity();
                                // Both the activity and the fragment's attachment are checked, so
                                // a tap landing while the fragment is going away opens nothing.
                                if (ContextUtils.isActivityAlive(activity) && host.isAdded()) {
                                    // The upgrade bundle repeats the tap event's keys and adds
                                    // come_from, either pro_planner or pro_page, chosen by the
                                    // same cover-image test.
                                    Bundle bundleProUpgrade = new Bundle();
                                    String from = "";
                                    if ((host.templateData.getCoverImg() != null) && (!host.templateData.getCoverImg().isEmpty())) {
                                        from = "pro_planner";
                                        bundleProUpgrade.putString("template_type", "Planner");
                                    } else {
                                        from = "pro_page";
                                        bundleProUpgrade.putString("template_type", "Pages");
                                    }

                                    bundleProUpgrade.putString("is_from", "planners_tab");
                                    if ((host.templateData.getJsonId() != null)) {
                                        bundleProUpgrade.putString("template_id", host.templateData.getJsonId() + "");
                                    }
                                    if ((host.templateData.getTemplateName() != null) && (!host.templateData.getTemplateName().isEmpty())) {
                                        bundleProUpgrade.putString("template_name", host.templateData.getTemplateName());
                                    }
                                    if (host.templateData.getCatalogName() != null && !host.templateData.getCatalogName().isEmpty())
                                        bundleProUpgrade.putString("category_name", host.templateData.getCatalogName());
                                    else {
                                        if (host.templateData.getCategoryName() != null && !host.templateData.getCategoryName().isEmpty()) {
                                            bundleProUpgrade.putString("category_name", host.templateData.getCategoryName());
                                        }
                                    }

                                    if (host.templateData.getIsFree() != null) {
                                        bundleProUpgrade.putString("is_pro", host.templateData.getIsFree() == 0 ? "" + 1 : "" + 0);
                                    }
                                    if (!from.isEmpty()) {
                                        bundleProUpgrade.putString("come_from", from);
                                    }
                                    ProManager.getInstance().openProScreen(activity, bundleProUpgrade, new CallbackAdapter(this, 19));
                                }
                            } else if (ContextUtils.isActivityAlive(host.activity) && host.isAdded()) {
                                PlannerListFragment.openTemplateCreate(host);
                            }
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    break;
                }
                break;
            default:
                PlannerListFragment host2 = this.host;
                PopupWindow localPopup = host2.popupWindow;
                if (localPopup != null) {
                    localPopup.dismiss();
                }

                // After the popup closes, data that is not a PageTemplate is ignored. Sharing is
                // tagged planners_tab and passes an empty string and null as the last two
                // arguments.
                Object entry2 = this.data;
                if (entry2 instanceof PageTemplate)
                    ContextUtils.shareTemplate(host2.activity, (PageTemplate) entry2, "planners_tab", "", null);

                break;
        }
    }

    /**
     * The marketplace tab's template popup (MarketplaceFragment.showTemplatePopup): mode 0, the
     * view action, opens the template's marketplace screen as a purchased template's tap does;
     * any other mode, the get-now action, is the card's own tap (onTemplateTap: buy, use or
     * paywall). Both close the popup first.
     */
    public MarketplaceFragment marketplace;

    public PopupClickListener(MarketplaceFragment host, PlannerTemplate entry, int i) {
        this((PlannerListFragment) null, entry, i);
        this.marketplace = host;
    }

    private void onMarketplaceClick() {
        MarketplaceFragment host = this.marketplace;
        if (host.popupWindow != null) {
            host.popupWindow.dismiss();
        }
        PlannerTemplate item = (PlannerTemplate) this.data;
        if (this.mode != 0) {
            MarketplaceFragment.onTemplateTap(host, item);
            return;
        }
        if (ContextUtils.isContextAlive(host.activity) && host.isAdded()) {
            android.content.Intent intent = new android.content.Intent(host.activity, com.ui.activity.PW_MarketplaceViewActivity.class);
            Bundle b = new Bundle();
            b.putSerializable("marketplace_list_obj", item);
            intent.putExtra("bundle", b);
            host.startActivityForResult(intent, 111);
        }
    }
}
