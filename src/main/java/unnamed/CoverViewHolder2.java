/*
 * Holds the views of one cover item in a RecyclerView list, each found once by id in the
 * constructor so binding code can use the fields directly, together with the TemplateListAdapter2
 * that made the holder.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.planner.journal.R;
import com.ui.view.PW_MaxHeightLinearLayout;
import com.ui.view.PW_MyCardView;

public final class CoverViewHolder2 extends RecyclerView.ViewHolder {
  /**
   * Adapter given at construction; it stays fixed for the holder's life because the field is
   * final.
   */
  public final TemplateListAdapter2 adapter;


  public final PW_MyCardView frontCard;

  public final ShapeableImageView frontImage;

  public final TextView coverName;

  public final RelativeLayout proLabel;

  public final ProgressBar progressBar;

  /**
   * The shimmer container and its card are separate views, both looked up from the same item
   * layout.
   */
  public final ShimmerFrameLayout shimmerContainer;
  public final CardView shimmerCard;
  public final PW_MaxHeightLinearLayout clickView;

  public final LinearLayout coverNameBackground;
  public CoverViewHolder2(@NonNull TemplateListAdapter2 adapter, @NonNull View itemView) {
    super(itemView);

    this.adapter = adapter;

    progressBar = itemView.findViewById(R.id.progressBar);
    // The image comes from the view with id frontCard, while the frontCard field below is read
    // from layoutFHostFront.
    frontImage = itemView.findViewById(R.id.frontCard);
    proLabel = itemView.findViewById(R.id.proLabel);
    coverName = itemView.findViewById(R.id.coverName);
    shimmerContainer = itemView.findViewById(R.id.shimmer_view_container);
    shimmerCard = itemView.findViewById(R.id.layShimmer);
    clickView = itemView.findViewById(R.id.clickView);
    coverNameBackground = itemView.findViewById(R.id.coverNameBackground);
    frontCard = itemView.findViewById(R.id.layoutFHostFront);

  }
}
