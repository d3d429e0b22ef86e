/*
 * Abstract base state that adds one public dataStore slot, initially null.
 */
package unnamed;

public abstract class BaseDataHolder extends BaseFragmentState
{
    public PreserveAspectRatio dataStore;

    public BaseDataHolder()
    {
        this.dataStore = null;
    }
}
