/*
 * Subclass of Glide's RequestOptions that overrides the chainable option setters, so each one
 * calls the base method and casts the result to GlideOptions. The cast holds as long as the base
 * method hands back this object or a clone of it, because cloning keeps the runtime class. Callers
 * can therefore chain any of these setters and still hold a GlideOptions.
 */
package com.valraren.tda.core.images.configuration;

import android.graphics.Bitmap;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Extension to the {@link RequestOptions} class.
 * <p>
 * Every chained call returns {@link GlideOptions} so the options keep their type.
 * <p/>
 */
public final class GlideOptions extends RequestOptions implements Cloneable {

    @Override
    @CheckResult
    @NonNull
    public GlideOptions optionalCircleCrop() {
        return (GlideOptions) super.optionalCircleCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions optionalFitCenter() {
        return (GlideOptions) super.optionalFitCenter();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions override(final int width, final int height) {
        return (GlideOptions) super.override(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions placeholder(@DrawableRes final int resourceId) {
        return (GlideOptions) super.placeholder(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions priority(@NonNull final Priority priority) {
        return (GlideOptions) super.priority(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> GlideOptions set(@NonNull final Option<Y> option, @NonNull final Y param) {
        // The type parameter Y ties the value's type to the option's type, so a mismatched pair
        // does not compile.
        return (GlideOptions) super.set(option, param);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions signature(@NonNull final Key signature) {
        return (GlideOptions) super.signature(signature);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) final float sizeMultiplier) {
        // The multiplier must lie between 0 and 1, as the FloatRange annotation states. For
        // example, 0.5 asks for half the target width and height.
        return (GlideOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions skipMemoryCache(final boolean isModelCacheable) {
        return (GlideOptions) super.skipMemoryCache(isModelCacheable);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions transform(@NonNull final Transformation<Bitmap> transformation) {
        return (GlideOptions) super.transform(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions useUnlimitedSourceGeneratorsPool(final boolean isTransformationRequired) {
        return (GlideOptions) super.useUnlimitedSourceGeneratorsPool(isTransformationRequired);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions apply(@NonNull final BaseRequestOptions<?> options) {
        // Merges another options object into this one and returns the result typed as
        // GlideOptions, whatever concrete type the argument has.
        return (GlideOptions) super.apply(options);
    }

    @Override
    @NonNull
    public GlideOptions autoClone() {
        // After autoClone, later setter calls act on a copy instead of this object, which is why
        // callers must use each override's return value rather than keep using this.
        return (GlideOptions) super.autoClone();
    }

    @Override
    @CheckResult
    public GlideOptions clone() {
        // Object cloning keeps the runtime class, so the copy is a GlideOptions and this cast
        // cannot fail.
        return (GlideOptions) super.clone();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions decode(@NonNull final Class<?> resourceClass) {
        return (GlideOptions) super.decode(resourceClass);
    }

    /**
     * The parameter type is fully qualified.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideOptions diskCacheStrategy(@NonNull final com.bumptech.glide.load.engine.DiskCacheStrategy diskCacheStrategy) {
        return (GlideOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions dontAnimate() {
        return (GlideOptions) super.dontAnimate();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions downsample(@NonNull final DownsampleStrategy downsampleStrategy) {
        return (GlideOptions) super.downsample(downsampleStrategy);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions error(@DrawableRes final int resourceId) {
        return (GlideOptions) super.error(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions format(@NonNull final DecodeFormat format) {
        return (GlideOptions) super.format(format);
    }

    @Override
    @NonNull
    public GlideOptions lock() {
        // The override calls the base lock for its effect and then returns this object typed as
        // GlideOptions rather than a copy. Once locked, the base class rejects further changes
        // unless autoClone is enabled.
        super.lock();
        return (GlideOptions) this;
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions optionalCenterCrop() {
        return (GlideOptions) super.optionalCenterCrop();
    }
}
