/*
 * Binds 16 views of DiaryPhotoBrowsingActivity, among them a ViewPager, a Button and several
 * layouts and text views, into the activity's fields, and clears them again in unbind. Lookups run
 * in order and stop with an exception at the first id that is missing or has the wrong class. No
 * listeners are set here; unbind only nulls fields and refuses a second call.
 */
package com.module.commonview.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblanex.activity.R;

public class DiaryPhotoBrowsingActivity_ViewBinding implements Unbinder {
  private DiaryPhotoBrowsingActivity target;

  @UiThread
  public DiaryPhotoBrowsingActivity_ViewBinding(DiaryPhotoBrowsingActivity target) {
    // Uses the decor view as search root, which holds these ids only after the content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiaryPhotoBrowsingActivity_ViewBinding(DiaryPhotoBrowsingActivity target, View source) {
    // Set first, so after a failed lookup target is still held and the earlier fields stay
    // assigned.
    this.target = target;

    target.mTopToBottomFinish = Utils.findRequiredViewAsType(source, R.id.photo_browsing_order_goods, "field 'mTopToBottomFinish'", LinearLayout.class);
    target.mGoodsPrice = Utils.findRequiredViewAsType(source, R.id.photo_browsing_order_goods_price, "field 'mGoodsPrice'", TextView.class);
    target.mPlusVisibity = Utils.findRequiredViewAsType(source, R.id.diary_list_plus_vibiable, "field 'mPlusVisibity'", LinearLayout.class);
    target.mPlusPrice = Utils.findRequiredViewAsType(source, R.id.plus_price, "field 'mPlusPrice'", TextView.class);
    target.mOrderShop = Utils.findRequiredViewAsType(source, R.id.photo_browsing_order_goods_title, "field 'mOrderShop'", TextView.class);
    target.mGoodsContent = Utils.findRequiredViewAsType(source, R.id.photo_browsing_order_goods_content, "field 'mGoodsContent'", TextView.class);
    // Checked as a RelativeLayout rather than an image view, so the layout element with this id
    // must stay a RelativeLayout or a subclass.
    target.mGoodsImg = Utils.findRequiredViewAsType(source, R.id.photo_browsing_order_goods_img, "field 'mGoodsImg'", RelativeLayout.class);
    target.mGoodsClick = Utils.findRequiredViewAsType(source, R.id.photo_browsing_order_goods_click, "field 'mGoodsClick'", RelativeLayout.class);
    // Typed against the support-library ViewPager; a pager of any other class would fail the cast
    // and throw.
    target.mViewPage = Utils.findRequiredViewAsType(source, R.id.photo_browsing_photo_page, "field 'mViewPage'", ViewPager.class);
    target.mNumberDays = Utils.findRequiredViewAsType(source, R.id.photo_browsing_after_number_days, "field 'mNumberDays'", TextView.class);
    target.mNumberPhoto = Utils.findRequiredViewAsType(source, R.id.photo_browsing_after_number_photo, "field 'mNumberPhoto'", TextView.class);
    target.mAfterLike = Utils.findRequiredViewAsType(source, R.id.photo_browsing_after_like, "field 'mAfterLike'", ImageView.class);
    target.mAfterContent = Utils.findRequiredViewAsType(source, R.id.photo_browsing_after_content, "field 'mAfterContent'", TextView.class);
    target.mContentClick = Utils.findRequiredViewAsType(source, R.id.content_click, "field 'mContentClick'", LinearLayout.class);
    target.mLeftRightTip = Utils.findRequiredViewAsType(source, R.id.left_right_tip, "field 'mLeftRightTip'", FrameLayout.class);
    // Found as a Button, but no listener is attached to it in this class.
    target.btnZixun = Utils.findRequiredViewAsType(source, R.id.photo_browsing_order_btn, "field 'btnZixun'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiaryPhotoBrowsingActivity target = this.target;
    // The first call passes and nulls target; a second call sees null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field set in the constructor, in the same order, so none keeps a view alive
    // through the activity.
    target.mTopToBottomFinish = null;
    target.mGoodsPrice = null;
    target.mPlusVisibity = null;
    target.mPlusPrice = null;
    target.mOrderShop = null;
    target.mGoodsContent = null;
    target.mGoodsImg = null;
    target.mGoodsClick = null;
    target.mViewPage = null;
    target.mNumberDays = null;
    target.mNumberPhoto = null;
    target.mAfterLike = null;
    target.mAfterContent = null;
    target.mContentClick = null;
    target.mLeftRightTip = null;
    target.btnZixun = null;
  }
}
