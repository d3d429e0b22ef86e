package unnamed;

/**
 * Something that names its type by a four-character code packed in an int (TypeIdProvider answers
 * 'strf').
 */
public interface HasTypeId {
    int getTypeId();
}
