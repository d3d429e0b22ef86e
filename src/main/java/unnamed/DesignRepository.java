package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Most operations take a Continuation2 and return a plain Object.
 */
public interface DesignRepository {

   Object fetchDetails(bw0 request);

   Object fetchTemplate(Continuation2 continuation);

   DesignNode getRootNode();

   Object saveDraft(Function1 callback, Continuation2 continuation);

   Object syncDesign(Function1 block, Continuation2 continuation);
}
