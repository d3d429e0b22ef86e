/*
 * Drives a text sticker's auto-alignment value from a seek bar and two step buttons. The start
 * value flows from the fragment arguments into shared static ViewUtils fields, and refreshProgress
 * copies it onto the bar. When ViewUtils.textType is 2 and the editor is ready, each bar change
 * goes back into those fields and, through the EditorFragment listener, onto the current
 * TextSticker. Pressing a button steps the bar once and posts a delayed task on a main-thread
 * Handler, which release or cancel removes.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.button.MaterialButton;
import com.planner.journal.R;
import com.ui.view.sticker.PW_StickerView;

public class StickerControlFragment3 extends ProgressFragment
        implements SeekBar.OnSeekBarChangeListener, View.OnClickListener, View.OnTouchListener {
    public TextView valueText;
    public AppCompatSeekBar seekBar;
    public MaterialButton leftButton, rightButton;
    public float autoAlignment = 0.0F;
    public EditorFragment stickerListener;
    public Handler handler;
    /**
     * Created on the first press and reused; it is removed from the handler on release and cleared
     * in onDestroy and onDetach.
     */
    public DeferredTask repeatRunnable;
    public final int repeatDelay = 200;
    /**
     * Set on each press: 0 for the left button, stepValue (1) for the right.
     */
    public int pressDirection = -1;
    public final int stepValue = 1;
    /**
     * Bar progress at the moment of the latest press, or -1 without a bar; release compares
     * against it to tell a real step from a press at the limit.
     */
    private int pressStartProgress = -1;

    /**
     * Does nothing when detached, and nothing at 0, so the value never leaves the bar's range.
     * textType is set to 2 before the change so that onProgressChanged passes the new value to the
     * sticker.
     */
    public final void decrementProgress() {
        if (!AppUtils2.isContextAlive(activity) || !isAdded()) return;
        if (seekBar != null && seekBar.getProgress() != 0) {
            ViewUtils.textType = 2;
            seekBar.setProgress(seekBar.getProgress() - 1);
        }
    }

    /**
     * Mirror of decrementProgress that stops at the bar's max.
     */
    public final void incrementProgress() {
        if (!AppUtils2.isContextAlive(activity) || !isAdded()) return;
        if (seekBar != null && seekBar.getProgress() != seekBar.getMax()) {
            ViewUtils.textType = 2;
            seekBar.setProgress(seekBar.getProgress() + 1);
        }
    }

    public final void refreshProgress() {
        try {
            if (!AppUtils2.isContextAlive(activity) || !isAdded()) return;
            if (seekBar != null) {
                // The shared value is truncated to int for the bar and the label, so 12.7 shows as
                // 12.
                seekBar.setProgress((int) ViewUtils.autoAlignment);
                valueText.setText(String.valueOf((int) ViewUtils.autoAlignment));
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnCancel) {
            try {
                // The cancel button closes this panel by popping the host's back stack when it has
                // entries.
                FragmentManager fragmentManager = getFragmentManager();
                if (fragmentManager != null && fragmentManager.getBackStackEntryCount() > 0) {
                    fragmentManager.popBackStackImmediate();
                } else {
                    getChildFragmentManager().getBackStackEntryCount();
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Both arguments are copied into the shared ViewUtils fields, which refreshProgress
            // and onProgressChanged read later; missing keys give 0.
            this.autoAlignment = arguments.getFloat("auto_alignment");
            int textType = arguments.getInt("text_type");
            ViewUtils.autoAlignment = this.autoAlignment;
            ViewUtils.textType = textType;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflate, ViewGroup container, Bundle savedInstanceState) {
        View view = inflate.inflate(R.layout.pw_sticker_control_fragment, container, false);
        leftButton = view.findViewById(R.id.btnControlLeft);
        rightButton = view.findViewById(R.id.btnControlRight);
        try {
            valueText = view.findViewById(R.id.txtValue);
            // When the fragment is not attached, the bar is never looked up, so seekBar stays null
            // and later steps skip it.
            if (!AppUtils2.isContextAlive(activity) || !isAdded()) return view;
            seekBar = view.findViewById(R.id.sbControl);
            refreshProgress();
            return view;
        } catch (Throwable th) {
            th.printStackTrace();
            return view;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null && repeatRunnable != null) {
            handler.removeCallbacks(repeatRunnable);
            handler = null;
            repeatRunnable = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Listeners are detached and view references dropped so the fragment keeps no views past
        // the view's lifetime.
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(null);
            seekBar = null;
        }
        if (leftButton != null) {
            leftButton.setOnTouchListener(null);
            leftButton = null;
        }
        if (rightButton != null) {
            rightButton.setOnTouchListener(null);
            rightButton = null;
        }
        if (valueText != null) {
            valueText = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (handler != null && repeatRunnable != null) {
            handler.removeCallbacks(repeatRunnable);
            handler = null;
            repeatRunnable = null;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The label follows every change, including those from refreshProgress, but the sticker is
        // updated only when textType is 2 and the editor is ready.
        valueText.setText(String.valueOf(seekBar.getProgress()));
        EditorFragment listener = this.stickerListener;
        if (listener != null && ViewUtils.textType == 2) {
            float value = seekBar.getProgress();
            if (listener.isEditorReady()) {
                StickerEditor editor = (StickerEditor) listener.getEditor();
                ViewUtils.autoAlignment = value;
                ViewUtils.textType = 2;
                editor.isEdited = true;
                PW_StickerView stickerView = editor.stickerView;
                if (stickerView != null) {
                    Sticker currentSticker = stickerView.getCurrentSticker();
                    if (currentSticker instanceof TextSticker) {
                        TextSticker textSticker = (TextSticker) currentSticker;
                        // Only a TextSticker takes the value. It is given the alignment and type
                        // 2, resized, and handed back to the editor, and then the sticker view is
                        // refreshed and redrawn.
                        textSticker.setAutoAlignment(value);
                        textSticker.setCurrentType(2);
                        textSticker.resizeText();
                        editor.applyTextSticker(textSticker);
                        if (editor.stickerView != null) {
                            editor.stickerView.refreshCurrentSticker();
                            editor.stickerView.postInvalidate();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Dragging marks the change as type 2 so that onProgressChanged applies it to the sticker.
        ViewUtils.textType = 2;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The end of a drag and the release of a step button both end here, so the listener can
        // commit the value.
        if (stickerListener != null) {
            stickerListener.onSeekCommitted();
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction();
        // Action 0 is ACTION_DOWN. Actions 1 (ACTION_UP) and 3 (ACTION_CANCEL) end the press, and
        // any other action, such as a move, is consumed with no effect.
        if (action != 0) {
            if (action == 1 || action == 3) {
                if (AppUtils2.isContextAlive(activity) && isAdded()) {
                    int id = view.getId();
                    if (id != R.id.btnControlLeft) {
                        if (id == R.id.btnControlRight) {
                            if (AppUtils2.isContextAlive(activity) && isAdded()) {
                                // On release the value is committed if the bar is not at its end
                                // or moved during this press. If it already sat at the limit, the
                                // listener is told the edge was reached.
                                if (seekBar != null && (seekBar.getProgress() != seekBar.getMax()
                                        || seekBar.getProgress() != pressStartProgress)) {
                                    onStopTrackingTouch(seekBar);
                                } else if (stickerListener != null) {
                                    stickerListener.onEdgeReached();
                                }
                            }
                        }
                    } else if (AppUtils2.isContextAlive(activity) && isAdded()) {
                        // Left-button counterpart of the check above, with 0 as the limit:
                        // starting at 1 and stepping to 0 commits, while pressing at 0 with no
                        // change reports the edge.
                        if (seekBar != null && (seekBar.getProgress() != 0
                                || seekBar.getProgress() != pressStartProgress)) {
                            onStopTrackingTouch(seekBar);
                        } else if (stickerListener != null) {
                            stickerListener.onEdgeReached();
                        }
                    }
                }
                // The pending step is cancelled whether or not the fragment is still attached.
                if (handler != null && repeatRunnable != null) {
                    handler.removeCallbacks(repeatRunnable);
                }
                view.setPressed(false);
                return true;
            }
            return true;
        }
        // Recorded before the first step so that release can tell whether this press moved the
        // bar.
        pressStartProgress = seekBar != null ? seekBar.getProgress() : -1;
        int pressedId = view.getId();
        if (pressedId == R.id.btnControlLeft) {
            pressDirection = 0;
            decrementProgress();
        } else if (pressedId == R.id.btnControlRight) {
            pressDirection = stepValue;
            incrementProgress();
        }
        view.setPressed(true);
        // The handler and task are created lazily and kept across presses; each press posts the
        // task once, after repeatDelay of 200 ms.
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        Handler handler2 = handler;
        if (repeatRunnable == null) {
            repeatRunnable = new DeferredTask(this, 0);
        }
        handler2.postDelayed(repeatRunnable, (long) repeatDelay);
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These run after onCreateView; if the fragment was detached then, seekBar is null and its
        // listener is not attached.
        leftButton.setOnTouchListener(this);
        rightButton.setOnTouchListener(this);
        if (AppUtils2.isContextAlive(activity) && isAdded()) {
            seekBar.setOnSeekBarChangeListener(this);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Re-syncs the bar and label from the shared ViewUtils value each time the page becomes
        // visible.
        if (isVisibleToUser) {
            refreshProgress();
        }
    }
}
