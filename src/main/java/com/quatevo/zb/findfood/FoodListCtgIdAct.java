/*
 * Shows a paged list for the category id passed in the start intent, fetching 20 items at a time
 * from a remote search endpoint. Each load builds the page URL from ctgId and currentP and runs on
 * OkHttp's background thread. The load is started by startLoad or by a pull-to-refresh. Its answer
 * or failure, tagged with the requested page, is posted to MyHandler on the main thread. The
 * handler passes it to initBookData or failLoadData, and both read currentP to choose between
 * replacing the list (page 1) and appending to it. The scroll listener raises currentP before each
 * next-page load, and failLoadData lowers it again when that load fails.
 */
package com.quatevo.zb.findfood;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.quatevo.zb.findfood.adapter.EndLessOnScrollListener;
import com.quatevo.zb.findfood.adapter.RecyclerViewFoodAdapter;
import com.quatevo.zb.findfood.base.BaseActivity;
import com.quatevo.zb.findfood.data.FoodBean;
import com.quatevo.zb.findfood.util.NetUtil;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FoodListCtgIdAct extends BaseActivity {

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

    LinearLayoutManager linearLayoutManager;
    RecyclerViewFoodAdapter mRecyclerViewFoodAdapter;

    /**
     * Page of the most recent request, where 1 means the list is being loaded from scratch;
     * MyHandler also compares each answer's page against it.
     */
    int currentP = 1;// 当前页面

    /**
     * Items on screen: each page-1 answer replaces the list, later pages extend it, and the
     * item-click listener reads it at tap time.
     */
    private ArrayList<FoodBean> mBeans;

    private boolean isFirst = true;

    /**
     * Values of msg.what that MyHandler switches on; arg1 of the same message carries the page the
     * request asked for.
     */
    private static final int GETFAIL = 10000;
    private static final int GETSUCCESS = 10001;

    private String ctgId;

    /**
     * Built during field initialisation, on the thread that creates the activity, so its messages
     * are handled on the main looper. The weak reference keeps queued messages from holding a
     * finished activity in memory.
     */
    private MyHandler myHandler = new MyHandler(this);
    private static class MyHandler extends Handler {
        private final WeakReference<FoodListCtgIdAct> mAct;

        private MyHandler(FoodListCtgIdAct act) {
            mAct = new WeakReference<FoodListCtgIdAct>(act);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            FoodListCtgIdAct foodListCtgIdAct = mAct.get();
            // An answer is dropped once the views are unbound, or when it is for a later page than
            // the one a refresh or retry restarted at.
            if (foodListCtgIdAct != null && foodListCtgIdAct.swipeRefreshView != null
                    && msg.arg1 <= foodListCtgIdAct.currentP) {
                switch (msg.what) {
                    case GETSUCCESS:
                        String str = msg.getData().getString("result");
                        foodListCtgIdAct.initBookData(str);
                        break;
                    case GETFAIL:
                        foodListCtgIdAct.failLoadData();
                        break;

                    default:
                        break;
                }
            }
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.act_food_ctgidlist;
    }

    @Override
    protected void initData() {

        iv_return.setVisibility(View.VISIBLE);
        swipeRefreshView.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swipeRefreshView.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary,
                R.color.colorPrimaryDark);

        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        mBeans = new ArrayList<>();

        mRecyclerViewFoodAdapter = new RecyclerViewFoodAdapter(this, mBeans);
        rv_booklist.setLayoutManager(linearLayoutManager);
        // Attaches an adapter over the still-empty list so the RecyclerView has one before the
        // first answer; initBookData later replaces it.
        if (mRecyclerViewFoodAdapter.getItemCount() == 0) {
            rv_booklist.setAdapter(mRecyclerViewFoodAdapter);
        }

        // Both "ctgid" and "name" come from the starting intent; without extras nothing is
        // requested and the list stays empty.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            ctgId = bundle.getString("ctgid");
            tv_name.setText(bundle.getString("name"));

            startLoad();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes answers still queued for this activity so none reach initBookData or
        // failLoadData after it is destroyed.
        myHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void initListener() {

        /**
         * 下拉刷新
         */
        swipeRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // A pull always restarts at page 1; for example, a page-3 answer still in flight
                // arrives with arg1 3, which is greater than 1, so MyHandler drops it.
                currentP = 1;

                // A final copy of the page, because currentP can change before the callback runs
                // on OkHttp's thread.
                final int page = currentP;
                OkHttpClient okHttpClient = new OkHttpClient();
                String url = "http://apicloud.mob.com/v1/cook/menu/search?key=YOUR_MOB_API_KEY&cid="
                        + ctgId + "&page=" + currentP + "&size=20";

                //生成Request对象
                Request.Builder builder = new Request.Builder();
                Request request = builder.url(url)
                        .get()
                        .build();
                Call call = okHttpClient.newCall(request);
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // This runs on OkHttp's thread, so the failure is handed to the main
                        // thread as a message instead of touching views here.
                        Log.d("BookuFragment", "onResponse: " + e.getMessage());
                        Message msg = new Message();
                        msg.what = GETFAIL;
                        msg.arg1 = page;
                        myHandler.sendMessage(msg);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response == null) {
                            return;
                        }
                        byte[] body = response.body().bytes();
                        // The body is decoded as UTF-8 and carried to the handler under the
                        // "result" key.
                        String str = new String(body, "utf-8");

                        Message msg = new Message();
                        msg.what = GETSUCCESS;
                        msg.arg1 = page;
                        Bundle data = new Bundle();
                        data.putString("result", str);
                        msg.setData(data);
                        myHandler.sendMessage(msg);
                    }
                });

            }
        });
    }

    @OnClick({R.id.iv_return, R.id.tv_fail})
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.tv_fail:
                // Retry after a failed first page, starting again from page 1.
                currentP = 1;
                startLoad();
                break;
            case R.id.iv_return:
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * 开始加载数据
     */
    private void startLoad() {

        // Without a category id there is nothing to query, so only a toast is shown and no request
        // is sent.
        if (ctgId == null) {
            Toast.makeText(this, "请输入菜名或者食材",
                    Toast.LENGTH_SHORT).show();
            return;
        }

        // Only a first-page load shows the spinner; next pages load silently. The call is posted
        // to the view's queue so that it runs after the current work, including when initData
        // triggers it.
        if (currentP == 1) {
            swipeRefreshView.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshView.setRefreshing(true);
                }
            });
        }

        final int page = currentP;
        OkHttpClient okHttpClient = new OkHttpClient();
        // Each request asks for 20 items of category ctgId at page currentP; the id goes into the
        // URL without escaping.
        String url = "http://apicloud.mob.com/v1/cook/menu/search?key=YOUR_MOB_API_KEY&cid="
                + ctgId + "&page=" + currentP + "&size=20";

        //生成Request对象
        Request.Builder builder = new Request.Builder();
        Request request = builder.url(url)
                .get()
                .build();
        Call call = okHttpClient.newCall(request);
        // Both callbacks run off the main thread and post a message tagged with the page, so
        // MyHandler can check it against currentP.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d("BookuFragment", "onResponse: " + e.getMessage());
                Message msg = new Message();
                msg.what = GETFAIL;
                msg.arg1 = page;
                myHandler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response == null) {
                    return;
                }
                byte[] body = response.body().bytes();
                String str = new String(body, "utf-8");

                Message msg = new Message();
                msg.what = GETSUCCESS;
                msg.arg1 = page;
                Bundle data = new Bundle();
                data.putString("result", str);
                msg.setData(data);
                myHandler.sendMessage(msg);
            }
        });
    }

    /**
     * 加载数据失败调用该函数
     */
    public void failLoadData() {

        // 加载数据失败，取消刷新动画
        if (swipeRefreshView != null) {
            swipeRefreshView.setRefreshing(false);
        }

        // A failed first page swaps the list for the tappable failure text. A failed later page
        // undoes the increment from onLoadMore: if page 3 fails, currentP returns to 2, and the
        // next scroll asks for page 3 again.
        if (currentP == 1) { // 第一页加载失败
            tv_fail.setVisibility(View.VISIBLE);
            rv_booklist.setVisibility(View.GONE);
        } else {
            currentP--;
            Toast.makeText(this, "没有更多数据了",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 首页获取到数据之后的处理
     *
     * @param base
     */
    public void initBookData(String base) {

        // 加载数据完成，取消刷新动画
        if (swipeRefreshView != null) {
            swipeRefreshView.setRefreshing(false);
        }

        // currentP is 1 after the first load, a pull-to-refresh or a retry; any higher value marks
        // this answer as a next page.
        if (currentP == 1) {// 第一次进入刷新数据

            // NetUtil parses the answer, and a null or empty result is handled as a failed first
            // page.
            mBeans = NetUtil.jsonTOBookbean(base);
            if (mBeans == null || mBeans.size() <= 0) {// 没有数据
                failLoadData();
            } else {
                // 显示列表控件
                tv_fail.setVisibility(View.GONE);
                rv_booklist.setVisibility(View.VISIBLE);

                // A new adapter is built around the freshly parsed list and attached in place of
                // the previous one.
                mRecyclerViewFoodAdapter = new RecyclerViewFoodAdapter(this, mBeans);

                rv_booklist.setAdapter(mRecyclerViewFoodAdapter);
                // A reloaded first page replaces the load-more listener of the one before.
                rv_booklist.clearOnScrollListeners();

                // A full page of 20 means more pages may follow, so load-more is armed; fewer than
                // 20 leaves it off.
                if (mBeans.size() >= 20) {
                    // 添加监听器
                    rv_booklist.addOnScrollListener(new EndLessOnScrollListener(linearLayoutManager) {
                        @Override
                        public void onLoadMore(int currentPage) {
                            // Raised before startLoad so that the request asks for the next page;
                            // failLoadData lowers it again if that request fails.
                            currentP++;
                            startLoad();
                        }
                    });
                }

                mRecyclerViewFoodAdapter.setItemClickListener(new RecyclerViewFoodAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {

                        // Reads the mBeans field when tapped, so items from pages appended later
                        // can be reached by their position.
                        FoodBean foodBean = mBeans.get(position);
                        Intent intent = new Intent(FoodListCtgIdAct.this,FoodInfoAct.class);
                        Bundle bundle = new Bundle();
                        // The tapped item goes to FoodInfoAct under the key "food_bean_ifno".
                        bundle.putParcelable("food_bean_ifno",foodBean);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });

            }

        } else {// 上拉加载更多的逻辑
            // A later page is appended to mBeans, the list the current adapter was built on, and
            // the whole list is redrawn. An empty page only shows a toast, and currentP stays at
            // the page just fetched.
            ArrayList<FoodBean> foodBeans = NetUtil.jsonTOBookbean(base);
            if (foodBeans.size() == 0) {// 没有更多数据了
                Toast.makeText(this, "没有更多数据了",
                        Toast.LENGTH_SHORT).show();
            } else {
                // 更新商品
                mBeans.addAll(foodBeans);
                // 刷新RecyclerView适配器
                if (mRecyclerViewFoodAdapter != null) {
                    mRecyclerViewFoodAdapter.notifyDataSetChanged();
                }

            }
        }
    }
}
