/*
 * A VideoRenderer that takes frames with their timestamps and passes release timing to a
 * RenderChain, while ConnectionPolicy holds surface and playback state. handleInputBuffer queues
 * the frame in pendingFrames and its timestamp in the chain's ring buffer, then schedules work on
 * executor. render records size, speed and stream offset changes, keyed to the next timestamp to
 * be queued. drainOutput asks the chain to release frames for a position. setPendingRender empties
 * the queues and keeps only one surviving offset and frame size.
 */
package unnamed;

import androidx.media3.common.util.Clock;
import android.view.Surface;

import java.util.ArrayDeque;
import java.util.List;
import java.util.concurrent.Executor;

// -9223372036854775807L marks an unset time throughout this class.
public final class FrameSink implements VideoRenderer {
    public final PlaybackSpeedEstimator              renderer;
    /**
     * Frames in arrival order. setPendingRender clears it, and flush and stop leave it untouched.
     */
    public final ArrayDeque<TypedBinding> pendingFrames;
    public final RenderChain            streamBuffer;
    public final ConnectionPolicy     frameProcessor;
    public final TimestampQueue timestampQueue;
    public Executor               executor;
    public FrameMetadataListener listener;

    public VideoFrameData format;
    public Surface         surface;

    public ColorInfoHolder colorInfo;
    public long   lastTimestamp;

    public FrameSink(ConnectionPolicy frameProcessor, PlaybackSpeedEstimator renderer, Clock mode) {
        this.frameProcessor = frameProcessor;
        this.renderer = renderer;
        // The clock goes to frameProcessor before the chain and timestamp queue are built around
        // it.
        this.frameProcessor.mode = mode;
        this.timestampQueue = new TimestampQueue(new DialogListenerHolder(this.frameProcessor, 19));
        this.streamBuffer = new RenderChain(new AdapterListener2(this), frameProcessor, renderer, timestampQueue);
        this.pendingFrames = new ArrayDeque<>();
        FormatBuilder formatBuilder = new FormatBuilder();
        this.format = new VideoFrameData(formatBuilder);
        this.lastTimestamp = -9223372036854775807L;
        this.colorInfo = ColorInfoHolder.DEFAULT;
        // Default executor until setStreamFormat replaces it.
        this.executor = new SwitchingExecutor(2);
        this.listener = new NoOpFrameMetadataListener();
    }

    @Override
    public boolean isReady() {
        RenderChain chain = this.streamBuffer;
        long lastInput = chain.lastInput;
        // True once the chain's output has caught up with the input mark that clearOutputSurface
        // set from lastQueued. Example: after frames at 100 and 200, it is ready when lastOutput
        // reaches 200. With nothing queued, both marks become Long.MIN_VALUE, so it is ready at
        // once.
        return lastInput != -9223372036854775807L && chain.lastOutput == lastInput;
    }

    @Override
    public Surface getSurface() {
        Surface surface = this.surface;
        // Fails with NullPointerException when no surface is set, such as after enableRendering.
        surface.getClass();
        return surface;
    }

    @Override
    public void setOutputSurface(Surface surface, f06 surfaceParams) {
        this.surface = surface;
        frameProcessor.setSurface(surface);
    }

    @Override
    public void setStreamFormat(VideoSurfaceListener videoListener, ExecutorHolder executorHolder) {
        this.colorInfo = videoListener;
        this.executor = executorHolder;
    }

    @Override
    public void flush() {
        // Resets the renderer and the controller but leaves the chain's queues and pendingFrames
        // in place.
        renderer.reset();
        frameProcessor.active = false;
        frameProcessor.lastPosition = -9223372036854775807L;
        FrameController controller = frameProcessor.controller;
        controller.flushing = false;
        PendingTask pendingRunnable = controller.pendingFrame;
        if (pendingRunnable != null) {
            pendingRunnable.cancel();
        }
        controller.release();
    }

    @Override
    public void stop() {
        renderer.reset();
        frameProcessor.stopPlayback();
    }

