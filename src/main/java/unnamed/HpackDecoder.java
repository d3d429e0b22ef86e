/*
 * Decodes HPACK header data read from a buffered source. readInteger reads prefix-coded integers,
 * readStringLiteral reads raw or Huffman-coded strings, and insertEntry adds decoded headers to a
 * dynamic table capped at maxDynamicSize bytes. The table fills from the end of the array toward
 * index 0, so the newest entry sits at dynamicHead + 1, the oldest sits in the last slot, and
 * evictEntries removes entries from that end. getEntryName resolves an index against the static
 * table first and the dynamic table after it. Each inserted entry is also appended to entries.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public final class HpackDecoder {
    public final ArrayList entries;
    public HeaderEntry[] dynamicTable;
    /**
     * Next free slot, counting down; live entries occupy dynamicHead + 1 through the end of the
     * array.
     */
    public int dynamicHead;
    public int dynamicCount;
    /**
     * Sum of entry.size over the live entries, which insertEntry keeps at or below maxDynamicSize.
     */
    public int dynamicSize;
    public final int maxTableSize;
    public int maxDynamicSize;
    public final BufferedByteSource source;

    public HpackDecoder(Source input) {
        ArrayList arrayList = new ArrayList();
        this.entries = arrayList;
        this.dynamicTable = new HeaderEntry[8];
        this.dynamicHead = 7;
        this.dynamicCount = 0;
        this.dynamicSize = 0;
        this.maxTableSize = 4096;
        this.maxDynamicSize = 4096;
        this.source = new BufferedByteSource(input);
    }

    // Drops the oldest dynamic entries until the requested number of bytes is freed
    public final int evictEntries(int bytesToRecover) {
        int evicted = 0;
        if (bytesToRecover > 0) {
            // Starts at the oldest entry in the last slot and walks toward the head until enough
            // bytes are freed; for example, with head 4, entries in slots 5 to 7, sizes 50 and 32
            // in slots 6 and 7, and 40 bytes needed, slot 7 frees 32 and slot 6 frees 50, so 2
            // entries are evicted.
            int index = this.dynamicTable.length - 1;
            int head;
            while (true) {
                head = this.dynamicHead;
                if (index < head || bytesToRecover <= 0) {
                    break;
                }
                int entrySize = this.dynamicTable[index].size;
                bytesToRecover -= entrySize;
                this.dynamicSize -= entrySize;
                this.dynamicCount--;
                evicted++;
                index--;
            }
            HeaderEntry[] table = this.dynamicTable;
            // Shifts the surviving entries toward the end by the evicted count so they stay packed
            // against it; in the example, table[5] moves to table[7] and the head becomes 6.
            System.arraycopy(table, head + 1, table, head + 1 + evicted, this.dynamicCount);
            this.dynamicHead += evicted;
        }
        return evicted;
    }

    public final ByteSequence getEntryName(int index) throws IOException {
        if (index >= 0) {
            HeaderEntry[] staticHeaders = StaticHeaderTable.headers;
            if (index <= staticHeaders.length - 1) {
                return staticHeaders[index].name;
            }
        }
        // An index past the static table counts from the newest dynamic entry, so the first such
        // index maps to dynamicHead + 1.
        int dynamicOffset = index - StaticHeaderTable.headers.length;
        int tableIndex = this.dynamicHead + 1 + dynamicOffset;
        if (tableIndex >= 0) {
            HeaderEntry[] table = this.dynamicTable;
            if (tableIndex < table.length) {
                return table[tableIndex].name;
            }
        }
        // The message reports the index one-based.
        throw new IOException("Header index too large " + (index + 1));
    }

    public final void insertEntry(HeaderEntry entry) {
        this.entries.add(entry);
        int entrySize = entry.size;
        int limit = this.maxDynamicSize;
        // An entry larger than the whole limit empties the table and is not stored in it, although
        // it remains in entries.
        if (entrySize > limit) {
            Arrays.fill(this.dynamicTable, (Object) null);
            this.dynamicHead = this.dynamicTable.length - 1;
            this.dynamicCount = 0;
            this.dynamicSize = 0;
            return;
        }
        // A non-positive amount leaves the table unchanged, because evictEntries does nothing
        // unless bytesToRecover is above 0.
        evictEntries((this.dynamicSize + entrySize) - limit);
        int newCount = this.dynamicCount + 1;
        HeaderEntry[] table = this.dynamicTable;
        if (newCount > table.length) {
            // Doubling copies the old array into the upper half, so a full 8-slot table becomes 16
            // slots with entries in slots 8 to 15 and the head at 7, the slot just below them.
            HeaderEntry[] grown = new HeaderEntry[table.length * 2];
            System.arraycopy(table, 0, grown, table.length, table.length);
            this.dynamicHead = this.dynamicTable.length - 1;
            this.dynamicTable = grown;
        }
        int head = this.dynamicHead;
        this.dynamicHead = head - 1;
        this.dynamicTable[head] = entry;
        this.dynamicCount++;
        this.dynamicSize += entrySize;
    }

    public final ByteSequence readStringLiteral() throws EOFException {
        BufferedByteSource source = this.source;
        byte readByte = source.readByte();
        // High bit set: the literal is Huffman-encoded
        int huffman = (readByte & 128) == 128 ? 1 : 0;
        // The 7-bit prefix mask keeps the Huffman flag out of the length.
        int length = readInteger(readByte & 255, 127);
        if (huffman != 0) {
            HuffmanCodec codec = HuffmanCodec.INSTANCE;
            long byteCount = length;
            // require makes the whole literal available before the byte array is taken from the
            // buffer.
            source.require(byteCount);
            byte[] encoded = source.buffer.readByteArray(byteCount);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            HuffmanNode root = codec.root;
            HuffmanNode node = root;
            int accumulator = 0;
            int bitCount = 0;
            for (byte encodedByte : encoded) {
                accumulator = (accumulator << 8) | (encodedByte & 0xff);
                bitCount += 8;
                while (bitCount >= 8) {
                    // Each step indexes a 256-way node by the top 8 unread bits; a leaf consumes
                    // only its code length in bits, while an inner node consumes all 8 and the
                    // walk continues from it.
                    node = ((HuffmanNode[]) node.children)[(accumulator >>> (bitCount - 8)) & 255];
                    HuffmanNode[] children = (HuffmanNode[]) node.children;
                    if (children == null) {
                        byteArrayOutputStream.write(node.symbol);
                        bitCount -= node.terminalBits;
                        node = root;
                    } else {
                        bitCount -= 8;
                    }
                }
            }
            // Leftover bits are left-aligned to 8 and decoded only while they end in a leaf whose
            // code fits; an inner node or a longer code stops decoding, so trailing padding bits
            // are discarded.
            while (bitCount > 0) {
                HuffmanNode next = ((HuffmanNode[]) node.children)[(accumulator << (8 - bitCount)) & 255];
                if (((HuffmanNode[]) next.children) != null || next.terminalBits > bitCount) {
                    break;
                }
                byteArrayOutputStream.write(next.symbol);
                bitCount -= next.terminalBits;
                node = root;
            }
            return ByteSequence.of(byteArrayOutputStream.toByteArray());
        }
        return source.readByteSequence(length);
    }

    // Reads an HPACK prefix-coded integer continued in 7-bit groups
    public final int readInteger(int firstByte, int prefixMask) {
        // A prefix value below the mask is the whole integer; a value equal to the mask means
        // continuation bytes follow, each adding 7 bits, lowest group first, until a byte has its
        // high bit clear. With mask 127, 0xFF then 0x05 gives 132, and 0xFF, 0x81, 0x01 gives 127
        // + 1 + (1 << 7) = 256.
        int value = firstByte & prefixMask;
        if (value < prefixMask) {
            return value;
        }
        int shift = 0;
        while (true) {
            byte readByte = this.source.readByte();
            if ((readByte & 128) == 0) {
                return prefixMask + ((readByte & 255) << shift);
            }
            prefixMask += (readByte & 0x7f) << shift;
            shift += 7;
        }
    }
}
