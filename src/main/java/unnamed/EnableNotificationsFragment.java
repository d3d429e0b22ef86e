/*
 * Fragment for the screen that asks the user to turn on notifications or put it off. onCreate
 * reads two entry flags from the arguments, onAttach keeps the host activity, onCreateView looks
 * up the two clickable views and onViewCreated routes their clicks to onClick. The enable card
 * sets the maybe-later count to 3. On API 33 and above it then requests POST_NOTIFICATIONS through
 * Dexter the first time only; in every other case it tells the host to move on. Maybe later raises
 * the stored count and then either finishes the host or opens the main activity. onClick casts the
 * host to PW_EnableNotificationsActivity, so only that activity can host this fragment.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.karumi.dexter.Dexter;
import com.planner.journal.R;
import com.skydoves.elasticviews.ElasticCardView;
import com.ui.activity.PW_BusinessCardMainActivity;
import com.ui.activity.PW_EnableNotificationsActivity;

import java.util.ArrayList;
import java.util.WeakHashMap;

public class EnableNotificationsFragment extends Fragment implements View.OnClickListener {
    public Activity activity;
    public TextView maybeLaterView;
    public ElasticCardView notificationsCard;
    /**
     * Both flags stay false unless the arguments set them; Bundle.getBoolean returns false for a
     * missing key.
     */
    public boolean comeFromOnboarding, comeFromNormalFlow;

    public EnableNotificationsFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // With no arguments both flags stay false, so neither analytics event below is logged.
        if (arguments != null) {
            comeFromOnboarding = arguments.getBoolean("is_come_from_onboarding");
            comeFromNormalFlow = arguments.getBoolean("is_come_from_normal_flow");
        }
    }

    @Override
    public void onAttach(@NonNull Activity context) {
        super.onAttach(context);
        // Cleared again in onDestroy or onDetach, whichever runs first, so onClick only sees a
        // live host.
        activity = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pw_fragment_enable_notifications, container, false);

        // The listener with mode 1 goes on rootView only when the system does not apply insets
        // itself, and only if the layout has that id.
        if (!AppUtils2.isInsetsHandledBySystem(activity)) {
            View rootView = view.findViewById(R.id.rootView);
            if (rootView != null) {
                RootViewInsetsListener insetsListener = new RootViewInsetsListener(rootView, 1);
                androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(rootView, insetsListener);
            }
        }

        notificationsCard = view.findViewById(R.id.ecEnableNotifications);
        maybeLaterView = view.findViewById(R.id.ecMaybeLater);
        TextView enableTextView = view.findViewById(R.id.tvtitle);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The screen-open event is logged only when the fragment was reached from onboarding or
        // the normal flow.
        if (comeFromOnboarding || comeFromNormalFlow) {
            Analytics.getDefaultInstance().logFirebaseEventWithProps(null, "open_notification_purpose_screen");
        }
        // The null checks keep a layout without these ids from crashing here.
        if (notificationsCard != null) {
            notificationsCard.setOnClickListener(this);
        }
        if (maybeLaterView != null) {
            maybeLaterView.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ecEnableNotifications: {
                // Enabling writes 3 whatever the earlier count was, while maybe later adds one to
                // it.
                AppPreferences preferences = AppPreferences.getInstance();
                ((SharedPreferences.Editor) preferences.editor).putInt("get_maybe_later_count", 3);
                ((SharedPreferences.Editor) preferences.editor).apply();
                boolean isNotificationAsked = ((SharedPreferences) AppPreferences.getInstance().sharedPreferences)
                        .getBoolean("is_notification_permission_asked", false);
                // Only the first press reaches the permission request; once the flag is stored,
                // later presses take the else branch and just proceed.
                if (!isNotificationAsked) {
                    if (AppUtils2.isContextAlive(activity)) {
                        PW_EnableNotificationsActivity enableActivity = (PW_EnableNotificationsActivity) activity;
                        // From API 33 (Android 13) POST_NOTIFICATIONS is a runtime permission; on
                        // older versions there is nothing to request, so the host proceeds at
                        // once.
                        if (Build.VERSION.SDK_INT >= 33) {
                            // The asked flag is written before the request. apply updates the
                            // in-memory preferences at once, so a quick second tap already sees it
                            // as set.
                            AppPreferences askedPreferences = AppPreferences.getInstance();
                            ((SharedPreferences.Editor) askedPreferences.editor).putBoolean("is_notification_permission_asked", true);
                            ((SharedPreferences.Editor) askedPreferences.editor).apply();
                            if (AppUtils2.isContextAlive(enableActivity)) {
                                ArrayList<String> permissions = new ArrayList<>();
                                permissions.add("android.permission.POST_NOTIFICATIONS");
                                // The result goes to a PermissionsListener built with the host and
                                // mode 2, and request errors go to InsetsControllerHelper with
                                // mode 22.
                                Dexter.withContext(enableActivity).withPermissions(permissions)
                                        .withListener(new PermissionsListener(enableActivity, 2))
                                        .withErrorListener(new InsetsControllerHelper(22)).onSameThread().check();
                            }
                        } else {
                            enableActivity.proceedToNextScreen();
                        }
                    }
                } else {
                    if (AppUtils2.isContextAlive(activity)) {
                        ((PW_EnableNotificationsActivity) activity).proceedToNextScreen();
                    }
                }
                // The timing-screen event is logged only for the onboarding entry, whichever
                // branch ran above.
                if (comeFromOnboarding) {
                    Analytics.getDefaultInstance().logFirebaseEventWithProps(null, "open_notification_timing_screen");
                }
                break;
            }
            case R.id.ecMaybeLater:
                // If the host is no longer alive, the click does nothing.
                if (AppUtils2.isContextAlive(activity)) {
                    // Example: a stored count of 1 is written back as 2.
                    int count = AppPreferences.getInstance().getMaybeLaterCount();
                    AppPreferences preferences = AppPreferences.getInstance();
                    ((SharedPreferences.Editor) preferences.editor).putInt("get_maybe_later_count", count + 1);
                    ((SharedPreferences.Editor) preferences.editor).apply();
                    PW_EnableNotificationsActivity enableActivity = (PW_EnableNotificationsActivity) activity;
                    // When the host asks only to finish, it closes without starting the main
                    // activity.
                    if (enableActivity.shouldOnlyFinish) {
                        enableActivity.finish();
                        return;
                    }
                    // The main activity starts with is_come_from_splash_screen set to true, and
                    // this host then finishes, so Back does not return to it.
                    Intent intent = new Intent(enableActivity, PW_BusinessCardMainActivity.class);
                    intent.putExtra("is_come_from_splash_screen", true);
                    enableActivity.startActivity(intent);
                    enableActivity.finish();
                    return;
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // The view references are dropped with the view hierarchy and are found again on the next
        // onCreateView.
        super.onDestroyView();
        if (notificationsCard != null) {
            notificationsCard = null;
        }
        if (maybeLaterView != null) {
            maybeLaterView = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (activity != null) {
            activity = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (activity != null) {
            activity = null;
        }
    }
}
