/*
 * Steps one of two owners through a sequence driven by start, step and cancel. Kind 0 makes a
 * ViewOwner's view visible on start, then applies the stored visibility on each step unless
 * cancelled. Kind 1 counts steps across a ViewGroupOwner's items and reports start and end to its
 * listener.
 */
package unnamed;

public final class VisibilityStepper extends AssetUtils {

    public final int kind;
    public boolean finished;
    /**
     * Kind 0 keeps the visibility value passed to its constructor here; kind 1 uses it as a step
     * counter that starts at 0.
     */
    public int index;
    public final Object owner;

    public VisibilityStepper(ViewOwner anim, int visibility) {
        super();
        kind = 0;
        owner = anim;
        index = visibility;
        finished = false;
    }

    public VisibilityStepper(ViewGroupOwner top) {
        super();
        kind = 1;
        owner = top;
        finished = false;
        index = 0;
    }

    @Override
    public void cancel() {
        switch (kind) {
            case 0:
                finished = true;
                return;
            default:
                return;
        }
    }

    @Override
    public final void start() {
        switch (kind) {
            case 0:
                ((ViewOwner) owner).view.setVisibility(0);
                return;
            default:
                // finished guards onStart, so repeated start calls before the sequence ends notify
                // the listener only once.
                if (!finished) {
                    finished = true;
                    LifecycleCallbacks2 cb = ((ViewGroupOwner) owner).listener;
                    if (cb != null) {
                        cb.onStart();
                    }
                }
                return;
        }
    }

    @Override
    public final void step() {
        switch (kind) {
            case 0:
                if (finished) {
                    return;
                }
                ((ViewOwner) owner).view.setVisibility(index);
                return;
            default:
                int i = ++index;
                ViewGroupOwner anim = (ViewGroupOwner) owner;
                // With three items, the third step makes index 3 and ends the run. onEnd fires,
                // then index, finished and running reset so the owner can start again.
                if (i == anim.items.size()) {
                    LifecycleCallbacks2 cb = anim.listener;
                    if (cb != null) {
                        cb.onEnd();
                    }
                    index = 0;
                    finished = false;
                    anim.running = false;
                }
                return;
        }
    }
}
