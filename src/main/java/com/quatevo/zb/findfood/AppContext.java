package com.quatevo.zb.findfood;

import android.app.Application;

import com.baidu.mapapi.SDKInitializer;

import org.litepal.LitePal;

/**
 * The application named in the manifest. It starts the libraries the screens rely on before any
 * activity is created.
 */
public class AppContext extends Application {

    /**
     * Chooses MainActivity's exit dialog: when true its second button opens the store page,
     * otherwise it only cancels.
     */
    public static boolean isShowTv = true;

    @Override
    public void onCreate() {
        super.onCreate();
        // The database (favourites and history) is opened through LitePal.
        LitePal.initialize(this);
        // The map SDK needs the application context before any map view is inflated.
        SDKInitializer.initialize(this);
    }
}
