package unnamed;

/**
 * The context, activity and keyboard checks of {@link ActivityUtils} under the name some
 * callers use.
 */
public abstract class DeviceUtils extends ActivityUtils {
}
