/*
 * Routes one callback object to per-screen handlers, chosen by an int kind fixed at construction.
 * accept casts the two stored context objects and the delivered value to the types that kind
 * expects, then calls a static handler. Most handlers receive a reloaded design: they hide the
 * progress indicator and, when the design is non-null, reset its reEdit id to -1 before
 * markDownloaded. They then update reminder design ids, drop the design from designMap and open an
 * editor. Kinds 2 and 6 instead copy the design into an existing object and count down a latch.
 * The same kind number means different things under different callbacks: kind 6 in accept is the
 * card latch, but in onImagesPicked it is the feedback picker.
 */
package unnamed;

import kotlin.jvm.internal.Ref;
import kotlin.jvm.functions.Function0;
import android.app.Activity;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.planner.journal.R;
import com.ui.activity.PW_BusinessCardMainActivity;
import com.ui.activity.PW_FolderEditActivity;
import com.ui.activity.PW_YourPlannerEditActivity;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;

public final class CallbackDispatcher implements ConsumerCallback, ImagePickListener, Callback2 {
   /**
    * Selects the branch in accept, invoke, onImagesPicked and onError; kinds that a method does
    * not handle make that call do nothing.
    */
   public final int kind;

    /**
     * Context objects whose types depend on kind, cast in accept; both are null when the (target,
     * kind) constructor is used.
     */
    public final Object first;
    public final Object second;
    public CallbackDispatcher(int kind, Object o1,Object o2) {
        this.kind = kind;
        this.first = o1;
        this.second = o2;
    }

    @Override
    public final void accept(Object o) {
        // Kinds without a case here, such as 7, 8 and 10, ignore the delivered value.
        switch (kind){
            case 1:
                FolderEditHolder holderFolder = (FolderEditHolder) this.first;
                MultiPageJsonList original = (MultiPageJsonList) this.second;

                // The design delivered by the load may be null; each handler checks before using
                // it.
                final MultiPageJsonList updatedDesign = (MultiPageJsonList) o;
                onResponse_s1(holderFolder,original,updatedDesign);

                break;

            case 2:
                AiSheetBinding aiListener = (AiSheetBinding) this.first;
                CountDownLatch largeLatch = (CountDownLatch) this.second;

                MultiPageJsonList loaded = (MultiPageJsonList) o;

                onResponse_s2(aiListener, largeLatch, loaded);
                break;

            case 3:
                DesignSelectionObserver holderObserver = (DesignSelectionObserver) this.first;
                Reminder reminder = (Reminder) this.second;

                final MultiPageJsonList refreshed = (MultiPageJsonList) o;

                onResponse_s3(holderObserver,reminder,refreshed);
                break;

            case 4:
                 ActionDispatcher2 saveCallback = (ActionDispatcher2) this.first;
                 MultiPageJsonList before = (MultiPageJsonList) this.second;

                final MultiPageJsonList saved = (MultiPageJsonList) o;

                onResponse_s4(saveCallback,before,saved);
                break;
            case 5:
                ActivityHolder callback = (ActivityHolder) this.first;
                MultiPageJsonList oldd = (MultiPageJsonList) second;
                MultiPageJsonList newDesign = (MultiPageJsonList) o;


                onResponse_1(callback,oldd,newDesign);
                break;

            case 6:
                PresenterBinder cardListener = (PresenterBinder) this.first;
                CountDownLatch mLargeLatch = (CountDownLatch) this.second;

                MultiPageJsonList design = (MultiPageJsonList) o;

                onResponse_s6(cardListener,mLargeLatch,design);
                break;

            case 9:
                // Kind 9: second holds the views created so far; the delivered String is passed on
                // to the handler.
                onResponse_s9((PageFragment) this.first, (ArrayList) this.second,(String) o);
                break;
            case 11:
                // Kind 11: second is the clicked view, whose id picks the action in
                // onResponse_s11.
                onResponse_s11((SyncYourLibraryFragment) this.first,(View) this.second,(String) o);
                break;
        }
    }

