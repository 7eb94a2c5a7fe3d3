/*
 * Extends the base activity binding: the parent binds its views first, then this binds the
 * required contact RecyclerView. unbind clears this field before handing over to the parent's
 * unbind.
 */
package com.calribex.pj.wyvc.android.mvp.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.calribex.pj.wyvc.android.R;
import com.calribex.pj.wyvc.android.base.actiivityOrFragment.BaseAndBoorActivity_ViewBinding;

public class NetContactListActivity_ViewBinding extends BaseAndBoorActivity_ViewBinding {
  private NetContactListActivity target;

  public NetContactListActivity_ViewBinding(NetContactListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NetContactListActivity_ViewBinding(NetContactListActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws when the layout lacks a RecyclerView with this id, so onCreate's layout must provide
    // it.
    target.usersRecyclerView = Utils.findRequiredViewAsType(source, R.id.netUsersRecyclerView, "field 'usersRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NetContactListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind throws here before the parent's unbind could run again.
    this.target = null;

    target.usersRecyclerView = null;

    super.unbind();
  }
}
