/*
 * FrameLayout that routes every key and touch event to a Window.Callback instead of its own
 * dispatch. The static superDispatch helpers run FrameLayout's normal dispatch. This lets the
 * callback deliver an event to the children without re-entering the overrides and looping.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.FrameLayout;

public final class InterceptFrameLayout extends FrameLayout
{
   /**
    * Must be set before the first event is dispatched; both overrides call it without a null
    * check.
    */
   public Window.Callback callback;

   public static final boolean superDispatchKeyEvent(InterceptFrameLayout layout, KeyEvent event)
   {
      return layout.callSuperDispatchKeyEvent(event);
   }

   public static final boolean superDispatchTouchEvent(InterceptFrameLayout layout, MotionEvent event)
   {
      return layout.callSuperDispatchTouchEvent(event);
   }

   @Override
   public final boolean dispatchKeyEvent(KeyEvent paramKeyEvent)
   {
        ParamChecks.checkNotNull(paramKeyEvent, "event");
      return callback.dispatchKeyEvent(paramKeyEvent);
   }

   @Override
   public final boolean dispatchTouchEvent(MotionEvent paramMotionEvent)
   {
        ParamChecks.checkNotNull(paramMotionEvent, "event");
      return callback.dispatchTouchEvent(paramMotionEvent);
   }

   public InterceptFrameLayout(Context paramContext)
   {
      super(paramContext);
   }

   private boolean callSuperDispatchKeyEvent(KeyEvent event)
   {
      return super.dispatchKeyEvent(event);
   }

   private boolean callSuperDispatchTouchEvent(MotionEvent event)
   {
      return super.dispatchTouchEvent(event);
   }

}
