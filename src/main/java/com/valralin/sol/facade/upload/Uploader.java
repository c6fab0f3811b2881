/*
 * Declares uploading an audio file path and a parameter string for a user, yielding an h_2 of
 * String.
 */
package com.valralin.sol.facade.upload;

import android.content.Context;

import com.valralin.sol.data.model.User;

import f.a.a.b.h_2;

public interface Uploader {

    h_2<String> upload(final Context context, final User user, String params, String audioFilePath) throws Exception;
}
