/*
 * Places the font size row centred horizontally on the stored x offset and raised by the congrats
 * layout's upward translation. It then shows the row and plays a 400 ms BounceInUp animation on
 * it.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class BounceInRunnable implements Runnable
{
    public final int offset;
    public final EditorFragment owner;
    
    public BounceInRunnable(final EditorFragment owner, final int offset) {
        this.offset = offset;
        this.owner = owner;
    }
    
    @Override
    public void run() {
        final EditorFragment owner = this.owner;
        final View congratsLayout = owner.congratsLayout;
        int bottomMargin;
        if (congratsLayout != null) {
            // Negating translationY turns an upward shift into a positive bottom margin: a
            // translation of -50 gives a margin of 50. Without the layout, the margin stays 0.
            bottomMargin = (int)(-congratsLayout.getTranslationY());
        }
        else {
            bottomMargin = 0;
        }
        final View fontSizeRow = owner.fontSizeRow;
        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)fontSizeRow.getLayoutParams();
        // The left margin centres the row on offset: an offset of 300 and a row width of 200 give
        // a margin of 100. The cast above requires the row's parent to be a RelativeLayout.
        layoutParams.setMargins(this.offset - fontSizeRow.getWidth() / 2, 0, 0, bottomMargin);
        owner.fontSizeRow.setLayoutParams(layoutParams);
        owner.fontSizeRow.setVisibility(0);
        YoYo.with(Techniques.BounceInUp).withListener(new AnimatorCallback(2)).duration(400L).playOn(owner.fontSizeRow);
    }
}
