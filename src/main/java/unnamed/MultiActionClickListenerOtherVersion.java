package unnamed;

import androidx.appcompat.app.AppCompatActivity;
import android.app.Dialog;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.google.android.material.snackbar.Snackbar;
import com.planner.journal.R;
import com.skydoves.elasticviews.ElasticCardView;
import com.ui.activity.PW_FullScreenActivity;
import com.ui.fragment.intro.activity.PW_IntroActivity;
import java.util.ArrayList;

/**
 * MultiActionClickListener's retry-click cases for kinds 12 and 13, moved here unchanged. They
 * re-run a failed purchase request for ReminderPresenter and PurchaseFragment4, another version's
 * screens that stay out of the build. No running code constructs these kinds: nothing builds kind
 * 12, and kind 13 is built only by PurchaseRetryDialogTask, which only PurchaseFragment4 and
 * TaskPresenter construct. The cases sit in a nested class of the holder's name, with its fields,
 * so they still parse. This file stays on left-out.txt.
 */
final class MultiActionClickListenerOtherVersion {
    static final class MultiActionClickListener {
        public final Object host;
        public final Object data;
        public final Object target;
        public final int kind;

        public final void onClick(View view) {
        switch (this.kind) {
            // Same flow as kind 10, for the reminder presenter.
            case 12 -> {
                ReminderPresenter reminderPresenter = (ReminderPresenter) this.target;
                if (reminderPresenter.isAdded()) {
                    BillingRequestType purchaseType = (BillingRequestType) this.data;
                    SyncTrigger requestParams = (SyncTrigger) this.host;
                    switch (purchaseType) {
                        case QUERY_INVENTORY:
                            BillingManager.getInstance().queryPurchases(true, requestParams);
                            break;
                        case QUERY_PURCHASE:
                            BillingManager.getInstance().queryInAppPurchases(true, requestParams);
                            break;
                        case PURCHASE_FLOW_IN_APP:
                            reminderPresenter.launchInAppPurchase();
                            if (reminderPresenter.shouldContinueFlow())
                                reminderPresenter.continueFlow();
                            break;
                        case PURCHASE_FLOW_SUBS:
                            reminderPresenter.launchSubscription();
                            break;
                    }
                }

                Dialog dialog = Logger2.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }

            }
            // Same flow as kind 10, for the task presenter.
            case 13 -> {
                PurchaseFragment4 taskPresenter = (PurchaseFragment4) this.target;
                if (taskPresenter.isAdded()) {
                    BillingRequestType purchaseType = (BillingRequestType) this.data;
                    SyncTrigger requestParams = (SyncTrigger) this.host;
                    switch (purchaseType) {
                        case QUERY_INVENTORY:
                            BillingManager.getInstance().queryPurchases(true, requestParams);
                            break;
                        case QUERY_PURCHASE:
                            BillingManager.getInstance().queryInAppPurchases(true, requestParams);
                            break;
                        case PURCHASE_FLOW_IN_APP:
                            taskPresenter.launchInAppPurchase();
                            if (taskPresenter.shouldContinueFlow())
                                taskPresenter.continueFlow();
                            break;
                        case PURCHASE_FLOW_SUBS:
                            taskPresenter.launchSubscription();
                            break;
                    }
                }

                Dialog dialog = Logger2.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }

            }
        }
    }
    }
}
