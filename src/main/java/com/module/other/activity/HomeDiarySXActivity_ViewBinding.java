/*
 * Connects the views of a HomeDiarySXActivity layout to the activity's fields. These include a top
 * bar and city selector, a RecyclerView list with a SmartRefreshLayout and a YMLoadMore footer, a
 * part filter with its popup ListView, and four sort tabs. The constructor resolves every field by
 * id from a root view, and unbind sets each one back to null so the activity stops holding its
 * views. The two methods must stay in step: a field added to one but not the other is either never
 * bound or never released.
 */
package com.module.other.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.module.base.refresh.smart.YMLoadMore;
import com.module.commonview.view.CommonTopBar;
import com.oblanex.activity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeDiarySXActivity_ViewBinding implements Unbinder {
  private HomeDiarySXActivity target;

  @UiThread
  public HomeDiarySXActivity_ViewBinding(HomeDiarySXActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeDiarySXActivity_ViewBinding(HomeDiarySXActivity target, View source) {
    // Kept so unbind knows which activity to clear; it is the only state this class holds.
    this.target = target;

    // Each findRequiredViewAsType call fails at once if the id is missing from the layout or names
    // a view of another class, and the quoted field name appears in the error text.
    target.docCityRly = Utils.findRequiredViewAsType(source, R.id.tab_doc_city_rly, "field 'docCityRly'", RelativeLayout.class);
    target.cityTv = Utils.findRequiredViewAsType(source, R.id.tab_doc_list_city_tv, "field 'cityTv'", TextView.class);
    target.mTop = Utils.findRequiredViewAsType(source, R.id.home_diary_top, "field 'mTop'", CommonTopBar.class);
    target.contentLy = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentLy'", LinearLayout.class);
    target.mlist = Utils.findRequiredViewAsType(source, R.id.my_doc_list_view, "field 'mlist'", RecyclerView.class);
    target.mDiary_select_show = Utils.findRequiredViewAsType(source, R.id.diary_select_show, "field 'mDiary_select_show'", LinearLayout.class);
    target.partRly = Utils.findRequiredViewAsType(source, R.id.project_part_pop_rly1, "field 'partRly'", RelativeLayout.class);
    target.partTv = Utils.findRequiredViewAsType(source, R.id.project_part_pop_tv, "field 'partTv'", TextView.class);
    target.mSort_content = Utils.findRequiredViewAsType(source, R.id.sort_content, "field 'mSort_content'", LinearLayout.class);
    // Each sort tab (recommend, popularity, hot, new) is bound as three views: a clickable
    // LinearLayout, a background LinearLayout and a TextView label.
    target.mTab_recommend_click = Utils.findRequiredViewAsType(source, R.id.tab_recommend_click, "field 'mTab_recommend_click'", LinearLayout.class);
    target.mTab_recommend_bg = Utils.findRequiredViewAsType(source, R.id.tab_recommend_bg, "field 'mTab_recommend_bg'", LinearLayout.class);
    target.mTab_recommend_tv = Utils.findRequiredViewAsType(source, R.id.tab_recommend_tv, "field 'mTab_recommend_tv'", TextView.class);
    target.mTab_popularity_click = Utils.findRequiredViewAsType(source, R.id.tab_popularity_click, "field 'mTab_popularity_click'", LinearLayout.class);
    target.mTab_popularity_bg = Utils.findRequiredViewAsType(source, R.id.tab_popularity_bg, "field 'mTab_popularity_bg'", LinearLayout.class);
    target.mTab_popularity_tv = Utils.findRequiredViewAsType(source, R.id.tab_popularity_tv, "field 'mTab_popularity_tv'", TextView.class);
    target.mTab_hot_click = Utils.findRequiredViewAsType(source, R.id.tab_hot_click, "field 'mTab_hot_click'", LinearLayout.class);
    target.mTab_hot_bg = Utils.findRequiredViewAsType(source, R.id.tab_hot_bg, "field 'mTab_hot_bg'", LinearLayout.class);
    target.mTab_hot_tv = Utils.findRequiredViewAsType(source, R.id.tab_hot_tv, "field 'mTab_hot_tv'", TextView.class);
    target.mTab_new_click = Utils.findRequiredViewAsType(source, R.id.tab_new_click, "field 'mTab_new_click'", LinearLayout.class);
    target.mTab_new_bg = Utils.findRequiredViewAsType(source, R.id.tab_new_bg, "field 'mTab_new_bg'", LinearLayout.class);
    target.mTab_new_tv = Utils.findRequiredViewAsType(source, R.id.tab_new_tv, "field 'mTab_new_tv'", TextView.class);
    target.otherRly = Utils.findRequiredViewAsType(source, R.id.ly_content_ly1, "field 'otherRly'", RelativeLayout.class);
    target.partSearchLy = Utils.findRequiredViewAsType(source, R.id.part_search_ly, "field 'partSearchLy'", LinearLayout.class);
    target.partlist = Utils.findRequiredViewAsType(source, R.id.pop_project_listview, "field 'partlist'", ListView.class);
    // nodataTv is bound as a LinearLayout, not a TextView, so code that uses it must treat it as a
    // layout.
    target.nodataTv = Utils.findRequiredViewAsType(source, R.id.my_collect_post_tv_nodata, "field 'nodataTv'", LinearLayout.class);
    target.mDiaryRefresh = Utils.findRequiredViewAsType(source, R.id.project_diary_refresh, "field 'mDiaryRefresh'", SmartRefreshLayout.class);
    // Bound to its own id, separate from the SmartRefreshLayout above, and typed as YMLoadMore.
    target.mDiaryRefreshMore = Utils.findRequiredViewAsType(source, R.id.project_diary_refresh_more, "field 'mDiaryRefreshMore'", YMLoadMore.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeDiarySXActivity target = this.target;
    // Throws if unbind was already called, so a binding can clear its target only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target reference before clearing fields makes any later unbind hit the check
    // above.
    this.target = null;

    // Each field bound in the constructor is reset here, in the same order.
    target.docCityRly = null;
    target.cityTv = null;
    target.mTop = null;
    target.contentLy = null;
    target.mlist = null;
    target.mDiary_select_show = null;
    target.partRly = null;
    target.partTv = null;
    target.mSort_content = null;
    target.mTab_recommend_click = null;
    target.mTab_recommend_bg = null;
    target.mTab_recommend_tv = null;
    target.mTab_popularity_click = null;
    target.mTab_popularity_bg = null;
    target.mTab_popularity_tv = null;
    target.mTab_hot_click = null;
    target.mTab_hot_bg = null;
    target.mTab_hot_tv = null;
    target.mTab_new_click = null;
    target.mTab_new_bg = null;
    target.mTab_new_tv = null;
    target.otherRly = null;
    target.partSearchLy = null;
    target.partlist = null;
    target.nodataTv = null;
    target.mDiaryRefresh = null;
    target.mDiaryRefreshMore = null;
  }
}
