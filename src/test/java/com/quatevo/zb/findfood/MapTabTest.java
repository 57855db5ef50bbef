/*
 * Exercises the map tab: markers, the location layer, search, the POI detail panel and the screens
 * it opens. openTab grants location permissions, builds MainActivity, selects the third tab and
 * runs pending transactions so mFragMap's view and its TextureMapView exist; open also waits for
 * the twelve markers found around the default fix. Views are found through v under mFragMap's
 * view, and click idles the main looper after each tap. A test that sets the fix with
 * LocationClient.setPosition relies on defaultFix to clear it afterwards. Started intents are
 * followed into PoiInfoWebAct, ListPOIAct, NavMapAct and the guidance activities.
 */
package com.quatevo.zb.findfood;

import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.bikenavi.BikeNavigateHelper;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MyLocationConfiguration.LocationMode;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.walknavi.WalkNavigateHelper;
import com.quatevo.zb.findfood.frgment.FragMap;
import com.quatevo.zb.findfood.util.HelpUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The map tab (FragMap), the POI detail panel and web page, the POI list, navigation. */
@RunWith(RobolectricTestRunner.class)
public class MapTabTest {
    /**
     * The coordinates of marker 0, 西湖人家菜馆; navigation must carry them as its end point.
     */
    private static final LatLng HZ001 = new LatLng(30.275178, 120.155932);
    private MainActivity main;
    /**
     * The tab's BaiduMap, set by openTab; markers, location data and map status are all read from
     * it.
     */
    private BaiduMap map;

    /**
     * Clears any fix a test set, so the next test starts from the default fix that the distances
     * and marker counts below assume.
     */
    @After
    public void defaultFix() {
        LocationClient.clearPosition();
    }

    @Test
    public void mapTabMarksFoodAndFollowsTheUser() throws Exception {
        open();
        // The twelve markers keep the order of the search results, with 西湖人家菜馆 first.
        assertEquals(12, map.getMarkers().size());
        assertEquals("西湖人家菜馆", map.getMarkers().get(0).getTitle());
        // The default fix is 30.2741 by 120.1551; the latitude is checked at the end of this test.
        assertEquals(120.1551, map.getLocationData().longitude, 1e-9);
        AutoCompleteTextView box = v(R.id.searchkey);
        box.setText("面");
        // Suggestions arrive asynchronously; 面 matches two places, 滨江面馆 second.
        AppTesting.await(() -> box.getAdapter().getCount() == 2);
        assertEquals("滨江面馆", box.getAdapter().getItem(1));
        assertEquals(View.VISIBLE, v(R.id.iv_delete).getVisibility());
        // iv_delete shows only while the box has text; a tap empties the box and hides it again.
        click(R.id.iv_delete);
        assertEquals("", box.getText().toString());
        assertEquals(View.GONE, v(R.id.iv_delete).getVisibility());
        box.setText("馄饨");
        click(R.id.btn_search);
        // A search replaces all markers with its results, here the single match 老街馄饨铺.
        AppTesting.await(() -> map.getMarkers().size() == 1);
        assertEquals("老街馄饨铺", map.getMarkers().get(0).getTitle());

        ImageView me = v(R.id.iv_myloc);
        int[] icons = {R.mipmap.common_ic_locate_car, R.mipmap.mapview_car_3d, R.mipmap.location_icon};
        LocationMode[] modes = {LocationMode.FOLLOWING, LocationMode.COMPASS, LocationMode.NORMAL};
        // Each tap of iv_myloc moves the mode from FOLLOWING to COMPASS to NORMAL and swaps the
        // icon to match.
        for (int i = 0; i < 3; i++) {
            me.performClick();
            assertEquals(modes[i], map.getLocationConfiguration().locationMode);
            assertEquals(icons[i], shadowOf(me.getDrawable()).getCreatedFromResId());
        }
        // A heading of 91.9 is shown as 91, and a later 92.5 leaves 91 in place, so not every
        // sensor event changes the direction.
        turn(91.9f);
        assertEquals(91, map.getLocationData().direction, 0);
        turn(92.5f);
        assertEquals(91, map.getLocationData().direction, 0);
        assertEquals(30.2741, map.getLocationData().latitude, 1e-9);
    }

