/*
 * Fragment with a ruler picker and zoom-in and zoom-out buttons that sets a sticker zoom level
 * through an EditorCallbacks2 presenter. It keeps the picker, the value label and the presenter in
 * step, and its steps and display clamp to the range 20 to 1024. When none was set, the presenter
 * is built in onAttach from the editor field; value changes and steps are applied only when a
 * presenter exists and is not locked. A press steps the value once and posts a repeat runnable
 * after 200 ms on a main-thread Handler, and release or cancel removes it. The views are looked up
 * in onCreateView, wired in onViewCreated and dropped when the view is destroyed or the fragment
 * is destroyed or detached.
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

public class ZoomPickerFragment extends ProgressFragment implements View.OnClickListener, ValuePickerListener, View.OnTouchListener {
    /**
     * Null until assigned or built in onAttach; each step and value change checks it and its
     * isLocked state.
     */
    public EditorCallbacks2 presenter;
    public PW_RulerValuePicker rulerPicker;
    public MaterialButton zoomInButton;
    public MaterialButton zoomOutButton;
    public TextView valueText;
    /**
     * Created on the first press and reused by later presses; set to null together with
     * repeatRunnable in onDestroy and onDetach.
     */
    public Handler handler;
    public DispatchRunnable4 repeatRunnable;
    /**
     * -1 until the first press on a button; then 1 (directionUp) after zoom-in and 0 after
     * zoom-out.
     */
    public int lastDirection = -1;
    /**
     * Delay in milliseconds between a press and the first run of the repeat runnable.
     */
    public final int repeatDelay = 200;
    public final int directionUp = 1;

    /**
     * Only calls with z true update the label and the presenter, and nothing happens without a
     * presenter or while it is locked; values below 20 are raised, so 15 sets both the picker and
     * the zoom to 20.
     */
    @Override
    public final void onValueChanged(int i, boolean z) {
        if (this.presenter != null && !this.presenter.isLocked()) {
            TextView textView = this.valueText;
            if (textView != null && z) {
                textView.setText(String.valueOf(i));
            }
            if (z && this.presenter != null) {
                if (i < 20) {
                    PW_RulerValuePicker pW_RulerValuePicker = this.rulerPicker;
                    if (pW_RulerValuePicker != null) {
                        pW_RulerValuePicker.setCurrentValue(20);
                    }
                    this.presenter.setZoomLevel(20);
                    return;
                }
                this.presenter.setZoomLevel(i);
            }
        }
    }

    /**
     * Steps up by one and pushes the new value to the picker, the presenter and the label; at 1024
     * or above nothing changes, so 1023 steps to 1024 and the next call stops there.
     */
    public final void incrementValue() {
        if (this.presenter != null && this.rulerPicker != null) {
            this.rulerPicker.getCurrentValue();
            if (this.rulerPicker.getCurrentValue() >= 1024) {
                return;
            }
            int newValue = this.rulerPicker.getCurrentValue() + 1;
            PW_RulerValuePicker pW_RulerValuePicker = this.rulerPicker;
            if (pW_RulerValuePicker != null) {
                pW_RulerValuePicker.setCurrentValue(newValue);
            }
            EditorCallbacks2 editorCallbacks2 = this.presenter;
            if (editorCallbacks2 != null) {
                editorCallbacks2.setZoomLevel(newValue);
            }
            TextView textView = this.valueText;
            if (textView != null) {
                textView.setText(String.valueOf(newValue));
            }
        }
    }

    /**
     * Steps down by one; only a value of exactly 20 stops it, so 21 goes to 20 and the next call
     * does nothing.
     */
    public final void decrementValue() {
        if (this.presenter != null && this.rulerPicker != null) {
            this.rulerPicker.getCurrentValue();
            if (this.rulerPicker.getCurrentValue() == 20) {
                return;
            }
            int newValue = this.rulerPicker.getCurrentValue() - 1;
            PW_RulerValuePicker pW_RulerValuePicker = this.rulerPicker;
            if (pW_RulerValuePicker != null) {
                pW_RulerValuePicker.setCurrentValue(newValue);
            }
            EditorCallbacks2 editorCallbacks2 = this.presenter;
            if (editorCallbacks2 != null) {
                editorCallbacks2.setZoomLevel(newValue);
            }
            TextView textView = this.valueText;
            if (textView != null) {
                textView.setText(String.valueOf(newValue));
            }
        }
    }

    /**
     * Takes the larger of the recorded sticker width and height and clamps it to 20 through 1024;
     * for example, 300 by 1500 picks 1500, which is clamped to 1024.
     */
    public final void updateValueDisplay() {
        try {
            // The two values are the selected sticker's width and height, as the page records them
            // for the twin StickerZoomFragment.
            ViewUtils.primaryZoom = EdgeToEdgeHelper.stickerWidth;
            ViewUtils.secondaryZoom = EdgeToEdgeHelper.stickerHeight;
            // Equal sizes take either one, and otherwise the larger one wins; if no branch
            // matches, currentZoom keeps its earlier value.
            if (ViewUtils.primaryZoom == ViewUtils.secondaryZoom) {
                EdgeToEdgeHelper.currentZoom = ViewUtils.primaryZoom;
            } else if (ViewUtils.primaryZoom > ViewUtils.secondaryZoom) {
                EdgeToEdgeHelper.currentZoom = ViewUtils.primaryZoom;
            } else if (ViewUtils.primaryZoom < ViewUtils.secondaryZoom) {
                EdgeToEdgeHelper.currentZoom = ViewUtils.secondaryZoom;
            }
            if (EdgeToEdgeHelper.currentZoom <= 20.0f) {
                EdgeToEdgeHelper.currentZoom = 20.0f;
            } else if (EdgeToEdgeHelper.currentZoom >= 1024.0f) {
                EdgeToEdgeHelper.currentZoom = 1024.0f;
            }
            if (this.rulerPicker != null) {
                // The picker is moved through a posted DispatchRunnable2, delayed 301 ms on
                // tablets and 0 ms otherwise.
                this.rulerPicker.postDelayed(new DispatchRunnable2(this, 16), AppUtils2.isTablet(getContext()) ? 301 : 0);
            }
            TextView textView = this.valueText;
            if (textView != null) {
                // The label shows the clamped zoom truncated to an int, so 512.7 shows as 512.
                textView.setText(String.valueOf((int) EdgeToEdgeHelper.currentZoom));
            }
            if (this.presenter != null && this.rulerPicker != null) {
                // Scrolling the ruler is turned off while the presenter is locked; any failure in
                // this method is only printed.
                this.rulerPicker.setScrolledEnabled(!this.presenter.isLocked());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Ends the presenter's touch when the picker settles, in the same way a button release does.
     */
    @Override
    public final void onValueSettled() {
        EditorCallbacks2 editorCallbacks2 = this.presenter;
        if (editorCallbacks2 != null) {
            editorCallbacks2.endTouch();
        }
    }

    @Override
    public final void onClick(View view) {
        view.getId();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // A view of the wrong type throws ClassCastException, which is printed and leaves the
        // later fields null.
        View inflate = layoutInflater.inflate(R.layout.pw_sticker_zoom_fragment, viewGroup, false);
        try {
            this.zoomInButton = (MaterialButton) inflate.findViewById(R.id.btnZoomIn);
            this.zoomOutButton = (MaterialButton) inflate.findViewById(R.id.btnZoomOut);
            this.valueText = (TextView) inflate.findViewById(R.id.txtValue);
            this.rulerPicker = (PW_RulerValuePicker) inflate.findViewById(R.id.uiControl);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return inflate;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The pending repeat is removed before the handler is dropped, and only when both exist.
        if (!(this.handler == null || this.repeatRunnable == null)) {
            this.handler.removeCallbacks(this.repeatRunnable);
            this.handler = null;
            this.repeatRunnable = null;
        }
        if (this.rulerPicker != null) {
            this.rulerPicker = null;
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Touch listeners are removed before the buttons are dropped, so those views stop calling
        // this fragment.
        if (this.valueText != null) {
            this.valueText = null;
        }
        View zoomIn = this.zoomInButton;
        if (zoomIn != null) {
            zoomIn.setOnTouchListener(null);
            this.zoomInButton = null;
        }
        View zoomOut = this.zoomOutButton;
        if (zoomOut != null) {
            zoomOut.setOnTouchListener(null);
            this.zoomOutButton = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Repeats the cleanup from onDestroy; whichever of the two runs second finds the fields
        // null and skips it.
        if (!(this.handler == null || this.repeatRunnable == null)) {
            this.handler.removeCallbacks(this.repeatRunnable);
            this.handler = null;
            this.repeatRunnable = null;
        }
        if (this.rulerPicker != null) {
            this.rulerPicker = null;
        }
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Action 0 is ACTION_DOWN, 1 is ACTION_UP and 3 is ACTION_CANCEL; up or cancel ends the
        // presenter's touch, removes the pending repeat and clears the pressed state, and every
        // other action is consumed without effect.
        int action = motionEvent.getAction();
        if (action != 0) {
            if (action == 1 || action == 3) {
                EditorCallbacks2 editorCallbacks2 = this.presenter;
                if (editorCallbacks2 != null) {
                    editorCallbacks2.endTouch();
                }
                Handler currentHandler = this.handler;
                if (!(currentHandler == null || this.repeatRunnable == null)) {
                    currentHandler.removeCallbacks(this.repeatRunnable);
                }
                view.setPressed(false);
                return true;
            }
            return true;
        }
        // On down, the view id sets the step direction; the ruler picker also has this listener,
        // and a down on it takes neither branch but still posts the repeat.
        int viewId = view.getId();
        if (viewId != R.id.btnZoomIn) {
            if (viewId == R.id.btnZoomOut && this.presenter != null && !this.presenter.isLocked()) {
                this.lastDirection = 0;
                decrementValue();
            }
        } else if (this.presenter != null && !this.presenter.isLocked()) {
            this.lastDirection = this.directionUp;
            incrementValue();
        }
        view.setPressed(true);
        // The handler and the runnable are created once and reused, so removeCallbacks on release
        // finds the same runnable that was posted.
        if (this.handler == null) {
            this.handler = new Handler(Looper.getMainLooper());
        }
        Handler repeatHandler = this.handler;
        if (this.repeatRunnable == null) {
            this.repeatRunnable = new DispatchRunnable4(this, 21);
        }
        // The first repeat runs 200 ms after the press unless up or cancel removes it first.
        repeatHandler.postDelayed(this.repeatRunnable, (long) this.repeatDelay);
        return true;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Touch listeners are set only when all three views were found.
        if (!(this.zoomInButton == null || this.zoomOutButton == null || this.rulerPicker == null)) {
            this.zoomInButton.setOnTouchListener(this);
            this.zoomOutButton.setOnTouchListener(this);
            this.rulerPicker.setOnTouchListener(this);
        }
        PW_RulerValuePicker pW_RulerValuePicker = this.rulerPicker;
        if (pW_RulerValuePicker != null) {
            pW_RulerValuePicker.setValuePickerListener(this);
            // Long ticks are 0.8 and short ticks 0.4 of the renderer's base size, truncated to
            // int; a base size of 50 gives 40 and 20.
            RulerRenderer rulerRenderer = this.rulerPicker.rulerRenderer;
            rulerRenderer.longTickRatio = 0.8f;
            rulerRenderer.shortTickRatio = 0.4f;
            float f = rulerRenderer.baseSize;
            rulerRenderer.longTickLength = (int) (0.8f * f);
            rulerRenderer.shortTickLength = (int) (f * 0.4f);
            rulerRenderer.invalidate();
            // The ruler's lower end of 20 matches the floor used by the steps and the clamp.
            this.rulerPicker.rulerRenderer.minValue = 20;
            this.rulerPicker.rulerRenderer.maxValue = 1025;
            this.rulerPicker.rulerRenderer.invalidate();
            this.rulerPicker.invalidate();
        }
        // Runs after the listener and the range are set, so the first display uses the configured
        // picker.
        updateValueDisplay();
    }

    /**
     * Each time the fragment becomes visible, the display reads the current sticker size again.
     */
    @Override
    public final void setUserVisibleHint(boolean z) {
        super.setUserVisibleHint(z);
        if (z) {
            updateValueDisplay();
        }
    }

    /** The running editor, as the sticker options panel hands it to this picker. */
    public PlannerEditorFragment editor;

    /** The editor handed in by the sticker options panel answers as this picker's presenter. */
    @Override
    public void onAttach(android.content.Context context) {
        super.onAttach(context);
        // A presenter set before attach is kept; otherwise one is built from editor, and with
        // neither the fragment stays without a presenter.
        if (presenter == null && editor != null) {
            presenter = new EditorZoomPresenter(editor);
        }
    }
}
