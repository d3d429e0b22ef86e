/*
 * A GLSurfaceView that draws decoder output buffers through its FrameRenderer. It keeps the EGL
 * context across pause, uses OpenGL ES 2 and draws only on request. setOutputBuffer places the
 * newest buffer in the renderer's pending slot and then asks the view to render.
 */
package unnamed;

import android.content.Context;
import android.opengl.GLSurfaceView;

public final class DecoderGLSurfaceView extends GLSurfaceView implements OutputBufferRenderer {
    public static final int DEFAULT_VALUE = 0;

    public final FrameRenderer renderer = new FrameRenderer(this);

    public DecoderGLSurfaceView(Context context) {
        super(context, null);
        setPreserveEGLContextOnPause(true);
        setEGLContextClientVersion(2);
        setRenderer(renderer);
        // Mode 0 is RENDERMODE_WHEN_DIRTY, so a frame is drawn only after requestRender.
        setRenderMode(0);
    }

    @Deprecated
    public OutputBufferRenderer getVideoDecoderOutputBufferRenderer() {
        return this;
    }

    public void setOutputBuffer(FrameOutputBuffer outputBuffer) {
        FrameRenderer frameRenderer = this.renderer;
        FrameOutputBuffer replacedBuffer = frameRenderer.pendingBuffer.getAndSet(outputBuffer);
        if (replacedBuffer != null) {
            // The replaced buffer will never be drawn, so it goes back to its decoder now.
            replacedBuffer.release();
        }
        frameRenderer.surfaceView.requestRender();
    }
}
