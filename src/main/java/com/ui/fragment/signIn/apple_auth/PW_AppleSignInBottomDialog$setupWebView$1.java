/*
 * Drives the sign-in WebView for an AppleSignInDialog. Page start and finish toggle the dialog's
 * progress and error views, and shouldOverrideUrlLoading intercepts two redirect prefixes, turning
 * each into a credential or an exception. Outcomes reach the dialog only through forwarders built
 * per redirect and bound to the same dialog. For the dialog's redirectUri the parameters are
 * checked against dialog.state before MediaUtils.parseAppleSignIn builds the credential. Both
 * intercepted paths, and non-http schemes, return true so the WebView never loads them.
 */
package com.ui.fragment.signIn.apple_auth;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;
import org.json.JSONObject;

import unnamed.AppleIdTokenCredential;
import unnamed.MediaUtils;
import unnamed.AppleSignInDialog;

/**
 * Sign-in redirect interceptor:
 *
 *  1. The app's own redirect carrying a JWT in the "token" query parameter;
 *     the JWT payload is decoded here.
 *  2. The dialog's redirect URI carrying the authorization result in the
 *     fragment or the query.
 */
public final class PW_AppleSignInBottomDialog$setupWebView$1 extends WebViewClient {
    /**
     * Shared with the forwarders; supplies the views, redirectUri and state this client reads.
     */
    public final AppleSignInDialog dialog;


