/*
 * Drives MainActivity's category tab under Robolectric against the local recipe API that
 * AppTesting starts. openTab selects the second tab and keeps that fragment's root view, so the
 * list, its rows and tv_fail can be looked up under it. The first test checks the groups, taps a
 * subcategory cell and builds FoodCateoryAct from the intent that tap started. The second test
 * stops the API to force the failure view, restarts it before retrying, and stops it again before
 * a refresh. Each test leaves the API running when it ends.
 */
package com.quatevo.zb.findfood;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import recipeapi.RecipeApiServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The category tab, its failure, retry and refresh, and FoodCateoryAct. */
@RunWith(RobolectricTestRunner.class)
public class FoodCategoryTest {

    private MainActivity main;
    /**
     * Root view of main.fragments.get(1), set by openTab; it is null until openTab has run.
     */
    private View tab;

    private ListView openTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) main.findViewById(R.id.tab_rb_b)).setChecked(true);
        // setChecked only queues the tab switch; idling runs it, so the fragment has a view before
        // getView is called.
        shadowOf(Looper.getMainLooper()).idle();
        tab = main.fragments.get(1).getView();
        return tab.findViewById(R.id.lv_cateory);
    }

    /**
     * A ListView or GridView only creates child rows during layout; at a fixed 480 by 8000 every
     * row fits, so getChildCount matches the rows the adapter holds.
     */
    private static void layOut(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 8000);
    }

    /** Groups without subcategories (按菜系选择菜谱) are left out; tapping 蒸 opens its siblings' tabs at 蒸. */
    @Test
    public void groupsAndSubcategoryTabs() throws Exception {
        AppTesting.startRecipeApi();
        ListView lv = openTab();
        // The adapter is set only after the API answers off the main thread, so the test polls for
        // it before laying out.
        AppTesting.await(() -> lv.getAdapter() != null);
        layOut(lv);
        String[] groups = {"按菜品选择菜谱", "按工艺选择菜谱", "按人群选择菜谱", "按功能选择菜谱"};
        assertEquals(groups.length, lv.getChildCount());
        for (int i = 0; i < groups.length; i++) {
            assertEquals(groups[i], ((TextView) lv.getChildAt(i).findViewById(R.id.tv_titile)).getText().toString());
        }
        // Row 1 is 按工艺选择菜谱; its grid holds 炒, 蒸 and 烤, and cell 1, 蒸, is tapped.
        ViewGroup grid = lv.getChildAt(1).findViewById(R.id.gv_child);
        assertEquals(3, grid.getChildCount());
        grid.getChildAt(1).findViewById(R.id.tv_child).performClick();

        Intent next = shadowOf(main).getNextStartedActivity();
        FoodCateoryAct act = Robolectric.buildActivity(FoodCateoryAct.class, next).setup().get();
        assertEquals("按工艺选择菜谱", ((TextView) act.findViewById(R.id.tv_name)).getText().toString());
        ViewPager pager = act.findViewById(R.id.pager);
        ViewGroup strip = (ViewGroup) ((ViewGroup) act.findViewById(R.id.tabs)).getChildAt(0);
        String[] tabs = {"炒", "蒸", "烤"};
        assertEquals(tabs.length, strip.getChildCount());
        for (int i = 0; i < tabs.length; i++) {
            assertEquals(tabs[i], ((TextView) strip.getChildAt(i)).getText().toString());
        }
        assertEquals(1, pager.getCurrentItem());
        // The page is found by the tag FragmentPagerAdapter uses: "android:switcher:", the pager
        // id, ":" and the position, here 1.
        AppTesting.await(() -> act.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":1") != null);
        Fragment page = act.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":1");
        RecyclerView list = page.getView().findViewById(R.id.rv_booklist);
        AppTesting.await(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(8, list.getAdapter().getItemCount());   // the recipes filed under 蒸
    }

    /** A failed request shows tv_fail; tapping it retries; pull-to-refresh requests again. */
    @Test
    public void failRetryRefresh() throws Exception {
        // With the server down before the tab opens, the tab's first request fails.
        RecipeApiServer.stop();
        ListView lv = openTab();
        View fail = tab.findViewById(R.id.tv_fail);
        AppTesting.await(() -> fail.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, lv.getVisibility());

        // The server must be listening before the tap, or the retry would fail as well.
        AppTesting.startRecipeApi();
        fail.performClick();
        AppTesting.await(() -> lv.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, fail.getVisibility());
        assertEquals(4, lv.getAdapter().getCount());

        RecipeApiServer.stop();
        SwipeRefreshLayout srl = tab.findViewById(R.id.swipeRefreshView);
        // SwipeRefreshLayout keeps its listener in the private field mListener; calling onRefresh
        // directly takes the place of a pull gesture.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(srl, "mListener").onRefresh();
        AppTesting.await(() -> fail.getVisibility() == View.VISIBLE);
        AppTesting.startRecipeApi();
    }
}
