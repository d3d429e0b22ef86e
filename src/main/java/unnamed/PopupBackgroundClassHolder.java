/*
 * Looks up the hidden PopupWindow background-view class by reflection once, at construction, and
 * returns it from getBackgroundViewClass. If the lookup throws, the class stays null.
 */
package unnamed;

public final class PopupBackgroundClassHolder extends PopupBackgroundProvider {

   public final Class backgroundViewClass;

   @Override
   public final Class getBackgroundViewClass() {
      return this.backgroundViewClass;
   }

   public PopupBackgroundClassHolder() {
      Class viewClass = null;

      try {
         viewClass = Class.forName("android.widget.PopupWindow$PopupBackgroundView");
      } catch (Exception e) {
      }

      this.backgroundViewClass = viewClass;
   }
}
