package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import com.planner.journal.R;
import java.util.UUID;

/**
 * SizeLoader's kinds built only by classes that stay out, moved here unchanged: 5, a copied
 * sticker whose image is a content or web address, pasted onto the page once loaded, as a local
 * image is (StickerEditFragment); 7, a planner cover whose shimmer stops and empty-cover
 * placeholder hides once loaded (TemplateListAdapterOtherVersion). Stays on left-out.txt.
 */
public final class SizeLoaderOtherVersion {
    public final int kind;
    public final Object owner;
    public final Object target;

    public SizeLoaderOtherVersion(int kind, Object owner, Object target) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }

    public boolean onResourceReady(Object resource) {
        switch (kind) {
            case 5: {
                StickerEditFragment fragment = (StickerEditFragment) owner;
                Sticker2 sticker = (Sticker2) target;
                ImageSticker imageSticker = new ImageSticker((Drawable) resource, sticker.getWidth().floatValue(), sticker.getHeight().floatValue());
                fragment.lastStickerId = UUID.randomUUID().hashCode();
                fragment.stickerView.restoreSnapshotStickerAtPosition(imageSticker, sticker, fragment.lastStickerId, fragment.canvasWidth, fragment.canvasHeight);
                AppUtils2.showToastOnUiThread(fragment.activity, fragment.scalableImageView, fragment.getString(R.string.paste_sticker_msg));
                break;
            }
            case 7: {
                PlannerCoverViewHolder holder = (PlannerCoverViewHolder) owner;
                holder.shimmerContainer.stopShimmer();
                holder.layEmptyCover.setVisibility(View.GONE);
                break;
            }
            default:
                break;
        }
        return false;
    }
}
