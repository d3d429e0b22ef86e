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

/**
 * Runs one of several deferred actions chosen by kind. first and second are cast to different
 * types for each kind, so the constructor arguments must match the kind used.
 */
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
        Object obj2 = this.first;
        switch (i) {
            case 0:
                DigitalInkRecognitionHelper.recognize((List) obj2, (ActionDispatcher) obj);
                return unit;
            case 1:
                JournalEditorLauncher journalEditorLauncher = (JournalEditorLauncher) obj2;
                MultiPageJsonList multiPageJsonList = (MultiPageJsonList) obj;
                // getClass() throws NullPointerException when the launcher is null, before any
                // field is written.
                journalEditorLauncher.getClass();
                journalEditorLauncher.journalType = multiPageJsonList.getJournalType();
                journalEditorLauncher.coverImg = multiPageJsonList.getCoverImg();
                // Journal type and cover image are copied onto the launcher before openEditor, so
                // the editor sees them.
                journalEditorLauncher.openEditor(multiPageJsonList);
                return unit;
            case 2:
                kotlinx.serialization.descriptors.SerialDescriptor messageDescriptor = (kotlinx.serialization.descriptors.SerialDescriptor) obj2;
                ValidationContext validationContext = (ValidationContext) obj;
                // Maps each suggested name to the index of the element that declared it, in
                // element order.
                Map linkedHashMap = new LinkedHashMap();
                validationContext.target.getClass();
                Checks.validate(validationContext, messageDescriptor);
                int count = messageDescriptor.getElementsCount();
                for (int i2 = 0; i2 < count; i2++) {
                    Iterable iterable = (Iterable) messageDescriptor.getElementAnnotations(i2);
                    ArrayList arrayList = new ArrayList();
                    for (Object obj3 : iterable) {
                        if (obj3 instanceof NamedAnnotation) {
                            arrayList.add(obj3);
                        }
                    }
                    // Elements with no NamedAnnotation, or with more than one, contribute no
                    // names.
                    if (arrayList.size() == 1) {
                        // obj is reused here because the second argument is no longer needed in
                        // this branch.
                        obj = arrayList.get(0);
                    } else {
                        obj = null;
                    }
                    NamedAnnotation namedAnnotation = (NamedAnnotation) obj;
                    if (namedAnnotation != null) {
                        String[] names = namedAnnotation.names();
                        if (names != null) {
                            for (String str : names) {
                                String str2 = "property";
                                if (Preconditions2.areEqual(messageDescriptor.getKind(), ElementKind.ENUM_TYPE)) {
                                    str2 = "enum value";
                                }
                                // A name used by two elements, or twice by one element, throws and
                                // reports both element names.
                                if (linkedHashMap.containsKey(str)) {
                                    throw new NameConflictException("The suggested name '" + str + "' for " + str2 + " " + messageDescriptor.getElementName(i2) + " is already one of the names for " + str2 + " " + messageDescriptor.getElementName(((Number) MapHelper.getValue(linkedHashMap, str)).intValue()) + " in " + messageDescriptor);
                                }
                                linkedHashMap.put(str, Integer.valueOf(i2));
                            }
                        }
                    }
                }
                // An empty result is returned as the shared empty map, not as the new map.
                if (linkedHashMap.isEmpty()) {
                    return MapHelper.emptyMap();
                }
                return linkedHashMap;
            case 3:
                PW_EditActivity pW_EditActivity = (PW_EditActivity) obj2;
                MultiPageJsonList multiPageJsonList2 = (MultiPageJsonList) obj;
                int i3 = PW_EditActivity.bottomInset;
                pW_EditActivity.journalType = multiPageJsonList2.getJournalType();
                pW_EditActivity.coverImg = multiPageJsonList2.getCoverImg();
                // Journal type 4 asks for a week start first, and the AppContext callback
                // continues with the same list after the dialog.
                if (pW_EditActivity.journalType == 4) {
                    JournalEditorLauncher.showWeekStartDialog(pW_EditActivity, multiPageJsonList2, new AppContext(18, pW_EditActivity, multiPageJsonList2));
                } else {
                    pW_EditActivity.saveAndOpenEditor(multiPageJsonList2);
                }
                return unit;
            case 4:
                PlannerListFragment plannerListFragment = (PlannerListFragment) obj2;
                MultiPageJsonList multiPageJsonList3 = (MultiPageJsonList) obj;
                plannerListFragment.getClass();
                // The re-edit id is reset to -1 before the download and the open.
                multiPageJsonList3.setReEdit_Id(-1);
                plannerListFragment.downloadCard(multiPageJsonList3, true);
                plannerListFragment.openEditor(multiPageJsonList3, true, false);
                plannerListFragment.hideDefaultProgressBar();
                return unit;
            default:
                HomePresenter homePresenter = (HomePresenter) obj2;
                PW_BusinessCardMainActivity pW_BusinessCardMainActivity = (PW_BusinessCardMainActivity) obj;
                homePresenter.reset();
                pW_BusinessCardMainActivity.getClass();
                com.google.android.material.bottomnavigation.BottomNavigationView bottomNavigationView = PW_BusinessCardMainActivity.bottomNavigation;
                // Navigation changes only when the view exists and planners is not already
                // selected.
                if (bottomNavigationView != null && bottomNavigationView.getSelectedItemId() != R.id.home_planners) {
                    PW_BusinessCardMainActivity.bottomNavigation.setSelectedItemId(R.id.home_planners);
                    return unit;
                }
                return unit;
        }
    }
}
