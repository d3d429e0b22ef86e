package unnamed;

import com.airbnb.lottie.LottieDrawable;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import com.ui.PlanWizApplication;
import com.ui.activity.PW_BusinessCardMainActivity;
import java.util.Collections;
import java.util.HashMap;
import org.json.JSONObject;

/**
 * NetworkRequestTask's copies of library internals that R8 had merged into it: OkHttp's request
 * builder (mode 11: method, headers, URL, build) and Lottie's font-asset manager set-up (mode 8),
 * under their shrunk names. Moved here unchanged: the app builds no request or Lottie asset
 * manager through them (its own mode 4 retry and report is what runs), so this class stays out of
 * the build.
 */
public final class NetworkRequestTaskCopies {
    public final int mode;
    public Object target;
    public Object payload;
    public Object builder;
    public Object body;
    public Object text;

    public NetworkRequestTaskCopies(int i) {
        this.mode = i;
        switch (i) {
            // Mode 11 starts as a request builder: GET, empty tags map, fresh header builder, no
            // URL yet.
            case 11:
                this.text = Collections.EMPTY_MAP;
                this.payload = "GET";
                this.builder = new o31();
                return;
        }
    }

    /**
     * Mode 8 is set up for Lottie font asset loading; body holds the AssetManager, or null if the
     * callback is not a View.
     */
    public NetworkRequestTaskCopies(Drawable.Callback callback) {
        this.mode = 8;
        this.target = new AbstractOption(9, false);
        this.payload = new HashMap();
        this.builder = new HashMap();
        this.text = ".ttf";
        if (!(callback instanceof View)) {
            ki1.b("LottieDrawable must be inside of a view for images to work.");
            this.body = null;
            return;
        }
        this.body = ((View) callback).getContext().getAssets();
    }

    /**
     * setUrl must be called first; without a URL this throws.
     */
    public ot3 build() {
        if (((z51) this.target) == null) {
            throw new IllegalStateException("url == null");
        }
        return new ot3(this);
    }

    public void setMethod(String str, st3 requestBody) {
        if (str == null) {
            throw new NullPointerException("method == null");
        }
        if (str.length() == 0) {
            throw new IllegalArgumentException("method.length() == 0");
        }
        // A body is rejected for methods that do not allow one, and POST, PUT, PATCH, PROPPATCH
        // and REPORT require one.
        if (requestBody != null && !Logger2.isBodyAllowed(str)) {
            throw new IllegalArgumentException(BundleFactory.concat("method ", str, " must not have a request body."));
        }
        if (requestBody == null && (str.equals("POST") || str.equals("PUT") || str.equals("PATCH") || str.equals("PROPPATCH") || str.equals("REPORT"))) {
            throw new IllegalArgumentException(BundleFactory.concat("method ", str, " must have a request body."));
        }
        this.payload = str;
        this.body = requestBody;
    }

    public void addHeader(String str) {
        ((o31) this.builder).c(str);
    }

    public void setUrl(String str) {
        if (str == null) {
            throw new NullPointerException("url == null");
        }
        String substring = str.regionMatches(true, 0, "ws:", 0, 3) ? "http:" + str.substring(3) : str.regionMatches(true, 0, "wss:", 0, 4) ? "https:" + str.substring(4) : str;
        y51 urlBuilder = new y51();
        urlBuilder.b(null, substring);
        this.target = urlBuilder.a();
    }
}
