package unnamed;

/**
 * A view-class provider (see ViewClassProvider: getViewClass names the view class a recorder
 * handles) under the name its subclasses extend.
 */
public abstract class ViewClassDescriptor extends ViewClassProvider {
}
