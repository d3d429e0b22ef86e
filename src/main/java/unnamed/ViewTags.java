/*
 * Two constant int ids, named as tags for pooling containers.
 */
package unnamed;

public abstract class ViewTags {
    public static final int is_pooling_container_tag = 2131362746;
    public static final int pooling_container_listener_holder_tag = 2131363457;
}
