package unnamed;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.planner.journal.R;

import java.util.ArrayList;

/**
 * The colour swatch row under the name the blank-page, cover and reminder sheets use: the same
 * adapter as {@link ColorSwatchAdapter} (kind 0 colour ints, kind 1 colour strings).
 * Built with a {@link ClickListener} it is the colour picker's preset list (ColorPickerDialog,
 * kind 2): "#RRGGBB" presets in the swatch row's layout, the selected one with its border and
 * check mark, a tap handed to the listener (kind 25, onPresetClick).
 */
public class ColorAdapter extends ColorSwatchAdapter {
    /** The picker's presets ("#RRGGBB"), looked up by the picker to select its colour's preset. */
    public ArrayList colors;
    /** The list the picker's presets are shown in, once attached. */
    public Object recyclerView;

    public ColorAdapter(int kind, ArrayList colors) {
        super(kind, colors);
    }

    /** The colour picker's preset list; a tap goes to listener. */
    public ColorAdapter(ClickListener listener, ArrayList colors) {
        super(2, colors);
        this.listener = listener;
        this.colors = colors;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (kind != 2) {
            return super.onCreateViewHolder(parent, viewType);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pw_background_bg_color_list, parent, false);
        ColorViewHolder holder = new ColorViewHolder(view);
        holder.colorCard = view.findViewById(R.id.color_picker_view);
        holder.colorBorder = view.findViewById(R.id.layColor);
        holder.selectionIndicator = view.findViewById(R.id.imgSelectRight);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (kind != 2) {
            super.onBindViewHolder(viewHolder, position);
            return;
        }
        ColorViewHolder holder = (ColorViewHolder) viewHolder;
        holder.colorCard.setCardBackgroundColor(Color.parseColor((String) colors.get(position)));
        boolean selected = position == selectedPosition;
        holder.colorBorder.setBackgroundResource(selected ? R.drawable.ob_color_picker_select_border : R.drawable.ob_color_picker_selectborder_transperant);
        holder.selectionIndicator.setVisibility(selected ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> ((ClickListener) listener).onPresetClick(this, holder, v));
    }
}
