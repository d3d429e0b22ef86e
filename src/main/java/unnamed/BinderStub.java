/*
 * Abstract Binder subclass also typed as IInterface and g62, with protocol version 0.
 */
package unnamed;

import android.os.Binder;
import android.os.IInterface;

public abstract class BinderStub extends Binder implements g62, IInterface {
    public static final int PROTOCOL_VERSION = 0;
}
