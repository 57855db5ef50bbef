/*
 * Shows a list of Baidu map places (PoiInfo) in a RecyclerView, one row per list entry.
 * onCreateViewHolder inflates a row, and its ViewHolder binds six widgets by id; onBindViewHolder
 * then fills them from the entry at that position. Entries with detail info show rating, price,
 * tag and distance from the detail. Entries without it hide the rating and show phone, address and
 * a distance computed from the center point. Row taps go by position to the listener set through
 * setItemClickListener, which must be set before any row is tapped.
 */
package com.quatevo.zb.findfood.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiDetailInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.quatevo.zb.findfood.R;
import com.quatevo.zb.findfood.util.HelpUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {

    Context mCtx;
    /**
     * Kept by reference, so later changes made by the caller show up only when the caller notifies
     * the adapter.
     */
    ArrayList<PoiInfo> mList;
    /**
     * Reference point for distances in rows without detail info; it must be non-null whenever such
     * a row is bound.
     */
    LatLng center;

    LayoutInflater mLayoutInflater;

    DecimalFormat df;

    public RecyclerViewAdapter(Context context, ArrayList<PoiInfo> mList,LatLng center) {
        mCtx = context;
        this.mList = mList;
        mLayoutInflater = LayoutInflater.from(mCtx);
        // "#.#" keeps at most one decimal and drops a trailing zero: 4.0 prints "4" and 3.86
        // prints "3.9".
        df=new DecimalFormat("#.#");
        this.center=center;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed
        // only so the row's layout params are resolved.
        View view = mLayoutInflater.inflate(R.layout.adpater_mypoi, parent, false);

        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        PoiInfo poiInfo = mList.get(position);

        PoiDetailInfo poiDetailInfo = poiInfo.getPoiDetailInfo();
        if(poiDetailInfo!=null) {
            holder.tv_name.setText(poiInfo.name);
            // Made visible again because a recycled holder may have had it hidden by the branch
            // below.
            holder.ratingBar1.setVisibility(View.VISIBLE);
            try {
                holder.ratingBar1.setRating((float) poiDetailInfo.overallRating);
                holder.tv_fen.setText(df.format(poiDetailInfo.overallRating));
                holder.tv_price.setText(df.format(poiDetailInfo.price));
            }catch (Exception e){

            }

            holder.tv_tag.setText(poiDetailInfo.tag);

            holder.tv_distance.setText(poiDetailInfo.distance);
        }else{
            // GONE rather than INVISIBLE, so the rating takes no space in rows without detail
            // info.
            holder.ratingBar1.setVisibility(View.GONE);
            // A recycled holder may still show the price of a place with detail info.
            holder.tv_price.setText("");

            holder.tv_name.setText(poiInfo.name);

            holder.tv_fen.setText("电话:"+poiInfo.phoneNum);

            holder.tv_tag.setText(poiInfo.address);

            // The distance is cut to a whole number before "m" is added, e.g. 152.8 becomes
            // "152m". Both points are passed longitude first, then latitude.
            holder.tv_distance.setText((int)(HelpUtils.GetDistance(center.longitude, center.latitude, poiInfo.location.longitude, poiInfo.location.latitude))+"m");
        }

        // A fresh listener is set on each bind, and it reports the position captured at that bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
     * The constructor fills the fields through ButterKnife.bind, so they are ready as soon as the
     * holder exists.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_name)
        TextView tv_name;
        @Bind(R.id.ratingBar1)
        RatingBar ratingBar1;
        @Bind(R.id.tv_fen)
        TextView tv_fen;
        @Bind(R.id.tv_price)
        TextView tv_price;
        @Bind(R.id.tv_tag)
        TextView tv_tag;
        @Bind(R.id.tv_distance)
        TextView tv_distance;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
