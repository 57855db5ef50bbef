/*
 * Lists either collected recipes or browsing history from the LitePal database, chosen by the
 * boolean extra collect. startLoad reads all FoodBean rows for favorites, or all FoodLLBean rows
 * copied into FoodBean objects for history. It reverses them and hands them to initBookData, which
 * shows the list or the empty message. Tapping an item opens FoodInfoAct with that bean, while
 * pull-to-refresh or a tap on the empty message reloads. The clear button deletes every row of the
 * current kind after confirmation.
 */
package com.quatevo.zb.findfood;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quatevo.zb.findfood.adapter.RecyclerViewFoodAdapter;
import com.quatevo.zb.findfood.base.BaseActivity;
import com.quatevo.zb.findfood.data.FoodBean;
import com.quatevo.zb.findfood.data.FoodLLBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.litepal.crud.DataSupport;

public class FoodJLAct extends BaseActivity {

    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.iv_return)
    ImageView iv_return;

    @Bind(R.id.rv_booklist)
    RecyclerView rv_booklist;

    @Bind(R.id.tv_fail)
    TextView tv_fail;

    @Bind(R.id.swipeRefreshView)
    SwipeRefreshLayout swipeRefreshView;

    /**
     * This mode flag comes from the collect extra: true reads the FoodBean table, false the
     * FoodLLBean history table.
     */
    private boolean isCollect;
    LinearLayoutManager linearLayoutManager;
    RecyclerViewFoodAdapter mRecyclerViewFoodAdapter;
    private ArrayList<FoodBean> mBeans;


    @Override
    protected void initData() {
        iv_return.setVisibility(View.VISIBLE);

        swipeRefreshView.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swipeRefreshView.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary,
                R.color.colorPrimaryDark);
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mBeans = new ArrayList<>();
        mRecyclerViewFoodAdapter = new RecyclerViewFoodAdapter(FoodJLAct.this, mBeans);
        rv_booklist.setLayoutManager(linearLayoutManager);


        // mBeans was just created empty, so this attaches a placeholder adapter before loading;
        // initBookData later replaces it with one built on the loaded list.
        if (mRecyclerViewFoodAdapter.getItemCount() == 0) {
            rv_booklist.setAdapter(mRecyclerViewFoodAdapter);
        }
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            isCollect = bundle.getBoolean("collect");
            if (isCollect) {
                tv_name.setText("我的收藏");
            } else {
                tv_name.setText("浏览记录");
            }

            // Without extras nothing loads and the list keeps its placeholder adapter.
            startLoad();
        }

    }


    @Override
    protected void initListener() {
        swipeRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
               startLoad();
            }
        });
    }

    @OnClick({R.id.iv_return, R.id.tv_clear, R.id.tv_fail})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.iv_return:
                finish();
                break;
            case R.id.tv_fail:
                startLoad();
                break;
            case R.id.tv_clear:
                new AlertDialog.Builder(this).setTitle("删除提示")
                        .setMessage("删除后无法恢复，是否删除？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // 点击“确定”后的操作
                                if (isCollect) {
                                    DataSupport.deleteAll(FoodBean.class);
                                } else {
                                    DataSupport.deleteAll(FoodLLBean.class);
                                }
                                tv_fail.setVisibility(View.VISIBLE);
                                rv_booklist.setVisibility(View.GONE);
                                tv_fail.setText("还没有记录");
                            }
                        })
                        .setNegativeButton("取消", null)
                        .create().show();

                break;
        }
    }

    private void startLoad() {
        if (isCollect) {
            mBeans = (ArrayList<FoodBean>) DataSupport.findAll(FoodBean.class);
            if (mBeans != null && mBeans.size() > 0) {
                // Reversing puts the last entries returned by findAll first; rows A, B, C are
                // listed C, B, A.
                Collections.reverse(mBeans);
            }

        } else {
            mBeans = new ArrayList<>();
            List<FoodLLBean> foodLLBeans = DataSupport.findAll(FoodLLBean.class);
            // History rows are copied field by field into FoodBean, so one adapter and the
            // food_bean_ifno parcel that FoodInfoAct reads serve both modes.
            for (int i = 0; i < foodLLBeans.size(); i++) {
                FoodLLBean llBean = foodLLBeans.get(i);
                FoodBean bean = new FoodBean();
                bean.setId(llBean.getId());
                bean.setCtgIds(llBean.getCtgIds());
                bean.setName(llBean.getName());
                bean.setCtgTitles(llBean.getCtgTitles());
                bean.setMenuId(llBean.getMenuId());
                bean.setImg(llBean.getImg());
                bean.setIngredients(llBean.getIngredients());
                bean.setMethod(llBean.getMethod());
                bean.setSumary(llBean.getSumary());
                bean.setTitle(llBean.getTitle());
                bean.setThumbnail(llBean.getThumbnail());
                mBeans.add(bean);
            }

            if (mBeans != null && mBeans.size() > 0) {
                Collections.reverse(mBeans);
            }
        }
        initBookData();
    }

    /**
     * 未加载或失败加载数据
     */
    public void failLoadData() {
        tv_fail.setVisibility(View.VISIBLE);
        rv_booklist.setVisibility(View.GONE);
        tv_fail.setText("还没有记录");
    }

    /**
     * 初始化数据，设置到RecyclerView中
     */
    public void initBookData() {
        // The pull-to-refresh spinner is stopped on every load, whether or not any rows were
        // found.
        swipeRefreshView.setRefreshing(false);
        if (mBeans != null && mBeans.size() > 0) {
            tv_fail.setVisibility(View.GONE);
            rv_booklist.setVisibility(View.VISIBLE);
            // A new adapter is built per load because startLoad has assigned a new list to mBeans.
            // The click listener reads mBeans at click time, which is the same list this adapter
            // shows.
            mRecyclerViewFoodAdapter = new RecyclerViewFoodAdapter(FoodJLAct.this, mBeans);
            rv_booklist.setAdapter(mRecyclerViewFoodAdapter);
            mRecyclerViewFoodAdapter.setItemClickListener(new RecyclerViewFoodAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    FoodBean mBean = mBeans.get(position);
                    Intent intent = new Intent(FoodJLAct.this, FoodInfoAct.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("food_bean_ifno", mBean);
                    intent.putExtras(bundle);
                    startActivity(intent);


                }
            });
        } else {
            failLoadData();
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.act_food_jllist;
    }


}
