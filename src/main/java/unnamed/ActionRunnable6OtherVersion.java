package unnamed;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import kotlin.jvm.functions.Function0;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.graphics.Rect;
import android.os.Message;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.navigation.NavigationBarView;
import com.planner.journal.R;
import com.ui.activity.AppLockActivity;
import com.ui.activity.PW_SplashActivity;
import java.io.IOException;
import java.lang.ref.ReferenceQueue;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.locks.Lock;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ActionRunnable6's cases for kinds 19, 20 and 21, moved here unchanged. They work on the font
 * browser of another version (ObFontMainClickListener's activity, FontBrowserFragment), which stays
 * out of the build. No running code constructs these kinds: only ObFontMainClickListener posts 19
 * and 20, and only FontBrowserFragment posts 21. The cases sit in a nested class of the holder's
 * name, with its fields, so they still parse. This file stays on left-out.txt.
 */
final class ActionRunnable6OtherVersion {
    static final class ActionRunnable6 {
        public final int taskId;
        public final Object target;

        public final void run() {
        int i = this.taskId;
        boolean blocked = true;
        int scrollY = 0;
        switch (i) {
            case 19:
                ((ObFontMainClickListener) this.target).activity.isBusy = false;
                return;
            case 20:
                ((ObFontMainClickListener) this.target).activity.isBusy = false;
                return;
            case 21:
                FontBrowserFragment fontBrowserFragment = (FontBrowserFragment) this.target;
                NavigationBarView navigationBarView = fontBrowserFragment.bottomNavigationView;
                if (!(navigationBarView == null || navigationBarView.getMenu() == null)) {
                    fontBrowserFragment.bottomNavigationView.getMenu().findItem(ViewIds2.ob_font_downloaded).setChecked(true);
                }
                // The downloaded-fonts fragment is created only once; later runs only check the
                // navigation item.
                if (fontBrowserFragment.firstFragment == null) {
                    fontBrowserFragment.firstFragment = new FontDownloadFragment();
                    androidx.fragment.app.FragmentManager fragmentManager = fontBrowserFragment.childFragmentManager;
                    androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                    if (fontBrowserFragment.firstFragment != null) {
                        Fragment fragment = fontBrowserFragment.placeholderFragment;
                        if (fragment != null) {
                            // Hides the current fragment before the new one is added to the same
                            // container.
                            transaction.hide(fragment);
                        }
                        transaction.add(ViewIds2.fragmentMainContainer, fontBrowserFragment.firstFragment, FontDownloadFragment.class.getName());
                        fontBrowserFragment.placeholderFragment = fontBrowserFragment.firstFragment;
                        // Commits the transaction with the true flag.
                        transaction.commitAllowingStateLoss();
                        return;
                    }
                    return;
                }
                return;
        }
    }
    }
}
