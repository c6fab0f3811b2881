/*
 * Builds the application's object graph from a single Application and hands out injection for Sol,
 * five activity types and their web fragments. The constructor's initialize step fills every
 * top-level provider field in dependency order and finishes with the AppFacade provider, which
 * nine of the others feed. Passing a Sol instance to a(Sol) attaches an injector whose map keys
 * the five activity classes to builders of per-activity subcomponents, then sets the facade. Each
 * activity subcomponent builds its presenter. All but the deep-link one also register a sixth key,
 * so JsBridgeWebFragment instances get a presenter and a JavaScript bridge from the shared facade.
 */
package com.valralin.sol.di;

import android.app.Activity;
import android.app.Application;

import com.valralin.sol.Sol;
import com.valralin.sol.SolMembersInjector;
import com.valralin.sol.rx.AppSchedulers;
import com.valralin.sol.rx.SchedulersFactory;
import com.valralin.sol.facade.AppApi;
import com.valralin.sol.facade.AppFacade;
import com.valralin.sol.facade.AppFacadeFactory;
import com.valralin.sol.facade.home.HomeEventsImpl;
import com.valralin.sol.facade.home.HomeEventsImplFactory;
import com.valralin.sol.message.migration.MessageMigratorFactory;
import com.valralin.sol.message.migration.MessageMigratorImpl;
import com.valralin.sol.facade.purchase.RewardPurchaseController;
import com.valralin.sol.facade.purchase.RewardPurchaseManager;
import com.valralin.sol.facade.purchase.RewardPurchaseManagerFactory;
import com.valralin.sol.session.SessionRepositoryImpl;
import com.valralin.sol.session.SessionRepositoryImpl_Factory;
import com.valralin.sol.f.social.LoginProviderRouter;
import com.valralin.sol.f.social.LoginProviderRouterFactory;
import com.valralin.sol.tracking.EventTrackerImpl;
import com.valralin.sol.tracking.EventTrackerImpl_Factory;
import com.valralin.sol.facade.upload.UploaderFactory;
import com.valralin.sol.facade.upload.UploaderImpl;
import com.valralin.sol.f.user.UserServiceFactory;
import com.valralin.sol.f.user.UserServiceImpl;
import com.valralin.sol.injection.activity.BaseWebActivitySubcomponent;
import com.valralin.sol.injection.activity.DeepLinkDelegateActivitySubcomponent;
import com.valralin.sol.injection.activity.HomeActivitySubcomponent;
import com.valralin.sol.injection.activity.MigrationActivitySubcomponent;
import com.valralin.sol.injection.activity.SplashActivitySubcomponent;
import com.valralin.sol.ui.base.MvpActivityPresenterBinder;
import com.valralin.sol.ui.base.MvpFragmentPresenterBinder;
import com.valralin.sol.ui.base.web.MvpWebActivityHelper;
import com.valralin.sol.ui.baseweb.BaseWebActivity;
import com.valralin.sol.ui.baseweb.BaseWebPresenter;
import com.valralin.sol.ui.deeplink.DeepLinkDelegateActivity;
import com.valralin.sol.ui.deeplink.DeepLinkPresenter;
import com.valralin.sol.ui.deeplink.DeepLinkPresenterFactory;
import com.valralin.sol.ui.fragment.bridgeableweb.BridgeInjector;
import com.valralin.sol.ui.fragment.bridgeableweb.BridgeableWebPresenter;
import com.valralin.sol.ui.fragment.bridgeableweb.BridgeableWebPresenterFactory;
import com.valralin.sol.ui.fragment.bridgeableweb.JsBridgeWebFragment;
import com.valralin.sol.ui.fragment.bridgeableweb.JsBridgeWebFragmentFactory;
import com.valralin.sol.ui.fragment.bridgeableweb.JsBridgeWebFragmentSubcomponent;
import com.valralin.sol.ui.fragment.bridgeableweb.bridge.JavascriptBridge;
import com.valralin.sol.ui.fragment.bridgeableweb.bridge.JavascriptBridgeFactory;
import com.valralin.sol.ui.home.HomeActivity;
import com.valralin.sol.ui.home.HomeAdapterFactory;
import com.valralin.sol.ui.home.HomeInjector;
import com.valralin.sol.ui.home.HomePagerAdapter;
import com.valralin.sol.ui.home.HomePresenter;
import com.valralin.sol.ui.home.HomePresenterFactory;
import com.valralin.sol.ui.home.WebFragmentFactory;
import com.valralin.sol.ui.migration.MigrationActivity;
import com.valralin.sol.ui.migration.MigrationPresenter;
import com.valralin.sol.ui.migration.MigrationPresenterFactory;
import com.valralin.sol.ui.splash.SplashActivity;
import com.valralin.sol.ui.splash.SplashPresenter;
import com.valralin.sol.ui.splash.SplashPresenter_Factory;

import java.util.Collections;
import java.util.Map;

/**
 * Dagger component that wires the application graph and the per-activity injectors.
 */
public final class ApplicationComponent implements SolSubcomponent {
  /**
   * Each of the five builder fields here is filled in initialize with an anonymous implementation
   * whose get() returns a new builder object. injectorFactories and every subcomponent's map key
   * these same fields by activity class, so the per-activity subcomponents share them.
   */
  private g.a.a<SplashActivitySubcomponent.Builder> splashSubcomponentFactoryProvider;

  private g.a.a<BaseWebActivitySubcomponent.Builder> baseWebSubcomponentFactoryProvider;

  private g.a.a<HomeActivitySubcomponent.Builder> homeSubcomponentFactoryProvider;

