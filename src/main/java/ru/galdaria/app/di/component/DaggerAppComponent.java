/*
 * Builds and holds the app's object graph with Dagger. The builder collects four modules and
 * passes them to the constructor, whose initialize step creates every app-wide provider in
 * dependency order. Each app-wide provider is wrapped in DoubleCheck, so one instance is made on
 * first use and then reused. The two inner components read those same provider fields. The main
 * one turns unscoped view-model factories into a ViewModelFactory injected into five fragments,
 * and the service one hands three shared objects to the download service.
 */
package ru.galdaria.app.di.component;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import retrofit2.Retrofit;

import ru.galdaria.app.data.repository.FileRepository;
import ru.galdaria.app.data.repository.InfoRepository;
import ru.galdaria.app.di.module.AppModule;
import ru.galdaria.app.di.module.AppModule_ProvideContextFactory;
import ru.galdaria.app.di.module.DataModule;
import ru.galdaria.app.di.module.DataModule_InfoRepositoryFactory;
import ru.galdaria.app.di.module.DataModule_StoryRepositoryFactory;
import ru.galdaria.app.di.module.FrameworkModule;
import ru.galdaria.app.di.module.FrameworkModule_AlbumAccessManagerFactory;
import ru.galdaria.app.di.module.FrameworkModule_AppDatabaseFactory;
import ru.galdaria.app.di.module.FrameworkModule_InfoDaoFactory;
import ru.galdaria.app.di.module.FrameworkModule_PreferencesManagerFactory;
import ru.galdaria.app.di.module.FrameworkModule_RemoteApiFactory;
import ru.galdaria.app.di.module.FrameworkModule_RemoteRetrofitFactory;
import ru.galdaria.app.di.module.FrameworkModule_StorySourceFactory;
import ru.galdaria.app.di.module.InteractorModule;
import ru.galdaria.app.di.module.InteractorModule_InfoInteractorFactory;
import ru.galdaria.app.di.module.InteractorModule_StoryInteractorFactory;
import ru.galdaria.app.domain.interactor.InfoInteractor;
import ru.galdaria.app.domain.interactor.MainInteractor;
import ru.galdaria.app.framework.database.AppDatabase;
import ru.galdaria.app.framework.database.dao.InfoDao;
import ru.galdaria.app.framework.manager.preferences.PreferencesManager;
import ru.galdaria.app.framework.manager.preferences.album.AlbumAccessManager;
import ru.galdaria.app.framework.network.source.FileSource;
import ru.galdaria.app.framework.network.source.FileSourceImpl;
import ru.galdaria.app.framework.network.source.FileSourceImpl_Factory;
import ru.galdaria.app.framework.network.source.api.RemoteApi;
import ru.galdaria.app.presentation.service.DownloadForegroundService;
import ru.galdaria.app.presentation.service.DownloadForegroundService_MembersInjector;
import ru.galdaria.app.presentation.ui.ar.ArMainFragment;
import ru.galdaria.app.presentation.ui.ar.ArMainFragment_MembersInjector;
import ru.galdaria.app.presentation.ui.ar.ArViewModel;
import ru.galdaria.app.presentation.ui.ar.ArViewModel_Factory;
import ru.galdaria.app.presentation.ui.loading.LoadingFragment;
import ru.galdaria.app.presentation.ui.loading.LoadingFragment_MembersInjector;
import ru.galdaria.app.presentation.ui.loading.LoadingViewModel;
import ru.galdaria.app.presentation.ui.loading.LoadingViewModel_Factory;
import ru.galdaria.app.presentation.ui.menu.MenuFragment;
import ru.galdaria.app.presentation.ui.menu.MenuFragment_MembersInjector;
import ru.galdaria.app.presentation.ui.menu.MenuViewModel;
import ru.galdaria.app.presentation.ui.menu.MenuViewModel_Factory;
import ru.galdaria.app.presentation.ui.qrscanner.QrScannerFragment;
import ru.galdaria.app.presentation.ui.qrscanner.QrScannerFragment_MembersInjector;
import ru.galdaria.app.presentation.ui.qrscanner.QrScannerViewModel;
import ru.galdaria.app.presentation.ui.qrscanner.QrScannerViewModel_Factory;
import ru.galdaria.app.presentation.ui.splash.SplashFragment;
import ru.galdaria.app.presentation.ui.splash.SplashFragment_MembersInjector;
import ru.galdaria.app.presentation.ui.splash.SplashViewModel;
import ru.galdaria.app.presentation.ui.splash.SplashViewModel_Factory;
import ru.galdaria.app.presentation.utils.ViewModelFactory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerAppComponent implements AppComponent {
  // App-wide providers. Each is assigned once in initialize and then read by both inner
  // components.
  private Provider<Retrofit> remoteRetrofitProvider;

  private Provider<RemoteApi> remoteApiProvider;

  private Provider<Context> provideContextProvider;

  private Provider<AppDatabase> appDatabaseProvider;

  private Provider<InfoDao> infoDaoProvider;

  private Provider<FileSource> storySourceProvider;

  private Provider<FileRepository> storyRepositoryProvider;

  private Provider<InfoRepository> infoRepositoryProvider;

  private Provider<InfoInteractor> infoInteractorProvider;

  private Provider<PreferencesManager> preferencesManagerProvider;

  private Provider<AlbumAccessManager> albumAccessManagerProvider;

  private Provider<MainInteractor> storyInteractorProvider;

  private DaggerAppComponent(AppModule appModuleParam, DataModule dataModuleParam,
      FrameworkModule frameworkModuleParam, InteractorModule interactorModuleParam) {
    // All wiring happens here, so the graph is fully linked before builder().build() returns the
    // component.
    initialize(appModuleParam, dataModuleParam, frameworkModuleParam, interactorModuleParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  // The order of these assignments matters: each factory captures the current value of the
  // provider fields it is given, so a field passed in before it is assigned would be captured as
  // null. For example, remoteApiProvider must follow remoteRetrofitProvider, and
  // infoRepositoryProvider needs the three providers above it.
  @SuppressWarnings("unchecked")
  private void initialize(final AppModule appModuleParam, final DataModule dataModuleParam,
      final FrameworkModule frameworkModuleParam, final InteractorModule interactorModuleParam) {
    // DoubleCheck.provider defers creation until the first get(), then returns the same object on
    // every later get(), using locking so concurrent first calls still create only one.
    this.remoteRetrofitProvider = DoubleCheck.provider(FrameworkModule_RemoteRetrofitFactory.create(frameworkModuleParam));
    this.remoteApiProvider = DoubleCheck.provider(FrameworkModule_RemoteApiFactory.create(frameworkModuleParam, remoteRetrofitProvider));
    this.provideContextProvider = DoubleCheck.provider(AppModule_ProvideContextFactory.create(appModuleParam));
    this.appDatabaseProvider = DoubleCheck.provider(FrameworkModule_AppDatabaseFactory.create(frameworkModuleParam));
    this.infoDaoProvider = DoubleCheck.provider(FrameworkModule_InfoDaoFactory.create(frameworkModuleParam, appDatabaseProvider));
    this.storySourceProvider = DoubleCheck.provider(FrameworkModule_StorySourceFactory.create(frameworkModuleParam, provideContextProvider));
    this.storyRepositoryProvider = DoubleCheck.provider(DataModule_StoryRepositoryFactory.create(dataModuleParam, storySourceProvider));
    // The repository gets the same storyRepositoryProvider that storyInteractorProvider receives
    // below, so both see one FileRepository instance.
    this.infoRepositoryProvider = DoubleCheck.provider(DataModule_InfoRepositoryFactory.create(dataModuleParam, remoteApiProvider, infoDaoProvider, storyRepositoryProvider));
    this.infoInteractorProvider = DoubleCheck.provider(InteractorModule_InfoInteractorFactory.create(interactorModuleParam, infoRepositoryProvider));
    // One PreferencesManager, built from the shared Context, backs the album access manager, the
    // splash view model and the download service.
    this.preferencesManagerProvider = DoubleCheck.provider(FrameworkModule_PreferencesManagerFactory.create(frameworkModuleParam, provideContextProvider));
    this.albumAccessManagerProvider = DoubleCheck.provider(FrameworkModule_AlbumAccessManagerFactory.create(frameworkModuleParam, preferencesManagerProvider));
    this.storyInteractorProvider = DoubleCheck.provider(InteractorModule_StoryInteractorFactory.create(interactorModuleParam, infoInteractorProvider, storyRepositoryProvider, albumAccessManagerProvider));
  }

  // Each call returns a new subcomponent with fresh view-model providers, while the app-wide
  // singletons above stay shared.
  @Override
  public MainComponent createMainComponent() {
    return new MainComponentImpl();
  }

  @Override
  public ServiceComponent createServiceComponent() {
    return new ServiceComponentImpl();
  }

  // appModule and frameworkModule must be supplied; dataModule and interactorModule fall back to
  // new default instances in build().
  public static final class Builder {
    private AppModule appModule;

    private DataModule dataModule;

    private FrameworkModule frameworkModule;

    private InteractorModule interactorModule;

    private Builder() {
    }

    public Builder appModule(AppModule appModuleParam) {
      // Passing null fails here with a NullPointerException rather than later in build().
      this.appModule = Preconditions.checkNotNull(appModuleParam);
      return this;
    }

    public Builder dataModule(DataModule dataModuleParam) {
      this.dataModule = Preconditions.checkNotNull(dataModuleParam);
      return this;
    }

    public Builder frameworkModule(FrameworkModule frameworkModuleParam) {
      this.frameworkModule = Preconditions.checkNotNull(frameworkModuleParam);
      return this;
    }

    public Builder interactorModule(InteractorModule interactorModuleParam) {
      this.interactorModule = Preconditions.checkNotNull(interactorModuleParam);
      return this;
    }

    public AppComponent build() {
      // Throws IllegalStateException if appModule was never set; the same check follows for
      // frameworkModule.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      // dataModule and interactorModule are created with their no-argument constructors when the
      // caller did not supply them.
      if (dataModule == null) {
        this.dataModule = new DataModule();
      }
      Preconditions.checkBuilderRequirement(frameworkModule, FrameworkModule.class);
      if (interactorModule == null) {
        this.interactorModule = new InteractorModule();
      }
      return new DaggerAppComponent(appModule, dataModule, frameworkModule, interactorModule);
    }
  }

  private final class MainComponentImpl implements MainComponent {
    /**
     * These providers are not wrapped in DoubleCheck, so every get() builds a new view model.
     */
    private Provider<QrScannerViewModel> qrScannerViewModelProvider;

    private Provider<FileSourceImpl> fileSourceImplProvider;

    private Provider<SplashViewModel> splashViewModelProvider;

    private Provider<ArViewModel> arViewModelProvider;

    private Provider<MenuViewModel> menuViewModelProvider;

    private MainComponentImpl() {

      initialize();
    }

    /**
     * Maps each of the five view-model classes to its provider. The raw Provider casts are needed
     * because generics are invariant, so a Provider<QrScannerViewModel> is not a
     * Provider<ViewModel>. LoadingViewModel needs no dependencies, so its factory is created
     * inline instead of being stored in a field.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(
        ) {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(5).put(QrScannerViewModel.class, (Provider) qrScannerViewModelProvider).put(SplashViewModel.class, (Provider) splashViewModelProvider).put(LoadingViewModel.class, (Provider) LoadingViewModel_Factory.create()).put(ArViewModel.class, (Provider) arViewModelProvider).put(MenuViewModel.class, (Provider) menuViewModelProvider).build();
    }

    /**
     * A new factory and map are made on every call, so each injected fragment gets its own
     * ViewModelFactory, though the underlying providers are shared within this subcomponent.
     */
    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.qrScannerViewModelProvider = QrScannerViewModel_Factory.create(storyInteractorProvider);
      // This unscoped provider yields a new FileSourceImpl from the shared Context on every get().
      // It is separate from the app-wide storySourceProvider, so the splash view model does not
      // share that instance.
      this.fileSourceImplProvider = FileSourceImpl_Factory.create(provideContextProvider);
      this.splashViewModelProvider = SplashViewModel_Factory.create(fileSourceImplProvider, preferencesManagerProvider);
      this.arViewModelProvider = ArViewModel_Factory.create(storyInteractorProvider);
      this.menuViewModelProvider = MenuViewModel_Factory.create(storyInteractorProvider);
    }

    /**
     * Each public inject method delegates to a private helper that returns the instance; the
     * returned value is ignored here.
     */
    @Override
    public void injectSplashFragment(SplashFragment fragment) {
      injectSplashFragment2(fragment);
    }

    @Override
    public void injectQrScannerFragment(QrScannerFragment fragment) {
      injectQrScannerFragment2(fragment);
    }

    @Override
    public void injectLoadingFragment(LoadingFragment fragment) {
      injectLoadingFragment2(fragment);
    }

    /**
     * The interface name injectArFragment maps to the helper named after the concrete
     * ArMainFragment class.
     */
    @Override
    public void injectArFragment(ArMainFragment fragment) {
      injectArMainFragment(fragment);
    }

    @Override
    public void injectMenuFragment(MenuFragment fragment) {
      injectMenuFragment2(fragment);
    }

    private SplashFragment injectSplashFragment2(SplashFragment instance) {
      // Only the view-model factory is injected; the fragment itself decides when to ask it for a
      // view model.
      SplashFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
      return instance;
    }

    private QrScannerFragment injectQrScannerFragment2(QrScannerFragment instance) {
      QrScannerFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
      return instance;
    }

    private LoadingFragment injectLoadingFragment2(LoadingFragment instance) {
      LoadingFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
      return instance;
    }

    private ArMainFragment injectArMainFragment(ArMainFragment instance) {
      ArMainFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
      return instance;
    }

    private MenuFragment injectMenuFragment2(MenuFragment instance) {
      MenuFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
      return instance;
    }
  }

  // Holds no state of its own and reads the enclosing component's singleton providers directly.
  private final class ServiceComponentImpl implements ServiceComponent {
    private ServiceComponentImpl() {

    }

    @Override
    public void injectDownloadForegroundService(DownloadForegroundService service) {
      injectDownloadForegroundService2(service);
    }

    private DownloadForegroundService injectDownloadForegroundService2(
        DownloadForegroundService instance) {
      // Calling get() here creates the full chain of shared objects on first use: the story
      // interactor pulls in the info interactor, both repositories, the remote API, Retrofit, the
      // database and the DAO.
      DownloadForegroundService_MembersInjector.injectMainInteractor(instance, storyInteractorProvider.get());
      // Returns the same InfoInteractor that was already passed into the story interactor above,
      // so the service and the interactor share it.
      DownloadForegroundService_MembersInjector.injectInfoInteractor(instance, infoInteractorProvider.get());
      DownloadForegroundService_MembersInjector.injectPreferencesManager(instance, preferencesManagerProvider.get());
      return instance;
    }
  }
}
