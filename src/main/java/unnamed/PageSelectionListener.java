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

    /** The multi-page move screen whose select-all box follows the selection; null for the pager form. */
    public com.ui.activity.PW_MultiPageMoveActivity moveActivity;

    public PageSelectionListener() {
    }

    public PageSelectionListener(com.ui.activity.PW_MultiPageMoveActivity activity) {
        this.moveActivity = activity;
    }

    /**
     * The move screen's previews changed their selection: the select-all box shows whether every
     * page is selected, set without its listener so that showing the state selects nothing.
     */
    public void onSelectionChanged(boolean allSelected) {
        if (moveActivity == null || moveActivity.selectAllCheckBox == null) {
            return;
        }
        android.widget.CompoundButton box = moveActivity.selectAllCheckBox;
        box.setOnCheckedChangeListener(null);
        box.setChecked(allSelected);
        box.setOnCheckedChangeListener(new MoveActivityRunnable(moveActivity, 3));
    }
}
