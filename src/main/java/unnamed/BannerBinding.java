package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The views of the "help us improve" banner row (phone and tablet layouts): the root, the
 * clickable container, the subtitle, the banner picture and the close button.
 */
public final class BannerBinding {
    public final LinearLayout root;
    public final LinearLayout container;
    public final TextView subTitle;
    public final ImageView banner;
    public final ImageView closeButton;

    public BannerBinding(LinearLayout root, LinearLayout container, TextView subTitle, ImageView banner, ImageView closeButton) {
        this.root = root;
        this.container = container;
        this.subTitle = subTitle;
        this.banner = banner;
        this.closeButton = closeButton;
    }
}
