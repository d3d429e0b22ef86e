/*
 * One click listener class serves many unrelated buttons. Each instance stores a kind code and
 * three untyped slots, and onClick switches on kind, casts the slots to the types that branch
 * expects, and runs its action. The branches cover tag clicks, sharing or unfavouriting a
 * template, billing actions for two screens, the favourite toggle on five list screens, and the
 * intro exit button. Any other kind opens a planner design. Several branches also dismiss a popup
 * or a static dialog held elsewhere. The constructors differ only in which argument lands in which
 * slot, and the branch that reads them must match that mapping.
 */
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

public final class MultiActionClickListener implements View.OnClickListener {
    /**
     * What host, data and target hold depends on kind. The casts happen only inside onClick, so a
     * slot of the wrong type fails with ClassCastException at click time, not at construction.
     */
    public final Object host;
    public final Object data;
    public final Object target;
    /**
     * Selects the onClick branch. Any value without its own case runs the default planner-design
     * branch, which casts its slots to adapter, holder and design.
     */
    public final int kind;

    /**
     * Stores every slot exactly as given. The default branch reads host as a
     * MyDesignPlannerAdapter, target as a RecyclerView.ViewHolder and data as the design.
     */
    public MultiActionClickListener(Object host, int kind, Object target, Object data) {
        this.host = host;
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    /**
     * Fixes kind to 4 and puts the adapter in host, the holder in data and the tag text in target,
     * matching the casts in case 4.
     */
    public MultiActionClickListener(TagAdapter adapter, TagItem tag, TagViewHolder holder, String tagText) {
        this.host = adapter;
        this.kind = 4;
        this.data = holder;
        this.target = tagText;
    }

    /**
     * Puts the sheet in target, the first SyncTrigger in data and the second in host. Kinds 16 and
     * 19 read target as the screen, data as the request type and host as the request parameters.
     */
    public MultiActionClickListener(BaseBottomSheet sheet, SyncTrigger purchaseType, SyncTrigger requestParams, int kind) {
        this.kind = kind;
        this.target = sheet;
        this.data = purchaseType;
        this.host = requestParams;
    }

    /**
     * Uses the same slot order as the general form but takes a String target, which case 6 reads
     * as the shared text.
     */
    public MultiActionClickListener(Object host, Object data, String target, int kind) {
        this.kind = kind;
        this.host = host;
        this.data = data;
        this.target = target;
    }

    /**
     * Sets kind to 9 whatever value is passed, with the template in target, the icon in data and
     * the listener in host, as case 9 reads them.
     */
    public MultiActionClickListener(PageTemplate template, ImageView favoriteIcon, FontLoadListener listener, int kind) {
        this.kind = 9;
        this.target = template;
        this.data = favoriteIcon;
        this.host = listener;
    }

    @Override
    public final void onClick(View view) {
        // Arrow cases do not fall through, so exactly one branch runs per click.
        switch (this.kind) {

            case 4 -> {
                String tag = (String) this.target;
                TagViewHolder holder = (TagViewHolder) this.data;
                TagAdapter adapter = (TagAdapter) this.host;
                // A position of -1 (RecyclerView.NO_POSITION) means the holder is not bound to an
                // adapter item. The position is read a second time for the callback, and an empty
                // tag is ignored as well.
                if (adapter.tagClickListener != null && holder.getBindingAdapterPosition() != -1 &&
                        !tag.isEmpty()) {
                    adapter.tagClickListener.onTagItemClick(holder.getBindingAdapterPosition(), tag);
                }

            }

            case 6 -> {
                AiResultBottomSheet sheet = (AiResultBottomSheet) this.host;
                // The popup is dismissed whether or not data holds a template. Data of any other
                // type only closes the popup.
                if (sheet.popupWindow != null) {
                    sheet.popupWindow.dismiss();
                }

                Object item = this.data;
                if (item instanceof PageTemplate) {
                    AppUtils2.shareTemplate(sheet.hostActivity, (PageTemplate) item, sheet.sourceScreen, sheet.searchText, (String) this.target);
                }
            }

            case 9 -> {
                FontLoadListener fontLoadListener = (FontLoadListener) this.host;
                ImageView favoriteIcon = (ImageView) this.data;
                PageTemplate pageTemplate = (PageTemplate) this.target;
                // Without both the icon and the listener the template is left untouched, but the
                // shared favourite dialog below is still dismissed.
                if (favoriteIcon != null && fontLoadListener != null) {
                    // Steps run in this order: in-memory flag, icon, persisted preference, then
                    // the listener, so the listener sees a template that is already unfavourited.
                    pageTemplate.setFavorite(false);
                    favoriteIcon.setImageResource(R.drawable.ic_unfavorite);
                    AppPreferences.getInstance().updateFavorite(pageTemplate, false);
                    fontLoadListener.onFavoriteRemoved(pageTemplate);
                }

                Dialog dialog = AppUtils2.favoriteDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }

            }

            case 16 -> {
                ScholarshipFragment offerDialog = (ScholarshipFragment) this.target;
                // Billing requests run only while the fragment is attached. Otherwise the click
                // only closes the dialog.
                if (offerDialog != null && offerDialog.isAdded()) {
                    BillingRequestType purchaseType = (BillingRequestType) this.data;
                    SyncTrigger requestParams = (SyncTrigger) this.host;
                    // A switch on an enum throws NullPointerException when purchaseType is null.
                    // Both query paths pass true with the same request parameters, and other
                    // request types do nothing.
                    switch (purchaseType) {
                        case QUERY_INVENTORY:
                            BillingManager.getInstance().queryPurchases(true, requestParams);
                            break;
                        case QUERY_PURCHASE:
                            BillingManager.getInstance().queryInAppPurchases(true, requestParams);
                            break;
                        case PURCHASE_FLOW_SUBS:
                            offerDialog.claimSelectedOffer();
                            break;
                        default:
                            break;
                    }
                }

                // Logger2.dialog is a static reference shared across the app. It is dismissed even
                // when the fragment was not attached.
                Dialog dialog = Logger2.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }

            }

            case 19 -> {
                ImageHost imageHost = (ImageHost) this.target;
                // Same dispatch as kind 16, except that the subscription case calls
                // launchSubscription on the image host.
                if (imageHost != null && imageHost.isAdded()) {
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
                            imageHost.launchSubscription();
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

            // Toggles a template's favourite state from the sample image list, and kinds 23 to 27 repeat it for
            // other hosts. The popup is closed first. A null template leaves that as the only
            // effect.
            case 22 -> {
                SampleImageListFragment favoriteSheet = (SampleImageListFragment) this.host;
                if (favoriteSheet.popupWindow != null) {
                    favoriteSheet.popupWindow.dismiss();
                }

                ImageView favoriteIcon = (ImageView) this.target;
                PageTemplate template = (PageTemplate) this.data;
                if (template != null) {
                    // For removal with direct-open enabled, the work goes to AppUtils2's removal
                    // dialog, which receives the icon to update. Otherwise the favourite is
                    // cleared, redrawn and persisted at once.
                    if (template.getFavorite()) {
                        if (AppPreferences.getInstance().isDirectOpenEditorEnabled()) {
                            AppUtils2.showRemoveFavoriteDialog(favoriteSheet.activity, template, favoriteIcon);
                        } else {
                            favoriteIcon.setImageResource(R.drawable.ic_favorite_longpress);
                            template.setFavorite(false);
                            AppPreferences.getInstance().updateFavorite(template, false);
                        }
                    } else {
                        // For adding, a snackbar is anchored on the fragment's view, the icon
                        // switches to the selected drawable, the flag is set and persisted, and
                        // then showRatingDialog gets the host activity.
                        View rootView = favoriteSheet.fragmentView;
                        String message = favoriteSheet.getString(R.string.added_to_favorites);
                        AppUtils2.showSnackbarOnUi(favoriteSheet.activity, rootView, message);
                        favoriteIcon.setImageResource(R.drawable.ic_selected_favorite_longpress);
                        template.setFavorite(true);
                        AppPreferences.getInstance().updateFavorite(template, true);
                        AppUtils2.showRatingDialog(favoriteSheet.getActivity());
                    }
                }

            }

            case 23 -> {
                // Same toggle as kind 22 with a TemplateListFragment host, anchoring the snackbar
                // on its rootView.
                TemplateListFragment fragment = (TemplateListFragment) this.host;
                if (fragment.popupWindow != null) {
                    fragment.popupWindow.dismiss();
                }

                ImageView favoriteIcon = (ImageView) this.target;
                PageTemplate template = (PageTemplate) this.data;
                if (template != null) {
                    if (template.getFavorite()) {
                        if (AppPreferences.getInstance().isDirectOpenEditorEnabled()) {
                            AppUtils2.showRemoveFavoriteDialog(fragment.activity, template, favoriteIcon);
                        } else {
                            favoriteIcon.setImageResource(R.drawable.ic_favorite_longpress);
                            template.setFavorite(false);
                            AppPreferences.getInstance().updateFavorite(template, false);
                        }
                    } else {
                        View rootView = fragment.rootView;
                        String message = fragment.getString(R.string.added_to_favorites);
                        AppUtils2.showSnackbarOnUi(fragment.activity, rootView, message);
                        favoriteIcon.setImageResource(R.drawable.ic_selected_favorite_longpress);
                        template.setFavorite(true);
                        AppPreferences.getInstance().updateFavorite(template, true);
                        AppUtils2.showRatingDialog(fragment.getActivity());
                    }
                }

            }

            // Same toggle as kind 22, hosted by the template screen's popup.
            case 24 -> {
                TemplateListFragment fragment = (TemplateListFragment) this.host;
                if (fragment.popupWindow != null) {
                    fragment.popupWindow.dismiss();
                }

                ImageView favoriteIcon = (ImageView) this.target;
                PageTemplate template = (PageTemplate) this.data;
                if (template != null) {
                    if (template.getFavorite()) {
                        if (AppPreferences.getInstance().isDirectOpenEditorEnabled()) {
                            AppUtils2.showRemoveFavoriteDialog(fragment.activity, template, favoriteIcon);
                        } else {
                            favoriteIcon.setImageResource(R.drawable.ic_favorite_longpress);
                            template.setFavorite(false);
                            AppPreferences.getInstance().updateFavorite(template, false);
                        }
                    } else {
                        View rootView = fragment.rootView;
                        String message = fragment.getString(R.string.added_to_favorites);
                        AppUtils2.showSnackbarOnUi(fragment.activity, rootView, message);
                        favoriteIcon.setImageResource(R.drawable.ic_selected_favorite_longpress);
                        template.setFavorite(true);
                        AppPreferences.getInstance().updateFavorite(template, true);
                        AppUtils2.showRatingDialog(fragment.getActivity());
                    }
                }

            }

            case 25 -> {
                // Same toggle with a PlannerListFragment host. The snackbar is anchored on its
                // recyclerView rather than a root view.
                PlannerListFragment fragment = (PlannerListFragment) this.host;
                if (fragment.popupWindow != null) {
                    fragment.popupWindow.dismiss();
                }

                ImageView favoriteIcon = (ImageView) this.target;
                PageTemplate template = (PageTemplate) this.data;
                if (template != null) {
                    if (template.getFavorite()) {
                        if (AppPreferences.getInstance().isDirectOpenEditorEnabled()) {
                            AppUtils2.showRemoveFavoriteDialog(fragment.activity, template, favoriteIcon);
                        } else {
                            favoriteIcon.setImageResource(R.drawable.ic_favorite_longpress);
                            template.setFavorite(false);
                            AppPreferences.getInstance().updateFavorite(template, false);
                        }
                    } else {
                        RecyclerView recyclerView = fragment.recyclerView;
                        String message = fragment.getString(R.string.added_to_favorites);
                        AppUtils2.showSnackbarOnUi(fragment.activity, recyclerView, message);
                        favoriteIcon.setImageResource(R.drawable.ic_selected_favorite_longpress);
                        template.setFavorite(true);
                        AppPreferences.getInstance().updateFavorite(template, true);
                        AppUtils2.showRatingDialog(fragment.getActivity());
                    }
                }

            }

            case 26 -> {
                // Same toggle for the search sheet. The removal dialog and the snackbar both use
                // its hostActivity field.
                SearchBottomSheetDialog tooltipHolder = (SearchBottomSheetDialog) this.host;
                if (tooltipHolder.popupWindow != null) {
                    tooltipHolder.popupWindow.dismiss();
                }

                ImageView favoriteIcon = (ImageView) this.target;
                PageTemplate template = (PageTemplate) this.data;
                if (template != null) {
                    if (template.getFavorite()) {
                        if (AppPreferences.getInstance().isDirectOpenEditorEnabled()) {
                            AppUtils2.showRemoveFavoriteDialog(tooltipHolder.hostActivity, template, favoriteIcon);
                        } else {
                            favoriteIcon.setImageResource(R.drawable.ic_favorite_longpress);
                            template.setFavorite(false);
                            AppPreferences.getInstance().updateFavorite(template, false);
                        }
                    } else {
                        View rootView = tooltipHolder.rootView;
                        String message = tooltipHolder.getString(R.string.added_to_favorites);
                        AppUtils2.showSnackbarOnUi(tooltipHolder.hostActivity, rootView, message);
                        favoriteIcon.setImageResource(R.drawable.ic_selected_favorite_longpress);
                        template.setFavorite(true);
                        AppPreferences.getInstance().updateFavorite(template, true);
                        AppUtils2.showRatingDialog(tooltipHolder.getActivity());
                    }
                }

            }

            case 27 -> {
                // Same toggle for the tag search screen, reading the same field names as kind 23.
                SearchTagFragment searchFragment = (SearchTagFragment) this.host;
                if (searchFragment.popupWindow != null) {
                    searchFragment.popupWindow.dismiss();
                }

                ImageView favoriteIcon = (ImageView) this.target;
                PageTemplate template = (PageTemplate) this.data;
                if (template != null) {
                    if (template.getFavorite()) {
                        if (AppPreferences.getInstance().isDirectOpenEditorEnabled()) {
                            AppUtils2.showRemoveFavoriteDialog(searchFragment.activity, template, favoriteIcon);
                        } else {
                            favoriteIcon.setImageResource(R.drawable.ic_favorite_longpress);
                            template.setFavorite(false);
                            AppPreferences.getInstance().updateFavorite(template, false);
                        }
                    } else {
                        View rootView = searchFragment.rootView;
                        String message = searchFragment.getString(R.string.added_to_favorites);
                        // Unlike kind 26, the snackbar and the removal dialog both use
                        // activity.
                        AppUtils2.showSnackbarOnUi(searchFragment.activity, rootView, message);
                        favoriteIcon.setImageResource(R.drawable.ic_selected_favorite_longpress);
                        template.setFavorite(true);
                        AppPreferences.getInstance().updateFavorite(template, true);
                        AppUtils2.showRatingDialog(searchFragment.getActivity());
                    }
                }

            }

            // Handles the intro exit-dialog button: it hides the keyboard, shows progress,
            // disables the next button, logs the tap, and hands off 500 ms later.
            case 28 -> {
                ProgressBar progressBar = (ProgressBar) this.target;
                PW_IntroActivity introActivity = (PW_IntroActivity) this.host;

                PW_IntroActivity.hideKeyboard(introActivity);

                // The progress bar and the next button are each optional, and a null one is
                // skipped.
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                }

                ElasticCardView nextButton = (ElasticCardView) this.data;
                if (nextButton != null) {
                    // The button is made unclickable, disabled and recoloured with the inactive
                    // colour, so it ignores taps while the delayed task is pending.
                    nextButton.setClickable(false);
                    nextButton.setEnabled(false);
                    nextButton.setCardBackgroundColor(introActivity.getResources().getColor(R.color.btn_bg_next_unable));
                }

                Bundle bundle = new Bundle();
                // pendingText is logged as the exit reason. The same bundle object is then passed
                // to the delayed task.
                bundle.putString("exit_reason", introActivity.pendingText);
                bundle.putString("is_from", "exit");
                Analytics2.getDefaultInstance().logAnalyticsEvent(bundle, "welcome_exit_dialog_cta_tap");
                // AppTaskRunnable kind 10 receives this listener and the bundle, and runs on the
                // activity's handler after 500 ms.
                introActivity.getHandler().postDelayed(new AppTaskRunnable(10, this, bundle), 500L);

            }

            // Kinds 12 and 13 (retry clicks for ReminderPresenter and PurchaseFragment4, another version's
            // screens that stay out of the build; no running code builds them) now stand unchanged in
            // MultiActionClickListenerOtherVersion. An arrow switch has no fall-through, so they take this
            // default branch as every unknown kind does.
            // Opens a design from the planner list. It needs a sync helper and a holder adapter
            // position other than -1.
            default -> {
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) this.target;
                MyDesignPlannerAdapter adapter = (MyDesignPlannerAdapter) this.host;

                // Nothing happens when the adapter has no sync helper or the holder's position is
                // -1 (not bound).
                if (adapter.syncHelper != null && holder.getBindingAdapterPosition() != -1) {
                    ActionDispatcher2 syncHelper = adapter.syncHelper;
                    holder.getBindingAdapterPosition();
                    MultiPageJsonList design = (MultiPageJsonList) this.data;
                    // syncHelper.second must hold the PlannerListFragment. Its swipe-refresh state
                    // and busy flag gate the click.
                    PlannerListFragment fragment = (PlannerListFragment) syncHelper.second;
                    SwipeRefreshLayout swipeRefreshLayout = fragment.swipeRefresh;
                    // Ignore clicks while refreshing or while a previous click is still being handled
                    if ((swipeRefreshLayout == null || !swipeRefreshLayout.isRefreshing()) && !fragment.isBusy) {
                        // isBusy is set before any work, so a second click while it is still set
                        // is dropped by the check above. When refreshTask exists, it is posted on
                        // the main handler 600 ms later.
                        fragment.isBusy = true;
                        if (fragment.refreshTask != null) {
                            fragment.getMainHandler().postDelayed(fragment.refreshTask, 600L);
                        }
                        try {
                            // instanceof also rejects a null design. In that case only the busy
                            // flag and the delayed task take effect.
                            if (design instanceof MultiPageJsonList) {
                                fragment.selectedCard = design;
                                // Designs that need resources require a connection. Offline, a
                                // connection error is shown. Online, a progress bar that is not
                                // auto-hidden appears and details load through CallbackDispatcher
                                // kind 4, which carries the helper and the design.
                                if (PlannerListFragment.requiresResources(design)) {
                                    if (!NetworkUtils.isConnected()) {
                                        AppUtils.showConnectionError(fragment.requireActivity());
                                    } else {
                                        fragment.showDefaultProgressBarWithoutHide(R.string.loading_resources);
                                        FragmentActivity activity = fragment.requireActivity();
                                        PlannerDesignUtils.loadDesignDetails(new CallbackDispatcher(4, syncHelper, design), design, activity);
                                    }
                                } else {
                                    // Designs that need no resources open straight away with an
                                    // empty second argument.
                                    fragment.openDesign(design, "");
                                }
                            }
                        } catch (Throwable e) {
                            // Any Throwable, errors included, is printed and swallowed here, so a
                            // failure while opening does not propagate out of onClick.
                            e.printStackTrace();
                        }
                    }
                }

            }

        }
    }
}
