package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Two callers share this name. As a Volley error listener (SignInManager, kind 0) and as a
 * Runnable (ActionClickListener3, kind 1) nothing in the tree shows what follows, so it only keeps
 * its arguments and the error it got. (The media Consumer form, five arguments, which hands a load
 * error to each listener of its dispatcher, stands in LoadErrorEventCopies: only the left-out
 * EventForwarder copy builds it.)
 */
public final class LoadErrorEvent implements Response.ErrorListener, Runnable {
    public Object owner;
    public boolean flag;
    public Object first;
    public Object second;
    public Object third;
    public int kind;
    public VolleyError response;

    public LoadErrorEvent(Object owner, boolean flag, Object first, Object second, Object third, int kind) {
        this.owner = owner;
        this.flag = flag;
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        this.response = volleyError;
    }

    @Override
    public void run() {
    }
}