    /**
     * Kind 5 handler. After markDownloaded, the reEdit id and download date it leaves on
     * savedDesign are copied back onto original, so the caller's design points at the stored copy.
     * If savedDesign is null, only the progress bar is hidden and no editor opens.
     */
    public static  void onResponse_1(ActivityHolder callback, MultiPageJsonList original, MultiPageJsonList savedDesign) {


        callback.fragment.hideDefaultProgressBar();

        if (savedDesign != null) {

            savedDesign.setTemplateName(original.getTemplateName());
            savedDesign.getUpdatedTime();
            savedDesign.getSyncFailed();
            Objects.toString(savedDesign.uploadStatus);


            // The reset must come before markDownloaded, because the values read back afterwards
            // are what get copied onto original.
            savedDesign.setReEdit_Id(-1);
            callback.fragment.markDownloaded(savedDesign, false);

            savedDesign.getReEdit_Id();
            savedDesign.getDownloadDate();

            original.setReEdit_Id(savedDesign.getReEdit_Id());
            original.setDownloadDate(savedDesign.getDownloadDate());

            original.getReEdit_Id();
            original.getDownloadDate();

            AppUtils2.updateReminderDesignIds(callback.fragment.activity, savedDesign);

            // The id is checked for null and empty so that a design without an id leaves designMap
            // untouched.
            if (savedDesign.getDesignId() != null && !savedDesign.getDesignId().isEmpty()) {
                callback.fragment.designMap.remove(savedDesign.getDesignId());
            }

            int widgetIdLocal = 0;
            Activity activityLocal = callback.fragment.activity;

            if (activityLocal instanceof PW_BusinessCardMainActivity) {
                PW_BusinessCardMainActivity bizActivityLocal = (PW_BusinessCardMainActivity) activityLocal;

                if (bizActivityLocal.isFromPlannerWidget) {
                    widgetIdLocal = bizActivityLocal.widgetAppId;
                }
            }

            callback.fragment.getDataStore();
            callback.fragment.openEditor(savedDesign, false, false);

        }
    }

