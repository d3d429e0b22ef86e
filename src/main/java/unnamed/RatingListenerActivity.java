package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.planner.journal.R;

/**
 * The rating sheet's callbacks for a plain activity (AppUtils2.showRatingDialog), as RatingListener
 * gives them for the template preview screen (kind 1): the chosen stars are kept, saved as the
 * hoped-for star count when the sheet goes on to the store page or a feedback email, and the
 * rating is marked as given when released. The rating sheet opens the store page itself; the
 * feedback email is started from the activity. It is a RatingListener, the type the rating
 * dialog's config holds its listener as (RatingPresenter): the stars (progress, set by setVolume),
 * onDone's save of them and onRelease's rating given are RatingListener's own (kind 0 touches no
 * target there); the store step and the email, which RatingListener makes for its own hosts, are
 * this class's.
 */
public class RatingListenerActivity extends RatingListener {
    public final Activity activity;

    public RatingListenerActivity(Activity activity) {
        super(activity, 0);
        this.activity = activity;
    }

    /**
     * Saves the star count. The rating sheet calls this right after it opened the store page
     * itself (RateUsDialog.openStoreLink), so nothing more is opened here.
     */
    @Override
    public void onPause() {
        AppPreferences.getInstance().setHopeRatingStarCount(this.progress);
    }

    /** Saves the star count, then sends the feedback text by email (the mail app). */
    @Override
    public void showMessage(String message) {
        if (!ContextUtils.isValidContext(activity)) {
            return;
        }
        AppPreferences.getInstance().setHopeRatingStarCount(this.progress);
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("message/rfc822");
        intent.putExtra("android.intent.extra.EMAIL", new String[]{"feedback@mail.example"});
        intent.putExtra("android.intent.extra.SUBJECT", "FeedBack (" + activity.getString(R.string.app_name) + ")");
        intent.setPackage("com.google.android.gm");
        intent.putExtra("android.intent.extra.TEXT", message + AppUtils2.buildShareFooter(this.progress, activity));
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        } else {
            Toast.makeText(activity, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
        }
    }
}
