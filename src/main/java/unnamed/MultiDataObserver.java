/*
 * Data-set observer serving one of four kinds of host, picked by the mode given at construction;
 * source must be the type that mode expects, or the cast throws ClassCastException.
 */
package unnamed;

import android.database.DataSetObserver;

import androidx.viewpager.widget.ViewPager;

import com.rd.PageIndicatorView;

public final class MultiDataObserver extends DataSetObserver {
    public final int mode;
    public final Object source;

    public MultiDataObserver(Object source, int mode) {
        this.mode = mode;
        this.source = source;
    }

    @Override
    public final void onChanged() {
        int mode = this.mode;
        Object source = this.source;
        switch (mode) {
            // Calls show only while the popup is already showing, so a data change never opens a
            // closed popup.
            case 0: {
                PopupListWindow popupWindow = (PopupListWindow) source;
                if (popupWindow.popup.isShowing()) {
                    popupWindow.show();
                }
                return;
            }
            case 1: {
                PageIndicatorView view = (PageIndicatorView) source;
                view.refresh();
                return;
            }
            case 2:
                ((ViewPager) source).f();
                return;
            // Any mode other than 0, 1 and 2 runs the base handling first and then invokes source
            // as a DataChangeCallback.
            default:
                super.onChanged();
                ((DataChangeCallback) source).invoke();
                return;
        }
    }

    @Override
    public void onInvalidated() {
        switch (this.mode) {
            case 0:
                ((PopupListWindow) this.source).dismiss();
                return;
            case 2:
                ((ViewPager) this.source).f();
                return;
            // Mode 1 and every mode other than 0 and 2 fall back to the base class, so those hosts
            // take no action of their own on invalidation.
            default:
                super.onInvalidated();
                return;
        }
    }
}
