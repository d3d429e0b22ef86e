/*
 * Maps each NetworkRequirement constant's ordinal to a case number from 1 to 5 for switch
 * statements. An ordinal not set here reads as 0.
 */
package unnamed;

public abstract class NetworkTypeMapping {
    /**
     * Sized from the enum at load time, so every ordinal of the running enum is a valid index.
     */
    public static final int[] $SwitchMap$unnamed$NetworkRequirement = new int[NetworkRequirement.values().length];

    // Constants missing at runtime are skipped.
    static {
        try {
            $SwitchMap$unnamed$NetworkRequirement[NetworkRequirement.NOT_REQUIRED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$NetworkRequirement[NetworkRequirement.CONNECTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$NetworkRequirement[NetworkRequirement.UNMETERED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$NetworkRequirement[NetworkRequirement.NOT_ROAMING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$NetworkRequirement[NetworkRequirement.METERED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
