/*
 * Shows a tabbed pager of food categories, where each tab title is paired by index with a category
 * ID and each page is a FragFoodItem built from that ID. Titles, IDs, header text and start tab
 * come from intent extras when present. Otherwise the built-in arrays and a default header are
 * used. The tab strip is attached after the pager has its adapter, and the return button finishes
 * the activity.
 */
package com.quatevo.zb.findfood;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quatevo.zb.findfood.base.BaseActivity;
import com.quatevo.zb.findfood.frgment.FragFoodItem;
import com.quatevo.zb.findfood.view.PagerSlidingTabStrip;

public class FoodCateoryAct extends BaseActivity implements ViewPager.OnPageChangeListener {

    @Bind(R.id.tabs)
    PagerSlidingTabStrip tabs;//标题
    @Bind(R.id.pager)
    ViewPager pager;
    @Bind(R.id.tv_name)

    TextView tv_name;
    @Bind(R.id.iv_return)
    ImageView iv_return;

    @Bind(R.id.view_topline)
    View view_topline;

    /**
     * These defaults are used when no extras arrive; entry i of ctgIds belongs to entry i of
     * titles.
     */
    private  String[] titles = new String[]{"养生", "主食", "西点", "便当"};
    private  String[] ctgIds = new String[]{"0010001063", "0010001011", "0010001010", "0010001013"};


    @Override
    public int getLayoutRes() {
        return R.layout.act_foodcateory;
    }

    @Override
    protected void initData() {


        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            tv_name.setText(bundle.getString("parentname"));
            // Extras replace both arrays together. ctgIds must be at least as long as titles,
            // because getCount uses the titles length and getItem indexes ctgIds with the same
            // position.
            titles = bundle.getStringArray("titles");
            ctgIds = bundle.getStringArray("ctgids");
        } else {
            tv_name.setText("菜系分类");
        }
        view_topline.setVisibility(View.GONE);
        iv_return.setVisibility(View.VISIBLE);
        pager.setAdapter(new MyAdapter(getSupportFragmentManager(), titles));

        tabs.setViewPager(pager);
        tabs.setOnPageChangeListener(this);
        if (bundle != null) {
            // The index extra picks the starting tab; a missing key gives 0, the first page.
            pager.setCurrentItem(bundle.getInt("index"));
        }

    }

    @Override
    protected void initListener() {

    }



    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {


    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    public class MyAdapter extends FragmentPagerAdapter {
        String[] _titles;

        public MyAdapter(FragmentManager fm, String[] _titles) {
            super(fm);
            this._titles = _titles;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return _titles[position];
        }

        @Override
        public int getCount() {
            return _titles.length;
        }

        @Override
        public Fragment getItem(int position) {

            // Position 2, for example, builds its page from ctgIds[2], the ID under the third
            // title.
            return FragFoodItem.newInstance(ctgIds[position]);
        }
    }

    @OnClick({R.id.iv_return})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
        }

    }

}
