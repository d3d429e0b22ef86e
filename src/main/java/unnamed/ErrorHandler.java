package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.ui.view.beforeafteranimation.PW_BeforeAfterAnimImageView;

/**
 * The image target of a screen's loads, and the error listener of its JSON request. A preload
 * (the editors' and template lists' page images) only warms the cache, so a ready image needs no
 * work; the font guide shows its step image, the before-after view its bitmap. A failed template
 * request offers a retry.
 */
public class ErrorHandler extends ImageTarget implements Response.ErrorListener {
    public final int kind;
    /** The screen or view the load was made for. */
    public final Object delegate;

    public ErrorHandler(Object delegate, int kind) {
        this.delegate = delegate;
        this.kind = kind;
    }

    @Override
    public void onResourceReady(Object resource, Transition transition) {
        if (delegate instanceof ObFontHowToUseFragment && resource instanceof Bitmap) {
            ObFontHowToUseFragment fragment = (ObFontHowToUseFragment) delegate;
            if (fragment.scaleImageView != null) {
                fragment.scaleImageView.setImage(ImageSource.bitmap((Bitmap) resource));
            }
            if (fragment.progressBar != null) {
                fragment.progressBar.setVisibility(View.GONE);
            }
        } else if (delegate instanceof PW_BeforeAfterAnimImageView && resource instanceof Bitmap) {
            PW_BeforeAfterAnimImageView view = (PW_BeforeAfterAnimImageView) delegate;
            view.bitmap = (Bitmap) resource;
            view.setImageBitmap(view.bitmap);
        }
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (delegate instanceof PagesFromBookDialog) {
            ((PagesFromBookDialog) delegate).showRetry();
        }
    }

    /**
     * Loads a design's details from the server (DesignRequests.fetchDesignById, the
     * getDesignDetails request): the consumer gets the DesignResponse, or null when the request
     * fails or the design's data is unusable.
     */
    public static void loadDesign(android.app.Activity activity, String designId, androidx.core.util.Consumer consumer) {
        DesignRequests.fetchDesignById(activity, designId, consumer);
    }
}
