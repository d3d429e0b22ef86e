/*
 * Reports a request's outcome: success with the loaded model, source and signature keys, or
 * failure with its exception.
 */
package unnamed;

public interface RequestCallback2 {
  void onSuccess(CacheKey representedSource, Object model, JobRunner cacheable,
      DataSource2 requestDataSource, CacheKey signature);
  void onFailure(CacheKey representedSource, Exception error, JobRunner cacheable, DataSource2 requestDataSource);
}
