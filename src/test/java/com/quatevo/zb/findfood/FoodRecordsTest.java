/*
 * Covers the recipe detail screen and the favourites and history screens, all reached from
 * MainActivity once start() has seen the recipe tab's first rows. Screens are chained through
 * follow, which builds the next activity from the intent the previous one started, so every open()
 * or more() needs its tap to have started an activity. Collected state is checked three ways
 * together: label, icon resource and the LitePal row count for one menuId. Records stay in the
 * database for the rest of a test, so the order of opens and collects fixes the lists expected
 * later.
 */
package com.quatevo.zb.findfood;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.quatevo.zb.findfood.data.FoodBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The recipe detail (FoodInfoAct, opened from the recipe tab's list) and the records (FragMore, FoodJLAct). */
@RunWith(RobolectricTestRunner.class)
public class FoodRecordsTest {

    private MainActivity main;
    private RecyclerView recipes;

    /**
     * Must run before open or more, which both use main and recipes.
     */
    private void start() throws Exception {
        AppTesting.startRecipeApi();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        recipes = main.findViewById(R.id.rv_booklist);
        AppTesting.await(() -> recipes.getAdapter().getItemCount() > 0);
    }

    /**
     * A RecyclerView or ListView has no child views until it is laid out; a 480 by 8000 box fits
     * every row here, so getChildAt(i) matches the adapter position.
     */
    private static void layOut(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 8000);
    }

    /**
     * getNextStartedActivity takes the intent off the shadow's queue, so each call follows one
     * started activity, in the order they were started.
     */
    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /** Opens the detail of the recipe tab's row. */
    private FoodInfoAct open(int row) {
        // Laid out first, otherwise getChildAt(row) finds no child to click.
        layOut(recipes);
        recipes.getChildAt(row).performClick();
        return follow(main, FoodInfoAct.class);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Reads the private field model of the object stored as the view's tag; the tests expect it to
     * hold the image URL that was requested.
     */
    private static Object image(View parent, int id) {
        return ReflectionHelpers.getField(((ImageView) parent.findViewById(id)).getTag(), "model");
    }

    private static void assertCollected(FoodInfoAct info, boolean collected) {
        View v = info.getWindow().getDecorView();
        assertEquals(collected ? "已收藏" : "收藏", text(v, R.id.tv_collect));
        assertEquals(collected ? R.mipmap.icon_collected : R.mipmap.icon_collect,
                shadowOf(((ImageView) v.findViewById(R.id.iv_collect)).getDrawable()).getCreatedFromResId());
        // A collected recipe must have exactly one FoodBean row with this menuId, an uncollected
        // one none, so toggling twice must not leave a duplicate.
        assertEquals(collected ? 1 : 0, DataSupport.where("menuId = ?", "00100010000000000001").find(FoodBean.class).size());
    }

    @Test
    public void detailStepsAndCollect() throws Exception {
        start();
        FoodInfoAct info = open(0);
        View v = info.getWindow().getDecorView();
        assertEquals("http://pic.findfood.example/r/0001.jpg", image(v, R.id.iv_bigimg));
        assertEquals("红枣银耳羹", text(v, R.id.tv_name));
        assertEquals("银耳1朵\r\n红枣8颗\r\n冰糖30克", text(v, R.id.tv_ingredients));
        assertEquals("润肺养颜的甜汤。", text(v, R.id.tv_sumary));
        ViewGroup steps = info.findViewById(R.id.lv_method);
        layOut(steps);
        String[] step = {"1.银耳泡发后撕成小朵。", "2.加水与红枣同煮40分钟。", "3.放入冰糖煮化即可。"};
        assertEquals(step.length, steps.getChildCount());
        for (int i = 0; i < step.length; i++) {
            View row = steps.getChildAt(i);
            assertEquals(step[i], text(row, R.id.tv_method));
            // Only the first step is expected to show its image; the other two rows hide
            // iv_method.
            assertEquals(i == 0 ? View.VISIBLE : View.GONE, row.findViewById(R.id.iv_method).getVisibility());
        }
        assertEquals("http://pic.findfood.example/s/0001_1.jpg", image(steps.getChildAt(0), R.id.iv_method));

        assertCollected(info, false);
        info.findViewById(R.id.ll_collect).performClick();
        assertCollected(info, true);
        // Reopening builds a new FoodInfoAct, so the collected state it shows has to come from the
        // database rather than the earlier instance.
        info = open(0);
        assertCollected(info, true);
        info.findViewById(R.id.ll_collect).performClick();
        assertCollected(info, false);
        assertCollected(open(0), false);
    }

    /**
     * Selects the fourth tab and taps the given row, rl_collect or rl_history, returning the
     * records screen it starts.
     */
    private FoodJLAct more(int row) {
        ((RadioButton) main.findViewById(R.id.tab_rb_d)).setChecked(true);
        // Idling runs the tab switch, so the row exists before findViewById.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(row).performClick();
        return follow(main, FoodJLAct.class);
    }

    private static List<String> names(FoodJLAct jl) {
        RecyclerView rv = jl.findViewById(R.id.rv_booklist);
        layOut(rv);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) names.add(text(rv.getChildAt(i), R.id.tv_name));
        return names;
    }

    /**
     * Opens the clear dialog, confirms with its positive button and idles so the emptied list is
     * shown before assertEmpty checks it.
     */
    private static void clear(FoodJLAct jl) {
        jl.findViewById(R.id.tv_clear).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEmpty(jl);
    }

    private static void assertEmpty(FoodJLAct jl) {
        assertEquals(View.VISIBLE, jl.findViewById(R.id.tv_fail).getVisibility());
        assertEquals("还没有记录", text(jl.getWindow().getDecorView(), R.id.tv_fail));
        assertEquals(View.GONE, jl.findViewById(R.id.rv_booklist).getVisibility());
    }

    @Test
    public void favouritesAndHistory() throws Exception {
        start();
        // Opens recipe 0 and collects it, opens 1 without collecting, then opens and collects 2.
        open(0).findViewById(R.id.ll_collect).performClick();   // 红枣银耳羹
        open(1);                                                 // 山药小米粥
        open(2).findViewById(R.id.ll_collect).performClick();   // 枸杞乌鸡汤
        FoodJLAct fav = more(R.id.rl_collect);
        assertEquals("我的收藏", text(fav.getWindow().getDecorView(), R.id.tv_name));
        // Newest collect first: 枸杞乌鸡汤 was collected after 红枣银耳羹, and 山药小米粥 was never collected.
        assertEquals(Arrays.asList("枸杞乌鸡汤", "红枣银耳羹"), names(fav));

        // Collected while the favourites screen already exists; the list only picks it up on the
        // refresh that follows.
        open(1).findViewById(R.id.ll_collect).performClick();
        SwipeRefreshLayout srl = fav.findViewById(R.id.swipeRefreshView);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(srl, "mListener").onRefresh();
        assertEquals(Arrays.asList("山药小米粥", "枸杞乌鸡汤", "红枣银耳羹"), names(fav));
        ((RecyclerView) fav.findViewById(R.id.rv_booklist)).getChildAt(1).performClick();
        assertEquals("枸杞乌鸡汤", text(follow(fav, FoodInfoAct.class).getWindow().getDecorView(), R.id.tv_name));
        clear(fav);

        FoodJLAct history = more(R.id.rl_history);
        assertEquals("浏览记录", text(history.getWindow().getDecorView(), R.id.tv_name));
        // Each opening adds a history entry, duplicates kept, newest first: 红枣银耳羹, 山药小米粥, 枸杞乌鸡汤,
        // 山药小米粥 again, then 枸杞乌鸡汤 again from the favourites row.
        assertEquals(Arrays.asList("枸杞乌鸡汤", "山药小米粥", "枸杞乌鸡汤", "山药小米粥", "红枣银耳羹"), names(history));
        View row = ((RecyclerView) history.findViewById(R.id.rv_booklist)).getChildAt(0);
        // A row's category titles are shown joined by commas.
        assertEquals("养生,荤菜,汤粥", text(row, R.id.tv_ctgtitles));
        clear(history);
        // Fresh screens stay empty, so the clears were written to the database and not only to the
        // lists on screen.
        assertEmpty(more(R.id.rl_history));
        assertEmpty(more(R.id.rl_collect));
    }
}
