/*
 * Picks software or hardware rendering; only AUTOMATIC weighs the SDK level, the legacy flag and
 * the layer count.
 */
package unnamed;

public enum LottieRenderMode {
    AUTOMATIC,
    HARDWARE,
    SOFTWARE;

    public boolean useSoftwareRendering(int sdkVersion, boolean legacyFeature, int layerCount) {
        switch (this) {
            case HARDWARE:
                return false;
            case SOFTWARE:
                return true;
            default:
                if (legacyFeature && sdkVersion < 28) {
                    return true;
                }
                // For example, SDK 30 with 5 layers returns true, and SDK 30 with 4 layers returns
                // false.
                return layerCount > 4 || sdkVersion <= 25;
        }
    }
}
