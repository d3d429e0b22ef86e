/*
 * Serves as one callback object for many listener interfaces: each instance holds an int kind and
 * an untyped target, and every callback casts the target to the screen, fragment, dialog or Bundle
 * it expects, with kind choosing the branch where one method serves several targets. The Bundle
 * constructor copies a push-message payload so that getRawString and the typed readers built on it
 * can look up "gcm.n." keys, fall back to "gcm.notification." keys, and parse integers, JSON
 * arrays, light settings, vibrate timings and localized strings, returning null on absent or
 * malformed values. The other callbacks drive screens: after the editor's congratulations dialog
 * closes they pick a paywall, tooltip or notification prompt; they also store a folder design's
 * copy or cover, advance a download progress bar, share a co-plan invite and start the rating
 * flow. Callers must pair each kind with the matching target type, because a mismatch fails at the
 * cast.
 */
package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.planner.journal.R;
import com.ui.activity.PW_BusinessCardMainActivity;
import com.ui.activity.PW_EditActivity;
import com.ui.activity.PW_EnableNotificationsActivity;
import com.ui.activity.PW_FolderEditActivity;
import com.ui.activity.PW_YourPlannerEditActivity;
import com.ui.fragment.intro.activity.PW_IntroActivity;
import com.ui.fragment.onboarding_questions.activity.PW_OnBoardingQuestionActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.MissingFormatArgumentException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.google.gson.Gson;

public final class NotificationHandler implements ScreenActionListener, ProgressCallback, SwipeRefreshLayout.OnRefreshListener, OnCompleteListener, BooleanCallback, ColorChangeListener, TemplateSelectionListener, DesignUpdateListener, ConfirmationListener, OnCloseListener, ReEditListener, BackgroundJobResult, Observer {
    /**
     * Chooses the branch in methods that switch on it; the Bundle constructor sets it to 0, so
     * such an instance takes the default branch of each switch.
     */
    public final int kind;
    /**
     * Cast by every callback to the type that callback expects; a target of another type throws
     * ClassCastException at the cast.
     */
    public final Object target;

    /**
     * Does no checking, so the pairing of obj and i is up to the caller.
     */
    public NotificationHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    private final void onClick() {
    }

    private final void onClick(int i, int i2) {
    }

    private final void onLongClick(int i, int i2) {
    }

    /**
     * Called with the key involved whenever a lookup or parse fails; for a "gcm.n." key it takes
     * the part after the six-character prefix, for example "gcm.n.title" gives "title", and it
     * returns nothing.
     */
    public static void trimGcmPrefix(String str) {
        if (str.startsWith("gcm.n.")) {
            str.substring(6);
        }
    }

    /**
     * True only when "gcm.n.e" or its legacy form "gcm.notification.e" holds exactly the string
     * "1"; "true", "01" or an absent key all give false, and a null bundle throws on the first
     * getString.
     */
    public static boolean isNotificationFlagSet(Bundle bundle) {
        return "1".equals(bundle.getString("gcm.n.e")) || "1".equals(bundle.getString("gcm.n.e".replace("gcm.n.", "gcm.notification.")));
    }

    /**
     * isReminderCheckPending works as a one-shot guard: the first call sets it and goes on, and
     * later calls do nothing while it stays true.
     */
    public final void onPaywallDismissed(Reminder reminder) {
        CalendarFragment reminderCalendarFragment = (CalendarFragment) this.target;
        if (!reminderCalendarFragment.isReminderCheckPending) {
            reminderCalendarFragment.isReminderCheckPending = true;
            Handler handler = reminderCalendarFragment.mainHandler;
            // The refresh is posted only when both the handler and the task exist, but the
            // reminder detail is shown in either case.
            if (handler != null && reminderCalendarFragment.refreshTask != null) {
                Preconditions2.checkNotNull(reminderCalendarFragment.refreshTask);
                // The refresh runs 600 ms after the post, on the fragment's main handler.
                handler.postDelayed(reminderCalendarFragment.refreshTask, 600L);
            }
            reminderCalendarFragment.showReminderDetail(reminder);
        }
    }

