/*
 * Map of string keys to values held in a HashMap, with a binary form: serialize writes an entry
 * count followed by each key as UTF and each value as a Java-serialized object, and deserialize
 * reads the same layout back. Both directions cap the serialized size at 10240 bytes and throw
 * IllegalStateException beyond it. equals, hashCode and toString treat Object[] values by content,
 * so two blobs holding equal arrays compare equal. EMPTY is a shared instance with no entries.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class DataBlob {
    private static final String TAG = "Data";
    public static final DataBlob EMPTY;
    public final HashMap values;

    static {
        androidx.work.Logger.tagWithPrefix(TAG);
        DataBlob empty = new DataBlob(new HashMap());
        // Serialized once on creation; the bytes are not kept
        serialize(empty);
        EMPTY = empty;
    }

    public DataBlob(HashMap hashMap) {
        // Both constructors take a shallow copy, so later changes to the source map do not reach
        // this blob, though the value objects themselves are shared.
        this.values = new HashMap(hashMap);
    }

    public DataBlob(DataBlob dataBlob) {
        this.values = new HashMap(dataBlob.values);
    }

    public final String getString(String str) {
        // Returns null both for a missing key and for a value that is not a String.
        Object obj = this.values.get(str);
        if (obj instanceof String) {
            return (String) obj;
        }
        return null;
    }

    public static DataBlob deserialize(byte[] bytes) {
        // The size is checked on the input before any parsing, so an oversized array fails without
        // being read.
        if (bytes.length > 10240) {
            throw new IllegalStateException("Data cannot occupy more than 10240 bytes when serialized");
        }
        HashMap hashMap = new HashMap();
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes);
        ObjectInputStream objectInputStream = null;
        try {
            objectInputStream = new ObjectInputStream(byteArrayInputStream);
            // The leading int is the entry count; zero or a negative count reads nothing and
            // yields an empty blob, and a key repeated in the stream keeps its later value.
            for (int readInt = objectInputStream.readInt(); readInt > 0; readInt--) {
                hashMap.put(objectInputStream.readUTF(), objectInputStream.readObject());
            }
        } catch (IOException | ClassNotFoundException unused) {
            // Unreadable data keeps whatever was read before the failure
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
        return new DataBlob(hashMap);
    }

    public static byte[] serialize(DataBlob dataBlob) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ObjectOutputStream objectOutputStream = null;
        try {
            objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            // The order of writes here, count and then key/value pairs, must match the reads in
            // deserialize.
            objectOutputStream.writeInt(dataBlob.values.size());
            for (Map.Entry entry : (Set<Map.Entry>) dataBlob.values.entrySet()) {
                objectOutputStream.writeUTF((String) entry.getKey());
                objectOutputStream.writeObject(entry.getValue());
            }
        } catch (IOException unused) {
            // A write failure returns whatever was written so far
            return byteArrayOutputStream.toByteArray();
        } finally {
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
        // The limit is checked only after everything is written, so a blob that serializes to
        // 10241 bytes fails at this point.
        if (byteArrayOutputStream.size() <= 10240) {
            return byteArrayOutputStream.toByteArray();
        }
        throw new IllegalStateException("Data cannot occupy more than 10240 bytes when serialized");
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || DataBlob.class != obj.getClass()) {
            return false;
        }
        Map<String, Object> map = ((DataBlob) obj).values;
        Map<String, Object> map2 = this.values;
        Set<String> ownKeys = map2.keySet();
        // Key sets must match exactly before any value is compared.
        if (!ownKeys.equals(map.keySet())) {
            return false;
        }
        for (String key : ownKeys) {
            Object value = map2.get(key);
            Object otherValue = map.get(key);
            // Two nulls are equal and a null against a non-null is not; an Object[] value matches
            // only another Object[] with Arrays.deepEquals; anything else uses equals.
            if (value == null || otherValue == null ? value != otherValue : value instanceof Object[] ? !(otherValue instanceof Object[]) || !Arrays.deepEquals((Object[]) value, (Object[]) otherValue) : !value.equals(otherValue)) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        int h = 0;
        for (Map.Entry entry : (Set<Map.Entry>) this.values.entrySet()) {
            Object value = entry.getValue();
            // Array values use deepHashCode to agree with the deepEquals test in equals, and
            // summing per-entry terms makes the result independent of HashMap iteration order.
            int vh = value instanceof Object[] ? Arrays.deepHashCode((Object[]) value) : (value == null ? 0 : value.hashCode());
            h += (entry.getKey() == null ? 0 : entry.getKey().hashCode()) ^ vh;
        }
        return h * 31;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Data {");
        HashMap hashMap = this.values;
        if (!hashMap.isEmpty()) {
            for (String str : (Set<String>) hashMap.keySet()) {
                sb.append(str);
                sb.append(" : ");
                Object obj = hashMap.get(str);
                if (obj instanceof Object[]) {
                    sb.append(Arrays.toString((Object[]) obj));
                } else {
                    sb.append(obj);
                }
                // Every entry, the last included, is followed by ", ", so a blob with a=1 prints
                // as Data {a : 1, }.
                sb.append(", ");
            }
        }
        sb.append("}");
        return sb.toString();
    }
}
