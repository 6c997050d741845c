/*
 * Butter Knife binding for ChannelSelectFrament: the constructor looks up the required
 * RecyclerView with id rv in the source view and stores it in the fragment's rv field. unbind
 * clears that field and the held target.
 */
package com.module.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblanex.activity.R;

public class ChannelSelectFrament_ViewBinding implements Unbinder {
  private ChannelSelectFrament target;

  @UiThread
  public ChannelSelectFrament_ViewBinding(ChannelSelectFrament target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannelSelectFrament target = this.target;
    // unbind works once; a second call finds target already null and throws, which marks a double
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
  }
}
