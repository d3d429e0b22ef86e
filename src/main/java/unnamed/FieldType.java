/*
 * Kinds of value a field can hold, from numbers and colors to references.
 */
package unnamed;

public enum FieldType {
    INT_TYPE,
    FLOAT_TYPE,
    COLOR_TYPE,
    COLOR_DRAWABLE_TYPE,
    STRING_TYPE,
    BOOLEAN_TYPE,
    DIMENSION_TYPE,
    REFERENCE_TYPE;

    FieldType() {
    }
}
