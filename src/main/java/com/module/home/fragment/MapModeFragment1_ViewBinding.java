/*
 * Fills the view fields of a MapModeFragment1 from an inflated layout by resource id and clears
 * them in unbind. A binding can be unbound only once.
 */
package com.module.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblanex.activity.R;

public class MapModeFragment1_ViewBinding implements Unbinder {
  private MapModeFragment1 target;

  @UiThread
  public MapModeFragment1_ViewBinding(MapModeFragment1 target, View source) {
    this.target = target;

    // Each lookup is required. A missing id or a view of the wrong type throws, naming the field,
    // so no field is left null after construction.
    target.taoListImage = Utils.findRequiredViewAsType(source, R.id.tao_list_image, "field 'taoListImage'", ImageView.class);
    target.taoListImageVideoTag = Utils.findRequiredViewAsType(source, R.id.tao_list_image_video_tag, "field 'taoListImageVideoTag'", ImageView.class);
    target.taoListTitle = Utils.findRequiredViewAsType(source, R.id.tao_list_title, "field 'taoListTitle'", TextView.class);
    target.taoListPriceNum = Utils.findRequiredViewAsType(source, R.id.tao_list_price_num, "field 'taoListPriceNum'", TextView.class);
    target.taoListDocname = Utils.findRequiredViewAsType(source, R.id.tao_list_docname, "field 'taoListDocname'", TextView.class);
    target.taoListHosname = Utils.findRequiredViewAsType(source, R.id.tao_list_hosname, "field 'taoListHosname'", TextView.class);
    target.taoListPriceClick = Utils.findRequiredViewAsType(source, R.id.tao_list_price_click, "field 'taoListPriceClick'", LinearLayout.class);
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    target.tv_manjian = Utils.findRequiredViewAsType(source, R.id.tv_manjian, "field 'tv_manjian'", TextView.class);
    target.tv_miaosha = Utils.findRequiredViewAsType(source, R.id.tv_miaosha, "field 'tv_miaosha'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapModeFragment1 target = this.target;
    // The target is null only after an earlier unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is cleared, so the fragment keeps no reference to views
    // of a discarded layout.
    target.taoListImage = null;
    target.taoListImageVideoTag = null;
    target.taoListTitle = null;
    target.taoListPriceNum = null;
    target.taoListDocname = null;
    target.taoListHosname = null;
    target.taoListPriceClick = null;
    target.ll_root = null;
    target.tv_manjian = null;
    target.tv_miaosha = null;
  }
}
