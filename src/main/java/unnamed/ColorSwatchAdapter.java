package unnamed;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.planner.journal.R;

import java.util.ArrayList;

/**
 * A horizontal row of colour swatches (pw_background_bg_color_list) with one selected.
 * Kind 0, the page style sheets: the items are colour ints, a tap goes through
 * {@link ClickHandler5} to the sheet's {@link ColorPickerListener} (listener).
 * Kind 1, the cover rename sheets and the reminder sheet: the items are colour strings such as
 * "#AEDFF7"; a tap selects the swatch and hands the string to colorListener.
 */
public class ColorSwatchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final int kind;
    public final ArrayList items;
    public int selectedPosition = -1;
    /** Kind 0's owner, a {@link ColorPickerListener}. */
    public Object listener;
    /** Kind 1's owner. */
    public ActionListener2 colorListener;

    public ColorSwatchAdapter(int kind, ArrayList items) {
        this.kind = kind;
        this.items = items;
    }

    /** Selects the swatch at position (-1 selects none) and redraws the row. */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pw_background_bg_color_list, parent, false);
        ColorItemViewHolder holder = new ColorItemViewHolder(view);
        holder.colorPickerView = view.findViewById(R.id.color_picker_view);
        holder.layColor = view.findViewById(R.id.layColor);
        holder.layDefaultBorder = view.findViewById(R.id.layDefaultBorder);
        holder.imgSelectRight = view.findViewById(R.id.imgSelectRight);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ColorItemViewHolder holder = (ColorItemViewHolder) viewHolder;
        Object item = items.get(position);
        if (item instanceof Integer) {
            holder.colorPickerView.setCardBackgroundColor((Integer) item);
        } else if (item != null && !item.toString().isEmpty()) {
            holder.colorPickerView.setCardBackgroundColor(Color.parseColor(item.toString()));
        }
        boolean selected = position == selectedPosition;
        holder.layColor.setBackgroundResource(selected ? R.drawable.select_bkg_pattern_border : R.drawable.select_bkg_pattern_border_white);
        holder.layDefaultBorder.setBackgroundResource(selected ? R.drawable.select_bkg_default_border_disselected_color : R.drawable.select_bkg_default_border);
        holder.imgSelectRight.setVisibility(View.GONE);
        if (kind == 0) {
            holder.itemView.setOnClickListener(new ClickHandler5(this, holder, position, 1));
        } else {
            holder.itemView.setOnClickListener(v -> {
                int at = holder.getBindingAdapterPosition();
                if (at == RecyclerView.NO_POSITION) {
                    return;
                }
                setSelectedPosition(at);
                if (colorListener != null) {
                    colorListener.onColorSelected(String.valueOf(items.get(at)));
                }
            });
        }
    }
}
