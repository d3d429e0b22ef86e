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
 * The font search's grid of font families (FontSearchFragment.listAllFont, two columns). A family
 * card shows the family's name in its own first font (as the downloaded-fonts list,
 * FontFamilyAdapter, does) and a tap hands the family to itemClickListener, which downloads it. A
 * null entry is the loading row and a family with catalog id -11 the "more" row the search adds
 * when a page ends (SearchListRunnable); a tap on the "more" row asks loadMoreListener for the
 * page again. The paging flags are the ones the search and its scroll listener keep.
 */
public final class FontSearchFamilyAdapter extends RecyclerView.Adapter {
    public static final int VIEW_TYPE_ITEM = 0;
    public static final int VIEW_TYPE_LOADING = 1;
    public static final int VIEW_TYPE_MORE = 2;

    public Boolean isLoadMoreEnabled = Boolean.FALSE;
    public Boolean isLoading = Boolean.FALSE;
    public Integer currentPage = 1;
    public Activity context;
    public BitmapPool bitmapPool;
    public ArrayList<FontCatalog> fontFamilies;
    public FontListener fontListener;
    public OnItemClickListener2 itemClickListener;
    public OnActionListener actionHandler;
    public OnLoadMoreListener loadMoreListener;

    @Override
    public int getItemCount() {
        return fontFamilies == null ? 0 : fontFamilies.size();
    }

    @Override
    public int getItemViewType(int position) {
        FontCatalog family = fontFamilies.get(position);
        if (family == null) {
            return VIEW_TYPE_LOADING;
        }
        if (family.getCatalogId() != null && family.getCatalogId().intValue() == -11) {
            return VIEW_TYPE_MORE;
        }
        return VIEW_TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == VIEW_TYPE_ITEM) {
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.ob_font_card_download, parent, false)) { };
        }
        return new RecyclerView.ViewHolder(inflater.inflate(R.layout.pw_view_loading_item, parent, false)) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FontCatalog family = fontFamilies.get(position);
        if (family == null) {
            return;
        }
        if (getItemViewType(position) == VIEW_TYPE_MORE) {
            holder.itemView.setOnClickListener(v -> {
                if (loadMoreListener != null) {
                    loadMoreListener.onLoadMore(currentPage, Boolean.TRUE);
                }
            });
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
            if (itemClickListener != null && at != RecyclerView.NO_POSITION) {
                itemClickListener.onItemClick(at, fontFamilies.get(at));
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

    /** The grid's item count at the last scroll (EndlessScrollListener mode 0). */
    public int itemCount;
    /** The last visible position at the last scroll (EndlessScrollListener mode 0). */
    public int lastVisible;
}
