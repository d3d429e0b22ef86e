/*
 * Accepts or rejects each file by passing it, together with the stored pattern list, to an outside
 * check.
 */
package unnamed;

import java.io.File;
import java.io.FileFilter;
import java.util.List;

public final class ExcludedFileFilter implements FileFilter {

    public final List patterns;

    public ExcludedFileFilter(List list) {
        this.patterns = list;
    }

    @Override
    public final boolean accept(File file) {
        return com.smartlook.a0.b(file, this.patterns);
    }

}
