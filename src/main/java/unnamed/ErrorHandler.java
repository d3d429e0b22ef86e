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
 * work, except where the screen waits for all its pages (the template launcher, kind 0, and the
 * collections screen, kind 5): there it counts as one more loaded page. The font guide shows its
 * step image, the before-after view its bitmap. A failed template request offers a retry.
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
        } else if (delegate instanceof JournalEditorLauncher && kind == 0) {
            // The launcher's second-stage page image arrived: one more loaded page (its failure
            // is counted by ImageLoadCallback2 kind 0), as ImageLoadErrorHandler counts the
            // journal loader's.
            JournalEditorLauncher launcher = (JournalEditorLauncher) delegate;
            if (AppUtils2.isContextAlive(launcher.activity)) {
                JournalEditorLauncher.checkDownloadComplete(launcher, true);
            }
        } else if (delegate instanceof CollectionsFragment && kind == 5) {
            // The same for the collections screen's page images (failures: ImageLoadCallback2 kind 9).
            CollectionsFragment fragment = (CollectionsFragment) delegate;
            if (AppUtils2.isContextAlive(fragment.activity)) {
                CollectionsFragment.onImageCounted(fragment, true);
            }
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
     * The library upload's image upload (UploadWorkerNew): sends the item's file through
     * DesignRequests.uploadSampleImage and hands onResult the server's file name, or null when
     * the upload fails, so the waiting worker resumes either way.
     */
    public static void uploadImage(android.content.Context context, Object item, String designId, kotlin.jvm.functions.Function1<? super String, kotlin.Unit> onResult) {
        DesignRequests.uploadSampleImage(context, item, designId, new UploadCallbackContract() {
            @Override
            public void onFailure() {
                onResult.invoke(null);
            }

            @Override
            public void onSuccess(String url) {
                onResult.invoke(url);
            }
        });
    }

    /**
     * A page without a sample image gets a white one of its own size before the library upload,
     * as DesignRequests.createPlaceholderImage does for the other page record: the page points at
     * the new file, written as a PNG under the drawing images' folder.
     */
    public static void createSampleImage(android.content.Context context, String designId, PageTemplate page) {
        float width = page.getWidth();
        float height = page.getHeight();
        java.io.File file = new java.io.File(FileUtils.getFilesDirPath(context, com.ui.PlanWizApplication.imageFolderPrefix)
                + java.io.File.separator + "sample_image_white_img_" + System.currentTimeMillis() + ".png");
        page.setSampleImg(file.getAbsolutePath());
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, (int) width), Math.max(1, (int) height), Bitmap.Config.ARGB_8888);
        new android.graphics.Canvas(bitmap).drawColor(-1);
        try (java.io.FileOutputStream outputStream = new java.io.FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            Analytics2.logEvent("uploadImageFile", "error creating white placeholder", throwable.getMessage(),
                    "width:" + width + " height:" + height, designId);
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

    /**
     * Sends the card (design) with the names of the images uploaded for it and of those to
     * delete: the save-design request ({@link DesignRequests#saveDesign}). The upload worker's
     * last step; onDone runs when the request has ended.
     */
    public static void uploadCard(android.content.Context context, MultiPageJsonList card, String userImages, String deletedImages, SaveDesignRequestCallback onDone) {
        DesignRequests.saveDesign(context, card, userImages, deletedImages, onDone);
    }

    /**
     * Reports the exception that SafeInvokeWrapper caught (held by the thrower) instead of
     * throwing it, as SafeRunnable reports its caught failures.
     */
    public static void handle(ExceptionThrower2 thrower) {
        ErrorReporter.report(thrower.exception);
    }
}
