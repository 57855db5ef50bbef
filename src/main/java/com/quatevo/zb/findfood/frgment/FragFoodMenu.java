/*
 * Builds the recipe menu screen: a tab strip over a pager of four category pages, each a
 * FragFoodItem for a fixed category id. A search box and five shortcut buttons open other
 * activities. initData wires the pager after the fields are bound. onClick routes taps by view id,
 * either to the search activity or to the category list activity with an id and a display name as
 * extras. The page-change callbacks do nothing.
 */
package com.quatevo.zb.findfood.frgment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.quatevo.zb.findfood.FoodListCtgIdAct;
import com.quatevo.zb.findfood.FoodSearchAct;
import com.quatevo.zb.findfood.R;
import com.quatevo.zb.findfood.base.BaseFragment;
import com.quatevo.zb.findfood.view.PagerSlidingTabStrip;

public class FragFoodMenu extends BaseFragment implements ViewPager.OnPageChangeListener {


    @Bind(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @Bind(R.id.pager)
    ViewPager pager;
    /**
     * titles and ctgIds pair up by index, so they must keep the same length and order. The adapter
     * counts pages from titles and reads ids from ctgIds.
     */
    private static final String[] titles = new String[]{"养生", "主食", "西点", "便当"};
    private static final String[] ctgIds = new String[]{"0010001063", "0010001011", "0010001010",
            "0010001013"};

    /**
     * One Intent serves every button. Each tap overwrites both extras before starting, so no value
     * carries over between taps.
     */
    private Intent ctgIdIntent;// 根据子类ID跳转页面

    @Override
    protected int getLayoutRes() {
        return R.layout.frag_foodmenu;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData(View view) {

        //先生成子类分类Intent
        ctgIdIntent = new Intent(getActivity(), FoodListCtgIdAct.class);

        // Pages are added to this fragment's child fragment manager, so they live and go with its
        // view.
        MyAdapter adapter = new MyAdapter(getChildFragmentManager(), titles);

        pager.setAdapter(adapter);
        tabs.setViewPager(pager);
        tabs.setOnPageChangeListener(this);

    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * FragmentPagerAdapter calls getItem only when the manager has no fragment for that position
     * yet. New pages come from newInstance, and restored pages keep their own arguments.
     */
    public class MyAdapter extends FragmentPagerAdapter {
        String[] _titles;

        public MyAdapter(FragmentManager fm, String[] titles) {
            super(fm);
            this._titles = titles;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // position runs from 0 to getCount() - 1, here 0 to 3 for the four titles.
            return _titles[position];
        }

        @Override
        public int getCount() {
            return _titles.length;
        }

        @Override
        public Fragment getItem(int position) {

            return FragFoodItem.newInstance(ctgIds[position]);
        }
    }

    // 点击事件
    @OnClick({R.id.btn_lanren, R.id.et_goodsname, R.id.btn_jianfei, R.id.btn_meir, R.id.btn_yangw, R.id.btn_xiaochi})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.et_goodsname:// 伪搜索框
                Intent searchInt = new Intent(getActivity(), FoodSearchAct.class);
                startActivity(searchInt);
                break;
            // 懒人食谱
            case R.id.btn_lanren:
                // Every category button sets the same two keys, ctgid and name, before starting
                // the shared Intent.
                ctgIdIntent.putExtra("ctgid", "0010001050");
                ctgIdIntent.putExtra("name", "懒人食谱");
                startActivity(ctgIdIntent);
                break;
            // 减肥
            case R.id.btn_jianfei:
                ctgIdIntent.putExtra("ctgid", "0010001056");
                ctgIdIntent.putExtra("name", "减肥");
                startActivity(ctgIdIntent);
                break;
            // 美容
            case R.id.btn_meir:
                ctgIdIntent.putExtra("ctgid", "0010001062");
                ctgIdIntent.putExtra("name", "美容");
                startActivity(ctgIdIntent);
                break;
            // 养胃
            case R.id.btn_yangw:
                ctgIdIntent.putExtra("ctgid", "0010001058");
                ctgIdIntent.putExtra("name", "养胃");
                startActivity(ctgIdIntent);
                break;
            // 小吃
            case R.id.btn_xiaochi:
                ctgIdIntent.putExtra("ctgid", "0010001014");
                ctgIdIntent.putExtra("name", "小吃");
                startActivity(ctgIdIntent);
                break;

        }
    }

}
