package unnamed;

import androidx.activity.OnBackPressedCallback;

/**
 * Hands the back press of an edge-to-edge activity to the activity's own back handling (its
 * initContent, which each subclass fills: the font picker closes, its fragment host logs it).
 */
public final class BackPressedCallback extends OnBackPressedCallback {
    public final EdgeToEdgeActivity activity;
    public final int kind;

    public BackPressedCallback(EdgeToEdgeActivity activity, int kind) {
        super(true);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void handleOnBackPressed() {
        activity.initContent();
    }
}
