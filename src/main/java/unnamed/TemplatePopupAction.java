package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;

/**
 * The two actions of the template screen's long-press popup (TemplateListFragment
 * .showFavoritePopup), as the planner list's popup has them (PopupClickListener): mode 0 opens
 * the template, mode 1 shares it. The popup is closed first either way.
 * Opening is guarded by the screen's busy flag, which its refresh task clears 500 ms later; the
 * template is copied into the screen's template, the tap is logged as "template_tap", and a paid
 * template on a device without a stored purchase opens the pro screen instead of the editor.
 */
public final class TemplatePopupAction implements View.OnClickListener {
    public final TemplateListFragment fragment;
    public final Object data;
    /** 0 opens; any other value shares. */
    public final int mode;

    public TemplatePopupAction(TemplateListFragment fragment, Object data, int mode) {
        this.fragment = fragment;
        this.data = data;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        TemplateListFragment host = this.fragment;
        PopupWindow popup = host.popupWindow;
        if (popup != null) {
            popup.dismiss();
        }
        if (this.mode != 0) {
            if (this.data instanceof PageTemplate) {
                AppUtils2.shareTemplate(host.activity, (PageTemplate) this.data, "templates_tab", "", host.categoryName);
            }
            return;
        }
        if (host.isBusy) {
            return;
        }
        host.isBusy = true;
        if (host.handler != null && host.refreshTask != null) {
            host.handler.postDelayed(host.refreshTask, 500L);
        }
        try {
            if (!(this.data instanceof PageTemplate)) {
                return;
            }
            PageTemplate tapped = (PageTemplate) this.data;
            host.template = JsonUtils.getGson().fromJson(JsonUtils.getGson().toJson(tapped), PageTemplate.class);
            PageTemplate template = host.template;
            boolean planner = template.getCoverImg() != null && !template.getCoverImg().isEmpty();
            Bundle bundle = new Bundle();
            bundle.putString("template_type", planner ? "Planner" : "Pages");
            bundle.putString("is_from", "templates_tab");
            if (template.getJsonId() != null) {
                bundle.putString("template_id", template.getJsonId() + "");
            }
            if (template.getTemplateName() != null && !template.getTemplateName().isEmpty()) {
                bundle.putString("template_name", template.getTemplateName());
            }
            if (template.getCatalogName() != null && !template.getCatalogName().isEmpty()) {
                bundle.putString("category_name", template.getCatalogName());
            } else if (host.categoryName != null && !host.categoryName.isEmpty()) {
                bundle.putString("category_name", host.categoryName);
            }
            if (template.getIsFree() != null) {
                bundle.putString("is_pro", template.getIsFree() == 0 ? "1" : "0");
            }
            Analytics2.getDefaultInstance().logAnalyticsEvent(bundle, "template_tap");
            Analytics2.getDefaultInstance().trackSmartlookEvent(bundle, "template_tap");
            if (tapped.getIsFree() != null && tapped.getIsFree() == 0 && !AppPreferences.getInstance().isBillingSupported()) {
                FragmentActivity activity = host.getActivity();
                if (AppUtils2.isContextAlive(activity) && host.isAdded()) {
                    Bundle proBundle = new Bundle(bundle);
                    proBundle.putString("come_from", planner ? "pro_planner" : "pro_page");
                    ProManager.getInstance().openProScreen(activity, proBundle);
                }
            } else if (AppUtils2.isContextAlive(host.activity) && host.isAdded()) {
                host.openTemplate();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
