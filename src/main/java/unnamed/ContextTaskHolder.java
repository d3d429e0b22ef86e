package unnamed;

import android.content.Context;

/**
 * The app-wide holder the start step (TaggedRunnable kind 9) creates once, with kind 23, and
 * hands the application context on every start, as the start step does for NetworkSyncManager,
 * PlayerManager and AppContext beside it.
 */
public final class ContextTaskHolder {

    /** The shared holder; the start step creates it on the first run only. */
    public static ContextTaskHolder instance;

    /** The kind the holder was built with (the start step builds kind 23). */
    public final int kind;

    /** The application context, set by init. */
    public Context context;

    public ContextTaskHolder(int kind) {
        this.kind = kind;
    }

    /** Keeps the context the start step hands it (the application context). */
    public void init(Context context) {
        this.context = context;
    }
}
