package com.quatevo.zb.findfood.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;

import butterknife.ButterKnife;

/**
 * The activity counterpart of BaseFragment: shows getLayoutRes(), binds the views, then calls
 * initData and initListener in that order.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every layout carries its own title bar, so the window's is dropped. This must come
        // before setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutRes());
        // Binding needs the content view, and initData uses the bound views.
        ButterKnife.bind(this);
        initData();
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Bound view fields are nulled here, so callbacks arriving later must check them.
        ButterKnife.unbind(this);
    }

    public abstract int getLayoutRes();

    protected abstract void initData();

    protected abstract void initListener();
}
