package unnamed;

/**
 * A cached byte range of a download: where it starts and how long it is (-1 when it runs to the
 * end), as DownloadEntry checks whether a request is covered.
 */
public final class Span {
    public final long start;
    public final long length;

    public Span(long start, long length) {
        this.start = start;
        this.length = length;
    }
}
