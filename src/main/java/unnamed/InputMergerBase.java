/*
 * Abstract base for subclasses that fold a list of inputs into one DataBlob.
 */
package unnamed;

import java.util.ArrayList;

public abstract class InputMergerBase {
    public static final int defaultId;

    static {
        defaultId = 0;
        androidx.work.Logger.tagWithPrefix("InputMerger");
    }

    public abstract DataBlob merge(ArrayList inputs);
}
