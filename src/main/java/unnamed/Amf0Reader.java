/*
 * Decodes a stream of tagged binary values from a ByteReader into Java objects. readValue switches
 * on a one-byte type code that the caller has already read, and returns a Double, Boolean, String,
 * HashMap, ArrayList or Date. It recurses through readMap and the keyed-object loop for nested
 * containers. Every read advances the shared ByteReader position, so each value must be read right
 * after its type byte. Values that come back null are left out of the containers instead of being
 * stored.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public final class Amf0Reader extends AbstractReader {
    public long[] sizes;
    public long timestamp;
    public long[] offsets;

    public Amf0Reader(Object obj, int i) {
        super(obj, i);
    }

    /**
     * Type codes 0, 1, 2, 3, 8, 10 and 11 are handled; any other code returns null and consumes no
     * payload bytes.
     */
    public static Serializable readValue(int i, ByteReader byteReader) {
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        if (i != 8) {
                            if (i == 10) {
                                int count = byteReader.readInt();
                                // The presize is capped by the bytes left, so a huge count read
                                // from the stream only sizes the list to the remaining bytes; for
                                // example, count 1000000 with 40 bytes left presizes to 40, and
                                // the loop still runs count times.
                                ArrayList arrayList = new ArrayList(initialCapacity(count, byteReader));
                                for (int i2 = 0; i2 < count; i2++) {
                                    int type = byteReader.readUnsignedByte();
                                    Serializable readValue = readValue(type, byteReader);
                                    if (readValue != null) {
                                        arrayList.add(readValue);
                                    }
                                }
                                return arrayList;
                            }
                            if (i != 11) {
                                return null;
                            }
                            // The 8-byte double is taken as milliseconds and truncated to long,
                            // then two trailing bytes that the Date does not use are skipped.
                            Date date = new Date((long) Double.longBitsToDouble(byteReader.readLong()));
                            byteReader.skipBytes(2);
                            return date;
                        }
                        return readMap(byteReader);
                    }
                    HashMap hashMap = new HashMap();
                    while (true) {
                        // Unlike readMap, this form has no count: a key string is read before the
                        // type byte is checked, so the end marker must come after a key.
                        String readString = readString(byteReader);
                        int type = byteReader.readUnsignedByte();
                        // type 9 marks the end of the object
                        if (type == 9) {
                            return hashMap;
                        }
                        Serializable readValue2 = readValue(type, byteReader);
                        if (readValue2 != null) {
                            hashMap.put(readString, readValue2);
                        }
                    }
                }
                return readString(byteReader);
            }
            return Boolean.valueOf(byteReader.readUnsignedByte() == 1);
        }
        return Double.valueOf(Double.longBitsToDouble(byteReader.readLong()));
    }

    public static HashMap readMap(ByteReader byteReader) {
        int count = byteReader.readInt();
        HashMap hashMap = new HashMap(initialCapacity(count, byteReader));
        for (int i = 0; i < count; i++) {
            String readString = readString(byteReader);
            int type = byteReader.readUnsignedByte();
            Serializable readValue = readValue(type, byteReader);
            if (readValue != null) {
                hashMap.put(readString, readValue);
            }
        }
        return hashMap;
    }

    private static int initialCapacity(int count, ByteReader byteReader) {
        int remaining = byteReader.data.length - byteReader.position;
        // The result is clamped to 0..remaining; for example, count -5 gives 0, and count 3 with
        // 100 bytes left gives 3.
        return Math.max(0, Math.min(count, remaining));
    }

    public static String readString(ByteReader byteReader) {
        // The length is an unsigned 16-bit prefix, so it is 0..65535; the bytes are decoded with
        // the platform default charset after the position has moved past them.
        int length = byteReader.readUnsignedShort();
        int i = byteReader.position;
        byteReader.skipBytes(length);
        return new String(byteReader.data, i, length);
    }
}