    @Test
    public void searchFallsBackToTheCityThenToAToast() throws Exception {
        // A fix around which the nearby search finds nothing, given before the tab is opened.
        LocationClient.setPosition(30.35, 120.25, 30, "杭州市");
        openTab();
        AppTesting.await(() -> "未找到结果".equals(ShadowToast.getTextOfLatestToast()));
        // After the empty nearby search the map centres on the fix at zoom 18.
        assertEquals(new LatLng(30.35, 120.25), map.getMapStatus().target);
        assertEquals(18f, map.getMapStatus().zoom, 0);
        // An empty keyword only toasts and sends no search.
        search("");
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
        // 烧烤 gives two markers; 生煎 is only found in other cities, so their names are toasted; 披萨
        // is found nowhere.
        search("烧烤");
        AppTesting.await(() -> map.getMarkers().size() == 2);
        search("生煎");
        AppTesting.await(() -> "在上海市,南京市,找到结果".equals(ShadowToast.getTextOfLatestToast()));
        search("披萨");
        AppTesting.await(() -> "未找到结果".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void markerShowsTheDetailThenDialAndWebPage() throws Exception {
        open();
        // 青禾面馆 shows its hours without 查看详情, and tapping tv_yysj starts nothing.
        tapMarker(1, "青禾面馆");
        assertEquals("营业时间:06:30-20:00", text(R.id.tv_yysj));
        click(R.id.tv_yysj);
        assertNull(shadowOf(main).getNextStartedActivity());
        tapMarker(0, "西湖人家菜馆");
        assertEquals("4.6", text(R.id.tv_pingfen));
        // 144 m from the default fix to HZ001; distances under 1000 m are shown in whole metres.
        assertEquals("144m", text(R.id.tv_ditance));
        assertEquals("杭州市拱墅区湖光路18号", text(R.id.tv_adress));
        assertEquals("￥88.0", text(R.id.tv_price));
        assertEquals("美食;中餐厅", text(R.id.tv_tag));
        // A POI with a detail page gets four spaces and 查看详情 after its hours, and only then does
        // tv_yysj open the page.
        assertEquals("营业时间:10:00-21:30    查看详情", text(R.id.tv_yysj));
        click(R.id.tv_phonenum);
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0571-86071113", dial.getDataString());

        click(R.id.tv_yysj);
        PoiInfoWebAct web = Robolectric.buildActivity(PoiInfoWebAct.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("西湖人家菜馆", ((TextView) web.findViewById(R.id.tv_name)).getText().toString());
        WebView page = web.findViewById(R.id.webview);
        assertEquals("https://map.example.com/poi/hz001", shadowOf(page).getLastLoadedUrl());
        View bar = web.findViewById(R.id.progressbar);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // Progress of 100 hides the bar.
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
        assertEquals(View.GONE, bar.getVisibility());
        SwipeRefreshLayout swipe = web.findViewById(R.id.swipeRefreshView);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        // The pull-to-refresh listener reloads the page once.
        assertEquals(1, shadowOf(page).getReloadInvocations());
        // With two history entries the first Back steps back in the page and leaves the activity
        // open; the second finds no page to return to and finishes it, with goBack still called
        // once.
        shadowOf(page).pushEntryToHistory("https://map.example.com/poi/hz001");
        shadowOf(page).pushEntryToHistory("https://map.example.com/poi/hz001/menu");
        back(web);
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        assertFalse(web.isFinishing());
        back(web);
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        assertTrue(web.isFinishing());
        // iv_llq hands the same URL to a browser with ACTION_VIEW.
        click(web.findViewById(R.id.iv_llq));
        Intent browser = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://map.example.com/poi/hz001", browser.getDataString());
        tapMarker(2, "老街馄饨铺");
        // 老街馄饨铺 has no hours, so tv_yysj is hidden; the next POI shows it again, so the panel does
        // not keep the previous POI's state.
        assertEquals(View.GONE, v(R.id.tv_yysj).getVisibility());
        tapMarker(1, "青禾面馆");
        assertEquals(View.VISIBLE, v(R.id.tv_yysj).getVisibility());
        click(R.id.tv_yysj);
        assertNull(shadowOf(main).getNextStartedActivity());

        // A tap on the map itself hides the detail panel.
        map.performMapClick(new LatLng(30.27, 120.15));
        assertEquals(View.GONE, v(R.id.include).getVisibility());
    }

    @Test
    public void distanceInMetresThenKilometres() throws Exception {
        // One degree along a meridian is about 111319 m, checked to within 100 m.
        assertEquals(111319, HelpUtils.GetDistance(120, 30, 120, 31), 100);
        open();
        tapMarker(6, "麦香烘焙坊");
        // 921 m stays in metres; 1.1km shows that from 1000 m on the distance is in kilometres
        // with one decimal.
        assertEquals("921m", text(R.id.tv_ditance));
        tapMarker(7, "晨光咖啡馆");
        assertEquals("1.1km", text(R.id.tv_ditance));
    }

    @Test
    public void poiListShowsTheLastSearchAndReturnsThePick() throws Exception {
        openTab();
        // Before any nearby result arrives the list button only toasts.
        click(R.id.iv_list);
        assertEquals("未获取到周边信息", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        AppTesting.await(() -> map.getMarkers().size() == 12);
        click(R.id.iv_list);
        // The list is started for a result, so the pick comes back only through receiveResult
        // below.
        IntentForResult sent = shadowOf(main).getNextStartedActivityForResult();
        ListPOIAct list = Robolectric.buildActivity(ListPOIAct.class, sent.intent).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_poiview);
        // Laid out at 480 by 4000 so the rows have child views to read and click.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 4000);
        assertEquals(12, rows.getAdapter().getItemCount());
        View row = rows.getChildAt(0);
        assertEquals("西湖人家菜馆", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("电话:0571-86071113", ((TextView) row.findViewById(R.id.tv_fen)).getText().toString());
        assertEquals("杭州市拱墅区湖光路18号", ((TextView) row.findViewById(R.id.tv_tag)).getText().toString());
        assertEquals("144m", ((TextView) row.findViewById(R.id.tv_distance)).getText().toString());
        rows.getChildAt(2).performClick();
        assertTrue(list.isFinishing());
        // Hands the list's result code and intent back to main, as the framework would on return.
        shadowOf(main).receiveResult(sent.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        // The pick of row 2 opens the detail panel for 老街馄饨铺.
        AppTesting.await(() -> "老街馄饨铺".equals(text(R.id.tv_poiname)));
        assertEquals(View.VISIBLE, v(R.id.include).getVisibility());
    }

    @Test
    public void navigationNeedsADetailThenStartsGuidance() throws Exception {
        open();
        // A baseline, so the check below counts exactly one toast for each of the three buttons.
        int shown = ShadowToast.shownToastCount();
        for (int id : new int[]{R.id.btn_bike, R.id.btn_walk, R.id.btn_arwalk}) click(id);
        assertEquals(shown + 3, ShadowToast.shownToastCount());
        assertEquals("未获取到起点或终点", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        // btn_nav has its own message when no POI has been tapped.
        click(R.id.btn_nav);
        assertEquals("尚未获取到POI的坐标", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        tapMarker(0, "西湖人家菜馆");
        click(R.id.btn_nav);
        Intent nav = shadowOf(main).getNextStartedActivity();
        // SPOINT carries the default fix and EPOINT the tapped POI's coordinates.
        assertEquals(new LatLng(30.2741, 120.1551), nav.getParcelableExtra(FragMap.SPOINT));
        assertEquals(HZ001, nav.getParcelableExtra(FragMap.EPOINT));
        NavMapAct navAct = Robolectric.buildActivity(NavMapAct.class, nav).setup().get();
        assertEquals("西湖人家菜馆", ((TextView) navAct.findViewById(R.id.tv_name)).getText().toString());
        // NavMapAct shows the same 144 m, prefixed with 距离.
        assertEquals("距离: 144m", ((TextView) navAct.findViewById(R.id.tv_nav_distance)).getText().toString());

        assertEquals(BNaviGuideAct.class, guide(R.id.btn_bike));
        assertEquals(HZ001, BikeNavigateHelper.getInstance().getPlannedRoute().getEndPt());
        assertTrue(BikeNavigateHelper.getInstance().isGuiding());
        // Pass 0 taps btn_walk, pass 1 btn_arwalk; each plans a walking route whose extra
        // navigation mode equals the pass number.
        for (int mode = 0; mode < 2; mode++) {
            assertEquals(WNaviGuideAct.class, guide(mode == 0 ? R.id.btn_walk : R.id.btn_arwalk));
            assertEquals(mode, WalkNavigateHelper.getInstance().getPlannedRoute().getExtraNaviMode());
            assertEquals(HZ001, WalkNavigateHelper.getInstance().getPlannedRoute().getEndPt());
            assertTrue(WalkNavigateHelper.getInstance().isGuiding());
        }
    }

    /** Taps a navigation button, waits for the planned route's guidance and opens it. */
    private Class<?> guide(int button) throws Exception {
        click(button);
        // Route planning answers asynchronously, so the test polls until the guidance activity has
        // been started.
        AppTesting.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent next = shadowOf(main).getNextStartedActivity();
        Class<?> cls = Class.forName(next.getComponent().getClassName());
        // Setting up the started activity is what the following checks rely on to find guidance
        // running.
        Robolectric.buildActivity(cls.asSubclass(android.app.Activity.class), next).setup();
        return cls;
    }

    private void openTab() throws Exception {
        AppTesting.startRecipeApi();
        // Granted before the activity is built, because the tab is created during setup.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) main.findViewById(R.id.tab_rb_c)).setChecked(true);
        // Runs the tab transaction at once, so mFragMap's view and map exist when getMap is
        // called.
        main.getSupportFragmentManager().executePendingTransactions();
        map = ((TextureMapView) v(R.id.mTexturemap)).getMap();
    }

    /** Opens the map tab and waits for the places found around the first fix. */
    private void open() throws Exception {
        openTab();
        AppTesting.await(() -> map.getMarkers().size() == 12);
    }

    private void tapMarker(int index, String name) throws Exception {
        // Fires the map's marker listener with the marker at this index, as a tap on it would.
        map.performMarkerClick(map.getMarkers().get(index));
        AppTesting.await(() -> name.equals(text(R.id.tv_poiname)));
        assertEquals(View.VISIBLE, v(R.id.include).getVisibility());
    }

    private void search(String key) {
        ((TextView) v(R.id.searchkey)).setText(key);
        click(R.id.btn_search);
    }

    private static void back(android.app.Activity a) {
        // Sends both down and up so the activity sees a full Back press; idling lets any finish or
        // goBack run before the checks.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void turn(float degrees) {
        // Robolectric's shadow builds the sensor; an orientation event's first value is the
        // heading.
        Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        SensorManager sensors = (SensorManager) main.getSystemService(android.content.Context.SENSOR_SERVICE);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(orientation, new float[]{degrees, 0, 0}).build());
    }

    private void click(int id) {
        click(v(id));
    }

    /** A tap; idling lets the binder's shared debouncing flag reset before the next one. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) v(id)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T v(int id) {
        // Unchecked: the caller's T must match the view's real class, or a ClassCastException is
        // thrown where the result is assigned.
        return (T) main.mFragMap.getView().findViewById(id);
    }
}
