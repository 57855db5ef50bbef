/*
 * A map screen that centres on the user's position, searches nearby places and lets the user open
 * a place's details, call it, or navigate to it. initData starts a LocationClient whose fixes
 * reach MyLocationListenner. The first accepted fix sets center and starts a nearby search, whose
 * answer arrives in onGetPoiResult and is drawn as a PoiOverlay. Tapping a marker, or choosing an
 * entry in ListPOIAct, requests that place's detail, and onGetPoiDetailResult fills the sliding
 * include panel and the end point used by the navigation buttons. center, poiPoint, poiResult and
 * the bike and walk launch parameters are shared between these callbacks and onClick; the
 * orientation sensor only turns the heading of the location marker.
 */
package com.quatevo.zb.findfood.frgment;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.bikenavi.BikeNavigateHelper;
import com.baidu.mapapi.bikenavi.adapter.IBEngineInitListener;
import com.baidu.mapapi.bikenavi.adapter.IBRoutePlanListener;
import com.baidu.mapapi.bikenavi.model.BikeRoutePlanError;
import com.baidu.mapapi.bikenavi.params.BikeNaviLaunchParam;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PoiDetailInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchOption;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.poi.PoiSortType;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.baidu.mapapi.walknavi.WalkNavigateHelper;
import com.baidu.mapapi.walknavi.adapter.IWEngineInitListener;
import com.baidu.mapapi.walknavi.adapter.IWRoutePlanListener;
import com.baidu.mapapi.walknavi.model.WalkRoutePlanError;
import com.baidu.mapapi.walknavi.params.WalkNaviLaunchParam;
import com.quatevo.zb.findfood.BNaviGuideAct;
import com.quatevo.zb.findfood.ListPOIAct;
import com.quatevo.zb.findfood.NavMapAct;
import com.quatevo.zb.findfood.PoiInfoWebAct;
import com.quatevo.zb.findfood.R;
import com.quatevo.zb.findfood.WNaviGuideAct;
import com.quatevo.zb.findfood.base.BaseFragment;
import com.quatevo.zb.findfood.util.HelpUtils;
import com.quatevo.zb.findfood.util.PoiOverlay;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Describe：主页地图页面
 */
public class FragMap extends BaseFragment implements SensorEventListener, OnGetPoiSearchResultListener, OnGetSuggestionResultListener {

    /**
     * Bundle keys under which onClick passes the start point, end point and search result to
     * NavMapAct and ListPOIAct.
     */
    public static String SPOINT = "spoint";
    public static String EPOINT = "epoint";
    public static String POIRESULT = "poiresult";

    private ArrayAdapter<String> sugAdapter = null;
    /**
     * Registered on mLocClient in initData. Its callbacks write the fix into the map and into the
     * mCurrent fields below.
     */
    public MyLocationListenner myListener = new MyLocationListenner();
    LocationClient mLocClient;
    private PoiSearch mPoiSearch = null;
    private SuggestionSearch mSuggestionSearch = null;
    private BaiduMap mBaiduMap;
    /**
     * Set true in initData. Cleared once a fix with a usable longitude has set center and started
     * the first search.
     */
    boolean isFirstLoc;// 是否首次定位
    private MyLocationData locData;
    InputMethodManager imm;
    private String city;
    private String TAG = "FragMap";
    /**
     * Search radius in metres for nearby searches. loadIndex stays 0 here, so both search kinds
     * ask only for the first page.
     */
    private int radius = 1500;
    private int loadIndex = 0;
    /**
     * Last successful search result. The list button sends it to ListPOIAct, and onActivityResult
     * indexes into its POIs with the index sent back.
     */
    private PoiResult poiResult;
    /**
     * Reused for every NavMapAct launch. putExtras merges each new bundle over the previous
     * extras, so all keys are rewritten each time.
     */
    Intent intent;

    @Bind(R.id.mTexturemap)
    TextureMapView mMapView;
    @Bind(R.id.iv_myloc)
    ImageView iv_myloc;
    @Bind(R.id.searchkey)
    AutoCompleteTextView keyWorldsView;
    @Bind(R.id.rl_map)
    View rl_map;
    @Bind(R.id.iv_delete)
    ImageView iv_delete;
    /*详情部分*/
    @Bind(R.id.include)
    View include;
    @Bind(R.id.tv_poiname)
    TextView tv_poiname;
    @Bind(R.id.tv_pingfen)
    TextView tv_pingfen;
    @Bind(R.id.tv_ditance)
    TextView tv_ditance;
    @Bind(R.id.tv_adress)
    TextView tv_adress;
    @Bind(R.id.ratingBar1)
    RatingBar ratingBar1;
    @Bind(R.id.tv_price)
    TextView tv_price;
    @Bind(R.id.tv_tag)
    TextView tv_tag;

