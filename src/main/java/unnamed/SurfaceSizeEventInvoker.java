/*
 * One object serving two callbacks, holding two ints and a payload whose type depends on the use.
 * As a ListenerSet event, the payload is an analytics event time and the ints are the new surface
 * width and height passed to each listener. As a window-insets listener, the payload is margin
 * layout params handed with the ints to a SearchView helper.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.WindowInsetsCompat;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.material.search.SearchView;

public final class SurfaceSizeEventInvoker implements ListenerSet.Event, WindowInsetsListener {
    public final Object payload;
    public final int first;
    public final int second;

    public SurfaceSizeEventInvoker(int i, int i2, Object obj) {
        this.payload = obj;
        this.first = i;
        this.second = i2;
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public void invoke(Object obj) {
        AnalyticsListener.EventTime eventTimeX = (AnalyticsListener.EventTime) this.payload;
        int i = this.second;
        AnalyticsListener analyticsListener = (AnalyticsListener) obj;
        analyticsListener.onSurfaceSizeChanged(eventTimeX, this.first, i);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        return SearchView.b((ViewGroup.MarginLayoutParams) this.payload, this.first, this.second, view, windowInsetsCompat);
    }
}
