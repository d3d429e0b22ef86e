/*
 * Connects result delivery to an analytics provider that becomes available later, with all state
 * kept in one shared DeferredHolder. Until the provider is ready, accept() forwards each result to
 * the holder's current callback, and also adds it to the pending list while that callback is a
 * BufferingResultCallback. onProviderReady() registers a listener and then, under the holder's
 * lock, installs a new callback and tracker in both the listener and the holder. onSaveState()
 * forwards to whichever tracker the holder has at that moment.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

public final class DeferredAnalyticsListener implements ResultCallback, SaveStateCallback, ProviderReadyCallback {
   public final DeferredHolder holder;

   public DeferredAnalyticsListener(DeferredHolder holder) {
      this.holder = holder;
   }

   @Override
   public void accept(Result2 result) {
      DeferredHolder holder = this.holder;
      // Locking on the holder stops a result from being added to pending while onProviderReady is
      // draining the list and swapping the callback.
      synchronized(holder) {
         // Results are buffered while the callback is still the buffering one
         if (holder.callback instanceof BufferingResultCallback) {
            ((ArrayList)holder.pending).add(result);
         }

         ((ResultCallback)holder.callback).accept(result);
      }
   }

   @Override
   public void onProviderReady(ProviderHolder providerHolder) {
      DeferredHolder holder = this.holder;
      AnalyticsComponent component = (AnalyticsComponent)providerHolder.get();
      MultiTypeWrapper wrapper = new MultiTypeWrapper(component, 11);
      ProgressBarHelper listener = new ProgressBarHelper();
      AnalyticsEventLogger logger = (AnalyticsEventLogger)component;

      // Falls back to the "crash" origin when "clx" could not be registered
      ListenerHandle handle = logger.registerListener("clx", listener);
      // The new callback and tracker are installed only when one of the two registrations returns
      // a handle; if both return null, the holder keeps its old callback and tracker.
      if ((handle == null ? logger.registerListener("crash", listener) : handle) != null) {
         ResultCallback6 callback = new ResultCallback6(8, false);
         TimeUnit unit = TimeUnit.MILLISECONDS;
         TimeUnit unit1 = TimeUnit.MILLISECONDS;
         Analytics2 tracker = new Analytics2();
         tracker.handle = new Object();
         tracker.target = wrapper;
         synchronized(holder) {
            Iterator iterator = ((ArrayList)holder.pending).iterator();

            // Each buffered result overwrites payload, so after the loop it holds the last one, or
            // stays unset when nothing was pending.
            while(iterator.hasNext()) {
               Result2 pendingResult = (Result2)iterator.next();
               callback.payload = pendingResult;
            }

            listener.callback = (ResultCallback)callback;
            listener.tracker = tracker;
            // Listener and holder get the same callback and tracker objects, so both paths feed
            // one pipeline from here on.
            holder.callback = (ResultCallback)callback;
            holder.tracker = tracker;
         }
      }
   }

   /**
    * Reads holder.tracker without the holder's lock; before onProviderReady has succeeded, this
    * reaches whatever tracker the holder started with.
    */
   @Override
   public void onSaveState(Bundle bundle) {
      ((SaveStateCallback)this.holder.tracker).onSaveState(bundle);
   }
}
