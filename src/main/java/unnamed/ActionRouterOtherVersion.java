package unnamed;

import com.google.gson.Gson;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.planner.journal.R;
import com.ui.activity.PW_BusinessCardMainActivity;
import com.ui.activity.PW_EnableNotificationsActivity;
import com.ui.activity.PW_FolderEditActivity;
import com.ui.activity.PW_MarketplaceViewActivity;
import com.ui.activity.PW_MultiPageMoveActivity;
import com.ui.activity.PW_SplashActivity;
import com.ui.activity.PW_YourPlannerEditActivity;
import com.ui.fragment.onboarding_questions.activity.PW_OnBoardingQuestionActivity;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import org.json.JSONObject;

/**
 * ActionRouter's kinds 5, 15, moved here unchanged: no code in the tree constructs these kinds
 * (their posting screens are another version's, or the library code R8 merged in), and their
 * bodies name members the running classes do not have. This file stays on left-out.txt.
 */
final class ActionRouterOtherVersion {
    static final class ActionRouter {
    public static ActionRouter instance;
    public static ActionRouter alternateInstance;
    public final int kind;
    public Object target;

    public void onActionTriggered() {
        switch (this.kind) {
            case 5:
                ((PW_BusinessCardMainActivity) ((DeferredAction) target).target).checkStartupOffers();
                break;
        }
    }
    public void onScrollChanged(NestedScrollView view) {
        switch (this.kind) {
            case 15:
                ScrollHintFragment hintFragment = (ScrollHintFragment) target;
                // kind 15 toggles the scroll hint only when both the hint view and the content
                // view exist.
                if (hintFragment.scrollHintView != null) {
                    View content = hintFragment.scrollContent;
                    if (content != null) {
                        // Hide the hint once the content can't scroll further down
                        if (!content.canScrollVertically(1))
                            hintFragment.scrollHintView.setVisibility(View.GONE);
                        else
                            hintFragment.scrollHintView.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }
    }
}
