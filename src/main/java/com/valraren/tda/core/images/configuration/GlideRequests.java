/*
 * Wraps Glide's RequestManager so that each request-starting method returns a GlideRequest instead
 * of a plain RequestBuilder, letting callers chain GlideRequest methods directly. The as override
 * builds the GlideRequest itself, while the other overrides cast what the superclass returns.
 * Those casts hold only while the superclass builds its requests through as. setRequestOptions
 * makes the manager's default options a GlideOptions whatever type is passed in.
 */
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

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class GlideRequests extends RequestManager {

    public GlideRequests(@NonNull com.bumptech.glide.Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @NonNull
    @CheckResult
    @Override
    public <ResourceType> GlideRequest<ResourceType> as(@NonNull final Class<ResourceType> resourceClass) {
        // Hands this manager to the new request as its owner, along with the Glide instance and
        // context fields inherited from RequestManager.
        return new GlideRequest<ResourceType>(glide, this, resourceClass, context);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Bitmap> asBitmap() {
        // The cast succeeds only when super.asBitmap builds its request through the as override
        // above.
        return (GlideRequest<Bitmap>) super.asBitmap();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest<Drawable>) super.asDrawable();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable final Uri uri) {
        // A null uri is passed on unchanged, and the result is a Drawable request, as with the
        // other load overloads.
        return (GlideRequest<Drawable>) super.load(uri);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@DrawableRes @RawRes @Nullable final Integer resourceId) {
        return (GlideRequest<Drawable>) super.load(resourceId);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable final String string) {
        return (GlideRequest<Drawable>) super.load(string);
    }

    @Override
    public void setRequestOptions(@NonNull RequestOptions options) {
        // Options of any other type are wrapped in a new GlideOptions first, so super.setRequestOptions always
        // receives a GlideOptions.
        if (options instanceof GlideOptions) {
            super.setRequestOptions(options);
        } else {
            super.setRequestOptions(new GlideOptions().apply(options));
        }
    }

}
