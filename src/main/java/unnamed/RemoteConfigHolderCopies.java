package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Methods of RemoteConfigHolder that copy the session-recording library's internals (its pointer
 * event dispatch through ComposeTouchHandler), moved here unchanged. The registry doesn't serve that
 * library and no app code calls them; this file stays on left-out.txt. With them: the session-replay
 * view registry's attach notification (notifyViewAttached) and the lifecycle ViewModelProvider
 * lookup (getViewModel), which nothing in the app calls either.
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

    public final void notifyViewAttached(Object obj) {
        View view = (View) obj;
        // A null view is ignored.
        if (view != null) {
            dispatchToListeners(view, ViewCallbacks.ATTACH);
        }
    }

    /**
     * The store key is the default-key prefix plus the class's Kotlin qualified name, so the same
     * class always maps to the same view model. Primitive arrays use the element name plus
     * "Array", and every other array type shares "kotlin.Array".
     */
    public final CloseableHolder getViewModel(Class cls) {
        KClassHolder kotlinClass = ReflectionHolder.getKotlinClass(cls);
        ConstraintsTracker constraintsTracker = (ConstraintsTracker) this.delegate;
        HashMap qualifiedNames = KClassHolder.qualifiedNames;
        Class jClass = kotlinClass.jClass;
        Preconditions.checkNotNull(jClass, "jClass");
        boolean anonymousClass = jClass.isAnonymousClass();
        String canonicalName = null;
        // Local and anonymous classes have no stable name to key the view model by
        if (!anonymousClass && !jClass.isLocalClass()) {
            if (jClass.isArray()) {
                Class componentType = jClass.getComponentType();
                if (componentType.isPrimitive()) {
                    String primitiveName = (String) qualifiedNames.get(componentType.getName());
                    if (primitiveName != null) {
                        canonicalName = primitiveName.concat("Array");
                    }
                }
                if (canonicalName == null) {
                    canonicalName = "kotlin.Array";
                }
            } else {
                canonicalName = (String) qualifiedNames.get(jClass.getName());
                if (canonicalName == null) {
                    canonicalName = jClass.getCanonicalName();
                }
            }
        }
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        return constraintsTracker.getOrCreateViewModel(kotlinClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName));
    }
    public final ModelLoader createResourceProvider(LoaderRegistry registry) {
        return new ResourceModelLoader((Resources) this.delegate, PassThroughLoader.INSTANCE);
    }
}
