package unnamed;

import java.util.concurrent.CountDownLatch;

/**
 * Receives a design whose details PlannerDesignUtils.loadDesignDetails fetched for the home list
 * (null when loading failed). The kind, fixed at construction, picks what happens next:
 * 3 (DesignListUpdater, a shared design link): first = the PlannerListFragment, second = the
 * list's design with the link's unique id, third = the linked design id; the loaded details are
 * copied onto that design, which then opens in the folder editor.
 * 4 (PageAddTask): first = the list's PresenterBinder, second = the design to merge,
 * third = the CountDownLatch the task waits on; the details are copied onto that design and the
 * latch counts down, for a null design too, as the selected card's callback does.
 */
public final class DesignDetailsCallback implements ConsumerCallback {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public DesignDetailsCallback(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        MultiPageJsonList loaded = (MultiPageJsonList) value;
        MultiPageJsonList target = (MultiPageJsonList) this.second;
        switch (this.kind) {
            case 3: {
                PlannerListFragment fragment = (PlannerListFragment) this.first;
                fragment.hideDefaultProgressBar();
                if (loaded != null) {
                    target.setAllValue(loaded);
                }
                fragment.openFolderEditor(target, (String) this.third);
                break;
            }
            default: {
                PresenterBinder holder = (PresenterBinder) this.first;
                ((PlannerListFragment) holder.fragment).hideDefaultProgressBar();
                if (loaded != null) {
                    target.setAllValue(loaded);
                }
                ((CountDownLatch) this.third).countDown();
                break;
            }
        }
    }
}
