package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.os.Bundle;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.planner.journal.R;

/**
 * The text panel's line spacing tab (TextStickerFragment): a seek bar with step buttons, as the
 * other version's line spacing panel (ProgressHolder) shows it: bar position 15 stands for no extra
 * spacing, each step one unit more or less, with the spacing capped at 85 so the bar ends at 100;
 * the label shows the bar position. It starts at the selected text's spacing
 * (EdgeToEdgeHelper.lineSpacing, which the page sets when a text is selected) and hands each new
 * spacing to the editor (PlannerEditorFragment.applyLineSpacing).
 */
public class LineSpacingFragment extends Fragment implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {
    /** Bar position of a spacing of zero. */
    public static final int ZERO_POSITION = 15;

    public PlannerEditorFragment editorCallback;
    public SeekBar seekBar;
    public TextView valueText;
    public View leftButton;
    public View rightButton;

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
            seekBar.setOnSeekBarChangeListener(this);
        }
        if (leftButton != null) {
            leftButton.setOnClickListener(this);
        }
        if (rightButton != null) {
            rightButton.setOnClickListener(this);
        }
        refreshLineSpacing();
    }

    /** Shows the selected text's spacing again, e.g. after another text was selected. */
    public final void refreshLineSpacing() {
        float spacing = Math.min(85, EdgeToEdgeHelper.lineSpacing);
        int position = (int) (ZERO_POSITION + spacing);
        if (seekBar != null) {
            seekBar.setProgress(position);
        }
        if (valueText != null) {
            valueText.setText(String.valueOf(position));
        }
    }

    /** Shows the bar position and hands the spacing it stands for to the editor. */
    public final void applyPosition(int position) {
        if (valueText != null) {
            valueText.setText(String.valueOf(position));
        }
        if (editorCallback != null && isAdded()) {
            editorCallback.applyLineSpacing(position - ZERO_POSITION);
        }
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        // The step buttons apply their own change, so only drags are handed on here.
        if (fromUser) {
            applyPosition(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
    }

    /** A step button moves the spacing by one, stopping at the ends of the bar. */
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
        applyPosition(progress);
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
}
