/*
 * Subclass of Glide's RequestBuilder whose methods call the matching superclass method and return
 * the result typed as SolRequestBuilder, so chained calls keep the subtype. Most methods cast what
 * super returns, while load(Object), load(String) and listener return this. Three methods add
 * names of their own: withoutTransition calls dontAnimate, addRequestListener calls addListener,
 * and applyPreset calls centerCrop. Instances come from the package-private constructor, which
 * SolRequestManager.as calls; the terminal calls such as into are inherited unchanged.
 */
package com.valralin.drawable;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

/**
 * The {@link RequestBuilder} used to load and display images in the app.
 */
public class SolRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * Package-private, so only code in this package, such as SolRequestManager.as, can create
     * builders; every argument goes straight to RequestBuilder.
     */
    SolRequestBuilder(@NonNull Glide glide, @NonNull RequestManager requestManager,
                      @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    ///////////////////////////////////////////////////////////////////////////
    //  RequestManager & RequestBuilder overrides
    ///////////////////////////////////////////////////////////////////////////

    @NonNull
    @CheckResult
    public SolRequestBuilder<TranscodeType> withoutTransition() {
        // The cast relies on super returning either this builder or a copy made by clone, both of
        // which have this runtime class.
        return (SolRequestBuilder<TranscodeType>) super.dontAnimate();
    }

    @CheckResult
    @NonNull
    public SolRequestBuilder<TranscodeType> addRequestListener(@Nullable RequestListener<TranscodeType> requestListener) {
        // Adds to the listeners already set, while listener replaces them.
        return (SolRequestBuilder<TranscodeType>) super.addListener(requestListener);
    }

    @CheckResult
    @NonNull
    @Override
    public SolRequestBuilder<TranscodeType> load(@DrawableRes @RawRes @Nullable Integer resourceId) {
        // Overridden only to narrow the return type; RequestBuilder declares its own type as the
        // result, so the cast is needed.
        return (SolRequestBuilder<TranscodeType>) super.load(resourceId);
    }

    @CheckResult
    @NonNull
    @Override
    public SolRequestBuilder<TranscodeType> load(@Nullable Object model) {
        // Like load(String) and listener below, this returns this after calling super rather than
        // casting super's result.
        super.load(model);
        return this;
    }

    @CheckResult
    @NonNull
    @Override
    public SolRequestBuilder<TranscodeType> load(@Nullable String url) {
        super.load(url);
        return this;
    }

    @CheckResult
    @NonNull
    @Override
    public SolRequestBuilder<TranscodeType> listener(
            @Nullable RequestListener<TranscodeType> targetListener) {
        // Glide drops every listener set before, including ones added through addRequestListener,
        // and keeps only targetListener.
        super.listener(targetListener);
        return this;
    }

    ///////////////////////////////////////////////////////////////////////////
    //  RequestOption overrides
    ///////////////////////////////////////////////////////////////////////////

    @CheckResult
    @NonNull
    @Override
    public SolRequestBuilder<TranscodeType> apply(@NonNull BaseRequestOptions<?> requestOptions) {
        // Copies the options set on requestOptions onto this builder; where both set the same
        // option, the value from the argument wins.
        return (SolRequestBuilder<TranscodeType>) super.apply(requestOptions);
    }

    @CheckResult
    @NonNull
    public SolRequestBuilder<TranscodeType> applyPreset() {
        // The preset is center crop alone: the image is scaled to fill the target and the overflow
        // is cut off.
        return (SolRequestBuilder<TranscodeType>) super.centerCrop();
    }

    @CheckResult
    @Override
    public SolRequestBuilder<TranscodeType> clone() {
        // Object.clone, reached through the superclass chain, keeps the runtime class, which is
        // why this cast holds.
        return (SolRequestBuilder<TranscodeType>) super.clone();
    }

    @NonNull
    @CheckResult
    @Override
    public SolRequestBuilder<TranscodeType> decode(@NonNull Class<?> resourceClass) {
        // Sets the class the data is decoded into before it is transcoded to TranscodeType.
        return (SolRequestBuilder<TranscodeType>) super.decode(resourceClass);
    }

    @NonNull
    @CheckResult
    @Override
    public SolRequestBuilder<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (SolRequestBuilder<TranscodeType>) super.diskCacheStrategy(strategy);
    }

    @NonNull
    @CheckResult
    @Override
    public SolRequestBuilder<TranscodeType> downsample(@NonNull DownsampleStrategy format) {
        return (SolRequestBuilder<TranscodeType>) super.downsample(format);
    }

    @CheckResult
    @NonNull
    @Override
    public SolRequestBuilder<TranscodeType> placeholder(@DrawableRes int drawableRes) {
        return (SolRequestBuilder<TranscodeType>) super.placeholder(drawableRes);
    }

    @CheckResult
    @NonNull
    @Override
    public SolRequestBuilder<TranscodeType> centerInside() {
        return (SolRequestBuilder<TranscodeType>) super.centerInside();
    }

    @CheckResult
    @NonNull
    @Override
    public SolRequestBuilder<TranscodeType> circleCrop() {
        return (SolRequestBuilder<TranscodeType>) super.circleCrop();
    }

    @CheckResult
    @NonNull
    @Override
    public SolRequestBuilder<TranscodeType> fitCenter() {
        return (SolRequestBuilder<TranscodeType>) super.fitCenter();
    }

    @CheckResult
    @NonNull
    @Override
    public SolRequestBuilder<TranscodeType> override(int overrideWidth, int overrideHeight) {
        // Fixed target size in pixels, used in place of the size the target reports; override(200,
        // 100) asks for a result 200 wide and 100 tall.
        return (SolRequestBuilder<TranscodeType>) super.override(overrideWidth, overrideHeight);
    }

    @CheckResult
    @NonNull
    @Override
    public SolRequestBuilder<TranscodeType> priority(@NonNull Priority priority) {
        return (SolRequestBuilder<TranscodeType>) super.priority(priority);
    }

    @CheckResult
    @NonNull
    @Override
    public <Y> SolRequestBuilder<TranscodeType> set(@NonNull Option<Y> option, @NonNull Y value) {
        return (SolRequestBuilder<TranscodeType>) super.set(option, value);
    }

    @CheckResult
    @NonNull
    @Override
    public SolRequestBuilder<TranscodeType> signature(@NonNull Key key) {
        // The key becomes part of the cache key, so the same model with a different signature is
        // cached separately.
        return (SolRequestBuilder<TranscodeType>) super.signature(key);
    }

    @CheckResult
    @NonNull
    @Override
    public SolRequestBuilder<TranscodeType> sizeMultiplier(@FloatRange(from = 0, to = 1) float sizeMultiplier) {
        // Scales the target size; for example, 0.5 on a 400 by 300 target requests 200 by 150. The
        // annotation limits the factor to the range 0 to 1.
        return (SolRequestBuilder<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
    }

    @CheckResult
    @NonNull
    @Override
    public SolRequestBuilder<TranscodeType> skipMemoryCache(boolean skipMemoryCache) {
        // Passing true keeps this result out of the memory cache.
        return (SolRequestBuilder<TranscodeType>) super.skipMemoryCache(skipMemoryCache);
    }

    @CheckResult
    @NonNull
    @Override
    public SolRequestBuilder<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
        // Sets transformation as this request's bitmap transformation.
        return (SolRequestBuilder<TranscodeType>) super.transform(transformation);
    }

    @CheckResult
    @NonNull
    @Override
    public SolRequestBuilder<TranscodeType> useAnimationPool(boolean isTransformationRequired) {
        return (SolRequestBuilder<TranscodeType>) super.useAnimationPool(isTransformationRequired);
    }

}
