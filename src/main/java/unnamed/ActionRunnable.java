/*
 * Runs one of many small deferred UI and bookkeeping actions, chosen by an integer kind. The
 * constructor stores the kind and two untyped objects. run() casts those objects to the types that
 * kind expects, so each kind must be paired with matching target and argument types or run()
 * throws ClassCastException. Most kinds dismiss or cancel a dialog and then call into an activity,
 * fragment or dialog; others size a bottom sheet, scroll a field into view, apply a loaded bitmap
 * or deduplicate a list. Kind 1 also writes a preference and runs the reminder carry-forward, and
 * kinds without their own case go to a work-request registry callback.
 */
package unnamed;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.media3.ui.PlayerView;

import com.core.reminder.broadcastreceiver.CarryForwardAlarmReceiver;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.imageview.ShapeableImageView;
import com.planner.journal.R;
import com.ui.activity.PW_BusinessCardMainActivity;
import com.ui.activity.PW_MultiPageMoveActivity;
import com.ui.activity.PW_YourPlannerEditActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Deferred UI action; {@code kind} selects which action runs on {@code target} with {@code argument}.
 */
public final class ActionRunnable implements Runnable {

    /**
     * Selects the case in run(); the handled values are not contiguous.
     */
    public final int kind;
    /**
     * Usually the object the action calls into, though kinds 5, 8 and 10 put the result holder or
     * the dialog here instead.
     */
    public final Object target;
    /**
     * Second operand, cast per kind; kinds 3, 8 and 16 check it for null, while the others use it
     * directly.
     */
    public final Object argument;

