/*
 * Points PreferenceUtils at the application context before any screen reads or writes the tuner
 * preferences.
 */
package com.raldator.start;

import android.app.Application;

import com.feature.tuner.common.PreferenceUtils;

public class StartApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        PreferenceUtils.init(this);
    }
}
