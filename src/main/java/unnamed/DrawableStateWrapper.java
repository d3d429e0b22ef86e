/*
 * Acts as a Drawable constant state whose behaviour is chosen by an integer kind fixed at
 * construction. Kind 0 wraps another ConstantState, kind 1 holds one bx instance, and other kinds
 * produce WrappedConstantState objects. Every override switches on kind, so adding a kind means
 * updating each switch.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class DrawableStateWrapper extends Drawable.ConstantState {
  public final Object wrapped;
  public final int kind;
  /**
   * With kind 1, newDrawable() returns this same bx object on every call rather than a new
   * drawable.
   */
  public DrawableStateWrapper(final bx drawable) {
    this.kind = 1;
    this.wrapped = drawable;
  }

  public DrawableStateWrapper(final Object wrapped, final int type) {
    this.kind = type;
    this.wrapped = wrapped;
  }

  @Override
  public boolean canApplyTheme() {
    switch (kind) {
      case 0:
        return ((Drawable.ConstantState) wrapped).canApplyTheme();
      default:
        return super.canApplyTheme();
    }
  }

  @Override
  public final Drawable newDrawable() {
    switch (kind) {
      case 0:
        // For kind 0, a new AnimationHost receives a fresh drawable from the wrapped state, whose
        // callback is then set to the host's callback field.
        final AnimationHost cDrawable = new AnimationHost(null, 0);
        cDrawable.drawable = ((Drawable.ConstantState) this.wrapped).newDrawable();
        cDrawable.drawable.setCallback(cDrawable.callback);
        return cDrawable;
      case 1:
        return (bx) wrapped;
      default:
        return new WrappedConstantState(this);
    }
  }

  @Override
  public final int getChangingConfigurations() {
    switch (kind) {
      case 0:
        return ((Drawable.ConstantState) wrapped).getChangingConfigurations();
      case 1:
        // Only kind 0 reports changing configurations; every other kind reports none.
        return 0;
      default:
        return 0;
    }
  }

  @Override
  public Drawable newDrawable(final Resources res) {
    switch (kind) {
      case 0:
        final AnimationHost cDrawable = new AnimationHost(null, 0);
        cDrawable.drawable = ((Drawable.ConstantState) this.wrapped).newDrawable(res);
        cDrawable.drawable.setCallback(cDrawable.callback);
        return cDrawable;
      // Kind 1 and kinds above 2 fall to the superclass, which in the platform default calls
      // newDrawable(), so they end up with the same result as that method.
      case 2:
        return new WrappedConstantState(this);
      default:
        return super.newDrawable(res);
    }
  }

  @Override
  public Drawable newDrawable(final Resources res, final Resources.Theme theme) {
    switch (kind) {
      case 0:
        final AnimationHost cDrawable = new AnimationHost(null, 0);
        cDrawable.drawable = ((Drawable.ConstantState) this.wrapped).newDrawable(res, theme);
        cDrawable.drawable.setCallback(cDrawable.callback);
        return cDrawable;
      default:
        return super.newDrawable(res, theme);
    }
  }
}
