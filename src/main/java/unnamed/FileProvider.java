/*
 * Declares one accessor through which an implementation supplies a File.
 */
package unnamed;

import java.io.File;

public interface FileProvider {

    File getFile();
}
