/*
 * Static setters that write AppFacade's package-private collaborator fields, which is why this
 * class sits in the same package. They perform no checks, so a null argument is stored as is and a
 * second call replaces the collaborator on a facade already in use. AppFacadeFactory.get calls all
 * eight once per new facade.
 */
package com.valralin.sol.facade;

import com.valralin.sol.facade.home.HomeEvents;
import com.valralin.sol.f.social.LoginProvider;
import com.valralin.sol.facade.purchase.RewardPurchaseController;
import com.valralin.sol.session.SessionRepository;
import com.valralin.sol.message.migration.MessageMigrator;
import com.valralin.sol.tracking.EventTracker;
import com.valralin.sol.facade.upload.Uploader;
import com.valralin.sol.f.user.UserService;

public final class AppFacadeMembersInjector {

  /**
   * Declaration order here differs from the call order in AppFacadeFactory.get; the order has no
   * effect because each setter touches a separate field.
   */
  public static void setHomeEvents(AppFacade instance, HomeEvents homeEvents) {
    instance.homeEvents = homeEvents;
  }

  public static void setSharer(AppFacade instance, UserService sharer) {
    instance.sharer = sharer;
  }

  public static void setWebSession(AppFacade instance, LoginProvider webSession) {
    instance.webSession = webSession;
  }

  public static void setIntentRouter(AppFacade instance, MessageMigrator intentRouter) {
    instance.intentRouter = intentRouter;
  }

  public static void setUploader(AppFacade instance, Uploader uploader) {
    instance.uploader = uploader;
  }

  public static void setLoginFlow(AppFacade instance, RewardPurchaseController loginFlow) {
    instance.loginFlow = loginFlow;
  }

  public static void setUserSession(AppFacade instance, SessionRepository userSession) {
    instance.userSession = userSession;
  }

  public static void setDataLoader(AppFacade instance, EventTracker dataLoader) {
    instance.dataLoader = dataLoader;
  }
}
