/*
 * Appends the repository's cache suffix to its directory's absolute path, records that File on the
 * repository, and returns it.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import java.io.File;

public final class CacheFileProvider extends Lambda implements Function0 {
    final StickerRepository repository;

    public CacheFileProvider(StickerRepository stickerRepository) {
        super(0);
        this.repository = stickerRepository;
    }

    @Override
    public final File invoke() {
        StickerRepository repository = this.repository;
        String cacheSuffix = repository.cacheSuffix;
        // Joined as plain strings, so any path separator must come from the suffix.
        File cachePath = new File(repository.directory.getAbsolutePath() + cacheSuffix);
        StickerRepository.setCacheFile(repository, cachePath);
        return cachePath;
    }
}
