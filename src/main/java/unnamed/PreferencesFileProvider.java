package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.io.FilesKt;
import kotlin.jvm.internal.Lambda;
import java.io.File;

/**
 * Provider returning the backing file for a Preferences DataStore. The File
 * must have the "preferences_pb" extension; its absolute file is returned.
 *
 * @param produceFile - Function which returns the file that the Preferences
 * DataStore will be read from and written to.
 */
public final class PreferencesFileProvider extends Lambda implements Function0 {
    final Function0 produceFile;

    public PreferencesFileProvider(Function0 function0) {
        super(0);
        this.produceFile = function0;
    }

    @Override
    public final File invoke() {
        File file = (File)this.produceFile.invoke();
        // Only the extension is compared, so a wrong extension throws instead of returning a file.
        if (FilesKt.getExtension(file).equals("preferences_pb")) {
            return file.getAbsoluteFile();
        } else {
            StringBuilder message = new StringBuilder();
            message.append("File extension for file: ");
            message.append(file);
            message.append(" does not match required extension for Preferences file: ");
            message.append("preferences_pb");
            String text = message.toString();
            // The message names the offending file and the required extension.
            throw new IllegalStateException(text.toString());
        }
    }
}
