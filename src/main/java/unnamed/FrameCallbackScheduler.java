/*
 * Holds state for frame-driven scheduling. Each helper object is built with a reference back to
 * this instance.
 */
package unnamed;

import android.view.Choreographer;

import java.util.HashSet;

public final class FrameCallbackScheduler {
  /**
   * Choreographer.getInstance returns the calling thread's instance and throws if that thread has
   * no Looper, so this must be constructed on a Looper thread.
   */
  public final Choreographer choreographer = Choreographer.getInstance();
  public final FrameScheduler pendingTasks = new FrameScheduler();
  public final HashSet callbacks = new HashSet<>();
  public final HashSet pendingCallbacks = new HashSet<>();
  public boolean paused;
  public boolean running;
  public int state = 2;
  public boolean scheduled;
  public final ActivityLifecycleRouter frameCallback = new ActivityLifecycleRouter(this, 1);
  public long lastFrameTime;
  public final RemoteConfigHolder vsyncListener = new RemoteConfigHolder(this);
  public final FrameRunnable frameRunner = new FrameRunnable(this);
  public StartupManager listener;
  public final InputEventCallback inputCallback = new InputEventCallback(this, 1);
  /**
   * Volatile, so a write is visible to other threads without locking.
   */
  public volatile boolean dispatching;
}
