/*
 * Copies a sticker template's tag and templateUrl as strings; a value of another type throws
 * ClassCastException.
 */
package unnamed;

public final class StringPair2 {

    public final String first;
    public final String second;

    public StringPair2(StickerTemplate template) {
        super();
        this.first = (String) template.tag;
        this.second = (String) template.templateUrl;
    }
}
