/*
 * Two fixed name lists built with ProgressBarHelper.of: six attribute keys and one shapes key.
 */
package unnamed;

public abstract class AttributeKeys {
    public static final ProgressBarHelper attributeNames = ProgressBarHelper.of("ch", "size", "w", "style", "fFamily", "data");
    public static final ProgressBarHelper shapeNames = ProgressBarHelper.of("shapes");
}
