/*
 * Reacts to views attaching to and detaching from a window. On attach it notifies the registered
 * ViewListeners, records the view's Activity in a tag and, for tracked views, posts a
 * WindowCallbackFrame to the shared Choreographer, storing the frame in another tag. On detach it
 * notifies the listeners again and clears the Activity tag. It then uses the stored frame to
 * cancel the callback and restore any recorded expected callbacks. These view tags are the state
 * the two methods share.
 */
package unnamed;

import com.planner.journal.R;
import android.app.Activity;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public final class ViewAttachCallback implements ViewLifecycleListener {
    @Override
    public final void onViewAttached(View view) {
        CommonUtils.checkNotNullParameter(view, "view");
        ArrayList interceptors = WindowCallbackUtil.interceptors;
        int size = interceptors.size();
        // The listener loop sits inside the interceptor loop, so each listener's attach runs once
        // per interceptor: 2 interceptors and 3 listeners give 6 calls, and with no interceptors
        // none run.
        for (int i = 0; i < size; i++) {
            ((ViewInterceptor) interceptors.get(i)).getClass();
            if (!ViewUtils.isIgnored(view)) {
                ArrayList listeners = InterceptorRegistry.listeners;
                int listenerCount = listeners.size();
                for (int j = 0; j < listenerCount; j++) {
                    ((ViewListener) listeners.get(j)).attach(view);
                }
            }
        }

        ArrayList expectedContent = WindowCallbackUtil.expectedContent;
        // With a non-empty list, views whose id is sl_reference_view or sl_observer_view return
        // here and never get a frame callback; an empty list skips this check.
        if (expectedContent == null || !expectedContent.isEmpty()) {
            for (ContentEntry entry : (ArrayList<ContentEntry>) expectedContent) {
                entry.getClass();
                if (view.getId() != R.id.sl_reference_view && view.getId() != R.id.sl_observer_view) {
                    continue;
                }
                return;
            }
        }

        Class callbackClass = WindowCallbackUtil.callbackClass;
        Activity activity = ActivityLookup.findActivity(view);
        view.setTag(R.id.sl_tag_window_callback_expected_activity, activity);
        if (WindowCallbackUtil.shouldTrack(view)) {
            WindowCallbackFrame frame = new WindowCallbackFrame(view);
            view.setTag(R.id.sl_tag_window_callback_frame_callback, frame);
            // The frame runs on a later frame, so detach removes it in case the view leaves first.
            WindowCallbackUtil.choreographer.postFrameCallback(frame);
        }
    }

    @Override
    public final void onViewDetached(View view) {
        CommonUtils.checkNotNullParameter(view, "view");
        ArrayList interceptors = WindowCallbackUtil.interceptors;
        int size = interceptors.size();
        for (int i = 0; i < size; i++) {
            ((ViewInterceptor) interceptors.get(i)).getClass();
            if (!ViewUtils.isIgnored(view)) {
                ArrayList listeners = InterceptorRegistry.listeners;
                int listenerCount = listeners.size();
                for (int j = 0; j < listenerCount; j++) {
                    ((ViewListener) listeners.get(j)).detach(view);
                }
            }
        }

        Class callbackClass = WindowCallbackUtil.callbackClass;
        view.setTag(R.id.sl_tag_window_callback_expected_activity, null);
        int frameCallbackTag = R.id.sl_tag_window_callback_frame_callback;
        WindowCallbackFrame frame = null;

        Object tag = view.getTag(frameCallbackTag);
        if (tag instanceof WindowCallbackFrame) {
            frame = (WindowCallbackFrame) tag;
        }

        if (frame != null) {
            WindowCallbackUtil.choreographer.removeFrameCallback(frame);
            view.setTag(frameCallbackTag, null);
            int expectedCallbacksTag = R.id.sl_tag_window_callback_expected_callbacks;
            List list = null;

            Object callbacksTag = view.getTag(expectedCallbacksTag);
            if (DateFormatter.isMutableList(callbacksTag)) {
                list = (List) callbacksTag;
            }

            if (list != null) {
                // Callbacks are restored while the list is still populated and tagged, and only
                // then emptied and untagged; this only happens when a frame was stored.
                WindowCallbackUtil.restoreCallbacks(view);
                list.clear();
                view.setTag(expectedCallbacksTag, null);
            }
        }
    }
}
