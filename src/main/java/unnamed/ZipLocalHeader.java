/*
 * A zip local file header whose constructor fixes the signature. zip64Enabled is a plain flag with
 * no logic here.
 */
package unnamed;

import net.lingala.zip4j.headers.HeaderSignature;

public final class ZipLocalHeader extends AbstractFileHeader {


    public boolean zip64Enabled;

    public ZipLocalHeader() {
        signature = HeaderSignature.LOCAL_FILE_HEADER;
    }
}
