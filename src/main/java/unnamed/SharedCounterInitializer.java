/*
 * Zero-argument function that creates a NativeCounter backed by the counter file. It loads the
 * native library, gets the file from CounterFileFactory, opens it, and truncates it through the
 * native counter helper. It then creates the shared counter from the descriptor and wraps the
 * returned address. The descriptor is closed on both success and failure, and any throwable
 * reaches the caller unchanged.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import android.os.ParcelFileDescriptor;

import androidx.datastore.core.NativeSharedCounter;

import java.io.File;
import java.io.IOException;

public final class SharedCounterInitializer extends Lambda implements Function0 {
    final StickerRepository stickerRepository;

    public SharedCounterInitializer(StickerRepository stickerRepository) {
        super(0);
        this.stickerRepository = stickerRepository;
    }

    @Override
    public final NativeCounter invoke() {
        try {
            // Runs on every invoke; when a library with the same name is already loaded, later
            // calls are ignored.
            System.loadLibrary("datastore_shared_counter");


            StickerRepository stickerRepository = this.stickerRepository;
            File counterFileFactoryInstance = (File) (new CounterFileFactory(stickerRepository)).invoke();
            ParcelFileDescriptor parcelFileDescriptor = null;
            NativeCounter nativeCounter;


            try {
                parcelFileDescriptor = ParcelFileDescriptor.open(counterFileFactoryInstance, 939524096);
                int fd = parcelFileDescriptor.getFd();
                NativeSharedCounter counter = NativeCounter.nativeSharedCounter;
                // Any nonzero result means the truncate failed.
                if (counter.nativeTruncateFile(fd) != 0) {
                    throw new IOException("Failed to truncate counter file");
                }

                long addr = counter.nativeCreateSharedCounter(fd);
                // Only a negative address counts as failure; zero and positive values are
                // accepted.
                if (addr < 0L) {
                    throw new IOException("Failed to mmap counter file");
                }
                nativeCounter = new NativeCounter(addr);
            } catch (Throwable e) {
                // Null here when open itself threw, so there is nothing to close.
                if (parcelFileDescriptor != null) {
                    parcelFileDescriptor.close();
                }
                throw e;
            }
            parcelFileDescriptor.close();
            return nativeCounter;
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so this line never completes normally; the throw keyword
            // lets the method end without a return value.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it on invoke()
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable, checked or not,
        // propagates as is.
        throw (T) thrown;
    }
}
