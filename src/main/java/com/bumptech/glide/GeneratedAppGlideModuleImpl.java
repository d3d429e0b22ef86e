package com.bumptech.glide;

import android.content.Context;

import com.talrono.obglide.core.imageloader.MyAppGlideModule;

/**
 * The class Glide looks up by name at its start to find the app's module (its annotation
 * processor writes one; this build runs none): hands Glide's options and registry on to
 * MyAppGlideModule, so its SVG decoder and transcoder are registered.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final MyAppGlideModule appGlideModule = new MyAppGlideModule();

    public GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }
}
