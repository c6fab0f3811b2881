/*
 * Gathers eight collaborator interfaces into one type, so callers depend on a single object, and
 * adds helpers that work from stored state. In AppFacade these helpers read preferences or look up
 * the current user themselves instead of taking a User.
 */
package com.valralin.sol.facade;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.valralin.sol.facade.home.HomeEvents;
import com.valralin.sol.f.social.LoginProvider;
import com.valralin.sol.facade.purchase.RewardPurchaseController;
import com.valralin.sol.session.SessionRepository;
import com.valralin.sol.message.migration.MessageMigrator;
import com.valralin.sol.tracking.EventTracker;
import com.valralin.sol.facade.upload.Uploader;
import com.valralin.sol.f.user.UserService;
import com.valralin.sol_core.model.AppEventResult;

import f.a.a.b.h_2;

public interface AppApi
    extends LoginProvider,
    RewardPurchaseController,
    SessionRepository,
    HomeEvents,
    MessageMigrator,
    EventTracker,
    Uploader,
    UserService {

  h_2<AppEventResult> openFilePicker(Activity activity, String title);

  String getLocalString(String key);

  @Override
  void clear();

  void putValue(String key, String value);

  /**
   * Unlike the upload methods that take a User, these two resolve the current user inside the
   * call, so a failure to load it surfaces as the thrown Exception.
   */
  h_2<String> uploadFromUri(Context context, Uri fileUri, String extraData) throws Exception;

  h_2<String> uploadData(Context context, String filePath, String extraData) throws Exception;

  h_2<AppEventResult> fetchProfile(boolean shouldRetry) throws Exception;
}
