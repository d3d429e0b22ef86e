package unnamed;

import com.android.billingclient.api.BillingResult;
import androidx.core.util.Consumer;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import androidx.viewpager2.widget.ViewPager2;
import com.planner.journal.R;
import com.ui.fragment.signIn.cds_worker.UploadWorkerNew;
import com.ui.layering_view.icon.PW_IconAndBorderView;
import com.ui.layering_view.new_way.PW_PlannerEditText;
import com.ui.view.sticker.PW_StickerView;
import java.util.ArrayList;
import kotlin.Unit;

/**
 * CallbackHolder's cases for kinds 2 and 3, moved here unchanged. They report a design load and a
 * check result to YourPlannerFragment, another version's home list that stays out of the build.
 * No running code constructs these kinds (nothing builds a CallbackHolder of kind 2 or 3). The
 * cases sit in a nested class of the holder's name, with its fields, so they still parse. This
 * file stays on left-out.txt.
 */
final class CallbackHolderOtherVersion {
    static final class CallbackHolder {
        public final int kind;
        public final Object target;

        public final void accept(Object obj) {
        LoadResult loadResult;
        MenuMap menuMap;
        int i = this.kind;
        int index = 0;
        switch (i) {
            case 2:
                DesignResponse designResponse = (DesignResponse) obj;
                PlannerActionHandler actionHandler = (PlannerActionHandler) this.target;
                YourPlannerFragment plannerFragment = (YourPlannerFragment) actionHandler.secondary;
                // A null response only hides the progress bar. No planner is opened and no invite
                // event is logged.
                if (designResponse == null) {
                    plannerFragment.hideDefaultProgressBar();
                    return;
                } else {
                    CoPlanData coPlanData = (CoPlanData) actionHandler.primary;
                    plannerFragment.openPlanner(plannerFragment.activity, false, true, coPlanData.designId, "", designResponse);
                    Bundle bundle = new Bundle();
                    bundle.putString("invite_link", coPlanData.shareLink);
                    // The event is logged only after openPlanner has been called with the
                    // response.
                    Analytics.getDefaultInstance().logFirebaseEvent(bundle, "co_planning_invite_accepted");
                    return;
                }
            case 3:
                Boolean accepted = (Boolean) obj;
                String tag = ((YourPlannerFragment) this.target).TAG;
                return;
        }
    }
    }
}
