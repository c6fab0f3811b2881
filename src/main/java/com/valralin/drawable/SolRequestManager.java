package com.valralin.drawable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

/**
 * The RequestManager used for image requests in the app. It creates {@link SolRequestBuilder}s
 * and wraps the given options in {@link SolRequestOptions}.
 */
public class SolRequestManager extends RequestManager {

    public SolRequestManager(@NonNull Glide glide, @NonNull Lifecycle requestTracker,
                             @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, requestTracker, treeNode, context);
    }

    ///////////////////////////////////////////////////////////////////////////
    //  RequestManager overrides
    ///////////////////////////////////////////////////////////////////////////

    @CheckResult
    @NonNull
    @Override
    public <ResourceType> SolRequestBuilder<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // Every builder this manager makes is a SolRequestBuilder. The casts in asBitmap, asDrawable and the load
        // methods hold only if super builds through this method.
        return new SolRequestBuilder<>(glide, this, resourceClass, context);
    }

    @CheckResult
    @NonNull
    @Override
    public SolRequestBuilder<Bitmap> asBitmap() {
        return (SolRequestBuilder<Bitmap>) super.asBitmap();
    }

    @CheckResult
    @NonNull
    @Override
    public SolRequestBuilder<Drawable> asDrawable() {
        return (SolRequestBuilder<Drawable>) super.asDrawable();
    }

    @CheckResult
    @NonNull
    public SolRequestBuilder<Drawable> loadResourceId(@DrawableRes @RawRes @Nullable Integer resourceId) {
        return (SolRequestBuilder<Drawable>) super.load(resourceId);
    }

    @CheckResult
    @NonNull
    public SolRequestBuilder<Drawable> loadUrl(@Nullable String string) {
        return (SolRequestBuilder<Drawable>) super.load(string);
    }

    @Override
    protected void setRequestOptions(@NonNull RequestOptions options) {
        // Options that are not already SolRequestOptions are applied onto a new SolRequestOptions,
        // so super receives that type either way.
        if (options instanceof SolRequestOptions) {
            super.setRequestOptions(options);
        } else {
            super.setRequestOptions(new SolRequestOptions().apply(options));
        }
    }

}
