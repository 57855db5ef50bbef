/*
 * Shows one recipe passed in as a parcelable FoodBean: its image, name, ingredient lines, summary,
 * step list and a collect toggle. onCreate sets the layout and binds views, then runs initData.
 * initData fills the views, parses the step JSON into a list adapter, checks the database for a
 * saved FoodBean with the same menuId to set the collect state, and records a history row.
 * Collecting saves the bean as a FoodBean row and uncollecting deletes rows by menuId, so FoodBean
 * rows serve as favorites and FoodLLBean rows as history.
 */
package com.quatevo.zb.findfood;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quatevo.zb.findfood.data.FoodBean;
import com.quatevo.zb.findfood.data.FoodLLBean;
import com.quatevo.zb.findfood.util.HelpUtils;
import com.quatevo.zb.findfood.view.MyScrollListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

@SuppressLint("Registered")
public class FoodInfoAct extends AppCompatActivity {

    @Bind(R.id.iv_return)
    ImageView iv_return;
    @Bind(R.id.iv_bigimg)
    ImageView iv_bigimg;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_ingredients)
    TextView tv_ingredients;
    @Bind(R.id.lv_method)
    MyScrollListView lv_method;
    @Bind(R.id.tv_sumary)
    TextView tv_sumary;
    @Bind(R.id.iv_collect)
    ImageView iv_collect;

    @Bind(R.id.tv_collect)
    TextView tv_collect;

    /**
     * mBean is read from extras in initData. The collect branch saves it and the uncollect branch
     * deletes by its menuId.
     */
    private FoodBean mBean;
    ArrayList<HashMap<String, String>> mList;
    MyMethodAdpater myMethodAdpater;
    /**
     * isCollect tracks whether a FoodBean row with mBean's menuId exists, and it decides which
     * branch a collect tap takes.
     */
    private boolean isCollect;

    /**
     * requestOptions is shared by the header image and every step image in MyMethodAdpater, so it
     * must exist before jiexiJson attaches the adapter.
     */
    RequestOptions requestOptions;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutRes());
        ButterKnife.bind(this);
        initData();
        initListener();
    }

    public int getLayoutRes() {
        return R.layout.act_foodinfo;
    }

    protected void initData() {
        requestOptions = new RequestOptions();
        requestOptions.placeholder(R.mipmap.default_icon_big);
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            mBean = bundle.getParcelable("food_bean_ifno");
            Glide.with(this).load(mBean.getImg()).apply(requestOptions).into(iv_bigimg);

            tv_name.setText(mBean.getName());
            if (!HelpUtils.isEmpty(mBean.getIngredients())) {
                // The stored ingredients look like a JSON array. Brackets and quotes are stripped
                // and each comma becomes a line break, so ["flour","egg"] shows flour and egg on
                // two lines; a comma inside one item also breaks the line.
                String ingredients = mBean.getIngredients().replaceAll("\\[", "").replaceAll("]", "").replaceAll(",", "\r\n").replaceAll("\"", "");
                tv_ingredients.setText(ingredients);
            }
            tv_sumary.setText(mBean.getSumary());
            jiexiJson(mBean.getMethod());

            // Any saved FoodBean with this menuId means the recipe is already collected.
            List<FoodBean> foodBeans = DataSupport.where("menuId = ?", mBean.getMenuId()).find(FoodBean.class);

            if (foodBeans.size() > 0) {
                iv_collect.setImageResource(R.mipmap.icon_collected);
                isCollect = true;
                tv_collect.setText("已收藏");
            } else {
                iv_collect.setImageResource(R.mipmap.icon_collect);
                isCollect = false;
                tv_collect.setText("收藏");
            }
            //  存贮浏览历史列表
            setLLBean(mBean);

        }
    }
    /**
     * Copies the displayed fields into a new FoodLLBean and saves it as a history row. It does not
     * check for an earlier row with the same menuId, so each opening with extras adds one.
     */
    private void setLLBean(FoodBean food) {
        List<FoodLLBean> mbeans = new ArrayList<>();
        FoodLLBean foodLLBean = new FoodLLBean();

        foodLLBean.setCtgIds(food.getCtgIds());
        foodLLBean.setName(food.getName());
        foodLLBean.setCtgTitles(food.getCtgTitles());
        foodLLBean.setMenuId(food.getMenuId());
        foodLLBean.setImg(food.getImg());
        foodLLBean.setIngredients(food.getIngredients());
        foodLLBean.setMethod(food.getMethod());
        foodLLBean.setSumary(food.getSumary());
        foodLLBean.setTitle(food.getTitle());
        foodLLBean.setThumbnail(food.getThumbnail());
        mbeans.add(foodLLBean);
        DataSupport.saveAll(mbeans);
    }

    protected void initListener() {

    }

    @OnClick({R.id.iv_return,  R.id.ll_collect})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.ll_collect:
                if(!isCollect){
                    //  存贮收藏列表
                    List<FoodBean> mbeans = new ArrayList<>();
                    // Saving mBean as a FoodBean row is what lets the menuId query in initData and
                    // FoodJLAct's favorites list find it later.
                    mbeans.add(mBean);
                    DataSupport.saveAll(mbeans);
                    iv_collect.setImageResource(R.mipmap.icon_collected);
                    isCollect = true;
                    tv_collect.setText("已收藏");
                }else {
                    // deleteAll returns the number of rows removed. Only a count of exactly one
                    // clears isCollect; any other count still shows the uncollected icon and label
                    // and raises a toast.
                    int deletes = DataSupport.deleteAll(FoodBean.class, "menuId = ?", mBean.getMenuId());
                    if(deletes==1){
                        isCollect = false;
                        iv_collect.setImageResource(R.mipmap.icon_collect);
                        tv_collect.setText("收藏");
                    }else {
                        iv_collect.setImageResource(R.mipmap.icon_collect);
                        tv_collect.setText("收藏");
                        Toast.makeText(this,"收藏已被玩坏，请刷新页面",Toast.LENGTH_SHORT).show();
                    }


                }
                break;

        }

    }


    /**
     * 解析步骤数据
     */
    private void jiexiJson(String method) {
        if (HelpUtils.isEmpty(method)) return;
        // All backslashes are removed so escaped quotes become plain ones before parsing; for
        // example [{\"step\":\"stir\"}] becomes [{"step":"stir"}].
        String json = method.replaceAll("\\\\", "");

        try {
            JSONArray jsonArray = new JSONArray(json);
            mList = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                // Each array element must be an object. img and step default to empty strings when
                // absent, so getView always finds both keys.
                JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                HashMap<String, String> mHashMap = new HashMap<>();
                if (jsonObject.has("img")) {
                    mHashMap.put("img", jsonObject.getString("img"));
                } else {
                    mHashMap.put("img", "");
                }
                if (jsonObject.has("step")) {
                    mHashMap.put("step", jsonObject.getString("step"));
                } else {
                    mHashMap.put("step", "");
                }

                mList.add(mHashMap);
            }

            myMethodAdpater = new MyMethodAdpater(this, mList);
            lv_method.setAdapter(myMethodAdpater);

        } catch (JSONException e) {
            // If the string does not parse, lv_method is left without an adapter and no steps
            // show.
            e.printStackTrace();
        }

    }
    /**
     * Each row shows a step's text and, when its img is non-empty, a step image loaded with the
     * outer requestOptions.
     */
    private class MyMethodAdpater extends BaseAdapter {
        Context ctx;
        ArrayList<HashMap<String, String>> mList;

        public MyMethodAdpater(Context ctx, ArrayList<HashMap<String, String>> mList) {
            this.ctx = ctx;
            this.mList = mList;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A row is inflated only when there is no view to reuse, and its child views are
            // cached in a ViewHolder tag. A recycled row takes the holder from the tag instead of
            // calling findViewById again.
            if (convertView == null) {


                convertView = LayoutInflater.from(ctx).inflate(R.layout.apdater_foodinfo_method, null);

                holder = new ViewHolder();

                // 1 得到控件
                holder.iv_method = (ImageView) convertView.findViewById(R.id.iv_method);
                holder.tv_method = (TextView) convertView.findViewById(R.id.tv_method);

                // 2给view设置holder
                convertView.setTag(holder);

            } else {

                // 3取出holder
                holder = (ViewHolder) convertView.getTag();
            }

            // 3.设置数据
            //获取当前信息
            String url = mList.get(position).get("img").toString();
            // Visibility is set in both branches because a recycled row may still carry an earlier
            // step's state, such as an image hidden for a step without img.
            if (HelpUtils.isEmpty(url)) {
                holder.iv_method.setVisibility(View.GONE);
            } else {
                holder.iv_method.setVisibility(View.VISIBLE);
                Glide.with(ctx).load(url).apply(requestOptions).into(holder.iv_method);
            }

            //获取当前信息
            holder.tv_method.setText(mList.get(position).get("step").toString());

            return convertView;
        }

        class ViewHolder {
            ImageView iv_method;
            TextView tv_method;
        }
    }
}
