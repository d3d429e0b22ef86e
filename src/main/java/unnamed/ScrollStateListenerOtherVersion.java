package unnamed;

/**
 * ScrollStateListener's YourPlannerFragment constructor, moved here unchanged: only
 * YourPlannerFragment (another version's planner list, staying out) builds it. This file stays on
 * left-out.txt.
 */
final class ScrollStateListenerOtherVersion {
    static final class ScrollStateListener {
        public final int mode;

        /**
         * The fragment argument is not kept; this constructor only selects mode 1, which ignores all
         * scroll events.
         */
        public ScrollStateListener(YourPlannerFragment partial) {
            this.mode = 1;
        }
    }
}
