/*
 * Holds the state of one file download for an DownloadRequest task and the helpers that finish the
 * transfer safely. It records the HTTP response code, content length, target path and the open
 * streams, and uses the task's downloadedBytes counter for progress and sync decisions. During the
 * transfer, syncIfNeeded limits how often data is forced to disk, reportProgress posts updates to
 * a Handler, and closeStreams finishes with a final flush and sync. restartAfterRangeError lets a
 * download whose range request was rejected start again from zero.
 */
package unnamed;

import android.os.Handler;

import com.google.android.gms.common.moduleinstall.ModuleInstallStatusUpdate.ProgressInfo;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;

public final class FileDownloader {
    public final DownloadRequest task;
    public String url;
    public String filePath;
    public long contentLength;
    public int responseCode;
    /**
     * Byte count and clock time of the last forced sync; syncIfNeeded measures against both.
     */
    public long lastSyncBytes;
    public long lastSyncTime;
    public boolean debug;
    public ProgressHandler progressHandler;
    public InputStream inputStream;
    public DownloadClient response;
    public FileStreams streams = null;

    public FileDownloader(DownloadRequest task) {
        this.task = task;
    }

    /** Reads the stream to its end, then closes it, ignoring read and close errors. */
    public static void closeQuietly(InputStream stream) {
        if (stream != null) {
            BufferedReader reader = null;

            try {
                reader = new BufferedReader(new InputStreamReader(stream));

                while (reader.readLine() != null) {
                }
            } catch (IOException e) {
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (NullPointerException | IOException e) {
                    }
                }

            }

        }
    }

    /** On HTTP 416 (range not satisfiable) discards the partial file and starts the request over. */
    public final boolean restartAfterRangeError(Logger2 logger) throws IOException, IllegalAccessException {
        if (this.responseCode != 416) {
            return false;
        }
        PlayServicesHelper helper = PlayServicesHelper.INSTANCE;
        if (logger != null) {
            helper.getHelper();
        }

        // The partial file is deleted and both counters are reset before the request is prepared
        // again, so the new transfer begins from byte zero instead of a stale offset.
        this.deleteOutputFile();

        task.downloadedBytes = 0L;
        task.totalBytes = 0L;
        this.response = helper.getClient();
        this.response.prepare(task);
        this.response = CoroutineScopes.execute(this.response, task);
        // The new response code replaces the 416, so callers checking it again see the result of
        // the retried request.
        this.responseCode = this.response.getResponseCode();
        return true;
    }

    public final void closeStreams(FileStreams fileStreams) throws IOException {
        if (this.inputStream != null) {
            try {
                this.inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // A final flush and sync is tried before closing, and the finally block closes the output
        // streams even if that sync throws.
        // The sync's failure then reaches the caller, as the file on disk is incomplete.
        if (fileStreams != null) {
            try {
                this.flushAndSync(fileStreams);
            } catch (Exception e) {
                e.printStackTrace();
                throw e;
            } finally {
                try {
                    try {
                        ((BufferedOutputStream) fileStreams.output).close();
                    } finally {
                        ((RandomAccessFile) fileStreams.randomAccessFile).close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }

    }

    public final void deleteOutputFile() {
        File file = new File(this.filePath);
        if (file.exists()) {
            file.delete();
        }

    }

    public final void reportProgress() {
        // Progress is not posted for a cancelled task or when no handler is set; otherwise a
        // what=1 message carries downloaded bytes and content length.
        if (task.status != DownloadStatus.CANCELLED) {
            Handler handler = this.progressHandler;
            if (handler != null) {
                ProgressInfo progress = new ProgressInfo(this.task.downloadedBytes, this.contentLength);
                handler.obtainMessage(1, progress).sendToTarget();
            }
        }

    }

    public final void flushAndSync(FileStreams fileStreams) throws IOException {
        try {
            ((BufferedOutputStream) fileStreams.output).flush();
            ((FileDescriptor) fileStreams.descriptor).sync();
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }

        if (this.debug) {
            PlayServicesHelper.INSTANCE.getHelper();
            System.currentTimeMillis();
        }

    }

    /** Syncs to disk once more than 64 KiB were written and over two seconds passed since the last sync. */
    public final void syncIfNeeded(FileStreams fileStreams) throws IOException {
        long downloaded = this.task.downloadedBytes;
        long now = System.currentTimeMillis();
        // Both limits must be exceeded: 70000 bytes written 3 s after the last sync triggers one,
        // while 60000 bytes after 3 s, or 100000 bytes after 1.5 s, does not.
        if (downloaded - lastSyncBytes > 65536L && now - lastSyncTime > 2000L) {
            this.flushAndSync(fileStreams);
            this.lastSyncBytes = downloaded;
            this.lastSyncTime = now;
        }

    }
}
