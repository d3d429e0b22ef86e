package unnamed;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Holds one download's location, state and callbacks. Once the state is CANCELLED, start and
 * failure notifications are dropped.
 */
public final class DownloadRequest {
    public LoadPriority priority;
    public Observer listener;
    public int taskKey;
    public int serialNumber;
    public int progressPercent;
    public DownloadFuture future;
    public String dirPath;
    public String fileName;
    public String subDirPath;

    public int retryCount;
    public long startTime;
    public long endTime;
    public DownloadStatus state;

    public FileProgressCallback requestInfo;
    public ActionCallback7 responseInfo;
    public CancelCallback extraInfo;
    public String errorMessage;
    public PauseCallback callbackInfo;

    public final void notifyStart() {
        if (state == DownloadStatus.CANCELLED) {
            return;
        }
        ((DownloadExecutors) DownloaderCore.getInstance().executorSupplier).mainThreadExecutor.execute(new ReleaseTask(this, 1));
    }

    /**
     * The state is set to FAILED before the main-thread callback is posted, so that callback
     * already sees it.
     */
    public final void fail(NetworkResult networkResult) {
        if (state == DownloadStatus.CANCELLED) {
            return;
        }
        this.state = DownloadStatus.FAILED;
        ((DownloadExecutors) DownloaderCore.getInstance().executorSupplier).mainThreadExecutor.execute(new MultiTaskRunnable(8, this, networkResult));
    }

    public final int enqueue(Observer listener) {
        this.listener = listener;
        String dirPath = this.dirPath;
        String subDirPath = this.subDirPath;
        String fileName = this.fileName;

        // Builds dirPath/subDirPath/fileName. The same three parts always give the same taskKey,
        // so enqueueing again replaces the earlier entry in taskMap.
        String path = AppUtils.appendFourStrings(
                StringBuilderUtils.newBuilderFrom(dirPath),
                File.separator, subDirPath, File.separator, fileName
        );

        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] hash = digest.digest(path.getBytes("UTF-8"));
            // Each byte becomes two hex digits, with zero padding so that 0x0f gives "0f" rather
            // than "f". An MD5 hash gives 32 characters.
            StringBuilder sb = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                int i = b & 255;
                if (i < 16) {
                    sb.append("0");
                }
                sb.append(Integer.toHexString(i));
            }
            String key = sb.toString();

            // The key is the hash of the hex text, so two different paths can still end up with
            // the same taskKey.
            this.taskKey = key.hashCode();
        } catch (NoSuchAlgorithmException e) {
            // Java platforms must provide MD5 and UTF-8, so these branches are not expected to
            // run.
            throw new RuntimeException("NoSuchAlgorithmException", e);
        } catch (UnsupportedEncodingException e2) {
            throw new RuntimeException("UnsupportedEncodingException", e2);
        }

        // The request is registered and marked QUEUED before it is submitted, so the runnable can
        // find it in taskMap and see that state.
        AppContext deviceInfo = DeviceInfo.getInstance();
        ((ConcurrentHashMap) deviceInfo.taskMap).put(this.taskKey, this);
        this.state = DownloadStatus.QUEUED;
        // Serial numbers rise with every enqueue across all requests and record the order of
        // submission.
        this.serialNumber = deviceInfo.idCounter.incrementAndGet();

        takeListenerAliases();
        DownloadRunnable task = new DownloadRunnable(this);
        this.future = (DownloadFuture) ((DownloadExecutors) DownloaderCore.getInstance().executorSupplier).downloadExecutor.submit(
                task
        );
        return this.taskKey;
    }

    /*
     * The screens that build a request name its progress listener by several names:
     * progressListener, onProgressListener or downloadSpeedListener, and starting it enqueue,
     * setCallback, load or start. The names below all lead to the fields and the method above.
     */
    public FileProgressCallback progressListener;
    public FileProgressCallback onProgressListener;
    public FileProgressCallback downloadSpeedListener;

    /** Starts the download, as enqueue. */
    public final int setCallback(Observer listener) {
        return enqueue(listener);
    }

    /** Starts the download, as enqueue. */
    public final int load(Observer listener) {
        return enqueue(listener);
    }

    /** Starts the download, as enqueue. */
    public final int start(Observer listener) {
        return enqueue(listener);
    }

    /** Moves a listener set under another name into the field the download reads. */
    private void takeListenerAliases() {
        if (requestInfo == null) {
            requestInfo = progressListener != null ? progressListener
                    : onProgressListener != null ? onProgressListener
                    : downloadSpeedListener;
        }
    }

    /** The download's state under the name the cancel step (ImageUtils.cancelDownload) uses. */
    public final DownloadStatus getStatus() {
        return this.state;
    }

    /** Sets the download's state; the running download reads it between chunks. */
    public final void setStatus(DownloadStatus status) {
        this.state = status;
    }

    /** The id enqueue returned for this download (its taskKey), the key of the task map. */
    public final int getDownloadId() {
        return this.taskKey;
    }

    /**
     * The helper the pages sheet hands a page image request (PagesFromBookBottomDialog, a
     * ConfigHolder of kind 6); the download reads nothing from it.
     */
    public ConfigHolder config;
}
