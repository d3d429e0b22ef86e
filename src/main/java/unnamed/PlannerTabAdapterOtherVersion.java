package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.planner.journal.R;
import com.ui.activity.PW_BusinessCardMainActivity;
import com.ui.view.PW_GridView;
import com.ui.view.PW_MyCardViewNew;
import java.util.ArrayList;
import java.util.List;

/**
 * PlannerTabAdapter's mode 0 (the other version's empty-list cards: add-new and loading, built by
 * YourPlannerFragment's PlannerTabAdapter(Context, int) alone) moved here unchanged: its binding and
 * view-holder cases and setSpreadLater, which only YourPlannerFragment calls. The running list,
 * PlannerListFragment, shows the same cards through PlannerPagesAdapter; the page-type list
 * (mode 1, BlankPageBottomSheet) stays in PlannerTabAdapter. The pieces sit in a nested class of
 * the adapter's name, with its fields, so they still parse. This file stays on left-out.txt.
 */
final class PlannerTabAdapterOtherVersion {
    static final class PlannerTabAdapter extends RecyclerView.Adapter {
        public final int mode;
        public final Object data;
        public int width;
        public int height;
        public boolean spread;
        public Object handler;
        public int cardColor;

    /**
     * Posts the refresh to the main looper instead of notifying at once, for callers that may run
     * mid-layout or off the main thread.
     */
    public void setSpreadLater(boolean spread) {
        this.spread = spread;

        ((Handler) handler).post(new DispatchingRunnable(this, 9));
    }

