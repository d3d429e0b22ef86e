/*
 * Runs one of two deferred actions chosen by kind: kind 0 passes duration to the audio event
 * dispatcher's positionAdvancing, and any other kind makes the target view visible and plays a
 * circular reveal lasting duration milliseconds. The target must have the class that its kind
 * casts it to.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;
import android.view.ViewAnimationUtils;

import com.google.android.exoplayer2.audio.AudioRendererEventListener;

public final class ActionRunnable3 implements Runnable {
  public final int kind;
  public final Object target;
  public final long duration;

  public ActionRunnable3(Object _target, long duration, int kind) {
    this.kind = kind;
    target = _target;
    this.duration = duration;

  }


  @Override
  public final void run() {
    switch (kind) {
      case 0: ((AudioRendererEventListener.EventDispatcher) this.target).positionAdvancing(this.duration);
        break;
      default:
        View _target = (View) this.target;
        // The reveal animator cannot start on a detached view, so a view that has left its window
        // is not shown at all.
        if (!_target.isAttachedToWindow()) return;

        //Show the view
        _target.setVisibility(View.VISIBLE);

        //Start a circular reveal from the view's centre
        Animator anim = ViewAnimationUtils.createCircularReveal(_target,
                _target.getWidth() / 2,
                _target.getHeight() / 2,
                0,
                Math.max(_target.getWidth(), _target.getHeight()));
        anim.setDuration(duration);
        anim.start();
        break;
    }
  }
}
