/*
 * Base DrawerLayout listener whose slide and state-change callbacks do nothing, leaving
 * onDrawerOpened and onDrawerClosed to subclasses.
 */
package unnamed;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * @noinspection ALL
 */
public abstract class SimpleDrawerListener implements DrawerLayout.DrawerListener {

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }
}
