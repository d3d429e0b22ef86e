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
 * add a planner; these do the same, through the same dispatcher, when the adapter has one. On the
 * multi-page move screen's sheet (its binder an OnboardingViewModel on that screen) the
 * move-as-new-planner card and the create card beside it take the selected pages into a new
 * planner instead. On the page overview's move sheet (ObjectClickListener kind 12, its binder a
 * PlannerViews on PW_YourPlannerEditActivity) the move-as-new card (-24, the "Create new" card)
 * hands a new planner of the page's journal type, named "New planner", to the path a planner
 * card of that sheet takes (PlannerClickListener, movePageBetweenDesigns), which stores it as a
 * new row.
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
        if ((kind == 0 || kind == 2) && adapter.coverHelper instanceof OnboardingViewModel
                && ((OnboardingViewModel) adapter.coverHelper).host instanceof PW_MultiPageMoveActivity) {
            ((PW_MultiPageMoveActivity) ((OnboardingViewModel) adapter.coverHelper).host).moveSelectedPagesToNewPlanner();
            return;
        }
        if ((kind == 0 || kind == 2) && adapter.coverHelper instanceof PlannerViews
                && ((PlannerViews) adapter.coverHelper).activity instanceof PW_YourPlannerEditActivity) {
            PW_YourPlannerEditActivity screen = (PW_YourPlannerEditActivity) ((PlannerViews) adapter.coverHelper).activity;
            MultiPageJsonList target = new MultiPageJsonList(-1);
            target.setJournalType(screen.design.getJournalType());
            target.setTemplateName(screen.getString(R.string.h1_new_planner));
            new PlannerClickListener(adapter, position, target, 2).onClick(view);
            return;
        }
        ActionDispatcher2 dispatcher = adapter.syncHelper;
        if (dispatcher != null) {
            dispatcher.onAddPlannerClicked();
        }
    }
}
