/*
 * Binds the views of a FragMap layout to the fragment's fields and wires its click handlers, in
 * ButterKnife's view-binder form. bind finds each view by resource id through the Finder, casts it
 * to the field's type and stores it. Nine of the views also get a listener that forwards to the
 * one target.onClick(View), which tells them apart by id. unbind sets the fifteen view fields back
 * to null, so the fragment may use them only between the two calls.
 */
package com.quatevo.zb.findfood.frgment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quatevo.zb.findfood.R;

/**
 * Generic over FragMap subclasses. It writes the target's package-private fields directly, so it
 * must stay in FragMap's package.
 */
public class FragMap$$ViewBinder<T extends FragMap> implements ButterKnife.ViewBinder<T> {

    /**
     * findRequiredView fails with an error naming the quoted field or method when source has no
     * view with that id. castView fails the same way when the view's class does not match the
     * field's declared type.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mMapView = finder.castView(finder.findRequiredView(source, R.id.mTexturemap, "field 'mMapView'"), R.id.mTexturemap, "field 'mMapView'");
        target.iv_myloc = finder.castView(finder.findRequiredView(source, R.id.iv_myloc, "field 'iv_myloc'"), R.id.iv_myloc, "field 'iv_myloc'");
        target.keyWorldsView = finder.castView(finder.findRequiredView(source, R.id.searchkey, "field 'keyWorldsView'"), R.id.searchkey, "field 'keyWorldsView'");
        // A view that fills a field and also takes a click is looked up once. It is reused for
        // both, so the error text names the field and the method together.
        View viewDelete = finder.findRequiredView(source, R.id.iv_delete, "field 'iv_delete' and method 'onClick'");
        target.iv_delete = finder.castView(viewDelete, R.id.iv_delete, "field 'iv_delete'");
        // DebouncingOnClickListener drops a second click that arrives before the first has been
        // handled, so a quick double tap reaches onClick once.
        viewDelete.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // include and rl_map are declared as plain View, so they are assigned without a cast.
        target.include = finder.findRequiredView(source, R.id.include, "field 'include'");
        target.rl_map = finder.findRequiredView(source, R.id.rl_map, "field 'rl_map'");
        target.tv_poiname = finder.castView(finder.findRequiredView(source, R.id.tv_poiname, "field 'tv_poiname'"), R.id.tv_poiname, "field 'tv_poiname'");
        target.tv_pingfen = finder.castView(finder.findRequiredView(source, R.id.tv_pingfen, "field 'tv_pingfen'"), R.id.tv_pingfen, "field 'tv_pingfen'");
        target.tv_ditance = finder.castView(finder.findRequiredView(source, R.id.tv_ditance, "field 'tv_ditance'"), R.id.tv_ditance, "field 'tv_ditance'");
        View viewPhone = finder.findRequiredView(source, R.id.tv_phonenum, "field 'tv_phonenum' and method 'onClick'");
        target.tv_phonenum = finder.castView(viewPhone, R.id.tv_phonenum, "field 'tv_phonenum'");
        viewPhone.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_adress = finder.castView(finder.findRequiredView(source, R.id.tv_adress, "field 'tv_adress'"), R.id.tv_adress, "field 'tv_adress'");
        target.ratingBar1 = finder.castView(finder.findRequiredView(source, R.id.ratingBar1, "field 'ratingBar1'"), R.id.ratingBar1, "field 'ratingBar1'");
        target.tv_price = finder.castView(finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'"), R.id.tv_price, "field 'tv_price'");
        target.tv_tag = finder.castView(finder.findRequiredView(source, R.id.tv_tag, "field 'tv_tag'"), R.id.tv_tag, "field 'tv_tag'");
        View viewHours = finder.findRequiredView(source, R.id.tv_yysj, "field 'tv_yysj' and method 'onClick'");
        target.tv_yysj = finder.castView(viewHours, R.id.tv_yysj, "field 'tv_yysj'");
        viewHours.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Buttons with only a click handler get no field. The view is found just to attach the
        // listener, and a missing id still fails the bind.
        View viewSearch = finder.findRequiredView(source, R.id.btn_search, "method 'onClick'");
        viewSearch.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View viewNav = finder.findRequiredView(source, R.id.btn_nav, "method 'onClick'");
        viewNav.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View viewList = finder.findRequiredView(source, R.id.iv_list, "method 'onClick'");
        viewList.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View viewBike = finder.findRequiredView(source, R.id.btn_bike, "method 'onClick'");
        viewBike.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View viewArWalk = finder.findRequiredView(source, R.id.btn_arwalk, "method 'onClick'");
        viewArWalk.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View viewWalk = finder.findRequiredView(source, R.id.btn_walk, "method 'onClick'");
        viewWalk.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Only the fields are cleared. The listeners set in bind are not removed here, and views bound
     * only for clicks have no field to clear.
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
