/*
 * Binds 25 views of DiariesAndPostsActivity into the activity's fields and clears them again in
 * unbind. No listeners are attached here, so unbind has only fields to reset. The constructor
 * assigns fields one by one and stops with an exception at the first id that is missing or whose
 * view has the wrong class, leaving earlier fields set. unbind may be called once; a second call
 * throws.
 */
package com.module.commonview.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.module.commonview.view.FocusButton2;
import com.oblanex.activity.R;

public class DiariesAndPostsActivity_ViewBinding implements Unbinder {
  private DiariesAndPostsActivity target;

  @UiThread
  public DiariesAndPostsActivity_ViewBinding(DiariesAndPostsActivity target) {
    // Same as the two-argument form with the window's decor view as root, so call it after the
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiariesAndPostsActivity_ViewBinding(DiariesAndPostsActivity target, View source) {
    // Stored first; unbind later reads it to find the fields to clear and to detect a repeated
    // call.
    this.target = target;

    // Each typed lookup throws if the id is absent from source or the view is not of the given
    // class; here the root must be a FrameLayout.
    target.diariesPosts = Utils.findRequiredViewAsType(source, R.id.activity_diaries_and_posts, "field 'diariesPosts'", FrameLayout.class);
    target.mTop = Utils.findRequiredViewAsType(source, R.id.bbs_title_bar, "field 'mTop'", RelativeLayout.class);
    // Bound with findRequiredView and no class check, so any View with this id is accepted and
    // assigned as a plain View.
    target.mTopBackground = Utils.findRequiredView(source, R.id.bbs_title_bar_background, "field 'mTopBackground'");
    target.mTopTitle = Utils.findRequiredViewAsType(source, R.id.bbs_title_bar_title, "field 'mTopTitle'", LinearLayout.class);
    target.webViewBack = Utils.findRequiredViewAsType(source, R.id.diary_posts_top_back, "field 'webViewBack'", RelativeLayout.class);
    target.postsTopBackImg = Utils.findRequiredViewAsType(source, R.id.diary_posts_top_img, "field 'postsTopBackImg'", ImageView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.diary_posts_top_docname, "field 'titleName'", TextView.class);
    target.viewCollectionClick = Utils.findRequiredViewAsType(source, R.id.diary_posts_top_collection_click, "field 'viewCollectionClick'", RelativeLayout.class);
    target.viewCollectionImg = Utils.findRequiredViewAsType(source, R.id.diary_posts_top_collection_img, "field 'viewCollectionImg'", ImageView.class);
    target.viewShareClick = Utils.findRequiredViewAsType(source, R.id.diary_posts_top_share_click, "field 'viewShareClick'", RelativeLayout.class);
    target.postTopShareImg = Utils.findRequiredViewAsType(source, R.id.diary_posts_top_share_img, "field 'postTopShareImg'", ImageView.class);
    target.ll_post_detail = Utils.findRequiredViewAsType(source, R.id.ll_post_detail, "field 'll_post_detail'", LinearLayout.class);
    // iv_back and iv_share are checked as LinearLayout, not ImageView; changing either layout
    // element's class makes its lookup throw.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", LinearLayout.class);
    target.adiary_user_image = Utils.findRequiredViewAsType(source, R.id.adiary_user_image, "field 'adiary_user_image'", ImageView.class);
    target.diary_list_user_name = Utils.findRequiredViewAsType(source, R.id.diary_list_user_name, "field 'diary_list_user_name'", TextView.class);
    target.diary_list_user_flag = Utils.findRequiredViewAsType(source, R.id.diary_list_user_flag, "field 'diary_list_user_flag'", ImageView.class);
    target.diary_list_user_date = Utils.findRequiredViewAsType(source, R.id.diary_list_user_date, "field 'diary_list_user_date'", TextView.class);
    target.diary_list_diarynum = Utils.findRequiredViewAsType(source, R.id.diary_list_diarynum, "field 'diary_list_diarynum'", TextView.class);
    // The view must be a FocusButton2 or a subclass of it, since the check is a class cast.
    target.adiary_list_focus = Utils.findRequiredViewAsType(source, R.id.adiary_list_focus, "field 'adiary_list_focus'", FocusButton2.class);
    target.adiary_list_positioning_title = Utils.findRequiredViewAsType(source, R.id.adiary_list_positioning_title, "field 'adiary_list_positioning_title'", TextView.class);
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", LinearLayout.class);
    target.scroll_top_img = Utils.findRequiredViewAsType(source, R.id.scroll_top_img, "field 'scroll_top_img'", ImageView.class);
    target.mDiaryBubble = Utils.findRequiredViewAsType(source, R.id.diary_bubble, "field 'mDiaryBubble'", LinearLayout.class);
    target.mDiaryBubbleText = Utils.findRequiredViewAsType(source, R.id.diary_bubble_text, "field 'mDiaryBubbleText'", TextView.class);
    // Like mTopBackground, accepted as any View without a class check.
    target.tipHuabao = Utils.findRequiredView(source, R.id.diary_posts_top_tip_huabao, "field 'tipHuabao'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DiariesAndPostsActivity target = this.target;
    // A null target means unbind already ran, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is nulled so the activity no longer references the view tree; nothing else is
    // undone because no listeners were added.
    target.diariesPosts = null;
    target.mTop = null;
    target.mTopBackground = null;
    target.mTopTitle = null;
    target.webViewBack = null;
    target.postsTopBackImg = null;
    target.titleName = null;
    target.viewCollectionClick = null;
    target.viewCollectionImg = null;
    target.viewShareClick = null;
    target.postTopShareImg = null;
    target.ll_post_detail = null;
    target.iv_back = null;
    target.adiary_user_image = null;
    target.diary_list_user_name = null;
    target.diary_list_user_flag = null;
    target.diary_list_user_date = null;
    target.diary_list_diarynum = null;
    target.adiary_list_focus = null;
    target.adiary_list_positioning_title = null;
    target.iv_share = null;
    target.scroll_top_img = null;
    target.mDiaryBubble = null;
    target.mDiaryBubbleText = null;
    target.tipHuabao = null;
  }
}
