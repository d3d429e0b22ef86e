/*
 * Static readers, each fetching one MediaFormat key and returning a fallback when the key is
 * absent. Two more helpers set or clear the notification delegate on a NotificationManager. The
 * fallbacks differ by key. Most integers fall back to -1. Rotation, encoder delay, encoder padding
 * and the generic lookup fall back to 0. Pixel aspect ratio falls back to 1.0, and the subsample
 * offset falls back to Long.MAX_VALUE.
 */
package unnamed;

import android.app.NotificationManager;
import android.media.MediaFormat;

public abstract class MediaFormatUtil {
    public static int getHeight(final MediaFormat mediaFormat) {
        return mediaFormat.getInteger("height", -1);
    }

    public static int getColorStandard(final MediaFormat mediaFormat) {
        return mediaFormat.getInteger("color-standard", -1);
    }

    public static int getColorTransfer(final MediaFormat mediaFormat) {
        return mediaFormat.getInteger("color-transfer", -1);
    }

    public static int getColorRange(final MediaFormat mediaFormat) {
        return mediaFormat.getInteger("color-range", -1);
    }

    public static int getCaptionServiceNumber(final MediaFormat mediaFormat) {
        return mediaFormat.getInteger("caption-service-number", -1);
    }

    public static float getPixelAspectRatio(final MediaFormat mediaFormat) {
        // A missing ratio reads as 1.0, that is, square pixels.
        return mediaFormat.getFloat("pixel-width-height-ratio-float", 1.0f);
    }

    /**
     * A missing key reads as 0 degrees, the same as no rotation.
     */
    public static int getRotationDegrees(final MediaFormat mediaFormat) {
        return mediaFormat.getInteger("rotation-degrees", 0);
    }

    public static int getSampleRate(final MediaFormat mediaFormat) {
        return mediaFormat.getInteger("sample-rate", -1);
    }

    /**
     * Works for any integer key. Absence reads as 0, which cannot be told apart from a stored 0.
     */
    public static int getIntegerValue(final MediaFormat mediaFormat, final String s) {
        return mediaFormat.getInteger(s, 0);
    }

    public static int getMaxInputSize(final MediaFormat mediaFormat) {
        return mediaFormat.getInteger("max-input-size", -1);
    }

    public static int getPcmEncoding(final MediaFormat mediaFormat) {
        return mediaFormat.getInteger("exo-pcm-encoding", -1);
    }

    public static int getEncoderDelay(final MediaFormat mediaFormat) {
        return mediaFormat.getInteger("encoder-delay", 0);
    }

    public static int getEncoderPadding(final MediaFormat mediaFormat) {
        return mediaFormat.getInteger("encoder-padding", 0);
    }

    public static long getSubsampleOffsetUs(final MediaFormat mediaFormat) {
        // Absence is marked with Long.MAX_VALUE here rather than -1.
        return mediaFormat.getLong("subsample-offset-us-long", Long.MAX_VALUE);
    }

    public static void setNotificationDelegate(final NotificationManager notificationManager) {
        // Names the Google Play services package as the delegate that may post notifications for
        // this app. clearNotificationDelegate undoes this by passing null.
        notificationManager.setNotificationDelegate("com.google.android.gms");
    }

    public static void clearNotificationDelegate(final NotificationManager notificationManager) {
        notificationManager.setNotificationDelegate(null);
    }
}
