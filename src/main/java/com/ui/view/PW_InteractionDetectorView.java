/*
 * A frame layout that cancels a delayed task queued by the list fragment behind its listener on
 * the first finger down anywhere inside it. It then dispatches the touch to children as usual.
 */
package com.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import unnamed.ForwardingCallback;
import unnamed.InteractionListener;
import unnamed.TemplateListFragment;

public class PW_InteractionDetectorView extends FrameLayout {

    public InteractionListener listener;

    public PW_InteractionDetectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN triggers the cancel, so it runs once per gesture rather than on every
        // move.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            if (listener != null) {
                // Cancel the fragment's pending delayed action on any touch
                TemplateListFragment fragment = (TemplateListFragment) ((ForwardingCallback) listener).target;
                fragment.uiHandler.removeCallbacks(fragment.pendingRunnable);
            }
        }

        // The event is always passed on, so children still receive the touch after the cancel.
        return super.dispatchTouchEvent(ev);
    }


    /**
     * Setters
     ****************************************************************************************************/
    public void setListener(InteractionListener listener) {
        this.listener = listener;
    }
}
