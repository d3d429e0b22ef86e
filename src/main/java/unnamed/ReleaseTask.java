/*
 * Runs one callback step of a DownloadRequest, chosen by the action code. Code 0 reports
 * completion to the listener and then releases the request. Code 1 calls the responseInfo
 * completion callback, 2 calls the pause callback, and any other code calls the cancel callback.
 * Each callback is skipped when null.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class ReleaseTask implements Runnable {
    public final DownloadRequest owner;
    public final int action;

    public ReleaseTask(DownloadRequest downloadRequest, int action) {
        this.action = action;
        this.owner = downloadRequest;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                DownloadRequest downloadRequest = this.owner;
                Observer observer = downloadRequest.listener;
                if (observer != null) {
                    observer.onComplete();
                }
                // Cleared only after the listener is notified, so a later task on this request
                // finds null and does nothing. The request is also removed from DeviceInfo's task
                // map under taskKey.
                downloadRequest.requestInfo = null;
                downloadRequest.listener = null;
                downloadRequest.responseInfo = null;
                downloadRequest.callbackInfo = null;
                downloadRequest.extraInfo = null;
                ((ConcurrentHashMap) DeviceInfo.getInstance().tasks).remove(Integer.valueOf(downloadRequest.taskKey));
                return;
            case 1:
                ActionCallback7 completeCallback = this.owner.responseInfo;
                if (completeCallback != null) {
                    completeCallback.onComplete();
                }
                return;
            case 2:
                PauseCallback pauseCallback = this.owner.callbackInfo;
                if (pauseCallback != null) {
                    pauseCallback.onPause();
                }
                return;
            default:
                CancelCallback cancelCallback = this.owner.extraInfo;
                if (cancelCallback != null) {
                    cancelCallback.onCancel();
                }
                return;
        }
    }
}
