/*
 * Moves SurfaceTexture frame updates onto a handler's thread. Each frame-available callback posts
 * this object, and run() then latches the latest image into the texture. The EGL fields and the
 * texture id slot are declared here but filled elsewhere, and run() does nothing until
 * surfaceTexture is set.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.os.Handler;

public final class SurfaceTextureUpdater implements SurfaceTexture.OnFrameAvailableListener, Runnable {
    // Threading
    public final Handler handler;

    /**
     * Must be assigned before frames are expected; while it is null, posted runs return without
     * doing anything.
     */
    public SurfaceTexture surfaceTexture;

    // EGL stuff
    public EGLDisplay eglDisplay;
    public EGLContext eglContext;
    public EGLSurface eglSurface;
    // Texture id
    public final int[] textureIds;

    // Constants
    public static final int[] EGL_CONFIG_ATTRIBUTES = new int[] {
            EGL14.EGL_RENDERABLE_TYPE,
            EGL14.EGL_OPENGL_ES2_BIT,
            EGL14.EGL_RED_SIZE, 8,
            EGL14.EGL_GREEN_SIZE, 8,
            EGL14.EGL_BLUE_SIZE, 8,
            EGL14.EGL_ALPHA_SIZE, 8,
            EGL14.EGL_DEPTH_SIZE, 0,
            EGL14.EGL_CONFIG_CAVEAT,
            EGL14.EGL_NONE,
            EGL14.EGL_SURFACE_TYPE,
            EGL14.EGL_WINDOW_BIT,
            EGL14.EGL_NONE
    };

    public SurfaceTextureUpdater(Handler handler) {
        this.handler = handler;
        // A single slot, holding one texture id.
        this.textureIds = new int[1];
    }

    @Override
    public final void onFrameAvailable(SurfaceTexture frameAvailableTexture) {
        // updateTexImage must run where the owning GL context is current, so the callback thread
        // only schedules the work; several frames can post several runs.
        handler.post(this);
    }

    @Override
    public final void run() {
        SurfaceTexture st = surfaceTexture;
        if (st != null) {
            try {
                // Each call latches the most recent frame, so a late run still picks up the newest
                // image.
                st.updateTexImage();
            } catch (RuntimeException e) {
                // Update failures are ignored
            }
        }
    }

}
