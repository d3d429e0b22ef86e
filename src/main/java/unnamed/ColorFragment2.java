package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.planner.journal.R;

/**
 * The colour tab of an SVG sticker's panel (StickerEditorFragment's, and PreviewPanelFragment's):
 * the sticker's SVG colours in a row of slots, with the chosen slot's icon and 1-based position
 * shown beside it, above the colour list of ColorPickerFragment. A tapped slot becomes the
 * sticker's colour to change (ClickHandler5 kind 5, applyColor of the editor); a colour tapped in
 * the list below then recolours that slot (the page's onColorChanged), which hands the colour back
 * here (applyColor).
 */
public class ColorFragment2 extends ColorPickerFragment {
    public PlannerEditorFragment editorFragment;
    /** The slot row (ColorPickerFragment's own recyclerView holds the colour list). */
    public RecyclerView recyclerView;
    public ImageView colorIcon;
    public TextView positionLabel;
    public SvgColor selectedColor;
    public ItemAdapter slotAdapter;

    /** The slot row above the colour list ColorPickerFragment inflates. */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.pw_svg_color_fragment, container, false);
        ((ViewGroup) view.findViewById(R.id.layColorList)).addView(super.onCreateView(inflater, container, bundle));
        recyclerView = view.findViewById(R.id.listSvgColors);
        colorIcon = view.findViewById(R.id.imgSvgColor);
        positionLabel = view.findViewById(R.id.txtSvgColorNum);
        return view;
    }

    /**
     * The panel that opens this tab sets one of the two editor fields (StickerEditorFragment the
     * colour list's listener, PreviewPanelFragment editorFragment): both serve. The slots are the
     * selected sticker's colours the panel published (EditorState.svgColors).
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (listener == null) {
            listener = editorFragment;
        }
        if (editorFragment == null) {
            editorFragment = listener;
        }
        super.onViewCreated(view, bundle);
        slotAdapter = new ItemAdapter();
        slotAdapter.items = EditorState.svgColors;
        slotAdapter.loader = new CallbackRouter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(slotAdapter);
    }

    /** Redraws the colour rows after a colour changed. */
    public void refreshColorState() {
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    /** Brings the tab in line with the sticker selected in the editor: its colours (EditorState.svgColors) fill the slots. */
    public void syncColorUi() {
        if (isAdded()) {
            if (slotAdapter != null) {
                slotAdapter.items = EditorState.svgColors;
            }
            refreshColorState();
        }
    }

    /**
     * The page recoloured the chosen slot with color: the colour list selects it, and the slots
     * show the sticker's new colours (EdgeToEdgeHelper.colorList, which the page publishes).
     */
    public void applyColor(int color, boolean fromUser) {
        refreshColorPicker(color, fromUser);
        if (slotAdapter != null && EdgeToEdgeHelper.colorList != null) {
            slotAdapter.items = EdgeToEdgeHelper.colorList;
        }
        refreshColorState();
    }
}
