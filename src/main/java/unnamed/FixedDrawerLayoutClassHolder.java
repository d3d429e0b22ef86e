/*
 * Looks up the FixedDrawerLayout class by name once, at construction, and returns it as the view
 * class, or null when it cannot be found.
 */
package unnamed;

public final class FixedDrawerLayoutClassHolder extends ClassProvider4
{
    public final Class drawerLayoutClass;
    
    public FixedDrawerLayoutClassHolder() {
        Class drawerLayoutClass = null;
        try {
            drawerLayoutClass = Class.forName("androidx.drawerlayout.widget.FixedDrawerLayout");
        }
        catch (Exception ex) {}
        this.drawerLayoutClass = drawerLayoutClass;
    }
    
    @Override
    public final Class getViewClass() {
        return this.drawerLayoutClass;
    }
}
