package unnamed;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.PopupWindow;

import com.bumptech.glide.Priority;
import com.ui.activity.PW_YourPlannerEditActivity;

/**
 * A tap on a row of a list, told apart by the owner (the list's adapter) and the kind it passed
 * with the row's position. Kind 1 on a MultiTypeAdapter is a cover of the rename-and-cover
 * sheet's catalog (RenameCoverDialog, reached through the adapter's listener, a
 * PlannerActionHandler of kind 22): the cover becomes the planner's cover image, as a photo picked
 * from the device does (ActionDispatcher.onFilesPicked) and as a colour swatch sets a colour
 * (CallbackRouter.onColorSelected). A cover that shows the pro label (the same test the list
 * binds with) is not applied while unpaid. Kind 6 is the page menu's save-to-photos row
 * (PW_YourPlannerEditActivity.showPageMenu): the menu closes and the page at position is exported
 * as photos (exportPlanner type 1, one page).
 */
public final class PositionClickListener implements View.OnClickListener {
    public final Object owner;
    public final PopupWindow popupWindow;
    public final int position;
    public final int kind;

    public PositionClickListener(Object owner, int position, int kind) {
        this(owner, null, position, kind);
    }

    public PositionClickListener(PW_YourPlannerEditActivity activity, PopupWindow popupWindow, int position, int kind) {
        this((Object) activity, popupWindow, position, kind);
    }

    private PositionClickListener(Object owner, PopupWindow popupWindow, int position, int kind) {
        this.owner = owner;
        this.popupWindow = popupWindow;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1 && owner instanceof MultiTypeAdapter) {
            applyCatalogCover((MultiTypeAdapter) owner, position);
        } else if (kind == 6 && owner instanceof PW_YourPlannerEditActivity) {
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
            ((PW_YourPlannerEditActivity) owner).exportPlanner(position, 1, false);
        }
    }

    private static void applyCatalogCover(MultiTypeAdapter adapter, int position) {
        if (!(adapter.activity instanceof PlannerActionHandler) || adapter.items == null
                || position < 0 || position >= adapter.items.size()) {
            return;
        }
        Object target = ((PlannerActionHandler) adapter.activity).target;
        if (!(target instanceof RenameCoverDialog)) {
            return;
        }
        RenameCoverDialog dialog = (RenameCoverDialog) target;
        if (!AppUtils2.isActivityAlive(dialog.activity) || !dialog.isAdded()) {
            return;
        }
        // The first two covers are always free; the others carry the pro label while the cover
        // catalog flag is 0 and nothing is bought.
        boolean locked = ((SharedPreferences) AppPreferences.getInstance().preferences).getInt("is_cover_catalog", -1) == 0
                && !AppPreferences.getInstance().isBillingSupported() && position != 0 && position != 1;
        if (locked) {
            return;
        }
        String cover = ((TemplateDetails) adapter.items.get(position)).getCompressedImg();
        if (cover == null) {
            return;
        }
        // Choosing an image clears the chosen colour, so a pick never leaves both selected.
        dialog.coverImageHolder[0] = cover;
        dialog.coverColorHolder[0] = null;
        dialog.isDismissed = false;
        dialog.isImageMode = true;
        dialog.isCoverChanged = false;
        if (dialog.colorAdapter != null) {
            dialog.colorAdapter.setSelectedPosition(-1);
        }
        if (dialog.frontCoverImage != null) {
            if (dialog.loadingBar != null) {
                dialog.loadingBar.setVisibility(View.VISIBLE);
            }
            // Loaded as the sheet loads the planner's own cover image when it opens.
            new BitmapPool(dialog.activity, 10).loadImageWithTransform(dialog.frontCoverImage, cover,
                    new ImageLoadListener(dialog, 23), Priority.IMMEDIATE);
        }
    }
}
