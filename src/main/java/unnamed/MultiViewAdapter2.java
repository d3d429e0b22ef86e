package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.planner.journal.R;
import com.skydoves.elasticviews.ElasticCardView;
import com.ui.activity.PW_FullScreenActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Adapter whose rows and holders, and the roles of host, items and listener, all depend on
 * viewType. In mode 3 host holds the page images. In mode 0 listener is the image loader. Other
 * modes cast host to a Context or Activity.
 */
public final class MultiViewAdapter2 extends RecyclerView.Adapter {
    public static final int TYPE_PREVIEW = 0x00;

    // Selects the list shown: 0 preview images, 1 fonts, 2 chips, 3 learning pages, otherwise banners
    // (banner mode stands in MultiViewAdapter2OtherVersion).
    public final int viewType;
    public Object host;
    public List items;
    public Object listener;

    /**
     * Leaves host, items and listener null, so the caller must set them before the list is shown.
     * Only modes 1 and 2 cope with null items, reporting zero rows.
     */
    public MultiViewAdapter2(int viewType) {
        this.viewType = viewType;
    }



    @Override
    public int getItemViewType(int i) {
        // The type returned here feeds onCreateViewHolder, so each mode must return only types its
        // branch there can build.
        switch (this.viewType) {
        case 1: {
            // Each font row's type equals its position, so a holder is only reused for that same
            // row.
            return i;
        }
        case 3: {
            // The row after the last title is the closing card, type 1; every other row is a page,
            // type 0.
            return i == ((ArrayList) this.items).size() ? 1 : 0;
        }
        case 2: {
            return super.getItemViewType(i);
        }
        default: {
            return super.getItemViewType(i);
        }
        }
    }

