package com.quatevo.zb.findfood;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.quatevo.zb.findfood.data.FoodBean;
import com.quatevo.zb.findfood.frgment.FragFoodItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;

import recipeapi.RecipeApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The recipe tab's category pages, its shortcuts and the search screen. */
@RunWith(RobolectricTestRunner.class)
public class RecipeListsTest {

    private static final String NO_MORE = "没有更多数据了";

    @Before
    public void api() throws Exception {
        AppTesting.startRecipeApi();
    }

    /** Four pages; a row opens its detail; 主食's 13 ask for no more; 养生's end appends 6, then toasts; a recreated tab. */
    @Test
    public void recipeTabPagesAndOpensDetail() throws Exception {
        ActivityController<MainActivity> shown = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = shown.get();
        ViewGroup strip = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tabs)).getChildAt(0);
        String titles = "";
        for (int i = 0; i < strip.getChildCount(); i++) titles += ((TextView) strip.getChildAt(i)).getText();
        assertEquals("养生主食西点便当", titles);
        RecyclerView list = page(main);
        awaitRows(list, 20);
        assertOpensDetail(main, list);
        click(strip.getChildAt(1));
        RecyclerView other = page(main);
        awaitRows(other, 13);
        scrollToEnd(other);
        click(strip.getChildAt(0));
        scrollToEnd(list);
        awaitRows(list, 26);
        // answered after any request from 主食's end: none came back (it would toast)
        assertEquals(0, ShadowToast.shownToastCount());
        scrollToEnd(list);
        AppTesting.await(() -> ShadowToast.shownToastCount() > 0);
        assertEquals(NO_MORE, ShadowToast.getTextOfLatestToast());
        assertEquals(26, list.getAdapter().getItemCount());
        // recreated, as on a rotation, the tab shown lists its page again
        shown.recreate();
        awaitRows(shown.get().fragments.get(0).getView().findViewById(R.id.rv_booklist), 20);
    }

    /** A failed first page and its retry, a failed later page, pull-to-refresh and one page 2 after it. */
    @Test
    public void recipeTabRetryRefreshAndFailedPage() throws Exception {
        RecipeApiServer.stop();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = page(main);
        View fail = ((View) list.getParent()).findViewById(R.id.tv_fail);
        AppTesting.await(() -> fail.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
        AppTesting.startRecipeApi();
        click(fail);
        awaitRows(list, 20);
        scrollToEnd(list);
        awaitRows(list, 26);
        RecipeApiServer.stop();
        scrollToEnd(list);
        AppTesting.await(() -> NO_MORE.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, fail.getVisibility());
        assertEquals(26, list.getAdapter().getItemCount());
        AppTesting.startRecipeApi();
        refresh(list);
        awaitRows(list, 20);
        scrollToEnd(list);
        awaitRows(list, 26);
        refresh(list);
        awaitRows(list, 20);
        // page 2 was asked for once: no page 3 came back empty
        assertEquals(1, ShadowToast.shownToastCount());
    }

    /** Page 2's answer after a refresh began, or an answer after the page's view went, changes no list. */
    @Test
    public void recipeTabDropsAnswersThatComeTooLate() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = page(main);
        awaitRows(list, 20);
        Fragment first = shownPage(main);
        Socket page2 = held("page=2", () -> scrollToEnd(list));
        RecyclerView.Adapter shown = list.getAdapter();
        refresh(list);
        AppTesting.await(() -> list.getAdapter() != shown);
        answer(page2);
        awaitQueuedAnswer(first);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(20, list.getAdapter().getItemCount());
        refresh(list);
        awaitQueuedAnswer(first);
        ViewGroup strip = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tabs)).getChildAt(0);
        strip.getChildAt(1).performClick();
        strip.getChildAt(2).performClick();
        assertNull(first.getView());
        shadowOf(Looper.getMainLooper()).idle();
        click(strip.getChildAt(0));
        awaitRows(page(main), 20);
    }

    /** Each shortcut opens its category id and name; 懒人食谱 lists its 13; a row opens its detail; a refresh keeps one load-more; leaving while loading. */
    @Test
    public void shortcutsOpenCategoryLists() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] buttons = {R.id.btn_lanren, R.id.btn_jianfei, R.id.btn_meir, R.id.btn_yangw, R.id.btn_xiaochi};
        String[] ids = {"0010001050", "0010001056", "0010001062", "0010001058", "0010001014"};
        String[] names = {"懒人食谱", "减肥", "美容", "养胃", "小吃"};
        Intent opened = null;
        for (int i = 4; i >= 0; i--) {
            click(main.findViewById(buttons[i]));
            opened = shadowOf(main).getNextStartedActivity();
            assertEquals(FoodListCtgIdAct.class.getName(), opened.getComponent().getClassName());
            assertEquals(ids[i] + names[i], opened.getStringExtra("ctgid") + opened.getStringExtra("name"));
        }
        FoodListCtgIdAct act = Robolectric.buildActivity(FoodListCtgIdAct.class, opened).setup().get();
        assertEquals("懒人食谱", ((TextView) act.findViewById(R.id.tv_name)).getText().toString());
        RecyclerView list = act.findViewById(R.id.rv_booklist);
        awaitRows(list, 13);
        assertOpensDetail(act, list);
        opened.putExtra("ctgid", "0010001063");
        FoodListCtgIdAct full = Robolectric.buildActivity(FoodListCtgIdAct.class, opened).setup().get();
        RecyclerView pages = full.findViewById(R.id.rv_booklist);
        awaitRows(pages, 20);
        RecyclerView.Adapter shown = pages.getAdapter();
        refresh(pages);
        AppTesting.await(() -> pages.getAdapter() != shown);
        // one scroll to the end asks for one page
        assertEquals(1, scrollListeners(pages));
        ActivityController<FoodListCtgIdAct> left = Robolectric.buildActivity(FoodListCtgIdAct.class, opened);
        Socket loading = held("cid=0010001063", left::setup);
        left.pause().stop().destroy();
        answer(loading);
        awaitQueuedAnswer(left.get());
        // the answer finds the screen gone and changes nothing
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The search box opens FoodSearchAct; an empty name sends nothing; 豆腐 lists 2; refreshes keep one load-more; 汉堡 shows the retry text. */
    @Test
    public void searchListsMatchingRecipes() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView recipes = page(main);
        awaitRows(recipes, 20);
        click(main.findViewById(R.id.et_goodsname));
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(FoodSearchAct.class.getName(), opened.getComponent().getClassName());
        FoodSearchAct act = Robolectric.buildActivity(FoodSearchAct.class, opened).setup().get();
        RecyclerView list = act.findViewById(R.id.rv_booklist);
        View search = act.findViewById(R.id.btn_search);
        click(search);
        assertEquals("请输入菜名或者食材", ShadowToast.getTextOfLatestToast());
        RecyclerView.Adapter shown = recipes.getAdapter();
        refresh(recipes);
        // answered after any request the empty name could have sent: none came back
        AppTesting.await(() -> recipes.getAdapter() != shown);
        assertEquals(0, list.getAdapter().getItemCount());
        EditText name = act.findViewById(R.id.et_goodsname);
        name.setText("豆腐");
        click(search);
        awaitRows(list, 2);
        TextView row = list.getChildAt(0).findViewById(R.id.tv_name);
        assertTrue(row.getText().toString().contains("豆腐"));
        name.setText("");
        for (int i = 0; i < 2; i++) {
            RecyclerView.Adapter before = list.getAdapter();
            refresh(list);
            AppTesting.await(() -> list.getAdapter() != before);
        }
        // a pull with the box empty lists all recipes, 20 a page; one scroll to the end asks for one page
        assertEquals(20, list.getAdapter().getItemCount());
        assertEquals(1, scrollListeners(list));
        name.setText("汉堡");
        click(search);
        AppTesting.await(() -> act.findViewById(R.id.tv_fail).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
    }

    private static RecyclerView page(MainActivity main) {
        return shownPage(main).getView().findViewById(R.id.rv_booklist);
    }

    private static Fragment shownPage(MainActivity main) {
        for (Fragment tab : main.getSupportFragmentManager().getFragments())
            for (Fragment f : tab.getChildFragmentManager().getFragments())
                if (f instanceof FragFoodItem && f.getUserVisibleHint()) return f;
        throw new AssertionError("no page shown");
    }

    /** Waits, the main looper held, until an answer is queued for the owner's handler. */
    private static void awaitQueuedAnswer(Object owner) throws Exception {
        Handler handler = ReflectionHelpers.getField(owner, "myHandler");
        long end = System.currentTimeMillis() + 10000;
        while (!handler.hasMessages(10000) && !handler.hasMessages(10001)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(10);
        }
    }

    /** Runs the step with the API's requests sent to a socket, and returns the one whose request line holds text. */
    private static Socket held(String text, Runnable step) throws Exception {
        String api = System.getProperty("http.proxyPort");
        try (ServerSocket slow = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            slow.setSoTimeout(10000);
            System.setProperty("http.proxyPort", String.valueOf(slow.getLocalPort()));
            step.run();
            Socket held;
            // the images' requests are closed unanswered
            while (!new BufferedReader(new InputStreamReader((held = slow.accept()).getInputStream(), "UTF-8"))
                    .readLine().contains(text)) held.close();
            return held;
        } finally {
            System.setProperty("http.proxyPort", api);
        }
    }

    /** Answers a held request with a page of one recipe. */
    private static void answer(Socket held) throws Exception {
        byte[] page = ("{\"retCode\":\"200\",\"result\":{\"list\":[{\"ctgIds\":\"0010001063\","
                + "\"name\":\"late\",\"menuId\":\"0\",\"recipe\":{}}]}}").getBytes("UTF-8");
        held.getOutputStream().write(("HTTP/1.1 200 OK\r\nContent-Length: " + page.length + "\r\n\r\n").getBytes("UTF-8"));
        held.getOutputStream().write(page);
        held.close();
    }

    private static int scrollListeners(RecyclerView list) {
        List<?> listeners = ReflectionHelpers.getField(list, "mScrollListeners");
        return listeners.size();
    }

    private static void awaitRows(RecyclerView list, int n) throws Exception {
        AppTesting.await(() -> list.getAdapter().getItemCount() == n && list.getChildCount() > 0
                && !list.isLayoutRequested());
    }

    /** Drags the list up in small steps to its end; the scroll listeners see each step. */
    private static void scrollToEnd(RecyclerView list) {
        while (list.canScrollVertically(1)) list.scrollBy(0, 40);
    }

    /** Taps a view; the main looper runs, so ButterKnife's debounced clicks take the next tap. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** As a pull does: the spinner shows and the SwipeRefreshLayout calls its OnRefreshListener. */
    private static void refresh(RecyclerView list) throws Exception {
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) list.getParent().getParent();
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    private static void assertOpensDetail(Activity activity, RecyclerView list) {
        View row = list.getChildAt(0);
        click(row);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(FoodInfoAct.class.getName(), detail.getComponent().getClassName());
        FoodBean bean = detail.getParcelableExtra("food_bean_ifno");
        assertEquals(((TextView) row.findViewById(R.id.tv_name)).getText().toString(), bean.getName());
    }
}
