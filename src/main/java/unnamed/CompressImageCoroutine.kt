/*
 * Compresses an image on the IO dispatcher: the caller's callback fills a fresh config, the source
 * is copied under cache/compressor, and each constraint is applied to the copy before the last
 * file is returned.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

suspend fun compressImageCoroutine(
    compressionPatch: Callback4,
    context: Context,
    imageFile: File
): File =
    withContext(Dispatchers.IO) {
        val config = CompressionConfig()
        compressionPatch.invoke(config)
        var destination = File(
            context.cacheDir.path + FileSeparator.separator + "compressor" + FileSeparator.separator +
                imageFile.name
        )

        copy(imageFile, destination)

        for (patch in config.constraints) {
            // satisfy can return a different file, so destination is reassigned and checked again
            // against the same constraint.
            while (!patch.isSatisfied(destination)) {
                destination = patch.satisfy(destination)
            }
        }

        destination
    }
