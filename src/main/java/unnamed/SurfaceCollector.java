package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of ready SurfaceViews that SurfaceViewCallback fills while a view tree is walked: it
 * keeps each view whose surface is valid and laid out, so a caller can read them afterwards.
 */
public final class SurfaceCollector {
    public final List<View> surfaceViews = new ArrayList<>();
}
