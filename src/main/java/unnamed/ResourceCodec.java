/*
 * Reads and writes one resource type, loading values by id with a theme.
 */
package unnamed;

import android.content.res.Resources;

import java.io.IOException;

public interface ResourceCodec {
    Class resourceClass();

    void write(Object obj) throws IOException;

    Object load(int i, Resources.Theme theme, Resources resources);
}
