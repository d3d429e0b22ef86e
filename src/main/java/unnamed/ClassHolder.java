package unnamed;

/**
 * The screen recorder's view classifier base ({@link ViewClassProvider}) under the name
 * {@link ActionMenuViewClassHolder} extends: a classifier names the view class it handles.
 */
public abstract class ClassHolder extends ViewClassProvider {
}
