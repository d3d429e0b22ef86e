package unnamed;

import com.google.common.collect.ImmutableList;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector.SelectionOverride;
import com.planner.journal.R;
import com.skydoves.elasticviews.ElasticCardView;
import com.ui.layering_view.new_way.PW_PlannerEditText;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

// Click listener shared by several screens; caseId selects the behaviour
public final class PlannerClickListener implements View.OnClickListener {
    /**
     * The four slots hold different types for each caseId. Each case casts them, so a slot of the
     * wrong type throws ClassCastException on click.
     */
    public final Object primary, secondary, tertiary, quaternary;
    public final int caseId;
    
    public PlannerClickListener(Object primary, Object secondary, Object tertiary, Object quaternary, int caseId) {
        this.caseId = caseId;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
    }
    
    /** The library list whose buttons a (fragment, kind) listener serves; null for the other cases. */
    public PlannerListFragment listFragment;

    /**
     * A button of the library list: 0 the AI badge (plays its intro), 1 its tooltip (opens the
     * planner options), 2 and 3 the close buttons of the move sheets, 4 the error view (reloads
     * the designs), 5 the back-to-top button.
     */
    public PlannerClickListener(PlannerListFragment fragment, int kind) {
        this(fragment, null, null, null, kind);
        this.listFragment = fragment;
    }

