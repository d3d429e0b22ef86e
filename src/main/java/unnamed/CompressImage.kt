package unnamed

import android.content.Context
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.PathSeparator.separator

/**
 * Works on a copy in the cache dir, so the caller's file is never modified.
 */
suspend fun Context.compressImage(actualImageFile: File): File = withContext(Dispatchers.IO) {

    val steps = CompressionSpec().apply {
        resize(actualImageFile)
    }.steps

    val destDir = cacheDir.path + separator + "compressor" + separator

    var compressedFile = File(destDir + actualImageFile.name).also {
        // copyTo replaces a file of that name left there from an earlier run.
        actualImageFile.copyTo(it, overwrite = true)
    }

    // each step keeps reworking the file until it reports it as done
    steps.forEach { step ->
        while (!step.isDone(compressedFile)) compressedFile = step.next(compressedFile)
    }

    compressedFile
}
