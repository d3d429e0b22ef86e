/*
 * Wraps a non-null string so that it can serve as a TypeDescriptor compared by value.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class StringType implements TypeDescriptor {
    public final String value;

    public StringType(String str) {
        Intrinsics.checkNotNullParameter(str, "value");
        this.value = str;
    }

    /**
     * Two objects are equal exactly when the other is a StringType holding an equal string;
     * hashCode delegates to that string, so the two methods stay consistent.
     */
    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StringType)) {
            return false;
        }
        StringType stringType = (StringType) other;
        return Intrinsics.areEqual(this.value, stringType.value);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return BundleFactory.appendAndClose(new StringBuilder("StringType(value="), this.value, ')');
    }
}
