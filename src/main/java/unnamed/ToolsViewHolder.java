package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.planner.journal.R;
import com.ui.view.PW_MaxHeightLinearLayout;
import com.ui.view.PW_MyCardView;

/**
 * One row of the editor's element sheet (pw_tools_list_main_new), with the adapter that made it:
 * the element's image or Lottie icon, the progress and shimmer shown while it loads, the shimmer
 * card left as the placeholder when it can't be shown, and the views that size the card.
 */
public final class ToolsViewHolder extends RecyclerView.ViewHolder {
    public final PlannerCardAdapter adapter;
    public final ImageView imageView;
    public final LottieAnimationView animationView;
    public final View loadingView;
    public final ShimmerFrameLayout shimmerLayout;
    public final View fallbackView;
    public final PW_MaxHeightLinearLayout sizeMeasurer;
    public final PW_MyCardView ratioMeasurer;

    public ToolsViewHolder(PlannerCardAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.imageView = view.findViewById(R.id.imgTools);
        this.animationView = view.findViewById(R.id.lottieTools);
        this.loadingView = view.findViewById(R.id.progressBar);
        this.shimmerLayout = view.findViewById(R.id.shimmer_view_container);
        this.fallbackView = view.findViewById(R.id.layShimmer);
        this.sizeMeasurer = view.findViewById(R.id.clickView);
        this.ratioMeasurer = view.findViewById(R.id.layoutFHostFront);
    }

    /** The icon is shown: the progress and the shimmer go. */
    public final void hideLoading() {
        loadingView.setVisibility(View.GONE);
        shimmerLayout.stopShimmer();
        shimmerLayout.setVisibility(View.GONE);
    }

    /** No icon can be shown: the loading state ends and the placeholder card stays. */
    public final void showFallback() {
        hideLoading();
        fallbackView.setVisibility(View.VISIBLE);
    }
}
