/*
 * Click handler that hides the image and layout, shows the text view, rebuilds the planner
 * fragment's moveListAdapterData and refreshes the adapter. The rebuilt list starts with a
 * MultiPageJsonList(-24) item. It continues with the fragment's cards when the user is signed in,
 * or with the data store's external designs otherwise, both filtered by selectedCard.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

public final class PlaceholderClickListener implements View.OnClickListener {
    public final ImageView imageView;
    public final RelativeLayout layout;
    public final TextView textView;
    public final MyDesignPlannerAdapter adapter;
    public final PlannerListFragment owner;

    public PlaceholderClickListener(PlannerListFragment plannerListFragment, ImageView imageView, RelativeLayout relativeLayout, TextView textView, MyDesignPlannerAdapter myDesignPlannerAdapter) {
        this.imageView = imageView;
        this.layout = relativeLayout;
        this.textView = textView;
        this.adapter = myDesignPlannerAdapter;
        this.owner = plannerListFragment;
    }

    @Override
    public final void onClick(View view) {
        PlannerListFragment fragment = this.owner;
        ArrayList moveListAdapterData = fragment.moveListAdapterData;
        // 8 is View.GONE and 0 is View.VISIBLE; only the layout and the text view are
        // null-checked.
        this.imageView.setVisibility(8);
        View layoutView = this.layout;
        if (layoutView != null) {
            layoutView.setVisibility(8);
        }
        View labelView = this.textView;
        if (labelView != null) {
            labelView.setVisibility(0);
        }
        // The list is cleared and refilled in place, so the same ArrayList object ends up holding
        // the new items.
        moveListAdapterData.clear();
        moveListAdapterData.add(new MultiPageJsonList(-24));
        if (AppPreferences.getInstance().isUserSignedIn()) {
            moveListAdapterData.addAll(AppUtils2.filterByCategory(fragment.activity, fragment.cards, fragment.selectedCard));
        } else {
            moveListAdapterData.addAll(AppUtils2.filterByCategory(fragment.activity, fragment.getDataStore().loadExternalDesigns(), fragment.selectedCard));
        }
        this.adapter.refresh();
    }
}
