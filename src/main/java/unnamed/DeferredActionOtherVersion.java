package unnamed;

/**
 * DeferredAction's kind 15, moved here unchanged: the first pre-trial page's timed move to sign-up.
 * Only PreTrialFirstFragment posts kind 15, and nothing in the tree constructs that screen, which
 * stays out. It sits in a nested class of the holder's name, with its fields, so it still parses.
 * This file stays on left-out.txt.
 */
final class DeferredActionOtherVersion {
    static final class DeferredAction {
        public final int kind;
        public final Object target;
        public boolean flag;

        public final void run() {
        int n2 = this.kind;
        Object object = this.target;
        switch (n2) {
            case 15: {
                // Posted 3 s after the first pre-trial page shows: the page moves on by itself to
                // what its button opens (sign-up), as the second page's timer starts its trial.
                PreTrialFirstFragment firstFragment = (PreTrialFirstFragment)object;
                if (ContextUtils.isActivityValid(firstFragment.baseActivity)) {
                    firstFragment.openSignup();
                }
                return;
            }
        }
        }
    }
}
