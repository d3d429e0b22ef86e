/*
 * Observer that does not handle changes inline. Each new value is wrapped in an ActionTask2 with
 * this observer, code 15 and false, then enqueued on the shared holder. lastValue starts as null.
 */
package unnamed;

import android.view.animation.Transformation;

public final class LiveDataObserver implements androidx.lifecycle.Observer {
   public final SharedHolder liveData;
   public final Object key;
   public final Transformation transform;
   public final ExecutorHolder executor;
   public Object lastValue;

   public LiveDataObserver(SharedHolder liveData, Object key, Transformation transform, ExecutorHolder executor) {
      this.liveData = liveData;
      this.key = key;
      this.transform = transform;
      this.executor = executor;
      this.lastValue = null;
   }

   @Override
   public final void onChanged(Object value) {
      ActionTask2 task = new ActionTask2(this, 15, value, false);
      this.liveData.enqueue(task);
   }
}
