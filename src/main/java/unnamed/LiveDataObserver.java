/*
 * Observer that does not handle changes inline. Each new value is wrapped in an ActionTask2 with
 * this observer, code 15 and false, then enqueued on the shared holder. lastValue starts as null.
 */
package unnamed;

import android.view.animation.Transformation;

import kotlin.jvm.functions.Function1;

public final class LiveDataObserver implements androidx.lifecycle.Observer {
   public final SharedHolder liveData;
   public final Object key;
   public final Transformation transform;
   public final ExecutorHolder executor;
   public Object lastValue;
   /** Set by the one-argument form; null for the four-argument one. */
   public final Function1 handler;

   public LiveDataObserver(SharedHolder liveData, Object key, Transformation transform, ExecutorHolder executor) {
      this.liveData = liveData;
      this.key = key;
      this.transform = transform;
      this.executor = executor;
      this.lastValue = null;
      this.handler = null;
   }

   /**
    * The plain observer a screen hands to LiveData.observe: each new value goes to handler (the
    * calendar tab's CalendarEventHandler for its shared view model's refresh event).
    */
   public LiveDataObserver(Function1 handler) {
      this.liveData = null;
      this.key = null;
      this.transform = null;
      this.executor = null;
      this.handler = handler;
   }

   @Override
   public final void onChanged(Object value) {
      if (this.handler != null) {
         this.handler.invoke(value);
         return;
      }
      // The queued path of the four-argument form (WorkManager's observer, which nothing
      // constructs) stands unchanged in LiveDataObserverCopies; the served library keeps that
      // queue internal.
   }
}