  private g.a.a<MigrationActivitySubcomponent.Builder> migrationSubcomponentFactoryProvider;

  private g.a.a<DeepLinkDelegateActivitySubcomponent.Builder>
      deepLinkSubcomponentFactoryProvider;

  /**
   * Holds the Application given to the builder. It is handed to the session repository, purchase
   * manager, home events, login router, facade and JavaScript bridge factories.
   */
  private g.a.a<Application> applicationProvider;

  /**
   * Passed to eight factories: user service, session repository, event tracker, purchase manager,
   * home events, login router, uploader and message migrator.
   */
  private g.a.a<AppSchedulers> schedulersProvider;

  private g.a.a<UserServiceImpl> userServiceProvider;

  private g.a.a<SessionRepositoryImpl> sessionRepositoryProvider;

  private g.a.a<EventTrackerImpl> eventTrackerProvider;

  private g.a.a<RewardPurchaseManager> rewardPurchaseManagerProvider;

  /**
   * Assigned from rewardPurchaseManagerProvider rather than from a factory of its own. The
   * controller the facade receives is therefore built from what RewardPurchaseManagerFactory
   * produces.
   */
  private g.a.a<RewardPurchaseController> rewardPurchaseControllerProvider;

  private g.a.a<HomeEventsImpl> homeEventsProvider;

  private g.a.a<LoginProviderRouter> loginProviderRouterProvider;

  private g.a.a<UploaderImpl> uploaderProvider;

  private g.a.a<MessageMigratorImpl> messageMigratorProvider;

  /**
   * Read by five of the six presenter factories, by the home pager adapter, by the JavaScript
   * bridge and by Sol injection. It must be assigned last in initialize because its factory takes
   * nine of the fields above.
   */
  private g.a.a<AppFacade> appFacadeProvider;

  /**
   * Read only by the subcomponents' javascriptBridge() methods, which construct the bridge with
   * this field directly instead of going through applicationProvider.
   */
  private final Application application;

  /**
   * initialize reads its parameter, not this field, so setting the field afterwards does not
   * affect any provider built there. The field is first read later, when a fragment injection
   * builds a JavaScript bridge.
   */
  private ApplicationComponent(Application application) {
    initialize(application);
    this.application = application;
  }

  /**
   * Builds the injector from a freshly built five-entry map on every call.
   * DeepLinkDelegateSubcomponent defines no androidInjector of its own and calls this one.
   * Deep-link activities therefore get a map without the JsBridgeWebFragment key that the other
   * four subcomponents add.
   */
  private dagger.android.d_2<Object> androidInjector() {
    return dagger.android.e_2.c(injectorFactories(), Collections.emptyMap());
  }

  /**
   * Callers set the Application with application(...) and then call build(); see Builder.
   */
  public static SolSubcomponent.Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Each create call receives the field's value at that moment, so a provider
   * must be assigned before any line that passes it on. For example, moving schedulersProvider
   * below userServiceProvider would hand UserServiceFactory a null argument.
   */
  private void initialize(final Application application) {
    // get() creates a new SplashSubcomponentFactory on each call. That factory creates a new
    // SplashSubcomponent for each activity it is given, so every splash activity gets its own
    // presenter and fragment providers.
    this.splashSubcomponentFactoryProvider = new g.a.a<SplashActivitySubcomponent.Builder>() {
      @Override
      public SplashActivitySubcomponent.Builder get() {
        return new SplashSubcomponentFactory();
      }
    };
    this.baseWebSubcomponentFactoryProvider =
        new g.a.a<BaseWebActivitySubcomponent.Builder>() {
          @Override
          public BaseWebActivitySubcomponent.Builder get() {
            return new BaseWebSubcomponentFactory();
          }
        };
    this.homeSubcomponentFactoryProvider = new g.a.a<HomeActivitySubcomponent.Builder>() {
      @Override
      public HomeActivitySubcomponent.Builder get() {
        return new HomeSubcomponentFactory();
      }
    };
    this.migrationSubcomponentFactoryProvider =
        new g.a.a<MigrationActivitySubcomponent.Builder>() {
          @Override
          public MigrationActivitySubcomponent.Builder get() {
            return new MigrationSubcomponentFactory();
          }
        };
    this.deepLinkSubcomponentFactoryProvider =
        new g.a.a<DeepLinkDelegateActivitySubcomponent.Builder>() {
          @Override
          public DeepLinkDelegateActivitySubcomponent.Builder get() {
            return new DeepLinkDelegateSubcomponentFactory();
          }
        };
    this.applicationProvider = e.b.e_2.a(application);
    this.schedulersProvider = e.b.c_2.b(SchedulersFactory.create());
    // Unlike the schedulers, session repository, home events and facade providers, the user
    // service, event tracker, purchase manager, login router, uploader and message migrator fields
    // take their factory's result directly, without the e.b.c_2.b step.
    this.userServiceProvider =
        UserServiceFactory.create((g.a.a) schedulersProvider);
    this.sessionRepositoryProvider =
        e.b.c_2.b(
            SessionRepositoryImpl_Factory.create(
                (g.a.a) applicationProvider, (g.a.a) schedulersProvider));
    this.eventTrackerProvider =
        EventTrackerImpl_Factory.create((g.a.a) schedulersProvider);
    this.rewardPurchaseManagerProvider =
        RewardPurchaseManagerFactory.create(
            (g.a.a) applicationProvider, (g.a.a) schedulersProvider);
    this.rewardPurchaseControllerProvider =
        e.b.c_2.b((g.a.a) rewardPurchaseManagerProvider);
    this.homeEventsProvider =
        e.b.c_2.b(
            HomeEventsImplFactory.create((g.a.a) applicationProvider, (g.a.a) schedulersProvider));
    this.loginProviderRouterProvider =
        LoginProviderRouterFactory.create(
            (g.a.a) applicationProvider, (g.a.a) schedulersProvider);
    this.uploaderProvider = UploaderFactory.create((g.a.a) schedulersProvider);
    this.messageMigratorProvider = MessageMigratorFactory.create((g.a.a) schedulersProvider);
    // The nine arguments are positional, and AppFacadeFactory.create's parameter list fixes what
    // each slot means. Adding a facade dependency means changing this call and that factory
    // together, and assigning the new field above this line.
    this.appFacadeProvider =
        e.b.c_2.b(
            AppFacadeFactory.create(
                (g.a.a) applicationProvider,
                (g.a.a) loginProviderRouterProvider,
                (g.a.a) sessionRepositoryProvider,
                (g.a.a) homeEventsProvider,
                (g.a.a) rewardPurchaseControllerProvider,
                (g.a.a) messageMigratorProvider,
                (g.a.a) eventTrackerProvider,
                (g.a.a) uploaderProvider,
                (g.a.a) userServiceProvider));
  }

