/*
 * Binds RecoveryAlbumActivity to its outer RelativeLayout, its title bar and an XRecyclerView
 * list, all found by id, and releases them in unbind. Construction stores the activity and unbind
 * takes it back, so each binding allows only one unbind.
 */
package com.module.commonview.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.module.commonview.view.CommonTopBar;
import com.oblanex.activity.R;

public class RecoveryAlbumActivity_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until the first unbind call.
     */
    private RecoveryAlbumActivity target;

    @UiThread
    public RecoveryAlbumActivity_ViewBinding(RecoveryAlbumActivity target) {
        // Takes the decor view as the root, so the layout must already be inflated into the
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RecoveryAlbumActivity_ViewBinding(RecoveryAlbumActivity target, View source) {
        this.target = target;

        target.recoverAlbumContainer = Utils.findRequiredViewAsType(source, R.id.recover_album_container, "field 'recoverAlbumContainer'", RelativeLayout.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTopBar.class);
        // The list id is looked up as an XRecyclerView; any other view type under it fails with an
        // exception naming myselfPostoperativeRecyclerview.
        target.myselfPostoperativeRecyclerview = Utils.findRequiredViewAsType(source, R.id.myself_postoperative_recyclerview, "field 'myselfPostoperativeRecyclerview'", XRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecoveryAlbumActivity target = this.target;
        // Repeat calls throw here because the reference is cleared on the next line during the
        // first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recoverAlbumContainer = null;
        target.titleBar = null;
        target.myselfPostoperativeRecyclerview = null;
    }
}
