/*
 * Single shared instance; readResolve returns INSTANCE, so deserializing never leaves a second
 * copy in use.
 */
package unnamed;

import java.io.Serializable;

public final class UnitSingleton implements Serializable {

    private Object readResolve() {
        return INSTANCE;
    }

    public static final UnitSingleton INSTANCE = new UnitSingleton();


}
