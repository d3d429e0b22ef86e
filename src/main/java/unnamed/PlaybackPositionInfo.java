/*
 * Immutable snapshot of a playback position: which media item and period, the position and content
 * position in milliseconds, and the ad group and ad index. The constructor stores all nine values
 * and checks both indices for non-negativity. equals and hashCode cover the same nine fields, so
 * equal snapshots hash alike. toString prints a short form that adds the ad fields only inside an
 * ad group.
 */
package unnamed;

import java.util.Objects;

public final class PlaybackPositionInfo {
    public final Object uid;
    public final int mediaItemIndex;

    public final MediaEntry mediaItem;
    public final Object periodUid;
    public final int periodIndex;
    public final long positionMs;
    public final long contentPositionMs;
    public final int adGroupIndex;
    public final int adIndexInAdGroup;

    static {
        // The results of these calls are discarded; the block runs once, when the class is loaded.
        GsonProvider.keysOf(0, 1, 2, 3, 4);
        MediaUtil.toFieldKey(5);
        MediaUtil.toFieldKey(6);
    }

    public PlaybackPositionInfo(Object uid, int mediaItemIndex, MediaEntry mediaItem, Object periodUid, int periodIndex, long positionMs, long contentPositionMs, int adGroupIndex, int adIndexInAdGroup) {
        this.uid = uid;
        this.mediaItemIndex = mediaItemIndex;
        this.mediaItem = mediaItem;
        this.periodUid = periodUid;
        this.periodIndex = periodIndex;
        this.positionMs = positionMs;
        this.contentPositionMs = contentPositionMs;
        this.adGroupIndex = adGroupIndex;
        this.adIndexInAdGroup = adIndexInAdGroup;
        // Fields are assigned before these checks, which pass the non-negativity of mediaItemIndex
        // and periodIndex to Checks.checkArgument.
        Checks.checkArgument(mediaItemIndex >= 0);
        Checks.checkArgument(periodIndex >= 0);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // Requires the exact class rather than instanceof; the primitive comparisons run before
        // the Objects.equals calls, which accept a null uid, mediaItem or periodUid.
        if (obj != null && PlaybackPositionInfo.class == obj.getClass()) {
            PlaybackPositionInfo showPositionInfo = (PlaybackPositionInfo) obj;
            if (this.mediaItemIndex == showPositionInfo.mediaItemIndex && this.periodIndex == showPositionInfo.periodIndex && this.positionMs == showPositionInfo.positionMs && this.contentPositionMs == showPositionInfo.contentPositionMs && this.adGroupIndex == showPositionInfo.adGroupIndex && this.adIndexInAdGroup == showPositionInfo.adIndexInAdGroup && Objects.equals(this.mediaItem, showPositionInfo.mediaItem) && Objects.equals(this.uid, showPositionInfo.uid) && Objects.equals(this.periodUid, showPositionInfo.periodUid)) {
                return true;
            }

            return false;
        }

        return false;
    }

    public int hashCode() {
        Object[] objArr = new Object[9];
        objArr[0] = this.uid;
        objArr[1] = Integer.valueOf(this.mediaItemIndex);
        objArr[2] = this.mediaItem;
        objArr[3] = this.periodUid;
        objArr[4] = Integer.valueOf(this.periodIndex);
        objArr[5] = Long.valueOf(this.positionMs);
        objArr[6] = Long.valueOf(this.contentPositionMs);
        objArr[7] = Integer.valueOf(this.adGroupIndex);
        objArr[8] = Integer.valueOf(this.adIndexInAdGroup);

        return Objects.hash(objArr);
    }

    @Override
    public String toString() {
        // The mediaItem label prints the index, not the MediaEntry. Example: index 2, period 0,
        // position 1500 and adGroupIndex -1 give "mediaItem=2, period=0, pos=1500".
        StringBuilder str = new StringBuilder().append("mediaItem=").append(this.mediaItemIndex).append(", period=").append(this.periodIndex).append(", pos=").append(this.positionMs);

        // When adGroupIndex is -1 no ad fields are printed; any other value appends contentPos,
        // adGroup and ad.
        if (this.adGroupIndex != -1) {
            str.append(", contentPos=").append(this.contentPositionMs).append(", adGroup=").append(this.adGroupIndex).append(", ad=").append(this.adIndexInAdGroup);
        }

        return str.toString();
    }
}
