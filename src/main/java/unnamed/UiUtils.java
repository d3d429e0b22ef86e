package unnamed;

import android.app.Activity;

/**
 * The editor's share-menu helper: openShareDesign opens the co-planning share of a design (its
 * owner's uuid, the design and folder link ids, and the screen it comes from) through
 * AppUtils2.shareCoPlanningInvite, which checks the ids.
 */
public final class UiUtils {
    private UiUtils() {
    }

    public static void openShareDesign(Activity activity, String userUuid, String designId, String folderLinkId, String isFrom) {
        AppUtils2.shareCoPlanningInvite(activity, userUuid, designId, folderLinkId, isFrom);
    }
}