    // 定位相关
    private SensorManager mSensorManager;
    /**
     * Latest fix from the location listener. onSensorChanged combines it with the new heading to
     * rebuild the marker between fixes.
     */
    private double mCurrentLat = 0.0;
    private double mCurrentLon = 0.0;
    private float mCurrentAccracy;
    private int mCurrentDirection = 0;
    /**
     * Previous sensor x value. A new marker is built only when the heading moves by more than 1
     * degree from it.
     */
    private Double lastX = 0.0;
    /**
     * Starts as NORMAL. btnClickListener cycles it NORMAL to FOLLOWING to COMPASS and back to
     * NORMAL.
     */
    private MyLocationConfiguration.LocationMode mCurrentMode;
    /**
     * Start point for searches, distances and navigation. It is the first accepted fix, replaced
     * by the marker's position whenever the locate button is pressed.
     */
    private LatLng center = null;
    /**
     * End point: the location of the last place whose detail loaded. It is set to null after a
     * failed PoiDetailResult lookup, which makes btn_nav refuse to start.
     */
    private LatLng poiPoint = null;
    String poiName;
    /**
     * Slide-in and slide-out animations for the include panel, built in initListener before any
     * detail can arrive.
     */
    TranslateAnimation mShowAction;
    TranslateAnimation mHiddenAction;
    /**
     * Metres from center to poiPoint from the last showDetail; passed to NavMapAct.
     */
    double distance;

    /**
     * TAG_PERMISSION is the request code of the coarse-location prompt. TAG_MAPLIST identifies the
     * list activity's answer in onActivityResult.
     */
    private static final int TAG_PERMISSION = 1023;
    private static final int TAG_MAPLIST = 1025;
    /**
     * Static, so the fine-location prompt in requestPermission is shown at most once per process,
     * not once per fragment instance.
     */
    private static boolean isPermissionRequested = false;

    @Bind(R.id.tv_phonenum)
    TextView tv_phonenum;
    @Bind(R.id.tv_yysj)
    TextView tv_yysj;
    /**
     * Phone number and detail URL of the place shown in the panel, read by the phone and hours
     * click cases.
     */
    private String mCurrentPhone;
    private String mCurrentDetailUrl;

    /**
     * Layout that must contain every id the view binder looks up, or binding fails.
     */
    @Override
    protected int getLayoutRes() {
        return R.layout.frag_map;
    }

    /**
     * Needs the bound views to be set, since it reads mMapView and the text views. Location starts
     * here without waiting for either permission answer.
     */
    @Override
    protected void initData(View view) {
        requestPermission();
        imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // 地图初始化
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setCompassPosition(new Point(100, 280));//百度地图自带的盘子位置
        isFirstLoc = true;

        // Asks for coarse location under TAG_PERMISSION, separately from the fine-location request
        // that requestPermission makes under code 0.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, TAG_PERMISSION);
        }
        // 定位初始化
        mSensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        mBaiduMap.setMyLocationEnabled(true);

        // Fixes arrive in myListener every 2000 ms in bd09ll latitude/longitude. setIsNeedAddress
        // makes a fix carry the city that the city and suggestion searches need.
        mLocClient = new LocationClient(getActivity());
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setScanSpan(2000);
        option.setIsNeedAddress(true);
        mLocClient.setLocOption(option);
        mLocClient.start();

