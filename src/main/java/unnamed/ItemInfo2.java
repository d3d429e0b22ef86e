/*
 * Plain mutable holder pairing a text label with a float scale.
 */
package unnamed;

/**
 * @noinspection ALL
 */
public final class ItemInfo2 {
    public String label;
    public float scale;
}
