package unnamed;

/**
 * A shared-planner link the app was opened with (deeplink 113): the shared design id, the
 * sharer's id, the medium it came through ("" when none) and the link itself.
 */
public final class ShareRequest {
    public final String designId;
    public final String userId;
    public final String medium;
    public final String shareLink;

    public ShareRequest(String designId, String userId, String medium, String shareLink) {
        this.designId = designId;
        this.userId = userId;
        this.medium = medium;
        this.shareLink = shareLink;
    }
}
