package unnamed;

/**
 * One emoji of the font's metadata: entry index of the list that an {@link ImageLoader} built from
 * the metadata holds (in host). glyphState caches whether the paint can draw it (low two bits:
 * 0 unchecked, 1 no glyph, 2 has glyph) and bit 4 marks a sequence that is left as text.
 */
public class CodepointIterator {

    public final ImageLoader repo;
    public final int index;
    public volatile int glyphState;

    public CodepointIterator(ImageLoader repo, int index) {
        this.repo = repo;
        this.index = index;
    }

    /** This entry's table, read from the metadata list field 6 at the entry's index. */
    public MetadataTable getMetadata() {
        MetadataTable list = (MetadataTable) repo.host;
        int o = list.offset(6);
        if (o == 0) {
            return new MetadataTable();
        }
        int pos = list.vector(o) + index * 4;
        return new MetadataTable().assign(pos + list.buffer.getInt(pos), list.buffer);
    }

    /** The i-th code point of this emoji's sequence (field 16), 0 when the entry has none. */
    public int codePointAt(int i) {
        MetadataTable item = getMetadata();
        int o = item.offset(16);
        return o != 0 ? item.buffer.getInt(item.vector(o) + i * 4) : 0;
    }
}
