/*
 * Runs a four-button alignment picker. onCreateView inflates the layout and binds the icons, and
 * onViewCreated wires the clicks and paints the current state. Each tap passes an alignment code
 * from 1 (left) to 4 (justify) to the listener and repaints. onDestroyView unbinds everything.
 * Painting reads the shared alignment value rather than any field of this fragment, so it also
 * reflects changes made from elsewhere.
 */
package unnamed;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.planner.journal.R;

/**
 * Panel of four text alignment buttons; taps go to the editor listener, and the icons show the
 * current text alignment (EdgeToEdgeHelper.textAlign, which the page sets as it applies one).
 */
public class TextAlignmentFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Receives the chosen code. It is set from outside, and while it is null taps do nothing, not
     * even a repaint.
     */
    public PlannerEditorFragment listener;
    /**
     * Bound only between onCreateView and onDestroyView. Every use checks them for null, so calls
     * outside that window skip the views.
     */
    public ImageView alignLeftIcon, alignCenterIcon, alignRightIcon, alignJustifyIcon;

    /**
     * Repaints in two passes: all four icons turn grey, then the one matching textAlign turns
     * accent. With textAlign 3, the left, centre and justify icons end grey and the right icon
     * ends accent; a value outside 1 to 4 leaves all four grey. The grey pass runs only while the
     * fragment is added.
     */
    public final void updateAlignmentIcons() {
        if (isAdded()) {
            if (alignLeftIcon != null) {
                alignLeftIcon.setColorFilter(getResources().getColor(R.color.color_style_disselect), PorterDuff.Mode.SRC_ATOP);
            }
            if (alignCenterIcon != null) {
                alignCenterIcon.setColorFilter(getResources().getColor(R.color.color_style_disselect), PorterDuff.Mode.SRC_ATOP);
            }
            if (alignRightIcon != null) {
                alignRightIcon.setColorFilter(getResources().getColor(R.color.color_style_disselect), PorterDuff.Mode.SRC_ATOP);
            }
            if (alignJustifyIcon != null) {
                alignJustifyIcon.setColorFilter(getResources().getColor(R.color.color_style_disselect), PorterDuff.Mode.SRC_ATOP);
            }
        }

        // Clearing first matters, because otherwise the previous choice would stay highlighted
        // beside the new one.
        switch (EdgeToEdgeHelper.textAlign) {
            case 1:
                if (alignLeftIcon != null) {
                    alignLeftIcon.setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
                }
                break;
            case 2:
                if (alignCenterIcon != null) {
                    alignCenterIcon.setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
                }
                break;
            case 3:
                if (alignRightIcon != null) {
                    alignRightIcon.setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
                }
                break;
            case 4:
                if (alignJustifyIcon != null) {
                    alignJustifyIcon.setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Each click id is also the id of an icon bound in onCreateView, so the tapped icon is
        // itself the click target. The codes 1 left, 2 centre, 3 right and 4 justify match the
        // numbering updateAlignmentIcons reads back.
        switch (v.getId()) {
            case R.id.layLeftAlignment:
                if (listener != null) {
                    // Repainting after the listener call lets the icons show textAlign as that
                    // call left it.
                    listener.onPageMoved(1);
                    updateAlignmentIcons();
                }
                break;
            case R.id.layCenterAlignment:
                if (listener != null) {
                    listener.onPageMoved(2);
                    updateAlignmentIcons();
                }
                break;
            case R.id.layRightAlignment:
                if (listener != null) {
                    listener.onPageMoved(3);
                    updateAlignmentIcons();
                }
                break;
            case R.id.layJustifyAlignment:
                if (listener != null) {
                    listener.onPageMoved(4);
                    updateAlignmentIcons();
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // findViewById infers ImageView from the field type, so an element of another type under
        // these ids fails here with ClassCastException.
        View alignmentView = inflater.inflate(R.layout.pw_text_alignment_fragment, container, false);
        alignLeftIcon = alignmentView.findViewById(R.id.layLeftAlignment);
        alignCenterIcon = alignmentView.findViewById(R.id.layCenterAlignment);
        alignRightIcon = alignmentView.findViewById(R.id.layRightAlignment);
        alignJustifyIcon = alignmentView.findViewById(R.id.layJustifyAlignment);
        return alignmentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the click listeners and nulling the fields drops the views' references to this
        // fragment, and later repaints then skip the destroyed views.
        if (alignLeftIcon != null) {
            alignLeftIcon.setOnClickListener(null);
            alignLeftIcon = null;
        }
        if (alignCenterIcon != null) {
            alignCenterIcon.setOnClickListener(null);
            alignCenterIcon = null;
        }
        if (alignRightIcon != null) {
            alignRightIcon.setOnClickListener(null);
            alignRightIcon = null;
        }
        if (alignJustifyIcon != null) {
            alignJustifyIcon.setOnClickListener(null);
            alignJustifyIcon = null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The justify icon is made visible here whatever the layout sets.
        if (alignJustifyIcon != null) {
            alignJustifyIcon.setVisibility(View.VISIBLE);
        }
        if (alignLeftIcon != null) {
            alignLeftIcon.setOnClickListener(this);
        }
        if (alignCenterIcon != null) {
            alignCenterIcon.setOnClickListener(this);
        }
        if (alignRightIcon != null) {
            alignRightIcon.setOnClickListener(this);
        }
        if (alignJustifyIcon != null) {
            alignJustifyIcon.setOnClickListener(this);
        }
        // Painting happens after the clicks are wired, so a freshly shown panel matches the
        // current alignment.
        updateAlignmentIcons();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Repaints on becoming visible, since textAlign may have changed while the panel was
        // hidden. Before the view exists, the icon fields are null and get skipped.
        if (isVisibleToUser) {
            updateAlignmentIcons();
        }
    }
}
