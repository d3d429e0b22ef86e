/*
 * Bridges the result of an image load into a suspended continuation. On success it saves the
 * drawable under a name built from the URI string, with an image extension ensured. It stores the
 * saved path on the given sticker and on the sticker at the stored indices inside the template's
 * page list, then resumes with Unit. Any exception in those steps resumes the continuation with
 * that failure instead. On load failure it resumes with a failure that carries the load error's
 * message, and both callbacks return false.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.ui.fragment.signIn.cds_worker.UploadWorkerNew;

import java.io.File;
import java.util.Arrays;
import java.util.Locale;
import kotlin.Unit;

public final class ContentUriImageListener implements ActionHandler2 {
    public final UploadWorkerNew worker;
    public final Continuation3 continuation;
    public final String uriString;
    public final Sticker2 sticker;
    public final JournalTemplate jsonHolder;
    /**
     * listIndex picks the PageDesign in the template's list and stickerIndex picks the sticker in
     * that page's sticker list; an index out of range throws inside the try block and resumes the
     * continuation with a failure.
     */
    public final int listIndex;
    public final int stickerIndex;

    public ContentUriImageListener(UploadWorkerNew worker, Continuation3 continuation3, String str,
                                   Sticker2 sticker, JournalTemplate jsonHolder, int listIndex, int stickerIndex) {
        this.worker = worker;
        this.continuation = continuation3;
        this.uriString = str;
        this.sticker = sticker;
        this.jsonHolder = jsonHolder;
        this.listIndex = listIndex;
        this.stickerIndex = stickerIndex;
    }

    @Override
    public final boolean onResourceReady(Object obj, Object model, com.bumptech.glide.request.target.Target glideTarget, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) obj;
        Continuation3 cont = this.continuation;
        String uriStr = this.uriString;

        try {
            File file;
            String[] imageExtensions = new String[]{".png", ".jpg", ".jpeg"};
            Preconditions.checkNotNull(uriStr);
            String lowerUrl = uriStr.toLowerCase(Locale.getDefault());
            Preconditions.checkNotNullExpressionValue(lowerUrl, "toLowerCase(...)");
            // If the lower-cased URI already ends in .png, .jpg or .jpeg, nothing is appended.
            // Otherwise a URI that ends in a dot gets "png" and any other gets ".png".
            String bool = Arrays.stream(imageExtensions)
                    .anyMatch((new StringSuffixMatcher(lowerUrl, 1))::invoke) ? "" : uriStr.endsWith(".") ? "png" : ".png";
            // The path returned here is the single value written to both sticker fields below.
            String savedPath = StickerEditFragment.resolveImagePath(this.worker.context, drawable, uriStr + bool);

            file = FileUtils.getFile(savedPath);
            long fileSize = file.length();

            // Both sticker updates finish before the continuation resumes, so the resumed
            // coroutine already sees the new path.
            this.sticker.setStickerImage(savedPath);

            ((Sticker2) ((PageDesign) this.jsonHolder.getJsonListObjArrayList().get(this.listIndex)).getStickerJson().get(this.stickerIndex)).setUploadedImg(savedPath);

            String sb2 = new StringBuilder("sticker converted from content URI to file: ").append(savedPath).toString();
            cont.resumeWith(KotlinResult.constructor_impl(Unit.INSTANCE));
        } catch (Exception e) {
            new StringBuilder("Error processing content URI drawable: ").append(e.getMessage());
            e.printStackTrace();
            // createFailure wraps the exception, so the awaiting coroutine gets it thrown when it
            // resumes.
            Object th2 = kotlin.ResultKt.createFailure(e);
            cont.resumeWith(KotlinResult.constructor_impl(th2));
        }
        // Returning false lets Glide carry on with its normal handling of the target.
        return false;
    }

    @Override
    public final boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException loadError, Object model, com.bumptech.glide.request.target.Target imageTarget, boolean isFirstResource) {
        // A null target throws here, before the continuation is resumed.
        Preconditions.checkNotNullParameter(imageTarget, "target");
        String msg = loadError != null ? loadError.getMessage() : null;
        String sb = "sticker content URI load failed: " + msg;

        // loadError may be null, in which case the message reads "Failed to load content URI:
        // null".
        Exception e = new Exception("Failed to load content URI: " + (loadError != null ? loadError.getMessage() : null));

        Object constructor_impl$kotlin_stdlib = KotlinResult.constructor_impl(
                kotlin.ResultKt.createFailure(e));

        this.continuation.resumeWith(constructor_impl$kotlin_stdlib);
        return false;
    }
}
