/*
 * Pairs the bytes loaded for an ImageRequest with whether a thumbnail was wanted; all three fields
 * are fixed at construction.
 */
package unnamed;

import com.facebook.internal.ImageRequest;

public final class ImagePayload {

    public final byte[] data;

    public final ImageRequest request;
    public final boolean wantsThumbnail;

    public ImagePayload(ImageRequest imageRequest, byte[] bArr, boolean z) {
        this.request = imageRequest;
        this.data = bArr;
        this.wantsThumbnail = z;
    }
}
