package unnamed;

import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import com.planner.journal.R;

/**
 * The load listener of a page-size card's picture (RatioAdapter, kind 0): a picture that fails to
 * load leaves the card with the size placeholder, as a card without a picture shows; a loaded one
 * is shown as it is.
 */
public final class NotificationPreferenceModel implements RequestListener {
    public final RatioAdapter adapter;
    public final RatioItem item;
    public final RatioViewHolder holder;
    public final int kind;

    public NotificationPreferenceModel(RatioAdapter adapter, RatioItem item, RatioViewHolder holder, int kind) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        ImageView image = holder.ratioImage;
        if (image != null) {
            image.post(() -> image.setImageResource(R.drawable.img_cyo_custom));
        }
        return true;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }
}
