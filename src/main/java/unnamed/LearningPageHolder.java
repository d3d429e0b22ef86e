package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One page of the how-to-use pager (MultiViewAdapter2 in page mode): its picture, title and page
 * number. The views start null; the adapter assigns them when it creates the page.
 */
public final class LearningPageHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;
    public TextView titleView;
    public TextView pageNumberView;

    public LearningPageHolder(View view) {
        super(view);
    }
}
