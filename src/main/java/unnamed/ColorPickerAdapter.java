/*
 * Drives a RecyclerView of colour swatches, plus an options row holding a colour card and a canvas
 * card for each null entry in colors. getItemViewType maps every entry to a holder type.
 * onCreateViewHolder inflates the matching layout and looks up its views. onBindViewHolder paints
 * swatches from selectedIndex and attaches click listeners. setSelectedColor only updates
 * selectedIndex, so the highlight moves on the next rebind, such as refresh. The compact flag
 * shrinks cards to 32dp and hides the canvas option.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.planner.journal.R;

import java.util.ArrayList;

public final class ColorPickerAdapter extends RecyclerView.Adapter {
    /**
     * Mixes boxed Integer ARGB colours with null entries; each null marks where an options row
     * appears.
     */
    public ArrayList colors;
    public ColorSelectionListener colorListener;
    public FontSelectionListener pickerListener;
    public Context context;
    /**
     * Position of the highlighted swatch: -2 when no colour is chosen, and -1 when the chosen
     * colour is not in colors, so that no swatch matches.
     */
    public int selectedIndex;
    public RecyclerView recyclerView;
    public View selectedView;
    public boolean compact;


    public final int setSelectedColor(int color) {
        selectedView = null;
        if (color == -2) {
            selectedIndex = -2;
        } else {
            // indexOf boxes color and compares with equals, so if a colour appears twice the first
            // position wins.
            selectedIndex = colors.indexOf(color);
        }

        return selectedIndex;
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 selects the options-row holder and type 0 the swatch holder; onCreateViewHolder
        // and onBindViewHolder both depend on this split.
        return colors.get(position) == null ? 1 : 0;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView view) {
        recyclerView = view;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Context context = this.context;
        boolean compact = this.compact;
        if (holder instanceof ColorItemViewHolder) {
            ColorItemViewHolder colorHolder = (ColorItemViewHolder) holder;
            ImageView selectMark = colorHolder.imgSelectRight;
            View defaultBorder = colorHolder.layDefaultBorder;
            View colorLayout = colorHolder.layColor;
            CardView colorCard = colorHolder.colorPickerView;
            if (compact) {
                // Converts 32dp to pixels; for example, density 2.0 gives 64 px, and the cast
                // drops any fractional part.
                int size = (int) (32 * context.getResources().getDisplayMetrics().density);
                ViewGroup.LayoutParams layoutParams = colorCard.getLayoutParams();
                layoutParams.width = size;
                layoutParams.height = size;
                colorCard.setLayoutParams(layoutParams);
            }

            // The unboxing relies on swatch holders being created only for non-null entries.
            colorCard.setCardBackgroundColor(((Integer) colors.get(position)).intValue());
            // The selected swatch gets the patterned border and the deselected-colour default
            // border; every other swatch gets the white pattern border and the plain default
            // border.
            if (selectedIndex == position) {
                colorLayout.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                defaultBorder.setBackgroundResource(R.drawable.select_bkg_default_border_disselected_color);
                selectMark.setVisibility(View.GONE);
            } else {
                colorLayout.setBackgroundResource(R.drawable.select_bkg_pattern_border_white);
                defaultBorder.setBackgroundResource(R.drawable.select_bkg_default_border);
                selectMark.setVisibility(View.GONE);
            }

            // Taps go to ActionClickListener with code 26, which receives this adapter and the
            // tapped holder.
            colorHolder.itemView.setOnClickListener(new ActionClickListener(26, this, colorHolder));
            return;
        }

        TextOptionsViewHolder optionsHolder = (TextOptionsViewHolder) holder;
        View canvasCard = optionsHolder.canvasCard;
        View colorCard = optionsHolder.colorCard;
        // A compact options row keeps only the colour card, shrunk to the same 32dp as the
        // swatches.
        if (compact) {
            int size = (int) (32 * context.getResources().getDisplayMetrics().density);
            ViewGroup.LayoutParams layoutParams = colorCard.getLayoutParams();
            layoutParams.width = size;
            layoutParams.height = size;
            colorCard.setLayoutParams(layoutParams);
            canvasCard.setVisibility(View.GONE);
            optionsHolder.divider.setVisibility(View.GONE);
        }

        // The second argument tells PanelClickListener which card was tapped: 0 for the canvas
        // card, 1 for the colour card.
        canvasCard.setOnClickListener(new PanelClickListener(this, 0));
        colorCard.setOnClickListener(new PanelClickListener(this, 1));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pw_background_bg_color_list, null);
            ColorItemViewHolder holder = new ColorItemViewHolder(view);
            holder.colorPickerView = view.findViewById(R.id.color_picker_view);
            holder.layColor = view.findViewById(R.id.layColor);
            holder.layDefaultBorder = view.findViewById(R.id.layDefaultBorder);
            holder.imgSelectRight = view.findViewById(R.id.imgSelectRight);
            return holder;
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pw_text_static_options, null);
            TextOptionsViewHolder holder = new TextOptionsViewHolder(view);
            holder.colorCard = view.findViewById(R.id.cardColorPicker);
            holder.canvasCard = view.findViewById(R.id.cardCanvasColorPicker);
            holder.divider = view.findViewById(R.id.divider);
            return holder;
        }
    }

    /** Selects the swatch of a colour (the colour itself, -2 for none), as setSelectedColor. */
    public final int selectPosition(int color) {
        return setSelectedColor(color);
    }

    /** Redraws the swatches after a tap moved the selection (each bind reads selectedIndex). */
    public final void refresh() {
        // Rebinds every row, because a selection change affects both the old and the new swatch.
        notifyDataSetChanged();
    }
}
