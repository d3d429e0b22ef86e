package unnamed;

/**
 * LiveDataObserver's queued onChanged path, moved here unchanged: the four-argument form (WorkManager's
 * observer that wraps each value in an ActionTask2 of kind 15 and queues it on the shared holder)
 * uses a queue the served library keeps internal, and nothing constructs that form. It sits in a
 * nested class of the holder's name, with its fields, so it still parses. This file stays on
 * left-out.txt.
 */
final class LiveDataObserverCopies {
    static final class LiveDataObserver {
        public SharedHolder liveData;

        public final void onChanged(Object value) {
      ActionTask2 task = new ActionTask2(this, 15, value, false);
      this.liveData.enqueue(task);
        }
    }
}
