/*
 * An immutable value describing a screen state: id, timestamp, bounds, orientation, display mode
 * and window list. Equality, hashing and toString cover all six fields, and withTime derives a
 * copy that differs only in time.
 */
package unnamed;

import android.graphics.Rect;

import java.util.List;

public final class Scene {
    public final String id;
    public final long time;
    public final Rect rect;
    public final ScreenOrientation orientation;
    public final DisplayMode type;
    public final List windows;

    public Scene(String id, long time, Rect rect, ScreenOrientation orientation, DisplayMode type, List windows) {
        this.id = id;
        this.time = time;
        this.rect = rect;
        this.orientation = orientation;
        this.type = type;
        this.windows = windows;
    }

    /**
     * The Rect and window list references are shared with the source rather than copied, so both
     * scenes see later changes to them.
     */
    public static Scene withTime(Scene scene, long time) {
        String id = scene.id;
        Rect rect = scene.rect;
        ScreenOrientation orientation = scene.orientation;
        DisplayMode type = scene.type;
        List windows = scene.windows;
        return new Scene(id, time, rect, orientation, type, windows);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Scene)) {
            return false;
        }
        Scene scene = (Scene) obj;
        if (!Preconditions.areEqual(this.id, scene.id)) {
            return false;
        }
        // Time is compared as a raw long and the two enums by identity; the other fields go
        // through Preconditions.areEqual.
        if (this.time != scene.time) {
            return false;
        }
        if (!Preconditions.areEqual(this.rect, scene.rect)) {
            return false;
        }
        if (this.orientation != scene.orientation) {
            return false;
        }
        if (this.type != scene.type) {
            return false;
        }
        return Preconditions.areEqual(this.windows, scene.windows);
    }

    @Override
    public final int hashCode() {
        // Dereferences id, rect, type and windows, so those must be non-null; only a null
        // orientation is tolerated, and it contributes 0.
        int rectHash = this.rect.hashCode();
        // Fields are folded in the same order equals compares them, with a multiplier of 31 at
        // each step.
        int hashLong = (EncodingUtils.hashLong(this.time, this.id.hashCode() * 31, 31) + rectHash) * 31;
        ScreenOrientation screenOrientation = this.orientation;
        return this.windows.hashCode() + ((this.type.hashCode() + ((hashLong + (screenOrientation == null ? 0 : screenOrientation.hashCode())) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "Scene(id=" + this.id + ", time=" + this.time + ", rect=" + this.rect + ", orientation=" + this.orientation + ", type=" + this.type + ", windows=" + this.windows + ')';
    }
}