        public final void onBindViewHolder(RecyclerView.ViewHolder vh, int i) {
        switch (mode) {
            case 0: {
                int count = this.width;
                Context ctx = (Context) this.data;
                if (vh instanceof CardViewHolder) {
                    PW_MyCardViewNew view = (PW_MyCardViewNew) ((CardViewHolder) vh).binding.layoutFHostFront;
                    // Sets a 600x920 portrait card, where 600 / 920 ≈ 0.652.
                    view.setAspectRatio(0.65217394F, 600.0f, 920.0f);
                    if (ctx instanceof PW_BusinessCardMainActivity) {
                        // The create-new tooltip shows only when there are no saved designs and no
                        // plans at all, and never on the first app open.
                        if (AppPreferences.getInstance().getFinalAllDesignCount().intValue() + count == 0 &&
                                AppPreferences.getInstance().getAppOpenCount() > 1) {
                            ((PW_BusinessCardMainActivity) ctx).showTooltipForCreateNew(vh.itemView);
                        }
                    }
                    vh.itemView.setOnClickListener(new AddClickListener(this, 0));
                } else {
                    if (vh instanceof AddTabHolder) {
                        PW_MyCardViewNew view = (PW_MyCardViewNew) ((AddTabHolder) vh).binding.layoutFHostFront;
                        view.setAspectRatio(0.65217394F, 600.0f, 920.0f);
                        if (ctx instanceof PW_BusinessCardMainActivity) {
                            if (AppPreferences.getInstance().getFinalAllDesignCount().intValue() + count == 0 &&
                                    AppPreferences.getInstance().getAppOpenCount() > 1) {
                                ((PW_BusinessCardMainActivity) ctx).showTooltipForCreateNew(vh.itemView);
                            }
                        }
                        vh.itemView.setOnClickListener(new AddClickListener(this, 1));
                    } else {
                        if (vh instanceof LoadingCardHolder) {
                            if (this.spread) {
                                JsonUtils.showView(vh.itemView);
                                PW_MyCardViewNew view = (PW_MyCardViewNew) ((LoadingCardHolder) vh).binding.layoutFHostFront;
                                view.setAspectRatio(0.65217394F, 600.0f, 920.0f);
                            } else {
                                JsonUtils.hideView(vh.itemView);
                                PW_MyCardViewNew view = (PW_MyCardViewNew) ((LoadingCardHolder) vh).binding.layoutFHostFront;
                                view.setAspectRatio(600.0f, 600.0f, 1.0F);
                            }
                        } else {
                            if (vh instanceof CardViewHolder2) {
                                if (this.spread) {
                                    JsonUtils.showView(vh.itemView);
                                    PW_MyCardViewNew view = (PW_MyCardViewNew) ((CardViewHolder2) vh).binding.layoutFHostFront;
                                    view.setAspectRatio(0.65217394F, 600.0f, 920.0f);
                                    return;
                                }
                                JsonUtils.hideView(vh.itemView);
                                PW_MyCardViewNew view = (PW_MyCardViewNew) ((CardViewHolder2) vh).binding.layoutFHostFront;
                                view.setAspectRatio(600.0f, 600.0f, 1.0F);
                            }
                        }
                    }
                }
                break;
            }
        }
        }

        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (mode) {
            case 0: {
                // Type 2 inflates the loading layout and any other type inflates the add-new
                // layout, each in a tablet variant. Each layout must contain both child views, or
                // it throws naming the first one missing.
                if (viewType == this.cardColor) {
                    View itemView;
                    if (AppUtils2.isTablet(parent.getContext())) {
                        int id = R.id.icAddNew;
                        itemView = AppUtils.inflateLayout(parent, R.layout.pw_loading_planner_tab, parent, false);
                        if (((ImageView) MiscUtils.findChildViewById(R.id.icAddNew, itemView)) != null) {
                            PW_MyCardViewNew view = (PW_MyCardViewNew) itemView;
                            if (((MaterialTextView) MiscUtils.findChildViewById(R.id.txtCreateYourOwn, itemView)) != null) {
                                MultiHandler binding = new MultiHandler(18, view, view);
                                return new CardViewHolder2(binding);
                            }
                            id = R.id.txtCreateYourOwn;
                        }
                        String resourceName = itemView.getResources().getResourceName(id);
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                    }
                    itemView = AppUtils.inflateLayout(parent, R.layout.pw_loading_planner, parent, false);
                    int id = R.id.icAddNew;
                    if (((ImageView) MiscUtils.findChildViewById(R.id.icAddNew, itemView)) != null) {
                        PW_MyCardViewNew view = (PW_MyCardViewNew) itemView;
                        if (((MaterialTextView) MiscUtils.findChildViewById(R.id.txtCreateYourOwn, itemView)) != null) {
                            ConsumeCallback binding = new ConsumeCallback(18, view, view);
                            return new LoadingCardHolder(binding);
                        }
                        id = R.id.txtCreateYourOwn;
                    }
                    String resourceName = itemView.getResources().getResourceName(id);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                } else {
                    View itemView;
                    if (AppUtils2.isTablet(parent.getContext())) {
                        int id = R.id.icAddNew;
                        itemView = AppUtils.inflateLayout(parent, R.layout.pw_add_new_planner_tab, parent, false);
                        if (((ImageView) MiscUtils.findChildViewById(R.id.icAddNew, itemView)) != null) {
                            PW_MyCardViewNew view = (PW_MyCardViewNew) itemView;
                            if (((MaterialTextView) MiscUtils.findChildViewById(R.id.title, itemView)) != null) {
                                PlannerActionHandler binding = new PlannerActionHandler(view, view);
                                return new AddTabHolder(binding);
                            }
                            id = R.id.title;
                        }
                        String resourceName = itemView.getResources().getResourceName(id);
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                    }
                    itemView = AppUtils.inflateLayout(parent, R.layout.pw_add_new_planner, parent, false);
                    int id = R.id.icAddNew;
                    if (((ImageView) MiscUtils.findChildViewById(R.id.icAddNew, itemView)) != null) {
                        PW_MyCardViewNew view = (PW_MyCardViewNew) itemView;
                        if (((MaterialTextView) MiscUtils.findChildViewById(R.id.title, itemView)) != null) {
                            DeviceInfo binding = new DeviceInfo(18, view, view);
                            return new CardViewHolder(binding);
                        }
                        id = R.id.title;
                    }
                    String resourceName = itemView.getResources().getResourceName(id);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
            }
        }
        return null;
        }
    }
}
