/*
 * Runs one deferred step, chosen by kind, on the two objects captured at construction, and returns
 * Unit whatever the kind. Kind 0 passes the list and dispatcher to
 * DigitalInkRecognitionHelper.recognize. Kinds 1 and 3 copy a journal's type and cover image onto
 * the screen object before opening it. Kind 4 starts a planner's download and editor from
 * PlannerListFragment. Kinds not listed do nothing.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import com.planner.journal.R;
import com.ui.activity.PW_BusinessCardMainActivity;
import com.ui.activity.PW_EditActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kotlin.Unit;

public final class LambdaTask implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;

    public LambdaTask(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // unnamed.Action
    public final Object invoke() {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        Object obj = this.second;
        // first is the screen or helper object and second the data it works on; each branch casts
        // both to the types it expects.
        Object obj2 = this.first;
        switch (i) {
            case 0:
                DigitalInkRecognitionHelper.recognize((List) obj2, (ActionDispatcher) obj);
                return unit;
            case 1:
                JournalEditorLauncher journalEditorLauncher = (JournalEditorLauncher) obj2;
                MultiPageJsonList multiPageJsonList = (MultiPageJsonList) obj;
                journalEditorLauncher.getClass();
                // The type and cover image are set on the launcher before openEditor is called
                // with the same list.
                journalEditorLauncher.journalType = multiPageJsonList.getJournalType();
                journalEditorLauncher.coverImg = multiPageJsonList.getCoverImg();
                journalEditorLauncher.openEditor(multiPageJsonList);
                return unit;
            case 3:
                PW_EditActivity pW_EditActivity = (PW_EditActivity) obj2;
                MultiPageJsonList multiPageJsonList2 = (MultiPageJsonList) obj;
                int i3 = PW_EditActivity.bottomInset;
                pW_EditActivity.journalType = multiPageJsonList2.getJournalType();
                pW_EditActivity.coverImg = multiPageJsonList2.getCoverImg();
                // Journal type 4 goes through the week-start dialog, whose WeekStartOpenCallback
                // continues with the same list; every other type is saved and opened at once.
                if (pW_EditActivity.journalType == 4) {
                    JournalEditorLauncher.showWeekStartDialog(pW_EditActivity, multiPageJsonList2, new WeekStartOpenCallback(pW_EditActivity, multiPageJsonList2));
                } else {
                    pW_EditActivity.saveAndOpenEditor(multiPageJsonList2);
                }
                return unit;
            case 4:
                PlannerListFragment plannerListFragment = (PlannerListFragment) obj2;
                MultiPageJsonList multiPageJsonList3 = (MultiPageJsonList) obj;
                plannerListFragment.getClass();
                // The re-edit id is reset to -1 before downloadCard and openEditor receive the
                // list; the progress bar is hidden only after both calls return.
                multiPageJsonList3.setReEdit_Id(-1);
                plannerListFragment.downloadCard(multiPageJsonList3, true);
                plannerListFragment.openEditor(multiPageJsonList3, true, false);
                plannerListFragment.hideDefaultProgressBar();
                return unit;
            default:
                // Kinds 2 and 5 and up live in LambdaTaskCopies / LambdaTaskOtherVersion: nothing
                // constructs them.
                return unit;
        }
    }
}
