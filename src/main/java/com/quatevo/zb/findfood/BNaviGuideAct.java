package com.quatevo.zb.findfood;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.baidu.mapapi.bikenavi.BikeNavigateHelper;

/**
 * Bike guidance, opened by FragMap once a bike route is planned: shows the navigation engine's
 * guidance view for that route and quits the guidance when closed.
 */
public class BNaviGuideAct extends AppCompatActivity {

    private BikeNavigateHelper mNaviHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mNaviHelper = BikeNavigateHelper.getInstance();
        View view = mNaviHelper.onCreate(this);
        if (view != null) {
            setContentView(view);
        }
        mNaviHelper.startBikeNavi(this);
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
