/*
 * Screen step that shows an illustration image with a progress bar and a back button. `onCreate`
 * builds the image loader from `baseActivity` and records the font config's enabled flag.
 * `onCreateView` inflates the layout and binds the three views. `onViewCreated` starts loading the
 * drawable through a consumer tagged 1 and wires the back button to a click action tagged 6.
 * `onResume` re-reads the flag, so a change made while the fragment was paused is picked up.
 */
package unnamed;

import com.bumptech.glide.Priority;
import com.planner.journal.R;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public class FontDownloadStepFragment extends BaseProgressFragment {

    /**
     * Tag used in the lifecycle logs. `onDestroy` and `onDetach` set it to null, so a log written
     * after either of them gets a null tag.
     */
    public String logTag = FontDownloadStepFragment.class.getName();

    public SubsamplingScaleImageView scaleImageView;
    public ImageView backButton;
    public ProgressBar progressBar;
    public ImageLoader downloader;

    public boolean debugEnabled = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        downloader = new ImageLoader(baseActivity);
        debugEnabled = ObFontConfigManager.getInstance().enabled;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ob_font_step_download_fragment, container, false);

        scaleImageView = view.findViewById(R.id.imgScale);
        progressBar = view.findViewById(R.id.progressBar);
        backButton = view.findViewById(R.id.btnBack);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppLogger.logWarning(logTag, "onDestroy: ");
        if (logTag != null) {
            logTag = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AppLogger.logWarning(logTag, "onDestroyView: ");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        AppLogger.logWarning(logTag, "onDetach: ");
        if (logTag != null) {
            logTag = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (ObFontConfigManager.getInstance().enabled != debugEnabled) {
            debugEnabled = ObFontConfigManager.getInstance().enabled;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The image is loaded only while the host activity is alive and the loader exists.
        // Otherwise the progress bar is hidden, because no load is started.
        if (ViewUtils.isActivityAlive(baseActivity) && downloader != null) {
            downloader.loadResourceIntoTarget(R.drawable.ob_font_img_download_step_v2, new ImageLoadConsumer(this, 1), Priority.NORMAL);
        }else{
            progressBar.setVisibility(View.GONE);
        }
        // Guards against a layout that has no back button with this id.
        if(backButton != null){
            backButton.setOnClickListener(new ClickAction(this, 6));
        }
    }
}
