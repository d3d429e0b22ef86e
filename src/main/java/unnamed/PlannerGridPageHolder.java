package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.planner.journal.R;
import com.ui.view.PW_MaxHeightLinearLayout;
import com.ui.view.PW_MyCardViewNew;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One page card of PW_YourPlannerEditActivity's page grid (PlannerPagesAdapter mode 2, row
 * pw_view_your_planner): the layout sized to the screen, the card that takes the page's ratio,
 * its thumbnail with the shimmer and progress shown while it loads, the placeholder and the
 * overlay, and the page's number under the card. It is also the thumbnail's load listener: loaded or failed, the loading views go.
 */
public final class PlannerGridPageHolder extends PageThumbHolder {
    public final PW_MaxHeightLinearLayout sizeLayout;
    public final PW_MyCardViewNew cardView;
    public final ImageView imageView;
    public final View placeholderView;
    public final View overlayView;
    public final android.widget.TextView pageNumberView;

    public PlannerGridPageHolder(View view) {
        super(view);
        this.sizeLayout = view.findViewById(R.id.clickView);
        this.cardView = view.findViewById(R.id.layoutFHostFront);
        this.imageView = view.findViewById(R.id.frontCard);
        this.placeholderView = view.findViewById(R.id.imgPlaceholder);
        this.overlayView = view.findViewById(R.id.view_overlay);
        this.pageNumberView = view.findViewById(R.id.txtPageNumber);
    }
}
