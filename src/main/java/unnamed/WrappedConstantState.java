/*
 * A drawable constant state with two modes chosen by kind. Kind 0 wraps another constant state:
 * theme and configuration queries delegate to it, and each newDrawable call builds a fresh
 * drawable from it and places it inside a new DrawableHost. Any other kind reports no changing
 * configurations and creates StateBackedDrawable instances that refer back to this state.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class WrappedConstantState extends Drawable.ConstantState {
    public final int kind;
    /**
     * Must be a Drawable.ConstantState whenever kind is 0, or every method throws on the cast.
     */
    public final Object wrapped;

    public WrappedConstantState(Object obj, int kind) {
        this.kind = kind;
        this.wrapped = obj;
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public boolean canApplyTheme() {
        switch (this.kind) {
            case 0:
                return ((Drawable.ConstantState) this.wrapped).canApplyTheme();
            default:
                // Non-zero kinds fall back to the platform default.
                return super.canApplyTheme();
        }
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public final int getChangingConfigurations() {
        switch (this.kind) {
            case 0:
                return ((Drawable.ConstantState) this.wrapped).getChangingConfigurations();
            default:
                return 0;
        }
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public final Drawable newDrawable() {
        switch (this.kind) {
            case 0:
                DrawableHost drawableHost = new DrawableHost(null, 0);
                Drawable drawable = ((Drawable.ConstantState) this.wrapped).newDrawable();
                drawableHost.drawable = drawable;
                // Sets the inner drawable's callback to the host's callback object, linking the
                // inner drawable to the host.
                drawable.setCallback(drawableHost.callback);
                return drawableHost;
            default:
                return new StateBackedDrawable(this);
        }
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public final Drawable newDrawable(Resources resources) {
        switch (this.kind) {
            case 0:
                DrawableHost drawableHost = new DrawableHost(null, 0);
                Drawable drawable = ((Drawable.ConstantState) this.wrapped).newDrawable(resources);
                drawableHost.drawable = drawable;
                drawable.setCallback(drawableHost.callback);
                return drawableHost;
            default:
                return new StateBackedDrawable(this);
        }
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public Drawable newDrawable(Resources resources, Resources.Theme theme) {
        switch (this.kind) {
            case 0:
                DrawableHost drawableHost = new DrawableHost(null, 0);
                Drawable drawable = ((Drawable.ConstantState) this.wrapped).newDrawable(resources, theme);
                drawableHost.drawable = drawable;
                drawable.setCallback(drawableHost.callback);
                return drawableHost;
            default:
                // The platform default forwards to newDrawable(resources), so the theme is ignored
                // and a StateBackedDrawable is returned.
                return super.newDrawable(resources, theme);
        }
    }
}
