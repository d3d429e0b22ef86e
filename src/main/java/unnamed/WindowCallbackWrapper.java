/*
 * Wraps a Window.Callback and runs in one of two modes chosen by the constructor. In variant 0,
 * key, touch and generic motion events first go to every PointerInputHandler in
 * WindowListeners.listeners, skipped when ViewUtils.isInvisibleInteractions is true for the root
 * view, and are then forwarded to the wrapped callback, whose answer is returned. In variant 1,
 * key and touch events go to static InterceptFrameLayout dispatch methods with that layout, and
 * generic motion is only forwarded. Every other callback is passed to the wrapped callback when
 * one is set, and otherwise returns false or null or does nothing.
 */
package unnamed;

import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.KeyboardShortcutGroup;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import java.util.ArrayList;
import java.util.List;

public final class WindowCallbackWrapper implements Window.Callback {

  /** The {@link Window.Callback} that this wraps around. */
  public Window.Callback mWindowCallback;

  /** The root {@link View}, or the {@link InterceptFrameLayout} in variant 1. */
  public View mRootView;

  /** 0 notifies the window listeners and forwards to the wrapped callback; 1 hands key and touch events to the {@link InterceptFrameLayout}. */
  public int variant;

  /**
   * Leaves variant at 0 and mRootView null; the other two constructors call this one first.
   */
  public WindowCallbackWrapper(Window.Callback windowCallback) {
    mWindowCallback = windowCallback;
  }

  public WindowCallbackWrapper(View rootView, Window.Callback windowCallback) {
    this(windowCallback);
    this.variant = 0;
    mRootView = rootView;
  }

  public WindowCallbackWrapper(InterceptFrameLayout interceptFrameLayout) {
    // The cast picks the Window.Callback constructor, since a bare null would match both it and
    // the InterceptFrameLayout one; the wrapped callback starts out null, so pass-through methods
    // return their defaults until mWindowCallback is set.
    this((Window.Callback) null);
    this.variant = 1;
    mRootView = interceptFrameLayout;
  }

  /**
   * Returns false, meaning unhandled, when no callback is wrapped; the two helpers below follow
   * the same rule.
   */
  public final boolean forwardKeyEvent(KeyEvent keyEvent) {
    if(mWindowCallback != null)
      return mWindowCallback.dispatchKeyEvent(keyEvent);
    return false;
  }

  public final boolean forwardGenericMotion(MotionEvent genericMotionEvent) {
    if(mWindowCallback != null)
        return mWindowCallback.dispatchGenericMotionEvent(genericMotionEvent);
    return false;
  }

  public final boolean forwardTouchEvent(MotionEvent motionEvent) {
    if(mWindowCallback != null)
        return mWindowCallback.dispatchTouchEvent(motionEvent);
    return false;
  }

