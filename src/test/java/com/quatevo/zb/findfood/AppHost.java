/*
 * The steps run in a fixed order: start the API replacement, find the launcher activity through
 * the package manager, and build it. Then wait until it starts another activity or finishes, and
 * build MainActivity from the intent it started. Finally, print the four tabs, wait for the recipe
 * list to be filled, lay the list out and print each row's name.
 */
package com.quatevo.zb.findfood;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's host (README: "Start"): starts the recipe API replacement, launches the manifest's
 * LAUNCHER activity under Robolectric, lets the splash pass and prints what MainActivity shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void start() throws Exception {
        // The API replacement must be running before launch, so that MainActivity's first request
        // reaches it.
        AppTesting.startRecipeApi();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Robolectric's setup() drives the activity through create, start and resume.
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        System.out.println("Launched " + splash.getClass().getSimpleName());
        // The splash moves on by itself, so this waits until it has started another activity or is
        // finishing.
        AppTesting.await(() -> shadowOf(splash).getNextStartedActivity() != null || splash.isFinishing());
        // Peeking leaves the started intent queued; its extras carry through to MainActivity.
        Intent next = shadowOf(splash).peekNextStartedActivity();
        final MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        System.out.println("Now showing " + main.getClass().getSimpleName());
        // The four tab ids, checked in order. The selected tab is marked in the output.
        for (int id : new int[]{R.id.tab_rb_a, R.id.tab_rb_b, R.id.tab_rb_c, R.id.tab_rb_d}) {
            RadioButton tab = main.findViewById(id);
            System.out.println("tab: " + tab.getText() + (tab.isChecked() ? " (selected)" : ""));
        }
        final RecyclerView list = main.findViewById(R.id.rv_booklist);
        // The first page arrives asynchronously, so the wait ends once the adapter is set and
        // holds at least one item.
        AppTesting.await(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
            }
        });
        // Robolectric does not lay out views on its own, so the list creates no children until it
        // is measured and laid out here at 480 by 4000 pixels.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        System.out.println("recipes on the first page: " + list.getAdapter().getItemCount());
        // Only rows that fit the laid-out area become children, so this may print fewer names than
        // getItemCount.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_name);
            System.out.println("  " + name.getText());
        }
    }
}
