// Stand-in for the Baidu bike navigation engine: the engine always starts, a route is
// planned when both points are set and fails otherwise, and the guidance view is a plain text view
// with nothing to pause. Callbacks come on the main thread.
package com.baidu.mapapi.bikenavi;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.bikenavi.adapter.IBEngineInitListener;
import com.baidu.mapapi.bikenavi.adapter.IBRoutePlanListener;
import com.baidu.mapapi.bikenavi.model.BikeRoutePlanError;
import com.baidu.mapapi.bikenavi.params.BikeNaviLaunchParam;

public class BikeNavigateHelper {
    private static BikeNavigateHelper instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BikeNaviLaunchParam route;
    private boolean guiding;

    private BikeNavigateHelper() {
    }

    public static synchronized BikeNavigateHelper getInstance() {
        if (instance == null) instance = new BikeNavigateHelper();
        return instance;
    }

    public void initNaviEngine(Activity activity, final IBEngineInitListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.engineInitSuccess();
            }
        });
    }

    public void routePlanWithParams(final BikeNaviLaunchParam param, final IBRoutePlanListener listener) {
        listener.onRoutePlanStart();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (param.getStartPt() != null && param.getEndPt() != null) {
                    route = param;
                    listener.onRoutePlanSuccess();
                } else {
                    listener.onRoutePlanFail(BikeRoutePlanError.START_OR_END_MISSING);
                }
            }
        });
    }

    /** The guidance view for the planned route. */
    public View onCreate(Activity activity) {
        TextView v = new TextView(activity);
        v.setText("骑行导航\n起点: " + route.getStartPt() + "\n终点: " + route.getEndPt());
        return v;
    }

    /** Starts guidance along the planned route; false when none was planned. */
    public boolean startBikeNavi(Activity activity) {
        guiding = route != null;
        return guiding;
    }

    public void resume() {
    }

    public void pause() {
    }

    public void quit() {
        guiding = false;
        route = null;
    }

    public BikeNaviLaunchParam getPlannedRoute() {
        return route;
    }

    public boolean isGuiding() {
        return guiding;
    }
}
