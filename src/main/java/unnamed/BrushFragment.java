package unnamed;

import android.os.Bundle;

/**
 * The drawing tools' brush tab (DrawingToolsFragment, slot 0): the brush picker of
 * BrushTypeFragment, built with the running editor (callback) and the brush in use (brushType).
 * When it is created they become the picker's listener, which takes each chosen brush
 * (setBrushType), and its selection.
 */
public class BrushFragment extends BrushTypeFragment {
    public PlannerEditorFragment callback;
    public int brushType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        brushListener = callback;
        selectedBrush = brushType;
        super.onCreate(savedInstanceState);
    }
}
