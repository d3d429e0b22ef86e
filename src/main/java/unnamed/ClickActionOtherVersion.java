package unnamed;

import androidx.fragment.app.DialogFragment;

/**
 * ClickAction's branches for hosts that stay out of the build (YourPlannerFragment, the other
 * version's home list; FontCategoryFragment2, FontCategoryFragment, FavoriteFragmentC,
 * SampleImgListFragment, GraphicsBottomSheetDialog and CollectionsDialog, which nothing running
 * constructs), moved here unchanged. Stays on left-out.txt.
 */
public final class ClickActionOtherVersion {

    public final Object host;
    public final int kind;

    public ClickActionOtherVersion(Object host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    public void onClick() {
        if (host instanceof YourPlannerFragment) {
            YourPlannerFragment fragment = (YourPlannerFragment) host;
            switch (kind) {
                case 0:
                    fragment.showAiAssistant();
                    return;
                case 1:
                    fragment.showAiAssistantDialog();
                    return;
                case 2:
                case 3:
                    // The close buttons of the move-to sheets.
                    if (fragment.moveBottomSheet != null) {
                        fragment.moveBottomSheet.dismiss();
                    }
                    return;
                case 4:
                    fragment.refreshPlanners();
                    return;
                case 5:
                    if (fragment.recyclerView != null) {
                        fragment.recyclerView.scrollToPosition(0);
                    }
                    return;
                default:
                    return;
            }
        }
        if (host instanceof FontCategoryFragment2) {
            ((FontCategoryFragment2) host).fetchFontCategories();
        } else if (host instanceof FontCategoryFragment) {
            ((FontCategoryFragment) host).loadSubCategories();
        } else if (host instanceof FavoriteFragmentC) {
            ((FavoriteFragmentC) host).loadTemplates();
        } else if (host instanceof SampleImgListFragment) {
            ((SampleImgListFragment) host).fetchItemsPage(1);
        } else if (host instanceof GraphicsBottomSheetDialog) {
            ((GraphicsBottomSheetDialog) host).dismissSafely();
        } else if (host instanceof CollectionsDialog) {
            ((DialogFragment) host).dismissAllowingStateLoss();
        }
    }
}
