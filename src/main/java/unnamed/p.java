package unnamed;

/**
 * A position found inside a nested structure. The adapter list's lookup keeps here the local
 * position (a), whether this cached instance is in use (b) and the part the position lies in (c);
 * the page-tree search starts from the node it looks for (c) and keeps the index counted so far
 * (a).
 */
public final class p {
    public int a;
    public boolean b;
    public Object c;

    public p() {
    }

    public p(Object c) {
        this.c = c;
    }
}
