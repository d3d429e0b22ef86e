package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * The charset that image cache keys are written in (UTF-8), so the same key gives the same bytes
 * everywhere.
 */
public final class CacheKey {

    public static final Charset CHARSET = StandardCharsets.UTF_8;

    private CacheKey() {
    }
}
