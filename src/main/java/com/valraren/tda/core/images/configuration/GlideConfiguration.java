package com.valraren.tda.core.images.configuration;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;

import com.bumptech.glide.load.DecodeFormat;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

/**
 * The Configuration of Glide.
 */
@GlideModule
public class GlideConfiguration extends AppGlideModule {

    /**
     * Sets the default decode format and chooses the disk cache depending on whether
     * external storage is mounted.
     *
     * @param context the context
     * @param builder the builder
     */
    @SuppressLint("CheckResult")
    @Override
    public void applyOptions(final Context context, final GlideBuilder builder) {
        // Apply options to the builder here.
        RequestOptions requestOptions = new RequestOptions();
        // Prefers 32-bit ARGB at 4 bytes per pixel, so a 100x100 bitmap takes 40,000 bytes.
        requestOptions.format(DecodeFormat.PREFER_ARGB_8888);
        builder.setDefaultRequestOptions(requestOptions);

        // Check if external storage is available
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            builder.setDiskCache(new com.bumptech.glide.load.engine.cache.ExternalPreferredCacheDiskCacheFactory(context));
        } else {
            builder.setDiskCache(new InternalCacheDiskCacheFactory(context));
        }
    }
}
