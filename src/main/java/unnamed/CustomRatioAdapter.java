package unnamed;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The blank-page sheet's page-size cards: the page sheets' RatioPickerAdapter over the sheet's
 * CustomRatio list (a tap tells the sheet through onRatioSelected and onNameChanged).
 */
public class CustomRatioAdapter extends RatioPickerAdapter {
    public CustomRatioAdapter(ImageLoader imageLoader, Activity context, RecyclerView recyclerView, ArrayList ratios) {
        super(imageLoader, context, recyclerView, ratios);
    }
}
