/*
 * Wires the view fields of a DiaryListMyFragment to views in its inflated layout through
 * ButterKnife, and releases them afterwards. The constructor resolves twenty-three required ids
 * under the source view, covering a before-photo group, a matching after-photo group, a pager with
 * its indicator and several text and container views. unbind() nulls those same fields and
 * detaches the fragment. The order is fixed: one construction for each inflated view, followed by
 * a single unbind.
 */
package com.module.commonview.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.module.commonview.view.UnderlinePageIndicator;
import com.oblanex.activity.R;

public class DiaryListMyFragment_ViewBinding implements Unbinder {
  /**
   * The fragment receiving the views; nulling it in unbind() is what makes a second unbind
   * detectable.
   */
  private DiaryListMyFragment target;

  /**
   * Must be called on the main thread with a source view whose hierarchy holds every id below. A
   * missing id or a view of the wrong class makes findRequiredViewAsType throw
   * IllegalStateException, and the quoted field text is used in that message.
   */
  @UiThread
  public DiaryListMyFragment_ViewBinding(DiaryListMyFragment target, View source) {
    this.target = target;

    // The before group and the after group below use the same class at each position (container,
    // background, photo, atlas click, atlas, atlas count, editor), so code can treat the two sides
    // alike.
    target.mBeforeContainer = Utils.findRequiredViewAsType(source, R.id.diary_list_before_photo_container, "field 'mBeforeContainer'", RelativeLayout.class);
    target.mBeforeBackgrod = Utils.findRequiredViewAsType(source, R.id.diary_list_before_photo_backgrod, "field 'mBeforeBackgrod'", LinearLayout.class);
    target.mBeforePhoto = Utils.findRequiredViewAsType(source, R.id.diary_list_before_photo, "field 'mBeforePhoto'", ImageView.class);
    target.mBeforeAtlasClick = Utils.findRequiredViewAsType(source, R.id.diary_list_before_atlas_click, "field 'mBeforeAtlasClick'", LinearLayout.class);
    target.mBeforeAtlas = Utils.findRequiredViewAsType(source, R.id.diary_list_before_atlas, "field 'mBeforeAtlas'", LinearLayout.class);
    target.mBeforeAtlasNum = Utils.findRequiredViewAsType(source, R.id.diary_list_before_atlas_num, "field 'mBeforeAtlasNum'", TextView.class);
    target.mBeforeEditor = Utils.findRequiredViewAsType(source, R.id.diary_list_before_editor, "field 'mBeforeEditor'", TextView.class);
    target.mAfterContainer = Utils.findRequiredViewAsType(source, R.id.diary_list_after_photo_container, "field 'mAfterContainer'", RelativeLayout.class);
    target.mAfterBackgrod = Utils.findRequiredViewAsType(source, R.id.diary_list_after_photo_backgrod, "field 'mAfterBackgrod'", LinearLayout.class);
    target.mAfterPhoto = Utils.findRequiredViewAsType(source, R.id.diary_list_after_photo, "field 'mAfterPhoto'", ImageView.class);
    target.mAfterAtlasClick = Utils.findRequiredViewAsType(source, R.id.diary_list_after_atlas_click, "field 'mAfterAtlasClick'", LinearLayout.class);
    target.mAfterAtlas = Utils.findRequiredViewAsType(source, R.id.diary_list_after_atlas, "field 'mAfterAtlas'", LinearLayout.class);
    target.mAfterAtlasNum = Utils.findRequiredViewAsType(source, R.id.diary_list_after_atlas_num, "field 'mAfterAtlasNum'", TextView.class);
    target.mAfterEditor = Utils.findRequiredViewAsType(source, R.id.diary_list_after_editor, "field 'mAfterEditor'", TextView.class);
    // The remaining lookups are independent of the photo groups; if one of them throws, the photo
    // fields above are already assigned.
    target.myCashBackContainer = Utils.findRequiredViewAsType(source, R.id.adiary_list_cash_back_container, "field 'myCashBackContainer'", FrameLayout.class);
    target.userServiceClick = Utils.findRequiredViewAsType(source, R.id.adiary_my_user_service_click, "field 'userServiceClick'", LinearLayout.class);
    target.otherGoodsGroup2 = Utils.findRequiredViewAsType(source, R.id.diary_list_other_goods_group2, "field 'otherGoodsGroup2'", ViewPager.class);
    target.otherGoodsIndicator2 = Utils.findRequiredViewAsType(source, R.id.diary_list_other_goods_indicator2, "field 'otherGoodsIndicator2'", UnderlinePageIndicator.class);
    target.tv_title1_ask = Utils.findRequiredViewAsType(source, R.id.tv_title1_ask, "field 'tv_title1_ask'", TextView.class);
    target.tvAskNum = Utils.findRequiredViewAsType(source, R.id.tv_ask_num, "field 'tvAskNum'", TextView.class);
    target.tv_ask_title2 = Utils.findRequiredViewAsType(source, R.id.tv_ask_title2, "field 'tv_ask_title2'", TextView.class);
    target.askallContainer = Utils.findRequiredViewAsType(source, R.id.askall_container, "field 'askallContainer'", LinearLayout.class);
    target.llAskEveryone = Utils.findRequiredViewAsType(source, R.id.ll_ask_everyone, "field 'llAskEveryone'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiaryListMyFragment target = this.target;
    // Fails on a repeated call, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all twenty-three fields set in the constructor so the fragment holds no view
    // references after its layout is torn down; every field added above needs a matching line
    // here.
    target.mBeforeContainer = null;
    target.mBeforeBackgrod = null;
    target.mBeforePhoto = null;
    target.mBeforeAtlasClick = null;
    target.mBeforeAtlas = null;
    target.mBeforeAtlasNum = null;
    target.mBeforeEditor = null;
    target.mAfterContainer = null;
    target.mAfterBackgrod = null;
    target.mAfterPhoto = null;
    target.mAfterAtlasClick = null;
    target.mAfterAtlas = null;
    target.mAfterAtlasNum = null;
    target.mAfterEditor = null;
    target.myCashBackContainer = null;
    target.userServiceClick = null;
    target.otherGoodsGroup2 = null;
    target.otherGoodsIndicator2 = null;
    target.tv_title1_ask = null;
    target.tvAskNum = null;
    target.tv_ask_title2 = null;
    target.askallContainer = null;
    target.llAskEveryone = null;
  }
}
