package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.planner.journal.R;

import java.util.ArrayList;
import java.util.Map;

/**
 * The home list's "ready to use" template sections (PlannerListFragment.headerAdapter, last part
 * of its ConcatAdapter): one row per key of {@link #sections}, in the map's order, showing the key
 * as the title over that key's templates. Each row's {@link TemplateItemAdapter} gets
 * {@link #popupListener}; {@link #menuListener} is told whether the list is scrolled far enough
 * for the back-to-top button. The list calls notifyDataSetChanged after it replaced
 * {@link #sections}.
 */
public final class WrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Activity activity;
    public final BitmapPool imageLoader;
    public RecyclerView recyclerView;
    public Map sections;
    public TemplatePopupListener popupListener;
    public CoverRatioBinder menuListener;

    public WrapperAdapter(Activity activity, BitmapPool imageLoader, RecyclerView recyclerView, Map sections) {
        this.activity = activity;
        this.imageLoader = imageLoader;
        this.recyclerView = recyclerView;
        this.sections = sections;
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView view, int dx, int dy) {
                    if (menuListener != null) {
                        menuListener.setVisible(view.canScrollVertically(-1));
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return sections == null ? 0 : sections.size();
    }

    @Override
    public int getItemViewType(int position) {
        return SelectableHolder.itemType;
    }

    @Override
    public long getItemId(int position) {
        Object key = keyAt(position);
        return key == null ? position : key.hashCode();
    }

    private Object keyAt(int position) {
        int index = 0;
        for (Object key : sections.keySet()) {
            if (index++ == position) {
                return key;
            }
        }
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pw_view_template_section, parent, false);
        // A section row spans the home list's columns, as its "Ready to use" header does.
        StaggeredGridLayoutManager.LayoutParams span = new StaggeredGridLayoutManager.LayoutParams(view.getLayoutParams());
        span.setFullSpan(true);
        view.setLayoutParams(span);
        return new SelectableHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SelectableHolder row = (SelectableHolder) holder;
        Object key = keyAt(position);
        if (row.title != null) {
            row.title.setText(key == null ? "" : String.valueOf(key));
        }
        Object templates = key == null ? null : sections.get(key);
        TemplateItemAdapter adapter = new TemplateItemAdapter(imageLoader, templates instanceof ArrayList ? (ArrayList) templates : new ArrayList());
        adapter.popupListener = popupListener;
        row.itemAdapter = adapter;
        if (row.list != null) {
            row.list.setAdapter(adapter);
        }
    }
}
