/*
 * Fills the six widget fields of a RecyclerViewAdapter.ViewHolder from views found by id under the
 * source view, and clears them again on unbind.
 */
package com.quatevo.zb.findfood.adapter;

import butterknife.ButterKnife;

import com.quatevo.zb.findfood.R;

public class RecyclerViewAdapter$ViewHolder$$ViewBinder<T extends RecyclerViewAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each field is looked up by its R.id through findRequiredView, then cast by castView to the
     * field's declared type. The quoted field name only labels the error reported when that id is
     * missing or the view has the wrong type.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.tv_name = finder.castView(finder.findRequiredView(
                source, R.id.tv_name, "field 'tv_name'"), R.id.tv_name,
                "field 'tv_name'");
        target.ratingBar1 = finder.castView(finder.findRequiredView(
                source, R.id.ratingBar1, "field 'ratingBar1'"),
                R.id.ratingBar1, "field 'ratingBar1'");
        target.tv_fen = finder.castView(
                finder
                        .findRequiredView(source, R.id.tv_fen, "field 'tv_fen'"),
                R.id.tv_fen, "field 'tv_fen'");
        target.tv_price = finder.castView(finder.findRequiredView(
                source, R.id.tv_price, "field 'tv_price'"), R.id.tv_price,
                "field 'tv_price'");
        target.tv_tag = finder.castView(
                finder
                        .findRequiredView(source, R.id.tv_tag, "field 'tv_tag'"),
                R.id.tv_tag, "field 'tv_tag'");
        target.tv_distance = finder.castView(finder.findRequiredView(
                source, R.id.tv_distance, "field 'tv_distance'"),
                R.id.tv_distance, "field 'tv_distance'");
    }

    /**
     * Sets all six fields to null so the holder drops its view references; bind must run again
     * before the fields are used.
     */
    @Override
    public void unbind(T target) {
        target.tv_name = null;
        target.ratingBar1 = null;
        target.tv_fen = null;
        target.tv_price = null;
        target.tv_tag = null;
        target.tv_distance = null;
    }
}
