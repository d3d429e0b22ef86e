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
 * More members moved here the same way, unchanged: roles of the holder that only another
 * version's classes, or nothing, construct.
 * Kinds 18 and 21 followed, unchanged: purchase-retry clicks for OfferFragment and PurchaseFragment3,
 * paywalls that nothing in the tree constructs and that stay out. Kind 18 is built only in
 * AppTaskRunnable's OfferFragment case (moved to AppTaskRunnableOtherVersion), kind 21 only by
 * InventoryRetryDialogTask, which takes a PurchaseFragment3 and which nothing in the tree constructs.
 * Kind 2 (the font family row's tap) is built only by FontFamilyAdapter, which nothing constructs.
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

            // Same flow as kind 16, for the options dialog.
            case 18 -> {
                OfferFragment optionsDialog = (OfferFragment) this.target;
                if (optionsDialog != null && optionsDialog.isAdded()) {
                    BillingRequestType purchaseType = (BillingRequestType) this.data;
                    SyncTrigger requestParams = (SyncTrigger) this.host;
                    switch (purchaseType) {
                        case QUERY_INVENTORY:
                            BillingManager.getInstance().queryPurchases(true, requestParams);
                            break;
                        case QUERY_PURCHASE:
                            BillingManager.getInstance().queryInAppPurchases(true, requestParams);
                            break;
                        case PURCHASE_FLOW_SUBS:
                            optionsDialog.launchSubscription();
                            break;
                        default:
                            break;
                    }
                }

                Dialog dialog = Logger2.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }

            }

            // Same flow as kind 10, for the item list presenter.
            case 21 -> {
                PurchaseFragment3 itemListPresenter = (PurchaseFragment3) this.target;
                if (itemListPresenter.isAdded()) {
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
                            itemListPresenter.launchInAppPurchase();
                            if (itemListPresenter.shouldContinueFlow())
                                itemListPresenter.continueFlow();
                            break;
                        case PURCHASE_FLOW_SUBS:
                            itemListPresenter.launchSubscription();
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

    public final void onClick(View view) {
        switch (this.kind) {
            // When the network is available, a non-empty path is resolved and loaded into the
            // holder, and a null or empty path does nothing. When it is not available, an error
            // message is shown instead and nothing is loaded.
            case 0 -> {
                ImagePreviewHolder holder = (ImagePreviewHolder) this.data;
                String path = (String) this.target;
                PW_FullScreenActivity activity = (PW_FullScreenActivity) ((CropImgRecyclerAdapter) this.host).activity;
                if (AppUtils2.isNetworkAvailable(activity)) {
                    if (path != null && !path.isEmpty()) {
                        holder.loadImage(FileUtils.resolvePath(activity, path));
                    }
                } else {
                    String error = activity.getResources().getString(R.string.err_no_unable_to_connect);
                    CardView cardView = holder.cardView;
                    if (cardView != null) {
                        try {
                            // The liveness check uses the holder's own adapter activity. Any
                            // failure while showing the message is printed and swallowed, so the
                            // tap never crashes the screen.
                            if (AppUtils2.isContextAlive((PW_FullScreenActivity) holder.adapter.activity) && error != null && !error.isEmpty()) {
                                Snackbar.make(cardView, error, 0).show();
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                }

            }

            case 1 -> {
                ItemViewHolder holder = (ItemViewHolder) this.data;
                ClickContext clickContext = (ClickContext) this.host;
                Activity activity = clickContext.activity;
                TokenReceiver tokenReceiver;
                tokenReceiver = clickContext.tokenReceiver;
                FontCatalog fontFamily;
                fontFamily = (FontCatalog) this.target;
                // A family counts as unlocked when shouldCache is set or getIsFree() equals 1.
                // Unlocked taps reach the click listener only when a listener is set and the
                // holder's adapter position is not -1. Every other family goes to the premium handler.
                if (!FontConfigManager.getInstance().shouldCache && fontFamily.getIsFree() != 1) {
                    // The premium call is skipped when no receiver is set or the activity is not
                    // alive, so a locked tap can do nothing at all.
                    if (tokenReceiver != null && ActivityUtils.isActivityAlive(activity)) {
                        tokenReceiver.onPremiumItemClick((AppCompatActivity) activity, fontFamily.getCatalogId().toString(), fontFamily.getName());
                    }
                } else if (clickContext.clickListener != null && holder.getBindingAdapterPosition() != -1) {
                    ((FontClickListener) clickContext.clickListener).onItemClick(holder.getBindingAdapterPosition(), fontFamily);
                }

            }

            // Same unlock rule as kind 1: shouldCache is set or getIsFree() equals 1.
            case 3 -> {
                FontCatalog fontFamily;
                boolean isUnlocked;
                TokenReceiver tokenReceiver;
                FontSearchHolder holder = (FontSearchHolder) this.data;
                FontSearchFamilyAdapter adapter = (FontSearchFamilyAdapter) this.host;
                Activity activity = adapter.activity;
                tokenReceiver = adapter.tokenReceiver;
                fontFamily = (FontCatalog) this.target;
                if (FontConfigManager.getInstance().shouldCache || fontFamily.getIsFree() == 1) {
                    isUnlocked = true;
                } else {
                    isUnlocked = false;
                }

                // An unlocked tap needs a listener and a position other than -1. A locked tap
                // needs a receiver and a live activity. Otherwise the tap is dropped.
                if (isUnlocked) {
                    if (adapter.clickListener != null && holder.getBindingAdapterPosition() != -1) {
                        adapter.clickListener.onItemClick(holder.getBindingAdapterPosition(), fontFamily);
                    }
                } else if (tokenReceiver != null) {
                    if (ActivityUtils.isActivityAlive(activity))
                        tokenReceiver.onPremiumItemClick((AppCompatActivity) activity, fontFamily.getCatalogId().toString(), fontFamily.getName());
                }

            }

            // Same rules as kind 4, applied to the tag history list.
            case 5 -> {
                String tagText = (String) this.target;
                TagHistoryViewHolder holder = (TagHistoryViewHolder) this.data;
                TagHistoryAdapter adapter = (TagHistoryAdapter) this.host;
                if (adapter.tagClickListener != null && holder.getBindingAdapterPosition() != -1 &&
                        !tagText.isEmpty()) {
                    adapter.tagClickListener.onTagItemClick(holder.getBindingAdapterPosition(), tagText);
                }

            }

            case 7 -> {
                // Forwards the holder's adapter position and the template whenever a listener is set.
                AdapterListener listener = ((ItemClickAdapter) this.host).adapterListener;
                if (listener != null) {
                    listener.onItemClick(((SimpleViewHolder) this.target).getBindingAdapterPosition(), (PageTemplate) this.data);
                }
            }

            // A position of -1 drops the tap.
            case 8 -> {
                ItemClickAdapter adapter = (ItemClickAdapter) this.host;
                if (adapter.adapterListener != null) {
                    int position = ((TemplateViewHolder) this.target).getBindingAdapterPosition();
                    if (position != -1) {
                        adapter.adapterListener.onItemClick(position, (PageTemplate) this.data);
                    }
                }

            }

            // Kinds 10 to 21 share one shape. If the presenter is still added, the purchase type
            // picks a billing query or a purchase flow. The current dialog is dismissed in every
            // case, including when the presenter is no longer added.
            case 10 -> {
                SettingsPresenter settingsPresenter = (SettingsPresenter) this.target;
                if (settingsPresenter.isAdded()) {
                    BillingRequestType purchaseType = (BillingRequestType) this.data;
                    SyncTrigger requestParams = (SyncTrigger) this.host;
                    // data must not be null, because switching on a null enum value throws
                    // NullPointerException before any branch runs.
                    switch (purchaseType) {
                        case QUERY_INVENTORY:
                            BillingManager.getInstance().queryPurchases(true, requestParams);
                            break;
                        case QUERY_PURCHASE:
                            BillingManager.getInstance().queryInAppPurchases(true, requestParams);
                            break;
                        case PURCHASE_FLOW_IN_APP:
                            settingsPresenter.launchInAppPurchase();
                            // The continuation runs only after the in-app flow has been launched,
                            // and only when shouldContinueFlow() is true at that point.
                            if (settingsPresenter.shouldContinueFlow())
                                settingsPresenter.continueFlow();
                            break;
                        case PURCHASE_FLOW_SUBS:
                            settingsPresenter.launchSubscription();
                            break;
                    }
                }

                // Logger2.dialog is a static field, so this closes whichever dialog is
                // current at the time of the click.
                Dialog dialog = Logger2.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }

            }

            // Same flow as kind 10, for the notes presenter.
            case 11 -> {
                NotesPresenter notesPresenter = (NotesPresenter) this.target;
                if (notesPresenter.isAdded()) {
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
                            notesPresenter.launchInAppPurchase();
                            if (notesPresenter.shouldContinueFlow())
                                notesPresenter.continueFlow();
                            break;
                        case PURCHASE_FLOW_SUBS:
                            notesPresenter.launchSubscription();
                            break;
                    }
                }

                Dialog dialog = Logger2.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }

            }

            // Same flow as kind 10, for the calendar presenter.
            case 14 -> {
                CalendarPresenter calendarPresenter = (CalendarPresenter) this.target;
                if (calendarPresenter.isAdded()) {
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
                            calendarPresenter.launchInAppPurchase();
                            if (calendarPresenter.shouldContinueFlow()) {
                                calendarPresenter.continueFlow();
                            }
                            break;
                        case PURCHASE_FLOW_SUBS:
                            calendarPresenter.launchSubscription();
                            break;
                    }
                }

                Dialog dialog = Logger2.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }

            }

            // Same flow as kind 10, for the main screen presenter.
            case 15 -> {
                MainScreenPresenter mainScreenPresenter = (MainScreenPresenter) this.target;
                if (mainScreenPresenter.isAdded()) {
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
                            mainScreenPresenter.launchInAppPurchase();
                            if (mainScreenPresenter.shouldContinueFlow())
                                mainScreenPresenter.continueFlow();
                            break;
                        case PURCHASE_FLOW_SUBS:
                            mainScreenPresenter.launchSubscription();
                            break;
                    }
                }

                Dialog dialog = Logger2.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }

            }

            // Same flow as kind 16, for the confirm dialog.
            case 17 -> {
                PremiumPurchaseScreen confirmDialog = (PremiumPurchaseScreen) this.target;
                if (confirmDialog != null && confirmDialog.isAdded()) {
                    BillingRequestType purchaseType = (BillingRequestType) this.data;
                    SyncTrigger requestParams = (SyncTrigger) this.host;
                    switch (purchaseType) {
                        case QUERY_INVENTORY:
                            BillingManager.getInstance().queryPurchases(true, requestParams);
                            break;
                        case QUERY_PURCHASE:
                            BillingManager.getInstance().queryInAppPurchases(true, requestParams);
                            break;
                        case PURCHASE_FLOW_SUBS:
                            confirmDialog.launchSubscription();
                            break;
                        default:
                            break;
                    }
                }

                Dialog dialog = Logger2.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }

            }

            // Same flow as kind 10, for the diary presenter.
            case 20 -> {
                DiaryPresenter gratitudePresenter = (DiaryPresenter) this.target;
                if (gratitudePresenter.isAdded()) {
                    BillingRequestType type = (BillingRequestType) this.data;
                    SyncTrigger params = (SyncTrigger) this.host;
                    switch (type) {
                        case QUERY_INVENTORY:
                            BillingManager.getInstance().queryPurchases(true, params);
                            break;
                        case QUERY_PURCHASE:
                            BillingManager.getInstance().queryInAppPurchases(true, params);
                            break;
                        case PURCHASE_FLOW_IN_APP:
                            gratitudePresenter.launchInAppPurchase();
                            if (gratitudePresenter.shouldContinueFlow())
                                gratitudePresenter.continueFlow();
                            break;
                        case PURCHASE_FLOW_SUBS:
                            gratitudePresenter.launchSubscription();
                            break;
                    }
                }

                Dialog dialog = Logger2.dialog;
                if (dialog != null)
                    dialog.dismiss();
            }

        }
    }

    public final void onClick(View view) {
        switch (this.kind) {
            // A family with exactly one font is selected directly when a select listener exists.
            // Every other case toggles the family's expanded state.
            case 2 -> {
                FontCatalog fontFamily = (FontCatalog) this.data;
                ColorViewHolder holder = (ColorViewHolder) this.target;
                ImageView iconImage = holder.expandIcon;
                View childContainer = holder.childContainer;
                int clickedPosition = holder.getBindingAdapterPosition();
                FontFamilyAdapter adapter = (FontFamilyAdapter) this.host;
                ArrayList<FontCatalog> items = adapter.items;

                // The toggle path also runs for a one-font family when no select listener is set
                // or the position is -1.
                if (adapter.fontSelectListener == null || clickedPosition == -1 || fontFamily.getFontList() == null || fontFamily.getFontList().size() != 1) {
                    // The flag is kept on the item at clickedPosition in adapter.items, so
                    // clickedPosition must be a valid index into that list.
                    if (clickedPosition != -1 && items != null) {
                        FontCatalog clickedItem = items.get(clickedPosition);
                        clickedItem.setExpand(!clickedItem.isExpand());

                        // Collapsing hides the children at once and turns the icon from 90° back
                        // to 0° over 200 ms. Expanding shows them and turns it from 0° to 90°.
                        if (!clickedItem.isExpand()) {
                            childContainer.setVisibility(View.GONE);
                            ObjectAnimator.ofFloat(iconImage, View.ROTATION, 90f, 0f)
                                    .setDuration(200)
                                    .start();
                        } else {
                            childContainer.setVisibility(View.VISIBLE);
                            ObjectAnimator.ofFloat(iconImage, View.ROTATION, 0f, 90f)
                                    .setDuration(200)
                                    .start();

                            // Scroll logic
                            if (clickedPosition > 0 && adapter.recyclerView != null) {
                                // Any row after the first passes the row above it. For the last
                                // row, the second call with getBottom() also runs.
                                adapter.recyclerView.smoothScrollToPosition(clickedPosition - 1);
                            }
                            if (clickedPosition == items.size() - 1 && adapter.recyclerView != null) {
                                adapter.recyclerView.smoothScrollToPosition(adapter.recyclerView.getBottom());
                            }
                        }

                        // Runs with the clicked position after either toggle direction.
                        adapter.notifyItemChanged(clickedPosition);
                    }
                } else {
                    // The font is read from items at clickedPosition, not from the family in data.
                    // Only the first font of that list is passed.
                    FontSelectListener fontSelectListener = adapter.fontSelectListener;
                    holder.getBindingAdapterPosition();
                    fontSelectListener.onFontSelected(items.get(clickedPosition).getFontList().get(0));
                }

            }
        }
    }
    }
}
