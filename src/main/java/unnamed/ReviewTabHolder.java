package unnamed;

import android.view.View;

/**
 * A review row of TrustReviewAdapter's other mode: the same row and views as {@link ReviewHolder}
 * (both modes inflate the same two layouts), under the holder type that mode binds through.
 */
public class ReviewTabHolder extends ReviewHolder {
    public ReviewTabHolder(View itemView) {
        super(itemView);
    }
}
