package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One row of the downloaded fonts list: a font family's name, size and preview, and the list of
 * its fonts that expands under it. The adapter finds the views when it creates the row.
 */
public final class FontCardViewHolder extends RecyclerView.ViewHolder {

    public ImageView imgLayerThumb;
    public ImageView imgIndicator;
    public TextView txtFontFamilyName;
    public TextView txtFontFamilySize;
    public LinearLayout linearExpandable;
    public RecyclerView childRecyclerView;

    public FontCardViewHolder(View itemView) {
        super(itemView);
    }
}
