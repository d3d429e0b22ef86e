/*
 * Reports AutoCompleteCompat as the host class, or null when touching that class failed during
 * construction.
 */
package unnamed;

public final class HostClassProbe extends ClassProviderBase {
   public final Class hostClass;

   public HostClassProbe() {
      Class cls;
      try {
         cls = AutoCompleteCompat.class;
         // Reading this static field forces AutoCompleteCompat to initialize inside the try, so an
         // Exception thrown there leaves hostClass null.
         int versionFlag = AutoCompleteCompat.VERSION_FLAG;
      } catch (Exception | LinkageError e) {
         cls = null;
      }

      this.hostClass = cls;
   }

   @Override
   public Class getHostClass() {
      return this.hostClass;
   }
}
