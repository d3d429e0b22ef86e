package unnamed;

import java.lang.reflect.AccessibleObject;

/**
 * Accepts every target and member unconditionally.
 */
public final class AccessibleChecker
  extends AccessFilter {
  /**
   * @param target . Irrelevant.
   * @param object . Irrelevant.
   * @return . {@code true} Always.
   */
  @Override
  public final boolean isAccessible(Object target, AccessibleObject object) {
    return true;
  }
}
