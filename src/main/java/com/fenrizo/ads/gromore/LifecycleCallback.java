package com.fenrizo.ads.gromore;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import ads.adswitch.AdSwitchTracker;

/** Follows the app's activities for the ad-switch tracker: a resumed one listens for screenshots, a stopped one stops. */
public final class LifecycleCallback implements Application.ActivityLifecycleCallbacks {
    public final int kind;
    public final AdSwitchTracker tracker;

    public LifecycleCallback(int kind, AdSwitchTracker tracker) {
        this.kind = kind;
        this.tracker = tracker;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityStarted(Activity activity) {
        AdSwitchTracker.registerScreenCapture(tracker, activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivityStopped(Activity activity) {
        AdSwitchTracker.unregisterScreenCapture(tracker, activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public void onActivityDestroyed(Activity activity) {
        AdSwitchTracker.unregisterScreenCapture(tracker, activity);
    }
}
