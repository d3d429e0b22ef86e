/*
 * Immutable description of a component: its name, the interface keys it provides, dependencies,
 * instantiation and type codes, instance factory and exports. Builders start from one class or
 * interface key with no extra interfaces. componentFor wraps an existing object in a factory with
 * no dependencies, a null name and both codes 0.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class ComponentDefinition {

    public final Set interfaces;
    public final Set deps;
    public final int instantiation;
    public final int type;
    public final ComponentInstanceFactory factory;
    public final String name;
    public final Set exports;

    public ComponentDefinition(final String name,
                                final Set interfaces,
                                final Set deps,
                                int instantiation,
                                int componentType,
                                ComponentInstanceFactory componentFactory,
                                final Set exports) {
        this.name = name;
        // unmodifiableSet gives a read-only view rather than a copy, so later changes to the
        // passed set still show through.
        this.interfaces = Collections.unmodifiableSet(interfaces);
        this.deps = Collections.unmodifiableSet(deps);
        this.instantiation = instantiation;
        this.type = componentType;
        this.factory = componentFactory;
        this.exports = Collections.unmodifiableSet(exports);
    }


    public static ComponentBuilder builderForClass(final Class interfaceType) {
        return new ComponentBuilder(interfaceType, new Class[0]);
    }

    public static ComponentBuilder builderFor(final InterfaceKey anInterface) {
        return new ComponentBuilder(anInterface, new InterfaceKey[0]);
    }

    public static ComponentDefinition componentFor(final Object component,
                                                   final Class principal, final Class... otherInterfaces) {
        final Set ifaces = new HashSet();
        final Set deps = new HashSet();
        final Set exports = new HashSet();
        // Sets collapse duplicates, so a principal also listed among otherInterfaces appears once.
        ifaces.add(InterfaceKey.of(principal));

        for (final Class cls : otherInterfaces) {
            // A null extra interface fails here with "Null interface".
            Checks.checkNotNull(cls, "Null interface");
            ifaces.add(InterfaceKey.of(cls));
        }

        final ComponentInstanceFactory factory = new ValueHolder2(component);
        // Fresh copies of the sets are passed, so no caller holds a modifiable reference to the
        // wrapped sets.
        return new ComponentDefinition(null, new HashSet<>(ifaces), new HashSet<>(deps), 0, 0, factory, exports);
    }

    @Override
    public String toString() {
        return "Component<" + Arrays.toString(interfaces.toArray()) + ">{" + instantiation + ", type=" + type +
                ", deps=" + Arrays.toString(deps.toArray()) + "}";
    }
}
