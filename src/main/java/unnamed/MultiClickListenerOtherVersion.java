package unnamed;

import android.content.Intent;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.planner.journal.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;
import com.ui.activity.PW_FullScreenActivity;
import com.ui.activity.PW_MarketplaceViewActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * MultiClickListener's kind 3, moved here unchanged: a tap on the other version's marketplace
 * slider (PlannerAdapter, which nothing constructs; the running detail screen uses
 * PreviewImageAdapter) opens the full-screen preview of its images.
 * It sits in a nested class of the listener's name, with its fields, so it still parses. This file
 * stays on left-out.txt.
 */
final class MultiClickListenerOtherVersion {
    static final class MultiClickListener {
        public final int type;
        public final Object owner;
        public final int index;

        MultiClickListener(int index, int type, Object owner) {
            this.type = type;
            this.owner = owner;
            this.index = index;
        }

        public final void onClick(View view) {
        int type = this.type;
        int numLoops = 0;
        int index = this.index;
        Object owner = this.owner;
        switch (type) {
            case 3:
                PlannerAdapter adapter = (PlannerAdapter) owner;
                BindingHolder holder = adapter.holder;
                if (holder != null) {
                    List<String> images = adapter.images;
                    float itemWidth = adapter.itemWidth;
                    float itemHeight = adapter.itemHeight;
                    PW_MarketplaceViewActivity activity = (PW_MarketplaceViewActivity) holder.target;
                    boolean z2 = PW_MarketplaceViewActivity.isActive;
                    activity.getClass();
                    // Null paths are skipped, so the preview list can be shorter than images and
                    // positions after a null shift; an empty or null list still opens the screen
                    // with no previews.
                    ArrayList<PreviewImage> previewImages = new ArrayList<>();
                    if (images != null && !images.isEmpty()) {
                        for (String imagePath : images) {
                            if (imagePath != null) {
                                PreviewImage previewImage = new PreviewImage();
                                previewImage.setSampleImage(imagePath);
                                previewImage.setWidth(itemWidth);
                                previewImage.setHeight(itemHeight);
                                previewImages.add(previewImage);
                            }
                        }
                    }
                    Intent intent = new Intent(activity, PW_FullScreenActivity.class);
                    intent.putExtra("preview_img_path_list", previewImages);
                    // The position is sent 1-based: clicking index 0 sends 1.
                    intent.putExtra("preview_img_position", index + 1);
                    intent.putExtra("orientation", activity.getResources().getConfiguration().orientation);
                    activity.startActivity(intent);
                    return;
                }
                return;
        }
        }
    }
}
