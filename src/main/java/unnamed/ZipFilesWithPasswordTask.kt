/*
 * Writes the given files into a zip archive at outputFile, encrypting every entry with AES at
 * 256-bit key strength under a single password. Each file is stored under the entry name it is
 * paired with. Any exception is printed and then rethrown to the caller.
 */
package unnamed

import net.lingala.zip4j.ZipFile
import net.lingala.zip4j.model.ZipParameters
import net.lingala.zip4j.model.enums.AesKeyStrength
import net.lingala.zip4j.model.enums.EncryptionMethod
import java.io.File

class ZipFilesWithPasswordTask(
    private val outputFile: File,
    private val password: String,
    private val filesToZip: List<Pair<File, String>>,
) {
    suspend fun run() {
        try {
            var zipFile =
                ZipFile(outputFile, password.toCharArray())
            // Each pair holds the source file and the name it gets inside the archive; entries are
            // added in list order.
            filesToZip.forEach { (file, fileNameInZip) ->
                val parameters =
                    ZipParameters()
                parameters.isEncryptFiles = true
                parameters.encryptionMethod = EncryptionMethod.AES
                parameters.aesKeyStrength = AesKeyStrength.KEY_STRENGTH_256
                parameters.fileNameInZip = fileNameInZip
                zipFile.addFile(file, parameters)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
    }
}
