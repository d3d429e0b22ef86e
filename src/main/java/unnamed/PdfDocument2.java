/*
 * Holds the state for writing a PDF file: an object-number table of references, the streams
 * created for it, and the input. readValue emits the header and the trailer's FIRST and SECOND
 * objects, then drains the writer's object queue, emits THIRD and drains it again. It then writes
 * either a cross-reference stream or a classic table plus body, and ends with startxref and the
 * end marker. close releases every stream held in refs or made by newStream, then the input, and
 * does so only once.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

public final class PdfDocument2 extends AbstractStreamReader implements Closeable {
  /**
   * Maps an object number and generation pair to its one shared reference; entryFor fills it
   * lazily.
   */
  public final HashMap<LongIntPair, CosReference> refs = new HashMap<>();
  public final HashMap cache = new HashMap();
  public final ArrayList<PdfStream> streams = new ArrayList<>();
  public boolean closed = false;
  public final PdfInput input;
  public float version = 1.4f;
  public long maxOffset;
  public long startXref;
  public ActivityRef trailer;
  public boolean useXrefStream;

  public PdfDocument2(PdfInput input) {
    this.input = input;
  }

  public PdfStream newStream() {
    final PdfStream stream = new PdfStream(this.input);
    streams.add(stream);
    return stream;
  }

  public CosReference entryFor(final LongIntPair key) {
    // A null key never reaches the map: each such call returns a fresh reference that is not
    // stored.
    CosReference entry = key != null ? (CosReference) refs.get(key) : null;
    if (entry == null) {
      entry = new CosReference(null);
      if (key != null) {
        entry.objectNumber = key.key;
        entry.generation = key.rank;
        refs.put(key, entry);
      }
    }
    return entry;
  }

  @Override
  public void close() {
    if (!closed) {
      IOException caught = null;
      // Iterates a copy of the values, so changes to refs while streams close don't disturb the
      // loop. Only values that are PdfStream objects are closed here.
      for (CosReference e : new ArrayList<CosReference>(refs.values())) {
        if (e.value instanceof PdfStream) {
          caught = IoUtils.closeAndKeepException((PdfStream) e.value, caught);
        }
      }
      for (PdfStream stream : streams) {
        caught = IoUtils.closeAndKeepException(stream, caught);
      }
      if (input != null) {
        caught = IoUtils.closeAndKeepException(input, caught);
      }
      // closed is set before any rethrow, so a failed close is not retried by a second call or by
      // finalize.
      closed = true;
      if (caught != null) {
        throw sneakyThrow(caught);
      }
    }
  }

  @Override
  public void finalize() {
    if (!closed) {
      close();
    }
  }

  @Override
  public Object readValue(PdfWriter writer) throws IOException {

    final HashSet pending = writer.pendingObjects;
    final LinkedList queue = writer.objectQueue;

    // header start
    final String headerString = "%PDF-" + version;
    final byte[] headerBytes = headerString.getBytes(PdfCharsets.charset);
    writer.out.write(headerBytes);
    writer.out.newLine();

    writer.out.write(PdfWriter.BINARY_MARKER);
    writer.out.write(PdfWriter.LINE_END);
    writer.out.newLine();
    // header end

    ActivityRef trailer = this.trailer;
    // trailer must be set before this method runs, since it is dereferenced here without a check.
    ActivityRef first = trailer.getObject(PdfNames.FIRST);
    ActivityRef second = trailer.getObject(PdfNames.SECOND);
    ActivityRef third = trailer.getObject(PdfNames.THIRD);
    if (first != null) {
      writer.writeEntry(first);
    }
    if (second != null) {
      writer.writeEntry(second);
    }
    // write all pending objects to file
    while (queue.size() > 0) {
      final AbstractStreamReader value = (AbstractStreamReader) queue.removeFirst();
      pending.remove(value);
      writer.writeObject(value);
    }
    if (third != null) {
      writer.writeEntry(third);
    }
    // write all pending objects to file
    while (queue.size() > 0) {
      final AbstractStreamReader value = (AbstractStreamReader) queue.removeFirst();
      pending.remove(value);
      writer.writeObject(value);
    }

    final boolean hasXref;
    ActivityRef obj = this.trailer;
    if (obj != null) {
      hasXref = obj.getLong(PdfNames.XREF_STM) != -1;
    } else {
      hasXref = false;
    }

    if (useXrefStream == true) {
      if (useXrefStream || hasXref) {
        final PdfStream xrefStream = newStream();
        final TreeMap xrefTable = new TreeMap();
        final TreeSet indices = new TreeSet();
        // Each sort key becomes one row keyed by object number in a TreeMap, so rows come out in
        // ascending order. Sentinel keys become type 0 rows holding the number and rank; the
        // others become type 1 rows holding the sequence as offset and the rank.
        for (SortKey entry : (ArrayList<SortKey>) writer.sortKeys) {
          indices.add(entry.bounds.key);
          if (entry.isSentinel) {
            final IntLongPair ref = new IntLongPair();
            ref.count = entry.bounds.rank;
            ref.timestamp = entry.bounds.key;
            xrefTable.put(ref.timestamp, ref);
          } else {
            final Checkpoint ref = new Checkpoint();
            ref.count = entry.bounds.rank;
            ref.offset = entry.sequence;
            xrefTable.put(entry.bounds.key, ref);
          }
        }
        final ActivityRef trailerDict = this.trailer;
        // PREV is removed first, so the copy below carries only FIRST, SECOND, FOURTH and THIRD
        // into the stream dictionary.
        trailerDict.remove(PdfNames.PREV);
        for (Map.Entry e :
            trailerDict.entries.entrySet()) {
          final PdfNames name = (PdfNames) e.getKey();
          if (PdfNames.SECOND.equals(name)
              || PdfNames.FIRST.equals(name)
              || PdfNames.FOURTH.equals(name)
              || PdfNames.THIRD.equals(name)
              || PdfNames.PREV.equals(name)) {
            xrefStream.put(name, (AbstractStreamReader) e.getValue());
          }
        }
        // Size counts the written objects plus two. xrefOffset records where the stream object
        // itself will begin, for startxref below.
        final long size = writer.objectCount + 2;
        writer.xrefOffset = writer.out.position;
        xrefStream.put(PdfNames.TYPE, PdfNames.XREF);
        if (size != -1) {

          xrefStream.put(PdfNames.SIZE, PdfInteger.of(size));
        } else {
          throw new IllegalArgumentException("size is not set in xrefstream");
        }

        final Long one = (Long) 1L;
        final LinkedList keys = new LinkedList();
        {
          final TreeSet uniqueIndices = new TreeSet();
          uniqueIndices.add((Long) 0L);
          uniqueIndices.addAll(indices);
          Long start = null;
          Long count = null;
          for (Long index : ((TreeSet<Long>) uniqueIndices)) {
            if (start == null) {
              count = one;
              start = index;
            }
            long current = start;
            // A number right after the current run extends it; a gap closes the run and starts a
            // new one at this number.
            if (count + current == index) {
              count++;
            }
            current = start;
            if (count + current < index) {
              keys.add(start);
              keys.add(count);
              count = one;
              start = index;
            }
          }
          keys.add(start);
          keys.add(count);
        }

        final PdfXrefStream index = new PdfXrefStream();
        for (final Iterator it = keys.iterator(); it.hasNext(); ) {
          index.add(PdfInteger.of((Long) it.next()));
        }

        xrefStream.put(PdfNames.INDEX, index);
        final long[] width = new long[3];
        // The first row always carries generation 0xFFFF.
        width[2] = 0xFFFFL;

        // Tracks the largest value each column must hold: the type is 0 or 1, the middle column
        // holds the number or offset, and the last holds the rank.
        for (final Object value : xrefTable.values()) {
          if (value instanceof IntLongPair) {
            final IntLongPair ref = (IntLongPair) value;
            width[0] = Math.max(width[0], 0);
            width[1] = Math.max(width[1], ref.timestamp);
            width[2] = Math.max(width[2], ref.count);
          } else if (value instanceof Checkpoint) {
            final Checkpoint ref = (Checkpoint) value;
            width[0] = Math.max(width[0], 1);
            width[1] = Math.max(width[1], ref.offset);
            width[2] = Math.max(width[2], ref.count);
          } else {
            throw new RuntimeException("unexpected reference type");
          }
        }
        // number of bytes needed for each column
        final int[] widths = new int[3];
        for (int i = 0; i < width.length; i++) {
          // Counts bytes by shifting right eight bits at a time: 70000 needs 3 bytes and 0xFFFF
          // needs 2. A column whose largest value is 0 gets width 0 and is left out of every row.
          for (; width[i] > 0; widths[i]++, width[i] >>= 8)
            ;
        }
        final PdfXrefStream w = new PdfXrefStream();
        for (int i = 0; i < 3; i++) {
          w.add(PdfInteger.of(widths[i]));
        }
        final PdfNames w2 = PdfNames.W;
        xrefStream.put(w2, w);

        final PdfNames stream = PdfNames.STREAM;
        final PdfOutputStream out2 = xrefStream.openStream(stream);
        writeBigEndian(out2, 0L, widths[0]);
        writeBigEndian(out2, 0L, widths[1]);
        writeBigEndian(out2, 0xFFFFL, widths[2]);
        for (final Object value : xrefTable.values()) {
          if (value instanceof IntLongPair) {
            final IntLongPair ref = (IntLongPair) value;
            writeBigEndian(out2, 0L, widths[0]);
            writeBigEndian(out2, ref.timestamp, widths[1]);
            writeBigEndian(out2, ref.count, widths[2]);
          } else if (value instanceof Checkpoint) {
            final Checkpoint ref = (Checkpoint) value;
            writeBigEndian(out2, 1L, widths[0]);
            writeBigEndian(out2, ref.offset, widths[1]);
            writeBigEndian(out2, ref.count, widths[2]);
          } else {
            throw new RuntimeException("unexpected reference type");
          }
        }
        out2.flush();
        out2.close();
        for (final PdfNames key : ((Set<PdfNames>)
            xrefStream.entries.keySet())) {
          if (!PdfNames.FIRST.equals(key)
              && !PdfNames.SECOND.equals(key)
              && !PdfNames.PREV.equals(key)
              && !PdfNames.THIRD.equals(key)) {
            xrefStream.getItem(key).enabled = true;
          }
        }
        writer.writeObject(xrefStream);
      }
      // Inside this branch useXrefStream is true, so this part runs only when the trailer had an
      // XREF_STM entry. PREV then points at startXref, and XREF_STM is replaced by the new
      // stream's offset before the classic table and body are written.
      if (this.useXrefStream == false || hasXref) {
        final ActivityRef current = this.trailer;
        current.put(PdfNames.PREV, PdfInteger.of(this.startXref));
        ActivityRef xref = (ActivityRef) current;
        if (hasXref) {
          final PdfNames streamsChain = PdfNames.XREF_STM;
          xref.remove(streamsChain);
          xref.put(streamsChain, PdfInteger.of(writer.xrefOffset));
        }

        writer.writeXrefTable();
        writer.writeBody(this);
      }
    } else {
      writer.writeXrefTable();
      writer.writeBody(this);
    }

    writer.out.write(PdfWriter.STARTXREF);
    writer.out.newLine();
    writer.out.write(String.valueOf(writer.xrefOffset).getBytes(PdfCharsets.charset));
    writer.out.newLine();
    writer.out.write(PdfWriter.EOF_MARKER);
    writer.out.newLine();
    return null;
  }

  // Writes value in width bytes, high-order byte first.
  private static void writeBigEndian(PdfOutputStream out, long value, int width)
      throws IOException {
    // Emits the lowest width bytes from the highest down, so 0x012345 with width 3 gives 01 23 45.
    // Each call writes one byte, so its byte order does not matter, and width 0 writes nothing.
    for (int i = width - 1; i >= 0; i--) {
      BinaryUtils.writeLittleEndian(out, (value >>> (8 * i)) & 0xFFL, 1);
    }
  }

  // Rethrows a checked exception from a method that does not declare it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
