/*
 * Configures Glide for the whole app. A decoder from InputStream to GifDrawableType and a
 * transcoder from GifDrawableType to PictureDrawable let such resources be shown as picture
 * drawables. applyOptions moves the disk cache under the app's files directory and sets a default
 * decode format for every request.
 */
package com.talrono.obglide.core.imageloader;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;

import unnamed.AssetUtils;
import com.bumptech.glide.load.DecodeFormat;
import unnamed.GifDrawableType;
import unnamed.Pdf417Writer;
import com.bumptech.glide.request.RequestOptions;
import unnamed.StreamFactory;

public final class MyAppGlideModule extends AppGlideModule {

    @Override
    public final void registerComponents(Context context, Glide glide, Registry registry) {
        // register adds a transcoder for the GifDrawableType to PictureDrawable pair, used once a
        // GifDrawableType has been decoded.
        registry.register(GifDrawableType.class, PictureDrawable.class, new Pdf417Writer(29));
        // append puts this decoder after any already registered for InputStream in the same
        // bucket, so the earlier decoders are tried first.
        registry.append("legacy_append", InputStream.class, GifDrawableType.class, new StreamFactory(1));
    }

    @Override
    public final void applyOptions(Context context, GlideBuilder builder) {
        // The disk cache under <filesDir>/cache/image_manager_disk_cache (ResourceFactory kind 4's folder).
        builder.setDiskCache(new DiskLruCacheFactory(context.getFilesDir() + "/cache", "image_manager_disk_cache", DiskCache.Factory.DEFAULT_DISK_CACHE_SIZE));
        RequestOptions requestOptions = new RequestOptions();
        // RGB_565 uses two bytes per pixel instead of four, so bitmaps and GIF frames take half
        // the memory at the cost of colour depth and alpha; the same value goes to both
        // Downsampler and GifOptions.
        DecodeFormat decodeFormat = DecodeFormat.PREFER_RGB_565;
        AssetUtils.requireNonNull(decodeFormat);
        requestOptions = requestOptions.set(Downsampler.DECODE_FORMAT, decodeFormat).set(GifOptions.DECODE_FORMAT, decodeFormat);
        builder.setDefaultRequestOptions(requestOptions);
    }
}
