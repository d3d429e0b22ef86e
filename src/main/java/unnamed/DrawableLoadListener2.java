/*
 * Reacts to an image load for one URL. Kind 0 drives the festival image flag and download, and any
 * other kind drives the pro festival ones. Success sets the flag true and failure sets it false;
 * both then start the same download with imageUrl.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.ui.PlanWizApplication;

public final class DrawableLoadListener2 implements ImageRequestListener {

  public final String imageUrl;
  public final int kind;

  public DrawableLoadListener2(String str, int i) {
    this.kind = i;
    this.imageUrl = str;
  }

  @Override
  public final boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException request, Object model, com.bumptech.glide.request.target.Target target, boolean isFirstResource) {
    // The download runs on failure as well, so a failed load still triggers it for the same URL;
    // only the flag records the outcome.
    switch (kind) {
      case 0:
        AppUtils2.isPremiumChecked = false;
        PlanWizApplication.downloadFestivalImage(imageUrl);
        return false;
      default:
        AppUtils2.isBannerShown = false;
        PlanWizApplication.downloadProFestivalImage(imageUrl);
        return false;
    }
  }

  @Override
  public final boolean onResourceReady(Object obj, Object obj2, com.bumptech.glide.request.target.Target glideTarget, com.bumptech.glide.load.DataSource dataSource2, boolean isFirstResource) {
    String str = imageUrl;
    switch (kind) {
      case 0: {
        Drawable drawable = (Drawable) obj;
        String str2 = PlanWizApplication.imageFolderPath;
        AppUtils2.isPremiumChecked = true;
        PlanWizApplication.downloadFestivalImage(str);
        return false;
      }
      default: {
        Drawable drawable2 = (Drawable) obj;
        String str3 = PlanWizApplication.imageFolderPath;
        AppUtils2.isBannerShown = true;
        PlanWizApplication.downloadProFestivalImage(str);
        return false;
      }
    }
  }

}
