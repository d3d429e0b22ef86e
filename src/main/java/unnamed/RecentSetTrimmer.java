/*
 * Callback run against a MutableStore that records key as the latest entry of the string set at
 * setKey. It keeps a running count in DataStore.COUNT and the last recorded key in
 * DataStore.LAST_KEY. When key repeats the last one, it is moved into the set only if its stored
 * name no longer matches value. A new key raises the count, and when the count would reach 30 the
 * lexicographically smallest string across all set-valued entries is removed first.
 */
package unnamed;

import androidx.datastore.core.DataStore;
import kotlin.jvm.functions.Function1;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class RecentSetTrimmer implements Function1 {
    public final String key;
    public final StoreKey setKey;
    public final DataStore store;
    public final String value;

    public RecentSetTrimmer(DataStore dataStore, String str, String str2, StoreKey storeKey) {
        this.store = dataStore;
        this.key = str;
        this.value = str2;
        this.setKey = storeKey;
    }

    @Override // unnamed.Callback4
    public final Object invoke(Object obj) {
        long j;
        String str;
        DataStore dataStore = this.store;
        String str2 = this.key;
        String str3 = this.value;
        StoreKey storeKey = this.setKey;
        MutableStore mutableStore = (MutableStore) obj;
        StoreKey storeKey2 = DataStore.LAST_KEY;
        Long l = 0L;
        // When the key is the same as last time, the count is left unchanged.
        if (((String) Dispatchers.getOrDefault(mutableStore, storeKey2, "")).equals(str2)) {
            StoreKey storedKey = dataStore.findKey(mutableStore, str2);
            if (storedKey == null) {
                return null;
            }
            String str4 = storedKey.name;
            // If the stored name still matches value, nothing has changed, so the store is left as
            // it is.
            if (!str4.equals(str3)) {
                synchronized (dataStore) {
                    dataStore.removeKey(mutableStore, str2);
                    // The set is copied before adding, so the set object read from the store is
                    // not changed in place.
                    HashSet hashSet = new HashSet((Collection) Dispatchers.getOrDefault(mutableStore, storeKey, new HashSet()));
                    hashSet.add(str2);
                    mutableStore.put(storeKey, hashSet);
                }
                return null;
            }
            return null;
        }
        StoreKey storeKey3 = DataStore.COUNT;
        long longValue = ((Long) Dispatchers.getOrDefault(mutableStore, storeKey3, l)).longValue();
        long j2 = longValue + 1;
        // Example: a stored count of 29 gives j2 = 30 and starts the trim, while counts below 29
        // skip it.
        if (j2 == 30) {
            // At the limit: drop the smallest value found in any stored set
            synchronized (dataStore) {
                j = ((Long) Dispatchers.getOrDefault(mutableStore, storeKey3, l)).longValue();
                str = null;
                Set hashSet2 = new HashSet();
                String str5 = "";
                for (Object entryObj : mutableStore.asMap().entrySet()) {
                    Map.Entry entry = (Map.Entry) entryObj;
                    if (entry.getValue() instanceof Set) {
                        Set set = (Set) entry.getValue();
                        Iterator it = set.iterator();
                        while (it.hasNext()) {
                            String str6 = (String) it.next();
                            // compareTo > 0 means the current minimum sorts after str6. After the
                            // scan, str is the smallest string and str5 names the entry that holds
                            // it.
                            if (str == null || str.compareTo(str6) > 0) {
                                str5 = ((StoreKey) entry.getKey()).name;
                                hashSet2 = set;
                                str = str6;
                            }
                        }
                    }
                }
                HashSet hashSet3 = new HashSet(hashSet2);
                hashSet3.remove(str);
                mutableStore.put(StoreKeys.stringSetKey(str5), hashSet3);
                mutableStore.set(storeKey3, j - 1);
            }
            // j2 takes the count re-read under the lock, and that is the value stored at the end.
            j2 = j;
        }
        HashSet hashSet4 = new HashSet((Collection) Dispatchers.getOrDefault(mutableStore, storeKey, new HashSet()));
        hashSet4.add(str2);
        mutableStore.put(storeKey, hashSet4);
        mutableStore.set(storeKey3, j2);
        // LAST_KEY is written last, so the next call with the same key takes the early branch.
        mutableStore.set(storeKey2, str2);
        return null;
    }
}
