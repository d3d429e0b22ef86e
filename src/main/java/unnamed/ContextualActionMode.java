/*
 * Implements an action mode whose title, subtitle and custom view live on an ActionBarContextView,
 * with menu events and lifecycle passed on to a callback object. Selecting a menu item goes to the
 * callback's first element, and invalidate re-runs the callback's prepare step on the held menu.
 * finish asks the callback to destroy the mode, and does so only once.
 */
package unnamed;

import androidx.appcompat.view.menu.MenuBuilder;
import kotlin.jvm.functions.Function0;
import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.WeakReference;

public final class ContextualActionMode extends StickerView implements MenuActionMode {
   public ActionBarContextView contextView;
   public StickerTemplate callback;
   /**
    * This is a weak reference, so it does not keep the view from being collected; getCustomView
    * then returns null, as it does when no view was set.
    */
   public WeakReference customViewRef;
   public boolean finished;
   public MenuBuilder menu;
   public Context context;

   @Override
   public final void finish() {
      // Keeps a second finish from reaching the callback.
      if (this.finished) {
         return;
      }
      this.finished = true;
      callback.destroyActionMode(this);
   }

   @Override
   public final View getCustomView() {
      View ref = null;
      if (customViewRef != null) {
         ref = (View) customViewRef.get();
      }

      return ref;
   }

   @Override
   public final MenuBuilder getMenu() {
      return this.menu;
   }

   @Override
   public final MenuInflater getMenuInflater() {
      // Each call returns a new inflater bound to the context view's context.
      return new ActionMenuInflater(this.contextView.getContext());
   }

   @Override
   public final CharSequence getSubtitle() {
      return this.contextView.getSubtitle();
   }

   @Override
   public final boolean onMenuItemSelected(MenuBuilder menuModel, MenuItem item) {
      return ((ActionModeCallback) callback.first).onActionItemClicked(this, item);
   }

   @Override
   public final CharSequence getTitle() {
      return this.contextView.getTitle();
   }

   @Override
   public final void invalidate() {
      callback.prepareActionMode(this, this.menu);
   }

   @Override
   public final boolean isTitleOptional() {
      return this.contextView.isTitleOptional();
   }

   @Override
   public final void setCustomView(View view) {
      this.contextView.setCustomView(view);
      WeakReference ref;
      if (view != null) {
         ref = new WeakReference(view);
      } else {
         ref = null;
      }

      this.customViewRef = ref;
   }

   @Override
   public final void setSubtitle(int resId) {
      // Resource ids are resolved with the stored context, then go through the CharSequence
      // overload.
      this.setSubtitle(this.context.getString(resId));
   }

   @Override
   public final void setSubtitle(CharSequence subtitle) {
      this.contextView.setSubtitle(subtitle);
   }

   @Override
   public final void setTitle(int resId) {
      this.setTitle(this.context.getString(resId));
   }

   @Override
   public final void onMenuModeChange(MenuBuilder menuModel) {
      // On a menu mode change, the callback prepares the menu again before the overflow menu is
      // shown.
      this.invalidate();
      this.contextView.showOverflowMenu();
   }

   @Override
   public final void setTitle(CharSequence title) {
      this.contextView.setTitle(title);
   }

   @Override
   public final void setTitleOptional(boolean optional) {
      // The value goes into the titleOptional field, which this class does not declare, and onto
      // the view; isTitleOptional reads the view, not the field.
      this.titleOptional = optional;
      this.contextView.setTitleOptional(optional);
   }
}
