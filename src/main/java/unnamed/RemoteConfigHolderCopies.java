package unnamed;

/**
 * RemoteConfigHolder's copies of library internals R8 had merged into it: the session-replay view
 * registry's attach notification (notifyViewAttached) and the lifecycle ViewModelProvider lookup
 * (getViewModel). Moved here unchanged: nothing in the app calls them, so this class stays out
 * of the build.
 */
public final class RemoteConfigHolderCopies {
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

}
