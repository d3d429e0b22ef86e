package unnamed;

/**
 * The bundle helpers of {@link BundleUtils} under the name some callers use.
 */
public class StringUtils2 extends BundleUtils {

    protected StringUtils2() {
    }

    /** A user role without its example text (RoleMapper.getRoleName; "" for null), as the paywalls call it here. */
    public static String normalizeFontName(String role) {
        return RoleMapper.getRoleName(role);
    }
}
