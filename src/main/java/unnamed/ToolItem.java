package unnamed;

/**
 * One row of element_collections.json under the name the element-collection dialog, its list
 * filters and the editor's tool callback use (ElementCollectionList holds them): the same row as
 * ElementCollection, whose image is the row's icon and whose name is its tool type (the element
 * sheet's twin list tests the name for "stickers" where this one tests the tool type).
 */
public class ToolItem extends ElementCollection {

    /** The row's element id. */
    public final int getId() {
        return getElementId();
    }

    /** The row's icon: an image URL or a Lottie file. */
    public final String getIconUrl() {
        return getImage();
    }

    /** The row's tool type, which is its name. */
    public final String getToolType() {
        return getName();
    }
}
