/*
 * Returns Glide's request manager for a context, cast to SolRequestManager; the cast throws
 * ClassCastException if Glide returns another manager type.
 */
package com.valralin.drawable;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

public final class GlideProvider {

    @NonNull
    public static SolRequestManager getRequestManager(@NonNull Context context) {
        return (SolRequestManager) Glide.with(context);
    }

}
