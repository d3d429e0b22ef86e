/*
 * Glide LocalUriFetcher that opens a content Uri read-only as a file descriptor, with kind
 * choosing the form handed to Glide: kind 0 gives an AssetFileDescriptor, and any other kind gives
 * the ParcelFileDescriptor inside one. getDataClass, loadResource and close must agree on kind,
 * because close casts the data to the type that getDataClass reports for the same kind.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import com.bumptech.glide.load.data.LocalUriFetcher;

import java.io.FileNotFoundException;
import java.io.IOException;

public final class DescriptorDataFetcher extends LocalUriFetcher {
    public final int kind;

    public DescriptorDataFetcher(ContentResolver contentResolver, Uri uri,int kind) {
        super(contentResolver, uri);
        this.kind = kind;
    }

    @Override
    public Class getDataClass() {
        switch (this.kind){
            case 0:
                return AssetFileDescriptor.class;
            default:
                return ParcelFileDescriptor.class;
        }
    }

    @Override
    public void close(Object data) throws IOException {
        switch (this.kind){
            case 0:
                AssetFileDescriptor assetFileDescriptor = (AssetFileDescriptor) data;
                assetFileDescriptor.close();
                break;
            default:
                ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) data;
                parcelFileDescriptor.close();
                break;
        }

    }

    @Override
    public Object loadResource(Uri uri, ContentResolver contentResolver) throws FileNotFoundException {

        switch (this.kind){
            case 0:
                // A null result from the resolver becomes FileNotFoundException, the exception
                // loadResource declares, so callers see one failure path for an unopenable Uri.
                AssetFileDescriptor openAssetFileDescriptor = contentResolver.openAssetFileDescriptor(uri, "r");
                if (openAssetFileDescriptor == null) {
                    throw new FileNotFoundException("FileDescriptor is null for: " + uri);
                }
                return openAssetFileDescriptor;
            default:
                AssetFileDescriptor openAssetFileDescriptor2 = contentResolver.openAssetFileDescriptor(uri, "r");
                if (openAssetFileDescriptor2 == null) {
                    throw new FileNotFoundException("FileDescriptor is null for: " + uri);
                }
                // Returns the ParcelFileDescriptor held by the asset descriptor; close later
                // receives that parcel descriptor and closes it.
                return openAssetFileDescriptor2.getParcelFileDescriptor();
        }
    }


}
