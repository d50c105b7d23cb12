/*
 * Stand-in for com.radish.framelibrary (base.BaseApplication), which no registry serves: keeps the
 * running application for code that has no context at hand.
 */
package com.radish.framelibrary.base;

import android.app.Application;

public class BaseApplication extends Application {

    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
