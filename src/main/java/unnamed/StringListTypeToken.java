package unnamed;

import java.util.ArrayList;

/**
 * Subclassing keeps ArrayList<String> in the generic superclass, which erasure does not remove.
 */
class StringListTypeToken extends TypeRef<ArrayList<String>> {
    // Constructor de la clase StringListTypeToken.
    public StringListTypeToken() {
    }
}
