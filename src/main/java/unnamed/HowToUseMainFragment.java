/*
 * Shows a single how-to image in a zoomable view. onCreate builds the image loader and records the
 * config's shouldCache flag, and onCreateView looks up the image, progress bar and back button.
 * onViewCreated then starts loading the image, or hides the progress bar when the activity or
 * loader is unusable. onResume re-reads the flag so it follows changes made while the fragment was
 * paused. The log tag is set to null in both onDetach and onDestroy.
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

public class HowToUseMainFragment extends ProgressFragment {
    public boolean proEnabled = false;
    public ProgressBar progressBar;
    public ImageView backButton;
    public SubsamplingScaleImageView imageView;
    public ImageLoader presenter;
    public String logTag = "ObFontHowToUseMainFragment";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.presenter = new ImageLoader(this.activity);
        // Snapshot of FontConfigManager's shouldCache flag; onResume refreshes it.
        this.proEnabled = FontConfigManager.getInstance().shouldCache;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutIds.ob_font_step_custom_fragment, container, false);
        this.imageView = rootView.findViewById(ViewIds2.imgScale);
        this.progressBar = rootView.findViewById(ViewIds2.progressBar);
        this.backButton = rootView.findViewById(ViewIds2.btnBack);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger2.logWarning(this.logTag, "onDestroy: ");
        this.logTag = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger2.logWarning(this.logTag, "onDestroyView: ");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Logger2.logWarning(this.logTag, "onDetach: ");
        this.logTag = null;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Assigns only when the value differs, so the end state matches a plain reassignment.
        if (FontConfigManager.getInstance().shouldCache != this.proEnabled) {
            this.proEnabled = FontConfigManager.getInstance().shouldCache;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Needs both a usable activity and the loader created in onCreate. Otherwise no load
        // starts here, so the spinner is hidden directly.
        if (AppUtils2.isContextValid(this.activity) && this.presenter != null) {
            // Callback action 2 is chosen by the ImageLoadConsumer switch; the number must match
            // there.
            this.presenter.loadResourceIntoTarget(DrawableIds.ob_font_img_custom_step_v2, new ImageLoadConsumer(this, 2), Priority.NORMAL);
        } else {
            this.progressBar.setVisibility(View.GONE);
        }

        if (this.backButton != null) {
            // Action code 8 selects this button's behaviour inside ClickAction.
            this.backButton.setOnClickListener(new ClickAction(this, 8));
        }
    }
}
