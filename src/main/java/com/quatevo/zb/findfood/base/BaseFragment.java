/*
 * Gives subclasses one view setup order: onCreateView inflates the layout getLayoutRes names,
 * keeps the view and its parent, binds annotated fields to it, then calls initData before
 * initListener. Both hooks therefore see bound fields, and onDestroyView unbinds them.
 */
package com.quatevo.zb.findfood.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

public abstract class BaseFragment extends Fragment {
    private View rootView;
    /** fragment所在的ViewGroup **/
    private ViewGroup container;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false keeps the view out of container here, because the fragment manager
        // attaches it itself.
        rootView = inflater.inflate(getLayoutRes(), container, false);
        this.container = container;
        ButterKnife.bind(this, rootView);
        initData(rootView);
        initListener();
        return rootView;
    }


    public View getRootView() {
        return rootView;
    }

    public ViewGroup getViewGroup() {
        return container;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    protected abstract int getLayoutRes();

    protected abstract void initListener();

    protected abstract void initData(View view);



}