    /**
     * Picks exactly one outcome, in order: the comparison paywall when the remote flag equals "1";
     * otherwise the standard paywall for a non-pro user with a valid host; otherwise the save
     * tooltip once "maybe later" has been chosen three or more times; otherwise the notification
     * prompt. A null router skips the first branch.
     */
    public final void showComparisonPaywall() {
        PlannerEditorFragment plannerEditorFragment = ((EditorCallback) this.target).fragment;
        CallbackRouter callbackRouter = (CallbackRouter) PlannerHost.getInstance().target;
        if (callbackRouter != null && callbackRouter.getString("is_comparison_paywall_enable_in_editor").equals("1")) {
            // Any Throwable while building or showing the paywall is printed and the method
            // returns, and an invalid activity also returns, so once the flag is "1" the later
            // branches are never reached.
            try {
                FragmentActivity activity = plannerEditorFragment.getActivity();
                if (ContextUtils.isActivityValid(activity)) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("is_come_from_home_screen", true);
                    String str = plannerEditorFragment.categoryName;
                    // Each optional field goes into the event bundle only when it is non-null and
                    // non-empty, so an absent key means the value was missing.
                    if (str != null && !str.isEmpty()) {
                        bundle.putString("category_name", plannerEditorFragment.categoryName);
                    }
                    String str2 = plannerEditorFragment.templateId;
                    if (str2 != null && !str2.isEmpty()) {
                        bundle.putString("template_id", plannerEditorFragment.templateId);
                    }
                    String str3 = plannerEditorFragment.sourceFrom;
                    if (str3 != null && !str3.isEmpty()) {
                        // "is_from" falls back to "deeplink" only when sourceFrom is empty and the
                        // app config reports parsed; otherwise the key is left out.
                        bundle.putString("is_from", plannerEditorFragment.sourceFrom);
                    } else if (AppConfig.getInstance().parsed) {
                        bundle.putString("is_from", "deeplink");
                    }
                    String str4 = plannerEditorFragment.isProFlag;
                    if (str4 != null && !str4.isEmpty()) {
                        bundle.putString("is_pro", plannerEditorFragment.isProFlag);
                    }
                    String str5 = plannerEditorFragment.templateType;
                    if (str5 != null && !str5.isEmpty()) {
                        bundle.putString("template_type", plannerEditorFragment.templateType);
                    }
                    bundle.putString("is_pro_user", AppPreferences.getInstance().isPro() ? "1" : "0");
                    String str6 = plannerEditorFragment.searchText;
                    if (str6 != null && !str6.isEmpty()) {
                        bundle.putString("search_text", plannerEditorFragment.searchText);
                    }
                    // "is_cyo" is always written as 1 or 0, and "template_name" is added only for
                    // the 0 case.
                    int i = plannerEditorFragment.isCyo2 ? 1 : 0;
                    bundle.putInt("is_cyo", i);
                    if (i == 0) {
                        String str7 = plannerEditorFragment.templateName;
                        if (str7 != null && !str7.isEmpty()) {
                            bundle.putString("template_name", plannerEditorFragment.templateName);
                        }
                    }
                    String str8 = plannerEditorFragment.pageSize;
                    if (str8 != null && !str8.isEmpty()) {
                        bundle.putString("page_size", plannerEditorFragment.pageSize);
                    }
                    String str9 = plannerEditorFragment.pageLayout;
                    if (str9 != null && !str9.isEmpty()) {
                        bundle.putString("page_layout", plannerEditorFragment.pageLayout);
                    }
                    int i2 = plannerEditorFragment.pageColor;
                    // A page color of 0 counts as unset and is left out; any other value is
                    // written as the hex string from colorToHex.
                    if (i2 != 0) {
                        bundle.putString("page_color", ContextUtils.colorToHex(i2));
                    }
                    String str10 = plannerEditorFragment.pageType;
                    if (str10 != null && !str10.isEmpty()) {
                        bundle.putString("page_type", plannerEditorFragment.pageType);
                    }
                    String str11 = plannerEditorFragment.designName;
                    if (str11 != null && !str11.isEmpty()) {
                        bundle.putString("name", plannerEditorFragment.designName);
                    }
                    // The open count goes in as a string through concatenation; for example, 7
                    // becomes "7".
                    bundle.putString("app_open_count", "" + AppPreferences.getInstance().getAppOpenCount());
                    bundle.putString("come_from", "close_congratulation");
                    ComparisonPaywallFragment paywallFragment = ComparisonPaywallFragment.newInstance(activity);
                    // The paywall cannot be cancelled, and its close callback is given the same
                    // event bundle that the paywall reports.
                    paywallFragment.setCancelable(false);
                    paywallFragment.setEventBundle(bundle);
                    paywallFragment.closeCallback = new DesignNameStore(12, plannerEditorFragment, bundle);
                    // The offer state lives in static ApiConstants fields and is set just before
                    // show; when no offer is active only the flag is reset, and the title and
                    // description keep their earlier values.
                    if (OfferManager.getInstance().getOffer() != null && OfferManager.getInstance().getOffer().isActive()) {
                        ApiConstants.isOfferActive = true;
                        ApiConstants.offerTitle = OfferManager.getInstance().getOffer().getTitle();
                        ApiConstants.offerDescription = OfferManager.getInstance().getOffer().getDescription();
                    } else {
                        ApiConstants.isOfferActive = false;
                    }
                    paywallFragment.show(plannerEditorFragment.getParentFragmentManager(), "PW_ComparisonPaywallFragment");
                    paywallFragment.setStyle(0, R.style.ComparisonPayWallStyle);
                }
                return;
            } catch (Throwable th) {
                th.printStackTrace();
                return;
            }
        }
        // Builds the same keys as the comparison-paywall bundle above, so the two lists must be
        // changed together.
        if (!AppPreferences.getInstance().isPro() && ContextUtils.isContextValid(plannerEditorFragment.hostActivity)) {
            Bundle bundle2 = new Bundle();
            bundle2.putBoolean("is_come_from_home_screen", true);
            String str12 = plannerEditorFragment.categoryName;
            if (str12 != null && !str12.isEmpty()) {
                bundle2.putString("category_name", plannerEditorFragment.categoryName);
            }
            String str13 = plannerEditorFragment.templateId;
            if (str13 != null && !str13.isEmpty()) {
                bundle2.putString("template_id", plannerEditorFragment.templateId);
            }
            String str14 = plannerEditorFragment.sourceFrom;
            if (str14 != null && !str14.isEmpty()) {
                bundle2.putString("is_from", plannerEditorFragment.sourceFrom);
            } else if (AppConfig.getInstance().parsed) {
                bundle2.putString("is_from", "deeplink");
            }
            String str15 = plannerEditorFragment.isProFlag;
            if (str15 != null && !str15.isEmpty()) {
                bundle2.putString("is_pro", plannerEditorFragment.isProFlag);
            }
            String str16 = plannerEditorFragment.templateType;
            if (str16 != null && !str16.isEmpty()) {
                bundle2.putString("template_type", plannerEditorFragment.templateType);
            }
            bundle2.putString("is_pro_user", AppPreferences.getInstance().isPro() ? "1" : "0");
            String str17 = plannerEditorFragment.searchText;
            if (str17 != null && !str17.isEmpty()) {
                bundle2.putString("search_text", plannerEditorFragment.searchText);
            }
            int i3 = plannerEditorFragment.isCyo2 ? 1 : 0;
            bundle2.putInt("is_cyo", i3);
            if (i3 == 0) {
                String str18 = plannerEditorFragment.templateName;
                if (str18 != null && !str18.isEmpty()) {
                    bundle2.putString("template_name", plannerEditorFragment.templateName);
                }
            }
            String str19 = plannerEditorFragment.pageSize;
            if (str19 != null && !str19.isEmpty()) {
                bundle2.putString("page_size", plannerEditorFragment.pageSize);
            }
            String str20 = plannerEditorFragment.pageLayout;
            if (str20 != null && !str20.isEmpty()) {
                bundle2.putString("page_layout", plannerEditorFragment.pageLayout);
            }
            int i4 = plannerEditorFragment.pageColor;
            if (i4 != 0) {
                bundle2.putString("page_color", ContextUtils.colorToHex(i4));
            }
            String str21 = plannerEditorFragment.pageType;
            if (str21 != null && !str21.isEmpty()) {
                bundle2.putString("page_type", plannerEditorFragment.pageType);
            }
            String str22 = plannerEditorFragment.designName;
            if (str22 != null && !str22.isEmpty()) {
                bundle2.putString("name", plannerEditorFragment.designName);
            }
            bundle2.putString("app_open_count", "" + AppPreferences.getInstance().getAppOpenCount());
            bundle2.putString("come_from", "close_congratulation");
            ProManager.getInstance().showPaywall((FragmentActivity) plannerEditorFragment.hostActivity, bundle2, new PaywallCallback(plannerEditorFragment));
            return;
        }
        // Three or more "maybe later" answers replace the notification prompt with the save
        // tooltip.
        if (AppPreferences.getInstance().getMaybeLaterCount().intValue() >= 3) {
            plannerEditorFragment.showSaveToolTip();
            return;
        }
        Intent intent = new Intent(plannerEditorFragment.hostActivity, PW_EnableNotificationsActivity.class);
        intent.putExtra("is_come_from_normal_flow", true);
        plannerEditorFragment.startActivity(intent);
        // After the notification screen starts, an EditorCallback of kind 19 runs on the
        // fragment's main handler 500 ms later.
        plannerEditorFragment.getMainHandler().postDelayed(new EditorCallback(plannerEditorFragment, 19), 500L);
    }

    /**
     * Returns a copy that keeps only "from" and keys starting with "google.c.a."; for example,
     * {from, google.c.a.e, gcm.n.title} becomes {from, google.c.a.e}. The loop walks the
     * original's key set and removes from the copy, so the set being iterated never changes.
     */
    public final Bundle filterBundle() {
        Bundle bundle = new Bundle((Bundle) this.target);
        for (String str : ((Bundle) this.target).keySet()) {
            if (!str.startsWith("google.c.a.") && !str.equals("from")) {
                bundle.remove(str);
            }
        }
        return bundle;
    }

    /**
     * With z true the design is placed in this folder: a design with a server id is duplicated on
     * the server, and a local one is rebuilt from pageTemplate as a new local record. With z false
     * only the cover at position i changes, on the server for a logged-in user with a design id
     * and locally otherwise.
     */
    @Override
    public final void onDesignSaved(int i, MultiPageJsonList multiPageJsonList, boolean z) {
        PW_FolderEditActivity pW_FolderEditActivity = (PW_FolderEditActivity) this.target;
        if (z) {
            PageTemplate pageTemplate = pW_FolderEditActivity.pageTemplate;
            multiPageJsonList.getReEdit_Id();
            multiPageJsonList.getDesignId();
            multiPageJsonList.getJournalType();
            if (PlannerListFragment.hasDesignId(multiPageJsonList)) {
                // A failing put is printed, and the duplicate request is still sent with whatever
                // fields were already added.
                JSONObject jSONObject = new JSONObject();
                try {
                    jSONObject.put("source_design_id", multiPageJsonList.getDesignId());
                    if (multiPageJsonList.getCoverColor() != null && !multiPageJsonList.getCoverColor().isEmpty()) {
                        jSONObject.put("cover_img_color", multiPageJsonList.getCoverColor());
                    }
                    if (multiPageJsonList.getCoverImg() != null && !multiPageJsonList.getCoverImg().isEmpty()) {
                        jSONObject.put("cover_webp_img", multiPageJsonList.getCoverImg());
                    }
                    jSONObject.put("index_of_pages", "0");
                    jSONObject.put("design_name", multiPageJsonList.getTemplateName());
                    jSONObject.put("folder_link_id", pW_FolderEditActivity.getFolderLinkId());
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                AppUtils.isProgressShowing();
                // The progress dialog is shown only when none is showing, so repeated calls do not
                // stack dialogs.
                if (!AppUtils.isProgressShowing()) {
                    pW_FolderEditActivity.showProgressDialog();
                }
                DesignRequests.duplicateDesign(pW_FolderEditActivity, jSONObject, new FolderDesignCopyCallback(pW_FolderEditActivity));
                return;
            }
            if (pageTemplate != null) {
                int reEdit_Id = multiPageJsonList.getReEdit_Id();
                // The new design wraps the single pageTemplate as journal type 2 and carries the
                // old template name, cover and this folder's link id.
                ArrayList<PageTemplate> arrayList = new ArrayList<>();
                arrayList.add(pageTemplate);
                MultiPageJsonList multiPageJsonList2 = new MultiPageJsonList();
                multiPageJsonList2.setJsonListObjArrayList(arrayList);
                multiPageJsonList2.setShowLastEditDialog(true);
                multiPageJsonList2.setJournalType(2);
                multiPageJsonList2.setTemplateName(multiPageJsonList.getTemplateName());
                multiPageJsonList2.setCoverColor(multiPageJsonList.getCoverColor());
                multiPageJsonList2.setCoverImg(multiPageJsonList.getCoverImg());
                multiPageJsonList2.setFolderLinkId(pW_FolderEditActivity.getFolderLinkId());
                // The replacement is only saved when the folder row (folderDesign) is loaded. Without it, the
                // old record stays and nothing new is stored.
                if (pW_FolderEditActivity.folderDesign != null) {
                    // The design is staged on the shared dispatcher immediately before
                    // insertDesign is called with null.
                    ActionDispatcher2.getInstance().setBackupDesign(multiPageJsonList2);
                    // The insert returns its id as a string; -1 means nothing was stored and ends
                    // the move, and a non-numeric string throws NumberFormatException here.
                    int parseInt = Integer.parseInt(pW_FolderEditActivity.getDatabase().insertDesign(null, true));
                    if (parseInt != -1) {
                        // -1 means there is no earlier local record. Otherwise the old record is deleted
                        // and the list refreshed once the replacement is stored.
                        if (reEdit_Id != -1) {
                            pW_FolderEditActivity.getDatabase().deleteDesign(reEdit_Id, true);
                            pW_FolderEditActivity.loadFolderData();
                            pW_FolderEditActivity.updateEmptyState();
                            ContextUtils.notifyDesignsChanged(pW_FolderEditActivity);
                        }
                        // The new id is stored on the activity and on the design before saveDesign
                        // and before the launch intent, so both refer to the new record.
                        pW_FolderEditActivity.reEditId = parseInt;
                        multiPageJsonList2.setReEdit_Id(parseInt);
                        DesignRequests.saveDesign(pW_FolderEditActivity, multiPageJsonList2);
                        if (pW_FolderEditActivity.recyclerView != null && ContextUtils.isContextValid(pW_FolderEditActivity)) {
                            AppUtils2.showMessageOnUiThread(pW_FolderEditActivity, pW_FolderEditActivity.recyclerView, pW_FolderEditActivity.getString(R.string.page_moved));
                        }
                        if (ContextUtils.isContextValid(pW_FolderEditActivity)) {
                            Intent intent = new Intent(pW_FolderEditActivity, PW_YourPlannerEditActivity.class);
                            intent.putExtra("is_come_from_my_design", true);
                            intent.putExtra("re_edit_id", pW_FolderEditActivity.reEditId);
                            intent.putExtra("template_name", multiPageJsonList2.getTemplateName());
                            // Opens the planner editor on the new record through the activity's
                            // result launcher.
                            pW_FolderEditActivity.yourPlannerLauncher.launch(intent, null);
                        }
                    }
                }
            }
        } else if (multiPageJsonList.getDesignId() != null && !multiPageJsonList.getDesignId().isEmpty() && AppPreferences.getInstance().isLoggedIn()) {
            if (!AppUtils.isProgressShowing()) {
                pW_FolderEditActivity.showProgressDialog();
            }
            // The callback receives this handler, the design, its position i and kind 6, which it
            // uses to finish the cover change once the server replies.
            DesignRequests.updateDesignCover(pW_FolderEditActivity, multiPageJsonList, new CoverUpdateCallback(this, multiPageJsonList, i, 6));
        } else {
            // The local path applies the cover, updates the row at position i and confirms with a
            // toast, without any network call.
            PW_FolderEditActivity.applyCover(pW_FolderEditActivity, multiPageJsonList);
            pW_FolderEditActivity.updateCoverAt(i, multiPageJsonList);
            ContextUtils.showToast(pW_FolderEditActivity, pW_FolderEditActivity.getString(R.string.cover_updated_successfully));
        }
    }

    @Override
    public final void onPageAdded() {
        // Kind 16 only hides the folder screen's progress dialog; every other kind reloads the
        // planner list's cards. onPageRemoved behaves the same way.
        switch (kind) {
            case 16:
                PW_FolderEditActivity pW_FolderEditActivity = (PW_FolderEditActivity) ((AiSheetBinding) target).owner;
                String str = pW_FolderEditActivity.TAG;
                pW_FolderEditActivity.hideProgressDialog();
                return;
            default:
                PlannerListFragment plannerListFragment = (PlannerListFragment) ((PresenterBinder) target).fragment;
                String str2 = plannerListFragment.TAG;
                plannerListFragment.refreshCardList();
                return;
        }
    }

    @Override
    public final void onPageRemoved() {
        switch (kind) {
            case 16:
                PW_FolderEditActivity pW_FolderEditActivity = (PW_FolderEditActivity) ((AiSheetBinding) target).owner;
                String str = pW_FolderEditActivity.TAG;
                pW_FolderEditActivity.hideProgressDialog();
                return;
            default:
                PlannerListFragment plannerListFragment = (PlannerListFragment) ((PresenterBinder) target).fragment;
                String str2 = plannerListFragment.TAG;
                plannerListFragment.refreshCardList();
                return;
        }
    }

    /**
     * True for "1" or for "true" in any letter case; an absent key gives null, which
     * Boolean.parseBoolean reads as false, so "yes" and absence both give false.
     */
    public final boolean getBoolean(String str) {
        String rawString = getRawString(str);
        return "1".equals(rawString) || Boolean.parseBoolean(rawString);
    }

    @Override
    public final void onEditorReady() {
        switch (kind) {
            // Kind 16 (nothing builds it) stands unchanged in NotificationHandlerOtherVersion.
            default:
                // Requires selectedCard to be set: its design id and its re-edit id, as a string,
                // identify the pinned entry to remove before the toast and the list refresh.
                PlannerListFragment plannerListFragment = (PlannerListFragment) ((PresenterBinder) this.target).fragment;
                plannerListFragment.hideDefaultProgressBar();
                PlannerListFragment.removePinnedDesign(plannerListFragment.selectedCard.getDesignId(), String.valueOf(plannerListFragment.selectedCard.getReEdit_Id()));
                plannerListFragment.showAddedToast(false);
                RecyclerView.Adapter baseAdapter2 = plannerListFragment.cardAdapter;
                if (baseAdapter2 != null) {
                    baseAdapter2.notifyDataSetChanged();
                }
                plannerListFragment.refreshCardList();
                return;
        }
    }

    /**
     * Returns null for an absent or empty value and for text that parseInt rejects; for example,
     * "12" gives 12, while "12a" and " 5" give null, because parseInt does not trim.
     */
    public final Integer getInteger(String str) {
        String rawString = getRawString(str);
        if (!TextUtils.isEmpty(rawString)) {
            try {
                return Integer.valueOf(Integer.parseInt(rawString));
            } catch (NumberFormatException unused) {
                trimGcmPrefix(str);
                return null;
            }
        }
        return null;
    }

    /**
     * Returns null for an absent or empty value and for text that is not a complete JSON array;
     * for example, "[1,2]" parses, while "[1,2" gives null.
     */
    public final JSONArray getJsonArray(String str) {
        String rawString = getRawString(str);
        if (!TextUtils.isEmpty(rawString)) {
            try {
                return new JSONArray(rawString);
            } catch (JSONException unused) {
                trimGcmPrefix(str);
                return null;
            }
        }
        return null;
    }

    /**
     * Each finished file moves the bar by progressStep; when no image has finished loading and
     * downloadTotal is non-zero, it adds 100 instead, so the bar jumps to full. The sum is capped
     * at 100.
     */
    @Override
    public final void updateProgress() {
        PW_EditActivity pW_EditActivity = (PW_EditActivity) this.target;
        int i = PW_EditActivity.bottomInset;
        if (ContextUtils.isActivityValid(pW_EditActivity)) {
            pW_EditActivity.setLoadingVisible(true);
        }
        if (pW_EditActivity.imageLoadDone == 0 && pW_EditActivity.downloadTotal != 0) {
            float f = pW_EditActivity.progressAccum + 100.0f;
            if (f > 100.0f) {
                f = 100.0f;
            }
            // The cast truncates, so 33.3 shows as "33%"; for example, starting at 40 with a step
            // of 25, calls show 65, then 90, then 100, where 115 is capped.
            int i2 = (int) f;
            String valueOf = String.valueOf(i2);
            com.google.android.material.progressindicator.BaseProgressIndicator aVar = pW_EditActivity.progressIndicator;
            if (aVar != null) {
                aVar.setProgress(i2);
            }
            TextView textView = pW_EditActivity.progressText;
            if (textView != null) {
                textView.setText(valueOf + "%");
            }
            // The capped value is stored back, so later calls stay at 100.
            pW_EditActivity.progressAccum = f;
            return;
        }
        float f2 = pW_EditActivity.progressStep + pW_EditActivity.progressAccum;
        if (f2 > 100.0f) {
            f2 = 100.0f;
        }
        int i3 = (int) f2;
        String valueOf2 = String.valueOf(i3);
        com.google.android.material.progressindicator.BaseProgressIndicator aVar2 = pW_EditActivity.progressIndicator;
        if (aVar2 != null) {
            aVar2.setProgress(i3);
        }
        TextView textView2 = pW_EditActivity.progressText;
        if (textView2 != null) {
            textView2.setText(valueOf2 + "%");
        }
        pW_EditActivity.progressAccum = f2;
    }

    @Override
    public final void onTemplateSelected(MultiPageJsonList multiPageJsonList) {
        // Only the first page of a non-empty list is passed on; a null or empty list does nothing.
        if (multiPageJsonList != null && multiPageJsonList.getJsonListObjArrayList() != null && !multiPageJsonList.getJsonListObjArrayList().isEmpty()) {
            CollectionsFragment.clearPageSelection((CollectionsFragment) this.target, multiPageJsonList.getJsonListObjArrayList().get(0));
        }
    }

    /**
     * Expects a three-element array of a color string and two ints; for example, ["#FF0000", 100,
     * 200] gives the parsed color, 100 and 200. A wrong length, a color that Color.parseColor
     * rejects, or the one color value checked below all give null, and a non-numeric int element
     * becomes 0 through optInt.
     */
    public final int[] getLightSettings() {
        JSONArray jsonArray = getJsonArray("gcm.n.light_settings");
        if (jsonArray == null) {
            return null;
        }
        int[] iArr = new int[3];
        try {
            if (jsonArray.length() != 3) {
                throw new JSONException("lightSettings don't have all three fields");
            }
            int parseColor = Color.parseColor(jsonArray.optString(0));
            // The single color value this check rejects, as its exception message names; it leads
            // to the null return.
            if (parseColor != -16777216) {
                iArr[0] = parseColor;
                iArr[1] = jsonArray.optInt(1);
                iArr[2] = jsonArray.optInt(2);
                return iArr;
            }
            throw new IllegalArgumentException("Transparent color is invalid");
        } catch (IllegalArgumentException e) {
            jsonArray.toString();
            e.getMessage();
        } catch (JSONException unused) {
            jsonArray.toString();
        }
        return null;
    }

    /**
     * Handles kinds 11, 15, 20, 21 and 25 (the search popup, SearchTemplatePopupListener). Any
     * other kind, including 0, treats target as the onboarding activity.
     */
    @Override
    public final void openScreenForKind() {
        switch (kind) {
            case 25:
                SearchTagFragment searchFragment = ((SearchTemplatePopupListener) this.target).host;
                // Opens the selected template only while the fragment is attached and its activity
                // is valid and non-null.
                if (ContextUtils.isActivityValid(searchFragment.activity) && searchFragment.isAdded() && searchFragment.activity != null) {
                    searchFragment.openSelectedTemplate();
                    return;
                }
                return;
            case 11:
                ((PW_BusinessCardMainActivity) ((DeferredAction) this.target).target).showOffersOrStartup();
                return;
            case 15:
                FolderEditHolder folderEditHolder = (FolderEditHolder) this.target;
                // Sharing requires a logged-in pro user, a valid activity and a loaded design;
                // when offline it shows the connection error instead.
                if (AppPreferences.getInstance().isLoggedIn() && AppPreferences.getInstance().isPro() && ContextUtils.isActivityValid(folderEditHolder.activity) && folderEditHolder.design != null) {
                    if (!NetworkUtils.isConnected()) {
                        AppUtils.showConnectionError(folderEditHolder.activity);
                        return;
                    }
                    MultiPageJsonList multiPageJsonList = folderEditHolder.design;
                    if (multiPageJsonList != null && multiPageJsonList.getDesignId() != null && !folderEditHolder.design.getDesignId().isEmpty()) {
                        // A non-null isOwner value means the design is shared, so the invite uses
                        // the owner's uuid, or shows a toast when that uuid is missing; a null
                        // value means the user's own design, so the stored profile's uuid is used.
                        if (folderEditHolder.design.getIsOwner() != null) {
                            if (folderEditHolder.design.getUser_uuid() != null && !folderEditHolder.design.getUser_uuid().isEmpty()) {
                                ContextUtils.shareCoPlanInvite(folderEditHolder.activity, folderEditHolder.design.getUser_uuid(), folderEditHolder.design.getDesignId(), folderEditHolder.design.getFolderLinkId(), "folder_screen");
                                return;
                            }
                            Toast.makeText(folderEditHolder.activity, "The owner of this design does not exist.", 0).show();
                            return;
                        }
                        Class<UserProfile> cls = UserProfile.class;
                        Gson gson = JsonUtils.getGson();
                        // The stored user JSON is read through Gson; a null profile ends the call
                        // with nothing shared.
                        UserProfile userProfile = (UserProfile) GsonProvider.fromJson(cls, gson, GsonProvider.getStoredUserJson(gson));
                        if (userProfile != null) {
                            ContextUtils.shareCoPlanInvite(folderEditHolder.activity, userProfile.getUserUuid(), folderEditHolder.design.getDesignId(), folderEditHolder.design.getFolderLinkId(), "folder_screen");
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 20:
                TemplateListFragment templateListFragment = (TemplateListFragment) this.target;
                if (ContextUtils.isActivityValid(templateListFragment.activity) && templateListFragment.isAdded() && templateListFragment.activity != null) {
                    templateListFragment.openTemplate();
                    return;
                }
                return;
            case 21:
                PlannerListFragment plannerListFragment = ((TemplatePopupListener) this.target).fragment;
                if (ContextUtils.isContextValid(plannerListFragment.activity) && plannerListFragment.isAdded() && plannerListFragment.activity != null) {
                    AppPreferences.getInstance().getClass();
                    // The planner-flow flag decides whether the planner or the template creation
                    // screen opens.
                    if (AppPreferences.isPlannerFlow()) {
                        PlannerListFragment.openPlannerCreate(plannerListFragment);
                        return;
                    } else {
                        PlannerListFragment.openTemplateCreate(plannerListFragment);
                        return;
                    }
                }
                return;
            default:
                // Reached for kind 0 and for any kind not listed, so target must be the onboarding
                // activity; it starts the main screen, marked as coming from splash, and then
                // finishes itself.
                PW_OnBoardingQuestionActivity pW_OnBoardingQuestionActivity = (PW_OnBoardingQuestionActivity) this.target;
                Intent intent = new Intent(pW_OnBoardingQuestionActivity, PW_BusinessCardMainActivity.class);
                intent.putExtra("is_come_from_splash_screen", true);
                intent.setFlags(335577088);
                pW_OnBoardingQuestionActivity.startActivity(intent);
                pW_OnBoardingQuestionActivity.finish();
                return;
        }
    }

    /**
     * Updates the font catalog from a FontConfigManager target; no class builds a handler with
     * that target (the folder dialog's forwarder hands its folder screen, and nothing calls it), so
     * the body stands unchanged in NotificationHandlerOtherVersion.
     */
    @Override
    public final void updateFontCatalog() {
    }

    public final Object[] getLocalizedArgs(String str) {
        // Reads the key plus "_loc_args" as a JSON array and converts each element with optString;
        // for example, ["x", 3] gives {"x", "3"}. An empty array gives a zero-length array, not
        // null.
        JSONArray jsonArray = getJsonArray(str.concat("_loc_args"));
        if (jsonArray == null) {
            return null;
        }
        int length = jsonArray.length();
        String[] strArr = new String[length];
        for (int i = 0; i < length; i++) {
            strArr[i] = jsonArray.optString(i);
        }
        return strArr;
    }

    @Override
    public final void onNoop() {
        int i = kind;
    }

    public final String getLocalizationKey(String str) {
        // For example, "gcm.n.body" looks up "gcm.n.body_loc_key", with the same legacy fallback
        // as any "gcm.n." key.
        return getRawString(str.concat("_loc_key"));
    }

    @Override
    public final void onClose() {
        // Its target type (MainScreenPresenter) is held by no class of the tree, so no code builds
        // a handler this body can serve; the body stands unchanged in
        // NotificationHandlerOtherVersion.
    }

    @Override
    public final void onComplete(Task task) {
        // On success the ReviewInfo is kept and the review flow starts, if a review manager
        // exists, with kind-5 completion, success and failure listeners; on failure reviewInfo is
        // cleared and no flow starts.
        RatingPresenter ratingPresenter = (RatingPresenter) this.target;
        if (task.isSuccessful()) {
            ratingPresenter.reviewInfo = (com.google.android.play.core.review.ReviewInfo) task.getResult();
            com.google.android.play.core.review.ReviewInfo reviewInfo = ratingPresenter.reviewInfo;
            if (reviewInfo != null && ratingPresenter.reviewManager != null) {
                ratingPresenter.reviewManager.launchReviewFlow(ratingPresenter.activity, reviewInfo).addOnCompleteListener(new ReviewFlowCompleteListener(5)).addOnSuccessListener(new EventDispatcher(5)).addOnFailureListener(new InsetsControllerHelper(5));
                return;
            }
            return;
        }
        ratingPresenter.reviewInfo = null;
        int i = RatingPresenter.reviewRequestCode;
    }

    @Override
    public final void onResult(Object obj) {
        // obj must be a Boolean, which is only logged; kind 3 hides the guest login's download
        // dialog, and any other kind reports the font download to the font search screen while its
        // activity is alive.
        switch (kind) {
            case 3:
                Boolean bool = (Boolean) obj;
                Logger2.log(GuestLoginFragment.TAG, "Result was: " + bool);
                GuestLoginFragment guestLoginFragment = (GuestLoginFragment) this.target;
                if (ActivityUtils.isActivityAlive(guestLoginFragment.activity)) {
                    guestLoginFragment.hideDownloadingProgressDialog();
                    return;
                }
                return;
            default:
                Boolean bool2 = (Boolean) obj;
                Logger2.log(FontSearchFragment.access$1000(), "Result was: " + bool2);
                FontSearchFragment fontSearchFragment = (FontSearchFragment) this.target;
                if (ActivityUtils.isActivityAlive(fontSearchFragment.activity)) {
                    fontSearchFragment.onDownloadFailed(false);
                    // the family downloaded (onFontDownloaded's kind 4) goes on the text as the pick
                    if (kind == 4) fontSearchFragment.handOverDownloadedFamily();
                    return;
                }
                return;
        }
    }

    @Override
    public final void onPageChanged(int i, int i2) {
        int i3 = kind;
    }

    @Override
    public final void onChanged(boolean z) {
        BaseBottomSheet baseBottomSheet;
        // The sheet is dismissed only when z is true and a bottom sheet exists.
        if (z && (baseBottomSheet = ((EditorFragment) this.target).bottomSheet) != null) {
            baseBottomSheet.dismiss();
        }
    }

    @Override
    public final void finishIntroActivity() {
        DeferredBundleTask deferredBundleTask = (DeferredBundleTask) this.target;
        // Finishes the owner's activity only when it is an intro activity, so the same callback
        // does nothing when hosted elsewhere.
        if (deferredBundleTask.owner.getActivity() != null && ContextUtils.isContextValid(deferredBundleTask.owner.getActivity()) && (deferredBundleTask.owner.getActivity() instanceof PW_IntroActivity)) {
            deferredBundleTask.owner.getActivity().finish();
        }
    }

    @Override
    public final void applyColorSelection(int i, String str) {
        int i2 = this.kind;
        Object obj = this.target;
        switch (i2) {
            // Kind 18 (nothing builds it) stands unchanged in NotificationHandlerOtherVersion.
            default:
                PageStyleDialog pageStyleDialog = (PageStyleDialog) obj;
                pageStyleDialog.defaultColor = i;
                // A color in the palette selects its swatch and restyles; for example, with colors
                // [A, B, C] and i = B, the index is 1. A color not in the palette clears the
                // swatch selection to -1 and sets it as the highlight on the style adapter
                // instead.
                int indexOf = pageStyleDialog.colors.indexOf(i);
                if (indexOf != -1) {
                    pageStyleDialog.selectedColorIndex = indexOf;
                    ColorSwatchAdapter colorSwatchAdapter3 = pageStyleDialog.colorAdapter;
                    colorSwatchAdapter3.selectedPosition = indexOf;
                    colorSwatchAdapter3.notifyDataSetChanged();
                    pageStyleDialog.applyColorToStyle();
                    return;
                }
                pageStyleDialog.selectedColorIndex = -1;
                ColorSwatchAdapter colorSwatchAdapter4 = pageStyleDialog.colorAdapter;
                if (colorSwatchAdapter4 != null) {
                    colorSwatchAdapter4.selectedPosition = -1;
                    colorSwatchAdapter4.notifyDataSetChanged();
                }
                PlannerPagesAdapter plannerPagesAdapter = pageStyleDialog.styleAdapter;
                if (plannerPagesAdapter != null) {
                    plannerPagesAdapter.highlightColor = i;
                    plannerPagesAdapter.notifyDataSetChanged();
                    return;
                }
                return;
        }
    }

    /**
     * Resolves in order: a literal value under str2 wins; otherwise the "_loc_key" value is looked
     * up as a string resource in package str; otherwise null. For example, with no "gcm.n.body",
     * "gcm.n.body_loc_key" = "welcome" and args ["x"], it returns that string formatted with "x".
     */
    public final String getLocalizedString(String str, Resources resources, String str2) {
        String rawString = getRawString(str2);
        if (!TextUtils.isEmpty(rawString)) {
            return rawString;
        }
        String localizationKey = getLocalizationKey(str2);
        if (TextUtils.isEmpty(localizationKey)) {
            return null;
        }
        int identifier = resources.getIdentifier(localizationKey, "string", str);
        // An identifier of 0 means no such resource exists, so the method gives null rather than
        // showing the key text.
        if (identifier == 0) {
            trimGcmPrefix(str2.concat("_loc_key"));
            return null;
        }
        Object[] localizedArgs = getLocalizedArgs(str2);
        if (localizedArgs == null) {
            return resources.getString(identifier);
        }
        try {
            return resources.getString(identifier, localizedArgs);
        } catch (MissingFormatArgumentException unused) {
            trimGcmPrefix(str2);
            Arrays.toString(localizedArgs);
            return null;
        }
    }

    public final String getRawString(String str) {
        // Keys outside "gcm.n." are looked up as given; for example, a missing "gcm.n.title" with
        // "gcm.notification.title" present reads the latter, and when neither is present the
        // result is null.
        Bundle bundle = (Bundle) this.target;
        // Falls back to the legacy "gcm.notification." key when the "gcm.n." key is absent
        if (!bundle.containsKey(str) && str.startsWith("gcm.n.")) {
            String replace = !str.startsWith("gcm.n.") ? str : str.replace("gcm.n.", "gcm.notification.");
            if (bundle.containsKey(replace)) {
                str = replace;
            }
        }
        return bundle.getString(str);
    }

    @Override
    public final void onItemSelected(PageTemplate pageTemplate) {
        CollectionsFragment.clearPageSelection((CollectionsFragment) this.target, pageTemplate);
    }

    @Override
    public final void onRefresh() {
        // Its kinds serve classes no class of the tree holds (DesignsFragment, FolderFragment), kind
        // 12 (built by nothing) or the other version's TemplateFragment (kind 7, built only there):
        // the body stands unchanged in NotificationHandlerOtherVersion.
    }

    @Override
    public final void onProgressUpdate(Flags flags) {
        int i = PW_EditActivity.bottomInset;
        // A failed download only hides the loading view while the activity is valid.
        PW_EditActivity pW_EditActivity = (PW_EditActivity) this.target;
        if (ContextUtils.isActivityValid(pW_EditActivity)) {
            pW_EditActivity.setLoadingVisible(false);
            boolean visible = flags.visible;
        }
    }

    @Override
    public final void onReEditIdReceived(String str, ArrayList arrayList) {
        // Kind 23 only hides the planner list's progress bar; the default path stores the new
        // re-edit id and pages on the editor's journal and then shares or saves.
        switch (this.kind) {
            case 23:
                ((PlannerListFragment) ((AppTaskRunnable) this.target).target).hideDefaultProgressBar();
                return;
            default:
                DynamicDataListener dynamicDataListener = (DynamicDataListener) this.target;
                dynamicDataListener.fragment.hideDefaultProgressBar();
                // str must be a decimal integer, or parseInt throws here before anything is
                // stored.
                dynamicDataListener.fragment.reEditId = Integer.parseInt(str);
                dynamicDataListener.fragment.journalData.setReEdit_Id(dynamicDataListener.fragment.reEditId);
                dynamicDataListener.fragment.journalData.setPageDataArrayList(arrayList);
                MultiPageJsonList multiPageJsonList = dynamicDataListener.fragment.journalData;
                // With a server design id the invite is shared as in the folder screen, but tagged
                // "editor"; without one, the current data is saved instead.
                if (multiPageJsonList != null && multiPageJsonList.getDesignId() != null && !dynamicDataListener.fragment.journalData.getDesignId().isEmpty()) {
                    if (dynamicDataListener.fragment.journalData.getIsOwner() != null) {
                        if (dynamicDataListener.fragment.journalData.getUser_uuid() != null && !dynamicDataListener.fragment.journalData.getUser_uuid().isEmpty()) {
                            PlannerEditorFragment plannerEditorFragment = dynamicDataListener.fragment;
                            ContextUtils.shareCoPlanInvite(plannerEditorFragment.hostActivity, plannerEditorFragment.journalData.getUser_uuid(), dynamicDataListener.fragment.journalData.getDesignId(), dynamicDataListener.fragment.journalData.getFolderLinkId(), "editor");
                            return;
                        }
                        Toast.makeText(dynamicDataListener.fragment.hostActivity, "The owner of this design does not exist.", 0).show();
                        return;
                    }
                    Class<UserProfile> cls = UserProfile.class;
                    Gson gson = JsonUtils.getGson();
                    UserProfile userProfile = (UserProfile) GsonProvider.fromJson(cls, gson, GsonProvider.getStoredUserJson(gson));
                    if (userProfile != null) {
                        ContextUtils.shareCoPlanInvite(dynamicDataListener.fragment.hostActivity, userProfile.getUserUuid(), dynamicDataListener.fragment.journalData.getDesignId(), dynamicDataListener.fragment.journalData.getFolderLinkId(), "editor");
                        return;
                    }
                    return;
                }
                dynamicDataListener.fragment.saveCurrentData(true);
                return;
        }
    }

    /**
     * Needs at least two entries; for example, [0, 200, 100] gives {0, 200, 100}, while a single
     * entry or an empty array gives null. A non-numeric entry becomes 0 through optLong.
     */
    public final long[] getVibrateTimings() {
        JSONArray jsonArray = getJsonArray("gcm.n.vibrate_timings");
        if (jsonArray == null) {
            return null;
        }
        try {
            if (jsonArray.length() > 1) {
                int length = jsonArray.length();
                long[] jArr = new long[length];
                for (int i = 0; i < length; i++) {
                    jArr[i] = jsonArray.optLong(i);
                }
                return jArr;
            }
            throw new JSONException("vibrateTimings have invalid length");
        } catch (JSONException | NumberFormatException unused) {
            jsonArray.toString();
            return null;
        }
    }

    /**
     * Copies the mappings into a new Bundle, so keys added to or removed from the caller's bundle
     * later do not change lookups; a null payload throws at once with the message "data".
     */
    public NotificationHandler(Bundle bundle) {
        this.kind = 0;
        if (bundle == null) {
            throw new NullPointerException("data");
        }
        this.target = new Bundle(bundle);
    }

    /**
     * The congratulations dialog's close (kind 27, whose target is the editor callback): the
     * paywall, tooltip or notification prompt that showComparisonPaywall picks.
     */
    public final void onClosed() {
        showComparisonPaywall();
    }

    /**
     * The template preview's file download (PW_EditActivity, kind 13) finished one file: the bar
     * advances as after every finished file (updateProgress), and the file counts as done
     * (downloadImages(true)), as a file already on disk does.
     */
    @Override
    public final void onComplete() {
        updateProgress();
        if (ContextUtils.isActivityValid((PW_EditActivity) this.target)) {
            ((PW_EditActivity) this.target).downloadImages(true);
        }
    }

    /**
     * The template preview's file download failed: the loading view hides, as onProgressUpdate
     * does for the older download's failure.
     */
    @Override
    public final void onStateChanged(NetworkResult networkResult) {
        // Hides the loading view and counts the failed file only while the activity is valid;
        // otherwise the failure is ignored.
        PW_EditActivity pW_EditActivity = (PW_EditActivity) this.target;
        if (ContextUtils.isActivityValid(pW_EditActivity)) {
            pW_EditActivity.setLoadingVisible(false);
            // The failed file counts toward the error check, as downloadImages describes.
            pW_EditActivity.downloadImages(false);
        }
    }
}
