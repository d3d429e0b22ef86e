package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class BackgroundWorker {
  public Object lock;
  public static final Handler mainHandler = new Handler(Looper.getMainLooper());

  public BackgroundJob taskCallback;
  public BackgroundJobResult resultCallback;

  public Thread workerThread;

  /**
   * Does nothing without a task callback; each call starts a new thread and overwrites
   * workerThread.
   */
  public final void startWorker() {
    // The editor's undo sets the job and its result under these names.
    if (taskCallback == null && task != null) {
      taskCallback = task;
      resultCallback = callback;
    }
    if (taskCallback != null) {
      ResultDispatcher runnable = new ResultDispatcher(this, 0);
      workerThread = new Thread(runnable);
      workerThread.start();
    }
  }

  /** The job and its result callback as the editor's page undo names them (startWorker takes them). */
  public BackgroundJob task;
  public BackgroundJobResult callback;
}
