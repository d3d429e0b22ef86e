/*
 * A store that reports its data class, saves objects, and loads them from a File.
 */
package unnamed;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public interface FileStorage2 {
    Class getDataClass();

    void save(Object obj) throws IOException;

    Object load(File file) throws FileNotFoundException;
}
