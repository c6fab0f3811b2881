/*
 * Builds a fully wired AppFacade: get constructs it from the context and then assigns all eight
 * collaborators through AppFacadeMembersInjector. Each held source is read with get only at that
 * moment, so every call to get yields a new facade built from whatever each source returns then.
 */
package com.valralin.sol.facade;

import android.content.Context;

import app.di.factory.d_2;
import com.valralin.sol.facade.home.HomeEvents;
import com.valralin.sol.f.social.LoginProvider;
import com.valralin.sol.facade.purchase.RewardPurchaseController;
import com.valralin.sol.session.SessionRepository;
import com.valralin.sol.message.migration.MessageMigrator;
import com.valralin.sol.tracking.EventTracker;
import com.valralin.sol.facade.upload.Uploader;
import com.valralin.sol.f.user.UserService;

import g.a.a;

public final class AppFacadeFactory implements d_2<AppFacade> {
  /**
   * One source per facade dependency; none is read in the constructor, only inside get.
   */
  private final a<Context> contextProvider;

  private final a<LoginProvider> webSessionProvider;

  private final a<SessionRepository> userSessionProvider;

  private final a<HomeEvents> homeEventsProvider;

  private final a<RewardPurchaseController> loginFlowProvider;

  private final a<MessageMigrator> intentRouterProvider;

  private final a<EventTracker> dataLoaderProvider;

  private final a<Uploader> uploaderProvider;

  private final a<UserService> sharerProvider;

  public AppFacadeFactory(a<Context> contextProvider,
      a<LoginProvider> webSessionProvider,
      a<SessionRepository> userSessionProvider, a<HomeEvents> homeEventsProvider,
      a<RewardPurchaseController> loginFlowProvider,
      a<MessageMigrator> intentRouterProvider, a<EventTracker> dataLoaderProvider,
      a<Uploader> uploaderProvider, a<UserService> sharerProvider) {
    this.contextProvider = contextProvider;
    this.webSessionProvider = webSessionProvider;
    this.userSessionProvider = userSessionProvider;
    this.homeEventsProvider = homeEventsProvider;
    this.loginFlowProvider = loginFlowProvider;
    this.intentRouterProvider = intentRouterProvider;
    this.dataLoaderProvider = dataLoaderProvider;
    this.uploaderProvider = uploaderProvider;
    this.sharerProvider = sharerProvider;
  }

  /**
   * Static counterpart of the constructor, taking the nine sources in the same order.
   */
  public static AppFacadeFactory create(a<Context> contextProvider,
      a<LoginProvider> webSessionProvider,
      a<SessionRepository> userSessionProvider, a<HomeEvents> homeEventsProvider,
      a<RewardPurchaseController> loginFlowProvider,
      a<MessageMigrator> intentRouterProvider, a<EventTracker> dataLoaderProvider,
      a<Uploader> uploaderProvider, a<UserService> sharerProvider) {
    return new AppFacadeFactory(contextProvider, webSessionProvider, userSessionProvider,
        homeEventsProvider, loginFlowProvider, intentRouterProvider, dataLoaderProvider,
        uploaderProvider, sharerProvider);
  }

  /**
   * Sets only the context; the returned facade has all eight collaborator fields null and throws
   * on any forwarding call until they are injected.
   */
  public static AppFacade newInstance(Context context) {
    return new AppFacade(context);
  }

  /**
   * Construction comes first because the setters need an instance; the eight setters then run in
   * the order shown, and the facade is complete only once the last one, setSharer, has returned.
   * If any source's get throws, no partially wired facade is returned.
   */
  @Override public AppFacade get() {
    AppFacade instance = newInstance(contextProvider.get());
    AppFacadeMembersInjector.setWebSession(instance, webSessionProvider.get());
    AppFacadeMembersInjector.setUserSession(instance, userSessionProvider.get());
    AppFacadeMembersInjector.setHomeEvents(instance, homeEventsProvider.get());
    AppFacadeMembersInjector.setLoginFlow(instance, loginFlowProvider.get());
    AppFacadeMembersInjector.setIntentRouter(instance, intentRouterProvider.get());
    AppFacadeMembersInjector.setDataLoader(instance, dataLoaderProvider.get());
    AppFacadeMembersInjector.setUploader(instance, uploaderProvider.get());
    AppFacadeMembersInjector.setSharer(instance, sharerProvider.get());
    return instance;
  }
}
