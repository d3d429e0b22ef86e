package unnamed;

/**
 * Describes an object for the editor's debug trail: its JSON form, or its text when it has none
 * (JsonUtils.toJsonOrString).
 */
public final class ProfileCodec {
    private ProfileCodec() {
    }

    public static String describe(Object obj) {
        return JsonUtils.toJsonOrString(obj);
    }
}