    public PW_AppleSignInBottomDialog$setupWebView$1(AppleSignInDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // An unset progressBar throws UninitializedPropertyAccessException here, so the throw null
        // after it never runs.
        View progressBar = this.dialog.progressBar;
        if (progressBar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressBar");
            throw null;
        }
        // 8 is View.GONE; the spinner and any earlier error view are both hidden once a page
        // finishes, including after a recovered error.
        progressBar.setVisibility(8);
        View errorView = this.dialog.errorView;
        if (errorView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("errorView");
            throw null;
        }
        errorView.setVisibility(8);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        View progressBar = this.dialog.progressBar;
        if (progressBar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressBar");
            throw null;
        }
        // 0 is View.VISIBLE.
        progressBar.setVisibility(0);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // A load failure on the redirect URI ends the flow with an error carrying the code and
        // description; failures on any other URL only show the error view and leave the dialog
        // open.
        if (failingUrl != null && failingUrl.startsWith(this.dialog.redirectUri)) {
            this.dialog.finishWithError(new Exception("WebView error " + errorCode + ": " + description));
        } else {
            View errorView = this.dialog.errorView;
            if (errorView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("errorView");
                throw null;
            }
            errorView.setVisibility(0);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri uri;
        String string2;
        // A null request, URL or URL string skips all handling and returns false, letting the
        // WebView load normally.
        if (request != null && (uri = request.getUrl()) != null && (string2 = uri.toString()) != null) {
            String scheme = request.getUrl().getScheme();
            // A URL without a scheme gets an empty one, which ends in the non-web-scheme swallow
            // below unless a prefix matched.
            if (scheme == null) scheme = "";

            // ── Redirect carrying a JWT in the "token" query parameter ─────────────
            if (string2.startsWith("https://app.example/openapp")) {
                // Checked before the redirectUri branch, so a URL matching both prefixes takes
                // this path; stopping the load keeps the redirect target from rendering.
                if (view != null) view.stopLoading();
                int rc = MediaUtils.ZERO;
                Uri hostUrl = request.getUrl();
                Intrinsics.checkNotNullExpressionValue(hostUrl, "getUrl(...)");
                SuccessForwarder onSuccess = new SuccessForwarder(this.dialog);
                ErrorForwarder onError = new ErrorForwarder(this.dialog);
                hostUrl.toString();

                String jwtToken = hostUrl.getQueryParameter("token");
                // A missing or empty token reports an error instead of a credential.
                if (jwtToken != null && !jwtToken.isEmpty()) {
                    try {
                        // Decode the JWT payload
                        List<String> parts = StringsKt.split(jwtToken, new String[]{"."}, false, 0);
                        // Fewer than two dot-separated pieces means no payload; for "h.p.s" the
                        // pieces are h, p and s, and p is decoded.
                        if (parts.size() >= 2) {
                            // URL_SAFE accepts the '-' and '_' alphabet JWTs use; malformed Base64
                            // or JSON throws and is caught below as an error.
                            byte[] decoded = Base64.decode(parts.get(1), Base64.URL_SAFE | Base64.NO_WRAP);
                            String payloadJson = new String(decoded, StandardCharsets.UTF_8);
                            JSONObject json = new JSONObject(payloadJson);

                            String sub         = json.optString("sub");
                            String email       = json.optString("email");
                            String displayName = json.optString("displayName");
                            // optString yields an empty string for absent keys, so each empty
                            // claim becomes null in the credential.
                            if (sub.isEmpty()) sub = null;
                            if (email.isEmpty()) email = null;
                            if (displayName.isEmpty()) displayName = null;

                            if (sub != null && !sub.isEmpty()) {
                                // The raw token travels with the claims; the last credential field
                                // is left null.
                                onSuccess.invoke(new AppleIdTokenCredential(jwtToken, sub, email, displayName, null));
                            } else {
                                onError.invoke(new Exception("Invalid token: missing 'sub' claim"));
                            }
                        } else {
                            onError.invoke(new Exception("Invalid token format"));
                        }
                    } catch (Exception e) {
                        e.getMessage();
                        onError.invoke(e);
                    }
                } else {
                    onError.invoke(new Exception("No token in redirect"));
                }
                // The navigation is consumed whatever the outcome.
                return true;
            }

            // ── Redirect to the dialog's redirect URI ─────────────────────────────
            if (string2.startsWith(this.dialog.redirectUri)) {
                if (view != null) view.stopLoading();
                int rc = MediaUtils.ZERO;
                Uri hostUrl = request.getUrl();
                Intrinsics.checkNotNullExpressionValue(hostUrl, "getUrl(...)");
                String state = this.dialog.state;
                SuccessForwarderAlt onSuccess = new SuccessForwarderAlt(this.dialog);
                ErrorForwarderAlt onError = new ErrorForwarderAlt(this.dialog);
                // A null dialog.state throws here, before any parameter is read.
                Intrinsics.checkNotNullParameter(state, "state");
                hostUrl.toString();
                // Parameters come in the fragment or, without one, in the query
                String fragment = hostUrl.getFragment();
                Map params2 = null;
                // An empty fragment counts as absent. For "...#state=s1&code=c1" the map becomes
                // {state=s1, code=c1}.
                if (fragment == null || fragment.length() == 0) {
                    Iterable queryParameterNames = hostUrl.getQueryParameterNames();
                    Intrinsics.checkNotNullExpressionValue(queryParameterNames, "getQueryParameterNames(...)");
                    int mapCapacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(queryParameterNames, 10));
                    // Capacity follows the number of names but never drops below 16; each name
                    // maps to its first decoded value.
                    if (mapCapacity < 16) mapCapacity = 16;
                    Map linkedHashMap = new LinkedHashMap(mapCapacity);
                    for (Object element : queryParameterNames) {
                        linkedHashMap.put(element, hostUrl.getQueryParameter((String) element));
                    }
                    params2 = linkedHashMap;
                } else {
                    String fragment2 = hostUrl.getFragment();
                    Intrinsics.checkNotNull(fragment2);
                    Iterable<String> iterableQ0 = StringsKt.split(fragment2, new String[]{"&"}, false, 0);
                    ArrayList<Pair> arrayList = new ArrayList<>();
                    for (String pair : iterableQ0) {
                        int index = pair.indexOf('=');
                        Pair entry = null;
                        // Pieces without '=' are dropped; only the value is percent-decoded while
                        // the key stays as written, so "a=b%20c" gives a -> "b c".
                        if (index >= 0) {
                            String strSubstring = pair.substring(0, index);
                            Intrinsics.checkNotNullExpressionValue(strSubstring, "substring(...)");
                            String strSubstring2 = pair.substring(index + 1);
                            Intrinsics.checkNotNullExpressionValue(strSubstring2, "substring(...)");
                            entry = new Pair(strSubstring, Uri.decode(strSubstring2));
                        }
                        if (entry != null) {
                            arrayList.add(entry);
                        }
                    }
                    // For a repeated key the later pair wins.
                    params2 = MapsKt.toMap((Iterable) arrayList);
                }
                Map params3 = params2;
                String returnedState = (String) params3.get("state");
                // State is checked before error, so an error redirect with a missing or different
                // state is reported as a state mismatch.
                if (returnedState == null || !returnedState.equals(state)) {
                    onError.invoke(new Exception("Apple Sign In: state mismatch \u2014 possible CSRF attack."));
                    return true;
                }
                String errorParam = (String) params3.get("error");
                if (errorParam != null) {
                    onError.invoke(new Exception("Apple Sign In error: " + errorParam));
                    return true;
                }
                String code = (String) params3.get("code");
                String idToken = (String) params3.get("id_token");
                String appleUserJson = (String) params3.get("user");
                // A non-empty code or a non-empty id_token is enough on its own; the user JSON may
                // be null.
                if ((code == null || code.length() == 0) && (idToken == null || idToken.length() == 0)) {
                    onError.invoke(new Exception("Apple Sign In: no authorization code or id_token in redirect."));
                    return true;
                }
                try {
                    onSuccess.invoke(MediaUtils.parseAppleSignIn(code, idToken, appleUserJson));
                } catch (Exception e2) {
                    // Parsing failures go to the error forwarder rather than escaping the WebView
                    // callback.
                    onError.invoke(e2);
                }
                return true;
            }

            // Swallow navigations to non-web schemes
            if (!scheme.equals("http") && !scheme.equals("https")) {
                return true;
            }
        }
        return false;
    }
}
