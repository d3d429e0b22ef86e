/*
 * Holds static one-line wrappers that forward straight to single Android framework calls: saving
 * coordinator layout attribute data, audio builder settings, SSL session tickets and service
 * binding. Some add a fixed value, and none keeps state.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.TypedArray;
import android.media.AudioAttributes;
import android.media.AudioTrack;
import android.net.ssl.SSLSockets;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import javax.net.ssl.SSLSocket;

public abstract class CompatUtils {
    /**
     * Saves attribute data with the given default style attribute and 0 as the default style
     * resource; saveAttributesWithStyleRes does the reverse.
     */
    public static void saveAttributesWithStyleAttr(CoordinatorLayout layout, Context context, int[] styleable, AttributeSet attrs, TypedArray typedArray, int defStyleAttr) {
        layout.saveAttributeDataForStyleable(context, styleable, attrs, typedArray, defStyleAttr, 0);
    }

    public static void muteHapticChannels(AudioAttributes.Builder builder) {
        builder.setHapticChannelsMuted(true);
    }

    public static void setOffloadedPlaybackEnabled(AudioTrack.Builder builder, boolean enabled) {
        builder.setOffloadedPlayback(enabled);
    }

    public static void saveAttributesWithStyleRes(CoordinatorLayout layout, Context context, int[] styleable, AttributeSet attrs, TypedArray typedArray, int defStyleRes) {
        layout.saveAttributeDataForStyleable(context, styleable, attrs, typedArray, 0, defStyleRes);
    }

    /**
     * Always turns session tickets on; this helper offers no way to turn them off.
     */
    public static void enableSessionTickets(SSLSocket socket) {
        SSLSockets.setUseSessionTickets(socket, true);
    }

    /**
     * Reorders the arguments into the framework's intent, flags, executor, connection order and
     * returns the framework's result.
     */
    public static boolean bindServiceWithFlags(Context context, Intent intent, ServiceConnection serviceConnection, int flags, Executor executor) {
        return context.bindService(intent, flags, executor, serviceConnection);
    }

    public static boolean bindServiceAutoCreate(Context context, Intent intent, ExecutorService executorService, ServiceConnection serviceConnection) {
        // Flag value 1 is Context.BIND_AUTO_CREATE, so the service is created if it is not already
        // running.
        return context.bindService(intent, 1, executorService, serviceConnection);
    }

    public static void allowCaptureByAll(AudioAttributes.Builder builder) {
        builder.setAllowedCapturePolicy(AudioAttributes.ALLOW_CAPTURE_BY_ALL);
    }
}
