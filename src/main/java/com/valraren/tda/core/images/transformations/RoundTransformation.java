/*
 * Glide transformation that crops bitmaps to a circle. Every instance equals every other and
 * writes the same cache-key bytes. Glide's memory and disk caches therefore treat all instances as
 * one transformation.
 */
package com.valraren.tda.core.images.transformations;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

/**
 * Crops the bitmap to the circle centred in the requested size.
 */
public class RoundTransformation extends BitmapTransformation {

    /**
     * Computed once from the class name; renaming the class changes the disk cache key.
     */
    private static final byte[] ID_BYTES =
            RoundTransformation.class.getName().getBytes(StandardCharsets.UTF_8);

    @Override
    public Bitmap transform(
            @NonNull final BitmapPool pool,
            @NonNull final Bitmap toTransform,
            final int outWidth,
            final int outHeight
    ) {
        // The pool lets Glide reuse a bitmap for the result instead of allocating one.
        return TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public void updateDiskCacheKey(@NonNull final MessageDigest messageDigest) {
        // Only the class name goes in, as the transformation has no parameters that could change
        // its output.
        messageDigest.update(ID_BYTES);
    }

    @Override
    public boolean equals(Object o) {
        // Equality depends only on the type, matching hashCode, which uses only the class name.
        return o instanceof RoundTransformation;
    }

    @Override
    public int hashCode() {
        return RoundTransformation.class.getName().hashCode();
    }
}
