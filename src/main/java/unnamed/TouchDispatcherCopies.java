package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The Balloon library's outside-touch handling for its dialog (kind 0 of TouchDispatcher), moved here
 * unchanged: it reads the balloon's private container and screen-position helper, which the served
 * library keeps private. No app code constructs this kind. This file stays on left-out.txt.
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

            default:
                return false;
        }
    }
  }
}
