/*
 * Fills a screen's title, tab title, button text, hero image and up to six bullet points from a
 * cached composition chosen by the stored deeplink campaign. onAttach keeps the host activity,
 * onCreateView binds the views to fields, and onViewCreated fills them, so it relies on that
 * binding having run first. onDestroyView nulls the view fields, and the null checks in
 * postImageRefresh and elsewhere then skip work. onResume and setUserVisibleHint both send the
 * screen-open analytics events.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.planner.journal.R;
import com.skydoves.elasticviews.ElasticCardView;

public class ValueScreenFragment extends Fragment {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Set in onAttach, before onCreateView runs, and used there and later for the tablet checks,
     * image loading and analytics validity checks.
     */
    public FragmentActivity activity;
    /**
     * Created in onViewCreated only when the activity is valid, and dropped in onDestroyView.
     */
    public ImageLoader imageLoader;
    public ImageView imgIntro;
    public MaterialTextView txtTitleTab;
    public MaterialTextView txtTitle;
    public ElasticCardView btnNext;
    public MaterialTextView txtNext;
    public MaterialTextView txtPoint1;
    public MaterialTextView txtPoint2;
    public MaterialTextView txtPoint3;
    public MaterialTextView txtPoint4;
    public MaterialTextView txtPoint5;
    public MaterialTextView txtPoint6;

    /**
     * Posting to the image view defers the work until after the view's pending layout pass; once
     * the view is destroyed the field is null and nothing is queued.
     */
    public final void postImageRefresh() {
        if (this.imgIntro == null) return;
        this.imgIntro.post(new DeferredRunnable(this, 0));
    }


    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Re-queues the deferred image step whenever the configuration changes, such as on
        // rotation.
        postImageRefresh();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.activity = getActivity();
    }


    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View inflate = layoutInflater.inflate(R.layout.pw_fragment_value_new, viewGroup, false);
        // Only phones pass the title and button container to ViewUtils.configureWindow; tablets
        // keep the layout as inflated.
        if (!AppUtils2.isTablet(this.activity)) {
            ViewUtils.configureWindow(inflate.findViewById(R.id.txtTitle), inflate.findViewById(R.id.layBtn));
        }
        this.imgIntro = (ImageView) inflate.findViewById(R.id.imgIntro);

        ImageView imageView = (ImageView) inflate.findViewById(R.id.imgMascot);

        this.txtTitleTab = (MaterialTextView) inflate.findViewById(R.id.titleTab);
        this.txtTitle = (MaterialTextView) inflate.findViewById(R.id.txtTitle);
        MaterialCardView cardFeaturePoints = inflate.findViewById(R.id.cardFeaturePoints);
        ProgressBar progressBar = (ProgressBar) inflate.findViewById(R.id.progressBar);
        this.btnNext = (ElasticCardView) inflate.findViewById(R.id.btnNext);
        this.txtNext = (MaterialTextView) inflate.findViewById(R.id.txtNext);
        this.txtPoint1 = (MaterialTextView) inflate.findViewById(R.id.txtPoint1);
        this.txtPoint2 = (MaterialTextView) inflate.findViewById(R.id.txtPoint2);
        this.txtPoint3 = (MaterialTextView) inflate.findViewById(R.id.txtPoint3);
        this.txtPoint4 = (MaterialTextView) inflate.findViewById(R.id.txtPoint4);
        this.txtPoint5 = (MaterialTextView) inflate.findViewById(R.id.txtPoint5);
        this.txtPoint6 = (MaterialTextView) inflate.findViewById(R.id.txtPoint6);
        return inflate;
    }


    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so loader and view references are released here; the
        // nulled fields make the later guards skip work.
        if (this.imageLoader != null) {
            this.imageLoader = null;
        }
        this.imgIntro = null;
        this.txtTitleTab = null;
        this.txtTitle = null;
        this.btnNext = null;
        this.txtNext = null;
        this.txtPoint1 = null;
        this.txtPoint2 = null;
        this.txtPoint3 = null;
        this.txtPoint4 = null;
        this.txtPoint5 = null;
        this.txtPoint6 = null;
    }


    @Override
    public final void onResume() {
        super.onResume();
        // Events are sent only when the analytics singleton exists and the activity is still
        // valid.
        if (Analytics.getInstance() != null && AppUtils2.isActivityValid(this.activity)) {
            Bundle bundle = new Bundle();
            // Device details are attached only when a country name is known and not reported
            // missing; otherwise the first event goes out with an empty bundle.
            if (!(DeviceInfo.getInstance().getCountryName() == null || AppUtils.isCountryMissing())) {
                bundle.putString("app_version", DeviceInfo.getInstance().getAppVersion());
                bundle.putString("device_uuid", DeviceInfo.getInstance().getDeviceUuid());
                bundle.putString("device_type", DeviceInfo.getInstance().getDeviceType());
                bundle.putString("device_country_name", DeviceInfo.getInstance().getCountryName());
                bundle.putString("device_language", DeviceInfo.getDeviceLanguage());
            }
            Analytics.getInstance().logEvent(bundle, "benefit_screen_open");
            Analytics.getInstance().logEvent((Bundle) null, "open_benefit_screen");
        }
    }


    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ElasticCardView elasticCardView = this.btnNext;
        if (elasticCardView != null) {
            // The click handler is set here rather than in onCreateView; it is skipped if the
            // button was not found in the layout.
            elasticCardView.setOnClickListener(new ClickDispatcher4(this, 10));
        }
        if (AppUtils2.isActivityValid(this.activity)) {
            this.imageLoader = new ImageLoader(this.activity);
        }
        String campaign = AppPreferences.getInstance().getDeeplinkUtmCampaign();
        // The composition is read from the network cache by campaign key, with no request made
        // here.
        PaywallConfig config = CacheHelper.getNetworkCache().getCachedComposition(campaign);
        // Fall back to the default composition when the campaign has none
        if (config == null) {
            config = CacheHelper.getNetworkCache().getCachedComposition("mom");
        }

        if (config != null) {
            // Title and tab title get the same text; a null or empty value leaves the layout's
            // default text in place.
            if (this.txtTitle != null && config.getValueScreenTitle() != null && !config.getValueScreenTitle().isEmpty()) {
                this.txtTitle.setText(config.getValueScreenTitle());
            }
            if (this.txtTitleTab != null && config.getValueScreenTitle() != null && !config.getValueScreenTitle().isEmpty()) {
                this.txtTitleTab.setText(config.getValueScreenTitle());
            }
            if (this.txtNext != null && config.getValueScreenCta() != null && !config.getValueScreenCta().isEmpty()) {
                this.txtNext.setText(config.getValueScreenCta());
            }
            if (this.imgIntro != null) {
                boolean isTablet = AppUtils2.isTablet(this.activity);
                // The bundled drawable serves both as the loader's placeholder and as the resource
                // handed to the load callback.
                int drawableRes = isTablet ? R.drawable.img_value_mom_tab : R.drawable.img_value_mom;


                String tabSuffix = isTablet ? "_tab.webp" : ".webp";
                // The remote image name joins the campaign and the suffix, for example campaign
                // "spring" on a tablet gives value_hero_spring_tab.webp; the raw campaign is used
                // even when the fallback composition was chosen.
                String heroUrl = "https://static.example/assets/value_hero_"
                        + campaign + tabSuffix;

                new ImageLoader(this.activity, ColorUtils.getDrawable(this.activity, drawableRes))
                        .loadImage(this.imgIntro, heroUrl, new ImageLoadCallback(this, drawableRes));

                // With MATRIX scaling the view draws through its image matrix instead of fitting
                // the image itself; the layout listener and posted runnable added next run after
                // layout.
                this.imgIntro.setScaleType(ImageView.ScaleType.MATRIX);
                this.imgIntro.addOnLayoutChangeListener(new LayoutChangeDispatcher(this, 1));

                this.imgIntro.post(new DeferredRunnable(this, 1));

            }
            String pts = config.getValueScreenPoints();
            // When points are null or blank, no row visibility is changed and the layout defaults
            // stay.
            if (pts != null && !pts.trim().isEmpty()) {
                String[] ptsArr = pts.split("\n");
                MaterialTextView[] tvArr = {this.txtPoint1, this.txtPoint2, this.txtPoint3, this.txtPoint4, this.txtPoint5, this.txtPoint6};

                // The six slots map line i to txtPoint(i+1): for "A\n\nB", slot 1 shows A, slot 2
                // hides, slot 3 shows B, slots 4 to 6 hide, and lines past six are ignored.
                // Visibility is set on each text view's parent so the whole row shows or hides.
                for (int i = 0; i < 6; i++) {
                    if (tvArr[i] != null) {
                        if (i < ptsArr.length && !ptsArr[i].trim().isEmpty()) {
                            tvArr[i].setText(ptsArr[i].trim());
                            if (tvArr[i].getParent() instanceof View) {
                                ((View) tvArr[i].getParent()).setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (tvArr[i].getParent() instanceof View) {
                                ((View) tvArr[i].getParent()).setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void setUserVisibleHint(boolean z) {
        super.setUserVisibleHint(z);
        // Logs only when the fragment becomes visible, is added and has a valid activity; unlike
        // onResume, no device details are sent.
        if (Analytics.getInstance() == null || !AppUtils2.isActivityValid(this.activity) || !isAdded() || !z) {
            return;
        }
        Analytics.getInstance().logEvent((Bundle) null, "benefit_screen_open");
        Analytics.getInstance().logEvent((Bundle) null, "open_benefit_screen");
    }
}
