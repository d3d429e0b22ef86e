/*
 * Final concrete BaseWrapper that only passes its ActivityRef to the superclass constructor.
 */
package unnamed;

public final class BaseWrapperAdapter extends BaseWrapper {
  public BaseWrapperAdapter(ActivityRef activityRef) {
    super(activityRef);
  }
}
