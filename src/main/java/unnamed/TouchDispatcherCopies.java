package unnamed;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.ui.PlanWizApplication;
import com.ui.view.sticker.PW_StickerView;

/**
 * Touch handling moved out of TouchDispatcher unchanged, which stays on left-out.txt:
 * kind 0 is the Balloon library's outside-touch handling for its dialog (it reads the balloon's
 * private container and screen-position helper, which the served library keeps private);
 * kinds 6, 7 and 8 are the other version's sticker editor (StickerEditFragment, the only class
 * that constructs kind 7, and the rotation controls of that version, whose running twins use
 * ControlTouchListener). No running code constructs these kinds.
 */
final class TouchDispatcherCopies {
  static final class TouchDispatcher implements View.OnTouchListener {
    public final int kind;
    public final Object target;

    public TouchDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final boolean onTouch(View view, final MotionEvent event) {
        switch (this.kind) {
            case 0:
                BalloonDialog balloonDialog = (BalloonDialog) this.target;
                UploadHandler uploadHandler = balloonDialog.uploadHandler;
                final TooltipOptions tooltipOptions = balloonDialog.options;
                Preconditions.checkNotNull(view, "view");
                Preconditions.checkNotNull(event, "event");
                // Action 4 is ACTION_OUTSIDE: the touch is always consumed, but only dismisses
                // when dismissOnClick is set.
                if (event.getAction() == 4) {
                    if (tooltipOptions.dismissOnClick) {
                        balloonDialog.dismiss();
                    }
                    return true;
                }
                // Past this point only ACTION_UP with dismissOnLongClick set can dismiss; every
                // other action is left unhandled.
                if (!tooltipOptions.dismissOnLongClick || event.getAction() != 1) {
                    return false;
                }
                // only a release outside the horizontal bounds of the container dismisses
                if (!(CalendarUtils.getScreenBounds((FrameLayout) uploadHandler.path).x > event.getRawX())) {
                    int left = CalendarUtils.getScreenBounds((FrameLayout) uploadHandler.path).x;
                    if (!(((FrameLayout) uploadHandler.path).getMeasuredWidth() + left < event.getRawX())) {
                        return false;
                    }
                }
                // Dismissing still needs dismissOnClick, even for an outside release; without it
                // the event is consumed with no dismiss.
                if (tooltipOptions.dismissOnClick) {
                    balloonDialog.dismiss();
                }
                return true;

            case 6:
                if (event.getAction() == 0) {
                    RotationListener rotationListener = ((StickerRotationFragment) this.target).rotationController;
                    if (rotationListener != null) {
                        rotationListener.onPress();
                        return true;
                    }
                }
                // Branches 6 and 8 consume every touch, even when no listener or editor is set.
                return true;
            case 7:
                final StickerEditFragment stickerEditFragment2 = (StickerEditFragment) this.target;
                // Keyboard handling runs only while the activity is alive and no sticker is being
                // edited.
                if (PlanWizApplication.keyboardHandlingEnabled && ActivityUtils.isActivityAlive(stickerEditFragment2.activity) && !stickerEditFragment2.isEditing) {
                    PW_StickerView pW_StickerView = stickerEditFragment2.stickerView;
                    if (pW_StickerView != null && StickerEditFragment.blockedSdkVersion != 15) {
                        StickerView handlingView = pW_StickerView.getHandlingView();
                        // While a sticker is dragged, focus moves to the root view, which can
                        // close the text editor, and nothing else runs.
                        if (handlingView instanceof PlannerStickerView && ((PlannerStickerView) handlingView).isDragging) {
                            View rootView = stickerEditFragment2.rootView;
                            if (rootView != null) {
                                rootView.requestFocus();
                                return true;
                            }
                        }
                        if (!(handlingView instanceof TextStickerView)) {
                            if (stickerEditFragment2.textEditor != null) {
                                stickerEditFragment2.onKeyboardVisibilityChanged(false, new Rect());
                                return true;
                            }
                        } else if (ViewUtils.isKeyboardOpen || ((TextStickerView) handlingView).editText != null) {
                            stickerEditFragment2.onKeyboardVisibilityChanged(false, new Rect());
                            return true;
                        }
                    }
                }
                // Reached when none of the keyboard branches above consumed the touch.
                View textEditor = stickerEditFragment2.textEditor;
                if (textEditor == null || !textEditor.hasFocus()) {
                    if (stickerEditFragment2.isEditing) {
                        ViewUtils.dismissKeyboard(stickerEditFragment2.activity);
                        stickerEditFragment2.resetZoomAnimation();
                    } else if (!ViewUtils.isLocked && !ViewUtils.isKeyboardOpen && StickerEditFragment.blockedSdkVersion != 15) {
                        stickerEditFragment2.resetZoomAnimation();
                        stickerEditFragment2.resetEditState();
                    }
                }
                return true;
            case 8:
                if (event.getAction() == 0) {
                    PlannerEditorFragment plannerEditorFragment3 = ((RotationFragment) this.target).editorFragment;
                    if (plannerEditorFragment3 != null) {
                        plannerEditorFragment3.onEditorStateChanged();
                        return true;
                    }
                }

                return true;
            default:
                return false;
        }
    }
  }
}
