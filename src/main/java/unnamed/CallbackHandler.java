/*
 * Routes callbacks from many screens and dialogs to the one object each callback acts on. Each
 * instance holds a fixed `type` and a `target`. Every callback casts `target` to the class it
 * expects, so a handler only works for callbacks whose cast matches the object it was built with;
 * a mismatch throws `ClassCastException` at the cast. Methods with a `switch` act only for the
 * `type` values they list and do nothing for the rest. `onResult2` and `onFailure` share
 * `sendPageToEditor`, `onDone` reaches `dismissPanels`, and `onSuccess` and `invoke` delegate to
 * `onLoaded` and `onDone`.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.planner.journal.R;
import com.ui.activity.PW_BusinessCardMainActivity;
import com.ui.activity.PW_EditorActivity;
import com.ui.activity.PW_EnableNotificationsActivity;
import com.ui.activity.PW_FolderEditActivity;
import com.ui.fragment.onboarding_questions.activity.PW_OnBoardingQuestionActivity;
import com.ui.view.sticker.PW_StickerView;

import java.lang.reflect.Method;
import java.util.ArrayList;

public final class CallbackHandler extends DialogCallback implements OnCloseListener, DialogResultListener, TemplateConfirmListener, MessageListener, IndexedCallback, ResultListener5, LoadCallback, DesignPagesListener, DataCallbacks, BackgroundJobResult, UserCallback, Callback2, ValueCallback, LoadCallback3, ClickCallback, DialogClickListener2
{

    /**
     * Chooses the branch in the switch-based callbacks (refreshList, refreshEditor, onMessage,
     * onDone, onError, onEvent). It is final, so one instance keeps one role for its whole life.
     * Callbacks without a switch ignore it.
     */
    public final int type;

    /**
     * The object every callback casts and acts on. It is public and not final, so callers may
     * replace it after construction; its runtime class must match the method that will be called.
     */
    public Object target;

    /**
     * Stores both values unchecked. A null target passes every cast but fails with a
     * NullPointerException at the first member access in the callbacks that dereference it.
     */
    public CallbackHandler(Object instance, int i)
    {
        type = i;
        target = instance;
    }


    /**
     * Target is the fragment that opened the picker. A null page is ignored; otherwise the page
     * is handed to the editor fragment found by its class-name tag.
     */
    public void sendPageToEditor(PageDesign page)
    {
        Fragment fragment = (Fragment) target;
        if(page != null)
        {
            // The setters change the caller's PageDesign in place, so any other holder of this
            // same object also sees both ids cleared.
            page.setMainUUID(null);
            page.setPageId(null);
            // Checking the activity and isAdded first matters because getActivity() is
            // dereferenced on the next line, and it returns null once the fragment is detached.
            if(AppUtils2.isContextAlive(fragment.getActivity()) && fragment.isAdded())
            {
                FragmentManager fragmentManager = fragment.getActivity().getSupportFragmentManager();
                if(fragmentManager != null)
                {
                    // The editor must have been added with its class name as tag; if no fragment
                    // has that tag, the page is dropped with no error.
                    PlannerEditorFragment editorFragment = (PlannerEditorFragment)fragmentManager.findFragmentByTag(PlannerEditorFragment.class.getName());
                    if(editorFragment != null)
                    {
                        editorFragment.applyPage(page);
                    }
                }
            }
        }
    }

    /**
     * Target must be a DelayedAction2 carrying the editor. Three exclusive outcomes in priority
     * order: comparison paywall when the remote flag is "1", otherwise a bottom sheet for
     * non-billing users, otherwise the notification prompt while the maybe-later count is under 3,
     * and finally a save prompt.
     */
    public void showPaywall() {
        // Reads the editor from the DelayedAction2 target; all bundle values below come from this
        // editor's fields.
        PlannerEditorFragment editor = ((DelayedAction2) this.target).editor;
        // A null remote config holder skips the comparison paywall entirely and moves on to the
        // bottom-sheet check.
        CallbackRouter remoteConfigHolder = (CallbackRouter) PlannerHost.getInstance().target;
        // Only the exact string "1" enables this branch; "true", "01" or an empty value fall
        // through to the other outcomes.
        if (remoteConfigHolder != null && remoteConfigHolder.getString("is_comparison_paywall_enable_in_editor").equals("1")) {
            // Any Throwable here is printed and the method returns. A failure in this branch
            // therefore never falls through to the bottom sheet, the notification prompt or the
            // save prompt.
            try {
                FragmentActivity activity = editor.getActivity();
                // When the activity is not alive nothing is shown, but the return after this block
                // still ends the method, so no other outcome runs.
                if (AppUtils2.isContextAlive(activity)) {
                    Bundle bundle2 = new Bundle();
                    bundle2.putBoolean("is_come_from_home_screen", true);
                    // Optional keys are put only when non-empty, so the paywall sees an absent key
                    // rather than an empty string.
                    if (editor.categoryName != null && !editor.categoryName.isEmpty()) {
                        bundle2.putString("category_name", editor.categoryName);
                    }
                    if (editor.templateId != null && !editor.templateId.isEmpty()) {
                        bundle2.putString("template_id", editor.templateId);
                    }
                    // An explicit source wins; "deeplink" is a fallback used only when the editor
                    // has no source and the session was opened from a deep link.
                    if (editor.isFrom != null && !editor.isFrom.isEmpty()) {
                        bundle2.putString("is_from", editor.isFrom);
                    } else if (AppSession.getInstance().openedFromDeeplink) {
                        bundle2.putString("is_from", "deeplink");
                    }
                    if (editor.isProFlag != null && !editor.isProFlag.isEmpty()) {
                        bundle2.putString("is_pro", editor.isProFlag);
                    }
                    if (editor.templateType != null && !editor.templateType.isEmpty()) {
                        bundle2.putString("template_type", editor.templateType);
                    }
                    // Stored as the string "1" or "0", not a boolean.
                    bundle2.putString("is_pro_user", AppPreferences.getInstance().isBillingEnabled() ? "1" : "0");
                    if (editor.searchText != null && !editor.searchText.isEmpty()) {
                        bundle2.putString("search_text", editor.searchText);
                    }
                    // For example, isCyo true gives is_cyo 1 and leaves out template_name, while
                    // isCyo false with a name "Weekly" gives is_cyo 0 and template_name "Weekly".
                    int isCYO2 = editor.isCyo ? 1 : 0;
                    bundle2.putInt("is_cyo", isCYO2);
                    if (isCYO2 == 0 && editor.templateName != null && !editor.templateName.isEmpty()) {
                        bundle2.putString("template_name", editor.templateName);
                    }
                    if (editor.pageSize != null && !editor.pageSize.isEmpty()) {
                        bundle2.putString("page_size", editor.pageSize);
                    }
                    if (editor.pageLayout != null && !editor.pageLayout.isEmpty()) {
                        bundle2.putString("page_layout", editor.pageLayout);
                    }
                    // A page color of 0 is treated as unset and omitted; any other value is stored
                    // as a hex string via toHexColor.
                    if (editor.pageColor != 0) {
                        bundle2.putString("page_color", AppUtils2.toHexColor(editor.pageColor));
                    }
                    if (editor.pageType != null && !editor.pageType.isEmpty()) {
                        bundle2.putString("page_type", editor.pageType);
                    }
                    if (editor.designName != null && !editor.designName.isEmpty()) {
                        bundle2.putString("name", editor.designName);
                    }
                    // The open count is concatenated onto an empty string so it is stored as text.
                    bundle2.putString("app_open_count", "" + AppPreferences.getInstance().getAppOpenCount());
                    bundle2.putString("come_from", "close_congratulation");
                    ComparisonPaywallFragment newInstance = ComparisonPaywallFragment.newInstance(activity);
                    newInstance.setCancelable(false);
                    newInstance.setEventBundle(bundle2);
                    // The close callback gets the same bundle object as the paywall, so both hold
                    // the same event data.
                    newInstance.closeCallback = new DesignNameStore(12, editor, bundle2);
                    // These static flags are read by the paywall, so they are set before show; a
                    // missing or disabled free-trial config clears comparisonConfigEnabled.
                    if (CacheHelper.getFreeTrialCache().getFreeTrialConfig() != null && CacheHelper.getFreeTrialCache().getFreeTrialConfig().isEnabled()) {
                        ApiConstants.comparisonConfigEnabled = true;
                        AppConstants.comparisonTitle = CacheHelper.getFreeTrialCache().getFreeTrialConfig().getTitle();
                        AppConstants.comparisonSubtitle = CacheHelper.getFreeTrialCache().getFreeTrialConfig().getSubtitle();
                    } else {
                        ApiConstants.comparisonConfigEnabled = false;
                    }
                    newInstance.show(editor.getParentFragmentManager(), "PW_ComparisonPaywallFragment");
                    newInstance.setStyle(0, R.style.ComparisonPayWallStyle);
                }
                return;
            } catch (Throwable th) {
                th.printStackTrace();
                return;
            }
        }
        // Runs only for users without billing whose host activity is alive. It builds exactly the
        // same keys and rules as the comparison branch above, then shows the shared bottom sheet
        // instead.
        if (!AppPreferences.getInstance().isBillingEnabled() && AppUtils2.isActivityAlive(editor.hostActivity)) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_come_from_home_screen", true);
            if (editor.categoryName != null && !editor.categoryName.isEmpty()) {
                bundle.putString("category_name", editor.categoryName);
            }
            if (editor.templateId != null && !editor.templateId.isEmpty()) {
                bundle.putString("template_id", editor.templateId);
            }
            if (editor.isFrom != null && !editor.isFrom.isEmpty()) {
                bundle.putString("is_from", editor.isFrom);
            } else if (AppSession.getInstance().openedFromDeeplink) {
                bundle.putString("is_from", "deeplink");
            }
            if (editor.isProFlag != null && !editor.isProFlag.isEmpty()) {
                bundle.putString("is_pro", editor.isProFlag);
            }
            if (editor.templateType != null && !editor.templateType.isEmpty()) {
                bundle.putString("template_type", editor.templateType);
            }
            bundle.putString("is_pro_user", AppPreferences.getInstance().isBillingEnabled() ? "1" : "0");
            if (editor.searchText != null && !editor.searchText.isEmpty()) {
                bundle.putString("search_text", editor.searchText);
            }
            int isCYO = editor.isCyo ? 1 : 0;
            bundle.putInt("is_cyo", isCYO);
            if (isCYO == 0 && editor.templateName != null && !editor.templateName.isEmpty()) {
                bundle.putString("template_name", editor.templateName);
            }
            if (editor.pageSize != null && !editor.pageSize.isEmpty()) {
                bundle.putString("page_size", editor.pageSize);
            }
            if (editor.pageLayout != null && !editor.pageLayout.isEmpty()) {
                bundle.putString("page_layout", editor.pageLayout);
            }
            if (editor.pageColor != 0) {
                bundle.putString("page_color", AppUtils2.toHexColor(editor.pageColor));
            }
            if (editor.pageType != null && !editor.pageType.isEmpty()) {
                bundle.putString("page_type", editor.pageType);
            }
            if (editor.designName != null && !editor.designName.isEmpty()) {
                bundle.putString("name", editor.designName);
            }
            bundle.putString("app_open_count", "" + AppPreferences.getInstance().getAppOpenCount());
            bundle.putString("come_from", "close_congratulation");
            // hostActivity is cast to FragmentActivity, so this branch needs the editor to live in
            // one; EditorStateStore(editor, 4) is what the sheet calls back.
            BottomSheetManager.getInstance().showSheet((FragmentActivity) editor.hostActivity, bundle, new EditorStateStore(editor, 4));
            return;
        }
        // Reached by billing users, or when the host activity is gone. For example, a maybe-later
        // count of 2 opens the notification screen, while a count of 3 or more goes straight to
        // promptSave.
        if (AppPreferences.getInstance().getMaybeLaterCount().intValue() < 3) {
            Intent intent = new Intent(editor.hostActivity, PW_EnableNotificationsActivity.class);
            intent.putExtra("is_come_from_normal_flow", true);
            editor.startActivity(intent);
            // Schedules DelayedAction2(editor, 19) on the editor's main handler 500 ms after
            // starting the activity, so it runs after the launch has been requested.
            editor.getMainHandler().postDelayed(new DelayedAction2(editor, 19), 500L);
            return;
        }
        // Last outcome: reached only when none of the three earlier branches returned.
        editor.promptSave();
    }







    /**
     * Type 7 expects a FolderEditListener target; every other type expects a
     * ListHolder whose owner is a YourPlannerFragment.
     */
    @Override
    public void refreshList()
    {
        // Only type 7 has an effect: it hides the folder edit screen's progress dialog. Any other
        // type leaves the switch and returns without doing anything.
        switch(type)
        {
        case 7:
            // Type 7 needs a FolderEditListener target whose activity field is a
            // PW_FolderEditActivity; either cast fails otherwise.
            PW_FolderEditActivity pw_foldereditactivity = (PW_FolderEditActivity)((FolderEditListener)target).activity;
            String s = pw_foldereditactivity.TAG;
            pw_foldereditactivity.hideProgressDialog();
            return;

        // Other types (a ListHolder for YourPlannerFragment, another version's screen; nothing
        // constructs a ListHolder) stand unchanged in CallbackHandlerOtherVersion.
        }
    }


    /**
     * Same body as refreshList: type 7 hides the folder edit screen's progress dialog reached
     * through a FolderEditListener target, and every other type does nothing.
     */
    @Override
    public void refreshEditor()
    {
        switch(type)
        {
        case 7:
            PW_FolderEditActivity pw_foldereditactivity1 = (PW_FolderEditActivity)((FolderEditListener)target).activity;
            String s2 = pw_foldereditactivity1.TAG;
            pw_foldereditactivity1.hideProgressDialog();
            return;

        // Other types (a ListHolder for YourPlannerFragment, another version's screen; nothing
        // constructs a ListHolder) stand unchanged in CallbackHandlerOtherVersion.
        }
    }

    /**
     * Works in two phases keyed on the survey-success flag. While the flag is false, only the
     * first non-null sheet, in the order sheet4, sheet, sheet3, sheet2, paywall, gets its
     * follow-up step, and the method returns. For example, if only purchaseSheet and paywallSheet
     * exist, only checkShowPromoOnDismiss runs. Once the flag is true, every non-null sheet runs
     * its cleanup step, in a different order. In the same example, dismissAndCleanup then
     * checkDontAskPages would run.
     */
    @Override
    public void dismissPanels() {
        TestimonialDialogFragment testimonialFragment = (TestimonialDialogFragment) this.target;
        PaywallBottomSheet paywallBottomSheet = testimonialFragment.paywallSheet;
        PurchaseBottomSheet2 purchaseBottomSheet2 = testimonialFragment.purchaseSheet2;
        PurchaseBottomSheet3 purchaseBottomSheet3 = testimonialFragment.purchaseSheet3;
        PurchaseBottomSheet rateBottomSheet = testimonialFragment.purchaseSheet;
        PurchaseBottomSheet4 purchasePagerDrawer = testimonialFragment.purchaseSheet4;
        if (purchasePagerDrawer != null && !AppPreferences.getInstance().isShowSurveySuccess()) {
            purchasePagerDrawer.showResultSheet();
            return;
        }
        if (rateBottomSheet != null && !AppPreferences.getInstance().isShowSurveySuccess()) {
            rateBottomSheet.checkShowPromoOnDismiss();
            return;
        }
        if (purchaseBottomSheet3 != null && !AppPreferences.getInstance().isShowSurveySuccess()) {
            purchaseBottomSheet3.shouldDismissWithCallback();
            return;
        }
        if (purchaseBottomSheet2 != null && !AppPreferences.getInstance().isShowSurveySuccess()) {
            purchaseBottomSheet2.showSecureFlowSheet();
            return;
        }
        if (paywallBottomSheet != null && !AppPreferences.getInstance().isShowSurveySuccess()) {
            paywallBottomSheet.showFinish();
            return;
        }
        // From here the flag is set, so no sheet returned early; each present sheet is cleaned up
        // and none is skipped.
        if (purchasePagerDrawer != null) {
            purchasePagerDrawer.performPendingNavigation();
        }
        if (purchaseBottomSheet3 != null) {
            purchaseBottomSheet3.consumePendingExitAction();
        }
        if (rateBottomSheet != null) {
            rateBottomSheet.dismissAndCleanup();
        }
        if (purchaseBottomSheet2 != null) {
            purchaseBottomSheet2.trackRateUsClosedDryRun();
        }
        if (paywallBottomSheet != null) {
            paywallBottomSheet.checkDontAskPages();
        }
    }

    @Override
    public void onSaveComplete()
    {
        switch(type)
        {
        // Other types (a ListHolder for YourPlannerFragment, another version's screen; nothing
        // constructs a ListHolder) stand unchanged in CallbackHandlerOtherVersion.
        }
    }

    @Override
    public void onLoaded()
    {
        View view;
        Activity activity;
        switch(type)
        {

        // Other types (a LaunchFragment's API-ready step; no class of that name exists, so
        // nothing constructs one) stand unchanged in CallbackHandlerOtherVersion.
        }
    }

    @Override
    public void onResult(DialogInterface dialogInterface, int i)
    {
        // -1 is DialogInterface.BUTTON_POSITIVE, so other buttons are ignored; the
        // SettingFragment's activity must also still be alive.
        if (i == -1 && AppUtils2.isContextAlive(((SettingFragment) this.target).activity)) {
            // The dialog reference may be null, and it is dismissed only when present.
            if (dialogInterface != null) {
                dialogInterface.dismiss();
            }
            if (!AppPreferences.getInstance().isBillingEnabled()) {
                new Bundle().putString("is_from", "invite_a_friend");
                if (AppPreferences.getInstance().getOnboardingQuestionnaire() != null && !AppPreferences.getInstance().getOnboardingQuestionnaire().isEmpty()) {
                    String json = AppPreferences.getInstance().getOnboardingQuestionnaire();
                    UserQuestionnaireRequest request = GsonProvider.getGson().fromJson(json, UserQuestionnaireRequest.class);
                }
            }
        }
    }

    @Override
    public void onStart()
    {
        int i = PagesFromBookBottomDialog.DEFAULT_INT;
        PagesFromBookBottomDialog dialog = (PagesFromBookBottomDialog) this.target;
        // Delegates to the dialog with its own journal field; the dialog's DEFAULT_INT read above
        // does not change anything.
        dialog.checkPlannerThenFinish(dialog.journal);
    }

    @Override
    public void onMessage(String s)
    {
        switch(type)
        {
        // Type 2 clears the sheet's previous search before applying the new text, so results from
        // the earlier query do not carry over. Every other type returns without effect.
        case 2:
            BlankPageSheet sheet = (BlankPageSheet)target;
            sheet.resetSearch();
            // applySearch is static and takes the sheet explicitly along with the message text.
            BlankPageSheet.applySearch(sheet, s);
            return;

        default:
            int i = PagesFromBookBottomDialog.DEFAULT_INT;
            return;
        }
    }

    @Override
    public void onResult2(JournalTemplate journalTemplate)
    {
        // Only the first page of the template is forwarded. A null template, a null page list or
        // an empty list is ignored. sendPageToEditor casts target to Fragment, so this route needs
        // a Fragment target.
        if(journalTemplate != null && journalTemplate.getJsonListObjArrayList() != null && !journalTemplate.getJsonListObjArrayList().isEmpty())
        {
            sendPageToEditor(journalTemplate.getJsonListObjArrayList().get(0));
        }
    }

    @Override
    public void onDone()
    {
        // Only type 23 acts, through dismissPanels, which needs a TestimonialDialogFragment
        // target; every other type returns without effect.
        switch(type)
        {
        // Type 23: the thanks' rating step is done (TestimonialDialogFragment.requestPurchaseDialog),
        // so the sheet it was shown from takes its next step.
        case 23:
            dismissPanels();
            return;
        // Type 13 (a TemplateClickListener5 for YourPlannerFragment, another version's screen that
        // stays out of the build; nothing constructs that listener) stands unchanged in
        // CallbackHandlerOtherVersion; here it takes the unknown-type path.
        // Other types (a TagSearchCallback's template open; no class of that name exists, so
        // nothing constructs one) stand unchanged in CallbackHandlerOtherVersion too.
        }
    }




    @Override
    public void onResult4(ArrayList arraylist)
    {
        // The cast happens outside the try, so a wrong target type is not caught by the handler
        // below.
        FeedbackFragment feedback = (FeedbackFragment)target;
        try
        {
            // An empty list while the fragment is added reports a failed image pick. An empty list
            // while detached goes to the else branch: get(0) then throws, and the catch hides the
            // progress bar. A null list also ends in the catch.
            if(arraylist.size() == 0 && feedback.isAdded())
            {
                feedback.hideProgressBar_();
                feedback.showSnackbar(feedback.getString(R.string.err_failed_to_pick_img));
            } else
            {
                // Only the first picked item is used; the rest are ignored.
                ImageItem imageItem = (ImageItem) arraylist.get(0);
                if (!AppUtils2.isContextAlive(feedback.activity) || !feedback.isAdded()) {
                    feedback.hideProgressBar_();
                } else {
                    // The item is handed to MultiTaskRunnable(29, this, imageItem) through
                    // runOnUiThread, so that work runs on the main thread.
                    feedback.activity.runOnUiThread(new MultiTaskRunnable(29, this, imageItem));
                }
            }
        } catch (Throwable th) {
            feedback.hideProgressBar_();
            th.printStackTrace();
        }
    }

    @Override
    public void onClose()
    {
        // Needs a PurchaseFreeTrialSheet target; the survey sheet is shown from its host activity.
        PurchaseFreeTrialSheet purchasefreetrialsheet = (PurchaseFreeTrialSheet)target;
        try
        {
            SurveyBottomSheet surveybottomsheet = new SurveyBottomSheet(purchasefreetrialsheet.hostFragmentActivity);
            // When the survey sheet is dismissed, it runs ProductDetailsRunnable(sheet, 2) on the
            // free trial sheet.
            surveybottomsheet.dismissCallback = new ProductDetailsRunnable(purchasefreetrialsheet, 2);
            surveybottomsheet.show(purchasefreetrialsheet.hostFragmentActivity.getSupportFragmentManager(), "p93");
        }
        catch(Exception exception)
        {
            exception.getMessage();
            exception.printStackTrace();
        }
        // Runs whether or not showing the survey succeeded, because the exception above is caught
        // and printed.
        purchasefreetrialsheet.dismissWithCallbacks();
    }

    @Override
    public void onError()
    {
        // Only type 6 has an effect: it hides the FeedbackFragment's progress bar. Type 19 and all
        // other types return after a constant read that changes nothing.
        switch(type)
        {
        case 6:
            ((FeedbackFragment)target).hideProgressBar_();
            return;

        case 19:
            int j = PW_OnBoardingQuestionActivity.INITIAL_PHASE;
            return;

        default:
            int i = PagesFromBookBottomDialog.DEFAULT_INT;
            return;
        }
    }

    @Override
    public void onResult(Object obj)
    {
        // A non-Boolean argument throws ClassCastException here, before any UI work is done.
        Boolean loaded = (Boolean)obj;
        FontCategoryAdapter fontAdapter = ((FontListFragment)target).fontAdapter;
        if(fontAdapter != null)
        {
            // Fades the category list in over 700 ms with no repeats.
            YoYo.AnimationComposer composer = YoYo.with(Techniques.FadeIn).duration(700L).repeat(0);
            RecyclerView recyclerView = fontAdapter.recyclerView;
            composer.playOn(recyclerView);
            fontAdapter.notifyDataSetChanged();
            // Scrolls to the category position kept in EditorState after the data refresh, so the
            // list shows the stored selection.
            recyclerView.scrollToPosition(EditorState.selectedCatalogPosition);
            // The holder can be null if that row is not laid out yet right after the scroll; in
            // that case the inner font list is not scrolled.
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(EditorState.selectedCatalogPosition);
            if(holder != null && holder instanceof FontCategoryViewHolder)
            {
                FontCategoryViewHolder categoryHolder = (FontCategoryViewHolder)holder;
                int fontPosition = EditorState.selectedFontPosition;
                // -1 means no font is selected, so the inner list stays where it is.
                if(fontPosition != -1)
                {
                    categoryHolder.fontRecyclerView.smoothScrollToPosition(fontPosition);
                }
            }
        }
    }


    @Override
    public void removeOverlay()
    {
        // The only handler of this is a TextPlacementRunnable's (no class of that name exists;
        // another version's sticker screen): its body stands unchanged in
        // CallbackHandlerOtherVersion.
    }

    @Override
    public void updateScrollHint(NestedScrollView nestedscrollview)
    {
        // The NestedScrollView argument is not used; the fragment's own scrollView field is
        // checked instead.
        HowToAddWidgetFragment howtoaddwidgetfragment = (HowToAddWidgetFragment)target;
        if(howtoaddwidgetfragment.bottomTopButton != null && howtoaddwidgetfragment.scrollView != null)
        {
            // canScrollVertically(1) is false at the bottom, so the button is set to View.GONE (8)
            // there and to View.VISIBLE (0) otherwise. If either view is null, nothing changes.
            if(!howtoaddwidgetfragment.scrollView.canScrollVertically(1))
            {
                howtoaddwidgetfragment.bottomTopButton.setVisibility(8);
                return;
            }
            howtoaddwidgetfragment.bottomTopButton.setVisibility(0);
            return;
        } else
        {
            return;
        }
    }

    @Override
    public void onPhasesLoaded(OnboardingPhaseList onboardingphaselist)
    {
        PW_OnBoardingQuestionActivity pw_onboardingquestionactivity = (PW_OnBoardingQuestionActivity)target;
        int i = PW_OnBoardingQuestionActivity.INITIAL_PHASE;
        // A null response, a null list or an empty list leaves the activity unchanged, and no
        // phase fragment is shown.
        if(onboardingphaselist != null && onboardingphaselist.getPhaseList() != null && onboardingphaselist.getPhaseList().size() > 0)
        {
            onboardingphaselist.toString();
            // addAll appends to any items already held, while the current phase index is reset to
            // 0.
            pw_onboardingquestionactivity.items.addAll(onboardingphaselist.getPhaseList());
            pw_onboardingquestionactivity.currentPhaseNo = 0;
            // The singleton receives the same list reference, so later changes to the activity's
            // items are visible through FontSearchState too. The list, the index and the shared
            // reference are all set before showInitialFragment runs.
            FontSearchState.getInstance().items = pw_onboardingquestionactivity.items;
            pw_onboardingquestionactivity.showInitialFragment();
        }
    }

    @Override
    public void onResult5(SearchResponse2 searchresponse2)
    {
        BlankPageSheet sheet = (BlankPageSheet)target;
        // The response is bound before refreshContent so the refresh works on the new data.
        // Afterwards the progress and empty views are set to GONE when they exist.
        sheet.bindResponse(searchresponse2);
        sheet.refreshContent();
        if(sheet.progressView != null)
        {
            sheet.progressView.setVisibility(8);
        }
        if(sheet.emptyView != null)
        {
            sheet.emptyView.setVisibility(8);
        }
    }

    @Override
    public void onFailure(PageDesign pagedesign)
    {
        // Forwards the given page the same way as onResult2's first page: ids cleared and applied
        // to the editor found by tag. A null page is ignored.
        sendPageToEditor(pagedesign);
    }



    @Override
    public void onEvent(int position, Object obj) {
        // The cast happens before the switch, so a non-MenuItem2 argument throws for every type.
        MenuItem2 item = (MenuItem2) obj;
        switch (type) {
            case 4:
                DrawingToolsFragment drawingTools = (DrawingToolsFragment) this.target;
                RecyclerView recyclerView = drawingTools.tabTextRecycler;
                // Scrolls the tab strip to the tapped position; -1 skips the scroll.
                if (recyclerView != null && position != -1) {
                    recyclerView.smoothScrollToPosition(position);
                }
                // An item with a fragment opens that fragment in layoutMain as a child, tagged by
                // its class name, and disables the canvas while the panel is shown. An item
                // without one re-enables the canvas.
                if (item.getFragment() != null) {
                    Fragment fragment2 = item.getFragment();
                    try {
                        if (AppUtils2.isContextAlive(drawingTools.activity) && drawingTools.isAdded()) {
                            View pagerLayout = drawingTools.mainViewPagerLayout;
                            if (pagerLayout != null) {
                                pagerLayout.setVisibility(0);
                            }
                            View menuShadow = drawingTools.menuShadow;
                            if (menuShadow != null) {
                                menuShadow.setVisibility(8);
                            }
                            FragmentManager fragmentManager = drawingTools.getChildFragmentManager();
                            if (fragmentManager != null) {
                                androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                                fragmentTransaction.setCustomAnimations(R.anim.bottom_to_top_enter_animation, R.anim.current_to_bottom_exit_animation, 0, 0);
                                fragmentTransaction.replace(R.id.layoutMain, fragment2, fragment2.getClass().getName());
                                // commitAllowingStateLoss lets the replace go through even after
                                // the fragment's state was saved, instead of throwing.
                                fragmentTransaction.commitAllowingStateLoss();
                            }
                            drawingTools.callback.setCanvasEnabled(false);
                        }
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                } else {
                    drawingTools.callback.setCanvasEnabled(true);
                }
                // After either case, the editor panel is refreshed and its child view reset, when
                // the editor callback exists.
                PlannerEditorFragment editorFragment3 = drawingTools.callback;
                if (editorFragment3 != null) {
                    editorFragment3.refreshPanel();
                }
                PlannerEditorFragment editorFragment4 = drawingTools.callback;
                if (editorFragment4 != null) {
                    editorFragment4.resetChildView();
                }
                // Menu id 4 shows the editor bar; every other id hides it.
                if (item.getId() != 4) {
                    PlannerEditorFragment editorFragment5 = drawingTools.callback;
                    if (editorFragment5 != null) {
                        editorFragment5.setBarVisible(false);
                    }
                } else {
                    PlannerEditorFragment editorFragment6 = drawingTools.callback;
                    if (editorFragment6 != null) {
                        editorFragment6.setBarVisible(true);
                    }
                }
                return;
            // Other types (a TextStickerFragment's text tools; nothing constructs this handler for one)
            // stand unchanged in CallbackHandlerOtherVersion; here they take the unknown-type path.
        }
    }

    /**
     * Ignores both arguments and hides the progress dialog of the PW_FolderEditActivity held by
     * the UiTask target.
     */
    @Override
    public void onResult3(String s, ArrayList arraylist)
    {
        ((PW_FolderEditActivity)((UiTask)target).target).hideProgressDialog();
    }

    /**
     * LoadCallback's finished load: the same step as onLoaded, which this holder's load callers
     * (the template home's user-data sync) report a finished load through.
     */
    @Override
    public void onSuccess() {
        onLoaded();
    }

    /**
     * Callback2's step, as a sheet's close callback (BottomSheetManager.showSheet): the holder's
     * done step (onDone), which Callback2 also names.
     */
    @Override
    public void invoke() {
        onDone();
    }
}
