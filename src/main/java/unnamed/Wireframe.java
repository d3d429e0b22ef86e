/*
 * Value wrapper around a list of scenes. Equality compares the lists through
 * Preconditions.areEqual, hashCode uses the list's own hash, and toString prints
 * Frame(scenes=...).
 */
package unnamed;

import java.util.List;

public final class Wireframe {
    public final List scenes;

    public Wireframe(List list) {
        this.scenes = list;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Wireframe)) return false;
        Wireframe that = (Wireframe) o;
        return Preconditions.areEqual(this.scenes, that.scenes);
    }

    @Override
    public final int hashCode() {
        return this.scenes.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Frame(scenes=");
        sb.append(this.scenes);
        sb.append(')');
        return sb.toString();
    }
}
