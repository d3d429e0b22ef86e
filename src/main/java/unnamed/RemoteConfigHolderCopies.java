package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Methods of RemoteConfigHolder that copy the session-recording library's internals (its pointer
 * event dispatch through ComposeTouchHandler), moved here unchanged. The registry doesn't serve that
 * library and no app code calls them; this file stays on left-out.txt.
 */
public final class RemoteConfigHolderCopies {

    /**
     * Pointer types without a mapping become UNKNOWN. The pointer list is filtered against the
     * current frame, and a null list or frame passes null.
     */
    public final void dispatchPointerEvent(long j, int i, int i2, int i3, PointerType pointerType, boolean z, ArrayList arrayList, boolean z2) {
        Preconditions.checkNotNull(pointerType, "type");
        ComposeTouchHandler composeTouchHandler = (ComposeTouchHandler) this.delegate;
        int nextId = AnalyticsHelper.nextId();
        PointerKind pointerKind;
        switch (InputTypeMap.$SwitchMap$unnamed$bz0[pointerType.ordinal()]) {
            case 1:
                pointerKind = PointerKind.FINGER;
                break;
            case 2:
                pointerKind = PointerKind.STYLUS;
                break;
            case 3:
                pointerKind = PointerKind.MOUSE;
                break;
            case 4:
                pointerKind = PointerKind.ERASER;
                break;
            default:
                pointerKind = PointerKind.UNKNOWN;
                break;
        }
        List filterList = filterList(arrayList, composeTouchHandler.currentFrame);
        EventDispatcher.dispatch(new PointerEventData(nextId, j, i, i2, i3, pointerKind, z, filterList, z2), null);
    }
}
