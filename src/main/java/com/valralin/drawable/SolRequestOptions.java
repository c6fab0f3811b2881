/*
 * RequestOptions subclass whose setters call the same method on RequestOptions and return the
 * result typed as SolRequestOptions, so chained calls keep the subtype.
 * SolRequestManager.setRequestOptions wraps any plain RequestOptions in a new instance of this
 * class through apply, so options passed through that method always end up as this type. lock
 * returns this after locking; every other method casts what super returns.
 */
package com.valralin.drawable;

import android.graphics.Bitmap;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * The custom set of {@link RequestOptions} used for image requests in the app.
 */
public final class SolRequestOptions extends RequestOptions implements Cloneable {

    ///////////////////////////////////////////////////////////////////////////
    // RequestOption overrides
    ///////////////////////////////////////////////////////////////////////////

    @CheckResult
    @NonNull
    @Override
    public SolRequestOptions apply(@NonNull BaseRequestOptions<?> requestOptions) {
        // Copies each option set on requestOptions onto this instance, with values from the
        // argument overriding those already here. SolRequestManager uses this to convert plain
        // options.
        return (SolRequestOptions) super.apply(requestOptions);
    }

    @NonNull
    @Override
    public SolRequestOptions autoClone() {
        // After this call a change made through a setter acts on a copy rather than on this
        // instance. The setter casts therefore rely on clone returning this class.
        return (SolRequestOptions) super.autoClone();
    }

    @CheckResult
    @NonNull
    @Override
    public SolRequestOptions clone() {
        // Object.clone, reached through super, keeps the runtime class, so the copy is a
        // SolRequestOptions.
        return (SolRequestOptions) super.clone();
    }

    @CheckResult
    @NonNull
    @Override
    public SolRequestOptions decode(@NonNull Class<?> resourceClass) {
        return (SolRequestOptions) super.decode(resourceClass);
    }

    @CheckResult
    @NonNull
    @Override
    public SolRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (SolRequestOptions) super.diskCacheStrategy(strategy);
    }

    @CheckResult
    @NonNull
    @Override
    public SolRequestOptions downsample(@NonNull DownsampleStrategy format) {
        return (SolRequestOptions) super.downsample(format);
    }

    @CheckResult
    @NonNull
    @Override
    public SolRequestOptions placeholder(@DrawableRes int drawableRes) {
        return (SolRequestOptions) super.placeholder(drawableRes);
    }

    @NonNull
    @Override
    public SolRequestOptions lock() {
        super.lock();
        // Returns this instead of casting, because locking changes this object in place. After it,
        // Glide throws on further changes unless autoClone has been called.
        return this;
    }

    @CheckResult
    @NonNull
    @Override
    public SolRequestOptions centerInside() {
        return (SolRequestOptions) super.centerInside();
    }

    @CheckResult
    @NonNull
    @Override
    public SolRequestOptions circleCrop() {
        return (SolRequestOptions) super.circleCrop();
    }

    @CheckResult
    @NonNull
    @Override
    public SolRequestOptions fitCenter() {
        return (SolRequestOptions) super.fitCenter();
    }

    @CheckResult
    @NonNull
    @Override
    public SolRequestOptions override(int overrideWidth, int overrideHeight) {
        // Target width and height in pixels, used instead of the size the view reports.
        return (SolRequestOptions) super.override(overrideWidth, overrideHeight);
    }

    @CheckResult
    @NonNull
    @Override
    public SolRequestOptions priority(@NonNull Priority priority) {
        return (SolRequestOptions) super.priority(priority);
    }

    @CheckResult
    @NonNull
    @Override
    public <Y> SolRequestOptions set(@NonNull Option<Y> option, @NonNull Y value) {
        return (SolRequestOptions) super.set(option, value);
    }

    @CheckResult
    @NonNull
    @Override
    public SolRequestOptions signature(@NonNull Key key) {
        return (SolRequestOptions) super.signature(key);
    }

    @CheckResult
    @NonNull
    @Override
    public SolRequestOptions sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        // Multiplies the target size, so 0.25 on an 800 by 600 target requests 200 by 150.
        return (SolRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @CheckResult
    @NonNull
    @Override
    public SolRequestOptions skipMemoryCache(boolean skipMemoryCache) {
        return (SolRequestOptions) super.skipMemoryCache(skipMemoryCache);
    }

    @CheckResult
    @NonNull
    @Override
    public SolRequestOptions transform(@NonNull Transformation<Bitmap> transformation) {
        return (SolRequestOptions) super.transform(transformation);
    }

    @CheckResult
    @NonNull
    @Override
    public SolRequestOptions useAnimationPool(boolean isTransformationRequired) {
        return (SolRequestOptions) super.useAnimationPool(isTransformationRequired);
    }

}
