package unnamed;

/**
 * A position found inside a nested structure. The adapter list's lookup keeps here the local
 * position (position), whether this cached instance is in use (b) and the part the position lies in
 * (c); the page-tree search starts from the node it looks for (c) and keeps the index counted so
 * far (position).
 */
public final class PositionLookup {
    public int position;
    public boolean b;
    public Object c;

    public PositionLookup() {
    }

    public PositionLookup(Object c) {
        this.c = c;
    }
}
