/*
 * Equal only to other ShapeKey instances, and then by the parent's equality.
 */
package unnamed;

public final class ShapeKey extends AbstractAttributeContainer {

	public ShapeKey() {
		super();
	}

	@Override
	public final boolean equals(Object obj) {
		if (obj instanceof ShapeKey) {
			return super.equals(obj);
		} else {
			return false;
		}
	}
}
