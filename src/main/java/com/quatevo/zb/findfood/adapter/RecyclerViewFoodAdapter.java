/*
 * Shows FoodBean entries in a RecyclerView, each row with an image, name, summary and category
 * titles. Images load through Glide, with a default icon shown while loading; a null image shows
 * that icon straight away. Row taps report the bound position to an optional listener set through
 * setItemClickListener, and they do nothing while no listener is set.
 */
package com.quatevo.zb.findfood.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quatevo.zb.findfood.R;
import com.quatevo.zb.findfood.data.FoodBean;

import java.util.ArrayList;

public class RecyclerViewFoodAdapter extends RecyclerView.Adapter<RecyclerViewFoodAdapter.ViewHolder> {

    Context mCtx;
    ArrayList<FoodBean> mList;
    LayoutInflater mLayoutInflater;
    /**
     * Built once in the constructor and applied to every image load.
     */
    RequestOptions requestOptions;

    public RecyclerViewFoodAdapter(Context context, ArrayList<FoodBean> mList) {
        mCtx = context;
        this.mList = mList;
        mLayoutInflater = LayoutInflater.from(mCtx);
        requestOptions=new RequestOptions() ;
        // The placeholder is the same default icon that rows with a null image show.
        requestOptions.placeholder(R.mipmap.default_icon);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed only so the row's layout params are resolved; RecyclerView attaches
        // the row itself.
        View view = mLayoutInflater.inflate(R.layout.adpater_fooditem, parent, false);

        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        FoodBean foodBean = mList.get(position);
        // A null image skips Glide and shows the same default icon directly, after cancelling a
        // load that a recycled row may still have pending.
        if(foodBean.getImg()==null){
            Glide.with(mCtx).clear(holder.iv_food);
            holder.iv_food.setImageResource(R.mipmap.default_icon);
        }
        else {
            // Loading into the same ImageView replaces any earlier request for it, so a recycled
            // row does not end up showing a previous entry's image.
            Glide.with(mCtx).load(foodBean.getImg()).apply(requestOptions).into(holder.iv_food);
        }
        holder.tv_name.setText(foodBean.getName());
        holder.tv_sumary.setText(foodBean.getSumary());
        holder.tv_ctgtitles.setText(foodBean.getCtgTitles());

        // The listener is replaced on each bind and keeps the position from that bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mItemClickListener==null){
                    return;
                }
                mItemClickListener.onItemClick(position);
            }
        });
    }

    private OnItemClickListener mItemClickListener;

    public interface OnItemClickListener{
        void onItemClick(int position);
    }

    public void setItemClickListener(OnItemClickListener onItemClickListener){
        this.mItemClickListener=onItemClickListener;
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * ButterKnife.bind in the constructor fills all four fields before the holder is returned.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_food)
        ImageView iv_food;
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Bind(R.id.tv_sumary)
        TextView tv_sumary;
        @Bind(R.id.tv_ctgtitles)
        TextView tv_ctgtitles;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