    private void onListClick() {
        PlannerListFragment fragment = listFragment;
        switch (caseId) {
            case 0:
                fragment.playAiAnimation();
                return;
            case 1:
                fragment.showPlannerOptions();
                return;
            case 2:
            case 3:
                if (fragment.bottomSheetDialog != null) {
                    fragment.bottomSheetDialog.dismiss();
                }
                return;
            case 4:
                fragment.refreshDesigns();
                return;
            case 5:
                if (fragment.recyclerView != null) {
                    // The home list's staggered grid, laid out, moves only by its top padding on
                    // scrollToPosition(0) (its spans keep their lines); an offset of 0 puts the
                    // first row at the list's top.
                    ((androidx.recyclerview.widget.StaggeredGridLayoutManager) fragment.recyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
                }
                return;
            default:
        }
    }

    /** The home list's card adapter whose planner card a (adapter, design, position) listener serves. */
    public MyDesignPlannerAdapter designAdapter;

    /**
     * A tap on a planner card of the home list: the adapter's list dispatcher opens it
     * ({@link ActionDispatcher2#onItemClick}, the list's item-click path).
     */
    public PlannerClickListener(MyDesignPlannerAdapter adapter, MultiPageJsonList design, int position) {
        this(adapter, design, position, null, 0);
        this.designAdapter = adapter;
    }

    /** The picker-mode list (move sheet) whose card a (adapter, position, design, kind) listener serves. */
    public MyDesignPlannerAdapter pickerAdapter;

    /**
     * A card of MyDesignPlannerAdapter while it works as a picker: kind 2 a planner, kind 0 a folder.
     * In the library list's page-move sheet (the adapter's coverHelper holds the PlannerListFragment)
     * a planner is the target the page moves to: PageAddTask's loading step runs off the main
     * thread (it waits for both designs) and posts the move itself. A folder opens inside the sheet:
     * its planners replace the list, the back button shows and the title hides, the reverse of
     * PlaceholderClickListener (the back button). A planner's folder link is the folder's unique id
     * (PlannerListFragment.syncCardDesign files a card into a folder that way).
     */
    public PlannerClickListener(MyDesignPlannerAdapter adapter, int position, MultiPageJsonList design, int kind) {
        this(adapter, design, position, null, kind);
        this.pickerAdapter = adapter;
    }

    private void onPickerClick() {
        PresenterBinder binder = pickerAdapter.coverHelper;
        if (onScreenPickerClick(binder)) {
            return;
        }
        if (binder == null || !(binder.fragment instanceof PlannerListFragment)) {
            return;
        }
        PlannerListFragment fragment = (PlannerListFragment) binder.fragment;
        MultiPageJsonList design = (MultiPageJsonList) secondary;
        if (design == null) {
            return;
        }
        if (caseId != 0) {
            java.util.concurrent.ExecutorService executor = java.util.concurrent.Executors.newSingleThreadExecutor();
            executor.execute(new PageAddTask(binder, design, 0));
            executor.shutdown();
            return;
        }
        ArrayList entries = fragment.moveListAdapterData;
        ArrayList source = AppPreferences.getInstance().isUserSignedIn() ? fragment.cards : fragment.getDataStore().loadExternalDesigns();
        entries.clear();
        String folderId = design.getUniqueID();
        if (source != null && folderId != null) {
            for (Object item : source) {
                if (item instanceof MultiPageJsonList && folderId.equals(((MultiPageJsonList) item).getFolderLinkId()) && item != fragment.selectedCard) {
                    entries.add(item);
                }
            }
        }
        if (binder.backButton instanceof View) {
            ((View) binder.backButton).setVisibility(View.VISIBLE);
        }
        if (binder.titleView instanceof View) {
            ((View) binder.titleView).setVisibility(View.GONE);
        }
        if (binder.emptyView instanceof View) {
            ((View) binder.emptyView).setVisibility(entries.isEmpty() ? View.VISIBLE : View.GONE);
        }
        pickerAdapter.refresh();
    }

    @Override
    public void onClick(View v) {
        if (pickerAdapter != null && listFragment == null) {
            onPickerClick();
            return;
        }
        if (listFragment != null) {
        if (pickerAdapter != null) {
            onPickerClick();
            return;
        }
            onListClick();
            return;
        }
        if (designAdapter != null) {
            if (designAdapter.syncHelper != null) {
                designAdapter.syncHelper.onItemClick((Integer) tertiary, secondary);
            }
            return;
        }
        if (this.primary instanceof StickerSearchFragment && this.secondary == null) {
            onStickerSearchClick((StickerSearchFragment) this.primary, v);
            return;
        }
        // Every case returns. Any caseId other than 0, 1 or 2 falls to the track option branch.
        switch(caseId) {
            case 0: { // Widget pin click listener
    WidgetTypeDialogFragment fragment = (WidgetTypeDialogFragment) primary;
    ArrayList<WidgetPreviewItem> chipList = (ArrayList<WidgetPreviewItem>) secondary;
    ViewPager2 viewPager = (ViewPager2) tertiary;
    Dialog dialog = (Dialog) quaternary;

    // With no binding, or (below) no design or no ReEdit id, nothing is pinned and the dialog is
    // only dismissed.
    if (fragment.binding != null) {
        Class<?> widgetClass = chipList.get(viewPager.getCurrentItem()).widgetClass;
        Context context = (Activity) fragment.binding.owner;
        MultiPageJsonList designEntity = (MultiPageJsonList) fragment.binding.value;

        if (designEntity != null && designEntity.getReEdit_Id() != null) {
            boolean needsSetting = false;

            // On Xiaomi/Redmi, check the widget permission only after a pin has been attempted
            boolean hasAttempted = AppPreferences.getInstance().preferences.getBoolean("has_attempted_pinning", false);

            // This check runs only once has_attempted_pinning is true. That flag is set just
            // before the first pin request below, so the first attempt is never held back by it.
            if (hasAttempted && (Build.MANUFACTURER.equalsIgnoreCase("Xiaomi") || Build.MANUFACTURER.equalsIgnoreCase("Redmi"))) {
                // Any failure in the lookup or the reflective call is swallowed and leaves
                // needsSetting false, so pinning goes ahead.
                try {
                    AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                    if (appOps != null) {
                        String customOp = "android:add_voicemail";
                        appOps.checkOpNoThrow(customOp, Binder.getCallingUid(), context.getPackageName());

                        Class<?> appOpsClass = AppOpsManager.class;
                        Method checkOpMethod = appOpsClass.getMethod("checkOpNoThrow", int.class, int.class, String.class);
                        int result = (int) checkOpMethod.invoke(appOps, 10017, Binder.getCallingUid(), context.getPackageName());

                        // Any mode other than MODE_ALLOWED, including ignored and default, counts
                        // as needing the settings screen.
                        if (!(result == AppOpsManager.MODE_ALLOWED)) {
                            needsSetting = true;
                        }
                    }
                } catch (Exception ignored) {}
            }

            // The settings prompt takes the place of the pin request: the dialog closes and the
            // method returns without pinning.
            if (needsSetting) {
                AlertDialogFragment newInstance = AlertDialogFragment.newOkCancelDialog(context.getString(R.string.need_permission_widget), context.getString(R.string.permission_mgs_widget), context.getString(R.string.go_to_setting_widget), context.getString(R.string.btn_cancel));
                newInstance.buttonListener = new DialogResultListener() {
                    @Override
                    public void onResult(android.content.DialogInterface d, int which) {
                        if (which != -1) return;
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                        intent.setData(uri);
                        ( context).startActivity(intent);
                    }
                };
                // The prompt is shown only while the context is alive, but the dialog below is
                // dismissed either way.
                if (AppUtils2.isContextAlive(context)) {
                    Dialog dialog2 = newInstance.onCreateDialog(context);
                    if (dialog2 != null) {
                        dialog2.show();
                    }
                }
                dialog.dismiss();
                return;
            }


            AppWidgetManager appWidgetManager = context.getSystemService(AppWidgetManager.class);
            ComponentName myProvider = new ComponentName(context, widgetClass);
            // All three preferences are written before the request, so they stay set even if the
            // user then cancels the system pin prompt.
            if (appWidgetManager.isRequestPinAppWidgetSupported()) {
              
                    
                    // Mark that we have attempted pinning
                    AppPreferences attemptPreferences = AppPreferences.getInstance();
                    ((SharedPreferences.Editor) attemptPreferences.editor).putBoolean("has_attempted_pinning", true);
                    ((SharedPreferences.Editor) attemptPreferences.editor).apply();
                    AppPreferences designPreferences = AppPreferences.getInstance();
                    ((SharedPreferences.Editor) designPreferences.editor).putInt("pending_widget_design", designEntity.getReEdit_Id());
                    ((SharedPreferences.Editor) designPreferences.editor).apply();
                    AppPreferences timePreferences = AppPreferences.getInstance();
                    ((SharedPreferences.Editor) timePreferences.editor).putLong("pending_widget_time", System.currentTimeMillis());
                    ((SharedPreferences.Editor) timePreferences.editor).apply();

                    // The explicit component means the callback broadcast is delivered only to
                    // widgetClass.
                    Intent pinnedCallbackIntent = new Intent(context, widgetClass); // Link intent to the specific provider
                    pinnedCallbackIntent.setAction("android.appwidget.action.APPWIDGET_PINNED");
                    pinnedCallbackIntent.putExtra("widget_reedit_id", designEntity.getReEdit_Id()); // Pass the ID

                    // Using the ReEdit id as request code gives one PendingIntent per design, and
                    // FLAG_UPDATE_CURRENT replaces its extras when the same design is pinned
                    // again. FLAG_MUTABLE lets the system add the new widget id to the intent when
                    // it fires the callback.
                    PendingIntent successCallback = PendingIntent.getBroadcast(
                            context,
                            designEntity.getReEdit_Id(),
                            pinnedCallbackIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE
                    );

                    appWidgetManager.requestPinAppWidget(myProvider, null, successCallback);
            } else {
                Toast.makeText(context, "Pinning widget is not supported on this device.", Toast.LENGTH_SHORT).show();
            }
        }
    }
    dialog.dismiss();
    return;
}
            case 1: { // reminder time picker listener
    PlannerEditorFragment fragment = (PlannerEditorFragment) primary;
    com.google.android.material.timepicker.MaterialTimePicker picker = (com.google.android.material.timepicker.MaterialTimePicker) secondary;
    TextView tvSelectedTime = (TextView) tertiary;
    ElasticCardView btnAddReminder = (ElasticCardView) quaternary;
    
    // The % 24 keeps the value in 0..23 for HOUR_OF_DAY. Only time fields are set, so the date is
    // whatever fragment.calendar already held.
    fragment.calendar.set(Calendar.HOUR_OF_DAY, picker.getHour() % 24);
    fragment.calendar.set(Calendar.MINUTE, picker.getMinute());
    fragment.calendar.set(Calendar.SECOND, 0);
    fragment.calendar.set(Calendar.MILLISECOND, 0);
    
    SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a", Locale.getDefault());
    Date date = fragment.calendar.getTime();
    tvSelectedTime.setText(sdf.format(date));
    long pickedTimeMillis = date.getTime();
    
    // The save button changes only when a reminder exists; otherwise its state is left as it was.
    if (fragment.hasReminder && fragment.currentReminder != null && fragment.calendar != null) {
        Calendar now = Calendar.getInstance();
        boolean isPastTime = fragment.calendar.before(now);
        
        // && binds tighter than ||, so the button is disabled when all five fields equal the
        // current reminder, or when the picked time is already past.
        if ((fragment.calendar.get(Calendar.MINUTE) == fragment.currentReminder.getReminderMinute()) &&
            (fragment.calendar.get(Calendar.HOUR_OF_DAY) == fragment.currentReminder.getReminderHour()) &&
            (fragment.calendar.get(Calendar.YEAR) == fragment.currentReminder.getReminderYear()) &&
            (fragment.calendar.get(Calendar.MONTH) == fragment.currentReminder.getReminderMonth()) &&
            (fragment.calendar.get(Calendar.DAY_OF_MONTH) == fragment.currentReminder.getReminderDay()) || isPastTime) {
            btnAddReminder.setBackgroundTintList(ColorResources.getColorStateList(
                fragment.hostActivity, R.color.btn_unselected_save));
            btnAddReminder.setClickable(false);
            btnAddReminder.setEnabled(false);
            btnAddReminder.setCardBackgroundColor(fragment.getResources().getColor(R.color.gray));
        } else {
            btnAddReminder.setBackgroundTintList(null);
            btnAddReminder.setClickable(true);
            btnAddReminder.setEnabled(true);
            btnAddReminder.setCardBackgroundColor(fragment.getResources().getColor(R.color.splash_screen_bg));
        }
    }
    return;
}
            case 2: { // Time picker sticker listener
    PageFragment fragment = (PageFragment) primary;
    PlannerStickerView hyperLinkTextView = (PlannerStickerView) secondary;
    com.google.android.material.timepicker.MaterialTimePicker picker = (com.google.android.material.timepicker.MaterialTimePicker) tertiary;
    PW_PlannerEditText editText = (PW_PlannerEditText) quaternary;
    
    // Sticker action 5 runs now and again after the delay at the end of this case.
    fragment.handleStickerAction(5, hyperLinkTextView);
    
    // This is today's date with the picked time, so timeInMillis always falls on the current day.
    Calendar calendar = Calendar.getInstance();
    calendar.set(Calendar.HOUR_OF_DAY, picker.getHour() % 24);
    calendar.set(Calendar.MINUTE, picker.getMinute());
    calendar.set(Calendar.SECOND, 0);
    calendar.set(Calendar.MILLISECOND, 0);
    
    // === FORMAT SELECTION ===
    String storedFormat = editText.getDateFormat();
    final String DEFAULT_TIME_FORMAT = "h:mm a";
    String actualFormat = DEFAULT_TIME_FORMAT;

    // A null or empty stored format falls back to "h:mm a".
    if (storedFormat != null && !storedFormat.isEmpty()) {
        actualFormat = storedFormat;
    }

    SimpleDateFormat timeFormat = new SimpleDateFormat(actualFormat, Locale.getDefault());

    if (PlannerHost.getInstance().isHoursChange24Hr()) {
        Paint availablePaint = editText.getPaint();
        // Width fitting applies only when the format lacks "mm" and the minute is not zero. With
        // format "h a" at 9:30, a view wide enough for "00:00 AM" shows "9:30 AM", and one that
        // only fits "00:00" shows "9:30". If neither fits, or the width is still 0 before layout,
        // "h a" stays.
        boolean skipCheck = actualFormat.contains("mm") || picker.getMinute() == 0;
        
        if (!skipCheck) {
            int availableWidth = editText.getWidth();
            
            if (availableWidth >= availablePaint.measureText("00:00 AM")) {
                timeFormat = new SimpleDateFormat("h:mm a", Locale.getDefault());
            } else if (availableWidth >= availablePaint.measureText("00:00")) {
                timeFormat = new SimpleDateFormat("H:mm", Locale.getDefault());
            }
        }
    }

    Date selectedDate = calendar.getTime();
    long timeInMillis = selectedDate.getTime();
    
    // === CASE DETECTION ===
    String detectedCase = (editText.getFontCase() != null) ? editText.getFontCase() : "";
    String currentText = (editText.getText() != null) ? editText.getText().toString() : "";
    if (!currentText.isEmpty()) {
        // Text with no letters, such as "10:30", equals its own upper case, so it is detected as
        // uppercase.
        if (currentText.equals(currentText.toUpperCase())) {
            detectedCase = "uppercase";
        } else if (currentText.equals(currentText.toLowerCase())) {
            detectedCase = "lowercase";
        }
    }
    
    // Apply format and case
    String formattedTime = timeFormat.format(selectedDate);
    // Case detected from the current text overrides fontCase. Any other non-empty fontCase goes to
    // applyFontCase.
    if (detectedCase.equals("uppercase")) {
        formattedTime = formattedTime.toUpperCase();
    } else if (detectedCase.equals("lowercase")) {
        formattedTime = formattedTime.toLowerCase();
    } else if (!detectedCase.isEmpty()) {
        formattedTime = PlannerStickerView.applyFontCase(formattedTime, detectedCase);
    }
    
    // Set time data
    editText.setTimeInMillis(timeInMillis);
    editText.setText(formattedTime);
    editText.setBackground(null);
    editText.isEditing = false;
    editText.clearFocus();

    if (fragment.editorFragment != null) {
        fragment.editorFragment.setupLineViewTouch();
    }

    // Repeat the sticker action after the combined delays (the page's staggered date fills)
    new android.os.Handler(android.os.Looper.getMainLooper())
        .postDelayed(() -> fragment.handleStickerAction(5, hyperLinkTextView),
           fragment.reminderOffset + fragment.dayFillCount + fragment.weekFillCount + fragment.reminderCount + fragment.retryCount + fragment.pageIndex2 + fragment.plannerFillCount);
    return;
}
            // Any other caseId was the player track-option list (TrackSelectionAdapter, which
            // nothing constructs); that branch stands unchanged in PlannerClickListenerOtherVersion.
            default:
                return;
        }
    }

    /** The sticker search screen's buttons; caseId picks the button (see onStickerSearchClick). */
    public PlannerClickListener(StickerSearchFragment fragment, int caseId) {
        this(fragment, null, null, null, caseId);
    }

    /**
     * 0 the results' error view searches the current keyword again, 1 the tags' error view
     * reloads the tags, 2 a tap on the search field focuses it, 3 the search button searches the
     * current keyword when the field is not blank (as the screen's search icon does), 4 scrolls the
     * results back to the top.
     */
    private void onStickerSearchClick(StickerSearchFragment fragment, View v) {
        switch (this.caseId) {
            case 0:
                fragment.startNewSearch(fragment.currentKeyword);
                return;
            case 1:
                fragment.reloadTags();
                return;
            case 2:
                StickerSearchFragment.requestSearchFocus(fragment);
                return;
            case 3:
                if (fragment.searchInput != null && !fragment.searchInput.getText().toString().trim().isEmpty()) {
                    fragment.startNewSearch(fragment.currentKeyword);
                }
                return;
            default:
                if (fragment.stickerResultList != null) {
                    fragment.stickerResultList.smoothScrollToPosition(0);
                }
        }
    }

    /**
     * A picker card of a move sheet that a screen opened rather than the library list: the page
     * screen's (PW_YourPlannerEditActivity, a PlannerViews binder: the page is binder.template)
     * moves its page into the planner (movePageBetweenDesigns) or into the folder
     * (movePageToFolder), the sheet closing first; the multi-page move screen's (its
     * OnboardingViewModel binder, kind 17) moves its selected pages into the planner
     * (moveSelectedPages). Returns whether the card was such a sheet's.
     */
    private boolean onScreenPickerClick(PresenterBinder binder) {
        MultiPageJsonList design = (MultiPageJsonList) secondary;
        if (binder instanceof PlannerViews && ((PlannerViews) binder).activity instanceof com.ui.activity.PW_YourPlannerEditActivity) {
            com.ui.activity.PW_YourPlannerEditActivity activity = (com.ui.activity.PW_YourPlannerEditActivity) ((PlannerViews) binder).activity;
            if (design == null) {
                return true;
            }
            if (activity.popupDialog != null) {
                activity.popupDialog.dismiss();
                activity.dialogItems.clear();
            }
            if (caseId == 0) {
                activity.movePageToFolder(design, binder.template);
            } else {
                com.ui.activity.PW_YourPlannerEditActivity.movePageBetweenDesigns(activity, design, binder.template);
            }
            return true;
        }
        if (binder instanceof OnboardingViewModel && ((OnboardingViewModel) binder).host instanceof com.ui.activity.PW_MultiPageMoveActivity) {
            if (design != null && caseId != 0) {
                ((com.ui.activity.PW_MultiPageMoveActivity) ((OnboardingViewModel) binder).host).moveSelectedPages(design);
            }
            return true;
        }
        return false;
    }
}
