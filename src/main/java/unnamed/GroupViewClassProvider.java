package unnamed;

/**
 * The recorder of a ViewGroup class whose children are recorded too (ChipGroupClassProvider):
 * ViewGroupTraverser under the name its subclass extends; the subclass names its view class
 * through getViewClass.
 */
public abstract class GroupViewClassProvider extends ViewGroupTraverser {
}
