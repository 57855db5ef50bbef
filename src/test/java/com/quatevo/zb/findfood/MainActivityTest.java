/*
 * Tests the app's start, from the launcher intent through the splash to MainActivity and its four
 * tabs, and leaving it through the Back dialog. The splash test relies on Robolectric's paused
 * main looper so the splash delay is measured in idled milliseconds. The Back test presses Back
 * three times: it picks a button each time and checks what follows, with the dialog's negative
 * button changing with AppContext.isShowTv.
 */
package com.quatevo.zb.findfood;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The start (splash, tabs) and leaving (the exit dialog in both forms). */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * isShowTv is static and set by backAsksBeforeLeaving, so it is reset after each test to keep
     * later tests on the default.
     */
    @After
    public void resetShowTv() {
        AppContext.isShowTv = true;
    }

    @Test
    public void splashThenTabs() throws Exception {
        AppTesting.startRecipeApi();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(RSplashActivity.class.getName(), launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(RSplashActivity.class, launch).setup().get();
        // The splash layout's first child in the content frame is expected to hold the app name as
        // its second child.
        ViewGroup shown = (ViewGroup) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(splash.getString(R.string.app_name), ((TextView) shown.getChildAt(1)).getText().toString());
        // The start of MainActivity must come at exactly 1000 ms: nothing is started after 999 ms
        // and one more millisecond starts it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        int[] ids = {R.id.tab_rb_a, R.id.tab_rb_b, R.id.tab_rb_c, R.id.tab_rb_d};
        String[] labels = {"食谱", "分类", "地图", "更多"};
        // The order 1, 2, 3, 0 checks each tab selected once and ends on the first, and before
        // each switch the previous tab is the one that must turn unselected.
        for (int sel : new int[]{1, 2, 3, 0}) {
            ((RadioButton) main.findViewById(ids[sel])).setChecked(true);
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < 4; i++) {
                RadioButton tab = main.findViewById(ids[i]);
                assertEquals(labels[i], tab.getText().toString());
                assertEquals(i == sel ? Color.rgb(44, 129, 255) : Color.rgb(152, 152, 152),
                        tab.getCurrentTextColor());
                // A tab counts as shown only when its fragment is added and not hidden; all other
                // fragments must fail that test.
                assertEquals(i == sel, main.fragments.get(i).isAdded() && !main.fragments.get(i).isHidden());
            }
        }
    }

    @Test
    public void backAsksBeforeLeaving() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With isShowTv false the negative button reads 取消 and only closes the dialog.
        AppContext.isShowTv = false;
        assertEquals("取消", back(main, DialogInterface.BUTTON_NEGATIVE));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(main.isFinishing());

        AppContext.isShowTv = true;
        assertEquals("给软件好评", back(main, DialogInterface.BUTTON_NEGATIVE));
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().startsWith("market://details?id="));
        assertFalse(main.isFinishing());

        assertEquals("确定", back(main, DialogInterface.BUTTON_POSITIVE));
        assertTrue(main.isFinishing());
    }

    /** Presses Back, checks the dialog's question and clicks the given button, returning its label. */
    private String back(MainActivity main, int which) {
        // onKeyDown must return true, so Back is consumed and the dialog is shown instead of the
        // activity finishing.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("是否退出应用？", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        String label = dialog.getButton(which).getText().toString();
        dialog.getButton(which).performClick();
        // Idling runs the click's dismissal and any started activity before the caller checks
        // them.
        shadowOf(Looper.getMainLooper()).idle();
        return label;
    }
}
