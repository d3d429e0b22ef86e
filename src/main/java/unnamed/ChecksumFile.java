/*
 * A File built from a parent directory and name that also carries a crc value, which starts at -1.
 */
package unnamed;

import java.io.File;

public class ChecksumFile extends File {

    public long crc = -1;

    public ChecksumFile(File dir, String name) {
        super(dir, name);
    }
}
