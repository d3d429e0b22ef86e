package unnamed;

import androidx.browser.customtabs.CustomTabsIntent;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;
import com.planner.journal.R;
import com.ui.activity.PW_EditActivity;
import java.util.List;
import com.airbnb.lottie.value.Keyframe;

/**
 * RatingListener's keyframe-wrapper methods (the list constructor's role: Lottie's single-keyframe
 * wrapper for a keyframe animation, read by PropertyAnimation through its keyframe range), moved here
 * unchanged. That role is library code, and nothing constructs a PropertyAnimation subclass; the app
 * builds RatingListener only as the rating dialog's listener (kinds 1 and 2). They sit in a nested
 * class of the holder's name, with its fields, so they still parse. This file stays on left-out.txt.
 */
final class RatingListenerCopies {
    static final class RatingListener {
        public Object target;
        public float progress;

    @Override
    public boolean updateIfChanged(float f) {
        // Exact float comparison: with progress 3.0, passing 3.0 returns true and changes nothing;
        // passing 4.0 stores 4.0 and returns false.
        if (this.progress == f) {
            return true;
        }
        this.progress = f;
        return false;
    }

    @Override
    public Keyframe getState() {
        // Valid only when target is a Keyframe, as with the list constructor; with an owner object
        // as target this cast fails.
        return (Keyframe) this.target;
    }

    @Override
    public boolean isIncomplete(float f) {
        // The argument is ignored; the answer depends only on whether the first keyframe is
        // complete.
        return !((Keyframe) this.target).isStatic();
    }

    @Override
    public boolean isEmpty() {
        // Always reports non-empty.
        return false;
    }

    @Override
    public float getStartValue() {
        // Start and end values come straight from the first keyframe, under the same cast rule as
        // getState.
        return ((Keyframe) this.target).getStartProgress();
    }

    @Override
    public float getEndValue() {
        return ((Keyframe) this.target).getEndProgress();
    }

    }
}
