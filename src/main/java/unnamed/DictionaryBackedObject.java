/*
 * Base for objects whose whole state is one DictionaryObject, returned by getResult and used alone
 * for equals and hashCode.
 */
package unnamed;

public abstract class DictionaryBackedObject implements ResultProvider {
    private final DictionaryObject dictionary;

    public DictionaryBackedObject() {
        this.dictionary = new DictionaryObject();
    }

    @Override
    public DictionaryObject getResult() {
        return this.dictionary;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof DictionaryBackedObject) {
            return this.dictionary.equals(((DictionaryBackedObject) o).dictionary);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.dictionary.hashCode();
    }

    /**
     * Wraps the given dictionary by reference, so later edits through either holder are seen by
     * both.
     */
    public DictionaryBackedObject(DictionaryObject dictionary) {
        this.dictionary = dictionary;
    }
}
