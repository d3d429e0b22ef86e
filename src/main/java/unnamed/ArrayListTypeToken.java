package unnamed;

import java.util.ArrayList;

/** Subclass fixing the type argument to {@code ArrayList<ListEntry>}. */
class ArrayListTypeToken extends AsyncResult<ArrayList<ListEntry>> {
    /**
     * Subclassing records ArrayList<ListEntry> in the generic superclass signature, where
     * reflection can read it.
     */
    public ArrayListTypeToken() {}
}
