package unnamed;

/**
 * The same view classifier base as {@link ViewClassProvider}, under the name the layout
 * classifiers use.
 */
public abstract class ViewClassProvider2 extends ViewClassProvider {
}
