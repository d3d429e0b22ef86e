package com.talrono.obglide.core.imageloader;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;

import com.bumptech.glide.Glide;

import java.io.InputStream;

import unnamed.AssetUtils;
import unnamed.BaseOptions;
import unnamed.CachingFactory;
import unnamed.ComponentRegistry;
import com.bumptech.glide.load.DecodeFormat;
import unnamed.DownsampleOptions;
import unnamed.GlideRegistry;
import unnamed.MultiTypeWrapper;
import unnamed.Pdf417Writer;
import unnamed.Preconditions2;
import com.bumptech.glide.request.RequestOptions;
import unnamed.ResourceFactory;
import unnamed.ResourceOptions;
import unnamed.StreamFactory;
import unnamed.SvgType;

public final class MyAppGlideModule extends Preconditions2 {

    @Override
    public final void registerComponents(Context context, Glide glide, GlideRegistry registry) {
        // Turns the decoded SvgType into a PictureDrawable for display.
        registry.register(SvgType.class, PictureDrawable.class, new Pdf417Writer(29));
        // Appended, so it runs after decoders already registered for InputStream.
        registry.append("legacy_append", InputStream.class, SvgType.class, new StreamFactory(1));
    }

    @Override
    public final void applyOptions(Context context, ComponentRegistry builder) {
        ResourceFactory diskSizeCalculator = new ResourceFactory(context, 4, false);
        builder.clock = new CachingFactory(diskSizeCalculator, 6);
        BaseOptions requestOptions = new RequestOptions();
        // RGB_565 uses 2 bytes per pixel instead of 4 but has no alpha channel.
        DecodeFormat decodeFormat = DecodeFormat.PREFER_RGB_565;
        AssetUtils.requireNonNull(decodeFormat);
        // Set under both keys so both decode paths use the same format.
        requestOptions = requestOptions.set(DownsampleOptions.DECODE_FORMAT, decodeFormat).set(ResourceOptions.DECODE_FORMAT, decodeFormat);
        builder.limiter = new MultiTypeWrapper(requestOptions, 18);
    }
}
