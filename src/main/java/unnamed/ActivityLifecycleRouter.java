/*
 * Routes Android activity lifecycle callbacks to one of two targets, picked by the kind given at
 * construction. For kind 0, create and destroy adjust the FrameScheduler's frameIndex and attach
 * or detach its lazily obtained FragmentTracker on FragmentActivity instances. Start and stop keep
 * startedCount and fire the foreground or background events on its 0→1 and 1→0 transitions. For
 * other kinds, pausing moves the activity's content view from callbacks into pendingCallbacks, and
 * resuming or stopping removes it from pendingCallbacks. Both kinds pass saved instance state to
 * ImageUtils.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.concurrent.CopyOnWriteArrayList;

// Kind 0 counts activities for a FrameScheduler; any other kind tracks content views for a FrameCallbackScheduler.
public final class ActivityLifecycleRouter implements Application.ActivityLifecycleCallbacks {
   /**
    * Any value other than 0 takes the default branch of every callback.
    */
   public final int kind;
   /**
    * Cast on each callback to the type the kind implies, so a mismatched target throws
    * ClassCastException on the first callback that casts it.
    */
   public final Object target;

   public ActivityLifecycleRouter(Object obj, int i) {
      this.kind = i;
      this.target = obj;
   }

   public final void onActivityCreated(Activity owner, Bundle bundle) {
      switch (this.kind) {
         case 0: {
            Preconditions.checkNotNullParameter(owner, "activity");
            FrameScheduler scheduler = (FrameScheduler)this.target;
            // Counts created but not yet destroyed activities, for example two creates and one
            // destroy leave it one higher than before.
            ++scheduler.frameIndex;
            // A null class reference skips fragment tracking, and isInstance guards the
            // FragmentActivity cast.
            Class clazz = FrameScheduler.fragmentActivityClass;
            if (clazz != null && clazz.isInstance(owner)) {
               FragmentManager fragmentManager = ((FragmentActivity)owner).getSupportFragmentManager();
               // The destroy path unregisters the tracker taken from the same lazyDelegate, so the
               // callbacks it removes are the ones registered here.
               FragmentTracker tracker = (FragmentTracker)scheduler.lazyDelegate.getValue();
               // Registers the tracker on the fragment manager's callback list, including child fragments.
               fragmentManager.registerFragmentLifecycleCallbacks(tracker, true);
            }
            return;
         }
         default:
            Preconditions.checkNotNullParameter(owner, "activity");
            return;
      }
   }

   public final void onActivityDestroyed(Activity activity) {
      switch (this.kind) {
         case 0: {
            Preconditions.checkNotNullParameter(activity, "activity");
            FrameScheduler scheduler = (FrameScheduler)this.target;
            // Mirrors the increment in onActivityCreated.
            --scheduler.frameIndex;
            Class clazz = FrameScheduler.fragmentActivityClass;
            if (clazz != null && clazz.isInstance(activity)) {
               ((FragmentActivity)activity).getSupportFragmentManager().unregisterFragmentLifecycleCallbacks((FragmentTracker)scheduler.lazyDelegate.getValue());
            }
            return;
         }
         default:
            Preconditions.checkNotNullParameter(activity, "activity");
            return;
      }
   }

   public final void onActivityPaused(Activity activity) {
      switch (this.kind) {
         case 0:
            Preconditions.checkNotNullParameter(activity, "activity");
            return;
         default: {
            FrameCallbackScheduler frameCallbackScheduler = (FrameCallbackScheduler)this.target;
            Preconditions.checkNotNullParameter(activity, "activity");
            View contentView = ViewUtils.findContentView(activity);
            if (contentView != null) {
               // If no content view is found, neither collection changes.
               frameCallbackScheduler.callbacks.remove(contentView);
               frameCallbackScheduler.pendingCallbacks.add(contentView);
            }
            return;
         }
      }
   }

   public final void onActivityResumed(Activity activity) {
      switch (this.kind) {
         case 0:
            Preconditions.checkNotNullParameter(activity, "activity");
            return;
         default: {
            Preconditions.checkNotNullParameter(activity, "activity");
            View contentView = ViewUtils.findContentView(activity);
            if (contentView != null) {
               ((FrameCallbackScheduler)this.target).pendingCallbacks.remove(contentView);
            }
            return;
         }
      }
   }

   public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
      // Both kinds do the same thing here.
      switch (this.kind) {
         case 0:
            ImageUtils.saveActivityState(activity, bundle);
            return;
         default:
            ImageUtils.saveActivityState(activity, bundle);
            return;
      }
   }

   public final void onActivityStarted(Activity activity) {
      switch (this.kind) {
         case 0: {
            Preconditions.checkNotNullParameter(activity, "activity");
            FrameScheduler scheduler = (FrameScheduler)this.target;
            // Pre-increment compared with 1, so only the first started activity signals
            // foreground: starting A takes 0→1 and fires, starting B takes 1→2 and does not.
            if (++scheduler.startedCount == 1) {
               AppVisibilityListener listener = scheduler.visibilityListener;
               // The listener is optional, and the count is kept even when it is absent.
               if (listener != null) {
                  listener.onAppForeground();
               }
            }
            return;
         }
         default:
            Preconditions.checkNotNullParameter(activity, "activity");
            return;
      }
   }

   public final void onActivityStopped(Activity activity) {
      switch (this.kind) {
         case 0: {
            Preconditions.checkNotNullParameter(activity, "activity");
            FrameScheduler scheduler = (FrameScheduler)this.target;
            // Background fires only when the last started activity stops: 2→1 stays silent, 1→0
            // fires.
            if (--scheduler.startedCount == 0) {
               AppVisibilityListener listener = scheduler.visibilityListener;
               if (listener != null) {
                  listener.onAppBackground();
               }
            }
            return;
         }
         default: {
            Preconditions.checkNotNullParameter(activity, "activity");
            View contentView = ViewUtils.findContentView(activity);
            // A view paused and then stopped leaves pendingCallbacks here, and nothing in this
            // class puts it back into callbacks.
            if (contentView != null) {
               ((FrameCallbackScheduler)this.target).pendingCallbacks.remove(contentView);
            }
            return;
         }
      }
   }
}
