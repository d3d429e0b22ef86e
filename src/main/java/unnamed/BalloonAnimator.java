/*
 * Starts an animation on a balloon dialog's view, as a Runnable with two modes. With mode 0 it
 * reposts a fresh instance with mode 1 to the main looper, so the animation work runs on the main
 * thread after the messages already queued there. With any other mode it takes
 * options.highlightAnimationStyle, or, when that is Integer.MIN_VALUE, picks a resource from
 * bypassStyle, placement and isFocusable. It then loads the resource with the owner's context and
 * starts it on the balloonView from the owner's binding.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.planner.journal.R;

public final class BalloonAnimator implements Runnable {

    /**
     * A value of 0 defers the work by reposting; any other value resolves and starts the animation
     * in this same call, so that path should run on the main thread, as the mode-0 repost ensures.
     */
    public final int mode;
    public final BalloonDialog owner;

    public BalloonAnimator(BalloonDialog owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // A zero delay still enqueues the message, so mode 1 runs on a later turn of the
                // main looper and on the main thread, whichever thread ran this call.
                new Handler(Looper.getMainLooper()).postDelayed(new BalloonAnimator(owner, 1), 0);
                break;
            default:
                Animation animation = null;
                TooltipOptions options = owner.options;
                int resource = options.highlightAnimationStyle;
                if (resource
                        == Integer.MIN_VALUE) { // no explicit animation set: pick one from the
                    // style and placement
                    switch (options.bypassStyle) {
                        case Fade:
                            resource = R.anim.balloon_fade;
                            break;
                        case Shake:
                            switch (options.placement) {
                                case Top:
                                    resource = R.anim.balloon_shake_top;
                                    break;
                                case Bottom:
                                    resource = R.anim.balloon_shake_bottom;
                                    break;
                                case Right:
                                    resource = R.anim.balloon_shake_right;
                                    break;
                                case Left:
                                    resource = R.anim.balloon_shake_left;
                                    break;
                                default:
                                    // A placement outside these four throws UnreachableException
                                    // rather than falling back to no animation.
                                    throw new UnreachableException();
                            }
                            break;
                        case Heartbeat:
                            // Only a focusable balloon gets a side-specific heartbeat; otherwise
                            // placement is ignored and the center variant is used.
                            if (options.isFocusable) {
                                switch (options.placement) {
                                    case Top:
                                        resource = R.anim.balloon_heartbeat_top;
                                        break;
                                    case Bottom:
                                        resource = R.anim.balloon_heartbeat_bottom;
                                        break;
                                    case Right:
                                        resource = R.anim.balloon_heartbeat_right;
                                        break;
                                    case Left:
                                        resource = R.anim.balloon_heartbeat_left;
                                        break;
                                    default:
                                        throw new UnreachableException();
                                }
                            } else {
                                resource = R.anim.balloon_heartbeat_center;
                            }
                            break;
                        // Any other style leaves resource at Integer.MIN_VALUE, so the check below
                        // skips loading and no animation starts.
                        default:
                            break;
                    }
                }

                if (resource != Integer.MIN_VALUE) {
                    animation = AnimationUtils.loadAnimation(owner.context, resource);
                }

                if (animation != null) {
                    ((FrameLayout) owner.binding.balloonView).startAnimation(animation);
                }
        }
    }
}
