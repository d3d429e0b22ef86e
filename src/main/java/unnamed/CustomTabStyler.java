/*
 * Restyles tab titles in a TabLayout as selection changes. Selecting or unselecting a tab inflates
 * a fresh custom layout, copies the tab's text into it and applies the selected or unselected text
 * appearance, using the host fragment's context. Reselecting leaves the tab unchanged.
 */
package unnamed;

import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.planner.journal.R;

public final class CustomTabStyler implements TabLayout.OnTabSelectedListener {

    /**
     * Supplies the context for text appearances, so its context must be available whenever a tab
     * changes.
     */
    public final StickerCatalogFragment host;

    public CustomTabStyler(StickerCatalogFragment fragment) {
        this.host = fragment;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        tab.setCustomView(null);
        tab.setCustomView(R.layout.pw_custom_tab_layout);
        TextView tabNameTextView = (TextView) tab.getCustomView().findViewById(R.id.txtTabName);
        tabNameTextView.setText(tab.getText());
        tabNameTextView.setTextAppearance(host.getContext(), R.style.TabTextAppearanceSelected);
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        tab.setCustomView(null);
        tab.setCustomView(R.layout.pw_custom_tab_layout);
        TextView tabNameTextView = (TextView) tab.getCustomView().findViewById(R.id.txtTabName);
        tabNameTextView.setText(tab.getText());
        tabNameTextView.setTextAppearance(host.getContext(), R.style.TabTextAppearanceUnselected);
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
