/*
 * Holds a prepared intent and an options bundle, and starts an activity for a given URI by setting
 * that URI as the intent's data and launching through ContextCompat.
 */
package unnamed;

import androidx.core.content.ContextCompat;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public final class ActivityLauncher {
    public final Bundle extras;
    public final Intent intent;

    public ActivityLauncher(Intent intent, Bundle extras) {
        this.intent = intent;
        this.extras = extras;
    }

    public final void launch(Context context, Uri uri) {
        Intent intent = this.intent;
        // The stored intent itself is changed, so each launch replaces the data set by the
        // previous one.
        intent.setData(uri);
        ContextCompat.startActivity(context, intent, extras);
    }
}
