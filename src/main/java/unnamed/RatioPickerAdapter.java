package unnamed;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The page-size cards of the page sheets (LayoutStyleFactory, PageStyleDialog, and as
 * CustomRatioAdapter the blank-page sheet): RatioAdapter under the name the sheets give it.
 */
public class RatioPickerAdapter extends RatioAdapter {
    public RatioPickerAdapter(BitmapPool bitmapPool, Activity context, RecyclerView recyclerView, ArrayList ratios) {
        super(bitmapPool, context, recyclerView, ratios);
    }

    public RatioPickerAdapter(ImageLoader imageLoader, Activity context, RecyclerView recyclerView, ArrayList ratios) {
        super(imageLoader, context, recyclerView, ratios);
    }
}
