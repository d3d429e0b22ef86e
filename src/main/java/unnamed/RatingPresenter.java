package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

/**
 * The older rating dialog's presenter: show() carries the {@link RatingDialogBuilder}'s options
 * into a {@link RatingDialogConfig} and shows the newer {@link RateUsDialog} with them, keeping its
 * window and view for the elevation styling of {@link DialogShowListener}.
 */
public final class RatingPresenter {
    public static int reviewRequestCode;
    public static int DELAY_MS;
    public final Activity activity;
    public final RatingDialogBuilder builder;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Runnable hideRunnable;
    public ReviewInfo reviewInfo;
    public ReviewManager reviewManager;
    /** Position of the avatar the selection animation shows next. */
    public int animationIndex;
    public View dialogView;
    public Window dialogWindow;

    public RatingPresenter(Context context, RatingDialogBuilder builder) {
        this.activity = (Activity) context;
        this.builder = builder;
    }

    public void show(RatingDialogType type) {
        RatingDialogConfig config = new RatingDialogConfig(activity);
        config.appName = builder.title;
        config.showStars = builder.showStars;
        config.cancelable = builder.cancelable;
        config.delayMillis = builder.delay;
        // The callers' mode (1 after a purchase, 3 elsewhere) is the launch interval the bottom
        // sheet's not-yet-due branch counts by (launches % daysBeforePrompt), never 0.
        config.daysBeforePrompt = builder.mode;
        config.updateTabletMode(builder.isTablet);
        if (builder.storeUrl != null) {
            config.marketUrl = builder.storeUrl;
        }
        if (builder.ratingListener instanceof RatingListener) {
            config.listener = (RatingListener) builder.ratingListener;
        }
        RateUsDialog dialog = new RateUsDialog(activity, config);
        dialog.showRating(type);
        dialogWindow = dialog.getWindow();
        dialogView = dialogWindow != null ? dialogWindow.getDecorView() : null;
    }
}
