/*
 * Static helpers that each make one call into Android platform APIs of API level 28. They cover
 * the display-cutout mode on window layout params, PrecomputedText parameter builders, typeface
 * spans, media-session remote user info, the navigation-bar divider color, job priority while in
 * the foreground, and StrongBox-backed key generation.
 */
package unnamed;

import android.app.job.JobInfo;
import android.graphics.Typeface;
import android.media.session.MediaSessionManager;
import android.security.keystore.KeyGenParameterSpec;
import android.text.PrecomputedText;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;
import android.view.Window;
import android.view.WindowManager;

public abstract class EdgeToEdgeApi28 {
  /**
   * Writes the raw cutout mode value 3, while setCutoutShortEdges below writes 1.
   */
  public static void setCutoutAlways(WindowManager.LayoutParams layoutParams) {
    layoutParams.layoutInDisplayCutoutMode = 3;
  }

  public static PrecomputedText.Params.Builder createPrecomputedParamsBuilder(TextPaint textPaint) {
    return new PrecomputedText.Params.Builder(textPaint);
  }

  public static TypefaceSpan createTypefaceSpan(Typeface typeface) {
    return new TypefaceSpan(typeface);
  }

  public static void createRemoteUserInfo(int pid, int uid, String packageName) {
    // Parameters arrive as pid, uid, packageName and are passed in the constructor's order, with
    // packageName first.
    new MediaSessionManager.RemoteUserInfo(packageName, pid, uid);
  }

  public static void setNavigationBarDividerColor(int color, Window window) {
    window.setNavigationBarDividerColor(color);
  }

  public static void setImportantWhileForeground(JobInfo.Builder builder) {
    builder.setImportantWhileForeground(true);
  }

  public static void setStrongBoxBacked(KeyGenParameterSpec.Builder builder, boolean strongBoxBacked) {
    builder.setIsStrongBoxBacked(strongBoxBacked);
  }

  public static void buildPrecomputedParams(PrecomputedText.Params.Builder builder) {
    builder.build();
  }

  public static void setCutoutShortEdges(WindowManager.LayoutParams layoutParams) {
    layoutParams.layoutInDisplayCutoutMode = 1;
  }
}
