/*
 * Wires ProjectDetailActivity638 to thirteen views: a ScreenTitleView, a back area, a text box and
 * its click row, a title row, a LoadMoreRecyclerView inside a SmartRefreshLayout, a help button,
 * an empty-data layout and an office chat block. The constructor fills each activity field by id
 * from a root view. unbind nulls the same thirteen fields and rejects a second call. No click
 * listeners are attached by this binding, so unbind has no listeners to detach.
 */
package com.module.commonview.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.module.base.refresh.recyclerlodemore.LoadMoreRecyclerView;
import com.module.commonview.view.ScreenTitleView;
import com.oblanex.activity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ProjectDetailActivity638_ViewBinding implements Unbinder {
    /**
     * Holds the activity while bound; null means unbind has already run.
     */
    private ProjectDetailActivity638 target;

    @UiThread
    public ProjectDetailActivity638_ViewBinding(ProjectDetailActivity638 target) {
        // The decor view is the lookup root, so this must run after the activity's content view is
        // set, or every required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProjectDetailActivity638_ViewBinding(ProjectDetailActivity638 target, View source) {
        this.target = target;

        target.mScreen = Utils.findRequiredViewAsType(source, R.id.project_screen, "field 'mScreen'", ScreenTitleView.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.order_time_back, "field 'back'", RelativeLayout.class);
        // Bound as a plain TextView, so the cast succeeds for a TextView or any subclass under
        // this id, and callers see only TextView methods through the field.
        target.inputEdit1 = Utils.findRequiredViewAsType(source, R.id.priject_input_edit1, "field 'inputEdit1'", TextView.class);
        target.sousuoClick = Utils.findRequiredViewAsType(source, R.id.ll_sousuo_click, "field 'sousuoClick'", LinearLayout.class);
        target.titleRly = Utils.findRequiredViewAsType(source, R.id.title_bar_rly, "field 'titleRly'", LinearLayout.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.my_doc_collect_list_view, "field 'mRecycler'", LoadMoreRecyclerView.class);
        target.mSkuRefresh = Utils.findRequiredViewAsType(source, R.id.my_doc_collect_refresh, "field 'mSkuRefresh'", SmartRefreshLayout.class);
        target.helpFindBt = Utils.findRequiredViewAsType(source, R.id.btn_help_find, "field 'helpFindBt'", Button.class);
        target.mNotData = Utils.findRequiredViewAsType(source, R.id.my_collect_doc_tv_nodata, "field 'mNotData'", LinearLayout.class);
        target.mOfficeChatLayout = Utils.findRequiredViewAsType(source, R.id.office_chat_layout, "field 'mOfficeChatLayout'", LinearLayout.class);
        // These two ids must hold ImageViews; findRequiredViewAsType rejects any other type with
        // an exception that names the field.
        target.mOfficeChatText = Utils.findRequiredViewAsType(source, R.id.office_chat_text, "field 'mOfficeChatText'", ImageView.class);
        target.mOfficeChatText2 = Utils.findRequiredViewAsType(source, R.id.office_chat_text2, "field 'mOfficeChatText2'", ImageView.class);
        target.mOfficeChatContainer = Utils.findRequiredViewAsType(source, R.id.office_chat_container, "field 'mOfficeChatContainer'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProjectDetailActivity638 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the stored reference before the fields means any later unbind hits the guard
        // above.
        this.target = null;

        // After this block every bound field on the activity is null, so activity code that runs
        // after unbind must not touch these views.
        target.mScreen = null;
        target.back = null;
        target.inputEdit1 = null;
        target.sousuoClick = null;
        target.titleRly = null;
        target.mRecycler = null;
        target.mSkuRefresh = null;
        target.helpFindBt = null;
        target.mNotData = null;
        target.mOfficeChatLayout = null;
        target.mOfficeChatText = null;
        target.mOfficeChatText2 = null;
        target.mOfficeChatContainer = null;
    }
}
