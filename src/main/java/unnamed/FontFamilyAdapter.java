/*
 * A RecyclerView adapter that lists font families. Each row shows the family name drawn in its own
 * typeface, a variant count, and an expandable nested list of the family's fonts.
 * onCreateViewHolder inflates the row, finds its views and can share one recycled view pool among
 * the nested lists. onBindViewHolder fills those views, wires touch, long-click and click
 * listeners, and builds a new nested adapter on each bind. Typefaces are loaded by getTypeFace and
 * cached on the FontCatalog, so later binds of the same family reuse them.
 */
package unnamed;

import com.planner.journal.R;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class FontFamilyAdapter extends RecyclerView.Adapter {

    public static final int VIEW_TYPE_ITEM = 0;
    /**
     * A raw list of FontCatalog entries; getItemCount treats null as empty.
     */
    public ArrayList fonts;

    public Activity activity;
    public FontClickListener clickListener;
    public DragListener expandListener;

    public SharedViewPool recycledViewPool;
    public RecyclerView recyclerView;
    /**
     * When true, binding hides each row's thumbnail image.
     */
    public boolean hideThumbnails;

    @Override
    public final void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public final Typeface getTypeFace(FontCatalog fontFamily) {
        try {
            // A missing list or a null first entry gives Typeface.DEFAULT; an empty list throws on
            // get(0), and that and any load failure are caught and also give DEFAULT.
            if (fontFamily.getFontList() != null && fontFamily.getFontList().get(0) != null) {
                if (fontFamily.getIsOffline() == 1) {
                    return Typeface.createFromAsset(
                            FontConfigManager.getInstance().getAssetManager(activity),
                            ((FontItem) fontFamily.getFontList().get(0)).getFontUrl());
                }
                Logger2.log("nd3", "getTypeFace: 3");
                return Typeface.createFromFile(
                        ((FontItem) fontFamily.getFontList().get(0)).getFontUrl().replace("file://", ""));
            }
            Logger2.log("nd3", "getTypeFace: 4");
            return Typeface.DEFAULT;
        } catch (Throwable ex) {
            ex.printStackTrace();
            return Typeface.DEFAULT;
        }
    }

    @Override
    public final int getItemCount() {
        return fonts == null ? 0 : fonts.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        ColorViewHolder holder1 = (ColorViewHolder) holder;
        ImageView iv_fonts = holder1.icon;
        TextView tv_menu = holder1.title;
        Activity activity = this.activity;
        FontCatalog fonts = (FontCatalog) this.fonts.get(pos);

        try {
            if (fonts.getName().equalsIgnoreCase("Text")) {
                FontConfigManager.getInstance();
                fonts.setName("Text");
            }
            TextView tv_sub_menu = holder1.subtitle;
            tv_menu.setText(fonts.getName());
            // The count shows only for families with more than one font, so three fonts show (3);
            // otherwise the label is hidden and cleared so a recycled row keeps no old count.
            if (fonts.getFontList() != null && fonts.getFontList().size() > 1) {
                tv_sub_menu.setVisibility(View.VISIBLE);
                tv_sub_menu.setText("(" + fonts.getFontList().size() + ")");
            } else {
                tv_sub_menu.setVisibility(View.GONE);
                tv_sub_menu.setText("");
            }
            // Uses the cached face when present; otherwise loads it and stores it on the family.
            if (fonts.getTypeface() != null)
                tv_menu.setTypeface(fonts.getTypeface());
            else {
                Typeface typeFace = getTypeFace(fonts);
                if (typeFace != null) {
                    fonts.setTypeface(typeFace);
                    tv_menu.setTypeface(typeFace);
                }
            }
            if (hideThumbnails) {
                if (iv_fonts != null)
                    iv_fonts.setVisibility(View.GONE);
            } else if (iv_fonts != null) iv_fonts.setVisibility(View.VISIBLE);
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
        View ll_expand = holder1.container;
        TextView tv_familly = holder1.title;
        View linearHandle = holder1.itemView;
        RecyclerView nestedRecycler = holder1.list;
        ImageView iv_indicator = holder1.badge;
        iv_fonts.setOnTouchListener(new TouchListener(0,this,holder1));
        linearHandle.setOnLongClickListener(new LongClickListener(this,holder1,0));

        tv_familly.setOnLongClickListener(new TitleLongClickListener(holder1));
        // INVISIBLE rather than GONE keeps the indicator's space, so single-font rows keep the
        // same alignment.
        if (fonts.getFontList() != null && fonts.getFontList().size() > 1) {
            iv_indicator.setVisibility(View.VISIBLE);
        } else
            iv_indicator.setVisibility(View.INVISIBLE);
        // Zero-duration animators snap the indicator to 90 or 0 degrees at once, resetting any
        // rotation a recycled row carried over from another family.
        if (fonts.isExpand()) {
            ll_expand.setVisibility(View.VISIBLE);
            ObjectAnimator
                    .ofFloat(iv_indicator, View.ROTATION, new float[]{90.0f})
                    .setDuration(0)
                    .start();

        } else {
            ll_expand.setVisibility(View.GONE);
            ObjectAnimator
                    .ofFloat(iv_indicator, View.ROTATION, new float[]{0.0f})
                    .setDuration(0)
                    .start();
        }
        tv_familly.setOnClickListener(new ClickRouter(holder1,6));

        // Orientation 1 is vertical; the nested list gets a new layout manager and adapter on
        // every bind, replacing the one set in onCreateViewHolder.
        LinearLayoutManager nestedLayoutManager = new LinearLayoutManager(nestedRecycler.getContext(), 1, false);
        nestedLayoutManager.setOrientation(1);
        nestedRecycler.setLayoutManager(nestedLayoutManager);
        ArrayList<FontItem> nestedItems = fonts.getFontList();
        MultiViewAdapter2 nestedAdapter = new MultiViewAdapter2(1);
        nestedAdapter.host = activity;
        nestedAdapter.items = nestedItems;
        if (nestedItems != null) {
            nestedItems.size();
            nestedItems.toString();
        }
        nestedAdapter.listener = new ProgressBarHelper(this, 16, holder1,false);
        // Nested scrolling is off so the inner list does not scroll on its own inside the outer
        // one.
        nestedRecycler.setNestedScrollingEnabled(false);
        nestedRecycler.setAdapter(nestedAdapter);
        linearHandle.setOnClickListener(
                new MultiActionClickListener(
                        this,2,holder1,fonts));
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View layoutView =
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.ob_font_card_download, parent, false);

        RecyclerView childList = layoutView.findViewById(R.id.childRecyclerView);
        parent.getContext();
        childList.setLayoutManager(new LinearLayoutManager(parent.getContext(), 1, false));

        // When a shared pool is set, every nested list takes its row views from it, so expanding
        // families reuses views across rows.
        if(recycledViewPool != null){
            childList.setRecycledViewPool(recycledViewPool);
        }
        // Views are looked up once here so binding does not search the view hierarchy each time.
        ColorViewHolder holder = new ColorViewHolder(layoutView);
        holder.icon = layoutView.findViewById(R.id.btnLayerThumb);
        holder.badge = layoutView.findViewById(R.id.btnIndicator);
        holder.title = layoutView.findViewById(R.id.txtFontFamilyName);
        holder.subtitle = layoutView.findViewById(R.id.txtFontFamilySize);
        holder.container = layoutView.findViewById(R.id.linearExpandable);
        holder.list = layoutView.findViewById(R.id.childRecyclerView);
        return holder;
    }
}
