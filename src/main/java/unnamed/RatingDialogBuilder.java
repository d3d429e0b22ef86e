package unnamed;

import android.app.Activity;

import java.util.ArrayList;

/**
 * Options of the older rating dialog, filled in by callers and read by {@link RatingPresenter},
 * which carries the ones the newer {@link RateUsDialog} knows over into its {@link RatingDialogConfig}.
 */
public final class RatingDialogBuilder {
    public final Activity context;
    public String title;
    public Boolean isEnabled;
    public ArrayList reviewList;
    public boolean showCloseIcon;
    public String questionText;
    public boolean backPressClose;
    public int ratingType;
    public boolean fourStarEnabled;
    public long exitDelayMillis;
    public boolean isTablet;
    public boolean showRatingBar;
    public boolean showFeedback;
    public String source;
    public String storeUrl;
    /** Told of the user's choice; a {@link RatingListener} is handed on to the dialog. */
    public Object ratingListener;
    public boolean showStars;
    public Boolean showClose;
    public boolean animated;
    public boolean cancelable;
    public boolean showTitle;
    public boolean closeButton;
    public int mode;
    public boolean showSubmit;
    public int minimumStarValueToAcceptRatingAndRedirect;
    public boolean showBackground;
    public long delay;

    public RatingDialogBuilder(Activity context) {
        this.context = context;
    }

    public void setTablet(boolean isTablet) {
        this.isTablet = isTablet;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }
}
