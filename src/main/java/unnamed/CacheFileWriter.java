/*
 * Writes one media cache file at a time and registers it as a span in a disk-backed cache. start()
 * checks that the cache entry covers the region, picks a random numbered subdirectory, creates the
 * file and opens an output stream on it. commit() flushes and closes that stream, then records the
 * finished file in the cache index while holding the cache's lock. commit() relies on the file and
 * stream set by start(), uses bytesWritten as the span length, and start() resets that count to
 * zero. The buffered stream is kept between files and pointed at each new one.
 */
package unnamed;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class CacheFileWriter {
    public DataRequest dataSpec;
    public long startOffset;
    public long maxFileBytes;
    public final MediaCache cache;
    public final long fileSizeLimit;
    public File file;
    public OutputStream outputStream;
    public ReusableBufferedStream bufferedStream;
    public final int bufferSize;
    public long bytesWritten;

    /**
     * cache.getClass() serves only as a null check. Because bufferSize is fixed above zero here,
     * start() always wraps the file stream in the buffered stream.
     */
    public CacheFileWriter(DiskMediaCache cache) {
        cache.getClass();
        this.cache = cache;
        this.fileSizeLimit = 52428800L;
        this.bufferSize = 20480;
    }

    public final void commit() throws IOException {
        // Nothing happens when no file is open, for example on a second commit after a successful
        // one.
        OutputStream stream = this.outputStream;
        if (stream == null) {
            return;
        }
        try {
            stream.flush();
        } catch (Throwable e) {
            MediaUtil.closeQuietly(this.outputStream);
            this.outputStream = null;
            File failedFile = this.file;
            this.file = null;
            failedFile.delete();
            throw e;
        }
        MediaUtil.closeQuietly(this.outputStream);
        this.outputStream = null;
        File committedFile = this.file;
        this.file = null;
        MediaCache mediaCache = this.cache;
        long length = this.bytesWritten;
        DiskMediaCache diskCache = (DiskMediaCache) mediaCache;
        // Registration runs while holding the cache's monitor, so the span set and the index
        // change together; notifyAll then wakes any threads waiting on that monitor.
        synchronized (diskCache) {
            if (committedFile.exists()) {
                // A file with no bytes written is deleted instead of becoming a span.
                if (length == 0L) {
                    committedFile.delete();
                    return;
                }
                MediaCacheSpan span = MediaCacheSpan.fromFile(committedFile, length, -9223372036854775807L, diskCache.index);
                span.getClass();
                DownloadEntry entry = diskCache.index.getEntry(span.key);
                entry.getClass();
                // The new span must lie inside the region the entry covers. When the content
                // length is known (not -1), the span must also not run past it: position 900 plus
                // length 200 fails against a content length of 1000.
                Checks.checkState(entry.isFullyCovered(span.position, span.length));
                long contentLength = CacheMetadata.getContentLength(entry.metadata);
                if (contentLength != -1L) {
                    Checks.checkState(span.position + span.length <= contentLength);
                }
                // When a file index exists, it receives the file name, length and last-touch time.
                // Its IOException is rethrown as MediaCacheException, as is a failure to store the
                // main index.
                if (diskCache.fileIndex != null) {
                    String name = committedFile.getName();
                    try {
                        diskCache.fileIndex.set(name, span.length, span.lastTouchTimestamp);
                    } catch (IOException e) {
                        throw new MediaCacheException(e);
                    }
                }
                diskCache.addSpan(span);
                try {
                    diskCache.index.store();
                } catch (IOException e) {
                    throw new MediaCacheException(e);
                }
                diskCache.notifyAll();
                return;
            }
        }
    }

    public final void start(DataRequest dataSpec) throws FileNotFoundException, MediaCacheException {
        long requestLength = dataSpec.length;
        long length = -1L;
        // Length stays -1 for an open-ended request. Otherwise it is what remains after
        // startOffset, capped at maxFileBytes: a request length of 1000, startOffset 200 and
        // maxFileBytes 500 give 500.
        if (requestLength != -1L) {
            length = Math.min(requestLength - this.startOffset, maxFileBytes);
        }
        MediaCache mediaCache = this.cache;
        String key = dataSpec.key;
        // The file starts startOffset bytes into the request, so a dataSpec.position of 4000 with
        // startOffset 200 writes from 4200.
        long position = dataSpec.position + this.startOffset;
        DiskMediaCache diskCache = (DiskMediaCache) mediaCache;
        File cacheFile;
        synchronized (diskCache) {
            diskCache.checkInitialized();
            DownloadEntry entry = diskCache.index.getEntry(key);
            entry.getClass();
            Checks.checkState(entry.isFullyCovered(position, length));
            // If the cache directory has disappeared, it is recreated and the cache is
            // re-initialized before any file is placed in it.
            if (!diskCache.cacheDir.exists()) {
                DiskMediaCache.ensureDirectory(diskCache.cacheDir);
                diskCache.initialize();
            }

            diskCache.evictor.getClass();
            // Files are spread over ten subdirectories named 0 to 9, chosen at random for each
            // file.
            File subDir = new File(diskCache.cacheDir, Integer.toString(diskCache.random.nextInt(10)));
            if (!subDir.exists()) {
                DiskMediaCache.ensureDirectory(subDir);
            }

            long now = System.currentTimeMillis();
            cacheFile = MediaCacheSpan.createCacheEntry(subDir, entry.id, position, now);
        }

        this.file = cacheFile;
        FileOutputStream fileStream = new FileOutputStream(this.file);
        // The buffered stream is created on first use and re-pointed at each later file with
        // reset, so one buffer serves every file.
        if (this.bufferSize > 0) {
            ReusableBufferedStream buffered = this.bufferedStream;
            if (buffered == null) {
                this.bufferedStream = new ReusableBufferedStream(fileStream, this.bufferSize);
            } else {
                buffered.reset(fileStream);
            }

            this.outputStream = this.bufferedStream;
        } else {
            this.outputStream = fileStream;
        }

        this.bytesWritten = 0L;
    }
}
