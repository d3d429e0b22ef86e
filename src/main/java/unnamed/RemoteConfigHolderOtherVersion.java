package unnamed;

import androidx.activity.result.ActivityResult;
import android.util.Log;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import com.android.billingclient.api.ProxyBillingActivityV2;
import com.bumptech.glide.load.model.ModelLoader;
import com.google.android.gms.internal.play_billing.zzc;
import com.google.android.gms.internal.play_billing.zzjs;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.planner.journal.R;
import com.ui.activity.PW_BusinessCardMainActivity;
import com.ui.activity.PW_YourPlannerEditActivity;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * RemoteConfigHolder's roles that no running code constructs, moved here unchanged: the planner
 * edit screen's refresh, the folder move results of PlannerHolder (another version's list), a
 * recurrence dialog's load step and an image list's result. This file stays on left-out.txt.
 */
final class RemoteConfigHolderOtherVersion {
    static final class RemoteConfigHolder {
    public Object delegate;

    public final void refreshEditor() {
        int i = PW_YourPlannerEditActivity.DEFAULT_INT;
        ((PW_YourPlannerEditActivity) ((PlannerHolder) this.delegate).editActivity).dismissProgress();
    }

    public final void onInventoryFailed() {
        int i = PW_YourPlannerEditActivity.DEFAULT_INT;
        PlannerHolder plannerHolder = (PlannerHolder) this.delegate;
        ((PW_YourPlannerEditActivity) plannerHolder.editActivity).hideProgressBar();
        String string = ((PW_YourPlannerEditActivity) plannerHolder.editActivity).getString(R.string.msg_query_inventory_failed);
        AppUtils2.showErrorToast((PW_YourPlannerEditActivity) plannerHolder.editActivity, string);
    }

    public final void onPageMoved() {
        int i = PW_YourPlannerEditActivity.DEFAULT_INT;
        PlannerHolder plannerHolder = (PlannerHolder) this.delegate;
        ((PW_YourPlannerEditActivity) plannerHolder.editActivity).hideProgressBar();
        TextView textView = ((PW_YourPlannerEditActivity) plannerHolder.editActivity).messageView;
        if (textView != null) {
            String string = ((PW_YourPlannerEditActivity) plannerHolder.editActivity).getString(R.string.page_moved);
            AppUtils2.showToastOnUiThread((PW_YourPlannerEditActivity) plannerHolder.editActivity, textView, string);
        }
        // Listeners are refreshed before the edit screen finishes.
        PlannerDialogListener plannerDialogListener = YourPlannerFragment.sPlannerListener;
        if (plannerDialogListener != null) {
            plannerDialogListener.refresh();
        }
        ((PW_YourPlannerEditActivity) plannerHolder.editActivity).finish();
    }

    public final void onLoad() {
        RecurrenceClickListener2 recurrenceClickListener2 = (RecurrenceClickListener2) this.delegate;
        // With billing enabled, the pro banner is hidden (GONE) and both bars are fully opaque.
        // Otherwise the banner shows and both bars are dimmed to half opacity.
        if (AppPreferences.getInstance().isBillingEnabled()) {
            View view = recurrenceClickListener2.fragment.proBanner;
            if (view != null) {
                view.setVisibility(8);
            }
            View view2 = recurrenceClickListener2.fragment.toolbarView;
            if (view2 != null) {
                view2.setAlpha(1.0f);
            }
            View view3 = recurrenceClickListener2.fragment.footerView;
            if (view3 != null) {
                view3.setAlpha(1.0f);
                return;
            }
            return;
        }
        View view4 = recurrenceClickListener2.fragment.proBanner;
        if (view4 != null) {
            view4.setVisibility(0);
        }
        View view5 = recurrenceClickListener2.fragment.toolbarView;
        if (view5 != null) {
            view5.setAlpha(0.5f);
        }
        View view6 = recurrenceClickListener2.fragment.footerView;
        if (view6 != null) {
            view6.setAlpha(0.5f);
        }
    }

    public final void onResult4(ArrayList arrayList) {
        // Only the first item is used. An empty list makes get(0) throw, and that is caught and
        // printed like any other error.
        ImageListFragment imageListFragment = (ImageListFragment) this.delegate;
        try {
            arrayList.size();
            arrayList.size();
            ImageItem imageItem = (ImageItem) arrayList.get(0);
            // UI work is posted only while the activity is alive and the fragment is still added.
            if (AppUtils2.isContextAlive(imageListFragment.activity3) && imageListFragment.isAdded()) {
                imageListFragment.activity3.runOnUiThread(new UiTask(25, this, imageItem));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
}
