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
 * The text panels' stepper tab (pw_sticker_control_fragment): a seek bar with a step button on
 * each side and a label. It starts at the selected text's value, shows each new bar position and
 * hands it on; a step button moves the bar by one, stopping at its ends, and a drag is handed on
 * as it goes. The size and line spacing tabs (FontSizeFragment, LineSpacingFragment) say where
 * the bar starts, what the label shows and where a new position goes.
 */
public abstract class StepperFragment extends Fragment implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {
    public SeekBar seekBar;
    public TextView valueText;
    public View leftButton;
    public View rightButton;

    /** The bar position of the selected text's value. */
    protected abstract int currentPosition();

    /** Hands the value a new bar position stands for on to the editor. */
    protected abstract void applyValue(int position);

    /** The label shown for a bar position; the position itself unless a tab shows another value. */
    protected int labelFor(int position) {
        return position;
    }

    /** Sets up the bar before it is first shown (its range); the layout's range by default. */
    protected void configureBar(SeekBar bar) {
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
            configureBar(seekBar);
            seekBar.setOnSeekBarChangeListener(this);
        }
        if (leftButton != null) {
            leftButton.setOnClickListener(this);
        }
        if (rightButton != null) {
            rightButton.setOnClickListener(this);
        }
        refresh();
    }

    /** Shows the selected text's value again, e.g. after another text was selected. */
    public final void refresh() {
        int position = currentPosition();
        if (seekBar != null) {
            seekBar.setProgress(position);
        }
        if (valueText != null) {
            valueText.setText(String.valueOf(labelFor(position)));
        }
    }

    /** Shows a new bar position and hands its value on. */
    public final void applyPosition(int position) {
        if (valueText != null) {
            valueText.setText(String.valueOf(labelFor(position)));
        }
        if (isAdded()) {
            applyValue(position);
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

    /** A step button moves the bar by one, stopping at its ends. */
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
