/*
 * Decodes HPACK header blocks as defined by HTTP/2. It reads prefix-coded integers and string
 * literals, which may be Huffman-coded, from a BufferedInput. It also keeps the dynamic header
 * table in an array that fills from the end toward the front. Live entries sit from tableHead+1 up
 * to the last slot, newest first. insertEntry evicts the oldest entries from the end to stay
 * within maxDynamicTableSize and doubles the array when it is full. getHeaderName resolves indices
 * against the static table first, then the dynamic one.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public final class HpackReader {
    /**
     * Every entry passed to insertEntry is appended here, even one too large to be kept in the
     * table.
     */
    public final ArrayList entries;
    public final BufferedInput source;

    public final int maxTableSize;
    public int maxDynamicTableSize;

    public HeaderEntry[] table;

    public int tableHead;
    public int entryCount;
    public int dynamicTableSize;

    public HpackReader(final ContinuationSource source) {
        this.entries = new ArrayList<>();
        this.table = new HeaderEntry[8];
        // The first insert lands in slot 7 and each later one moves one slot toward 0.
        this.tableHead = this.table.length - 1;
        this.entryCount = 0;
        this.dynamicTableSize = 0;
        this.maxTableSize = 4096;
        // 4096 bytes is HPACK's default header table size.
        this.maxDynamicTableSize = 4096;
        this.source = new BufferedInput(source);
    }

    /**
     * Example: slots 7, 6 and 5 hold sizes 50 (oldest), 40 and 30, with tableHead 4. Evicting 60
     * bytes removes the entries at 7 (10 left) and 6 (-30 left), so 2 entries go. The surviving
     * entry moves from 5 to 7, tableHead becomes 6 and dynamicTableSize becomes 30. A value of 0
     * or less evicts nothing.
     */
    public final int evictEntries(int bytesToEvict) {
        int entriesToDelete = 0;
        if (bytesToEvict > 0) {
            for (int i = this.table.length - 1; i >= this.tableHead && bytesToEvict > 0; --i) {
                bytesToEvict -= this.table[i].size;
                this.dynamicTableSize -= this.table[i].size;
                --this.entryCount;
                ++entriesToDelete;
            }
            System.arraycopy(this.table, this.tableHead + 1, this.table, this.tableHead + 1 + entriesToDelete, this.entryCount);
            this.tableHead += entriesToDelete;
        }
        return entriesToDelete;
    }

    /**
     * Indices below the static table's length come from the static table. Past that, the first
     * dynamic index is the newest entry at tableHead+1. The index here is zero-based, which is why
     * the error message adds 1.
     */
    public final ByteSequence getHeaderName(int index) throws IOException {
        if (index >= 0 && index <= HeaderTable.STATIC_ENTRIES.length - 1) {
            return HeaderTable.STATIC_ENTRIES[index].name;
        }
        final int staticIndex = index - HeaderTable.STATIC_ENTRIES.length;
        final int dynamicIndex = this.tableHead + 1 + staticIndex;
        if (dynamicIndex < 0 || dynamicIndex >= this.table.length) {
            throw new IOException("Header index too large " + (index + 1));
        }
        return this.table[dynamicIndex].name;
    }

    public final void insertEntry(final HeaderEntry entry) {
        this.entries.add(entry);
        final int entrySize = entry.size;
        // An entry larger than the whole table clears the table and is not stored, as HPACK
        // requires.
        if (entrySize > this.maxDynamicTableSize) {
            Arrays.fill(this.table, null);
            this.tableHead = this.table.length - 1;
            this.entryCount = 0;
            this.dynamicTableSize = 0;
        }
        else {
            // Example: with 4000 bytes used, a 200-byte entry and a 4096 limit, 104 bytes must be
            // evicted.
            final int bytesToEvict = this.dynamicTableSize + entrySize - this.maxDynamicTableSize;
            this.evictEntries(bytesToEvict);
            // The old array is copied into the upper half of the new one, so entries keep their
            // distance from the end. For example, a full length-8 table becomes 16 slots, with
            // entries in 8 to 15 and tableHead 7.
            if (this.entryCount + 1 > this.table.length) {
                final HeaderEntry[] doubled = new HeaderEntry[this.table.length * 2];
                System.arraycopy(this.table, 0, doubled, this.table.length, this.table.length);
                this.tableHead = this.table.length - 1;
                this.table = doubled;
            }
            this.table[this.tableHead--] = entry;
            ++this.entryCount;
            this.dynamicTableSize += entrySize;
        }
    }

    public final ByteSequence readByteString() throws EOFException {
        final byte firstByte = this.source.readByte();
        // The top bit of the first byte is the Huffman flag, and its low 7 bits start the length.
        final boolean huffmanDecode = (firstByte & 0x80) == 0x80; // 1NNNNNNN
        final int length = this.readInt(firstByte & 0xFF, 127); // 01111111
        if (huffmanDecode) {
            final Huffman huffmanCodec = Huffman.INSTANCE;
            this.source.require(length);
            final byte[] bytes = this.source.buffer.readByteArray(length);
            huffmanCodec.getClass();
            final ByteArrayOutputStream writer = new ByteArrayOutputStream();
            // Bits are fed in a byte at a time, and the next 8 bits select a child of the current
            // node. A leaf writes its symbol and consumes only its bitCount bits. An inner node
            // consumes all 8 and decoding continues from it.
            HuffmanNode node = huffmanCodec.root;
            HuffmanNode terminal = node;
            int bits = 0;
            int numBits = 0;
            for (final byte bb : bytes) {
                final int b2 = bb & 0xFF;
                bits = (bits << 8) | b2;
                numBits += 8;
                while (numBits >= 8) {
                    final int index = bits >>> (numBits - 8) & 0xFF;
                    node = ((HuffmanNode[])node.children)[index];
                    if (((HuffmanNode[])node.children) == null) {
                        writer.write(node.symbol);
                        numBits -= node.bitCount;
                        node = terminal;
                    }
                    else {
                        numBits -= 8;
                    }
                }
            }
            // The remaining bits are left-aligned into a byte. Decoding stops at an inner node or
            // at a leaf whose code is longer than the bits left, which drops the padding bits.
            while (numBits > 0) {
                final int index2 = bits << (8 - numBits) & 0xFF;
                node = ((HuffmanNode[])node.children)[index2];
                if (((HuffmanNode[])node.children) != null || node.bitCount > numBits) {
                    break;
                }
                writer.write(node.symbol);
                numBits -= node.bitCount;
                node = terminal;
            }
            byte[] data = writer.toByteArray();
            return ByteSequence.of(data);

        }
        // A literal without the Huffman flag is returned as raw bytes.
        return this.source.readBytes(length);
    }

    /**
     * A prefix below the mask is the whole value. Otherwise 7-bit groups follow, least significant
     * first. Example with mask 31 and bytes 31, 0x9A, 0x0A: 31 + 26 = 57, then 57 + (10 << 7) =
     * 1337.
     */
    public final int readInt(final int firstByte, final int prefixMask) {
        final int prefix = firstByte & prefixMask;
        if (prefix < prefixMask) {
            return prefix;
        }
        int result = prefixMask;
        int b;
        int shift = 0;
        for (;; shift += 7) {
            b = this.source.readByte();
            if ((b & 0x80) == 0x0) {
                break;
            }
            result += (b & 0x7F) << shift;
        }
        return result + (b << shift);
    }
}
