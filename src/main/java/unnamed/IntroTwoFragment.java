/*
 * Onboarding intro page that loads one image with Glide while showing a progress bar, and logs
 * analytics events when the page becomes visible. onAttach keeps the activity, onCreate builds the
 * BitmapPool from it, onCreateView finds the image and progress views, and onViewCreated starts
 * the load. The teardown callbacks clear these references.
 */
package unnamed;

import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.planner.journal.R;

public class IntroTwoFragment extends Fragment {

    public FragmentActivity activity;
    public ImageView introImage;
    public BitmapPool imageLoader;
    public ProgressBar progressBar;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Kept here because onCreate, which runs after attach, passes it to BitmapPool, and
        // setUserVisibleHint checks that it is alive.
        activity = getActivity();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageLoader = new BitmapPool(activity, 10);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.pw_fragment_intro_two, container, false);
        introImage = (ImageView) rootView.findViewById(R.id.imgIntro);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The load starts only if all three are set, so a missing view id or an already-released
        // loader skips it.
        if (introImage != null && imageLoader != null && progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
            BitmapPool loader = imageLoader;
            ImageView target = introImage;
            ImageLoadCallback2 callback = new ImageLoadCallback2(this, 14);
            Priority priority = Priority.IMMEDIATE;
            Drawable placeholder = loader.placeholder;
            ImageSource source = (ImageSource) loader.source;
            Context context = loader.context;
            // If the loader is not ready, no request starts and the progress bar stays visible.
            if (target != null && loader.isReady()) {
                ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) com.bumptech.glide.Glide.with(context)
                        .load(source).dontAnimate().error(R.drawable.bg_intro_two)
                        .override(Integer.MIN_VALUE, Integer.MIN_VALUE)).placeholder(placeholder))
                        .listener(callback).priority(priority)).into(target);
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // onDestroy and onDetach both clear the loader; whichever runs first releases it, and the
        // other finds null.
        if (imageLoader != null) {
            imageLoader = null;
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The views are cleared when the view is destroyed because the fragment can outlive its
        // view; onCreateView sets them again if a new view is made.
        if (introImage != null) {
            introImage = null;
        }
        if (progressBar != null) {
            progressBar = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        if (imageLoader != null) {
            imageLoader = null;
        }
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        // All four checks must pass: this can be called before attach, while activity is still
        // null, and events are logged only for a page that is added and shown.
        if (Analytics2.getDefaultInstance() != null && ContextUtils.isContextAlive(activity)
                && isAdded() && isVisibleToUser) {
            Analytics2.getDefaultInstance().logAnalyticsEvent(null, "benefit_screen_open");
            Analytics2.getDefaultInstance().logOnboardingEvent(null, "open_benefit_screen");
        }
        // The super call runs whether or not events were logged.
        super.setUserVisibleHint(isVisibleToUser);
    }
}
