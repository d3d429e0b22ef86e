/*
 * Holds two strings in final fields, plus one shared PairDefaults instance made when the class
 * loads.
 */
package unnamed;

public final class StringPair {
    public static final PairDefaults DEFAULT = new PairDefaults();
    public final String first;
    public final String second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
