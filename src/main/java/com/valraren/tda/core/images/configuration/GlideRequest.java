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

import k.e.a.i;
import k.e.a.j_2;
import k.e.a.k_2;
import k.e.a.p.c;
import k.e.a.p.e_2;
import k.e.a.t.a_2;
import k.e.a.t.g_2;

/**
 * GlideRequest class.
 * <p>
 * Every chained call returns {@link GlideRequest} so the request keeps its type.
 * <p/>
 *
 * @param <TranscodeType> the type of resource the request will attempt to load.
 */
public class GlideRequest<TranscodeType> extends i<TranscodeType> implements Cloneable {
    /**
    * Constructor for the GlideRequest.
    *
    * @param glide The {@link k.e.a.c}
    * @param requestManager The {@link j_2}
    * @param transcodeClass The {@link Class}
    * @param context The {@link Context}
    */
    public GlideRequest(@NonNull final k.e.a.c glide,
                        @NonNull final j_2 requestManager,
                        @NonNull final Class<TranscodeType> transcodeClass,
                        @NonNull final Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
    * The Constructor of GlideRequest.
    *
    * @param transcodeClass The {@link Class}
    * @param other The {@link i}
    */
    public GlideRequest(@NonNull final Class<TranscodeType> transcodeClass, @NonNull final i<?> other) {
        super(transcodeClass, other);
    }

    /**
     * Like every override here, this only narrows the return type by casting the base result; the
     * request logic stays in the base class.
     */
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> k0(@Nullable final g_2<TranscodeType> transitionOptions) {
        return (GlideRequest<TranscodeType>) super.k0(transitionOptions);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> a(@NonNull final a_2<?> options) {
        return (GlideRequest<TranscodeType>) super.a(options);
    }

    /**
     * Applies the base builder's no-argument option and keeps the {@link GlideRequest} type.
     *
     * @return the {@link GlideRequest}.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> applyDefaultOptions() {
        // Not an override: it is a new name that calls the base c() and casts the result, so
        // callers get a GlideRequest back.
        return (GlideRequest<TranscodeType>) super.c();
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
    public GlideRequest<TranscodeType> e(@NonNull final Class<?> resourceClass) {
        return (GlideRequest<TranscodeType>) super.e(resourceClass);
    }

    /**
     * The parameter type is fully qualified because i names the base request class in this file.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> f(@NonNull final k.e.a.p.k.i diskCacheStrategy) {
        return (GlideRequest<TranscodeType>) super.f(diskCacheStrategy);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> h(@NonNull final DownsampleStrategy downsampleStrategy) {
        return (GlideRequest<TranscodeType>) super.h(downsampleStrategy);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> i(@DrawableRes final int resourceId) {
        return (GlideRequest<TranscodeType>) super.i(resourceId);
    }

    /**
     * Takes a plain base request, so any request of the same TranscodeType is accepted, and null
     * is allowed.
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> r0(
            @Nullable final i<TranscodeType> thumbnailRequest) {
        return (GlideRequest<TranscodeType>) super.r0(thumbnailRequest);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> z0(
            @Nullable final g_2<TranscodeType> transitionOptions) {
        return (GlideRequest<TranscodeType>) super.z0(transitionOptions);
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
    public GlideRequest<TranscodeType> A0(@Nullable final Uri model) {
        // Null is allowed by the annotation; the base call decides what a null model means.
        return (GlideRequest<TranscodeType>) super.A0(model);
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
    public GlideRequest<TranscodeType> B0(@Nullable @DrawableRes @RawRes final Integer resourceId) {
        // Accepts drawable or raw resource ids as a boxed Integer, so null can be passed.
        return (GlideRequest<TranscodeType>) super.B0(resourceId);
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
    public GlideRequest<TranscodeType> C0(@Nullable final Object model) {
        return (GlideRequest<TranscodeType>) super.C0(model);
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
    public GlideRequest<TranscodeType> D0(@Nullable final String model) {
        return (GlideRequest<TranscodeType>) super.D0(model);
    }

    /**
     * Returns this and ignores the base result. It has no CheckResult, so discarding the return
     * value draws no lint warning.
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> N() {
        super.N();
        return (GlideRequest<TranscodeType>) this;
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> P() {
        return (GlideRequest<TranscodeType>) super.P();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> R() {
        return (GlideRequest<TranscodeType>) super.R();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> S() {
        return (GlideRequest<TranscodeType>) super.S();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> V(final int width, final int height) {
        return (GlideRequest<TranscodeType>) super.V(width, height);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> W(@DrawableRes final int resourceId) {
        return (GlideRequest<TranscodeType>) super.W(resourceId);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> X(@NonNull final Priority priority) {
        return (GlideRequest<TranscodeType>) super.X(priority);
    }

    @CheckResult
    @NonNull
    @Override
    public <Y> GlideRequest<TranscodeType> b0(@NonNull final e_2<Y> option,
                                              @NonNull final Y param) {
        return (GlideRequest<TranscodeType>) super.b0(option, param);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> c0(@NonNull final c signature) {
        return (GlideRequest<TranscodeType>) super.c0(signature);
    }

    /**
     * Annotated 0.0 to 1.0; lint flags constant arguments outside that range.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> d0(@FloatRange(from = 0.0, to = 1.0) final float sizeMultiplier) {
        return (GlideRequest<TranscodeType>) super.d0(sizeMultiplier);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> e0(final boolean isModelCacheable) {
        return (GlideRequest<TranscodeType>) super.e0(isModelCacheable);
    }

    /**
     * The parameter type is fully qualified because i here is the base request class, not the
     * imported transformation type.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> f0(
            @NonNull final k.e.a.p.i<Bitmap> transformation) {
        return (GlideRequest<TranscodeType>) super.f0(transformation);
    }

    /**
     * The second type argument may be any supertype of TranscodeType; for a GlideRequest<Bitmap>,
     * a k_2<?, Object> fits.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> G0(@NonNull final k_2<?, ? super TranscodeType> options) {
        return (GlideRequest<TranscodeType>) super.G0(options);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> j0(final boolean isTransformationRequired) {
        return (GlideRequest<TranscodeType>) super.j0(isTransformationRequired);
    }
}
