/*
 * Adapts a model for a delegate ValueDecoder. With kind 0 the model is a String turned into a Uri;
 * otherwise it is a URL wrapped in rz1. Width, height and signature pass through unchanged.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.net.URL;

public final class StringOrUrlLoader implements ValueDecoder {
    public final int kind;
    public final ValueDecoder delegate;

    public StringOrUrlLoader(ValueDecoder delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override // unnamed.ValueDecoder
    public final boolean isSupported(Object model) {
        switch (kind) {
            case 0: {
                String value = (String) model;
                return true;
            }
            default: {
                URL value = (URL) model;
                return true;
            }
        }
    }

    @Override // unnamed.ValueDecoder
    public final RequestHolder decode(Object model, int width, int height, al3 signature) {
        switch (kind) {
            case 0: {
                String value = (String) model;
                Uri uri;
                // Null or empty strings give null. A leading slash means an absolute path, so
                // "/sdcard/a.png" becomes a file Uri. Otherwise the string is parsed, and a
                // missing scheme, as in "images/a.png", also yields a file Uri.
                if (TextUtils.isEmpty(value)) {
                    uri = null;
                } else if (value.charAt(0) == '/') {
                    uri = Uri.fromFile(new File(value));
                } else {
                    uri = Uri.parse(value);
                    // Strings without a scheme are treated as file paths
                    if (uri.getScheme() == null) {
                        uri = Uri.fromFile(new File(value));
                    }
                }
                if (uri == null) {
                    return null;
                }
                // Returns null instead of decoding when the delegate rejects the Uri.
                ValueDecoder decoder = this.delegate;
                if (uri == null || !decoder.isSupported(uri)) {
                    return null;
                }
                return decoder.decode(uri, width, height, signature);
            }
            default: {
                // The URL branch skips the delegate's isSupported check.
                URL value = (URL) model;
                rz1 wrappedUrl = new rz1(value);
                return this.delegate.decode(wrappedUrl, width, height, signature);
            }
        }
    }
}
