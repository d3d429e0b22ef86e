/*
 * Forwards to WindowInsetsBuilderHelper.bindIndex with the two arguments swapped.
 */
package unnamed;

import android.view.View;

public abstract class ViewUtils2 {
    public static void bindIndex(View view, int i) {
        WindowInsetsBuilderHelper.bindIndex(i, view);
    }
}