    @Override
    public final int getItemCount() {
        switch (this.viewType) {
        case 1: {
            ArrayList list = (ArrayList) this.items;
            // Modes 1 and 2 report zero rows on null items, while modes 0, 3 and banners throw
            // NullPointerException instead.
            return list == null ? 0 : list.size();
        }
        case 3: {
            // One extra row for the closing card, e.g. 4 titles give 5 rows.
            return ((ArrayList) this.items).size() + 1;
        }
        case 2: {
            ArrayList items = (ArrayList) this.items;
            return items == null ? 0 : items.size();
        }
        case 0: {
            return ((ArrayList) this.items).size();
        }
        default: {
            return this.items.size();
        }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        switch (this.viewType) {
        case 0: {
            View v = BundleUtils2.inflate(parent, R.layout.pw_full_preview_image_item, parent, false);
            return new PreviewImageHolder(this, v);
        }
        case 1: {
            // This mode ignores the per-position type, so every row uses the same font layout.
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(FontLayouts.ob_font_sub_list, parent, false);
            FontCardHolder fontCardHolder = new FontCardHolder(v);
            fontCardHolder.container = (RelativeLayout) v.findViewById(FontIds.container);
            fontCardHolder.nameView = (TextView) v.findViewById(FontIds.text1);
            return fontCardHolder;
        }
        case 2: {
            // Inflates with the host Context rather than the parent's, so host must be a Context
            // in chip mode.
            View v = LayoutInflater.from((Context) this.host)
                    .inflate(R.layout.pw_item_ai_assistant_chip, parent, false);
            ChipHolder chipHolder = new ChipHolder(v);
            chipHolder.chipText = (TextView) v.findViewById(R.id.txtChip);
            return chipHolder;
        }
        case 3: {
            RecyclerView.ViewHolder pageHolder;
            if (type == 1) {
                View v = BundleUtils2.inflate(parent, R.layout.how_to_use_ready, parent, false);
                CardViewHolder2 viewHolder2 = new CardViewHolder2(v);
                viewHolder2.elasticCard = v.findViewById(R.id.btnClose);
                viewHolder2.titleView = v.findViewById(R.id.restartNow);
                pageHolder = viewHolder2;
            } else {
                View v = BundleUtils2.inflate(parent, R.layout.pw_fragment_learning_to_users_fragment, parent, false);
                LearningPageHolder learningHolder = new LearningPageHolder(v);
                learningHolder.imageView = (ImageView) v.findViewById(R.id.imageView);
                learningHolder.titleView = (TextView) v.findViewById(R.id.page_title);
                learningHolder.pageNumberView = (TextView) v.findViewById(R.id.page_number);
                pageHolder = learningHolder;
            }
            return pageHolder;
        }
        // Banner mode (every other mode) stands in MultiViewAdapter2OtherVersion: nothing
        // constructs it.
        default:
            throw new IllegalArgumentException("Invalid view type");
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        switch (this.viewType) {
        case 0: {
            final PreviewImageHolder vh = (PreviewImageHolder) holder;

            // A null entry leaves the holder as last bound, with no new ratio, image or click
            // listener.
            final PreviewItem preview = (PreviewItem) ((ArrayList) this.items).get(position);
            if (preview != null) {
                final String image = preview.getSampleImage();
                float width = preview.getWidth();
                float height = preview.getHeight();
                // Width over height gives the ratio, e.g. 1080 by 1920 gives 0.5625. A zero height
                // yields an infinite or NaN ratio under float division.
                vh.aspectView.setAspectRatio(width / height, width, height);
                // Null or empty sample images skip loading, but the click listener below is still
                // attached with that image value.
                if (image != null && !image.isEmpty()) {
                    vh.loadImage(FileUtils.resolveImage((PW_FullScreenActivity) this.host, image));
                }

                // Converts 3 dp to pixels and truncates, e.g. density 2.75 gives 8.25 and a radius
                // of 8.
                int radius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, ((PW_FullScreenActivity) this.host).getResources()
                        .getDisplayMetrics());
                vh.cardView.setRadius(radius);
                vh.itemContainer.setOnClickListener(new SampleImageClickListener(this, 0, image, vh));
            }
            return;
        }
        case 1: {
            FontCardHolder cardHolder = (FontCardHolder) holder;
            FontItem fontItem = (FontItem) ((ArrayList) this.items).get(position);
            // Any failure while naming or styling the row, including a null item, is printed and
            // swallowed. The click listener below is still set.
            try {
                // Rewrites any casing of "Text" to exactly "Text", e.g. "TEXT" becomes "Text".
                if (fontItem.getFontName().equalsIgnoreCase("Text")) {
                    FontConfigManager.getInstance().getClass();
                    fontItem.setFontName("Text");
                }
                TextView textView = cardHolder.nameView;
                textView.setText(fontItem.getFontName());
                // A typeface already on the item wins. Otherwise the font is loaded from its URL
                // on every bind, and the result is not stored on the item.
                if (fontItem.getTypeface() != null) {
                    textView.setTypeface(fontItem.getTypeface());
                } else {
                    Typeface typeface = this.loadTypeface(fontItem);
                    if (typeface != null) {
                        textView.setTypeface(typeface);
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

            cardHolder.container.setOnClickListener(new ActionClickListener(3, this, cardHolder));
            return;
        }
        case 2: {
            ChipHolder holder2 = (ChipHolder) holder;
            final String tip = (String) ((ArrayList) this.items).get(position);
            // Appends a space and an arrow glyph for display only; the click listener receives the
            // plain tip.
            holder2.chipText.setText(tip + " \u2197");
            holder2.itemView.setOnClickListener(new ActionClickListener2(1, this, tip));
            return;
        }
        case 3: {
            final ArrayList titles = (ArrayList) this.items;
            // In page mode host holds the page bitmaps, set by the three-argument constructor.
            final ArrayList drawables = (ArrayList) this.host;
            if (holder instanceof LearningPageHolder) {
                final TextView pageTitle = ((LearningPageHolder) holder).titleView;
                ImageView pageImage = ((LearningPageHolder) holder).imageView;
                // If the image or title list is shorter, that view keeps whatever it showed before
                // instead of throwing.
                if (pageImage != null && drawables.size() > position) {
                    pageImage.setImageBitmap((Bitmap) drawables.get(position));
                }

                if (pageTitle != null && titles.size() > position) {
                    pageTitle.setText((CharSequence) titles.get(position));
                }

                final TextView pageNumber = ((LearningPageHolder) holder).pageNumberView;
                if (pageNumber != null) {
                    // Page numbers are one-based, e.g. position 0 shows "1".
                    pageNumber.setText("" + (position + 1));
                }
            } else if (holder instanceof CardViewHolder2) {
                ElasticCardView elasticCard = ((CardViewHolder2) holder).elasticCard;
                if (elasticCard != null) {
                    // The close card sends action 0 and the restart view sends action 1.
                    elasticCard.setOnClickListener(new OnboardingClickListener(this, 0));
                }

                View titleView = ((CardViewHolder2) holder).titleView;
                if (titleView != null) {
                    titleView.setOnClickListener(new OnboardingClickListener(this, 1));
                }
            }

            return;
        }
        }

    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Only preview rows release anything on recycle; every other mode returns at once.
        switch (this.viewType) {
        case 0: {
            PreviewImageHolder previewHolder = (PreviewImageHolder) holder;
            if (previewHolder == null) {
                return;
            }

            // In preview mode listener is the image loader. A null loader or image view skips the
            // clear.
            BitmapPool loader = (BitmapPool) this.listener;
            if (loader == null) {
                return;
            }

            ImageView targetView = previewHolder.imageView;
            if (targetView != null) {
                loader.clearImage(targetView);
            }

            return;
        }
        default: {
            return;
        }
        }

    }

    public Typeface loadTypeface(FontItem item) {
        Typeface typefaceFromFile = null;
        try {
            item.getFontUrl();
            if (item.getFontUrl().startsWith("fonts/")) {
                // Casts host to Activity, so font mode needs an Activity host.
                AssetManager am = FontConfigManager.getInstance().getAssetManager((Activity) this.host);
                typefaceFromFile = Typeface.createFromAsset(am, item.getFontUrl());
            } else {
                typefaceFromFile = Typeface.createFromFile(item.getFontUrl().replace("file://", ""));
            }
        } catch (Throwable e) {
            e.printStackTrace();
            typefaceFromFile = Typeface.DEFAULT;
        }
        return typefaceFromFile;
    }

    /**
     * Page mode. Titles become the items and the bitmaps go to host, so the row count is the
     * number of titles plus one.
     */
    public MultiViewAdapter2(PageHolder listener, ArrayList titles, ArrayList images) {
        this.viewType = 0x00003;
        this.listener = listener;
        this.items = titles;
        this.host = images;
    }

    /** Rebinds every row (the list changed as a whole); the callers' name for notifyDataSetChanged. */
    public final void notifyDataChanged() {
        notifyDataSetChanged();
    }

}
