package unnamed;

import android.view.View;

import com.planner.journal.R;
import com.ui.activity.PW_MultiPageMoveActivity;
import com.ui.activity.PW_YourPlannerEditActivity;

/**
 * The "create" cards of MyDesignPlannerAdapter while it works as a picker (move mode, or inside
 * PW_YourPlannerEditActivity): kind 1 the create-your-own card, 2 the add-new-book card, 3 the
 * add-new-planner card, 4 the add-folder card and 0 the move-as-new-planner card. Outside picker
 * mode the same cards go to ActionClickListener (10, 12, 13), which asks the list's dispatcher to
 * add a planner; these do the same, through the same dispatcher, when the adapter has one. On a
 * screen's move sheet (the page screen's, the multi-page move screen's) the move-as-new-planner
 * card and the create card beside it hand a new planner of the source's journal type, named "New
 * planner", to the path a planner card of that sheet takes (PlannerClickListener kind 2,
 * onScreenPickerClick), which stores it as a new row; at the free planner limit
 * (AppUtils2.shouldShowPrompt) the paywall opens instead.
 */
public final class AddClickListener implements View.OnClickListener {
    public final MyDesignPlannerAdapter adapter;
    public final int position;
    public final MultiPageJsonList design;
    public final int kind;

    public AddClickListener(MyDesignPlannerAdapter adapter, int position, int kind) {
        this(adapter, position, null, kind);
    }

    public AddClickListener(MyDesignPlannerAdapter adapter, int position, MultiPageJsonList design, int kind) {
        this.adapter = adapter;
        this.position = position;
        this.design = design;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        MultiPageJsonList source = screenSheetSource();
        if ((kind == 0 || kind == 2) && source != null) {
            // A free user at the planner limit meets the paywall instead, as on the other create routes.
            if (AppUtils2.shouldShowPrompt(new FilePicker(adapter.activity))) {
                ProManager.getInstance().openProScreen(adapter.activity, BundleUtils.bundleOf("come_from", "limit_reached", "is_from", "page_move"));
                return;
            }
            MultiPageJsonList target = new MultiPageJsonList(-1);
            target.setJournalType(source.getJournalType());
            target.setTemplateName(view.getContext().getString(R.string.h1_new_planner));
            new PlannerClickListener(adapter, position, target, 2).onClick(view);
            return;
        }
        ActionDispatcher2 dispatcher = adapter.syncHelper;
        if (dispatcher != null) {
            dispatcher.onAddPlannerClicked();
        }
    }

    /**
     * The planner whose pages a screen's move sheet moves: the page screen's (a PlannerViews
     * binder on PW_YourPlannerEditActivity) or the multi-page move screen's (an OnboardingViewModel
     * on PW_MultiPageMoveActivity); null for the library list's sheets.
     */
    private MultiPageJsonList screenSheetSource() {
        PresenterBinder binder = adapter.coverHelper;
        if (binder instanceof PlannerViews && ((PlannerViews) binder).activity instanceof PW_YourPlannerEditActivity) {
            return ((PW_YourPlannerEditActivity) ((PlannerViews) binder).activity).design;
        }
        if (binder instanceof OnboardingViewModel && ((OnboardingViewModel) binder).host instanceof PW_MultiPageMoveActivity) {
            return ((PW_MultiPageMoveActivity) ((OnboardingViewModel) binder).host).multiPageData;
        }
        return null;
    }
}
