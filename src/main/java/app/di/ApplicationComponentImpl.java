/*
 * Builds the app's dependency graph by hand in Hilt's component layout. One
 * ApplicationComponentImpl lives per application and holds the Room database, the stores and the
 * network monitor as lazily created singletons that every activity and view model shares. Control
 * runs from the application builder through retainedComponentBuilder to an ActivityComponentImpl,
 * then through ActivityBuilderImpl to a FragmentComponentImpl, which injects activities and hands
 * out a ViewModelComponentBuilderImpl. That builder makes a ViewModelComponentImpl, whose
 * ViewModelProvider switch constructs each view model on demand. Every singleton slot starts as
 * its own UninitializedSentinel and is filled by a double-checked lock on that sentinel, while the
 * database sits behind the component's own monitor.
 */
package app.di;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.valtenix.lessonsinlife.App;
import com.valtenix.lessonsinlife.database.Database;
import com.valtenix.lessonsinlife.presentation.activity.FavoriteActivity;
import com.valtenix.lessonsinlife.presentation.activity.MainActivity;
import com.valtenix.lessonsinlife.presentation.activity.PreviewActivity;
import com.valtenix.lessonsinlife.presentation.activity.QuoteDetailActivity;
import com.valtenix.lessonsinlife.presentation.activity.QuoteListActivity;
import com.valtenix.lessonsinlife.presentation.activity.StartActivity;
import com.valtenix.lessonsinlife.presentation.viewmodel.FavoriteListViewModel;
import com.valtenix.lessonsinlife.presentation.viewmodel.MainViewModel;
import com.valtenix.lessonsinlife.presentation.viewmodel.PreviewViewModel;
import com.valtenix.lessonsinlife.presentation.viewmodel.QuoteDetailViewModel;
import com.valtenix.lessonsinlife.presentation.viewmodel.QuoteListViewModel;

import app.review.NetworkMonitor;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

import cache.LazyCache;
import cache.UninitializedSentinel;

import dagger.internal.Preconditions;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

import dagger.internal.MapBuilder;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import androidx.room.Room;

import javax.inject.Provider;

import storage.ImageStore;

import dagger.hilt.android.ActivityRetainedLifecycle;

import kotlin.jvm.internal.Intrinsics;

import database.DatabaseSetup;

import storage.LessonStoreImpl;
import storage.MainStoreImpl;

