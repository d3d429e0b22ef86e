package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The colour tab of the planner sticker panel: the sticker's SVG colours in a list, with the
 * chosen colour's icon and 1-based position shown above it. A tapped colour goes to the editor.
 */
public class ColorFragment2 extends Fragment {
    public PlannerEditorFragment editorFragment;
    public RecyclerView recyclerView;
    public ImageView colorIcon;
    public TextView positionLabel;
    public SvgColor selectedColor;

    /** Redraws the colour rows after a colour changed. */
    public void refreshColorState() {
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    /** Brings the tab in line with the sticker selected in the editor. */
    public void syncColorUi() {
        if (isAdded()) {
            refreshColorState();
        }
    }
}