  @Override
  public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
    switch (this.variant) {
        case 0:
        // Handlers are notified before forwarding, so they see the event whether or not the
        // wrapped callback consumes it, and the value returned comes from the wrapped callback
        // alone.
        if(!ViewUtils.isInvisibleInteractions(mRootView)) {
          ArrayList listeners = WindowListeners.listeners;
          // The size is read once, so a handler added while the loop runs is not called for this
          // event.
          int size = listeners.size();
          for(int i = 0; i < size; i++) {
            ((PointerInputHandler) listeners.get(i)).onKeyEvent(mRootView, keyEvent);
          }
        }
        return forwardKeyEvent(keyEvent);
        default:
            // Any variant other than 0 lands here and casts mRootView, which the
            // InterceptFrameLayout constructor sets.
            return InterceptFrameLayout.dispatchKeyEventSuper((InterceptFrameLayout)this.mRootView, keyEvent);
    }
    
  }

  @Override
  public final boolean dispatchKeyShortcutEvent(KeyEvent keyEvent) {
    // Like the other pass-through methods, reports unhandled with false when no callback is
    // wrapped; the void ones then do nothing and the view and action-mode ones return null.
    if(mWindowCallback != null)
        return mWindowCallback.dispatchKeyShortcutEvent(keyEvent);
    return false;
  }

  @Override
  public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
    switch (this.variant) {
        case 0:
            boolean forwardTouchEvent;
            if (!ViewUtils.isInvisibleInteractions(mRootView)) {
                View innermostTouchTarget;
                View view = null;
                // On a touch-up event the innermost target is looked up before forwarding and
                // dropped if the wrapped callback did not handle the event; on other events the
                // lookup runs after forwarding and only when it was handled, so handlers get a
                // null target for unhandled events either way.
                if (ImageUtils.isTouchUpEvent(motionEvent)) {
                    innermostTouchTarget = DateFormatter.findInnermostTouchTarget(mRootView);
                    boolean forwardTouchEvent2 = forwardTouchEvent(motionEvent);
                    if (!forwardTouchEvent2) {
                        innermostTouchTarget = null;
                    }
                    forwardTouchEvent = forwardTouchEvent2;
                    view = innermostTouchTarget;
                } else {
                    forwardTouchEvent = forwardTouchEvent(motionEvent);
                    if (forwardTouchEvent) {
                        view = DateFormatter.findInnermostTouchTarget(mRootView);
                    }
                }
                ArrayList listeners = WindowListeners.listeners;
                int size = listeners.size();
                for (int i = 0; i < size; i++) {
                    ((PointerInputHandler) listeners.get(i)).onTouch(mRootView, view, motionEvent);
                }
            } else {
                // When isInvisibleInteractions is true the handlers are skipped and the event is
                // only forwarded.
                forwardTouchEvent = forwardTouchEvent(motionEvent);
            }
            return forwardTouchEvent;
        default:
            return InterceptFrameLayout.dispatchTouchEventSuper((InterceptFrameLayout)this.mRootView, motionEvent);
    }
    
    
  }

  @Override
  public final boolean dispatchTrackballEvent(MotionEvent motionEvent) {
    if(mWindowCallback != null)
        return mWindowCallback.dispatchTrackballEvent(motionEvent);
    return false;
  }

  @Override
  public boolean dispatchGenericMotionEvent(MotionEvent genericMotionEvent) {
    
    switch (this.variant) {
        case 0:
            if(!ViewUtils.isInvisibleInteractions(mRootView)) {
              ArrayList listeners = WindowListeners.listeners;
              int size = listeners.size();
              for(int i = 0; i < size; i++) {
                ((PointerInputHandler) listeners.get(i)).onGenericMotion(mRootView, genericMotionEvent);
              }
            }
            return forwardGenericMotion(genericMotionEvent);
        default:
            // Variant 1 has no separate generic motion path and only forwards.
            return forwardGenericMotion(genericMotionEvent);
    }
  }

  @Override
  public final boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent accessibilityEvent) {
    if(mWindowCallback != null)
        return mWindowCallback.dispatchPopulateAccessibilityEvent(accessibilityEvent);
    return false;
  }

  @Override
  public final View onCreatePanelView(int featureId) {
      // A null result asks the window for its default panel content.
      if(mWindowCallback != null)
          return mWindowCallback.onCreatePanelView(featureId);
      return null;
   }

  @Override
  public final boolean onCreatePanelMenu(int i, Menu menu) {
    if(mWindowCallback != null)
        return mWindowCallback.onCreatePanelMenu(i, menu);
    return false;
  }

  @Override
  public final boolean onPreparePanel(int featureId, View view, Menu menu) {
    // False keeps the panel from being shown, so without a wrapped callback no panel appears.
    if(mWindowCallback != null)
        return mWindowCallback.onPreparePanel(featureId, view, menu);
    return false;
  }

  @Override
  public final boolean onMenuOpened(int i, Menu menu) {
    if(mWindowCallback != null)
        return mWindowCallback.onMenuOpened(i, menu);
    return false;
  }

  @Override
  public final void onPointerCaptureChanged(boolean hasCapture) {
    if(mWindowCallback != null)
        mWindowCallback.onPointerCaptureChanged(hasCapture);
  }

  @Override
  public final boolean onMenuItemSelected(int i, MenuItem menuItem) {
    if(mWindowCallback != null)
        return mWindowCallback.onMenuItemSelected(i, menuItem);
    return false;
  }

  @Override
  public final void onWindowAttributesChanged(WindowManager.LayoutParams layoutParams) {
    if(mWindowCallback != null)
        mWindowCallback.onWindowAttributesChanged(layoutParams);
  }

  @Override
  public final void onContentChanged() {
    if(mWindowCallback != null)
        mWindowCallback.onContentChanged();
  }

  @Override
  public final void onWindowFocusChanged(boolean b) {
    if(mWindowCallback != null)
        mWindowCallback.onWindowFocusChanged(b);
  }

  @Override
  public final void onAttachedToWindow() {
    if(mWindowCallback != null)
        mWindowCallback.onAttachedToWindow();
  }

  @Override
  public final void onDetachedFromWindow() {
    if(mWindowCallback != null)
        mWindowCallback.onDetachedFromWindow();
  }

  @Override
  public final void onPanelClosed(int i, Menu menu) {
    if(mWindowCallback != null)
        mWindowCallback.onPanelClosed(i, menu);
  }

  @Override
  public final android.view.ActionMode onWindowStartingActionMode(android.view.ActionMode.Callback callback) {
    // Null leaves starting the action mode to the system's default handling.
    if(mWindowCallback != null)
        return mWindowCallback.onWindowStartingActionMode(callback);
    return null;
  }

  @Override
  public final android.view.ActionMode onWindowStartingActionMode(android.view.ActionMode.Callback callback, int i) {
    if(mWindowCallback != null)
        return mWindowCallback.onWindowStartingActionMode(callback, i);
    return null;
  }

  @Override
  public final void onActionModeStarted(android.view.ActionMode actionMode) {
    if(mWindowCallback != null)
        mWindowCallback.onActionModeStarted(actionMode);
  }

  @Override
  public final void onActionModeFinished(android.view.ActionMode actionMode) {
    if(mWindowCallback != null)
        mWindowCallback.onActionModeFinished(actionMode);
  }

  @Override
  public final void onProvideKeyboardShortcuts(List<KeyboardShortcutGroup> list, Menu menu, int i) {
    if(mWindowCallback != null)
        mWindowCallback.onProvideKeyboardShortcuts(list, menu, i);
  }

  @Override
  public final boolean onSearchRequested(SearchEvent searchEvent) {
    if(mWindowCallback != null)
        return mWindowCallback.onSearchRequested(searchEvent);
    return false;
  }

  @Override
  public final boolean onSearchRequested() {
    // False reports that no search was started.
    if(mWindowCallback != null)
        return mWindowCallback.onSearchRequested();
    return false;
  }
}
