package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.planner.journal.R;

import java.util.ArrayList;

/**
 * The page-size cards of the page sheets (LayoutStyleFactory, PageStyleDialog): one card per
 * PageRatio of custom_ratio.json (name and ratio text over the size placeholder, as the app's
 * other ratio cards show an entry without a picture), the selected one with the page-size
 * border. A tap on another card selects it and tells the sheet the position and the card name
 * (onRatioSelected, onNameChanged).
 */
public class RatioPickerAdapter extends RecyclerView.Adapter<RatioPickerAdapter.RatioHolder> {
    public final Object bitmapPool;
    public final Activity context;
    public final RecyclerView recyclerView;
    public final ArrayList ratios;
    /** The sheet told of a picked card. */
    public ColorPickerListener listener;
    /** The selected card's position; -1 for none. */
    public Integer selectedPosition = -1;

    public RatioPickerAdapter(Object bitmapPool, Activity context, RecyclerView recyclerView, ArrayList ratios) {
        this.bitmapPool = bitmapPool;
        this.context = context;
        this.recyclerView = recyclerView;
        this.ratios = ratios != null ? ratios : new ArrayList();
    }

    @Override
    public RatioHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pw_card_custom_ratio_new, parent, false);
        return new RatioHolder(view);
    }

    @Override
    public void onBindViewHolder(RatioHolder holder, int position) {
        PageRatio ratio = (PageRatio) ratios.get(position);
        if (holder.pageName != null) {
            holder.pageName.setText(ratio.getName());
        }
        if (holder.pageRatio != null) {
            holder.pageRatio.setText(ratio.getRatio());
        }
        if (holder.ratioImage != null) {
            holder.ratioImage.setScaleType(ImageView.ScaleType.FIT_XY);
            holder.ratioImage.setImageResource(R.drawable.img_cyo_custom);
            boolean selected = selectedPosition != null && selectedPosition == position;
            holder.ratioImage.setForeground(selected
                    ? ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.bg_selected_item_border_page_size)
                    : null);
        }
        holder.itemView.setOnClickListener(view -> {
            int adapterPosition = holder.getBindingAdapterPosition();
            if (listener == null || adapterPosition == RecyclerView.NO_POSITION
                    || (selectedPosition != null && selectedPosition == adapterPosition)) {
                return;
            }
            selectedPosition = adapterPosition;
            notifyDataSetChanged();
            listener.onRatioSelected(adapterPosition);
            listener.onNameChanged(((PageRatio) ratios.get(adapterPosition)).getCardName());
        });
    }

    @Override
    public int getItemCount() {
        return ratios.size();
    }

    /** One card: the size picture, the card's name and its ratio text. */
    public static final class RatioHolder extends RecyclerView.ViewHolder {
        public final ImageView ratioImage;
        public final TextView pageName;
        public final TextView pageRatio;

        public RatioHolder(View itemView) {
            super(itemView);
            ratioImage = itemView.findViewById(R.id.ratioImage);
            pageName = itemView.findViewById(R.id.tvPageName);
            pageRatio = itemView.findViewById(R.id.tvPageRatio);
        }
    }
}
