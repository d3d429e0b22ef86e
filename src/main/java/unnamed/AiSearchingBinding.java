package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.airbnb.lottie.LottieAnimationView;
import com.skydoves.elasticviews.ElasticCardView;

/**
 * Views of the AI searching sheet (SearchingBottomSheet, layout bottom_sheet_ai_searching),
 * found by id when the sheet's layout is inflated and kept together while it shows.
 */
public final class AiSearchingBinding {
    public CoordinatorLayout root;
    public ImageView backButton;
    public ImageView closeButton;
    public ElasticCardView retryButton;
    public LinearLayout contentLayout;
    public LinearLayout errorLayout;
    public LottieAnimationView lottieView;
    public TextView titleText;
}
