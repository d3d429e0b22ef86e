/*
 * An action mode that hands its title, subtitle, custom view and title-optional state to an
 * ActionBarContextView, and its menu work to a callback wrapper. invalidate asks the wrapper to
 * prepare the menu again, menu item clicks go to the wrapped callback's onActionItemClicked, and
 * finish asks the wrapper to destroy the mode. The fields are set outside this class and must be
 * present before any method is called.
 */
package unnamed;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.WeakReference;

public final class StandaloneActionMode extends androidx.appcompat.view.ActionMode implements MenuCallback {

    public DesignNameStore mCallbackWrapper;
    public Context mContext;
    /**
     * Set by the first finish, so any later call does nothing.
     */
    public boolean mFinished;
    public ActionBarContextView mContextView;
    /**
     * Held weakly, so the mode does not keep the custom view alive; getCustomView returns null
     * once the view is collected or if none was set.
     */
    public WeakReference mCustomView;
    public androidx.appcompat.view.menu.MenuBuilder mMenu;

    @Override
    public final void finish() {
        if (this.mFinished) {
            return;
        }
        this.mFinished = true;
        this.mCallbackWrapper.onDestroyActionMode(this);
    }

    @Override
    public final View getCustomView() {
        WeakReference weakReference = this.mCustomView;
        if (weakReference != null) {
            return (View) weakReference.get();
        }
        return null;
    }

    @Override
    public final androidx.appcompat.view.menu.MenuBuilder getMenu() {
        return this.mMenu;
    }

    @Override
    public final MenuInflater getMenuInflater() {
        // Each call makes a new inflater using the context view's context.
        return new StandaloneMenuInflater(this.mContextView.getContext());
    }

    @Override
    public final CharSequence getSubtitle() {
        return this.mContextView.getSubtitle();
    }

    @Override
    public final CharSequence getTitle() {
        return this.mContextView.getTitle();
    }

    @Override
    public final void invalidate() {
        this.mCallbackWrapper.onPrepareActionMode(this, this.mMenu);
    }

    @Override
    public final boolean isTitleOptional() {
        return this.mContextView.isTitleOptional();
    }

    @Override
    public final void setCustomView(View view) {
        this.mContextView.setCustomView(view);
        this.mCustomView = view != null ? new WeakReference(view) : null;
    }

    @Override
    public final void setSubtitle(int resId) {
        // The resource id is resolved through mContext, then handed to the CharSequence overload.
        setSubtitle(this.mContext.getString(resId));
    }

    @Override
    public final void setSubtitle(CharSequence charSequence) {
        this.mContextView.setSubtitle(charSequence);
    }

    @Override
    public final void setTitle(int resId) {
        setTitle(this.mContext.getString(resId));
    }

    @Override
    public final void setTitle(CharSequence charSequence) {
        this.mContextView.setTitle(charSequence);
    }

    @Override
    public final void setTitleOptional(boolean titleOptional) {
        // The flag is stored on the mode as well as pushed to the view.
        this.mTitleOptional = titleOptional;
        this.mContextView.setTitleOptional(titleOptional);
    }

    @Override
    public final boolean onMenuItemSelected(androidx.appcompat.view.menu.MenuBuilder menu, MenuItem menuItem) {
        // The wrapper's payload must be an ActionModeCallback2, or the cast fails.
        return ((ActionModeCallback2) this.mCallbackWrapper.payload).onActionItemClicked(this, menuItem);
    }

    @Override
    public final void onMenuModeChange(androidx.appcompat.view.menu.MenuBuilder menu) {
        // On a menu mode change, the menu is prepared again before the overflow menu is shown.
        invalidate();
        this.mContextView.showOverflowMenu();
    }
}
