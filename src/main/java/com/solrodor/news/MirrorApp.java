/*
 * The Application subclass owns one AppComponent, which is created along with the application and
 * initialized in onCreate, before any activity or fragment exists. Initializing plants a debug log
 * tree, builds every shared instance once and installs the map in ObjectGraph. That is what lets
 * screens and presenters read the instances from their field initializers.
 */
package com.solrodor.news;

import android.app.Application;

import app.feature.content.data.FollowedContentRepository;

import com.reachplc.database.dbhelper.articles.ArticleHelper;
import com.reachplc.shared.NetworkMonitor;
import com.reachplc.shared.util.SessionStore;
import com.reachplc.taboola.data.TaboolaRepository;
import com.solrodor.library.FlavorConfig;
import com.solrodor.library.ObjectGraph;
import com.solrodor.news.analytics.Analytics;
import com.solrodor.news.bookmarks.data.BookmarkRepository;
import com.solrodor.news.injection.modules.ArticleDetailModule;
import com.solrodor.news.privacy.PrivacyModule;
import com.solrodor.news.utils.image.ImageConfig;
import com.tmg.irishmirror.R;

import java.util.HashMap;
import java.util.Map;

import lib.features.sso.SsoController;
import timber.log.Timber;

public class MirrorApp extends Application {
    /**
     * Only stores the application; the context is not used until initialize runs, after the
     * context has been attached.
     */
    private final AppComponent appComponent = new AppComponent(this);

    @Override public void onCreate() {
        super.onCreate();
        appComponent.initialize();
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    /** Builds the app's single instances once and installs them in the ObjectGraph. */
    public static final class AppComponent {
        private final Application app;
        private boolean initialized;

        AppComponent(Application app) {
            this.app = app;
        }

        public void initialize() {
            // A second call returns at once, so the instances are never rebuilt or replaced.
            if (initialized) {
                return;
            }
            initialized = true;
            // Skips planting when a tree already exists, so log lines are not doubled.
            if (Timber.treeCount() == 0) {
                Timber.plant(new Timber.DebugTree());
            }
            // One FlavorConfig serves both the graph and the sign-in controller.
            FlavorConfig flavorConfig = new FlavorConfig(app);
            Map<Class<?>, Object> instances = new HashMap<>();
            instances.put(FlavorConfig.class, flavorConfig);
            instances.put(SessionStore.class, new SessionStore(app));
            instances.put(NetworkMonitor.class, new NetworkMonitor(app));
            instances.put(Analytics.class, new Analytics());
            instances.put(BookmarkRepository.class, new BookmarkRepository(app));
            instances.put(ArticleHelper.class, new ArticleHelper(app));
            instances.put(TaboolaRepository.class, new TaboolaRepository());
            instances.put(ImageConfig.class, new ImageConfig(R.drawable.placeholder_solid_gray));
            instances.put(ArticleDetailModule.class,
                    new ArticleDetailModule(new SsoController(app, flavorConfig)));
            instances.put(PrivacyModule.class, new PrivacyModule(app));
            instances.put(FollowedContentRepository.class, new FollowedContentRepository(app));
            // Installed only once every entry is in place. Each key maps to an instance of that
            // same class, as the cast in get requires.
            ObjectGraph.install(instances);
        }
    }
}