import store.LessonStore;
import store.MainStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class ApplicationComponentImpl extends ComponentBase {

    /**
     * Same object as this; handed to nested builders so each lower component reaches this
     * application graph.
     */
    public final ApplicationComponentImpl selfRef = this;

    /**
     * Source of the application Context and Application for every provider here; set once, through
     * ApplicationComponentBuilder.
     */
    public final ApplicationContextModule appModule;

    // Each slot holds an UninitializedSentinel until its instance is first created.
    public volatile Object quoteStore = new UninitializedSentinel();

    /**
     * Receives the NetworkMonitor the first time provideFavoriteStore runs.
     */
    public volatile Object favoriteStore = new UninitializedSentinel();

    /**
     * Receives the LessonStoreImpl the first time provideLessonStore runs.
     */
    public volatile Object lessonStore = new UninitializedSentinel();

    /**
     * Filled only by case 1 of ViewModelProvider.get, the first time a MainViewModel is built.
     */
    public volatile Object mainStore = new UninitializedSentinel();

    /**
     * Null until provideDatabase first runs; read and written only inside that synchronized
     * method.
     */
    private Database database;

    /**
     * Private, so instances come only from ApplicationComponentBuilder.build.
     */
    private ApplicationComponentImpl(ApplicationContextModule appModuleParam) {
        this.appModule = appModuleParam;
    }

    public static ApplicationComponentBuilder newBuilder() {
        return new ApplicationComponentBuilder();
    }

    /**
     * The body is empty, so this call sets no field on App, though InjectingApplication still
     * makes it in onCreate.
     */
    @Override
    public void inject(App app) {
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // Each call returns a new builder, and each builder's build gives a new
        // ActivityComponentImpl on top of this same application graph.
        return new ActivityComponentBuilderImpl(selfRef);
    }

    public static final class ActivityComponentBuilderImpl implements ActivityRetainedComponentBuilder {
        public final ApplicationComponentImpl applicationImpl;

        private ActivityComponentBuilderImpl(
                ApplicationComponentImpl applicationImpl) {
            this.applicationImpl = applicationImpl;
        }

        @Override
        public ActivityComponentImpl build() {
            return new ActivityComponentImpl(applicationImpl);
        }
    }

    /**
     * Activity-retained component. Activity components built from it share its lazily created
     * ActivityRetainedLifecycle.
     */
    public static final class ActivityComponentImpl extends ActivityComponent {
        public final ApplicationComponentImpl applicationImpl;

        public final ActivityComponentImpl selfRef = this;

        /**
         * Despite its name, this slot holds the ActivityRetainedLifecycle that
         * getActivityRetainedLifecycle creates, at most one per ActivityComponentImpl.
         */
        public volatile Object viewModelRegistry = new UninitializedSentinel();

        private ActivityComponentImpl(
                ApplicationComponentImpl applicationImpl) {
            this.applicationImpl = applicationImpl;
        }

        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            // The new builder carries this retained component, so every activity component built
            // from it shares the same retained lifecycle and view model builders.
            return new ActivityBuilderImpl(applicationImpl, selfRef);
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            // The first read is made without a lock, so callers after the first get the cached
            // lifecycle without synchronizing.
            Object localInstance = viewModelRegistry;
            if (localInstance instanceof UninitializedSentinel) {
                // The lock is the sentinel object itself, unique to this slot, so filling other
                // slots never waits on it.
                synchronized (localInstance) {
                    // Re-read under the lock because another thread may have filled the slot while
                    // this one waited. For example, if two threads both see the sentinel, the
                    // second finds the first's lifecycle here and creates none.
                    localInstance = viewModelRegistry;
                    if (localInstance instanceof UninitializedSentinel) {
                        localInstance = ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
                        // The old placeholder and the new instance go to LazyCache.set before the
                        // volatile write below publishes the instance.
                        LazyCache.set(viewModelRegistry, localInstance);
                        viewModelRegistry = localInstance;
                    }
                }
            }
            return (ActivityRetainedLifecycle) localInstance;
        }

        /**
         * The activity must be supplied through activity() before build.
         */
        public static final class ActivityBuilderImpl implements ActivityComponentBuilder {
            public final ApplicationComponentImpl applicationImpl;

            public final ActivityComponentImpl activityImpl;

            public Activity activity;

            private ActivityBuilderImpl(
                    ApplicationComponentImpl applicationImpl,
                    ActivityComponentImpl activityImpl) {
                this.applicationImpl = applicationImpl;
                this.activityImpl = activityImpl;
            }

            @Override
            public ActivityBuilderImpl activity(Activity activityParam) {
                // A null activity is rejected at once, here, rather than at build.
                this.activity = Preconditions.checkNotNull(activityParam);
                return this;
            }

            @Override
            public FragmentComponentImpl build() {
                // Throws if activity() was never called. The activity is passed on, but
                // FragmentComponentImpl does not keep it.
                Preconditions.checkBuilderRequirement(activity, Activity.class);
                return new FragmentComponentImpl(applicationImpl, activityImpl, activity);
            }
        }

        /**
         * Per-activity component. Each injection method fills screen fields from the application
         * singletons, so all screens see the same ImageStore, NetworkMonitor and Database.
         */
        public static final class FragmentComponentImpl extends AppComponent {
            public final ApplicationComponentImpl applicationImpl;

            public final ActivityComponentImpl activityImpl;

            public FragmentComponentImpl(
                    ApplicationComponentImpl applicationImpl,
                    ActivityComponentImpl activityImpl,
                    Activity activityParam) {
                this.applicationImpl = applicationImpl;
                this.activityImpl = activityImpl;
            }

            @Override
            public void onPreviewReady(com.valtenix.lessonsinlife.presentation.activity.PreviewActivity previewActivity) {
                // provideQuoteStore returns the shared ImageStore and provideFavoriteStore the
                // shared NetworkMonitor, both created on the first call from any screen.
                previewActivity.quoteStore = ApplicationComponentImpl.provideQuoteStore(applicationImpl);
                previewActivity.networkMonitor = ApplicationComponentImpl.provideFavoriteStore(applicationImpl);
            }

            @Override
            public void inject(com.valtenix.lessonsinlife.presentation.activity.MainActivity mainActivity) {
                mainActivity.quoteStore = ApplicationComponentImpl.provideQuoteStore(applicationImpl);
                mainActivity.networkMonitor = ApplicationComponentImpl.provideFavoriteStore(applicationImpl);
            }

            @Override
            public void inject(com.valtenix.lessonsinlife.presentation.activity.StartActivity startActivity) {
                // StartActivity gets a fresh DatabaseSetup on the Database the stores share.
                startActivity.databaseSetup = new DatabaseSetup(
                        ApplicationContextModule_ProvideContextFactory.provideContext(applicationImpl.appModule), applicationImpl.provideDatabase());
            }

            @Override
            public void inject(com.valtenix.lessonsinlife.presentation.activity.QuoteListActivity quoteListActivity) {
                quoteListActivity.quoteStore = ApplicationComponentImpl.provideQuoteStore(applicationImpl);
                quoteListActivity.networkMonitor = ApplicationComponentImpl.provideFavoriteStore(applicationImpl);
            }

            @Override
            public void inject(com.valtenix.lessonsinlife.presentation.activity.QuoteDetailActivity quoteDetailActivity) {
                quoteDetailActivity.quoteStore = ApplicationComponentImpl.provideQuoteStore(applicationImpl);
                quoteDetailActivity.networkMonitor = ApplicationComponentImpl.provideFavoriteStore(applicationImpl);
            }

            @Override
            public void onFavoriteReady(FavoriteActivity favoriteActivity) {
                favoriteActivity.quoteStore = ApplicationComponentImpl.provideQuoteStore(applicationImpl);
                favoriteActivity.networkMonitor = ApplicationComponentImpl.provideFavoriteStore(applicationImpl);
            }

            @Override
            public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
                // The Application comes from the module and must not be null; checkNotNull throws
                // otherwise.
                Application applicationContext = ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationImpl.appModule);
                Preconditions.checkNotNull(applicationContext);
                // One key per view model that ViewModelComponentImpl.getHiltViewModelMap can
                // supply; the capacity 5 matches the five adds.
                ArrayList<String> keys = new ArrayList<>(5);
                keys.add("com.valtenix.lessonsinlife.presentation.viewmodel.FavoriteListViewModel");
                keys.add("com.valtenix.lessonsinlife.presentation.viewmodel.MainViewModel");
                keys.add("com.valtenix.lessonsinlife.presentation.viewmodel.PreviewViewModel");
                keys.add("com.valtenix.lessonsinlife.presentation.viewmodel.QuoteDetailViewModel");
                keys.add("com.valtenix.lessonsinlife.presentation.viewmodel.QuoteListViewModel");
                // The set's form depends on its size: 0 keys give emptySet, 1 key gives singleton,
                // and here the 5 keys give an unmodifiable HashSet copy.
                Set<String> keySet = keys.isEmpty() ? Collections.emptySet()
                        : keys.size() == 1 ? Collections.singleton(keys.get(0))
                        : Collections.unmodifiableSet(new HashSet<>(keys));
                // A new view model builder for each call, tied to this activity's retained
                // component.
                ViewModelComponentBuilderImpl builder = new ViewModelComponentBuilderImpl(applicationImpl, activityImpl);
                return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(applicationContext, keySet, builder);
            }
        }

        /**
         * A SavedStateHandle must be supplied through savedStateHandle() before build.
         */
        public static final class ViewModelComponentBuilderImpl implements ViewModelComponentBuilder {
            public final ApplicationComponentImpl applicationImpl;

            public final ActivityComponentImpl activityImpl;

            public SavedStateHandle handle;

            private ViewModelComponentBuilderImpl(
                    ApplicationComponentImpl applicationImpl,
                    ActivityComponentImpl activityImpl) {
                this.applicationImpl = applicationImpl;
                this.activityImpl = activityImpl;
            }

            @Override
            public ViewModelComponentBuilderImpl savedStateHandle(SavedStateHandle handleParam) {
                this.handle = Preconditions.checkNotNull(handleParam);
                return this;
            }

            @Override
            public ViewModelComponentImpl build() {
                // Throws if savedStateHandle() was never called. The handle then goes to the view
                // models that take one: Preview, QuoteDetail and QuoteList.
                Preconditions.checkBuilderRequirement(handle, SavedStateHandle.class);
                return new ViewModelComponentImpl(applicationImpl, activityImpl, handle);
            }
        }

        /**
         * One view model component per SavedStateHandle. Its five providers are cached in the
         * volatile fields below and reused by later map requests on this instance.
         */
        public static final class ViewModelComponentImpl extends FragmentComponentBase {
            public final ApplicationComponentImpl applicationImpl;

            public final ActivityComponentImpl activityImpl;

            public final ViewModelComponentImpl selfRef = this;

            public final SavedStateHandle handle;

            /**
             * Null until the first getHiltViewModelMap call; the same holds for the four provider
             * fields that follow.
             */
            public volatile Provider<FavoriteListViewModel>
                    favoriteListViewModelProvider;

            public volatile Provider<MainViewModel>
                    mainViewModelProvider;

            public volatile Provider<PreviewViewModel>
                    previewViewModelProvider;

            public volatile Provider<QuoteDetailViewModel>
                    quoteDetailViewModelProvider;

            public volatile Provider<QuoteListViewModel>
                    quoteListViewModelProvider;

            private ViewModelComponentImpl(
                    ApplicationComponentImpl applicationImpl,
                    ActivityComponentImpl activityImpl,
                    final SavedStateHandle handleParam) {
                this.applicationImpl = applicationImpl;
                this.activityImpl = activityImpl;
                this.handle = handleParam;
            }

            @Override
            public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
                // Sized for the five entries put below.
                MapBuilder<String, Provider> mapBuilder = MapBuilder.newMapBuilder(5);
                // Providers are created on first use and then reused.
                Provider<FavoriteListViewModel> favoriteListProvider = favoriteListViewModelProvider;
                // There is no lock here: concurrent callers may each build a provider and the last
                // write wins, and each provider holds only this component and its id.
                if (favoriteListProvider == null) {
                    // Id 0 selects the FavoriteListViewModel case in ViewModelProvider.get. Ids 1
                    // to 4 below follow the same order as the switch.
                    favoriteListProvider = new ViewModelProvider<>(applicationImpl, activityImpl, selfRef, 0);
                    favoriteListViewModelProvider = favoriteListProvider;
                }
                mapBuilder.put("com.valtenix.lessonsinlife.presentation.viewmodel.FavoriteListViewModel", favoriteListProvider);
                Provider<MainViewModel> mainProvider = mainViewModelProvider;
                if (mainProvider == null) {
                    mainProvider = new ViewModelProvider<>(applicationImpl, activityImpl, selfRef, 1);
                    mainViewModelProvider = mainProvider;
                }
                mapBuilder.put("com.valtenix.lessonsinlife.presentation.viewmodel.MainViewModel", mainProvider);
                Provider<PreviewViewModel> previewProvider = previewViewModelProvider;
                if (previewProvider == null) {
                    previewProvider = new ViewModelProvider<>(applicationImpl, activityImpl, selfRef, 2);
                    previewViewModelProvider = previewProvider;
                }
                mapBuilder.put("com.valtenix.lessonsinlife.presentation.viewmodel.PreviewViewModel", previewProvider);
                Provider<QuoteDetailViewModel> quoteDetailProvider = quoteDetailViewModelProvider;
                if (quoteDetailProvider == null) {
                    quoteDetailProvider = new ViewModelProvider<>(applicationImpl, activityImpl, selfRef, 3);
                    quoteDetailViewModelProvider = quoteDetailProvider;
                }
                mapBuilder.put("com.valtenix.lessonsinlife.presentation.viewmodel.QuoteDetailViewModel", quoteDetailProvider);
                Provider<QuoteListViewModel> quoteListProvider = quoteListViewModelProvider;
                if (quoteListProvider == null) {
                    quoteListProvider = new ViewModelProvider<>(applicationImpl, activityImpl, selfRef, 4);
                    quoteListViewModelProvider = quoteListProvider;
                }
                mapBuilder.put("com.valtenix.lessonsinlife.presentation.viewmodel.QuoteListViewModel", quoteListProvider);
                // The raw cast retypes the builder's Provider values as Provider<ViewModel> for
                // the declared return type.
                return (Map) mapBuilder.build();
            }

            /**
             * A single provider class for all five view models; get picks the type by providerId.
             * The constructor ignores its applicationImpl and activityImpl parameters and reaches
             * the application through componentImpl.
             */
            public static final class ViewModelProvider<T> implements Provider<T> {
                public final ViewModelComponentImpl componentImpl;

                public final int providerId;

                public ViewModelProvider(
                        ApplicationComponentImpl applicationImpl,
                        ActivityComponentImpl activityImpl,
                        ViewModelComponentImpl componentImpl,
                        int providerId) {
                    this.componentImpl = componentImpl;
                    this.providerId = providerId;
                }

                @SuppressWarnings("unchecked")
                @Override
                public T get() {
                    switch (providerId) {
                        case 0: return (T) new com.valtenix.lessonsinlife.presentation.viewmodel.FavoriteListViewModel(
                            ApplicationComponentImpl.provideLessonStore(componentImpl.applicationImpl));
                        // The mainStore slot is filled inline with the same double-checked lock on
                        // its sentinel. This is the only place a MainStoreImpl is created.
                        case 1: {
                            ApplicationComponentImpl applicationImpl = componentImpl.applicationImpl;
                            Object localInstance = applicationImpl.mainStore;
                            if (localInstance instanceof UninitializedSentinel) {
                                synchronized (localInstance) {
                                    localInstance = applicationImpl.mainStore;
                                    if (localInstance instanceof UninitializedSentinel) {
                                        // The database is obtained first, under the component's
                                        // monitor, while this thread still holds the mainStore
                                        // sentinel lock.
                                        Database database = applicationImpl.provideDatabase();
                                        localInstance = new MainStoreImpl(database);
                                        LazyCache.set(applicationImpl.mainStore, localInstance);
                                        applicationImpl.mainStore = localInstance;
                                    }
                                }
                            }
                            MainStore mainStore = (MainStore) localInstance;
                            return (T) new com.valtenix.lessonsinlife.presentation.viewmodel.MainViewModel(mainStore, ApplicationComponentImpl.provideLessonStore(componentImpl.applicationImpl));
                        }
                        // PreviewViewModel needs no store, only this component's SavedStateHandle.
                        case 2: return (T) new com.valtenix.lessonsinlife.presentation.viewmodel.PreviewViewModel(componentImpl.handle);
                        // QuoteDetailViewModel gets the shared lesson store, the shared ImageStore
                        // and the handle, in that order.
                        case 3: return (T) new com.valtenix.lessonsinlife.presentation.viewmodel.QuoteDetailViewModel(
                            ApplicationComponentImpl.provideLessonStore(componentImpl.applicationImpl), ApplicationComponentImpl.provideQuoteStore(componentImpl.applicationImpl), componentImpl.handle);
                        case 4: return (T) new com.valtenix.lessonsinlife.presentation.viewmodel.QuoteListViewModel(
                            ApplicationComponentImpl.provideLessonStore(componentImpl.applicationImpl), componentImpl.handle);
                        // Any id outside 0 to 4 throws, with the bad id as the message.
                        default: throw new AssertionError(providerId);
                    }
                }
            }
        }
    }

    /**
     * The setter accepts null, so a missing module is caught only at build.
     */
    public static final class ApplicationComponentBuilder {
        public ApplicationContextModule appModule;

        private ApplicationComponentBuilder() {}

        public ApplicationComponentBuilder appModule(ApplicationContextModule appModuleParam) {
            this.appModule = appModuleParam;
            return this;
        }

        /**
         * Returns the ComponentBase type, so callers cast the result to AppInjector or a Hilt
         * entry point to use it.
         */
        public ComponentBase build() {
            Preconditions.checkBuilderRequirement(appModule, ApplicationContextModule.class);
            return new ApplicationComponentImpl(appModule);
        }
    }

    /**
     * Built once for "life_lesson.db" on the first call; every store created from it shares that
     * instance.
     */
    public final synchronized Database provideDatabase() {
        // Holding this component's monitor makes concurrent first callers build only one Room
        // database; later calls return the cached one.
        if (database != null) return database;
        Context appContext = ApplicationContextModule_ProvideContextFactory.provideContext(appModule);
        // Kotlin's check throws if the Context is null, naming the parameter "context".
        Intrinsics.checkNotNullParameter(appContext, "context");
        return database = Room.databaseBuilder(appContext, Database.class, "life_lesson.db").build();
    }

    /**
     * Static, taking the component as an argument. Inside the sentinel lock it calls
     * provideDatabase, so the locks are taken in the order lessonStore sentinel, then component
     * monitor.
     */
    public static LessonStore provideLessonStore(ApplicationComponentImpl applicationImpl) {
        Object localInstance = applicationImpl.lessonStore;
        if (localInstance instanceof UninitializedSentinel) {
            synchronized (localInstance) {
                localInstance = applicationImpl.lessonStore;
                if (localInstance instanceof UninitializedSentinel) {
                    localInstance = new LessonStoreImpl(applicationImpl.provideDatabase());
                    LazyCache.set(applicationImpl.lessonStore, localInstance);
                    applicationImpl.lessonStore = localInstance;
                }
            }
        }
        return (LessonStore) localInstance;
    }

    /**
     * Builds a NetworkMonitor from the application Context with the same double-checked pattern;
     * it needs no database.
     */
    public static NetworkMonitor provideFavoriteStore(ApplicationComponentImpl applicationImpl) {
        Object localInstance = applicationImpl.favoriteStore;
        if (localInstance instanceof UninitializedSentinel) {
            synchronized (localInstance) {
                localInstance = applicationImpl.favoriteStore;
                if (localInstance instanceof UninitializedSentinel) {
                    localInstance = new NetworkMonitor(ApplicationContextModule_ProvideContextFactory.provideContext(applicationImpl.appModule));
                    LazyCache.set(applicationImpl.favoriteStore, localInstance);
                    applicationImpl.favoriteStore = localInstance;
                }
            }
        }
        return (NetworkMonitor) localInstance;
    }

    /**
     * Builds the ImageStore from the application Context once, then returns the cached instance to
     * every screen.
     */
    public static ImageStore provideQuoteStore(ApplicationComponentImpl applicationImpl) {
        Object localInstance = applicationImpl.quoteStore;
        if (localInstance instanceof UninitializedSentinel) {
            synchronized (localInstance) {
                localInstance = applicationImpl.quoteStore;
                if (localInstance instanceof UninitializedSentinel) {
                    localInstance = new ImageStore(ApplicationContextModule_ProvideContextFactory.provideContext(applicationImpl.appModule));
                    LazyCache.set(applicationImpl.quoteStore, localInstance);
                    applicationImpl.quoteStore = localInstance;
                }
            }
        }
        return (ImageStore) localInstance;
    }

}
