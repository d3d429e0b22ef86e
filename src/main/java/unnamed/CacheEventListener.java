package unnamed;

/**
 * Cache event listener which is notified when cache events occurs.
 */
public interface CacheEventListener {
   /**
    * Invoked when a new value is put in cache.
    *
    * @param key of the value
    * @param value which was put in cache
    */
   void onPut(String key, CacheValue value);

   /**
    * Invoked when cache is cleared.
    */
   void onClear();

   /**
    * Invoked when a cache entry is removed from cache.
    *
    * @param key of the value
    * @param previous value which was removed
    */
   void onRemove(String key, CacheValue previous);
}
