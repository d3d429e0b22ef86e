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

/**
 * CallbackDispatcher's kinds 0, moved here unchanged: no code in the tree constructs these kinds
 * (their posting screens are another version's, or the library code R8 merged in), and their
 * bodies name members the running classes do not have. This file stays on left-out.txt.
 * More members moved here the same way, unchanged: roles of the holder that only another
 * version's classes, or nothing, construct.
 */
final class CallbackDispatcherOtherVersion {
    static final class CallbackDispatcher {
    public final Object first;
    public final Object second;

    public final void accept(Object o) {
        switch (this.kind) {
            case 0:
                Context context = (Context) this.first;
                // The accepted value must still be a String here, or the cast throws before
                // alignment is applied.
                Ref.ObjectRef elementRef = (Ref.ObjectRef) second;String result = (String) o;
                PlannerDesignUtils.applyTextAlignment(context, (MultiPageJsonList) elementRef.element, new DesignCallback(0));
                break;

        }
    }

    /**
     * On success, the holder's reEditId is stamped onto the design and passed to the save manager
     * along with an AbstractOption (kind 16). On null, the progress bar is hidden directly.
     */
    public static void onResponse_s7(PlannerEditorFragment holder,Activity activity,MultiPageJsonList design)
{

    if (design != null) {
        design.setReEdit_Id(holder.reEditId);

        holder.getSaveManager().updateDesign(design, holder.reEditId, new AbstractOption(16, holder, activity));
    }else {
        holder.hideDefaultProgressBar();
    }
}

    private static void onResponse_s8(PlannerStickerView AIResponse, Runnable runnable, String s) {

            runnable.run();
        // Focus is requested 150 ms after the runnable has run, not immediately.
        AppUtils2.runDelayed(150L, () -> {
            AIResponse.requestFocus();
        });
    }

    private static void onResponse_s10(PageFragment pageFragment, PlannerStickerView PlannerStickerView, String s) {
        float baseSize = PageFragment.canvasDensity;

        pageFragment.applyToView(5, PlannerStickerView);
    }

    /**
     * extra is passed through unchanged to openDesign.
     */
    private static void onResponse_s12(PlannerViews plannerViews, MultiPageJsonList design, Object extra) {
        PW_YourPlannerEditActivity yourPlannerActivity = (PW_YourPlannerEditActivity) plannerViews.activity;

        yourPlannerActivity.dismissProgress();

        if (design != null) {
            int id = PW_YourPlannerEditActivity.bottomPadding;

            design.setReEdit_Id(-1);
            yourPlannerActivity.markDownloaded(design);

            AppUtils2.updateReminderDesignIds(yourPlannerActivity, design);
            design.getReEdit_Id();

            PW_YourPlannerEditActivity.openDesign(
                    yourPlannerActivity,
                    design,
                    extra
            );

        } else {
            int id = PW_YourPlannerEditActivity.bottomPadding;
        }
    }

    /**
     * The progress bar is hidden only on success. The sync state is updated and the activity
     * finished only when the design has a re-edit id other than -1.
     */
    public static void onResponse(YourPlannerHolder holder2, MultiPageJsonList reloaded, Boolean success) {
        PW_YourPlannerEditActivity activity = holder2.activity;

        if (success) {

            activity.dismissProgress();
            int id = PW_YourPlannerEditActivity.bottomPadding;

            PlannerDesignUtils.clearUploadedImageCache(reloaded);

            if (reloaded.getReEdit_Id() != -1) {

                boolean syncing = true;

                activity.getRepository().updateSyncState(reloaded.getReEdit_Id(), syncing);
                AppUtils2.updateWidgets(activity);
                activity.finish();
            }

        } else {
            int id = PW_YourPlannerEditActivity.bottomPadding;
        }
    }

    public final void accept(Object o) {
        switch (kind) {
            case 7:
                onResponse_s7((PlannerEditorFragment) this.first,(Activity) this.second,(MultiPageJsonList)o);
                break;
            case 8:
                onResponse_s8((PlannerStickerView) this.first,(Runnable) this.second,(String) o);
                break;
            case 10:
                onResponse_s10((PageFragment) this.first, (PlannerStickerView) this.second,(String) o);
                break;
            case 12:
                onResponse_s12((PlannerViews) this.first,(MultiPageJsonList) o, this.second);
                break;
            default:
                // A null Boolean passed in throws NullPointerException when onResponse unboxes it.
                onResponse((YourPlannerHolder) first,(MultiPageJsonList) second, (Boolean) o);

                break;
        }
    }
    }
}