  /**
   * The Android injector is attached first, then the facade is set through SolMembersInjector.
   * appFacadeProvider.get() is called once for each injection.
   */
  private Sol injectSol(Sol instance) {
    dagger.android.c_2.a(instance, androidInjector());
    SolMembersInjector.injectMembers(instance, appFacadeProvider.get());
    return instance;
  }

  /**
   * The capacity 5 matches the five put calls. Adding an activity means adding a builder field,
   * assigning it in initialize, and adding an entry here and in both maps of every subcomponent
   * that has them. Each count then rises by one, for example 6 to 7 in the subcomponents.
   */
  private Map<Class<?>, g.a.a<dagger.android.b.a<?>>> injectorFactories() {
    e.b.f_2 builder = e.b.f_2.b(5);
    builder.c(SplashActivity.class, splashSubcomponentFactoryProvider);
    builder.c(BaseWebActivity.class, baseWebSubcomponentFactoryProvider);
    builder.c(HomeActivity.class, homeSubcomponentFactoryProvider);
    builder.c(MigrationActivity.class, migrationSubcomponentFactoryProvider);
    builder.c(DeepLinkDelegateActivity.class, deepLinkSubcomponentFactoryProvider);
    return builder.a();
  }

  /**
   * The only injection hook this component exposes through SolSubcomponent; the value injectSol
   * returns is dropped. Activities are not injected here but through the builders in the map.
   */
  @Override
  public void a(Sol arg0) {
    injectSol(arg0);
  }

  /**
   * Collects the Application and builds the component. application() returns this for chaining,
   * and a second call replaces the stored value, so build() uses whichever Application was set
   * last.
   */
  private static final class Builder implements SolSubcomponent.Builder {
    private Application application;

    @Override
    public SolSubcomponent.Builder application(Application application) {
      e.b.i_2.b(application);
      this.application = application;
      return this;
    }

    @Override
    public SolSubcomponent build() {
      // The stored field, together with Application.class, goes to e.b.i_2.a before construction.
      // If application(...) was never called, the field is still null at this point.
      e.b.i_2.a(application, Application.class);
      return new ApplicationComponent(application);
    }
  }

  /**
   * Stateless, so a new one per get() costs only an allocation. Each a(instance) call returns a
   * new MigrationSubcomponent bound to that one activity.
   */
  private final class MigrationSubcomponentFactory
      implements MigrationActivitySubcomponent.Builder {
    @Override
    public MigrationActivitySubcomponent a(MigrationActivity instance) {
      e.b.i_2.b(instance);
      return new MigrationSubcomponent(instance);
    }
  }

  private final class BaseWebSubcomponentFactory implements BaseWebActivitySubcomponent.Builder {
    @Override
    public BaseWebActivitySubcomponent a(BaseWebActivity instance) {
      e.b.i_2.b(instance);
      return new BaseWebSubcomponent(instance);
    }
  }

  private final class HomeSubcomponentFactory implements HomeActivitySubcomponent.Builder {
    @Override
    public HomeActivitySubcomponent a(HomeActivity instance) {
      e.b.i_2.b(instance);
      return new HomeSubcomponent(instance);
    }
  }

  private final class DeepLinkDelegateSubcomponentFactory
      implements DeepLinkDelegateActivitySubcomponent.Builder {
    @Override
    public DeepLinkDelegateActivitySubcomponent a(DeepLinkDelegateActivity instance) {
      e.b.i_2.b(instance);
      return new DeepLinkDelegateSubcomponent(instance);
    }
  }

  /**
   * Handles deep-link activities. Only a presenter is bound, no fragment provider is set, and the
   * injector it attaches comes from the outer component, so it has no JsBridgeWebFragment entry.
   */
  private final class DeepLinkDelegateSubcomponent
      implements DeepLinkDelegateActivitySubcomponent {

    private DeepLinkDelegateSubcomponent(DeepLinkDelegateActivity arg0) {
      initialize(arg0);
    }

    private g.a.a<DeepLinkDelegateActivity> deepLinkDelegateActivityProvider;

    private g.a.a<Activity> activityProvider;

    private g.a.a<DeepLinkPresenter> deepLinkPresenterProvider;

    /**
     * The activity is wrapped once and re-exposed as Activity; the presenter factory takes it as
     * its Context.
     */
    private void initialize(final DeepLinkDelegateActivity arg0) {
      this.deepLinkDelegateActivityProvider = e.b.e_2.a(arg0);
      this.activityProvider =
          e.b.c_2.b((g.a.a) deepLinkDelegateActivityProvider);
      this.deepLinkPresenterProvider =
          e.b.c_2.b(
              DeepLinkPresenterFactory.create((g.a.a) activityProvider, (g.a.a) appFacadeProvider));
    }

    /**
     * The attached injector is ApplicationComponent.androidInjector(), with its five activity
     * entries. The presenter is set after it.
     */
    private DeepLinkDelegateActivity injectDeepLinkDelegateActivity(
        DeepLinkDelegateActivity instance) {
      dagger.android.support.b.a(instance, androidInjector());
      MvpActivityPresenterBinder.setPresenter(instance, deepLinkPresenterProvider.get());
      return instance;
    }

    @Override
    public void a(DeepLinkDelegateActivity arg0) {
      injectDeepLinkDelegateActivity(arg0);
    }
  }

