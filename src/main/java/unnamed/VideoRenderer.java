/*
 * Contract for a video output stage that accepts timed input buffers, drains and renders frames to
 * an output Surface, and takes position, speed, effects and scaling settings. Checks such as
 * isInitialized and isReady sit beside lifecycle calls like flush, stop, flushAndRelease and
 * release, and drainOutput can throw FormatException.
 */
package unnamed;

import android.view.Surface;

import java.util.List;

public interface VideoRenderer {

    boolean supportsFormat(VideoFrameData format);

    Surface getSurface();

    void setOutputSurface(Surface outputSurface, OutputSurfaceInfo timebase);

    void clearOutputSurface();

    boolean isInitialized();

    void setStreamFormat(VideoSurfaceListener format, ExecutorHolder mediaClock);

    void setPendingRender(boolean hasMediaPeriodChanged);

    void setPlaybackPosition(long positionUs);

    void setPlaybackSpeed(float playbackSpeed);

    void setEffects(List videoEffects);

    void setScalingMode(int scalingMode);

    void enableRendering();

    boolean handleInputBuffer(long presentationTimeUs, TypedBinding buffer);

    void signalEndOfStream();

    void drainOutput(long positionUs, long elapsedRealtimeUs) throws FormatException;

    void onStreamEnded();

    void render(VideoFrameData input, long render, int index, List effects);

    void stop();

    void setListener(FrameMetadataListener listener);

    void flush();

    boolean isReady();

    void setCanPlay(boolean playEnabled);

    boolean flushAndRelease(boolean releaseOutputSurface);

    void release();
}
