/*
 * Answers the method calls of a dynamic proxy that negotiates an application protocol, matching
 * each call by method name, return type and argument count. It offers the stored protocol list,
 * records the chosen protocol in selectedProtocol, and sets unsupported when told so.
 */
package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public final class ProtocolSelectionHandler implements InvocationHandler {
    public boolean unsupported;
    public String selectedProtocol;
    public final ArrayList protocols;

    public ProtocolSelectionHandler(ArrayList arrayList) {
        this.protocols = arrayList;
    }

    @Override
    public final Object invoke(Object object, Method method, Object[] objectArray) throws IllegalAccessException, InvocationTargetException {
        String name = method.getName();
        Class<?> clazz = method.getReturnType();
        Object[] args = objectArray;
        if (args == null) {
            args = Util.EMPTY_ARRAY;
        }
        if (name.equals("supports") && Boolean.TYPE == clazz) {
            return true;
        }
        if (name.equals("unsupported") && Void.TYPE == clazz) {
            this.unsupported = true;
            return null;
        }
        if (name.equals("protocols") && args.length == 0) {
            return this.protocols;
        }
        // The peer's list is scanned in its own order and its first entry also in our list wins;
        // with no match, our first protocol is chosen. For peer [b, a] and ours [a, c], a is
        // picked.
        if ((name.equals("selectProtocol") || name.equals("select")) && String.class == clazz && args.length == 1 && (args[0]) instanceof List) {
            List list = (List)args[0];
            int size = list.size();
            for (int i = 0; i < size; ++i) {
                String string = (String)list.get(i);
                if (!this.protocols.contains(string)) continue;
                this.selectedProtocol = string;
                return string;
            }
            String string = (String)this.protocols.get(0);
            this.selectedProtocol = string;
            return string;
        }
        if (!name.equals("protocolSelected") && !name.equals("selected") || args.length != 1) {
            // Any call not matched above is forwarded by reflection to the same method on this
            // handler.
            return method.invoke(this, args);
        }
        // The peer reports its choice here, and it is recorded without checking our list.
        this.selectedProtocol = (String)args[0];
        return null;
    }
}