  private final class SplashSubcomponentFactory implements SplashActivitySubcomponent.Builder {
    @Override
    public SplashActivitySubcomponent a(SplashActivity instance) {
      e.b.i_2.b(instance);
      return new SplashSubcomponent(instance);
    }
  }

  /**
   * Wires splash activities. It builds a presenter from the activity and the facade, plus a
   * provider of JsBridgeWebFragment instances that is handed to the activity through
   * MvpWebActivityHelper.
   */
  private final class SplashSubcomponent implements SplashActivitySubcomponent {
    private g.a.a<JsBridgeWebFragmentSubcomponent.Builder> fragmentBuilderProvider;

    private g.a.a<SplashActivity> splashActivityProvider;

    private g.a.a<Activity> activityProvider;

    private g.a.a<SplashPresenter> splashPresenterProvider;

    /**
     * A six-entry map built once in initialize and passed to androidInjectorProvider, which
     * JsBridgeWebFragmentFactory then receives. injectorFactories() below builds an equivalent map
     * again on every androidInjector() call.
     */
    private g.a.a<Map<Class<?>, g.a.a<dagger.android.b.a<?>>>> injectorFactoriesProvider;

    private g.a.a<dagger.android.d_2<Object>> androidInjectorProvider;

    private g.a.a<BridgeableWebPresenter> bridgeableWebPresenterProvider;

    private g.a.a<JavascriptBridge> javascriptBridgeProvider;

    private g.a.a<JsBridgeWebFragment> jsBridgeWebFragmentProvider;

    private SplashSubcomponent(SplashActivity arg0) {
      initialize(arg0);
    }

    /**
     * Shadows the outer androidInjector(). Because it reads this class's injectorFactories(),
     * activities and fragments injected through it can resolve JsBridgeWebFragment as well as the
     * five activities.
     */
    private dagger.android.d_2<Object> androidInjector() {
      return dagger.android.e_2.c(injectorFactories(), Collections.emptyMap());
    }

    /**
     * fragmentBuilderProvider must exist before the map stores it under JsBridgeWebFragment. The
     * map and injector providers must exist before JsBridgeWebFragmentFactory.create receives
     * them. Reordering these steps would pass null fields.
     */
    private void initialize(final SplashActivity instance) {
      this.fragmentBuilderProvider =
          new g.a.a<JsBridgeWebFragmentSubcomponent.Builder>() {
            @Override
            public JsBridgeWebFragmentSubcomponent.Builder get() {
              return new SplashFragmentSubcomponentFactory();
            }
          };
      this.splashActivityProvider = e.b.e_2.a(instance);
      this.activityProvider =
          e.b.c_2.b((g.a.a) splashActivityProvider);
      this.splashPresenterProvider =
          e.b.c_2.b(
              SplashPresenter_Factory.create((g.a.a) activityProvider, (g.a.a) appFacadeProvider));
      // Capacity 6 covers the five activity builders taken from the outer component plus this
      // subcomponent's own fragment builder.
      e.b.h_2.b builder = e.b.h_2.b(6);
      builder.c(SplashActivity.class, splashSubcomponentFactoryProvider);
      builder.c(BaseWebActivity.class, baseWebSubcomponentFactoryProvider);
      builder.c(HomeActivity.class, homeSubcomponentFactoryProvider);
      builder.c(MigrationActivity.class, migrationSubcomponentFactoryProvider);
      builder.c(DeepLinkDelegateActivity.class, deepLinkSubcomponentFactoryProvider);
      builder.c(JsBridgeWebFragment.class, fragmentBuilderProvider);
      this.injectorFactoriesProvider = builder.b();
      this.androidInjectorProvider =
          dagger.android.e_2.a(injectorFactoriesProvider, e.b.g_2.b());
      this.bridgeableWebPresenterProvider =
          BridgeableWebPresenterFactory.create((g.a.a) appFacadeProvider);
      this.javascriptBridgeProvider =
          JavascriptBridgeFactory.create((g.a.a) applicationProvider, (g.a.a) appFacadeProvider);
      // The fragment factory receives three providers: the Android injector over the six-entry
      // map, a presenter provider and a bridge provider. The last two are built from the facade,
      // and the bridge also from the Application.
      this.jsBridgeWebFragmentProvider =
          JsBridgeWebFragmentFactory.create(
              androidInjectorProvider, bridgeableWebPresenterProvider, javascriptBridgeProvider);
    }

    /**
     * Runs in three steps: attach the six-key injector, set the splash presenter, then bind a
     * provider of fragments built from jsBridgeWebFragmentProvider.
     */
    private SplashActivity injectSplashActivity(SplashActivity instance) {
      dagger.android.support.b.a(instance, androidInjector());
      MvpActivityPresenterBinder.setPresenter(instance, splashPresenterProvider.get());
      MvpWebActivityHelper.bindFragmentProvider(
          instance, e.b.c_2.a(jsBridgeWebFragmentProvider));
      return instance;
    }

