/*
 * One lifecycle observer class does two jobs, chosen by id, with owner and argument cast to
 * different types for each. Id 0 treats owner as a BackPressDispatcher. On ON_CREATE it fetches
 * the back dispatcher for the AppCompatActivity in argument and reapplies the stored
 * callbackEnabled flag. Any other id treats owner as an ItemRegistry and removes the MenuProvider
 * in argument on ON_DESTROY.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.appcompat.app.AppCompatActivity;

public final class LifecycleDispatcher implements LifecycleListener {
    public final Object owner;
    public final Object argument;
    public final int id;

    public LifecycleDispatcher(final int id, final Object owner, final Object argument) {
        this.id = id;
        this.owner = owner;
        this.argument = argument;
    }
    @Override
    public final void onStateChanged(final androidx.lifecycle.LifecycleOwner source, final Lifecycle.Event event) {
        final int id = this.id;
        // The casts run before the event check, so an id that does not match the owner's type
        // throws ClassCastException on the first event, even on an event the branch would ignore.
        switch (id) {
            case 0: {
                final BackPressDispatcher dispatcher = (BackPressDispatcher)this.owner;
                final AppCompatActivity activity = (AppCompatActivity)this.argument;
                if (event == Lifecycle.Event.ON_CREATE) {
                    dispatcher.invokedDispatcher = AndroidCompat2.getBackDispatcher(activity);
                    dispatcher.updateCallbackState(dispatcher.callbackEnabled);
                }
                return;
            }
            default: {
                final ItemRegistry registry = (ItemRegistry)this.owner;
                final androidx.core.view.MenuProvider entry = (androidx.core.view.MenuProvider)this.argument;
                if (event == Lifecycle.Event.ON_DESTROY) {
                    registry.remove(entry);
                }
            }
        }
    }
}
