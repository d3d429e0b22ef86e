/*
 * Contract for a fetch that is started, run with a Glide priority and callback, cancelled, and
 * reports its data class and source.
 */
package unnamed;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.DataSource;

public interface FontHolder {

    public void start();

    public void execute(Priority priority, DataFetcher.DataCallback callback);

    public void cancel();

    public Class getDataClass();

    public DataSource getResult();

}
