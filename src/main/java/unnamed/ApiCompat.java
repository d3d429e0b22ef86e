/*
 * Static one-line wrappers that forward straight to newer Android framework methods on formatting
 * symbols, icons, package info, contexts, display cutouts, text views, handlers, notification
 * actions and view configuration. None of them keeps state or checks its argument, so each behaves
 * exactly as the platform call it wraps. Callers go through these methods instead of calling the
 * framework directly.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import android.app.Notification;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Icon;
import android.icu.text.DecimalFormatSymbols;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.PrecomputedText;
import android.view.DisplayCutout;
import android.view.ViewConfiguration;
import android.widget.TextView;

import java.util.concurrent.Executor;

public abstract class ApiCompat {
   public static String[] getDigitStrings(DecimalFormatSymbols symbols) {
      return symbols.getDigitStrings();
   }

   /**
    * The icon accessors take Object and cast it, so callers can hold icons without naming the Icon
    * type; any other object throws ClassCastException.
    */
   public static int getIconResId(Object icon) {
      return ((Icon)icon).getResId();
   }

   public static String getIconResPackage(Object icon) {
      return ((Icon)icon).getResPackage();
   }

   public static int getIconType(Object icon) {
      return ((Icon)icon).getType();
   }

   public static Uri getIconUri(Object icon) {
      return ((Icon)icon).getUri();
   }

   public static long getLongVersionCode(PackageInfo info) {
      return info.getLongVersionCode();
   }

   public static Executor getMainExecutor(Context context) {
      return context.getMainExecutor();
   }

   public static int getSafeInsetBottom(DisplayCutout cutout) {
      return cutout.getSafeInsetBottom();
   }

   public static int getSafeInsetLeft(DisplayCutout cutout) {
      return cutout.getSafeInsetLeft();
   }

   public static int getSafeInsetRight(DisplayCutout cutout) {
      return cutout.getSafeInsetRight();
   }

   public static int getSafeInsetTop(DisplayCutout cutout) {
      return cutout.getSafeInsetTop();
   }

   public static PrecomputedText.Params getTextMetricsParams(TextView view) {
      return view.getTextMetricsParams();
   }

   /**
    * Same body as createAsyncHandlerFromLooper, so the two are interchangeable.
    */
   public static Handler createAsyncHandler(Looper looper) {
      return Handler.createAsync(looper);
   }

   public static Handler createAsyncHandlerFromLooper(Looper looper) {
      return Handler.createAsync(looper);
   }

   /**
    * 0 is the framework's "none" semantic action, which replaces any semantic action set earlier
    * on this builder.
    */
   public static void setDefaultSemanticAction(Notification.Action.Builder builder) {
      builder.setSemanticAction(0);
   }

   public static void setFirstBaselineToTopHeight(TextView view, int height) {
      view.setFirstBaselineToTopHeight(height);
   }

   public static boolean shouldShowMenuShortcuts(ViewConfiguration configuration) {
      return configuration.shouldShowMenuShortcutsWhenKeyboardPresent();
   }
}
