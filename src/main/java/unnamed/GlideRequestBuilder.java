/*
 * Typed request builder that overrides the base builder's chaining methods so each one returns its
 * result cast to GlideRequestBuilder, which keeps this type through chained calls. Most overrides
 * just delegate to super. A few take another route: L and O both call P, a and c_4 reuse D_2 and
 * G_2, clone reuses G_2, g stores its value under the key p71.g through u, and k sets the flag u
 * directly.
 */
package unnamed;

import com.bumptech.glide.RequestManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import com.bumptech.glide.RequestBuilder;

public final class GlideRequestBuilder extends RequestBuilder {
    @Override
    public final RequestOptions B() {
        // Each cast expects super to return a GlideRequestBuilder; any other type throws
        // ClassCastException.
        return (GlideRequestBuilder) super.B();
    }

    @Override
    public final RequestBuilder C(ImageRequestListener listener) {
        return (GlideRequestBuilder) super.C(listener);
    }

    @Override
    public final RequestBuilder D_2(RequestOptions options) {
        return (GlideRequestBuilder) super.D_2(options);
    }

    @Override
    public final RequestBuilder G_2() {
        return (GlideRequestBuilder) super.G_2();
    }

    @Override
    public final RequestBuilder K(ImageRequestListener listener) {
        return (GlideRequestBuilder) super.K(listener);
    }

    @Override
    public final RequestBuilder L(StandardGifDecoder decoder) {
        // Goes through P rather than super.L, so L and O share the same path through P.
        return (GlideRequestBuilder) P(decoder);
    }

    @Override
    public final RequestBuilder M(Uri uri) {
        return (GlideRequestBuilder) super.M(uri);
    }

    @Override
    public final RequestBuilder N(Integer integer) {
        return (GlideRequestBuilder) super.N(integer);
    }

    @Override
    public final RequestBuilder O(String string) {
        return (GlideRequestBuilder) P(string);
    }

    @Override
    public final RequestBuilder R() {
        return (GlideRequestBuilder) super.R();
    }

    @Override
    public final RequestBuilder S(a81 value) {
        return (GlideRequestBuilder) super.S(value);
    }

    /**
     * Does the same as M but declares the concrete return type, so callers need no cast.
     */
    public final GlideRequestBuilder loadUri(Uri uri) {
        return (GlideRequestBuilder) super.M(uri);
    }

    @Override
    public final RequestOptions a(RequestOptions options) {
        // a is served by super.D_2, so calling a or D_2 gives the same result.
        return (GlideRequestBuilder) super.D_2(options);
    }

    @Override
    public final RequestOptions c_4() {
        return (GlideRequestBuilder) super.G_2();
    }

    @Override
    public final Object clone() {
        // clone goes through super.G_2 instead of Object.clone, so copying follows exactly what
        // G_2 does.
        return (GlideRequestBuilder) super.G_2();
    }

    @Override
    public final RequestOptions d(Class type) {
        return (GlideRequestBuilder) super.d(type);
    }

    @Override
    public final RequestOptions e(w51 value) {
        return (GlideRequestBuilder) super.e(value);
    }

    @Override
    public final RequestOptions f() {
        return (GlideRequestBuilder) super.f();
    }

    @Override
    public final RequestOptions g(p71 value) {
        // The value is stored as the option keyed by p71.g, through this class's u override.
        return (GlideRequestBuilder) u(p71.g, value);
    }

    @Override
    public final RequestOptions h(Drawable drawable) {
        return (GlideRequestBuilder) super.h(drawable);
    }

    @Override
    public final RequestOptions k() {
        // Locks these options (the inherited lock sets isLocked) and returns this.
        super.lock();
        return this;
    }

    @Override
    public final RequestOptions l() {
        return (GlideRequestBuilder) super.l();
    }

    @Override
    public final RequestOptions m() {
        return (GlideRequestBuilder) super.m();
    }

    @Override
    public final RequestOptions n() {
        return (GlideRequestBuilder) super.n();
    }

    @Override
    public final RequestOptions p(int first, int second) {
        return (GlideRequestBuilder) super.p(first, second);
    }

    @Override
    public final RequestOptions q(Drawable drawable) {
        return (GlideRequestBuilder) super.q(drawable);
    }

    @Override
    public final RequestOptions r(PriorityLevel value) {
        return (GlideRequestBuilder) super.r(value);
    }

    @Override
    public final RequestOptions u(tk3 key, Object value) {
        return (GlideRequestBuilder) super.u(key, value);
    }

    @Override
    public final RequestOptions v(vh2 value) {
        return (GlideRequestBuilder) super.v(value);
    }

    @Override
    public final RequestOptions w(float value) {
        return (GlideRequestBuilder) super.w(value);
    }

    @Override
    public final RequestOptions x() {
        return (GlideRequestBuilder) super.x();
    }

    @Override
    public final RequestOptions y(Resources.Theme theme) {
        return (GlideRequestBuilder) super.y(theme);
    }

    public GlideRequestBuilder(com.bumptech.glide.Glide glide, RequestManager requestManager, Class transcodeClass,
                               Context context) {
        // All four arguments are passed unchanged to the base builder.
        super(glide, requestManager, transcodeClass, context);
    }
}
