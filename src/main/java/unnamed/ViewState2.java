/*
 * A plain holder for a panel item's views, presenter, navigator, pending menu, state flags, saved
 * bundle, edge coordinates and animator, with no behavior of its own.
 */
package unnamed;

import androidx.appcompat.view.menu.MenuBuilder;
import android.os.Bundle;
import android.view.View;

public final class ViewState2 {
    public View itemView;

    public View contentView;

    public PanelPresenter presenter;

    public MenuNavigator navigator;

    public MenuBuilder pendingRequest;
    public boolean isSelected;
    public boolean isExpanded;
    public boolean isLoaded;
    public boolean isVisible;
    public boolean isEnabled;

    public Bundle savedState;

    public int left;
    public int top;
    public int right;
    public int bottom;
    public PanelAnimator animator;

}
