/*
 * Holds the views of one tool card in a planner card list, plus the adapter that created it. The
 * views are found once by id when the holder is built. hideLoading ends the loading state by
 * hiding the progress bar and the shimmer placeholder, so the card's own views are no longer
 * covered.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.planner.journal.R;
import com.ui.view.PW_MaxHeightLinearLayout;
import com.ui.view.PW_MyCardView;

public final class ToolViewHolder extends RecyclerView.ViewHolder
{
	public final TemplateListAdapter adapter;
	public final ImageView toolIcon;
	public final LottieAnimationView lottieIcon;
	public final ProgressBar progressBar;
	public final PW_MaxHeightLinearLayout clickArea;
	public final PW_MyCardView frontCard;
	public final ShimmerFrameLayout shimmerContainer;
	public final CardView shimmerCard;

	/**
	 * Each view is cast from findViewById, so a layout whose id maps to another view type throws
	 * ClassCastException here. frontCard passes through a local only to be stored.
	 */
	public ToolViewHolder(TemplateListAdapter adapter, View view)
	{
		super(view);
		this.adapter = adapter;
		this.toolIcon = (ImageView) view.findViewById(R.id.imgTools);
		this.lottieIcon = (LottieAnimationView) view.findViewById(R.id.lottieTools);
		this.progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
		final PW_MyCardView frontCard = (PW_MyCardView) view.findViewById(R.id.layoutFHostFront);
		this.frontCard = frontCard;
		this.clickArea = (PW_MaxHeightLinearLayout) view.findViewById(R.id.clickView);
		this.shimmerContainer = (ShimmerFrameLayout) view.findViewById(R.id.shimmer_view_container);
		this.shimmerCard = (CardView) view.findViewById(R.id.layShimmer);
	}

	public final void hideLoading()
	{
		this.progressBar.setVisibility(View.GONE);
		this.shimmerCard.setVisibility(View.GONE);
		final ShimmerFrameLayout shimmerContainer = this.shimmerContainer;
		shimmerContainer.stopShimmer();
		shimmerContainer.setVisibility(View.GONE);
	}

	/**
	 * Ends the card's loading state once its tool icon has loaded (ImageLoadCallback3 kind 7):
	 * the same as hideLoading, under the name the load callback uses.
	 */
	public final void hideShimmer()
	{
		hideLoading();
	}
}
