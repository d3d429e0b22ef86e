/*
 * Abstract source of a raw Map that subclasses supply through getValues.
 */
package unnamed;

import java.util.Map;

public abstract class MapProvider {
    public abstract Map getValues();
}
