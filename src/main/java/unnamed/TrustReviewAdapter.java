/*
 * Shows feedback items in a RecyclerView as a repeating list. Mode 0, set by the two-argument
 * constructor, builds ReviewHolder rows. Any other mode, as set by the no-argument constructor,
 * builds ReviewTabHolder rows. Both modes pick the tablet or phone row layout the same way and
 * bind rows identically, mapping each position back into the item list with a modulo so the items
 * cycle.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.planner.journal.R;

import java.util.ArrayList;
import java.util.Objects;

public final class TrustReviewAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference, not copied, so it is the same list the caller passed in.
     */
    public ArrayList items;
    public Activity activity;
    /**
     * 0 selects ReviewHolder rows; every other value selects ReviewTabHolder rows.
     */
    public final int mode;

    public TrustReviewAdapter() {
        this.mode = 1;
    }

    public TrustReviewAdapter(Activity mcontext, ArrayList item_list) {
        this.mode = 0;
        new ArrayList();
        // In the shown code the activity is used only to choose between the tablet and phone row
        // layouts.
        this.activity = mcontext;
        this.items = item_list;
        Objects.toString(item_list);
    }

    // The list repeats three times over.
    @Override
    public final int getItemCount() {
        // Every mode takes the same branch. An empty list gives a count of 0, so no row is bound
        // and the modulo in binding never divides by zero.
        switch (this.mode) {
            case 0:
            default:
                return this.items.size() * 3;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int index) {

        ArrayList feedback_list;
        TextView title, desc, item_name_and_country;

        switch (this.mode) {
            case 0:
                feedback_list = items;
                // If the holder has the wrong type or an item is bad, the exception is printed and
                // the row's views keep whatever they showed before.
                try {
                    ReviewHolder item_holder = (ReviewHolder) holder;
                    // Example: with 4 items there are 12 positions, and position 9 shows item 9 %
                    // 4 = 1, the second item.
                    FeedbackItem item = (FeedbackItem) feedback_list.get(index % feedback_list.size());

                    desc = item_holder.descriptionView;
                    item_name_and_country = item_holder.nameView;
                    title = item_holder.titleView;

                    try {
                        // A null or empty field clears the view, so a recycled holder does not
                        // keep what it showed before.
                        if (desc != null && item.getDesc() != null && !item.getDesc().isEmpty()) {
                            item_holder.descriptionView.setText(item.getDesc());
                        } else if (desc != null) {
                            desc.setText("");
                        }
                        if (title != null && item.getTitle() != null && !item.getTitle().isEmpty()) {
                            title.setText(item.getTitle());
                        } else if (title != null) {
                            title.setText("");
                        }
                        // The name line needs both a name and a country. If either is missing the
                        // line is cleared, so it shows "name, country" or nothing.
                        if (item_name_and_country != null && item.getName() != null && !item.getName().isEmpty() && item.getCountry() != null && !item.getCountry().isEmpty()) {
                            item_name_and_country.setText(item.getName() + ", " + item.getCountry());
                        } else if (item_name_and_country != null) {
                            item_name_and_country.setText("");
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;
            default:
                // Same binding as mode 0, reading the views from a ReviewTabHolder instead.
                feedback_list = items;
                try {
                    ReviewTabHolder reviewTabHolder = (ReviewTabHolder) holder;
                    FeedbackItem item = (FeedbackItem) feedback_list.get(index % feedback_list.size());

                    desc = reviewTabHolder.descriptionView;
                    item_name_and_country = reviewTabHolder.nameView;
                    title = reviewTabHolder.titleView;

                    try {
                        if (desc != null && item.getDesc() != null && !item.getDesc().isEmpty()) {
                            reviewTabHolder.descriptionView.setText(item.getDesc());
                        } else if (desc != null) {
                            desc.setText("");
                        }
                        if (title != null && item.getTitle() != null && !item.getTitle().isEmpty()) {
                            title.setText(item.getTitle());
                        } else if (title != null) {
                            title.setText("");
                        }
                        if (item_name_and_country != null && item.getName() != null && !item.getName().isEmpty() && item.getCountry() != null && !item.getCountry().isEmpty()) {
                            item_name_and_country.setText(item.getName() + ", " + item.getCountry());
                        } else if (item_name_and_country != null) {
                            item_name_and_country.setText("");
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int index) {
        LayoutInflater layoutInflater;

        switch (this.mode) {
            case 0:
                layoutInflater = LayoutInflater.from(viewGroup.getContext());
                // The tablet check picks the row layout while the mode fixes the holder class, so
                // either holder type may wrap either layout.
                return new ReviewHolder(AppUtils2.isTablet(this.activity) ? layoutInflater.inflate(R.layout.item_trust_screen_review_tab, viewGroup, false) : layoutInflater.inflate(R.layout.item_trust_screen_review, viewGroup, false));
            default:
                layoutInflater = LayoutInflater.from(viewGroup.getContext());
                return new ReviewTabHolder(AppUtils2.isTablet(this.activity) ? layoutInflater.inflate(R.layout.item_trust_screen_review_tab, viewGroup, false) : layoutInflater.inflate(R.layout.item_trust_screen_review, viewGroup, false));
        }
    }
}
