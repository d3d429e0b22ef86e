/*
 * RecyclerView holder for a row with four thumbnail images, a container, and title, subtitle and
 * price texts. Every field starts null until code outside the constructor binds it.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ThumbnailViewHolder2 extends RecyclerView.ViewHolder {
    public ImageView firstImage, secondImage, thirdImage, fourthImage;
    public LinearLayout container;
    public TextView titleText;
    public TextView subtitleText;
    public TextView priceText;
    public ThumbnailViewHolder2(View itemView) {
        super(itemView);
    }
}