    @Override
    public void render(VideoFrameData inputFormat, long videoFrameProcessingWaitTimeUs, int streamOffsetUs, List effects) {
        // Only an empty effects list is accepted.
        Checks.checkArgument(effects.isEmpty());
        int width = inputFormat.width;
        int height = inputFormat.height;
        int width2 = this.format.width;
        RenderChain chain = streamBuffer;
        if (!(width == width2 && height == this.format.height)) {
            LongSeriesQueue sizeQueue = chain.frameSizes;
            long j = chain.lastQueued;
            // A size change applies from just after the last queued timestamp, or from 0 when
            // nothing is queued. Example: lastQueued 5000 gives key 5001.
            sizeQueue.add(j == -9223372036854775807L ? 0L : j + 1, new FrameSizeChange(width, height));
        }
        if (inputFormat.playbackSpeed != this.format.playbackSpeed) {
            TimestampQueue queue = this.timestampQueue;
            queue.speed = inputFormat.playbackSpeed;
            queue.speedFilter.reset();
            queue.timeFilter.reset();
            queue.paused = false;
            queue.lastTs = -9223372036854775807L;
            queue.count = 0;
            // A speed change clears the timestamp queue's filters and history, so the estimate
            // starts over at the new speed.
            queue.reset();
        }
        this.format = inputFormat;
        if (videoFrameProcessingWaitTimeUs != this.lastTimestamp) {
            // With no frames waiting, the new offset applies immediately. Otherwise it is queued
            // to start after the last queued timestamp, or at a fixed far-negative key when none
            // is set.
            if (chain.inputBuffer.size == 0) {
                chain.offsetTracker.setOffset(streamOffsetUs);
                chain.pendingOffset = videoFrameProcessingWaitTimeUs;
            } else {
                LongSeriesQueue offsetQueue = chain.offsets;
                long j = chain.lastQueued;
                offsetQueue.add(j == -9223372036854775807L ? -4611686018427387904L : j + 1, videoFrameProcessingWaitTimeUs);
            }
            this.lastTimestamp = videoFrameProcessingWaitTimeUs;
        }
    }

