package unnamed;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Process-wide registry of the screen recorder: the callbacks told of activity lifecycle, the
 * view classes whose interactions are recorded, the store of recorded interactions and the
 * observers of new ones (null until one registers).
 */
public final class CallbackRegistry {
    public static final ArrayList callbacks = new ArrayList();
    public static final HashSet trackedTypes = new HashSet();
    public static final InteractionStore store = new InteractionStore();
    public static ArrayList observers;
}
