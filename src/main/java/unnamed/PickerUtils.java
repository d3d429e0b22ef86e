package unnamed;

/**
 * The image picker's helpers under the name the feedback screen calls them by: isContextValid is
 * AppUtils2's check (a context that is still usable), inherited as it stands.
 */
public abstract class PickerUtils extends AppUtils2 {
}
