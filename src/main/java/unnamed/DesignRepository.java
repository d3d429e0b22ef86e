package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Most operations take a Continuation2 and return a plain Object.
 * This is a copy of androidx DataStore's InterProcessCoordinator (getVersion, lock, tryLock; the
 * served datastore-core carries its own); the paywalls name it only in fields nothing reads. Its
 * two members typed by classes no file holds (incrementAndGetVersion, updateNotifications) stand
 * unchanged in DesignRepositoryCopies.
 */
public interface DesignRepository {

   Object fetchTemplate(Continuation2 continuation);

   Object saveDraft(Function1 callback, Continuation2 continuation);

   Object syncDesign(Function1 block, Continuation2 continuation);
}
