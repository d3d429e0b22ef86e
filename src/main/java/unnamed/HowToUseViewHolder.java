/*
 * Holds the views of one how-to-use list row, finding the close card and the restart text once
 * when the holder is created so that binding code can use the fields directly.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.planner.journal.R;
import com.skydoves.elasticviews.ElasticCardView;

public final class HowToUseViewHolder extends RecyclerView.ViewHolder {
    public final ElasticCardView closeButton;
    public final TextView restartButton;

    public HowToUseViewHolder(View view) {
        super(view);
        this.closeButton = (ElasticCardView) view.findViewById(R.id.btnClose);
        this.restartButton = (TextView) view.findViewById(R.id.restartNow);
        ImageView howToUseImage = (ImageView) view.findViewById(R.id.imgHowToUse);
    }
}
