package unnamed;

import kotlin.jvm.functions.Function0;
import androidx.recyclerview.widget.RecyclerView;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.karumi.dexter.Dexter;
import com.planner.journal.R;
import com.ui.activity.PW_BusinessCardMainActivity;
import com.ui.activity.PW_FolderEditActivity;
import com.ui.activity.PW_YourPlannerEditActivity;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * ActionClickListener2's kinds 4, 6, 8, moved here unchanged: no code in the tree constructs these kinds
 * (their posting screens are another version's, or the library code R8 merged in), and their
 * bodies name members the running classes do not have. This file stays on left-out.txt.
 * Kind 15 and the default branch (MultiViewAdapter2's banner row taps, modes 15 and 16) joined
 * later, unchanged, as a second onClick: only MultiViewAdapter2's banner mode builds them, and
 * nothing constructs that mode (the home list's banners are CardListAdapter's).
 */
final class ActionClickListener2OtherVersion {
    static final class ActionClickListener2 {
    public final int mode;
    public final Object target;
    public final Object extra;

    ActionClickListener2(int mode, Object target, Object extra) {
        this.mode = mode;
        this.target = target;
        this.extra = extra;
    }

    public final void onClick(View view) {
        switch (this.mode) {
            case 4:
                RatioPickerAdapter ratioPickerAdapter = (RatioPickerAdapter) target;
                TemplateViewHolder2 templateViewHolder2 = (TemplateViewHolder2) extra;
                // -1 is RecyclerView.NO_POSITION, meaning the holder is not bound to an item, so
                // the tap is ignored. Tapping the already selected position also does nothing.
                if (ratioPickerAdapter.listener != null && templateViewHolder2.getAdapterPosition() != -1) {
                    int position = templateViewHolder2.getAdapterPosition();
                    if (ratioPickerAdapter.selectedPosition.intValue() != position) {
                        ratioPickerAdapter.selectedPosition = position;
                        // Only the tapped holder gets the border here.
                        templateViewHolder2.container.setForeground(ActivityUtils.getDrawable(ratioPickerAdapter.context, R.drawable.bg_selected_item_border_page_size));
                        ((ColorPickerListener) ratioPickerAdapter.listener).onPageSizeSelected(position);
                        ((ColorPickerListener) ratioPickerAdapter.listener).setPageSizeName(((PageRatio) ratioPickerAdapter.ratios.get(position)).getCardName());
                        break;
                    }
                }
                break;
            case 6:
                PlannerListFragment plannerListFragment = (PlannerListFragment) target;
                MultiPageJsonList multiPageJsonList2 = (MultiPageJsonList) extra;
                plannerListFragment.popupWindow.dismiss();
                PermissionCall permissionCall2 = new PermissionCall(6, plannerListFragment, multiPageJsonList2);
                // Same API 33 split and fallback as mode 5, but with the fragment's activity as
                // the context.
                if (Build.VERSION.SDK_INT >= 33) {
                    try {
                        permissionCall2.call();
                        break;
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                }
                if (ContextUtils.isContextAlive(plannerListFragment.activity)) {
                    ArrayList<String> arrayList2 = new ArrayList<>();
                    arrayList2.add("android.permission.READ_EXTERNAL_STORAGE");
                    if (Build.VERSION.SDK_INT < 29) {
                        arrayList2.add("android.permission.WRITE_EXTERNAL_STORAGE");
                    }
                    Dexter.withContext(plannerListFragment.activity).withPermissions(arrayList2).withListener(new StoragePermissionListener(2, plannerListFragment, permissionCall2)).withErrorListener(new InsetsControllerHelper(11)).onSameThread().check();
                    break;
                }
                break;
            case 8:
                CardImageAdapter cardImageAdapter = (CardImageAdapter) target;
                CardImageList.CardImage cardImage = (CardImageList.CardImage) extra;
                OnCardImageClickListener clickListener = cardImageAdapter.itemClickListener;
                if (clickListener != null) {
                    clickListener.onItemClick(cardImage);
                    break;
                }
                break;
        }
    }
        public final void onClick(View view) {
        switch (this.mode) {
            case 15:
                MultiViewAdapter2 multiViewAdapter2 = (MultiViewAdapter2) target;
                RecyclerView.ViewHolder baseViewHolder = (ActionItemViewHolder) extra;
                OnTaskListener onTaskListener = (OnTaskListener) multiViewAdapter2.listener;
                baseViewHolder.getBindingAdapterPosition();
                // The adapter's listener must be a PlannerListFragment, or the cast throws.
                PlannerListFragment plannerListFragment4 = (PlannerListFragment) onTaskListener;
                BaseFragment.handleSelection(plannerListFragment4, plannerListFragment4.activity, false);
                break;
            default:
                MultiViewAdapter2 multiViewAdapter22 = (MultiViewAdapter2) target;
                RecyclerView.ViewHolder baseViewHolder2 = (ActionItemViewHolder2) extra;
                OnTaskListener onTaskListener2 = (OnTaskListener) multiViewAdapter22.listener;
                baseViewHolder2.getBindingAdapterPosition();
                PlannerListFragment plannerListFragment5 = (PlannerListFragment) onTaskListener2;
                BaseFragment.handleSelection(plannerListFragment5, plannerListFragment5.activity, false);
                break;
        }
    }
}
}
