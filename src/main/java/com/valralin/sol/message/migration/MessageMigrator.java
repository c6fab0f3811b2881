/*
 * Declares message migration: uploading an audio Uri with text for a user, publishing an Intent as
 * a migration event, observing those events and checking whether one exists.
 */
package com.valralin.sol.message.migration;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.valralin.sol.data.model.User;
import com.valralin.sol_core.model.AppEventResult;

import f.a.a.b.h_2;

public interface MessageMigrator {

    h_2<AppEventResult<Intent>> observeMigrationResult();

    boolean hasMigrationResult();

    h_2<String> uploadMigrationMessage(final Context context,
                                       final User user,
                                       final Uri audioFilePath,
                                       final String text);

    void publishMigrationEvent(final Intent intent);
}
