/*
 * Reads the adapter from either a ViewPager2 or a classic ViewPager, choosing between them by the
 * type code fixed at construction.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

public final class PagerAttachHelper extends Logger2 {
    public final int type;

    public PagerAttachHelper(int i) {
        this.type = i;
    }

    public final Object getAdapter(Object obj) {
        // Type 0 means ViewPager2 and any other value means ViewPager. The cast comes before the
        // null check, so an object of the wrong class throws ClassCastException, while null passes
        // the cast and is then rejected. The return type is Object because the two pagers return
        // different adapter classes.
        switch (this.type) {
            case 0:
                ViewPager2 viewPager2 = (ViewPager2) obj;
                Preconditions.checkNotNullParameter(viewPager2, "attachable");
                return viewPager2.getAdapter();
            default:
                ViewPager viewPager = (ViewPager) obj;
                Preconditions.checkNotNullParameter(viewPager, "attachable");
                return viewPager.getAdapter();
        }
    }

    /** Its base is also the action-bar animation listener; a pager helper listens to no animation. */
    @Override
    public void onAnimationEnd() {
    }
}
