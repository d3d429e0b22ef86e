/*
 * Animator listener with two modes set by the constructor: kind 0 drives the visibility of one
 * view, and kind 1 tracks a group of views and reports to the group's listener. For a single view,
 * start makes the view visible and end applies the target visibility unless the animation was
 * cancelled. For a group, the first start is forwarded once, and ends are counted until every view
 * in the group has finished.
 */
package unnamed;

public final class VisibilityAnimatorListener2 extends Logger2 {
  /**
   * Kind 0: set by a cancel and never cleared, so later ends skip the visibility change. Kind 1:
   * true while the group's start has been reported.
   */
  public boolean active;
  public final int kind;
  public final Object target;
  /**
   * Kind 0: the visibility applied at the end. Kind 1: the number of views that have ended.
   */
  public int state;

  public VisibilityAnimatorListener2(AnimatedView animatedView, int visibility) {
    this.kind = 0;
    this.target = animatedView;
    this.state = visibility;
    this.active = false;
  }

  public VisibilityAnimatorListener2(AnimatedViewGroup animatedViewGroup) {
    this.kind = 1;
    this.target = animatedViewGroup;
    this.active = false;
    this.state = 0;
  }

  @Override
  public final void onAnimationStart() {
    switch (this.kind) {
      case 0: {
        ((AnimatedView) this.target).view.setVisibility(0);
        break;
      }
      default: {
        if (!this.active) {
          this.active = true;
          AnimationListener animationListener = ((AnimatedViewGroup) this.target).listener;
          if (animationListener != null) {
            animationListener.onAnimationStart();
          }
        }
        break;
      }
    }
  }

  @Override
  public void onAnimationCancel() {
    switch (this.kind) {
      case 0: {
        this.active = true;
        break;
      }
      default: {
        break;
      }
    }
  }

  @Override
  public final void onAnimationEnd() {
    switch (this.kind) {
      case 0: {
        if (!this.active) {
          AnimatedView animatedView = (AnimatedView) this.target;
          animatedView.view.setVisibility(this.state);
        }
        break;
      }
      default: {
        int finished = ++this.state;
        AnimatedViewGroup animatedViewGroup = (AnimatedViewGroup) this.target;
        // Notify the listener once every view of the group has finished
        if (finished == animatedViewGroup.views.size()) {
          AnimationListener animationListener = animatedViewGroup.listener;
          if (animationListener != null) {
            animationListener.onAnimationEnd();
          }
          // Resetting the counter and the flag lets the same listener track the group's next run.
          this.state = 0;
          this.active = false;
          animatedViewGroup.animating = false;
        }
        break;
      }
    }
  }
}