    @Override
    public void setPlaybackPosition(long positionUs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void clearOutputSurface() {
        RenderChain chain = streamBuffer;
        if (chain.lastQueued == -9223372036854775807L) {
            chain.lastQueued = Long.MIN_VALUE;
            chain.lastOutput = Long.MIN_VALUE;
        }
        // Marks the current last queued timestamp as the point isReady waits for.
        chain.lastInput = chain.lastQueued;
    }

    @Override
    public boolean isInitialized() {
        return true;
    }

    @Override
    public void setScalingMode(int scaleMode) {
        FrameController controller = frameProcessor.controller;
        if (controller.scalingMode != scaleMode) {
            controller.scalingMode = scaleMode;
            // Notifies the controller only on an actual change.
            controller.notifyChanged(true);
        }
    }

    @Override
    public void setPlaybackSpeed(float speed) {
        frameProcessor.setSpeed(speed);
    }

    @Override
    public void enableRendering() {
        // Drops the surface here and in frameProcessor. getSurface fails until setOutputSurface
        // runs again.
        surface = null;
        frameProcessor.setSurface(null);
    }

    @Override
    public boolean handleInputBuffer(long timestampUs, TypedBinding mediaFramewrapperBuffer) {
        pendingFrames.add(mediaFramewrapperBuffer);
        RenderChain chain = streamBuffer;
        LongRingBuffer buffer = chain.inputBuffer;
        // Grow the ring buffer to twice its size when full
        if (buffer.size == ((long[]) buffer.elements).length) {
            int length = ((long[]) buffer.elements).length << 1;
            if (length >= 0) {
                long[] grown = new long[length];
                int length2 = ((long[]) buffer.elements).length;
                int i = buffer.head;
                int i2 = length2 - i;
                System.arraycopy((long[]) buffer.elements, i, grown, 0, i2);
                System.arraycopy((long[]) buffer.elements, 0, grown, i2, i);
                buffer.head = 0;
                buffer.tail = buffer.size - 1;
                buffer.elements = grown;
                buffer.mask = length - 1;
            } else {
                // The doubled length goes negative only when the shift overflows int.
                throw new IllegalStateException();
            }
        }
        // The tail advances with wraparound: with mask 7, tail 7 becomes 0.
        int tail = buffer.tail + 1 & buffer.mask;
        buffer.tail = tail;
        ((long[]) buffer.elements)[tail] = timestampUs;
        buffer.size++;
        chain.lastQueued = timestampUs;
        // Each new frame clears the ready mark, so isReady stays false until clearOutputSurface
        // sets it again.
        chain.lastInput = -9223372036854775807L;
        executor.execute(new DispatchRunnable3(this, 29));
        return true;
    }

    @Override
    public boolean supportsFormat(VideoFrameData inputFormat) {
        return true;
    }

    @Override
    public void setPendingRender(boolean force) {
        // force also resets the controller and positions, and caps pendingState at 1.
        if (force) {
            ConnectionPolicy policy = this.frameProcessor;
            policy.controller.reset();
            policy.targetPosition = -9223372036854775807L;
            policy.pendingState = Math.min(policy.pendingState, 1);
            policy.lastPosition = -9223372036854775807L;
            policy.waiting = false;
        }
        renderer.reset();
        RenderChain chain = streamBuffer;
        LongSeriesQueue sizeQueue = chain.frameSizes;
        LongRingBuffer buffer = chain.inputBuffer;
        buffer.head = 0;
        buffer.tail = -1;
        buffer.size = 0;
        boolean z = false;
        chain.lastQueued = -9223372036854775807L;
        chain.lastOutput = -9223372036854775807L;
        chain.lastInput = -9223372036854775807L;
        LongSeriesQueue offsetQueue = chain.offsets;
        // The offset left after repeated removeLast becomes the current offset, and the queue ends
        // empty.
        if (offsetQueue.size() > 0) {
            Checks.checkState(offsetQueue.size() > 0);
            while (offsetQueue.size() > 1) {
                offsetQueue.removeLast();
            }
            Object removeLast = offsetQueue.removeLast();
            removeLast.getClass();
            chain.pendingOffset = ((Long) removeLast).longValue();
        }
        if (sizeQueue.size() > 0) {
            if (sizeQueue.size() > 0) {
                z = true;
            }
            Checks.checkState(z);
            while (sizeQueue.size() > 1) {
                sizeQueue.removeLast();
            }
            Object removeLast2 = sizeQueue.removeLast();
            removeLast2.getClass();
            // The surviving frame size is re-added at key 0, so it applies from the first frame
            // queued next.
            sizeQueue.add(0L, (FrameSizeChange) removeLast2);
        }
        pendingFrames.clear();
    }

    @Override
    public void setEffects(List effects) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void drainOutput(long positionUs, long elapsedRealtimeUs) throws FormatException {
        try {
            this.streamBuffer.drain(positionUs, elapsedRealtimeUs);
        } catch (androidx.media3.exoplayer.ExoPlaybackException e) {
            // Playback errors from the chain are wrapped with the current format.
            throw new FormatException(e, this.format);
        }
    }

    @Override
    public void setCanPlay(boolean canPlay) {
        this.frameProcessor.setCanPlay(canPlay);
    }

    @Override
    public void release() {
    }

    @Override
    public boolean flushAndRelease(boolean ignoreBufferedFrames) {
        return this.frameProcessor.flushAndRelease(ignoreBufferedFrames);
    }

    @Override
    public void setListener(FrameMetadataListener frameInfoListener) {
        this.listener = frameInfoListener;
    }

    @Override
    public void onStreamEnded() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void signalEndOfStream() {
        ConnectionPolicy policy = this.frameProcessor;
        // Only state 0 moves to 1. Any other state stays as it is.
        if (policy.pendingState == 0) {
            policy.pendingState = 1;
        }
    }
}
