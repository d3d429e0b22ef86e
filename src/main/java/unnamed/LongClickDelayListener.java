/*
 * Long-click handler that forwards a page design to its host's item listener, ignoring repeats
 * within 600 ms. The time of the last forwarded click is kept on the host, so every listener
 * sharing one host shares that window.
 */
package unnamed;

import android.os.SystemClock;
import android.view.View;

public final class LongClickDelayListener implements View.OnLongClickListener {
    public final int mode;
    public final PageDesign item;
    public final DesignItemHost host;


    public LongClickDelayListener(DesignItemHost itemHost, PageDesign pageDesign, int mode) {
        this.mode = mode;
        this.item = pageDesign;
        this.host = itemHost;
    }


    @Override
    public final boolean onLongClick(View view) {
        switch (this.mode) {
            case 0:
                DesignItemHost host = this.host;
                if ( ((DesignItemHost) host).itemListener != null ) {
                    // A click in the window is consumed but not forwarded. For example, with the
                    // last click at 10,000 ms, a click at 10,400 (gap 400 ≤ 600) is dropped, while
                    // one at 10,700 is forwarded and becomes the new last time.
                    if (SystemClock.elapsedRealtime() - host.lastLongClickTime <= 600) {
                        return true;
                    }
                    host.lastLongClickTime = SystemClock.elapsedRealtime();
                    host.itemListener.onItemLongClick(view, item);
                    return true;
                }
                break;
            default:
                host = this.host;
                if ( ((DesignItemHost) host).itemListener != null ) {
                    if (SystemClock.elapsedRealtime() - host.lastLongClickTime <= 600) {
                        return true;
                    }
                    host.lastLongClickTime = SystemClock.elapsedRealtime();
                    host.itemListener.onItemLongClick(view, item);
                    return true;
                }
                break;
        }
        // Reached only when the host has no item listener; returning false tells the view the long
        // click was not handled.
        return false;
    }
}