        // Underlined because both lines act as links: tapping them is handled by the tv_yysj and
        // tv_phonenum cases in onClick.
        tv_yysj.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tv_yysj.getPaint().setAntiAlias(true);//抗锯齿
        tv_phonenum.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tv_phonenum.getPaint().setAntiAlias(true);//抗锯齿
    }

    /**
     * Needs initData to have run, since it uses mBaiduMap. It also builds the animations that
     * showDetail and hideInclude play.
     */
    @Override
    protected void initListener() {
        /*获取我的位置*/
        iv_myloc.setOnClickListener(btnClickListener);

        /*地图点击事件*/
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            // Tapping empty map closes the detail panel. onMapPoiClick returns false, leaving taps
            // on the map's own labels to the map.
            @Override
            public void onMapClick(LatLng latLng) {
                hideInclude();
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }
        });
        /*编辑框的点击监听*/
        keyWorldsView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Choosing a suggestion runs the same nearby search as the search button, using
                // the text the box now holds.
                if (keyWorldsView.getText().toString() == null || keyWorldsView.getText().toString().equals("")) {
                    Toast.makeText(getActivity(), "请输入搜索关键字", Toast.LENGTH_SHORT).show();
                    return;
                }
                searchNearbyProcess(keyWorldsView.getText().toString());
            }
        });

        showAnimation();
        hideAnimation();
    }

    /*POI搜索，实例化POI搜索对象并设置搜索的响应listener*/
    private void initPOISearch() {
        // Called, while mPoiSearch is still null, from the first accepted fix or from
        // searchNearbyProcess. Both searchers report back to this fragment.
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(this);//设置POI检索监听
        // Poi查询建议
        mSuggestionSearch = SuggestionSearch.newInstance();//创建POI检索建议实例
        mSuggestionSearch.setOnGetSuggestionResultListener(this);
        //编辑框
        sugAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_dropdown_item_1line);
        // This adapter starts empty. onGetSuggestionResult replaces it with a new one for each
        // answer.
        keyWorldsView.setAdapter(sugAdapter);
        keyWorldsView.setThreshold(1);//编辑多少个字符后开始提示，默认为2
        // 当输入关键字变化时，动态更新建议列表
        keyWorldsView.addTextChangedListener(new TextWatcher() {//edittext的处理
            @Override
            public void beforeTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                // Empty text sends no request. afterTextChanged still runs and hides the delete
                // icon.
                if (cs.length() <= 0) {
                    return;
                }
                if (city != null) {//获取到城市
                    // Suggestions are limited to the city of the last fix. Until a fix reports a
                    // city, typing requests nothing.
                    mSuggestionSearch.requestSuggestion(new SuggestionSearchOption().keyword(cs.toString()).city(city));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The delete icon is shown exactly while the box holds text. The iv_delete click
                // case clears the text and hides the icon itself as well.
                if (!editable.toString().equals("")) {
                    iv_delete.setVisibility(View.VISIBLE);
                } else {
                    iv_delete.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * Registered in onResume and removed in onStop, so the heading follows the device only while
     * the fragment is visible.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        double x = event.values[SensorManager.DATA_X];
        // x is the orientation sensor's azimuth in degrees. With lastX 90.0, a reading of 90.6
        // differs by 0.6 and redraws nothing. A reading of 92.0 rebuilds locData with direction 92
        // and the last fix.
        if (Math.abs(x - lastX) > 1.0) {
            mCurrentDirection = (int) x;
            // 构造定位数据
            locData = new MyLocationData.Builder().accuracy(mCurrentAccracy).direction(mCurrentDirection).latitude(mCurrentLat).longitude(mCurrentLon).build();
            // 设置定位数据
            mBaiduMap.setMyLocationData(locData);
        }
        // Updated on every event, not only on redraws. A slow turn in steps under 1 degree
        // therefore never redraws the marker.
        lastX = x;
    }

    /**
     * One decimal place, for distances over 1 km. For example, 2345 m becomes 2.345 and prints as
     * 2.3km.
     */
    private DecimalFormat df = new DecimalFormat("#.#");

    /*定位SDK监听函数*/
    public class MyLocationListenner implements BDLocationListener {
        /**
         * Each fix is stored in the mCurrent fields so sensor events can rebuild the marker with
         * it. city changes only when the fix carries one, so a fix without a city keeps the
         * previous value.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            // mMapView is set to null in onDestroy, so a fix delivered after that returns here
            // without touching the map.
            if (location == null || mMapView == null)
                return;
            mCurrentLat = location.getLatitude();
            mCurrentLon = location.getLongitude();
            mCurrentAccracy = location.getRadius();
            locData = new MyLocationData.Builder().accuracy(location.getRadius()).direction(mCurrentDirection).latitude(location.getLatitude()).longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            //获取城市
            if (location.getCity() != null) {
                city = location.getCity();
            }
            // Runs only until one fix is accepted. A longitude equal to Double.MIN_VALUE leaves
            // isFirstLoc set, so the next fix (every 2000 ms) tries again. Any other value fixes
            // center, creates the searchers unless a search did, and starts the first nearby
            // search for food. The map is centred at zoom 18 on every attempt.
            if (isFirstLoc) {
                LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {
                    isFirstLoc = false;
                }
                if (mCurrentLon == Double.MIN_VALUE) {
                    isFirstLoc = true;
                } else {
                    isFirstLoc = false;
                    center = ll;//地图中心点就为自己的所在的点
                    if (mPoiSearch == null) {
                        initPOISearch();
                    }
                    searchNearbyProcess("美食");
                }
                MapStatus.Builder builder = new MapStatus.Builder();//定位完成后，地图以定位当前所在地为中心
                builder.target(ll).zoom(18.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
    }

    /**
     * Locate button. It first moves center to the marker's position, then steps the location mode
     * and swaps the icon. The new mode is passed to the map with direction shown and the default
     * marker (null).
     */
    View.OnClickListener btnClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            MyLocationData locationData = mBaiduMap.getLocationData();//使用这个方式让我的位置点不跟着地图移动变化
            // getLocationData is null before the first fix. center then keeps its earlier value,
            // which may still be null.
            if (locationData != null) {
                center = new LatLng(locationData.latitude, locationData.longitude);
            }
            // NORMAL to FOLLOWING and COMPASS to NORMAL also level the map's tilt with overlook 0.
            // FOLLOWING to COMPASS leaves the tilt alone.
            switch (mCurrentMode) {
                case NORMAL:
                    iv_myloc.setImageResource(R.mipmap.common_ic_locate_car);
                    mCurrentMode = MyLocationConfiguration.LocationMode.FOLLOWING;
                    mBaiduMap.setMyLocationConfiguration(new MyLocationConfiguration(mCurrentMode, true, null));
                    MapStatus.Builder builder = new MapStatus.Builder();
                    builder.overlook(0);
                    mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                    break;
                case COMPASS:
                    iv_myloc.setImageResource(R.mipmap.location_icon);
                    mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
                    mBaiduMap.setMyLocationConfiguration(new MyLocationConfiguration(mCurrentMode, true, null));
                    MapStatus.Builder builder1 = new MapStatus.Builder();
                    builder1.overlook(0);
                    mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder1.build()));
                    break;
                case FOLLOWING:
                    iv_myloc.setImageResource(R.mipmap.mapview_car_3d);
                    mCurrentMode = MyLocationConfiguration.LocationMode.COMPASS;
                    mBaiduMap.setMyLocationConfiguration(new MyLocationConfiguration(mCurrentMode, true, null));
                    break;
            }
        }
    };

    /*在城市内执行POI检索请求*/
    boolean isCity = false;//搜索失败的时候的标记

    /**
     * City-wide search for the text in the box. It is reached only as the fallback after a nearby
     * search finds nothing. isCity is set first, so a second miss ends in a toast instead of
     * another search.
     */
    public void searchButtonProcess() {
        isCity = true;
        String key = keyWorldsView.getText().toString();
        // Without a known city no request is sent and nothing is shown.
        if (city != null) {
            mPoiSearch.searchInCity(new PoiCitySearchOption().city(city).keyword(key).pageNum(loadIndex).scope(1));
        }
    }

    /*Poi搜索*/
    public void searchNearbyProcess(String key) {
        // Clearing isCity lets a miss of this search fall back to the city search exactly once.
        isCity = false;
        if (center != null) {
            // key within 1500 m of center, nearest first, 15 results to a page. The answer arrives
            // in onGetPoiResult.
            PoiNearbySearchOption nearbySearchOption = new PoiNearbySearchOption().keyword(key).sortType(PoiSortType.distance_from_near_to_far).location(center).radius(radius).pageNum(loadIndex).pageCapacity(15).scope(1);
            // The searcher may not exist yet if the user searches before the first fix has created
            // it.
            if (mPoiSearch == null) {
                initPOISearch();
            }
            mPoiSearch.searchNearby(nearbySearchOption);
        } else {
            Toast.makeText(getActivity(), "未获取到我的位置", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Every answer hides the panel first. Trace of a miss: a nearby search (isCity false) returns
     * RESULT_NOT_FOUND, so searchButtonProcess reruns it city-wide. If that also misses, isCity is
     * true and a toast ends it.
     */
    @Override
    public void onGetPoiResult(PoiResult result) {//获取到POI的检索的结果
        include.setVisibility(View.GONE);
        if (result == null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            if (!isCity) {  //isCity  在附近检索失败的时候,会用城市检索一次
                searchButtonProcess();
            } else {
                Toast.makeText(getActivity(), "未找到结果", Toast.LENGTH_LONG).show();
            }
            return;
        }
        // The keyboard is closed for every answer that is not a miss.
        imm.hideSoftInputFromWindow(getRootView().getWindowToken(), 0);
        // On success the old markers are removed and one new overlay is drawn, which also becomes
        // the marker click listener. The view zooms to fit the markers, and the result is kept for
        // the list button.
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            mBaiduMap.clear();
            PoiOverlay overlay = new MyPoiOverlay(mBaiduMap);
            mBaiduMap.setOnMarkerClickListener(overlay);
            overlay.setData(result);
            overlay.addToMap();
            overlay.zoomToSpan();
            poiResult = result;
            return;
        }//错误的返回
        // For an ambiguous keyword the toast lists the suggested cities, each followed by a comma.
        // For example, cities A and B give 在A,B,找到结果. Other error codes show nothing.
        if (result.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) { //提示信息
            String strInfo = "在";
            for (CityInfo cityInfo : result.getSuggestCityList()) {
                strInfo += cityInfo.city;
                strInfo += ",";
            }
            strInfo += "找到结果";
            Toast.makeText(getActivity(), strInfo, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * On error poiPoint is set to null, so btn_nav shows its toast until another detail loads. On
     * success the point and name are kept and the full panel is filled.
     */
    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
        if (poiDetailResult.error != SearchResult.ERRORNO.NO_ERROR) {
            poiPoint = null;
            Toast.makeText(getActivity(), "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
        } else {
            //直接赋值
            poiPoint = poiDetailResult.getLocation();//获取到
            poiName = poiDetailResult.getName();
            showDetail(poiDetailResult);
        }
    }

    /**
     * Each non-null entry overwrites poiPoint and poiName and refills the panel, so with several
     * entries the last one stays shown. This overload's showDetail updates only the distance line
     * and does not build bikeParam or walkParam.
     */
    @Override
    public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailResult) {
        if (poiDetailResult.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(getActivity(), "抱歉，未找到该POI详情", Toast.LENGTH_SHORT).show();
        } else {
            List<PoiDetailInfo> infos = poiDetailResult.getPoiDetailInfoList();
            if (infos == null || infos.isEmpty()) {
                Toast.makeText(getActivity(), "抱歉，未找到该POI详情", Toast.LENGTH_SHORT).show();
                return;
            }
            for (int i = 0; i < infos.size(); i++) {
                PoiDetailInfo info = infos.get(i);
                if (null != info) {
                    poiPoint = info.getLocation();
                    poiName = info.getName();
                    showDetail(info);
                }
            }
        }
    }

    /**
     * The panel slides in only when it was hidden, so later details update it in place. bikeParam
     * and walkParam are built here from center to poiPoint, and the bike and walk buttons use
     * them.
     */
    public void showDetail(PoiDetailResult result) {
        if (include.getVisibility() == View.GONE) {
            include.startAnimation(mShowAction);
        }
        include.setVisibility(View.VISIBLE);
        if (center != null && poiPoint != null) {
            distance = HelpUtils.GetDistance(center.longitude, center.latitude, poiPoint.longitude, poiPoint.latitude);
            tv_ditance.setText((int) distance + "米");
            bikeParam = new BikeNaviLaunchParam().stPt(center).endPt(poiPoint);
            walkParam = new WalkNaviLaunchParam().stPt(center).endPt(poiPoint);
        }

        //控渲染
        tv_poiname.setText(result.name);
        // A rating of 0 is skipped, so the rating bar and score text keep the previous place's
        // values.
        if (result.overallRating != 0) {
            ratingBar1.setRating((float) result.overallRating);
            tv_pingfen.setText(String.valueOf(result.overallRating));
        }
        // Overwrites the whole-metre text set above, using result.location. 850 m shows 850m,
        // exactly 1000 m still shows 1000m, and 2345 m shows 2.3km.
        int dis = (int) HelpUtils.GetDistance(center.longitude, center.latitude, result.location.longitude, result.location.latitude);
        if (dis > 1000) {
            tv_ditance.setText(df.format(dis / 1000.0) + "km");
        } else {
            tv_ditance.setText(dis + "m");
        }
        tv_adress.setText(result.address);
        tv_price.setText("￥" + result.price);
        tv_tag.setText(result.tag);

        // Kept for the phone click, which dials this string as given.
        mCurrentPhone = result.telephone;
        tv_phonenum.setText(result.telephone);
        // Four cases. Hours and URL show the hours plus a link text. Hours only show plain hours.
        // URL only shows the look_info string. Neither hides the line. mCurrentDetailUrl is the
        // shown place's URL, so the hours line of a place without one opens nothing.
        if (result.shopHours != null && !result.shopHours.equals("")) {
            if (result.detailUrl != null && !result.detailUrl.equals("")) {
                mCurrentDetailUrl = result.detailUrl;
                tv_yysj.setVisibility(View.VISIBLE);
                tv_yysj.setText("营业时间:" + result.shopHours + "    " + Html.fromHtml("<u>查看详情</u>"));
            } else {
                mCurrentDetailUrl = null;
                tv_yysj.setVisibility(View.VISIBLE);
                tv_yysj.setText("营业时间:" + result.shopHours);
            }
        } else {
            if (result.detailUrl != null && !result.detailUrl.equals("")) {
                mCurrentDetailUrl = result.detailUrl;
                tv_yysj.setVisibility(View.VISIBLE);
                tv_yysj.setText(getString(R.string.look_info));
            } else {
                tv_yysj.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Opens the panel and shows the distance in whole metres, for example 850.7 m as 850米. The
     * name, rating, hours and other lines keep what the previous place showed.
     */
    public void showDetail(PoiDetailInfo info) {
        if (include.getVisibility() == View.GONE) {
            include.startAnimation(mShowAction);
        }
        include.setVisibility(View.VISIBLE);
        if (center != null && poiPoint != null) {
            distance = HelpUtils.GetDistance(center.longitude, center.latitude, poiPoint.longitude, poiPoint.latitude);
            tv_ditance.setText((int) distance + "米");
        }
    }

    /*Poi获取详情*/
    private class MyPoiOverlay extends PoiOverlay {
        /**
         * One overlay is created for each successful search, and it reads its POIs from the result
         * passed to setData.
         */
        MyPoiOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        /**
         * index is the tapped marker's position in the overlay's POI list. The detail is requested
         * by that place's uid and answered in onGetPoiDetailResult. Returning true marks the tap
         * as handled.
         */
        @Override
        public boolean onPoiClick(int index) {
            super.onPoiClick(index);
            PoiInfo info = getPoiResult().getAllPoi().get(index);//获取所在的第几个POI，然后决定搜索显示后的删选结果
            mPoiSearch.searchPoiDetail(new PoiDetailSearchOption().poiUid(info.uid));
            return true;
        }
    }


    /*显示详情弹出框*/
    private void showAnimation() {
        // Moves from one full own height below its place up to its place over 500 ms. fillAfter
        // keeps the end position after the animation stops.
        mShowAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f
        );
        mShowAction.setFillAfter(true);
        mShowAction.setDuration(500);
    }

    /*隐藏详情弹出框*/
    private void hideAnimation() {
        // The reverse of mShowAction: from its place down by its own height over 500 ms.
        mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f
        );
        mHiddenAction.setFillAfter(true);
        mHiddenAction.setDuration(500);
    }

    /*隐藏详情弹出框*/
    private void hideInclude() {
        // Acts only on a visible panel. The slide-out is started and the view is set GONE in the
        // same step.
        if (include.getVisibility() == View.VISIBLE) {
            include.startAnimation(mHiddenAction);
            include.setVisibility(View.GONE);//显示和隐藏
        }
    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult result) {
    }

    /**
     * Builds a fresh adapter from the non-null suggestion keys and sets it on the box. A null
     * result or list leaves the previous suggestions in place.
     */
    @Override
    public void onGetSuggestionResult(SuggestionResult res) {
        if (res == null || res.getAllSuggestions() == null) {
            return;
        }
        List<String> stringList = new ArrayList<String>();
        for (SuggestionResult.SuggestionInfo suggestionInfo : res.getAllSuggestions()) {
            if (suggestionInfo.key != null) {
                stringList.add(suggestionInfo.key);
            }
        }
        sugAdapter = new ArrayAdapter<String>(
                getActivity(), android.R.layout.simple_dropdown_item_1line, stringList);
        keyWorldsView.setAdapter(sugAdapter);
        sugAdapter.notifyDataSetChanged();
    }

    /**
     * One handler for every click the view binder wires up; it branches on the view's id.
     */
    @OnClick({R.id.tv_phonenum, R.id.btn_search, R.id.iv_delete, R.id.btn_nav, R.id.iv_list, R.id.btn_bike, R.id.btn_arwalk, R.id.btn_walk, R.id.tv_yysj})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_phonenum:
                diallPhone(mCurrentPhone);
                break;

            case R.id.btn_search:
                if (keyWorldsView.getText().toString() == null || keyWorldsView.getText().toString().equals("")) {
                    Toast.makeText(getActivity(), "请输入搜索关键字", Toast.LENGTH_SHORT).show();
                    return;
                }
                searchNearbyProcess(keyWorldsView.getText().toString());
                break;
            case R.id.iv_delete:
                keyWorldsView.setText("");
                iv_delete.setVisibility(View.GONE);
                break;
            case R.id.btn_nav: //导航功能: 获取起点和终点，进行导航

                // Both ends are needed: center from a fix and poiPoint from a successfully loaded
                // detail.
                if (center == null || poiPoint == null) {
                    Toast.makeText(getActivity(), "尚未获取到POI的坐标", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (intent == null) {
                    intent = new Intent(getActivity(), NavMapAct.class);
                }
                Bundle bundle = new Bundle();//传递
                bundle.putParcelable(SPOINT, center); //坐标
                bundle.putParcelable(EPOINT, poiPoint); //坐标
                bundle.putDouble("distance", distance);//距离
                bundle.putString("poiname", poiName);
                intent.putExtras(bundle);
                getActivity().startActivity(intent);
                break;
            case R.id.iv_list:
                // Sends the kept result and start point. The chosen index comes back to
                // onActivityResult under TAG_MAPLIST.
                if (poiResult == null || poiResult.getAllPoi().size() < 1) {
                    Toast.makeText(getActivity(), "未获取到周边信息", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent in = new Intent(getActivity(), ListPOIAct.class);
                Bundle bnd = new Bundle();
                bnd.putParcelable(POIRESULT, poiResult);
                bnd.putParcelable(FragMap.SPOINT, center);
                in.putExtras(bnd);
                getActivity().startActivityForResult(in, TAG_MAPLIST);
                break;
            case R.id.btn_bike:
                // bikeParam exists only after showDetail(PoiDetailResult) has run with both points
                // set.
                if (bikeParam != null) {
                    startBikeNavi();
                } else {
                    Toast.makeText(getActivity(), "未获取到起点或终点", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.btn_walk: //步行
                // Plain walk and AR walk share walkParam. extraNaviMode is set to 0 or 1 just
                // before each start, so the mode always matches the button pressed.
                if (walkParam != null) {
                    walkParam.extraNaviMode(0);
                    startWalkNavi();
                } else {
                    Toast.makeText(getActivity(), "未获取到起点或终点", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_arwalk: //AR步行导航
                if (walkParam != null) {
                    walkParam.extraNaviMode(1);
                    startWalkNavi();
                } else {
                    Toast.makeText(getActivity(), "未获取到起点或终点", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_yysj:
                // Opens the detail page only when the place shown last had a URL; otherwise the
                // tap does nothing.
                if (mCurrentDetailUrl != null) {
                    Intent mIntent = new Intent(getActivity(), PoiInfoWebAct.class);
                    mIntent.putExtra("url", mCurrentDetailUrl);
                    mIntent.putExtra("name", poiName);
                    getActivity().startActivity(mIntent);
                }
                break;
        }
    }

    /* 打电话*/
    public void diallPhone(String phoneNum) {
        // ACTION_DIAL opens the dialer with the number filled in, and the user places the call. A
        // null number gives the URI "tel:null".
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phoneNum));
        startActivity(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    /**
     * The map view is resumed before the fragment, and the orientation listener is registered at
     * the UI rate. onPause pauses the map view after the fragment.
     */
    @Override
    public void onResume() {
        mMapView.onResume();
        super.onResume();
        //为系统的方向传感器注册监听器
        mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                SensorManager.SENSOR_DELAY_UI);
    }

    /**
     * Stops location and releases only the searchers that were created. Setting mMapView to null
     * is what makes late fixes return early in the listener.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // 退出时销毁定位
        mLocClient.stop();
        mBaiduMap.setMyLocationEnabled(false);
        if (mPoiSearch != null) {
            mPoiSearch.destroy();
        }
        if (mSuggestionSearch != null) {
            mSuggestionSearch.destroy();
        }
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        mMapView = null;
    }

    /**
     * Unregisters the orientation listener before the fragment stops, balancing the registration
     * in onResume.
     */
    @Override
    public void onStop() {
        // 取消注册传感器监听
        mSensorManager.unregisterListener(this);
        super.onStop();
    }

    /*从周边列表返回后查询选中POI的详情*/
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only TAG_MAPLIST with result code 100. Any other answer passes through with no
        // effect.
        super.onActivityResult(requestCode, resultCode, data);
        //判断返回码是否是我们指定返回码
        if (requestCode == TAG_MAPLIST && resultCode == 100) {
            //通过接受getExtras 来接受从第二个页面传回来的数据
            Bundle bnd = data.getExtras();
            int index = bnd.getInt("index");
            // index is read from the extras returned by ListPOIAct and refers to the same
            // poiResult that was sent to it. Its detail is then requested just as a marker tap
            // would.
            PoiInfo info = poiResult.getAllPoi().get(index);
            mPoiSearch.searchPoiDetail(new PoiDetailSearchOption().poiUid(info.uid));
        }
    }

    /*骑行导航*/
    BikeNaviLaunchParam bikeParam;

    /**
     * bikeParam comes from showDetail(PoiDetailResult). Two asynchronous steps follow: the engine
     * is initialised, then on success routePlanWithBikeParam plans the route. Failures in either
     * step are only logged.
     */
    private void startBikeNavi() {
        Log.d(TAG, "startBikeNavi");
        try {
            BikeNavigateHelper.getInstance().initNaviEngine(getActivity(), new IBEngineInitListener() {
                @Override
                public void engineInitSuccess() {
                    Log.d(TAG, "BikeNavi engineInitSuccess");
                    routePlanWithBikeParam();
                }

                @Override
                public void engineInitFail() {
                    Log.d(TAG, "BikeNavi engineInitFail");
                }
            });
        } catch (Exception e) {
            Log.d(TAG, "startBikeNavi Exception");
            e.printStackTrace();
        }
    }

    /*填入起终点坐标信息，开始路径规划*/
    private void routePlanWithBikeParam() {
        // Opens BNaviGuideAct when the route is ready. A failed plan is only logged, and the user
        // sees nothing.
        BikeNavigateHelper.getInstance().routePlanWithParams(bikeParam, new IBRoutePlanListener() {
            @Override
            public void onRoutePlanStart() {
                Log.d(TAG, "BikeNavi onRoutePlanStart");
            }

            @Override
            public void onRoutePlanSuccess() {
                Log.d(TAG, "BikeNavi onRoutePlanSuccess");
                Intent intent = new Intent();
                intent.setClass(FragMap.this.getActivity(), BNaviGuideAct.class);
                startActivity(intent);
            }

            @Override
            public void onRoutePlanFail(BikeRoutePlanError bikeRoutePlanError) {
                Log.d(TAG, "BikeNavi onRoutePlanFail");
            }
        });
    }

    /**
     * Set in showDetail(PoiDetailResult). The walk buttons set its extraNaviMode before each
     * start.
     */
    WalkNaviLaunchParam walkParam;

    /*WALK导航*/
    private void startWalkNavi() {

        // Same two steps as the bike flow, with walkParam. WNaviGuideAct opens once the route is
        // planned.
        Log.d(TAG, "startBikeNavi");
        try {
            WalkNavigateHelper.getInstance().initNaviEngine(getActivity(), new IWEngineInitListener() {
                @Override
                public void engineInitSuccess() {
                    Log.d(TAG, "WalkNavi engineInitSuccess");
                    routePlanWithWalkParam();
                }

                @Override
                public void engineInitFail() {
                    Log.d(TAG, "WalkNavi engineInitFail");
                }
            });
        } catch (Exception e) {
            Log.d(TAG, "startBikeNavi Exception");
            e.printStackTrace();
        }
    }

    /**
     * Uses walkParam as the walk buttons last set it, including its navigation mode.
     */
    private void routePlanWithWalkParam() {
        WalkNavigateHelper.getInstance().routePlanWithParams(walkParam, new IWRoutePlanListener() {
            @Override
            public void onRoutePlanStart() {
                Log.d(TAG, "WalkNavi onRoutePlanStart");
            }

            @Override
            public void onRoutePlanSuccess() {
                Log.d("View", "onRoutePlanSuccess");
                Intent intent = new Intent();
                intent.setClass(FragMap.this.getActivity(), WNaviGuideAct.class);
                startActivity(intent);
            }

            @Override
            public void onRoutePlanFail(WalkRoutePlanError error) {
                Log.d(TAG, "WalkNavi onRoutePlanFail");
            }
        });
    }

    /**
     * Runs only on Android 6.0 and later. It asks for fine location when missing, under request
     * code 0. The static flag is set before the check, so even when the permission is already
     * granted no later fragment asks again.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void requestPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!isPermissionRequested) {
                isPermissionRequested = true;
                ArrayList<String> permissions = new ArrayList<>();
                if (getActivity().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
                }

                if (permissions.size() == 0) {
                    return;
                }
                requestPermissions(permissions.toArray(new String[permissions.size()]), 0);
            }
        }
    }
}
