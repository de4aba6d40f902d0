package com.valraren.tda.core.images.configuration;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;

import com.bumptech.glide.load.DecodeFormat;

import k.e.a.d;
import k.e.a.l.c;
import k.e.a.p.k.z.k_2;
import k.e.a.r.a_2;
import k.e.a.t.h_2;

/**
 * The Configuration of Glide.
 */
@c
public class GlideConfiguration extends a_2 {

    /**
     * Sets the default decode format and chooses the disk cache depending on whether
     * external storage is mounted.
     *
     * @param context the context
     * @param builder the builder
     */
    @SuppressLint("CheckResult")
    @Override
    public void a(final Context context, final d builder) {
        // Apply options to the builder here.
        h_2 requestOptions = new h_2();
        // Prefers 32-bit ARGB at 4 bytes per pixel, so a 100x100 bitmap takes 40,000 bytes.
        requestOptions.j(DecodeFormat.PREFER_ARGB_8888);
        builder.c(requestOptions);

        // Check if external storage is available
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            builder.d(new k.e.a.p.k.z.h_2(context));
        } else {
            builder.d(new k_2(context));
        }
    }
}
