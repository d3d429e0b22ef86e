/*
 * Setters collect a Uri, extras and flags, and build returns the ContentInfoWrapper.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;

public interface UriRequestBuilder {
    ContentInfoWrapper build();

    void setData(Uri uri);

    void setExtras(Bundle bundle);

    void setFlags(int i);
}
