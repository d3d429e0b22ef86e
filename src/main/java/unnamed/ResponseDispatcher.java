/*
 * Routes one asynchronous result to the object that needs it, choosing the behaviour by the
 * integer kind fixed at construction. The accept method casts both the incoming value and payload
 * to the types that kind expects, so a kind paired with the wrong payload fails with a
 * ClassCastException only when a result arrives. The kinds cover forwarding a task status,
 * draining callbacks queued under a string key, loading designs after an invite, refreshing text
 * editors, finishing after a planner delete, resuming a suspended upload and passing on billing
 * results. Each branch returns at once, so only one kind's logic ever runs per call.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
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

public final class ResponseDispatcher implements ConsumerCallback {
    /**
     * Kinds 0 to 10 select explicit branches; any other value falls to the default branch, which
     * requires payload to be a TemplateSession.
     */
    public final int kind;
    /**
     * The receiver for the result; its required type depends entirely on kind.
     */
    public final Object payload;
    @Override
    public final void accept(Object o) {
        int kind=this.kind;
        switch(kind){
            case 0:{
                TaskStatus res=(TaskStatus)o;
                // A null status is replaced by TaskStatus(-3), so onResult always receives a
                // non-null status.
                if (res ==null) {
                    res =new TaskStatus(-3);
                }
                ((ProgressBarHelper)this.payload).onResult(res);
                return;
            }
            case 1:{
                TaskStatus result=(TaskStatus)o;
                Object lock;
                ArrayList callbacks;
                // The list is looked up and removed under the shared lock, so when two results
                // race for one key only the first gets the callbacks and the second finds null and
                // returns.
                lock=PendingRegistry.lock;
                synchronized(lock){
                    PendingMap pendingMap=PendingRegistry.pendingMap;
                    ArrayList pending=(ArrayList)pendingMap.get((String)payload);
                    if(pending==null)return;
                    else pendingMap.remove((String)payload);
                    callbacks=pending;
                }
                // The callbacks run after the synchronized block has been left, so the lock is not
                // held while they execute.
                int size=callbacks.size();
                // notify waiters
                if (size <= 0) {
                    return;
                }

                // The size check above guarantees at least one element, which makes the do-while
                // safe; every waiter gets the same result in list order.
                int i = 0;
                do {
                    int current = i++;
                    ((ConsumerCallback) callbacks.get(current)).accept((Object) result);
                } while (i < size);
                return;
            }
            case 2:{
                DesignResponse designResponse=(DesignResponse)o;
                ActionDispatcher2 pair = (ActionDispatcher2) this.payload;
                PlannerListFragment fragment = (PlannerListFragment)pair.action;
                // On a non-null response the designs are fetched with the fragment's page size,
                // without pull-to-refresh, for the invite's group id, and the invite link is
                // logged as an accepted invite; a null response only hides the progress bar.
                if (designResponse != null) {
                    InviteData inviteObj = (InviteData)pair.policy;
                    var pageSize = fragment.pageSize;
                    boolean isPullToRefresh = false;
                    fragment.fetchDesigns(pageSize, isPullToRefresh, true, inviteObj.groupId, "", designResponse);
                    Bundle planner_design_invite_bundle = new Bundle();
                    String house_divid_invite_link = inviteObj.inviteLink;
                    planner_design_invite_bundle.putString("invite_link", house_divid_invite_link);
                    Analytics2.getDefaultInstance().logAnalyticsEvent(planner_design_invite_bundle,"co_planning_invite_accepted");
                } else {
                    fragment.hideDefaultProgressBar();
                }
                return;
            }
            case 3:{
                Boolean success=(Boolean)o;
                PlannerListFragment listFragment=(PlannerListFragment)this.payload;
                String tag=listFragment.TAG;
                return;
            }
            case 4:{
                String result=(String)o;
                ReminderButtonListener listener =(ReminderButtonListener)this.payload;
                // Only the first edit view decides the branch, so editViews must have at least one
                // element; a view of any other type leaves the editor untouched.
                View firstView=listener.editViews[0];
                if(firstView instanceof TextStickerView){
                    ((TextStickerView)firstView).refresh();
                    listener.fragment.onFinishEditing();
                }else if(firstView instanceof PlannerStickerView){
                    // The PlannerStickerView is linked to the text view only when that view is a
                    // PW_PlannerEditText, but it is refreshed in either case.
                    View textView=listener.text;
                    if(textView instanceof PW_PlannerEditText){
                        ((PlannerStickerView)firstView).planIdG=(PW_PlannerEditText)textView;
                    }
                    ((PlannerStickerView)firstView).refresh();
                }
                return;
            }
            case 5:{
                String result=(String)o;
                ReminderButtonListener listener =(ReminderButtonListener)this.payload;
                View[] editViews=listener.editViews;
                View textView=listener.text;
                PlannerEditorFragment editor=listener.fragment;
                View firstView=editViews[0];
                // Like kind 4, except that the current reminder is removed from the page fragment
                // whenever one exists, and a font view also gets a DelayedRunnable4 with code 22
                // posted to it.
                if(firstView instanceof TextStickerView){
                    ((TextStickerView)firstView).refresh();
                    ((TextStickerView)editViews[0]).post(new DelayedRunnable4(this, 22));
                    if(editor.hasPageFragment()){
                        ((PageFragment)editor.getEditorFragment()).deleteReminderBp(editor.currentReminder.getReminderId());
                    }
                }else if(firstView instanceof PlannerStickerView){
                    // A hyperlink view is handled only when the text is a PW_PlannerEditText: the
                    // reminder is deleted, the view is linked and activated as the resize target,
                    // and panel tab 14 is opened.
                    if(textView instanceof PW_PlannerEditText){
                        if(editor.hasPageFragment()){
                            ((PageFragment)editor.getEditorFragment()).deleteReminderBp(editor.currentReminder.getReminderId());
                        }
                        PW_PlannerEditText plannerText=((PlannerStickerView)editViews[0]).planIdG=(PW_PlannerEditText)textView;
                        if(editor.hasPageFragment()){
                            PageFragment pageFragment=(PageFragment)editor.getEditorFragment();
                            PlannerStickerView stickerView=(PlannerStickerView)editViews[0];
                            if(stickerView!=null){
                                stickerView.activate();
                                PW_IconAndBorderView iconView=pageFragment.iconAndBorderView;
                                if(iconView!=null){
                                    iconView.setResizeableView(stickerView);
                                }
                                pageFragment.resizeActive=true;

                                Bundle bundle = new Bundle();

                                // The bundle is filled only while the activity is alive; otherwise
                                // the panel still opens, but with an empty bundle.
                                if(AppUtils2.isContextAlive(pageFragment.activity)){
                                    bundle.putSerializable("planner_sticker", PW_StickerView.fromView(stickerView));
                                    bundle.putSerializable("planner_text", plannerText.getMovedEditText());
                                }
                                pageFragment.showPanelForTab(14, bundle);
                            }
                        }
                    }
                }else if(editor.hasPageFragment()){
                    ((PageFragment)editor.getEditorFragment()).deleteReminderBp(editor.currentReminder.getReminderId());
                }
                return;
            }
            case 6:{
                String text=(String)o;
                ClickCallback clickCallback=(ClickCallback)this.payload;
                View view=clickCallback.view;
                // Follows kind 4, but takes the view and the linked text view from the
                // ClickCallback.
                if(view instanceof TextStickerView){
                    ((TextStickerView)view).refresh();
                    clickCallback.editorFragment.onFinishEditing();
                }else if(view instanceof PlannerStickerView){
                    View areaView=clickCallback.areaView;
                    if(areaView instanceof PW_PlannerEditText){
                        ((PlannerStickerView)view).planIdG=(PW_PlannerEditText) areaView;
                    }
                    ((PlannerStickerView)view).refresh();
                }
                return;
            }
            case 7:{
                Boolean result=(Boolean)o;
                PlannerEditorFragment fragment=(PlannerEditorFragment)this.payload;
                PlannerEditorFragment frag=fragment;
                // After a delete, the analytics data is gathered and adManager is tracked on the
                // background executor before any UI work, so tracking happens even if the activity
                // has gone.
                frag.populateAnalyticsData();
                NetworkSyncManager volleyOwner=NetworkSyncManager.getInstance();
                if(frag.adManager!=null){
                    frag.adManager.toString();
                }
                volleyOwner.submitWhenIdle(frag.adManager, ThreadMode.BACKGROUND);
                // The snackbar needs both a live activity and an existing pager; the widgets are
                // updated whenever the activity is alive.
                if(AppUtils2.isActivityAlive(frag.hostActivity)){
                    ViewPager2 pager=frag.pager;
                    if(pager!=null){
                        String deletedPlanner=frag.hostActivity.getString(R.string.planner_deleted);
                        AppUtils2.showSnackbarOnUi(frag.hostActivity, pager, deletedPlanner);
                    }
                    AppUtils2.updateWidgets(frag.hostActivity);
                }
                frag.hideDefaultProgressBar();
                // The activity is finished only if it is still alive and the fragment is still
                // attached; -1 is Activity.RESULT_OK and carries is_all_page_deleted=true back to
                // the caller.
                if(!AppUtils2.isContextAlive(frag.hostActivity) ||!frag.isAdded()){
                    return;
                }
                Intent planDeleteIntent=new Intent();
                planDeleteIntent.putExtra("is_all_page_deleted", true);
                frag.hostActivity.setResult(-1, planDeleteIntent);
                frag.hostActivity.finish();
                return;
            }
            case 8:{
                Boolean uploaded=(Boolean)o;
                Continuation continuation=(Continuation)this.payload;
                // The value must be a non-null Boolean, because the if unboxes it; false resumes
                // the continuation with a failure that wraps an "Upload failed" exception.
                if(uploaded)
                    continuation.resumeWith(ti5.constructor_impl(Unit.INSTANCE));
                else
                    continuation.resumeWith(ti5.constructor_impl(CoroutineUtils.createFailure(new Exception("Upload failed"))));
                return;
            }
            case 9:{
                xu billingResult=(xu)o;
                // A fresh WorkResult built from empty lists is always passed
                // along with the billing result, so the holder never sees real product details
                // from this path.
                WorkResult details=new WorkResult(new ArrayList(),new ArrayList<>());
                ((DynamicStateHolder)this.payload).onProductDetailsResponse(billingResult, details);
                return;
            }
            case 10:
                ((ProgressBarHelper)this.payload).onBillingResult((xu)o);
                return;
            default:
                TemplateSession session=(TemplateSession)this.payload;
                session.onPurchaseResult((xu)o);
                return;
        }
    }
    /**
     * Only the helper is kept; kind is fixed at 10, so accept always routes the result to
     * onBillingResult.
     */
    public ResponseDispatcher(CallbackSource source, ProgressBarHelper helper) {
        this.payload = helper;
        this .kind = 10;
    }
    /**
     * Only the continuation is kept; kind 8 makes accept resume it with the upload outcome.
     */
    public ResponseDispatcher(UploadWorkerNew worker, Continuation continuation) {
        this.kind = 8;
        this.payload = continuation;
    }

    /**
     * The caller must match kind with a payload of the type that branch casts to.
     */
    public ResponseDispatcher(Object payload, int kind) {
        this.payload = payload;
        this.kind = kind;
    }
}
