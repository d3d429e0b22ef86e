/*
 * A welcome intro page that chooses which of two titles and two images to show. Phones get the
 * regular title and image; tablets get the tab title, plus the tab image in landscape or the
 * regular image in portrait. Views are looked up in onCreateView, adjusted in onViewCreated and
 * again on configuration changes, and released in onDestroyView. Each resume logs two analytics
 * events, the first carrying device details only when a country name is known and tracking is not
 * disabled.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.planner.journal.R;

public class WelcomeIntroFragment extends Fragment {

  public ShapeableImageView introImage, introTabImage;
  public MaterialTextView titleView, titleTabView;
  public FragmentActivity activity;

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    // Kept because onViewCreated and onConfigurationChanged pass it to AppUtils.isTablet; it stays
    // null until the fragment is attached.
    activity = getActivity();
  }

  @Override
  public final View onCreateView(
      LayoutInflater paramLayoutInflater,
      ViewGroup paramViewGroup,
      Bundle paramBundle) {
    View view = paramLayoutInflater.inflate(R.layout.pw_fragment_intro_one, paramViewGroup, false);
    introImage = (ShapeableImageView) view.findViewById(R.id.imgIntro);
    introTabImage = (ShapeableImageView) view.findViewById(R.id.imgIntroTab);
    titleTabView = (MaterialTextView) view.findViewById(R.id.titleTab);
    titleView = (MaterialTextView) view.findViewById(R.id.title);
    return view;
  }

  @Override
  public final void onDestroyView() {
    // Drops the view references because the fragment can outlive its view; later calls then skip
    // the views through their null checks.
    super.onDestroyView();
    if (introImage != null) {
      introImage = null;
    }
    if (introTabImage != null) {
      introTabImage = null;
    }
    if (titleTabView != null) {
      titleTabView = null;
    }
    if (titleView != null) {
      titleView = null;
    }
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Both views of a pair must exist before either changes, so a layout missing one of them
    // leaves that pair as inflated.
    if (AppUtils.isTablet(activity)) {
      if (titleTabView != null && titleView != null) {
        titleTabView.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.GONE);
      }
      int orientation = getResources().getConfiguration().orientation;
      if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
        if (introTabImage != null && introImage != null) {
          introTabImage.setVisibility(View.VISIBLE);
          introImage.setVisibility(View.GONE);
        }
      } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
        if (introTabImage != null && introImage != null) {
          introTabImage.setVisibility(View.GONE);
          introImage.setVisibility(View.VISIBLE);
        }
      }
    } else {
      if (titleTabView != null && titleView != null) {
        titleTabView.setVisibility(View.GONE);
        titleView.setVisibility(View.VISIBLE);
      }
      if (introTabImage != null && introImage != null) {
        introTabImage.setVisibility(View.GONE);
        introImage.setVisibility(View.VISIBLE);
      }
    }
  }

  @Override
  public final void onConfigurationChanged(Configuration newConfig) {
    // This is reached only when the activity handles configuration changes itself instead of being
    // recreated; only the images switch here, and the titles keep what onViewCreated set.
    super.onConfigurationChanged(newConfig);
    if (AppUtils.isTablet(activity)) {
      if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        if (introTabImage != null && introImage != null) {
          introTabImage.setVisibility(View.VISIBLE);
          introImage.setVisibility(View.GONE);
        }
      } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
        if (introTabImage != null && introImage != null) {
          introTabImage.setVisibility(View.GONE);
          introImage.setVisibility(View.VISIBLE);
        }
      }
    }
  }

  @Override
  public final void onResume() {
    super.onResume();
    // Nothing is logged when there is no default Analytics instance or the cached activity is not
    // valid.
    if (Analytics.getDefaultInstance() != null) {
      if (AppUtils.isActivityValid(activity)) {
        Bundle bundle = new Bundle();
        // All five keys use this same check, so each one goes in only with a non-null country name
        // and tracking not disabled; otherwise the bundle is logged empty.
        if (AppContext.getInstance().getCountryName() != null && !TextFormatter.isTrackingDisabled()) {
          bundle.putString("app_version", AppContext.getInstance().getAppVersion());
        }
        if (AppContext.getInstance().getCountryName() != null && !TextFormatter.isTrackingDisabled()) {
          bundle.putString("device_uuid", AppContext.getInstance().getDeviceUuid());
        }
        if (AppContext.getInstance().getCountryName() != null && !TextFormatter.isTrackingDisabled()) {
          bundle.putString("device_type", AppContext.getInstance().getDeviceType());
        }
        if (AppContext.getInstance().getCountryName() != null && !TextFormatter.isTrackingDisabled()) {
          bundle.putString("device_country_name", AppContext.getInstance().getCountryName());
        }
        if (AppContext.getInstance().getCountryName() != null && !TextFormatter.isTrackingDisabled()) {
          bundle.putString("device_language", AppContext.getDeviceLanguage());
        }
        // Both events are logged whenever the outer checks pass, the second with null properties.
        Analytics.getDefaultInstance().logFirebaseEvent(bundle, "welcome_screen_open");
        Analytics.getDefaultInstance().logFirebaseEventWithProps(null, "open_welcome_screen");
      }
    }
  }
}
