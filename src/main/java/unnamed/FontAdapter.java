package unnamed;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.planner.journal.R;

import java.util.ArrayList;

/**
 * The font picker's grid of font families for its free and paid tabs (FreeFontFragment.fontList).
 * A family card shows the family's name in its own first font, as the font search's grid
 * (FontSearchFamilyAdapter) shows it, and a tap hands the family to listener, which downloads it.
 * source names the tab the grid belongs to ("free").
 */
public final class FontAdapter extends RecyclerView.Adapter {
    public final Activity context;
    public final BitmapPool bitmapPool;
    public final ArrayList fontFamilies;
    public final String source;
    public OnItemClickListener2 listener;

    public FontAdapter(Activity context, BitmapPool bitmapPool, ArrayList fontFamilies, String source) {
        this.context = context;
        this.bitmapPool = bitmapPool;
        this.fontFamilies = fontFamilies;
        this.source = source;
    }

    @Override
    public int getItemCount() {
        return fontFamilies == null ? 0 : fontFamilies.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View card = LayoutInflater.from(parent.getContext()).inflate(R.layout.ob_font_card_download, parent, false);
        return new RecyclerView.ViewHolder(card) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FontCatalog family = (FontCatalog) fontFamilies.get(position);
        if (family == null) {
            return;
        }
        View nameView = holder.itemView.findViewById(R.id.txtFontFamilyName);
        if (nameView instanceof TextView) {
            TextView name = (TextView) nameView;
            name.setText(family.getName());
            if (family.getTypeface() == null) {
                family.setTypeface(getTypeFace(family));
            }
            name.setTypeface(family.getTypeface());
        }
        holder.itemView.setOnClickListener(v -> {
            int at = holder.getBindingAdapterPosition();
            if (listener != null && at != RecyclerView.NO_POSITION) {
                listener.onItemClick(at, fontFamilies.get(at));
            }
        });
    }

    /** The family's first font (an asset for an offline family, else its file), or the default face. */
    public final Typeface getTypeFace(FontCatalog family) {
        try {
            if (family.getFontList() != null && family.getFontList().size() > 0 && family.getFontList().get(0) != null) {
                String fontUrl = family.getFontList().get(0).getFontUrl();
                if (family.getIsOffline() == 1) {
                    return Typeface.createFromAsset(FontConfigManager.getInstance().getAssetManager(context), fontUrl);
                }
                return Typeface.createFromFile(fontUrl.replace("file://", ""));
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
        return Typeface.DEFAULT;
    }
}
