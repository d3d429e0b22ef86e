/*
 * Accepts file names by prefix; mode 0 also requires a dot right after the prefix.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

public final class PrefixFilter implements FilenameFilter {
    public final int     matchMode;
    public final String  prefix;

    public PrefixFilter(String prefix, int mode) {
        this.matchMode = mode;
        this.prefix = prefix;
    }

    @Override
    public final boolean accept(File dir, String name) {
        boolean ret;
        // E.g. prefix log: mode 0 accepts log.txt but not logs, and any other mode accepts both.
        switch (matchMode) {
            case 0:
                ret = name.startsWith(prefix + ".");
                break;
            default:
                ret = name.startsWith(prefix);
                break;
        }

        return ret;
    }
}
