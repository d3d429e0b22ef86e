package unnamed;

/**
 * Marks the editor as told of colours picked for the selected sticker; callers reach it through its class.
 */
public interface ColorListener {
}
