/*
 * Holds a map of values keyed by String and converts it to and from bytes. toBytes writes the
 * entry count, then each key with writeUTF and each value with writeObject, and fromBytes reads
 * the same layout back. Both reject more than 10240 bytes, so any output of toBytes that passes
 * its own check also passes the check in fromBytes. equals and hashCode compare Object[] values by
 * content, so bundles that hold equal but distinct arrays match.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class DataBundle {
    public static final DataBundle EMPTY;
    /**
     * Public and mutable. Both constructors copy the incoming map, but the value objects are
     * shared, not cloned.
     */
    public final HashMap values;

    public DataBundle(DataBundle dataBundle) {
        this.values = new HashMap(dataBundle.values);
    }

    public DataBundle(HashMap map) {
        this.values = new HashMap(map);
    }

    public static DataBundle fromBytes(byte[] bytes) {
        if (bytes.length > 10240) {
            throw new IllegalStateException("Data cannot occupy more than 10240 bytes when serialized");
        }
        HashMap map = new HashMap();
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes);
        ObjectInputStream objectInputStream = null;
        try {
            objectInputStream = new ObjectInputStream(byteArrayInputStream);
            // A count of 0 or below reads no entries and yields an empty bundle. A count larger
            // than the data holds stops at the first failed read.
            int readInt = objectInputStream.readInt();
            while (readInt > 0) {
                // A repeated key keeps the later value. Values come back as whatever classes the
                // stream names, so callers must check their types.
                map.put(objectInputStream.readUTF(), objectInputStream.readObject());
                readInt--;
            }
        } catch (IOException | ClassNotFoundException unused) {
            // Unreadable input keeps whatever entries were read before the failure
        } finally {
            if (objectInputStream != null) {
                try {
                    objectInputStream.close();
                } catch (IOException unused) {
                }
            }
            try {
                byteArrayInputStream.close();
            } catch (IOException unused) {
            }
        }
        return new DataBundle(map);
    }

    public static byte[] toBytes(DataBundle data) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ObjectOutputStream objectOutputStream = null;
        try {
            objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            HashMap hashMap = data.values;
            objectOutputStream.writeInt(hashMap.size());
            // Each key is cast to String. A non-String key throws ClassCastException, which the
            // IOException handler does not catch.
            for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
                String str = (String) entry.getKey();
                objectOutputStream.writeUTF(str);
                // A value that is not Serializable makes writeObject throw, and the handler below
                // catches that.
                objectOutputStream.writeObject(entry.getValue());
            }
        } catch (IOException unused) {
            // On a write failure the bytes written so far are returned without the size check
            return byteArrayOutputStream.toByteArray();
        } finally {
            // Closing flushes ObjectOutputStream's buffered data into the byte array. The size
            // check below must stay after this close so that it measures the whole output.
            if (objectOutputStream != null) {
                try {
                    objectOutputStream.close();
                } catch (IOException unused) {
                }
            }
            try {
                byteArrayOutputStream.close();
            } catch (IOException unused) {
            }
        }
        if (byteArrayOutputStream.size() > 10240) {
            throw new IllegalStateException("Data cannot occupy more than 10240 bytes when serialized");
        }
        return byteArrayOutputStream.toByteArray();
    }

    @Override
    public final String toString() {
        // For a map holding a=1 and b=Object[]{x, y}, this gives "Data {a : 1, b : [x, y], }" in
        // HashMap iteration order, with the trailing ", " kept.
        StringBuilder sb = new StringBuilder("Data {");
        HashMap hashMap = this.values;
        if (!hashMap.isEmpty()) {
            for (String str : (Set<String>) hashMap.keySet()) {
                sb.append(str);
                sb.append(" : ");
                Object obj = hashMap.get(str);
                // Only Object[] is expanded. A primitive array such as int[] prints as its default
                // Object string.
                if (obj instanceof Object[]) {
                    sb.append(Arrays.toString((Object[]) obj));
                } else {
                    sb.append(obj);
                }
                sb.append(", ");
            }
        }
        sb.append("}");
        String sb2 = sb.toString();
        return sb2;
    }

    @Override
    public final int hashCode() {
        int h = 0;
        // Entry hashes are summed, so iteration order does not change the result. An empty bundle
        // hashes to 0.
        for (Map.Entry entry : (Set<Map.Entry>) this.values.entrySet()) {
            Object value = entry.getValue();
            // deepHashCode pairs with the deepEquals used in equals, so equal bundles get equal
            // hashes.
            int valueHash = value instanceof Object[] ? Arrays.deepHashCode((Object[]) value) : Objects.hashCode(value);
            h += Objects.hashCode(entry.getKey()) ^ valueHash;
        }
        return h * 31;
    }

    public final String getString(String str) {
        // Returns null both for a missing key and for a key holding a non-String value such as an
        // Integer.
        Object obj = this.values.get(str);
        if (obj instanceof String) {
            return (String) obj;
        }
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && DataBundle.class == obj.getClass()) {
            HashMap hashMap = this.values;
            HashMap hashMap2 = ((DataBundle) obj).values;
            Set keySet = hashMap.keySet();
            if (!keySet.equals(hashMap2.keySet())) {
                return false;
            }
            Iterator it = keySet.iterator();
            while (it.hasNext()) {
                String str = (String) it.next();
                Object obj2 = hashMap.get(str);
                Object obj3 = hashMap2.get(str);
                // Null equals only null. The key sets already match, so a null from get here means
                // the key maps to null.
                if (obj2 == null || obj3 == null) {
                    if (obj2 != obj3) {
                        return false;
                    }
                } else if ((obj2 instanceof Object[]) && (obj3 instanceof Object[])) {
                    if (!Arrays.deepEquals((Object[]) obj2, (Object[]) obj3)) {
                        return false;
                    }
                } else if (!obj2.equals(obj3)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    static {
        Registry.tagWithPrefix("Data");
        DataBundle dataBundle = new DataBundle(new HashMap());
        // The bytes are discarded. The call only serializes an empty bundle once while the class
        // initializes, before EMPTY is assigned.
        toBytes(dataBundle);
        EMPTY = dataBundle;
    }
}
