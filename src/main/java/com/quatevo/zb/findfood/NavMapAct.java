/*
 * Reads four extras from the intent: start point, end point, distance and place name. It shows the
 * name as the title and a formatted distance, then puts one marker on the map for each point it
 * has and frames the map on them. BaseActivity runs initData before initListener, so the map view
 * and its listeners are set up before onResume. The activity callbacks pass resume, pause and
 * destroy on to the map view.
 */
package com.quatevo.zb.findfood;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.quatevo.zb.findfood.base.BaseActivity;
import com.quatevo.zb.findfood.frgment.FragMap;

import java.text.DecimalFormat;

/**
 * Opened by FragMap's 导航 button: the place's name as the title, its distance, and the start
 * (FragMap.SPOINT) and end (FragMap.EPOINT) points marked on a map. Either point may be missing.
 */
public class NavMapAct extends BaseActivity {

    /**
     * Found in initData, which BaseActivity.onCreate calls, so it is set before any of the
     * lifecycle methods below use it.
     */
    private TextureMapView mMapView;

    @Override
    public int getLayoutRes() {
        return R.layout.act_navmap;
    }

    @Override
    protected void initData() {
        ImageView ivReturn = (ImageView) findViewById(R.id.iv_return);
        TextView tvName = (TextView) findViewById(R.id.tv_name);
        TextView tvDistance = (TextView) findViewById(R.id.tv_nav_distance);
        mMapView = (TextureMapView) findViewById(R.id.nav_mapview);
        // The return icon is made visible here, and initListener makes it close the screen.
        ivReturn.setVisibility(View.VISIBLE);

        // Without extras, every value below falls back: no points, distance 0 and no name, so the
        // screen shows 导航 with an unknown distance and an unmarked map.
        Bundle extras = getIntent().getExtras();
        LatLng start = extras == null ? null : (LatLng) extras.getParcelable(FragMap.SPOINT);
        LatLng end = extras == null ? null : (LatLng) extras.getParcelable(FragMap.EPOINT);
        // The distance comes from the caller in metres; it is not worked out here from the two
        // points.
        double distance = extras == null ? 0 : extras.getDouble("distance");
        String name = extras == null ? null : extras.getString("poiname");

        String title = name == null || name.equals("") ? "导航" : name;
        tvName.setText(title);
        setTitle(title);
        // The distance is shown only when both points are known. For example, 2500 shows as 2.5km,
        // while exactly 1000 takes the metre branch and shows as 1000m.
        if (start == null || end == null) {
            tvDistance.setText("距离: 未知");
        } else if (distance > 1000) {
            tvDistance.setText("距离: " + new DecimalFormat("#.#").format(distance / 1000.0) + "km");
        } else {
            // The cast truncates rather than rounds, so 999.9 shows as 999m.
            tvDistance.setText("距离: " + (int) distance + "m");
        }

        BaiduMap map = mMapView.getMap();
        // The bounds take in only the points that are present, so they are built only when both
        // were included.
        LatLngBounds.Builder bounds = new LatLngBounds.Builder();
        if (start != null) {
            map.addOverlay(new MarkerOptions().position(start).title("我的位置"));
            bounds.include(start);
        }
        if (end != null) {
            map.addOverlay(new MarkerOptions().position(end).title(title));
            bounds.include(end);
        }
        // With two points the map fits both. With one point it centres on that point at zoom 17.
        // With neither point the map keeps its default view.
        if (start != null && end != null) {
            map.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(bounds.build()));
        } else if (start != null || end != null) {
            map.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(start != null ? start : end, 17f));
        }
    }

    @Override
    protected void initListener() {
        findViewById(R.id.iv_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The SDK's map view has to be told about the activity's resume, pause and destroy, and
        // these three methods pass each one on.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mMapView.onDestroy();
        super.onDestroy();
    }
}
