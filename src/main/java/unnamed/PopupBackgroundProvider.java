package unnamed;

/**
 * The screen recorder's view classifier base ({@link ViewClassProvider}) under the name
 * {@link PopupBackgroundClassHolder} extends: its one getter, {@link #getBackgroundViewClass()},
 * names the popup window's background view class (null when it can't be loaded), and
 * {@link #getViewClass()} answers with it.
 */
public abstract class PopupBackgroundProvider extends ViewClassProvider {
    public abstract Class getBackgroundViewClass();

    @Override
    public Class getViewClass() {
        return getBackgroundViewClass();
    }
}
