package unnamed;

/**
 * A pair of ints whose meaning the kind gives: kind 0 holds a fax run-length code and its length
 * in bits (BilevelEncoder's code tables), kind 2 a width and height in pixels (the view and image
 * sizes the scaled image view fits into each other).
 */
public final class ImageSize {
    public final int code, bitLength, width, height;

    public ImageSize(int first, int second, int kind) {
        this.code = this.width = first;
        this.bitLength = this.height = second;
    }
}
