/*
 * A map key wrapping a RemoteUserInfo; equals and hashCode both depend on that info alone.
 */
package unnamed;

import android.media.session.MediaSessionManager;

import java.util.Objects;

public final class RemoteUserKey implements KeyImpl {
    public final MediaSessionManager.RemoteUserInfo remoteUserInfo;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RemoteUserKey)) {
            return false;
        }
        MediaSessionManager.RemoteUserInfo remoteUserInfo = this.remoteUserInfo;
        MediaSessionManager.RemoteUserInfo otherInfo = ((RemoteUserKey) other).remoteUserInfo;
        // Equality is RemoteUserInfo's own, so this needs a non-null remoteUserInfo.
        return remoteUserInfo.equals(otherInfo);
    }

    @Override
    public final int hashCode() {
        // Objects.hash over one value gives 31 plus that value's hash, or 31 when it is null,
        // which stays consistent with equals.
        return Objects.hash(this.remoteUserInfo);
    }

    public RemoteUserKey(MediaSessionManager.RemoteUserInfo remoteUserInfo) {
        this.remoteUserInfo = remoteUserInfo;
    }

    public RemoteUserKey(String packageName, int pid, int uid) {
        // Note the argument order: pid and uid come before the package name.
        this.remoteUserInfo = RemoteUserInfos.create(pid, uid, packageName);
    }
}
