/*
 * Mutable pair of a Handler and a token object; both are null until they are assigned.
 */
package unnamed;

import android.os.Handler;

public final class HandlerHolder {
    public Handler handler;
    public Object token;

}
