package unnamed;

/**
 * The screen recorder's view classifier base ({@link ViewClassProvider}) under the name
 * {@link FixedDrawerLayoutClassHolder} extends: a classifier names the view class it handles.
 */
public abstract class ClassProvider4 extends ViewClassProvider {
}
