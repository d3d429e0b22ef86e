package unnamed;

/**
 * ResponseListener's kind 1, moved here unchanged: a page of the user's designs for a
 * DesignListCallback, the other version's folder screen listener; only the other version's
 * DesignRequestsOtherVersion.fetchDesignList builds this kind. This file stays on left-out.txt.
 */
final class ResponseListenerOtherVersion {
    public int kind = -1;
    public Object first;
    public Object second;

    private void onDesignResponse(Object obj) {
        switch (kind) {
            case 1: {
                android.app.Activity activity = (android.app.Activity) first;
                if (!AppUtils2.isContextAlive(activity)) {
                    return;
                }
                DesignListResponse response = (DesignListResponse) obj;
                ((DesignListCallback) second).onDesignsLoaded(response != null && response.getData() != null ? response.getData().getMyDesignList() : null);
                return;
            }
        }
    }
}
