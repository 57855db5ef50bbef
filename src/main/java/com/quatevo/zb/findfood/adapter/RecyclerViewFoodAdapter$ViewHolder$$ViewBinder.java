/*
 * Fills the four view fields of a RecyclerViewFoodAdapter.ViewHolder from views found by id under
 * the source view, and clears them on unbind.
 */
package com.quatevo.zb.findfood.adapter;

import butterknife.ButterKnife;

import com.quatevo.zb.findfood.R;

public class RecyclerViewFoodAdapter$ViewHolder$$ViewBinder<T extends RecyclerViewFoodAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each view is required: it is found by R.id and then cast to the field's type, and the quoted
     * name labels the error if either step fails.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.iv_food = finder.castView(finder.findRequiredView(
                source, R.id.iv_food, "field 'iv_food'"), R.id.iv_food,
                "field 'iv_food'");
        target.tv_name = finder.castView(
                finder
                        .findRequiredView(source, R.id.tv_name, "field 'tv_name'"),
                R.id.tv_name, "field 'tv_name'");
        target.tv_sumary = finder.castView(finder.findRequiredView(
                source, R.id.tv_sumary, "field 'tv_sumary'"),
                R.id.tv_sumary, "field 'tv_sumary'");
        target.tv_ctgtitles = finder.castView(
                finder
                        .findRequiredView(source, R.id.tv_ctgtitles, "field 'tv_ctgtitles'"),
                R.id.tv_ctgtitles, "field 'tv_ctgtitles'");
    }

    /**
     * Nulls all four fields; they stay unusable until bind runs again.
     */
    @Override
    public void unbind(T target) {
        target.iv_food = null;
        target.tv_name = null;
        target.tv_sumary = null;
        target.tv_ctgtitles = null;
    }
}
