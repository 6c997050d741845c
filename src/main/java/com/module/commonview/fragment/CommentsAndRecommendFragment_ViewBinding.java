/*
 * Connects seventeen fields of a CommentsAndRecommendFragment to the views with matching ids in
 * the given root view, and unbind sets all of them back to null. The constructor is marked for the
 * UI thread and needs a view that contains every id, since each lookup is required. unbind works
 * once; a second call throws IllegalStateException.
 */
package com.module.commonview.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblanex.activity.R;
import com.oblanex.view.FlowLayout;

/**
 * Binds the views of a CommentsAndRecommendFragment to its fields by id and clears them again in unbind.
 */
public class CommentsAndRecommendFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the bindings as already released.
   */
  private CommentsAndRecommendFragment target;

  @UiThread
  public CommentsAndRecommendFragment_ViewBinding(CommentsAndRecommendFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from source or the view has another
    // class; the quoted text names the field in that error.
    target.mCommentsImg = Utils.findRequiredViewAsType(source, R.id.diary_list_comments_img, "field 'mCommentsImg'", ImageView.class);
    target.mCommentsRelease = Utils.findRequiredViewAsType(source, R.id.diary_list_comments_list_release, "field 'mCommentsRelease'", TextView.class);
    target.mCommentsNum = Utils.findRequiredViewAsType(source, R.id.diary_list_comments_num, "field 'mCommentsNum'", TextView.class);
    target.mCommentsRecyclerContainer = Utils.findRequiredViewAsType(source, R.id.diary_list_comments_list_container, "field 'mCommentsRecyclerContainer'", LinearLayout.class);
    // line_diary_tag is bound as a plain View, so no class is checked for it.
    target.line_diary_tag = Utils.findRequiredView(source, R.id.line_diary_tag, "field 'line_diary_tag'");
    target.mCommentsRecycler = Utils.findRequiredViewAsType(source, R.id.diary_list_comments_list, "field 'mCommentsRecycler'", RecyclerView.class);
    target.mCommentsRecyclerMore = Utils.findRequiredViewAsType(source, R.id.diary_list_comments_list_more, "field 'mCommentsRecyclerMore'", LinearLayout.class);
    target.mCommentLookMore = Utils.findRequiredViewAsType(source, R.id.diary_list_look_more, "field 'mCommentLookMore'", TextView.class);
    target.mPostFlowLayout = Utils.findRequiredViewAsType(source, R.id.diary_list_post_tag_container, "field 'mPostFlowLayout'", FlowLayout.class);
    // diaryRecommended1 and diaryRecommended2 are two separate FrameLayouts, each looked up by its
    // own id.
    target.diaryRecommended1 = Utils.findRequiredViewAsType(source, R.id.diary_list_diary_recommended1, "field 'diaryRecommended1'", FrameLayout.class);
    target.diaryRecommended2 = Utils.findRequiredViewAsType(source, R.id.diary_list_diary_recommended2, "field 'diaryRecommended2'", FrameLayout.class);
    target.ll_reply = Utils.findRequiredViewAsType(source, R.id.ll_reply, "field 'll_reply'", LinearLayout.class);
    target.mRelatedTitle = Utils.findRequiredViewAsType(source, R.id.diary_list_related_title, "field 'mRelatedTitle'", TextView.class);
    target.mRelatedList = Utils.findRequiredViewAsType(source, R.id.diary_list_related, "field 'mRelatedList'", RecyclerView.class);
    target.questionContainer = Utils.findRequiredViewAsType(source, R.id.diary_list_container, "field 'questionContainer'", LinearLayout.class);
    target.mRecommTitle = Utils.findRequiredViewAsType(source, R.id.aiary_list_related_title, "field 'mRecommTitle'", TextView.class);
    // Binding stops at the first failed lookup, so a missing id here leaves the fields above bound
    // and this one unset.
    target.mRecommGridView = Utils.findRequiredViewAsType(source, R.id.aiary_list_related_recommended, "field 'mRecommGridView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field cleared before the views are released, so a
    // second unbind finds null and throws.
    CommentsAndRecommendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once every field is null, the fragment no longer holds its views; code that touches them
    // after unbind sees null.
    target.mCommentsImg = null;
    target.mCommentsRelease = null;
    target.mCommentsNum = null;
    target.mCommentsRecyclerContainer = null;
    target.line_diary_tag = null;
    target.mCommentsRecycler = null;
    target.mCommentsRecyclerMore = null;
    target.mCommentLookMore = null;
    target.mPostFlowLayout = null;
    target.diaryRecommended1 = null;
    target.diaryRecommended2 = null;
    target.ll_reply = null;
    target.mRelatedTitle = null;
    target.mRelatedList = null;
    target.questionContainer = null;
    target.mRecommTitle = null;
    target.mRecommGridView = null;
  }
}
