/*
 * Groups one left and one right LinearLayout with an ImageView, each assigned once in the
 * constructor.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;

public final class LayoutHolder {
    public final ImageView imageView;
    public final LinearLayout rightLayout;
    public final LinearLayout leftLayout;
    public LayoutHolder(LinearLayout leftLay, LinearLayout rightLay, ImageView imgView) {
        leftLayout = leftLay;
        rightLayout = rightLay;
        imageView = imgView;
    }

}
