/*
 * Glide loading adapter that normalises a model and hands it to the wrapped ResourceDecoder. Kind
 * 0 takes a String holding a path or Uri text, and any other kind takes a java.net.URL, which is
 * wrapped in a GlideUrl. canDecode accepts every model after the cast for both kinds, so only
 * decode can turn a string down, by returning null.
 */
package unnamed;

import com.bumptech.glide.load.model.GlideUrl;
import android.net.Uri;
import android.text.TextUtils;

import com.bumptech.glide.load.model.ModelLoader;
import java.io.File;
import java.net.URL;

public final class ResourceLoader implements ResourceDecoder {
    public final int kind;
    public final ResourceDecoder delegate;

    public ResourceLoader(ResourceDecoder delegate,int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public final boolean canDecode(Object obj) {

        switch (this.kind){
            case 0:
                String str = (String) obj;
                return true;
            default:
                URL url = (URL) obj;
                return true;

        }
    }

    @Override
    public final ModelLoader.LoadData decode(Object obj, int i, int i2, com.bumptech.glide.load.Options decodeOptions) {

        ModelLoader.LoadData decode;
        Uri uri;

        switch (this.kind){
            case 0:
                String str = (String) obj;
                // TextUtils.isEmpty also covers null, so a null or empty string yields no Uri and
                // decode returns null.
                if (TextUtils.isEmpty(str)) {
                    uri = null;
                } else if (str.charAt(0) == '/') {
                    uri = Uri.fromFile(new File(str));
                } else {
                    Uri parse = Uri.parse(str);
                    if (parse.getScheme() == null) {
                        parse = Uri.fromFile(new File(str));
                    }
                    uri = parse;
                }
                // The delegate's own canDecode still has to accept the built Uri, or the result is
                // null.
                if (uri == null || !this.delegate.canDecode(uri)) {
                    decode = null;
                } else {
                    decode = this.delegate.decode(uri, i, i2, decodeOptions);
                }
                return decode;

            default:
                URL url = (URL) obj;

                GlideUrl urlModel = new GlideUrl(url);
                // The URL path calls decode on the delegate without asking its canDecode first.
                return this.delegate.decode(urlModel, i, i2, decodeOptions);
        }
    }


}
