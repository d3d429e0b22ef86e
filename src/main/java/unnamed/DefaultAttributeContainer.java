/*
 * Attribute container that equals only another DefaultAttributeContainer whose attributes map is
 * equal.
 */
package unnamed;

public final class DefaultAttributeContainer extends AbstractAttributeContainer {
    @Override
    public final boolean equals(Object o) {
        return o instanceof DefaultAttributeContainer && super.equals(o);
    }
}
