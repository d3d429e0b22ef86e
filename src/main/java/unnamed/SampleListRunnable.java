package unnamed;

/**
 * The template list's posted steps (SampleImgListFragment) under the name that list uses:
 * ListUpdateTask2, which does them on the same list by the same numbers (0 adds the loading row,
 * 1 takes the last row off, 2 clears the pending-refresh guard, others add the -11 load-more row).
 */
public final class SampleListRunnable extends ListUpdateTask2 {

    public SampleListRunnable(SampleImgListFragment fragment, int mode) {
        super(fragment, mode);
    }
}
