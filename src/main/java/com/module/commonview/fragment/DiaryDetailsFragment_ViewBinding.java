/*
 * Connects the view fields of a DiaryDetailsFragment to views in an inflated layout through
 * ButterKnife, and later releases them. The constructor finds each view by its resource id under
 * the given source view and stores it on the fragment. unbind() then sets the same seventeen
 * fields back to null. Calls must come in that order: construct once for each inflated view, then
 * unbind once, because a second unbind throws.
 */
package com.module.commonview.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lihang.ShadowLayout;
import com.module.commonview.view.UnderlinePageIndicator;
import com.module.doctor.view.StaScoreBar;
import com.oblanex.activity.R;
import com.oblanex.view.FlowLayout;

public class DiaryDetailsFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; it is held until unbind() sets it to null, which is also
   * how a repeated unbind is detected.
   */
  private DiaryDetailsFragment target;

  /**
   * Must run on the main thread, with source being a layout root that contains every id below.
   * findRequiredViewAsType throws IllegalStateException when an id is absent or the view is not of
   * the named class, and the quoted field text goes into that error message.
   */
  @UiThread
  public DiaryDetailsFragment_ViewBinding(DiaryDetailsFragment target, View source) {
    this.target = target;

    // Each lookup is assigned on its own, so if a later lookup throws, the fields set before it
    // stay assigned on the fragment.
    target.otherGoodsGroup1 = Utils.findRequiredViewAsType(source, R.id.diary_list_other_goods_group1, "field 'otherGoodsGroup1'", ViewPager.class);
    target.otherGoodsIndicator1 = Utils.findRequiredViewAsType(source, R.id.diary_list_other_goods_indicator1, "field 'otherGoodsIndicator1'", UnderlinePageIndicator.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.diary_title_text, "field 'mTitle'", TextView.class);
    target.mCentent = Utils.findRequiredViewAsType(source, R.id.diary_details_centent, "field 'mCentent'", TextView.class);
    target.diaryRecyclerView = Utils.findRequiredViewAsType(source, R.id.diary_listview, "field 'diaryRecyclerView'", RecyclerView.class);
    target.diaryShareTime = Utils.findRequiredViewAsType(source, R.id.share_time, "field 'diaryShareTime'", TextView.class);
    target.diaryReport = Utils.findRequiredViewAsType(source, R.id.report_text, "field 'diaryReport'", TextView.class);
    target.mTitleClick = Utils.findRequiredViewAsType(source, R.id.beauty_click, "field 'mTitleClick'", RelativeLayout.class);
    target.mTitleNum = Utils.findRequiredViewAsType(source, R.id.diary_details_recommended_more_title, "field 'mTitleNum'", TextView.class);
    target.mBeautyDiaryList = Utils.findRequiredViewAsType(source, R.id.diary_list_adiary_beauty_list, "field 'mBeautyDiaryList'", RecyclerView.class);
    target.mDiaryFlowLayout = Utils.findRequiredViewAsType(source, R.id.diary_list_adiary_tag_container, "field 'mDiaryFlowLayout'", FlowLayout.class);
    target.mDiaryHosContainer = Utils.findRequiredViewAsType(source, R.id.diary_list_hos_container, "field 'mDiaryHosContainer'", ShadowLayout.class);
    target.mDiaryHosImg = Utils.findRequiredViewAsType(source, R.id.diary_list_goods_hos_img, "field 'mDiaryHosImg'", ImageView.class);
    target.mDiaryHosName = Utils.findRequiredViewAsType(source, R.id.diary_list_goods_hos_name, "field 'mDiaryHosName'", TextView.class);
    target.mDiaryHosBar = Utils.findRequiredViewAsType(source, R.id.diary_list_goods_hos_bar, "field 'mDiaryHosBar'", StaScoreBar.class);
    target.mDiaryHosCase = Utils.findRequiredViewAsType(source, R.id.diary_list_goods_hos_case, "field 'mDiaryHosCase'", TextView.class);
    target.mDiaryHosAddress = Utils.findRequiredViewAsType(source, R.id.diary_list_goods_hos_address, "field 'mDiaryHosAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiaryDetailsFragment target = this.target;
    // A second call fails here instead of quietly doing nothing, which exposes a double unbind in
    // the fragment's lifecycle.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the guard above catches any later call.
    this.target = null;

    // Nulls every field the constructor assigned, so the fragment stops referencing views once its
    // layout is gone; a field added to the constructor needs a matching line here.
    target.otherGoodsGroup1 = null;
    target.otherGoodsIndicator1 = null;
    target.mTitle = null;
    target.mCentent = null;
    target.diaryRecyclerView = null;
    target.diaryShareTime = null;
    target.diaryReport = null;
    target.mTitleClick = null;
    target.mTitleNum = null;
    target.mBeautyDiaryList = null;
    target.mDiaryFlowLayout = null;
    target.mDiaryHosContainer = null;
    target.mDiaryHosImg = null;
    target.mDiaryHosName = null;
    target.mDiaryHosBar = null;
    target.mDiaryHosCase = null;
    target.mDiaryHosAddress = null;
  }
}
