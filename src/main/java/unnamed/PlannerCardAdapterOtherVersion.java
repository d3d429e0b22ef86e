package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.planner.journal.R;
import com.ui.activity.PW_FolderEditActivity;
import com.ui.view.PW_MyCardViewNew;
import com.ui.view.PW_MyCardViewNew;
import com.ui.view.beforeafteranimation.PW_BeforeAfterAnimImageView;
import java.util.ArrayList;
import java.util.Objects;
import java.util.regex.Pattern;
import org.json.JSONObject;
import com.bumptech.glide.Priority;

/**
 * PlannerCardAdapter's mode 2 (the background colour list, built by the (list, PlannerHost,
 * SvgColor) constructor), moved here unchanged from onBindViewHolder and getItemViewType: no code
 * in the tree constructs that mode, and these branches name constants no class holds
 * (BackgroundType, EdgeToEdgeHelper.DEFAULT_COLOR). This file stays on left-out.txt.
 */
final class PlannerCardAdapterOtherVersion {
    static final class PlannerCardAdapter {
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.mode) {
            case 2:
                if (holder instanceof ColorItemViewHolder) {
                    ColorItemViewHolder colorViewHolder = (ColorItemViewHolder) holder;
                    ImageView imageView4 = colorViewHolder.imgSelectRight;
                    View view7 = colorViewHolder.layDefaultBorder;
                    View view8 = colorViewHolder.layColor;
                    // Mode 2 items are boxed ints used directly as ARGB card colours.
                    int intValue2 = ((Integer) this.items.get(position)).intValue();
                    colorViewHolder.colorPickerView.setCardBackgroundColor(intValue2);
                    // Only the border drawables differ between selected and unselected rows. The
                    // check image stays gone in both.
                    if (this.selectedPosition == position) {
                        view8.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                        view7.setBackgroundResource(R.drawable.select_bkg_default_border_disselected_color);
                        imageView4.setVisibility(8);
                    } else {
                        view8.setBackgroundResource(R.drawable.select_bkg_pattern_border_white);
                        view7.setBackgroundResource(R.drawable.select_bkg_default_border);
                        imageView4.setVisibility(8);
                    }
                    colorViewHolder.itemView.setOnClickListener(new ActionClickListener(23, this, colorViewHolder));
                    return;
                } else if (holder instanceof EmptyViewHolder) {
                    View view9 = holder.itemView;
                    view9.setVisibility(8);
                    // Hidden and given a 0 x 0 size so gradient entries take up no room.
                    view9.setLayoutParams(new ItemLayoutParams(0, 0));
                    return;
                } else if (holder instanceof StickerColorViewHolder) {
                    StickerColorViewHolder stickerColorViewHolder = (StickerColorViewHolder) holder;
                    View view10 = stickerColorViewHolder.transBorderLayout;
                    View view11 = stickerColorViewHolder.layDivider;
                    View view12 = stickerColorViewHolder.layDefaultBorder;
                    View view13 = stickerColorViewHolder.cardColorPicker;
                    View view14 = stickerColorViewHolder.cardCanvasColorPicker;
                    // The canvas picker, colour picker and divider appear only in the first row.
                    if (position == 0) {
                        view14.setVisibility(0);
                        view13.setVisibility(0);
                        view11.setVisibility(0);
                    } else {
                        view14.setVisibility(8);
                        view13.setVisibility(8);
                        view11.setVisibility(8);
                    }
                    SvgColor svgColor = (SvgColor) this.selectedColor;
                    // The transparent option is drawn as selected when the current colour's old
                    // value parses to EdgeToEdgeHelper.DEFAULT_COLOR. A null colour or null old
                    // value counts as not selected.
                    if (svgColor != null && svgColor.getOldColor() != null && AppUtils2.parseColorSafe(((SvgColor) this.selectedColor).getOldColor()) == EdgeToEdgeHelper.DEFAULT_COLOR) {
                        view10.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                        view12.setBackgroundResource(R.drawable.select_bkg_default_border_disselected_color);
                    } else {
                        view10.setBackgroundResource(R.drawable.select_bkg_pattern_border_white);
                        view12.setBackgroundResource(R.drawable.select_bkg_default_border);
                    }
                    view14.setOnClickListener(new ColorClickListener(this, 0));
                    view12.setOnClickListener(new ColorClickListener(this, 1));
                    view13.setOnClickListener(new ColorClickListener(this, 2));
                    return;
                } else {
                    return;
                }
        }
    }

    public int getItemViewType(int position) {
        switch (this.mode) {
            case 2:
                // Each entry is compared with SOLID, PATTERN and GRADIENT in turn, giving 1, 2 and
                // 3; any other value is a colour and gives 0. A colour whose int happens to equal
                // one of those constants is typed as that special entry.
                return ((Integer) this.items.get(position)).equals(BackgroundType.SOLID) ? 1
                        : ((Integer) this.items.get(position)).equals(BackgroundType.PATTERN) ? 2
                        : ((Integer) this.items.get(position)).equals(BackgroundType.GRADIENT) ? 3 : 0;

        }
        return 0;
    }
    }
}
