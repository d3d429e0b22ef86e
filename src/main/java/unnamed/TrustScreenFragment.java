/*
 * Runs a timed onboarding screen. onAttach keeps the host activity and loads trust ratings,
 * onCreate picks the badge images and loading messages, and onCreateView inflates a tablet or
 * phone layout and binds the views. onViewCreated chooses a review list by device country. It then
 * either jumps straight to the finished state when skipIntro is set, or posts timed runnables on
 * the shared handler and starts two horizontally auto-scrolling review rows. Pause and resume stop
 * and restart the scrolling image and the looping call-to-action animation, while onDestroy and
 * onDetach cancel pending posts and release the activity.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.planner.journal.R;
import com.ui.activity.PW_BusinessCardMainActivity;
import com.ui.view.ContinuousScrollableImageView;

import java.util.ArrayList;
import java.util.Objects;
import java.util.WeakHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class TrustScreenFragment extends Fragment {
    public CircularProgressIndicator progressBar;
    public LottieAnimationView lottieView;
    public LinearLayout recyclerLayout, linearLayout;
    public TextView titleView;
    public RelativeLayout bottomLayout,startButton;
    public ImageView imageView, readyImage, bottomImage, topOpacityImage,bottomOpacityImage;
    public HorizontalScrollView scrollView;
    public RecyclerView firstRecycler, secondRecycler;
    public ContinuousScrollableImageView trustImage;
    public int index = 0;
    /**
     * While true, fadeOutText returns without animating; onViewCreated resets it to false.
     */
    public boolean isExiting = false;
    /**
     * Drawable resource ids filled in onCreate; position 1 always holds the play store rating
     * image, which the skipIntro path fades out.
     */
    public final ArrayList<Integer> trustImageIds = new ArrayList<>();
    public final ArrayList<String> loadingMessages = new ArrayList<>();
    /**
     * Carries the timed steps posted in onViewCreated; releaseResources clears its queue and then
     * sets it to null.
     */
    public Handler handler = new Handler();
    public final CallbackRouter dataManager = CallbackRouter.getInstance();
    public ImageLoader trustHelper;
    public DeviceInfo countryHelper;
    /**
     * Review items built by parseCountries and split between the two recyclers in onViewCreated.
     */
    public final ArrayList countries = new ArrayList();
    public Activity activity;
    /**
     * When true, onViewCreated shows the final screen state at once instead of scheduling the
     * timed sequence.
     */
    public boolean skipIntro = false;
    public boolean showOnboardingEvent = true;

    public TrustScreenFragment() {
    }

    /**
     * Called from both onDestroy and onDetach; each step checks for null first, so a repeat call
     * skips whatever the first call already cleared.
     */
    public final void releaseResources() {
        if (activity != null) {
            activity = null;
        }

        if (trustHelper != null) {
            trustHelper = null;
        }

        if (handler != null) {
            // A null token removes every pending callback and message on this handler, so the
            // timed steps from onViewCreated cannot run after teardown. The auto-scroll runnables
            // use their own Handler instances and are not touched here.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        // The Lottie view is cancelled and dropped only while the bottom layout is still visible;
        // otherwise the field is left as it is.
        if (bottomLayout != null && bottomLayout.getVisibility() == View.VISIBLE && lottieView != null) {
            if(lottieView!=null){
                lottieView.cancelAnimation();
                lottieView = null;
            }
        }
    }

    /**
     * Reveals the call-to-action area once: if either view is already visible it returns, so
     * repeated calls don't replay the slide-in.
     */
    public final void showBottomViews() {
        if (bottomLayout == null || bottomOpacityImage == null) return;

        if (bottomLayout.getVisibility() == View.VISIBLE || bottomOpacityImage.getVisibility() == View.VISIBLE) return;

        bottomLayout.setVisibility(View.VISIBLE);
        bottomOpacityImage.setVisibility(View.VISIBLE);

        // This must follow the visibility change, because playCtaAnimation returns early unless
        // bottomLayout is visible.
        playCtaAnimation();

        // Animation: translate both imgBottomOpacityView and relBottomView from bottom to top
        AnimatorSet animatorSet = new AnimatorSet();

        // translationY is in pixels, so both views start 200 px below their laid-out position and
        // slide up to 0 together.
        ObjectAnimator imgBottomTranslate = ObjectAnimator.ofFloat(bottomOpacityImage, "translationY",
                200f, 0f);
        ObjectAnimator relBottomTranslate = ObjectAnimator.ofFloat(bottomLayout, "translationY",
                200f, 0f);

        animatorSet.playTogether(imgBottomTranslate, relBottomTranslate);
        animatorSet.setDuration(500); // 0.5 sec
        animatorSet.setInterpolator(new DecelerateInterpolator());

        animatorSet.addListener(new MultiPurposeAnimatorListener(this, 14));

        animatorSet.start();
    }

    /**
     * Clears the list first, so each call replaces its contents. Each entry needs name, title,
     * desc and country strings. getString throws on a missing key, and since the catch sits
     * outside the loop, the first bad entry ends parsing and only the items added before it
     * remain.
     */
    public final void parseCountries(JSONArray jsonArray) {
        try {
            countries.clear();
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                if (jsonObject != null) {
                    String name = jsonObject.getString("name");
                    String title = jsonObject.getString("title");
                    String desc = jsonObject.getString("desc");
                    String country = jsonObject.getString("country");
                    countries.add(new FeedbackItem(name, title, desc, country));
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the speed handed to AutoScrollRunnable. Example: density 3.0 and width 1080 px give
     * a factor of max(1, 1.5) = 1.5, then 25 / 1.5 = 16, and a ratio of 1.0 keeps 16. Density 2.0
     * and width 720 px give a factor of 1, then 25 * 0.667 = 16.
     */
    public final int computeScrollSpeed() {
        int baseSpeed =25;
        // Adjust for screen density
        float screenDensity = getResources().getDisplayMetrics().density;// Get screen density
        // Densities at or below 2.0 leave the speed unchanged; only denser screens divide it.
        float densityFactor = Math.max(1.0f, screenDensity / 2.0f);
         baseSpeed = (int) (baseSpeed / densityFactor);

        // Scale by screen width relative to 1080 px
        final float widthPx = getResources().getDisplayMetrics().widthPixels;
        final float scaleRatio = widthPx / 1080.0f;
         baseSpeed = (int) (baseSpeed * scaleRatio);  // adjust base by screen size

        // Clamp to min and max speed
        baseSpeed = Math.max(5, Math.min(25, baseSpeed));
        return baseSpeed;
    }

    /**
     * Used in tablet landscape. Fresh params replace the existing ones, so the recycler keeps only
     * the BELOW rule and any ABOVE rule set by attachRecyclerAboveBottom is gone.
     */
    public final void resetRecyclerLayout() {
        if (bottomImage == null || recyclerLayout == null || linearLayout == null) return;

        RelativeLayout.LayoutParams recyclerParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );

        recyclerParams.addRule(RelativeLayout.BELOW, linearLayout.getId());
        recyclerParams.removeRule(RelativeLayout.ABOVE); // Remove previous ABOVE rule
        recyclerLayout.setLayoutParams(recyclerParams);
        recyclerLayout.invalidate();
    }

    /**
     * Used in tablet portrait: places the recycler area below linearLayout and above bottomImage.
     */
    public final void attachRecyclerAboveBottom() {
        if (bottomImage == null || recyclerLayout == null || linearLayout == null) return;

        RelativeLayout.LayoutParams recyclerParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );

        recyclerParams.addRule(RelativeLayout.BELOW, linearLayout.getId());
        recyclerParams.addRule(RelativeLayout.ABOVE, bottomImage.getId());
        recyclerLayout.setLayoutParams(recyclerParams);
        recyclerLayout.invalidate();
    }

    /**
     * Tablet landscape sizing. It returns early if the activity is gone or the fragment is not
     * added, since getResources needs an attached fragment.
     */
    public final void adjustBottomLayout() {
        if (!AppUtils2.isContextAlive(activity) || !isAdded()) return;

        if (bottomImage != null) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) bottomImage.getLayoutParams();
            float scale = getResources().getDisplayMetrics().density;
            // Converts -100 dp to pixels (density 2.0 gives -200 px), pushing the image partly
            // past the parent's bottom edge. The cast assumes the parent supplies
            // MarginLayoutParams.
            layoutParams.bottomMargin = (int) (-100 * scale);
            bottomImage.setLayoutParams(layoutParams);
        }

        if (imageView != null) {
            Resources r = imageView.getResources();
            // Adding 0.5 before truncating rounds to nearest: density 2.75 gives 220.5, which
            // becomes 220 px.
            int px = (int) (80 * r.getDisplayMetrics().density + 0.5f); // 80dp in px
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            params.height = px;
            imageView.setLayoutParams(params);

            ViewGroup.MarginLayoutParams params_1 = (ViewGroup.MarginLayoutParams) imageView.getLayoutParams();
            // This top margin is 15 raw pixels, not dp.
            params_1.topMargin =15;
            imageView.setLayoutParams(params_1);
        }
    }

    /**
     * Picks a tablet or phone Lottie asset and loops it. It does nothing unless bottomLayout is
     * visible, so callers must show that layout first.
     */
    public final void playCtaAnimation() {
        if (bottomLayout == null || lottieView == null || bottomLayout.getVisibility() != View.VISIBLE) return;

        if (AppUtils2.isContextAlive(activity) && isAdded() && AppUtils2.isTablet(activity)) {
            lottieView.setAnimation("onboarding_welcome_cta_button_tab_new.json");
        } else {
            lottieView.setAnimation("onboarding_welcome_cta_button_new.json");
        }

        lottieView.loop(true);
        lottieView.playAnimation();
    }

    /**
     * Tablet portrait counterpart of adjustBottomLayout: sets the bottom margin to -50 dp in
     * pixels and leaves imageView untouched.
     */
    public final void resetBottomMargin() {
        if (AppUtils2.isContextAlive(activity) && isAdded()) {
            if (bottomImage != null) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) bottomImage.getLayoutParams();
                float scale = getResources().getDisplayMetrics().density;
                layoutParams.bottomMargin = (int) (-50 * scale);
                bottomImage.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * The argument is a drawable resource id, not a list position. When the badge highlight is on,
     * the best-app badge is never faded, so it stays on screen. setFillAfter keeps the view at
     * alpha 0 after the 500 ms fade.
     */
    public final void fadeOutImage(int index) {
        if(RemoteConfigManager.getInstance().isBestAppBadgeHighlightEnabled() && index == R.drawable.ic_trust_best_app_2025)return;
        Animation animOut = new AlphaAnimation(1f, 0f);
        animOut.setDuration(500);
        animOut.setFillAfter(true);

        animOut.setAnimationListener(new FadeOutImageListener(this, index));

        if (imageView != null) {
            imageView.startAnimation(animOut);
        }
    }

    /**
     * Ignored once isExiting is set; otherwise fades the title out over 500 ms and passes msg to
     * FadeOutTextListener.
     */
    public final void fadeOutText(String msg) {
        if (isExiting) return;

        Animation animOut = new AlphaAnimation(1f, 0f);
        animOut.setDuration(500);
        animOut.setFillAfter(true);

        animOut.setAnimationListener(new FadeOutTextListener(this, msg));

        if (titleView != null) {
            titleView.startAnimation(animOut);
        }
    }

    /**
     * Runs before onCreate and onCreateView, which both read activity. The cast throws
     * ClassCastException if the host context is not an Activity. The DeviceInfo built here is what
     * onViewCreated uses to pick the country.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.activity = (Activity) context;
        // The string returned here is discarded.
        Objects.toString(activity);
        dataManager.loadTrustRatings();
        countryHelper = new DeviceInfo(activity);
    }

    /**
     * Only tablets react. Landscape enlarges the image and frees the recycler from the bottom
     * image, while portrait restores the smaller margin and the ABOVE rule, matching onCreateView.
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // UI adjustment on configuration change
        int uiMode = newConfig.uiMode;

        if (!AppUtils2.isContextAlive(activity) || !isAdded()) return;

        if (AppUtils2.isTablet(activity)) {
            if (AppUtils2.isLandscape(activity)) {
                adjustBottomLayout();
                resetRecyclerLayout();
            } else {
                resetBottomMargin();
                attachRecyclerAboveBottom();
            }
        }
    }

    /**
     * A non-null saved state means the fragment is being recreated. It then relaunches the main
     * activity with a cleared task and finishes the host, but the rest of onCreate still runs.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            if (AppUtils2.isContextAlive(activity) && isAdded()) {
                Intent intent = new Intent(activity, PW_BusinessCardMainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("is_come_from_splash_screen", true);
                startActivity(intent);
                activity.finish();
            }
        }

        if (AppUtils2.isContextAlive(activity)) {
            trustHelper = new ImageLoader(activity);
        }

        if(showOnboardingEvent){
            Analytics.getInstance().logEvent(null, "open_onboarding_trust_screen");
        }

        trustImageIds.clear();
        // The first image depends on the remote-config flag and the other two are always appended,
        // so the list always has three entries.
        if (RemoteConfigManager.getInstance().isBestAppBadgeHighlightEnabled()) {
            trustImageIds.add(R.drawable.ic_trust_best_app_2025);
        } else {
            trustImageIds.add(R.drawable.ic_trust_one_million_user);
        }
        trustImageIds.add(R.drawable.ic_trust_play_store_rating);
        trustImageIds.add(R.drawable.ic_trust_stunning_template);

        loadingMessages.clear();
        loadingMessages.add("Curating templates for you...");
        loadingMessages.add("Almost ready! Finalizing workspace...");
        loadingMessages.add("You’re all set!");

    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View rootView;
        // Views missing from the inflated layout come back as null, and the null checks throughout
        // this class allow for that.
        if (AppUtils2.isTablet(activity)) {
            rootView = layoutInflater.inflate(R.layout.fragment_trust_screen_tab, viewGroup, false);
        } else {
            rootView = layoutInflater.inflate(R.layout.fragment_trust_screen, viewGroup, false);
            final View mainLayout = rootView.findViewById(R.id.linearLayout);
            final View relBottomView = rootView.findViewById(R.id.relBottomView);

            // Only the phone layout installs the insets listener, attached to linearLayout and
            // given relBottomView.
            if (mainLayout != null && relBottomView != null) {
                InsetsListener insetsListener = new InsetsListener(relBottomView, 1);
                WeakHashMap viewMap = ViewCompatHelper.viewMap;
                ViewCompatHelper.setInsetsListener(mainLayout, insetsListener);
            }
        }
        // Initialise the UI
        progressBar = rootView.findViewById(R.id.progressBar);
        lottieView = rootView.findViewById(R.id.lottieAnimationButton);
        recyclerLayout = rootView.findViewById(R.id.layRecyclerView);
        linearLayout = rootView.findViewById(R.id.linearLayout);
        titleView = rootView.findViewById(R.id.tvTitle);
        firstRecycler = rootView.findViewById(R.id.recyclerViewOne);
        secondRecycler = rootView.findViewById(R.id.recyclerViewTwo);
        imageView = rootView.findViewById(R.id.imgView);
        readyImage = rootView.findViewById(R.id.imgReadyToGo);
        topOpacityImage = rootView.findViewById(R.id.imgTopOpacityView);
        bottomImage = rootView.findViewById(R.id.imgBottom);
        scrollView = rootView.findViewById(R.id.scrollView);
        trustImage = rootView.findViewById(R.id.imgTrust);
        bottomLayout = rootView.findViewById(R.id.relBottomView);
        bottomOpacityImage=rootView.findViewById(R.id.imgBottomOpacityView);
        startButton = rootView.findViewById(R.id.btnStartCreating);

        // Same tablet orientation setup as onConfigurationChanged, so the first layout matches the
        // current orientation.
        if (AppUtils2.isContextAlive(activity) && isAdded() && AppUtils2.isTablet(activity)) {
            if (AppUtils2.isLandscape(activity)) {
                adjustBottomLayout();
                resetRecyclerLayout();
            } else {
                resetBottomMargin();
                attachRecyclerAboveBottom();
            }
        }
        return rootView;
    }
    @Override
    public final void onDestroy() {
        super.onDestroy();
        releaseResources();
    }
    /**
     * Drops view references once the view hierarchy is gone; lottieView, linearLayout, startButton
     * and bottomOpacityImage are not cleared here.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (recyclerLayout != null) {
            recyclerLayout= null;
        }

        if (progressBar != null) {
            progressBar = null;
        }

        if (titleView != null) {
            titleView = null;
        }

        if (bottomLayout != null) {
            bottomLayout = null;
        }

        if (imageView != null) {
            imageView = null;
        }

        if (readyImage != null) {
            readyImage = null;
        }

        if (bottomImage != null) {
            bottomImage = null;
        }

        if (topOpacityImage != null) {
            topOpacityImage = null;
        }

        if (scrollView != null) {
            scrollView = null;
        }

        if (firstRecycler != null) {
            firstRecycler = null;
        }

        if (secondRecycler != null) {
            secondRecycler = null;
        }

        if (trustImage != null) {
            trustImage = null;
        }
    }
    @Override
    public final void onDetach() {
        super.onDetach();
        releaseResources();
    }

    /**
     * The scrolling image's animator is cancelled only while the scroll view is showing. The CTA
     * animation is paused rather than cancelled, so onResume can continue it.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (scrollView != null && scrollView.getVisibility() == View.VISIBLE) {
            if (trustImage != null && trustImage.animator != null) {
                trustImage.animator.cancel();
            }
        }
        if (bottomLayout != null && bottomLayout.getVisibility() == View.VISIBLE) {
            if (lottieView != null) {
                lottieView.pauseAnimation();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (scrollView != null && scrollView.getVisibility() == View.VISIBLE) {
            // A null animator, as left by the skipIntro path, is not restarted.
            if (trustImage != null && trustImage.animator != null) {
                trustImage.animator.start();
            }
        }

        if (bottomLayout != null && bottomLayout.getVisibility() == View.VISIBLE) {
            if (lottieView != null && !lottieView.isAnimating()) {
                // resume the CTA animation where it stopped
                lottieView.resumeAnimation();
            }
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (scrollView != null && scrollView.getVisibility() == View.VISIBLE) {
            if (trustImage != null && trustImage.animator != null) {
                trustImage.animator.cancel();
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // UI adjustment based on the device
        isExiting = false;

        // With the badge highlight on, phones get equal start and end margins from the _35sdp
        // dimension before the badge image is set; tablets only get the image.
        if(imageView!=null && RemoteConfigManager.getInstance().isBestAppBadgeHighlightEnabled()) {
            if( !AppUtils2.isTablet(activity)) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) imageView.getLayoutParams();
                int marginDp = getResources().getDimensionPixelSize(R.dimen._35sdp);
                params.setMarginStart(marginDp);
                params.setMarginEnd(marginDp);
                imageView.setLayoutParams(params);
            }
            imageView.setImageResource(R.drawable.ic_trust_best_app_2025);
        }



        try {
            // Ratings are loaded again here before the country arrays are read. Country "in" uses
            // the "in" array, and every other code, "us" included, uses the "us" array. A null or
            // empty array leaves countries unchanged, and any exception, such as a null country,
            // is caught and only printed.
            if (AppUtils2.isContextAlive(activity) && isAdded()) {
                CallbackRouter dataManager = CallbackRouter.getInstance();
                dataManager.loadTrustRatings();

                JSONArray jsonUS = dataManager.getArray("us");
                JSONArray jsonIN = dataManager.getArray("in");

                String cCode = countryHelper.getCountry().toLowerCase();
                switch (cCode) {
                    case "in":
                        if (jsonIN != null && jsonIN.length() > 0) parseCountries(jsonIN);
                        break;
                    case "us":
                    default:
                        if (jsonUS != null && jsonUS.length() > 0) parseCountries(jsonUS);
                        break;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // Touch listeners are attached only if all three views exist.
        if (scrollView != null && firstRecycler != null && secondRecycler != null) {
            scrollView.setOnTouchListener(new ConsumeTouchListener(15));
            firstRecycler.setOnTouchListener(new ConsumeTouchListener(16));
            secondRecycler.setOnTouchListener(new ConsumeTouchListener(17));
        }

        if (startButton != null) {
            startButton.setOnClickListener(new ClickDispatcher4(this,14));
        }

        if(readyImage!=null) {
            readyImage.setVisibility(View.GONE);
        }

        if(progressBar!=null) {
            progressBar.setMax(9600);
        }

        // Jumps to the finished layout with no timers: fades out the play store rating image at
        // position 1, shows the scroll view and top overlay, hides the review rows and bottom
        // image, and shows the ready image and call-to-action.
        if (skipIntro) {
            fadeOutImage(trustImageIds.get(1));

            if (scrollView != null && topOpacityImage != null && recyclerLayout != null && bottomImage!= null && linearLayout !=null && trustImage!= null) {
                // A running animator is cancelled and nulled, so onResume, which skips a null
                // animator, won't restart it.
                if (trustImage.animator != null && trustImage.animator.isRunning()) {
                    trustImage.animator.cancel();
                    trustImage.animator = null;
                }
                scrollView.setVisibility(View.VISIBLE);
                topOpacityImage.setVisibility(View.VISIBLE);
                recyclerLayout.setVisibility(View.INVISIBLE);
                if (!AppUtils2.isTablet(activity)) {
                    float scale = getResources().getDisplayMetrics().density;
                    // Phones fix linearLayout at 270 dp (810 px at density 3.0) and drop its ABOVE
                    // rule. The cast assumes a RelativeLayout parent.
                    int heightPx = (int) (270 * scale);
                    if (linearLayout != null) {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) linearLayout.getLayoutParams();
                        layoutParams.height = heightPx;
                        layoutParams.removeRule(RelativeLayout.ABOVE);
                        linearLayout.setLayoutParams(layoutParams);
                    }
                }
                bottomImage.setVisibility(View.INVISIBLE);
                linearLayout.setBackgroundColor(Color.WHITE);
            }

            if (readyImage != null)
                readyImage.setVisibility(View.VISIBLE);

            playCtaAnimation();

            if(bottomOpacityImage!= null){
                bottomOpacityImage.setVisibility(View.VISIBLE);
                // Translation is reset to 0 because showBottomViews slides these views in from 200
                // px, while this path shows them in place.
                bottomOpacityImage.setTranslationY(0f);
            }

            if(bottomLayout!=null){
                bottomLayout.setVisibility(View.VISIBLE);
                bottomLayout.setTranslationY(0f);
            }

            if(progressBar!=null){
                progressBar.setVisibility(View.INVISIBLE);
            }
        } else {
            try {
                // Every timed step goes on the shared handler, so releaseResources removes any
                // that have not run yet; ProgressRunnable 1 is posted with no delay.
                handler.postDelayed(new ListItemRunnable(this,0), 2000);
                handler.postDelayed(new ListItemRunnable(this,1), 4000);
                handler.postDelayed(new ListItemRunnable(this,2), 6000);
                handler.postDelayed(new ListItemRunnable(this,3), 4000);
                handler.postDelayed(new ProgressRunnable(this,0), 8000);
                handler.post(new ProgressRunnable(this,1));
            } catch (Throwable e) {
                e.printStackTrace();
            }

            ArrayList feedbacks = countries;
            Objects.toString(activity);

            try {
                if (AppUtils2.isContextAlive(activity) && isAdded()) {
                    final ArrayList firstList = new ArrayList();
                    final ArrayList secondList = new ArrayList();

                    // With three or fewer reviews, both rows show the same list; otherwise the
                    // first row gets the first three and the second gets the rest, so five reviews
                    // split 3 and 2. addAll copies out of the subList views, so later changes to
                    // countries don't reach these lists.
                    if (feedbacks.size() <= 3) {
                        firstList.addAll(feedbacks);
                        secondList.addAll(feedbacks);
                    } else {
                        firstList.addAll(feedbacks.subList(0, 3));
                        secondList.addAll(feedbacks.subList(3, feedbacks.size()));
                    }

                    TrustReviewAdapter firstAdapter =
                            new TrustReviewAdapter(activity, firstList);

                    // The second adapter is filled through its fields rather than the two-argument
                    // constructor.
                    TrustReviewAdapter secondAdapter = new TrustReviewAdapter();
                    secondAdapter.activity = activity;
                    secondAdapter.items = secondList;

                    if (firstRecycler != null) {
                        // A span count of 1, orientation 0 (horizontal) and no reversal give a
                        // single horizontal row.
                        GridLayoutManager firstLayoutManager = new GridLayoutManager(activity, 1, 0, false);
                        firstRecycler.setLayoutManager(firstLayoutManager);
                        firstRecycler.setAdapter(firstAdapter);
                        try {
                            if (firstRecycler != null) {
                                final Handler handler = new Handler();
                                // Each row gets its own Handler and an AutoScrollRunnable whose
                                // first run comes 40 ms later, using the speed from
                                // computeScrollSpeed; these handlers are separate from the handler
                                // field.
                                handler.postDelayed(new AutoScrollRunnable(this,firstLayoutManager, computeScrollSpeed(), handler,0), 40);
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }

                    if (secondRecycler != null) {
                        GridLayoutManager secondLayoutManager = new GridLayoutManager(activity, 1, 0, false);
                        secondRecycler.setLayoutManager(secondLayoutManager);
                        secondRecycler.setAdapter(secondAdapter);
                        try {
                            if (secondRecycler != null) {
                                final Handler handler = new Handler();
                                AutoScrollRunnable autoScrollRunnable = new AutoScrollRunnable(this,
                                        (secondLayoutManager), computeScrollSpeed(), handler,1);
                                // Only the second row also gets a scroll listener bound to its
                                // layout manager.
                                secondRecycler.addOnScrollListener(new ScrollDispatchListener(secondLayoutManager,7));
                                handler.postDelayed(autoScrollRunnable, 40);
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }

        // upperView is looked up on the view passed in and is not kept as a field.
        View upperView = view.findViewById(R.id.upperView);
        if (upperView != null) {
            upperView.setOnTouchListener(new TouchDispatcher(this,11));
        }
    }
}
