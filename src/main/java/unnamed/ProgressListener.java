/*
 * Implementers must supply createRequest to build a MediaSource for a MediaItem. The index, toggle
 * and load-error callbacks are optional no-ops by default.
 */
package unnamed;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;

public interface ProgressListener {
    com.google.android.exoplayer2.source.MediaSource createRequest(MediaItem item);
    default void onIndexChanged(int index){}
    default void onToggle(boolean playing){}
    default void onEvent(LoadErrorHandlingPolicy loadError){}
}
