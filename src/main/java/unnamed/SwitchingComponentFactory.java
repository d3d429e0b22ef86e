/*
 * Firebase component factory whose behaviour depends on kind. Kind 0 creates the wrapped
 * Component's instance inside a named trace. Any other value builds a library-version component
 * from name and a version extractor. The type of payload must match kind, or the cast in create
 * throws ClassCastException.
 */
package unnamed;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.google.firebase.tracing.FirebaseTrace;

public final class SwitchingComponentFactory implements ComponentFactory {
    public final int kind;
    public final String name;
    public final Object payload;

    public SwitchingComponentFactory(Object obj, String str, int i) {
        this.kind = i;
        this.name = str;
        this.payload = obj;
    }

    @Override // com.google.firebase.components.ComponentFactory
    public final Object create(ComponentContainer componentContainer) {
        int i = this.kind;
        switch (i) {
            case 0: {
                Component component = (Component) this.payload;
                // The trace is pushed before creation and popped in finally, so it is closed even
                // when the wrapped factory throws.
                FirebaseTrace.pushTrace(this.name);
                try {
                    return component.getFactory().create(componentContainer);
                } finally {
                    FirebaseTrace.popTrace();
                }
            }
            default: {
                LibraryVersionComponent.VersionExtractor versionExtractor = (LibraryVersionComponent.VersionExtractor) this.payload;
                return LibraryVersionComponent.fromContext(this.name, versionExtractor).getFactory().create(componentContainer);
            }
        }
    }
}
