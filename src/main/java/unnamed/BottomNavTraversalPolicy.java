/*
 * Gives the view traversal the Material BottomNavigationMenuView class as its target, or null when
 * that class cannot be loaded, and asks for every view it is given to be traversed.
 */
package unnamed;

import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationMenuView;

public final class BottomNavTraversalPolicy extends ViewGroupClassHolder {
    public final Class menuViewClass;

    public BottomNavTraversalPolicy(){
        Class<BottomNavigationMenuView> viewClass = null;
        try {
            viewClass = BottomNavigationMenuView.class;
            // Reads the class object, so a missing or changed class fails inside the
            // try and not later.
            int i = BottomNavigationMenuView.class.getModifiers();
        } catch (Exception | LinkageError e) {
            // A linkage failure leaves the target class null instead of failing construction.
            viewClass = null;
        }
        this.menuViewClass = viewClass;
    }

    @Override
    public final Class getTargetClass() {
        return menuViewClass;
    }

    @Override
    public final TraversalAction getTraversalType(View view) {
        return TraversalAction.TRAVERSE;
    }
}
