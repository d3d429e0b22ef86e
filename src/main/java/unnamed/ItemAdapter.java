/*
 * Backs a list in one of two layouts, fixed by the constructor that built it: author cards whose
 * photos load through an BitmapPool, or color swatches. Item count, holder creation, binding and
 * recycling all branch on the same final viewType, so a holder created in one mode is always bound
 * and recycled in that mode.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import com.bumptech.glide.Priority;

import com.planner.journal.R;

import java.util.ArrayList;

public class ItemAdapter extends RecyclerView.Adapter {
    /**
     * Set only by the constructors: 1 from the one without arguments, 0 from the one that takes a
     * loader and items.
     */
    public final int viewType;
    public Object loader;
    public ArrayList items;

    /**
     * Leaves items and loader null, so items must be assigned before the list asks for its count.
     */
    public ItemAdapter() {
        this.viewType = 1;
    }

    @Override
    public final int getItemCount() {
        switch (this.viewType) {
            case 0:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.viewType) {
            case 0:
                View inflate = BundleUtils2.inflate(parent, R.layout.pw_card_marketplace_author, parent, false);
                return new AuthorViewHolder(this, inflate);
            default:
                // The row is inflated without a parent, so layout parameters on the row's root
                // element are not applied.
                View mainView = LayoutInflater.from(parent.getContext()).inflate(R.layout.pw_svg_main_color_list, (ViewGroup) null);
                ColorViewHolder colorViewHolder = new ColorViewHolder(mainView);
                colorViewHolder.colorCard = (CardView) mainView.findViewById(R.id.color_picker_view);
                colorViewHolder.layColor = (RelativeLayout) mainView.findViewById(R.id.layColor);
                ImageView selectIcon = (ImageView) mainView.findViewById(R.id.imgSelectRight);
                colorViewHolder.pageNumber = (TextView) mainView.findViewById(R.id.txtPageNum);
                return colorViewHolder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ArrayList arrayList;
        switch (this.viewType) {
            case 0:
                AuthorViewHolder authorViewHolder = (AuthorViewHolder) holder;
                Author author = (Author) this.items.get(position);
                if (author != null) {
                    authorViewHolder.nameText.setText(author.getName());
                    authorViewHolder.roleText.setText(author.getRole());
                    authorViewHolder.objectiveText.setText(author.getObjective());
                    String image = author.getImage();
                    // A load starts only for a non-empty image path.
                    if (image != null && !image.isEmpty()) {
                        ((BitmapPool) authorViewHolder.adapter.loader).loadImageWithTransform(authorViewHolder.imageView, image, new ProductCallback(2), Priority.IMMEDIATE);
                    }
                }
                return;
            default:
                arrayList = this.items;
                if (holder instanceof ColorViewHolder) {
                    ColorViewHolder colorViewHolder = (ColorViewHolder) holder;
                    RelativeLayout relativeLayout = colorViewHolder.layColor;
                    CardView cardView = colorViewHolder.colorCard;
                    TextView textView = colorViewHolder.pageNumber;
                    SvgColor svgColor = (SvgColor) arrayList.get(position);
                    if (svgColor != null) {
                        cardView.setCardBackgroundColor(AppUtils2.parseColorSafe(svgColor.getColor()));
                    } else {
                        cardView.setCardBackgroundColor(AppUtils2.parseColorSafe(svgColor.getOldColor()));
                    }
                    // Both branches hide the page number and clear the row background, so the
                    // number set here is never visible.
                    if (arrayList.size() == 1) {
                        textView.setVisibility(8);
                        if (position >= 0) {
                            textView.setText(String.valueOf(position + 1));
                        }
                        relativeLayout.setBackgroundColor(0);
                    } else {
                        textView.setVisibility(8);
                        if (position >= 0) {
                            textView.setText(String.valueOf(position + 1));
                        }
                        relativeLayout.setBackgroundColor(0);
                    }
                    // The listener captures this adapter, the position and the color of this
                    // binding.
                    holder.itemView.setOnClickListener(new ClickHandler5(this, position, svgColor, 5));
                }
                return;
        }
    }

    public ItemAdapter(BitmapPool loader, ArrayList items) {
        this.viewType = 0;
        new ArrayList();
        this.loader = loader;
        this.items = items;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        switch (this.viewType) {
            case 0:
                AuthorViewHolder authorViewHolder = (AuthorViewHolder) holder;
                BitmapPool appHelper = (BitmapPool) this.loader;
                if (appHelper != null) {
                    // Clears the author photo view when its holder is recycled; in color mode
                    // nothing is cleared.
                    appHelper.clearImage(authorViewHolder.imageView);
                }
                break;
        }
    }
}