    /**
     * Stores the three values unchanged; nothing is checked until run() casts them.
     */
    public ActionRunnable(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        Object argument = this.argument;
        Object target = this.target;
        // Each case casts target and argument first, so a mismatched pair throws before any work
        // is done. Kinds with no case here, such as 4, 9, 13, 17, 18, 25 and 26, go to default.
        switch (kind) {
            case 0: {
                PW_BusinessCardMainActivity activity = (PW_BusinessCardMainActivity) target;
                Dialog dialog = (Dialog) argument;
                boolean mainFragmentsPending = PW_BusinessCardMainActivity.isMainFragmentsPending;
                // The dialog is dismissed first, then the last-edited design check runs before the
                // deep link is handled.
                dialog.dismiss();
                activity.checkLastEditedDesign();
                activity.handleDeepLink();
                return;
            }
            case 1: {
                PW_BusinessCardMainActivity activity = (PW_BusinessCardMainActivity) target;
                String runDate = (String) argument;
                boolean mainFragmentsPending = PW_BusinessCardMainActivity.isMainFragmentsPending;
                try {
                    AppPreferences preferences = AppPreferences.getInstance();
                    SharedPreferences.Editor editor = (SharedPreferences.Editor) preferences.editor;
                    // With no editor the date is not saved, but the carry-forward below still
                    // runs.
                    if (editor != null) {
                        editor.putString("last_carry_forward_run_date", runDate);
                        ((SharedPreferences.Editor) preferences.editor).apply();
                    }
                    // The date is written before the carry-forward, so it stays recorded even if
                    // the repository call throws; any such exception is only logged. Only a result
                    // above zero schedules the alarm and posts UI task 3.
                    if (new ReminderRepository(activity.getApplicationContext()).carryForwardOverdue() > 0) {
                        CarryForwardAlarmReceiver.scheduleNineAmAlarm(activity.getApplicationContext());
                        // runOnUiThread runs the task at once when already on the main thread, and
                        // otherwise queues it there.
                        activity.runOnUiThread(new UiTaskRunnable(3));
                        return;
                    }
                    return;
                } catch (Exception e) {
                    AssetUtils.logError();
                    return;
                }
            }
            case 2: {
                WidgetTypeDialogFragment widgetTypeDialogFragment = (WidgetTypeDialogFragment) target;
                ((Dialog) argument).dismiss();
                return;
            }
            case 3: {
                PlannerListFragment plannerListFragment = (PlannerListFragment) target;
                Dialog dialog = (Dialog) argument;
                // A null dialog is tolerated here, and the method then does nothing.
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
            }
            // Kind 4 (the planner list's design check, posted only by DesignSaveCallback2, which
            // stays out): moved unchanged to ActionRunnableOtherVersion.
            case 5: {
                // Target and argument are swapped relative to most kinds: the IntRef comes first
                // and the fragment second, and both go to a static handler.
                kotlin.jvm.internal.Ref.IntRef pendingLoadResult = (kotlin.jvm.internal.Ref.IntRef) target;
                CalendarFragment.onPendingLoadFinished((CalendarFragment) argument, pendingLoadResult);
                return;
            }
            case 6: {
                Activity activity = (PW_MultiPageMoveActivity) target;
                View view = (View) argument;
                int flag = PW_MultiPageMoveActivity.ZERO_FLAG;
                view.getRootView().getRootWindowInsets();
                DisplayMetrics displayMetrics = new DisplayMetrics();
                // Real metrics cover the whole physical display, including areas used by system
                // bars.
                activity.getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
                // Sheet takes 92% of the real screen height
                int sheetHeight = (int) (displayMetrics.heightPixels * 0.92f);
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                // Example: a real height of 2400 px gives 2208 px, used as both the layout height
                // and the peek height.
                layoutParams.height = sheetHeight;
                view.setLayoutParams(layoutParams);
                BottomSheetBehavior behavior = BottomSheetBehavior.from(view);
                behavior.setPeekHeight(sheetHeight);
                // State 3 is BottomSheetBehavior.STATE_EXPANDED; with the peek equal to the sheet
                // height and dragging off, the sheet stays fully open.
                behavior.setState(3);
                behavior.setDraggable(false);
                return;
            }
            case 7: {
                PlannerEditorFragment plannerEditorFragment = (PlannerEditorFragment) target;
                Dialog dialog = (Dialog) argument;
                dialog.dismiss();
                // The lock flag is set before showCoPlanDialog(true) runs, so that call already
                // sees the template as locked.
                plannerEditorFragment.isTemplateLocked = true;
                plannerEditorFragment.showCoPlanDialog(true);
                return;
            }
            case 8: {
                Dialog dialog = (Dialog) target;
                TemplateFilter templateFilter = (TemplateFilter) argument;
                // cancel() runs any cancel listener on the dialog and then dismisses it; the
                // filter callback is optional for this kind.
                dialog.cancel();
                if (templateFilter != null) {
                    templateFilter.onDismiss();
                    return;
                }
                return;
            }
            case 10: {
                Dialog dialog = (Dialog) target;
                TemplateFilter coPlanCallback = (TemplateFilter) argument;
                // Unlike kind 8, there is no null check, so this kind needs a non-null callback;
                // the analytics event is logged before the callback runs.
                dialog.cancel();
                Analytics2.getDefaultInstance().logAnalyticsEvent(null, "co_plan_dialog_close");
                coPlanCallback.onDismiss();
                return;
            }
            case 11: {
                PlannerEditorFragment plannerEditorFragment = (PlannerEditorFragment) target;
                String page = (String) argument;
                plannerEditorFragment.dirtyPages.add(page);
                // 0 is View.VISIBLE, so the back-to-page button appears once a page is recorded.
                plannerEditorFragment.backToPageButton.setVisibility(0);
                return;
            }
            // Hands the chosen multi-page list to the dialog; nothing else happens for this kind.
            case 12:
                ((PagesFromBookDialog) target).applySelectedPage((MultiPageJsonList) argument);
                return;
            case 14: {
                PurchaseSuccessDialog purchaseSuccessDialog = (PurchaseSuccessDialog) target;
                BottomSheetDialog sheetDialog = (BottomSheetDialog) argument;
                // cancel() also runs any cancel listener on the sheet before it is dismissed and
                // the rating dialog is requested.
                sheetDialog.cancel();
                purchaseSuccessDialog.showRatingDialog();
                return;
            }
            case 15: {
                PurchaseSuccessDialog purchaseSuccessDialog = (PurchaseSuccessDialog) target;
                Dialog dialog = (Dialog) argument;
                dialog.cancel();
                // Same as kind 14, except that the dialog is a Dialog rather than the sheet type.
                purchaseSuccessDialog.showRatingDialog();
                return;
            }
            case 16: {
                CreateReminderSheet createReminderSheet = (CreateReminderSheet) target;
                View view = (View) argument;
                // Nothing scrolls unless both the scroll view and the target view exist.
                if (createReminderSheet.contentScrollView != null && view != null) {
                    int[] viewLocation = new int[2];
                    // Screen coordinates are used for both views, so their difference does not
                    // depend on how the views are nested.
                    view.getLocationOnScreen(viewLocation);
                    int[] scrollLocation = new int[2];
                    createReminderSheet.contentScrollView.getLocationOnScreen(scrollLocation);
                    // The offset is the vertical distance between the view and the scroll view on
                    // screen, added to the current scroll position. Example: a view top at 900 and
                    // a scroll view top at 300 give 600 past the current position.
                    createReminderSheet.contentScrollView.smoothScrollTo(0, createReminderSheet.contentScrollView.getScrollY() + viewLocation[1] - scrollLocation[1]);
                    return;
                }
                return;
            }
            case 19: {
                RenameCoverDialog renameCoverDialog = (RenameCoverDialog) target;
                Rect rect = (Rect) argument;
                String[] mimeTypes = RenameCoverDialog.IMAGE_MIME_TYPES;
                // Skipped once the dialog is detached or has no activity, and when the field or
                // the scroll view is missing.
                if (renameCoverDialog.isAdded() && renameCoverDialog.getActivity() != null) {
                    View nameEditText = renameCoverDialog.nameEditText;
                    if (nameEditText != null && renameCoverDialog.scrollView != null) {
                        View parent = (View) nameEditText.getParent();
                        if (parent != null) {
                            int[] location = new int[2];
                            parent.getLocationOnScreen(location);
                            // Part of the field's parent hidden below the visible area
                            int hiddenHeight = (location[1] + parent.getHeight()) - rect.bottom;
                            // Example: a parent top at 1000, a height of 200 and a visible bottom
                            // of 1100 give 100 hidden pixels, so the scroll moves 100 px plus 16
                            // dp of margin. Zero or less means the field is already visible, and
                            // nothing moves.
                            if (hiddenHeight > 0) {
                                int scrollY = renameCoverDialog.scrollView.getScrollY() + hiddenHeight;
                                renameCoverDialog.scrollView.smoothScrollTo(0, scrollY + CoroutineUtils.dpToPx(16.0f));
                                return;
                            }
                            return;
                        }
                        return;
                    }
                }
                return;
            }
            case 20: {
                ActionDispatcher actionDispatcher = (ActionDispatcher) target;
                String message = (String) argument;
                // The dispatcher's own target must be a RenameCoverDialog, and the toast uses that
                // dialog's activity.
                AppUtils2.showToast(((RenameCoverDialog) actionDispatcher.target).activity, message);
                return;
            }
            case 21: {
                ActionDispatcher actionDispatcher = (ActionDispatcher) target;
                Bitmap bitmap = (Bitmap) argument;
                RenameCoverDialog renameCoverDialog = (RenameCoverDialog) actionDispatcher.target;
                // The bitmap is applied only while the activity is alive and the dialog is still
                // added.
                if (AppUtils2.isActivityAlive(renameCoverDialog.activity) && renameCoverDialog.isAdded()) {
                    ImageView frontCover = renameCoverDialog.frontCoverImage;
                    if (frontCover != null) {
                        frontCover.setImageBitmap(bitmap);
                        renameCoverDialog.frontCoverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        View loadingBar = renameCoverDialog.loadingBar;
                        if (loadingBar != null) {
                            // 8 is View.GONE, which removes the loading bar from layout once the
                            // cover is shown.
                            loadingBar.setVisibility(8);
                        }
                        // Queued on the image view, so action 15 runs later on that view's thread,
                        // after this runnable returns.
                        renameCoverDialog.frontCoverImage.post(new RepeatRunnable(actionDispatcher, 15));
                        return;
                    }
                }
                return;
            }
            case 22: {
                PageFragment pageFragment = (PageFragment) target;
                EditText editText = (EditText) argument;
                float offset = PageFragment.canvasDensity;
                // Kinds 22 and 23 both end in bindTextField; kind 23 reaches it through the
                // callback's editor field.
                pageFragment.bindTextField(editText);
                return;
            }
            case 23: {
                EditorTextCallbacks editorTextCallbacks = (EditorTextCallbacks) target;
                editorTextCallbacks.editor.bindTextField((EditText) argument);
                return;
            }
            case 24: {
                ConsumerCallback selectableMediaPool = (ConsumerCallback) target;
                ArrayList list = (ArrayList) argument;
                // Drop duplicates before handing the list on
                HashSet uniqueItems = new HashSet(list);
                selectableMediaPool.accept(new ArrayList(uniqueItems));
                return;
            }
            case 27: {
                // Same sizing as kind 6, applied from the planner edit screen.
                Activity activity = (PW_YourPlannerEditActivity) target;
                View view = (View) argument;
                int flag = PW_YourPlannerEditActivity.bottomPadding;
                view.getRootView().getRootWindowInsets();
                DisplayMetrics displayMetrics = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
                // Sheet takes 92% of the real screen height
                int sheetHeight = (int) (displayMetrics.heightPixels * 0.92f);
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = sheetHeight;
                view.setLayoutParams(layoutParams);
                BottomSheetBehavior behavior = BottomSheetBehavior.from(view);
                behavior.setPeekHeight(sheetHeight);
                behavior.setState(3);
                behavior.setDraggable(false);
                return;
            }
            // Any kind without its own case lands here and reports the work id as executed with
            // false as the flag; a target that is not a RequestRegistry throws ClassCastException.
            default:
                ((RequestRegistry) target).onExecuted((androidx.work.impl.model.WorkGenerationalId) argument, false);
                return;
        }
    }
}
