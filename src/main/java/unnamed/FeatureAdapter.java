package unnamed;

import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.planner.journal.R;
import java.util.ArrayList;
import java.util.List;

/**
 * One adapter for three small lists, chosen by the kind its caller passes: KIND_FEATURES lists
 * {@link FeatureItem} rows (icon, title, description); KIND_READY_HEADER is the single
 * "ready to use" section header whose arrows show/hide the section through toggleCallback
 * (ClickActionListener2 kind 14); any other kind is the month-day grid (days 1-31) of the
 * {@link CreateReminderSheet} in target, each day toggled by MultiClickListener.
 */
public class FeatureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int KIND_FEATURES = 2;
    public static final int KIND_READY_HEADER = 4;
    private static final int DAYS_IN_MONTH = 31;
    /** MultiClickListener types 0-3 are other lists; its default branch toggles a month day. */
    private static final int MONTH_DAY_CLICK = 4;

    public final int kind;
    /** Feature rows shown when kind is KIND_FEATURES. */
    public List items = new ArrayList();
    /** The reminder sheet whose selectedMonthDays the month-day grid shows and edits. */
    public Object target;
    /** Section toggle handler the header's arrows call; null leaves only the arrows switching. */
    public Object toggleCallback;

    public FeatureAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public int getItemCount() {
        if (kind == KIND_FEATURES) return items == null ? 0 : items.size();
        return kind == KIND_READY_HEADER ? 1 : DAYS_IN_MONTH;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (kind == KIND_READY_HEADER) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pw_view_ready_to_use, parent, false);
        } else if (kind == KIND_FEATURES) {
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.addView(new ImageView(parent.getContext()));
            LinearLayout texts = new LinearLayout(parent.getContext());
            texts.setOrientation(LinearLayout.VERTICAL);
            texts.addView(new TextView(parent.getContext()));
            texts.addView(new TextView(parent.getContext()));
            row.addView(texts);
            view = row;
        } else {
            TextView day = new TextView(parent.getContext());
            day.setGravity(Gravity.CENTER);
            view = day;
        }
        view.setLayoutParams(new RecyclerView.LayoutParams(kind == KIND_FEATURES || kind == KIND_READY_HEADER
                ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(view) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        if (kind == KIND_READY_HEADER) {
            View upArrow = view.findViewById(R.id.imageBottomArrow);
            View downArrow = view.findViewById(R.id.imageLeftArrow);
            // The section starts shown unless the user hid it ("ready_to_use_show", default true).
            boolean shown = AppPreferences.getInstance().prefs.getBoolean("ready_to_use_show", true);
            upArrow.setVisibility(shown ? View.VISIBLE : View.GONE);
            downArrow.setVisibility(shown ? View.GONE : View.VISIBLE);
            view.setOnClickListener(new ClickActionListener2(14, new ImageLoader(downArrow, null, null, upArrow), this));
            // In the planner list's staggered grid the header spans every column, as the list's own
            // ready-to-use header does (PlannerListAdapter).
            if (view.getLayoutParams() instanceof androidx.recyclerview.widget.StaggeredGridLayoutManager.LayoutParams) {
                ((androidx.recyclerview.widget.StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).setFullSpan(true);
            }
        } else if (kind == KIND_FEATURES) {
            FeatureItem item = (FeatureItem) items.get(position);
            LinearLayout row = (LinearLayout) view;
            ((ImageView) row.getChildAt(0)).setImageResource(item.iconRes);
            LinearLayout texts = (LinearLayout) row.getChildAt(1);
            ((TextView) texts.getChildAt(0)).setText(item.title);
            ((TextView) texts.getChildAt(1)).setText(item.description);
        } else {
            int day = position + 1;
            ((TextView) view).setText(String.valueOf(day));
            view.setSelected(((CreateReminderSheet) target).selectedMonthDays.contains(day));
            view.setOnClickListener(new MultiClickListener(day, MONTH_DAY_CLICK, this));
        }
    }
}
