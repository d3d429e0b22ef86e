package unnamed;

import com.bumptech.glide.Priority;

/**
 * Life-cycle contract of a job.
 */
public interface JobRunner {
  /**
   * Cancels the job.
   */
  void cancel();
  Class getWorkerClass();
  DataSource2 getResult();
  void start();

  /**
   * Enqueuing takes both a priority and a callback; start takes neither.
   */
  void enqueue(Priority priority, ResultCallback7 cb);
}
