/*
 * Binds MainActivity's four tab radio buttons, its radio group and the rl_ad layout from the
 * content view, and nulls the same six fields on unbind. No click listeners are attached here.
 */
package com.quatevo.zb.findfood;

import butterknife.ButterKnife;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tab_rb_a = finder.castView(finder.findRequiredView(source, R.id.tab_rb_a, "field 'tab_rb_a'"), R.id.tab_rb_a, "field 'tab_rb_a'");
    target.tab_rb_b = finder.castView(finder.findRequiredView(source, R.id.tab_rb_b, "field 'tab_rb_b'"), R.id.tab_rb_b, "field 'tab_rb_b'");
    target.tab_rb_c = finder.castView(finder.findRequiredView(source, R.id.tab_rb_c, "field 'tab_rb_c'"), R.id.tab_rb_c, "field 'tab_rb_c'");
    target.tab_rb_d = finder.castView(finder.findRequiredView(source, R.id.tab_rb_d, "field 'tab_rb_d'"), R.id.tab_rb_d, "field 'tab_rb_d'");
    // The field rgs is bound to the layout id tabs_rg, and the description names the field, so a
    // missing view is reported as field 'rgs' rather than by its id.
    target.rgs = finder.castView(finder.findRequiredView(source, R.id.tabs_rg, "field 'rgs'"), R.id.tabs_rg, "field 'rgs'");
    target.rl_ad = finder.castView(finder.findRequiredView(source, R.id.rl_ad, "field 'rl_ad'"), R.id.rl_ad, "field 'rl_ad'");
  }

  @Override public void unbind(T target) {
    target.tab_rb_a = null;
    target.tab_rb_b = null;
    target.tab_rb_c = null;
    target.tab_rb_d = null;
    target.rgs = null;
    target.rl_ad = null;
  }
}
