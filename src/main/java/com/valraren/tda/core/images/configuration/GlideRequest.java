package com.valraren.tda.core.images.configuration;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

/**
 * GlideRequest class.
 * <p>
 * Every chained call returns {@link GlideRequest} so the request keeps its type.
 * <p/>
 *
 * @param <TranscodeType> the type of resource the request will attempt to load.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    /**
    * Constructor for the GlideRequest.
    *
    * @param glide The {@link com.bumptech.glide.Glide}
    * @param requestManager The {@link RequestManager}
    * @param transcodeClass The {@link Class}
    * @param context The {@link Context}
    */
    public GlideRequest(@NonNull final com.bumptech.glide.Glide glide,
                        @NonNull final RequestManager requestManager,
                        @NonNull final Class<TranscodeType> transcodeClass,
                        @NonNull final Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
    * The Constructor of GlideRequest.
    *
    * @param transcodeClass The {@link Class}
    * @param other The {@link RequestBuilder}
    */
    public GlideRequest(@NonNull final Class<TranscodeType> transcodeClass, @NonNull final RequestBuilder<?> other) {
        super(transcodeClass, other);
    }

    /**
     * Like every override here, this only narrows the return type by casting the base result; the
     * request logic stays in the base class.
     */
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> addListener(@Nullable final RequestListener<TranscodeType> transitionOptions) {
        return (GlideRequest<TranscodeType>) super.addListener(transitionOptions);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> apply(@NonNull final BaseRequestOptions<?> options) {
        return (GlideRequest<TranscodeType>) super.apply(options);
    }

    /**
     * Applies the base builder's no-argument option and keeps the {@link GlideRequest} type.
     *
     * @return the {@link GlideRequest}.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> applyDefaultOptions() {
        // Not an override: it is a new name that calls the base centerCrop() and casts the result, so
        // callers get a GlideRequest back.
        return (GlideRequest<TranscodeType>) super.centerCrop();
    }

    /**
     * The cast keeps copies typed as GlideRequest.
     */
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> clone() {
        return (GlideRequest<TranscodeType>) super.clone();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> decode(@NonNull final Class<?> resourceClass) {
        return (GlideRequest<TranscodeType>) super.decode(resourceClass);
    }

    /**
     * The parameter type is fully qualified.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> diskCacheStrategy(@NonNull final com.bumptech.glide.load.engine.DiskCacheStrategy diskCacheStrategy) {
        return (GlideRequest<TranscodeType>) super.diskCacheStrategy(diskCacheStrategy);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> downsample(@NonNull final DownsampleStrategy downsampleStrategy) {
        return (GlideRequest<TranscodeType>) super.downsample(downsampleStrategy);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> error(@DrawableRes final int resourceId) {
        return (GlideRequest<TranscodeType>) super.error(resourceId);
    }

    /**
     * Takes a plain base request, so any request of the same TranscodeType is accepted, and null
     * is allowed.
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> thumbnail(
            @Nullable final RequestBuilder<TranscodeType> thumbnailRequest) {
        return (GlideRequest<TranscodeType>) super.thumbnail(thumbnailRequest);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> listener(
            @Nullable final RequestListener<TranscodeType> transitionOptions) {
        return (GlideRequest<TranscodeType>) super.listener(transitionOptions);
    }

    /**
     * Loads a URI into this request.
     *
     * @param model the URI
     * @return a final {@link GlideRequest}.
     */
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> load(@Nullable final Uri model) {
        // Null is allowed by the annotation; the base call decides what a null model means.
        return (GlideRequest<TranscodeType>) super.load(model);
    }

    /**
     * Loads a resource id into this request.
     *
     * @param resourceId the resource id
     * @return a final {@link GlideRequest}.
     */
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> load(@Nullable @DrawableRes @RawRes final Integer resourceId) {
        // Accepts drawable or raw resource ids as a boxed Integer, so null can be passed.
        return (GlideRequest<TranscodeType>) super.load(resourceId);
    }

    /**
     * Loads an object into this request.
     *
     * @param model the object to load
     * @return a final {@link GlideRequest}.
     */
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> load(@Nullable final Object model) {
        return (GlideRequest<TranscodeType>) super.load(model);
    }

    /**
     * Loads a String into this request.
     *
     * @param model the string
     * @return a final {@link GlideRequest}.
     */
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> load(@Nullable final String model) {
        return (GlideRequest<TranscodeType>) super.load(model);
    }

    /**
     * Returns this and ignores the base result. It has no CheckResult, so discarding the return
     * value draws no lint warning.
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> lock() {
        super.lock();
        return (GlideRequest<TranscodeType>) this;
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> optionalCenterCrop() {
        return (GlideRequest<TranscodeType>) super.optionalCenterCrop();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> optionalCircleCrop() {
        return (GlideRequest<TranscodeType>) super.optionalCircleCrop();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> optionalFitCenter() {
        return (GlideRequest<TranscodeType>) super.optionalFitCenter();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> override(final int width, final int height) {
        return (GlideRequest<TranscodeType>) super.override(width, height);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> placeholder(@DrawableRes final int resourceId) {
        return (GlideRequest<TranscodeType>) super.placeholder(resourceId);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> priority(@NonNull final Priority priority) {
        return (GlideRequest<TranscodeType>) super.priority(priority);
    }

    @CheckResult
    @NonNull
    @Override
    public <Y> GlideRequest<TranscodeType> set(@NonNull final Option<Y> option,
                                              @NonNull final Y param) {
        return (GlideRequest<TranscodeType>) super.set(option, param);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> signature(@NonNull final Key signature) {
        return (GlideRequest<TranscodeType>) super.signature(signature);
    }

    /**
     * Annotated 0.0 to 1.0; lint flags constant arguments outside that range.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) final float sizeMultiplier) {
        return (GlideRequest<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> skipMemoryCache(final boolean isModelCacheable) {
        return (GlideRequest<TranscodeType>) super.skipMemoryCache(isModelCacheable);
    }

    /**
     * The parameter type is fully qualified.
     *
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> transform(
            @NonNull final com.bumptech.glide.load.Transformation<Bitmap> transformation) {
        return (GlideRequest<TranscodeType>) super.transform(transformation);
    }

    /**
     * The second type argument may be any supertype of TranscodeType; for a GlideRequest<Bitmap>,
     * a TransitionOptions<?, Object> fits.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> transition(@NonNull final TransitionOptions<?, ? super TranscodeType> options) {
        return (GlideRequest<TranscodeType>) super.transition(options);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> useUnlimitedSourceGeneratorsPool(final boolean isTransformationRequired) {
        return (GlideRequest<TranscodeType>) super.useUnlimitedSourceGeneratorsPool(isTransformationRequired);
    }
}
