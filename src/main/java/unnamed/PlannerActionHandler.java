package unnamed;

import com.google.gson.Gson;
import androidx.appcompat.app.AppCompatActivity;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.planner.journal.R;
import com.ui.activity.PW_BusinessCardMainActivity;
import com.ui.activity.PW_EditorActivity;
import com.ui.activity.PW_FolderEditActivity;
import com.ui.activity.PW_MultiPageMoveActivity;
import com.ui.activity.PW_YourPlannerEditActivity;

import java.text.NumberFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import com.kizitonwose.calendar.core.CalendarDay;
import com.kizitonwose.calendar.core.DayPosition;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

/**
 * One handler serves many callback interfaces. Each callback casts target to the type it expects,
 * and the switching callbacks choose that type by kind. A kind whose target has a different type
 * makes the callback throw ClassCastException.
 */
public final class PlannerActionHandler implements
        OnActionListener,
        OnSelectListener,
        ElementPresenter,
        ProfileCallback,
        FragmentRefresher,
        OnDismissListener,
        ValueCallback,
        ClickCallback,
        OnCloseListener,
        ItemUpdateListener, com.kizitonwose.calendar.view.MonthDayBinder<CalendarDayViewHolder>,
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener {
    /**
     * Not final, because the PartyConfig setters below replace it with a new copy on each call.
     */
    public Object target;
    // Picks the branch each callback takes for the wrapped target
    public final int kind;
    /**
     * Shared handler that getInstance creates on its first call and then returns on every later
     * call.
     */
    public static PlannerActionHandler instance;

    // The kind 27 (confetti) constructor and the PartyConfig setters below it served only the
    // other version's confetti (RepeatRunnableOtherVersion; the running confetti uses the served
    // konfetti library): they stand unchanged in PlannerActionHandlerOtherVersion.

    /**
     * The caller must pass a target whose type matches what the callbacks used with this kind cast
     * it to.
     */
    public PlannerActionHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The status view is refreshed only when it exists, but reload(true) always runs.
     */
    @Override
    public void onResult(Object data) {
        Boolean result = (Boolean) data;
        final FontPreferences fontPreferences = (FontPreferences) target;
        if (fontPreferences.statusView != null) {
            fontPreferences.statusView.refresh();
        }
        fontPreferences.reload(true);
    }

    /**
     * A null hosted fragment makes this a no-op. A hosted fragment that does not implement
     * FragmentRefresher throws ClassCastException.
     */
    @Override
    public void onVisibilityChanged(boolean isVisible) {
        final FragmentHost host = (FragmentHost) target;
        if (host.fragment != null) {
            ((FragmentRefresher) host.fragment).onVisibilityChanged(isVisible);
        }
    }

    /**
     * Leaves target null, so initOrRun on this handler always takes the background-loading path.
     */
    public PlannerActionHandler() {
        kind = 23;
    }

    @Override
    public void refresh() {
        final FragmentHost host = (FragmentHost) target;
        if (host.fragment != null) {
            ((FragmentRefresher) host.fragment).refresh();
        }
    }

    @Override
    public void onProgressChanged(int i, int newProgress) {
    }

    /**
     * Every branch sets the visibility, colour and background of the day text, so a reused holder
     * keeps none of these from the day it showed before.
     */
    @Override
    public void bindViewHolder(com.kizitonwose.calendar.view.ViewContainer readerContainer, Object day) {
        CalendarDayViewHolder container = (CalendarDayViewHolder) readerContainer;
        CalendarDay cell = (CalendarDay) day;
        Preconditions2.checkNotNull(container, "container");
        View reminderDot = container.dotView;
        Preconditions2.checkNotNull(cell, "data");
        TextView dayText = container.dayText;
        // Formats the day number with the default locale's digits, while the content description
        // below keeps LocalDate's ISO form.
        dayText.setText(NumberFormat.getIntegerInstance(Locale.getDefault())
                .format(Integer.valueOf(cell.getDate().getDayOfMonth())));
        dayText.setContentDescription(cell.getDate().toString());
        LocalDate date = cell.getDate();
        CalendarFragment fragment = (CalendarFragment) target;
        ActionDispatcher2 selectedDate = fragment.calendarState;
        boolean isSelected = Preconditions2.areEqual(date, (LocalDate) selectedDate.first);
        dayText.setSelected(isSelected);
        Calendar dayCalendar = Calendar.getInstance();
        dayCalendar.setTime(CalendarFragment.toSqlDate(cell.getDate()));
        String formattedDay = fragment.dateKeyFormat.format(dayCalendar.getTime());
        // The lookup only matches when reminderDateSet holds strings in the same pattern as
        // fragment.dateKeyFormat.
        boolean hasReminder = fragment.reminderDateSet.contains(formattedDay);
        // Start of the current day
        Calendar todayStart = AppHelpers.calendarWith(Calendar.HOUR_OF_DAY, 0, Calendar.MINUTE, 0);
        // Seconds and milliseconds are cleared as well, so a day counts as past exactly when it
        // lies before the start of today.
        todayStart.set(Calendar.SECOND, 0);
        todayStart.set(Calendar.MILLISECOND, 0);
        // The selected day never shows a reminder dot, even when it has a reminder.
        if (!isSelected && hasReminder) {
            reminderDot.setVisibility(View.VISIBLE);
            if (dayCalendar.before(todayStart)) {
                reminderDot.setBackground(DrawableHelper.getDrawable(fragment.requireContext(), R.drawable.reminder_dot_disabled));
            } else {
                reminderDot.setBackground(DrawableHelper.getDrawable(fragment.requireContext(), R.drawable.reminder_dot));
            }
        } else {
            reminderDot.setVisibility(View.INVISIBLE);
        }
        // Dates of the shown month are fully opaque. The selected style wins over the today style
        // when the two fall on the same date.
        if (cell.getPosition() == DayPosition.MonthDate) {
            dayText.setVisibility(View.VISIBLE);
            dayText.setAlpha(1.0F);
            LocalDate cellDate = cell.getDate();
            if (Preconditions2.areEqual(cellDate, (LocalDate) selectedDate.first)) {
                dayText.setTextColor(Color.WHITE);
                dayText.setBackgroundResource(R.drawable.selected_calendar_item_background);
                dayText.setTypeface(FontLoader.load(R.font.urbanist_bold, fragment.requireContext()));
            } else if (Preconditions2.areEqual(cellDate, fragment.todayDate)) {
                dayText.setTextColor(fragment.getResources().getColor(R.color.colorStart));
                dayText.setTypeface(FontLoader.load(R.font.urbanist_medium, fragment.requireContext()));
                dayText.setBackgroundResource(R.drawable.today_calendar_item_background);
            } else {
                dayText.setTextColor(Color.parseColor("#787878"));
                dayText.setTypeface(FontLoader.load(R.font.urbanist_medium, fragment.requireContext()));
                dayText.setBackground(null);
            }
            dayText.setOnClickListener(new CalendarDayClickListener(fragment, cell, 0));
            return;
        }
        // Cells outside the shown month are dimmed to 0.4 and get click mode 1 instead of 0.
        dayText.setVisibility(View.VISIBLE);
        dayText.setAlpha(0.4F);
        dayText.setTextColor(fragment.getResources().getColor(R.color.gray));
        dayText.setBackground(null);
        dayText.setOnClickListener(new CalendarDayClickListener(fragment, cell, 1));
    }

    @Override
    public void onRefreshRequested() {
        // Kind 1 targets a GuestLoginFragment, and every other kind targets a DesignListFragment.
        switch (kind) {
            case 1:
                ((GuestLoginFragment) target).loadSubCategoryFonts();
                return;
            default:
                DesignListFragment.refreshList((DesignListFragment) target);
                return;
        }
    }

    @Override
    public void onStatusChecked() {
        // Its targets (a SyncStatusFragment, which no class of the tree holds, or kind 6, which
        // nothing builds) never reach it; the body stands unchanged in
        // PlannerActionHandlerOtherVersion.
    }

    @Override
    public void onImagesPicked(ArrayList<PickedImage> pickedImages) {
        // Its target type (ImagePickerFragment) is held by no class of the tree, so no code
        // builds a handler this body can serve; the body stands unchanged in
        // PlannerActionHandlerOtherVersion.
    }

    @Override
    public void scrollToPositionRequested(int index) {
        // Nothing in the tree calls this (its kind 2 caller, FontSearchFragment's family adapter,
        // is held by no class); the body stands unchanged in PlannerActionHandlerOtherVersion.
    }

    /**
     * Each tab's fragment is created on its first selection and reused after that, and
     * currentFragment always tracks the tab last shown. Returns false without changing anything
     * when the host has no manager or no current fragment, or when the item id matches no tab.
     */
    @Override
    public boolean onMenuItemSelected(MenuItem item) {
        // Its target type (FontPickerHost) is held by no class of the tree, so no code
        // builds a handler this body can serve; the body stands unchanged in
        // PlannerActionHandlerOtherVersion.
        return false;
    }

    @Override
    public void onItemUpdated(int currentIndex, NavItem currentItem) {
        // Its target type (ElementPickerFragment) is held by no class of the tree, so no code
        // builds a handler this body can serve; the body stands unchanged in
        // PlannerActionHandlerOtherVersion.
    }

    @Override
    public void onClose() {
        // Its target type (BottomSheetPresenter) is held by no class of the tree, so no code
        // builds a handler this body can serve; the body stands unchanged in
        // PlannerActionHandlerOtherVersion.
    }

    @Override
    public void onError() {
        // Its target type (ImagePickerFragment) is held by no class of the tree, so no code
        // builds a handler this body can serve; the body stands unchanged in
        // PlannerActionHandlerOtherVersion.
    }

    @Override
    public void showSampleSettingsDialog() {
        // Sizes and background are taken from the last saved page when pages exist, and otherwise
        // from the last template. When both lists are empty or null, the dialog opens with empty
        // arguments.
        final PW_YourPlannerEditActivity activity = (PW_YourPlannerEditActivity) target;
        final ArrayList arrayList = activity.templates;
        final ArrayList arrayList2 = activity.pageData;
        try {
            Bundle args = new Bundle();
            if (arrayList2 != null && !arrayList2.isEmpty()) {
                final PageTemplate pageData = (PageTemplate) arrayList2.get(arrayList2.size() - 1);
                final Gson converter = JsonUtils.getConverter();
                // Reads and parses the page's file. A read or parse failure lands in the catch
                // below, and then no dialog is shown.
                final PageTemplate template = (PageTemplate) converter.fromJson(FilePicker.readFileText(pageData.getFileName()), new TypeHolder<>(PageTemplate.class));
                args.putFloat("sample_width", template.getWidth());
                args.putFloat("sample_height", template.getHeight());
                // A missing background, or a null spread flag, is sent as false.
                args.putBoolean("background_is_spread", template.getBackgroundJson() != null && template.getBackgroundJson().isBackgroundIsSpread() != null ? template.getBackgroundJson().isBackgroundIsSpread() : false);
                // Colour and grid style are put only when present, so the dialog finds these keys
                // absent rather than null.
                if (template.getBackgroundJson() != null && template.getBackgroundJson().getBackgroundColor() != null) {
                    args.putString("background_color", template.getBackgroundJson().getBackgroundColor());
                }
                if (template.getBackgroundJson() != null && template.getBackgroundJson().getBackgroundGridStyle() != null) {
                    args.putInt("background_grid_style", template.getBackgroundJson().getBackgroundGridStyle());
                }
            } else if (arrayList != null && !arrayList.isEmpty()) {
                final PageTemplate template = (PageTemplate) arrayList.get(arrayList.size() - 1);
                args.putFloat("sample_width", template.getWidth());
                args.putFloat("sample_height", template.getHeight());
                args.putBoolean("background_is_spread", template.getBackgroundJson() != null && template.getBackgroundJson().isBackgroundIsSpread() != null ? template.getBackgroundJson().isBackgroundIsSpread() : false);
                if (template.getBackgroundJson() != null && template.getBackgroundJson().getBackgroundColor() != null) {
                    args.putString("background_color", template.getBackgroundJson().getBackgroundColor());
                }
                if (template.getBackgroundJson() != null && template.getBackgroundJson().getBackgroundGridStyle() != null) {
                    args.putInt("background_grid_style", template.getBackgroundJson().getBackgroundGridStyle());
                }
            }
            LayoutStyleFactory dialog = new LayoutStyleFactory();
            // The dialog is stored on the activity before show, so it stays set even when show
            // throws.
            activity.layoutStyleFactory = dialog;
            dialog.setArguments(args);
            activity.layoutStyleFactory.setCancelable(true);
            LayoutStyleFactory sampleDialog = activity.layoutStyleFactory;
            sampleDialog.plannerEditListener = new SampleListener(activity);
            sampleDialog.hostActivity = activity;
            sampleDialog.show(activity.getSupportFragmentManager(), "tu3");
        } catch (Throwable e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public void onTagSelected(int position, String tag) {
        // Its target type (SearchTagHolder) is held by no class of the tree, so no code
        // builds a handler this body can serve; the body stands unchanged in
        // PlannerActionHandlerOtherVersion.
    }

    @Override
    public com.kizitonwose.calendar.view.ViewContainer createViewHolder(View v) {
        Preconditions2.checkNotNull(v, "view");
        return new CalendarDayViewHolder(v);
    }

    @Override
    public void checkAndNavigate() {
        switch (kind) {
            // Kinds 4 and 12, whose targets are not what their builders hand (an AI result sheet and
            // TemplateItemListener, which hand them to pro screens that run no follow-up), stand
            // unchanged in PlannerActionHandlerOtherVersion.
            case 13: {
                final ActivityHolder viewHolder = (ActivityHolder) target;
                // Sharing requires a logged-in user, sharing turned on, a live host and an added
                // fragment. If any of these fails, nothing happens and no message is shown.
                if (AppPreferences.getInstance().isUserSignedIn() && AppPreferences.getInstance().isSharingEnabled()) {
                    if (AppUtils2.isContextAlive(viewHolder.fragment.activity) && viewHolder.fragment.isAdded()) {
                        if (viewHolder.item != null) {
                            if (!NetworkUtils.isConnected()) {
                                AppUtils.showConnectionError(viewHolder.fragment.activity);
                            } else if (viewHolder.item != null && viewHolder.item.getDesignId() != null && !viewHolder.item.getDesignId().isEmpty()) {
                                // With a non-null owner flag, the invite uses the design's user
                                // uuid, and a toast appears when that uuid is missing. With a null
                                // flag, the invite uses the uuid of the stored user account, and
                                // nothing happens if that account cannot be read.
                                if (viewHolder.item.getIsOwner() != null) {
                                    if (viewHolder.item.getUser_uuid() != null && !viewHolder.item.getUser_uuid().isEmpty()) {
                                        AppUtils2.shareCoPlanningInvite(viewHolder.fragment.activity, viewHolder.item.getUser_uuid(), viewHolder.item.getDesignId(), viewHolder.item.getFolderLinkId(), "planners_tab");
                                    } else {
                                        Toast.makeText(viewHolder.fragment.activity, "The owner of this design does not exist.", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    final Gson converter = JsonUtils.getConverter();
                                    final UserProfile user = (UserProfile) AppHelpers.parseJson(UserProfile.class, converter, AppHelpers.readUserJson(converter));
                                    if (user != null) {
                                        AppUtils2.shareCoPlanningInvite(viewHolder.fragment.activity, user.getUserUuid(), viewHolder.item.getDesignId(), viewHolder.item.getFolderLinkId(), "planners_tab");
                                    }
                                }
                            }
                        }
                    }
                }
                return;
            }
            case 15: {
                final TooltipHolder fragment = (TooltipHolder) ((AdapterListener) target).target;
                // Both the premium and the free path need a live anchor view and an added
                // fragment.
                if (AppUtils2.isContextAlive(fragment.anchorView) && fragment.isAdded()) {
                    if (fragment.anchorView != null) {
                        if (AppPreferences.getInstance().isPremium()) {
                            TooltipHolder.showForPremium(fragment);
                        } else {
                            fragment.dismissTooltip();
                        }
                    }
                }
                return;
            }
            default: {
                // Kind 29, built by the onboarding pre-trial screen for its pro screen.
                PreTrialSecondFragment fragment = (PreTrialSecondFragment) target;
                if (AppUtils2.isContextAlive(fragment.activity) && fragment.isAdded()) {
                    Intent intent = new Intent(fragment.activity, PW_BusinessCardMainActivity.class);
                    intent.putExtra("is_come_from_splash_screen", true);
                    // These flags clear the existing task, so the main screen becomes its only
                    // activity. The splash extra tells that screen it was opened from here.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    fragment.startActivity(intent);
                    fragment.activity.finish();
                }
                return;
            }
        }
    }

    @Override
    public void onBundleReceived(Bundle data, String filepath) {
        boolean isPageEditing = false;
        // Kind 5 targets an ElementBottomSheetFragment, and every other kind targets a
        // PW_EditorActivity.
        switch (kind) {
            case 5: {
                final ElementBottomSheetFragment sheet = (ElementBottomSheetFragment) target;
                try {
                    // Any failure while looking up the editor fragment counts as not editing, so
                    // the bundle is still forwarded.
                    if (sheet.activity instanceof AppCompatActivity) {
                        Fragment fragment = ((AppCompatActivity) sheet.activity).getSupportFragmentManager().findFragmentByTag(PlannerEditorFragment.class.getName());
                        if (fragment instanceof PlannerEditorFragment) {
                            isPageEditing = ((PlannerEditorFragment) fragment).isEditingPage();
                        }
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                if (!isPageEditing && sheet.presenter != null) {
                    sheet.presenter.onBundleReceived(data, filepath);
                }
                return;
            }
            default: {
                final PW_EditorActivity editor = (PW_EditorActivity) target;
                Objects.toString(data);
                // Bundle.getInt gives 0 when the key is absent.
                EdgeToEdgeHelper.logoStickerType = data.getInt("logo_sticker_type");
                if (filepath != null && !filepath.isEmpty()) {
                    PlannerEditorFragment fragment = editor.editorFragment;
                    if (fragment != null && fragment.hasPageFragment()) {
                        PageFragment page = (PageFragment) fragment.getPageFragment();
                        if (!filepath.isEmpty()) {
                            // The static sticker type is set before addSticker is called. SVG
                            // paths use type 13 with true, and all other paths use type 6 with
                            // false.
                            if (filepath.endsWith(".svg")) {
                                PageFragment.mode = 13;
                                page.addSticker(filepath, true);
                            } else {
                                PageFragment.mode = 6;
                                page.addSticker(filepath, false);
                            }
                        }
                    }
                }
                return;
            }
        }
    }

    @Override
    public void onNoOp() {
    }

    @Override
    public void onPrimaryAction() {
        // Kind 10 targets a FolderEditHolder, kind 16 an OnboardingViewModel, and every other kind
        // a PlannerViews.
        switch (kind) {
            case 10: {
                final FolderEditHolder holder = (FolderEditHolder) target;
                PW_FolderEditActivity activity = holder.activity;
                String refreshTrigger = activity.TAG;
                activity.refreshFolder();
                return;
            }
            case 16: {
                final OnboardingViewModel viewModel = (OnboardingViewModel) target;
                ((PW_MultiPageMoveActivity) viewModel.host).hideProgressDialog();
                return;
            }
            default: {
                final PlannerViews views = (PlannerViews) target;
                ((PW_YourPlannerEditActivity) views.activity).dismissProgress();
                // Items are cleared only when a dialog was showing.
                if (((PW_YourPlannerEditActivity) views.activity).popupDialog != null) {
                    ((PW_YourPlannerEditActivity) views.activity).popupDialog.dismiss();
                    if (((PW_YourPlannerEditActivity) views.activity).dialogItems != null)
                        ((PW_YourPlannerEditActivity) views.activity).dialogItems.clear();
                }
                return;
            }
        }
    }

    @Override
    public void onFinishAction() {
        switch (kind) {
            case 10: {
                final FolderEditHolder holder = (FolderEditHolder) target;
                PW_FolderEditActivity activity = holder.activity;
                String refreshTrigger = activity.TAG;
                activity.refreshFolder();
                PW_FolderEditActivity activity_sheet = holder.activity;
                // The toast flag is true for journal types 2 and 4. The activity finishes right
                // after the toast.
                activity_sheet.showMovedMessage(activity_sheet.menuDesign.getJournalType() == 2 || holder.activity.menuDesign.getJournalType() == 4);
                holder.activity.finish();
                return;
            }
            case 16: {
                final OnboardingViewModel viewModel = (OnboardingViewModel) target;
                ((PW_MultiPageMoveActivity) viewModel.host).hideProgressDialog();
                ((PW_MultiPageMoveActivity) viewModel.host).showPageMovedMessage();
                // Returns RESULT_OK with the refresh extra, so the caller knows to reload its
                // list.
                Intent result1 = new Intent((PW_MultiPageMoveActivity) viewModel.host, PW_BusinessCardMainActivity.class).putExtra("is_come_from_splash_screen", false).putExtra("EXTRA_REFRESH_CDS_LIST", true);
                ((PW_MultiPageMoveActivity) viewModel.host).setResult(Activity.RESULT_OK, result1);
                ((PW_MultiPageMoveActivity) viewModel.host).finish();
                return;
            }
            default: {
                final PlannerViews views = (PlannerViews) target;
                ((PW_YourPlannerEditActivity) views.activity).dismissProgress();
                if (((PW_YourPlannerEditActivity) views.activity).popupDialog != null) {
                    ((PW_YourPlannerEditActivity) views.activity).popupDialog.dismiss();
                    if (((PW_YourPlannerEditActivity) views.activity).dialogItems != null)
                        ((PW_YourPlannerEditActivity) views.activity).dialogItems.clear();
                }
                // The snackbar needs the title view to anchor it. The result and the finish happen
                // even without it.
                if (((PW_YourPlannerEditActivity) views.activity).titleView != null) {
                    String success = ((PW_YourPlannerEditActivity) views.activity).getString(R.string.page_moved);
                    AppUtils2.showSnackbarOnUi((PW_YourPlannerEditActivity) views.activity, ((PW_YourPlannerEditActivity) views.activity).titleView, success);
                }
                Intent result1 = new Intent().putExtra("EXTRA_REFRESH_CDS_LIST", true);
                ((PW_YourPlannerEditActivity) views.activity).setResult(Activity.RESULT_OK, result1);
                ((PW_YourPlannerEditActivity) views.activity).finish();
                return;
            }
        }
    }

    @Override
    public void onPrimaryActionFailed() {
        switch (kind) {
            case 10: {
                final FolderEditHolder holder = (FolderEditHolder) target;
                PW_FolderEditActivity activity = holder.activity;
                String refreshTrigger = activity.TAG;
                activity.refreshFolder();
                return;
            }
            case 16: {
                final OnboardingViewModel viewModel = (OnboardingViewModel) target;
                ((PW_MultiPageMoveActivity) viewModel.host).hideProgressDialog();
                String failure = ((PW_MultiPageMoveActivity) viewModel.host).getString(R.string.msg_query_inventory_failed);
                AppUtils2.showErrorToast((PW_MultiPageMoveActivity) viewModel.host, failure);
                // On failure the activity stays open, and only the error toast appears.
                return;
            }
            default: {
                final PlannerViews views = (PlannerViews) target;
                ((PW_YourPlannerEditActivity) views.activity).dismissProgress();
                if (((PW_YourPlannerEditActivity) views.activity).popupDialog != null) {
                    ((PW_YourPlannerEditActivity) views.activity).popupDialog.dismiss();
                    if (((PW_YourPlannerEditActivity) views.activity).dialogItems != null)
                        ((PW_YourPlannerEditActivity) views.activity).dialogItems.clear();
                }
                String failure = ((PW_YourPlannerEditActivity) views.activity).getString(R.string.msg_query_inventory_failed);
                AppUtils2.showErrorToast(((PW_YourPlannerEditActivity) views.activity), failure);
                return;
            }
        }
    }

    @Override
    public void openSettingsSheet() {
        final PW_YourPlannerEditActivity activity = (PW_YourPlannerEditActivity) target;
        try {
            activity.searchFragment = new ParentSearchFragment();
            activity.searchFragment.setCancelable(true);
            ParentSearchFragment searchFragment = activity.searchFragment;
            searchFragment.isSearching = true;
            searchFragment.host = activity;
            // Opened at full height, as the editor opens it (ActionRouter.showOptionsDialog).
            searchFragment.fullScreen = true;
            searchFragment.skipCollapsed = true;
            // The sheet is stored on the activity and marked as searching before show. A failure
            // is only logged.
            searchFragment.show(activity.getSupportFragmentManager(), "gs3");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showSecondaryDialog() {
        // The add-page sheet's favourites option (AddPageSheet): the favourites sheet, a picked
        // favourite going to the page overview's onPageAddClicked (the pages dialog closes the
        // sheet when the page is added). The other version's chooser dialog, which exists in no
        // class of the tree, stands in PlannerActionHandlerOtherVersion.
        final PW_YourPlannerEditActivity activity = (PW_YourPlannerEditActivity) target;
        if (AppUtils2.isContextAlive(activity)) {
            activity.bottomSheetFragment = new TemplateListSheet();
            activity.bottomSheetFragment.cardMode = activity::onPageAddClicked;
            activity.bottomSheetFragment.show(activity.getSupportFragmentManager(), "u14");
        }
    }


    public void initOrRun(Activity activity, WordsCallback callback) {
        // Returns right after handing the task over. The callback then runs from the background
        // task, not during this call.
        if (target == null) {
            // Loading runs on the shared instance, not on this handler
            PlannerActionHandler handler = getInstance();
            ExecutorService service = Executors.newSingleThreadExecutor();
            service.execute(new BackgroundTask(handler, activity, callback));
            // Shutdown lets the queued task finish and then ends the thread, so a new executor is
            // created on each call.
            service.shutdown();
        } else {
            // With a loaded target, the callback runs synchronously on the calling thread, and
            // target must be a WordsModel.
            callback.onLoaded((WordsModel) target);
        }
    }

    public static PlannerActionHandler getInstance() {
        // Created lazily as a kind 23 handler with no target.
        if (instance == null) {
            instance = new PlannerActionHandler();
        }
        return instance;
    }

    /**
     * The shared instance's design slots: the screens put a copy of the design they are about to
     * save here (assignCloneToPrimary / assignCloneToSecondary), and JournalDataAccess.insertDesign
     * reads the secondary one.
     */
    public Object primary;
    public Object secondary;

    /** Holds a copy of the design, so later edits of the caller's object don't reach the saved one. */
    public final void assignCloneToPrimary(JournalTemplate design) {
        primary = design.clone();
    }

    public final void assignCloneToSecondary(JournalTemplate design) {
        secondary = design.clone();
    }

    /** The month calendar's holder for a day cell: the same holder createViewHolder builds (kind 14). */
    @Override
    public CalendarDayViewHolder create(View view) {
        return (CalendarDayViewHolder) createViewHolder(view);
    }

    /** The month calendar binds a day through bindViewHolder (kind 14). */
    @Override
    public void bind(CalendarDayViewHolder container, CalendarDay data) {
        bindViewHolder(container, data);
    }

    /**
     * The main screen's start: loads the word list for the callback, as initOrRun (on the shared
     * handler it has no target yet, so the list loads in the background).
     */
    public void checkPendingActions(Activity activity, WordsCallback callback) {
        initOrRun(activity, callback);
    }

    /** A pull on the design list's swipe-refresh layout (kind 11): the same refresh as onRefreshRequested. */
    @Override
    public void onRefresh() {
        onRefreshRequested();
    }

    /** The font library's family list and card whose nested font rows this handler serves (null otherwise). */
    public FontListAdapter fontListAdapter;
    public FontCardViewHolder fontCardHolder;

    /**
     * The nested font rows of a family card in the font library (FontListAdapter); the boolean is
     * not kept.
     */
    public PlannerActionHandler(FontListAdapter adapter, FontCardViewHolder holder, boolean unused) {
        this(adapter, 0);
        this.fontListAdapter = adapter;
        this.fontCardHolder = holder;
    }

    /**
     * A font row of a family card was tapped (ActionClickListener kind 3): the font goes to the
     * list's click receiver (FontDownloadCallback, which takes it as the selected font).
     */
    public final void onFontRowClick(FontItem font) {
        if (this.fontListAdapter != null && this.fontListAdapter.cardDecoration != null) {
            this.fontListAdapter.cardDecoration.onClick(font);
        }
    }
}
