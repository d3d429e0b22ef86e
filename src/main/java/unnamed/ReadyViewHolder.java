package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.planner.journal.R;
import com.skydoves.elasticviews.ElasticCardView;

/**
 * The closing card of the how-to-use strip on tablets (MultiViewAdapter in learning mode): its
 * close card and its restart text, the views the phone pager's CardViewHolder2 holds.
 */
public final class ReadyViewHolder extends RecyclerView.ViewHolder {
    public final ElasticCardView readyCard;
    public final View secondButton;

    public ReadyViewHolder(View view) {
        super(view);
        this.readyCard = (ElasticCardView) view.findViewById(R.id.btnClose);
        this.secondButton = view.findViewById(R.id.restartNow);
    }
}
