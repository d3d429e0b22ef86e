package unnamed;

/**
 * Class-hierarchy helpers of the screen recorder under the name TransformerLookup calls.
 */
public final class ClassHierarchy {
    private ClassHierarchy() {
    }

    /**
     * Superclass steps from target up to base: 0 for the same class, -1 when base is not an
     * ancestor (CommonUtils.superclassDepth).
     */
    public static int inheritanceDepth(Class base, Class target) {
        return CommonUtils.superclassDepth(base, target);
    }
}
