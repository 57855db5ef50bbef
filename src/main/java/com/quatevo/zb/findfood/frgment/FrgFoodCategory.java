/*
 * Shows a two-level food category list fetched over HTTP, with pull-to-refresh and a retry text on
 * failure. startLoad runs at setup, on pull-down and on a retry tap. Its OkHttp callbacks only
 * post a message to MyHandler, which passes the body or the failure back to the fragment.
 * initFookData puts top-level categories into titileList and their children into itemList at the
 * same index, so each MyListAdapter row gives its grid a MyGridViewAdapter over itemList at that
 * row's position. Tapping a child cell opens FoodCateoryAct with the parent name, the tapped index
 * and all sibling names and ids.
 */
package com.quatevo.zb.findfood.frgment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quatevo.zb.findfood.FoodCateoryAct;
import com.quatevo.zb.findfood.FoodSearchAct;
import com.quatevo.zb.findfood.R;
import com.quatevo.zb.findfood.base.BaseFragment;
import com.quatevo.zb.findfood.util.HelpUtils;
import com.quatevo.zb.findfood.view.MyGridView;
import com.quatevo.zb.findfood.view.SwpipeListViewOnScrollListener;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FrgFoodCategory extends BaseFragment{
    /**
     * Message codes that MyHandler switches on; any other code is ignored.
     */
    private static final int GETFAIL = 10003;
    private static final int GETSUCCESS = 10002;
    @Bind(R.id.lv_cateory)
    ListView lv_cateory;
    @Bind(R.id.tv_fail)
    TextView tv_fail;
    @Bind(R.id.swipeRefreshView)
    SwipeRefreshLayout swipeRefreshView;
    MyListAdapter myListAdapter;//listiview的adapter
    /**
     * Top-level categories that have at least one child, each map holding ctgId, name and
     * parentId; entry i belongs with entry i of itemList.
     */
    ArrayList<HashMap<String, String>> titileList;
    /**
     * Child maps of each kept top-level category, in the same order as titileList; the two lists
     * are only ever added to together, so their sizes stay equal.
     */
    ArrayList<ArrayList<HashMap<String, String>>> itemList;
    private MyHandler myHandler = new MyHandler(this);

    @Override
    protected void initData(View view) {
        swipeRefreshView.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swipeRefreshView.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
        // The first load starts without turning the spinner on; both result paths turn it off
        // anyway.
        startLoad();
    }

    @Override
    protected void initListener() {
        //listview的下拉刷新事件
        swipeRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                startLoad();
            }
        });
        lv_cateory.setOnScrollListener(new SwpipeListViewOnScrollListener(swipeRefreshView));
    }


    @Override
    protected int getLayoutRes() {
        return R.layout.frag_foodcategory;
    }

    @OnClick({R.id.tv_fail,R.id.et_goodsname})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_fail:
                startLoad();
                break;
            case R.id.et_goodsname:
                //点击输入框的时候跳转
                startActivity(new Intent(getActivity(), FoodSearchAct.class));
                break;
        }
    }

    /**
     * Reports the outcome only by posting a message, because enqueue runs these callbacks off the
     * main thread, where views must not be touched. A network error posts GETFAIL. Any response
     * that arrives posts GETSUCCESS, whatever its HTTP status, with the body decoded as UTF-8
     * under the key "result", and initFookData then decides from retCode.
     */
    private void startLoad() {
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request
                .Builder()
                .url("http://apicloud.mob.com/v1/cook/category/query?key=YOUR_API_KEY")
                .get()
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d("BookuFragment", "onResponse: "+e.getMessage());
                Message msg = new Message();
                msg.what = GETFAIL;
                myHandler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if(response == null) return;
                // bytes() reads the whole body into memory, and OkHttp closes the body once it has
                // been read.
                byte[] bytes = response.body().bytes();
                String result = new String(bytes, "utf-8");
                Message msg = new Message();
                msg.what = GETSUCCESS;
                Bundle data = new Bundle();
                data.putString("result", result);
                msg.setData(data);
                myHandler.sendMessage(msg);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending message, so queued results are not delivered after
        // the fragment is destroyed.
        myHandler.removeCallbacksAndMessages(null);
    }

    //静态Handler内部类，接收消息
    private static class MyHandler extends Handler {
        //弱引用
        private final WeakReference<FrgFoodCategory> mFragment;

        private MyHandler(FrgFoodCategory fragment) {
            mFragment = new WeakReference<FrgFoodCategory>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            FrgFoodCategory fragment = mFragment.get();
            // If the fragment has already been collected, or its views are unbound, the message is
            // ignored.
            if (fragment != null && fragment.swipeRefreshView != null) {
                switch (msg.what) {
                    case GETSUCCESS://数据获取成功
                        // Reads the body back from the Bundle under the same "result" key that
                        // startLoad stored it under.
                        fragment.initFookData(msg.getData().getString("result"));
                        break;
                    case GETFAIL://failure
                        fragment.failLoadData();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Stops the spinner and shows the retry text in place of the list. initFookData also calls
     * this when retCode is not "200" or parsing fails.
     */
    public void failLoadData() {
        if (swipeRefreshView != null) {
            swipeRefreshView.setRefreshing(false);
        }
        tv_fail.setVisibility(View.VISIBLE);
        lv_cateory.setVisibility(View.GONE);
    }

    //填充数据
    public void initFookData(String result) {
        if (null != swipeRefreshView) {
            swipeRefreshView.setRefreshing(false);
        }
        if (HelpUtils.isEmpty(result)) return;
        try {
            titileList = new ArrayList<>();
            itemList= new ArrayList<>();
            JSONObject jsonObject = new JSONObject(result);
            // getString throws JSONException when retCode is absent, and that path ends in
            // failLoadData.
            String retCode  = jsonObject.getString("retCode");
            // retCode is compared as a string. Any value other than "200" shows the retry text.
            if(!retCode.equals("200")){
                failLoadData();
                return;
            }
            // Expected shape: result.childs is an array of top-level entries, each with a
            // categoryInfo object and its own childs array of entries that each carry a
            // categoryInfo.
            JSONArray childs = jsonObject.getJSONObject("result").getJSONArray("childs");
            for (int i = 0; i < childs.length(); i++) {
                JSONObject js = childs.getJSONObject(i);
                HashMap<String,String> hashMap = new HashMap();
                JSONObject categoryInfo = js.getJSONObject("categoryInfo");
                hashMap.put("ctgId",categoryInfo.getString("ctgId"));
                hashMap.put("name",categoryInfo.getString("name"));
                hashMap.put("parentId",categoryInfo.getString("parentId"));
                JSONArray cs = js.getJSONArray("childs");
                ArrayList<HashMap<String, String>> ctList = new ArrayList<>();
                for (int j = 0;j<cs.length();j++) {
                    //titile数据获取完毕,开始获取item
                    JSONObject js1 = cs.getJSONObject(j);
                    JSONObject categoryInfo1 = js1.getJSONObject("categoryInfo");
                    HashMap<String,String> hashMap1 = new HashMap();
                    hashMap1.put("ctgId",categoryInfo1.getString("ctgId"));
                    hashMap1.put("name",categoryInfo1.getString("name"));
                    hashMap1.put("parentId",categoryInfo1.getString("parentId"));
                    ctList.add(hashMap1);
                }
                // Skipping childless categories keeps the two lists aligned. Both tests check the
                // same count, since ctList gets one map for each element of cs.
                if(cs.length()>0){
                    if(ctList.size() > 0) {
                        titileList.add(hashMap);
                        itemList.add(ctList);
                    }
                }
            }
            //初始化listview adapter
            myListAdapter = new MyListAdapter(getActivity(), titileList);
            lv_cateory.setAdapter(myListAdapter);
            tv_fail.setVisibility(View.GONE);
            lv_cateory.setVisibility(View.VISIBLE);
        } catch (JSONException e) {
            // A body that is not the expected JSON shows the retry text too.
            e.printStackTrace();
            failLoadData();
        }
    }

    //listview  的adapter
    private class MyListAdapter extends BaseAdapter {
        Context mctx;
        ArrayList<HashMap<String, String>> tList;

        public MyListAdapter(Context mctx, ArrayList<HashMap<String, String>> tList) {
            super();
            this.mctx = mctx;
            this.tList = tList;
        }

        @Override
        public int getCount() {
            return tList.size();
        }

        @Override
        public Object getItem(int position) {
            return tList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(mctx).inflate(R.layout.adapter_listview_cateory, null);
                viewHolder = new ViewHolder();
                viewHolder.tv_titile = (TextView) convertView.findViewById(R.id.tv_titile);
                viewHolder.gv_child = (MyGridView) convertView.findViewById(R.id.gv_child);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.tv_titile.setText(tList.get(position).get("name").toString());
            MyGridViewAdapter myGridViewAdapter = new MyGridViewAdapter(mctx,itemList,position);
            viewHolder.gv_child.setAdapter(myGridViewAdapter);
            return convertView;
        }


        class ViewHolder {
            TextView tv_titile;
            MyGridView gv_child;
        }

    }
    //gridview  的adapter
    private class MyGridViewAdapter extends BaseAdapter {
        Context mctx;
        ArrayList<ArrayList<HashMap<String, String>>> iList;
        int flag;

        public MyGridViewAdapter(Context mctx, ArrayList<ArrayList<HashMap<String, String>>> tList , int flag) {
            super();
            this.mctx = mctx;
            this.iList = tList;
            this.flag = flag;
        }

        @Override
        public int getCount() {
            return iList.get(flag).size();
        }

        @Override
        public Object getItem(int position) {
            return iList.get(flag).get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(mctx).inflate(R.layout.adapter_gridview_cateory, null);
                viewHolder = new ViewHolder();
                viewHolder.tv_child = (TextView) convertView.findViewById(R.id.tv_child);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.tv_child.setText(iList.get(flag).get(position).get("name").toString());
            // The listener is set again on every getView call, so a recycled cell opens the
            // category for its current position.
            viewHolder.tv_child.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    // If flag is past the end of titileList, the tap does nothing.
                    if(titileList.size() > flag){
                        Intent intent = new Intent(mctx, FoodCateoryAct.class);
                        intent.putExtra("parentname",titileList.get(flag).get("name").toString());
                        intent.putExtra("index",position);
                        // ctts and ids are parallel arrays of every sibling's name and ctgId. With
                        // three children and a tap on the second, the activity gets index 1 plus
                        // all three names and ids.
                        String[] ctts = new String[iList.get(flag).size()];
                        String[] ids = new String[iList.get(flag).size()];
                        for (int i = 0 ;i<iList.get(flag).size();i++){
                            ctts[i] = iList.get(flag).get(i).get("name").toString();
                            ids[i] = iList.get(flag).get(i).get("ctgId").toString();
                        }
                        intent.putExtra("titles",ctts);
                        intent.putExtra("ctgids",ids);
                        startActivity(intent);
                    }
                }
            });
            return convertView;
        }

        class ViewHolder {
            TextView tv_child;
        }

    }
}
