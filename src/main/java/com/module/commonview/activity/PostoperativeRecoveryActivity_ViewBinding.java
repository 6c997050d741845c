/*
 * Connects PostoperativeRecoveryActivity to its title bar and two recycler lists. The constructor
 * looks up each view by id under a root view and stores it in the activity's field. unbind later
 * nulls those same fields. unbind must come after construction and may run only once.
 */
package com.module.commonview.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.module.commonview.view.CommonTopBar;
import com.oblanex.activity.R;

public class PostoperativeRecoveryActivity_ViewBinding implements Unbinder {
    private PostoperativeRecoveryActivity target;

    @UiThread
    public PostoperativeRecoveryActivity_ViewBinding(PostoperativeRecoveryActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PostoperativeRecoveryActivity_ViewBinding(PostoperativeRecoveryActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException naming the quoted field if the id is
        // absent or the view is not of the given type.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", CommonTopBar.class);
        target.mListSuckTop = Utils.findRequiredViewAsType(source, R.id.myself_postoperative_suck_top, "field 'mListSuckTop'", RecyclerView.class);
        target.mMyselfPostoperativeRecyclerview = Utils.findRequiredViewAsType(source, R.id.myself_postoperative_recyclerview, "field 'mMyselfPostoperativeRecyclerview'", XRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PostoperativeRecoveryActivity target = this.target;
        // A second unbind lands here and throws rather than nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mListSuckTop = null;
        target.mMyselfPostoperativeRecyclerview = null;
    }
}
