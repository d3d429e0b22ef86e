/*
 * Keeps one untyped list that serves several roles: keyframes for isSingleEntry and buildStrategy,
 * type-to-adapter entries for findAdapter, and SVG colours for setFilteredItems. Each method casts
 * the elements to its own type, so a list must only be used in the role that matches what it
 * holds.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class TypeAdapterList implements EntrySource, ColorFilterable {
    public final ArrayList entries;

    public TypeAdapterList() {
        this.entries = new ArrayList<>();
    }

    @Override
    public List getEntries() {
        return this.entries;
    }

    @Override
    public boolean isSingleEntry() {
        return this.entries.size() == 1 && ((com.airbnb.lottie.value.Keyframe) this.entries.get(0)).isStatic();
    }

    @Override
    public ItemListAdapter buildStrategy() {
        // Requires at least one entry. A static first keyframe selects IndexedAdapter; otherwise
        // DefaultAdapter is used.
        if (((com.airbnb.lottie.value.Keyframe) this.entries.get(0)).isStatic()) {
            return new IndexedAdapter(this.entries, 1);
        }
        return new DefaultAdapter(this.entries);
    }

    public TypeAdapterList(ArrayList entries) {
        this.entries = entries;
    }

    public synchronized RequestFactory findAdapter(Class cls) {
        int size = this.entries.size();
        // Returns the adapter of the first entry whose type is the class or one of its supertypes,
        // so entry order decides between overlapping types; returns null when none matches.
        for (int i = 0; i < size; i++) {
            TypeAdapterEntry typeAdapterEntry = (TypeAdapterEntry) this.entries.get(i);
            if (typeAdapterEntry.type.isAssignableFrom(cls)) {
                return typeAdapterEntry.adapter;
            }
        }
        return null;
    }

    @Override
    public void setFilteredItems(ArrayList filterItems) {
        this.entries.clear();
        for (int j = 0; j < filterItems.size(); j++) {
            // Replaces the whole list, keeping only the colours whose old value parses to a
            // non-zero colour.
            if (AppUtils2.parseColorSafe(((SvgColor) filterItems.get(j)).getOldColor()) != 0) {
                entries.add((SvgColor) filterItems.get(j));
            }
        }
    }

}
