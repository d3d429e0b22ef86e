package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.planner.journal.R;

/**
 * The text panel's size tab (TextEditFragment): a seek bar with step buttons over the text sizes
 * the editor allows (EdgeToEdgeHelper.getMinTextSize to getMaxTextSize), starting at the selected
 * text's size (EditorState.fontSize). A new size goes to the editor in pixels, as the editor's own
 * size picker hands it (applyTextSize, size times screen density).
 */
public class FontSizeFragment extends Fragment implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {
    public PlannerEditorFragment listener;
    public SeekBar seekBar;
    public TextView valueText;
    public View leftButton;
    public View rightButton;

    /** The size the tab starts at, in the editor's text-size units. */
    public float currentSize() {
        return EditorState.fontSize;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pw_sticker_control_fragment, container, false);
        seekBar = view.findViewById(R.id.sbControl);
        valueText = view.findViewById(R.id.txtValue);
        leftButton = view.findViewById(R.id.btnControlLeft);
        rightButton = view.findViewById(R.id.btnControlRight);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (seekBar != null) {
            seekBar.setMax((int) (EdgeToEdgeHelper.getMaxTextSize() - EdgeToEdgeHelper.getMinTextSize()));
            seekBar.setOnSeekBarChangeListener(this);
        }
        if (leftButton != null) {
            leftButton.setOnClickListener(this);
        }
        if (rightButton != null) {
            rightButton.setOnClickListener(this);
        }
        refreshSize();
    }

    /** Shows the selected text's size again, e.g. after another text was selected. */
    public final void refreshSize() {
        int size = Math.round(Math.max(EdgeToEdgeHelper.getMinTextSize(), Math.min(EdgeToEdgeHelper.getMaxTextSize(), currentSize())));
        if (seekBar != null) {
            seekBar.setProgress(size - (int) EdgeToEdgeHelper.getMinTextSize());
        }
        if (valueText != null) {
            valueText.setText(String.valueOf(size));
        }
    }

    /** Shows the size and hands it to the editor in pixels. */
    public final void applySize(int size) {
        if (valueText != null) {
            valueText.setText(String.valueOf(size));
        }
        if (listener != null && isAdded()) {
            float density = getResources().getDisplayMetrics().density;
            listener.applyTextSize((int) (size * density));
        }
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        // The step buttons apply their own change, so only drags are handed on here.
        if (fromUser) {
            applySize(progress + (int) EdgeToEdgeHelper.getMinTextSize());
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
    }

    /** A step button moves the size by one, stopping at the ends of the bar. */
    @Override
    public void onClick(View view) {
        if (seekBar == null) {
            return;
        }
        int progress = seekBar.getProgress();
        if (view.getId() == R.id.btnControlLeft && progress > 0) {
            progress--;
        } else if (view.getId() == R.id.btnControlRight && progress < seekBar.getMax()) {
            progress++;
        } else {
            return;
        }
        seekBar.setProgress(progress);
        applySize(progress + (int) EdgeToEdgeHelper.getMinTextSize());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(null);
            seekBar = null;
        }
        valueText = null;
        leftButton = null;
        rightButton = null;
    }

    /** The text sheet's name for refreshSize: shows the selected text's size again. */
    public final void refreshSelection() {
        refreshSize();
    }
}
