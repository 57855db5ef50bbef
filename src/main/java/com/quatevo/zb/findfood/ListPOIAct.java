/*
 * Shows the POIs of a search result, read from the intent extras under FragMap's keys, as a
 * vertical list, and returns the tapped item's position to the caller. initData reads the result
 * and the center point, copies the POIs and builds the adapter. initListener can attach the
 * item-click handler only when that adapter exists. A tap puts the position under "index" in the
 * launching intent and finishes with result code 100.
 */
package com.quatevo.zb.findfood;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiResult;
import com.quatevo.zb.findfood.adapter.RecyclerViewAdapter;
import com.quatevo.zb.findfood.base.BaseActivity;
import com.quatevo.zb.findfood.frgment.FragMap;

import java.util.ArrayList;

public class ListPOIAct extends BaseActivity {

    @Bind(R.id.iv_return)
    ImageView iv_return;

    @Bind(R.id.tv_name)
    TextView tv_name;

    @Bind(R.id.rv_poiview)
    RecyclerView rv_poiview;


    private Bundle bundle;
    private PoiResult poiResult;
    private LatLng center;

    RecyclerViewAdapter mRecyclerViewAdapter;
    ArrayList<PoiInfo> mList;
    LinearLayoutManager linearLayoutManager;
    @Override
    protected void initData() {
        iv_return.setVisibility(View.VISIBLE);
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        tv_name.setText("POI列表");
        // With no extras, or a null or empty result, no adapter or layout manager is set and the
        // list stays blank.
        bundle = getIntent().getExtras();
        if (bundle != null){

            poiResult = bundle.getParcelable(FragMap.POIRESULT);
            center = bundle.getParcelable(FragMap.SPOINT);
            if (poiResult!=null && poiResult.getAllPoi().size()>0){

                mList = new ArrayList<>();
                // Copies every POI into a list of its own that goes to the adapter; center is
                // passed as read and may be null if that extra is absent.
                for(PoiInfo poiInfo:poiResult.getAllPoi()) mList.add(poiInfo);
                mRecyclerViewAdapter = new RecyclerViewAdapter(this,mList,center);
                rv_poiview.setLayoutManager(linearLayoutManager);
               rv_poiview.setAdapter(mRecyclerViewAdapter);
            }
        }
    }

    @Override
    protected void initListener() {
        // Null when initData found nothing to show, so in that case no click handler is set.
        if (mRecyclerViewAdapter!=null) {
            mRecyclerViewAdapter.setItemClickListener(new RecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int index) {
                    // Reuses the launching intent as the result data, so its original extras go
                    // back along with index.
                    Intent intent = getIntent();
                    intent.putExtra("index", index);
                    setResult(100, intent);
                    finish();
                }
            });
        }
    }

    @OnClick({R.id.iv_return})
    public void onClick(View v){

        switch (v.getId()){
            case R.id.iv_return:
                finish();
                break;
        }
    }
    @Override
    public int getLayoutRes() {
        return R.layout.act_list_poi;
    }
}
