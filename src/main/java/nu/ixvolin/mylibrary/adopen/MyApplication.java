/*
 * Creates the single AppOpenAdManager when the process starts. Under another Application class a
 * splash finds no manager, and the tests show it then opens its target at the first tick.
 */
package nu.ixvolin.mylibrary.adopen;

import android.app.Application;

import appopen.AppOpenAdManager;

/**
 * The Application that gives SplashScreenOpenAdActivity its app-open ads.
 */
public class MyApplication extends Application {
    public AppOpenAdManager appOpenAdManager = null;

    @Override
    public void onCreate() {
        super.onCreate();

        appOpenAdManager = new AppOpenAdManager();
    }

}
