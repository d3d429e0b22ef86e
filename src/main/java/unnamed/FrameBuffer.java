package unnamed;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Holds frames in time order. Three users share it:
 * <ul>
 * <li>a queue of timed values (rotations, projections, sample times): add appends one, and a value
 * whose time is not after the last one's first clears the queue (time went back, as after a
 * seek); reset clears it;</li>
 * <li>the screen recorder's buffer of the latest wireframes and screenshots, each list kept to at
 * most maxSize entries by dropping the oldest;</li>
 * <li>one mesh of a spherical video projection (texture id, vertices, texture coordinates, draw
 * mode).</li>
 * </ul>
 */
public final class FrameBuffer {
    private final ArrayList<Long> timestamps = new ArrayList<>();
    private final ArrayList<Object> values = new ArrayList<>();

    public LinkedList wireframes = new LinkedList();
    public LinkedList screenshots = new LinkedList();
    public int maxSize;

    public int textureId;
    public float[] vertices;
    public float[] textureCoords;
    public int mode;

    public FrameBuffer() {
    }

    /** An empty buffer that keeps up to capacity frames. */
    public FrameBuffer(int capacity, boolean unused) {
        this.maxSize = capacity;
    }

    public FrameBuffer(int textureId, float[] vertices, float[] textureCoords, int mode) {
        this.textureId = textureId;
        this.vertices = vertices;
        this.textureCoords = textureCoords;
        this.mode = mode;
    }

    public synchronized void add(long timestamp, Object value) {
        if (!timestamps.isEmpty() && timestamp <= timestamps.get(timestamps.size() - 1)) {
            reset();
        }
        timestamps.add(timestamp);
        values.add(value);
    }

    public synchronized void reset() {
        timestamps.clear();
        values.clear();
    }

    /** Adds a wireframe; with replaceLast the newest one is replaced instead. */
    public void addWireframe(Wireframe wireframe, boolean replaceLast) {
        if (replaceLast && !wireframes.isEmpty()) {
            wireframes.removeLast();
        }
        wireframes.add(wireframe);
        trim(wireframes);
    }

    public void addScreenshot(Screenshot screenshot) {
        screenshots.add(screenshot);
        trim(screenshots);
    }

    private void trim(LinkedList list) {
        while (maxSize > 0 && list.size() > maxSize) {
            list.removeFirst();
        }
    }
}
