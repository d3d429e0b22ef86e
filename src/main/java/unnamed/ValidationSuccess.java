package unnamed;

import android.content.res.AssetFileDescriptor;
import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * kind selects which behaviour each method uses. DEFAULT_INSTANCE uses kind 1.
 */
public class ValidationSuccess implements ValidationResult,ValueProvider,ItemProvider,ReceiverRegistrar,ModelTransformer,ElementListener{
    public static ValidationSuccess cachedInstance;
    public static final ValidationSuccess DEFAULT_INSTANCE = new ValidationSuccess(1);
    public final int kind;

    public ValidationSuccess(int n) {
        this.kind = n;
    }

    public boolean acceptsSequence(CharSequence charSequence) {
        return charSequence instanceof SpannableBase;
    }

    @Override
    public long resolveLimit(long n) {
        // Kind 8 always yields -1. Every other kind passes n through unchanged.
        switch (this.kind) {
            case 8: {
                return -1L;
            }
            default: {
                return n;
            }
        }
    }

    @Override
    public Object getValue() {
        // Each call returns a fresh SHA-256 digest. A missing algorithm is rethrown unchecked.
        try {
            return new DigestHolder(MessageDigest.getInstance("SHA-256"));
        }
        catch (final NoSuchAlgorithmException cause) {
            throw new RuntimeException(cause);
        }
    }

    @Override
    public ResourceDecoder createLoader( AnalyticsTracker analyticsTracker) {
        // Kinds 20, 12, 11 and 10 select the source type (UrlModel or Uri) and the output type.
        // Every other kind uses the HTTP loader.
        switch (this.kind) {
            case 20: {
                return new ResourceLoader(analyticsTracker.resolveFactory(UrlModel.class, InputStream.class), 1);
            }
            case 12: {
                return new ResourceLoader(analyticsTracker.resolveFactory(Uri.class, InputStream.class), 0);
            }
            case 11: {
                return new ResourceLoader(analyticsTracker.resolveFactory(Uri.class, ParcelFileDescriptor.class), 0);
            }
            case 10: {
                return new ResourceLoader(analyticsTracker.resolveFactory(Uri.class, AssetFileDescriptor.class), 0);
            }
            default: {
                return new HttpUriLoader(analyticsTracker.resolveFactory(UrlModel.class, InputStream.class));
            }
        }
    }

    @Override
    public DecodedResource transform(final DecodedResource decodedResource, final DecodeOptions decodeOptions) {
        // Renders the decoded resource to a Picture and wraps it as a drawable.
        Picture picture = ((GifDrawableType) decodedResource.get()).renderDefaultPicture();
        return new PictureResource(new PictureDrawable(picture));
    }

    @Override
    public void onAdded( Object element) {
        final ViewTraverser viewTraverser = (ViewTraverser) element;
        PopupDecorHelper.unusedFlag = true;
    }

    @Override
    public void onRemoved( Object element) {
        final ViewTraverser viewTraverser = (ViewTraverser) element;
    }
}
