/*
 * Provider that hands back the ComponentRegistrar it was built with. The kind is stored, but every
 * kind value returns that same registrar.
 */
package unnamed;

import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.inject.Provider;

public final class ComponentProvider3 implements Provider {
    public final ComponentRegistrar registrar;
    public final int kind;

    public ComponentProvider3(ComponentRegistrar registrar, int i) {
        this.kind = i;
        this.registrar = registrar;
    }

    @Override
    public Object get() {
        switch (this.kind) {
            case 0:
                return this.registrar;
            default:
                return this.registrar;
        }
    }
}
