/*
 * Builds the geometry for spherical video frames and queues it with timestamps.
 * onFrameAboutToBeRendered records each frame's stream-to-sample time pair. When the projection
 * type or its bytes change, it parses one or two meshes from those bytes, or generates a sphere if
 * parsing fails or ProjectionCache rejects the result. The mesh is queued under the stream time.
 * Orientation samples go into their own timestamped queue, and onOrientationReset empties the
 * queues and marks a refresh as pending. createSurfaceTexture makes GL calls, so it needs a
 * current GL context; it creates the texture that the returned SurfaceTexture feeds.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.media.MediaFormat;
import android.opengl.GLES20;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

public final class SphericalVideoRenderer implements FrameMetadataListener, TextureRenderer {
    public final AtomicBoolean frameAvailable = new AtomicBoolean();
    /**
     * Starts true and is set true again on every orientation reset.
     */
    public final AtomicBoolean refreshPending = new AtomicBoolean(true);
    public final ProjectionCache mesh = new ProjectionCache();
    public final DynamicStateHolder orientationTracker = new DynamicStateHolder(6, false);
    public final FrameBuffer rotationBuffer = new FrameBuffer(9, false);
    public final FrameBuffer meshBuffer = new FrameBuffer(9, false);
    public final float[] rotationMatrix = new float[16];
    public final float[] tempMatrix = new float[16];

    /**
     * Used when a frame reports projection type -1. It is volatile, so a write on another thread
     * is seen by the frame callback.
     */
    public volatile int defaultRotation = 0;

    /**
     * Starts at -1, so the first frame counts as a change; with defaultRotation 0 and type -1, 0
     * != -1 and a mesh is built.
     */
    public int currentProjection = -1;
    public byte[] projectionData;
    public int textureId;

    public SurfaceTexture surfaceTexture;

    @Override
    public void onOrientation(long timeUs, float[] rotation) {
        ((FrameBuffer) orientationTracker.holder).add(timeUs, rotation);
    }

    /**
     * Clears both rotation queues and the tracker flag, then asks for a refresh.
     */
    @Override
    public void onOrientationReset() {
        rotationBuffer.reset();
        DynamicStateHolder orientationTracker = this.orientationTracker;
        ((FrameBuffer) orientationTracker.holder).reset();
        orientationTracker.flag = false;
        refreshPending.set(true);
    }

    @Override
    public void onFrameAboutToBeRendered(long sampleTimeUs, long streamTimeUs, VideoFrameData frameData, MediaFormat format) {
        // Maps this frame's stream time to its sample time.
        rotationBuffer.add(streamTimeUs, sampleTimeUs);
        byte[] projectionSetting = frameData.data;
        int projectionType = frameData.projectionType;
        byte[] prevProjectionData = this.projectionData;
        int prevProjection = this.currentProjection;
        this.projectionData = projectionSetting;
        if (projectionType == -1) {
            projectionType = defaultRotation;
        }
        this.currentProjection = projectionType;
        // Arrays.equals treats two null arrays as equal, so frames without projection bytes and
        // with the same type queue nothing new.
        if (prevProjection != projectionType || !Arrays.equals(prevProjectionData, this.projectionData)) {
            ProjectionPair projection = null;
            byte[] data = this.projectionData;
            if (data != null) {
                int meshKind = this.currentProjection;
                ByteReader reader = new ByteReader(data);
                ArrayList boxes;
                try {
                    // Reads the 32-bit value at offset 4, then rewinds to 0 so the parser sees the
                    // whole buffer.
                    reader.skipBytes(4);
                    int type = reader.readInt();
                    reader.setPosition(0);
                    // 1886547818, 2037673328 and 1836279920 are four-character box types
                    if (type != 1886547818) {
                        boxes = ProjectionParser.parseMeshes(reader);
                    } else {
                        boxes = null;
                        // Skips the 8-byte outer header and walks the child entries: a length,
                        // then a type. End is position plus length. With position 8 and length 24,
                        // end is 32; if the limit is 30, the walk stops.
                        reader.skipBytes(8);
                        int position = reader.position;
                        int limit = reader.limit;
                        while (position < limit) {
                            int end = reader.readInt() + position;
                            if (end <= position || end > limit) {
                                break;
                            }
                            int childType = reader.readInt();
                            if (childType == 2037673328 || childType == 1836279920) {
                                // Narrowing the limit to the child's end keeps the parser from
                                // reading past it.
                                reader.setLimit(end);
                                boxes = ProjectionParser.parseMeshes(reader);
                                break;
                            }
                            reader.setPosition(end);
                            position = end;
                        }
                    }
                } catch (ArrayIndexOutOfBoundsException e) {
                    // A truncated buffer leaves boxes null, which leads to the sphere fallback.
                    boxes = null;
                }
                if (boxes != null) {
                    // Only one or two meshes make a projection; a single mesh fills both halves of
                    // the pair, and other counts leave it null.
                    switch (boxes.size()) {
                        case 1:
                            ToolbarItemHolder box = (ToolbarItemHolder) boxes.get(0);
                            projection = new ProjectionPair(box, box, meshKind);
                            break;
                        case 2:
                            projection = new ProjectionPair((ToolbarItemHolder) boxes.get(0), (ToolbarItemHolder) boxes.get(1), meshKind);
                            break;
                    }
                }
            }
            // Generates a radius-50 sphere: 36 latitude bands over 180° and 73 longitude columns
            // over 360°, where the last column closes the seam. Each band has 73×2 vertices plus 2
            // repeated ones, 148 in all, so 36 bands give 5328 vertices: 15984 position floats and
            // 10656 texture floats.
            if (projection == null || !ProjectionCache.isValid(projection)) {
                int stereoMode = this.currentProjection;
                float hRange = (float) Math.toRadians(180.0f);
                float vRange = (float) Math.toRadians(360.0f);
                int longitudes = 72 + 1;
                float dv = hRange / 36;
                float du = vRange / 72;
                // each of the 36 bands is a strip of longitudes * 2 vertices plus a repeated first and last vertex
                float[] verts = new float[(36 * longitudes * 2 + 36 * 2) * 3];
                float[] texs = new float[(36 * longitudes * 2 + 36 * 2) * 2];
                int vIdx = 0;
                int tIdx = 0;
                int v = 0;
                while (v < 36) {
                    // Band edges run from -90° to +90° in 5° steps.
                    float v0 = (v * dv) - (hRange / 2.0f);
                    float v1 = ((v + 1) * dv) - (hRange / 2.0f);
                    int u = 0;
                    while (u < longitudes) {
                        int k = 0;
                        while (k < 2) {
                            float t = k == 0 ? v0 : v1;
                            float f = u * du;
                            double rad = 50.0f;
                            // Because vRange/2 is π, sc works out to f up to rounding.
                            double sc = (f + 3.1415927f) - (vRange / 2.0f);
                            // For u=0 and t=0 the vertex is (-0, 0, 50).
                            verts[vIdx + 0] = -((float) (Math.sin(sc) * rad * Math.cos(t)));
                            verts[vIdx + 1] = (float) (Math.sin(t) * rad);
                            verts[vIdx + 2] = (float) (Math.cos(sc) * rad * Math.cos(t));
                            // Texture coordinates span 0 to 1; band 35 with k=1 gives v =
                            // 36·dv/hRange = 1.
                            texs[tIdx + 0] = f / vRange;
                            texs[tIdx + 1] = ((v + k) * dv) / hRange;
                            // The first vertex of each band and its last one are written twice,
                            // which fills the 72 extra slots the array sizes reserve.
                            if ((u == 0 && k == 0) || (u == 72 && k == 1)) {
                                System.arraycopy(verts, vIdx + 0, verts, vIdx + 3, 0 + 3);
                                vIdx += 3;
                                System.arraycopy(texs, tIdx + 0, texs, tIdx + 2, 0 + 2);
                                tIdx += 2;
                            }
                            vIdx += 3;
                            tIdx += 2;
                            k++;
                        }
                        u++;
                    }
                    v++;
                }
                ToolbarItemHolder sphere = new ToolbarItemHolder(new FrameBuffer(0, verts, texs, 1));
                projection = new ProjectionPair(sphere, sphere, stereoMode);
            }
            meshBuffer.add(streamTimeUs, projection);
        }
    }

    /**
     * Creates the texture that frames are streamed into. If a GlException is caught, it is logged
     * and the SurfaceTexture is still built around the current textureId value.
     */
    public SurfaceTexture createSurfaceTexture() {
        try {
            GLES20.glClearColor(0.5f, 0.5f, 0.5f, 1.0f);
            ContinuationUtils.checkGlError();
            this.mesh.initialize();
            ContinuationUtils.checkGlError();
            int[] textures = new int[1];
            GLES20.glGenTextures(1, textures, 0);
            ContinuationUtils.checkGlError();
            int text1d2d3d = textures[0];
            ContinuationUtils.bindTexture(36197, text1d2d3d);
            this.textureId = text1d2d3d;
        } catch (GlException e) {
            Assertions.logError("Failed to initialize the renderer", e);
        }

        surfaceTexture = new SurfaceTexture(textureId);
        // FrameAvailableListener receives this renderer and is called for each new frame.
        surfaceTexture.setOnFrameAvailableListener(new FrameAvailableListener(this));

        return surfaceTexture;
    }
}
