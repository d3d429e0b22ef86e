package unnamed;

/**
 * Marks the editor host a font list reports the picked font to (FontCategoryAdapter.fontListener); callers reach it through its class.
 */
public interface EditorCallback2 {
}