    /**
     * Kind 1 handler for the folder edit screen. It hides the dialog first; with a non-null design
     * it marks the design downloaded, removes it from localDesigns by id, refreshes the widget and
     * only then opens the design.
     */
    public static void onResponse_s1(FolderEditHolder holder, MultiPageJsonList originalDesign, MultiPageJsonList savedDesign) {

        PW_FolderEditActivity activity = holder.activity;

        activity.hideProgressDialog();

        int widgetId;
        if (savedDesign != null) {

            savedDesign.setTemplateName(originalDesign.getTemplateName());

            savedDesign.getUpdatedTime();

            savedDesign.setReEdit_Id(-1);
            activity.markDownloaded(savedDesign);
            // Remove from localDesigns using savedDesign uid
            if (savedDesign.getDesignId() != null &&
                    !savedDesign.getDesignId().isEmpty()) {

                activity.localDesigns.remove(savedDesign.getDesignId());
            }

            // Get widgetId from intent
            int widgetId2 = activity.getIntent()
                    .getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);
            widgetId = widgetId2;

            activity.updateWidget();

            activity.openDesign(savedDesign, false);
        }
    }


    /**
     * Kind 2 handler. countDown sits outside the null check, so a thread waiting on the latch
     * resumes even when the load returned nothing.
     */
    public static void onResponse_s2(
            AiSheetBinding binding,
            CountDownLatch latch,
            MultiPageJsonList design
    ) {
        // The binding's owner must be a PW_FolderEditActivity, or this cast throws
        // ClassCastException.
        PW_FolderEditActivity activity = (PW_FolderEditActivity) binding.owner;

        activity.hideProgressDialog();

        if (design != null) {
            // menuDesign is not reassigned; setAllValue is applied to the object already held
            // there.
            activity.menuDesign.setAllValue(design);
        }

        latch.countDown();
    }

    /**
     * Kind 3 handler. After marking the design, it copies the new reEdit id onto the first card in
     * fragment.cards with the same design id; the break stops the search after that first match.
     * It then reopens the journal card with the reminder, using the stored copy found by that
     * reEdit id.
     */
    public static void onResponse_s3(
            DesignSelectionObserver holder,
            Reminder reminder,
            MultiPageJsonList refreshed
    ) {
        PlannerListFragment fragment = holder.fragment;

        fragment.hideDefaultProgressBar();

        if (refreshed != null) {

            refreshed.setReEdit_Id(-1);
            fragment.markDownloaded(refreshed, false);

            AppUtils2.updateReminderDesignIds(fragment.activity, refreshed);
            ArrayList<MultiPageJsonList> r1 = fragment.cards;
            if (r1 != null) {
                for (MultiPageJsonList data : r1) {
                    if (data != null && data.getDesignId() != null) {
                        if (data.getDesignId().equals(refreshed.getDesignId())) {
                            data.setReEdit_Id(refreshed.getReEdit_Id());
                            break;
                        }
                    }
                }
            }

            if (refreshed.getDesignId() != null &&
                    !refreshed.getDesignId().isEmpty()) {

                fragment.designMap.remove(refreshed.getDesignId());
            }

            // If findDesign returns null, the journal card is not opened.
            MultiPageJsonList freshCard = fragment.getDataStore().findDesign(refreshed.getReEdit_Id(), false);
            if (freshCard != null) {
                PlannerListFragment.openJournalCard(fragment, freshCard, reminder);
            }
        }
    }

    /**
     * Kind 4 handler, shaped like kind 5, except that only the reEdit id is copied back onto
     * before, and the folder editor opens instead of the design editor. The fragment comes from
     * callback.second, which must be a PlannerListFragment.
     */
    public static void onResponse_s4(
            ActionDispatcher2 callback,
            MultiPageJsonList before,
            MultiPageJsonList saved
    ) {
        PlannerListFragment fragment = (PlannerListFragment) callback.second;

        fragment.hideDefaultProgressBar();

        if (saved != null) {
            saved.setTemplateName(before.getTemplateName());

            saved.getUpdatedTime();
            saved.getSyncFailed();

            saved.setReEdit_Id(-1);
            fragment.markDownloaded(saved, false);

            before.setReEdit_Id(saved.getReEdit_Id());

            AppUtils2.updateReminderDesignIds(fragment.activity, saved);

            if (saved.getDesignId() != null &&
                    !saved.getDesignId().isEmpty()) {
                fragment.designMap.remove(saved.getDesignId());
            }

            String key = "";
            fragment.openFolderEditor(saved, key);
        }
    }

    /**
     * Kind 6 handler, matching kind 2 but filling the fragment's selectedCard; the latch is
     * released even when design is null.
     */
    public static void onResponse_s6(
            PresenterBinder holder,
            CountDownLatch latch,
            MultiPageJsonList design
    ) {
        PlannerListFragment fragment = (PlannerListFragment) holder.fragment;

        fragment.hideDefaultProgressBar();

        if (design != null) {
            fragment.selectedCard.setAllValue(design);
        }

        latch.countDown();
    }



    /**
     * Each finished view decrements the page's lastIndex (the count of template elements still
     * being built). Views are applied and line touch set up only
     * when it reaches exactly 0, so extra calls that push it below 0 never trigger this again.
     */
    private static void onResponse_s9(PageFragment pageFragment, ArrayList createdViews, String s) {
        pageFragment.lastIndex--;

        if (pageFragment.lastIndex == 0) {
            pageFragment.applyToViews(6,createdViews);

            if (pageFragment.editorFragment != null){
                pageFragment.editorFragment.setupLineTouch();
            }
        }
    }


    /**
     * Kind 11 handler: the view id picks one of four buttons, and any other id does nothing. Sign
     * out and delete account each build a MessageDialogFragment with an AccountDialogHandler, in
     * mode 2 and mode 3 respectively. Each dialog is built only while the activity is valid and
     * the fragment is added. Sign in dismisses the fragment held by the current session, then
     * opens the sign-in dialog with an ActionDispatcher of kind 25. Close runs the navigator's
     * callback and then dismisses this fragment.
     */
    private static void onResponse_s11(SyncYourLibraryFragment syncYourLibraryFragment, View v, String userName) {

        switch (v.getId()) {

            case R.id.btnSignOut:{
                AccountDialogHandler listener = new AccountDialogHandler(syncYourLibraryFragment,2);
                if (AppUtils2.isContextValid(syncYourLibraryFragment.activity) && syncYourLibraryFragment.isAdded()) {
                    Resources res = syncYourLibraryFragment.activity.getResources();
                    String title = res.getString(R.string.txt_signOut);
                    String supportDetail = res.getString(R.string.account_sign_out_msg);
                    String positiveButton = res.getString(R.string.txt_signOut);
                    String negativeButton = res.getString(R.string.cancel);
                    MessageDialogFragment dialog = MessageDialogFragment.newInstance(title, supportDetail, positiveButton, negativeButton);
                    dialog.themeResId = R.style.ThemeOverlay_App_UserDialog;
                    dialog.listener = listener;

                    if (AppUtils2.isContextValid(syncYourLibraryFragment.activity)) {
                        // The Dialog is built straight from onCreateDialog with the activity and
                        // shown; a null result shows nothing.
                        Dialog d = dialog.onCreateDialog(syncYourLibraryFragment.activity);
                        if (d != null) d.show();
                    }
                }

                break;
            }

            case R.id.btnDeleteAccount: {
                AccountDialogHandler listener = new AccountDialogHandler(syncYourLibraryFragment,3);
                if (AppUtils2.isContextValid(syncYourLibraryFragment.activity) && syncYourLibraryFragment.isAdded()) {
                    Resources res = syncYourLibraryFragment.activity.getResources();
                    String title = res.getString(R.string.support);
                    String supportDetail = res.getString(R.string.support_desc);
                    String positiveButton = res.getString(R.string.contact_support);
                    String negativeButton = res.getString(R.string.delete_n_sign_out);
                    MessageDialogFragment dialog = MessageDialogFragment.newInstance(title, supportDetail, positiveButton, negativeButton);
                    dialog.themeResId = R.style.ThemeOverlay_App_SupportDialog;
                    // Only the delete-account dialog sets cancelable; the sign-out dialog keeps
                    // its default.
                    dialog.cancelable = true;
                    dialog.listener = listener;

                    if (AppUtils2.isContextValid(syncYourLibraryFragment.activity)) {
                        Dialog d = dialog.onCreateDialog(syncYourLibraryFragment.activity);
                        if (d != null) d.show();
                    }
                }

                break;
            }

            case R.id.btnSignIn: {
                AccountDialogHandler handler = syncYourLibraryFragment.userSession;
                if (handler != null) {
                    SyncYourLibraryFragment shownFragment = handler.fragment;
                    // A failure while dismissing the old session's fragment is printed and does
                    // not stop the sign-in dialog below from opening.
                    try {
                        if (shownFragment.isAdded()) {
                            shownFragment.dismissAllowingStateLoss();
                            shownFragment.onDestroy();
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }

                if (AppUtils2.isActivityValid(syncYourLibraryFragment.getActivity())) {

                    ActionDispatcher dismissAction = new ActionDispatcher(syncYourLibraryFragment,25);
                    FragmentActivity activity =syncYourLibraryFragment.getActivity();

                    ViewUtils.showSignInDialog(dismissAction, activity, syncYourLibraryFragment.isAttached);

                }
                break;
            }

            case R.id.btnClose: {
                if (syncYourLibraryFragment.navigator != null)
                {

                    // The callback is invoked before the dismissal, so the navigator hears of the
                    // close first; it is skipped when null.
                    Function0 callBack = (Function0) syncYourLibraryFragment.navigator.callback;
                    if (callBack != null) {
                        callBack.invoke();
                    }
                }  try {
                    if (syncYourLibraryFragment.isAdded()) {
                        syncYourLibraryFragment.dismissAllowingStateLoss();
                        syncYourLibraryFragment.onDestroy();
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                break;
            }
        }
    }




    /**
     * The completion role (Callback2) of kind 13, which the free-trial sheet builds in the
     * (screen, kind) form: when the purchase sheet it handed over to is done, the free-trial sheet
     * closes and tells its own listener, or the fallback listener it kept for the handoff
     * (PurchaseFreeTrialSheet.dismissWithCallbacks).
     */
    @Override
    public void invoke() {
        if (kind == 13) {
            ((PurchaseFreeTrialSheet) target).dismissWithCallbacks();
        }
    }

    /**
     * The screen a (screen, kind) dispatcher acts for: 6, FeedbackFragment's image picker listener;
     * 4, AddRemindersBottomSheet's row listener. Unused by the (kind, first, second) form.
     */
    public Object target;

    public CallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.first = null;
        this.second = null;
        this.target = target;
    }

    /**
     * Kind 6: the feedback screen's picked image. The first picked file goes to
     * FeedbackFragment.onImagePicked on the UI thread (it shows snackbars and hides the progress
     * dialog); an empty pick only hides the progress dialog.
     */
    @Override
    public void onImagesPicked(ArrayList images) {
        if (this.kind != 6) {
            return;
        }
        FeedbackFragment fragment = (FeedbackFragment) this.target;
        if (!AppUtils2.isContextAlive(fragment.activity)) {
            return;
        }
        if (images == null || images.isEmpty()) {
            fragment.activity.runOnUiThread(fragment::hideProgressBar_);
            return;
        }
        String path = ((PickedFile) images.get(0)).originalPath;
        fragment.activity.runOnUiThread(() -> FeedbackFragment.onImagePicked(fragment, path));
    }

    /** Kind 6: picking failed or could not start; the feedback screen hides its progress dialog. */
    @Override
    public void onError() {
        if (this.kind == 6) {
            FeedbackFragment fragment = (FeedbackFragment) this.target;
            if (AppUtils2.isContextAlive(fragment.activity)) {
                fragment.activity.runOnUiThread(fragment::hideProgressBar_);
            }
        }
    }

    /**
     * The ink recognition task failed (DispatchingCallback kind 16): the failure is printed; no
     * text is recognised.
     */
    public final void handleFailure(Exception error) {
        if (error != null) {
            error.printStackTrace();
        }
    }
}
