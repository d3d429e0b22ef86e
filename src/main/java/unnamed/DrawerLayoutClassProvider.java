/*
 * Looks up a drawer layout class by name once, at construction, and hands it out.
 */
package unnamed;

public final class DrawerLayoutClassProvider extends DrawerLayoutClassBase {
   public final Class fixedDrawerLayoutClass;

   public DrawerLayoutClassProvider() {
      Class drawerClass = null;
      try {
         // Any failure to load leaves the field null, so getDrawerLayoutClass may return null.
         drawerClass = Class.forName("androidx.drawerlayout.widget.FixedDrawerLayout");
      } catch (Exception e) {
      }

      this.fixedDrawerLayoutClass = drawerClass;
   }

   @Override
   public final Class getDrawerLayoutClass() {
      return this.fixedDrawerLayoutClass;
   }
}
