package unnamed;

/**
 * Only page selection is handled; both scroll callbacks do nothing.
 */
public final class PageSelectionListener extends PageChangeListener4 {
    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public void onPageSelected(int i) {
        if (i >= 0) {
            String baseUrl = AppConstants.baseUrl;
        }
    }
}
