/*
 * Uploads a migration message to a user-specific URL and relays migration Intents through
 * resultSubject. publishMigrationEvent tags each Intent "event_migrate_message",
 * observeMigrationResult passes only that tag on, and hasMigrationResult reports
 * resultSubject.V().
 */
package com.valralin.sol.message.migration;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.valralin.sol.data.model.User;
import com.valralin.sol.util.UrlPaths;
import com.valralin.sol.api.factory.UploadClient;
import com.valralin.sol_core.model.AppEventResult;
import com.valralin.soljr.R;

import app.common.LocaleHelper;

import com.valralin.sol.rx.SchedulerProvider;

import f.a.a.b.h_2;
import f.a.a.j.a;

public class MessageMigratorImpl implements MessageMigrator {

    private final SchedulerProvider api;
    private a<AppEventResult<Intent>> resultSubject = a.U();

    public MessageMigratorImpl(final SchedulerProvider api) {
        this.api = api;
    }

    @Override
    public h_2<AppEventResult<Intent>> observeMigrationResult() {
        // Unlike the upload, only B receives a scheduler here, the main-thread one.
        return resultSubject.s(appEventResult -> "event_migrate_message".equals(appEventResult.getEventTag()))
                .B(api.mainThread());
    }

    @Override
    public boolean hasMigrationResult() {
        return resultSubject.V();
    }

    @Override
    public h_2<String> uploadMigrationMessage(Context context, User user, Uri audioFilePath, String text) {
        // The URL is the locale's base URL followed by the path UrlPaths.messagePath builds from
        // the user's id and the api_add_message string.
        String path = UrlPaths.messagePath(user.getId(), context.getString(R.string.api_add_message));
        return UploadClient.uploadFile(context, LocaleHelper.getBaseUrl(context) + path, user, audioFilePath, "yourId", text).O(api.ioThread()).B(api.mainThread());
    }

    @Override
    public void publishMigrationEvent(Intent intent) {
        resultSubject.d(new AppEventResult<>("event_migrate_message", intent));
    }

}
