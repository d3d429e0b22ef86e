/*
 * Holds the working state of one download described by a DownloadRequest: the connection, its
 * input stream, the output wrapper and the progress and flush bookkeeping. The Analytics output
 * object carries a BufferedOutputStream in extra, a RandomAccessFile in context and a
 * FileDescriptor in payload. The request's startTime field serves as the byte count written so
 * far. flushPeriodically compares that count with lastFlushBytes, notifyProgress reports it
 * against contentLength, and handleRangeNotSatisfiable zeroes it before requesting the resource
 * again.
 */
package unnamed;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;

public final class DownloadTask {

    public final DownloadRequest taskInfo;
    public boolean logEnabled;

    public DownloadConnection connection;
    public InputStream inputStream;
    public Analytics outputFile;
    public long contentLength;
    public String filePath;
    public String etag;
    public int responseCode;
    public TypedMessageHandler handler;
    /**
     * Clock time in milliseconds and byte count at the last periodic flush. Both start at 0 and
     * are updated only by flushPeriodically.
     */
    public long lastFlushTime;
    public long lastFlushBytes;

    public DownloadTask(DownloadRequest downloadRequest) {
        taskInfo = downloadRequest;
    }

    /**
     * Reads lines until the end of the stream and discards them. A null stream returns at once,
     * and read or close errors are swallowed.
     */
    public static void drainStream(InputStream stream) {
        if (stream == null) {
            return;
        }
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(stream));
            do {
            }
            while (reader.readLine() != null);
        } catch (IOException err) {
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (NullPointerException err) {
                } catch (IOException err2) { }
            }
        }
    }

    // HTTP 416: drop the partial file and request the whole resource again.
    public boolean handleRangeNotSatisfiable(CommonUtils commonUtils) throws IOException, IllegalAccessException {
        // Any other response code returns false and leaves the connection and file untouched.
        if (responseCode != 416) {
            return false;
        }
        DownloadConfig config = DownloadConfig.instance;
        if (commonUtils != null) {
            config.getStartupManager();
        }
        // Order matters here. The partial file is removed and both range fields are reset to 0 so
        // the new request starts from byte zero. The old connection is closed before a new one is
        // created, redirects are followed, and only then is responseCode read from the final
        // connection.
        deleteFile();
        DownloadRequest nextIoTask = taskInfo;
        nextIoTask.startTime = 0L;
        nextIoTask.endTime = 0L;
        connection.close();
        connection = config.createConnection();
        connection.startRequest(nextIoTask);
        connection = GsonProvider.followRedirects(connection, nextIoTask);
        responseCode = connection.getResponseCode();
        return true;
    }

    /**
     * Closes the input stream first, then flushes and syncs the output, then closes the buffered
     * stream and the file. Errors from close or flush are printed, not thrown.
     */
    public final void closeOutput(Analytics output) {
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException err) {
                err.printStackTrace();
            }
        }
        if (output != null) {
            try {
                try {
                    flushOutput(output);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Throwable t) {
                try {
                    ((BufferedOutputStream) output.extra).close();
                    ((RandomAccessFile) output.context).close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
                throw t;
            }
        }
        if (output != null) {
            try {
                ((BufferedOutputStream) output.extra).close();
                ((RandomAccessFile) output.context).close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void deleteFile() {
        File file = new File(this.filePath);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Sends message code 1 carrying the bytes written (startTime) and the total (contentLength).
     * Nothing is sent once the request is cancelled or when no handler is attached.
     */
    public void notifyProgress() {
        DownloadRequest task = this.taskInfo;
        if (task.state != DownloadStatus.CANCELLED) {
            TypedMessageHandler handler = this.handler;
            if (handler != null) {
                ProgressEvent progressEvent = new ProgressEvent(task.startTime, this.contentLength);
                handler.obtainMessage(1, progressEvent).sendToTarget();
            }
        }
    }

    public void flushOutput(Analytics uploadTaskTracker) throws IOException {
        try {
            // flush moves the buffered bytes into the file, and FileDescriptor.sync then asks the
            // system to write them to the storage device.
            BufferedOutputStream outputStream = (BufferedOutputStream) uploadTaskTracker.extra;
            outputStream.flush();

            FileDescriptor fd = (FileDescriptor) uploadTaskTracker.payload;
            fd.sync();
        } catch (IOException e) {
            e.printStackTrace();
            // A failed flush or sync reaches the caller, as the bytes are not on disk.
            throw e;
        }
        if (this.logEnabled) {
            DownloadConfig config = DownloadConfig.instance;
            config.getStartupManager();
            System.currentTimeMillis();
        }
    }

    public void flushPeriodically(Analytics output) throws IOException {
        long downloaded = taskInfo.startTime;
        long currentTimeMillis = System.currentTimeMillis();
        long bytesSinceLastFlush = downloaded - this.lastFlushBytes;
        long elapsedSinceLastFlush = currentTimeMillis - this.lastFlushTime;
        // Both limits must be exceeded. For example, 100 KB written 3 s after the last flush
        // triggers a flush, but 100 KB after 1 s does not. The byte threshold is strictly more
        // than 65536.
        if (bytesSinceLastFlush > 64 * 1024 && elapsedSinceLastFlush > 2000) {
            flushOutput(output);
            // The marks move only after a successful flush. If flushOutput throws, they keep their
            // old values and the next call tries again.
            this.lastFlushBytes = downloaded;
            this.lastFlushTime = currentTimeMillis;
        }
    }
}
