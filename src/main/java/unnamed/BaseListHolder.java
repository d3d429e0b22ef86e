/*
 * Abstract holder adding four public raw ArrayList fields, left null by its empty constructor.
 */
package unnamed;

import java.util.ArrayList;

public abstract class BaseListHolder extends BaseHolder {

    public ArrayList primaryList;
    public ArrayList secondaryList;
    public ArrayList tertiaryList;
    public ArrayList quaternaryList;

    public BaseListHolder() {
    }
}
