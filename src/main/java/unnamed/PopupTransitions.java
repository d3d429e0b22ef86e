/*
 * Static helpers that set a PopupWindow's enter or exit transition by calling the platform setter
 * directly.
 */
package unnamed;

import android.transition.Transition;
import android.widget.PopupWindow;

public abstract class PopupTransitions {
   public static void setEnterTransition(PopupWindow popupWindow, Transition transition) {
      popupWindow.setEnterTransition(transition);
   }

   public static void setExitTransition(PopupWindow popupWindow, Transition transition) {
      popupWindow.setExitTransition(transition);
   }
}