    /**
     * Constructs a new presenter on each call instead of using bridgeableWebPresenterProvider, so
     * every fragment injected through SplashFragmentSubcomponent gets its own presenter.
     */
    private BridgeableWebPresenter bridgeableWebPresenter() {
      return new BridgeableWebPresenter((AppApi) appFacadeProvider.get());
    }

    /**
     * Builds a bridge from the outer application field and the facade, one for each fragment
     * injection.
     */
    private JavascriptBridge javascriptBridge() {
      return new JavascriptBridge(application, (AppApi) appFacadeProvider.get());
    }

    @Override
    public void a(SplashActivity arg0) {
      injectSplashActivity(arg0);
    }

    /**
     * Returned by fragmentBuilderProvider and stored under JsBridgeWebFragment.class in this
     * subcomponent's map. Each call yields one SplashFragmentSubcomponent for one fragment.
     */
    private final class SplashFragmentSubcomponentFactory
        implements JsBridgeWebFragmentSubcomponent.Builder {
      @Override
      public JsBridgeWebFragmentSubcomponent a(JsBridgeWebFragment instance) {
        e.b.i_2.b(instance);
        return new SplashFragmentSubcomponent(instance);
      }
    }

    /**
     * Keeps no state. The constructor ignores its argument, and injection draws everything from
     * the enclosing SplashSubcomponent, including its six-entry androidInjector().
     */
    private final class SplashFragmentSubcomponent implements JsBridgeWebFragmentSubcomponent {
      private SplashFragmentSubcomponent(JsBridgeWebFragment arg0) {
      }

      /**
       * Attaches the injector, then a new BridgeableWebPresenter, then a new JavascriptBridge.
       * Both objects are built with appFacadeProvider.get().
       */
      private JsBridgeWebFragment injectJsBridgeWebFragment(JsBridgeWebFragment instance) {
        dagger.android.support.d_2.a(instance, androidInjector());
        MvpFragmentPresenterBinder.setPresenter(instance, bridgeableWebPresenter());
        BridgeInjector.injectBridge(instance, javascriptBridge());
        return instance;
      }

      @Override
      public void a(JsBridgeWebFragment arg0) {
        injectJsBridgeWebFragment(arg0);
      }
    }

    /**
     * The same six entries as the map in initialize, rebuilt on every androidInjector() call. When
     * adding a key, keep both lists in step.
     */
    private Map<Class<?>, g.a.a<dagger.android.b.a<?>>> injectorFactories() {
      e.b.f_2 builder = e.b.f_2.b(6);
      builder.c(SplashActivity.class, splashSubcomponentFactoryProvider);
      builder.c(BaseWebActivity.class, baseWebSubcomponentFactoryProvider);
      builder.c(HomeActivity.class, homeSubcomponentFactoryProvider);
      builder.c(MigrationActivity.class, migrationSubcomponentFactoryProvider);
      builder.c(DeepLinkDelegateActivity.class, deepLinkSubcomponentFactoryProvider);
      builder.c(JsBridgeWebFragment.class, fragmentBuilderProvider);
      return builder.a();
    }
  }

  /**
   * Wires the home activity. Besides the presenter and the JsBridgeWebFragment wiring shared with
   * splash, it supplies a second fragment source from WebFragmentFactory and a pager adapter built
   * from the activity and the facade.
   */
  private final class HomeSubcomponent implements HomeActivitySubcomponent {
    private g.a.a<JsBridgeWebFragmentSubcomponent.Builder> fragmentBuilderProvider;

    private g.a.a<HomeActivity> homeActivityProvider;

    private g.a.a<Activity> activityProvider;

    private g.a.a<HomePresenter> homePresenterProvider;

    private g.a.a<Map<Class<?>, g.a.a<dagger.android.b.a<?>>>> injectorFactoriesProvider;

    private g.a.a<dagger.android.d_2<Object>> androidInjectorProvider;

    private g.a.a<BridgeableWebPresenter> bridgeableWebPresenterProvider;

    private g.a.a<JavascriptBridge> javascriptBridgeProvider;

    private g.a.a<JsBridgeWebFragment> jsBridgeWebFragmentProvider;

    /**
     * Kept apart from jsBridgeWebFragmentProvider. It is built by WebFragmentFactory.create() with
     * no dependencies and backs the root fragment, while jsBridgeWebFragmentProvider backs the nav
     * fragment.
     */
    private g.a.a<JsBridgeWebFragment> webFragmentProvider;

    /**
     * Its factory receives the typed homeActivityProvider, not the Activity-typed one, plus the
     * facade.
     */
    private g.a.a<HomePagerAdapter> homePagerAdapterProvider;

    private HomeSubcomponent(HomeActivity arg0) {
      initialize(arg0);
    }

    private dagger.android.d_2<Object> androidInjector() {
      return dagger.android.e_2.c(injectorFactories(), Collections.emptyMap());
    }

