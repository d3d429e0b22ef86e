package unnamed;

/**
 * The screen recorder's view classifier base ({@link ViewClassProvider}) under the name
 * {@link PreferenceImageViewDescriptor} and RadioGroupClassProvider extend: a classifier names
 * the view class it handles.
 */
public abstract class ViewClassDescriptor extends ViewClassProvider {
}
