/*
 * Declares a factory that names its dependencies and builds a component from a Context.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public interface ComponentFactory3 {
    List dependencies();

    Object createComponent(Context context);
}
