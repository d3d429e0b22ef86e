/*
 * Zero-argument function that builds the counter file path from a StickerRepository's directory
 * and counter file name. It passes the file to StickerRepository.prepareCounterFile before
 * returning it.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import java.io.File;

public final class CounterFileFactory extends Lambda implements Function0 {
    final StickerRepository stickerRepository;

    public CounterFileFactory(StickerRepository stickerRepository) {
        super(0);
        this.stickerRepository = stickerRepository;
    }

    @Override
    public final File invoke() {
        StickerRepository stickerRepository = this.stickerRepository;
        String fileName = stickerRepository.counterFileName;
        File counterFile = stickerRepository.directory;


        // The name is appended to the absolute path with no separator, so the file lands inside
        // the directory only if the name begins with one.
        File file = new File(counterFile.getAbsolutePath() + fileName);
        StickerRepository.prepareCounterFile(stickerRepository, file);
        return file;
    }
}
