/*
 * Lists font families in an expandable RecyclerView, one card per FontCatalog. Binding a card sets
 * its name, a count of its fonts and a typeface; the typeface is built from the first font, either
 * from the app assets or from a local file, and then cached on the catalog. A card with more than
 * one font shows an indicator and a nested vertical list of its fonts, opened or closed by the
 * catalog's expand flag. Touch, click and long-click handlers wrapping this adapter and the holder
 * are made fresh on every bind.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView.RecycledViewPool;
import androidx.recyclerview.widget.RecyclerView;

import com.planner.journal.R;

import java.util.ArrayList;

public final class FontListAdapter extends RecyclerView.Adapter {
    public static final int defaultViewType = 0;
    public Activity activity;
    public ArrayList items;
    public ItemLongClickCallback cardAnimator;
    public FontDownloadCallback cardDecoration;
    public RecyclerView recyclerView;
    /**
     * When true, bound cards hide the layer thumbnail; when false, they show it.
     */
    public boolean isThumbnailHidden;
    /**
     * An optional pool that every card's nested list shares; it must be set before holders are
     * created, and null leaves each nested list with its own pool.
     */
    public RecycledViewPool recycledViewPool;

    public final Typeface createTypeface(FontCatalog fontCatalog) {
        try {
            if (fontCatalog.getFontList() != null && fontCatalog.getFontList().get(0) != null) {
                String str = "ox1";
                if (fontCatalog.getIsOffline().intValue() == 1) {
                    AssetManager assetManager = FontConfigManager.getInstance().getAssetManager(activity);
                    return Typeface.createFromAsset(assetManager, fontCatalog.getFontList().get(0).getFontUrl());
                }
                Logger2.logVerbose(str, "getTypeFace: 3");
                return Typeface.createFromFile(fontCatalog.getFontList().get(0).getFontUrl().replace("file://", ""));
            }
            Logger2.logVerbose("ox1", "getTypeFace: 4");
            return Typeface.DEFAULT;
        } catch (Throwable th) {
            th.printStackTrace();
            return Typeface.DEFAULT;
        }
    }

    @Override
    public final int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before its items are set.
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView2) {
        super.onAttachedToRecyclerView(recyclerView2);
        recyclerView = recyclerView2;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        FontCardViewHolder fontCardViewHolder = (FontCardViewHolder) viewHolder;
        Activity activity2 = activity;
        FontCatalog fontCatalog = (FontCatalog) items.get(i);
        // The name, count, typeface and thumbnail steps share one try, so a failure such as a null
        // name is only printed and the handlers below are still wired.
        try {
            // A name equal to "Text" in any letter case is stored as exactly "Text"; for example,
            // "TEXT" becomes "Text".
            if (fontCatalog.getName().equalsIgnoreCase("Text")) {
                FontConfigManager.getInstance();
                fontCatalog.setName("Text");
            }
            TextView txtName = fontCardViewHolder.txtFontFamilyName;
            ImageView imgThumbnail = fontCardViewHolder.imgLayerThumb;
            TextView txtSize = fontCardViewHolder.txtFontFamilySize;

            txtName.setText(fontCatalog.getName());
            // The count shows only for more than one font: three fonts give "(3)", while zero, one
            // or a null list hide it (GONE, 8).
            if (fontCatalog.getFontList() == null || fontCatalog.getFontList().size() <= 1) {
                txtSize.setVisibility(8);
                txtSize.setText("");
            } else {
                txtSize.setVisibility(0);
                txtSize.setText("(" + fontCatalog.getFontList().size() + ")");
            }
            // After the first bind the typeface is read from the catalog, so later binds of the
            // same catalog skip file or asset loading.
            if (fontCatalog.getTypeface() != null) {
                txtName.setTypeface(fontCatalog.getTypeface());
            } else {
                Typeface createTypeface = createTypeface(fontCatalog);
                if (createTypeface != null) {
                    fontCatalog.setTypeface(createTypeface);
                    txtName.setTypeface(createTypeface);
                }
            }
            if (isThumbnailHidden) {
                if (imgThumbnail != null) {
                    imgThumbnail.setVisibility(8);
                }
            } else if (imgThumbnail != null) {
                imgThumbnail.setVisibility(0);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        View layerThumb = fontCardViewHolder.imgLayerThumb;
        LinearLayout linearExpandable = fontCardViewHolder.linearExpandable;
        TextView txtName2 = fontCardViewHolder.txtFontFamilyName;
        RecyclerView recyclerView2 = fontCardViewHolder.childRecyclerView;
        ImageView imgExpand = fontCardViewHolder.imgIndicator;

        // New handlers are made on every bind; only the card click at the end also captures the
        // bound catalog.
        layerThumb.setOnTouchListener(new ViewTouchListener(0, this, fontCardViewHolder));

        fontCardViewHolder.itemView.setOnLongClickListener(new LongClickHandler(this, fontCardViewHolder, 0));
        txtName2.setOnLongClickListener(new NameLongClickListener(fontCardViewHolder));

        if (fontCatalog.getFontList() == null || fontCatalog.getFontList().size() <= 1) {
            // With one font or none, the indicator is INVISIBLE (4) rather than GONE, so it keeps
            // its layout space.
            imgExpand.setVisibility(4);
        } else {
            imgExpand.setVisibility(0);
        }
        if (fontCatalog.isExpand()) {
            linearExpandable.setVisibility(0);
            // A zero-duration animator snaps the indicator to 90° when expanded or 0° when
            // collapsed, so a recycled card never keeps its previous catalog's rotation.
            ObjectAnimator.ofFloat(imgExpand, View.ROTATION, new float[]{90.0f}).setDuration(0).start();
        } else {
            linearExpandable.setVisibility(8);
            ObjectAnimator.ofFloat(imgExpand, View.ROTATION, new float[]{0.0f}).setDuration(0).start();
        }
        txtName2.setOnClickListener(new ClickAction(fontCardViewHolder, 4));

        // Each bind replaces the nested list's layout manager set in onCreateViewHolder with a new
        // vertical one, and gives it a new adapter.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(recyclerView2.getContext());
        linearLayoutManager.setOrientation(1);
        recyclerView2.setLayoutManager(linearLayoutManager);
        // A catalog with a null font list gets an empty nested list.
        ArrayList fontList = fontCatalog.getFontList() != null ? fontCatalog.getFontList() : new ArrayList();
        // The nested adapter is given the catalog's own font list object with the activity as its
        // host, and a handler that wraps this adapter and the holder.
        MultiViewAdapter2 inroSlideAdapter = new MultiViewAdapter2(1);
        inroSlideAdapter.host = activity2;
        inroSlideAdapter.items = fontList;
        fontList.size();
        fontList.toString();
        inroSlideAdapter.listener = new PlannerActionHandler(this, fontCardViewHolder, false);
        // With nested scrolling off, the outer list alone handles scroll gestures.
        recyclerView2.setNestedScrollingEnabled(false);
        recyclerView2.setAdapter(inroSlideAdapter);
        fontCardViewHolder.itemView.setOnClickListener(new ActionClickListener2(this, 2, fontCardViewHolder, fontCatalog));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The card is inflated without being attached, since RecyclerView adds the view itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ob_font_card_download, viewGroup, false);
        RecyclerView recyclerView2 = view.findViewById(R.id.childRecyclerView);
        viewGroup.getContext();
        recyclerView2.setLayoutManager(new LinearLayoutManager(recyclerView2.getContext()));
        RecycledViewPool recycledViewPool2 = recycledViewPool;
        // A shared pool, when one is set, lets the nested lists of different cards reuse each
        // other's rows.
        if (recycledViewPool2 != null) {
            recyclerView2.setRecycledViewPool(recycledViewPool2);
        }
        FontCardViewHolder fontCardViewHolder = new FontCardViewHolder(view);
        fontCardViewHolder.imgLayerThumb = view.findViewById(R.id.btnLayerThumb);
        fontCardViewHolder.imgIndicator = view.findViewById(R.id.btnIndicator);
        fontCardViewHolder.txtFontFamilyName = view.findViewById(R.id.txtFontFamilyName);
        fontCardViewHolder.txtFontFamilySize = view.findViewById(R.id.txtFontFamilySize);
        fontCardViewHolder.linearExpandable = view.findViewById(R.id.linearExpandable);
        fontCardViewHolder.childRecyclerView = view.findViewById(R.id.childRecyclerView);
        return fontCardViewHolder;
    }
}
