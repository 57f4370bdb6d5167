package com.valmelor.globalsdk.internal;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the host SDK's app lifecycle observer: counts the running application's started
 * activities and tells the listeners when the first one starts and the last one stops.
 */
public final class AppLifecycleObserver implements Application.ActivityLifecycleCallbacks {

    public interface OnAppLifecycleChangeListener {
        void onForeground();

        void onBackground();
    }

    private static AppLifecycleObserver sInstance;

    private final Application mApplication;
    private final List<OnAppLifecycleChangeListener> mListeners = new CopyOnWriteArrayList<>();
    private int mStartedCount;

    private AppLifecycleObserver(Application application) {
        mApplication = application;
        application.registerActivityLifecycleCallbacks(this);
    }

    public static synchronized AppLifecycleObserver getInstance() {
        Application application = ActivityThread.currentApplication();
        if (sInstance == null || sInstance.mApplication != application) {
            sInstance = new AppLifecycleObserver(application);
        }
        return sInstance;
    }

    public void registerListener(OnAppLifecycleChangeListener listener) {
        mListeners.add(listener);
    }

    public void unregisterListener(OnAppLifecycleChangeListener listener) {
        mListeners.remove(listener);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (mStartedCount++ == 0) {
            for (OnAppLifecycleChangeListener listener : mListeners) {
                listener.onForeground();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (--mStartedCount == 0) {
            for (OnAppLifecycleChangeListener listener : mListeners) {
                listener.onBackground();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
