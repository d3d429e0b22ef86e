/*
 * Declares storage for DownloadEntry state: per-entry running flags and removal, a timestamp,
 * map-based bulk reads and writes, and a lock check and release.
 */
package unnamed;

import android.util.SparseArray;

import java.io.IOException;
import java.util.HashMap;

public interface SnapshotStore {

    void setState(DownloadEntry entry, boolean isRunning);

    void setTimestamp(long timestamp);

    void removeState(DownloadEntry entry);

    void writeToMap(HashMap newData) throws IOException;

    void readFromMap(HashMap newData) throws IOException;

    void readWithSparse(HashMap map, SparseArray ids) throws IOException;

    boolean isLocked() throws SqlIOException;

    void release() throws SqlIOException;
}
