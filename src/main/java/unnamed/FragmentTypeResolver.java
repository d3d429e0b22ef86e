/*
 * Kotlin function reference to PopupDecorHelper.identifyFragmentType. Given a Class, it walks
 * PopupDecorHelper.secondaryHandlerList and returns ProgressRole.MAP as soon as one handler
 * matches, or null if none does.
 */
package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;

import java.util.Iterator;

public final class FragmentTypeResolver extends FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
    public FragmentTypeResolver(Object obj) {
        super(1, obj, PopupDecorHelper.class, "identifyFragmentType", "identifyFragmentType(Ljava/lang/Class;)Lcom/cisco/android/instrumentation/recording/wireframe/model/Wireframe$Frame$Scene$Window$View$Type;", 0);
    }

    @Override
    public final Object invoke(Object obj) {
        Class cls = (Class) obj;
        p91.p(cls, "p0");
        PopupDecorHelper popupDecorHelper = (PopupDecorHelper) this.receiver;
        PopupDecorHelper instance = PopupDecorHelper.INSTANCE;
        popupDecorHelper.getClass();
        // Every element is cast to MapFragmentLoader, so any other ViewTypeHandler in the list
        // throws ClassCastException.
        Iterator it = PopupDecorHelper.secondaryHandlerList.iterator();
        ProgressRole progressRole = null;
        while (true) {
            if (it.hasNext()) {
                MapFragmentLoader mapFragmentLoader = (MapFragmentLoader) ((ViewTypeHandler) it.next());
                mapFragmentLoader.getClass();
                Class<?> mapFragmentClass = MapFragmentLoader.supportMapFragmentClass;
                // Matches only when the support map fragment class is loaded and
                // CommonUtils.superclassDepth does not return -1 for it against cls; an empty list
                // yields null.
                if (mapFragmentClass != null && CommonUtils.superclassDepth(mapFragmentClass, cls) != -1) {
                    progressRole = ProgressRole.MAP;
                }
                if (progressRole != null) {
                    break;
                }
            } else {
                break;
            }
        }
        return progressRole;
    }
}
