package unnamed;

/**
 * DimensionUtils' copy of a library's Kotlin-compiled path join (joinWithSlash, joinToString with
 * a mapping lambda), which R8 had merged into it. Moved here unchanged: nothing in the app calls
 * it, so this class stays out of the build.
 */
public final class DimensionUtilsCopies {
    public static final String joinWithSlash(final List list) {
        return CollectionUtils.joinToString(list, "/", null, null, ItemTransform.INSTANCE, 30);
    }

}
