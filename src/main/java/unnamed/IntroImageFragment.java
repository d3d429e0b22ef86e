package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

/**
 * A page of the simplified intro: one full-page image, the drawable PW_IntroActivity passes in
 * the "arg_image_id" argument. The two pages are the subclasses IntroImageOneFragment and
 * IntroImageTwoFragment, which the activity tells apart for its analytics.
 */
public class IntroImageFragment extends Fragment {
    public ImageView imageView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        imageView = new ImageView(inflater.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Bundle arguments = getArguments();
        if (arguments != null && arguments.containsKey("arg_image_id")) {
            imageView.setImageResource(arguments.getInt("arg_image_id"));
        }
        return imageView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        imageView = null;
    }
}
