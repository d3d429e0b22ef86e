/*
 * Empty subclass whose only content is its generic supertype, a TypeRef of ArrayList of String.
 */
package unnamed;

import java.util.ArrayList;

class StringListTypeToken2 extends TypeRef<ArrayList<String>> {
    public StringListTypeToken2() {
    }
}
