package unnamed;

import com.google.gson.Gson;

/**
 * The shared Gson of {@link GsonProvider} under the name some callers use; getInstance() hands
 * out that Gson.
 */
public class GsonHelper extends GsonProvider {

    protected GsonHelper() {
    }

    public static Gson getInstance() {
        return getGson();
    }
}
