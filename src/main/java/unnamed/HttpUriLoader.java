/*
 * Accepts only Uris whose scheme is http or https and passes them to a wrapped loader as GlideUrl
 * strings.
 */
package unnamed;

import android.net.Uri;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class HttpUriLoader implements ResourceDecoder {
    public static final Set SUPPORTED_SCHEMES = Collections.unmodifiableSet(new HashSet(Arrays.asList("http", "https")));
    public final ResourceDecoder loader;

    public HttpUriLoader(ResourceDecoder resourceDecoder) {
        this.loader = resourceDecoder;
    }

    @Override // unnamed.ResourceDecoder
    public final boolean canDecode(Object obj) {
        // Matching is exact and case-sensitive, so a Uri with no scheme, or with HTTPS in
        // capitals, is refused.
        return SUPPORTED_SCHEMES.contains(((Uri) obj).getScheme());
    }

    @Override // unnamed.ResourceDecoder
    public final com.bumptech.glide.load.model.ModelLoader.LoadData decode(Object obj, int i, int i2, com.bumptech.glide.load.Options decodeOptions) {
        // Width, height and options pass through unchanged; only the model changes, from a Uri to
        // a GlideUrl of its full string.
        return this.loader.decode(new com.bumptech.glide.load.model.GlideUrl(((Uri) obj).toString()), i, i2, decodeOptions);
    }
}
