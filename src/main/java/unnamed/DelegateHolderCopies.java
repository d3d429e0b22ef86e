package unnamed;

import android.content.ContentResolver;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.recyclerview.widget.RecyclerView;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.google.android.gms.internal.play_billing.zzca;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.planner.journal.R;
import com.ui.activity.PW_SplashActivity;
import com.ui.activity.PW_YourPlannerEditActivity;
import com.ui.feature.calendar_sync.RmdWorker.ReminderDeleteWorker;
import com.ui.fragment.link.SelectURLDialogFragment;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Objects;
import java.util.TreeMap;

/**
 * DelegateHolder's resource-decoder factory, moved here unchanged: a Glide registry role (a Uri resource
 * decoder built around the holder), library code R8 had merged in; nothing in the app calls it. This
 * file stays on left-out.txt.
 * More members moved here the same way, unchanged: library roles R8 had merged into the
 * holder, which no app code reaches.
 */
final class DelegateHolderCopies {
    static final class DelegateHolder {
    public static DelegateHolder instance;
    public int kind;
    public Object target;

        public ResourceDecoder createChangeListener(AnalyticsTracker tracker) {
        return new UriResourceDecoder(this);
    }

    public ValidationResult getProvider() {
        return (ValidationSuccess) target;
    }

    public UriFetcher newUriLoader(Uri uri) {
        return new ContentUriFetcher(1, uri, (ContentResolver) target);
    }

    /**
     * The child is detached and its animation cleared before removal, so the recycler sees a clean
     * detach.
     */
    public void removeItemAt(int index) {
        RecyclerView recycler = (RecyclerView) this.target;
        View child = recycler.getChildAt(index);
        if (child != null) {
            recycler.dispatchChildDetached(child);
            child.clearAnimation();
        }
        recycler.removeViewAt(index);
    }
}
}
