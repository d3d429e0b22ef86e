package unnamed;

/**
 * One callback object for several screens: type picks the branch and target is the screen it
 * serves, so a wrong type/target pairing fails with ClassCastException at call time.
 * CallbackHandler extends it for its own kinds. The favourites screen's form (kind 10) and the
 * word list a word-loading DispatchTask left here stand in DialogCallbackOtherVersion: only
 * FavoriteFragmentC and DispatchTaskOtherVersion, which nothing running builds, used them.
 */
public class DialogCallback implements OnCloseListener, MessageListener, ColorPickerListener {

    public int type;

    public Object target;

    protected DialogCallback() {
    }

    public DialogCallback(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    /**
     * Kind 19: the trial-success dialog closed, so the purchase sheet dismisses and routes on.
     */
    @Override
    public void onClose() {
        switch (type) {
            case 19:
                ((PurchaseBottomSheet) target).dismissAndRoute();
                return;
            default:
                return;
        }
    }

    /** No kind here takes a plain message. */
    @Override
    public void onMessage(String data) {
    }

    /** No running kind takes sticker categories (kind 10 is in DialogCallbackOtherVersion). */
    @Override
    public void onResult5(SearchResponse2 result) {
    }

    /**
     * Kind 23: the duplicated planner is saved (pages written), so the planner list's progress
     * dialog hides; target is the task that ran the copy.
     */
    public void onPagesDeleted(String str, java.util.ArrayList arrayList) {
        if (type == 23) {
            ((PlannerListFragment) ((AppTaskRunnable) target).target).hideDefaultProgressBar();
        }
    }

    /**
     * Kind 29: a custom colour saved in the colour picker. It is off the palette, so no swatch
     * stays highlighted; it becomes the page-style dialog's default colour and the preview shows it.
     */
    @Override
    public void onMessage(int argbColor, String hexColor) {
        if (type != 29) {
            return;
        }
        PageStyleDialog dialog = (PageStyleDialog) target;
        dialog.selectedColorIndex = -1;
        dialog.defaultColor = argbColor;
        if (dialog.colorAdapter != null) {
            dialog.colorAdapter.selectedPosition = -1;
            dialog.colorAdapter.notifyDataSetChanged();
        }
        if (dialog.styleAdapter != null) {
            dialog.styleAdapter.color = argbColor;
            dialog.styleAdapter.notifyDataSetChanged();
        }
    }
}
