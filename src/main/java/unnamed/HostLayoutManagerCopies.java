package unnamed;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Holds, unchanged, HostLayoutManager's calculateExtraLayoutSpace override. Its only special case is
 * mode 1 (a ViewPager2 host), a copy of ViewPager2's own layout manager: it reads
 * ViewPager2.getPageSize(), which the served library keeps package-private, and nothing in the app
 * builds a HostLayoutManager in mode 1 (PW_RecyclerTabLayout builds mode 0, for which the override
 * only called super). It stays out of the build, on left-out.txt.
 */
final class HostLayoutManagerCopies {
    @Override
    public void calculateExtraLayoutSpace(RecyclerState state, int[] extraLayoutSpace) {
        switch (this.mode) {
            case 1: {
                ViewPager2 viewPager2 = (ViewPager2)this.host;
                int offscreenLimit = viewPager2.getOffscreenPageLimit();
                // A limit of -1 falls back to the default extra space.
                if (offscreenLimit == -1) {
                    super.calculateExtraLayoutSpace(state, extraLayoutSpace);
                    return;
                }
                // Keeps offscreenLimit whole pages laid out on each side, e.g. page size 1080 and
                // limit 2 give 2160 pixels before and after.
                extraLayoutSpace[0] = viewPager2.getPageSize() * offscreenLimit;
                extraLayoutSpace[1] = viewPager2.getPageSize() * offscreenLimit;
                return;
            }
        }
        super.calculateExtraLayoutSpace(state, extraLayoutSpace);
    }

}
