/*
 * A panel of four arrow buttons that nudge a sticker through the callback. Pressing an arrow
 * records its direction, nudges once and posts repeatRunnable on a main-looper Handler after 50
 * ms. Releasing or cancelling calls onNudgeReleased and removes the pending posts. repeatNudge
 * repeats the stored direction and posts the runnable again, and onDetach or onDestroy drop the
 * handler and runnable.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.button.MaterialButton;
import com.planner.journal.R;

public class StickerNudgeFragment extends BaseFragment3 implements View.OnClickListener, View.OnTouchListener {

    public MaterialButton btnRight, btnLeft, btnBottom, btnTop;
    public FontSelectionListener callback;
    public Handler handler;
    public DelayedRunnable repeatRunnable;
    /**
     * The delay in milliseconds before the first repeat and between repeats.
     */
    public final int repeatDelay = 50; // ms

    /**
     * Direction codes: -1 none yet, 0 left (written as a literal), 1 right, 2 top, 3 bottom.
     */
    public int activeDirection = -1;

    public final int directionRight = 1;
    public final int directionTop = 2;
    public final int directionBottom = 3;

    /**
     * The callback is kept in a field, not in the arguments Bundle, which stays empty.
     */
    public static StickerNudgeFragment newInstance(PlannerEditorFragment callback) {
        StickerNudgeFragment fragment = new StickerNudgeFragment();
        fragment.callback = callback;
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onClick(View v) {
        v.getId();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.pw_sticker_fragment_nudge, container, false);

        btnRight = view.findViewById(R.id.btnControlRight);
        btnLeft = view.findViewById(R.id.btnControlLeft);
        btnBottom = view.findViewById(R.id.btnControlBottom);
        btnTop = view.findViewById(R.id.btnControlTop);

        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Touch listeners are attached only when all four buttons were found in the layout.
        if (btnRight != null && btnLeft != null && btnBottom != null && btnTop != null) {
            btnRight.setOnTouchListener(this);
            btnLeft.setOnTouchListener(this);
            btnBottom.setOnTouchListener(this);
            btnTop.setOnTouchListener(this);
        }
    }

    /**
     * Detaches the touch listeners and drops the button references along with the view.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (btnTop != null) {
            btnTop.setOnTouchListener(null);
            btnTop = null;
        }
        if (btnBottom != null) {
            btnBottom.setOnTouchListener(null);
            btnBottom = null;
        }
        if (btnLeft != null) {
            btnLeft.setOnTouchListener(null);
            btnLeft = null;
        }
        if (btnRight != null) {
            btnRight.setOnTouchListener(null);
            btnRight = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Pending repeats are removed and the fields cleared only when both exist; repeatNudge
        // then stops at its null check.
        if (handler != null && repeatRunnable != null) {
            handler.removeCallbacks(repeatRunnable);
            handler = null;
            repeatRunnable = null;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (handler != null && repeatRunnable != null) {
            handler.removeCallbacks(repeatRunnable);
            handler = null;
            repeatRunnable = null;
        }
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Only down, up and cancel act; moves and other actions are consumed with no effect.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                switch (v.getId()) {
                    case R.id.btnControlRight:
                        activeDirection = directionRight;
                        if (callback != null) callback.onNudgeRight();
                        break;
                    case R.id.btnControlLeft:
                        // Left has no named constant; 0 is the value that repeatNudge's final else
                        // maps to left.
                        activeDirection = 0;
                        if (callback != null) callback.onNudgeLeft();
                        break;
                    case R.id.btnControlBottom:
                        activeDirection = directionBottom;
                        if (callback != null) callback.onNudgeDown();
                        break;
                    case R.id.btnControlTop:
                        activeDirection = directionTop;
                        if (callback != null) callback.onNudgeUp();
                        break;
                }

                // An id outside the four arrows leaves activeDirection unchanged but still posts
                // the repeat.
                v.setPressed(true);
                // One main-looper Handler is created lazily and reused for every press.
                if (handler == null) {
                    handler = new Handler(Looper.getMainLooper());
                }

                // The runnable is also created once and reused, so removeCallbacks on release
                // clears every pending post of it.
                handler.postDelayed(repeatRunnable == null ? repeatRunnable = new DelayedRunnable(this, 8) : repeatRunnable, repeatDelay);
                return true;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release does not reset activeDirection; the repeats stop only because the posted
                // runnable is removed.
                if (callback != null) callback.onNudgeReleased();
                if (handler != null && repeatRunnable != null) {
                    handler.removeCallbacks(repeatRunnable);
                }
                v.setPressed(false);
                return true;
        }

        // Every event is consumed, so the buttons' own click handling never runs.
        return true;
    }

    /**
     * While an arrow is held, nudges once more in its direction and posts the repeat again, so a
     * held arrow keeps moving the sticker until it is released.
     */
    public final void repeatNudge() {
        // Stops before the first press (direction -1) and after onDetach or onDestroy has cleared
        // the handler or runnable.
        if (activeDirection == -1 || handler == null || repeatRunnable == null) {
            return;
        }
        if (callback != null) {
            if (activeDirection == directionRight) {
                callback.onNudgeRight();
            } else if (activeDirection == directionTop) {
                callback.onNudgeUp();
            } else if (activeDirection == directionBottom) {
                callback.onNudgeDown();
            } else {
                callback.onNudgeLeft();
            }
        }
        // Reposting keeps the nudges going every repeatDelay ms until release removes the
        // runnable.
        handler.postDelayed(repeatRunnable, repeatDelay);
    }
}
