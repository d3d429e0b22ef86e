package unnamed;

import androidx.recyclerview.widget.ConcatAdapter;

/**
 * What the ready-to-use header of {@link FeatureAdapter} needs to show or hide the sticker
 * section: the planner fragment holding the section's adapter and the merged list it sits in
 * (ClickActionListener2 kind 14 adds or removes it there).
 */
public final class SectionToggleHandler {
    public final YourPlannerFragment fragment;
    public final ConcatAdapter adapter;

    public SectionToggleHandler(YourPlannerFragment fragment, ConcatAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }
}