    /**
     * Follows the same ordering rule as SplashSubcomponent.initialize. The two home-only providers
     * come last and depend only on homeActivityProvider and the facade.
     */
    private void initialize(final HomeActivity instance) {
      this.fragmentBuilderProvider =
          new g.a.a<JsBridgeWebFragmentSubcomponent.Builder>() {
            @Override
            public JsBridgeWebFragmentSubcomponent.Builder get() {
              return new HomeFragmentSubcomponentFactory();
            }
          };
      this.homeActivityProvider = e.b.e_2.a(instance);
      this.activityProvider =
          e.b.c_2.b((g.a.a) homeActivityProvider);
      this.homePresenterProvider =
          e.b.c_2.b(
              HomePresenterFactory.create((g.a.a) activityProvider, (g.a.a) appFacadeProvider));
      e.b.h_2.b builder = e.b.h_2.b(6);
      builder.c(SplashActivity.class, splashSubcomponentFactoryProvider);
      builder.c(BaseWebActivity.class, baseWebSubcomponentFactoryProvider);
      builder.c(HomeActivity.class, homeSubcomponentFactoryProvider);
      builder.c(MigrationActivity.class, migrationSubcomponentFactoryProvider);
      builder.c(DeepLinkDelegateActivity.class, deepLinkSubcomponentFactoryProvider);
      builder.c(JsBridgeWebFragment.class, fragmentBuilderProvider);
      this.injectorFactoriesProvider = builder.b();
      this.androidInjectorProvider =
          dagger.android.e_2.a(injectorFactoriesProvider, e.b.g_2.b());
      this.bridgeableWebPresenterProvider =
          BridgeableWebPresenterFactory.create((g.a.a) appFacadeProvider);
      this.javascriptBridgeProvider =
          JavascriptBridgeFactory.create((g.a.a) applicationProvider, (g.a.a) appFacadeProvider);
      this.jsBridgeWebFragmentProvider =
          JsBridgeWebFragmentFactory.create(
              androidInjectorProvider, bridgeableWebPresenterProvider, javascriptBridgeProvider);
      this.webFragmentProvider = e.b.c_2.b(WebFragmentFactory.create());
      this.homePagerAdapterProvider =
          e.b.c_2.b(HomeAdapterFactory.create(homeActivityProvider, (g.a.a) appFacadeProvider));
    }

    /**
     * Sets five things in order: the injector, the presenter, the nav fragment provider, the root
     * fragment provider, and finally the pager adapter. Unlike the two fragment sources, the
     * adapter is passed as a single instance obtained with get().
     */
    private HomeActivity injectHomeActivity(HomeActivity instance) {
      dagger.android.support.b.a(instance, androidInjector());
      MvpActivityPresenterBinder.setPresenter(instance, homePresenterProvider.get());
      HomeInjector.setNavFragmentProvider(instance, e.b.c_2.a(jsBridgeWebFragmentProvider));
      HomeInjector.setRootFragmentProvider(instance, e.b.c_2.a(webFragmentProvider));
      HomeInjector.setPagerAdapter(instance, homePagerAdapterProvider.get());
      return instance;
    }

    private BridgeableWebPresenter bridgeableWebPresenter() {
      return new BridgeableWebPresenter((AppApi) appFacadeProvider.get());
    }

    private JavascriptBridge javascriptBridge() {
      return new JavascriptBridge(application, (AppApi) appFacadeProvider.get());
    }

    /**
     * Stateless like the splash fragment subcomponent. It injects with HomeSubcomponent's
     * six-entry androidInjector() and with that subcomponent's presenter and bridge builders.
     */
    private final class HomeFragmentSubcomponent implements JsBridgeWebFragmentSubcomponent {
      private HomeFragmentSubcomponent(JsBridgeWebFragment arg0) {
      }

      private JsBridgeWebFragment injectJsBridgeWebFragment(JsBridgeWebFragment instance) {
        dagger.android.support.d_2.a(instance, androidInjector());
        MvpFragmentPresenterBinder.setPresenter(instance, bridgeableWebPresenter());
        BridgeInjector.injectBridge(instance, javascriptBridge());
        return instance;
      }

      @Override
      public void a(JsBridgeWebFragment arg0) {
        injectJsBridgeWebFragment(arg0);
      }
    }

    private final class HomeFragmentSubcomponentFactory
        implements JsBridgeWebFragmentSubcomponent.Builder {
      @Override
      public JsBridgeWebFragmentSubcomponent a(JsBridgeWebFragment instance) {
        e.b.i_2.b(instance);
        return new HomeFragmentSubcomponent(instance);
      }
    }

    /**
     * Must list the same six keys as the map built in initialize.
     */
    private Map<Class<?>, g.a.a<dagger.android.b.a<?>>> injectorFactories() {
      e.b.f_2 builder = e.b.f_2.b(6);
      builder.c(SplashActivity.class, splashSubcomponentFactoryProvider);
      builder.c(BaseWebActivity.class, baseWebSubcomponentFactoryProvider);
      builder.c(HomeActivity.class, homeSubcomponentFactoryProvider);
      builder.c(MigrationActivity.class, migrationSubcomponentFactoryProvider);
      builder.c(DeepLinkDelegateActivity.class, deepLinkSubcomponentFactoryProvider);
      builder.c(JsBridgeWebFragment.class, fragmentBuilderProvider);
      return builder.a();
    }

    @Override
    public void a(HomeActivity arg0) {
      injectHomeActivity(arg0);
    }
  }

  /**
   * Wires BaseWebActivity. It has no activity provider and no presenter provider; only its
   * fragment side draws on the facade and the Application.
   */
  private final class BaseWebSubcomponent implements BaseWebActivitySubcomponent {
    private g.a.a<JsBridgeWebFragmentSubcomponent.Builder> fragmentBuilderProvider;

    private g.a.a<Map<Class<?>, g.a.a<dagger.android.b.a<?>>>> injectorFactoriesProvider;

    private g.a.a<dagger.android.d_2<Object>> androidInjectorProvider;

    private g.a.a<BridgeableWebPresenter> bridgeableWebPresenterProvider;

