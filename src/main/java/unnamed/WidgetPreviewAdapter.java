/*
 * Binds widget preview items to cards. Each card is sized from the item's dp dimensions, and its
 * image then comes either from a bundled resource or from a background load on a shared thread
 * pool. When secondaryUrl is non-empty, sourceMode decides which argument slot primaryUrl takes in
 * an ImageLoadTask; otherwise primaryUrl is loaded through a CallbackRunnable2. A BitmapConsumer
 * tagged 0, 1 or 2 according to the path taken receives the result.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.planner.journal.R;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class WidgetPreviewAdapter extends RecyclerView.Adapter {
    public final ArrayList previews;
    public final String primaryUrl;
    public final String secondaryUrl;
    public final int sourceMode;
    public final boolean showLabel;
    /**
     * One cached pool, static and shared by every adapter instance, which creates threads as
     * needed and reuses idle ones.
     */
    private static final ExecutorService LOAD_EXECUTOR = Executors.newCachedThreadPool();

    public WidgetPreviewAdapter(ArrayList previews, String primaryUrl, int sourceMode, String secondaryUrl, boolean showLabel) {
        this.previews = previews;
        this.primaryUrl = primaryUrl;
        this.secondaryUrl = secondaryUrl;
        this.sourceMode = sourceMode;
        this.showLabel = showLabel;
    }

    @Override // unnamed.BaseAdapter2
    public final int getItemCount() {
        return previews.size();
    }

    @Override // unnamed.BaseAdapter2
    public final void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int i) {
        WidgetPreviewViewHolder viewHolder = (WidgetPreviewViewHolder) baseViewHolder;
        WidgetPreviewItem item = (WidgetPreviewItem) this.previews.get(i);

        // Set card size
        ViewGroup.LayoutParams layoutParams = viewHolder.container.getLayoutParams();
        // Converts dp to pixels at the screen density and truncates the result; for example, 160
        // dp at density 2.0 gives 320 px.
        layoutParams.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, item.widthDp, viewHolder.itemView.getResources().getDisplayMetrics());
        layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, item.heightDp, viewHolder.itemView.getResources().getDisplayMetrics());
        viewHolder.container.setLayoutParams(layoutParams);

        Context context = viewHolder.itemView.getContext();
        String str = this.secondaryUrl;
        // secondaryUrl must not be null, since isEmpty is called on it directly.
        if (!str.isEmpty()) {
            // With a non-empty secondaryUrl, a sourceMode other than 0 or 1 starts no load.
            int i2 = this.sourceMode;
            if (i2 == 0) {
                BitmapConsumer callback = new BitmapConsumer(viewHolder, item, 0);
                ExecutorService executor = LOAD_EXECUTOR;
                // In mode 0, primaryUrl goes in the third argument and the second is null; mode 1
                // swaps these two slots.
                ImageLoadTask task = new ImageLoadTask(context, null, this.primaryUrl, this.secondaryUrl, this.showLabel, 0, callback);
                executor.execute(task);
            } else if (i2 == 1) {
                BitmapConsumer callback = new BitmapConsumer(viewHolder, item, 1);
                ExecutorService executor = LOAD_EXECUTOR;
                ImageLoadTask task = new ImageLoadTask(context, this.primaryUrl, null, this.secondaryUrl, this.showLabel, 0, callback);
                executor.execute(task);
            }
        } else {
            String str2 = this.primaryUrl;
            if (str2 == null || str2.isEmpty()) {
                // With no URL at all, the item's bundled preview drawable is shown synchronously.
                viewHolder.thumbnail.setImageResource(item.previewRes);
            } else {
                BitmapConsumer callback = new BitmapConsumer(viewHolder, item, 2);
                LOAD_EXECUTOR.execute(new CallbackRunnable2(26, str2, callback));
            }
        }
    }

    @Override // unnamed.BaseAdapter2
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated without attaching, because RecyclerView adds the item view itself.
        View allInBoxes = BundleUtils2.inflate(viewGroup, R.layout.item_choose_widget_preview, viewGroup, false);
        WidgetPreviewViewHolder viewHolder = new WidgetPreviewViewHolder(allInBoxes);
        viewHolder.thumbnail = (ImageView) allInBoxes.findViewById(R.id.imgPreview);
        viewHolder.container = allInBoxes.findViewById(R.id.cardPreview);
        return viewHolder;
    }

}
