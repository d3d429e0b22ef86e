/*
 * Shows a single how-to-use image for the font feature, with a progress bar and a back button.
 * onCreate builds the image loader and reads the pro flag, onCreateView binds the three views, and
 * onViewCreated either starts the image load or hides the progress bar. onResume re-reads the pro
 * flag, and the destroy and detach callbacks log and then clear the tag.
 */
package unnamed;

import com.bumptech.glide.Priority;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public class ObFontHowToUseFragment extends BaseProgressFragment2 {
    public SubsamplingScaleImageView scaleImageView;
    public ProgressBar progressBar;
    public ImageView backButton;
    public BitmapPool loader;
    public String tag = "ObFontHowToUseMainFragment";
    public boolean isPro = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.loader = new BitmapPool(this.hostActivity, 10);
        // isPro is a snapshot of FontConfigManager's shouldCache; onResume replaces it whenever
        // the current value differs.
        this.isPro = FontConfigManager.getInstance().shouldCache;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutIds.ob_font_step_custom_fragment, container, false);
        this.scaleImageView = rootView.findViewById(ViewIds.imgScale);
        this.progressBar = rootView.findViewById(ViewIds.progressBar);
        this.backButton = rootView.findViewById(ViewIds.btnBack);
        return rootView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Logger2.debug(this.tag, "onDestroy: ");
        if (this.tag != null) {
            this.tag = null;
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        Logger2.debug(this.tag, "onDestroyView: ");
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        Logger2.debug(this.tag, "onDetach: ");
        if (this.tag != null) {
            this.tag = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (FontConfigManager.getInstance().shouldCache != this.isPro) {
            this.isPro = FontConfigManager.getInstance().shouldCache;
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no live activity or no loader the progress bar is hidden at once rather than left
        // waiting on a load; progressBar is used without a null check, so onCreateView must have
        // found it.
        if (!ActivityUtils.isActivityValid(this.hostActivity) || this.loader == null) {
            this.progressBar.setVisibility(View.GONE);
        } else {
            // The ErrorHandler built with this fragment is passed as the callback for the load, at
            // normal priority.
            this.loader.loadIconResource(DrawableIds.ob_font_img_custom_step_v2, new ErrorHandler(this, 2), Priority.NORMAL);
        }
        View view2 = this.backButton;
        // The back button listener is attached only when the view was found in the layout.
        if (view2 != null) {
            view2.setOnClickListener(new ClickRouter(this, 10));
        }
    }
}
