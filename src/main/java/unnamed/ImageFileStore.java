/*
 * Declares a store that finds and saves files by key.
 */
package unnamed;

import java.io.File;

public interface ImageFileStore {

    public File getFile(Key2 key2);

    public void storeFile(Key2 key2, Analytics analytics);

}
