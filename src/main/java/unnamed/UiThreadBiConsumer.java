package unnamed;

import androidx.fragment.app.Fragment;

import com.ui.activity.PW_FolderEditActivity;

import java.util.function.BiConsumer;

/**
 * Posts a two-value progress callback onto the UI thread.
 */
public final class UiThreadBiConsumer implements BiConsumer {

    public final int kind;
    public final Object target;

    public UiThreadBiConsumer(Object target, int kind) {
        this.kind   = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object stage, Object total) {
        // Both values must be Integer or the cast fails.
        Integer s = (Integer) stage;
        Integer t = (Integer) total;
        switch (kind) {
            case 0: {
                PW_FolderEditActivity activity = (PW_FolderEditActivity) target;
                // The task id 15 or 16 selects the refresh branch for activity or fragment.
                activity.runOnUiThread(new DelayedRefreshTask(activity, 15, s, t));
                return;
            }
            // The other kind (1, the other version's planner page, built only by PdfImportHandler for
            // YourPlannerFragment) stands unchanged in UiThreadBiConsumerOtherVersion.
        }
    }
}
