package unnamed;

/**
 * DispatchCallback's ActionCallback5 role, moved here unchanged: execute2 opens a saved design in
 * YourPlannerFragment (another version's planner list, staying out); only ActionHandlerOtherVersion
 * calls execute2, and no running class builds a DispatchCallback for it. This file stays on
 * left-out.txt.
 */
final class DispatchCallbackOtherVersion {
    static final class DispatchCallback implements ActionCallback5 {
        public Object target;
        public Object argument;

        @Override
        public void execute2() {
            ((YourPlannerFragment) this.target).openEditor((JournalTemplate) this.argument, false, false);
        }
    }
}
