/*
 * Lets the user set a text size on a PlannerEditorFragment with zoom buttons, a ruler picker and a
 * value label. Button presses change the ruler value by one and send it to the controller through
 * applyTextSize. Ruler drags arrive through onValueChanged, which enforces a floor of three times
 * the scale factor. onCreateView binds the views, onViewCreated attaches listeners, sets the
 * ruler's tick geometry and calls syncRuler, and becoming visible resyncs. A press posts a shared
 * RepeatRunnable on a main-looper Handler, which is cancelled on release, destroy and detach.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.planner.journal.R;
import com.ui.view.rulerpicker.PW_RulerValuePicker;

public class ZoomFragment extends BaseProgressFragment2 implements View.OnTouchListener, ValuePickerListener {

    public final int step = 1;
    public MaterialButton btnZoomIn, btnZoomOut;
    public TextView valueText;
    public PW_RulerValuePicker ruler;
    /**
     * Last size actually applied from a ruler drag; onValueChanged compares it with the ruler to
     * skip values it has already applied.
     */
    public int lastValue = (int) EdgeToEdgeHelper.currentTextSize;
    public final int repeatDelay = 100;
    /**
     * Stays -1 until the first button press, then is 1 (step) for zoom in or 0 for zoom out.
     */
    public int pressedAction = -1;
    public Handler handler;
    public RepeatRunnable repeatTask;
    public PlannerEditorFragment controller;

    @Override
    public void onValueChanged(int value, boolean fromUser) {
        // While consumeBackPress reports true the change is dropped completely, including the
        // label update.
        if (controller != null && controller.consumeBackPress())
            return;

        if (valueText != null && fromUser) {
            valueText.setText(String.valueOf(value));
        }

        // Programmatic changes, including the ruler's own setCurrentValue calls, and values equal
        // to the last applied one stop here, so the size is not reapplied.
        if (!fromUser || ruler == null || lastValue == ruler.getCurrentValue())
            return;

        if (controller != null) {
            // Floor check, e.g. with scaleFactor 2 the minimum is 6, so a dragged value of 4 snaps
            // the ruler back to 6 and applies 6.
            float minimum = AppConstants.scaleFactor * 3;
            if (value >= minimum) {
                controller.applyTextSize(value);
                lastValue = ruler.getCurrentValue();
            } else {
                ruler.setCurrentValue((int) minimum);
                controller.applyTextSize((int) (AppConstants.scaleFactor * 3));
                lastValue = ruler.getCurrentValue();
            }
        }
    }

    public void zoomIn() {
        // The upper limit is 260 times the scale factor; a ruler dragged to its end, one above it,
        // steps no further either.
        if (!AppUtils.isContextAlive(hostActivity) || !isAdded() || ruler == null || ruler.getCurrentValue() >= (260.0f * AppConstants.scaleFactor)) {
            return;
        }

        int newValue = ruler.getCurrentValue() + step;

        if (ruler != null) {
            ruler.setCurrentValue(newValue);
        }

        if (controller != null) {
            controller.applyTextSize(newValue);
        }

        if (valueText != null) {
            valueText.setText(String.valueOf(newValue));
        }
    }

    public void zoomOut() {
        // The lower limit is the ruler's own minimum value.
        if (!AppUtils.isContextAlive(hostActivity) || !isAdded() || ruler == null || ruler.getCurrentValue() == ruler.getMinValue()) {
            return;
        }

        int newValue = ruler.getCurrentValue() - step;

        if (ruler != null) {
            ruler.setCurrentValue(newValue);
        }

        if (controller != null) {
            controller.applyTextSize(newValue);
        }

        if (valueText != null) {
            valueText.setText(String.valueOf(newValue));
        }
    }


    public void syncRuler() {
        try {
            // Sets the ruler and label to the size last applied (currentTextSize) truncated to int,
            // and disables ruler scrolling while consumeBackPress is true. Any exception is
            // printed and swallowed.
            float val = EdgeToEdgeHelper.currentTextSize;

            if (ruler != null) ruler.setCurrentValue((int) val);

            if (valueText != null) valueText.setText(String.valueOf((int) EdgeToEdgeHelper.currentTextSize));

            if (controller != null && ruler != null)
                ruler.setScrolledEnabled(!controller.consumeBackPress());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onValueSettled() {
        if (controller != null) {
            controller.handleStickerAction();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pw_sticker_zoom_fragment, container, false);

        try {
            btnZoomIn = view.findViewById(R.id.btnZoomIn);
            btnZoomOut = view.findViewById(R.id.btnZoomOut);
            valueText = view.findViewById(R.id.txtValue);
            ruler = view.findViewById(R.id.uiControl);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onDestroy and onDetach run the same cleanup, so whichever comes first cancels the
        // repeat. It happens only if both the handler and the task exist.
        if (handler != null && repeatTask != null) {
            handler.removeCallbacks(repeatTask);
            handler = null;
            repeatTask = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops view references and touch listeners so the fragment holds no views after its view
        // is destroyed.
        if (valueText != null) valueText = null;
        if (ruler != null) ruler = null;
        if (btnZoomIn != null) {
            btnZoomIn.setOnTouchListener(null);
            btnZoomIn = null;
        }
        if (btnZoomOut != null) {
            btnZoomOut.setOnTouchListener(null);
            btnZoomOut = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (handler != null && repeatTask != null) {
            handler.removeCallbacks(repeatTask);
            handler = null;
            repeatTask = null;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                switch (v.getId()) {
                    case R.id.btnZoomIn:
                        // Buttons only act when a controller exists and consumeBackPress returns
                        // false.
                        if (controller != null && !controller.consumeBackPress()) {
                            pressedAction = step;
                            zoomIn();
                        }
                        break;
                    case R.id.btnZoomOut:
                        if (controller != null && !controller.consumeBackPress()) {
                            pressedAction = 0;
                            zoomOut();
                        }
                        break;
                    case R.id.uiControl:
                        if (controller != null) controller.onPageHidden();
                        break;
                }
                // The handler is created on the main looper only once and then reused for every
                // press.
                v.setPressed(true);

                if (handler == null)
                    handler = new Handler(Looper.getMainLooper());

                // A single RepeatRunnable is built with this fragment and 25 and reused. Every
                // down event, including one on the ruler, posts it after repeatDelay of 100 ms.
                handler.postDelayed(repeatTask == null ? repeatTask = new RepeatRunnable(this, 25) : repeatTask, repeatDelay);
                return true;

            // On release, a button whose value sits at its limit reports onZoomLimitReached;
            // otherwise the controller gets onPageHidden. The zoom-in check compares against 260
            // times the scale factor.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (AppUtils.isContextAlive(hostActivity) && isAdded()) {
                    if (v.getId() == R.id.btnZoomIn) {
                        if (AppUtils.isContextAlive(hostActivity) && isAdded()) {
                            if (ruler != null && ruler.getCurrentValue() != (260.0f * AppConstants.scaleFactor)) {
                                if (controller != null) controller.onPageHidden();
                            } else if (controller != null) controller.onZoomLimitReached();
                        }
                    } else if (v.getId() == R.id.btnZoomOut) {
                        if (AppUtils.isContextAlive(hostActivity) && isAdded()) {
                            if (ruler != null && ruler.getCurrentValue() != ruler.getMinValue()) {
                                if (controller != null) controller.onPageHidden();
                            } else if (controller != null) controller.onZoomLimitReached();
                        }
                    }
                }
                // Removes the pending repeat so nothing fires after the finger lifts or the
                // gesture is cancelled.
                if (handler != null && repeatTask != null) handler.removeCallbacks(repeatTask);
                v.setPressed(false);
                return true;
        }
        // Move and all other actions are consumed as well.
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view,savedInstanceState);

        // Touch listeners are attached only if all three views were found.
        if (btnZoomIn != null && btnZoomOut != null && ruler != null) {
            btnZoomIn.setOnTouchListener(this);
            btnZoomOut.setOnTouchListener(this);
            ruler.setOnTouchListener(this);
        }

        if (isAdded() && ruler != null) {
            ruler.setValuePickerListener(this);
            RulerRenderer renderer = ruler.rulerRenderer;
            renderer.longTickRatio = 0.8f;
            renderer.shortTickRatio = 0.4f;
            // Tick lengths follow the current view width, e.g. a width of 100 gives long ticks of
            // 80 and short ticks of 40.
            float viewWidth = renderer.baseSize;
            renderer.longTickLength = (int) (0.8f * viewWidth);
            renderer.shortTickLength = (int) (viewWidth * 0.4f);
            renderer.invalidate();

            ruler.rulerRenderer.valueSpacing = (int) (3 * AppConstants.scaleFactor);
            // With scaleFactor 2 the spacing is 6 and the range is 520 + 1 = 521.
            ruler.rulerRenderer.maxValue = (int) (260 * AppConstants.scaleFactor + 1);
            ruler.rulerRenderer.invalidate();
            ruler.invalidate();
        }

        syncRuler();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser)
            syncRuler();
    }
}
