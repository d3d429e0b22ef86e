package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The brand colour divider row of MultiTypeCardAdapter's colour mode
 * (pw_lay_editor_brand_color_divider); it binds no data.
 */
public final class BrandColorDividerViewHolder extends RecyclerView.ViewHolder {
    public BrandColorDividerViewHolder(View view) {
        super(view);
    }
}
