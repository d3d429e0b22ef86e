/*
 * Immutable value holding the conditions work needs to run: a network type, four boolean
 * device-state requirements, two content-trigger delays and a set of content URI triggers. equals
 * and hashCode both cover all eight fields, so instances built from the same values compare equal
 * and hash alike. The constructor rejects a null network type or trigger set.
 */
package unnamed;

import java.util.Set;
import kotlin.collections.EmptySet;

public final class NetworkConstraints {
    /**
     * Requires nothing: network not required, every flag false, both delays -1 and an empty
     * trigger set.
     */
    public static final NetworkConstraints NONE = new NetworkConstraints(NetworkType.NOT_REQUIRED, false, false, false, false, -1, -1, EmptySet.INSTANCE);
    public final Set contentUriTriggers;
    public final boolean storageNotLow;
    public final boolean deviceIdle;
    public final boolean charging;
    public final boolean batteryNotLow;
    public final long contentTriggerUpdateDelay;
    public final long contentTriggerMaxDelay;
    public final NetworkType networkType;

    public NetworkConstraints(NetworkType requiredNetworkType, boolean requiresBatteryNotLow, boolean requiresCharging, boolean requiresDeviceIdle, boolean requiresStorageNotLow, long contentTriggerUpdateDelayMillis, long contentTriggerMaxDelayMillis, Set contentUriTriggers) {
        Preconditions.checkParameterNotNull(requiredNetworkType, "requiredNetworkType");
        Preconditions.checkParameterNotNull(contentUriTriggers, "contentUriTriggers");
        this.networkType = requiredNetworkType;
        this.batteryNotLow = requiresBatteryNotLow;
        this.charging = requiresCharging;
        this.deviceIdle = requiresDeviceIdle;
        this.storageNotLow = requiresStorageNotLow;
        this.contentTriggerUpdateDelay = contentTriggerUpdateDelayMillis;
        this.contentTriggerMaxDelay = contentTriggerMaxDelayMillis;
        this.contentUriTriggers = contentUriTriggers;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !NetworkConstraints.class.equals(obj.getClass())) {
            return false;
        }
        NetworkConstraints other = (NetworkConstraints) obj;
        // The network type is compared by reference, and the trigger sets are compared through
        // Preconditions.isEqual.
        return this.batteryNotLow == other.batteryNotLow && this.charging == other.charging && this.deviceIdle == other.deviceIdle && this.storageNotLow == other.storageNotLow && this.contentTriggerUpdateDelay == other.contentTriggerUpdateDelay && this.contentTriggerMaxDelay == other.contentTriggerMaxDelay && this.networkType == other.networkType && Preconditions.isEqual(this.contentUriTriggers, other.contentUriTriggers);
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier chain that starts from the network type's hash and folds in each
        // flag as 1 or 0. For example, batteryNotLow true adds 1 after the first multiplication.
        int networkTypeHash = (((((((this.networkType.hashCode() * 31) + (this.batteryNotLow ? 1 : 0)) * 31) + (this.charging ? 1 : 0)) * 31) + (this.deviceIdle ? 1 : 0)) * 31) + (this.storageNotLow ? 1 : 0);
        long updateDelay = this.contentTriggerUpdateDelay;
        // Each long is folded to an int by XOR of its high and low halves. For example, -1 folds
        // to 0.
        int partial = ((networkTypeHash * 31) + (int) (updateDelay ^ (updateDelay >>> 32))) * 31;
        long maxDelay = this.contentTriggerMaxDelay;
        // The trigger set's hash is added last without a further multiplication.
        return this.contentUriTriggers.hashCode() + ((partial + (int) ((maxDelay >>> 32) ^ maxDelay)) * 31);
    }
}
