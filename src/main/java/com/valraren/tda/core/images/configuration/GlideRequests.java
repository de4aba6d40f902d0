package com.valraren.tda.core.images.configuration;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import k.e.a.j_2;
import k.e.a.q.l_2;
import k.e.a.q.q_2;
import k.e.a.t.h_2;

/**
 * Each override narrows the builder result to GlideRequest so callers can chain its methods
 * without casting.
 */
public class GlideRequests extends j_2 {

    public GlideRequests(@NonNull k.e.a.c glide, @NonNull l_2 lifecycle, @NonNull q_2 treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @NonNull
    @CheckResult
    @Override
    public <ResourceType> GlideRequest<ResourceType> b(@NonNull final Class<ResourceType> resourceClass) {
        return new GlideRequest<ResourceType>(a, this, resourceClass, b);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Bitmap> c() {
        // This cast, like the ones below, holds only while the superclass returns a GlideRequest;
        // otherwise it throws ClassCastException.
        return (GlideRequest<Bitmap>) super.c();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> k() {
        return (GlideRequest<Drawable>) super.k();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> p(@Nullable final Uri uri) {
        return (GlideRequest<Drawable>) super.p(uri);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> q(@DrawableRes @RawRes @Nullable final Integer resourceId) {
        return (GlideRequest<Drawable>) super.q(resourceId);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> r(@Nullable final String string) {
        return (GlideRequest<Drawable>) super.r(string);
    }

    @Override
    public void x(@NonNull h_2 options) {
        // Options of any other type are wrapped in a new GlideOptions first, so super.x always
        // receives a GlideOptions.
        if (options instanceof GlideOptions) {
            super.x(options);
        } else {
            super.x(new GlideOptions().a(options));
        }
    }

}
