package unnamed;

/**
 * The screen recorder's view classifier base ({@link ViewClassProvider}) under the name {@link
 * ActionMenuViewClassProvider} extends. Its one getter, {@link #getActionMenuViewClass()}, names
 * the view class it handles (null when that class is not in the app); {@link #getViewClass()}
 * answers with it.
 */
public abstract class ActionMenuClassResolver extends ViewClassProvider {
    public abstract Class getActionMenuViewClass();

    @Override
    public Class getViewClass() {
        return getActionMenuViewClass();
    }
}
