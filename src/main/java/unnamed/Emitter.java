/*
 * Tests an item together with a Glide transition ViewAdapter, returning a boolean.
 */
package unnamed;

public interface Emitter {

    boolean test(Object item, com.bumptech.glide.request.transition.Transition.ViewAdapter task);
}
