package unnamed;

import kotlin.jvm.functions.Function0;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.google.android.material.timepicker.TimeFormat;
import com.karumi.dexter.Dexter;
import com.kizitonwose.calendar.core.WeekDay;
import com.planner.journal.R;
import com.ui.activity.PW_BusinessCardMainActivity;
import com.ui.activity.PW_FolderEditActivity;
import com.ui.activity.PW_YourPlannerEditActivity;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * ClickActionListener2's click cases for kinds 7, 11, 14 and 16, moved here unchanged. They work
 * on another version's screens that stay out of the build (YourPlannerFragment, StickerEditFragment).
 * No running code constructs these kinds: only StickerEditFragment builds kind 11; kind 14 comes
 * only from a FeatureAdapter of the ready-to-use header kind, which only YourPlannerFragment builds;
 * nothing builds 7 or 16. The other kinds and the item-holder default followed: kind 3 is built only
 * by ActionClickListener4 (AddRemindersBottomSheet's, staying out); kind 5 here is another version's
 * size-card tap (CardSizeAdapter; RatioAdapter's kind 5 runs in ClickActionListener2), the rest and
 * the four-argument holder constructor by nothing. The cases sit in a nested class of the holder's name, with its fields, so
 * they still parse. This file stays on left-out.txt.
 */
final class ClickActionListener2OtherVersion {
    static final class ClickActionListener2 {
        public final int kind;
        public final Object target;
        public final Object payload;

        public void onClick(View view) {
        int kind = this.kind; final Object target = this.target; final Object payload = this.payload;

        switch(kind) {
            case 7:
                YourPlannerFragment plannerPage = (YourPlannerFragment)target;
                JournalTemplate plannerTemplate = (JournalTemplate)payload;
                plannerPage.popupWindow.dismiss();
                // Same flow as kind 6, with the fragment's activity used as the context and
                // liveness check.
                DispatchingCallable plannerTask = new DispatchingCallable(8, plannerPage, plannerTemplate);
                // on API 33+ run directly; if that fails, fall back to the storage permission request
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    try {
                        plannerTask.call();
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (!AppUtils2.isActivityAlive(plannerPage.activity)) {
                    return;
                }

                ArrayList plannerPermissions = new ArrayList();

                //READ_EXTERNAL_STORAGE Permission
                plannerPermissions.add("android.permission.READ_EXTERNAL_STORAGE");
                //WRITE_EXTERNAL_STORAGE write permission
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    plannerPermissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
                }

                // Dexter permission listener initialization
                Dexter.withContext(plannerPage.activity).withPermissions(plannerPermissions)
                        .withListener(new PermissionListener(2, plannerPage, (DispatchingCallable)plannerTask))
                        .withErrorListener(new ErrorLogListener(28)).onSameThread().check();
                break;
            case 11:
                StickerEditFragment stickerEditFragment = (StickerEditFragment) target;
                TextView textView2 = (TextView) payload;

                stickerEditFragment.calendar = Calendar.getInstance();
                stickerEditFragment.calendar.setTime((Date) textView2.getTag());
                // Field 13 is Calendar.SECOND, so this zeroes the seconds the same way the next
                // line zeroes the milliseconds.
                stickerEditFragment.calendar.set(13, 0);
                stickerEditFragment.calendar.set(Calendar.MILLISECOND, 0);
                int hourOfDay = stickerEditFragment.calendar.get(Calendar.HOUR_OF_DAY);
                int minOfHour = stickerEditFragment.calendar.get(Calendar.MINUTE);
                // The day of month is kept so the positive-button listener can restore the date
                // after the picker returns only an hour and minute.
                int day_of_month = stickerEditFragment.calendar.get(Calendar.DAY_OF_MONTH);

                MaterialTimePicker timePicker = new MaterialTimePicker.Builder()
                        .setTheme(R.style.TimePicker)
                        .setInputMode(MaterialTimePicker.INPUT_MODE_CLOCK)
                        .setTimeFormat(TimeFormat.CLOCK_12H)
                        .setHour(hourOfDay)
                        .setMinute(minOfHour)
                        .build();
                timePicker.show(stickerEditFragment.getChildFragmentManager(), StickerEditFragment.class.getName());

                timePicker.addOnPositiveButtonClickListener(new TimeDisplayClickListener(stickerEditFragment, day_of_month, timePicker, textView2));
                break;
            case 14:
                ImageLoader imageLoader = (ImageLoader) target;
                FeatureAdapter featureAdapterTemp = (FeatureAdapter) payload;

                ShapeableImageView imgUp = (ShapeableImageView) imageLoader.requestSource;
                ShapeableImageView imgDown = (ShapeableImageView) imageLoader.holder;
                // The visible up arrow means the section is expanded: this tap hides it and saves
                // ready_to_use_show=false, and the other branch does the reverse, so the flag and
                // arrows stay in step.
                if (imgUp.getVisibility() == View.VISIBLE) {
                    SectionToggleHandler toggle = (SectionToggleHandler) featureAdapterTemp.toggleCallback;
                    if (toggle != null) {
                        ConcatAdapter adapter = (ConcatAdapter) toggle.adapter;
                        YourPlannerFragment plannerFragment = (YourPlannerFragment) toggle.fragment;
                        AppPreferences preferences = AppPreferences.getInstance();
                        ((SharedPreferences.Editor) preferences.editor).putBoolean("ready_to_use_show", false);
                        ((SharedPreferences.Editor) preferences.editor).apply();
                        adapter.removeAdapter(plannerFragment.stickerAdapter);
                    }
                    imgUp.setVisibility(View.GONE);
                    imgDown.setVisibility(View.VISIBLE);
                } else {
                    SectionToggleHandler toggle2 = (SectionToggleHandler) featureAdapterTemp.toggleCallback;
                    if (toggle2 != null) {
                        ConcatAdapter adapter2 = (ConcatAdapter) toggle2.adapter;
                        YourPlannerFragment plannerFragment2 = (YourPlannerFragment) toggle2.fragment;
                        AppPreferences preferences2 = AppPreferences.getInstance();
                        ((SharedPreferences.Editor) preferences2.editor).putBoolean("ready_to_use_show", true);
                        ((SharedPreferences.Editor) preferences2.editor).apply();
                        adapter2.addAdapter(plannerFragment2.stickerAdapter);
                    }
                    imgUp.setVisibility(View.VISIBLE);
                    imgDown.setVisibility(View.GONE);
                }
                break;
            case 16:
                MultiTypeAdapter headerAdapter = (MultiTypeAdapter)target;
                BindingViewHolder2 headerHolder = (BindingViewHolder2)payload;
                PlannerActionListener headerOwner = (PlannerActionListener)headerAdapter.listener;
                // The position returned here is discarded; the launch does not depend on which row
                // was tapped.
                headerHolder.getAbsoluteAdapterPosition();
                YourPlannerFragment fragment1 = (YourPlannerFragment) headerOwner;
                ViewUtils.launchFromFragment(fragment1, fragment1.activity,
                        false);
                break;
            case 0:
                // The action runs before the dialog is dismissed, so the action still sees the
                // dialog open.
                Function0 action = (Function0)target;
                BottomSheetDialog dlg = (BottomSheetDialog)payload;

                action.invoke();
                dlg.dismiss();
                break;
            case 1:
                MultiTypeAdapter textAdapter = (MultiTypeAdapter)target;
                String text = (String)payload;
                // A null listener means no bound sheet, and the tap is then ignored.
                BindingHolder holder = (BindingHolder)textAdapter.listener;
                if (holder != null) {
                    TextEntrySheet sheet = (TextEntrySheet) holder.owner;
                    AppUtils2.trace();
                    ((TextInputEditText) sheet.binding.editText).setText(text);
                    ((TextInputEditText) sheet.binding.editText).setSelection(text.length());
                }
                break;
            case 2:
                AiResultSheet aiResultSheet = (AiResultSheet)target;

                if (aiResultSheet.popup != null) {
                    aiResultSheet.popup.dismiss();
                }

                // hasMore works as a tap guard: once it is set, later taps do nothing until
                // pendingScrollTask resets it, posted here for 500 ms later.
                if (!aiResultSheet.hasMore) {
                    aiResultSheet.hasMore = true;

                    if (aiResultSheet.handler != null && aiResultSheet.pendingScrollTask != null) {
                        aiResultSheet.handler.postDelayed(aiResultSheet.pendingScrollTask, 500L);
                    }

                    try {
                        if (payload instanceof PageDesign) {
                            aiResultSheet.hideLoading();
                            PageDesign pageDesign = (PageDesign) payload;
                            // work on a copy of the tapped design
                            String string = GsonProvider.getGson().toJson(pageDesign);
                            aiResultSheet.template = GsonProvider.getGson().fromJson(string, PageDesign.class);
                            if (aiResultSheet.template != null) {
                                aiResultSheet.logTemplateTap(aiResultSheet.template);
                                // When the click is forwarded, none of the paywall or open logic
                                // runs.
                                if (aiResultSheet.forwardTemplateClick(aiResultSheet.template)) {
                                    return;
                                }

                                // isFree equal to 0 marks a paid template; with billing off, the
                                // sheet is shown instead of the template, and a null isFree is
                                // treated as free.
                                if (aiResultSheet.template.getIsFree() != null && aiResultSheet.template.getIsFree() == 0 && !AppPreferences.getInstance().isBillingEnabled()) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("template_id", "" + aiResultSheet.template.getJsonId());
                                    bundle.putString("template_name", aiResultSheet.template.getTemplateName());
                                    bundle.putString("is_from", aiResultSheet.fromScreen);
                                    BottomSheetManager.getInstance().showFestivalSheet(aiResultSheet.getActivity(), bundle, new CallbackDispatcher(aiResultSheet, 1));
                                } else {
                                    // openTemplate runs only while the activity is alive and the
                                    // sheet is still attached, since the tap can land during
                                    // teardown.
                                    if (AppUtils2.isContextAlive(aiResultSheet.activity)) {
                                        if (aiResultSheet.isAdded()) {
                                            aiResultSheet.openTemplate();
                                        }
                                    }

                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                break;
            case 3:
                AddRemindersBottomSheet dialog = (AddRemindersBottomSheet) target;
                BottomSheetDialog backPressDialog = (BottomSheetDialog) payload;

                // The limit dialog may be null here, unlike in kind 0, so dismiss is guarded.
                if (backPressDialog != null) {
                    backPressDialog.dismiss();
                }

                FragmentActivity activity = dialog.getActivity();
                if (AppUtils2.isContextAlive(activity) && dialog.isAdded()) {
                    Bundle bundle = BundleFactory.create("come_from", "reminder_limit_reached", "is_from", "editor_dialogue");
                    BottomSheetManager.getInstance().showSheetWithoutCallback(activity, bundle);
                }
                break;
            case 4:
                PW_BusinessCardMainActivity cardActivity = (PW_BusinessCardMainActivity)target;
                BottomSheetDialog limitDialog = (BottomSheetDialog)payload;
                // isClickBlocked blocks repeat taps for 500 ms until clickUnlockRunnable clears
                // it; without it, two sheets could open.
                if(!cardActivity.isClickBlocked) {
                    cardActivity.isClickBlocked = true;
                    if(cardActivity.clickHandler != null && cardActivity.clickUnlockRunnable != null) {
                        cardActivity.clickHandler.postDelayed(cardActivity.clickUnlockRunnable, 500L);
                    }

                    limitDialog.dismiss();
                    BottomSheetManager sheetManager = BottomSheetManager.getInstance();
                    sheetManager.showSheetWithoutCallback(cardActivity, new Bundle());
                }
                break;
            case 5:
                CardSizeAdapter sizeAdapter = (CardSizeAdapter)target;
                CardSizeViewHolder sizeHolder = (CardSizeViewHolder)payload;
                // -1 is the position reported for a holder no longer bound, such as during
                // removal, so that tap is dropped.
                if (sizeAdapter.listener != null && sizeHolder.getBindingAdapterPosition() != -1) {
                    int bindingPosition = sizeHolder.getBindingAdapterPosition();
                    // Tapping the item that is already selected changes nothing; selectedPosition
                    // is boxed and must be non-null before this unboxing.
                    if (sizeAdapter.selectedPosition.intValue() != bindingPosition) {
                        sizeAdapter.selectedPosition = bindingPosition;
                        sizeHolder.container.setForeground(DrawableUtils.getDrawable(sizeAdapter.context,
                                R.drawable.bg_selected_item_border_page_size));
                        SelectionHandler selectionHandler = (SelectionHandler) sizeAdapter.listener;
                        selectionHandler.selectPosition(bindingPosition);
                        SelectionHandler nameHandler = (SelectionHandler) sizeAdapter.listener;
                        nameHandler.setCardName(((CardSizeItem) sizeAdapter.items.get(bindingPosition)).getCardName());
                    }
                }
                break;
            case 6:
                PW_FolderEditActivity folderActivity = (PW_FolderEditActivity)target;
                JournalTemplate folderTemplate = (JournalTemplate)payload;
                folderActivity.menuPopup.dismiss();
                DispatchingCallable folderTask = new DispatchingCallable(7, (Object)folderActivity, (Object)folderTemplate);
                // on API 33+ run directly; if that fails, fall back to the storage permission request
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    try {
                        folderTask.call();
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (!AppUtils2.isActivityAlive(folderActivity)) {
                    return;
                }

                // WRITE_EXTERNAL_STORAGE is requested only below API 29; from API 29 on, only read
                // access is asked for.
                ArrayList folderPermissions = new ArrayList();

                //READ_EXTERNAL_STORAGE Permission
                folderPermissions.add("android.permission.READ_EXTERNAL_STORAGE");
                //WRITE_EXTERNAL_STORAGE write permission
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    folderPermissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
                }

                // Dexter permission listener initialization
                Dexter.withContext(folderActivity).withPermissions(folderPermissions)
                        .withListener(new PermissionListener(1, (Object)folderActivity, (DispatchingCallable)folderTask))
                        .withErrorListener(new ErrorLogListener(25)).onSameThread().check();
                break;
            case 8:
                CalendarFragment calendarFragment = (CalendarFragment)target;
                WeekDay weekDay = (WeekDay)payload;
                calendarFragment.selectDate(weekDay.getDate());
                // Returns instead of breaking; nothing follows the switch, so the effect is the
                // same.
                return;
            case 9:
                ContentListAdapter listAdapter = (ContentListAdapter)target;
                ContentModels.ImageItem item = (ContentModels.ImageItem)payload;
                OnItemClickListener clickListener = listAdapter.clickListener;
                if (clickListener != null) {
                    clickListener.onItemClick(item);
                }
                break;
            case 10:
                CreateReminderSheet reminderOwner = (CreateReminderSheet)target;
                MaterialTimePicker picker = (MaterialTimePicker)payload;
                // The owner's shared Calendar is changed in place; seconds and milliseconds are
                // zeroed so the reminder falls on the exact minute, e.g. 14:05:00.000.
                Calendar calendar = reminderOwner.nowCalendar;
                calendar.set(Calendar.HOUR_OF_DAY, picker.getHour());
                calendar.set(Calendar.MINUTE, picker.getMinute());
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                Date time = calendar.getTime();
                String timeText = reminderOwner.timeFormat.format(time);
                reminderOwner.earlyTimeView.setText(timeText);
                String displayTime = reminderOwner.dateTimeFormat.format(calendar.getTime());
                reminderOwner.updateEarlyReminder(displayTime, Reminder.EarlyReminderType.CUSTOM);
                break;
            case 12:
                SignInSyncFragment fragment = (SignInSyncFragment) target;
                Dialog dialog1 = (Dialog) payload;

                fragment.showDefaultProgressBarWithoutHide();
                DesignRequests.fetchAccountInfo(fragment.hostActivity, new AccountActionConsumer(fragment, 3), new AccountActionConsumer(fragment, 0), new AccountActionConsumer(fragment, 1));
                dialog1.dismiss();
                break;
            case 13:
                PW_YourPlannerEditActivity plannerEditActivity = (PW_YourPlannerEditActivity) target;
                PopupWindow finalDmed_window = (PopupWindow) payload;

                finalDmed_window.dismiss();
                ActivityActionCallable copyTask = new ActivityActionCallable(plannerEditActivity, 8);
                // on API 33+ run directly; if that fails, fall back to the storage permission request
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    try {
                        copyTask.call();
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (!AppUtils2.isActivityAlive(plannerEditActivity)) {
                    return;
                }

                final List<String> permissions = new ArrayList<>();
                permissions.add("android.permission.READ_EXTERNAL_STORAGE");
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
                }
                Dexter.withContext(plannerEditActivity)
                        .withPermissions(permissions)
                        .withListener(new PermissionListener(3, plannerEditActivity, copyTask))
                        .withErrorListener(new ConfigHolder(17))
                        .onSameThread()
                        .check();
                break;
            case 15:
                ((View.OnClickListener) this.payload).onClick(view);
                ((Snackbar) this.target).dismiss();
                break;
            // Every kind not matched above, including values above 16, falls through to this
            // item-holder branch.
            default:
                MultiTypeAdapter itemAdapter = (MultiTypeAdapter)target;
                ItemViewHolder2 itemHolder = (ItemViewHolder2)payload;
                PlannerActionListener itemOwner = (PlannerActionListener)itemAdapter.listener;
                itemHolder.getAbsoluteAdapterPosition();
                YourPlannerFragment fragment2 = (YourPlannerFragment) itemOwner;
                ViewUtils.launchFromFragment(fragment2, fragment2.activity,
                        false);
        }
    }
    }
}
