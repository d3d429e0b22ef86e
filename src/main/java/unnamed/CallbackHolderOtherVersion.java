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
 * No running code constructs these kinds (nothing builds a CallbackHolder of kind 2 or 3). Kinds 0, 1,
 * 4 to 7, 9, 10 and the ConsumeCallback default followed: nothing builds them, except kind 6, built
 * only by ViewPairCallback, which nothing constructs. The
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
            case 0:
                // A null result is replaced with LoadResult(-3), so onTypefaceRetrieved always
                // receives a non-null value.
                if (((LoadResult) obj) == null) {
                    loadResult = new LoadResult(-3);
                } else {
                    loadResult = (LoadResult) obj;
                }
                ((ConsumeCallback) this.target).onTypefaceRetrieved(loadResult);
                return;
            case 1:
                LoadResult result = (LoadResult) obj;
                ArrayList arrayList;
                // The pending list is read and removed under the lock, so only one delivery drains
                // it. A second result for the same key finds no entry and returns without
                // notifying anyone.
                synchronized (TypefaceLoader.lock) {
                    menuMap = TypefaceLoader.requestState;
                    arrayList = (ArrayList) menuMap.get((String) this.target);
                    if (arrayList == null) {
                        return;
                    }
                    menuMap.remove((String) this.target);
                }
                // waiting callbacks are notified outside the lock
                while (index < arrayList.size()) {
                    ((Consumer) arrayList.get(index)).accept(result);
                    index++;
                }
                return;
            case 4:
                String text = (String) obj;
                DialogClickListener clickListener = (DialogClickListener) this.target;
                View firstView = clickListener.views[0];
                // Only views[0] is inspected; any other view type makes this a no-op.
                if (firstView instanceof TextStickerView) {
                    ((TextStickerView) firstView).refreshText();
                    clickListener.editor.onStickerTextChanged();
                    return;
                }
                if (firstView instanceof PlannerStickerView) {
                    View anchorView = clickListener.anchorView;
                    if (anchorView instanceof PW_PlannerEditText) {
                        ((PlannerStickerView) firstView).selectedText = (PW_PlannerEditText) anchorView;
                    }
                    ((PlannerStickerView) firstView).refreshText();
                    return;
                }
                return;
            case 5:
                String changedText = (String) obj;
                DialogClickListener dialogListener = (DialogClickListener) this.target;
                View[] viewArr = dialogListener.views;
                View view3 = dialogListener.anchorView;
                PlannerEditorFragment editorFragment = dialogListener.editor;
                View view4 = dialogListener.views[0];
                if (view4 instanceof TextStickerView) {
                    ((TextStickerView) view4).refreshText();
                    ((TextStickerView) viewArr[0]).post(new DeferredTask(this, 20));
                    // Reminder removal is skipped when no sticker edit fragment exists.
                    if (editorFragment.hasPageFragment()) {
                        ((PageFragment) editorFragment.getEditorFragment()).removeReminder(editorFragment.selectedReminder.getReminderId());
                        return;
                    }
                    return;
                } else if (view4 instanceof PlannerStickerView) {
                    // A planner sticker whose anchor is not a PW_PlannerEditText gets nothing
                    // here: no reminder removal and no rebinding.
                    if (view3 instanceof PW_PlannerEditText) {
                        // The reminder is removed before selectedText is rebound and the text tab
                        // is reopened.
                        if (editorFragment.hasPageFragment()) {
                            ((PageFragment) editorFragment.getEditorFragment()).removeReminder(editorFragment.selectedReminder.getReminderId());
                        }
                        PW_PlannerEditText pW_PlannerEditText = (PW_PlannerEditText) view3;
                        ((PlannerStickerView) viewArr[0]).selectedText = pW_PlannerEditText;
                        if (editorFragment.hasPageFragment()) {
                            PageFragment stickerEditFragment = (PageFragment) editorFragment.getEditorFragment();
                            PlannerStickerView plannerStickerView3 = (PlannerStickerView) viewArr[0];
                            stickerEditFragment.getClass();
                            if (plannerStickerView3 != null) {
                                plannerStickerView3.prepareForEdit();
                                PW_IconAndBorderView pW_IconAndBorderView5 = stickerEditFragment.iconBorderView;
                                if (pW_IconAndBorderView5 != null) {
                                    pW_IconAndBorderView5.setResizeableView(plannerStickerView3);
                                }
                                stickerEditFragment.editable = true;
                                Bundle bundle4 = new Bundle();
                                // If the activity is not alive, tab 14 is still shown, but with an
                                // empty bundle.
                                if (AppUtils.isContextAlive(stickerEditFragment.activity)) {
                                    stickerEditFragment.stickerView.getClass();
                                    bundle4.putSerializable("planner_sticker", PW_StickerView.createStickerData(plannerStickerView3));
                                    bundle4.putSerializable("planner_text", pW_PlannerEditText.getMovedEditText());
                                }
                                stickerEditFragment.showPanelForTab(14, bundle4);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                } else if (editorFragment.hasPageFragment()) {
                    ((PageFragment) editorFragment.getEditorFragment()).removeReminder(editorFragment.selectedReminder.getReminderId());
                }
                return;
            case 6:
                String updatedText = (String) obj;
                ViewPairCallback pairCallback = (ViewPairCallback) this.target;
                View secondView = pairCallback.secondView;
                // Same flow as kind 4, but the sticker is the pair's second view and the text
                // anchor is its first view.
                if (secondView instanceof TextStickerView) {
                    ((TextStickerView) secondView).refreshText();
                    pairCallback.owner.onStickerTextChanged();
                    return;
                }
                if (secondView instanceof PlannerStickerView) {
                    View pairedView = pairCallback.firstView;
                    if (pairedView instanceof PW_PlannerEditText) {
                        ((PlannerStickerView) secondView).selectedText = (PW_PlannerEditText) pairedView;
                    }
                    ((PlannerStickerView) secondView).refreshText();
                    return;
                }
                return;
            case 7:
                Boolean deleted = (Boolean) obj;
                PlannerEditorFragment deletingFragment = (PlannerEditorFragment) this.target;
                deletingFragment.updateAnalyticsParams();
                NetworkSyncManager syncManager = NetworkSyncManager.getInstance();
                AnalyticsParams analyticsParams = deletingFragment.analyticsParams;
                if (analyticsParams != null) {
                    analyticsParams.toString();
                }
                // Analytics is submitted before the activity checks, so it is sent even if the
                // host has already gone.
                syncManager.submitWhenIdle(deletingFragment.analyticsParams, ThreadMode.BACKGROUND);
                if (AppUtils.isActivityAlive(deletingFragment.hostActivity)) {
                    ViewPager2 pageViewPager = deletingFragment.pager;
                    if (pageViewPager != null) {
                        AppUtils.showToastOnUiThread(deletingFragment.hostActivity, pageViewPager, deletingFragment.hostActivity.getString(R.string.planner_deleted));
                    }
                    AppUtils.updateAllWidgets(deletingFragment.hostActivity);
                }
                deletingFragment.hideDefaultProgressBar();
                // -1 is Activity.RESULT_OK. The host is finished only while its context is alive
                // and this fragment is still attached.
                if (AppUtils.isContextAlive(deletingFragment.hostActivity) && deletingFragment.isAdded()) {
                    Intent intent = new Intent();
                    intent.putExtra("is_all_page_deleted", true);
                    deletingFragment.hostActivity.setResult(-1, intent);
                    deletingFragment.hostActivity.finish();
                    return;
                }
                return;
            case 9:
                // A fresh result object with new empty lists is built on every call, so callers
                // never share list instances.
                QueryResultData queryResultData = new QueryResultData(new ArrayList(), 21, new ArrayList(), false);
                ((DiskCacheEditor) this.target).onQueryResponse((BillingResult) obj, queryResultData);
                return;
            case 10:
                ((MultiHandler) this.target).onBillingResult((BillingResult) obj);
                return;
            // Any kind not listed above, including values over 12, lands here and requires a
            // ConsumeCallback target.
            default:
                ((ConsumeCallback) this.target).handlePurchase2((BillingResult) obj);
                return;
        }
    }
    }
}
