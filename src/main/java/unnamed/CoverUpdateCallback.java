package unnamed;

/**
 * The folder screen's answer to a server cover change (NotificationHandler kind 17 sends it with
 * DesignRequests.updateDesignCover): the same work as {@link DesignSyncCallback}, which its twin
 * FolderEditCallback hands to saveDesignMeta at the same step, under the name this caller uses.
 */
public final class CoverUpdateCallback extends DesignSyncCallback {
    public CoverUpdateCallback(Object owner, Object design, int position, int kind) {
        super(owner, design, position, kind);
    }
}
