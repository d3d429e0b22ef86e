/*
 * Holds an ordered list of PDF objects and writes it out as a PDF array, as the COSArray label in
 * toString also shows. Callers fill and edit it through add, set, remove and removeAt. Elements
 * are read raw with get, or with one level of reference resolved through getResolved, and
 * converted with getIntOrDefault and toFloatArray. readValue serialises the list through a
 * PdfWriter, writing direct values in place and queuing indirect objects for separate output.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

public final class PdfXrefStream extends AbstractStreamReader implements Iterable<AbstractStreamReader>, Writable {
    public final ArrayList items = new ArrayList();

    public final void add(AbstractStreamReader value) {
        items.add(value);
    }

    public final AbstractStreamReader get(int index) {
        return (AbstractStreamReader) items.get(index);
    }

    /**
     * Falls back to defaultValue when index is at or past the end or the element isn't a
     * CosNumber; a negative index still reaches list.get and throws.
     */
    public final int getIntOrDefault(int index, int defaultValue) {
        ArrayList list = this.items;
        if (index < list.size()) {
            Object o = list.get(index);
            if (o instanceof CosNumber) {
                return ((CosNumber) o).intValue();
            }
        }
        return defaultValue;
    }

    /**
     * Follows only one CosReference. A CosNull, whether direct or reached through the reference,
     * comes back as Java null, as does a reference with no object.
     */
    public final AbstractStreamReader getResolved(int index) {
        AbstractStreamReader value = (AbstractStreamReader) items.get(index);
        if (value instanceof CosReference) {
            value = ((CosReference) value).object;
        }
        return value instanceof CosNull ? null : value;
    }

    public final AbstractStreamReader removeAt(int index) {
        return (AbstractStreamReader) items.remove(index);
    }

    public final boolean remove(AbstractStreamReader value) {
        return items.remove(value);
    }

    public final void set(int index, AbstractStreamReader value) {
        items.set(index, value);
    }

    public final float[] toFloatArray() {
        int size = items.size();
        float[] floats = new float[size];
        for (int index = 0; index < size; index++) {
            AbstractStreamReader element = getResolved(index);
            // Non-numeric or null elements become 0, so the array always has one entry per
            // element.
            floats[index] = element instanceof CosNumber ? ((CosNumber) element).floatValue() : 0.0f;
        }
        return floats;
    }

    @Override
    public final Object readValue(PdfWriter writer) throws IOException {
        writer.output.write(PdfWriter.ARRAY_OPEN);
        Iterator iterator = this.items.iterator();
        int count = 0;
        while (iterator.hasNext()) {
            AbstractStreamReader element = (AbstractStreamReader) iterator.next();
            if (element instanceof ActivityRef) {
                // An enabled ActivityRef is written in place; otherwise it is queued with the
                // writer and only a reference to it is written here.
                if (element.enabled) {
                    writer.writeInline((ActivityRef) element);
                } else {
                    writer.addObjectToWrite(element);
                    writer.writeReference(element);
                }
            } else if (element instanceof CosReference) {
                AbstractStreamReader target = ((CosReference) element).object;
                // A reference to a non-null object that isn't an ActivityRef is replaced by that
                // object's content; a missing target or an ActivityRef target keeps the indirect
                // reference.
                if (!(target instanceof ActivityRef) && target != null) {
                    target.readValue(writer);
                } else {
                    writer.addObjectToWrite(element);
                    writer.writeReference(element);
                }
            } else if (element == null) {
                writer.output.write(CosNull.NULL_BYTES);
            } else {
                element.readValue(writer);
            }
            count++;
            // A line break follows every tenth element and a space follows the others, with
            // nothing after the last. With 12 elements: spaces after 1 to 9 and after 11, and a
            // break after 10.
            if (iterator.hasNext()) {
                if (count % 10 == 0) {
                    writer.output.writeLineBreak();
                } else {
                    writer.output.write(PdfWriter.SPACE);
                }
            }
        }
        writer.output.write(PdfWriter.ARRAY_CLOSE);
        writer.output.writeLineBreak();
        return null;
    }

    @Override
    public final Iterator iterator() {
        return items.iterator();
    }

    public final int size() {
        return items.size();
    }

    @Override
    public final String toString() {
        return "COSArray{" + items + "}";
    }
}