    private g.a.a<JavascriptBridge> javascriptBridgeProvider;

    private g.a.a<JsBridgeWebFragment> jsBridgeWebFragmentProvider;

    private BaseWebSubcomponent(BaseWebActivity arg0) {
      initialize(arg0);
    }

    private dagger.android.d_2<Object> androidInjector() {
      return dagger.android.e_2.c(injectorFactories(), Collections.emptyMap());
    }

    /**
     * Builds only the fragment builder, the six-entry map, the injector and the three
     * fragment-side providers, in that dependency order.
     */
    private void initialize(final BaseWebActivity instance) {
      this.fragmentBuilderProvider =
          new g.a.a<JsBridgeWebFragmentSubcomponent.Builder>() {
            @Override
            public JsBridgeWebFragmentSubcomponent.Builder get() {
              return new BaseWebFragmentSubcomponentFactory();
            }
          };
      e.b.h_2.b builder = e.b.h_2.b(6);
      builder.c(SplashActivity.class, splashSubcomponentFactoryProvider);
      builder.c(BaseWebActivity.class, baseWebSubcomponentFactoryProvider);
      builder.c(HomeActivity.class, homeSubcomponentFactoryProvider);
      builder.c(MigrationActivity.class, migrationSubcomponentFactoryProvider);
      builder.c(DeepLinkDelegateActivity.class, deepLinkSubcomponentFactoryProvider);
      builder.c(JsBridgeWebFragment.class, fragmentBuilderProvider);
      this.injectorFactoriesProvider = builder.b();
      this.androidInjectorProvider =
          dagger.android.e_2.a(injectorFactoriesProvider, e.b.g_2.b());
      this.bridgeableWebPresenterProvider =
          BridgeableWebPresenterFactory.create((g.a.a) appFacadeProvider);
      this.javascriptBridgeProvider =
          JavascriptBridgeFactory.create((g.a.a) applicationProvider, (g.a.a) appFacadeProvider);
      this.jsBridgeWebFragmentProvider =
          JsBridgeWebFragmentFactory.create(
              androidInjectorProvider, bridgeableWebPresenterProvider, javascriptBridgeProvider);
    }

    /**
     * Creates a BaseWebPresenter directly with no arguments, so each injection gets a new
     * presenter. It then binds the fragment provider, as the splash and migration activities do.
     */
    private BaseWebActivity injectBaseWebActivity(BaseWebActivity instance) {
      dagger.android.support.b.a(instance, androidInjector());
      MvpActivityPresenterBinder.setPresenter(instance, new BaseWebPresenter());
      MvpWebActivityHelper.bindFragmentProvider(
          instance, e.b.c_2.a(jsBridgeWebFragmentProvider));
      return instance;
    }

    private BridgeableWebPresenter bridgeableWebPresenter() {
      return new BridgeableWebPresenter((AppApi) appFacadeProvider.get());
    }

    private JavascriptBridge javascriptBridge() {
      return new JavascriptBridge(application, (AppApi) appFacadeProvider.get());
    }

    @Override
    public void a(BaseWebActivity arg0) {
      injectBaseWebActivity(arg0);
    }

    private final class BaseWebFragmentSubcomponentFactory
        implements JsBridgeWebFragmentSubcomponent.Builder {
      @Override
      public JsBridgeWebFragmentSubcomponent a(JsBridgeWebFragment instance) {
        e.b.i_2.b(instance);
        return new BaseWebFragmentSubcomponent(instance);
      }
    }

    /**
     * Keeps no state. The presenter, the bridge and the six-entry injector all come from the
     * enclosing BaseWebSubcomponent.
     */
    private final class BaseWebFragmentSubcomponent implements JsBridgeWebFragmentSubcomponent {
      private BaseWebFragmentSubcomponent(JsBridgeWebFragment arg0) {
      }

      private JsBridgeWebFragment injectJsBridgeWebFragment(JsBridgeWebFragment instance) {
        dagger.android.support.d_2.a(instance, androidInjector());
        MvpFragmentPresenterBinder.setPresenter(instance, bridgeableWebPresenter());
        BridgeInjector.injectBridge(instance, javascriptBridge());
        return instance;
      }

      @Override
      public void a(JsBridgeWebFragment arg0) {
        injectJsBridgeWebFragment(arg0);
      }
    }

    /**
     * Kept in step with the six puts in initialize.
     */
    private Map<Class<?>, g.a.a<dagger.android.b.a<?>>> injectorFactories() {
      e.b.f_2 builder = e.b.f_2.b(6);
      builder.c(SplashActivity.class, splashSubcomponentFactoryProvider);
      builder.c(BaseWebActivity.class, baseWebSubcomponentFactoryProvider);
      builder.c(HomeActivity.class, homeSubcomponentFactoryProvider);
      builder.c(MigrationActivity.class, migrationSubcomponentFactoryProvider);
      builder.c(DeepLinkDelegateActivity.class, deepLinkSubcomponentFactoryProvider);
      builder.c(JsBridgeWebFragment.class, fragmentBuilderProvider);
      return builder.a();
    }
  }

  /**
   * Wires the migration activity the same way SplashSubcomponent does, with
   * MigrationPresenterFactory in place of the splash presenter factory.
   */
  private final class MigrationSubcomponent implements MigrationActivitySubcomponent {
    private g.a.a<JsBridgeWebFragmentSubcomponent.Builder> fragmentBuilderProvider;

    private g.a.a<MigrationActivity> migrationActivityProvider;

    private g.a.a<Activity> activityProvider;

    private g.a.a<MigrationPresenter> migrationPresenterProvider;

