package unnamed;

import android.view.View;

import java.util.Comparator;

/**
 * Orders the editor's layers and their saved forms, by kind: 4 compares PDF stickers' saved forms
 * by id (the page looks one up with Collections.binarySearch, as SortComparator does for the other
 * layer kinds); the other kinds order sticker views by elevation, the layer order the page sorts
 * its stickers in (SortComparator 17, where the other editor uses kind 15).
 */
public final class StickerComparator implements Comparator<Object> {
    public final int kind;

    public StickerComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        if (kind == 4) {
            return Integer.compare(((PdfJson) a).getId(), ((PdfJson) b).getId());
        }
        return Float.compare(((View) a).getElevation(), ((View) b).getElevation());
    }
}
