package unnamed;

/**
 * The screen recorder's view classifier base ({@link ViewClassProvider}) under the name {@link
 * BarLineChartClassProvider} extends. Its one getter, {@link #getChartClass()}, names the view
 * class it handles (null when that class is not in the app); {@link #getViewClass()} answers with
 * it.
 */
public abstract class ChartClassProvider extends ViewClassProvider {
    public abstract Class getChartClass();

    @Override
    public Class getViewClass() {
        return getChartClass();
    }
}
