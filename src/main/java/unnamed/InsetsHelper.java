/*
 * Static window-inset helpers: one runs system window insets through a view, the other delegates
 * listener registration to ViewCompatHelper.
 */
package unnamed;

import android.graphics.Insets;
import android.graphics.Rect;
import android.view.View;
import android.view.WindowInsets;

public abstract class InsetsHelper{
public static void computeInsetsInto(View view,Rect content,Rect insets) {
	
	Insets src = Insets.of(content);
	// The view writes the insets it consumes into insets and returns the rest. Those remaining
	// insets are copied back into content, which is both input and output.
	src = view.computeSystemWindowInsets(new WindowInsets.Builder().setSystemWindowInsets(src).build(),insets).getSystemWindowInsets();
	content.set(src.left,src.top,src.right,src.bottom);
	
	}

    /**
     * Sets the view's window-insets listener (ViewCompat.setOnApplyWindowInsetsListener), under the
     * name the onboarding question screen calls.
     */
    public static void setInsetsListener(View view, androidx.core.view.OnApplyWindowInsetsListener listener) {
        ViewCompatHelper.setInsetsListener(view, listener);
    }
}
