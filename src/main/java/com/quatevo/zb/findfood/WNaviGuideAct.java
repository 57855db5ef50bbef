package com.quatevo.zb.findfood;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.baidu.mapapi.walknavi.WalkNavigateHelper;

/**
 * Walk (and AR walk) guidance, opened by FragMap once a walk route is planned: shows the navigation engine's
 * guidance view for that route and quits the guidance when closed.
 */
public class WNaviGuideAct extends AppCompatActivity {

    private WalkNavigateHelper mNaviHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mNaviHelper = WalkNavigateHelper.getInstance();
        View view = mNaviHelper.onCreate(this);
        if (view != null) {
            setContentView(view);
        }
        mNaviHelper.startWalkNavi(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mNaviHelper.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mNaviHelper.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mNaviHelper.quit();
    }
}
