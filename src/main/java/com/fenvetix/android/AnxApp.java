package com.fenvetix.android;

import android.app.Application;
import android.content.Context;
import android.preference.PreferenceManager;

import com.fenvetix.android.data.model.money.SupportedCurrencies;
import com.fenvetix.android.ui.settings.LanguagePreferences;

import dagger.ObjectGraph;
import timber.log.Timber;

/**
 * The application: holds the app-wide object graph (AnxModule) that every activity graph is
 * added to, and the instance that code without a context reaches through getInstance().
 */
public class AnxApp extends Application {

    /**
     * Set in onCreate, so it is null until the application has been created; BrandConfig reads
     * every resource through it.
     */
    private static AnxApp instance;

    private ObjectGraph objectGraph;

    public static AnxApp getInstance() {
        return instance;
    }

    /**
     * The cast holds only while this class is the application class the manifest names.
     */
    public static AnxApp get(Context context) {
        return (AnxApp) context.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so code run by the steps below can already reach getInstance().
        instance = this;
        Timber.plant(new Timber.DebugTree());
        // Currencies first: the graph's currency providers look their defaults up there.
        SupportedCurrencies.initialize(this);
        objectGraph = ObjectGraph.create(new AnxModule(this));
        // The language saved in the settings applies from the start.
        new LanguagePreferences(PreferenceManager.getDefaultSharedPreferences(this)).updateLanguageConfiguration(this);
    }

    public ObjectGraph getObjectGraph() {
        return objectGraph;
    }

    public void inject(Object object) {
        objectGraph.inject(object);
    }
}
