/*
 * A zip local file header whose constructor fixes the signature. zip64Enabled is a plain flag with
 * no logic here.
 */
package unnamed;

public final class ZipLocalHeader extends ZipHeaderBase {


    public boolean zip64Enabled;

    public ZipLocalHeader() {
        signature = ZipHeaderSignature.LOCAL_FILE_HEADER;
    }
}
