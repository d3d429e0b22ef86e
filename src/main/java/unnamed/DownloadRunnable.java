/*
 * Runs one download request: it marks it running, connects, follows redirects, then streams the
 * body into a temporary file and renames it into place. A 206 response resumes from the saved byte
 * offset. Any other 2xx code first deletes the old temporary file. The request's state is read
 * again before the copy and after every chunk, so a cancel or pause set on it ends the work. The
 * outcome goes to the callback executor as a ReleaseTask or to task.fail with a NetworkResult.
 */
package unnamed;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URLConnection;

public final class DownloadRunnable implements Runnable {
    public final DownloadRequest task;
    public final LoadPriority source;
    public final int priority;

    public DownloadRunnable(final DownloadRequest task) {
        super();
        this.task = task;
        this.source = task.priority;
        this.priority = task.serialNumber;
    }

    @Override
    public final void run() {
        boolean success = false;
        boolean cancelled = false;
        boolean paused = false;
        NetworkResult reason = null;
        final ActionCallback manager = ActionCallback.instance;
        final DownloadStatus status = DownloadStatus.RUNNING;
        // Later checks read task.state again rather than this local value, so a state change made
        // after this point is seen.
        this.task.state = status;
        final DownloadTask dt = new DownloadTask(this.task);
        final String fileName = this.task.fileName;
        final String path = this.task.subDirPath;
        if (status == DownloadStatus.CANCELLED) {
            cancelled = true;
        } else if (status != DownloadStatus.PAUSED) {
            try {
                if (this.task.requestInfo != null) {
                    dt.handler = new TypedMessageHandler(this.task.requestInfo);
                }
                // Bytes go to a temporary path built from the folder and file name, kept apart
                // from the final file.
                dt.filePath = DownloadUtils.getTempPath(path, fileName);
                File file = new File(dt.filePath);
                manager.getLogger();
                dt.connection = manager.createConnection();
                dt.connection.connect(this.task);
                if (this.task.state != DownloadStatus.CANCELLED) {
                    if (this.task.state != DownloadStatus.PAUSED) {
                        // The connection is replaced by the one followRedirects returns, so the
                        // response code and headers below come from the final response.
                        dt.connection = DownloadUtils.followRedirects(dt.connection, this.task);
                        dt.responseCode = dt.connection.getResponseCode();
                        final URLConnection conn = dt.connection.urlConnection;
                        dt.etag = conn.getHeaderField("ETag");
                        dt.handleRangeNotSatisfiable(null);
                        if (dt.responseCode >= 200 && dt.responseCode < 300) {
                            // 206 means the server honoured a range, so the partial file is kept
                            // and appended to; any other 2xx code deletes it and starts over.
                            dt.logEnabled = dt.responseCode == 206;
                            // The total size comes from endTime; when that is 0 the Content-Length
                            // header is parsed instead, and a missing or non-numeric header gives
                            // -1, which is stored back into endTime.
                            dt.contentLength = task.endTime;
                            if (!dt.logEnabled) {
                                dt.deleteFile();
                            }
                            if (dt.contentLength == 0L) {
                                final URLConnection conn2 = dt.connection.urlConnection;
                                try {
                                    dt.contentLength = Long.parseLong(conn2.getHeaderField("Content-Length"));
                                } catch (final NumberFormatException supported) {
                                    dt.contentLength = -1L;
                                }
                                task.endTime = dt.contentLength;
                            }
                            if (dt.logEnabled) {
                                manager.getLogger();
                            }
                            if (this.task.state == DownloadStatus.CANCELLED) {
                                cancelled = true;
                            } else if (this.task.state != DownloadStatus.PAUSED) {
                                this.task.notifyStart();
                                dt.inputStream = dt.connection.urlConnection.getInputStream();
                                final byte[] buffer = new byte[4096];
                                // Parent directories are created when absent; if mkdirs fails,
                                // createNewFile is skipped here.
                                if (!file.exists()) {
                                    if (file.getParentFile() == null || file.getParentFile().exists()) {
                                        file.createNewFile();
                                    } else if (file.getParentFile().mkdirs()) {
                                        file.createNewFile();
                                    }
                                }
                                dt.outputFile = new Analytics(file);
                                // On resume the file is positioned at startTime so new bytes
                                // follow the saved ones; with 8192 bytes saved, writing starts at
                                // offset 8192.
                                if (dt.logEnabled && this.task.startTime != 0L) {
                                    ((RandomAccessFile) dt.outputFile.context).seek(this.task.startTime);
                                }
                                if (this.task.state == DownloadStatus.CANCELLED) {
                                    cancelled = true;
                                } else if (this.task.state == DownloadStatus.PAUSED) {
                                    paused = true;
                                } else {
                                    // Copies in 4096-byte chunks until read returns -1, adding
                                    // each count to startTime; reads of 4096 and then 1000 bytes
                                    // raise it by 5096.
                                    for (int n = dt.inputStream.read(buffer, 0, 4096); n != -1; n = dt.inputStream.read(buffer, 0, 4096)) {
                                        ((BufferedOutputStream) dt.outputFile.stream).write(buffer, 0, n);
                                        this.task.startTime += n;
                                        dt.notifyProgress();
                                        dt.flushPeriodically(dt.outputFile);
                                        if (this.task.state == DownloadStatus.CANCELLED) {
                                            cancelled = true;
                                            break;
                                        }
                                        // Before a pause the output is flushed, so the bytes on
                                        // disk match the startTime kept for the next resume.
                                        if (this.task.state == DownloadStatus.PAUSED) {
                                            dt.flushOutput(dt.outputFile);
                                            paused = true;
                                            break;
                                        }
                                    }
                                    // The rename happens only when the stream was read to the end
                                    // and its bytes are flushed to disk.
                                    if (!cancelled && !paused) {
                                        dt.flushOutput(dt.outputFile);
                                        final String newFileName = path + File.separator + fileName;
                                        DownloadUtils.renameFile(dt.filePath, newFileName);
                                        success = true;
                                        if (dt.logEnabled) {
                                            manager.getLogger();
                                        }
                                    }
                                }
                            } else {
                                paused = true;
                            }
                        } else {
                            // A non-2xx code is a server error: the error stream is drained and
                            // the response headers are kept with the result.
                            reason = new NetworkResult();
                            reason.serverError = true;
                            final URLConnection url = dt.connection.urlConnection;
                            final HttpURLConnection conn3 = (HttpURLConnection) ((url instanceof HttpURLConnection) ? url : null);
                            DownloadTask.drainStream(conn3 != null ? conn3.getErrorStream() : null);
                            reason.headers = dt.connection.urlConnection.getHeaderFields();
                        }
                    } else {
                        paused = true;
                    }
                } else {
                    cancelled = true;
                }
            } catch (final IOException | IllegalAccessException e) {
                // On failure, a full download (not 206) deletes its partial file while a resumed
                // one keeps its bytes; either way the result is marked offline.
                if (!dt.logEnabled) {
                    dt.deleteFile();
                }
                reason = new NetworkResult();
                reason.offline = true;
            } finally {
                // Closes the output on every path through the try, including exceptions.
                dt.closeOutput(dt.outputFile);
            }
        } else {
            paused = true;
        }
        // код 0 — успешное завершение, код 2 — пауза
        if (success) {
            // A cancel that arrives after the copy still suppresses the completion callback.
            if (this.task.state != DownloadStatus.CANCELLED) {
                this.task.state = DownloadStatus.COMPLETED;
                final ExecutorSupplier queue = (ExecutorSupplier) ExecutorHolder.getInstance().executorSupplier;
                final ReleaseTask releaseTask = new ReleaseTask(this.task, 0);
                queue.callbackExecutor.execute(releaseTask);
            }
        } else if (paused) {
            if (this.task.state != DownloadStatus.CANCELLED) {
                final ExecutorSupplier queue = (ExecutorSupplier) ExecutorHolder.getInstance().executorSupplier;
                final ReleaseTask releaseTask = new ReleaseTask(this.task, 2);
                queue.callbackExecutor.execute(releaseTask);
            }
        } else if (reason != null) {
            this.task.fail(reason);
        } else if (!cancelled) {
            this.task.fail(new NetworkResult());
        }
    }
}
