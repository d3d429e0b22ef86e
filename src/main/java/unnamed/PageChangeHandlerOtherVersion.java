package unnamed;

/**
 * PageChangeHandler's kind 2, moved here unchanged: the favourites pager of FavoriteFragmentC
 * (staying out), the only class that builds this kind; on scroll and on scroll-state change it
 * only reads the fragment's TAG. This file stays on left-out.txt.
 */
final class PageChangeHandlerOtherVersion {
    public final int kind;
    public final Object target;

    PageChangeHandlerOtherVersion(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    public final void onPageScrollStateChanged(int i) {
        switch (this.kind) {
            case 2:
                String unused = ((FavoriteFragmentC) this.target).TAG;
                break;
        }
    }

    public final void onPageScrolled(int i, float f, int i2) {
        switch (this.kind) {
            case 2:
                String unused = ((FavoriteFragmentC) this.target).TAG;
                break;
        }
    }
}
