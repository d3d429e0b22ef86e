/*
 * Creates a GmsLogger tagged ModelFileHelper when the class loads.
 */
package unnamed;

import com.google.android.gms.common.internal.GmsLogger;

public final class ModelFileHelper {
  static {
    new GmsLogger("ModelFileHelper", "");
  }
}
