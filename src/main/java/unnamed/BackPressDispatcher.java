/*
 * Keeps a stack of back handlers and routes each back press to the most recently added one that is
 * enabled, or to fallbackAction when none is. On API 33 and up it also builds a platform
 * OnBackInvokedCallback, using the animation-aware form with start, progress, invoke and cancel
 * handlers on API 34 and up. That callback is registered with backDispatcher only while at least
 * one handler is enabled, so the system handles back itself otherwise. backDispatcher is never
 * assigned in this class, so registration waits until it is set from outside. Handlers report
 * enable changes back through the listeners attached when they are added.
 */
package unnamed;

import android.os.Build;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public final class BackPressDispatcher {
   public final Runnable fallbackAction;
   public final kotlin.collections.ArrayDeque callbacks;
   /**
    * When set, handleOnBackPressed uses this handler instead of searching the stack.
    */
   public ToggleBase pendingCallback;
   public OnBackInvokedCallback backCallback;
   public OnBackInvokedDispatcher backDispatcher;
   /**
    * Tracks whether backCallback is currently registered, so each register or unregister call is
    * made once per change.
    */
   public boolean registered;
   public boolean enabled;

   public BackPressDispatcher(Runnable fallbackAction) {
      this.fallbackAction = fallbackAction;
      this.callbacks = new kotlin.collections.ArrayDeque();
      int sdkInt = Build.VERSION.SDK_INT;
      if (sdkInt >= 33) {
         OnBackInvokedCallback callback;
         if (sdkInt >= 34) {
            callback = ErrorReporter.createBackAnimationCallback(new BackStartedHandler(this), new BackProgressedHandler(this), new BackInvokedHandler(this), new BackCancelledHandler(this));
         } else {
            ScrollToBottomAction backAction = new ScrollToBottomAction(this);
            callback = new BackCallbackAdapter(backAction, 2);
         }

         // Below API 33 backCallback stays null, so updateBackInvokedCallback never registers
         // anything there.
         this.backCallback = callback;
      }

   }

   /**
    * Recomputes whether any handler is enabled and touches the platform registration only when
    * that answer changes. For example, with handlers [A disabled, B enabled] and enabled
    * previously false, enabled becomes true and the callback is registered.
    */
   public final void updateEnabledState() {
      boolean localEnabled = this.enabled;
      boolean anyEnabled = false;
      kotlin.collections.ArrayDeque callbackList = this.callbacks;
      if (!callbackList.isEmpty()) {
         Iterator iterator = callbackList.iterator();
         while (iterator.hasNext()) {
            if (((ToggleBase) iterator.next()).isEnabled()) {
               anyEnabled = true;
               break;
            }
         }
      }

      this.enabled = anyEnabled;
      if (anyEnabled != localEnabled && Build.VERSION.SDK_INT >= 33) {
         this.updateBackInvokedCallback(anyEnabled);
      }

   }

   public final void updateBackInvokedCallback(boolean shouldBeRegistered) {
      OnBackInvokedDispatcher dispatcher = this.backDispatcher;
      // Does nothing until both a dispatcher and a callback exist.
      if (dispatcher != null) {
         OnBackInvokedCallback callback = this.backCallback;
         if (callback != null) {
            if (shouldBeRegistered && !this.registered) {
               CompatApi.registerBackCallback(dispatcher, callback);
               this.registered = true;
            } else if (!shouldBeRegistered && this.registered) {
               CompatApi.unregisterBackCallback(dispatcher, callback);
               this.registered = false;
            }

         }
      }
   }

   /**
    * If the owner is already DESTROYED the call does nothing. Otherwise the handler is not placed
    * on the stack here but is held in a LifecycleBackCallbackBinding stored in its cancellables.
    */
   public final void addCallback(androidx.lifecycle.LifecycleOwner owner, ToggleBase onBackPressedCallback) {
      ParamChecks.checkNotNull(owner, "owner");
      ParamChecks.checkNotNull(onBackPressedCallback, "onBackPressedCallback");
      androidx.lifecycle.Lifecycle lifecycle = owner.getLifecycle();
      if (lifecycle.getCurrentState() != androidx.lifecycle.Lifecycle.State.DESTROYED) {
         LifecycleBackCallbackBinding binding = new LifecycleBackCallbackBinding(this, lifecycle, onBackPressedCallback);
         onBackPressedCallback.cancellables.add(binding);
         this.updateEnabledState();
         onBackPressedCallback.enabledChangedCallback = new OwnerEnabledChangeListener(this);
      }
   }

   /**
    * Appending puts the handler on top, so it wins over every earlier enabled handler. The
    * returned cancellable is also kept in the handler's cancellables list.
    */
   public final BackCallbackCancellable addCancellableCallback(ToggleBase onBackPressedCallback) {
      ParamChecks.checkNotNull(onBackPressedCallback, "onBackPressedCallback");
      this.callbacks.addLast(onBackPressedCallback);
      BackCallbackCancellable cancellable = new BackCallbackCancellable(this, onBackPressedCallback);
      onBackPressedCallback.cancellables.add(cancellable);
      this.updateEnabledState();
      onBackPressedCallback.enabledChangedCallback = new EnabledChangeListener(this);
      return cancellable;
   }

   public final void clearPendingCallback() {
      if (this.pendingCallback == null) {
         List callbackList = this.callbacks;
         ListIterator iterator = callbackList.listIterator(callbackList.size());

         // Looks up the topmost enabled callback without using the result
         while (iterator.hasPrevious()) {
            if (((ToggleBase) iterator.previous()).isEnabled()) {
               break;
            }
         }
      }

      this.pendingCallback = null;
   }

   /**
    * Searches from the end of the stack toward the start and takes the first enabled handler. With
    * [A enabled, B disabled, C enabled], C runs; with no enabled handler, fallbackAction runs.
    */
   public final void handleOnBackPressed() {
      ToggleBase initialCallback = this.pendingCallback;
      if (initialCallback == null) {
         kotlin.collections.ArrayDeque callbackList = this.callbacks;
         ListIterator iterator = callbackList.listIterator(callbackList.size());

         Object found;
         while(true) {
            if (!iterator.hasPrevious()) {
               found = null;
               break;
            }

            Object element = iterator.previous();
            if (((ToggleBase)element).isEnabled()) {
               found = element;
               break;
            }
         }

         initialCallback = (ToggleBase)found;
      }

      // Cleared before the handler runs, so a back press raised from inside refresh() searches the
      // stack again.
      this.pendingCallback = null;
      if (initialCallback != null) {
         initialCallback.refresh();
      } else {
         this.fallbackAction.run();
      }
   }
}
