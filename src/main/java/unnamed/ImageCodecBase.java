/*
 * Defines the contract for a stream codec: subclasses implement decode and transcode, and the base
 * adds helpers around them. decodeWithOptions falls back to decode by default.
 * transcodeWithMetadata builds the EmptyAppBase context that transcode receives. The static
 * findMetadata picks a dictionary out of a stream dictionary for a given index.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;

public abstract class ImageCodecBase {
    public abstract ModelHolder decode(
            @NonNull InputStream inputStream,
            @NonNull OutputStream outputStream,
            @NonNull ActivityRef streamDictionary,
            int sMask
    ) throws IOException;

    /**
     * The base ignores options entirely; a subclass must override this to honor them, and
     * otherwise every caller gets plain decode behavior.
     */
    public ModelHolder decodeWithOptions(
            @NonNull InputStream inputStream,
            @NonNull OutputStream outputStream,
            @NonNull ActivityRef streamDictionary,
            int sMask,
            @Nullable DecodeOptions options
    ) throws IOException {
        return this.decode(inputStream, outputStream, streamDictionary, sMask);
    }

    public abstract void transcode(
            @NonNull InputStream inputStream,
            @NonNull OutputStream outputStream,
            @NonNull EmptyAppBase context
    ) throws IOException;

    /**
     * Picks the dictionary for the given index from {@code streamDictionary},
     * or returns an empty one when none matches.
     */
    @NonNull
    public static ActivityRef findMetadata(@NonNull ActivityRef streamDictionary, int atIndex) {
        AbstractStreamReader type = streamDictionary.getItem(PdfNames.TYPE, PdfNames.SUBTYPE);
        AbstractStreamReader metadataStream = streamDictionary.getItem(PdfNames.METADATA, PdfNames.STREAM);

        // Two shapes are accepted. A PdfNames type with an ActivityRef value returns that
        // dictionary whatever the index, while a pair of PdfXrefStream values is indexed by
        // atIndex; any other combination falls through.
        if (type instanceof PdfNames && metadataStream instanceof ActivityRef) {
            return (ActivityRef) metadataStream;
        } else if (type instanceof PdfXrefStream && metadataStream instanceof PdfXrefStream) {
            PdfXrefStream xrefStream = (PdfXrefStream) metadataStream;
            // An index at or past the stream's size, or an entry that is not an ActivityRef, also
            // ends in the empty result.
            if (atIndex < xrefStream.size()) {
                AbstractStreamReader entry = xrefStream.getResolved(atIndex);
                if (entry instanceof ActivityRef) {
                    return (ActivityRef) entry;
                }
            }
        }
        // A new empty ActivityRef is returned on every miss, so callers get a usable dictionary
        // instead of null, and changes to it affect nothing shared.
        return new ActivityRef();
    }

    /**
     * Hands a read-only view of the entries of {@code metadata} to {@link #transcode}.
     */
    public final void transcodeWithMetadata(
            @NonNull InputStream inputStream,
            @NonNull OutputStream outputStream,
            @NonNull ActivityRef metadata
    ) throws IOException {
        EmptyAppBase tk = new EmptyAppBase();
        // Collections.unmodifiableMap wraps rather than copies, so transcode cannot change the
        // entries through the context but still sees later changes made to metadata.entries.
        tk.metadata = Collections.unmodifiableMap(metadata.entries);
        this.transcode(inputStream, outputStream, tk);
    }
}
