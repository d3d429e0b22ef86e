package unnamed;

import android.view.View;

public final class ImageItemViewHolder extends BaseViewHolder {

    public ImageItemViewHolder(View view) {
        super(view);
    }
}
