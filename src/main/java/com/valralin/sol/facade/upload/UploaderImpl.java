/*
 * Uploads through the UploadService that UploadClient creates for the given context and user.
 */
package com.valralin.sol.facade.upload;

import android.content.Context;

import com.valralin.sol.api.service.UploadService;
import com.valralin.sol.data.model.User;
import com.valralin.sol.api.factory.UploadClient;
import com.valralin.sol.rx.SchedulerProvider;

import f.a.a.b.h_2;

public class UploaderImpl implements Uploader {

    private final SchedulerProvider api;

    public UploaderImpl(final SchedulerProvider api) {
        this.api = api;
    }

    @Override
    public h_2<String> upload(Context context, User user, String params, String audioFilePath) {
        // The service takes audioFilePath before params, the reverse of this method's order; O
        // gets the IO scheduler and B the main-thread one.
        return UploadClient.createService(context, UploadService.class, user).upload(audioFilePath, params).O(api.ioThread()).B(api.mainThread());
    }
}
