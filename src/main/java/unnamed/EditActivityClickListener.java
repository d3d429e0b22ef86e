/*
 * On click, switches one of two edit screens from its placeholder view to its item list: it hides
 * the image, card and layout, shows the label, drops the recycler's padding, then rebuilds the
 * host's itemList in place and notifies the adapter. Mode 0 casts the host to
 * PW_FolderEditActivity and the adapter to MultiTypeCardAdapter. Any other mode casts them to
 * PW_YourPlannerEditActivity and PlannerListAdapter, so a mismatched pair throws
 * ClassCastException. The rebuilt list only appears if the adapter reads that same itemList.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.skydoves.elasticviews.ElasticCardView;
import com.ui.activity.PW_FolderEditActivity;
import com.ui.activity.PW_YourPlannerEditActivity;

import java.util.ArrayList;

public final class EditActivityClickListener implements View.OnClickListener {
    public final int mode;
    public final ImageView image;
    public final ElasticCardView card;
    public final RelativeLayout layout;
    public final TextView label;
    public final RecyclerView recycler;
    public final RecyclerView.Adapter adapter;

    public final BaseActivity host;


    public EditActivityClickListener(BaseActivity host, ImageView image, ElasticCardView card, RelativeLayout layout, TextView label, RecyclerView recyclerView, RecyclerView.Adapter adapter, int mode) {
        this.mode = mode;
        this.image = image;
        this.card = card;
        this.layout = layout;
        this.label = label;
        this.recycler = recyclerView;
        this.adapter = adapter;
        this.host = host;
    }


    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                PW_FolderEditActivity host = (PW_FolderEditActivity) this.host;
                ArrayList data = host.itemList;
                // 8 is View.GONE and 0 is View.VISIBLE; image and recycler are used without
                // checks, while card, layout and label may be null and are then skipped.
                this.image.setVisibility(8);
                ElasticCardView card = this.card;
                if (card != null) {
                    card.setVisibility(8);
                }
                RelativeLayout relativeLayout = this.layout;
                if (relativeLayout != null) {
                    relativeLayout.setVisibility(8);
                }
                TextView textView = this.label;
                if (textView != null) {
                    textView.setVisibility(0);
                }
                this.recycler.setPadding(0, 0, 0, 0);
                // Clearing first keeps repeated clicks from stacking duplicate entries.
                data.clear();
                // Three fixed MultiPageJsonList entries go ahead of the built folder items, in the
                // order -12, -22, -23.
                data.add(new MultiPageJsonList(-12));
                data.add(new MultiPageJsonList(-22));
                data.add(new MultiPageJsonList(-23));
                // With the defaults preference on, items are built from
                // ErrorDialogHelper.defaultValue instead of the host's current source value.
                if (AppPreferences.getInstance().useDefaults()) {
                    data.addAll(AppUtils2.buildFolderItems(host, ErrorDialogHelper.defaultValue));
                } else {
                    data.addAll(AppUtils2.buildFolderItems(host, host.getSource().getValue()));
                }
                ((MultiTypeCardAdapter) this.adapter).notifyDataSetChanged();
                return;
            default:
                PW_YourPlannerEditActivity host2 = (PW_YourPlannerEditActivity) this.host;
                ArrayList data2 = host2.itemList;
                this.image.setVisibility(8);
                // Unlike mode 0, card is not null-checked here, so this branch needs a non-null
                // card.
                this.card.setVisibility(8);
                RelativeLayout relativeLayout2 = this.layout;
                if (relativeLayout2 != null) {
                    relativeLayout2.setVisibility(8);
                }
                TextView textView2 = this.label;
                if (textView2 != null) {
                    textView2.setVisibility(0);
                }
                this.recycler.setPadding(0, 0, 0, 0);
                data2.clear();
                // The planner list uses -24 in place of -23 and reverses the order: -24, -22, -12.
                data2.add(new MultiPageJsonList(-24));
                data2.add(new MultiPageJsonList(-22));
                data2.add(new MultiPageJsonList(-12));
                if (AppPreferences.getInstance().useDefaults()) {
                    data2.addAll(AppUtils2.buildPlannerItems(host2, ErrorDialogHelper.defaultValue, host2.plannerInfo, 3));
                } else {
                    data2.addAll(AppUtils2.buildPlannerItems(host2, host2.getSource().getValue(), host2.plannerInfo, 3));
                }
                ((PlannerListAdapter) this.adapter).notifyDataSetChanged();
                return;
        }
    }
}
