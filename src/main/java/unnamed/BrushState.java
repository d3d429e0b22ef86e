package unnamed;

/**
 * The drawing tools' shared settings under the name the editor's brush change uses: the one
 * app-wide instance of AnalyticsHelper2, where the editor writes the brush values and the tool
 * panels read them.
 */
public final class BrushState {
    private BrushState() {
    }

    public static AnalyticsHelper2 getInstance() {
        return AnalyticsHelper2.getInstance();
    }
}
