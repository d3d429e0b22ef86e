package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The app's base text view (AppCompat's). The two static entries let ListenerAdapter reach the
 * platform's baseline setters on a given view: the first and the last baseline distance.
 */
public class BaseTextView extends AppCompatTextView {
    public BaseTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Sets the distance from the top to the first baseline. */
    public static void access$1101(BaseTextView view, int height) {
        view.setFirstBaselineToTopHeight(height);
    }

    /** Sets the distance from the last baseline to the bottom. */
    public static void access$1001(BaseTextView view, int height) {
        view.setLastBaselineToBottomHeight(height);
    }
}
