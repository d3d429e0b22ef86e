package unnamed;

/**
 * Marks the editor as told of the page the user selects.
 */
public interface OnPageSelectedListener {
}
