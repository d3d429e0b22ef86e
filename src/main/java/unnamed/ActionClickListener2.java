/*
 * Routes taps from many screens through one View.OnClickListener. The primary constructor stores
 * an integer mode and two untyped objects, and the other constructors also fill optional fields
 * for a font family card, a recent-search row and two purchase retry forms. onClick tests those
 * fields first, in a fixed order. Only when all of them are null does the mode switch cast target
 * and extra to the types its case expects. The order matters: the font and history forms carry
 * modes 2 and 5, whose switch cases would cast their adapter to another screen type and fail, and
 * both retry forms set retryOwner.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import androidx.recyclerview.widget.RecyclerView;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.karumi.dexter.Dexter;
import com.planner.journal.R;
import com.ui.activity.PW_BusinessCardMainActivity;
import com.ui.activity.PW_FolderEditActivity;
import com.ui.activity.PW_YourPlannerEditActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

// Shared click listener; the mode selects which screen's handler runs.
public final class ActionClickListener2 implements View.OnClickListener {
    /**
     * Picks the switch case in onClick. A value with no case below falls through the switch and
     * does nothing, unless an optional field routes the click first.
     */
    public final int mode;
    /**
     * The object acted on. Its type depends on mode and is checked only by the cast in that case,
     * so a mismatch throws ClassCastException at click time, not at construction.
     */
    public final Object target;
    /**
     * The case's second argument, such as the dialog to dismiss, the string to insert or the
     * permission source; it is cast per case, like target.
     */
    public final Object extra;

    /**
     * Stores the values without checking them. Every other constructor delegates here first, so
     * mode, target and extra are set before the optional routing fields are assigned.
     */
    public ActionClickListener2(int mode, Object target, Object extra) {
        this.mode = mode;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        // Only the font card constructor sets fontListAdapter, so a non-null value identifies that
        // form whatever its mode.
        if (fontListAdapter != null) {
            onFontCardClick();
            return;
        }
        if (historyAdapter != null) {
            // The font search's recent-search row: the word is searched for as a tapped tag.
            historyAdapter.listener.onTagItemClick(historyHolder.getBindingAdapterPosition(), historyQuery);
            return;
        }
        if (retryRequest != null) {
            // The offer screens' retry dialog (UiTask kinds 24 and 7, shared
            // DateFormatter.secondaryDialog): as the paywall sheet's retry does, an inventory
            // query is repeated for the failed trigger while the screen is added, then the dialog
            // closes.
            if (retryOwner != null && retryOwner.isAdded() && retryRequest == BillingRequestType.QUERY_INVENTORY) {
                BillingManager.getInstance().queryPurchases(true, retryTrigger);
            }
            // The dialog closes on every path, even when no query ran, so the shared field is
            // checked for null here.
            if (DateFormatter.secondaryDialog != null) {
                DateFormatter.secondaryDialog.dismiss();
            }
            return;
        }
        // Reached only when retryRequest is null, so this is the paywall form. The helper gets the
        // stored action, the trigger and the paywall's dialog.
        if (retryOwner != null) {
            // The paywall sheet's inventory retry dialog (PurchaseDialogRunnable).
            CommonHelpers.retryPurchaseRequest(retryOwner, retryAction, retryTrigger, DateFormatter.purchaseDialog);
            return;
        }
        int mode = this.mode;
        Object extra = this.extra;
        Object target = this.target;
        switch (mode) {
            // Runs the callback first and dismisses the dialog after it, so the action starts
            // while the dialog is still on screen; a throwing callback leaves the dialog open.
            case 0:
                ((Function0) target).invoke();
                ((Dialog) extra).dismiss();
                break;
            case 1:
                MultiViewAdapter2 multiViewAdapter = (MultiViewAdapter2) target;
                String str = (String) extra;
                // The adapter's listener is a wrapper whose target is the assistant sheet; with no
                // listener the tap is ignored.
                ForwardingCallback speedyLinearLayoutManager = (ForwardingCallback) multiViewAdapter.listener;
                if (speedyLinearLayoutManager != null) {
                    AiAssistantBottomSheet aiAssistantBottomSheet = (AiAssistantBottomSheet) speedyLinearLayoutManager.target;
                    switch (AiAssistantBottomSheet.REQUEST_CODE_NONE) {
                    }
                    aiAssistantBottomSheet.getClass();
                    // The suggestion replaces the input text and the caret moves to its end: for
                    // "plan my week" the selection is set to 12.
                    ContextUtils.stopPopupController();
                    ((TextInputEditText) aiAssistantBottomSheet.binding.inputText).setText(str);
                    ((TextInputEditText) aiAssistantBottomSheet.binding.inputText).setSelection(str.length());
                    break;
                }
                break;
            case 2:
                AiResultBottomSheet aiResultBottomSheet = (AiResultBottomSheet) target;
                // Any open popup closes before the template is handled.
                PopupWindow popupWindow = aiResultBottomSheet.popupWindow;
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                // isLoading blocks repeat taps. It is set before any work starts, and
                // scrollRunnable is posted for 500 ms later; while the flag stays true, later taps
                // only close the popup.
                if (!aiResultBottomSheet.isLoading) {
                    aiResultBottomSheet.isLoading = true;
                    Handler handler = aiResultBottomSheet.mainHandler;
                    if (handler != null && aiResultBottomSheet.scrollRunnable != null) {
                        handler.postDelayed(aiResultBottomSheet.scrollRunnable, 500L);
                    }
                    try {
                        if (extra instanceof PageTemplate) {
                            aiResultBottomSheet.hideLoadingViews();
                            // A Gson round trip of the tapped template builds a separate object,
                            // so changes made to currentTemplate do not reach the adapter's item.
                            aiResultBottomSheet.currentTemplate = (PageTemplate) JsonUtils.getGson().fromJson(JsonUtils.getGson().toJson((PageTemplate) extra), new TypeRef<PageTemplate>(PageTemplate.class));
                            if (aiResultBottomSheet.currentTemplate != null) {
                                aiResultBottomSheet.logTemplateTap(aiResultBottomSheet.currentTemplate);
                                // A true result from handleTemplateTap means the tap was consumed,
                                // and nothing else runs.
                                if (!aiResultBottomSheet.handleTemplateTap(aiResultBottomSheet.currentTemplate)) {
                                    // The editor opens unless isFree is exactly 0 and billing is
                                    // unsupported. With isFree 1 or null, or isFree 0 and billing
                                    // supported, the editor opens; with isFree 0 and no billing,
                                    // the pro screen opens.
                                    if (aiResultBottomSheet.currentTemplate.getIsFree() == null || aiResultBottomSheet.currentTemplate.getIsFree().intValue() != 0 || AppPreferences.getInstance().isBillingSupported()) {
                                        // The editor launches only while the host activity is
                                        // alive and the sheet is still added; otherwise the tap
                                        // ends with no further effect.
                                        if (!ContextUtils.isActivityAlive(aiResultBottomSheet.hostActivity) || !aiResultBottomSheet.isAdded()) {
                                            break;
                                        } else {
                                            aiResultBottomSheet.launchEditorForTemplate();
                                            break;
                                        }
                                    } else {
                                        Bundle bundle = new Bundle();
                                        // String concatenation turns the id into text, whatever
                                        // its type.
                                        bundle.putString("template_id", "" + aiResultBottomSheet.currentTemplate.getJsonId());
                                        bundle.putString("template_name", aiResultBottomSheet.currentTemplate.getTemplateName());
                                        bundle.putString("is_from", aiResultBottomSheet.sourceScreen);
                                        ProManager.getInstance().openProScreen(aiResultBottomSheet.getActivity(), bundle, new PlannerActionHandler(aiResultBottomSheet, 4));
                                        break;
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any failure while copying or handling the template is printed and
                        // dropped, and isLoading stays set.
                        e.printStackTrace();
                        break;
                    }
                }
                break;
            case 3:
                PW_BusinessCardMainActivity pW_BusinessCardMainActivity = (PW_BusinessCardMainActivity) target;
                Dialog dialog2 = (Dialog) extra;
                // Same guard as the result sheet: isClickBlocked is raised and clickResetRunnable
                // is posted for 500 ms later, so repeat taps cannot reopen the pro screen while
                // the flag stays set.
                if (!pW_BusinessCardMainActivity.isClickBlocked) {
                    pW_BusinessCardMainActivity.isClickBlocked = true;
                    Handler handler2 = pW_BusinessCardMainActivity.mainHandler;
                    if (handler2 != null && pW_BusinessCardMainActivity.clickResetRunnable != null) {
                        handler2.postDelayed(pW_BusinessCardMainActivity.clickResetRunnable, 500L);
                    }
                    // The dialog closes before the pro screen opens, which gets an empty bundle.
                    dialog2.dismiss();
                    ProManager.getInstance().openProScreen(pW_BusinessCardMainActivity, new Bundle());
                    break;
                }
                break;
            case 5:
                PW_FolderEditActivity pW_FolderEditActivity = (PW_FolderEditActivity) target;
                MultiPageJsonList multiPageJsonList = (MultiPageJsonList) extra;
                pW_FolderEditActivity.popupWindow.dismiss();
                PermissionCall permissionCall = new PermissionCall(5, pW_FolderEditActivity, multiPageJsonList);
                // On API 33 and above the action runs at once, without a storage request; if it
                // throws, control falls through to the permission path below.
                if (Build.VERSION.SDK_INT >= 33) {
                    try {
                        permissionCall.call();
                        break;
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
                // The request is made only while the activity is alive; otherwise the tap ends
                // after closing the popup.
                if (ContextUtils.isContextAlive(pW_FolderEditActivity)) {
                    ArrayList<String> arrayList = new ArrayList<>();
                    arrayList.add("android.permission.READ_EXTERNAL_STORAGE");
                    // WRITE_EXTERNAL_STORAGE is added only below API 29: on API 28 both
                    // permissions are requested, on API 30 only READ_EXTERNAL_STORAGE.
                    if (Build.VERSION.SDK_INT < 29) {
                        arrayList.add("android.permission.WRITE_EXTERNAL_STORAGE");
                    }
                    // onSameThread makes Dexter deliver the result on the calling thread;
                    // StoragePermissionListener kind 1 receives that result together with
                    // permissionCall.
                    Dexter.withContext(pW_FolderEditActivity).withPermissions(arrayList).withListener(new StoragePermissionListener(1, pW_FolderEditActivity, permissionCall)).withErrorListener(new InsetsControllerHelper(10)).onSameThread().check();
                    break;
                }
                break;
            case 7:
                ((CalendarFragment) target).selectDate(((com.kizitonwose.calendar.core.WeekDay) extra).getDate());
                break;
            case 9:
                CreateReminderSheet createReminderSheet = (CreateReminderSheet) target;
                com.google.android.material.timepicker.MaterialTimePicker timePicker = (com.google.android.material.timepicker.MaterialTimePicker) extra;
                // Calendar fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND, so a
                // pick of 14:05 sets nowCalendar to 14:05:00.000 on its existing date.
                createReminderSheet.nowCalendar.set(11, timePicker.getHour());
                createReminderSheet.nowCalendar.set(12, timePicker.getMinute());
                createReminderSheet.nowCalendar.set(13, 0);
                createReminderSheet.nowCalendar.set(14, 0);
                // The same instant is shown with timeFormat and stored with dateTimeFormat as a
                // CUSTOM early reminder.
                String format = createReminderSheet.timeFormat.format(createReminderSheet.nowCalendar.getTime());
                createReminderSheet.earlyReminderTimeText.setText(format);
                createReminderSheet.updateEarlyReminder(createReminderSheet.dateTimeFormat.format(createReminderSheet.nowCalendar.getTime()), Reminder.EarlyReminderType.CUSTOM);
                break;
            case 10:
                PageFragment pageFragment = (PageFragment) target;
                TextView textView = (TextView) extra;
                float scale = PageFragment.canvasDensity;
                Calendar calendar = Calendar.getInstance();
                // Each tap replaces pageFragment.calendar with a fresh instance seeded from the
                // label's tag, which must hold a Date.
                pageFragment.calendar = calendar;
                calendar.setTime((Date) textView.getTag());
                // Seconds and milliseconds are cleared; hour, minute and day of month (field 5)
                // are then read to seed the picker and its listener.
                pageFragment.calendar.set(13, 0);
                pageFragment.calendar.set(14, 0);
                int hour = pageFragment.calendar.get(11);
                int minute = pageFragment.calendar.get(12);
                int dayOfMonth = pageFragment.calendar.get(5);
                // The picker's public builder: 12-hour format (time format 0), the hour and minute
                // above, input mode 0, the default title and button texts, and the app's
                // R.style.TimePicker theme.
                com.google.android.material.timepicker.MaterialTimePicker timePicker2 = new com.google.android.material.timepicker.MaterialTimePicker.Builder()
                        .setTimeFormat(0).setHour(hour).setMinute(minute).setInputMode(0).setTheme(R.style.TimePicker).build();
                timePicker2.show(pageFragment.getChildFragmentManager(), PageFragment.class.getName());
                // Attaching the listener after show is enough, because it fires only when the
                // positive button is pressed.
                TimeChangeListener timeChangeListener = new TimeChangeListener(pageFragment, dayOfMonth, timePicker2, textView);
                timePicker2.addOnPositiveButtonClickListener(timeChangeListener);
                break;
            case 11:
                SyncYourLibraryFragment syncYourLibraryFragment = (SyncYourLibraryFragment) target;
                Dialog dialog = (Dialog) extra;
                // The progress bar shows before the sync starts. The three ResultConsumer kinds
                // are callbacks bound to this fragment, and the confirm dialog closes at once
                // without waiting for them.
                syncYourLibraryFragment.showDefaultProgressBarWithoutHide();
                DesignRequests.runLibrarySync(syncYourLibraryFragment.activity, new ResultConsumer(syncYourLibraryFragment, 3), new ResultConsumer(syncYourLibraryFragment, 0), new ResultConsumer(syncYourLibraryFragment, 1));
                dialog.dismiss();
                break;
            case 12:
                PW_YourPlannerEditActivity pW_YourPlannerEditActivity = (PW_YourPlannerEditActivity) target;
                PopupWindow popupWindow2 = (PopupWindow) extra;
                int pageIndex = PW_YourPlannerEditActivity.bottomPadding;
                popupWindow2.dismiss();
                // Same flow as mode 5, for the planner editor: PermissionCall2 kind 6 runs
                // directly on API 33 and above; otherwise storage permissions are requested
                // through StoragePermissionListener kind 3.
                PermissionCall2 permissionCall22 = new PermissionCall2(pW_YourPlannerEditActivity, 6);
                if (Build.VERSION.SDK_INT >= 33) {
                    try {
                        permissionCall22.call();
                        break;
                    } catch (Exception e4) {
                        e4.printStackTrace();
                    }
                }
                if (ContextUtils.isContextAlive(pW_YourPlannerEditActivity)) {
                    ArrayList<String> arrayList3 = new ArrayList<>();
                    arrayList3.add("android.permission.READ_EXTERNAL_STORAGE");
                    if (Build.VERSION.SDK_INT < 29) {
                        arrayList3.add("android.permission.WRITE_EXTERNAL_STORAGE");
                    }
                    Dexter.withContext(pW_YourPlannerEditActivity).withPermissions(arrayList3).withListener(new StoragePermissionListener(3, pW_YourPlannerEditActivity, permissionCall22)).withErrorListener(new InsetsControllerHelper(17)).onSameThread().check();
                    break;
                }
                break;
            case 13:
                ReminderDialogBinding reminderDialogBinding = (ReminderDialogBinding) target;
                FeatureListAdapter clickedAdapter = (FeatureListAdapter) extra;
                ShapeableImageView shapeableImageView = (ShapeableImageView) reminderDialogBinding.expandedIcon;
                ShapeableImageView shapeableImageView2 = (ShapeableImageView) reminderDialogBinding.collapsedIcon;
                // Visibility 0 is VISIBLE and 8 is GONE. A visible expanded icon means the header
                // section is showing, so this tap hides it: it stores false under
                // ready_to_use_show and removes headerAdapter from the concatenated list.
                if (shapeableImageView.getVisibility() == 0) {
                    AppContext appContext = (AppContext) clickedAdapter.callback;
                    if (appContext != null) {
                        androidx.recyclerview.widget.ConcatAdapter featureListAdapter = (androidx.recyclerview.widget.ConcatAdapter) appContext.adapter;
                        PlannerListFragment plannerListFragment2 = (PlannerListFragment) appContext.fragment;
                        // apply saves the flag asynchronously, while the adapter change shows at
                        // once.
                        AppPreferences appPreferences = AppPreferences.getInstance();
                        ((SharedPreferences.Editor) appPreferences.editor).putBoolean("ready_to_use_show", false);
                        ((SharedPreferences.Editor) appPreferences.editor).apply();
                        featureListAdapter.removeAdapter(plannerListFragment2.headerAdapter);
                    }
                    shapeableImageView.setVisibility(8);
                    shapeableImageView2.setVisibility(0);
                } else {
                    // The reverse case stores true and adds headerAdapter back. With no callback,
                    // only the icons swap and the preference keeps its value.
                    AppContext appContext2 = (AppContext) clickedAdapter.callback;
                    if (appContext2 != null) {
                        androidx.recyclerview.widget.ConcatAdapter featureListAdapter2 = (androidx.recyclerview.widget.ConcatAdapter) appContext2.adapter;
                        PlannerListFragment plannerListFragment3 = (PlannerListFragment) appContext2.fragment;
                        AppPreferences appPreferences2 = AppPreferences.getInstance();
                        ((SharedPreferences.Editor) appPreferences2.editor).putBoolean("ready_to_use_show", true);
                        ((SharedPreferences.Editor) appPreferences2.editor).apply();
                        featureListAdapter2.addAdapter(plannerListFragment3.headerAdapter);
                    }
                    shapeableImageView.setVisibility(0);
                    shapeableImageView2.setVisibility(8);
                }
                break;
            case 14:
                Snackbar snackbar = (Snackbar) target;
                snackbar.getClass();
                ((View.OnClickListener) extra).onClick(view);
                // The wrapped action runs with the tapped view before the snackbar is dismissed.
                snackbar.dismiss();
                break;
            case 15:
            case 16:
                // The sync banner's "start now" (phone 15, tablet 16) in the home list's header
                // pager: the account sheet opens, as the settings' sync-your-library row opens it.
                MultiViewAdapter2 bannerAdapter = (MultiViewAdapter2) target;
                // Nothing happens unless the banner's listener is the planner list fragment and
                // that fragment is added, since getChildFragmentManager throws on a fragment that
                // is not attached.
                if (bannerAdapter.listener instanceof PlannerListFragment) {
                    PlannerListFragment fragment = (PlannerListFragment) bannerAdapter.listener;
                    if (fragment.isAdded()) {
                        SyncYourLibraryFragment syncSheet = new SyncYourLibraryFragment();
                        syncSheet.setCancelable(true);
                        syncSheet.show(fragment.getChildFragmentManager(), "kr4");
                    }
                }
                break;
        }
    }

    public ActionClickListener2(MultiViewAdapter2 multiViewAdapter2, int i, RecyclerView.ViewHolder baseViewHolder, int i2) {
        // The adapter becomes target, the holder becomes extra, and the last argument becomes the
        // mode.
        this(i2, multiViewAdapter2, baseViewHolder);
    }

    /** The purchase screen, request and trigger a purchase retry button repeats (null otherwise). */
    public androidx.fragment.app.Fragment retryOwner;
    public SyncTrigger retryAction;
    public SyncTrigger retryTrigger;

    /**
     * Retry of the paywall sheet's inventory retry dialog (PurchaseDialogRunnable, kind 11):
     * repeats the failed request while the sheet is added, then closes the dialog it stored in
     * DateFormatter.purchaseDialog.
     */
    public ActionClickListener2(androidx.fragment.app.Fragment owner, SyncTrigger action, SyncTrigger trigger, int mode) {
        // target and extra stay null; onClick reaches this form through retryOwner before the mode
        // switch.
        this(mode, null, null);
        this.retryOwner = owner;
        this.retryAction = action;
        this.retryTrigger = trigger;
    }

    /** The billing request the offer screens' retry repeats (null for every other form). */
    public BillingRequestType retryRequest;

    /**
     * Retry of the offer screens' failed-query dialog (OfferDialogFragment mode 16,
     * OfferDialogFragment2 mode 17): the request that failed and the trigger it ran for.
     */
    public ActionClickListener2(androidx.fragment.app.Fragment owner, BillingRequestType request, SyncTrigger trigger, int mode) {
        // Setting retryRequest here sends the click into the offer retry branch, which is tested
        // ahead of the paywall one.
        this(mode, null, null);
        this.retryOwner = owner;
        this.retryRequest = request;
        this.retryTrigger = trigger;
    }

    /** The font search's recent-search list, word and row this listener serves (null otherwise). */
    public SearchHistoryAdapter historyAdapter;
    public String historyQuery;
    public TagListViewHolder historyHolder;

    /**
     * A row of the font search's recent-search list (SearchHistoryAdapter, mode 5): a tap searches
     * the row's word through the list's listener (FontSearchFragment.onTagItemClick), at the row's
     * current position.
     */
    public ActionClickListener2(SearchHistoryAdapter adapter, String query, int mode, TagListViewHolder holder) {
        // The holder is also passed as extra; the historyAdapter check in onClick catches this
        // form before mode 5 could treat it as a folder screen.
        this(mode, adapter, holder);
        this.historyAdapter = adapter;
        this.historyQuery = query;
        this.historyHolder = holder;
    }

    /** The font library's family list, card and family this listener serves (null otherwise). */
    public FontListAdapter fontListAdapter;
    public FontCardViewHolder fontCardHolder;
    public FontCatalog fontCatalog;

    /** A tap on a family card of the font library (FontListAdapter, mode 2). */
    public ActionClickListener2(FontListAdapter adapter, int mode, FontCardViewHolder holder, FontCatalog catalog) {
        this(mode, adapter, holder);
        this.fontListAdapter = adapter;
        this.fontCardHolder = holder;
        this.fontCatalog = catalog;
    }

    /**
     * A family of several fonts opens or closes its nested list, the arrow turning to 90 or 0
     * degrees as binding sets it; a family of one font hands that font to the list's click
     * receiver (FontDownloadCallback), as a tap on a nested font row does.
     */
    private void onFontCardClick() {
        java.util.ArrayList fonts = fontCatalog.getFontList();
        // More than one font toggles the nested list. Exactly one font with a click receiver
        // forwards that font. A null or empty list, or a single font with no receiver, does
        // nothing.
        if (fonts != null && fonts.size() > 1) {
            boolean expand = !fontCatalog.isExpand();
            fontCatalog.setExpand(expand);
            fontCardHolder.linearExpandable.setVisibility(expand ? View.VISIBLE : View.GONE);
            // ofFloat with a single value animates from the arrow's current rotation to the target
            // angle.
            android.animation.ObjectAnimator.ofFloat(fontCardHolder.imgIndicator, View.ROTATION, expand ? 90.0f : 0.0f).start();
        } else if (fonts != null && fonts.size() == 1 && fontListAdapter.cardDecoration != null) {
            fontListAdapter.cardDecoration.onClick(fonts.get(0));
        }
    }
}
