/*
 * Connects the city-selection activity's view fields to views in its layout and releases them.
 * Construction finds six views by resource id under a root view and stores them in the activity.
 * unbind clears those fields and the stored target.
 */
package com.module.home.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.demo.pinyin.AssortView2;
import com.oblanex.activity.R;

public class MainCitySelectActivity560_ViewBinding implements Unbinder {
  private MainCitySelectActivity560 target;

  @UiThread
  public MainCitySelectActivity560_ViewBinding(MainCitySelectActivity560 target) {
    // The window's decor view is the search root, so the activity's layout must already be set, or
    // every lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainCitySelectActivity560_ViewBinding(MainCitySelectActivity560 target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not the given class. The
    // quoted text names the field in that error.
    target.eListView = Utils.findRequiredViewAsType(source, R.id.elist1, "field 'eListView'", ExpandableListView.class);
    target.assortView = Utils.findRequiredViewAsType(source, R.id.assort1, "field 'assortView'", AssortView2.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.doc_list_city_title_tv, "field 'title'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.doc_list_city_back, "field 'back'", RelativeLayout.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainCitySelectActivity560 target = this.target;
    // A second unbind fails here rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.eListView = null;
    target.assortView = null;
    target.title = null;
    target.back = null;
    target.iv_close = null;
    target.ll_search = null;
  }
}
