package unnamed;

import android.os.Build;

/**
 * Key whose equality and hash come from an implementation picked by API level. On 28 and above
 * that is a RemoteUserKey; below, a LegacyKeyImpl filled with the same name, type and mode.
 */
public final class HashKey {
    public KeyImpl impl;

    public HashKey(String name, int type, int mode) {
        if (Build.VERSION.SDK_INT >= 28) {
            this.impl = new RemoteUserKey(name, type, mode);
            return;
        }
        LegacyKeyImpl legacyKeyImpl = new LegacyKeyImpl();
        legacyKeyImpl.name = name;
        legacyKeyImpl.type = type;
        legacyKeyImpl.mode = mode;
        this.impl = legacyKeyImpl;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HashKey)) {
            return false;
        }
        // Two HashKeys are equal exactly when their impls are equal, and hashCode matches that.
        return this.impl.equals(((HashKey) obj).impl);
    }

    @Override
    public final int hashCode() {
        return this.impl.hashCode();
    }

    /**
     * Leaves impl null, so equals on a different object and hashCode throw NullPointerException
     * until impl is set.
     */
    public HashKey() {}
}
