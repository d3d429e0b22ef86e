/*
 * Shows five brush rows (pencil, marker, crayon, neon, triangle), sends the tapped one to the
 * editor as a power-of-two brush code and highlights it. onAttach copies the host activity,
 * onCreate reads four colors from it, and onCreateView binds the rows, icons and labels.
 * onViewCreated then paints every row in default colors, highlights selectedBrush and wires the
 * clicks. onClick updates the listener and selectedBrush, then repeats the reset-then-highlight
 * pass. onDestroyView drops the listeners and nulls the view fields, so the null guards in the
 * coloring methods do nothing until a new view is built.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.planner.journal.R;

public class BrushTypeFragment extends ProgressFragment implements View.OnClickListener {
    public TextView triangleLabel;
    /**
     * Resolved once in onCreate from the host activity; a color that is never resolved stays 0,
     * which Android treats as fully transparent.
     */
    public int textColor, selectedTextColor, defaultIconColor, selectedIconColor;
    public TextView pencilLabel, markerLabel, crayonLabel, neonLabel;
    public Activity hostActivity;
    /**
     * Receives the brush code on each click. This class never assigns it, so clicks are ignored
     * until other code sets it.
     */
    public PlannerEditorFragment brushListener;
    /**
     * Current brush code, starting at 1 (pencil). It lives on the fragment rather than on the
     * view, so onViewCreated can restore the highlight when the view is rebuilt.
     */
    public int selectedBrush;

    public LinearLayout pencilLayout, markerLayout, crayonLayout, neonLayout, triangleLayout;
    public ImageView pencilIcon, markerIcon, crayonIcon, neonIcon, triangleIcon;

    public BrushTypeFragment() {
        int color = BrushColorHolder.color;
        selectedBrush = 1;
    }

    // Builds the analytics bundle for a brush click; the bundle is not sent anywhere.
    public static void logBrushClick(String brushName) {
        Bundle b = new Bundle();
        if (!brushName.isEmpty()) {
            b.putString("name", brushName);
        }
        b.putString("click_from", "draw_menu_brushes");
    }

    /**
     * Resets all five icons and labels to the default colors. Callers run it before
     * applySelectedBrush so the previously highlighted row loses its highlight. If any of the ten
     * views is null, nothing changes.
     */
    public void updateIconColors() {
        if (pencilIcon != null && pencilLabel != null && markerIcon != null && markerLabel != null
                && crayonIcon != null && crayonLabel != null
                && neonIcon != null && neonLabel != null
                && triangleIcon != null && triangleLabel != null) {
            pencilIcon.setColorFilter(defaultIconColor, PorterDuff.Mode.SRC_IN);
            markerIcon.setColorFilter(defaultIconColor, PorterDuff.Mode.SRC_IN);
            crayonIcon.setColorFilter(defaultIconColor, PorterDuff.Mode.SRC_IN);
            neonIcon.setColorFilter(defaultIconColor, PorterDuff.Mode.SRC_IN);
            triangleIcon.setColorFilter(defaultIconColor, PorterDuff.Mode.SRC_IN);

            pencilLabel.setTextColor(textColor);
            markerLabel.setTextColor(textColor);
            crayonLabel.setTextColor(textColor);
            neonLabel.setTextColor(textColor);
            triangleLabel.setTextColor(textColor);
        }
    }

    // Brush types: 1 pencil, 2 marker, 4 crayon, 8 neon, 16 triangle.
    public void applySelectedBrush(int selected) {
        // Returns early if any view is missing, as happens before onCreateView or after
        // onDestroyView. A code outside the five, such as 3, matches no branch and leaves every
        // row in its default color.
        if (pencilIcon == null || pencilLabel == null
                || markerIcon == null || markerLabel == null
                || crayonIcon == null || crayonLabel == null
                || neonIcon == null || neonLabel == null
                || triangleIcon == null || triangleLabel == null) {
            return;
        }

        if (selected == 1) {
            pencilIcon.setColorFilter(selectedIconColor, PorterDuff.Mode.SRC_IN);
            pencilLabel.setTextColor(selectedTextColor);
        } else if (selected == 2) {
            markerIcon.setColorFilter(selectedIconColor, PorterDuff.Mode.SRC_IN);
            markerLabel.setTextColor(selectedTextColor);
        } else if (selected == 4) {
            crayonIcon.setColorFilter(selectedIconColor, PorterDuff.Mode.SRC_IN);
            crayonLabel.setTextColor(selectedTextColor);
        } else if (selected == 8) {
            neonIcon.setColorFilter(selectedIconColor, PorterDuff.Mode.SRC_IN);
            neonLabel.setTextColor(selectedTextColor);
        } else if (selected == 16) {
            triangleIcon.setColorFilter(selectedIconColor, PorterDuff.Mode.SRC_IN);
            triangleLabel.setTextColor(selectedTextColor);
        }
    }

    /**
     * Runs before onCreate, so hostActivity is already set when onCreate reads colors from it; the
     * value comes from the inherited activity field.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.hostActivity = this.activity;
    }

    @Override
    public void onClick(View v) {
        // Without a listener the tap is dropped completely: the brush does not change and nothing
        // is recolored.
        if (brushListener == null) return;

        int id = v.getId();
        // Each branch logs the click, tells the listener and stores the same code. For example,
        // tapping the crayon row sends 4 and stores 4.
        if (id == R.id.layPencil) {
            logBrushClick("pencil");
            brushListener.setBrushType(1);
            selectedBrush = 1;
        } else if (id == R.id.layMarker) {
            logBrushClick("marker");
            brushListener.setBrushType(2);
            selectedBrush = 2;
        } else if (id == R.id.layCrayon) {
            logBrushClick("crayon");
            brushListener.setBrushType(4);
            selectedBrush = 4;
        } else if (id == R.id.layNeon) {
            logBrushClick("neon");
            brushListener.setBrushType(8);
            selectedBrush = 8;
        } else if (id == R.id.layTriangle) {
            logBrushClick("triangle");
            brushListener.setBrushType(16);
            selectedBrush = 16;
        } else {
            // An unknown view id leaves both the selection and the colors untouched.
            return;
        }

        // The reset must run before the highlight; in the reverse order the new row would be
        // painted back to the default color.
        updateIconColors();
        applySelectedBrush(selectedBrush);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsHelper2.getInstance().getClass();
        // Colors are read only from a live activity. Otherwise they keep their previous values,
        // which are 0 on a fresh fragment.
        if (ContextUtils.isContextAlive(hostActivity)) {
            Activity ctx = hostActivity;

            textColor = ColorUtils.getColor(ctx, R.color.ob_drawing_brush_type_text_default_color);
            selectedTextColor = ColorUtils.getColor(ctx, R.color.ob_drawing_brush_type_img_selected_color);
            defaultIconColor = ColorUtils.getColor(ctx, R.color.ob_drawing_brush_type_img_default_color);
            selectedIconColor = ColorUtils.getColor(ctx, R.color.ob_drawing_brush_type_img_selected_color);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container, because the fragment framework adds the
        // returned view itself.
        View view = inflater.inflate(R.layout.ob_drawing_brush_type_fragment, container, false);

        // findViewById returns null for an id that is missing from the layout, and that null makes
        // the coloring methods skip their work.
        pencilLayout = view.findViewById(R.id.layPencil);
        markerLayout = view.findViewById(R.id.layMarker);
        crayonLayout = view.findViewById(R.id.layCrayon);
        neonLayout = view.findViewById(R.id.layNeon);
        triangleLayout = view.findViewById(R.id.layTriangle);

        pencilIcon = view.findViewById(R.id.imgPencil);
        markerIcon = view.findViewById(R.id.imgMarker);
        crayonIcon = view.findViewById(R.id.imgCrayon);
        neonIcon = view.findViewById(R.id.imgNeon);
        triangleIcon = view.findViewById(R.id.imgTriangle);

        pencilLabel = view.findViewById(R.id.txtPencil);
        markerLabel = view.findViewById(R.id.txtMarker);
        crayonLabel = view.findViewById(R.id.txtCrayon);
        neonLabel = view.findViewById(R.id.txtNeon);
        triangleLabel = view.findViewById(R.id.txtTriangle);

        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each row drops its click listener and its child views, and the field is nulled so the
        // fragment no longer holds the old view tree.
        if (this.pencilLayout != null) {
            this.pencilLayout.setOnClickListener(null);
            this.pencilLayout.removeAllViews();
            this.pencilLayout = null;
        }
        if (this.markerLayout != null) {
            this.markerLayout.setOnClickListener(null);
            this.markerLayout.removeAllViews();
            this.markerLayout = null;
        }
        if (this.crayonLayout != null) {
            this.crayonLayout.setOnClickListener(null);
            this.crayonLayout.removeAllViews();
            this.crayonLayout = null;
        }
        if (this.neonLayout != null) {
            this.neonLayout.setOnClickListener(null);
            this.neonLayout.removeAllViews();
            this.neonLayout = null;
        }
        if (this.triangleLayout != null) {
            this.triangleLayout.setOnClickListener(null);
            this.triangleLayout.removeAllViews();
            this.triangleLayout = null;
        }
        // Icon color filters are cleared before their references are dropped; the labels below are
        // only nulled.
        if (this.pencilIcon != null) {
            this.pencilIcon.clearColorFilter();
            this.pencilIcon = null;
        }
        if (this.markerIcon != null) {
            this.markerIcon.clearColorFilter();
            this.markerIcon = null;
        }
        if (this.crayonIcon != null) {
            this.crayonIcon.clearColorFilter();
            this.crayonIcon = null;
        }
        if (this.neonIcon != null) {
            this.neonIcon.clearColorFilter();
            this.neonIcon = null;
        }
        if (this.triangleIcon != null) {
            this.triangleIcon.clearColorFilter();
            this.triangleIcon = null;
        }
        if (this.pencilLabel != null) {
            this.pencilLabel = null;
        }
        if (this.markerLabel != null) {
            this.markerLabel = null;
        }
        if (this.crayonLabel != null) {
            this.crayonLabel = null;
        }
        if (this.neonLabel != null) {
            this.neonLabel = null;
        }
        if (this.triangleLabel != null) {
            this.triangleLabel = null;
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Repaints from selectedBrush, so a rebuilt view shows the brush that was chosen before
        // the old view was destroyed.
        updateIconColors();
        applySelectedBrush(selectedBrush);

        // Listeners are attached only when all five rows were found; if one row is missing, no row
        // gets a listener.
        if (pencilLayout != null && markerLayout != null && crayonLayout != null && neonLayout != null && triangleLayout != null) {
            pencilLayout.setOnClickListener(this);
            markerLayout.setOnClickListener(this);
            crayonLayout.setOnClickListener(this);
            neonLayout.setOnClickListener(this);
            triangleLayout.setOnClickListener(this);
        }
    }
}
