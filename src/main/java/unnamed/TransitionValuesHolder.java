package unnamed;

import android.view.View;

import java.util.HashMap;

/**
 * The values a transition (Refreshable, TextScaleTransition) captures for one view in one scene:
 * the view and the captured values by key.
 */
public final class TransitionValuesHolder {
    public View view;
    public final HashMap<String, Object> values = new HashMap<>();
}
