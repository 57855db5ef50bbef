package com.quatevo.zb.findfood.frgment;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baidu.mapapi.map.TextureMapView;
import com.quatevo.zb.findfood.R;

/**
 * Binds FragMap's view fields and click ids to a view tree. It writes the fields directly, so they
 * must stay non-private, keep these names and stay in this package.
 */
public class FragMap$$ViewBinder<T extends FragMap> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws when the id is missing from the layout, naming the field in its
        // message.
        target.mMapView = (TextureMapView) finder.castView((View) finder.findRequiredView(source, R.id.mTexturemap, "field 'mMapView'"), R.id.mTexturemap, "field 'mMapView'");
        target.iv_myloc = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_myloc, "field 'iv_myloc'"), R.id.iv_myloc, "field 'iv_myloc'");
        target.keyWorldsView = (AutoCompleteTextView) finder.castView((View) finder.findRequiredView(source, R.id.searchkey, "field 'keyWorldsView'"), R.id.searchkey, "field 'keyWorldsView'");
        // iv_delete, tv_phonenum and tv_yysj are both fields and click targets; the buttons
        // further down are click-only.
        View viewDelete = (View) finder.findRequiredView(source, R.id.iv_delete, "field 'iv_delete' and method 'onClick'");
        target.iv_delete = (ImageView) finder.castView(viewDelete, R.id.iv_delete, "field 'iv_delete'");
        // DebouncingOnClickListener ignores rapid repeat taps, so a double tap does not run
        // onClick twice. Every listener forwards to FragMap.onClick, which switches on the view
        // id.
        viewDelete.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // include and rl_map are used as plain View, so no cast is needed.
        target.include = (View) finder.findRequiredView(source, R.id.include, "field 'include'");
        target.rl_map = (View) finder.findRequiredView(source, R.id.rl_map, "field 'rl_map'");
        target.tv_poiname = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_poiname, "field 'tv_poiname'"), R.id.tv_poiname, "field 'tv_poiname'");
        target.tv_pingfen = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_pingfen, "field 'tv_pingfen'"), R.id.tv_pingfen, "field 'tv_pingfen'");
        target.tv_ditance = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_ditance, "field 'tv_ditance'"), R.id.tv_ditance, "field 'tv_ditance'");
        View viewPhone = (View) finder.findRequiredView(source, R.id.tv_phonenum, "field 'tv_phonenum' and method 'onClick'");
        target.tv_phonenum = (TextView) finder.castView(viewPhone, R.id.tv_phonenum, "field 'tv_phonenum'");
        viewPhone.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_adress = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_adress, "field 'tv_adress'"), R.id.tv_adress, "field 'tv_adress'");
        target.ratingBar1 = (RatingBar) finder.castView((View) finder.findRequiredView(source, R.id.ratingBar1, "field 'ratingBar1'"), R.id.ratingBar1, "field 'ratingBar1'");
        target.tv_price = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'"), R.id.tv_price, "field 'tv_price'");
        target.tv_tag = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_tag, "field 'tv_tag'"), R.id.tv_tag, "field 'tv_tag'");
        View viewHours = (View) finder.findRequiredView(source, R.id.tv_yysj, "field 'tv_yysj' and method 'onClick'");
        target.tv_yysj = (TextView) finder.castView(viewHours, R.id.tv_yysj, "field 'tv_yysj'");
        viewHours.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // No field for the buttons from here on; only their clicks are wired.
        View viewSearch = (View) finder.findRequiredView(source, R.id.btn_search, "method 'onClick'");
        viewSearch.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View viewNav = (View) finder.findRequiredView(source, R.id.btn_nav, "method 'onClick'");
        viewNav.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View viewList = (View) finder.findRequiredView(source, R.id.iv_list, "method 'onClick'");
        viewList.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View viewBike = (View) finder.findRequiredView(source, R.id.btn_bike, "method 'onClick'");
        viewBike.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View viewArWalk = (View) finder.findRequiredView(source, R.id.btn_arwalk, "method 'onClick'");
        viewArWalk.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View viewWalk = (View) finder.findRequiredView(source, R.id.btn_walk, "method 'onClick'");
        viewWalk.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Only the fields are cleared; the click listeners stay on the views. mMapView becomes null
     * here as it does in onDestroy, and onReceiveLocation checks for that.
     */
    @Override
    public void unbind(T target) {
        target.mMapView = null;
        target.iv_myloc = null;
        target.keyWorldsView = null;
        target.iv_delete = null;
        target.include = null;
        target.rl_map = null;
        target.tv_poiname = null;
        target.tv_pingfen = null;
        target.tv_ditance = null;
        target.tv_phonenum = null;
        target.tv_adress = null;
        target.ratingBar1 = null;
        target.tv_price = null;
        target.tv_tag = null;
        target.tv_yysj = null;
    }
}