    private g.a.a<Map<Class<?>, g.a.a<dagger.android.b.a<?>>>> injectorFactoriesProvider;

    private g.a.a<dagger.android.d_2<Object>> androidInjectorProvider;

    private g.a.a<BridgeableWebPresenter> bridgeableWebPresenterProvider;

    private g.a.a<JavascriptBridge> javascriptBridgeProvider;

    private g.a.a<JsBridgeWebFragment> jsBridgeWebFragmentProvider;

    private MigrationSubcomponent(MigrationActivity arg0) {
      initialize(arg0);
    }

    private dagger.android.d_2<Object> androidInjector() {
      return dagger.android.e_2.c(injectorFactories(), Collections.emptyMap());
    }

    private void initialize(final MigrationActivity instance) {
      this.fragmentBuilderProvider =
          new g.a.a<JsBridgeWebFragmentSubcomponent.Builder>() {
            @Override
            public JsBridgeWebFragmentSubcomponent.Builder get() {
              return new MigrationFragmentSubcomponentFactory();
            }
          };
      this.migrationActivityProvider = e.b.e_2.a(instance);
      this.activityProvider =
          e.b.c_2.b((g.a.a) migrationActivityProvider);
      // The presenter factory receives the Activity-typed provider and the facade, the same pair
      // the splash, home and deep-link presenters get.
      this.migrationPresenterProvider =
          e.b.c_2.b(
              MigrationPresenterFactory.create((g.a.a) activityProvider, (g.a.a) appFacadeProvider));
      e.b.h_2.b builder = e.b.h_2.b(6);
      builder.c(SplashActivity.class, splashSubcomponentFactoryProvider);
      builder.c(BaseWebActivity.class, baseWebSubcomponentFactoryProvider);
      builder.c(HomeActivity.class, homeSubcomponentFactoryProvider);
      builder.c(MigrationActivity.class, migrationSubcomponentFactoryProvider);
      builder.c(DeepLinkDelegateActivity.class, deepLinkSubcomponentFactoryProvider);
      builder.c(JsBridgeWebFragment.class, fragmentBuilderProvider);
      this.injectorFactoriesProvider = builder.b();
      this.androidInjectorProvider =
          dagger.android.e_2.a(injectorFactoriesProvider, e.b.g_2.b());
      this.bridgeableWebPresenterProvider =
          BridgeableWebPresenterFactory.create((g.a.a) appFacadeProvider);
      this.javascriptBridgeProvider =
          JavascriptBridgeFactory.create((g.a.a) applicationProvider, (g.a.a) appFacadeProvider);
      this.jsBridgeWebFragmentProvider =
          JsBridgeWebFragmentFactory.create(
              androidInjectorProvider, bridgeableWebPresenterProvider, javascriptBridgeProvider);
    }

    /**
     * The injector is attached first, then the migration presenter, then the provider of
     * JsBridgeWebFragment instances.
     */
    private MigrationActivity injectMigrationActivity(MigrationActivity instance) {
      dagger.android.support.b.a(instance, androidInjector());
      MvpActivityPresenterBinder.setPresenter(instance, migrationPresenterProvider.get());
      MvpWebActivityHelper.bindFragmentProvider(
          instance, e.b.c_2.a(jsBridgeWebFragmentProvider));
      return instance;
    }

    private BridgeableWebPresenter bridgeableWebPresenter() {
      return new BridgeableWebPresenter((AppApi) appFacadeProvider.get());
    }

    private JavascriptBridge javascriptBridge() {
      return new JavascriptBridge(application, (AppApi) appFacadeProvider.get());
    }

    @Override
    public void a(MigrationActivity arg0) {
      injectMigrationActivity(arg0);
    }

    private final class MigrationFragmentSubcomponentFactory
        implements JsBridgeWebFragmentSubcomponent.Builder {
      @Override
      public JsBridgeWebFragmentSubcomponent a(JsBridgeWebFragment instance) {
        e.b.i_2.b(instance);
        return new MigrationFragmentSubcomponent(instance);
      }
    }

    /**
     * Keeps no state. Fragments injected here get a new presenter and bridge from
     * MigrationSubcomponent, plus its six-entry injector.
     */
    private final class MigrationFragmentSubcomponent implements JsBridgeWebFragmentSubcomponent {
      private MigrationFragmentSubcomponent(JsBridgeWebFragment arg0) {
      }

      private JsBridgeWebFragment injectJsBridgeWebFragment(JsBridgeWebFragment instance) {
        dagger.android.support.d_2.a(instance, androidInjector());
        MvpFragmentPresenterBinder.setPresenter(instance, bridgeableWebPresenter());
        BridgeInjector.injectBridge(instance, javascriptBridge());
        return instance;
      }

      @Override
      public void a(JsBridgeWebFragment arg0) {
        injectJsBridgeWebFragment(arg0);
      }
    }

    /**
     * Must list the same six keys as the map built in initialize.
     */
    private Map<Class<?>, g.a.a<dagger.android.b.a<?>>> injectorFactories() {
      e.b.f_2 builder = e.b.f_2.b(6);
      builder.c(SplashActivity.class, splashSubcomponentFactoryProvider);
      builder.c(BaseWebActivity.class, baseWebSubcomponentFactoryProvider);
      builder.c(HomeActivity.class, homeSubcomponentFactoryProvider);
      builder.c(MigrationActivity.class, migrationSubcomponentFactoryProvider);
      builder.c(DeepLinkDelegateActivity.class, deepLinkSubcomponentFactoryProvider);
      builder.c(JsBridgeWebFragment.class, fragmentBuilderProvider);
      return builder.a();
    }
  }
}
