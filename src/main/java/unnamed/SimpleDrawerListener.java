package unnamed;

import android.view.View;

/**
 * @noinspection ALL
 */
public abstract class SimpleDrawerListener implements DrawerEventListener {

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }
}
