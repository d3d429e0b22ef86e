/*
 * A serialization error for an unknown field. It is built either from a message or from a field
 * index.
 */
package unnamed;

import kotlinx.serialization.SerializationException;

public final class UnknownFieldException extends SerializationException {


    public UnknownFieldException(String s) {
        super(s);
    }

    public UnknownFieldException(int i) {
        this(BundleUtils.format(i, "An unknown field for index "));
    }


}
