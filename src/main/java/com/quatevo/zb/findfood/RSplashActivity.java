/*
 * Splash screen that shows its layout, then after 1000 ms opens MainActivity and finishes itself.
 */
package com.quatevo.zb.findfood;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class RSplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutRes());
        initData();
        initListener();

    }


    protected void initData() {

        // Posting on the decor view runs the step on the main thread after the delay; finish
        // removes the splash so that back from MainActivity does not return to it.
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(RSplashActivity.this, MainActivity.class);
                startActivity(intent);

                finish();
            }
        }, 1000);

    }

    public int getLayoutRes() {
        return R.layout.act_rsplash;
    }

    protected void initListener() {
    }

}
