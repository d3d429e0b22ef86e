/*
 * Zoom control panel: a ruler picker plus zoom-in and zoom-out buttons that push integer zoom
 * values to a PlannerEditorFragment listener. Dragging the ruler reports through onValueChanged,
 * raised to the minimum zoom when it drops below it; pressing a button steps the value by one and
 * posts a repeat runnable on the main looper, and releasing it reports either a finished change or
 * a hit limit, then cancels the pending repeat. Views are looked up in onCreateView, wired and
 * given their zoom range in onViewCreated, and released in onDestroyView, onDestroy and onDetach.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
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

public class ZoomRulerFragment extends BaseFragment3 implements View.OnTouchListener, ValuePickerListener {
    /**
     * Last value reported from a ruler drag, starting at the default zoom truncated to an int;
     * drags that leave the ruler on it are not reported again.
     */
    public int lastValue = (int) EdgeToEdgeHelper.defaultZoom;
    /**
     * Milliseconds before the repeat runnable first runs after a press.
     */
    public final int repeatDelay = 100;
    /**
     * Nothing in this class assigns it; while it is null, changes only update the ruler and label.
     */
    public PlannerEditorFragment zoomListener;
    /**
     * 1 after a zoom-in press, 0 after a zoom-out press, -1 before any press.
     */
    public int pressDirection = -1;
    public final int zoomInDirection = 1;
    public Handler handler;
    public RepeatRunnable repeatTask;
    public TextView valueText;
    public PW_RulerValuePicker rulerPicker;
    public MaterialButton zoomInButton, zoomOutButton;

    public ZoomRulerFragment() {
    }

    @Override
    public void onValueChanged(int value, boolean fromUser) {

        if (valueText != null && fromUser) {
            valueText.setText(String.valueOf(value));
        }
        // Only user drags that move the ruler off lastValue are reported.
        if (fromUser && (rulerPicker != null && lastValue != rulerPicker.getCurrentValue()) && zoomListener != null) {
            if (value >= EdgeToEdgeHelper.getMinZoom()) {
                zoomListener.onZoomValueChanged(value);
                lastValue = rulerPicker.getCurrentValue();
            } else {
                // Below the minimum the ruler snaps back and the minimum is reported; with a
                // minimum of 10, a drag to 7 reports 10.
                rulerPicker.setCurrentValue((int) EdgeToEdgeHelper.getMinZoom());
                zoomListener.onZoomValueChanged((int) EdgeToEdgeHelper.getMinZoom());
                lastValue = rulerPicker.getCurrentValue();
            }
        }
    }

    public final void incrementValue() {
        // Stops at the maximum zoom: with a maximum of 5.0, a current value of 5 leaves everything
        // unchanged.
        if (AppUtils2.isContextAlive(activity) && isAdded() && rulerPicker != null && rulerPicker.getCurrentValue() < EdgeToEdgeHelper.getMaxZoom()) {
            int newValue = rulerPicker.getCurrentValue() + 1;
            if (rulerPicker != null) {
                rulerPicker.setCurrentValue(newValue);
            }
            if (zoomListener != null) {
                zoomListener.onZoomValueChanged(newValue);
            }
            if (valueText != null) {
                valueText.setText(String.valueOf(newValue));
            }
        }
    }

    public final void decrementValue() {
        // The lower bound is the ruler's own minimum, which onViewCreated sets from the minimum
        // zoom.
        if (AppUtils2.isContextAlive(activity) && isAdded() && rulerPicker != null && rulerPicker.getCurrentValue() != rulerPicker.getMinValue()) {
            int newValue = rulerPicker.getCurrentValue() - 1;
            if (rulerPicker != null) {
                rulerPicker.setCurrentValue(newValue);
            }
            if (zoomListener != null) {
                zoomListener.onZoomValueChanged(newValue);
            }
            if (valueText != null) {
                valueText.setText(String.valueOf(newValue));
            }
        }
    }

    public final void refreshValueText() {
        try {
            Thread.currentThread().getStackTrace()[3].getMethodName();
            if (rulerPicker != null) {
                // DelayedTask runs later from the ruler's queue, not during this call.
                rulerPicker.post(new DelayedTask(this, 17));
            }
            if (valueText != null) {
                // The label shows the default zoom whatever the ruler currently holds.
                valueText.setText(String.valueOf((int) EdgeToEdgeHelper.defaultZoom));
            }
        } catch (Throwable th) {
            // Errors are printed and swallowed so view setup continues.
            th.printStackTrace();
        }
    }

    @Override
    public void onValueSettled() {
        if (zoomListener != null) {
            zoomListener.onZoomChangeFinished();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.pw_sticker_zoom_fragment, group, false);
        try {
            zoomInButton = rootView.findViewById(R.id.btnZoomIn);
            zoomOutButton = rootView.findViewById(R.id.btnZoomOut);
            valueText = rootView.findViewById(R.id.txtValue);
            rulerPicker = rootView.findViewById(R.id.uiControl);
        } catch (Throwable th) {
            // A failed lookup leaves the fields null, which later code checks for.
            th.printStackTrace();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (rulerPicker != null) {
            rulerPicker = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (valueText != null) {
            valueText = null;
        }
        if (zoomInButton != null) {
            // Dropping the touch listener stops the buttons from calling into this fragment after
            // its view is gone.
            zoomInButton.setOnTouchListener(null);
            zoomInButton = null;
        }
        if (zoomOutButton != null) {
            zoomOutButton.setOnTouchListener(null);
            zoomOutButton = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (rulerPicker != null) {
            rulerPicker = null;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        // 0 is ACTION_DOWN: record the direction and step once immediately.
        if (action == 0) {
            int i = 0;
            int id = v.getId();
            switch (id) {
                case R.id.btnZoomIn:
                    this.pressDirection = this.zoomInDirection;
                    this.incrementValue();
                    break;
                case R.id.btnZoomOut:
                    this.pressDirection = i;
                    this.decrementValue();
                default:
            }
            v.setPressed(true);

            // Start auto-repeat using a cached Handler + Runnable
            if (this.handler == null) {
                // Created lazily on the first press and reused afterwards.
                this.handler = new Handler(Looper.getMainLooper());
            }
            Handler handler = this.handler;
            RepeatRunnable repeatRunnable = this.repeatTask;
            if (repeatRunnable == null) {
                // One cached instance, so removeCallbacks on release matches the runnable that was
                // posted.
                repeatRunnable = new RepeatRunnable(this, 11);
                this.repeatTask = repeatRunnable;
            }
            handler.postDelayed(repeatRunnable, this.repeatDelay);

            return true;

        } else if (action == 1 || action == MotionEvent.ACTION_CANCEL) {
            // On ACTION_UP (1) or cancel, the listener hears of the release only while the context
            // is alive and the fragment is added.
            if (AppUtils2.isContextAlive(activity) && isAdded()) {
                switch (v.getId()) {
                    case R.id.btnZoomIn:
                        if (AppUtils2.isContextAlive(activity) && isAdded()) {
                            // Releasing at the maximum zoom, or with no ruler, reports the limit;
                            // anywhere else reports a finished change.
                            if (rulerPicker != null && rulerPicker.getCurrentValue() != EdgeToEdgeHelper.getMaxZoom()) {
                                if (zoomListener != null) {
                                    zoomListener.onZoomChangeFinished();
                                }
                            } else {
                                if (zoomListener != null) {
                                    zoomListener.onZoomLimitReached();
                                }
                            }
                        }
                        break;
                    case R.id.btnZoomOut:
                        if (AppUtils2.isContextAlive(activity) && isAdded()) {
                            // Same rule at the ruler's minimum.
                            if (rulerPicker != null && rulerPicker.getCurrentValue() != rulerPicker.getMinValue()) {
                                if (zoomListener != null) {
                                    zoomListener.onZoomChangeFinished();
                                }
                            } else {
                                if (zoomListener != null) {
                                    zoomListener.onZoomLimitReached();
                                }
                            }
                        }
                        break;
                    default:
                }

            }
            // Runs even when the fragment is no longer added, so no repeat is left pending after
            // release.
            if (handler != null && repeatTask != null) {
                // Stop the auto-repeat
                handler.removeCallbacks(repeatTask);
            }
            v.setPressed(false);
            return true;
        }
        // Other actions, such as moves, are consumed too so the button keeps receiving the
        // gesture.
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are set only when both buttons were found.
        if (zoomInButton != null && zoomOutButton != null) {
            zoomInButton.setOnTouchListener(this);
            zoomOutButton.setOnTouchListener(this);
        }
        if (isAdded() && rulerPicker != null) {
            rulerPicker.setValuePickerListener(this);
            RulerRenderer rulerRenderer = rulerPicker.rulerRenderer;
            rulerRenderer.getClass();
            // Tick lengths follow from baseSize, truncated: a baseSize of 50 gives long ticks of
            // 40 and short ticks of 20.
            rulerRenderer.longTickRatio = 0.8f;
            rulerRenderer.shortTickRatio = 0.4f;
            float f = rulerRenderer.baseSize;
            rulerRenderer.longTickLength = (int) (f * rulerRenderer.longTickRatio);
            rulerRenderer.shortTickLength = (int) (f * rulerRenderer.shortTickRatio);
            rulerRenderer.invalidate();
            int minValue = (int) EdgeToEdgeHelper.getMinZoom();
            // One is added to the maximum before truncation, so a maximum zoom of 5.0 gives a
            // ruler maximum of 6.
            int maxValue = (int) (EdgeToEdgeHelper.getMaxZoom() + 1.0f);
            RulerRenderer rangeRenderer = rulerPicker.rulerRenderer;
            rangeRenderer.minValue = minValue;
            rangeRenderer.maxValue = maxValue;
            rangeRenderer.invalidate();
            rulerPicker.invalidate();
            rulerPicker.getMinValue();
            rulerPicker.getMaxValue();
        }
        // Resets the label to the default zoom after setup.
        refreshValueText();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible resets the label again.
        if (isVisibleToUser) {
            refreshValueText();
        }
    }
}
