package unnamed;

import androidx.fragment.app.Fragment;

/**
 * UiThreadBiConsumer's kind 1, moved here unchanged: a PDF import's progress posted to the other
 * version's planner page (YourPlannerFragment), built only by PdfImportHandler; both stay out.
 * This file stays on left-out.txt.
 */
final class UiThreadBiConsumerOtherVersion {
    public int kind;
    public Object target;

    public final void accept(Object stage, Object total) {
        Integer s = (Integer) stage;
        Integer t = (Integer) total;
        switch (kind) {
            default: {
                Fragment fragment = (YourPlannerFragment) target;
                // A detached fragment drops the update.
                if (fragment.getActivity() != null) {
                    fragment.getActivity().runOnUiThread(
                            new DelayedRefreshTask(fragment, 16, s, t));
                }
            }
        }
    }
}
