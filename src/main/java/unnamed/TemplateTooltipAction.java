/*
 * Glide load listener used by two screens, where host, target and index mean different things per
 * mode. In mode 0, host is a TemplateCardAdapter and target a CoverViewHolder: either outcome
 * hides the loading views, and a successful load of the first card may lead to a tooltip. In any
 * other mode, host is the splash activity and target a name array, and either outcome asks it to
 * preload from the next index, chaining loads. Both callbacks return false, so Glide still
 * delivers the result or failure to its target.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.navigation.NavigationBarView;
import com.planner.journal.R;
import com.ui.activity.PW_BusinessCardMainActivity;
import com.ui.activity.PW_SplashActivity;

// mode 0: a template cover finished loading in the card list; otherwise: the splash screen preloads its next image
public final class TemplateTooltipAction implements ImageRequestListener {
    public final int mode;
    public final Object target;
    public final int index;
    public final Object host;

    public TemplateTooltipAction(Object host, Object target, int index, int mode) {
        this.mode = mode;
        this.target = target;
        this.index = index;
        this.host = host;
    }

    @Override
    public final boolean onResourceReady(Object resource, Object model, com.bumptech.glide.request.target.Target glideTarget, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        int mode = this.mode;
        int index = this.index;
        Object target = this.target;
        Object host = this.host;
        switch (mode) {
            case  0: {
                Drawable drawable = (Drawable) resource;
                TemplateCardAdapter adapter = (TemplateCardAdapter) host;
                CoverViewHolder holder = (CoverViewHolder) target;
                View progressBar = holder.progressBar;
                ShapeableImageView frontCard = holder.frontCard;
                if (progressBar != null) {
                    // 8 is View.GONE; a holder without a progress bar skips this step.
                    progressBar.setVisibility(8);
                }
                // The shimmer animation is stopped as well as its layout hidden.
                holder.shimmerContainer.stopShimmer();
                holder.shimmerLayout.setVisibility(8);
                Activity activity = adapter.activity;
                // The tooltip path runs only if the activity is alive, this is index 0, the
                // adapter allows tooltips, preferences say the tooltip was never shown, and the
                // static main-activity flag is set.
                if (AppUtils2.isContextAlive(activity) && index == 0 && adapter.shouldShowTooltip && !AppPreferences.getInstance().isPlannerTooltipShown() && PW_BusinessCardMainActivity.isMainFragmentsPending) {
                    // When isTooltipOnly is false, the front card goes to MediaUtils.postDismiss
                    // and the tooltip is marked shown; when it is true, the main activity draws
                    // the tooltip itself without marking it.
                    if (!adapter.isTooltipOnly) {
                        try {
                            // In the main activity this happens only while the templates tab is
                            // selected, so a load on another tab leaves the tooltip for a later
                            // load.
                            if (activity instanceof PW_BusinessCardMainActivity) {
                                NavigationBarView navigationBar = PW_BusinessCardMainActivity.bottomNavigation;
                                if (navigationBar != null) {
                                    if (navigationBar.getSelectedItemId() == R.id.home_templates) {
                                        MediaUtils.postDismiss(activity, frontCard);
                                        AppPreferences.getInstance().markPlannerTooltipShown();
                                    }
                                }
                            } else {
                                // Any other activity gets it without a tab check.
                                MediaUtils.postDismiss(activity, frontCard);
                                AppPreferences.getInstance().markPlannerTooltipShown();
                            }
                        } catch (Throwable e) {
                            // Errors here are printed and swallowed so they never escape the Glide
                            // callback.
                            e.printStackTrace();
                        }
                    } else if (activity instanceof PW_BusinessCardMainActivity) {
                        ((PW_BusinessCardMainActivity) activity).toolTipFirstTemplateView(frontCard);
                    }
                }
                return false;
            }
            default: {
                Drawable drawable = (Drawable) resource;
                PW_SplashActivity activity = (PW_SplashActivity) host;
                String[] names = (String[]) target;
                // Moves past the index just loaded; for example, index 2 asks the splash activity
                // to preload from 3, and this listener does no bounds check itself.
                index++;
                int count = PW_SplashActivity.ZERO;
                activity.preloadImages(names, index);
                return false;
            }
        }
    }

    @Override
    public final boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException error, Object model, com.bumptech.glide.request.target.Target imageTarget, boolean isFirstResource) {
        int mode = this.mode;
        Object target = this.target;
        switch (mode) {
            case  0: {
                // A failed cover hides the same loading views as a success but never reaches the
                // tooltip logic.
                View progressBar = ((CoverViewHolder) target).progressBar;
                if (progressBar != null) {
                    progressBar.setVisibility(8);
                }
                ((CoverViewHolder) target).shimmerContainer.stopShimmer();
                ((CoverViewHolder) target).shimmerLayout.setVisibility(8);
                return false;
            }
            default: {
                PW_SplashActivity host = (PW_SplashActivity) this.host;
                String[] names = (String[]) target;
                // A failed image does not stop the chain, because the next index is requested just
                // as on success.
                int nextIndex = this.index + 1;
                int count = PW_SplashActivity.ZERO;
                host.preloadImages(names, nextIndex);
                return false;
            }
        }
    }
}
