// Stand-in for the Baidu walk navigation engine: the engine always starts, a route is
// planned when both points are set and fails otherwise, and the guidance view is a plain text view
// with nothing to pause. Callbacks come on the main thread.
package com.baidu.mapapi.walknavi;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.walknavi.adapter.IWEngineInitListener;
import com.baidu.mapapi.walknavi.adapter.IWRoutePlanListener;
import com.baidu.mapapi.walknavi.model.WalkRoutePlanError;
import com.baidu.mapapi.walknavi.params.WalkNaviLaunchParam;

public class WalkNavigateHelper {
    private static WalkNavigateHelper instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private WalkNaviLaunchParam route;
    private boolean guiding;

    private WalkNavigateHelper() {
    }

    public static synchronized WalkNavigateHelper getInstance() {
        if (instance == null) instance = new WalkNavigateHelper();
        return instance;
    }

    public void initNaviEngine(Activity activity, final IWEngineInitListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.engineInitSuccess();
            }
        });
    }

    public void routePlanWithParams(final WalkNaviLaunchParam param, final IWRoutePlanListener listener) {
        listener.onRoutePlanStart();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (param.getStartPt() != null && param.getEndPt() != null) {
                    route = param;
                    listener.onRoutePlanSuccess();
                } else {
                    listener.onRoutePlanFail(WalkRoutePlanError.START_OR_END_MISSING);
                }
            }
        });
    }

    /** The guidance view for the planned route. */
    public View onCreate(Activity activity) {
        TextView v = new TextView(activity);
        String title = route.getExtraNaviMode() == 1 ? "AR步行导航" : "步行导航";
        v.setText(title + "\n起点: " + route.getStartPt() + "\n终点: " + route.getEndPt());
        return v;
    }

    /** Starts guidance along the planned route; false when none was planned. */
    public boolean startWalkNavi(Activity activity) {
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

    public WalkNaviLaunchParam getPlannedRoute() {
        return route;
    }

    public boolean isGuiding() {
        return guiding;
    }
}
