/*
 * Dictionary-backed reference to marked content: the no-arg constructor tags a new dictionary with
 * type "MCR", and the accessors read and write its MCID and PARENT entries.
 */
package unnamed;

public class MarkedContentReference implements ResultProvider {
    public static final String MARKED_CONTENT_TYPE = "MCR";
    private final DictionaryObject dictionary;

    public MarkedContentReference() {
        DictionaryObject dictionaryObject = new DictionaryObject();
        this.dictionary = dictionaryObject;
        dictionaryObject.setNameValue(DictionaryKeys.TYPE, MARKED_CONTENT_TYPE);
    }

    @Override
    public DictionaryObject getResult() {
        return this.dictionary;
    }

    public int getMcid() {
        // Passes -1 as the fallback argument of getInt.
        return getResult().getInt(DictionaryKeys.MCID, null, -1);
    }

    public ParentNode getParent() {
        // The PARENT entry must be a DictionaryObject or absent; any other type makes the cast
        // throw.
        DictionaryObject parentDictionary = (DictionaryObject) getResult().getItem(DictionaryKeys.PARENT);
        if (parentDictionary == null) {
            return null;
        }
        return new ParentNode(parentDictionary);
    }

    public void setMcid(int i) {
        getResult().setInt(DictionaryKeys.MCID, i);
    }

    public void setParent(ParentNode parentNode) {
        getResult().setItem(DictionaryKeys.PARENT, parentNode);
    }

    @Override
    public String toString() {
        return "mcid=" + getMcid();
    }

    /**
     * Wraps an existing dictionary as is, without setting its type entry.
     */
    public MarkedContentReference(DictionaryObject dictionary) {
        this.dictionary = dictionary;
    }
}
