/*
 * Shows the onboarding welcome screen. It fills the title, subtitle, button label and hero image
 * from a cached paywall composition, logs open events on resume, and sets text sizes and the CTA
 * animation by tablet and orientation. onAttach stores the activity that later checks use,
 * onCreateView binds the views, and onViewCreated fills them. onConfigurationChanged reruns the
 * image update, the text sizing and the animation. onDestroyView nulls the views, so the null
 * checks in those helpers turn any later call into a no-op.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.planner.journal.R;

public class WelcomeFragment extends Fragment {
    public static final int INITIAL_STATE = 0;
    public FragmentActivity activity;
    public ImageLoader imageLoader;
    public ImageView welcomeImage;
    public MaterialTextView welcomeTitle;
    public MaterialTextView welcomeSubtitle;
    public MaterialTextView ctaButton;
    public MaterialTextView fallbackTitle;
    public RelativeLayout buttonContainer;
    public LottieAnimationView animationView;

    /**
     * Plays the CTA Lottie animation only when the view exists and the activity is alive. Only a
     * tablet in portrait (orientation 1) gets the tab asset; landscape tablets and all phones get
     * the default one.
     */
    public final void updateAnimation() {
        if (animationView != null && AppUtils2.isContextAlive(activity)) {
            if (AppUtils2.isTablet(activity)) {
                int orientation = getResources().getConfiguration().orientation;
                if (orientation == 1) {
                    animationView.setAnimation("onboarding_welcome_cta_button_tab_new.json");
                } else {
                    animationView.setAnimation("onboarding_welcome_cta_button_new.json");
                }
            } else {
                animationView.setAnimation("onboarding_welcome_cta_button_new.json");
            }
            animationView.playAnimation();
        }
    }

    public final void postImageUpdate() {
        if (welcomeImage != null) {
            // Posting to the image view runs DispatchRunnable2 kind 21 on the main thread after
            // the messages already queued there.
            welcomeImage.post(new DispatchRunnable2(this, 21));
        }
    }

    public final void updateTextSizes() {
        // Phones keep the sizes from the layout; only tablets are resized here.
        if (!AppUtils2.isTablet(activity)) return;

        int orientation = getResources().getConfiguration().orientation;

        if (welcomeTitle != null) {

            // Landscape gets the smaller sizes (title 24 sp, subtitle 14 sp, fallback 17 sp). Any
            // other orientation, square or undefined included, gets 30, 18 and 22 sp. Title and
            // subtitle are held to one line.
            welcomeTitle.setMaxLines(1);

            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                welcomeTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f);
            } else {
                welcomeTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30f);
            }
        }

        if (welcomeSubtitle != null) {
            welcomeSubtitle.setMaxLines(1);

            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                welcomeSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
            } else {
                welcomeSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
            }
        }

        if (fallbackTitle != null) {
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                fallbackTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f);
            } else {
                fallbackTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Captured here so that onCreateView's tablet check and the later alive checks have an
        // activity; nothing in this class clears it.
        activity = getActivity();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        postImageUpdate();
        updateTextSizes();
        updateAnimation();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pw_fragment_welcome, container, false);
        if (!AppUtils2.isTablet(activity)) {
            View lay = view.findViewById(R.id.layBtn);
            ViewUtils.hideView(lay);
        }
        welcomeImage = view.findViewById(R.id.imgWelcome);
        ShapeableImageView imgIntro = view.findViewById(R.id.imgIntroTab);
        fallbackTitle = view.findViewById(R.id.title);
        welcomeTitle = view.findViewById(R.id.titleWelcome);
        welcomeSubtitle = view.findViewById(R.id.subTitleWelcome);
        ctaButton = view.findViewById(R.id.welcomeCta);
        buttonContainer = view.findViewById(R.id.btnWelcome);
        animationView = view.findViewById(R.id.animation_view);
        MaterialTextView subTitle = view.findViewById(R.id.subTitle);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (imageLoader != null) {
            imageLoader = null;
        }
        // Nulling the views lets postImageUpdate, updateTextSizes and updateAnimation skip their
        // work if they are called after the view is gone.
        welcomeImage = null;
        fallbackTitle = null;
        welcomeTitle = null;
        welcomeSubtitle = null;
        ctaButton = null;
        buttonContainer = null;
        animationView = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (Analytics.getInstance() != null) {
            if (AppUtils2.isContextAlive(activity)) {
                Bundle bundle = new Bundle();
                // Device fields go into the bundle only when a country name is known and AppUtils
                // does not report it missing; otherwise welcome_screen_open is logged with an
                // empty bundle.
                if (DeviceInfo.getInstance().getCountryName() != null && !AppUtils.isCountryMissing()) {
                    bundle.putString("app_version", DeviceInfo.getInstance().getAppVersion());
                    bundle.putString("device_uuid", DeviceInfo.getInstance().getDeviceUuid());
                    bundle.putString("device_type", DeviceInfo.getInstance().getDeviceType());
                    bundle.putString("device_country_name", DeviceInfo.getInstance().getCountryName());
                    bundle.putString("device_language", DeviceInfo.getInstance().getLanguage());
                }
                Analytics.getInstance().logEvent(bundle, "welcome_screen_open");
                Analytics.getInstance().logEvent(null, "open_welcome_screen");
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (buttonContainer != null) {
            buttonContainer.setOnClickListener(new ClickDispatcher4(this, 11));
        }

        if (AppUtils2.isContextAlive(activity)) {
            // The loader is built only while the activity is alive, so imageLoader may stay null.
            this.imageLoader = new ImageLoader(activity);

        }

        // The composition is looked up by the user key first, then by the fixed key mom. If
        // neither is cached, the layout's texts and image stay as inflated, though text sizes and
        // the animation are still applied.
        PaywallConfig cachedData = CacheHelper.getNetworkCache().getCachedComposition(AppPreferences.getInstance().getUserKey());
        if (cachedData == null) {
            cachedData = CacheHelper.getNetworkCache().getCachedComposition("mom");
        }
        if (cachedData != null) {
            // The cached title counts only if it is non-blank after trimming; otherwise the
            // utm_welcome_text preference is used when it is non-empty. The subtitle and CTA need
            // only a non-empty cached value.
            if (welcomeTitle != null && cachedData.getWelcomeScreenTitle() != null && !cachedData.getWelcomeScreenTitle().trim().isEmpty()) {
                welcomeTitle.setText(cachedData.getWelcomeScreenTitle());
            } else if (welcomeTitle != null && AppPreferences.getInstance().preferences.getString("utm_welcome_text", "") != null && !AppPreferences.getInstance().preferences.getString("utm_welcome_text", "").isEmpty()) {
                welcomeTitle.setText(AppPreferences.getInstance().preferences.getString("utm_welcome_text", ""));
            }
            if (welcomeSubtitle != null && cachedData.getWelcomeScreenSubtitle() != null && !cachedData.getWelcomeScreenSubtitle().isEmpty()) {
                welcomeSubtitle.setText(cachedData.getWelcomeScreenSubtitle());
            }
            if (ctaButton != null && cachedData.getWelcomeScreenCta() != null && !cachedData.getWelcomeScreenCta().isEmpty()) {
                ctaButton.setText(cachedData.getWelcomeScreenCta());
            }
            if (welcomeImage != null) {
                // Campaign users get a hero image matching their user key
                if (AppUtils2.isMetaAdsCampaignActive()) {
                    final String imgUrl = "https://cdn.example/static/meta_ads_assets/welcome_hero_" + AppPreferences.getInstance().getUserKey() + ".webp";
                    final Drawable placeholder = ColorUtils.getDrawable(activity, R.drawable.img_welcome_mom);
                    // This loader is separate from imageLoader, shows the default welcome drawable
                    // as its placeholder, and hands its result to ImageLoadCallback kind 3.
                    ImageLoader loader = new ImageLoader(activity, placeholder);
                    loader.loadImage(welcomeImage, imgUrl, new ImageLoadCallback(this, 3));
                }
                // Runs for every user, campaign or not, right after any remote load has been
                // started.
                defaultLoad();
            }
        }
        updateTextSizes();
        updateAnimation();
    }

    private void defaultLoad() {
        // Called only while welcomeImage is set. The MATRIX scale type and the layout change
        // listener (LayoutChangeDispatcher kind 2) are in place before the posted update runs.
        welcomeImage.setScaleType(ImageView.ScaleType.MATRIX);
        welcomeImage.addOnLayoutChangeListener(new LayoutChangeDispatcher(this, 2));
        postImageUpdate();
    }

}
