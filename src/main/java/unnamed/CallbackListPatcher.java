/*
 * Each frame, reads a list field from the object held in ChoreographerHook and puts a WrappedList
 * around that list in its place, so the hook keeps watching the list even after the owner swaps in
 * a new one. All state lives in ChoreographerHook's static fields: the choreographer, owner,
 * field, two listeners and one WrappedList, which is created once and then re-pointed.
 */
package unnamed;

import android.view.Choreographer;

import java.lang.reflect.Field;
import java.util.ArrayList;

public final class CallbackListPatcher implements Choreographer.FrameCallback {

    @Override
    public final void doFrame(long j) {
        // Reposting first keeps this check running every frame, even when the owner, field or list
        // is still null and the method returns early.
        ChoreographerHook.choreographer.postFrameCallback(this);
        Choreographer choreographer = ChoreographerHook.choreographer;
        Object owner = ChoreographerHook.callbackOwner;
        if (owner != null) {
            Field field = ChoreographerHook.callbackField;
            if (field != null) {
                ArrayList arrayList = (ArrayList) CommonUtils.readField(owner, field);
                if (arrayList != null) {
                    WrappedList wrappedList = ChoreographerHook.wrappedList;
                    // Re-wrap only when the owner's list was replaced since the last frame
                    if (arrayList != wrappedList) {
                        if (wrappedList == null) {
                            wrappedList = new WrappedList(arrayList, ChoreographerHook.itemListener);
                            ChoreographerHook.wrappedList = wrappedList;
                        } else {
                            // Runs before setWrappedList, while the wrapper still holds the
                            // previous list.
                            CommonUtils.notifyViewChanges(wrappedList, arrayList, ChoreographerHook.changeListener);
                            wrappedList.setWrappedList(arrayList);
                        }
                        // Writing the wrapper back makes the next frame read it, so the identity
                        // check above skips re-wrapping.
                        CommonUtils.forceSetField(owner, field, wrappedList);
                    }
                }
            }
        }
    }
}
