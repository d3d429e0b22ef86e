/*
 * Handles a design delivered asynchronously for a planner list item and hands it on for loading
 * into that item's views. It copies the template name onto the design and resets its re-edit id.
 * It then marks the design in the fragment, drops its entry from designMap and clears
 * moveListAdapterData. Finally it passes the design to DesignRequests with a DesignLoadCallback
 * holding the same presenter, adapter and views captured at construction.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class TemplateUpdateConsumer implements bl0 {
    public final PresenterBinder presenter;
    public final MultiPageJsonList template;
    public final MyDesignPlannerAdapter options;
    public final ImageView thumbnail;
    public final RelativeLayout container;
    public final TextView titleView;
    public final TextView subtitleView;

    public TemplateUpdateConsumer(PresenterBinder presenter, MultiPageJsonList template, MyDesignPlannerAdapter options, ImageView thumbnail, RelativeLayout container, TextView titleView, TextView subtitleView) {
        this.presenter = presenter;
        this.template = template;
        this.options = options;
        this.thumbnail = thumbnail;
        this.container = container;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @Override
    public final void accept(Object data) {
        MultiPageJsonList designData = (MultiPageJsonList) data;
        PresenterBinder presenter = this.presenter;
        // Assumes the presenter's fragment is a PlannerListFragment; any other type throws
        // ClassCastException.
        PlannerListFragment fragment = (PlannerListFragment) presenter.fragment;
        // A null delivery does nothing: the fragment state is left untouched and no request is
        // made.
        if (designData != null) {
            // The name comes from the template captured at construction, not from the delivered
            // design.
            designData.setTemplateName(template.getTemplateName());
            designData.getUpdatedTime();
            designData.getSyncFailed();
            designData.setReEdit_Id(-1);
            fragment.markDownloaded(designData, false);
            // designMap is only touched when the id is non-null and non-empty, so a design without
            // an id leaves the map as it is.
            if (designData.getDesignId() != null && !designData.getDesignId().isEmpty()) {
                fragment.designMap.remove(designData.getDesignId());
            }
            fragment.moveListAdapterData.clear();
            DesignRequests.handle(fragment.activity, designData, PlannerListFragment.sEnabled, new DesignLoadCallback(presenter, designData, options, thumbnail, container, titleView, subtitleView));
        }
    }
}
