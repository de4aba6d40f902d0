package com.valraren.tda.core.images.configuration;

import android.graphics.Bitmap;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import k.e.a.p.c;
import k.e.a.p.e_2;
import k.e.a.p.i;
import k.e.a.t.a_2;
import k.e.a.t.h_2;

/**
 * Extension to the {@link h_2} class.
 * <p>
 * Every chained call returns {@link GlideOptions} so the options keep their type.
 * <p/>
 */
public final class GlideOptions extends h_2 implements Cloneable {

    /**
     * Each override narrows the return type by casting the base result, so chained calls stay
     * GlideOptions; the behaviour is the base class's.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideOptions R() {
        return (GlideOptions) super.R();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions S() {
        return (GlideOptions) super.S();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions V(final int width, final int height) {
        return (GlideOptions) super.V(width, height);
    }

    /**
     * Lint expects a drawable resource id for this argument.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideOptions W(@DrawableRes final int resourceId) {
        return (GlideOptions) super.W(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions X(@NonNull final Priority priority) {
        return (GlideOptions) super.X(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> GlideOptions b0(@NonNull final e_2<Y> option, @NonNull final Y param) {
        return (GlideOptions) super.b0(option, param);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions c0(@NonNull final c signature) {
        return (GlideOptions) super.c0(signature);
    }

    /**
     * Annotated 0.0 to 1.0; lint flags constant arguments outside that range.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideOptions d0(@FloatRange(from = 0.0, to = 1.0) final float sizeMultiplier) {
        return (GlideOptions) super.d0(sizeMultiplier);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions e0(final boolean isModelCacheable) {
        return (GlideOptions) super.e0(isModelCacheable);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions f0(@NonNull final i<Bitmap> transformation) {
        return (GlideOptions) super.f0(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions j0(final boolean isTransformationRequired) {
        return (GlideOptions) super.j0(isTransformationRequired);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions a(@NonNull final a_2<?> options) {
        return (GlideOptions) super.a(options);
    }

    @Override
    @NonNull
    public GlideOptions b() {
        return (GlideOptions) super.b();
    }

    /**
     * The cast keeps copies typed as GlideOptions.
     */
    @Override
    @CheckResult
    public GlideOptions clone() {
        return (GlideOptions) super.clone();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions e(@NonNull final Class<?> resourceClass) {
        return (GlideOptions) super.e(resourceClass);
    }

    /**
     * The parameter type is fully qualified because i already names the imported type taken by f0.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideOptions f(@NonNull final k.e.a.p.k.i diskCacheStrategy) {
        return (GlideOptions) super.f(diskCacheStrategy);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions g() {
        return (GlideOptions) super.g();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions h(@NonNull final DownsampleStrategy downsampleStrategy) {
        return (GlideOptions) super.h(downsampleStrategy);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions i(@DrawableRes final int resourceId) {
        return (GlideOptions) super.i(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions j(@NonNull final DecodeFormat format) {
        return (GlideOptions) super.j(format);
    }

    /**
     * Returns this rather than the base result, so the same instance is changed. It carries no
     * CheckResult, so ignoring the return value draws no lint warning.
     */
    @Override
    @NonNull
    public GlideOptions N() {
        super.N();
        return (GlideOptions) this;
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions P() {
        return (GlideOptions) super.P();
    }
}
